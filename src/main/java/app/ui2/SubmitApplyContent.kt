/*
 * Renders the submit-application screen as a form card over a submit control, styled by the skin
 * id in the given AppSkin. Form field text flows through the remark and amount MutableState
 * objects, which SubmitApplyForm receives and the caller keeps. Submitting never sends anything
 * itself: it only flips showConfirmDialog to true, which the caller is expected to observe to show
 * a confirmation. Only the skin id "cartoon" gets the outlined card and an image-backed button;
 * every other id gets a plain Material Button with identical submit behaviour.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.state.AppSkin

/**
 * 提交申请页内容：表单卡片 + 提交按钮
 * 卡通皮肤用描边卡片和图片按钮，其他皮肤用普通按钮
 */
@Composable
fun SubmitApplyContent(
    config: AppSkin,
    remark: MutableState<String>,
    amount: MutableState<String>,
    showConfirmDialog: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    // The skin id is compared as an exact string, so an id such as "Cartoon" or "cartoon " falls
    // through to the plain-button branch.
    val skinId = config.id
    // The Scaffold insets in paddingValues are applied before fillMaxSize, and the extra 16dp is
    // applied inside them as a content margin.
    Column(
        modifier = Modifier.padding(paddingValues).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In the cartoon skin the border uses the same 16dp rounded shape as the card, so the
        // outline follows the card's corners rather than drawing a square frame.
        ElevatedCard(
            modifier = if (skinId == "cartoon") {
                Modifier.border(2.dp, Color.Black, RoundedCornerShape(16.dp))
            } else {
                Modifier
            },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            // The form edits remark and amount in place; only amount is checked later when
            // submitting.
            SubmitApplyForm(remark, amount)
        }
        Spacer(Modifier.height(16.dp))
        // Both branches build the same submit guard and differ only in how the tap target is
        // drawn.
        if (skinId == "cartoon") {
            // The lambda is remembered without keys and reads amount.value when tapped, so it sees
            // the latest text: "  " leaves the dialog closed, while "12" sets showConfirmDialog to
            // true.
            val onSubmit = remember { { if (amount.value.isNotBlank()) showConfirmDialog.value = true } }
            Box(
                modifier = Modifier.padding(horizontal = 60.dp).fillMaxWidth().clickable(onClick = onSubmit),
                contentAlignment = Alignment.Center
            ) {
                // The drawable is stretched to the full width with FillWidth, so its height
                // follows its aspect ratio and sets the height of the Box.
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // The label is centered over the image by the Box's contentAlignment; its vertical
                // padding keeps the Box at least label height plus 24dp if the image is shorter.
                Text(
                    "提交申请",
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            // Same blank-amount guard as the cartoon branch, so a blank amount leaves the dialog
            // closed for every skin.
            val onSubmit = remember { { if (amount.value.isNotBlank()) showConfirmDialog.value = true } }
            Button(
                onClick = onSubmit,
                modifier = Modifier.padding(16.dp).height(48.dp).fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            ) {
                Text("提交申请")
            }
        }
    }
}
