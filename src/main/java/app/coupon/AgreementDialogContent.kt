package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.GrowthContentItem

/** Body of the purchase agreement dialog: title, amount due, the rules and "再想想" / "同意并支付". */
@Composable
fun AgreementDialogContent(
    contentPadding: Dp,
    colors: MemberColors,
    title: String,
    displayPrice: String,
    item: GrowthContentItem?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = contentPadding),
        shape = RoundedCornerShape(16.dp),
        color = colors.cardBg
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp, 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, color = colors.primaryText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            Text("应付金额：¥" + displayPrice, color = cartoonPriceColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(highlightColor)
                    .border(1.dp, mutedColor, RoundedCornerShape(12.dp))
                    .padding(14.dp, 12.dp)
            ) {
                showHtmlContent(item?.content ?: "", "\n<p><b>\u4e00\u3001\u670d\u52a1\u8bf4\u660e</b></p>\n<p>1. \u60a8\u5373\u5c06\u8d2d\u4e70\u7684\u662f\u300c\u7334\u54e5\u8bb0\u8d26\u300d\u7ec8\u8eab\u4f1a\u5458\u670d\u52a1\uff0c\u5f00\u901a\u540e\u53ef\u957f\u671f\u4f7f\u7528\u4f1a\u5458\u4e13\u5c5e\u529f\u80fd\uff0c\u5177\u4f53\u6743\u76ca\u4ee5\u8d2d\u4e70\u9875\u53ca App \u5185\u300c\u4f1a\u5458\u4e13\u5c5e\u6743\u76ca\u300d\u8bf4\u660e\u4e3a\u51c6\u3002</p>\n<p>2. \u4f1a\u5458\u4e3a\u865a\u62df\u6570\u5b57\u670d\u52a1\uff0c\u652f\u4ed8\u6210\u529f\u5e76\u7ecf\u7cfb\u7edf\u786e\u8ba4\u540e\u5373\u65f6\u751f\u6548\uff0c\u6743\u76ca\u5c06\u7ed1\u5b9a\u81f3\u5f53\u524d\u767b\u5f55\u8d26\u53f7\u3002</p>\n<p><b>\u4e8c\u3001\u4ef7\u683c\u4e0e\u4f18\u60e0</b></p>\n<p>1. \u5b98\u65b9\u7ec8\u8eab\u4f1a\u5458\u53c2\u8003\u4ef7\u4e3a\u9875\u9762\u5c55\u793a\u7684\u300c\u539f\u4ef7\u300d\uff1b\u5b9e\u9645\u652f\u4ed8\u91d1\u989d\u4ee5\u60a8\u70b9\u51fb\u5f00\u901a\u65f6\u9875\u9762\u663e\u793a\u7684\u5e94\u4ed8\u91d1\u989d\u4e3a\u51c6\u3002</p>\n<p>2. 9.9 \u5143\u7279\u60e0\u6863\u4f4d\u9700\u5148\u6ee1\u8db3\u5e73\u53f0\u6d3b\u52a8\u89c4\u5219\uff08\u6210\u529f\u9080\u8bf7 1 \u540d\u65b0\u7528\u6237\u6ce8\u518c\u767b\u5f55\uff0c\u6216\u9886\u5238\u7b7e\u5230\u8fde\u7eed\u6ee1 14 \u5929\u7b49\uff09\uff0c\u4e14\u670d\u52a1\u7aef\u6821\u9a8c\u901a\u8fc7\u540e\u65b9\u53ef\u4e0b\u5355\uff1b\u9080\u8bf7\u89e3\u9501\u8d44\u683c\u6709\u65f6\u6548\u9650\u5236\uff0c\u8fc7\u671f\u540e\u6062\u590d\u539f\u4ef7\u3002</p>\n<p>3. \u4ef7\u683c\u4e0e\u6d3b\u52a8\u89c4\u5219\u53ef\u80fd\u968f\u8fd0\u8425\u8c03\u6574\uff0c\u4ee5\u4e0b\u5355\u524d\u9875\u9762\u5c55\u793a\u53ca\u63a5\u53e3\u8fd4\u56de\u4e3a\u51c6\u3002</p>\n<p><b>\u4e09\u3001\u652f\u4ed8\u4e0e\u5f00\u901a</b></p>\n<p>1. \u5f53\u524d Android \u7aef\u901a\u8fc7\u652f\u4ed8\u5b9d H5 \u5b8c\u6210\u652f\u4ed8\uff1b\u652f\u4ed8\u5b8c\u6210\u540e\u8bf7\u8010\u5fc3\u7b49\u5f85\uff0c\u7cfb\u7edf\u5c06\u5728\u6570\u79d2\u5185\u786e\u8ba4\u8ba2\u5355\u5e76\u5f00\u901a\u4f1a\u5458\u3002</p>\n<p>2. \u82e5\u60a8\u5df2\u662f\u6c38\u4e45\u4f1a\u5458\uff0c\u65e0\u9700\u91cd\u590d\u8d2d\u4e70\uff1b\u652f\u4ed8\u7ed3\u679c\u4ee5\u300c\u6211\u7684\u4f1a\u5458\u300d\u9875\u53ca\u63a5\u53e3\u72b6\u6001\u4e3a\u51c6\u3002</p>\n<p>3. \u8bf7\u52ff\u5411\u4ed6\u4eba\u6cc4\u9732\u8d26\u53f7\uff1b\u56e0\u8d26\u53f7\u4fdd\u7ba1\u4e0d\u5f53\u5bfc\u81f4\u7684\u635f\u5931\u7531\u60a8\u81ea\u884c\u627f\u62c5\u3002</p>\n<p><b>\u56db\u3001\u9000\u6b3e\u4e0e\u552e\u540e</b></p>\n<p>1. \u4f1a\u5458\u5c5e\u4e8e\u5373\u65f6\u5f00\u901a\u7684\u865a\u62df\u670d\u52a1\uff0c\u9664\u6cd5\u5f8b\u6cd5\u89c4\u53e6\u6709\u89c4\u5b9a\u6216\u5e73\u53f0\u53e6\u6709\u8bf4\u660e\u5916\uff0c\u5f00\u901a\u6210\u529f\u540e\u4e0d\u652f\u6301\u65e0\u7406\u7531\u9000\u6b3e\u3002</p>\n<p>2. \u82e5\u652f\u4ed8\u6210\u529f\u4f46\u957f\u65f6\u95f4\u672a\u5230\u8d26\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u5e76\u63d0\u4f9b\u8ba2\u5355\u53f7\u534f\u52a9\u6838\u67e5\u3002</p>\n<p><b>\u4e94\u3001\u5176\u4ed6</b></p>\n<p>1. \u4f7f\u7528\u672c\u670d\u52a1\u987b\u540c\u65f6\u9075\u5b88\u300a\u7528\u6237\u534f\u8bae\u300b\u300a\u9690\u79c1\u653f\u7b56\u300b\u53ca\u5e73\u53f0\u76f8\u5173\u89c4\u5219\u3002</p>\n<p>2. \u5e73\u53f0\u6709\u6743\u6839\u636e\u4e1a\u52a1\u9700\u8981\u8c03\u6574\u4f1a\u5458\u6743\u76ca\u8303\u56f4\uff0c\u5e76\u5c06\u901a\u8fc7 App \u5185\u8bf4\u660e\u7b49\u65b9\u5f0f\u544a\u77e5\uff1b\u91cd\u5927\u53d8\u66f4\u5c06\u4f9d\u6cd5\u4fdd\u969c\u60a8\u7684\u5408\u6cd5\u6743\u76ca\u3002</p>\n<p>3. \u672c\u534f\u8bae\u672a\u5c3d\u4e8b\u5b9c\uff0c\u4ee5\u5e73\u53f0\u516c\u793a\u53ca\u9002\u7528\u6cd5\u5f8b\u4e3a\u51c6\u3002</p>\n", 296)
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                thinkAgainButton(onDismiss, Modifier.weight(1f))
                Box(modifier = Modifier.weight(1f)) {
                    showActionButton("同意并支付", onConfirm, showIcon = false, fullWidth = true)
                }
            }
        }
    }
}
