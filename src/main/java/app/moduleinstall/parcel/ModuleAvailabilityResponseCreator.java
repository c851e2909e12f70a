/*
 * Rebuilds a ModuleAvailabilityResponse from a Parcel. ParcelHelper.readHeader returns a position
 * that serves as the loop's end bound. The loop reads one field header at a time until that
 * position: id 1 is the availability flag, id 2 is the result code, and every other id is skipped.
 * A field that is absent keeps false or 0, and finishHeader runs before construction.
 */
package app.moduleinstall.parcel;

import app.ui3.ParcelHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int headerStart = ParcelHelper.readHeader(parcel);
        int resultCode = 0;
        boolean isAvailable = false;
        while (parcel.dataPosition() < headerStart) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; example: a header
            // of 0x00040002 gives id 2.
            switch ((char) header) {
                case 1:
                    isAvailable = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 2:
                    resultCode = ParcelHelper.readInt(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, headerStart);
        return new ModuleAvailabilityResponse(isAvailable, resultCode);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleAvailabilityResponse[size];
    }
}
