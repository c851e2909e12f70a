/*
 * Renders one of nine back-button or top-bar variants, picked by a fixed index, and each variant
 * chooses between a bundled drawable and the Material arrow icon by checking whether the skin name
 * equals "cartoon". The class holds the skin, the navigation controller and the index, and invoke
 * dispatches on the index. Every back control pops the shared controller's back stack when
 * clicked. Variants 1, 4 and 7 place variants 0, 3 and 6 as the navigation icon of a Material 3
 * TopAppBar, so the bar and its button follow the same skin test.
 */
package app.bill.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.data.state.AppSkin
import app.ui2.ComposableEntriesTwo
import app.ui2.NavController
import app.ui2.WalletComposables

/**
 * The index is read on each composition, and any value outside 0 to 7, negatives included, falls
 * through to variant 8.
 */
class LoadRecordsBlock(
    private val appSkin: AppSkin,
    private val navController: NavController,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // For example, index 4 gives a top bar whose back button is variant 3, while index 9 or -1
        // gives variant 8.
        when (index) {
            0 -> BackButtonCase0()
            1 -> BackButtonCase1()
            2 -> BackButtonCase2()
            3 -> BackButtonCase3()
            4 -> BackButtonCase4()
            5 -> BackButtonCase5()
            6 -> BackButtonCase6()
            7 -> BackButtonCase7()
            else -> BackButtonCase8()
        }
    }

    // The "cartoon" skin shows its own back button drawable instead of the arrow icon.
    @Composable
    private fun BackButtonCase0() {
        // The match is exact string equality, so a skin named "Cartoon" takes the arrow branch.
        if (appSkin.name == "cartoon") {
            // Image applies no tint, so the drawable keeps its own colors. It is sized 24dp inside
            // 16dp padding on every side.
            Image(
                painter = painterResource(R.drawable.button200_14520),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .clickable { navController.popBackStack() }
            )
        } else {
            // Only start and end padding are applied here, and the auto-mirrored arrow flips in
            // right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .clickable { navController.popBackStack() }
            )
        }
    }

    /**
     * Opt-in is required because this TopAppBar API is marked experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun BackButtonCase1() {
        // Reusing variant 0 as the navigation icon keeps the bar's button under the same skin
        // rule.
        TopAppBar(
            title = { LoadRecordsTitle(appSkin) },
            navigationIcon = { BackButtonCase0() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = if (appSkin.name == "cartoon") {
                    // The cartoon skin uses a fixed pale container color, and other skins take
                    // onPrimary from the theme.
                    Color(0xFFFEFAE9)
                } else {
                    MaterialTheme.colorScheme.onPrimary
                }
            )
        )
    }

    @Composable
    private fun BackButtonCase2() {
        // This matches variant 0, except that the arrow gets 16dp padding on all sides instead of
        // start and end only.
        if (appSkin.name == "cartoon") {
            Image(
                painter = painterResource(R.drawable.button200_14520),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .clickable { navController.popBackStack() }
            )
        } else {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { navController.popBackStack() }
            )
        }
    }

    @Composable
    private fun BackButtonCase3() {
        if (appSkin.name == "cartoon") {
            // Icon tints its painter by default, so Color.Unspecified is needed to keep the
            // drawable's own colors instead of recoloring it with the content color.
            Icon(
                painter = painterResource(R.drawable.button200_14520),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .clickable { navController.popBackStack() },
                tint = Color.Unspecified
            )
        } else {
            // The onPrimary tint matches the primary container that variant 4 gives to non-cartoon
            // skins.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { navController.popBackStack() },
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun BackButtonCase4() {
        // The skin name is read once and reused for both color choices below.
        val skinName = appSkin.name
        TopAppBar(
            title = ComposableEntriesTwo.topBarTitle,
            navigationIcon = { BackButtonCase3() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = if (skinName == "cartoon") {
                    Color(0xFFFEFAE9)
                } else {
                    // A primary container with an onPrimary title pairs with variant 3's onPrimary
                    // arrow tint.
                    MaterialTheme.colorScheme.primary
                },
                titleContentColor = if (skinName == "cartoon") {
                    // The cartoon title uses a fixed dark text color against the pale container.
                    Color(0xFF333333)
                } else {
                    MaterialTheme.colorScheme.onPrimary
                }
            )
        )
    }

    @Composable
    private fun BackButtonCase5() {
        // This matches variant 2, except that the non-cartoon arrow is padded horizontally only.
        if (appSkin.name == "cartoon") {
            Image(
                painter = painterResource(R.drawable.button200_14520),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .clickable { navController.popBackStack() }
            )
        } else {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable { navController.popBackStack() }
            )
        }
    }

    @Composable
    private fun BackButtonCase6() {
        // Here the cartoon drawable is also padded horizontally only, and variant 7 uses this
        // variant as its navigation icon.
        if (appSkin.name == "cartoon") {
            Image(
                painter = painterResource(R.drawable.button200_14520),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(24.dp)
                    .clickable { navController.popBackStack() }
            )
        } else {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable { navController.popBackStack() }
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun BackButtonCase7() {
        // This has the same layout as variant 1, but it uses a different title source and variant
        // 6's button.
        TopAppBar(
            title = WalletComposables.topBarTitle,
            navigationIcon = { BackButtonCase6() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = if (appSkin.name == "cartoon") {
                    Color(0xFFFEFAE9)
                } else {
                    MaterialTheme.colorScheme.onPrimary
                }
            )
        )
    }

    @Composable
    private fun BackButtonCase8() {
        // As the fallback for every unmatched index, this mirrors variant 3 but with
        // horizontal-only padding, and its non-cartoon arrow keeps the default tint.
        if (appSkin.name == "cartoon") {
            Icon(
                painter = painterResource(R.drawable.button200_14520),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(24.dp)
                    .clickable { navController.popBackStack() },
                tint = Color.Unspecified
            )
        } else {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable { navController.popBackStack() }
            )
        }
    }
}
