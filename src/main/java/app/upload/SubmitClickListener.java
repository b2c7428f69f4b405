/*
 * Handles the submit button on the upload-app screen. It reads the name, download URL and
 * description fields, checks them in order and shows a toast for the first check that fails. When
 * all checks pass, it launches submitApp with the activity and the three values, and
 * UploadErrorHandler handles failures.
 */
package app.upload;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.my.uploadapp.UpLoadAppActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SubmitClickListener implements View.OnClickListener {
    public final UpLoadAppActivity activity;

    public SubmitClickListener(UpLoadAppActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        UpLoadAppActivity activity = this.activity;
        // The values are wrapped in Ref.ObjectRef holders so the launched lambda shares those same
        // holders.
        Ref.ObjectRef name = new Ref.ObjectRef();
        // String.valueOf turns a null Editable into the text "null", so each value is never null.
        name.element = String.valueOf(((AppCompatEditText) activity._$_findCachedViewById(R.id.et_upload_app_name)).getText());
        Ref.ObjectRef downloadUrl = new Ref.ObjectRef();
        downloadUrl.element = String.valueOf(((AppCompatEditText) activity._$_findCachedViewById(R.id.et_app_download_url)).getText());
        Ref.ObjectRef description = new Ref.ObjectRef();
        description.element = String.valueOf(((AppCompatEditText) activity._$_findCachedViewById(R.id.et_app_desc)).getText());
        // Each field is limited to 255 characters; the name must not be empty
        if (Intrinsics.areEqual(name.element, "")) {
            String string = activity.getResources().getString(2131821512);
            ExtKt.showToast(string);
        } else if (((String) name.element).length() > 255) {
            String string = activity.getResources().getString(2131821513);
            ExtKt.showToast(string);
        } else if (((String) downloadUrl.element).length() > 255) {
            String string = activity.getResources().getString(2131821517);
            ExtKt.showToast(string);
        } else if (((String) description.element).length() > 255) {
            String string = activity.getResources().getString(2131821515);
            ExtKt.showToast(string);
        } else {
            ExtKt.launch(c -> SubmitAppCoroutineKt.submitApp(activity, name, downloadUrl, description, c), new UploadErrorHandler(null));
        }
    }
}
