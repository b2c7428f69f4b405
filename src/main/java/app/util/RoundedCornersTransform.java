/*
 * Glide transformation that crops a bitmap around its center to the aspect ratio of the requested
 * size and draws it with rounded corners. The constructor fixes the radius in pixels. transform
 * scales that radius to the crop size, takes an ARGB_8888 bitmap from Glide's pool and paints the
 * source through a shader shifted by the crop offset. equals, hashCode and updateDiskCacheKey
 * depend only on the radius, so Glide treats instances with the same radius as the same
 * transformation when caching.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedCornersTransform implements Transformation<Bitmap> {
    public final BitmapPool bitmapPool;
    /**
     * Whole pixels stored as a float: 8 dp at density 2.75 gives 22.0 + 0.5 = 22.5, which
     * truncates to 22.
     */
    public float radius;

    public RoundedCornersTransform(Context context,float radiusDp) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        Intrinsics.checkNotNullParameter(context, "mContext");
        float scale = context.getResources().getDisplayMetrics().density;
        this.radius = (int) (radiusDp * scale + 0.5f);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        Intrinsics.checkNotNullExpressionValue(charset, "CHARSET");
        // The digest input is the fixed text "Build.ID" and the radius, so instances with the
        // same radius add the same bytes, just as equals and hashCode treat them alike.
        byte[] bytes = ("Build.ID" + this.radius).getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        messageDigest.update(bytes);
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        int cropHeight;
        int cropWidth;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resource, "resource");
        Bitmap bitmap = resource.get();
        Intrinsics.checkNotNullExpressionValue(bitmap, "resource.get()");
        Bitmap source = bitmap;
        // Crop the source to the aspect ratio of the requested size
        if (outWidth > outHeight) {
            // Landscape request: keep the full source width and derive the height, so a 1000x800
            // source for a 200x100 request gives a 1000x500 crop. If the height would exceed the
            // source, keep the full height and derive the width instead.
            float heightF = outHeight;
            float widthF = outWidth;
            cropWidth = source.getWidth();
            cropHeight = (int) (source.getWidth() * (heightF / widthF));
            if (cropHeight > source.getHeight()) {
                cropHeight = source.getHeight();
                cropWidth = (int) (source.getHeight() * (widthF / heightF));
            }
        } else if (outWidth < outHeight) {
            // Portrait request, the mirror case: a 1000x800 source for a 100x200 request keeps
            // height 800 and takes width 400.
            float widthF = outWidth;
            float heightF = outHeight;
            cropHeight = source.getHeight();
            cropWidth = (int) (source.getHeight() * (widthF / heightF));
            if (cropWidth > source.getWidth()) {
                cropWidth = source.getWidth();
                cropHeight = (int) (source.getWidth() * (heightF / widthF));
            }
        } else {
            // A square request uses the shorter source side for both sides.
            int height = Math.min(source.getWidth(), source.getHeight());
            cropWidth = height;
            cropHeight = height;
        }
        // Scales the radius from output pixels to crop pixels. A 500-high crop for a 100-high
        // output turns 22 into 110. The field keeps the unscaled radius for the next image.
        float cornerRadius = (float) cropHeight / outHeight * this.radius;
        // The output bitmap has the crop size, not outWidth by outHeight; if the pool returns
        // null, a new bitmap is created instead.
        Bitmap pooled = this.bitmapPool.get(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        if (pooled == null) {
            pooled = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        }
        Bitmap outBitmap = pooled;
        Intrinsics.checkNotNull(outBitmap);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        BitmapShader canvasBmp = new BitmapShader(source, tileMode, tileMode);
        // Centering offsets: a 1000x500 crop from a 1000x800 source gives dy 150, so the shader
        // shifts up 150 px to show the middle band.
        int dx = (source.getWidth() - cropWidth) / 2;
        int dy = (source.getHeight() - cropHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            canvasBmp.setLocalMatrix(matrix);
        }
        paint.setShader(canvasBmp);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        // One rounded rect covering the whole canvas applies the crop and the corner rounding in a
        // single pass.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        // The resource is tied to the pool, so Glide can return the bitmap to the pool when the
        // resource is recycled.
        BitmapResource result = BitmapResource.obtain(outBitmap, this.bitmapPool);
        Intrinsics.checkNotNull(result);
        Intrinsics.checkNotNullExpressionValue(result, "obtain(outBitmap, mBitmapPool)!!");
        return result;
    }

    /**
     * Instances with the same radius are equal and share one hash.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RoundedCornersTransform && ((RoundedCornersTransform) obj).radius == this.radius;
    }

    @Override
    public int hashCode() {
        // Adds a fixed constant to the radius hash, so equal radii still give equal hashes, as
        // equals requires.
        return -1366059845 + Float.hashCode(this.radius);
    }
}
