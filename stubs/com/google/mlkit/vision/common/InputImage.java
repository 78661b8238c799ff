// Stand-in for ML Kit, which runs only on Android.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class InputImage {

    public final BinaryBitmap bitmap;

    private InputImage(BinaryBitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Turns the pixels itself and does not reject other angles, whereas ML Kit throws for anything
     * but 0, 90, 180 or 270.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Clockwise quarter turns.
        for (int turns = rotationDegrees / 90 % 4; turns > 0; turns--) {
            int[] turned = new int[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                turned[i % width * height + height - 1 - i / width] = pixels[i];
            }
            pixels = turned;
            int oldWidth = width;
            width = height;
            height = oldWidth;
        }
        return new InputImage(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
    }
}
