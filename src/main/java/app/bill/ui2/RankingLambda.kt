/*
 * Holds four composable bodies behind one three-argument function, selected by the variant code
 * that each public constructor fixes. Variant 0 renders one AppRankingData item, 1 renders the
 * statistics screen, 2 renders a card list, and 3 (or any other value, through else) renders the
 * refreshable ranking screen. The constructors map typed arguments onto shared untyped fields, so
 * a field such as link holds a Navigator in one variant and a holder in another. invoke casts each
 * field back in the branch that matches. Each branch first checks its change flags and may skip.
 * Otherwise it reuses or rebuilds a cached callback or list content through R() and q0, then hands
 * it to a layout call.
 */
package app.bill.ui2

import android.content.Context
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.a_2
import com.valnoto.monkeyai.data.local.database.MetadataStatistics
import com.valnoto.monkeyai.data.remote.AppRankingData
import composition.ComposeSupport
import composition.ComposerApi
import composition.ComposerMarkers
import composition.IntValueHolder
import composition.ReadableValue
import composition.ValueHolder
import content.RefreshContent
import entries.IndexedListContent
import helpers.ComposeUtils
import lambdas.LambdaFactory
import app.ui.layout.Arrangements
import layouts.BoxPolicies
import layouts.CardContentScope
import layouts.ColumnPolicies
import layouts.IndexedCallback
import layouts.Insets
import list.ListContainer
import listing.ListContentBuilder
import material.ProgressIndicator
import modifier.Alignments
import modifier.BaseModifier
import navigation.Navigator
import node.NodeOps
import ranking.RankingViewModel
import refresh.RefreshBox
import screen.RefreshAction
import screen.ScreenState
import scroll.ScrollPosition
import statistics.StatisticsCards
import statistics.StatisticsViewModel
import widgets.ModifierMaterializer

/**
 * Composable content lambdas of the ranking and statistics screens; [variant] selects which body runs.
 */
