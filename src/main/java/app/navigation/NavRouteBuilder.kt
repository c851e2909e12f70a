/*
 * Shows one Compose screen for an integer route index, passing it the navigation controller and
 * any arguments read from the back-stack entry's bundle. Each instance is bound to a single index
 * when it is built. The navigation host then calls it as a four-argument composable lambda. The
 * call runs one branch of a `when`: that branch reads typed arguments by key, URL-decodes some
 * strings, and calls the screen with the same Composer, so the screen joins the caller's
 * composition.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.capture.urlDecode
import app.ui.eltario.EltaRioScreen
import app.ui.bill.BookScreens
import app.ui.bill.TrackEventAction
import app.ui2.AccountBookComposables
import app.ui2.AssetsScreens2
import app.ui2.BillExportScreen
import app.ui2.ChainAssetScreens
import app.ui2.delegates
import app.ui3.AppNavHost
import app.ui3.AssetAuthorizationScreens
import app.ui3.AssetLabelCard
import app.ui3.AssetScreens
import app.ui3.BillDetailScreen
import app.ui3.BookEditScreen
import app.ui3.LabelChip
import app.ui3.LabelEditScreen
import app.ui3.MainNavScaffold
import app.ui3.MainNavScreens
import app.ui3.MainNavScreens2
import app.ui3.MainScreen
import app.ui3.AlveRaScreen
import app.ui3.PlatformScreen
import app.ui3.PolicyNewsNav
import app.ui3.ReimburseAccountComposables
import app.ui3.ReimburseScreens
import app.ui3.ScreenComposables
import app.ui3.ShareMediaScreen
import app.ui3.TitleBar
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4
import ui.emailbill.EmailBillScreen

// Content of the nav graph destinations; routeIndex selects which destination is shown.
class NavRouteBuilder(
    @JvmField val viewModel: NavHostController,
    @JvmField val routeIndex: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Runs each time the destination composes. `scope` and `changed` are never read here. Every
     * screen gets a change mask of 0, so Compose treats its inputs as unknown and compares them
     * itself.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Indices 0 through 28 each pick their own screen. Any other value, whether negative or
        // above 28, falls through to the platform screen at the end instead of throwing.
        when (routeIndex) {
            0 -> {
                val args = entry.arguments
                val groupId = args?.getString("groupId")
                val labelId = args?.getString("labelId")
                val labelName = args?.getString("labelName")
                // Each argument is unwrapped with !!. A missing arguments bundle, or a missing
                // groupId, labelId or labelName key, throws NullPointerException during
                // composition.
                LabelEditScreen(viewModel, groupId!!, labelId!!, labelName!!, composer, 0)
            }

            1 -> {
                val args = entry.arguments
                val accountId = args?.getString("id")
                // The "id" key is read as the account id and is required: a missing key or bundle
                // throws at the !!.
                AssetScreens.AssetDetailScreen(viewModel, accountId!!, composer, 0)
            }

            2 -> {
                val args = entry.arguments
                val bookId = args?.getString("id")
                BookEditScreen(viewModel, bookId!!, composer, 0)
            }

            3 -> {
                val args = entry.arguments
                // Bundle.getInt returns 0 for an absent key, so a missing queryType, year or month
                // reaches the screen as 0. These values are null, and so trip the !! below, only
                // when the whole arguments bundle is null.
                val queryType = args?.getInt("queryType")
                val year = args?.getInt("year")
                val month = args?.getInt("month")
                val bookId = args?.getString("bookId")
                val bookName = args?.getString("bookName")
                BookScreens.BookScreen(
                    viewModel,
                    queryType!!,
                    year!!,
                    month!!,
                    bookId!!,
                    bookName!!,
                    composer,
                    0
                )
            }

            4 -> {
                val args = entry.arguments
                // The parentId value stays nullable and is passed as is. This destination
                // tolerates its absence, while bookId and bindType remain mandatory.
                val keyword = args?.getString("parentId")
                val bookId = args?.getString("bookId")
                val bindType = args?.getInt("bindType")
                AssetLabelCard.bookLabelSection(
                    viewModel,
                    bookId!!,
                    bindType!!,
                    keyword,
                    composer,
                    0
                )
            }

            5 -> {
                val args = entry.arguments
                val labelId = args?.getString("labelId")
                val labelName = args?.getString("labelName")
                val iconUrl = args?.getString("iconUrl")
                val bookId = args?.getString("bookId")
                val bindType = args?.getInt("bindType")
                // Only the label name and icon URL are run through urlDecode. The label and book
                // ids are passed exactly as read from the bundle.
                LabelChip(
                    viewModel,
                    labelId!!,
                    labelName!!.urlDecode(),
                    iconUrl!!.urlDecode(),
                    bookId!!,
                    bindType!!,
                    composer,
                    0
                )
            }

            6 -> {
                val args = entry.arguments
                val title = args?.getString("title")
                TitleBar(viewModel, title!!, composer, 0)
            }

            7 -> {
                AlveRaScreen(viewModel, composer, 0)
            }

            8 -> {
                delegates(viewModel, composer, 0)
            }

            9 -> {
                BillExportScreen(viewModel, composer, 0)
            }

            10 -> {
                // Wraps the remember logic in a replaceable group so the slot it reads and writes
                // belongs to this branch. Its start must pair with the endReplaceGroup below.
                composer.startReplaceGroup(429027937)
                val it = viewModel
                val changed1 = composer.changed(it)
                val rememberedValue = composer.rememberedValue()
                // A new TrackEventAction is built only when the controller differs from the last
                // composition or nothing has been stored yet. Otherwise the stored instance is
                // reused, so EltaRioScreen gets the same callback object across recompositions.
                val remembered = if (changed1 || rememberedValue === Composer.Empty) {
                    val value = TrackEventAction(it, 25)
                    composer.updateRememberedValue(value)
                    value
                } else {
                    rememberedValue
                }
                @Suppress("UNCHECKED_CAST")
                val action = remembered as Function0<Unit>
                // The group closes before EltaRioScreen is called, so the screen's own slots sit
                // outside the remember group.
                composer.endReplaceGroup()
                EltaRioScreen(action, null, composer, 0)
            }

            11 -> {
                AssetsScreens2.showAssetsContent(viewModel, composer, 0)
            }

            12 -> {
                ChainAssetScreens.assetScreen(viewModel, composer, 0)
            }

            13 -> {
                val args = entry.arguments
                // getLong yields 0 for an absent key, and the elvis maps a null bundle to 0. The
                // screen therefore always gets a number: a route with no billId arrives as 0L.
                val billId = args?.getLong("billId") ?: 0L
                MainNavScaffold(viewModel, billId, composer, 0)
            }

            14 -> {
                val args = entry.arguments
                // A missing totalHeat key or a null bundle both reach MainScreen as 0L.
                val maxHeatValue = args?.getLong("totalHeat") ?: 0L
                MainScreen(viewModel, maxHeatValue, composer, 0)
            }

            15 -> {
                AssetAuthorizationScreens.AssetAuthorizationContent(viewModel, composer, 0)
            }

            16 -> {
                MainNavScreens2.MainNavContent(viewModel, composer, 0)
            }

            17 -> {
                MainNavScreens.MainNavScreen(viewModel, composer, 0)
            }

            18 -> {
                ReimburseAccountComposables.ReimburseAccountPage(viewModel, composer, 0)
            }

            19 -> {
                // Same editor as index 20, but every prefill argument is null. The final argument
                // here is 62, while index 20 passes 0.
                AccountBookComposables.TransactionEditor(
                    viewModel,
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    62
                )
            }

            20 -> {
                val args = entry.arguments
                val accountId = args?.getString("accountId")
                val accountName = args?.getString("accountName")
                val remark = args?.getString("remark")
                val userAccountBookId = args?.getString("userAccountBookId")
                val accountBookName = args?.getString("accountBookName")
                // Each prefill string is decoded only when present. A missing key stays null
                // rather than becoming empty, whereas index 23 turns absent values into "".
                AccountBookComposables.TransactionEditor(
                    viewModel,
                    accountId?.urlDecode(),
                    accountName?.urlDecode(),
                    remark?.urlDecode(),
                    userAccountBookId?.urlDecode(),
                    accountBookName?.urlDecode(),
                    composer,
                    0,
                    0
                )
            }

            21 -> {
                EmailBillScreen(viewModel, null, composer, 0)
            }

            22 -> {
                val args = entry.arguments
                // A missing id becomes the empty string, so BillDetailScreen still runs when the
                // bundle has no id.
                val defaultValue = args?.getString("id") ?: ""
                BillDetailScreen(viewModel, defaultValue, composer, 0)
            }

            23 -> {
                val args = entry.arguments
                // Decoding runs before the fallback, so an absent accountId or accountName reaches
                // the screen as "" and a present one reaches it after urlDecode.
                val encodedAccountId = args?.getString("accountId")?.urlDecode() ?: ""
                val encodedAccountName = args?.getString("accountName")?.urlDecode() ?: ""
                ReimburseScreens.AccountDetailScreen(
                    viewModel,
                    encodedAccountId,
                    encodedAccountName,
                    composer,
                    0
                )
            }

            24 -> {
                PolicyNewsNav.PolicyNewsContent(viewModel, composer, 0)
            }

            25 -> {
                // A null bundle and a missing id both give appNavigation 0L.
                val defaultId = entry.arguments?.getLong("id") ?: 0L
                ScreenComposables.appNavigation(viewModel, defaultId, composer, 0)
            }

            26 -> {
                ShareMediaScreen(viewModel, composer, 0)
            }

            27 -> {
                // Indices 27 and 28 share AppNavHostContent. Index 27 passes a null platform code
                // and a trailing 2.
                AppNavHost.AppNavHostContent(viewModel, null, composer, 0, 2)
            }

            28 -> {
                val args = entry.arguments
                val platformCode = args?.getString("platformCode")
                // Index 28 passes the bundle's platformCode, or "" when it is absent, together
                // with a trailing 0.
                AppNavHost.AppNavHostContent(viewModel, platformCode ?: "", composer, 0, 0)
            }

            else -> {
                // This fallback handles every unmatched index. It reads platformCode the same way
                // as index 28, but shows PlatformScreenContent instead.
                val args = entry.arguments
                val platformCode = args?.getString("platformCode")
                PlatformScreen.PlatformScreenContent(viewModel, platformCode ?: "", composer, 0)
            }
        }
    }
}
