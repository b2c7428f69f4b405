/*
 * Replaces Glide's RequestManager so that requests start as AppRequestBuilder and default options
 * are kept as AppRequestOptions. Builders are created in as(). load(Integer) and load(String) go
 * through asDrawable(), and asBitmap, downloadOnly and asDrawable cast what the parent builds
 * through as(). setDefaultRequestOptions locks the manager and hands off to setRequestOptions,
 * which converts other option types before storing them.
 */
package app.web;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestTracker, @NonNull Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Glide's asDrawable, asBitmap and downloadOnly create their builders through as(), which
        // is what lets the casts in the overrides below hold.
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (AppRequestBuilder)this.asDrawable().load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable String string) {
        return (AppRequestBuilder)this.asDrawable().load(string);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder asBitmap() {
        return (AppRequestBuilder)super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder downloadOnly() {
        return (AppRequestBuilder)super.downloadOnly();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder)super.asDrawable();
    }

    @Override
    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        synchronized(this) {
            // The monitor is reentrant, so taking it a second time on the same thread does not
            // block.
            synchronized(this) {
                this.setRequestOptions(requestOptions);
            }
        }
        return this;
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options of this class are stored as they are. Others are copied onto a new
        // AppRequestOptions with applyOptions, so both branches store an AppRequestOptions.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions((new AppRequestOptions()).applyOptions(requestOptions));
        }

    }
}
