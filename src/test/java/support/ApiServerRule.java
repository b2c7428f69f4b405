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

    @Override
    protected void after() {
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
