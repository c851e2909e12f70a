/*
 * Sends TelemetryData to a remote telemetry service. The static ClientApi pairs the name
 * "ClientTelemetry.API" with a TelemetryClientBuilder that opens TelemetryService connections.
 * sendTelemetryData wraps the data in a TelemetryDataRequest and submits it through BaseClient,
 * returning that Task.
 */
package telemetry;

import api.ApiSettings;
import api.BaseClient;
import api.ClientApi;

import apicall.RequestBuilder;

import client.TelemetryOptions;

import tasks.Task;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

import ipc.TelemetryFeatures;

public final class TelemetryClient extends BaseClient {
    public static final ClientApi telemetryApi;

    static {
        ClientApi.ClientKey clientKey = new ClientApi.ClientKey();
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        telemetryApi = new ClientApi("ClientTelemetry.API", telemetryClientBuilder, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions telemetryOptions) {
        super(context, telemetryApi, telemetryOptions, ApiSettings.DEFAULT);
    }

    public final Task sendTelemetryData(TelemetryData telemetryData) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.enabled = true;
        requestBuilder.method = 0;
        // Declares TelemetryFeatures.FEATURE as the feature this request needs.
        requestBuilder.features = new Feature[]{TelemetryFeatures.FEATURE};
        // This overwrites the true set above, so build() sees enabled as false.
        requestBuilder.enabled = false;
        requestBuilder.remoteCall = new TelemetryDataRequest(telemetryData);
        return submit(2, requestBuilder.build());
    }
}
