// Stand-in for Huawei HMS Scan Kit (not served by any registry), written for this project: only the members the app calls.
package com.huawei.hms.ml.scan;

/**
 * What ScanUtil looks for: mode is the OR of the HmsScan scan type flags (0 means every
 * format), photoMode asks for the slower, more thorough search suited to still pictures.
 */
public class HmsScanAnalyzerOptions {
    public final int mode;
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(int mode, boolean photoMode) {
        this.mode = mode;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int mode;
        private boolean photoMode;

        public Creator() {
        }

        public Creator setHmsScanTypes(int... types) {
            mode = 0;
            if (types != null) {
                for (int type : types) {
                    mode |= type;
                }
            }
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode, photoMode);
        }
    }
}
