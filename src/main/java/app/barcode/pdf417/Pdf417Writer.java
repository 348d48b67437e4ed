/*
 * Encodes a string as a PDF417 barcode and returns a ZXing BitMatrix sized for a requested width
 * and height. The encode method that takes hints configures a PDF417 encoder, an error correction
 * level and a margin. It then calls generateMatrix, which builds the symbol, turns it a quarter
 * turn when its orientation differs from the target's, and picks one whole-number scale for both
 * axes. toMatrixWithBorder then pads the byte rows with the margin. rotateMatrix and
 * toMatrixWithBorder are static helpers over byte[][] grids whose outer index is the row.
 */
package app.barcode.pdf417;

import com.google.zxing.pdf417.encoder.BarcodeMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

/**
 * This object renders a PDF417 code as a {@link OutputMatrix}.
 */
public final class Pdf417Writer implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // With null hints every encoder setting keeps its own default, and the margin is 30 and
        // the error correction level 2.
        return encode(contents, format, width, height, null);
    }

    /**
     * @param msg message to encode
     * @param format must be {@link BarcodeFormat#PDF_417}
     * @param width target width
     * @param height target height
     * @param hints possible hints are   ERROR_CORRECTION,   PDF417_COMPACT ( true/false ),
     *                                   PDF417_COMPACTION,
     *                                   CHARACTER_SET, PDF417_DIMENSIONS,  MARGIN
     * @return {@link OutputMatrix}.
     * @throws WriterException when the contents cannot be encoded
     */
    @Override
    public BitMatrix encode(String msg, BarcodeFormat format, int width, int height,
                                    Map<EncodeHintType,?> hints) throws WriterException {
        // Any other format throws IllegalArgumentException, not WriterException, before any
        // encoding work starts.
        if (format != BarcodeFormat.PDF_417) 
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        
        PDF417 encoder = new PDF417();
        // The margin counts output cells added on each of the four sides; it is not multiplied by
        // the scale chosen later.
        int margin = 30;
        int errorCorrectionLevel = 2;
           
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Values are read through toString, so either a Boolean or the text "true" works;
                // any other text turns compact mode off.
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                // The text must match a Compaction constant name exactly, or valueOf throws
                // IllegalArgumentException.
                encoder.setCompaction( Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()) );
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint is cast rather than parsed, so it must be a Dimensions object or a
                // ClassCastException follows.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
                        dimensions.getMaxRows(), dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // This value and the error correction level accept an Integer or its text form;
                // non-numeric text throws NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                Charset charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
                encoder.setEncoding(charset);
            }
        }
        
        return generateMatrix(encoder, msg, errorCorrectionLevel, width, height, margin);
    }
    
    public static BitMatrix generateMatrix(PDF417 encoder, String msg,
                                                    int errorCorrectionLevel, int width, int height, int margin)
                                                    throws WriterException {
        encoder.generateBarcodeLogic(msg, errorCorrectionLevel);
        BarcodeMatrix barcodeMatrix = encoder.getBarcodeMatrix();
        // Base grid scaled 1 across and 4 down, so each encoder row appears four times; a grid
        // with 10 rows of 100 cells becomes 40 rows of 100.
        byte[][] originalScale = barcodeMatrix.getScaledMatrix(1, 4);

        boolean autoRotate = height > width;
        boolean rotated = false;
        
        // Rotate when the target orientation differs from the barcode's orientation
        if (autoRotate != originalScale[0].length < originalScale.length) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }

        // Integer division gives the largest whole factor that fits each axis, and taking the
        // smaller one keeps the shape: 100x40 into 400x200 gives 4 and 5, so scale is 4.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = scaleX <= scaleY ? scaleX : scaleY;

        // At scale 1, or 0 when the target is smaller than the grid, the base grid is used
        // unscaled, so the result can exceed the requested size.
        if (scale > 1) {
            barcodeMatrix = encoder.getBarcodeMatrix();
            // The encoder supplies a fresh, unrotated grid at scale by four times scale, which
            // keeps the 1:4 cell shape, so it must be turned again if the base grid was.
            byte[][] scaledMatrix = barcodeMatrix.getScaledMatrix(scale, scale << 2);
            if (rotated) scaledMatrix = rotateMatrix(scaledMatrix);
            return toMatrixWithBorder(scaledMatrix, margin);
        }
        
        return toMatrixWithBorder(originalScale, margin);
    }
    
    /**
     * Turns a grid a quarter turn clockwise: cell [r][c] of an R-row grid moves to [c][R-1-r], so
     * row 0 becomes the last column and a 2x3 grid becomes 3x2. There must be at least one row,
     * and no row may be shorter than the first.
     */
    public static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] rotated = new byte[matrix[0].length][matrix.length];
        int oldX, oldY, newX, newY;
        for(oldX = 0; oldX < matrix.length; oldX++) {
            newY = matrix.length - oldX - 1;
            for(oldY = 0; oldY < matrix[0].length; oldY++) {
                newX = oldY;
                rotated[newX][newY] = matrix[oldX][oldY];
            }
        }
        return rotated;
    }
    
    /**
     * Width is the row length plus twice the margin, and height is the row count plus twice the
     * margin; only cells equal to 1 are set.
     */
    public static BitMatrix toMatrixWithBorder(byte[][] matrix, int margin) {
        BitMatrix canvas = new BitMatrix(
                matrix[0].length + 2 * margin,
                matrix.length    + 2 * margin);
        canvas.clear();

        // Rows are placed from the bottom up, so with margin 30 and 10 rows the height is 70: row
        // 0 lands at y 39 and row 9 at y 30, flipping the grid vertically.
        int startRow = canvas.getHeight() - margin - 1;
        int bitMax = matrix[0].length;
        
        for (int y = 0; y < matrix.length; y++) {
            byte[] rawRow = matrix[y];
            for (int x = 0; x < bitMax; x++) {
                if (rawRow[x] == 1) canvas.set(x + margin, startRow);
            }
            startRow--;
        }
        
        return canvas;
    }

}
