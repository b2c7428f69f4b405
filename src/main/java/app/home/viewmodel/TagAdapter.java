/*
 * Shows a list of text labels as colored, rounded chips. Without highlighting, each row takes its
 * text and background colors from a four-entry palette chosen by position. With highlighting,
 * every row gets white text on one green background. Each bind builds a new rounded background
 * drawable for the label.
 */
package app.home.viewmodel;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;

import java.util.List;

import kotlin.Pair;

public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This flag applies to every row at once, and a change takes effect only when rows are next
     * bound.
     */
    public boolean highlighted;
    public List<String> items;
    
    public TagAdapter(List<String> items, boolean highlighted) {
        super();
        this.items = items;
        this.highlighted = highlighted;
    }
    
    // Background and text colors, cycled by position
    public final Pair<String, String>[] colorPairs = new Pair[]{new Pair("#FFF0E2", "#FE9E54"), new Pair("#E4EBFF", "#6B8CFF"), new Pair("#FFECF6", "#F380B7"), new Pair("#E7F9D3", "#71DC7E")};
    
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.tv_label)).setText(this.items == null ? null : this.items.get(position));
        ((TextView) itemView.findViewById(R.id.tv_label)).setTextColor(Color.parseColor(highlighted ? "#FFFFFF" : this.colorPairs[position % this.colorPairs.length].getSecond()));
        String color = this.colorPairs[position % this.colorPairs.length].getFirst();
        if (highlighted) {
            color = "#92D523";
        }
        View view = (View) (TextView) itemView.findViewById(R.id.tv_label);
        // A new drawable is made for each bind, so no two rows share one whose color could change
        // under them.
        GradientDrawable drawable = new GradientDrawable();
        // The radius is 8dp converted to pixels and rounded by adding 0.5 before truncation: a
        // density of 2.5 gives 20.5, stored as 20.
        drawable.setCornerRadius((int)((MyApplication.Companion.getContext().getResources().getDisplayMetrics().density * 8.0f) + 0.5f));
        drawable.setColor(Color.parseColor(color));
        view.setBackground((android.graphics.drawable.Drawable)drawable);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_label, parent, false);
        return new TagViewHolder(itemView);
    }
    
    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
        }
    }
}
