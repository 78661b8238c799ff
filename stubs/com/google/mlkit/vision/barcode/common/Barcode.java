// Stand-in for ML Kit, which runs only on Android.
package com.google.mlkit.vision.barcode.common;

import com.google.zxing.BarcodeFormat;

public class Barcode {

    /**
     * ML Kit defines these as int constants, while here they are ZXing formats.
     */
    public static final BarcodeFormat FORMAT_CODE_128 = BarcodeFormat.CODE_128;
    public static final BarcodeFormat FORMAT_CODE_39 = BarcodeFormat.CODE_39;
    public static final BarcodeFormat FORMAT_EAN_13 = BarcodeFormat.EAN_13;
    public static final BarcodeFormat FORMAT_EAN_8 = BarcodeFormat.EAN_8;
    public static final BarcodeFormat FORMAT_ITF = BarcodeFormat.ITF;
    public static final BarcodeFormat FORMAT_UPC_A = BarcodeFormat.UPC_A;
    public static final BarcodeFormat FORMAT_UPC_E = BarcodeFormat.UPC_E;
    public static final BarcodeFormat FORMAT_QR_CODE = BarcodeFormat.QR_CODE;

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
