/*
 * Static helpers that draw bitmaps and drawables into a canvas rectangle with tiled, stretched,
 * fit-center or center-crop placement, build new bitmaps (badge overlay, layering, rounded
 * corners, scaled and cropped copies), decode image files at a reduced sample size with rotation,
 * and resolve a content Uri to a file path. The canvas-drawing methods that change the transform
 * wrap it between canvas.save and canvas.restore, so the caller's matrix and clip come back
 * unchanged. drawDrawableWithMode picks drawTiled, drawBitmapFill or drawBitmapFitCenter by mode.
 * decodeOrientedBitmap chains readExifRotation, decodeSampledBitmap and rotateBitmap, and
 * getFilePath hands off to getDocumentPath, which uses the authority checks and getDataColumn. The
 * class keeps no mutable state, so the methods can be called in any order.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Mode values read by drawDrawableWithMode; any other value draws nothing for a
     * BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_FILL = 1;
    public static final int MODE_FIT = 2;

    /**
     * Log tag used by scaleBitmap for its failure and null-input messages.
     */
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Tiles bmp with a repeating shader only when the bitmap fits the target in both dimensions;
     * otherwise it hands off to drawBitmapFill, which stretches it. The caller's paint is
     * borrowed: its shader is swapped for the tiling shader and put back afterwards.
     */
    public static void drawTiled(Canvas canvas, Bitmap bmp, int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        int bmpWidth = bmp.getWidth();
        int dstWidth = right - left;
        // A bitmap larger than the target area is stretched instead of tiled
        if (bmpWidth > dstWidth) {
            drawBitmapFill(canvas, bmp, left, top, right, bottom, paint);
        } else {
            int bmpHeight = bmp.getHeight();
            int dstHeight = bottom - top;
            // The same fallback for height, so a bitmap that is narrow enough but too tall is also
            // stretched rather than tiled.
            if (bmpHeight > dstHeight) {
                drawBitmapFill(canvas, bmp, left, top, right, bottom, paint);
            } else {
                // The rect starts at the origin because the canvas is translated to (left, top)
                // before drawing; the shader's tiles are anchored to the local origin, so this
                // places the first whole tile at the target's top-left corner.
                Rect rect = new Rect(0, 0, dstWidth, dstHeight);
                BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                Shader oldShader = paint.getShader();
                paint.setShader(shader);
                canvas.save();
                canvas.translate(left, top);
                canvas.drawRect(rect, paint);
                // Putting back the previous shader (possibly null) leaves the caller's paint as it
                // was before the call.
                paint.setShader(oldShader);
                canvas.restore();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089458L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    /**
     * Shrinks the bitmap to fit inside the rectangle while keeping its aspect ratio, and centers
     * it; it never enlarges. Example: 200x100 into 100x100 gives 100*100 = 10000, which is not
     * greater than 100*200 = 20000, so the width branch runs: scale 0.5, drawn size 100x50,
     * offsetX 0, offsetY 25.
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bmp, int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int dstWidth = right - left;
        int dstHeight = bottom - top;
        float scale;
        canvas.save();
        if (bmpWidth > dstWidth || bmpHeight > dstHeight) {
            int offsetX;
            // Compares aspect ratios by cross-multiplying in integers: true when the target is
            // relatively wider than the bitmap, so height is the limiting side and sets the scale.
            if (dstWidth * bmpHeight > dstHeight * bmpWidth) {
                scale = (float) dstHeight / (float) bmpHeight;
                offsetX = (dstWidth - (int) (scale * (float) bmpWidth)) / 2;
                int offsetY = (dstHeight - (int) (scale * (float) bmpHeight)) / 2;
                canvas.translate(left + offsetX, top + offsetY);
                canvas.scale(scale, scale);
            } else {
                scale = (float) dstWidth / (float) bmpWidth;
                offsetX = (dstWidth - (int) (scale * (float) bmpWidth)) / 2;
                int offsetY = (dstHeight - (int) (scale * (float) bmpHeight)) / 2;
                canvas.translate(left + offsetX, top + offsetY);
                canvas.scale(scale, scale);
            }
        } else {
            // The bitmap fits both ways and is drawn at natural size, centered; integer division
            // drops a leftover odd pixel, shifting it half a pixel up or left.
            int offsetX = (dstWidth - bmpWidth) / 2;
            int offsetY = (dstHeight - bmpHeight) / 2;
            canvas.translate(left + offsetX, top + offsetY);
        }

        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089458L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    /**
     * Stretches the bitmap to cover the rectangle exactly, with separate x and y factors, so the
     * aspect ratio is not kept. Example: a 50x100 bitmap into a 200x100 rect gives scaleX 4 and
     * scaleY 1.
     */
    public static void drawBitmapFill(Canvas canvas, Bitmap bmp, int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        float scaleX = (right - left) / (float) bmp.getWidth();
        float scaleY = (bottom - top) / (float) bmp.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089458L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    /**
     * Sets the matrix to map an image to the rect (l, t, r, b); bitmapLeft and bitmapTop serve as
     * the divisors of the rect's width and height. setTranslate first resets the matrix, and
     * preScale then applies the scale before the translation. The 1.01 factor enlarges by one
     * percent: a 100-wide source into a 200-wide rect gives 200 * 1.01 / 100 = 2.02.
     */
    public static void setMatrixCover(Matrix matrix, int bitmapLeft, int bitmapTop, int l, int t, int r, int b) {
        long startTime = System.currentTimeMillis();
        matrix.setTranslate(l, t);
        matrix.preScale((float) ((r - l) * 1.01 / bitmapLeft), (float) ((b - t) * 1.01 / bitmapTop));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089458L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    /**
     * BitmapDrawables with a live bitmap are routed by mode, NinePatchDrawables are stretched to
     * the bounds whatever the mode, and any other drawable type draws nothing.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable dr, int mode, int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        if (dr instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) dr).getBitmap();
            // A null or recycled bitmap is skipped, because drawing a recycled bitmap throws.
            if (bmp != null && !bmp.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawTiled(canvas, bmp, left, top, right, bottom, paint);
                        break;
                    case MODE_FILL:
                        drawBitmapFill(canvas, bmp, left, top, right, bottom, paint);
                        break;
                    case MODE_FIT:
                        drawBitmapFitCenter(canvas, bmp, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (dr instanceof NinePatchDrawable) {
            // setBounds changes the drawable itself, so the caller sees these bounds after the
            // call.
            dr.setBounds(left, top, right, bottom);
            dr.draw(canvas);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089458L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    /**
     * Scales the bitmap uniformly until it covers the whole rectangle, centers it and clips off
     * the overflow; unlike drawBitmapFitCenter it also enlarges small bitmaps, and a null bitmap
     * draws nothing. Example: 200x100 into 100x100 gives 10000 < 20000, so scale = 100/100 = 1,
     * offsetX = (100 - 200)/2 = -50 and offsetY 0, and the clip trims 50 pixels from each side.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bmp, int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        if (bmp == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089458L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        } else {
            int bmpWidth = bmp.getWidth();
            int bmpHeight = bmp.getHeight();
            int dstWidth = right - left;
            int dstHeight = bottom - top;
            float scale;
            canvas.save();
            // The clip is needed because a covering scale overflows the target on one axis; it is
            // undone by the restore below.
            canvas.clipRect(left, top, right, bottom);
            // True when the target is relatively narrower than the bitmap, so matching the height
            // leaves the width overflowing.
            if (dstWidth * bmpHeight < dstHeight * bmpWidth) {
                scale = (float) dstHeight / (float) bmpHeight;
                int offsetX = (dstWidth - (int) ((float) bmpWidth * scale)) / 2;
                int offsetY = (dstHeight - (int) ((float) bmpHeight * scale)) / 2;
                canvas.translate(left + offsetX, top + offsetY);
                canvas.scale(scale, scale);
            } else {
                scale = (float) dstWidth / (float) bmpWidth;
                int offsetX = (dstWidth - (int) ((float) bmpWidth * scale)) / 2;
                int offsetY = (dstHeight - (int) ((float) bmpHeight * scale)) / 2;
                canvas.translate(left + offsetX, top + offsetY);
                canvas.scale(scale, scale);
            }

            canvas.drawBitmap(bmp, 0, 0, paint);
            canvas.restore();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    /**
     * Renders base at its intrinsic size into a new ARGB bitmap, then draws badge at its own
     * intrinsic size near the top-right corner. Both drawables need a positive intrinsic size for
     * base; a drawable reporting -1 or 0 makes createBitmap throw.
     */
    public static Drawable overlayBadge(Context context, Drawable base, Drawable badge) {
        long startTime = System.currentTimeMillis();
        int baseHeight = base.getIntrinsicHeight();
        int baseWidth = base.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int badgeHeight = badge.getIntrinsicHeight();
        int badgeWidth = badge.getIntrinsicWidth();
        // setBounds is applied to the caller's drawables and stays in effect after this method
        // returns.
        base.setBounds(0, 0, baseWidth, baseHeight);
        base.draw(canvas);
        canvas.save();
        // Place the badge in the top right corner with a small margin
        canvas.translate(baseWidth - badgeWidth - DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(5.0F));
        badge.setBounds(0, 0, badgeWidth, badgeHeight);
        badge.draw(canvas);
        canvas.restore();
        // Wraps the composed bitmap and sets the density it is drawn for from the context's
        // display metrics.
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return result;
    }

    /**
     * Same composition as overlayBadge, but the patch is drawn at the origin with no margin; the
     * output keeps base's size, so any part of the patch beyond base is cut off.
     */
    public static Drawable combineDrawables(Context context, Drawable base, Drawable patch) {
        long startTime = System.currentTimeMillis();
        int baseHeight = base.getIntrinsicHeight();
        int baseWidth = base.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int patchHeight = patch.getIntrinsicHeight();
        int patchWidth = patch.getIntrinsicWidth();
        base.setBounds(0, 0, baseWidth, baseHeight);
        base.draw(canvas);
        patch.setBounds(0, 0, patchWidth, patchHeight);
        patch.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return result;
    }

    /**
     * Returns a new bitmap of the same size in which pixels outside a rounded rectangle of radius
     * roundPixels are transparent; the source is left untouched and a null input returns null.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float roundPixels) {
        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return null;
        } else {
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clears the target to fully transparent so everything outside the mask drawn next
            // stays transparent.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            // Draws the opaque rounded-rectangle mask; its color never reaches the output, because
            // SRC_IN below keeps the source pixels only where the mask has alpha.
            canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            paint.setXfermode(xfermode);
            // Same source and destination rects, so the bitmap is copied 1:1 and only its corners
            // are masked.
            canvas.drawBitmap(bitmap, rect, rect, paint);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return bitmap2;
        }
    }

    /**
     * Produces a widthScaleTo x heightScaleTo bitmap with rounded corners, taking a centered crop
     * of bmp that matches the target's aspect ratio and scaling it to fill. Example: 400x200 to
     * 100x100 gives scale 0.5, excessX = 400 - 100/0.5 = 200 so offsetX 100, excessY 0, and the
     * source rect (100, 0, 300, 200) is drawn into 100x100.
     */
    public static Bitmap cropRoundedBitmap(Bitmap bmp, float radius, int widthScaleTo, int heightScaleTo) {
        long startTime = System.currentTimeMillis();
        if (bmp == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return bmp;
        } else {
            int bmpWidth = bmp.getWidth();
            int bmpHeight = bmp.getHeight();
            Rect rect = new Rect(0, 0, bmpWidth, bmpHeight);
            // When the size already matches, the whole bitmap is used as the source rect.
            if (bmpWidth != widthScaleTo || bmpHeight != heightScaleTo) {
                float dstHeight = (float) heightScaleTo;
                float srcHeight = (float) bmpHeight;
                float scale = dstHeight / srcHeight;
                float srcWidth = (float) bmpWidth;
                float dstWidth = (float) widthScaleTo;
                // Starts from the height ratio and raises it when the width would fall short, so
                // the result is the larger of the two ratios and the scaled image covers the
                // target.
                if (srcWidth * scale < dstWidth) scale = dstWidth / srcWidth;
                // Crop the source symmetrically so it matches the target aspect ratio
                if (srcWidth * scale - dstWidth > 0 || srcHeight * scale - dstHeight > 0) {
                    float excessX = srcWidth - dstWidth / scale;
                    int offsetX;
                    if (excessX > 0) {
                        // The cast applies before the division, so the excess is truncated to
                        // whole pixels and then halved as an integer.
                        offsetX = (int) excessX / 2;
                    } else {
                        offsetX = 0;
                    }
                    float excessY = srcHeight - dstHeight / scale;
                    int offsetY;
                    if (excessY > 0) {
                        offsetY = (int) excessY / 2;
                    } else {
                        offsetY = 0;
                    }
                    // Trims the same offset from both sides of each axis, keeping the crop
                    // centered.
                    rect.set(offsetX, offsetY, bmpWidth - offsetX, bmpHeight - offsetY);
                }
            }

            Bitmap output = Bitmap.createBitmap(widthScaleTo, heightScaleTo, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect dstRect = new Rect(0, 0, output.getWidth(), output.getHeight());
            RectF rectF = new RectF(dstRect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            paint.setXfermode(xfermode);
            // The differing source and destination rects make drawBitmap do the scaling while the
            // SRC_IN mask rounds the corners.
            canvas.drawBitmap(bmp, rect, dstRect, paint);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return output;
        }
    }

    /**
     * Returns a bitmap of exactly widthScaleTo x heightScaleTo: it scales uniformly until the
     * image covers the target, then cuts out the center. A null input or an already matching size
     * returns the same instance. Example: 300x200 to 100x100 gives scale 0.5, a 150x100 scaled
     * copy, excessX 50 so offsetX 25, and a crop at (25, 0) sized 100x100.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int widthScaleTo, int heightScaleTo) {
        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return bitmap;
        } else {
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            if (bmpWidth == widthScaleTo && bmpHeight == heightScaleTo) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                return bitmap;
            } else {
                Matrix matrix = new Matrix();
                float scale = (float) heightScaleTo / (float) bmpHeight;
                // Switches to the width ratio when the height ratio would leave the width short,
                // so both sides end up at least the target size.
                if ((float) bmpWidth * scale < widthScaleTo)
                    scale = (float) widthScaleTo / (float) bmpWidth;
                matrix.postScale(scale, scale);
                float excessX = (float) bmpWidth * scale - widthScaleTo;
                float excessY = (float) bmpHeight * scale - heightScaleTo;
                // With no excess on either axis, the scaled copy already has the target size and
                // is returned without cropping.
                if (excessX > 0 || excessY > 0) {
                    // The filter flag true smooths the scaled pixels; this intermediate copy is a
                    // separate bitmap from the cropped result.
                    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
                    int offsetX = 0;
                    int offsetY = 0;
                    if (excessX > 0) {
                        offsetX = (int) excessX / 2;
                    }

                    if (excessY > 0) {
                        offsetY = (int) excessY / 2;
                    }

                    Bitmap cropped = Bitmap.createBitmap(scaled, offsetX, offsetY, widthScaleTo, heightScaleTo);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                    return cropped;
                } else {
                    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                    return scaled;
                }
            }
        }
    }

    /**
     * Decodes an image file in two passes: the first reads only its dimensions, and the second
     * decodes pixels with the power-of-two sample size found between them. Returns null on an
     * IOException, such as a missing file.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int phoneW, int phoneH) {
        long startTime = System.currentTimeMillis();
        Bitmap bitmap;

        try {
            File file = new File(pathName);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            int scaleRatio = 1;
            opts.inJustDecodeBounds = true;
            // Each pass opens its own stream because the bounds-only decode consumes the first
            // one.
            try (FileInputStream boundsIn = new FileInputStream(file)) {
                BitmapFactory.decodeStream(boundsIn, null, opts);
            }
            // Largest power of two that keeps the image at least the requested size
            for (; opts.outWidth / scaleRatio / 2 >= phoneW && opts.outHeight / scaleRatio / 2 >= phoneH; scaleRatio *= 2) {

            }

            // A fresh Options object leaves inJustDecodeBounds false, so this pass allocates
            // pixels.
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = scaleRatio;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, newOpts);
            }
        } catch (IOException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return bitmap;
    }

    /**
     * Reads the rotation first, then decodes the sampled bitmap and rotates it when the rotation
     * is nonzero. Any exception returns null; this includes rotateBitmap being handed a null
     * bitmap when decoding failed and the rotation is nonzero. Sampling compares phoneW and phoneH
     * against the stored dimensions, before any rotation is applied.
     */
    public static Bitmap decodeOrientedBitmap(String path, int phoneW, int phoneH) {
        long startTime = System.currentTimeMillis();

        Bitmap tmp;
        try {
            int degrees = readExifRotation(path);
            tmp = decodeSampledBitmap(path, phoneW, phoneH);
            if (degrees != 0) {
                Bitmap rotated = rotateBitmap(degrees, tmp);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                return rotated;
            }
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return tmp;
    }

    /**
     * Reads an integer EXIF attribute, defaulting to 1 when absent, and maps 3, 6 and 8 to 180, 90
     * and 270 degrees; every other value, and any IOException while reading, gives 0.
     */
    public static int readExifRotation(String path) {
        long startTime = System.currentTimeMillis();
        int rotation = 0;

        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
            switch (orientation) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    // The last case, so no break is needed.
                    rotation = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Logs the resulting rotation at error level on every call, including when reading failed.
        Log.e(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}) + rotation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return rotation;
    }

    /**
     * Makes a new bitmap rotated by the given degrees; createBitmap computes the rotated bounds,
     * so 90 degrees turns 400x300 into 300x400. The filter flag smooths pixels, and the source is
     * not recycled.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bmp) {
        long startTime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotation);
        Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return resizeBmp;
    }

    /**
     * On API 19 and above the answer comes entirely from getDocumentPath. Below that, it tests the
     * Uri string against a prefix and otherwise queries the content resolver, closing the cursor
     * after reading its first row.
     */
    public static String getFilePath(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();
        String path = null;
        boolean isKitKat;
        if (Build.VERSION.SDK_INT >= 19) {
            isKitKat = true;
        } else {
            isKitKat = false;
        }

        if (isKitKat) {
            String filePath = getDocumentPath(context, uri);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return filePath;
        }

        if (uri != null) {
            String uriString = uri.toString();
            // Drops the first ten characters before the prefix test; a Uri string shorter than ten
            // characters throws StringIndexOutOfBoundsException.
            uriString = uriString.substring(10, uriString.length());
            if (uriString.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                return null;
            }
        }

        String[] projection = new String[]{};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return path;
    }

    /**
     * Resolves a Uri to a path by its kind. For a documents-provider Uri it handles three
     * authorities: external storage (type and relative path taken from the document ID), downloads
     * (a numeric ID appended to a base content Uri) and media (a type picking a MediaStore table,
     * plus an ID). Other Uris are handled by scheme. Any case not matched returns null.
     */
    public static String getDocumentPath(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();
        String path = null;
        int sdkInt = Build.VERSION.SDK_INT;
        // The && short-circuits, so isDocumentUri is only called on SDK 19 or later.
        if (sdkInt >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // The document ID is split into a type and a remainder; parts[1] requires the
                // separator to be present, otherwise it throws ArrayIndexOutOfBoundsException.
                String[] parts = documentId.split(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                String type = parts[0];
                // Only one type name is resolved against external storage; other types fall
                // through to the final null return.
                if (com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}) + parts[1];
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                    return path;
                }
            } else {
                // The digits-only check guards Long.valueOf below from non-numeric IDs.
                if (isDownloadsDocument(uri) && TextUtils.isDigitsOnly(DocumentsContract.getDocumentId(uri))) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // ContentUris.withAppendedId adds the numeric ID as the last path segment of
                    // the parsed base Uri.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})), Long.valueOf(documentId).longValue());
                    String result = getDataColumn(context, contentUri, null, null);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                    return result;
                }

                if (isMediaDocument(uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    String[] parts = documentId.split(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                    String type = parts[0];
                    Uri contentUri = null;
                    // The type picks the images, video or audio table; an unrecognised type leaves
                    // contentUri null, and the method then returns null without querying.
                    if (com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    String selection = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
                    // The ID is passed as a selection argument for the resolver to bind, not
                    // concatenated into the selection string.
                    String[] selectionArgs = new String[]{parts[1]};
                    String result = contentUri == null ? null : getDataColumn(context, contentUri, selection, selectionArgs);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                    return result;
                }
            }
        } else {
            // For the first matching scheme, the photos authority returns its last path segment
            // directly; any other authority is looked up with getDataColumn.
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    String lastPathSegment = uri.getLastPathSegment();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                    return lastPathSegment;
                }

                String result = getDataColumn(context, uri, null, null);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                return result;
            }

            // For the second matching scheme, the Uri's own path is returned without a query.
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
                String uriPath = uri.getPath();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

                return uriPath;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return path;
    }

    /**
     * Queries uri with the given selection and returns one named column from the first row. It
     * returns null when there is no cursor or no rows, and throws IllegalArgumentException from
     * getColumnIndexOrThrow if the column is missing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        String column = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String[] projection = new String[]{};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        }

        return null;
    }

    /**
     * The authority match is exact and case-sensitive; a Uri without an authority returns false,
     * because equals(null) is false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean matches = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return matches;
    }

    /**
     * Same exact, case-sensitive authority comparison; used by getDocumentPath to select the
     * numeric-ID branch.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        String authority = uri.getAuthority();

        boolean matches = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(authority);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return matches;
    }

    /**
     * Same exact authority comparison; used by getDocumentPath to select the type-and-ID branch.
     */
    public static boolean isMediaDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean matches = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return matches;
    }

    /**
     * Same exact authority comparison; a match makes getDocumentPath return the last path segment
     * without querying.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean equals = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return equals;
    }

    /**
     * Encodes the bitmap as PNG, a lossless format for which the quality argument has no effect.
     * Any exception, including a null bitmap, is printed and null is returned; closing a
     * ByteArrayOutputStream has no effect, and the catch is kept for the checked exception.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        long startTime = System.currentTimeMillis();
        byte[] bytes = null;
        ByteArrayOutputStream os = null;

        int quality = 100;
        try {
            os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, os);
            bytes = os.toByteArray();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return bytes;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    /**
     * Returns null for a null source, the same instance when the size already matches, and
     * otherwise a filtered scaled copy. Because of the same-instance case, recycling the result
     * can also recycle the source. OutOfMemoryError or any exception, such as a non-positive
     * target size, is logged and leaves the result null.
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int width, int height) {
        long startTime = System.currentTimeMillis();
        Bitmap bitmap = null;
        if (sourceBitmap == null) {
            Log.i(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return null;
        } else {
            if (width != sourceBitmap.getWidth() || height != sourceBitmap.getHeight()) {
                try {
                    bitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
                } catch (OutOfMemoryError e) {
                    Log.i(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                } catch (Exception e) {
                    Log.i(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            } else {
                bitmap = sourceBitmap;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

            return bitmap;
        }
    }

    /**
     * Truncates the scaled dimensions toward zero: 101x51 with ratio 0.5 becomes 50x25. A null
     * source throws here before scaleBitmap's null check, and a ratio that truncates a side to 0
     * makes scaleBitmap return null.
     */
    public static Bitmap scaleBitmapByRatio(Bitmap sourceBitmap, float ratio) {
        long startTime = System.currentTimeMillis();
        int widthScaled = (int) ((float) sourceBitmap.getWidth() * ratio);
        int heightScaled = (int) ((float) sourceBitmap.getHeight() * ratio);
        Bitmap scaledBitmap = scaleBitmap(sourceBitmap, widthScaled, heightScaled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089459L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

        return scaledBitmap;
    }
}
