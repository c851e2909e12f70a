/*
 * Models one piece of content as either HTML text or an image URL. Each block compares and hashes
 * by its single field, so blocks behave as values in sets, maps and list diffs.
 */
package app.share.ui

sealed class ContentBlock {
    class TextBlock(val html: String) : ContentBlock() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A TextBlock never equals an ImageBlock, even when both hold the same string, because
            // the type check fails first.
            if (other !is TextBlock) return false
            return html == other.html
        }

        override fun hashCode(): Int {
            return html.hashCode()
        }

        override fun toString(): String {
            return "Text(html=$html)"
        }
    }

    class ImageBlock(val url: String) : ContentBlock() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageBlock) return false
            return url == other.url
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "Image(url=$url)"
        }
    }
}
