/*
 * Gathers per-app logging context for ML model downloads and dispatches download events. The
 * constructor records the package name, app version and module version, and starts background
 * tasks for the model id and the SDK instance id. createLogContext combines these with a system
 * language list computed once into a ModelInfo. The two log methods build a ModelEventDetailsValue
 * and queue a ModelDownloadTask on the worker executor, which calls back into createLogContext and
 * the logger.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;

import app.async.PendingValue;
import app.label.TextLabelHolder;
import app.module.ModuleVersionResolver;
import build.version.LocaleSequence;
import build.version.LocaleSource;

import com.google.android.gms.internal.mlkit_common.zzse;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.HashMap;

public final class ModelManager {
    /**
     * Lookup used by the constructor: when it holds the model name, the mapped string is resolved
     * to a module version.
     */
    public static final KeyEventState optionalModules = KeyEventState.of(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    /**
     * Shared by all instances and filled lazily under the class lock; once set it is never
     * rebuilt, so later system locale changes are not reflected.
     */
    public static LoadRecordsBlock languageCache;
    public final String appVersion;
    public final ModelEventLogger logger;
    public final String modelName;
    public final PendingValue modelIdTask;
    public final PendingValue instanceIdTask;
    public final String packageName;
    public final int moduleVersion;
    public final SharedPrefManager sharedPrefManager;

    public ModelManager(Context context, SharedPrefManager sharedPrefManager, ModelEventLogger logger, String modelName) {
        new HashMap();
        new HashMap();
        this.packageName = context.getPackageName();
        this.appVersion = CommonUtils.getAppVersion(context);
        this.sharedPrefManager = sharedPrefManager;
        this.logger = logger;
        LibraryInit.initialize();
        this.modelName = modelName;
        // Both ids are fetched on the ML task executor; readers check isPresent and fall back
        // instead of blocking.
        this.modelIdTask = MLTaskExecutor.getInstance().scheduleCallable(new zzse(this));
        this.instanceIdTask = MLTaskExecutor.getInstance().scheduleCallable(sharedPrefManager::getMlSdkInstanceId);
        KeyEventState keyEventState = optionalModules;
        // A model name without an entry gets -1.
        this.moduleVersion = keyEventState.containsKey(modelName) ? ModuleVersionResolver.resolve(context, (String) keyEventState.get(modelName), false) : -1;
    }

    public final ModelInfo createLogContext(String str, String str2) {
        LoadRecordsBlock languageList;
        ModelInfo clearcutLogSource = new ModelInfo();
        clearcutLogSource.packageName = this.packageName;
        clearcutLogSource.appVersion = this.appVersion;
        // The class lock ensures the list is built once even when several tasks create contexts at
        // the same time.
        synchronized (ModelManager.class) {
            if (languageCache == null) {
                LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                LocaleSequence localeSequence = new LocaleSequence(new LocaleSource(locales));
                BillingRunnable builder = new BillingRunnable();
                // Locales are turned into language tags in the system's order.
                for (int i = 0; i < localeSequence.size(); i++) {
                    builder.add(CommonUtils.languageTagFromLocale(localeSequence.get(i)));
                }
                languageCache = builder.build();
            }
            languageList = languageCache;
        }
        clearcutLogSource.languages = languageList;
        clearcutLogSource.enabled = Boolean.TRUE;
        clearcutLogSource.modelName = str;
        clearcutLogSource.modelId = str2;
        PendingValue pending = this.instanceIdTask;
        // If the background read has not finished, the instance id is read directly from
        // SharedPrefManager.
        clearcutLogSource.instanceId = pending.isPresent() ? (String) pending.get() : this.sharedPrefManager.getMlSdkInstanceId();
        clearcutLogSource.limit = 10;
        clearcutLogSource.moduleVersion = this.moduleVersion;
        return clearcutLogSource;
    }

    /**
     * Starts from the builder defaults, marks the download unfinished, takes the type from the
     * model, and records FAILED, DOWNLOAD_FAILED and the given attempt count. A null model type
     * throws NullPointerException before anything is queued.
     */
    public final void logDownloadFailure(TextLabelHolder downloadTarget, RemoteModel remoteModel, int attemptCount) {
        BudgetCollector m = ModelEventDetails.newBuilder();
        m.downloadFinished = false;
        m.flags = (byte) (m.flags | 1);
        ModelType modelType = remoteModel.getModelType();
        if (modelType != null) {
            m.modelType = modelType;
            m.downloadStatus = Backoff.FAILED;
            m.errorCode = RetryPolicy.DOWNLOAD_FAILED;
            m.attemptCount = attemptCount;
            m.flags = (byte) (m.flags | 4);
            ModelEventDetailsValue build = m.build();
            MLTaskExecutor.workerThreadExecutor().execute(new ModelDownloadTask(this, downloadTarget, build, remoteModel));
            return;
        }
        throw new NullPointerException("Null modelType");
    }

    /**
     * The attempt count keeps the builder's 0, and the error code and status come from the caller.
     * A null modelType throws NullPointerException, and otherwise the event is logged
     * asynchronously on the worker thread.
     */
    public final void logDownloadEvent(TextLabelHolder downloadTarget, RemoteModel remoteModel, RetryPolicy retryPolicy, boolean downloadFinished, ModelType modelType, Backoff backoff) {
        BudgetCollector m = ModelEventDetails.newBuilder();
        m.downloadFinished = downloadFinished;
        m.flags = (byte) (m.flags | 1);
        if (modelType != null) {
            m.modelType = modelType;
            m.errorCode = retryPolicy;
            m.downloadStatus = backoff;
            ModelEventDetailsValue build = m.build();
            MLTaskExecutor.workerThreadExecutor().execute(new ModelDownloadTask(this, downloadTarget, build, remoteModel));
            return;
        }
        throw new NullPointerException("Null modelType");
    }
}
