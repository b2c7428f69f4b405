/*
 * Pushes each ads value into the activity's banner adapter, replacing the adapter's whole item
 * list with the bean's list.
 */
package app.servicedetail;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.AdsBean;
import com.talradex.tuntu.model.AdsItem;
import com.talradex.tuntu.ui.servicedetail.ServiceDetailActivity;

import app.home.viewmodel.BannerAdapter;

import java.util.List;

public final class AdsObserver implements Observer {
    public final ServiceDetailActivity activity;

    public AdsObserver(ServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        AdsBean bean = (AdsBean) it;
        BannerAdapter adapter = activity.bannerAdapterLazy.getValue();
        List<AdsItem> items = bean.getItems();
        adapter.items = items;
        // A full refresh is used because the new list may differ from the old one in both size and
        // order.
        adapter.notifyDataSetChanged();
    }
}
