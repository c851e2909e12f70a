package app.ui2

import Z.D1
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/**
 * ## **资源**【编辑】页面内容
 *
 * 包含两个设置卡片和保存按钮。
 */
@Composable
fun EditScreenContent(
    selected: Boolean,
    scrollState: D1,
    listState: D1,
    context: Context,
    title: String,
    viewModel: NavController,
    items: List<Any>,
    hasError: MutableState<Boolean>,
    inputText: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isEnabled: MutableState<Boolean>,
    labels: List<Any>,
    selectedLabel: MutableState<String>,
    nameState: MutableState<String>,
    descriptionState: MutableState<String>,
    priceState: MutableState<String>,
    stockState: MutableState<String>,
    categoryState: MutableState<String>,
    tagState: MutableState<String>,
    paddingValues: PaddingValues
) {

    // selected switches the whole screen's look. It picks a cream background, transparent flat
    // cards and an image-backed button, or a grey background, 4dp elevated cards and a Material
    // Button. The column scrolls with its own remembered state; scrollState and listState only go
    // to EditFormSection.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                if (selected) Color(0xFFFEFAE9) else Color(0xFFF5F5F5),
                RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 第一张设置卡片
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (selected) Color.Transparent else MaterialTheme.colorScheme.onPrimary
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = if (selected) 0.dp else 4.dp
            )
        ) {
            // The same hasError state object is handed to both sections, so both cards share one
            // error flag.
            EditFormSection(items, listState, scrollState, hasError, inputText, isLoading, isEnabled)
        }

        // 第二张设置卡片
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (selected) Color.Transparent else MaterialTheme.colorScheme.onPrimary
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = if (!selected) 4.dp else 0.dp
            )
        ) {
            EditLabelSection(
                labels,
                hasError,
                selectedLabel,
                nameState,
                descriptionState,
                priceState,
                stockState,
                categoryState,
                tagState
            )
        }

        // Both save variants only call popBackStack on viewModel and read none of the form states.
        // Any change to what saving does must be made in both branches.
        if (selected) {

            // 图片背景的保存按钮
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.8f)
                    .clickable(
                        onClick = {
                            // 返回上一级
                            viewModel.popBackStack()
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Box draws children in order, so the image fills the 54dp by 80% width area
                // first. The centered text is then drawn on top of it.
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                // A fixed dark color is set here because this text sits over the image. The Button
                // branch leaves color to the button's own content color.
                Text(
                    text = "保存",
                    color = Color(0xFF3D3D3D),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }else{
            // 按钮区域 - 操作面板按钮
            Button(
                onClick = {
                    // 返回上一级
                    viewModel.popBackStack()
                },
                modifier = Modifier
                    .padding(16.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.8f)
            ) {
                Text(
                    text = "保存"
                )
            }
        }

    }

}
