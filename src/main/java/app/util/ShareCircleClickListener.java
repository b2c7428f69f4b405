/*
 * Click handler that shares the ShareInfo's title, description and link through ShareHelper under
 * the "circle" channel string, then dismisses the given CustomDialog. The share call comes first,
 * so it runs while the dialog is still shown. It also means an exception from sharing leaves the
 * dialog open.
 */
package app.util;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.share.ShareHelper;
import app.ui.CustomDialog;

import com.talradex.tuntu.model.ShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareCircleClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public ShareCircleClickListener(AppCompatActivity activity, ShareInfo info, CustomDialog dialog) {
        super(1);
        this.activity = activity;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The channel string is the only difference from the "weixin" listener. ShareHelper gets
        // the same three ShareInfo fields in both.
        ShareHelper.Companion.share(this.activity, "circle", this.info.getTitle(), this.info.getDesc(),
                this.info.getLink());
        // Reached only after share returns normally.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public final AppCompatActivity activity;
    public final ShareInfo info;
    public final CustomDialog dialog;
}
