/*
 * Rebuilds a ModuleInstallIntentResponse from a Parcel. The loop reads field headers up to the
 * position returned by ParcelHelper.readHeader. Field id 1 is read as a PendingIntent through
 * PendingIntent.CREATOR, and every other id is skipped. With no id 1 field, the response is built
 * with a null PendingIntent.
 */
package app.moduleinstall.parcel;

import app.ui3.ParcelHelper;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int headerStart = ParcelHelper.readHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < headerStart) {
            int header = parcel.readInt();
            // The low 16 bits of the header, taken by the char cast, are the id; only 1 is
            // recognised here.
            if (((char) header) != 1) {
                ParcelHelper.skipUnknownField(parcel, header);
            } else {
                pendingIntent = (PendingIntent) ParcelHelper.readParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        ParcelHelper.finishHeader(parcel, headerStart);
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleInstallIntentResponse[size];
    }
}
