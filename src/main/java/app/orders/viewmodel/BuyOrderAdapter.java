/*
 * Binds a list of rows, each itself a list of values, into a RecyclerView. onCreateViewHolder
 * inflates one fixed layout. onBindViewHolder writes the row's first element as text into tv_name,
 * loads its second element as an image into iv_folder through Glide, and attaches an
 * OrderItemClickListener built from this adapter and the row position. The orders field is read on
 * every count and bind, so a replaced list shows up after the next notify call, and a null list
 * shows no rows.
 */
package app.orders.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;

import java.util.List;
import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BuyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows are read by index: index 0 is shown as the name and index 1 is used as the image source
     * string, so each inner list needs at least two elements.
     */
    public List<? extends List<? extends Object>> orders;

    public BuyOrderAdapter(List<? extends List<? extends Object>> list) {
        this.orders = list;
    }

    public static final class BuyOrderViewHolder extends RecyclerView.ViewHolder {
        public BuyOrderViewHolder(View view) {
            super(view);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<? extends List<? extends Object>> list = this.orders;
        // A null list counts as zero rows, so RecyclerView has no position to bind.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        List<? extends List<? extends Object>> list = this.orders;
        List<? extends Object> item = list == null ? null : (List) list.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(String.valueOf(item == null ? null : item.get(0)));
        String valueOf = String.valueOf(item == null ? null : item.get(1));
        Context context = MyApplication.Companion.getContext();
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_folder);
        // An empty source string loads the fixed resource id directly. Otherwise the string is
        // loaded with that same resource id as the error image, so a failed load falls back to the
        // same picture.
        if (TextUtils.isEmpty(valueOf)) {
            Objects.requireNonNull(context);
            // DiskCacheStrategy.RESOURCE caches the decoded and transformed result on disk, not
            // the original data.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).load(2131624042).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Objects.requireNonNull(imageView);
            requestBuilder.into(imageView);
        } else {
            Objects.requireNonNull(context);
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(valueOf).error(2131624042)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Objects.requireNonNull(imageView);
            requestBuilder.into(imageView);
        }
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        view.setOnClickListener(new OrderItemClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so layout params resolve.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493040, viewGroup, false);
        return new BuyOrderViewHolder(inflate);
    }
}
