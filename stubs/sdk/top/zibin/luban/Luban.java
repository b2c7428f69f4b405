// Stand-in for Luban (top.zibin.luban), an image compressor the registry does not serve. Each image
// loaded is compressed off the main thread with Android's own Bitmap.compress (JPEG, quality 60,
// scaled down by powers of two until its longer side is at most 1280 px) into the app's cache folder,
// unless it is no larger than ignoreBy KB or the filter says no: then the image is handed back as it
// is (a file: URI as that file, other URIs as a copy in the cache folder). The listener hears each
// start and result on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Luban {
    private static final int MAX_SIDE_PX = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final AtomicInteger fileCount = new AtomicInteger();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int leastCompressSizeKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        /** Images of at most this many KB are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            this.leastCompressSizeKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every image loaded, one after the other, off the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            if (sources.isEmpty()) {
                if (listener != null) {
                    main.post(() -> listener.onError(new NullPointerException("image file cannot be null")));
                }
                return;
            }
            for (Uri uri : new ArrayList<>(sources)) {
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    if (listener != null) {
                        main.post(listener::onStart);
                    }
                    try {
                        File result = compress(uri);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(result));
                        }
                    } catch (IOException | RuntimeException e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(e));
                        }
                    }
                });
            }
            sources.clear();
        }

        private File compress(Uri uri) throws IOException {
            byte[] bytes = read(uri);
            String path = uri.getPath();
            boolean wanted = predicate == null || predicate.apply(path);
            if (!wanted || bytes.length <= leastCompressSizeKb * 1024L) {
                if ("file".equals(uri.getScheme()) && path != null) {
                    return new File(path);
                }
                return write(bytes, extension(path));
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE_PX) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            bitmap.recycle();
            return write(out.toByteArray(), ".jpg");
        }

        private byte[] read(Uri uri) throws IOException {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }

        private File write(byte[] bytes, String extension) throws IOException {
            File dir = new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            File file = new File(dir, System.currentTimeMillis() + "_" + fileCount.incrementAndGet() + extension);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        }

        private static String extension(String path) {
            int dot = path == null ? -1 : path.lastIndexOf('.');
            return dot >= 0 && path.indexOf('/', dot) < 0 ? path.substring(dot) : ".jpg";
        }
    }
}
