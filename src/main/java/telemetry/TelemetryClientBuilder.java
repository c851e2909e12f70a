/*
 * Supplies the factory the telemetry ClientApi uses to open connections: buildClient casts the
 * options object to TelemetryOptions and constructs a TelemetryService from the context, looper,
 * settings and both holders.
 */
package telemetry;

import apicall.ApiClientHolder;

import client.ClientSettings;
import client.TelemetryOptions;

import api.ClientApi;
import api.ConnectionLogger;

import android.content.Context;
import android.os.Looper;

public final class TelemetryClientBuilder extends ClientApi.ClientBuilder {
    @Override
    public final ConnectionLogger buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ApiClientHolder apiClientHolder, ApiClientHolder apiClientHolder2) {
        // Options of any other type throw ClassCastException here.
        return new TelemetryService(context, looper, clientSettings, (TelemetryOptions) obj, apiClientHolder, apiClientHolder2);
    }
}
