package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for the uCrop image cropper (not available here): no crop screen; the picked image is
 * handed back, cut to the asked aspect ratio and scaled to the maximum size (see UCropActivity).
 */
public class UCrop {
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_Y = "com.yalantis.ucrop.MaxSizeY";
    static final String EXTRA_FORMAT = "com.yalantis.ucrop.CompressionFormatName";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_ASPECT_X, x).putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra(EXTRA_MAX_X, width).putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        intent.putExtra(EXTRA_FORMAT, options.format.name());
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), requestCode);
    }

    /** Crop options; the stand-in honours the compression format (gestures and frame need a screen). */
    public static class Options {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        public void setAllowedGestures(int scale, int rotate, int all) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setShowCropFrame(boolean show) {
        }
    }
}
