/*
 * Shows a list of AppPackage entries in a RecyclerView, one row per entry, with each entry's title
 * in a text view. onCreateViewHolder inflates the same row layout for every view type.
 * onBindViewHolder fills that row from items at the given position and attaches an
 * AdapterItemClick, and getItemCount reports the list size.
 */
package ui.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AppPackage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class AppPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference from the constructor, so later changes to this list only appear once the
     * adapter is notified.
     */
    public List<AppPackage> items;

    public AppPackageAdapter(List<AppPackage> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        View view = viewHolder.itemView;
        AppPackage app = this.items.get(i);
        ((TextView) view.findViewById(R.id.tv_name)).setText(app.getTitle());
        // A new listener is made on every bind and captures this position, so a row that moves
        // without being rebound keeps its old index.
        view.setOnClickListener(new AdapterItemClick(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false so the parent supplies layout params while RecyclerView adds the
        // view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493040, viewGroup, false);
        return new ItemViewHolder(inflate);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }
}
