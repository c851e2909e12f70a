/*
 * Builds the form for creating a category, either as a themed layout drawn over image assets or as
 * a standard Material layout, depending on isCartoon. The name field writes into the caller's name
 * state, and the icon list writes the chosen icon into selectedIcon. Both save controls call
 * addCategory. addCategory checks those two states and sends one add request. On success it pops
 * the navigation back stack. Otherwise it shows a message.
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.R
import androidx.compose.foundation.lazy.LazyListScope
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import com.valnoto.monkeyai.data.remote.BookLabelRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Name and icon form for a category. The same state objects are bound in both layouts, so edits
 * land directly in the caller's name, iconGroups and selectedIcon.
 */
@Composable
fun CategoryEditorContent(
    isCartoon: Boolean,
    focusRequester: FocusRequester,
    parentId: String?,
    bookId: String,
    bindType: Int,
    navController: NavController,
    name: MutableState<String>,
    iconGroups: MutableState<List<AssetsLabelListData>?>,
    selectedIcon: MutableState<AssetsLabelData?>,
    paddingValues: PaddingValues,
) {
    // SpaceBetween spreads leftover height, but the weighted LazyColumn below takes all of it,
    // which keeps the save control pinned to the bottom edge.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // 输入区域
        if (isCartoon) {
            // In the themed layout the caption sits above the field instead of being a TextField
            // label.
            Column(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
                Text(text = "分类名称", color = Color(0xFF3D3D3D), fontSize = 15.sp)
                Spacer(modifier = Modifier.height(8.dp))
                // The text field is drawn over the background image
                Box(modifier = Modifier.fillMaxWidth()) {
                    // FillWidth scales the artwork to the box width and keeps its aspect ratio, so
                    // the image height follows the screen width. The 3dp offset moves only the
                    // drawing, not the space the layout reserves.
                    Image(
                        painter = painterResource(id = R.drawable.selectgameicon4),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().offset(y = 3.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                    // All container and indicator colours are transparent, so the image behind is
                    // the only visible field background. Only one branch is composed at a time, so
                    // focusRequester is attached to exactly one field.
                    TextField(
                        value = name.value,
                        onValueChange = { name.value = it },
                        modifier = Modifier.fillMaxWidth()
                            .focusRequester(focusRequester),
                        placeholder = { Text(text = "分类名称") },
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    )
                }
            }
        } else {
            // The standard field shows both a floating label and a placeholder.
            TextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.padding(16.dp).fillMaxWidth()
                    .focusRequester(focusRequester),
                label = { Text(text = "分类名称") },
                placeholder = { Text(text = "分类名称") },
                singleLine = true,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 4dp-thick, 15dp-tall divider in the primary colour acts as an accent bar in front
            // of the section title.
            VerticalDivider(
                modifier = Modifier.height(15.dp).padding(horizontal = 4.dp),
                thickness = 4.dp,
                color = MaterialTheme.colorScheme.primary,
            )
            Text(text = "选择分类图标", modifier = Modifier.weight(1f), fontSize = 15.sp)
        }

        // Modifier order matters here: the first padding is the outer margin, the background fills
        // the area inside it, and the second padding insets the icons within that coloured area.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(16.dp)
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            categoryIconItems(iconGroups, selectedIcon)
        }
        if (isCartoon) {
            // The themed save control is a clickable image at 60% width, while the standard button
            // takes 80%.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.6f)
                    .clickable {
                        // Both save controls pass the same arguments, so validation and the
                        // request behave the same in either layout.
                        addCategory(name, parentId, bookId, bindType, selectedIcon, navController)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.savebutton),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
                // The label is raised 2dp from the box centre, relative to the button artwork.
                Text(
                    text = "保存",
                    modifier = Modifier.offset(y = (-2).dp),
                    color = Color(0xFF3D3D3D),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        } else {
            Button(
                onClick = {
                    addCategory(name, parentId, bookId, bindType, selectedIcon, navController)
                },
                modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f),
            ) {
                Text(text = "保存")
            }
        }
    }
}

/** The icon catalogue, one block per group; picking an icon stores it in [selected]. */
private fun LazyListScope.categoryIconItems(
    groups: MutableState<List<AssetsLabelListData>?>,
    selected: MutableState<AssetsLabelData?>,
) {
    // A null group list produces no items. Each group becomes one lazy item that renders its whole
    // block, so rows are not recycled within a group.
    groups.value?.forEach { group ->
        item { LabelListItem(group, selected, 1) }
    }
}

/**
 * bill/addUserLabel with the typed name and the picked icon in book [bookId]; [parentId] (null for a
 * first-level category) makes it a sub-category. Goes back on success; a missing name or icon, or a
 * refusal of the server, is shown as a message.
 */
private fun addCategory(
    name: MutableState<String>,
    parentId: String?,
    bookId: String,
    bindType: Int,
    icon: MutableState<AssetsLabelData?>,
    navController: NavController,
) {
    // The NavController's context is used for every message in this function, including the ones
    // shown after the request returns.
    val context = navController.context
    // Trimming rejects a name made only of spaces and sends the name without surrounding
    // whitespace. For example, "  Food " is sent as "Food".
    val labelName = name.value.trim()
    if (labelName.isEmpty()) {
        context.showMessage("请输入分类名称")
        return
    }
    // The icon is read once into a local, so the request uses the icon picked at tap time even if
    // the selection changes while the request is in flight.
    val picked = icon.value
    if (picked == null) {
        context.showMessage("请选择分类图标")
        return
    }
    // Both checks run synchronously before anything is launched, so an invalid form never reaches
    // the network.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val response = RetrofitManger.billApi.addUserLabel(
                BookLabelRepose(bookId, picked.id, bindType, labelName, parentUserLabelId = parentId ?: "0")
            )
            val body = response.body()
            // All three conditions must hold. For example, an HTTP 200 whose body has code 1 still
            // goes to the failure branch.
            if (response.isSuccessful && body != null && body.code == 0) {
                context.showMessage("添加成功")
                navController.popBackStack()
            } else {
                // The server's message is shown when it is present and non-empty. A null body, a
                // null message or "" falls back to the generic failure text.
                context.showMessage(body?.message?.ifEmpty { null } ?: "添加失败")
            }
        } catch (e: Exception) {
            // Any exception thrown by the call, such as a connection failure, is logged and
            // reported as a network error. The screen stays open.
            Timber.e(e, "addUserLabel error")
            context.showMessage("网络错误，请稍后重试")
        }
    }
}
