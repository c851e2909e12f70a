/*
 * Fills a lazy list with one item per asset group, then a bind page and a loading indicator that
 * depend on two flags. Because the class is itself a function from LazyListScope to Unit, an
 * instance can be passed wherever lazy list content is expected. Flag values are read when invoke
 * runs, but TurtlePage is handed the groups, loading and dialog holders themselves.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.ChainAssetGroup
import com.valnoto.monkeyai.data.remote.UserData
import kotlinx.coroutines.CoroutineScope

internal class ChainGroupListContent(
    private val groups: MutableState<List<ChainAssetGroup>>,
    private val cartoon: Boolean,
    private val user: NavController,
    private val state1: MutableState<Boolean>,
    private val state2: MutableState<Boolean>,
    private val state3: MutableState<Boolean>,
    private val state4: MutableState<Boolean>,
    private val state5: MutableState<Boolean>,
    private val state6: MutableState<Boolean>,
    private val state7: MutableState<Boolean>,
    private val state8: MutableState<Boolean>,
    private val state9: MutableState<Boolean>,
    private val showBindDialog: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val viewModel: CoroutineScope,
    private val context: Context,
    private val nickname: MutableIntState,
    private val sexState: MutableState<UserData>,
    private val ageState: MutableState<UserData>,
    private val onClickSex: MutableIntState,
    private val onClickAge: MutableIntState
) : (LazyListScope) -> Unit {
    /**
     * Items are added in a fixed order (groups, then bind page, then loading renderer), so the
     * last two always sit below the groups.
     */
    override fun invoke(p1: LazyListScope) {
        // Items get no keys, so a duplicate group adds a second identical item, and an empty list
        // adds none.
        groups.value.forEach { group ->
            p1.item { MineContent(group, cartoon, user, state1, state2, state3, state4, state5, state6, state7, state8, state9) }
        }

        val showDialog = showBindDialog.value
        if (showDialog) {
            // With both flags true, the bind page is left out and only the loading renderer shows.
            if (loading.value.not()) {
                p1.item {
                    TurtlePage(
                        viewModel,
                        context,
                        nickname,
                        onClickSex,
                        onClickAge,
                        groups,
                        loading,
                        sexState,
                        ageState,
                        showBindDialog
                    )
                }
            }
        }

        if (loading.value) {
            p1.item {
                ContentRenderer(cartoon)
            }
        }
    }
}
