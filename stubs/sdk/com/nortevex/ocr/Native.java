// Stand-in for the JNI bridge of the native OCR engine (com.nortevex.ocr, PaddleOCR-style det/cls/rec models):
// its .so library is not served by any registry. It answers as a device that cannot read: the engine loads
// only when the model files it is given exist, and recognition finds no text.
package com.nortevex.ocr;

import android.graphics.Bitmap;
import java.io.File;

public final class Native {
    /** One recognised text region: its text, score and the four corner points. */
    public static final class NativeResult {
        public final String text;
        public final float score;
        public final int[][] points;

        public NativeResult(String text, float score, int[][] points) {
            this.text = text;
            this.score = score;
            this.points = points;
        }
    }

    public boolean initNative(String detModelPath, String clsModelPath, String recModelPath, String configPath, String labelPath) {
        for (String p : new String[] {detModelPath, clsModelPath, recModelPath, configPath, labelPath}) {
            if (p == null || !new File(p).isFile()) return false;
        }
        return true;
    }

    public NativeResult[] recognizeNative(Bitmap bitmap) {
        return new NativeResult[0];
    }

    public void releaseNative() {
    }
}
