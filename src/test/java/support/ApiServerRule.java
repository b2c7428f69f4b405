package support;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import app.net.api.ApiService;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import stub.api.ApiServer;

/**
 * Starts the API stand-in (stub.api.ApiServer) on a free port of 127.0.0.1 before each test and points the app at it
 * the way MyApplication does with the stored BASE_URL_KEY; stops it after. It also gives the Robolectric device the
 * ANDROID_ID every real device has (the app's device id, sent with its requests, falls back to it), and installs the
 * catalogue's apps on it (installApps).
 * Use: {@code @Rule public ApiServerRule api = new ApiServerRule();}
 */
public class ApiServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = ApiServer.start(0);
        installApps(server);
        ApiService.Companion.setBaseUrlCustom(server.baseUrl());
    }

    /**
     * Stops the stand-in once the app has sent it nothing for a quarter of a second (3 s at most). Requests that the
     * test's screens still make (late loads, such as those a login sets off) end here: a request that starts after the
     * next test has pointed the app at its own server would carry this test's login there, be refused as an expired
     * login (443), and clear the next test's login.
     */
    @Override
    protected void after() {
        long end = System.currentTimeMillis() + 3_000;
        int seen = -1;
        while (server.requestLog().size() != seen && System.currentTimeMillis() < end) {
            seen = server.requestLog().size();
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        server.stop();
    }

    /** Installs the catalogue's apps on the Robolectric device, each with a launcher activity, as a phone that has them. */
    public static void installApps(ApiServer server) {
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : server.appPackageNames()) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            pm.installPackage(info);
            ComponentName launcher = new ComponentName(name, name + ".MainActivity");
            pm.addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(launcher, filter);
        }
    }

    public ApiServer server() {
        return server;
    }
}
