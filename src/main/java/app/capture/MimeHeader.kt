package app.capture

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

private val encodedWord = Regex("""=\?([^?]+)\?([BbQq])\?([^?]*)\?=""")

/**
 * Decodes RFC 2047 encoded words (=?charset?B|Q?text?=) in a mail header such as a subject or an
 * attachment name; whitespace between two encoded words is dropped, other text stays as it is.
 */
fun String.decodeMimeHeader(): String =
    encodedWord.replace(replace(Regex("""\?=\s+=\?"""), "?==?")) { m ->
        val (charsetName, encoding, text) = m.destructured
        runCatching {
            val bytes = if (encoding.equals("B", ignoreCase = true)) {
                Base64.decode(text, Base64.DEFAULT)
            } else {
                val out = ByteArrayOutputStream()
                var i = 0
                while (i < text.length) {
                    val c = text[i]
                    when {
                        c == '_' -> out.write(' '.code)
                        c == '=' && i + 2 < text.length -> {
                            out.write(text.substring(i + 1, i + 3).toInt(16)); i += 2
                        }
                        else -> out.write(c.code)
                    }
                    i++
                }
                out.toByteArray()
            }
            String(bytes, Charset.forName(charsetName))
        }.getOrDefault(m.value)
    }
