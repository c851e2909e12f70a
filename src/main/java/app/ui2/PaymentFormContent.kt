/*
 * Content lambda for a padded screen body: a full-size column, whose background depends on
 * isFormMode, holds a weighted box followed by a button. The box shows an interop view only while
 * baseDataState holds BaseData with a non-null joinUsDescription. In form mode the button is an
 * image with a bold label, made clickable; otherwise it is an ActionButton with 12-unit rounded
 * corners. Both variants call UnlockAllHandler on the presenter, with codes 26 and 27. Handlers
 * and the view factory are stored through q0 and read back through R, so repeated runs reuse them.
 */
package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.a_2
import app.checks.Preconditions
import app.compose.helpers.ComposeHelpers
import app.compose.layout.ColorUtils
import app.compose.layout.ComposedModifier
import app.compose.layout.IconImage
import app.compose.node.ComposeNodeFactory
import app.compose.runtime.Composer
import app.compose.runtime.ComposeNodes
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.MutableState
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.forms.PaymentFormPresenter
import app.compose.layout.TextComposable
import app.res.ImageResources
import app.text.TextWeight
import app.ui.color.ColorFactory
import app.ui.layout.Arrangements
import app.ui.layout.BoxLayout
import app.ui.layout.ColumnMeasurePolicy
import app.ui.layout.PaddingValues
import app.ui.scale.ContentScales
import app.ui.shape.CornerShapes
import app.ui3.ActionButton
import com.valnoto.monkeyai.data.remote.BaseData

