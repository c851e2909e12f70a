/*
 * Runs one of nine behaviours chosen by caseIndex, casting the four positional Any? arguments to
 * whatever types that case expects, so each caller must place its values in the exact slots the
 * case reads or the cast throws ClassCastException. Cases 0, 1 and 3 copy results into Compose
 * MutableState holders. Cases 4 to 6 clear a loading flag and report a response or exception
 * through showMessage, and cases 4 and 5 also navigate back. Cases 2 and 7 start child coroutines
 * in the receiver scope, and every other index loads Lottie fonts from assets.
 */
package app.bill.ui2

import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import animation.AnimatedProgress
import com.airbnb.lottie.LottieComposition
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.ResponseData
import app.capture.parseDateTime
import app.capture.showMessage
import app.ui.bill.ProgressAnimationCoroutine
import coroutines.SelectionObserverCoroutine
import gestures.GestureObserver
import gestures.GestureObserverCoroutine
import input.InputScope
import navigation.ScreenNavigator
import selection.SelectionObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

    /**
     * Stores the selector and arguments unchecked; no cast happens until run reaches the matching
     * branch.
     */
    class ActionDispatchCoroutine(
        private val caseIndex: Int ,
        private val firstArg: Any?,
        private val secondArg: Any?,
        private val thirdArg: Any?,
        private val fourthArg: Any?) {

     /**
      * As an extension on CoroutineScope, the jobs launched in cases 2 and 7 become children of
      * the caller's scope, and run returns as soon as they are started.
      */
     suspend fun CoroutineScope.run() {
         when (caseIndex) {
             // Generic casts check only the outer type, so a list or state holding the wrong
             // element type passes here and fails later where an element is used.
             0->{ firstArg as List<FilterMenuViewModel.CategoryItem>
                 secondArg as Book
                 thirdArg as MutableState<List<FilterMenuViewModel.CategoryItem>>
                 fourthArg as MutableState<Book?>
                 thirdArg.value = firstArg
                 fourthArg.value = secondArg
             }
             1->{ firstArg as Response<ResponseData>
                 secondArg as String
                 thirdArg as MutableState<String>
                 fourthArg as MutableState<Boolean>
                 // The state is written only for an HTTP success whose body code is 0, but the
                 // loading flag below is cleared on every outcome.
                 if (firstArg.isSuccessful && firstArg.body()?.code == 0) {
                     // A key missing from the map yields an empty string rather than leaving the
                     // previous value.
                     val result = firstArg.body()!!.data as Map<String, String >
                     thirdArg.value = result[secondArg] ?: ""
                 }
                 fourthArg.value = false
             }
             2->{ // 在当前协程域内并发启动两个任务
                 secondArg as InputScope
                 thirdArg as GestureObserver
                 fourthArg as SelectionObserver
                 launch { with(GestureObserverCoroutine(secondArg, thirdArg)) { run() } }
                 launch { with(SelectionObserverCoroutine(secondArg, fourthArg)) { run() } }
             }
             3->{ firstArg as BillDetailData
                 secondArg as MutableState<BillDetailData?>
                 thirdArg as MutableState<String>
                 fourthArg as MutableState<Boolean>
                 secondArg.value = firstArg
                 // billTime is passed to parseDateTime together with this pattern, and the result
                 // is stored as text.
                 thirdArg.value = parseDateTime(firstArg.billTime, "yyyy-MM-dd HH:mm:ss")
                 fourthArg.value=false
             }
             4->{
                 secondArg as MutableState<Boolean>
                 secondArg.value = false
                 firstArg as Context
                 thirdArg as Response<ResponseData>
                 fourthArg as ScreenNavigator
                 // A null body or null body message falls back to the fixed text.
                 val message = thirdArg.body()?.message ?: "政策动态不存在"
                 firstArg.showMessage(message)
                 fourthArg.goBack()
             }
             5->{secondArg as MutableState<Boolean>
                 secondArg.value = false
                 firstArg as Context
                 thirdArg as Exception
                 fourthArg as ScreenNavigator
                 // A null exception message is rendered by the string template as the literal text
                 // null.
                 firstArg.showMessage("加载失败: ${thirdArg.message}")
                 fourthArg.goBack()
             }
             6->{
                 fourthArg as Context
                 secondArg as MutableState<Boolean>
                 firstArg as Response<ResponseData>
                 thirdArg as MutableState<Boolean>
                 secondArg.value = false
                 // There are three outcomes: body code 0 sets the success flag and shows the
                 // success text, any other code shows the server message, and an HTTP failure or
                 // null body shows the HTTP status message.
                 if (firstArg.isSuccessful && firstArg.body() != null) {
                     val data = firstArg.body()!!
                     if (data.code == 0) {
                         thirdArg.value = true
                         fourthArg.showMessage("导入成功！")
                     } else {
                         fourthArg.showMessage(data.message)
                     }
                 } else {
                     fourthArg.showMessage("导入失败: ${firstArg.message()}")
                 }
             }
             7->{
                 secondArg as  AnimatedProgress
                 thirdArg as  AnimatedProgress
                 fourthArg as  AnimatedProgress
                 // The three progress animations run concurrently, each tagged with its own
                 // caseIndex of 1, 2 or 3.
                 launch { with(ProgressAnimationCoroutine(progress = secondArg, caseIndex=1)) { run() } }
                 launch { with(ProgressAnimationCoroutine(progress = thirdArg, caseIndex=2)) { run() } }
                 launch { with(ProgressAnimationCoroutine(progress = fourthArg, caseIndex=3)) { run() } }
            }
             else ->{
                 // 从 assets 加载动画所需字体，并按字体样式设置 Typeface
                 secondArg as Context
                 for (font in (firstArg as LottieComposition).fonts.values) {
                    // Because as binds tighter than +, this is prefix + family + suffix; for
                    // example, "fonts/" + "Roboto" + ".ttf" gives "fonts/Roboto.ttf".
                    val path = thirdArg as String+ font.family +fourthArg as String
                     try {
                         val newTypeFace = Typeface.createFromAsset(secondArg.assets, path)
                         val fontWeight = font.style
                         // Matching is case-sensitive substring search, so a style of "Bold
                         // Italic" maps to BOLD_ITALIC and "Light" maps to NORMAL.
                         val fontStyle = when {
                             fontWeight.contains("Italic") && fontWeight.contains("Bold") -> Typeface.BOLD_ITALIC
                             fontWeight.contains("Italic") -> Typeface.ITALIC
                             fontWeight.contains("Bold") -> Typeface.BOLD
                             else -> Typeface.NORMAL
                         }
                         // A styled variant is derived only when the loaded face does not already
                         // carry the wanted style.
                         font.typeface = if(newTypeFace.style!=fontStyle) Typeface.create(newTypeFace, fontStyle) else newTypeFace
                     } catch (e: Exception) {continue}
                 }
             }
         }
    }
}
