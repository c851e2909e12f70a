/*
 * Shows one string in a Compose layout chosen by an integer code, with each code fixing size,
 * color, padding, scrolling or surrounding text. The string and code are set once in the
 * constructor, and calling the instance from a composable emits the matching UI. Some codes share
 * a style, and any code outside 0 to 15 goes to HTML rendering.
 */
package accounting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.share.ViewActionLambda
import app.share.ui.HtmlContent

/**
 * WalletContentRenderer -- 按 type 选择对应样式渲染 text 的组件
 */

class WalletContentRenderer(
    val text: String,
    val type: Int,
) {
    /**
     * As a composable operator, an instance is called like a function, for example
     * WalletContentRenderer(s, 2)(), and only from within composition.
     */
    @Composable
    operator fun invoke() {
    // Any code not listed below, including negative values, takes the else branch.
    when(type) {
        0 -> {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text,
                    fontSize = 24.sp,
                    color = Color.Black
                )
            }
        }
        1 -> {
            Text(text)
        }
        2 -> {
            // Content taller than 360dp stops growing and scrolls inside the column instead.
            Column(
                modifier = Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState())
            ) {
                Text(text, fontSize = 14.sp)
            }
        }
        3 -> {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                fontSize = 12.sp,
                color = Color.White
            )
        }
        // Codes 4, 5 and 6 render identically, as default-size gray text.
        4, 5, 6 -> {
            Text(
                text = text,
                color = Color.Gray
            )
        }
        7 -> {
            Text(
                text = text,
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
        8 -> {
            // remember keyed on text keeps the same factory value across recompositions and makes
            // a new one only when text changes.
            AndroidView(
                factory = remember(text) { ViewActionLambda(text, 0) },
                modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp).verticalScroll(rememberScrollState())
            )
        }
        9 -> {
            Text(
                text = text,
                fontSize = 11.sp,
                color = Color.White,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
        10 -> {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty string still shows the label, followed by the unbound placeholder,
                // while softWrap false and maxLines 1 keep the label to a single line.
                Text(
                    text = "链上地址：${text.ifEmpty { "未绑定" }}",
                    fontSize = 11.sp,
                    color = Color.Black,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
        // These codes give the same plain default Text as code 1.
        11, 14, 15 -> {
            Text(text)
        }
        12 -> {
            Text(
                text = if (text.isEmpty()) "创建定时记账" else "修改定时记账"
            )
        }
        13 -> {
            Text(
                text = text,
                fontSize = 14.sp,
                color = Color(0xFF666666),
                lineHeight = 22.sp
            )
        }
        else -> {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // Every unmatched code passes the raw string to HtmlContent.renderHtml inside a
                // 16dp padded column.
                HtmlContent.renderHtml(text)
            }
        }
    }
    }
}
