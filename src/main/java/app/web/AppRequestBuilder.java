/*
 * Extends Glide's RequestBuilder so that fluent calls made on it hand back an AppRequestBuilder
 * again. Each override calls the same method on super and casts the result back to this class.
 * Instances come from AppRequestManager.as(), so chains such as load(...).override(...) keep
 * running on this subtype. The declared return types stay the raw parent types, so a caller that
 * wants the subtype still has to cast. Each cast holds only while super returns this builder or a
 * clone of it, and a clone keeps the runtime class.
 */
package app.web;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * All four arguments go to RequestBuilder unchanged; AppRequestManager.as() supplies its
     * Glide, itself and its context.
     */
    public AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder addListener(@Nullable RequestListener requestListener) {
        // Glide's addListener adds to any listeners already attached, where listener() would
        // replace them.
        return (AppRequestBuilder)super.addListener(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        // Merges requestOptions into this builder's own options, and the merged result stays on
        // this builder or its clone.
        return (AppRequestBuilder)super.apply(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // AppRequestManager.load(Integer) reaches this overload after asDrawable(), so resource
        // ids produce drawable requests.
        return (AppRequestBuilder)super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable Object model) {
        // Generic model overload; a String argument selects load(String) instead, because the more
        // specific overload wins at compile time.
        return (AppRequestBuilder)super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable String string) {
        // AppRequestManager.load(String) reaches this after asDrawable(), so a string model yields
        // a drawable request.
        return (AppRequestBuilder)super.load(string);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions skipMemoryCache(boolean sizeMultiplier) {
        // The boolean reaches the parent unchanged; true makes the request bypass the memory
        // cache.
        return (AppRequestBuilder)super.skipMemoryCache(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions optionalCenterCrop() {
        return (AppRequestBuilder)super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions optionalCenterInside() {
        return (AppRequestBuilder)super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions optionalFitCenter() {
        return (AppRequestBuilder)super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions override(int overrideWidth, int overrideHeight) {
        // Both sizes pass through unchanged and fix the decoded size instead of taking it from the
        // target view.
        return (AppRequestBuilder)super.override(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions placeholder(@Nullable Drawable errorDrawable) {
        return (AppRequestBuilder)super.placeholder(errorDrawable);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions placeholder(@DrawableRes int placeholderId) {
        return (AppRequestBuilder)super.placeholder(placeholderId);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions error(@DrawableRes int errorId) {
        return (AppRequestBuilder)super.error(errorId);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions fallback(@DrawableRes int fallbackId) {
        return (AppRequestBuilder)super.fallback(fallbackId);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder)super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestBuilder)super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions decode(@NonNull Class resourceClass) {
        return (AppRequestBuilder)super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestBuilder)super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        // The value must fit the option's type; the raw Option type leaves that unchecked at
        // compile time.
        return (AppRequestBuilder)super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions useAnimationPool(boolean allow) {
        return (AppRequestBuilder)super.useAnimationPool(allow);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions signature(@NonNull Key signature) {
        return (AppRequestBuilder)super.signature(signature);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The covariant return lets a copy keep chaining as AppRequestBuilder. The cast holds
        // because Object.clone, reached through the parent's clone, keeps the runtime class.
        return (AppRequestBuilder)super.clone();
    }
}
