/*
 * Abstract read side of a model event record, with newBuilder returning a BudgetCollector already
 * filled with defaults.
 */
package app.ui3;

import com.google.mlkit.common.sdkinternal.ModelType;

public abstract class ModelEventDetails {
    /**
     * Presets model name "NA", both booleans false, UNKNOWN type, NO_ERROR, UNKNOWN_STATUS and
     * zero attempts. Flag bits 1, 2 and 4 are set as the download-finished, first-used and
     * attempt-count groups are filled.
     */
    public static BudgetCollector newBuilder() {
        BudgetCollector m = new BudgetCollector();
        m.modelName = "NA";
        m.downloadFinished = false;
        m.flags = (byte) (m.flags | 1);
        m.firstUsed = false;
        m.flags = (byte) (m.flags | 2);
        ModelType modelType = ModelType.UNKNOWN;
        if (modelType != null) {
            m.modelType = modelType;
            m.errorCode = RetryPolicy.NO_ERROR;
            m.downloadStatus = Backoff.UNKNOWN_STATUS;
            m.attemptCount = 0;
            m.flags = (byte) (m.flags | 4);
            return m;
        }
        throw new NullPointerException("Null modelType");
    }

    public abstract int getAttemptCount();

    public abstract ModelType getModelType();

    public abstract RetryPolicy getErrorCode();

    public abstract Backoff getDownloadStatus();

    public abstract String getModelName();

    public abstract boolean isDownloadFinished();

    public abstract boolean isFirstUsed();
}
