/*
 * Shrinks an image for upload by reading its bounds first, then choosing a power-of-two sample
 * size until both sides fit the limits. An image that already fits keeps its own path. Otherwise
 * the image is decoded at that sample size and written as a JPEG into the cache folder.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.context.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales an image down to fit maxWidth x maxHeight before it is uploaded; the result is a JPEG in
 * the cache folder. An image that already fits is returned as it is.
 */
public final class ImageCompressor {

    public static String compress(String path, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the width and height are read here; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sampleSize = 1;
        // Example: 4000x3000 with limits 1080x1920 tries 1 (4000 too wide), then 2 (2000 too
        // wide), then 4 (1000x750 fits), so sampleSize is 4.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        if (sampleSize == 1) {
            // No copy is made, so the caller gets back the very path it passed in.
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File out = new File(AppContextHolder.INSTANCE.getAppContext().getCacheDir(),
                "upload_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            // The bitmap is recycled even when writing fails; the JPEG is saved at quality 80.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
