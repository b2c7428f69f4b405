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

import g.c.a.c;
import g.c.a.h_2;
import g.c.a.o.q.k_2;
import g.c.a.s.a;
import g.c.a.s.f_2;
import g.g.b.a.e.a.gm1;

import j.v.c.j_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CommonAboutActivity extends BaseActivity {
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView tvVersion = (TextView) _$_findCachedViewById(R.id.tv_version);
        if (tvVersion != null) {
            tvVersion.setText(j_2.k("版本号: V", gm1.j1(this)));
        }
        ImageView ivIcon = (ImageView) _$_findCachedViewById(R.id.iv_app_icon_id);
        if (ivIcon != null) {
            Context context = MyApplication.companion.getContext();
            Integer iconRes = Integer.valueOf(R.mipmap.logo);
            a options = ((f_2) new f_2().s(h_2.HIGH).f().e(k_2.a_4)).z(new RoundedCornersTransform(context, 36));
            j_2.d(options, "RequestOptions()\n       …ntext, radius.toFloat()))");
            final f_2 requestOptions = (f_2) options;
            j_2.c(context);
            j_2.c(ivIcon);
            c.e(context).n(iconRes).C_2(requestOptions).G(ivIcon);
            gm1.M2(ivIcon, "#333243", 40.0f, 0, 4);
        }
        ((TextView) _$_findCachedViewById(R.id.tv_protocol)).setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_protocol);
        final SpanTextBuilder spanTextBuilder = new SpanTextBuilder("《隐私政策》");
        spanTextBuilder.foregroundColor = getResources().getColor(R.color.blue_6833ea);
        spanTextBuilder.setClickSpan(new LinkClickableSpan(this, "app.example/views/protocol/terms-of-service/app/android"));
        spanTextBuilder.setText("和");
        spanTextBuilder.setText("《用户协议》");
        spanTextBuilder.foregroundColor = getResources().getColor(R.color.blue_6833ea);
        spanTextBuilder.setClickSpan(new LinkClickableSpan(this, "app.example/views/protocol/terms-of-service"));
        spanTextBuilder.flush();
        textView.setText(spanTextBuilder.builtText);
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
