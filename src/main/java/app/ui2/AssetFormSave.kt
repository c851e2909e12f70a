package app.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.coupon.MemberAccessGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Creating a money account is for members: once the gate lets it through, the account of type
 * labelId in group groupId is created with the typed name and opening balance. The save outlives
 * the form, which closes at once; a successful save also leaves the type grid.
 */
fun MemberAccessGate.saveAccount(groupId: String, labelId: String, name: String, balance: String, navController: NavController) {
    requireMemberAccess {
        CoroutineScope(Dispatchers.IO).launch {
            SaveAssetsLambda(groupId, labelId, mutableStateOf(balance), mutableStateOf(name), navController)()
        }
    }
}
