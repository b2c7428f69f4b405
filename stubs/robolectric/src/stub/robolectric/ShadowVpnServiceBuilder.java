package stub.robolectric;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;

/**
 * STAND-IN for the OS side of android.net.VpnService.Builder under Robolectric, the host here, not part of the app:
 * the host has no package manager service and no VPN manager behind the real Builder, so it could allow no app and
 * give no tunnel. As the OS does, addAllowedApplication accepts a package the device's package manager has installed
 * and throws PackageManager.NameNotFoundException for one it hasn't; establish() hands back the read end of a local
 * pipe as the tunnel (nothing is routed: the apps' end is closed, so the service reads no packets).
 * Registered for every run under the host by src/test/resources/robolectric.properties (shadows=).
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    @RealObject
    private VpnService.Builder realBuilder;

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        return realBuilder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        pipe[1].close();
        return pipe[0];
    }
}
