/*
 * Turns an a1.c_2 annotated string into a plain-text ClipData wrapped in s0_2. With no spans the
 * text goes in unchanged. Otherwise the text is copied into a SpannableString, and for each span
 * SpanStyleWriter writes the style fields that are set into a Parcel, each after a tag byte from 1
 * to 12 in fixed ascending order. The bytes are then Base64 encoded into an Annotation over that
 * span's range, and SpanStyleReader decodes the same layout.
 */
package app.text.span;

import Q0.s0_2;

import app.converter.L_2;

import android.content.ClipData;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;

import e1.D_2;
import e1.F_2;

import java.util.List;

import kotlin.ULong;
import kotlin.collections.CollectionsKt;

import l1.C_2;
import l1.y_2;

import m1.v_2;

import w0.A_2;
import w0.m0_2;

public abstract class AnnotatedStringClipData {
    public static final s0_2 toClipData(a1.c_2 annotatedString) {
        List spans = annotatedString.c;
        // A null span list counts as empty, so the plain-text path is taken and no SpannableString
        // is built.
        List list = spans == null ? CollectionsKt.emptyList() : spans;
        CharSequence text = annotatedString.b;
        if (!list.isEmpty()) {
            SpannableString spannableString = new SpannableString(text);
            SpanStyleWriter spanStyleWriter = new SpanStyleWriter();
            if (spans == null) {
                spans = CollectionsKt.emptyList();
            }
            int size = spans.size();
            // Each span style is serialized into a fresh Parcel and attached as a Base64 annotation
            for (int i = 0; i < size; i++) {
                a1.c_2.c_3 range = (a1.c_2.c_3) spans.get(i);
                L_2 source = (L_2) range.a;
                int start = range.b;
                int end = range.c;
                // Recycling the old Parcel and obtaining a new one per span keeps each annotation
                // limited to its own span's fields. The first pass recycles the Parcel the writer
                // created in its constructor.
                spanStyleWriter.parcel.recycle();
                spanStyleWriter.parcel = Parcel.obtain();
                C_2 foreground = source.a;
                long background = source.l;
                long letterSpacing = source.h;
                long fontSize = source.b;
                long color = foreground.b();
                A_2.b.getClass();
                long unspecifiedColor = A_2.k;
                // Tag 1 is the foreground colour as a raw long, written only when it differs from
                // A_2.k. The background colour under tag 10 uses the same test.
                if (!ULong.equals_impl0(color, unspecifiedColor)) {
                    spanStyleWriter.writeByte((byte) 1);
                    long color2 = source.a.b();
                    spanStyleWriter.parcel.writeLong(color2);
                }
                v_2.b.getClass();
                long unspecifiedUnit = v_2.d;
                boolean fontSizeUnspecified = v_2.a(fontSize, unspecifiedUnit);
                int synthesisByte = 2;
                if (!fontSizeUnspecified) {
                    // Font size (tag 2) and letter spacing (tag 7) both go through
                    // writePackedLong, which adds a type byte and then possibly a float.
                    spanStyleWriter.writeByte((byte) 2);
                    spanStyleWriter.writePackedLong(fontSize);
                }
                e1.L_2 fontWeight = source.c;
                if (fontWeight != null) {
                    spanStyleWriter.writeByte((byte) 3);
                    int weight = fontWeight.a;
                    spanStyleWriter.parcel.writeInt(weight);
                }
                D_2 fontStyle = source.d;
                if (fontStyle != null) {
                    int styleValue = fontStyle.a;
                    spanStyleWriter.writeByte((byte) 4);
                    D_2.b.getClass();
                    // The style byte is 1 only when the value is non-zero and equals D_2.c; every
                    // other value, including 0, writes 0.
                    spanStyleWriter.writeByte(styleValue == 0 || styleValue != D_2.c ? (byte) 0 : (byte) 1);
                }
                F_2 fontSynthesis = source.e;
                if (fontSynthesis != null) {
                    int synthesisValue = fontSynthesis.a;
                    spanStyleWriter.writeByte((byte) 5);
                    F_2.b.getClass();
                    // Synthesis mapping: 0 writes 0, F_2.e writes 1, F_2.c writes the initial 2
                    // because no branch assigns it, F_2.d writes 3, and anything else writes 0.
                    if (synthesisValue != 0) {
                        if (synthesisValue == F_2.e) {
                            synthesisByte = 1;
                        } else if (synthesisValue != F_2.c) {
                            if (synthesisValue == F_2.d) {
                                synthesisByte = 3;
                            } else {
                                synthesisByte = 0;
                            }
                        }
                    } else {
                        synthesisByte = 0;
                    }
                    spanStyleWriter.writeByte((byte) synthesisByte);
                }
                String fontFeatureSettings = source.g;
                if (fontFeatureSettings != null) {
                    spanStyleWriter.writeByte((byte) 6);
                    spanStyleWriter.parcel.writeString(fontFeatureSettings);
                }
                if (!v_2.a(letterSpacing, unspecifiedUnit)) {
                    spanStyleWriter.writeByte((byte) 7);
                    spanStyleWriter.writePackedLong(letterSpacing);
                }
                l1.b_2 baselineShift = source.i;
                if (baselineShift != null) {
                    float shift = baselineShift.a;
                    spanStyleWriter.writeByte((byte) 8);
                    // Baseline shift is one float under tag 8. The geometric transform under tag 9
                    // is two floats, field a before field b.
                    spanStyleWriter.writeFloat(shift);
                }
                l1.D_2 geometricTransform = source.j;
                if (geometricTransform != null) {
                    spanStyleWriter.writeByte((byte) 9);
                    spanStyleWriter.writeFloat(geometricTransform.a);
                    spanStyleWriter.writeFloat(geometricTransform.b);
                }
                if (!ULong.equals_impl0(background, unspecifiedColor)) {
                    spanStyleWriter.writeByte((byte) 10);
                    spanStyleWriter.parcel.writeLong(background);
                }
                y_2 textDecoration = source.m;
                if (textDecoration != null) {
                    spanStyleWriter.writeByte((byte) 11);
                    int decorationMask = textDecoration.a;
                    spanStyleWriter.parcel.writeInt(decorationMask);
                }
                m0_2 shadow = source.n;
                if (shadow != null) {
                    spanStyleWriter.writeByte((byte) 12);
                    long shadowColor = shadow.a;
                    spanStyleWriter.parcel.writeLong(shadowColor);
                    long offset = shadow.b;
                    // The shadow colour long comes first. The offset long then holds two float bit
                    // patterns: the high 32 bits are written first and the low 32 bits second, so
                    // a high half of 0x3F800000 becomes 1.0f. Field c follows last.
                    spanStyleWriter.writeFloat(Float.intBitsToFloat((int) (offset >> 32)));
                    spanStyleWriter.writeFloat(Float.intBitsToFloat((int) (offset & 0xffffffffL)));
                    spanStyleWriter.writeFloat(shadow.c);
                }
                // Flag 0 is Base64.DEFAULT, the same flag SpanStyleReader decodes with.
                String encoded = Base64.encodeToString(spanStyleWriter.parcel.marshall(), 0);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the annotation does not grow
                // when text is inserted at its start or end.
                spannableString.setSpan(new Annotation("androidx.compose.text.SpanStyle", encoded), start, end, 33);
            }
            text = spannableString;
        }
        ClipData newPlainText = ClipData.newPlainText("plain text", text);
        return new s0_2(newPlainText);
    }
}
