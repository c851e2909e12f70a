/*
 * Renders the bill-import form as one scrolling column: a choice of three bill sources, a file
 * slot and an import control. It holds no state of its own. Every selection lives in the
 * MutableState holders the caller passes in, so taps write straight into them and the next
 * recomposition reads them back. File picking is handed to filePickerLauncher, and this code only
 * reads selectedUri and selectedFileName afterwards, so the caller's picker result handler must
 * fill both. Pressing import sets isImporting, launches a coroutine on lifecycleScope that calls
 * ImportUtils.startImport, then clears the flag and shows the formatted result through
 * importMessage.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * useCustomColor switches both the page background and the style of the import control. context
 * and lifecycleScope are used only for the import call. selectedChannel is passed to the import as
 * its decimal string, so channel 2 becomes "2".
 */
@Composable
fun ImportScreenContent(
    innerPadding: PaddingValues,
    useCustomColor: Boolean,
    customColor: Color,
    filePickerLauncher: ActivityResultLauncher<String>,
    context: Context,
    lifecycleScope: CoroutineScope,
    // 渠道：1 微信支付，2 支付宝，3 其他app
    selectedChannel: MutableIntState,
    selectedUri: MutableState<Uri?>,
    selectedFileName: MutableState<String>,
    isImporting: MutableState<Boolean>,
    importMessage: MutableState<String>
) {
    // The background is applied before the padding, so the colour fills the area behind the
    // insets. verticalScroll comes after both paddings, so the insets stay fixed while the content
    // inside them scrolls.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(if (useCustomColor) customColor else MaterialTheme.colorScheme.background)
            .padding(innerPadding)
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 账单渠道选择
        Text(
            "账单来源",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(16.dp))
        // Each source row writes the same value from the card's clickable and from its
        // RadioButton, so a tap on either selects it. The radio's selected flag is computed from
        // the shared int, so one row is checked for values 1 to 3 and none for any other value,
        // such as 0.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .clickable { selectedChannel.intValue = 1 }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "微信支付",
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
            RadioButton(
                selected = selectedChannel.intValue == 1,
                onClick = { selectedChannel.intValue = 1 }
            )
        }
        Spacer(Modifier.height(12.dp))
        // The second row follows the same pattern for value 2.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .clickable { selectedChannel.intValue = 2 }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "支付宝",
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
            RadioButton(
                selected = selectedChannel.intValue == 2,
                onClick = { selectedChannel.intValue = 2 }
            )
        }
        Spacer(Modifier.height(12.dp))
        // The third row follows the same pattern for value 3. Choosing it also makes the picker
        // button taller further down.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .clickable { selectedChannel.intValue = 3 }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "其他app",
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
            RadioButton(
                selected = selectedChannel.intValue == 3,
                onClick = { selectedChannel.intValue = 3 }
            )
        }

        Spacer(Modifier.height(32.dp))
        Text(
            "导入账单",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(16.dp))

        // The slot switches on selectedUri alone: null shows the picker button and any other value
        // shows the summary card. selectedFileName is not checked, so the card can show an empty
        // name while a uri is set.
        if (selectedUri.value == null) {
            Button(
                onClick = { filePickerLauncher.launch("*/*") },
                modifier = Modifier.fillMaxWidth().height(if (selectedChannel.intValue == 3) 140.dp else 120.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                )
            ) {
                Text("请选择文件", fontSize = 16.sp, color = Color(0xFF333333))
            }
        } else {
            // 文件选择成功后的显示
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Color(0xFFF1F8F3), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFF42C86D)
                    )
                    // The spacer has weight 1 against the text column's weight 5. After the icon
                    // and the close button take their fixed widths, the remaining width is split
                    // 1:5 between them.
                    Spacer(Modifier.weight(1f).padding(horizontal = 12.dp))
                    Column(modifier = Modifier.weight(5f)) {
                        Text("已选择文件：", fontSize = 12.sp, color = Color(0xFF666666))
                        Spacer(Modifier.height(4.dp))
                        Text(
                            selectedFileName.value,
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(Modifier.height(4.dp))
                        // The when expression maps the stored number back to the same labels the
                        // rows use. Any value outside 1 to 3 falls to the else label.
                        Text(
                            "渠道：" + when (selectedChannel.intValue) {
                                1 -> "微信支付"
                                2 -> "支付宝"
                                3 -> "其他app"
                                else -> "未知"
                            },
                            fontSize = 12.sp,
                            color = Color(0xFF42C86D)
                        )
                    }
                    // 清除已选择的文件
                    IconButton(
                        onClick = {
                            selectedUri.value = null
                            selectedFileName.value = ""
                        }
                    ) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
        }

        Spacer(Modifier.height(32.dp))

        // 导入按钮
        if (useCustomColor) {
            // hasFile drives both the alpha (1.0 or 0.4) and whether clicks are accepted. The
            // custom control is therefore dimmed and inert until a file is chosen.
            val hasFile = selectedUri.value != null
            Box(
                modifier = Modifier.fillMaxWidth().height(48.dp)
                    .alpha(if (hasFile) 1.0f else 0.4f)
                    .clickable(enabled = hasFile) {
                        // isImporting guards against re-entry: a tap while an import is running
                        // returns early. The flag is set before launch, so a second tap that
                        // arrives before the coroutine starts is also rejected.
                        if (isImporting.value) return@clickable
                        isImporting.value = true
                        lifecycleScope.launch {
                            importMessage.value = "正在导入..."

                            // Channel, uri and file name are read inside the coroutine body, not
                            // in the click handler itself. The click handler returns as soon as
                            // launch is called, whatever startImport takes.
                            val result = ImportUtils.startImport(
                                context = context,
                                channel = selectedChannel.intValue.toString(),
                                fileUri = selectedUri.value as Uri,
                                fileName = selectedFileName.value
                            )

                            // The flag is cleared before the message is replaced, so the control
                            // accepts a new tap from the moment the result text appears.
                            isImporting.value = false
                            importMessage.value = ImportUtils.formatResultMessage(result)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // FillBounds stretches the drawable to the full width and 48 dp height of the Box.
                // The label is drawn over it because Box stacks later children above earlier ones.
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The negative offset moves the label 2 dp above the centre that contentAlignment
                // gives it.
                Text(
                    "确定导入",
                    modifier = Modifier.offset(y = (-2).dp),
                    color = Color(0xFF3D3D3D),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        else{
            // The default style uses the Button's enabled flag instead of the alpha and clickable
            // pair above. Its click body repeats the same import sequence, so any change to one
            // branch has to be copied to the other.
            Button(
                onClick = {
                    if (isImporting.value) return@Button
                    isImporting.value = true
                    lifecycleScope.launch {
                        // This status text stays until startImport returns and formatResultMessage
                        // replaces it.
                        importMessage.value = "正在导入..."

                        val result = ImportUtils.startImport(
                            context = context,
                            channel = selectedChannel.intValue.toString(),
                            fileUri = selectedUri.value as Uri,
                            fileName = selectedFileName.value
                        )

                        isImporting.value = false
                        importMessage.value = ImportUtils.formatResultMessage(result)
                    }
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = selectedUri.value != null,
                shape = RoundedCornerShape(12.dp)
            ) {
                Text("导入账单", style = MaterialTheme.typography.titleMedium, color = Color(0xFFF2B8B5))
            }
        }
    }
}
