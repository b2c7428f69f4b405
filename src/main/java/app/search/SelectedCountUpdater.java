package app.search;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import java.util.Set;

/**
 * @Description: SearchServiceActivity，更新已选数量
 */
public final class SelectedCountUpdater extends j.v.c.k_2 implements j.v.b.l_2 {
    public final SearchServiceActivity activity;

    @Override
    public Object invoke(final Object value) {
        ((Number) value).intValue();
        TextView countView = (MediumBoldTextView) this.activity._$_findCachedViewById(R.id.tv_can_num);
        Set<Integer> selectedSet = this.activity.selectedSet;
        if (selectedSet == null) {
            j.v.c.j_2.m("selectedSet");
            throw null;
        }
        countView.setText((CharSequence) String.valueOf(selectedSet.size()));
        return j.n_2.a;
    }

    public SelectedCountUpdater(SearchServiceActivity activity) {
        super(1);
        this.activity = activity;
    }
}
