package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (not available here): cuts the centre of the image to the asked
 * aspect ratio, scales it down to the maximum size, writes it to the output uri (a file uri, as uCrop asks) and returns
 * RESULT_OK with the output uri (RESULT_CANCELED if the image cannot be read or written).
 */
public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream input = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0);
            float ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (ax > 0 && ay > 0) {
                w = Math.min(w, Math.round(h * ax / ay));
                h = Math.min(h, Math.round(w * ay / ax));
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            int maxX = in.getIntExtra(UCrop.EXTRA_MAX_X, w);
            int maxY = in.getIntExtra(UCrop.EXTRA_MAX_Y, h);
            float scale = Math.min(1f, Math.min((float) maxX / w, (float) maxY / h));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            String format = in.getStringExtra(UCrop.EXTRA_FORMAT);
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
