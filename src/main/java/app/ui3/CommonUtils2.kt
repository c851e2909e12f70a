/*
 * Small helpers for building strings, making single-entry maps and request records, passing flags
 * to the composer, logging exceptions and releasing resources. Most StringBuilder helpers append
 * in argument order. They return either nothing or the builder's whole contents, so text already
 * in the builder is included. closeQuietly picks its action from the runtime type of its argument.
 */
package app.ui3

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import android.util.Log
import app.builder.RecordBuilder
import app.check.ValueChecks
import app.compose.layout.EncoderConfig
import app.compose.layout.ValueEncoder
import app.record.Record
import app.request.RequestBuilder
import app.request.RequestEncoder
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s5_2
import com.umeng.commonsdk.debug.UMLogUtils
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

fun appendWithInt(builder: StringBuilder, s: String, s2: String, i: Int, s3: String) {
    builder.append(s)
    builder.append(s2)
    builder.append(i)
    builder.append(s3)
}

fun appendFourStrings(builder: StringBuilder, s: String, s2: String, s3: String, s4: String) {
    builder.append(s)
    builder.append(s2)
    builder.append(s3)
    builder.append(s4)
}

fun unmodifiableCopy(map: HashMap<*, *>) {
    val copy = HashMap(map)
    Collections.unmodifiableMap(copy)
}

/**
 * Sets code on a new RequestBuilder, attaches its build() result to builder and returns
 * builder.build(). requestWithValueAlt does the same through RequestBuilderAlt.
 */
fun requestWithValue(code: Int, builder: RecordBuilder): Record {
    val request = RequestBuilder()
    request.code = code
    builder.setRequest(request.build())
    return builder.build()
}

/**
 * Adds i2 and i3 to the value returned by s5_2.b(i), and Int addition wraps on overflow.
 * sumOfHashAndThree adds one more value the same way.
 */
fun sumOfHashAndTwo(i: Int, i2: Int, i3: Int): Int {
    return s5_2.b(i) + i2 + i3
}

fun sumOfHashAndThree(i: Int, i2: Int, i3: Int, i4: Int): Int {
    return s5_2.b(i) + i2 + i3 + i4
}

fun createEncoderConfig(map: HashMap<*, *>): EncoderConfig {
    val copy = HashMap(map)
    Collections.unmodifiableMap(copy)
    return EncoderConfig()
}

fun createRequestBuilder(map: HashMap<*, *>): RequestBuilder {
    val copy = HashMap(map)
    Collections.unmodifiableMap(copy)
    return RequestBuilder()
}

fun wrapColor(l: Long, local: app.compose.runtime.S_2): app.compose.runtime.J0_2 {
    return local.c(w0.A_2(l))
}

fun concatIntString(i: Int, s: String): String {
    return "$i$s"
}

fun concatThreeStrings(s: String, s2: String, s3: String): String {
    return s + s2 + s3
}

/**
 * The result holds everything in builder, not only the new pieces. With "x" already present, a
 * call with 7 and ';' returns "x7;".
 */
fun appendIntCharToString(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i).append(c)
    return builder.toString()
}

fun appendUrl(builder: StringBuilder, s: String): String {
    builder.append(UMLogUtils.makeUrl(s))
    return builder.toString()
}

fun appendTwoAndGet(builder: StringBuilder, s: String, s2: String): String {
    builder.append(s).append(s2)
    return builder.toString()
}

fun appendFourAndGet(builder: StringBuilder, s: String, s2: String, s3: String, s4: String): String {
    builder.append(s)
    builder.append(s2)
    builder.append(s3)
    builder.append(s4)
    return builder.toString()
}

fun newBuilderOf(s: String): StringBuilder {
    return StringBuilder().apply { append(s) }
}

/**
 * The int is appended fourth, after s3, not in parameter order. buildMixed("a", 1, "b", "c", "d")
 * yields "abc1d".
 */
fun buildMixed(s: String, i: Int, s2: String, s3: String, s4: String): StringBuilder {
    return StringBuilder(s).append(s2).append(s3).append(i).append(s4)
}

