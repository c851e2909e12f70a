/*
 * Draws one of thirty fixed UI elements chosen by screenId: twenty-nine branches emit a
 * TextComposable.Text with a hard-coded Chinese label, and one emits an IconComposable.Icon. The
 * thirty static constants at the end tie ids 0 to 29 to those branches. invoke reads no other
 * instance state, so each constant always produces the same element. invoke follows the Function2
 * shape and takes the composer and the changed mask as Object. In every branch it either skips the
 * group or draws the element, then returns Unit.INSTANCE.
 */
package app.ui2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import app.ui.color.ButtonTheme;
import app.compose.layout.IconComposable;
import app.compose.layout.TextComposable;
import app.compose.runtime.ColorSchemeHolder;
import app.compose.runtime.CompositionLocals;
import app.graphics.ColorFactory;
import app.text.style.TextAlign;
import app.util.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    /**
     * This is the only value that varies between instances. It picks the switch branch, and
     * because it is final it never changes after construction.
     */
    public final int screenId;

    /**
     * Accepts any int. Ids other than 0 to 28 reach the default branch, so new ScreenLambda(29)
     * and new ScreenLambda(99) render the same label.
     */
    public ScreenLambda(int screenId) {
        this.screenId = screenId;
    }

    // Each variant renders one fixed label; rendering is skipped when the composer reports no changes.
    @Override
    public final Object invoke(Object composer, Object changed) {
        // No case falls through, because each one ends in its own return. The default branch
        // catches 29 and every id that has no case.
        switch (screenId) {
            // Id 0 shows "余额提现" (balance withdrawal).
            case 0:
                // composer must be a Composer. It must also be a ComposerImpl whenever the bit
                // test passes, because getSkipping and skipToGroupEnd both go through that cast;
                // otherwise a ClassCastException follows, as it does if changed is not a Number.
                Composer c0 = (Composer) composer;
                // Only the low two bits of changed are tested. With changed = 6, 6 & 3 = 2, and if
                // getSkipping() is also true the group is skipped and nothing is drawn. With
                // changed = 3 or 0 the test fails and the element is drawn. Because &&
                // short-circuits, getSkipping() is not called when the bits differ from 2.
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c0).getSkipping()) {
                    ((ComposerImpl) c0).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope0 = CompositionLocals.colorScheme;
                    // Only the label is supplied, and zeros and nulls fill the other positions.
                    // The trailing integers 6, 0 and 131070 are shared by every plain-label branch
                    // below.
                    TextComposable.Text("余额提现", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c0, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 1 shows "创建资产" (create asset).
            case 1:
                Composer c1 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c1).getSkipping()) {
                    ((ComposerImpl) c1).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope1 = CompositionLocals.colorScheme;
                    TextComposable.Text("创建资产", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c1, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 2 prompts for an account name; id 15 renders exactly the same text.
            case 2:
                Composer c2 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c2).getSkipping()) {
                    ((ComposerImpl) c2).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope2 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入账户名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c2, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 3 prompts for an account balance in yuan, written with ASCII parentheses, unlike
            // the full-width ones in id 16.
            case 3:
                Composer c3 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c3).getSkipping()) {
                    ((ComposerImpl) c3).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope3 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入账户余额(元)", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c3, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 4 shows "添加账本" (add ledger) and is reached through addAccountTitle.
            case 4:
                Composer c4 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c4).getSkipping()) {
                    ((ComposerImpl) c4).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope4 = CompositionLocals.colorScheme;
                    TextComposable.Text("添加账本", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c4, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 5 prompts for a ledger name, and id 7 repeats this prompt word for word.
            case 5:
                Composer c5 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c5).getSkipping()) {
                    ((ComposerImpl) c5).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope5 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入账本名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c5, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 6 shows the bare "账本名称" (ledger name) label, without the 请输入 prefix.
            case 6:
                Composer c6 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c6).getSkipping()) {
                    ((ComposerImpl) c6).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope6 = CompositionLocals.colorScheme;
                    TextComposable.Text("账本名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c6, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 7 shows the same ledger-name prompt as id 5, but editing one branch leaves the
            // other untouched.
            case 7:
                Composer c7 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c7).getSkipping()) {
                    ((ComposerImpl) c7).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope7 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入账本名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c7, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 8 shows "新增预算" (add budget).
            case 8:
                Composer c8 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c8).getSkipping()) {
                    ((ComposerImpl) c8).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope8 = CompositionLocals.colorScheme;
                    TextComposable.Text("新增预算", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c8, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 9 shows the "预算金额" (budget amount) label.
            case 9:
                Composer c9 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c9).getSkipping()) {
                    ((ComposerImpl) c9).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope9 = CompositionLocals.colorScheme;
                    TextComposable.Text("预算金额", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c9, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 10 prompts for a budget amount.
            case 10:
                Composer c10 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c10).getSkipping()) {
                    ((ComposerImpl) c10).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope10 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入预算金额", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c10, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 11 prompts for a category name; ids 13, 17 and 19 show the identical string.
            case 11:
                Composer c11 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c11).getSkipping()) {
                    ((ComposerImpl) c11).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope11 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入分类名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c11, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 12 shows "分类名称" (category name), which id 18 also produces.
            case 12:
                Composer c12 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c12).getSkipping()) {
                    ((ComposerImpl) c12).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope12 = CompositionLocals.colorScheme;
                    TextComposable.Text("分类名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c12, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 13 duplicates the category-name prompt of id 11.
            case 13:
                Composer c13 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c13).getSkipping()) {
                    ((ComposerImpl) c13).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope13 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入分类名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c13, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 14 is the only branch that emits an Icon instead of Text. It passes
            // ButtonTheme.primaryColor() first and "返回" (back) second, with 48 and 12 as trailing
            // integers.
            case 14:
                Composer c14 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c14).getSkipping()) {
                    ((ComposerImpl) c14).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope14 = CompositionLocals.colorScheme;
                    // ButtonTheme.primaryColor() is evaluated on every run that is not skipped.
                    IconComposable.Icon(ButtonTheme.primaryColor(), "返回", null, 0, c14, 48, 12);
                }
                return Unit.INSTANCE;

            // Id 15 repeats the account-name prompt of id 2.
            case 15:
                Composer c15 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c15).getSkipping()) {
                    ((ComposerImpl) c15).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope15 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入账户名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c15, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 16 asks for an optional account note, marked as optional inside full-width
            // parentheses.
            case 16:
                Composer c16 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c16).getSkipping()) {
                    ((ComposerImpl) c16).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope16 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入账户备注（选填）", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c16, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 17 again shows the category-name prompt of id 11.
            case 17:
                Composer c17 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c17).getSkipping()) {
                    ((ComposerImpl) c17).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope17 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入分类名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c17, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 18 shows the same "分类名称" label as id 12.
            case 18:
                Composer c18 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c18).getSkipping()) {
                    ((ComposerImpl) c18).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope18 = CompositionLocals.colorScheme;
                    TextComposable.Text("分类名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c18, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 19 is the fourth branch showing the category-name prompt of id 11.
            case 19:
                Composer c19 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c19).getSkipping()) {
                    ((ComposerImpl) c19).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope19 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入分类名称", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c19, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 20 shows "意见反馈" (feedback).
            case 20:
                Composer c20 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c20).getSkipping()) {
                    ((ComposerImpl) c20).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope20 = CompositionLocals.colorScheme;
                    TextComposable.Text("意见反馈", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c20, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 21 is identical to id 20: both render "意见反馈".
            case 21:
                Composer c21 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c21).getSkipping()) {
                    ((ComposerImpl) c21).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope21 = CompositionLocals.colorScheme;
                    TextComposable.Text("意见反馈", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c21, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 22 shows "问题描述" (problem description).
            case 22:
                Composer c22 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c22).getSkipping()) {
                    ((ComposerImpl) c22).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope22 = CompositionLocals.colorScheme;
                    TextComposable.Text("问题描述", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c22, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 23 asks for a problem description of at least five characters. The limit appears
            // only in this displayed text.
            case 23:
                Composer c23 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c23).getSkipping()) {
                    ((ComposerImpl) c23).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope23 = CompositionLocals.colorScheme;
                    TextComposable.Text("请填写5字以上的问题描述", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c23, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 24 shows "联系方式" (contact details).
            case 24:
                Composer c24 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c24).getSkipping()) {
                    ((ComposerImpl) c24).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope24 = CompositionLocals.colorScheme;
                    TextComposable.Text("联系方式", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c24, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 25 prompts for a contact phone number.
            case 25:
                Composer c25 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c25).getSkipping()) {
                    ((ComposerImpl) c25).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope25 = CompositionLocals.colorScheme;
                    TextComposable.Text("请输入联系电话", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c25, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 26 shows "提现确认" (confirm withdrawal). It is the only branch that passes a
            // modifier and an alignment.
            case 26:
                Composer c26 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c26).getSkipping()) {
                    ((ComposerImpl) c26).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope26 = CompositionLocals.colorScheme;
                    // fillMaxWidth with fraction 1f stretches the Text across the full width its
                    // parent allows.
                    Modifier modifier26 = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
                    // Id 28 makes the same ColorUtils.toTextSize(16) call; plain-label branches
                    // pass 0 in this position.
                    long fontSize26 = ColorUtils.toTextSize(16);
                    // TextAlign.defaultValue is wrapped in a new TextAlign object, because this
                    // argument slot takes an object where plain-label branches pass null.
                    int align26 = TextAlign.defaultValue;
                    // The trailing integers here are 3126, 0 and 130548, rather than the 6, 0 and
                    // 131070 of the plain-label branches.
                    TextComposable.Text("提现确认", modifier26, 0, fontSize26, null, null, 0, null, new TextAlign(align26), 0, 0, false, 0, 0, null, null, c26, 3126, 0, 130548);
                }
                return Unit.INSTANCE;

            // Id 27 shows "提现申请" (withdrawal request).
            case 27:
                Composer c27 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c27).getSkipping()) {
                    ((ComposerImpl) c27).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope27 = CompositionLocals.colorScheme;
                    TextComposable.Text("提现申请", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c27, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Id 28 shows "点击输入提现金额" (tap to enter withdrawal amount). It is the only branch that
            // passes an explicit color.
            case 28:
                Composer c28 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c28).getSkipping()) {
                    ((ComposerImpl) c28).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope28 = CompositionLocals.colorScheme;
                    long fontSize28 = ColorUtils.toTextSize(16);
                    // The color comes from ColorFactory.fromArgb with a fixed long, and the size
                    // from the same toTextSize(16) call as id 26. The trailing integers become
                    // 3462, 0 and 131058.
                    TextComposable.Text("点击输入提现金额", null, ColorFactory.fromArgb(4288256409L), fontSize28, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c28, 3462, 0, 131058);
                }
                return Unit.INSTANCE;

            // Covers id 29 (joinUsTitle) and any id without a case, rendering "加入我们" (join us).
            default:
                Composer c29 = (Composer) composer;
                if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl) c29).getSkipping()) {
                    ((ComposerImpl) c29).skipToGroupEnd();
                } else {
                    ColorSchemeHolder scope29 = CompositionLocals.colorScheme;
                    TextComposable.Text("加入我们", null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, c29, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The constants run from 0 to 29 in order, one per branch, and are created when the class
     * initializes.
     */
    public static final ScreenLambda withdrawBalanceTitle = new ScreenLambda(0);
    public static final ScreenLambda createAssetTitle = new ScreenLambda(1);
    public static final ScreenLambda enterAccountNamePrompt = new ScreenLambda(2);
    public static final ScreenLambda enterBalancePrompt = new ScreenLambda(3);
    public static final ScreenLambda addAccountTitle = new ScreenLambda(4);
    /**
     * accountNameLabel (5) and accountNameHint (7) render the same ledger-name prompt.
     */
    public static final ScreenLambda accountNameLabel = new ScreenLambda(5);
    /**
     * Id 6 renders the plain "账本名称" label.
     */
    public static final ScreenLambda accountNameTitle = new ScreenLambda(6);
    public static final ScreenLambda accountNameHint = new ScreenLambda(7);
    public static final ScreenLambda addBudgetTitle = new ScreenLambda(8);
    public static final ScreenLambda budgetAmountLabel = new ScreenLambda(9);
    public static final ScreenLambda enterBudgetPrompt = new ScreenLambda(10);
    public static final ScreenLambda enterCategoryPrompt = new ScreenLambda(11);
    public static final ScreenLambda categoryNameLabel = new ScreenLambda(12);
    public static final ScreenLambda categoryHint = new ScreenLambda(13);
    /**
     * Id 14 is the Icon branch, with "返回" as its second argument.
     */
    public static final ScreenLambda returnButtonLabel = new ScreenLambda(14);
    public static final ScreenLambda accountNameInputPrompt = new ScreenLambda(15);
    public static final ScreenLambda accountNoteHint = new ScreenLambda(16);
    public static final ScreenLambda categoryPrompt = new ScreenLambda(17);
    public static final ScreenLambda categoryNameTitle = new ScreenLambda(18);
    public static final ScreenLambda categoryNamePrompt = new ScreenLambda(19);
    public static final ScreenLambda feedbackTitle = new ScreenLambda(20);
    /**
     * feedbackTitle and feedbackPrompt produce identical output.
     */
    public static final ScreenLambda feedbackPrompt = new ScreenLambda(21);
    public static final ScreenLambda problemDescriptionTitle = new ScreenLambda(22);
    public static final ScreenLambda problemDescriptionPrompt = new ScreenLambda(23);
    public static final ScreenLambda contactTitle = new ScreenLambda(24);
    public static final ScreenLambda phonePrompt = new ScreenLambda(25);
    public static final ScreenLambda withdrawConfirmTitle = new ScreenLambda(26);
    public static final ScreenLambda withdrawApplyTitle = new ScreenLambda(27);
    public static final ScreenLambda withdrawAmountPrompt = new ScreenLambda(28);
    /**
     * Id 29 has no case of its own and relies on the default branch.
     */
    public static final ScreenLambda joinUsTitle = new ScreenLambda(29);

}
