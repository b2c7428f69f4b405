/*
 * Subclasses Glide's RequestOptions so that option chains stay on AppRequestOptions. Each override
 * calls super and casts the result back. AppRequestManager keeps its defaults in this type by
 * copying other options in through applyOptions. The casts hold because the parent returns this
 * object or, once autoClone is on, a clone, which keeps the runtime class. Declared return types
 * remain BaseRequestOptions, so callers that want this subtype cast for themselves.
 */
package app.web;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions)super.signature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions fallback(@DrawableRes int drawableRes) {
        return (AppRequestOptions)super.fallback(drawableRes);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions placeholder(@DrawableRes int drawableRes) {
        return (AppRequestOptions)super.placeholder(drawableRes);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions)super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions error(@DrawableRes int drawableRes) {
        return (AppRequestOptions)super.error(drawableRes);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions)super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions)super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions override(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions)super.override(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions dontAnimate() {
        // Does not call super.dontAnimate. It sets GifOptions.DISABLE_ANIMATION to true through
        // this class's set, so it follows the same cast and the same lock and autoClone rules as
        // set.
        return (AppRequestOptions)set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions optionalCenterCrop() {
        return (AppRequestOptions)super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions optionalCenterInside() {
        return (AppRequestOptions)super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions skipMemoryCache(boolean isLenient) {
        // The boolean reaches the parent unchanged; true makes requests skip the memory cache.
        return (AppRequestOptions)super.skipMemoryCache(isLenient);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions optionalFitCenter() {
        return (AppRequestOptions)super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        // The value must fit the option's type; the raw Option type leaves that unchecked at
        // compile time.
        return (AppRequestOptions)super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions useAnimationPool(boolean allow) {
        return (AppRequestOptions)super.useAnimationPool(allow);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        // Not an override: it takes a wildcard BaseRequestOptions and returns the subtype, which
        // AppRequestManager.setRequestOptions needs when it wraps other options. Options set on
        // the argument override matching ones here.
        return (AppRequestOptions)super.apply(options);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions decode(@NonNull Class resourceClass) {
        return (AppRequestOptions)super.decode(resourceClass);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final BaseRequestOptions transforms(@NonNull Transformation... transformations) {
        // Java allows @SafeVarargs only on methods that cannot be overridden, so this override has
        // to be final.
        return (AppRequestOptions)super.transforms(transformations);
    }

    @Override
    @NonNull
    public BaseRequestOptions lock() {
        // After lock, Glide throws on further changes to this object unless autoClone was enabled
        // first.
        return (AppRequestOptions)super.lock();
    }

    @Override
    @CheckResult
    public BaseRequestOptions clone() {
        return (AppRequestOptions)super.clone();
    }

    @Override
    @NonNull
    public BaseRequestOptions autoClone() {
        // Locks this object and makes each later option call work on a clone, leaving the locked
        // original unchanged.
        return (AppRequestOptions)super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions apply(@NonNull BaseRequestOptions options) {
        // Raw-typed counterpart of applyOptions, with the same merge through super.apply.
        return (AppRequestOptions)super.apply(options);
    }
}
