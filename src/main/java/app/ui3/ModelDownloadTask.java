/*
 * Builds and sends one model download log event on a worker thread. ModelManager creates it with a
 * download target, a ModelEventDetails snapshot and the RemoteModel. run sets the target's
 * ModelDownloadState event type, sets the target's info from ModelManager.createLogContext, fills
 * a RequestConfig from the details and the begin and first-use times kept in SharedPrefManager,
 * then hands the target to the manager's logger.
 */
package app.ui3;

import android.os.SystemClock;

import app.async.PendingValue;
import app.label.TextLabelHolder;
import app.logging.LocaleResolver;
import app.logging.Logger;

import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class ModelDownloadTask implements Runnable {
    public final ModelManager modelManager;
    public final DownloadTarget completionCallback;
    public final ModelEventDetails eventDetails;
    public final RemoteModel remoteModel;

    public ModelDownloadTask(ModelManager modelManager, DownloadTarget downloadTarget, ModelEventDetails modelEventDetails, RemoteModel remoteModel) {
        this.modelManager = modelManager;
        this.completionCallback = downloadTarget;
        this.eventDetails = modelEventDetails;
        this.remoteModel = remoteModel;
    }

    @Override
    public final void run() {
        ModelManager modelManager = this.modelManager;
        ModelEventType eventType = ModelEventType.MODEL_DOWNLOAD;
        DownloadTarget downloadTarget = this.completionCallback;
        // The target must be a TextLabelHolder whose state is a ModelDownloadState, or the casts
        // fail with ClassCastException.
        TextLabelHolder target = (TextLabelHolder) downloadTarget;
        ModelEventDetails modelEventDetails = this.eventDetails;
        ((ModelDownloadState) target.state).eventType = eventType;
        String modelName = modelEventDetails.getModelName();
        PendingValue taskOptional = modelManager.modelIdTask;
        ((TextLabelHolder) downloadTarget).info = modelManager.createLogContext(modelName, taskOptional.isPresent() ? (String) taskOptional.get() : LocaleResolver.defaultResolver.resolve(modelManager.modelName));
        RemoteModel remoteModel = this.remoteModel;
        SharedPrefManager sharedPrefManager = modelManager.sharedPrefManager;
        Logger logger = AccountClickHandler.instance;
        ModelType modelType = modelEventDetails.getModelType();
        String modelHash = remoteModel.getModelHash();
        Text2 text = new Text2();
        ModelEntry entry = new ModelEntry();
        entry.name = remoteModel.getModelNameForBackend();
        entry.spec = ModelSpec.CLOUD;
        // A null model hash becomes an empty path.
        entry.path = modelHash == null ? "" : modelHash;
        // Model type ordinals 2, 4 and 5 map to BASE_TRANSLATE, CUSTOM and BASE_DIGITAL_INK; any
        // other ordinal, such as 0, gives TYPE_UNKNOWN.
        entry.meta = modelType.ordinal() != 2 ? modelType.ordinal() != 4 ? modelType.ordinal() != 5 ? ModelMeta.TYPE_UNKNOWN : ModelMeta.BASE_DIGITAL_INK : ModelMeta.CUSTOM : ModelMeta.BASE_TRANSLATE;
        text.wrapper = new ModelEntryWrapper(entry);
        Header2 header = new Header2(text);
        RequestConfigBuilder clientContext = new RequestConfigBuilder();
        clientContext.policy = modelEventDetails.getErrorCode();
        clientContext.retry = modelEventDetails.getDownloadStatus();
        // The attempt count is widened to long and stored in deadlineMs.
        clientContext.deadlineMs = (long) modelEventDetails.getAttemptCount();
        clientContext.header = header;
        // A recorded begin time of 0 counts as missing: only a warning is logged and timeoutMs is
        // not set. Otherwise a missing first-use time is set to now and stored, so later events
        // report the same span.
        if (modelEventDetails.isFirstUsed()) {
            long modelDownloadBeginTimeMs = sharedPrefManager.getModelDownloadBeginTimeMs(remoteModel);
            if (modelDownloadBeginTimeMs == 0) {
                logger.warn("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
            } else {
                long modelFirstUseTimeMs = sharedPrefManager.getModelFirstUseTimeMs(remoteModel);
                if (modelFirstUseTimeMs == 0) {
                    // elapsedRealtime counts from boot, so the span matches only a begin time
                    // stored on the same clock.
                    modelFirstUseTimeMs = SystemClock.elapsedRealtime();
                    sharedPrefManager.setModelFirstUseTimeMs(remoteModel, modelFirstUseTimeMs);
                }
                // Masking with Long.MAX_VALUE clears the sign bit; e.g. 5000 minus 2000 gives
                // 3000, while a difference of -1 becomes Long.MAX_VALUE.
                clientContext.timeoutMs = (modelFirstUseTimeMs - modelDownloadBeginTimeMs) & Long.MAX_VALUE;
            }
        }
        // For finished downloads, the time from the recorded begin to now goes into maxSizeBytes
        // with the same sign masking; a zero begin time only logs a warning.
        if (modelEventDetails.isDownloadFinished()) {
            long modelDownloadBeginTimeMs2 = sharedPrefManager.getModelDownloadBeginTimeMs(remoteModel);
            if (modelDownloadBeginTimeMs2 == 0) {
                logger.warn("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
            } else {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                clientContext.maxSizeBytes = (elapsedRealtime - modelDownloadBeginTimeMs2) & Long.MAX_VALUE;
            }
        }
        RequestConfig clientConfig = new RequestConfig(clientContext);
        ((ModelDownloadState) target.state).requestConfig = clientConfig;
        // Logging comes last, after the event type, info and config have all been set on the
        // target.
        modelManager.logger.log(downloadTarget);
    }
}
