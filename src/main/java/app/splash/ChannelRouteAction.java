/*
 * Click handler for a CustomDialog on the splash screen. It closes the dialog, then branches on
 * the build channel name. For "google_play" it calls SplashActivity.showAgreementDialog directly
 * on the clicking thread. For any other channel it runs ShowPrivacyDialogFlow in a new GlobalScope
 * coroutine.
 */
package app.splash;

import android.view.View;

import com.talradex.tuntu.ui.splash.SplashActivity;

import app.channel.ChannelConfig;
import app.ui.CustomDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import java.util.Objects;

import kotlinx.coroutines.GlobalScope;

public final class ChannelRouteAction extends Lambda implements Function1 {
    public final CustomDialog dialog;
    public final SplashActivity activity;

    public ChannelRouteAction(CustomDialog customDialog, SplashActivity splashActivity) {
        super(1);
        this.dialog = customDialog;
        this.activity = splashActivity;
    }

    @Override
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        this.dialog.dismiss();
        ChannelConfig channelConfig = ChannelConfig.INSTANCE;
        // requireNonNull checks only the singleton reference. The channel name is a static field
        // compared with areEqual, which treats a null name as unequal and takes the else branch.
        Objects.requireNonNull(channelConfig);
        if (Intrinsics.areEqual(ChannelConfig.channelName, "google_play")) {
            SplashActivity.showAgreementDialog(this.activity);
        } else {
            // GlobalScope with EmptyCoroutineContext uses Dispatchers.Default, so
            // ShowPrivacyDialogFlow.run starts off the main thread.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShowPrivacyDialogFlow(this.activity).run(continuation));
        }
        return Unit.INSTANCE;
    }
}
