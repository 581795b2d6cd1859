// Stand-in for Huawei HMS Scan Kit (not served by any registry), written for this project: only the members the app calls.
package com.huawei.hms.ml.scan;

/**
 * One decoded code.
 */
public class HmsScan {
    /**
     * Scan type flag for QR codes (for HmsScanAnalyzerOptions.Creator.setHmsScanTypes).
     */
    public static final int QRCODE_SCAN_TYPE = 1;

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /**
     * The code's content as decoded.
     */
    public String getOriginalValue() {
        return originalValue;
    }
}
