/*
 * ImageView that decodes an image file itself and shows a copy with rounded corners drawn at a
 * radius scaled from dp.
 */
package com.helpshift.support.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.helpshift.util.StringUtils;

/**
 * An ImageView that shows an image file with rounded corners.
 */
public class HSRoundedImageView extends ImageView {

    /**
     * In dp; loadImage multiplies it by the screen density, so a density of 2.0 gives 8 × 2.0 = 16
     * pixels.
     */
    private static final float CORNER_RADIUS_DP = 8f;

    public HSRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image file at path, or nothing for a null or empty path or a file that does not
     * decode.
     */
    public void loadImage(String path) {
        // Decodes on the calling thread at full size, with no down-sampling.
        Bitmap image = StringUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (image == null) {
            // Clearing the drawable stops a previously loaded image from staying on screen.
            setImageDrawable(null);
            return;
        }
        // ARGB_8888 gives the copy an alpha channel, so the areas cut off by the rounded corners
        // stay transparent.
        Bitmap rounded = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP together with a rectangle exactly the size of the bitmap makes the shader draw the
        // image once, at its own scale.
        paint.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        // Corners are rounded in image pixels, not view pixels, so once the view scales the image
        // the radius on screen can differ from the dp value.
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, image.getWidth(), image.getHeight()), radius, radius, paint);
        setImageBitmap(rounded);
    }
}
