/*
 * Builds the app's OkHttpClient with 20-second connect, read and write timeouts, the
 * header-rewriting interceptor, a logging interceptor set to Level.NONE, and a 20 MiB disk cache
 * in a CopyCache folder under the chosen cache directory.
 */
package app.network;

import android.content.Context;
import android.os.Environment;

import com.talradex.tuntu.MyApplication;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory {

    public final static OkHttpClient createOkHttpClient() {
        // The cache lives in the external cache directory when external storage is mounted
        final Context context = MyApplication.Companion.getContext();
        final String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            final File externalCacheDir = context.getExternalCacheDir();
            // If getExternalCacheDir returns null, this check throws a NullPointerException
            // instead of falling back to the internal cache directory.
            Intrinsics.checkNotNull(externalCacheDir);
            cachePath = externalCacheDir.getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new OkHttpClient.Builder()
                .connectTimeout(20_000, TimeUnit.MILLISECONDS)
                .readTimeout(20_000, TimeUnit.MILLISECONDS)
                .writeTimeout(20_000, TimeUnit.MILLISECONDS)
                .addInterceptor(UserAgentInterceptor.instance)
                .addInterceptor(new HttpLoggingInterceptor(HttpLogger.instance).setLevel(HttpLoggingInterceptor.Level.NONE))
                .cache(new Cache(
                        new File(new File(cachePath), "CopyCache"),
                        20 * 1024 * 1024L))
                .build();
    }
}