class RankingLambda private constructor(
    val variant: Int,
    val owner: Any,
    val source: Any,
    val valueHolder: ValueHolder,
    val primaryHolder: ValueHolder,
    val secondaryHolder: ValueHolder,
    val extra: Any,
    val link: Any,
    val trailing: Any,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Variant 3: the else branch casts owner, source, extra, link and trailing back to exactly
     * these types. valueHolder must hold a Boolean.
     */
    constructor(
        owner: RankingViewModel,
        source: Context,
        valueHolder: ValueHolder,
        primaryHolder: ValueHolder,
        secondaryHolder: ValueHolder,
        extra: ScrollPosition,
        link: Navigator,
        trailing: ScreenState,
    ) : this(3, owner, source, valueHolder, primaryHolder, secondaryHolder, extra, link, trailing)

    /**
     * Variant 1: invoke casts link, source and extra to ReadableValue, so the holders passed here
     * must also implement it. valueHolder must hold a Number and extra a Boolean value.
     */
    constructor(
        owner: StatisticsViewModel,
        link: ValueHolder,
        source: ValueHolder,
        valueHolder: ValueHolder,
        extra: ValueHolder,
        primaryHolder: ValueHolder,
        secondaryHolder: ValueHolder,
        trailing: ValueHolder,
    ) : this(1, owner, source, valueHolder, primaryHolder, secondaryHolder, extra, link, trailing)

    /**
     * Variant 2: owner is the Context checked for caching. The other seven values go straight into
     * a ListContentBuilder.
     */
    constructor(
        owner: Context,
        source: IntValueHolder,
        valueHolder: ValueHolder,
        primaryHolder: ValueHolder,
        secondaryHolder: ValueHolder,
        trailing: ValueHolder,
        link: ValueHolder,
        extra: ValueHolder,
    ) : this(2, owner, source, valueHolder, primaryHolder, secondaryHolder, extra, link, trailing)

    /**
     * Variant 0: owner is the item data, while source and extra are the two int holders passed to
     * RankingItemClick.
     */
    constructor(
        owner: AppRankingData,
        source: IntValueHolder,
        extra: IntValueHolder,
        valueHolder: ValueHolder,
        primaryHolder: ValueHolder,
        secondaryHolder: ValueHolder,
        trailing: ValueHolder,
        link: Navigator,
    ) : this(0, owner, source, valueHolder, primaryHolder, secondaryHolder, extra, link, trailing)

    /**
     * The shape of p1 depends on the variant: a lazy item scope for 0, Insets for 1 and 3, and a
     * CardContentScope for 2. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptyModifier = BaseModifier.EMPTY
        val emptyMarker = ComposerMarkers.EMPTY
        when (variant) {
            0 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as ComposerApi
                val changed = (p3 as Number).toInt()
                val data = owner as AppRankingData
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && (composer as a_2).F()) {
                    // Example: changed = 16 masks to 16, so this branch is skipped only if F() is
                    // true. changed = 17 always renders the item.
                    composer.Z()
                } else {
                    val impl = composer as a_2
                    impl.f0(1697672162)
                    // Here `or` is used instead of `||`, so h and f are both evaluated on every
                    // pass, even when the first already returns true.
                    val argsChanged = impl.h(link as Navigator) or impl.f(data)
                    val navigator = link as Navigator
                    val itemData = owner as AppRankingData
                    val firstIndex = source as IntValueHolder
                    val secondIndex = extra as IntValueHolder
                    val trailingHolder = trailing as ValueHolder
                    var click = impl.R()
                    if (argsChanged || click === emptyMarker) {
                        // The click handler captures the item, both int holders and the remaining
                        // holders. It is rebuilt only when the navigator or data check reports a
                        // change, or when nothing is cached yet.
                        click = RankingItemClick(itemData, firstIndex, secondIndex, valueHolder, primaryHolder, secondaryHolder, trailingHolder, navigator)
                        impl.q0(click)
                    }
                    val onClick = click as Function0<*>
                    impl.q(false)
                    // The item is drawn by RankingScreen with the cached click, passing impl as
                    // the composer.
                    RankingScreen.rankingItem(data, onClick, impl, 0)
                }
            }
            1 -> {
                val padding = p1 as Insets
                val composer = p2 as ComposerApi
                val changed = (p3 as Number).toInt()
                // When bits 6 are clear, 4 or 2 is added depending on f(padding). Example: changed
                // = 16 with f true gives 20, 20 and 0x13 = 16, so it renders. With f false it
                // gives 18, which equals 18, so Z() runs if F() is true.
                if (((if ((changed and 6) == 0) changed or (if ((composer as a_2).f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    (composer as a_2).F()
                ) {
                    composer.Z()
                } else {
                    // The padding from the scaffold-style caller is applied to the column modifier
                    // before it is materialized.
                    val fillModifier = androidx.compose.foundation.layout.a_2.n(d_2.c(emptyModifier, 1.0f), padding)
                    val viewModel = owner as StatisticsViewModel
                    val itemsState = link as ReadableValue
                    val metadataState = source as ReadableValue
                    val loadingState = extra as ReadableValue
                    val trailingHolder = trailing as ValueHolder
                    val arrangement = Arrangements.TOP
                    val columnPolicy = ColumnPolicies.columnPolicy(arrangement, Alignments.START, composer, 0)
                    val keyHash = ComposeSupport.compositeKeyHash(composer).hashCode()
                    val impl = composer as a_2
                    val localMap = impl.l()
                    val materialized = ModifierMaterializer.materialize(composer, fillModifier)
                    val factory = NodeOps.CONSTRUCTOR
                    // The same applier check and node emission sequence as the other layouts is
                    // used here, with the column policy anchored at the top start.
                    if (impl.a == null) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.j0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.t0()
                    }
                    val setPolicy = NodeOps.SET_MEASURE_POLICY
                    ComposeSupport.setNodeValue(composer, columnPolicy, setPolicy)
                    val setLocals = NodeOps.SET_LOCAL_MAP
                    ComposeSupport.setNodeValue(composer, localMap, setLocals)
                    val setKeyHash = NodeOps.SET_COMPOSITE_KEY_HASH
                    if (impl.S || impl.R() != keyHash) {
                        ComposeUtils.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    ComposeSupport.setNodeValue(composer, materialized, setModifier)
                    // The metadata value may be null, and the header receives it as is.
                    StatisticsCards.metadataHeader(metadataState.value as MetadataStatistics?, composer, 48)
                    // The selected period is read as a Number each pass, so any integer-like
                    // holder value works.
                    val period = (valueHolder.value as Number).toInt()
                    impl.f0(-550339093)
                    val viewModelChanged = impl.h(viewModel)
                    var onPeriod = impl.R()
                    if (viewModelChanged || onPeriod === emptyMarker) {
                        // The period callback captures the view model and valueHolder. Only a
                        // change in h(viewModel) or an empty cache replaces it.
                        onPeriod = IndexedCallback(26, viewModel, valueHolder)
                        impl.q0(onPeriod)
                    }
                    val periodCallback = onPeriod as Function1<*, *>
                    impl.q(false)
                    StatisticsCards.periodSelector(period, 384, composer, periodCallback)
                    // The two branches open with different f0 keys and each closes its own group.
                    // Switching between the loading and loaded states therefore replaces one child
                    // with the other.
                    if (loadingState.value as Boolean) {
                        impl.f0(119785227)
                        val boxModifier = d_2.c(emptyModifier, 1.0f)
                        val boxPolicy = BoxPolicies.boxPolicy(Alignments.CENTER, false)
                        val boxKeyHash = ComposeSupport.compositeKeyHash(composer).hashCode()
                        val boxLocals = impl.l()
                        val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                        impl.j0()
                        if (impl.S) {
                            impl.k(factory)
                        } else {
                            impl.t0()
                        }
                        ComposeSupport.setNodeValue(composer, boxPolicy, setPolicy)
                        ComposeSupport.setNodeValue(composer, boxLocals, setLocals)
                        if (impl.S || impl.R() != boxKeyHash) {
                            ComposeUtils.updateKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                        }
                        ComposeSupport.setNodeValue(composer, boxMaterialized, setModifier)
                        ProgressIndicator.show(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        // q(true) follows the box node's setters, and q(false) matches
                        // f0(119785227).
                        impl.q(true)
                        impl.q(false)
                    } else {
                        impl.f0(120042930)
                        val listModifier = d_2.c(emptyModifier, 1.0f)
                        val contentPadding = androidx.compose.foundation.layout.a_2.a(16f)
                        val spacing = Arrangements.spacedBy(12f)
                        impl.f0(-550309798)
                        // Only a change in the items state (checked through f) rebuilds the list
                        // content. New primary, secondary or trailing holders alone reuse the
                        // cached one.
                        val itemsChanged = impl.f(itemsState)
                        var content = impl.R()
                        if (itemsChanged || content === emptyMarker) {
                            content = IndexedListContent(5, itemsState, primaryHolder, secondaryHolder, trailingHolder)
                            impl.q0(content)
                        }
                        val listContent = content as Function1<*, *>
                        impl.q(false)
                        // The list receives a fixed content padding of 16 and 12 spacing between
                        // items.
                        ListContainer.show(listModifier, null, contentPadding, spacing, null, null, false, null, listContent, composer, 24966, 490)
                        impl.q(false)
                    }
                    // This q(true) runs after either branch and follows the column emitted above.
                    impl.q(true)
                }
            }
            2 -> {
                p1 as CardContentScope
                val composer = p2 as ComposerApi
                val changed = (p3 as Number).toInt()
                // This uses the same skip test as variant 0: changed = 16 may skip, and changed =
                // 17 always renders.
                if ((changed and 0x11) == 16 && (composer as a_2).F()) {
                    composer.Z()
                } else {
                    val listModifier = d_2.c(emptyModifier, 1.0f)
                    val impl = composer as a_2
                    impl.f0(-821672993)
                    // The cached builder is rebuilt only when h(owner) reports a change or nothing
                    // is cached yet. The holders are not part of that check.
                    val contextChanged = impl.h(owner as Context)
                    val indexHolder = source as IntValueHolder
                    val context = owner as Context
                    val trailingHolder = trailing as ValueHolder
                    val linkHolder = link as ValueHolder
                    val extraHolder = extra as ValueHolder
                    var content = impl.R()
                    if (contextChanged || content === emptyMarker) {
                        content = ListContentBuilder(context, indexHolder, valueHolder, primaryHolder, secondaryHolder, trailingHolder, linkHolder, extraHolder)
                        impl.q0(content)
                    }
                    val listContent = content as Function1<*, *>
                    impl.q(false)
                    // Unlike the other branches, this call passes impl as the composer argument;
                    // it is the same object cast to a_2.
                    ListContainer.show(listModifier, null, null, null, null, null, false, null, listContent, impl, 6, 510)
                }
            }
            else -> {
                val padding = p1 as Insets
                val composer = p2 as ComposerApi
                val changed = (p3 as Number).toInt()
                // This uses the same padding-aware flag test as variant 1: the result must mask to
                // 18 and F() must be true to skip.
                if (((if ((changed and 6) == 0) changed or (if ((composer as a_2).f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    (composer as a_2).F()
                ) {
                    composer.Z()
                } else {
                    // The refreshing flag is read before the caching block so the render call sees
                    // the current value.
                    val refreshing = valueHolder.value as Boolean
                    val impl = composer as a_2
                    impl.f0(-1229829070)
                    // Both h calls are evaluated through `or`. A change to either the view model
                    // or the context replaces the cached refresh action.
                    val argsChanged = impl.h(owner as RankingViewModel) or impl.h(source as Context)
                    val viewModel = owner as RankingViewModel
                    val context = source as Context
                    var refresh = impl.R()
                    val secondary = secondaryHolder
                    if (argsChanged || refresh === emptyMarker) {
                        // The refresh action captures the view model, context and three holders.
                        // The trailing 1 is passed through unchanged.
                        refresh = RefreshAction(viewModel, context, primaryHolder, valueHolder, secondary, 1)
                        impl.q0(refresh)
                    }
                    val onRefresh = refresh as Function0<*>
                    impl.q(false)
                    // A new RefreshContent is created on every pass and handed to rememberLambda
                    // with a fixed key. The padding modifier is applied before d_2.c.
                    RefreshBox.render(
                        refreshing, onRefresh,
                        d_2.c(androidx.compose.foundation.layout.a_2.n(emptyModifier, padding), 1.0f), null, null, null,
                        LambdaFactory.rememberLambda(1648933882, RefreshContent(extra as ScrollPosition, link as Navigator, trailing as ScreenState, primaryHolder, secondary, 7), impl),
                        impl, 1572864, 56,
                    )
                }
            }
        }
        // Every variant, including a skipped one, ends here with Unit.
        return Unit
    }
}
