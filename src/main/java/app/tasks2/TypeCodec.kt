/*
 * Converts single values for callers that pick the conversion by an integer kind, with each kind
 * handled by one branch of one when. The branches pack two floats into a Long or unpack one,
 * rebuild objects from saved lists, pick sort keys from text blocks, decode MIME encoded words or
 * format bytes as hex. A caller sets the kind once at construction and then invokes the instance
 * per value, and the kind is its only state. Each branch casts its input to the type it expects,
 * so a kind paired with the wrong value type fails with a ClassCastException.
 */
package app.tasks2

import U.J_2
import V4.R3
import app.converter.H_2
import app.converter.L_2
import app.converter.V_2
import app.converter.Z_2
import android.graphics.Rect
import com.google.mlkit.vision.text.Text
import com.valnoto.monkeyai.data.remote.ChannelQuota
import java.nio.charset.Charset
import java.util.Base64
import app.capture.ScreenCaptureManager
import app.capture.decodeQuotedPrintable
import com.nortevex.ocr.OcrEngine
import logging.AppLogger
import l1.D_2
import l1.E_2
import l1.y_2
import w0.A_2
import w0.m0_2
import kotlin.math.floor

/**
 * kind is read on every call to choose the branch, and any kind not listed, including negatives,
 * falls to the final else branch.
 */
