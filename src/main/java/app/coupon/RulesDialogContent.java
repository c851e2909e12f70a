/*
 * Renders the invite rules section: a bold title and an HTML body taken from the inviteRules item
 * of the current InviteFriendsUiState. Fixed Chinese fallbacks are used when the item or its
 * fields are missing.
 */
package app.coupon;

import app.chat.ui.SpecialEffectsUtils;
import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.draw.ColorUtils;
import app.compose.layout.TextComposable;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.compose.text.FontWeight;
import app.compose.ui.ModifierCompanion;

import androidx.compose.runtime.ComposerImpl;

import com.valnoto.monkeyai.data.remote.GrowthContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RulesDialogContent implements Function2 {
    public final MutableState2 state;

    public RulesDialogContent(MutableState2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ComposerImpl composerImpl;
        if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            int status = InviteScreenKt.defaultStatus;
            MutableState2 stateHolder = this.state;
            // The state value is cast to InviteFriendsUiState; any other type held in the state
            // throws ClassCastException.
            GrowthContentItem inviteRules = ((InviteFriendsViewModel.InviteFriendsUiState) stateHolder.getValue()).inviteRules;

            String title;
            // A null inviteRules or a null title both fall back to the fixed heading text.
            if (inviteRules == null || (title = inviteRules.getTitle()) == null) {
                title = "规则说明：";
            }

            // The title uses size 15 via ColorUtils.textUnit, the titleWeight font weight and
            // InviteScreenKt.colorSurface as its colour.
            long fontSize = ColorUtils.textUnit(15);
            FontWeight.companion.getClass();
            FontWeight weight = FontWeight.titleWeight;
            TextComposable.text(title, null, InviteScreenKt.colorSurface, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
            Alignment alignment = AlignmentCompanion.DEFAULT;
            // The body reads the state a second time through
            // SpecialEffectsUtils.resolveStateValueNonComposable, rather than reusing inviteRules
            // from the title step.
            GrowthContentItem rulesContent = ((InviteFriendsViewModel.InviteFriendsUiState) SpecialEffectsUtils.resolveStateValueNonComposable(ModifierCompanion.INSTANCE, 8, composer, stateHolder)).inviteRules;
            String content;
            if (rulesContent != null) {
                content = rulesContent.getContent();
            } else {
                content = null;
            }

            // Missing content becomes an empty string. The second argument is a fixed HTML list of
            // invite conditions, and 160 is passed unchanged.
            MemberComponentsKt.showHtmlContent(
                    content == null ? "" : content,
                    "\n<p>✅ 您的好友必须是没有登录过APP的新用户</p>\n<p>✅ 双方即可【双双解锁】</p>\n<p>✅ 获得9.9元终身会员资格</p>\n",
                    160,
                    null,
                    composer,
                    432
            );
        }

        return Unit.INSTANCE;
    }
}
