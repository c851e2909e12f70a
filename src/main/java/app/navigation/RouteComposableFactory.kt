/*
 * Implements a four-argument content function for navigation destinations: invoke receives an
 * animated-content scope, the back-stack entry, the composer and a change mask, and routeIndex
 * picks which screen composable to emit. Every branch casts the four arguments the same way, and
 * most pass only the stored navController, the composer and a literal 0 to their screen. Three
 * branches (11, 12 and 20) first read string or int arguments from the back-stack entry. Indexes
 * outside 0 to 28 fall through to the redeem screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.capture.urlDecode
import app.coupon.RedeemScreens
import app.ui2.InviteRedPacketScreen
import app.ui2.LabelComposables
import app.ui2.RedPacketCenterScreen
import app.ui2.SkinScreen
import app.ui2.ThemeTabBar
import app.ui2.TimberTaskContent
import app.ui2.WalletScreen
import app.ui2.WithdrawContent
import app.ui2.WithdrawPage
import app.ui2.showVerifyScreen
import app.ui3.CartoonSection
import app.ui3.ChannelComposables
import app.ui3.CommissionScreen
import app.ui3.ContentScreen
import app.ui3.GalleryScreen
import app.ui3.HairTotalContent
import app.ui3.InviteCards
import app.ui3.InviteContent
import app.ui3.InviteScreen
import app.ui3.InviteShareDialog
import app.ui3.InvitedUserScreen
import app.ui3.RegistrationScreen
import app.ui3.RewardContent
import app.ui3.SearchScreen
import app.ui3.SkinPreviewHost
import app.ui3.TaskScreen
import app.ui3.UserProfileCard
import app.ui3.WebPage
import j3.I_2

/**
 * 路由 composable 工厂——根据 routeIndex 渲染对应页面。
 * 未列出的 routeIndex 走兜底路由（RedeemScreen）。
 */
class RouteComposableFactory(
    val navController: I_2,
    val routeIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Every branch casts the four arguments in the same order, so a value of the wrong type in any
     * slot throws ClassCastException before a screen is composed; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // routeIndex is fixed at construction, so one instance always renders the same
        // destination; the mapping from index to screen exists only in this when.
        when (routeIndex) {
            0 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // The change mask is converted through Number, so any boxed numeric type is
                // accepted; a null or non-numeric value throws ClassCastException.
                val changed = (p4 as Number).toInt()
                // Screens without entry arguments receive only the stored reference, the composer
                // and a literal 0; the incoming change mask is not passed on.
                SearchScreen.showSearchContent(navController, composer, 0)
                return Unit
            }
            1 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Routes 1 through 10 have the same shape as route 0 and read nothing from the
                // back-stack entry.
                ThemeTabBar(navController, composer, 0)
                return Unit
            }
            2 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                TimberTaskContent(navController, composer, 0)
                return Unit
            }
            3 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                LabelComposables.LabelScreen(navController, composer, 0)
                return Unit
            }
            4 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Routes 4 and 5 bind the entry to a named value but, like their neighbours, take
                // no arguments from it.
                InviteScreen(navController, composer, 0)
                return Unit
            }
            5 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                InviteContent(navController, composer, 0)
                return Unit
            }
            6 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                InviteCards(navController, composer, 0)
                return Unit
            }
            7 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                InvitedUserScreen(navController, composer, 0)
                return Unit
            }
            8 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                CommissionScreen(navController, composer, 0)
                return Unit
            }
            9 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                ChannelComposables.drawChannelScreen(navController, composer, 0)
                return Unit
            }
            10 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                RewardContent(navController, composer, 0)
                return Unit
            }
            11 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // All three arguments are required: a missing value, or a missing arguments
                // bundle, throws NullPointerException during composition, whereas route 12
                // substitutes empty strings.
                val title = entry.arguments?.getString("title") ?: throw NullPointerException()
                val webUrl = entry.arguments?.getString("webUrl") ?: throw NullPointerException()
                val inviteUrl = entry.arguments?.getString("inviteUrl") ?: throw NullPointerException()
                // webUrl and inviteUrl are URL-decoded here while title is passed as stored; route
                // 12 decodes its title as well.
                InviteShareDialog(
                    this.navController,
                    title,
                    urlDecode(webUrl),
                    urlDecode(inviteUrl),
                    composer,
                    0,
                )
                return Unit
            }
            12 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // A missing title or url, or a missing bundle, becomes an empty string, which is
                // still run through urlDecode before it reaches the page.
                val title = entry.arguments?.getString("title").orEmpty()
                val url = entry.arguments?.getString("url").orEmpty()
                WebPage(
                    navController,
                    urlDecode(title),
                    urlDecode(url),
                    composer,
                    0,
                )
                return Unit
            }
            13 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Routes 13 through 18 again take everything from the stored reference and nothing
                // from the entry.
                GalleryScreen.showGallery(navController, composer, 0)
                return Unit
            }
            14 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                ContentScreen(navController, composer, 0)
                return Unit
            }
            15 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                RegistrationScreen(navController, composer, 0)
                return Unit
            }
            16 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                WithdrawPage(navController, composer, 0)
                return Unit
            }
            17 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                HairTotalContent(navController, composer, 0)
                return Unit
            }
            18 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                TaskScreen(navController, composer, 0)
                return Unit
            }
            19 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // 默认参数掩码 2：tab 取默认值
                RedPacketCenterScreen(navController, 0, composer, 0, 2)
                return Unit
            }
            20 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // With no arguments bundle the tab is 1, but when a bundle exists without the key,
                // Bundle.getInt returns 0 instead, so the two cases open different tabs.
                val initialTab = entry.arguments?.getInt("tab") ?: 1
                // Unlike route 19, the final mask is 0, so initialTab reaches the screen exactly
                // as read.
                RedPacketCenterScreen(navController, initialTab, composer, 0, 0)
                return Unit
            }
            21 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Routes 21 through 28 follow the same no-argument pattern as routes 0 to 10.
                WithdrawContent(navController, composer, 0)
                return Unit
            }
            22 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                InviteRedPacketScreen(navController, composer, 0)
                return Unit
            }
            23 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                CartoonSection(navController, composer, 0)
                return Unit
            }
            24 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                WalletScreen(navController, composer, 0)
                return Unit
            }
            25 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                showVerifyScreen(navController, composer, 0)
                return Unit
            }
            26 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                SkinScreen(navController, composer, 0)
                return Unit
            }
            27 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                SkinPreviewHost(navController, composer, 0)
                return Unit
            }
            28 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Route 28 is the highest explicit index; a new destination needs its own branch
                // here, because an unmatched index does not fail but silently renders the redeem
                // screen below.
                UserProfileCard(navController, composer, 0)
                return Unit
            }
            else -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Any index outside 0 to 28, negatives included, renders the redeem screen with
                // null as its second argument.
                RedeemScreens.RedeemScreen(navController, null, composer, 0)
                return Unit
            }
        }
    }
}
