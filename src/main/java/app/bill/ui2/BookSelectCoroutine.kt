/*
 * Supplies four composable bodies behind one Function2, chosen by the variant field. Three of them
 * build a top bar from remembered slot lambdas and a container colour; variant 2 instead emits a
 * box showing a spinner, a message, a tappable bitmap or nothing. firstState and secondState are
 * either handed to the inner lambdas or read directly, while firstValue and secondValue are cast
 * per variant to NavController, CoroutineScope, Context, MutableState2 or IntStateHolder. When
 * highlighted is set, every colour choice becomes one fixed ARGB value instead of a theme colour.
 * Variant 1 and the else branch can only be reached through the primary constructor.
 */
package app.bill.ui2

import accounting.EltaRioLambdas
import accounting.BackButtonContent
import android.content.Context
import android.graphics.Bitmap
import app.chat.ui.BillScreenLambda
import app.compose.foundation.BoxPolicies
import app.compose.graphics.BitmapImage
import app.compose.graphics.ColorFactory
import app.compose.graphics.StandardColors
import app.compose.layout.ColorScheme
import app.compose.layout.LocalColorScheme
import app.compose.layout.ProgressIndicator
import app.compose.layout.TextComposable
import app.compose.layout.TopBarDefaults
import app.compose.layout.TopBars
import app.compose.nodes.NodeUpdates
import app.compose.runtime.Composables
import app.compose.runtime.Composer
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.lambda.ComposableLambdas
import app.compose.support.IconImage
import app.compose.support.ModifierMaterializer
import app.compose.support.SpUnits
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.compose.ui.node.ComposeNodeSetters
import app.coroutines.CoroutineScope
import app.navigation.NavController
import app.ui2.HeaderText
import app.ui2.StateResetAction
import app.ui2.TitleText

