/*
 * Binds a list of ad items to banner rows, each showing one picture that Glide loads into a
 * RoundGifImageView. Callers assign the public items list, and a null list shows no rows. Each
 * bind either starts an image request or clears the view back to a placeholder. It then sets the
 * same shared click listener instance on the row.
 */
package app.home.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AdsItem;
import com.talradex.tuntu.widget.RoundGifImageView;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list is read at every count and bind; reassigning it does not notify the RecyclerView
     * by itself.
     */
    public List<AdsItem> items;
    
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide is tied to the application context, not the row's, so requests do not follow an
        // activity or fragment lifecycle.
        Context context = MyApplication.Companion.getContext();
        List<AdsItem> items = this.items;
        AdsItem item = items == null ? null : items.get(position);
        String pic_url = item == null ? null : item.getPic();
        RoundGifImageView bannerView = (RoundGifImageView) holder.itemView.findViewById(R.id.iv_banner);
        // A null or empty picture URL makes no image request and shows the placeholder.
        if (!TextUtils.isEmpty((CharSequence)pic_url)) {
            ((RequestBuilder) Glide.with(context).load(pic_url).apply(new RequestOptions().placeholder(null)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(bannerView);
        } else {
            // Clearing first cancels any request still pending for this recycled view, so an older
            // picture cannot land on top of the placeholder.
            Glide.with(context).clear(bannerView);
            bannerView.setImageResource(R.drawable.ic_placeholder);
        }
        holder.itemView.setOnClickListener((View.OnClickListener)NoOpClickListener.instance);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_img, parent, false);
        return new BannerViewHolder(itemView);
    }
    
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
