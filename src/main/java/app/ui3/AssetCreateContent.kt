package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.coupon.MemberAccessGate
import app.ui2.AccountFormContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabelEditTopBar(isCartoon: Boolean, navController: NavHostController) {
    TopAppBar(
        title = { Text("创建资产") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
}

/** A state whose value is the caller's text and whose writes go to the caller's change callback. */
private class ForwardingState(
    private val read: () -> String,
    private val write: (String) -> Unit,
) : MutableState<String> {
    override var value: String
        get() = read()
        set(v) = write(v)

    override fun component1(): String = value

    override fun component2(): (String) -> Unit = write
}

/**
 * The create form of a money account of type labelId in group groupId: the account's name (it
 * starts as the type's name) and its opening balance, saved behind the member gate.
 */
@Composable
fun LabelEditContent(
    isCartoon: Boolean,
    gate: MemberAccessGate,
    groupId: String,
    labelId: String,
    navController: NavHostController,
    name: String,
    onNameChange: (String) -> Unit,
    imageUrl: String,
    onImageUrlChange: (String) -> Unit,
    modifier: Modifier,
) {
    val nameState = ForwardingState({ name }, onNameChange)
    val balanceState = ForwardingState({ imageUrl }, onImageUrlChange)
    Box(modifier = modifier) {
        AccountFormContent(isCartoon, gate, groupId, labelId, navController, nameState, balanceState)(PaddingValues(0.dp))
    }
}
