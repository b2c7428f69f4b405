/*
 * Shows each IndustryChildren's name as one row and colours the row at checkedPosition differently
 * from the rest. Each bind attaches a SelectItemClickListener that holds the adapter and that
 * row's position. Rows read items and checkedPosition only when they are bound, so a change to
 * either shows once the rows are bound again.
 */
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
import android.view.LayoutInflater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 行业分类
 */
public final class IndustryChildrenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no row is selected, so no position matches it and every row is drawn in the
     * unselected colour.
     */
    public int checkedPosition = -1;

    /**
     * A null list counts as empty: the item count is 0 and rows get no name.
     */
    public List<IndustryChildren> items;

    public Function1<? super Integer, Unit> onItemSelected;

    @Override
    public int getItemCount() {
        // Read into a local once, so the null check and the size use the same list.
        List<IndustryChildren> items = this.items;
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kotlin's runtime check: a null holder throws at once, naming the parameter.
        Intrinsics.checkNotNullParameter(holder, "holder");
        View itemView = holder.itemView;
        int tvIndustry = R.id.tv_industry;
        ((AppCompatTextView) itemView.findViewById(tvIndustry)).setMaxEms(13);
        ((AppCompatTextView) itemView.findViewById(tvIndustry)).setEllipsize(TextUtils.TruncateAt.END);
        TextView textView = (AppCompatTextView) itemView.findViewById(tvIndustry);
        List<IndustryChildren> items = this.items;
        // Stays null when the list or its element is null, so the row shows no text.
        String name = null;
        if (items != null) {
            // position is below getItemCount, which is the list size here.
            IndustryChildren children = items.get(position);
            if (children != null) {
                name = children.getName();
            }
        }
        textView.setText(name);

        // A new listener per bind replaces the one from the row's previous position.
        itemView.setOnClickListener(new SelectItemClickListener(this, position));
        // Both branches set a colour because a recycled row keeps the colour of the row it last
        // showed.
        if (position == checkedPosition) {
            ((AppCompatTextView) itemView.findViewById(tvIndustry)).setTextColor(Color.parseColor("#00A874"));
        } else {
            ((AppCompatTextView) itemView.findViewById(tvIndustry)).setTextColor(Color.parseColor("#ABAEBF"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Not attached to parent here; RecyclerView adds the view itself when it lays the row out.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493061, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Keeps no view references; onBindViewHolder looks the text view up through itemView each
     * time.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(final View item) {
            super(item);
            Intrinsics.checkNotNullParameter(item, "item");
        }
    }
}
