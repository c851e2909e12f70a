/*
 * Draws a full-width row with a label on the left and, on the right, a circular avatar followed by
 * a small "more" image. The avatar is loaded asynchronously through Coil's AsyncImage. When
 * avatarUrl is null, the placeholder string is passed to AsyncImage as the model unchanged.
 * Otherwise the value is wrapped in an image request for a data URI, so the image is decoded from
 * inline data rather than fetched over the network.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valnoto.monkeyai.R

@Composable
fun ColumnScope.AvatarCard(
    avatarUrl: String?,
    placeholder: String
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("头像", color = Color(0xFF3D3D3D), fontSize = 14.sp)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar arrives as base64-encoded JPEG data
            val model = if (avatarUrl == null) {
                placeholder
            } else {
                // The request is built with the Context of the current composition, which is why
                // this value is computed inside the composable instead of being passed in
                // ready-made.
                ImageRequest.Builder(LocalContext.current).data("data:image/jpeg;base64,$avatarUrl").build()
            }

            AsyncImage(
                model = model,
                contentDescription = "头像",
                modifier = Modifier.size(56.dp).clip(CircleShape).background(Color(0xFFF5F5F5))
            )

            Spacer(Modifier.width(8.dp))
            val moreImage = painterResource(R.drawable.drawable_v_more_l)
            Image(
                painter = moreImage,
                contentDescription = "更多",
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
