/*
 * Decodes barcodes from Android bitmaps with ML Kit through one shared helper that holds a single
 * scanner client. initScanner and initScannerQr close any current client and build a new one,
 * limited to linear formats or to QR only. decodeBitmap builds the linear client if none exists,
 * runs it synchronously and returns the first non-blank trimmed raw value, or an empty string. The
 * rotation variants call decodeBitmap at successive angles and stop at the first hit.
 */
package br.com.drabevex.movimentoestoquealmoxarifado;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class MlKitBarcodeHelper {

    private static final String TAG = "MlKitBarcodeHelper";

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static MlKitBarcodeHelper instance;

    /**
     * The current ML Kit client. It is null until an init method or the first decode runs, and
     * again after releaseScanner.
     */
    private BarcodeScanner scanner;

    public static MlKitBarcodeHelper getInstance() {
        if (instance == null) {
            instance = new MlKitBarcodeHelper();
        }
        return instance;
    }

    public void initScanner() {
        // Closing the previous client first leaves only one open client when switching between
        // linear and QR modes.
        releaseScanner();

    BarcodeScannerOptions options =
            new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(
                            Barcode.FORMAT_CODE_128,
                            Barcode.FORMAT_CODE_39,
                            Barcode.FORMAT_UPC_E,
                            Barcode.FORMAT_ITF,
                            Barcode.FORMAT_EAN_13,
                            Barcode.FORMAT_EAN_8,
                            Barcode.FORMAT_UPC_A
                    )
                    .build();

    scanner = BarcodeScanning.getClient(options);
    }

    public void initScannerQr() {
    releaseScanner();

    BarcodeScannerOptions options =
            new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                    .build();

    scanner = BarcodeScanning.getClient(options);
}

    public void releaseScanner() {
        if (scanner != null) {
            scanner.close();
            scanner = null;
        }
    }

    /*
      Decodifica o bitmap em uma dada rotacao.
      A mesma rotacao deve ser informada para o InputImage.

      rotationDegrees tipicamente: 0, 90, 180, 270
     */
    public String decodeBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) {
            return "";
        }

        // A missing scanner defaults to the linear formats, so QR decoding needs initScannerQr to
        // be called beforehand.
        if (scanner == null) {
            initScanner();
        }

        try {
            InputImage image =
                    InputImage.fromBitmap(bitmap, rotationDegrees);

            Task<List<Barcode>> task = scanner.process(image);

            // Tasks.await blocks the calling thread until ML Kit finishes, and ML Kit failures
            // surface as exceptions caught below.
            List<Barcode> barcodes = Tasks.await(task);

            if (barcodes == null || barcodes.isEmpty()) {
                return "";
            }

            // Barcodes whose raw value is null or only whitespace are skipped. For example,
            // results null then " 7891234 " return "7891234".
            for (Barcode barcode : barcodes) {
                String raw = barcode.getRawValue();

                if (raw != null && !raw.trim().isEmpty()) {
                    return raw.trim();
                }
            }

            return "";

        } catch (Exception e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for the caller to see.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            Log.e(TAG, "decodeBitmap falhou: " + e.getMessage(), e);
            return "";
        }
    }

    public String decodeBitmapFast(Bitmap bitmap) {
        // Rotation 0 treats the bitmap as already upright.
        return decodeBitmap(bitmap, 0);
    }

    public String decodeBitmapWithRotations(Bitmap bitmap) {
        int[] rotations = new int[] {
                0,
                90,
                180,
                270
        };

        // Each angle is a full scan, so a bitmap with no readable code costs four scans before
        // returning "".
        for (int rotation : rotations) {
            String value = decodeBitmap(bitmap, rotation);

            if (value != null && !value.isEmpty()) {
                return value;
            }
        }

        return "";
    }

    public String decodeBitmapRotations90(Bitmap bitmap) {
        int[] rotations = new int[] {
                0,
                90
        };

        // Only upright and a quarter turn are tried, at most two scans, so upside-down images are
        // not retried.
        for (int rotation : rotations) {
            String value = decodeBitmap(bitmap, rotation);
            if (value != null && !value.isEmpty()) return value;
        }

        return "";
    }
}
