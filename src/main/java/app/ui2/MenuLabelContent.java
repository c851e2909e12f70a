/*
 * Turns a fixed index into one composable label: invoke reads a Composer and an int from its two
 * arguments, then the switch on index draws either TextComposable.Text with a fixed string and
 * styling or IconComposable.Icon with a fixed vector and content description. The thirty static
 * instances cover indices 0 to 29, and since index is final each instance always selects the same
 * branch. Every branch has the same shape: a bit test on the int together with the composer's F()
 * picks between calling Z() and drawing, and the call ends by returning Unit. Several indices draw
 * identical content.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.compose.layout.IconComposable;
import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.ui.ModifierCompanion;
import app.compose.ui.text.style.TextAlign;
import app.ui.color.ButtonTheme;
import app.ui.color.DeleteIconProvider;
import app.ui.icon.IconProvider;
import app.ui.theme.ColorFactory;
import app.ui.theme.ColorPalette;
import app.util.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so invoke receives plain Objects and casts them itself; a caller
 * passing anything but a Composer and a Number gets a ClassCastException.
 */
public final class MenuLabelContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 through 28 each have their own case, while any other value,
     * including 29 and negatives, falls to the default branch.
     */
    public final int index;

    /**
     * Shared instances, one per index from 0 to 29; ITEM_29 has no case of its own and is drawn by
     * the default branch.
     */
    public static final MenuLabelContent ITEM_0 = new MenuLabelContent(0);
    public static final MenuLabelContent ITEM_1 = new MenuLabelContent(1);
    public static final MenuLabelContent ITEM_2 = new MenuLabelContent(2);
    public static final MenuLabelContent ITEM_3 = new MenuLabelContent(3);
    public static final MenuLabelContent ITEM_4 = new MenuLabelContent(4);
    public static final MenuLabelContent ITEM_5 = new MenuLabelContent(5);
    public static final MenuLabelContent ITEM_6 = new MenuLabelContent(6);
    public static final MenuLabelContent ITEM_7 = new MenuLabelContent(7);
    public static final MenuLabelContent ITEM_8 = new MenuLabelContent(8);
    public static final MenuLabelContent ITEM_9 = new MenuLabelContent(9);
    public static final MenuLabelContent ITEM_10 = new MenuLabelContent(10);
    public static final MenuLabelContent ITEM_11 = new MenuLabelContent(11);
    public static final MenuLabelContent ITEM_12 = new MenuLabelContent(12);
    public static final MenuLabelContent ITEM_13 = new MenuLabelContent(13);
    public static final MenuLabelContent ITEM_14 = new MenuLabelContent(14);
    public static final MenuLabelContent ITEM_15 = new MenuLabelContent(15);
    public static final MenuLabelContent ITEM_16 = new MenuLabelContent(16);
    public static final MenuLabelContent ITEM_17 = new MenuLabelContent(17);
    public static final MenuLabelContent ITEM_18 = new MenuLabelContent(18);
    public static final MenuLabelContent ITEM_19 = new MenuLabelContent(19);
    public static final MenuLabelContent ITEM_20 = new MenuLabelContent(20);
    public static final MenuLabelContent ITEM_21 = new MenuLabelContent(21);
    public static final MenuLabelContent ITEM_22 = new MenuLabelContent(22);
    public static final MenuLabelContent ITEM_23 = new MenuLabelContent(23);
    public static final MenuLabelContent ITEM_24 = new MenuLabelContent(24);
    public static final MenuLabelContent ITEM_25 = new MenuLabelContent(25);
    public static final MenuLabelContent ITEM_26 = new MenuLabelContent(26);
    public static final MenuLabelContent ITEM_27 = new MenuLabelContent(27);
    public static final MenuLabelContent ITEM_28 = new MenuLabelContent(28);
    public static final MenuLabelContent ITEM_29 = new MenuLabelContent(29);

    /**
     * Accepts any int with no range check, so whether an index is meaningful is decided only by
     * the switch in invoke.
     */
    public MenuLabelContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // p2 is read through Number rather than Integer, so any boxed numeric type works; its low
        // two bits feed the skip test at the top of every case.
        int i = ((Number) p2).intValue();
        // Each index draws one fixed label or icon; skipped when the composer can skip this group.
        switch (index) {
            // The && short-circuits, so F() is asked only when the low two bits of i are 2: i = 6
            // gives 6 & 3 = 2 and, if F() returns true, Z() runs and nothing is drawn; i = 0 or i
            // = 3 fails the bit test and the text is drawn without consulting F().
            case 0:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Plain label: every styling argument is left null, 0L or false, so Text gets
                    // only the string and the composer, with trailing ints 6, 0 and 131070.
                    TextComposable.Text("姓名", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Cases 1, 2, 3, 6, 7, 8, 10, 12, 13, 18, 20, 21 and 23 to 28 are plain labels with
            // exactly the same argument list as case 0; only the string differs.
            case 1:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("电话", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("邮箱", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("等级说明", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Unlike the plain labels, this text sets a modifier from a_2.p with 16 and 6,
                    // the colour ColorPalette.linkColor and a text size of 14, and passes trailing
                    // ints 3510 and 131056.
                    TextComposable.Text("去查看", androidx.compose.foundation.layout.a_2.p(ModifierCompanion.companion, 16, 6), ColorPalette.linkColor, ColorUtils.textSize(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
                }
                return Unit.INSTANCE;
            case 5:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Same modifier, colour, size and trailing ints as case 4; only the string
                    // differs.
                    TextComposable.Text("查看", androidx.compose.foundation.layout.a_2.p(ModifierCompanion.companion, 16, 6), ColorPalette.linkColor, ColorUtils.textSize(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
                }
                return Unit.INSTANCE;
            case 6:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("实名认证", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("任务中心", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("提示", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 9:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Sets only a text size of 18, leaving colour and modifier at their defaults,
                    // and passes trailing ints 3078 and 131062 instead of the plain 6 and 131070.
                    TextComposable.Text("邀请记录", null, 0L, ColorUtils.textSize(18), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
                }
                return Unit.INSTANCE;
            case 10:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("普通拉新", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 11:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Sets a modifier from d_2.e with 1.0f, a text size of 16 and centred
                    // alignment wrapped in a new TextAlign; case 17 repeats this call with the
                    // same string, and the default branch reuses the argument list with its own
                    // string.
                    TextComposable.Text("提现确认", androidx.compose.foundation.layout.d_2.e(ModifierCompanion.companion, 1.0f), 0L, ColorUtils.textSize(16), null, null, 0L, null, new TextAlign(TextAlign.Center), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130548);
                }
                return Unit.INSTANCE;
            case 12:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Same string as case 18; both are plain labels, so indices 12 and 18 render
                    // identically.
                    TextComposable.Text("提现申请", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 13:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("确认删除", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 14:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Draws an icon instead of text: the vector comes from ButtonTheme.icon(), the
                    // string is its content description, and the tint is left at 0L; case 16 is
                    // identical.
                    IconComposable.Icon(ButtonTheme.icon(), "返回", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 15:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Unlike cases 14, 16 and 22, this icon is tinted with
                    // ColorPalette.accentColor, and the call passes trailing ints 3120 and 4
                    // rather than 48 and 12.
                    IconComposable.Icon(DeleteIconProvider.icon(), "删除账户", null, ColorPalette.accentColor, composer, 3120, 4);
                }
                return Unit.INSTANCE;
            case 16:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Repeats case 14 exactly, so indices 14 and 16 are interchangeable.
                    IconComposable.Icon(ButtonTheme.icon(), "返回", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 17:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Repeats case 11 argument for argument, so indices 11 and 17 render
                    // identically.
                    TextComposable.Text("提现确认", androidx.compose.foundation.layout.d_2.e(ModifierCompanion.companion, 1.0f), 0L, ColorUtils.textSize(16), null, null, 0L, null, new TextAlign(TextAlign.Center), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130548);
                }
                return Unit.INSTANCE;
            case 18:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("提现申请", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 19:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // The colour comes from ColorFactory.color applied to a fixed long literal,
                    // with a text size of 16 and no modifier; changing the colour means changing
                    // that literal.
                    TextComposable.Text("点击输入提现金额", null, ColorFactory.color(4288256409L), ColorUtils.textSize(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                }
                return Unit.INSTANCE;
            case 20:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("选择资产类型", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 21:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("皮肤设置", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 22:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    // Same call shape as case 14, but the vector comes from IconProvider.icon()
                    // instead of ButtonTheme.icon().
                    IconComposable.Icon(IconProvider.icon(), "返回", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 23:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("主题换肤", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 24:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("定时记账", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 25:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("关于我们", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 26:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("预算管理", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 27:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("我的猴毛", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 28:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("加入我们", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Reached by index 29 through ITEM_29 and by any value outside 0 to 28, so an
            // out-of-range index still draws this text instead of failing.
            default:
                if ((i & 3) == 2 && ((ComposerImpl)composer).F()) { ((ComposerImpl)composer).Z(); }
                else {
                    TextComposable.Text("扫一扫，加入官方群聊", androidx.compose.foundation.layout.d_2.e(ModifierCompanion.companion, 1.0f), 0L, ColorUtils.textSize(16), null, null, 0L, null, new TextAlign(TextAlign.Center), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130548);
                }
                // Every path, drawn or skipped, returns Unit.INSTANCE, the value a Kotlin
                // Unit-returning function hands back.
                return Unit.INSTANCE;
        }
    }
}
