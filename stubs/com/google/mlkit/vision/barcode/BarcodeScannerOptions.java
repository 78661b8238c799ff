// Stand-in for ML Kit, which runs only on Android.
package com.google.mlkit.vision.barcode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

public class BarcodeScannerOptions {

    Set<BarcodeFormat> formats;

    public static class Builder {

        private final BarcodeScannerOptions options = new BarcodeScannerOptions();

        /**
         * ML Kit takes int format constants here, while this stub takes ZXing formats.
         */
        public Builder setBarcodeFormats(BarcodeFormat format, BarcodeFormat... moreFormats) {
            options.formats = EnumSet.of(format, moreFormats);
            return this;
        }

        public BarcodeScannerOptions build() {
            return options;
        }
    }
}
