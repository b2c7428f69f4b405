package app.web.media;

import com.talradex.tuntu.ui.web.CommonH5Activity;

import g.g.b.a.e.a.gm1;

import java.util.List;

/**
 * Starts the image save only when every requested permission was granted; otherwise it does
 * nothing.
 */
public final class SaveImagePermissionCallback implements g.l.a.b.c {
    public final CommonH5Activity activity;
    public final String imageUrl;

    @Override
    public final void a(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            gm1.c2(new SaveImageTask(activity, imageUrl, null), null, null, 6);
        }
    }

    public SaveImagePermissionCallback(CommonH5Activity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }
}
