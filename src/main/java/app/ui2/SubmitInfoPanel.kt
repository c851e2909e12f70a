/*
 * Shows a contact form with name, phone and remark fields and a submit control. The three text
 * values live in MutableStates owned by the caller, so this composable only reads and writes them.
 * Pressing the submit control passes the given context to the callback, which handles the
 * submission. The enabled flag only switches the look, choosing a cream background with an image
 * button or the theme background with a standard Material button.
 */
package app.ui2

import android.content.Context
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Button

@Composable
fun SubmitInfo(paddingValues: PaddingValues, enabled: Boolean, context: Context, callback: (Context) -> Unit, nameState: MutableState<String>, phoneState: MutableState<String>, remarkState: MutableState<String>) {
        // When enabled the panel uses a fixed cream background; otherwise it follows the theme's
        // background color.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(if (enabled) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // All three fields share one modifier, so each gets the same 16dp padding and full
            // width.
            val fieldModifier = Modifier.padding(16.dp).fillMaxWidth()

            // Every keystroke writes straight into the caller's state, which triggers
            // recomposition with the new value.
            OutlinedTextField(
                value = nameState.value,
                onValueChange = { nameState.value = it },
                modifier = fieldModifier,
                label = { Text("姓名") },
            )

            // The Number keyboard type only sets which soft keyboard appears. The field does not
            // filter or check what is entered, so pasted non-digit text is still accepted.
            OutlinedTextField(
                value = phoneState.value,
                onValueChange = { phoneState.value = it },
                modifier = fieldModifier,
                label = { Text("手机号") },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            )

            OutlinedTextField(
                value = remarkState.value,
                onValueChange = { remarkState.value = it },
                modifier = fieldModifier,
                label = { Text("备注") },
            )

            // Both branches call callback(context) on click, so enabled changes how the control
            // looks but not whether submitting works.
            if (enabled) {
                // Image-backed submit button
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 36.dp)
                        .fillMaxWidth(0.8f)
                        .height(54.dp)
                        .clickable { callback(context) },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(id = 2131230993),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                    // The label is declared after the Image in the Box, so it is drawn on top of
                    // the image, centered.
                    Text(
                        text = "提交信息",
                        color = Color(0xFF3D3D3D),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                // This fallback button uses the same padding, 80% width and 54dp height as the
                // image variant, so the layout stays the same in both cases.
                Button(
                    onClick = { callback(context) },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 36.dp)
                        .fillMaxWidth(0.8f)
                        .height(54.dp),
                ) {
                    Text("提交信息")
                }
            }
        }
    }
