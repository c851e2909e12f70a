/*
 * Builds the feedback form: a title field, a body field, an image picker list and a submit
 * control. The caller holds all the state (titleState, contentState, images, uploadedIds), and
 * this composable only writes user edits back into it. Removing an image drops its Uri from both
 * images and uploadedIds, so the two stay in step. The showSubmit flag picks a fixed cream
 * background and an image-backed submit area, or the theme background and a standard Button.
 * Either control just calls onSubmit.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import app.ui3.FeedbackList
import com.valnoto.monkeyai.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FeedbackScreenContent(
    showSubmit: Boolean,
    focusRequester: FocusRequester,
    context: Context,
    token: String,
    uploadedIds: MutableMap<Uri, String?>,
    onSubmit: () -> Unit,
    titleState: MutableState<String>,
    contentState: MutableState<String>,
    images: SnapshotStateList<Uri>,
    imagePicker: ManagedActivityResultLauncher<String, List<Uri>>,
    paddingValues: PaddingValues
) {
    // The cream colour applies only when showSubmit is true; otherwise the screen follows the
    // theme background, so it adapts to light or dark themes.
    Column(
        Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(if (showSubmit) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        // The focusRequester is attached only to the title field, so the caller can move focus
        // there once this field has been composed. Requesting focus before composition attaches
        // the modifier fails.
        TextField(
            value = titleState.value, onValueChange = { titleState.value = it },
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester)
        )
        // The body field keeps ImeAction.Default rather than a Done or Next action, so the
        // keyboard's action key is not forced to close the field or move focus.
        TextField(
            value = contentState.value,
            onValueChange = { contentState.value = it },
            Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Default)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label switches on the list size. With three images it reads "已选择 3 张图片", and it
            // falls back to the picker prompt when the list is empty.
            Text(
                text = if (images.isEmpty()) "选择图片" else "已选择 ${images.size} 张图片",
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(10.dp))
            // 显示已选图片
            FeedbackList(
                images,
                onClick = { imagePicker.launch("image/*") },
                onRemove = {
                    images.remove(it)
                    uploadedIds.remove(it)
                },
            )
        }

        // Both branches use the same padding, 54dp height and 80% width, so switching showSubmit
        // changes only the look, not the layout.
        if (showSubmit) {
            Box(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 36.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.8f)
                    .clickable(onClick = onSubmit),
                contentAlignment = Alignment.Center
            ) {
                // Crop scales the button artwork to fill the whole 54dp box; the Text drawn after
                // it sits on top.
                Image(
                    painter = painterResource(id = R.drawable.btn_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp),
                    contentScale = ContentScale.Crop,
                )
                // The label is nudged up by 1dp, presumably to centre it visually on the artwork.
                Text(
                    "提交反馈",
                    Modifier.offset(y = (-1).dp),
                    color = Color(0xFF3D3D3D),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            Button(
                onClick = onSubmit,
                Modifier
                    .padding(horizontal = 16.dp, vertical = 36.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.8f)
            ) {
                Text("提交反馈")
            }
        }
    }
}
