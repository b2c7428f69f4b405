package app.search;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.AppBean;
import com.talradex.tuntu.ui.main.MainActivity;

import g.g.b.a.e.a.gm1;

import java.util.Set;

/**
 * @Description: 点击列表项：正在加速时提示，否则显示加载框并添加该应用
 */
public final class ItemClickHandler extends j.v.c.k_2 implements j.v.b.l_2 {


    @Override
    public Object invoke(Object o) {
        int position = ((Number) o).intValue();
        MainActivity mainActivity = owner.mainActivity;
        // With no activity or no speeding set the count stays 0, so the add goes ahead.
        int speedingCount = 0;
        if (mainActivity != null) {
            Set<String> speedingPackages = mainActivity.speedingPackages;
            if (speedingPackages != null) {
                speedingCount = speedingPackages.size();
            }
        }
        // Any app already speeding blocks adding another one; only a message is shown.
        if (speedingCount > 0) {
            String message = owner.getResources().getString(R.string._speeding);
            j.v.c.j_2.d(message, "resources.getString(R.string._speeding)");
            gm1.N2(message);
        } else {
            MainActivity activity = owner.mainActivity;
            if (activity != null) {
                BaseActivity.showLoading$default(activity, null, 1, null);
            }
            SearchAppViewModel viewModel = owner.getViewModel();
            // position must lie within the current adapter data.
            int id = ((AppBean) owner.adapter.getData().get(position)).getId();
            // The position travels with the id. Failures go to AddAppsErrorHandler, which posts
            // the message.
            gm1.c2(new AddUserAppsCoroutine(id, viewModel, position, null), new AddAppsErrorHandler(viewModel, null), null, 4);
        }
        return j.n_2.a;
    }

    public ItemClickHandler(SearchAppFragment fragment) {
        super(1);
        owner = fragment;
    }

    public final SearchAppFragment owner;


}