class TypeCodec(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val value = value as List<*>
                Unit
            }
            1 -> {
                val value = value as f1.n_2
                Unit
            }
            2 -> {
                val value = value as v0.e_2
                val j = value.a
                // Anything but the packed "unspecified" marker is unpacked into its two floats
                if ((j and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    // The high 32 bits hold the first float and the low 32 bits the second, the
                    // same layout that kind 3 and the final branch produce.
                    s.n_2(
                        Float.fromBits((j shr 32).toInt()),
                        Float.fromBits((value.a and 0xFFFFFFFFL).toInt())
                    )
                } else J_2.a
            }
            3 -> {
                val value = value as s.n_2
                val x = value.a
                val y = value.b
                // The y bits are masked to 32 bits so that sign extension of a negative Int cannot
                // overwrite x in the high half; for example x=1f (0x3F800000) and y=0f give
                // 0x3F80000000000000.
                v0.e_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
            }
            4 -> {
                val value = value as ime.L_2
                Unit
            }
            5 -> {
                val value = value as ChannelQuota
                value.channel
            }
            6 -> {
                val value = value as Exception
                // Rethrows the exception it is given instead of returning a value.
                throw value
            }
            7 -> {
                val value = value as Text.TextBlock
                val boundingBox: Rect? = value.boundingBox
                // A block with no bounding box sorts as if its top were 0.
                boundingBox?.top ?: 0
            }
            8 -> {
                val value = value as Text.TextBlock
                val boundingBox: Rect? = value.boundingBox
                // A missing box again counts as 0, here for the left edge.
                boundingBox?.left ?: 0
            }
            9 -> {
                val value = value as OcrEngine.TextBlock
                // Groups the second centre coordinate into bands 10 density units tall, so blocks
                // close together share a key; with density 2 and a coordinate of 45, floor(45/20)
                // gives 2.
                floor(value.center[1] / (10 * ScreenCaptureManager.density)).toInt()
            }
            10 -> {
                val value = value as OcrEngine.TextBlock
                // Same banding, applied to the first centre coordinate.
                floor(value.center[0] / (10 * ScreenCaptureManager.density)).toInt()
            }
            11 -> {
                val value = value as MatchResult
                // Group 1 is the charset, group 2 the B or Q flag and group 3 the encoded payload.
                val charset = value.groupValues[1].trim()
                val encoding = value.groupValues[2].uppercase()
                val encodedText = value.groupValues[3]
                try {
                    // Any flag other than B or Q returns the whole matched text unchanged straight
                    // out of invoke.
                    val bytes = when (encoding) {
                        "B" -> Base64.getDecoder().decode(encodedText)
                        "Q" -> decodeQuotedPrintable(encodedText)
                        else -> return value.value
                    }
                    bytes.toString(
                        try {
                            // An unknown or malformed charset name falls back to UTF-8 instead of
                            // failing the decode.
                            Charset.forName(charset)
                        } catch (e: Exception) {
                            Charsets.UTF_8
                        }
                    )
                } catch (e: Exception) {
                    // A Base64 or quoted-printable error is logged and the raw encoded word is
                    // kept.
                    AppLogger.logger.error(e, "decodeMimeEncodedWords failed: ${value.value}")
                    value.value
                }
            }
            12, 13, 14 -> {
                // Byte formatting with %02x uses the unsigned value, so -1 gives "ff" and 10 gives
                // "0a".
                val value = value as Byte
                "%02x".format(value)
            }
            // String
            15 -> {
                val value = value as String
                Unit
            }
            16 -> {
                val value = value as a1.b_2
                value !is a1.w_2
            }
            17 -> {
                // Renders b and c as a half-open interval, for example b=2 and c=5 give "[2, 5)".
                val value = value as a1.s_2
                "[${value.b}, ${value.c})"
            }
            18 -> {
                val value = value as List<*>
                val restore = a1.J_2.i.c as Function1<Any, Any?>
                // False or null in a slot means that part is absent; any other value is restored
                // through the shared function. All four slots are read, so the list needs at least
                // four entries.
                val a = value[0].let { if (it == false || it == null) null else restore(it) as L_2 }
                val b = value[1].let { if (it == false || it == null) null else restore(it) as L_2 }
                val c = value[2].let { if (it == false || it == null) null else restore(it) as L_2 }
                val d = value[3].let { if (it == false || it == null) null else restore(it) as L_2 }
                V_2(a, b, c, d)
            }
            19 -> {
                val value = value as List<*>
                val a = value[0] as String
                // Same convention: false or null give a null first argument.
                val b = value[1].let {
                    if (it == false || it == null) null
                    else (a1.J_2.b.c as Function1<Any, Any?>)(it) as List<*>
                }
                a1.c_2(b, a)
            }
            20 -> {
                val value = value as Int
                y_2(value)
            }
            21 -> {
                val value = value as List<*>
                // Any boxed Number is accepted and narrowed to Float.
                val a = (value[0] as Number).toFloat()
                val b = (value[1] as Number).toFloat()
                D_2(a, b)
            }
            22 -> {
                val value = value as List<*>
                val restore = a1.J_2.s.b
                val a = (value[0]?.let { restore.invoke(it) } as m1.v_2?)!!.a
                val b = (value[1]?.let { restore.invoke(it) } as m1.v_2?)!!.a
                E_2(a, b, null)
            }
            23 -> {
                val value = value as Int
                e1.L_2(value)
            }
            24 -> {
                val value = value as Float
                l1.b_2(value)
            }
            25 -> {
                val value = value as List<*>
                val a = value[0] as Int
                val b = value[1] as Int
                Z_2(V4.v_2.a(a, b))
            }
            26 -> {
                val value = value as List<*>
                val a = (value[0]?.let { H_2.a.invoke(it) } as A_2?)!!.a
                val b = (value[1]?.let { a1.J_2.t.b.invoke(it) } as v0.e_2?)!!.a
                val c = value[2] as Float
                m0_2(a, b, c, null)
            }
            // A bare false stands for the value built from m1.v_2.d, and anything else must be a
            // list of a Float and an m1.x_2.
            27 -> if (value == false) {
                m1.v_2(m1.v_2.d)
            } else {
                val value = value as List<*>
                val a = value[0] as Float
                val b = value[1] as m1.x_2
                m1.v_2(R3.c(b.a, a))
            }
            28 -> {
                val value = value as List<*>
                val a = value[0] as String
                val b = value[1].let {
                    if (it == false || it == null) null
                    else (a1.J_2.j.c as Function1<Any, Any?>)(it) as V_2
                }
                a1.l_2.b_2(a, b, null)
            }
            else -> if (value == false) {
                v0.e_2(v0.e_2.d)
            } else {
                val value = value as List<*>
                val a = value[0] as Float
                val b = value[1] as Float
                v0.e_2((a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL))
            }
        }
    }
}
