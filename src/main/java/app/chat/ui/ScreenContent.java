/*
 * Supplies four shared content lambdas, selected by the id each instance was built with: a back
 * icon, two short text labels, and a longer confirmation text about deleting a bill. Every branch
 * uses the same guard. When the low two bits of the second argument equal 2 and the composer's F()
 * returns true, it calls Z() instead of drawing. INSTANCE through INSTANCE4 carry ids 0 to 3, so
 * INSTANCE4 takes the default branch.
 */
package app.chat.ui;

import app.compose.layout.IconComposable;
import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.ColorScheme;
import app.color.ColorFactory;
import app.ui.color.ButtonTheme;
import app.ui.util.ColorUtils;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int $id;

    /**
     * Declared first but holds id 3, which has no case of its own and is drawn by the default
     * branch.
     */
    public static final ScreenContent INSTANCE4 = new ScreenContent(3);

    public static final ScreenContent INSTANCE3 = new ScreenContent(2);

    public static final ScreenContent INSTANCE2 = new ScreenContent(1);

    public static final ScreenContent INSTANCE = new ScreenContent(0);

    /**
     * The constructor is public, so ids beyond 3 can be built. Any such id also falls into the
     * default branch.
     */
    public ScreenContent(int i) {
        this.$id = i;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($id) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
                    ColorScheme scheme = CompositionLocals.a;
                    // Passes ButtonTheme.a() and a fixed string to IconComposable.b, with 48 and
                    // 12 as the trailing arguments.
                    IconComposable.b(ButtonTheme.a(), "返回", null, 0L, composer, 48, 12);
                } else {
                    ((ComposerImpl) composer).Z();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).F()) {
                    ColorScheme scheme2 = CompositionLocals.a;
                    // Cases 1 and 2 differ only in the string drawn. Both pass 0L as the third and
                    // fourth arguments, and 6 and 131070 as trailing values.
                    TextComposable.b("金额", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    ((ComposerImpl) composer2).Z();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).F()) {
                    ColorScheme scheme3 = CompositionLocals.a;
                    TextComposable.b("备注", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    ((ComposerImpl) composer3).Z();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).F()) {
                    ColorScheme scheme4 = CompositionLocals.a;
                    // Unlike cases 1 and 2, this branch passes the value from ColorFactory.d and
                    // ColorUtils.b(13) as the third and fourth arguments. Its trailing values also
                    // change, from 6 and 131070 to 3462 and 131058.
                    long d = ColorFactory.d(4284900966L);
                    TextComposable.b("确定要删除这条账单吗？删除后将同步从示例账本中移除，此操作不可撤销。", null, d, ColorUtils.b(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3462, 0, 131058);
                } else {
                    ((ComposerImpl) composer4).Z();
                }
                return Unit.INSTANCE;
        }
    }
}
