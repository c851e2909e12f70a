/*
 * Rebuilds a ModuleInstallResponse from a Parcel. The loop reads field headers until the end
 * position from ParcelHelper.readHeader: id 1 is the session id, id 2 is the completion flag, and
 * every other id is skipped. Absent fields leave 0 and false, and finishHeader is called before
 * the response is built.
 */
package app.moduleinstall.parcel;

import app.ui3.ParcelHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int headerStart = ParcelHelper.readHeader(parcel);
        int sessionId = 0;
        boolean completed = false;
        while (parcel.dataPosition() < headerStart) {
            int header = parcel.readInt();
            // The id is the header's low 16 bits; note that the ids here map to the session id and
            // the flag in the reverse order from the availability creator.
            switch ((char) header) {
                case 1:
                    sessionId = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    completed = ParcelHelper.readBoolean(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, headerStart);
        return new ModuleInstallResponse(sessionId, completed);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }
}
