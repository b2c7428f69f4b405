/*
 * Sends OkHttp logging lines to Android's log at warning level under the Interceptor tag, with a
 * fixed marker in front of each line.
 */
package app.network;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    public final static HttpLogger instance = new HttpLogger();

    @Override
    public final void log(String message) {
        Log.w("Interceptor", Intrinsics.stringPlus("LogInterceptor---------: ", message));
    }
}
