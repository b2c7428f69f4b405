/*
 * Click handler that closes the given CustomDialog and then starts ShowCollectDialogFlow.run for
 * the splash activity in a new GlobalScope coroutine. The dismissal happens on the clicking thread
 * before the launch. With EmptyCoroutineContext, the flow runs on Dispatchers.Default.
 */
package app.splash;

import android.view.View;

import com.talradex.tuntu.ui.splash.SplashActivity;

import app.ui.CustomDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import kotlinx.coroutines.GlobalScope;

public final class DismissAndLaunchAction extends Lambda implements Function1 {
    public final CustomDialog dialog;
    public final SplashActivity activity;

    public DismissAndLaunchAction(CustomDialog customDialog, SplashActivity splashActivity) {
        super(1);
        this.dialog = customDialog;
        this.activity = splashActivity;
    }

    @Override
    public Object invoke(Object view) {
        // A null view throws here, before the dialog is dismissed.
        Intrinsics.checkNotNullParameter((View) view, "it");
        this.dialog.dismiss();
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShowCollectDialogFlow(this.activity).run(continuation));
        return Unit.INSTANCE;
    }
}
