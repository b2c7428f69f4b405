/*
 * Observes the home ad list and shows the first entry whose place_position equals
 * "mobile_list.banner" as the banner. It stores that item in the fragment's adItem field, which
 * the ad click handling reads, makes the ad image visible and loads the item's logo with Glide.
 * When the list is empty or has no such entry, the image is hidden and the previously stored ad is
 * left as it was.
 */
package app.home.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AdsItem;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 首页横幅广告数据的观察者
 */
public final class BannerAdObserver implements Observer {
    public final IndexFragment owner;

    public final void onChanged(Object it2) {
        IndexFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        List it = (List)it2;
        AdsItem banner = null;
        Iterator iterator = it.iterator();

        while (iterator.hasNext()) {
            AdsItem item = (AdsItem)iterator.next();
            // Only the first match is kept; later banner entries are ignored.
            if (Intrinsics.areEqual(item.getPlace_position(), "mobile_list.banner")) {
                banner = item;
                break;
            }
        }

        if (!it.isEmpty() && banner != null) {
            owner.adItem = banner;
            AppCompatImageView iv = (AppCompatImageView)owner._$_findCachedViewById(R.id.iv_ad);
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
            }

            Context context = MyApplication.Companion.getContext();
            String link = banner.getLogo();
            AppCompatImageView into = (AppCompatImageView)owner._$_findCachedViewById(R.id.iv_ad);
            // An empty or null logo skips loading, so the view is made visible but keeps whatever
            // image it currently has.
            if (!TextUtils.isEmpty(link)) {
                Intrinsics.checkNotNull(context);
                // RESOURCE caching keeps the decoded image on disk, so a later load of the same
                // link can skip the download.
                RequestBuilder request = (RequestBuilder) Glide.with(context).load(link)
                        .apply(new RequestOptions().placeholder(null)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Intrinsics.checkNotNull(into);
                request.into(into);
            }

        } else {
            AppCompatImageView iv = (AppCompatImageView)owner._$_findCachedViewById(R.id.iv_ad);
            if (iv != null) {
                iv.setVisibility(View.GONE);
            }

        }
    }

    public BannerAdObserver(IndexFragment owner) {
        this.owner = owner;
    }
}
