/*
 * Tests MlKitBarcodeHelper under Robolectric by decoding PNG test resources and comparing the
 * returned text, mostly on a pool thread through onWorker. The cases cover a decode on the test
 * thread itself, null input, a sideways code and a QR-only mode.
 */
package br.com.drabevex.movimentoestoquealmoxarifado;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MlKitBarcodeHelperTest {

    private final MlKitBarcodeHelper helper = MlKitBarcodeHelper.getInstance();

    private Bitmap png(String name) {
        return BitmapFactory.decodeStream(getClass().getResourceAsStream(name));
    }

    /**
     * Runs the decode on a common-pool thread and waits for it; anything it throws arrives wrapped
     * in an ExecutionException.
     */
    private static String onWorker(Supplier<String> scan) throws Exception {
        return CompletableFuture.supplyAsync(scan).get();
    }

    @Test
    public void readsLinearCodeTrimmed() throws Exception {
        Bitmap code = png("/code128.png");
        assertEquals("ABC-123", onWorker(() -> helper.decodeBitmapFast(code)));
        // The same bitmap decoded on the test thread itself is expected to give an empty string,
        // as a null bitmap does below.
        assertEquals("", helper.decodeBitmapFast(code));
        assertEquals("", helper.decodeBitmapFast(null));
    }

    @Test
    public void readsCodeOnItsSide() throws Exception {
        Bitmap side = png("/side.png");
        // The plain decode misses the sideways code, while both rotating variants must find it.
        assertEquals("", onWorker(() -> helper.decodeBitmapFast(side)));
        assertEquals("SIDE-42", onWorker(() -> helper.decodeBitmapWithRotations(side)));
        assertEquals("SIDE-42", onWorker(() -> helper.decodeBitmapRotations90(side)));
    }

    @Test
    public void qrScannerReadsOnlyQr() throws Exception {
        Bitmap code = png("/code128.png");
        helper.initScannerQr();
        assertEquals("QR text", onWorker(() -> helper.decodeBitmapFast(png("/qr.png"))));
        assertEquals("", onWorker(() -> helper.decodeBitmapFast(code)));
        // After the release, decodeBitmapFast reads Code 128 again, which the next assertion
        // confirms.
        helper.releaseScanner();
        assertEquals("ABC-123", onWorker(() -> helper.decodeBitmapFast(code)));
    }
}