class PaymentFormContent(
    val isFormMode: Boolean,
    val presenter: PaymentFormPresenter,
    val baseDataState: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        var dirty = changed
        // When the caller's bits under mask 6 are zero, the padding argument is checked through f,
        // and 4 (true) or 2 (false) is ORed in. Nonzero bits are kept as given.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as a_2).f(paddingValues)) 4 else 2)
        }
        // The body is skipped only when the bits under 0x13 equal 18 (0x10 and 0x2 set, 0x1 clear)
        // and F() returns true. For example, changed 0x12 gives 18, while 0x13 gives 19 and always
        // composes.
        if ((dirty and 0x13) == 18 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            val base = ModifierCompanion.INSTANCE
            val fillModifier = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.n(base, paddingValues),
                1.0f
            )
            val formMode = isFormMode
            // One of two fixed ARGB colors, picked by isFormMode; the same flag later picks the
            // button variant.
            val backgroundModifier = androidx.compose.foundation.a_2.b(
                fillModifier,
                ColorFactory.fromArgb(if (formMode) 4294900457L else 4294309365L),
                ColorFactory.rectangleShape
            )
            val horizontalAlignment = Alignments.horizontalCenter
            val columnPolicy =
                ColumnMeasurePolicy.create(Arrangements.verticalDefault, horizontalAlignment, composer, 48)
            val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
            val composerImpl = composer as a_2
            val localMap = composerImpl.l()
            val materialized = ComposedModifier.materialize(composer, backgroundModifier)
            val createNode = ComposeNodeFactory.create
            // Every node step below needs composerImpl.a to be non-null; with null, invalidApplier
            // is called and a NullPointerException follows.
            if (composerImpl.a == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            // Outer column node
            composerImpl.j0()
            // Each node opened by j0 takes one of two branches: createNode passed to k when S is
            // true, t0 otherwise. The box and the button repeat the same pattern.
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy
            // For each node opened here, the measure policy, local map, key hash and modifier are
            // written in this order.
            ComposeNodes.update(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeNodeFactory.setLocalMap
            ComposeNodes.update(composer, localMap, setLocalMap)
            val setKeyHash = ComposeNodeFactory.setKeyHash
            // The key hash is written only when S is true or when the value R returns differs from
            // keyHash, so an unchanged hash causes no write.
            if (composerImpl.S || composerImpl.R() != keyHash) {
                ComposeHelpers.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = ComposeNodeFactory.setModifier
            ComposeNodes.update(composer, materialized, setModifier)
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The box is weighted 1.0f inside the outer column, and coerceAtMost keeps the weight
            // no larger than Float.MAX_VALUE.
            val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val padding = 16f
            val paddedWeight = androidx.compose.foundation.layout.a_2.o(weight, padding)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.boxTopStart, false)
            val boxKeyHash = ComposeNodes.currentKeyHash(composer).hashCode()
            val boxLocalMap = composerImpl.l()
            val boxModifier = ComposedModifier.materialize(composer, paddedWeight)
            // Weighted box holding the description web view
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.update(composer, boxPolicy, setMeasurePolicy)
            ComposeNodes.update(composer, boxLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                ComposeHelpers.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            ComposeNodes.update(composer, boxModifier, setModifier)
            composerImpl.f0(64960385)
            val dataState = baseDataState
            // With null BaseData or a null joinUsDescription, the box is emitted empty and no
            // factory is stored.
            val baseData = dataState.value as BaseData?
            val content = baseData?.joinUsDescription
            val empty = ComposerEmpty.EMPTY
            if (content != null) {
                val webModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                composerImpl.f0(64965522)
                var factory = composerImpl.R()
                // StateSetter(dataState, 29) is built once, when R gives ComposerEmpty.EMPTY, and
                // is reused afterwards. No input change rebuilds it, so it keeps the dataState it
                // first received.
                if (factory === empty) {
                    factory = StateSetter(dataState, 29)
                    composerImpl.q0(factory)
                }
                val factoryFn = factory as Function1<*, *>
                composerImpl.q(false)
                // The stored factory and a full-size modifier go to the interop call with flags 54
                // and 4.
                androidx.compose.ui.viewinterop.a_2.a(factoryFn, webModifier, null, composer, 54, 4)
            }
            // In this method each j0 is closed by a later q(true) and each f0 by a q(false). Here
            // the description group closes first, then the box node.
            composerImpl.q(false)
            composerImpl.q(true)
            val formPresenter = presenter
            // Each branch opens an f0 group with its own key and closes it before the column's
            // final q(true).
            if (formMode) {
                composerImpl.f0(-1294517645)
                // Form mode passes 54 where the other branch passes 48; both pass 0.8 and padding
                // 16.
                val buttonModifier = ComposeHelpers.heightAndWidthFraction(
                    androidx.compose.foundation.layout.a_2.o(base, padding),
                    54f,
                    0.8f,
                    composerImpl,
                    789531564
                )
                val presenterChanged = composerImpl.h(formPresenter)
                var onSubmit = composerImpl.R()
                // UnlockAllHandler(formPresenter, 26) is rebuilt when h(formPresenter) returns
                // true or R gives ComposerEmpty.EMPTY, and the new value is stored with q0.
                if (presenterChanged || onSubmit === empty) {
                    onSubmit = UnlockAllHandler(formPresenter, 26)
                    composerImpl.q0(onSubmit)
                }
                val onSubmitFn = onSubmit as Function0<*>
                composerImpl.q(false)
                val clickableModifier =
                    androidx.compose.foundation.c_2.b(buttonModifier, false, null, onSubmitFn, 15)
                val centerPolicy = BoxLayout.measurePolicy(Alignments.boxCenter, false)
                val buttonKeyHash = ComposeNodes.currentKeyHash(composer).hashCode()
                val buttonLocalMap = composerImpl.l()
                val buttonMaterialized = ComposedModifier.materialize(composer, clickableModifier)
                // Image button with the submit label on top
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(createNode)
                } else {
                    composerImpl.t0()
                }
                ComposeNodes.update(composer, centerPolicy, setMeasurePolicy)
                ComposeNodes.update(composer, buttonLocalMap, setLocalMap)
                if (composerImpl.S || composerImpl.R() != buttonKeyHash) {
                    ComposeHelpers.applyKeyHash(buttonKeyHash, composerImpl, buttonKeyHash, setKeyHash)
                }
                ComposeNodes.update(composer, buttonMaterialized, setModifier)
                // centerPolicy places both the image and the text, with the text emitted second;
                // the image has no content description.
                val painter = ImageResources.painter(2131230993, composer, 0)
                val imageModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                IconImage.image(painter, null, imageModifier, null, ContentScales.fill, 0.0f, composer, 25008, 104)
                val fontSize = ColorUtils.sp(15)
                val fontWeight = TextWeight.bold
                TextComposable.text(
                    "提交信息",
                    null,
                    ColorFactory.fromArgb(4282203453L),
                    fontSize,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200070,
                    0,
                    131026
                )
                // q(true) closes the button node and q(false) closes the form-mode group.
                composerImpl.q(true)
                composerImpl.q(false)
            } else {
                composerImpl.f0(-1293636811)
                val shape = CornerShapes.rounded(12f)
                val buttonModifier = ComposeHelpers.heightAndWidthFraction(
                    androidx.compose.foundation.layout.a_2.o(base, padding),
                    48f,
                    0.8f,
                    composerImpl,
                    789561592
                )
                val presenterChanged = composerImpl.h(formPresenter)
                var onClick = composerImpl.R()
                if (presenterChanged || onClick === empty) {
                    // The caching rule matches the form-mode handler, but uses code 27.
                    onClick = UnlockAllHandler(formPresenter, 27)
                    composerImpl.q0(onClick)
                }
                val onClickFn = onClick as Function0<*>
                composerImpl.q(false)
                // The button's content comes from CertificateHeaderComposables.textLambda rather
                // than an inline label.
                ActionButton.button(
                    onClickFn,
                    buttonModifier,
                    false,
                    shape,
                    null,
                    null,
                    null,
                    null,
                    CertificateHeaderComposables.textLambda,
                    composer,
                    805306416,
                    500
                )
                composerImpl.q(false)
            }
            // Closes the outer column opened before the box.
            composerImpl.q(true)
        }
        return Unit
    }
}
