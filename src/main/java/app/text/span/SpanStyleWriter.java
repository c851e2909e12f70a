/*
 * Writer over a public Parcel that AnnotatedStringClipData replaces for each span, so every write
 * goes to whichever Parcel is current. writePackedLong stores a value as one type byte, then its
 * float when the type is non-zero.
 */
package app.text.span;

import android.os.Parcel;

import m1.v_2;
import m1.w_2;
import m1.x_2;

public final class SpanStyleWriter {
    public Parcel parcel;

    public SpanStyleWriter() {
        this.parcel = Parcel.obtain();
    }

    public final void writeByte(byte b) {
        this.parcel.writeByte(b);
    }

    public final void writeFloat(float f) {
        this.parcel.writeFloat(f);
    }

    // Writes a type byte, then the value unless the unit is unspecified
    public final void writePackedLong(long value) {
        long type = v_2.b(value);
        w_2 companion = x_2.b;
        companion.getClass();
        boolean unspecified = x_2.a(type, 0L);
        // Type 0 maps to byte 0, x_2.c to 1 and x_2.d to 2; any other type also falls back to 0.
        int typeByte = 0;
        if (!unspecified) {
            companion.getClass();
            if (x_2.a(type, x_2.c)) {
                typeByte = 1;
            } else {
                companion.getClass();
                if (x_2.a(type, x_2.d)) {
                    typeByte = 2;
                }
            }
        }
        writeByte((byte) typeByte);
        long type2 = v_2.b(value);
        companion.getClass();
        // For type 0 only the single byte is written, which is the case where
        // SpanStyleReader.readSpanColor reads no float.
        if (!x_2.a(type2, 0L)) {
            writeFloat(v_2.c(value));
        }
    }
}
