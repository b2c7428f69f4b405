/*
 * Click handler for one entry row: it keeps the adapter and the position captured at bind time,
 * and on a click passes that position to the adapter's itemClickListener.
 */
package app.countrycode;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// 选项点击监听
public final class CityClickListener implements View.OnClickListener {
    public final CityAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        CityAdapter cityAdapter = adapter;
        int clickedPosition = position;
        // The callback is read at click time rather than bind time, so one assigned after binding
        // still receives clicks.
        Function1<? super Integer, Unit> listener = cityAdapter.itemClickListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(clickedPosition));
        }
    }

    public CityClickListener(CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