fun buildFour(s: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
    return StringBuilder(s).append(s2).append(s3).append(s4).append(s5)
}

/**
 * Each map helper returns a new mutable map with exactly one entry.
 */
fun singletonMap(c: Class<*>, encoder: ValueEncoder): HashMap<Class<*>, ValueEncoder> {
    val map = HashMap<Class<*>, ValueEncoder>()
    map[c] = encoder
    return map
}

fun singletonMapOf(c: Class<*>, encoder: RequestEncoder): HashMap<Class<*>, RequestEncoder> {
    val map = HashMap<Class<*>, RequestEncoder>()
    map[c] = encoder
    return map
}

fun singleEntryLinkedMap(s: String, s2: String): LinkedHashMap<String, String> {
    val map = LinkedHashMap<String, String>()
    map[s] = s2
    return map
}

/**
 * Builds a property reference from the owner class, name, signature and flags, and passes it
 * through Reflection.mutableProperty1.
 */
fun mutablePropertyOf(c: Class<*>, s: String, s2: String, i: Int): KMutableProperty1<*, *> {
    return Reflection.mutableProperty1(
        MutablePropertyReference1Impl(c, s, s2, i)
    )
}

fun requestWithValueAlt(code: Int, builder: RecordBuilder): Record {
    val request = RequestBuilderAlt()
    request.code = code
    builder.setRequest(request.build())
    return builder.build()
}

/**
 * Each value goes to ValueChecks.verify in argument order. If one call throws, the later ones do
 * not run.
 */
fun consumeFiveInts(i: Int, i2: Int, i3: Int, i4: Int, i5: Int) {
    ValueChecks.verify(i)
    ValueChecks.verify(i2)
    ValueChecks.verify(i3)
    ValueChecks.verify(i4)
    ValueChecks.verify(i5)
}

/**
 * Calls composer.q once per flag, in argument order.
 */
fun consumeThreeBooleans(composer: androidx.compose.runtime.a_2, z: Boolean, z2: Boolean, z3: Boolean) {
    composer.q(z)
    composer.q(z2)
    composer.q(z3)
}

fun consumeFourBooleans(composer: androidx.compose.runtime.a_2, z: Boolean, z2: Boolean, z3: Boolean, z4: Boolean) {
    composer.q(z)
    composer.q(z2)
    composer.q(z3)
    composer.q(z4)
}

/**
 * Null matches none of the type checks and ends in IllegalArgumentException, as does any type not
 * listed here.
 */
fun closeQuietly(closeable: AutoCloseable?) {
    if (closeable is AutoCloseable) {
        closeable.close()
        return
    }
    if (closeable is ExecutorService) {
        val service: ExecutorService = closeable
        // The common ForkJoinPool is left running. Any other executor that has not yet terminated
        // is shut down and awaited in one-day waits.
        if (service !== ForkJoinPool.commonPool()) {
            var terminated = service.isTerminated
            if (!terminated) {
                service.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            service.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                // Restore the interrupt flag swallowed while waiting
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        return
    }
    if (closeable is TypedArray) {
        closeable.recycle()
        return
    }
    if (closeable !is MediaMetadataRetriever) {
        throw IllegalArgumentException()
    }
    closeable.release()
}

/**
 * The message is s followed by the exception's toString(), and it is logged through
 * android.util.Log.e under the tag s2.
 */
fun logException(e: Exception, s: String, s2: String) {
    Log.e(s2, StringBuilder(s).append(e).toString())
}

/**
 * Appends e.message, which is written as "null" when absent, and logs the builder's contents under
 * tag s through the imported SDK Log.
 */
fun logExceptionWithBuilder(e: Exception, builder: StringBuilder, s: String) {
    builder.append(e.message)
    com.tencent.mm.opensdk.utils.Log.e(s, builder.toString())
}

fun appendFieldsFour(builder: StringBuilder, i: Int, s: String, s2: String, s3: String) {
    builder.append(i)
    builder.append(s)
    builder.append(s2)
    builder.append(s3)
}
