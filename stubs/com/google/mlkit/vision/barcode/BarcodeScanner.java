// Stand-in for ML Kit, which runs only on Android.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;

import java.util.List;
import java.util.Map;

public class BarcodeScanner {

    private final MultiFormatReader reader = new MultiFormatReader();

    BarcodeScanner(BarcodeScannerOptions options) {
        reader.setHints(Map.of(DecodeHintType.POSSIBLE_FORMATS, options.formats));
    }

    /**
     * Returns an already completed task holding at most one code, whereas ML Kit decodes
     * asynchronously and may find several.
     */
    public Task<List<Barcode>> process(InputImage image) {
        try {
            return Tasks.forResult(List.of(new Barcode(reader.decodeWithState(image.bitmap).getText())));
        } catch (NotFoundException e) {
            return Tasks.forResult(List.of());
        }
    }

    public void close() {
    }
}
