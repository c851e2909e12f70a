/*
 * Binds and unbinds Android service connections for callers that supply their own Context and
 * ServiceConnectionListener. Binding first refuses any target package that the package manager
 * reports as stopped. It then chooses between the classic bindService call and an executor-based
 * bind, depending on the API level.
 */
package app.connection;

import app.compat.BindServiceCompat;

import app.service.ServiceConnectionListener;

import app.context.ContextHolderProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker {
    public static volatile ServiceConnectionTracker instance;
    public static final Object lock = new Object();

    public ServiceConnectionTracker() {
    }

    /**
     * Unbinding swallows IllegalArgumentException, IllegalStateException and
     * NoSuchElementException. A connection that was never bound, or is already unbound, therefore
     * returns quietly instead of throwing.
     */
    public final void unbind(Context context, ServiceConnectionListener serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException e) {
        } catch (NoSuchElementException e) {
        }
    }

    public final boolean bind(Context context, String str, Intent intent, ServiceConnectionListener serviceConnection, Executor scheduler) {
        ComponentName component = intent.getComponent();
        // Only intents with an explicit component get the stopped-package check. A package the
        // lookup cannot find also falls through to a normal bind.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((ContextHolderProvider.get(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (scheduler == null) {
            scheduler = null;
        }
        // Below API 29, or when no executor is given, bindService is called with the fixed flags
        // 4225. From API 29 with an executor, the executor is handed to
        // BindServiceCompat.bindWithExecutor instead.
        return (Build.VERSION.SDK_INT < 29 || scheduler == null) ? context.bindService(intent, serviceConnection, 4225) : BindServiceCompat.bindWithExecutor(context, intent, scheduler, serviceConnection);
    }
}
