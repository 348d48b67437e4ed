package qrcode;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class QrCodeWriter implements Writer {

  /**
   * Draws the code at the largest whole-number module size that fits the requested size, centred.
   * Requested sizes of 0 give the code at one pixel per module plus the quiet zone.
   */
  public static BitMatrix renderQrCode(
      QRCode qrCode, int width, int height, int quietZone) {
      ByteMatrix matrix = qrCode.getMatrix();

      // Rendering needs the encoded module grid, so a code without one is rejected here.
      if (matrix == null) {
          throw new IllegalStateException();
      }
      int matrixWidth = matrix.getWidth();
      int matrixHeight = matrix.getHeight();
      // The quiet zone is added on both sides, hence twice its width.
      int qrWidth = matrixWidth + (quietZone << 1);
      int qrHeight = matrixHeight + (quietZone << 1);
      // A requested size smaller than the code plus quiet zone is raised to that minimum.
      int outputWidth = Math.max(width, qrWidth);
      int outputHeight = Math.max(height, qrHeight);

      // Because each output side is at least the matching qr side, the multiple is never below 1.
      int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
      // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
      // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
      // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
      // handle all the padding from 100x100 (the actual QR) up to 200x160.
      int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
      // In the example above, left padding is (200 - 100) / 2 = 50 and top padding is (160 - 100)
      // / 2 = 30.
      int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

      // The matrix starts with all bits unset, so only dark modules need writing.
      BitMatrix output = new BitMatrix(outputWidth, outputHeight);

      for (int matrixY = 0, outputY = topPadding; matrixY < matrixHeight; matrixY++, outputY += multiple) {
          // Write the contents of this row of the barcode
          for (int matrixX = 0, outputX = leftPadding; matrixX < matrixWidth; matrixX++, outputX += multiple) {
              // Only cells equal to 1 are drawn; every other value stays unset.
              if (matrix.get(matrixX, matrixY) == 1) {
                  output.setRegion(outputX, outputY, multiple, multiple);
              }
          }
      }
      return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(
      String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
      throws WriterException {

    // A null contents throws NullPointerException here instead of this message.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.QR_CODE) {
      throw new IllegalArgumentException(
          "Can only encode QR_CODE, but got " + format);
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
          "Requested dimensions are too small: " + width + 'x' + height);
    }

    // Defaults used when the hints leave them out: level L and a 4-module quiet zone.
    ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
    int quietZone = 4;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // The hint is read through toString, so an enum value or its name both work. An unknown
        // name makes valueOf throw IllegalArgumentException.
        errorCorrectionLevel =
            ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // A margin that isn't a whole number throws NumberFormatException.
        quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
    }

    QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
    return renderQrCode(code, width, height, quietZone);
  }
}
