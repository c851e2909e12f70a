/*
 * Carries one TelemetryData to the telemetry service over Binder. accept takes the connected
 * TelemetryService and the result bridge. It writes the interface token and the data into a Parcel
 * and sends transaction code 1 one-way, then completes the bridge with null. Any failure is
 * rethrown unchanged through rethrowUnchecked.
 */
package telemetry;

import apicall.RemoteCall;

import tasks.AndroidBridge;

import android.os.Parcel;

import com.google.android.gms.common.internal.TelemetryData;

import api.ClientApi;

import ipc.ParcelableWriter;
import ipc.TelemetryStub;

public final class TelemetryDataRequest implements RemoteCall {
    public final TelemetryData telemetryData;

    public TelemetryDataRequest(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            TelemetryService telemetryService = (TelemetryService) obj;
            AndroidBridge androidBridge = (AndroidBridge) obj2;
            ClientApi clientApi = TelemetryClient.telemetryApi;
            // The proxy's descriptor becomes the interface token, so it must match the descriptor
            // the service checks.
            TelemetryStub telemetryStub = (TelemetryServiceProxy) telemetryService.getService();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(telemetryStub.descriptor);
            ParcelableWriter.write(obtain, telemetryData);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply is expected and the reply Parcel is
                // null.
                telemetryStub.binder.transact(1, obtain, null, 1);
            } finally {
                // Recycling in finally returns the Parcel to the pool even when transact throws.
                obtain.recycle();
            }
            // Runs only after transact returns; for a one-way call this means the data was handed
            // to Binder, not that the service processed it.
            androidBridge.setResult(null);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Lets checked exceptions from the binder call pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
