/*
 * On a click, runs the guide-flag write as a coroutine through runBlocking and waits for it on the
 * clicking thread, passing any failure on unchanged.
 */
package app.guide.actions;

import android.view.View;

import com.talradex.tuntu.ui.guide.GuideActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 引导页的点击监听，点击后运行 GuideFlagWriter 协程
 */
public final class GuideStartClickListener implements View.OnClickListener {
    public final GuideActivity guideActivity;

    public GuideStartClickListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            GuideActivity guideActivity = this.guideActivity;
            Intrinsics.checkNotNullParameter(guideActivity, "this$0");
            // runBlocking returns only after writeFlag completes, so the click handler does not
            // return until the write ends.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new GuideFlagWriter(guideActivity).writeFlag(continuation));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常地原样重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast has no run-time check and the original throwable, checked or
        // not, is thrown as is; the RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
