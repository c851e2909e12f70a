/*
 * Renders one platform row with the platform name and a subtitle on the left, and an action area
 * on the right chosen by two flags. If featureOpen is false, a grey coming-soon label shows. If
 * featureOpen is true and showUploadAction is false, an unlock-app label shows. If both are true,
 * an upload button shows above an upload-records link. highlighted only changes colours and the
 * outline, no state is held, and every tap is passed to a callback from the caller.
 */
package accounting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.local.PlatformType
import app.data.state.AppSkin

/**
 * The ColumnScope receiver means this can only be called inside a Column's content. The body uses
 * none of that scope's members itself.
 */
@Composable
fun ColumnScope.PlatformUploadCard(
    platform: PlatformType,
    highlighted: Boolean,
    featureOpen: Boolean,
    showUploadAction: Boolean,
    onPlatformClick: (PlatformType) -> Unit,
    dimens: AppSkin,
    onUnlockClick: () -> Unit,
    onUploadClick: (PlatformType) -> Unit,
) {
    // Row measures the unweighted action column first, and the weighted text column gets the rest.
    // For example, a 360dp row less 32dp of padding leaves 328dp, and an 80dp action column leaves
    // about 248dp for the name and subtitle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets long platform names take the free width without pushing the action area
        // off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = platform.displayName,
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
            )

            Spacer(Modifier.height(4.dp))

            // The subtitle appends a fixed suffix, "historical bill upload", to the same
            // displayName, so both lines always name the same platform.
            Text(
                text = platform.displayName + "历史账单上传",
                color = Color.Black.copy(alpha = 0.6f),
                fontSize = 14.sp,
            )
        }

        // Centring lines up narrower children, such as the records link, under the 80dp button.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // featureOpen is checked first, so showUploadAction has no effect while the feature is
            // closed.
            if (featureOpen) {
                if (showUploadAction) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A tap anywhere on the 80x36dp surface calls onUnlockClick with no
                        // argument, unlike the other two callbacks, which receive the platform.
                        // The corner radius comes from the skin's dimension value converted to dp.
                        Surface(
                            modifier = Modifier
                                .width(80.dp)
                                .height(36.dp)
                                .clickable { onUnlockClick() },
                            shape = RoundedCornerShape(dimens.extra.buttonCornerRadius.dp),
                            // Highlighted platforms get a yellow fill with a thin outline
                            color = if (highlighted) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary,
                            border = if (highlighted) BorderStroke(1.dp, Color.Black) else null,
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The text colour is paired with the fill: black on the yellow
                                // highlight, and onPrimary on primary, so the label keeps its
                                // contrast in both states.
                                Text(
                                    text = "上传",
                                    color = if (highlighted) Color.Black else MaterialTheme.colorScheme.onPrimary,
                                    fontSize = 14.sp,
                                )
                            }
                        }
                    }

                    // This leaves only a 2dp gap so the records link reads as part of the upload
                    // button.
                    Spacer(Modifier.height(2.dp))

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The fixed 24dp height and zero content padding shrink the TextButton
                        // below its usual size so it sits tight under the button. The tap forwards
                        // this row's platform.
                        TextButton(
                            onClick = { onUploadClick(platform) },
                            modifier = Modifier.height(24.dp),
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            // In a highlighted row the link turns black to match the yellow button
                            // instead of using the theme colour.
                            Text(
                                text = "上传记录",
                                color = if (highlighted) Color.Black else MaterialTheme.colorScheme.primary,
                                fontSize = 12.sp,
                            )
                        }
                    }
                } else {
                    // This plain clickable label, not a Button, sends the platform to
                    // onPlatformClick. Its 80dp width matches the upload button so the row keeps
                    // the same layout.
                    Text(
                        text = "解锁APP",
                        modifier = Modifier
                            .width(80.dp)
                            .clickable { onPlatformClick(platform) },
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            } else {
                // The placeholder is grey and not clickable. It shares the 80dp width so rows line
                // up whatever their state.
                Text(
                    text = "敬请期待",
                    modifier = Modifier.width(80.dp),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
