/*
 * Shows the about screen: it fills in the version label, loads the app logo into a rounded icon,
 * and builds a protocol line with two tappable agreement links. onCreate does all the work once
 * the base class has set up the screen. Every view lookup goes through the per-activity cache in
 * _$_findCachedViewById.
 */
package com.talradex.tuntu.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;

import app.util.RoundedCornersTransform;
import app.util.SpanTextBuilder;
import app.ui.LinkClickableSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import app.ui.DrawableUtilsKt;
import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CommonAboutActivity extends BaseActivity {
    /**
     * View cache keyed by resource id, filled lazily by _$_findCachedViewById; a null result from
     * findViewById is never stored.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView tvVersion = (TextView) _$_findCachedViewById(R.id.tv_version);
        // The label is optional in the layout; if it is missing, the version text is skipped. If
        // present it reads the prefix plus the version name, e.g. "版本号: V" + "1.2" gives "版本号:
        // V1.2".
        if (tvVersion != null) {
            tvVersion.setText(Intrinsics.stringPlus("版本号: V", ExtKt.getVersionName(this)));
        }
        ImageView ivIcon = (ImageView) _$_findCachedViewById(R.id.iv_app_icon_id);
        if (ivIcon != null) {
            Context context = MyApplication.Companion.getContext();
            Integer iconRes = Integer.valueOf(R.mipmap.logo);
            // High priority, no fade-in and no disk caching, so the logo is decoded from resources
            // on each load; RoundedCornersTransform gets the application context and 36 as its
            // radius argument.
            BaseRequestOptions options = new RequestOptions().priority(Priority.HIGH).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).transforms(new RoundedCornersTransform(context, 36));
            // The Kotlin check throws if the options chain yielded null; the cast below narrows
            // the chained BaseRequestOptions back to RequestOptions for apply().
            Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       …ntext, radius.toFloat()))");
            final RequestOptions requestOptions = (RequestOptions) options;
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNull(ivIcon);
            Glide.with(context).load(iconRes).apply(requestOptions).into(ivIcon);
            // Also sets a rounded background colour, radius 40, behind the icon.
            DrawableUtilsKt.setRoundedBackground(ivIcon, "#333243", 40.0f);
        }
        ((TextView) _$_findCachedViewById(R.id.tv_protocol)).setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_protocol);
        // Segments are added as text followed by their colour and click span; flush() must run
        // before builder is read, or the last segment's styling may not be applied.
        final SpanTextBuilder spanTextBuilder = new SpanTextBuilder("《隐私政策》");
        spanTextBuilder.foregroundColor = getResources().getColor(R.color.blue_6833ea);
        spanTextBuilder.setClickSpan(new LinkClickableSpan(this, "app.example/views/protocol/terms-of-service/app/android"));
        spanTextBuilder.setText("和");
        spanTextBuilder.setText("《用户协议》");
        spanTextBuilder.foregroundColor = getResources().getColor(R.color.blue_6833ea);
        spanTextBuilder.setClickSpan(new LinkClickableSpan(this, "app.example/views/protocol/terms-of-service"));
        spanTextBuilder.flush();
        textView.setText(spanTextBuilder.builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_about;
    }

    public View _$_findCachedViewById(int i2) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }
}
