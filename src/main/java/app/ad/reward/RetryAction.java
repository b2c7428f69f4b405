/*
 * A no-argument Kotlin function that, when invoked, asks its RewardAdManager to load the ad at the
 * stored index; its type matches the Function0<Unit> that initSdk accepts.
 */
package app.ad.reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda<Unit> implements Function0<Unit> {

    public RetryAction(RewardAdManager owner, int code) {
        super(0);
        this.owner = owner;
        this.index = code;
    }

    @Override
    public final Unit invoke() {
        this.owner.loadAd(this.index);
        return Unit.INSTANCE;
    }

    public final RewardAdManager owner;
    public final int index;


}
