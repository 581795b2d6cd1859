// Stand-in for Huawei HMS Scan Kit (not served by any registry), written for this project: only the members the app calls.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes codes in a picture, here with ZXing: QR codes only when the options ask for
 * HmsScan.QRCODE_SCAN_TYPE alone, every ZXing format otherwise.
 */
public class ScanUtil {
    private static final String TAG = "ScanUtil";

    /**
     * The codes found in bitmap: one HmsScan, or an empty array when none is found.
     */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return new HmsScan[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        boolean qrOnly = options != null && options.mode == HmsScan.QRCODE_SCAN_TYPE;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (qrOnly) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        if (options == null || options.photoMode) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        Reader reader = qrOnly ? new QRCodeReader() : new MultiFormatReader();
        Result result = decode(reader, new BinaryBitmap(new HybridBinarizer(source)), hints);
        if (result == null) {
            result = decode(reader, new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
        }
        if (result == null) {
            return new HmsScan[0];
        }
        return new HmsScan[]{new HmsScan(result.getText())};
    }

    private static Result decode(Reader reader, BinaryBitmap bitmap, Map<DecodeHintType, Object> hints) {
        try {
            return reader.decode(bitmap, hints);
        } catch (ReaderException e) {
            return null;
        } catch (RuntimeException e) {
            Log.w(TAG, "decode failed", e);
            return null;
        } finally {
            reader.reset();
        }
    }
}
