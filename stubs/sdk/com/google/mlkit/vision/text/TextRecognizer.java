// Stand-in for ML Kit's text recognizer (ML Kit is not served by any registry reached here). It answers as a
// device whose recognition model cannot read: every image gives a completed task with no text.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;

public final class TextRecognizer implements java.io.Closeable {
    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        return Tasks.forResult(new Text("", Collections.emptyList()));
    }

    @Override
    public void close() {
    }
}
