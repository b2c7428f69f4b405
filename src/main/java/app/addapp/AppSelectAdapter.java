/*
 * Shows a list of apps, each with its name, an icon loaded through Glide with rounded corners, and
 * a selection mark. It keeps the selected app ids for a touch-driven selection helper through the
 * SelectableAdapter methods. setApps supplies the list and a selection limit. setSelected adds or
 * removes the id at a row position within that limit, reports the position to onSelectionChanged
 * and redraws that row. Each bound row gets a click listener and a long-press listener built from
 * this adapter and the row's position.
 */
package app.addapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AppX;

import app.ui.selection.SelectableAdapter;
import app.util.RoundedCornersTransform;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import android.view.LayoutInflater;

public final class AppSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableAdapter {
    /**
     * Null until setApps runs; every read below treats a null list as having no usable entry.
     */
    public List<AppX> apps;
    public Function1<? super Integer, Unit> onItemClick;
    public Function1<? super Integer, Unit> onSelectionChanged;
    /**
     * Selection limit from setApps; it stays 0 before then, so selectedIds.size() equals it at
     * once and every add request is dropped.
     */
    public int maxCount;

    public final static class AppViewHolder extends RecyclerView.ViewHolder {
        public AppViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * Holds app ids rather than row positions, with no duplicates and in insertion order.
     */
    public Set<Integer> selectedIds = new LinkedHashSet();

    @Override // app.ui.selection.SelectableAdapter
    public boolean canSelect(int i) {
        // Every row may take part in selection.
        return true;
    }

    @Override // app.ui.selection.SelectableAdapter
    public boolean isSelected(int i) {
        return this.selectedIds.contains(i);
    }

    @Override // app.ui.selection.SelectableAdapter
    public void setSelected(int i, boolean z) {
        // nothing is added once the selection has reached the limit
        if (!z || this.selectedIds.size() != this.maxCount) {
            Integer id = null;
            if (!z) {
                Set<Integer> set = this.selectedIds;
                List<AppX> list = this.apps;
                if (list != null) {
                    AppX appX = list.get(i);
                    if (appX != null) {
                        id = appX.getId();
                    }
                }
                // Throws NullPointerException if the list or its entry at i is null, so
                // deselecting needs a loaded list.
                Intrinsics.checkNotNull(id);
                set.remove(id);
            } else {
                Set<Integer> set = this.selectedIds;
                List<AppX> list = this.apps;
                AppX appX;
                Integer currentId;
                if (list != null && (appX = list.get(i)) != null) {
                    currentId = appX.getId();
                } else {
                    currentId = null;
                }
                // An id that is already present is not added again, but the callback and the
                // redraw below still run.
                if (!CollectionsKt.contains(set, currentId)) {
                    Set<Integer> set2 = this.selectedIds;
                    List<AppX> list2 = this.apps;
                    if (list2 != null) {
                        AppX appX2 = list2.get(i);
                        if (appX2 != null) {
                            id = appX2.getId();
                        }
                    }
                    Intrinsics.checkNotNull(id);
                    set2.add(id);
                }
            }
            Function1 function1 = this.onSelectionChanged;
            if (function1 != null) {
                // The callback receives the row position, not the app id.
                function1.invoke(Integer.valueOf(i));
            }
            // Only this row is redrawn, which is enough to show or hide its selection mark.
            notifyItemChanged(i);
        }
    }

    /**
     * Long press on a row (AppLongPressListener) hands its position to this callback.
     */
    public final void setSelectItemCallback(Function1 callback) {
        this.onItemClick = callback;
    }

    /**
     * Called with the row position after a tap or a drag changed the selection.
     */
    public final void setCanNumUpdater(Function1 callback) {
        this.onSelectionChanged = callback;
    }

    /**
     * Replaces the list and the limit but leaves selectedIds as they are, so earlier ids stay
     * selected if they appear in the new list.
     */
    public final void setApps(List<AppX> list, int i) {
        this.apps = list;
        this.maxCount = i;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<AppX> list = this.apps;
        // With no list yet, the view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str2;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        View view = viewHolder.itemView;
        TextView textView = (TextView) view.findViewById(R.id.tv_app_name);
        List<AppX> list = this.apps;
        // A missing list, entry or name shows as empty text.
        String str3 = "";
        if (list != null) {
            AppX appX = list.get(i);
            if (appX != null) {
                String str = appX.getName();
                if (str != null) {
                    str3 = str;
                }
            }
        }
        textView.setText(str3);
        Context context = MyApplication.Companion.getContext();
        List<AppX> list2 = this.apps;
        Integer id = null;
        AppX appX2;
        if (list2 != null && (appX2 = list2.get(i)) != null) {
            str2 = appX2.getLogo();
        } else {
            str2 = null;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_app_icon);
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, 30);
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(roundedCornersTransform);
        Intrinsics.checkNotNullExpressionValue(bitmapTransform, "bitmapTransform(transformation)");
        Intrinsics.checkNotNull(context);
        // A null logo is passed to load unchanged, together with the rounded-corner transform.
        RequestBuilder<Drawable> apply = Glide.with(context).load(str2).apply(bitmapTransform);
        Intrinsics.checkNotNull(imageView);
        apply.into(imageView);
        Set<Integer> set = this.selectedIds;
        List<AppX> list3 = this.apps;
        if (list3 != null) {
            AppX appX3 = list3.get(i);
            if (appX3 != null) {
                id = appX3.getId();
            }
        }
        // The mark is shown only for a selected id and set to GONE otherwise, so a recycled view
        // does not keep a stale mark.
        if (CollectionsKt.contains(set, id)) {
            ((ImageView) view.findViewById(R.id.iv_select_label)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) view.findViewById(R.id.iv_select_label)).setVisibility(View.GONE);
        }
        // Both listeners are rebuilt on every bind and capture the position this view was bound
        // at.
        view.setOnClickListener(new AppSelectClickListener(this, i));
        view.setOnLongClickListener(new AppLongPressListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so the layout parameters are resolved.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493034, viewGroup, false);
        return new AppViewHolder(inflate);
    }
}
