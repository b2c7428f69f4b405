/*
 * Holds the suspended state of SplashActivity.initSdksAndConfig between its steps: label, the last
 * resumed result and initStep. When resumed, it stores the result and sets the sign bit of label.
 * It then calls initSdksAndConfig again with this same object, so that method can pick up from the
 * step saved in label.
 */
package app.splash;

import com.talradex.tuntu.ui.splash.SplashActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.talradex.tuntu.ui.splash.SplashActivity", f = "SplashActivity.kt", l = {264, 267, 271, 273, 275, 279,
        283, 168, 176, 291, 294, 297, 300, 303, 306, 309}, m = "initSdk")
public final class SplashInitContinuation extends ContinuationImpl {
    public final SplashActivity activity;
    public int label;
    public Object result;
    public Object initStep;

    public SplashInitContinuation(SplashActivity splashActivity, Continuation<? super SplashInitContinuation> completion) {
        super((Continuation) completion);
        this.activity = splashActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SplashActivity.initSdksAndConfig(this.activity, this);
    }
}
