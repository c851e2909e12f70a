// Stand-in for ML Kit's recognizer options type (ML Kit is not served by any registry reached here).
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
