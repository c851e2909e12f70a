/*
 * Builds a full-screen editor with a name field, an icon list and a save control, and draws it in
 * one of two visual styles chosen by isCategoryMode. All state is held by the caller: the text
 * field writes nameText on every keystroke, iconState and errorState go to iconItems, and both
 * save controls call saveCategory with nameText, errorState, initialName and nameState. The
 * focusRequester is attached to whichever text field is shown. The caller must request focus only
 * after this composition has attached it, or Compose throws.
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.CategoryRepository

/**
 * iconState is never read here and is only passed on to iconItems. nameState is only passed on to
 * saveCategory.
 */
@Composable
internal fun ChainSettingsContent(
    paddingValues: PaddingValues,
    isCategoryMode: Boolean,
    focusRequester: FocusRequester,
    initialName: String,
    nameState: CategoryRepository,
    nameText: MutableState<String>,
    iconState: MutableState<String>,
    errorState: MutableState<String>
) {
    // The icon list below is weighted, so it takes the leftover height and pushes the save control
    // to the bottom. The background is a fixed color in category mode and the theme background
    // otherwise.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(
                if (isCategoryMode) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background,
                RectangleShape
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Category mode shows a heading above an image-backed field. The other mode shows a
        // standard labelled field.
        if (isCategoryMode) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = "分类名称",
                    color = Color(0xFF3D3D3D),
                    fontSize = 15.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The Box stacks its children in order, so the image is drawn behind the text
                // field. The 3dp offset moves it slightly below the field's text.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(2131230994),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = 3.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    // The transparent container and indicator colors hide the field's own
                    // background and underline, so the image behind it acts as the field's
                    // decoration. The raw text is stored untrimmed and without a length limit,
                    // leaving any checks to saveCategory.
                    TextField(
                        value = nameText.value,
                        onValueChange = {
                            nameText.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        placeholder = CategoryEditorTexts.categoryNamePlaceholder,
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                }
            }
        } else {
            // The same nameText and focusRequester are used as in category mode, so switching
            // modes keeps the typed text.
            TextField(
                value = nameText.value,
                onValueChange = {
                    nameText.value = it
                },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                label = CategoryEditorTexts.nameLabel,
                placeholder = CategoryEditorTexts.namePlaceholder,
                singleLine = true
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The section header is a short accent bar followed by a title that is weighted to take
        // the rest of the row.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The divider is 4dp thick and 15dp tall in the primary color, so it reads as a small
            // vertical marker.
            VerticalDivider(
                modifier = Modifier
                    .height(15.dp)
                    .padding(horizontal = 4.dp),
                thickness = 4.dp,
                color = MaterialTheme.colorScheme.primary
            )
            Text(
                text = "选择图标",
                modifier = Modifier.weight(1.0f),
                fontSize = 15.sp
            )
        }
        // The modifier order matters here. The first 16dp padding is an outer margin, the
        // background then fills the inset area, and the second 16dp padding insets the items
        // inside that panel. weight(1f) lets the list take all the height its fixed-size siblings
        // leave free.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1.0f)
                .padding(16.dp)
                .background(MaterialTheme.colorScheme.onPrimary, RectangleShape)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // iconItems gets the caller's iconState and errorState, so a selection or error made
            // there is visible to the caller and to saveCategory.
            iconItems(iconState, errorState)
        }
        // Both branches call saveCategory with the same four arguments, so saving behaves the same
        // in either mode and only the look differs. The custom control spans 60% of the width and
        // the button 80%.
        if (isCategoryMode) {
            // clickable is the last modifier, so the whole padded 54dp-high area is not the tap
            // target. Only the sized box inside the padding is.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.6f)
                    .clickable {
                        saveCategory(nameText, errorState, initialName, nameState)
                    },
                contentAlignment = Alignment.Center
            ) {
                // FillBounds stretches the image to the box's exact 54dp height and 60% width,
                // ignoring its aspect ratio.
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The -2dp offset lifts the label slightly above the box's center.
                Text(
                    text = "保存",
                    modifier = Modifier.offset(y = (-2).dp),
                    color = Color(0xFF3D3D3D),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            Button(
                onClick = {
                    saveCategory(nameText, errorState, initialName, nameState)
                },
                modifier = Modifier
                    .padding(16.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.8f),
                content = CategoryEditorTexts.saveButtonContent
            )
        }
    }
}
