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

/**
 * 首页横幅广告数据的观察者
 */
public final class BannerAdObserver implements Observer {
    public final IndexFragment owner;

    public final void onChanged(Object it2) {
        IndexFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The value must be a non-null List of AdsItem. The first item whose place_position is
        // "mobile_list.banner" is used.
        List it = (List)it2;
        AdsItem banner = null;
        Iterator iterator = it.iterator();

        while (iterator.hasNext()) {
            AdsItem item = (AdsItem)iterator.next();
            if (Intrinsics.areEqual(item.getPlace_position(), "mobile_list.banner")) {
                banner = item;
                break;
            }
        }

        if (!it.isEmpty() && banner != null) {
            // Stored so that AdClickListener acts on the banner that is shown.
            owner.adItem = banner;
            AppCompatImageView iv = (AppCompatImageView)owner._$_findCachedViewById(R.id.iv_ad);
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
            }

            Context context = MyApplication.Companion.getContext();
            String link = banner.getLogo();
            AppCompatImageView into = (AppCompatImageView)owner._$_findCachedViewById(R.id.iv_ad);
            // With an empty logo, the view stays visible with whatever image it held before.
            if (!TextUtils.isEmpty(link)) {
                Intrinsics.checkNotNull(context);
                g.c.a.j_2 request = (g.c.a.j_2) g.c.a.c.e(context).o(link)
                        .C_2(new g.c.a.s.f_2().r(null)).e(g.c.a.o.q.k_2.c_3);
                Intrinsics.checkNotNull(into);
                request.G(into);
            }

        } else {
            // Without a banner, adItem keeps its last value, but the hidden view cannot be
            // clicked.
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
