/*
 * RecyclerView adapter that shows one text row per IndustryBean and highlights the row at
 * selectedPosition. Each bind fills in the name, paints the row in selected or normal colours and
 * attaches an AdapterItemClickListener. That listener calls onItemClick and asks for the old and
 * new rows to be rebound. Rebinding reads selectedPosition again, so the highlight follows the
 * field.
 */
package app.industry;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.IndustryBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.LayoutInflater;

public final class IndustryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<IndustryBean> items;
    /**
     * Set by the owner of the adapter. While it is null, taps change nothing, including the
     * selection.
     */
    public Function1<? super Integer, Unit> onItemClick;
    /**
     * Index of the highlighted row. A value outside 0 to count minus 1 matches no row, so nothing
     * is highlighted.
     */
    public int selectedPosition;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public IndustryAdapter(List<IndustryBean> list, int selectedPosition) {
        this.items = list;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        List<IndustryBean> list = this.items;
        // A null list is shown as an empty list instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        ((AppCompatTextView) view.findViewById(R.id.tv_industry)).setMaxEms(8);
        ((AppCompatTextView) view.findViewById(R.id.tv_industry)).setEllipsize(TextUtils.TruncateAt.END);
        // The two settings above cap the text at about 8 ems and cut longer names with a trailing
        // ellipsis.
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_industry);
        List<IndustryBean> list = this.items;
        // The name stays null, which shows empty text, when either the list or the item at this
        // position is null.
        String name = null;
        if (list != null) {
            IndustryBean industryBean = list.get(position);
            if (industryBean != null) {
                name = industryBean.getName();
            }
        }
        appCompatTextView.setText(name);
        // A new listener is attached on every bind, so the position it captures matches the data
        // now shown in a recycled view.
        view.setOnClickListener(new AdapterItemClickListener(this, position));
        if (position == this.selectedPosition) {
            ((AppCompatTextView) view.findViewById(R.id.tv_industry)).setBackgroundColor(Color.parseColor("#212333"));
            ((AppCompatTextView) view.findViewById(R.id.tv_industry)).setTextColor(Color.parseColor("#00A874"));
            // Returning here stops the normal colours below from overwriting the highlight. Both
            // branches set colours explicitly because a recycled view keeps the colours from its
            // last bind.
            return;
        }
        ((AppCompatTextView) view.findViewById(R.id.tv_industry)).setBackgroundColor(Color.parseColor("#14151F"));
        ((AppCompatTextView) view.findViewById(R.id.tv_industry)).setTextColor(Color.parseColor("#ABAEBF"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493061, viewGroup, false));
    }
}
