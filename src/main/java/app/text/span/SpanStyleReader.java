/*
 * Reads back the Base64 Parcel payload that toClipData builds through SpanStyleWriter. The
 * constructor decodes the whole string into its own Parcel. Each read method then consumes bytes
 * from the current position, so calls must follow the order in which fields were written.
 */
package app.text.span;

import V4.R3;

import android.os.Parcel;
import android.util.Base64;

import kotlin.ULong;

import m1.v_2;
import m1.x_2;

import w0.A_2;
import w0.z_2;

public final class SpanStyleReader {
    public final Parcel parcel = Parcel.obtain();

    public SpanStyleReader(String base64String) {
        byte[] decode = Base64.decode(base64String, 0);
        this.parcel.unmarshall(decode, 0, decode.length);
        // Rewinding to 0 makes the first read start at the first written byte rather than where
        // unmarshall left the position.
        this.parcel.setDataPosition(0);
    }

    public final long readPackedLong() {
        z_2 companion = A_2.b;
        long readLong = this.parcel.readLong();
        // Reads a plain long, the form toClipData uses for colours, and returns it through
        // ULong.constructor_impl.
        return ULong.constructor_impl(readLong);
    }

    // Reads a type byte followed by the value when the unit is specified
    public final long readSpanColor() {
        Parcel parcel = this.parcel;
        byte readByte = parcel.readByte();
        long type;
        if (readByte == 1) {
            x_2.b.getClass();
            type = x_2.c;
        } else if (readByte == 2) {
            x_2.b.getClass();
            type = x_2.d;
        } else {
            x_2.b.getClass();
            type = 0L;
        }
        x_2.b.getClass();
        // Byte 0, or any byte other than 1 or 2, gives type 0. Then v_2.d is returned without
        // reading a float, matching the writer, which adds no float for type 0.
        if (x_2.a(type, 0L)) {
            v_2.b.getClass();
            return v_2.d;
        }
        return R3.c(type, parcel.readFloat());
    }
}
