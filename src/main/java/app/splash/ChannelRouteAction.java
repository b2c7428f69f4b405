package app.splash;

import android.view.View;

import com.talradex.tuntu.ui.splash.SplashActivity;

import app.channel.ChannelConfig;
import app.ui.CustomDialog;

import g.g.b.a.e.a.gm1;

import j.n_2;

import java.util.Objects;

import k.a.e1;

/**
 * Click handler that closes the dialog, then picks the next step by channel name.
 */
public final class ChannelRouteAction extends j.v.c.k_2 implements j.v.b.l_2 {
    public final CustomDialog dialog;
    public final SplashActivity activity;

    public ChannelRouteAction(CustomDialog customDialog, SplashActivity splashActivity) {
        super(1);
        this.dialog = customDialog;
        this.activity = splashActivity;
    }

    @Override
    public Object invoke(Object view) {
        j.v.c.j_2.e((View) view, "it");
        this.dialog.dismiss();
        ChannelConfig channelConfig = ChannelConfig.INSTANCE;
        Objects.requireNonNull(channelConfig);
        // Only the "google_play" channel goes straight to the agreement dialog. Every other
        // channel runs ShowPrivacyDialogFlow instead.
        if (j.v.c.j_2.a(ChannelConfig.channelName, "google_play")) {
            SplashActivity.showAgreementDialog(this.activity);
        } else {
            gm1.d2(e1.a, null, null, new ShowPrivacyDialogFlow(this.activity, null), 3, null);
        }
        return n_2.a;
    }
}