class BookSelectCoroutine(
    @JvmField val variant: Int,
    @JvmField val firstState: MutableState2,
    @JvmField val secondState: MutableState2,
    @JvmField val firstValue: Any?,
    @JvmField val secondValue: Any?,
    @JvmField val highlighted: Boolean,
) : Function2<Composer, Int, Unit> {

    /**
     * Gives variant 2. The third argument is stored as secondValue, which invoke reads as the
     * bitmap holder, and the fourth as firstValue, which is passed to StateResetAction.
     */
    constructor(
        firstState: MutableState2,
        secondState: MutableState2,
        secondValue: MutableState2,
        firstValue: MutableState2,
        highlighted: Boolean
    ) : this(
        2,
        firstState,
        secondState,
        firstValue,
        secondValue,
        highlighted
    )

    /**
     * Gives variant 0, with the NavController as firstValue and the holder later given to
     * VipCardRenderer as secondValue.
     */
    constructor(
        highlighted: Boolean,
        firstValue: NavController,
        firstState: MutableState2,
        secondState: MutableState2,
        secondValue: MutableState2
    ) : this(
        0,
        firstState,
        secondState,
        firstValue,
        secondValue,
        highlighted
    )

    override fun invoke(composer: Composer, changed: Int) {
        when (this.variant) {
            0 -> {
                // In every variant the body is bypassed only when the low two bits of changed
                // equal 2 and F() returns true; for example, 2 and 6 qualify but 3 does not.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val navController = this.firstValue as NavController
                    val accountBook = ComposableLambdas.rememberLambda(
                        -599083105,
                        AccountBookScreen(highlighted, navController, firstState, secondState, 0),
                        composer
                    )
                    val toggleState = this.secondValue as MutableState2
                    val vipCard = ComposableLambdas.rememberLambda(
                        1195894038,
                        VipCardRenderer(highlighted, toggleState, 0),
                        composer
                    )
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    // Every f0 call in this method is matched by a q(false) later on the same
                    // path, which keeps their counts equal; any new branch must keep that pairing.
                    composerImpl.f0(-74388191)
                    // Fixed tint when highlighted, theme color otherwise
                    val l = if (highlighted) ColorFactory.fromArgb(4294958687L)
                    else (composerImpl.j(LocalColorScheme.local) as ColorScheme).primaryColor
                    composerImpl.q(false)
                    // Variant 0 passes the account-book lambda third and the VIP lambda fourth.
                    // Variant 1 leaves the third argument null, and the else branch fills it with
                    // the back button.
                    TopBars.topBar(
                        BillLambdas.titleContent,
                        null,
                        accountBook,
                        vipCard,
                        0.0f,
                        null,
                        TopBarDefaults.colors(l, 0L, 0L, 0L, composerImpl, 30),
                        composerImpl,
                        3462,
                        178
                    )
                }
            }

            1 -> {
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // Variant 1 reads firstValue as a CoroutineScope and secondValue as a Context;
                    // both go only to BillScreenLambda, along with the two state holders.
                    val title = ComposableLambdas.rememberLambda(129392098, TitleText(highlighted), composer)
                    val scope = this.firstValue as CoroutineScope
                    val context = this.secondValue as Context
                    val billActions = ComposableLambdas.rememberLambda(
                        1749828119,
                        BillScreenLambda(highlighted, scope, context, firstState, secondState, 2),
                        composer
                    )
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(1368778697)
                    // Unlike variant 0, the colour used when not highlighted is the scheme's
                    // backgroundColor.
                    val l = if (highlighted) ColorFactory.fromArgb(4294958687L)
                    else (composerImpl.j(LocalColorScheme.local) as ColorScheme).backgroundColor
                    composerImpl.q(false)
                    TopBars.topBar(
                        title,
                        null,
                        null,
                        billActions,
                        0.0f,
                        null,
                        TopBarDefaults.colors(l, 0L, 0L, 0L, composerImpl, 30),
                        composerImpl,
                        3078,
                        182
                    )
                }
            }

            2 -> {
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val modifierRoot = ModifierCompanion.INSTANCE
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifierRoot, 1.0f)
                    val sized = androidx.compose.foundation.layout.d_2.g(fillWidth, 300)
                    val alignment = Alignments.center
                    val bitmapState = this.secondValue as MutableState2
                    val previewState = this.firstValue as MutableState2
                    // The box centres its content through this policy and uses the modifier built
                    // from d_2.e with 1.0f and d_2.g with 300.
                    val measurePolicy = BoxPolicies.forAlignment(alignment, false)
                    // The hash is compared further down, so setKeyHash is applied only when S is
                    // set or R() differs from it.
                    val keyHash = Composables.currentKeyHash(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val locals = composerImpl.l()
                    val modifier = ModifierMaterializer.materialize(composer, sized)
                    val factory = ComposeNodeSetters.factory
                    // Emits the box node; an applier is required
                    if (composerImpl.a == null) {
                        Composables.invalidApplier()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    Composables.updateNode(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    Composables.updateNode(composer, locals, ComposeNodeSetters.setLocals)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Composables.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    // Content is chosen in priority order: loading flag, then a non-empty message,
                    // then a bitmap, otherwise nothing. For example, firstState false, secondState
                    // empty and a bitmap present shows the image. firstState must hold a non-null
                    // Boolean and secondState a non-null String, or these casts throw.
                    if (firstState.value as Boolean) {
                        composerImpl.f0(1910325207)
                        // The spinner path opens two f0 groups and closes both with the two
                        // q(false) calls below.
                        composerImpl.f0(1910327014)
                        val indicatorColor = if (highlighted) {
                            ColorFactory.fromArgb(4294958687L)
                        } else {
                            ((composer as androidx.compose.runtime.a_2).j(LocalColorScheme.local) as ColorScheme).primaryColor
                        }
                        composerImpl.q(false)
                        ProgressIndicator.spinner(null, indicatorColor, 0.0f, 0L, 0, composer, 0, 29)
                        composerImpl.q(false)
                    } else if ((secondState.value as String).length > 0) {
                        composerImpl.f0(1910331573)
                        val message = secondState.value as String
                        TextComposable.text(
                            message, null, StandardColors.notice, SpUnits.sp(14), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3456, 0, 131058
                        )
                        composerImpl.q(false)
                    } else if ((bitmapState.value as Bitmap?) != null) {
                        composerImpl.f0(1910336028)
                        val bitmap = bitmapState.value as Bitmap?
                        val image = BitmapImage(bitmap!!)
                        // The image is made clickable over the modifier from d_2.c, and a tap runs
                        // the action bound to previewState.
                        val fillSize = androidx.compose.foundation.layout.d_2.c(modifierRoot, 1.0f)
                        composerImpl.f0(1910343699)
                        // StateResetAction is created only when R() yields ComposerEmpty.instance,
                        // and that new object is then given to q0; otherwise the object R()
                        // returned is reused as the click action.
                        var remembered = composerImpl.R()
                        if (remembered === ComposerEmpty.instance) {
                            remembered = StateResetAction(previewState, 17)
                            composerImpl.q0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composerImpl.q(false)
                        val clickable = androidx.compose.foundation.c_2.b(fillSize, false, null, onClick, 15)
                        IconImage.draw(image, "\u94fe\u4e0a\u51ed\u8bc1", clickable, composer, 24624, 232)
                        composerImpl.q(false)
                    } else {
                        // This empty group keeps the f0/q(false) count equal to the other three
                        // content paths.
                        composerImpl.f0(-908768185)
                        composerImpl.q(false)
                    }
                    // Every content path reaches this call, so it runs exactly once for each
                    // emitted box.
                    composerImpl.q(true)
                }
            }

            else -> {
                // Any other variant needs firstValue to be a NavController for BackButtonContent,
                // and secondValue an IntStateHolder for EltaRioLambdas.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The remaining variants share one layout: a HeaderText title, a back button
                    // bound to the NavController, and EltaRioLambdas taking the page holder and
                    // both state holders.
                    val title = ComposableLambdas.rememberLambda(-396415322, HeaderText(highlighted), composer)
                    val navController = this.firstValue as NavController
                    val backButton = ComposableLambdas.rememberLambda(
                        -1744548892,
                        BackButtonContent(highlighted, navController, 24),
                        composer
                    )
                    val pageState = this.secondValue as IntStateHolder
                    val billList = ComposableLambdas.rememberLambda(
                        1623398363,
                        EltaRioLambdas(highlighted, pageState, firstState, secondState),
                        composer
                    )
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(295927068)
                    val l = if (highlighted) ColorFactory.fromArgb(4294958687L)
                    else (composerImpl.j(LocalColorScheme.local) as ColorScheme).backgroundColor
                    composerImpl.q(false)
                    TopBars.topBar(
                        title,
                        null,
                        backButton,
                        billList,
                        0.0f,
                        null,
                        TopBarDefaults.colors(l, 0L, 0L, 0L, composerImpl, 30),
                        composerImpl,
                        3462,
                        178
                    )
                }
            }
        }
    }
}
