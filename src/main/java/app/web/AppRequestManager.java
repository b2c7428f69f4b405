package app.web;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

public class AppRequestManager extends g.c.a.k_2 {
    public AppRequestManager(@NonNull g.c.a.c glide, @NonNull g.c.a.p.h_2 lifecycle, @NonNull g.c.a.p.m_2 requestTracker, @NonNull Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    @CheckResult
    @NonNull
    public g.c.a.j_2 d(@NonNull Class resourceClass) {
        return new AppRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 n(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (AppRequestBuilder)this.h().H(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 o(@Nullable String string) {
        return (AppRequestBuilder)this.h().J(string);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 f() {
        return (AppRequestBuilder)this.d(Bitmap.class).C_2(g.c.a.k_2.l);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 l() {
        return (AppRequestBuilder)super.l();
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 h() {
        return (AppRequestBuilder)super.h();
    }

    @Override
    @NonNull
    public g.c.a.k_2 r(@NonNull g.c.a.s.f_2 requestOptions) {
        synchronized(this) {
            synchronized(this) {
                this.s(requestOptions);
            }
        }
        return this;
    }

    @Override
    public void s(@NonNull g.c.a.s.f_2 requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.s(requestOptions);
        } else {
            super.s((new AppRequestOptions()).applyOptions(requestOptions));
        }

    }
}
