package support;

import android.provider.Settings;

import app.net.api.ApiService;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;

/**
 * Starts the API stand-in (stub.api.ApiServer) on a free port of 127.0.0.1 before each test and points the app at it
 * the way MyApplication does with the stored BASE_URL_KEY; stops it after. It also gives the Robolectric device the
 * ANDROID_ID every real device has (the app's device id, sent with its requests, falls back to it).
 * Use: {@code @Rule public ApiServerRule api = new ApiServerRule();}
 */
public class ApiServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = ApiServer.start(0);
        ApiService.Companion.setBaseUrlCustom(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ApiServer server() {
        return server;
    }
}
