/*
 * Callback that runs after a rewarded ad finishes. It ignores its argument, posts a user-info
 * update event on the default EventBus, then calls the page's androidSendMessage with
 * ad_play_complete.
 */
package app.web;

import android.webkit.WebView;

import app.event.TypedPayload;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;

public final class UpdateUserInfoCallback extends Lambda implements Function1 {

    public final JsBridge bridge;

    public UpdateUserInfoCallback(JsBridge bridge) {
        super(1);
        this.bridge = bridge;
    }

    @Override
    public Object invoke(Object value) {
        TypedPayload event = new TypedPayload("updateuserinfoevent");
        
        // The event goes out before the JavaScript call, so subscribers are notified even if the
        // WebView call fails.
        EventBus.getDefault().post(event);
        
        WebView webView = bridge.webView;
        String str = "javascript:androidSendMessage(\"ad_play_complete\", )";
        
        webView.loadUrl(str);
        
        // The function returns Unit because the Kotlin caller expects no value.
        return Unit.INSTANCE;
    }
}
