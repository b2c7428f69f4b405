/*
 * Click handler, usable as a Kotlin one-argument function, that passes the stored activity and the
 * ShareInfo's title, description and link to ShareHelper under the "copyurl" channel string. No
 * dialog is involved, so nothing is dismissed after sharing.
 */
package app.util;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.share.ShareHelper;

import com.talradex.tuntu.model.ShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CopyUrlClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public CopyUrlClickListener(AppCompatActivity activity, ShareInfo info) {
        // Arity one matches the single View argument of invoke.
        super(1);
        this.activity = activity;
        this.info = info;
    }

    @Override
    public Unit invoke(View view) {
        // Throws if Kotlin code hands in a null view, before any sharing is attempted.
        Intrinsics.checkNotNullParameter(view, "it");
        ShareHelper.Companion.share(this.activity, "copyurl", this.info.getTitle(), this.info.getDesc(),
                this.info.getLink());
        return Unit.INSTANCE;
    }

    public final AppCompatActivity activity;
    public final ShareInfo info;
}
