/*
 * Zero-argument Kotlin function object that closes the register activity when invoked. It returns
 * Unit, so it can be passed wherever a Kotlin () -> Unit callback is expected.
 */
package app.industry;

import com.talradex.tuntu.ui.register.NewRegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final NewRegisterActivity activity;

    public FinishActivityAction(NewRegisterActivity newRegisterActivity) {
        super(0);
        this.activity = newRegisterActivity;
    }

    @Override
    public Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
