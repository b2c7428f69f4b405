package app.web;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends g.c.a.j_2<TranscodeType> implements Cloneable {
    public AppRequestBuilder(@NonNull g.c.a.c glide, @NonNull g.c.a.k_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 B(@Nullable g.c.a.s.e requestListener) {
        if (requestListener != null) {
            if (this.G == null) {
                this.G = new ArrayList<>();
            }

            this.G.add(requestListener);
        }

        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 C_2(@NonNull g.c.a.s.a requestOptions) {
        return (AppRequestBuilder)super.C_2(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 H(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (AppRequestBuilder)super.H(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 I(@Nullable Object model) {
        this.F = model;
        this.I = true;
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.j_2 J(@Nullable String string) {
        this.F = string;
        this.I = true;
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a a(@NonNull g.c.a.s.a requestOptions) {
        return (AppRequestBuilder)super.C_2(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a w(boolean sizeMultiplier) {
        return (AppRequestBuilder)super.w(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a l() {
        return (AppRequestBuilder)super.l();
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a m() {
        return (AppRequestBuilder)super.m();
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a n() {
        return (AppRequestBuilder)super.n();
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a p(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder)super.p(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a r(@Nullable Drawable errorDrawable) {
        return (AppRequestBuilder)super.r(errorDrawable);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a q(@DrawableRes int placeholderId) {
        return (AppRequestBuilder)super.q(placeholderId);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a h(@DrawableRes int errorId) {
        return (AppRequestBuilder)super.h(errorId);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a i(@DrawableRes int fallbackId) {
        return (AppRequestBuilder)super.i(fallbackId);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a g(@NonNull g.c.a.o.s.c.m_2 strategy) {
        return (AppRequestBuilder)super.g(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a s(@NonNull g.c.a.h_2 priority) {
        return (AppRequestBuilder)super.s(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a d(@NonNull Class resourceClass) {
        return (AppRequestBuilder)super.d(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a e(@NonNull g.c.a.o.q.k_2 strategy) {
        return (AppRequestBuilder)super.e(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a u(@NonNull g.c.a.o.j_2 option, @NonNull Object value) {
        return (AppRequestBuilder)super.u(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a A(boolean allow) {
        return (AppRequestBuilder)super.A(allow);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a v(@NonNull g.c.a.o.h_2 signature) {
        return (AppRequestBuilder)super.v(signature);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> c_4() {
        return (AppRequestBuilder)super.c_4();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return this.c_4();
    }
}
