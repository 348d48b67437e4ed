package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.barcode.pdf417.Pdf417Writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

/** The project's QR and PDF417 writers, run on ZXing's encoders. */
public class BarcodeWritersTest {

    @Test
    public void qrCodeAtOnePixelPerModuleHasTheFinderPatternInsideTheQuietZone() throws Exception {
        Writer writer = new QrCodeWriter();

        // A short text fits version 1 (21 x 21 modules); size 0 gives one pixel per module plus
        // the default 4-module quiet zone on each side.
        BitMatrix matrix = writer.encode("invite:12345", BarcodeFormat.QR_CODE, 0, 0);

        assertEquals(29, matrix.getWidth());
        assertEquals(29, matrix.getHeight());
        assertFalse(matrix.get(0, 0));          // quiet zone
        assertTrue(matrix.get(4, 4));           // top-left corner of the top-left finder pattern
        assertTrue(matrix.get(4 + 6, 4));       // its top-right corner
        assertFalse(matrix.get(4 + 7, 4));      // the light separator beside it
        assertTrue(matrix.get(4 + 20, 4));      // top-right corner of the top-right finder pattern
        assertTrue(matrix.get(4, 4 + 20));      // bottom-left corner of the bottom-left finder pattern
    }

    @Test
    public void qrCodeIsScaledByAWholeNumberAndCentredWithHints() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.ERROR_CORRECTION, "H");

        // 21 modules into 100 pixels: 4 pixels a module (84), centred with 8 pixels each side.
        BitMatrix matrix = new QrCodeWriter().encode("invite:12345", BarcodeFormat.QR_CODE, 100, 100, hints);

        assertEquals(100, matrix.getWidth());
        assertEquals(100, matrix.getHeight());
        assertFalse(matrix.get(7, 8));
        assertTrue(matrix.get(8, 8));
        assertTrue(matrix.get(8 + 4 * 7 - 1, 8 + 4 * 7 - 1)); // last pixel of the finder's 7th module
        assertFalse(matrix.get(8 + 4 * 7, 8));                 // the separator module
    }

    @Test
    public void pdf417RowsStartWithTheStartPatternAndEndWithTheStopPattern() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);

        // Size 0 keeps the base matrix: one column per module, four rows per module row.
        BitMatrix matrix = new Pdf417Writer().encode("invite:12345", BarcodeFormat.PDF_417, 0, 0, hints);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // start (17) + left indicator (17) + data columns (17 each) + right indicator (17) + stop (18)
        assertEquals(0, (width - 1 - 17 * 4) % 17);
        assertEquals(0, height % 4);
        assertEquals(EXPECTED_PDF417_WIDTH, width);
        assertEquals(EXPECTED_PDF417_HEIGHT, height);
        for (int y = 0; y < height; y++) {
            // start pattern 11111111 0 1 0 1 0 1 000
            for (int x = 0; x < 8; x++) {
                assertTrue("start bar at " + x + "," + y, matrix.get(x, y));
            }
            assertFalse(matrix.get(8, y));
            assertTrue(matrix.get(9, y));
            assertFalse(matrix.get(16, y));
            // stop pattern 1111111 0 1 000 1 0 1 00 1, ending on a bar
            for (int x = width - 18; x < width - 11; x++) {
                assertTrue("stop bar at " + x + "," + y, matrix.get(x, y));
            }
            assertFalse(matrix.get(width - 11, y));
            assertTrue(matrix.get(width - 1, y));
        }
    }

    @Test
    public void pdf417KeepsTheMarginOnEverySide() throws Exception {
        // The default margin is 30 cells on each side.
        BitMatrix matrix = new Pdf417Writer().encode("invite:12345", BarcodeFormat.PDF_417, 0, 0);

        assertEquals(EXPECTED_PDF417_WIDTH + 60, matrix.getWidth());
        assertEquals(EXPECTED_PDF417_HEIGHT + 60, matrix.getHeight());
        assertFalse(matrix.get(29, 30));
        assertTrue(matrix.get(30, 30));
        assertTrue(matrix.get(30 + EXPECTED_PDF417_WIDTH - 1, 30 + EXPECTED_PDF417_HEIGHT - 1));
        assertFalse(matrix.get(30 + EXPECTED_PDF417_WIDTH, 30));
    }

    // ZXing lays this text out in 3 data columns and 6 rows: 17 * (3 + 4) + 1 modules wide,
    // 6 * 4 pixels high.
    private static final int EXPECTED_PDF417_WIDTH = 120;
    private static final int EXPECTED_PDF417_HEIGHT = 24;
}
