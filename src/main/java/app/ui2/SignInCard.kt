/*
 * Renders a daily check-in card in Jetpack Compose and picks one of two visual styles from isDark.
 * The card reads several Compose state holders that it is given. Reading them during composition
 * makes the card recompose whenever the holders change. From top to bottom it shows an optional
 * Lottie animation, a number split at its dot, a weekday header, a row of per-day check-in icons,
 * the streak length, and a check-in button that calls signIn with the same holders.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.LottieComposition
import com.valnoto.monkeyai.data.remote.SignInStatus

/**
 * Stores the state holders themselves rather than their values, so each recomposition sees their
 * current contents, and signIn can write to the same objects that this card reads.
 */
class SignInCard(
    private val isDark: Boolean,
    private val showLottie:     MutableState<Boolean>,
    private val lottieComposition: State<LottieComposition?>,
    private val dateText:       MutableState<String>,
    private val signInStatus:   MutableState<SignInStatus?>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // In light mode the three evenly spaced stops give a fade from secondary to primary across
        // the left half and solid primary across the right half. In dark mode no background is set
        // at all.
        val gradientBackground: Modifier = if(isDark){
            Modifier
        }else{
            Modifier.background(Brush.horizontalGradient(listOf(MaterialTheme.colorScheme.secondary, MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primary)))
        }
        Box(modifier = gradientBackground){
            // Box children draw in order, so the animation sits behind the Column that follows it.
            // The progress is handed over as a lambda so the animated value is read only when
            // drawing.
            if(showLottie.value) {
                val lottieProgress by com.airbnb.lottie.compose.animateLottieCompositionAsState(lottieComposition.value)
                com.airbnb.lottie.compose.LottieAnimation(composition = lottieComposition.value,
                    progress = { lottieProgress },
                    modifier = Modifier.height(200.dp))
            }
            Column(modifier =Modifier.padding(16.dp)
                .fillMaxWidth()){
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically){
                    Text(
                        text = "当前猴毛：",
                        color = if(isDark){Color(0xFF000000)}else{MaterialTheme.colorScheme.onPrimary},
                        fontSize = 14.sp
                    )
                    Row(verticalAlignment = Alignment.Bottom){
                        // dateText must contain a dot. For "12.50", "12" is shown large and ".50"
                        // small, bottom-aligned. For "1.2.3" only "1" and ".2" appear, because
                        // only the first two pieces are used.
                        val split=dateText.value.split(".")
                        Text(
                            text = split[0],
                            color = if(isDark){Color(0xFF000000)}else{MaterialTheme.colorScheme.onPrimary},
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 28.sp,
                        )
                        Text(
                            text = ".${split[1]}",
                            color = if(isDark){Color(0xFF000000)}else{MaterialTheme.colorScheme.onPrimary},
                            fontSize = 14.sp,
                            lineHeight = 24.sp,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = if(isDark){Arrangement.spacedBy(4.dp)}else{Arrangement.SpaceBetween}) {
                    // Seven Monday-first weekday labels. Each label takes weight 1f, so the labels
                    // split the row evenly.
                    listOf("一","二","三","四","五","六","日").forEach { dayName ->
                        if(isDark){
                            // The dark style uses orange tabs rounded only on top, spaced 4dp
                            // apart. This matches the spacing and weights of the icon row below,
                            // so each tab sits directly above its day cell.
                            Box(modifier =
                                Modifier.weight(1f)
                                    .background(Color(0xFFFF8C00), RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                                    .padding(vertical = 2.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = dayName,
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }else{
                            // Because every child has weight 1f, the weights take up the whole
                            // width and SpaceBetween has no leftover space to hand out. The
                            // columns therefore come out equal.
                            Text(
                                text = dayName,
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.background,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = if(isDark){Arrangement.spacedBy(4.dp)}else{Arrangement.SpaceBetween}){
                    // These reads assert non-null, so signInStatus must already hold a value
                    // whenever the card is composed.
                    val weekRewards = signInStatus.value!!.weekRewards
                    val weekStatus = signInStatus.value!!.weekStatus
                    // Draws one cell per entry of weekRewards and only uses the index. weekStatus
                    // needs at least as many entries, because it is looked up at the same index.
                    weekRewards.forEachIndexed { index, _ ->
                        val isSigned = weekStatus[index]
                        if(isDark){
                            // The dark cell is a square sized from its weighted width, and the
                            // icon fills 60% of it.
                            Box(
                                modifier = Modifier.weight(1f).aspectRatio(1f)
                                    .background(Color(0xFFFFF4CC), RoundedCornerShape(4.dp)),
                                contentAlignment = Alignment.Center
                            ){
                                // drawable ids: signed / not signed
                                Image(painterResource(if (isSigned) 2131231045 else 2131231047), contentDescription = null,
                                    modifier = Modifier.fillMaxSize(0.6f), contentScale = ContentScale.Fit)
                            }
                        }else{
                            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally){
                                // The light cell is a fixed 30dp circle holding an 18dp-wide icon,
                                // centred in a column of weighted width.
                                Box(
                                    modifier = Modifier.size(30.dp).clip(CircleShape)
                                        .background(MaterialTheme.colorScheme.primaryContainer),
                                    contentAlignment = Alignment.Center
                                ){
                                    // drawable ids: signed / not signed
                                    Image(painterResource(if (isSigned) 2131231084 else 2131231085), contentDescription = null,
                                        modifier = Modifier.width(18.dp))
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The streak text sits on the left and the check-in button on the right.
                Row(modifier =Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically){
                    Row(verticalAlignment = Alignment.CenterVertically){
                        Text(
                            text = "已连续打卡：",
                            color = if(isDark){Color(0xFF000000)}else{MaterialTheme.colorScheme.onPrimary},
                            fontSize = 14.sp
                        )
                        // For continuousDays = 3 this shows "3天".
                        Text(
                            text = "${signInStatus.value?.continuousDays.toString()}天", // 获取连续打卡时间
                            color = if(isDark){Color(0xFF000000)}else{MaterialTheme.colorScheme.onPrimary},
                            fontSize = 14.sp
                        )
                    }
                    // The tint follows todaySigned: green-tinted once checked in, red-tinted
                    // before. The click handler is attached in both cases.
                    Box(modifier =Modifier
                        .background(Color(if (signInStatus.value!!.todaySigned) 0xFFF1F8F3 else 0xFFFFEDED), RoundedCornerShape(16.dp))
                        .clickable(onClick = remember { { signIn(showLottie, signInStatus, dateText) } }),
                        contentAlignment = Alignment.CenterStart){
                        // The icon is shown only before checking in and is aligned to CenterStart.
                        // The 30dp start padding on the text leaves room for the 26dp icon plus a
                        // 4dp gap. After checking in the icon is gone and the padding drops to
                        // 12dp.
                        if (!signInStatus.value!!.todaySigned) {
                            Image(painterResource(2131231084), contentDescription = null, modifier = Modifier.width(26.dp))
                        }
                        val btnText = if (signInStatus.value!!.todaySigned){"已签到"}else{"签到"}
                        val btnPadding = Modifier.padding(start = if (signInStatus.value!!.todaySigned) 12.dp else 30.dp, end = 12.dp)
                        // The text colour changes together with the background: green text after
                        // checking in, red text before.
                        val btnFontColor = if(signInStatus.value!!.todaySigned){
                            Color(0xFF42C86D)
                        }else{
                            Color(0xFFFF8282)}
                        Text(text = btnText, modifier = btnPadding, color = btnFontColor, fontSize = 14.sp)
                    }
                }
            }
        }
    }
}
