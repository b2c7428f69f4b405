/*
 * Answer callback for the confirm dialog that ConfirmClickListener shows. A non-zero result opens
 * BuyAuthTimeActivity from the search-service activity; zero does nothing.
 */
package app.search;

import android.content.Intent;

import com.talradex.tuntu.ui.my.BuyAuthTimeActivity;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * @Description: SearchServiceActivity，点击结果不为 0 时跳转到购买时长页面
 */
public final class BuyAuthTimeHandler extends Lambda implements Function1 {
    public final SearchServiceActivity activity;

    @Override
    public Object invoke(Object value) {
        // The value must be a Number or the cast throws. Any non-zero value, negatives included,
        // opens the purchase page.
        if (((Number) value).intValue() != 0) {
            Intent intent = new Intent(this.activity, BuyAuthTimeActivity.class);
            this.activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    public BuyAuthTimeHandler(SearchServiceActivity activity) {
        super(1);
        this.activity = activity;
    }
}
