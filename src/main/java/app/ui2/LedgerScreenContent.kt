/*
 * Draws a ledger form in Compose with a name field, a type header, a scrollable type list and a
 * save control. The editing flag switches between two looks. One is an image-backed name field and
 * image button on a fixed background. The other is standard Material fields with an ActionButton.
 * Name, type and amount live in caller-owned MutableStates. The text field, the type list and the
 * save handler all share these states, so saving sees whatever the user last typed or picked.
 */
package app.ui2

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ledger.LedgerTypeListContent
import app.ui3.ActionButton

class LedgerScreenContent(
   private val editing: Boolean,
   private val focusRequester: FocusRequester,
   private val viewModel: j3.I_2,
   private val nameState: MutableState<String>,
   private val typeState: MutableState<String>,
   private val amountState: MutableState<String>,
) {
      @Composable
      operator fun invoke(paddingValues: PaddingValues) {
    // Editing mode uses a fixed ARGB color instead of the theme background, so it does not follow
    // the theme.
    val bgColor = if ( editing ) Color(4294900457L) else MaterialTheme.colorScheme.background
    // SpaceBetween and the weighted list below keep the save control at the bottom edge.
    Column(
     modifier = Modifier
           .padding(paddingValues )
         .fillMaxSize()
            .background(bgColor),
         verticalArrangement = Arrangement.SpaceBetween,
         horizontalAlignment = Alignment.CenterHorizontally
   ) {
         Spacer(modifier = Modifier.height( 16.dp ) )
         // Only one name field is composed at a time, so requesting focus through focusRequester
         // reaches the name field in either mode.
         if (  editing  ) {
         Column(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
             ) {
                 Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
                     ) {
                     VerticalDivider(
                         modifier = Modifier.height(15.dp).padding(horizontal = 4.dp),
                         thickness = 4.dp,
                         color = MaterialTheme.colorScheme.primary)
                     Text("账本名称", fontSize = 15.sp)
                 }
                 Spacer(modifier = Modifier.height(8.dp))
                 // Box draws children in order, so the image sits behind the field. The
                 // transparent container and indicator colors let the image show through as the
                 // field's frame.
                 Box(modifier = Modifier.fillMaxWidth()
                     ) {
                     Image(
                         painter = painterResource(2131230994),
                         contentDescription = null,
                         modifier = Modifier.fillMaxWidth(),
                         contentScale = ContentScale.FillWidth)
                     TextField(
                         value = nameState.value,
                         onValueChange = { nameState.value = it },
                         modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                         placeholder = DialogLambdas.editingNamePlaceholder,
                         singleLine = true,
                         colors = TextFieldDefaults.colors(
                             focusedContainerColor = Color.Transparent,
                             unfocusedContainerColor = Color.Transparent,
                             focusedIndicatorColor = Color.Transparent,
                             unfocusedIndicatorColor = Color.Transparent))
                 }
                 
             }
         } else {
                 // This field keeps default Material colors, adds a label and is padded on all
                 // sides.
                 TextField(
                     value = nameState.value,
                     onValueChange = { nameState.value = it },
                     modifier = Modifier.padding(16.dp).fillMaxWidth().focusRequester(focusRequester),
                     label = DialogLambdas.nameLabel,
                     placeholder = DialogLambdas.namePlaceholder,
                     singleLine = true)
         }
         Spacer(modifier = Modifier.height( 16.dp ) )
         Row(  modifier = Modifier.padding( horizontal = 16.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically ) {
             VerticalDivider(
                 modifier = Modifier.height(15.dp).padding(horizontal = 4.dp),
                 thickness = 4.dp,
                 color = MaterialTheme.colorScheme.primary)
             Text("账本类型", fontSize = 15.sp)
         }
         // weight(1f) gives the list all height the other children leave. The content is
         // remembered without keys, so it keeps the states it first received even if later calls
         // pass different ones.
         LazyColumn(
             modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
             verticalArrangement = Arrangement.spacedBy(16.dp),
             content = remember { LedgerTypeListContent(typeState, amountState, 9) })
         if (  editing  ) {
             // This hand-built button stretches its image with FillBounds to fill the 54 dp by 80
             // percent box, and centers the label on top.
             Box(
                 modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f)
                     .clickable(onClick = remember(viewModel) { ScreenEventHandler(amountState, nameState, viewModel, 0) }),
                 contentAlignment = Alignment.Center
             ) {
                 Image(
                     painter = painterResource(2131230993),
                     contentDescription = null,
                     modifier = Modifier.fillMaxSize(),
                     contentScale = ContentScale.FillBounds)
                 Text("保存账本", color = Color(4282203453L), fontSize = 15.sp, fontWeight = FontWeight.Bold
              )
             }
         } else {
             // The button matches the image button's padding and size, so the save control sits in
             // the same place in both modes.
             ActionButton(
                 onClick = remember(viewModel) { ScreenEventHandler(amountState, nameState, viewModel, 1) },
                 modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f),
                 content = DialogLambdas.saveButtonContent)
         }
    }
     
     }
}
