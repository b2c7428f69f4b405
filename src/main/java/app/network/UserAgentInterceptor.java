/*
 * Rewrites the headers of every outgoing request before it is sent. The existing User-Agent is
 * dropped and replaced by the platform WebView user agent, filtered to printable ASCII. Fixed app
 * headers are then added along with the login token, app version, channel and device id. The
 * request continues down the chain and its response is returned unchanged.
 */
package app.network;

import android.webkit.WebSettings;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.model.User;

import app.channel.ChannelConfig;
import app.util.DeviceManager;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public static final UserAgentInterceptor instance = new UserAgentInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request.Builder builder = chain.request().newBuilder().removeHeader("User-Agent");
        String userAgent;
        try {
            // Any exception from the WebView lookup falls back to the JVM http.agent system
            // property.
            userAgent = WebSettings.getDefaultUserAgent(MyApplication.Companion.getContext());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        // A null from that property fails this check with a NullPointerException before any header
        // is added.
        Intrinsics.checkNotNullExpressionValue(userAgent, "");
        // Printable ASCII characters are kept, every other character is replaced by its formatted value
        final StringBuffer sb = new StringBuffer();
        final int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            final char ch = userAgent.charAt(i);
            // Characters at or below 31 or at or above 127 (control characters, DEL and all
            // non-ASCII) take this branch; for example 'é' (233) does, while 'A' (65) is appended
            // as is. OkHttp rejects header values with such characters, so this filtering keeps
            // addHeader from throwing.
            if (Intrinsics.compare(ch, 31) <= 0 || Intrinsics.compare(ch, 127) >= 0) {
                final String format = String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(ch)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                sb.append(format);
            } else {
                sb.append(ch);
            }
        }
        final String encode = sb.toString();
        Intrinsics.checkNotNullExpressionValue(encode, "sb.toString()");
        // addHeader appends rather than replaces; User-Agent was removed from the builder above,
        // so it ends up with this single value.
        final Request.Builder headers = builder.addHeader("User-Agent", encode)
                .addHeader("Authorization",
                        "Bearer " + User.Companion.getLoginToken())
                .addHeader("os-type", "1")
                .addHeader("org-id", "5")
                .addHeader("version",
                        ExtKt.getVersionName(MyApplication.Companion.getContext()))
                .addHeader("channel", ChannelConfig.channelName);
        // A null device id is replaced before addHeader, which does not accept a null value.
        final String deviceId = DeviceManager.INSTANCE.getImei();
        Response proceed = chain.proceed(
                headers.addHeader("imei", deviceId == null ? "" : deviceId)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("app-type", "5")
                        .build());
        return proceed;
    }
}
