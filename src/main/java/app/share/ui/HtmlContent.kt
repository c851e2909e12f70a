/*
 * Renders an HTML string as a vertical column of text and image blocks. renderHtml cuts the string
 * at each tag matched by imgPattern: the stretches between tags become text blocks drawn by
 * renderText in an Android TextView, and each tag's src becomes an image drawn by renderImage.
 * Tapping an image stores its URL in a state value, and renderHtml then calls showImagePreview
 * until onDismiss clears that value. The split is remembered per html string, so it reruns only
 * when the input changes.
 */
package app.share.ui

import app.share.showImagePreview
import app.ui3.themeColors
import android.text.Html
import android.text.Spanned
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage

/**
 * Group 1 captures the src value, quoted with single or double quotes, with any attributes before
 * or after it and matching in any letter case; for example <IMG class=a SRC='x.png'/> yields
 * x.png.
 */
val imgPattern = Regex("<img\\b[^>]*\\bsrc\\s*=\\s*['\"]([^'\"]+)['\"][^>]*/?>", RegexOption.IGNORE_CASE)

@Composable
fun renderHtml(
    html: String,
    modifier: Modifier = Modifier
) {
    val colors = themeColors()
    // Split the HTML into text parts and <img> sources, in document order
    val blocks = remember(html) {
        // Blank input gives no blocks, so the Column below draws nothing.
        if (html.isBlank()) {
            emptyList<ContentBlock>()
        } else {
            buildList<ContentBlock> {
                var lastIndex = 0
                imgPattern.findAll(html).forEach { match ->
                    val textBlock = html.substring(lastIndex, match.range.first).trim()
                    if (textBlock.isNotBlank()) {
                        add(ContentBlock.TextBlock(textBlock))
                    }
                    // A src that is only spaces adds no image, but the tag is still skipped
                    // because lastIndex moves past it below.
                    val imgUrl = match.groupValues[1].trim()
                    if (imgUrl.isNotBlank()) {
                        add(ContentBlock.ImageBlock(imgUrl))
                    }
                    // range.last is inclusive, so +1 points just past the tag; for "a<img
                    // src='x'>b" the blocks are Text(a), Image(x), Text(b).
                    lastIndex = match.range.last + 1
                }
                // This is the text after the last tag, or the whole string when no tag matched.
                val remain = html.substring(lastIndex).trim()
                if (remain.isNotBlank()) {
                    add(ContentBlock.TextBlock(remain))
                }
            }
        }
    }

    // 渲染图片预览状态
    val previewImageUrl = remember { mutableStateOf<String?>(null) }
    // Reading the state into a local lets the null check smart-cast it, and the read makes this
    // composable recompose when a preview opens or closes.
    val currentPreviewImageUrl = previewImageUrl.value
    if (currentPreviewImageUrl != null) {
        showImagePreview(
            currentPreviewImageUrl,
            onDismiss = {
                previewImageUrl.value = null
            }
        )
    }

    Column(modifier = modifier.fillMaxWidth()) {
        // Every block except the last is followed by an 8dp spacer, so N blocks get N-1 gaps.
        blocks.forEachIndexed { index, block ->
            val isLast = index == blocks.lastIndex
            when (block) {
                is ContentBlock.TextBlock -> {
                    // TextView takes a packed colour Int, so the theme colour is converted with
                    // toArgb.
                    renderText(block.html, colors.sub.toArgb())
                    if (!isLast) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }

                is ContentBlock.ImageBlock -> {
                    renderImage(block.url) {
                        previewImageUrl.value = block.url
                    }
                    if (!isLast) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun renderText(html: String, textColor: Int) {
    val text = remember(html) {
        // Compact mode separates block elements with single line breaks; trimming removes the
        // leading and trailing whitespace that such tags leave.
        val spanned: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        spanned.trim()
    }
    // Text that is empty after parsing, such as "<p></p>", creates no view at all.
    if (text.isBlank()) return
    AndroidView(
        factory = { viewContext ->
            TextView(viewContext).apply {
                // The colour is applied when the view is created, and again by update.
                setTextColor(textColor)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            view.setTextColor(textColor)
            view.text = text
        }
    )
}

@Composable
fun renderImage(url: String, onClick: () -> Unit) {
    // Starts at 4:3 and follows the loaded image's size
    val aspectRatio = remember(url) { mutableFloatStateOf(1.3333334f) }
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio.floatValue)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop,
        onSuccess = { state ->
            val size = state.painter.intrinsicSize
            if (size.width > 0f && size.height > 0f) {
                // Writing the state recomposes with the real shape, so a 1600x900 image gets
                // 1.777…; an unknown or zero size fails the check and keeps the current ratio.
                aspectRatio.floatValue = size.width / size.height
            }
        }
    )
}
