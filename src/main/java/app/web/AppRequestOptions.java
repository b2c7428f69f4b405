package app.web;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppRequestOptions extends g.c.a.s.f_2 implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a v(@NonNull g.c.a.o.h_2 key) {
        return (AppRequestOptions)super.v(key);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a e(@NonNull g.c.a.o.q.k_2 strategy) {
        return (AppRequestOptions)super.e(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a i(@DrawableRes int drawableRes) {
        return (AppRequestOptions)super.i(drawableRes);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a q(@DrawableRes int drawableRes) {
        return (AppRequestOptions)super.q(drawableRes);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a r(@Nullable Drawable drawable) {
        return (AppRequestOptions)super.r(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a h(@DrawableRes int drawableRes) {
        return (AppRequestOptions)super.h(drawableRes);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a g(@NonNull g.c.a.o.s.c.m_2 strategy) {
        return (AppRequestOptions)super.g(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a s(@NonNull g.c.a.h_2 priority) {
        return (AppRequestOptions)super.s(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a p(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions)super.p(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a f() {
        return (AppRequestOptions)u(g.c.a.o.s.g.i_2.b_3, Boolean.TRUE);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a l() {
        return (AppRequestOptions)super.l();
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a m() {
        return (AppRequestOptions)super.m();
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a w(boolean isLenient) {
        return (AppRequestOptions)super.w(isLenient);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a n() {
        return (AppRequestOptions)super.n();
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a u(@NonNull g.c.a.o.j_2 option, @NonNull Object value) {
        return (AppRequestOptions)super.u(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a A(boolean allow) {
        return (AppRequestOptions)super.A(allow);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions applyOptions(@NonNull g.c.a.s.a<?> options) {
        return (AppRequestOptions)super.a(options);
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a d(@NonNull Class resourceClass) {
        return (AppRequestOptions)super.d(resourceClass);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final g.c.a.s.a z(@NonNull g.c.a.o.o_2... transformations) {
        return (AppRequestOptions)x(new g.c.a.o.i_2<>(transformations), true);
    }

    @Override
    @NonNull
    public g.c.a.s.a k() {
        t = true;
        return this;
    }

    @Override
    @CheckResult
    public g.c.a.s.a c_4() {
        return (AppRequestOptions)super.c_4();
    }

    @Override
    @NonNull
    public g.c.a.s.a b() {
        return (AppRequestOptions)super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public g.c.a.s.a a(@NonNull g.c.a.s.a options) {
        return (AppRequestOptions)super.a(options);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return (AppRequestOptions)super.c_4();
    }
}
