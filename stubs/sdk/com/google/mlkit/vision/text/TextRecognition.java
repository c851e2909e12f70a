// Stand-in for ML Kit's TextRecognition entry point (ML Kit is not served by any registry reached here).
package com.google.mlkit.vision.text;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer();
    }
}
