/*
 * Renders one of thirty fixed pieces of UI when invoked with a composer and a change mask, and the
 * instance's index picks which one. The public constants hold one prebuilt instance for each index
 * from 0 to 29, and any of them can be passed where a Function2 is expected. invoke casts its
 * arguments, runs either the body for that index or the skip path, and always returns Unit. Most
 * bodies draw one Chinese label through TextComposable.text, three draw an icon through
 * IconComposable.icon, and cases 1 and 7 hand off to ExportBillKeys.render and
 * ImportScreenKt.render. No state is shared between calls except the immutable index.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import alignment.Alignment;
import alignment.AlignmentCompanion;
import common.ColorUtils;
import common.ItemSinks;
import data.ItemSink;
import data.NavHelper;
import graphics.ColorFactory;
import graphics.ColorPalette;
import app.ui.color.DefaultColorScheme;
import icons.IconProvider;
import modifier.Modifier;
import modifier.ModifierCompanion;
import app.common.IconPainter;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import text.TextAlign;
import app.compose.layout.IconComposable;
import app.compose.layout.TextComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable text and icon contents, chosen by index.
public final class TextItemContent implements Function2 {
   /**
    * Selects the switch branch in invoke and is fixed at construction. Indices 0 to 28 have their
    * own case, and every other value, including 29, negatives and anything larger, reaches the
    * default branch, which draws the withdraw-amount hint.
    */
   public final int index;
   /**
    * Each constant is created when the class initialises and carries a distinct index, so a
    * constant name and its case number must be kept in step when either is changed. For example,
    * ASSET_DETAIL (0) reaches case 0, which draws "资产详情".
    */
   public static final TextItemContent ASSET_DETAIL = new TextItemContent(0);
   public static final TextItemContent CONTENT_LIST = new TextItemContent(1);
   public static final TextItemContent DATA_EXPORT = new TextItemContent(2);
   public static final TextItemContent TABS_HEADER = new TextItemContent(3);
   public static final TextItemContent DELETE_BUTTON = new TextItemContent(4);
   public static final TextItemContent CLASSIFY_LABEL = new TextItemContent(5);
   public static final TextItemContent IMPORT_SUCCESS = new TextItemContent(6);
   public static final TextItemContent CONTEXT_PROVIDER = new TextItemContent(7);
   public static final TextItemContent CATEGORY_MANAGE = new TextItemContent(8);
   public static final TextItemContent ACCOUNT_MANAGE = new TextItemContent(9);
   public static final TextItemContent EMPTY_SPACER = new TextItemContent(10);
   public static final TextItemContent ALIPAY = new TextItemContent(11);
   public static final TextItemContent LOSS_LABEL = new TextItemContent(12);
   public static final TextItemContent TRANSFER = new TextItemContent(13);
   public static final TextItemContent AUTHORIZE = new TextItemContent(14);
   public static final TextItemContent VIEW = new TextItemContent(15);
   public static final TextItemContent VIEWER_PHONE = new TextItemContent(16);
   public static final TextItemContent ENTER_PHONE = new TextItemContent(17);
   public static final TextItemContent AUTH_DURATION = new TextItemContent(18);
   public static final TextItemContent EXAMPLE_AMOUNT = new TextItemContent(19);
   public static final TextItemContent PARTNER_PHONE = new TextItemContent(20);
   public static final TextItemContent ENTER_PARTNER_PHONE = new TextItemContent(21);
   public static final TextItemContent ALL = new TextItemContent(22);
   public static final TextItemContent WECHAT = new TextItemContent(23);
   public static final TextItemContent EARNINGS_RECORD = new TextItemContent(24);
   public static final TextItemContent INVITE_RECORD = new TextItemContent(25);
   public static final TextItemContent REWARD = new TextItemContent(26);
   public static final TextItemContent WITHDRAW_CONFIRM = new TextItemContent(27);
   public static final TextItemContent WITHDRAW_REQUEST = new TextItemContent(28);
   /**
    * Index 29 has no case of its own and is served by the default branch, so adding a case 29
    * would change what this constant draws.
    */
   public static final TextItemContent WITHDRAW_AMOUNT_HINT = new TextItemContent(29);

   /**
    * The index is not range-checked. Any int is accepted, and an index outside 0 to 28 silently
    * renders the default body.
    */
   public TextItemContent(int index) {
      this.index = index;
   }

   /**
    * Takes the composer as the first argument and the change mask as the second. A composerArg
    * that is not a Composer, or not a ComposerImpl on the paths that cast it, throws
    * ClassCastException, and a changed value that is not a Number fails the same way.
    */
   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      // Each case skips to the group end when nothing changed and the composer may skip.
      switch (this.index) {
         case 0:
            // Only the low two bits of changed count here. With changed = 6, 6 & 3 = 2, so F()
            // decides between the body and Z(). With changed = 0 or 7 the result is 0 or 3, the
            // first test is already true, and the body runs without F() being called.
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Plain label "资产详情" (asset details), with every optional argument left null or
               // zero. Cases that also pass a modifier, color, size or alignment pass different
               // trailing integers, so the arguments and those integers change together.
               TextComposable.text("资产详情", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 1:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Delegates to ExportBillKeys.render, passing it whatever ItemSinks.create builds
               // from an empty ItemSink array, together with the same composer.
               ExportBillKeys.render(ItemSinks.create(new ItemSink[0], composer), composer, 0);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 2:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Same shape as case 0, with the label "数据导出" (data export).
               TextComposable.text("数据导出", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 3:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Draws an icon with a painter from IconProvider.get(), a null description, a
               // modifier built by d_2.o with 56, and a fixed ARGB tint. Case 5 repeats this with
               // 48 and the same tint.
               IconPainter painter = IconProvider.get();
               long tint = ColorFactory.fromArgb(4282566765L);
               Alignment alignment = AlignmentCompanion.DEFAULT;
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               IconComposable.icon(painter, null, d_2.o(modifier, 56), tint, composer, 3504, 0);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 4:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // The painter here comes from DefaultColorScheme.get(), and the icon carries the
               // description "删除" (delete) but no modifier. The same tint literal is reused as the
               // text color in the default branch.
               IconPainter painter = DefaultColorScheme.get();
               long tint = ColorFactory.fromArgb(4288256409L);
               IconComposable.icon(painter, "删除", null, tint, composer, 3120, 4);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 5:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               IconPainter painter = IconProvider.get();
               long tint = ColorFactory.fromArgb(4282566765L);
               Alignment alignment = AlignmentCompanion.DEFAULT;
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               // Differs from case 3 only in the value 48 passed to d_2.o.
               IconComposable.icon(painter, null, d_2.o(modifier, 48), tint, composer, 3504, 0);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 6:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               Modifier fillWidth = d_2.e(modifier, 1.0F);
               TextAlign.Companion.getClass();
               int alignValue = TextAlign.defaultValue;
               TextAlign textAlign = new TextAlign(alignValue);
               byte changedFlags = 54;
               // Label "导入成功！" (import succeeded), with a modifier from d_2.e given 1.0F and a
               // TextAlign that wraps TextAlign.defaultValue. Case 27 builds the same pair and
               // adds a size of 16.
               TextComposable.text("导入成功！", fillWidth, 0L, 0L, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, changedFlags, 0, 130556);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 7:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Reads a Context from the composer through AndroidCompositionLocals_androidKt.b. A
               // fresh NavHelper wraps it each time the body runs, and ImportScreenKt.render then
               // takes over.
               Context context = (Context)((ComposerImpl)composer).j(AndroidCompositionLocals_androidKt.b);
               NavHelper navHelper = new NavHelper(context);
               ImportScreenKt.render(navHelper, composer, 0);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 8:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Label "分类管理" (category management). Case 9 has the same shape with "账本管理" (ledger
               // management).
               TextComposable.text("分类管理", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 9:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               TextComposable.text("账本管理", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 10:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               // The body path draws nothing, so this index still takes part in the skip check but
               // adds no UI of its own.
               ColorScheme scheme = CompositionLocals.defaultScheme;
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 11:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Label "支付宝" (Alipay). Case 23 has the same shape with "微信" (WeChat).
               TextComposable.text("支付宝", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 12:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               long size = ColorUtils.sizeOf(11);
               long color = ColorFactory.fromArgb(4294922834L);
               Alignment alignment = AlignmentCompanion.DEFAULT;
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               // Small tag "失效" (invalid), with a size from ColorUtils.sizeOf(11), a modifier from
               // a_2.p with 12 and 4, and its own color. Cases 13 to 15 keep that size and
               // modifier and change only the label and color, so a sizing change here should be
               // repeated in all four to keep them matching.
               TextComposable.text("失效", a_2.p(modifier, 12, 4), color, size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 13:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               long size = ColorUtils.sizeOf(11);
               long color = ColorFactory.fromArgb(4280391411L);
               Alignment alignment = AlignmentCompanion.DEFAULT;
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               // Tag "转移" (transfer), laid out like case 12 but with a different fixed color.
               TextComposable.text("转移", a_2.p(modifier, 12, 4), color, size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 14:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               long size = ColorUtils.sizeOf(11);
               long color = ColorFactory.fromArgb(4281545523L);
               Alignment alignment = AlignmentCompanion.DEFAULT;
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               // Tag "授权" (authorise), laid out the same way with its own color.
               TextComposable.text("授权", a_2.p(modifier, 12, 4), color, size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 15:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               long size = ColorUtils.sizeOf(11);
               ColorPalette.Companion.getClass();
               // Unlike the other three tags, the color here is ColorPalette.defaultColor rather
               // than an ARGB literal. The "查看" (view) label is otherwise laid out the same.
               long color = ColorPalette.defaultColor;
               Alignment alignment = AlignmentCompanion.DEFAULT;
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               TextComposable.text("查看", a_2.p(modifier, 12, 4), color, size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 16:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Cases 16 to 21 are plain labels for phone and duration entry. They are "查看者手机号"
               // (viewer phone number) here, then its prompt, the duration in seconds, a sample
               // value, the other party's phone, and that phone's prompt.
               TextComposable.text("查看者手机号", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 17:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               TextComposable.text("请输入手机号", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 18:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               TextComposable.text("授权时长(秒)", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 19:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // "例如 1000" (for example 1000) is display text only, and no number is parsed from
               // it.
               TextComposable.text("例如 1000", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 20:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               TextComposable.text("对方手机号", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 21:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               TextComposable.text("请输入对方手机号", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 22:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Plain label "全部" (all).
               TextComposable.text("全部", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 23:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               TextComposable.text("微信", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 24:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // The only change from a plain label is a size from ColorUtils.sizeOf(18). This
               // case shows "收益记录" (earnings records), and case 25 repeats the layout for "邀请记录"
               // (invite records).
               long size = ColorUtils.sizeOf(18);
               TextComposable.text("收益记录", null, 0L, size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 25:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               long size = ColorUtils.sizeOf(18);
               TextComposable.text("邀请记录", null, 0L, size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 26:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Plain label "拉新奖励" (new-user referral reward).
               TextComposable.text("拉新奖励", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 27:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               Modifier fillWidth = d_2.e(modifier, 1.0F);
               long size = ColorUtils.sizeOf(16);
               TextAlign.Companion.getClass();
               int alignValue = TextAlign.defaultValue;
               TextAlign textAlign = new TextAlign(alignValue);
               // "提现确认" (withdrawal confirmation) combines three options: the modifier from d_2.e
               // with 1.0F, a size of 16 and the default TextAlign.
               TextComposable.text("提现确认", fillWidth, 0L, size, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130548);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         case 28:
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               // Plain label "提现申请" (withdrawal request).
               TextComposable.text("提现申请", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
            break;
         default:
            // Reached by index 29 (WITHDRAW_AMOUNT_HINT) and by any index outside 0 to 28. It has
            // no break, but as the last branch its control goes straight to the return.
            if ((((Number)changed).intValue() & 3) != 2 || !((ComposerImpl)composer).F()) {
               ColorScheme scheme = CompositionLocals.defaultScheme;
               long size = ColorUtils.sizeOf(16);
               // "点击输入提现金额" (tap to enter withdrawal amount) is drawn at size 16, in the same
               // color literal that case 4 uses as the delete icon's tint.
               TextComposable.text("点击输入提现金额", null, ColorFactory.fromArgb(4288256409L), size, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            } else {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               composerImpl.Z();
            }
      }

      // Every branch ends here, so the caller always gets Unit.INSTANCE, whether the body ran or
      // Z() was called.
      return Unit.INSTANCE;
   }
}
