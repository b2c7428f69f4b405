package app.industry;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.IndustryChildren;

import java.util.List;

/**
 * @Description: 行业分类
 */
public final class IndustryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no row is selected, so no position matches it and every row is drawn in the
     * unselected colour.
     */
    public int selectedPosition = -1;

    /**
     * A null list counts as empty: the item count is 0 and rows get no name.
     */
    public List<IndustryChildren> items;

    public j.v.b.l_2<? super Integer, j.n_2> onItemSelected;

    @Override
    public int getItemCount() {
        List<IndustryChildren> items = this.items;
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        j.v.c.j_2.e(holder, "holder");
        View itemView = holder.itemView;
        int tvIndustry = R.id.tv_industry;
        ((AppCompatTextView) itemView.findViewById(tvIndustry)).setMaxEms(13);
        ((AppCompatTextView) itemView.findViewById(tvIndustry)).setEllipsize(TextUtils.TruncateAt.END);
        TextView textView = (AppCompatTextView) itemView.findViewById(tvIndustry);
        List<IndustryChildren> items = this.items;
        String name = null;
        if (items != null) {
            IndustryChildren children = items.get(position);
            if (children != null) {
                name = children.getName();
            }
        }
        textView.setText(name);

        itemView.setOnClickListener(new SelectItemClickListener(this, position));
        // Both branches set a colour because a recycled row keeps the colour of the row it last
        // showed.
        if (position == selectedPosition) {
            ((AppCompatTextView) itemView.findViewById(tvIndustry)).setTextColor(Color.parseColor("#00A874"));
        } else {
            ((AppCompatTextView) itemView.findViewById(tvIndustry)).setTextColor(Color.parseColor("#ABAEBF"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j.v.c.j_2.e(parent, "parent");
        View itemView = g.b.a.a.a.u0(parent, 2131493061, parent, false, "from(parent.context).inf…m_rv_text, parent, false)");
        return new ItemViewHolder(itemView);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(final View item) {
            super(item);
            j.v.c.j_2.e(item, "item");
        }
    }
}
