/*
 * Describes how to bind to the remote client telemetry service. It supplies the service descriptor
 * and start action, the features it offers, and extras for the bind request, and it wraps the
 * returned IBinder in a TelemetryServiceProxy. The TelemetryOptions given by
 * TelemetryClientBuilder are kept so that their apiName can go with the request.
 */
package telemetry;

import apicall.ConnectionCallbacks;
import apicall.ConnectionFailedListener;

import client.ClientSettings;
import client.ServiceClient;
import client.TelemetryOptions;

import ipc.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class TelemetryService extends ServiceClient {
    public final TelemetryOptions options;

    public TelemetryService(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = telemetryOptions;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        IInterface iInterface = null;
        // A null binder yields null rather than a proxy.
        if (iBinder != null) {
            // The same descriptor string goes to the proxy, and TelemetryDataRequest writes the
            // proxy's descriptor as the interface token, so these literals and
            // getServiceDescriptor must stay equal.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // A local TelemetryServiceProxy for this descriptor is used directly; any other
            // result, including null, gets a new proxy around the binder.
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                iInterface = queryLocalInterface;
            } else {
                iInterface = new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
            }
        }
        return iInterface;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.FEATURES;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        Bundle bundle = new Bundle();
        String str = this.options.apiName;
        // With a null apiName the bundle goes out empty; otherwise it carries apiName under the
        // key "api".
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }
}
