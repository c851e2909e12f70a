/*
 * Two-argument composable functions, one per list-item piece, shared as thirteen static instances
 * whose mode picks the branch in invoke. Modes 0 to 6 draw text labels, mode 4 adding an icon, and
 * return Unit; modes 7 to 12 load a drawable resource and return its Painter, so callers must
 * treat the result according to the instance they use. Text modes may skip drawing based on the
 * change flags, while painter modes always load.
 */
package app.ui.bill;

import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.graphics.ColorPalette;
import app.compose.layout.IconComposable;
import app.compose.layout.TextComposable;
import app.compose.modifier.Modifier;
import app.compose.modifier.ModifierCompanion;
import app.compose.painter.Painter;
import app.compose.resources.ImageResources;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.text.TextAlignment;
import app.compose.unit.TextUnits;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemRenderer implements Function2 {
    /**
     * The static block gives each instance its mode, from 0 for activityTitle through 12 for
     * sixthIcon, matching declaration order.
     */
    public static final ListItemRenderer activityTitle;
    public static final ListItemRenderer billCheckTitle;
    public static final ListItemRenderer pendingReimburseLabel;
    public static final ListItemRenderer reimbursedLabel;
    public static final ListItemRenderer autoBatchLabel;
    public static final ListItemRenderer qrCodeLabel;
    public static final ListItemRenderer inviteText;
    public static final ListItemRenderer firstIcon;
    public static final ListItemRenderer secondIcon;
    public static final ListItemRenderer thirdIcon;
    public static final ListItemRenderer fourthIcon;
    public static final ListItemRenderer fifthIcon;
    public static final ListItemRenderer sixthIcon;
    /**
     * Selects the branch in invoke; the public constructor accepts any int, and values outside 0
     * to 11 fall to the default branch.
     */
    public final int mode;

    static {
        // The mode alone drives invoke, so two instances with the same mode behave identically.
        activityTitle = new ListItemRenderer(0);
        billCheckTitle = new ListItemRenderer(1);
        pendingReimburseLabel = new ListItemRenderer(2);
        reimbursedLabel = new ListItemRenderer(3);
        autoBatchLabel = new ListItemRenderer(4);
        qrCodeLabel = new ListItemRenderer(5);
        inviteText = new ListItemRenderer(6);
        firstIcon = new ListItemRenderer(7);
        secondIcon = new ListItemRenderer(8);
        thirdIcon = new ListItemRenderer(9);
        fourthIcon = new ListItemRenderer(10);
        fifthIcon = new ListItemRenderer(11);
        sixthIcon = new ListItemRenderer(12);
    }

    public ListItemRenderer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        // The companion is the base modifier that modes 2, 3, 5 and 6 build on.
        ModifierCompanion modifier = ModifierCompanion.companion;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the change flags equal 2 and the composer's F() check
                // passes, Z() is called and the label is not drawn; for example flags 6 give 6 & 3
                // = 2 and may skip, while 7 gives 3 and always draws. The same guard opens every
                // text mode.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                CompositionMarker marker = CompositionLocals.marker;
                // Draws the label at 16 sp, with the remaining style arguments passed as zero or
                // null.
                TextComposable.text("活动", null, 0L, TextUnits.sp(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                CompositionMarker marker = CompositionLocals.marker;
                // Unlike mode 0 no size or modifier is passed, so only the text is set.
                TextComposable.text("账单体检", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                CompositionMarker marker = CompositionLocals.marker;
                Alignment alignment = AlignmentCompanion.defaultAlignment;
                // Modes 2 and 3 differ only in their text: both use the modifier from
                // a_2.p(modifier, 8, 2), 12 sp and ColorPalette.pendingColor.
                Modifier paddedModifier = androidx.compose.foundation.layout.a_2.p(modifier, 8, 2);
                long size = TextUnits.sp(12);
                ColorPalette.companion.getClass();
                TextComposable.text("待报销", paddedModifier, ColorPalette.pendingColor, size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                CompositionMarker marker = CompositionLocals.marker;
                Alignment alignment = AlignmentCompanion.defaultAlignment;
                Modifier paddedModifier = androidx.compose.foundation.layout.a_2.p(modifier, 8, 2);
                long size = TextUnits.sp(12);
                ColorPalette.companion.getClass();
                TextComposable.text("已报销", paddedModifier, ColorPalette.pendingColor, size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                CompositionMarker marker = CompositionLocals.marker;
                TextComposable.text("开启自动批量记账", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                // The icon is emitted after the label, loaded by resource id with an empty content
                // description.
                IconComposable.icon(ImageResources.painterResource(2131231089, composer, 0), "", null, 0L, composer, 48, 12);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                CompositionMarker marker = CompositionLocals.marker;
                Modifier fullWidthModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f);
                TextAlignment.companion.getClass();
                // Text modes 5 and 6 share the modifier from d_2.e(modifier, 1.0f), 16 sp and
                // centre alignment, differing only in the text.
                TextComposable.text("链上地址二维码", fullWidthModifier, 0L, TextUnits.sp(16), null, null, 0L, null, new TextAlignment(TextAlignment.center), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130548);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                CompositionMarker marker = CompositionLocals.marker;
                Modifier fullWidthModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f);
                long size = TextUnits.sp(16);
                TextAlignment.companion.getClass();
                // Same layout as mode 5; only the text differs.
                TextComposable.text("扫一扫，加入官方群聊", fullWidthModifier, 0L, size, null, null, 0L, null, new TextAlignment(TextAlignment.center), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130548);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                // f0 with a per-mode key and q(false) bracket the resource load, and the loaded
                // Painter is returned instead of Unit.
                composerImpl.f0(358445927);
                CompositionMarker marker = CompositionLocals.marker;
                // The resource id fixes which drawable appears; each painter mode has its own id
                // except modes 9 and 11, which share one.
                Painter painter = ImageResources.painterResource(2131230934, composerImpl, 0);
                composerImpl.q(false);
                // Callers receive a Painter here, so they must cast the result of invoke.
                return painter;
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                composerImpl.f0(-926682048);
                CompositionMarker marker = CompositionLocals.marker;
                // Same pattern as mode 7 with its own group key and drawable id.
                Painter painter = ImageResources.painterResource(2131230923, composerImpl, 0);
                composerImpl.q(false);
                return painter;
            }
            case 9: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                composerImpl.f0(-1521572385);
                CompositionMarker marker = CompositionLocals.marker;
                Painter painter = ImageResources.painterResource(2131230955, composerImpl, 0);
                composerImpl.q(false);
                return painter;
            }
            case 10: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                composerImpl.f0(1862578521);
                CompositionMarker marker = CompositionLocals.marker;
                Painter painter = ImageResources.painterResource(2131231002, composerImpl, 0);
                composerImpl.q(false);
                return painter;
            }
            case 11: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                composerImpl.f0(-333569262);
                CompositionMarker marker = CompositionLocals.marker;
                // Shares its drawable id with mode 9, so changing one id leaves the other icon
                // unchanged.
                Painter painter = ImageResources.painterResource(2131230955, composerImpl, 0);
                composerImpl.q(false);
                return painter;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                composerImpl.f0(-863868773);
                CompositionMarker marker = CompositionLocals.marker;
                // Reached by mode 12 and by any other value outside 0 to 11 given to the
                // constructor.
                Painter painter = ImageResources.painterResource(2131231048, composerImpl, 0);
                composerImpl.q(false);
                return painter;
            }
        }
    }
}
