/*
 * Converts between file paths and ParsedUrl values. fromFilePath wraps a raw path as a file: URL,
 * and toPathString splits a ParsedUrl's path on '/' and rejoins it with the separator the
 * ParsedUrl carries. parseFileUrl splits a URL string into scheme, authority, path, query and
 * fragment in one scan. It then percent-decodes each part with percentDecode through one shared
 * byte buffer.
 */
package app.ui3

import app.image.ParsedUrl
import okio.Path

fun fromFilePath(path: String?): ParsedUrl {
    val separator = Path.DIRECTORY_SEPARATOR
    // The path is appended as is, with no percent-encoding, so a null path gives just "file:";
    // authority, query and fragment stay null.
    val originalUrl = buildString { append("file"); append(':'); if (path != null) append(path) }
    return ParsedUrl(originalUrl, separator, "file", null, path, null, null)
}

fun ParsedUrl.toPathString(): String? {
    val segments = pathSegments()
    val separator = this.separator
    // Segments are empty when path is null, empty or only slashes (e.g. "/"), so returning null
    // here keeps the path!! below from ever seeing null.
    if (segments.isEmpty()) return null
    val path = this.path!!
    val prefix = if (path.startsWith(separator)) separator else ""
    // Empty segments from repeated or trailing slashes are dropped: "/a//b/" with separator "/"
    // becomes "/a/b".
    return segments.joinToString(prefix = prefix, separator = separator)
}

private fun ParsedUrl.pathSegments(): List<String> {
    val path = this.path ?: return emptyList()
    val result = mutableListOf<String>()
    var beginIndex = -1
    // beginIndex starts at -1 so the pre-increment gives 0; after each segment it is set to the
    // slash, and the next increment steps past that slash.
    while (++beginIndex < path.length) {
        var slashIndex = path.indexOf('/', beginIndex)
        if (slashIndex == -1) slashIndex = path.length
        val segment = path.substring(beginIndex, slashIndex)
        if (segment.isNotEmpty()) result.add(segment)
        beginIndex = slashIndex
    }
    return result
}

/**
 * Decodes %XX escapes into raw bytes in out, copies every other char as its UTF-8 bytes, then
 * reads out back as UTF-8. An escape needs three chars, so it can only start before limit - 2;
 * reaching firstPercent with no escape seen returns the input string itself. Example: "a%20b"
 * copies 'a', writes byte 0x20 at i = 1, copies 'b' at i = 4 and returns "a b".
 */
private fun percentDecode(encoded: String, out: ByteArray): String {
    val limit = encoded.length
    val firstPercent = (limit - 2).coerceAtLeast(0)
    var i = 0; var j = 0
    var escaped = false
    while (true) {
        if (i >= firstPercent) {
            // Nothing was decoded so far: the input is returned unchanged
            if (!escaped) return encoded
            if (i >= limit) return String(out, 0, j, Charsets.UTF_8)
        } else if (encoded[i] == '%') {
            // A '%' not followed by two chars that parse as a base-16 Int falls through and is
            // copied literally.
            val byteValue = encoded.substring(i + 1, i + 3).toIntOrNull(16)
            if (byteValue != null) {
                out[j++] = byteValue.toByte()
                escaped = true
                i += 3
                continue
            }
        }
        // A high surrogate is encoded together with the next char, so a supplementary character
        // becomes one UTF-8 sequence rather than a lone surrogate.
        val end = if (encoded[i].isHighSurrogate() && i + 1 < limit) i + 2 else i + 1
        val bytes = encoded.substring(i, end).toByteArray(Charsets.UTF_8)
        bytes.copyInto(out, j); j += bytes.size; i = end
    }
}

private fun parseFileUrl(originalFileUrl: String): ParsedUrl {
    val separator = Path.DIRECTORY_SEPARATOR
    // Separators are rewritten to '/' before scanning, so the url stored in the result is the
    // rewritten string.
    val url = if (separator != "/") originalFileUrl.replace(separator, "/") else originalFileUrl

    var isPathOnly = true
    var colonIndex = -1
    var slashIndex = -1
    var questionIndex = -1
    var hashIndex = -1
    var firstColonIndex = -1

    var index = 0
    while (index < url.length) {
        when (url[index]) {
            '#' -> if (hashIndex == -1) hashIndex = index + 1
            '/' -> if (slashIndex == -1 && questionIndex == -1 && hashIndex == -1) {
                // With no scheme seen, the path begins at index 0, so "a/b" keeps its first
                // segment.
                slashIndex = if (colonIndex == -1) 0 else index
                isPathOnly = false
            }
            ':' -> if (isPathOnly && questionIndex == -1 && hashIndex == -1) {
                // A ':' followed by "//" ends the scheme, and the authority starts three chars
                // later; the test reads originalFileUrl, so separators rewritten to '/' don't
                // count as those slashes.
                if (index + 2 < originalFileUrl.length &&
                    originalFileUrl[index + 1] == '/' && originalFileUrl[index + 2] == '/'
                ) {
                    colonIndex = index + 3
                    isPathOnly = false
                    firstColonIndex = index
                    index += 2 // skip both slashes together with this loop's increment.
                } else if (url == originalFileUrl) {
                    slashIndex = index + 1
                    isPathOnly = false
                    firstColonIndex = index
                    index = slashIndex
                    colonIndex = index
                }
            }
            '?' -> if (questionIndex == -1 && hashIndex == -1) questionIndex = index + 1
        }
        index++
    }

    // hashIndex and questionIndex point one past their marker, so subtracting one gives the end of
    // the part before it.
    val afterQuery = minOf(if (hashIndex == -1) Int.MAX_VALUE else hashIndex - 1, url.length)
    val afterPath = minOf(if (questionIndex == -1) Int.MAX_VALUE else questionIndex - 1, afterQuery)

    val scheme = colonIndex.takeIf { it != -1 }?.let { url.substring(0, firstColonIndex) }
    val authority = colonIndex.takeIf { it != -1 }?.let {
        url.substring(colonIndex, minOf(if (slashIndex != -1) slashIndex else Int.MAX_VALUE, afterPath))
    }
    val path = slashIndex.takeIf { it != -1 }?.let { url.substring(slashIndex, afterPath) }
    val query = questionIndex.takeIf { it != -1 }?.let { url.substring(questionIndex, afterQuery) }
    val fragment = hashIndex.takeIf { it != -1 }?.let { url.substring(hashIndex, url.length) }

    // One buffer sized for the longest part serves all five decodes, since each percentDecode call
    // builds its String before the next call reuses the bytes.
    val tempSize = listOf(scheme, authority, path, query, fragment).maxOf { it?.length ?: 0 }
    // Each char is written as at most three UTF-8 bytes and each escape as one byte, so three
    // bytes per char are enough.
    val bufferArray = ByteArray(tempSize * 3)
    return ParsedUrl(
        url,
        separator,
        scheme?.let { percentDecode(it, bufferArray) },
        authority?.let { percentDecode(it, bufferArray) },
        path?.let { percentDecode(it, bufferArray) },
        query?.let { percentDecode(it, bufferArray) },
        fragment?.let { percentDecode(it, bufferArray) },
    )
}
