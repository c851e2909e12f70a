/*
 * Renders one invited-user row by passing the user, its position, the list size and the delete and
 * drag values captured at construction to ChannelInvitedUserContent.InvitedUserItem.
 */
package app.ui2;

import app.ui3.ChannelInvitedUserContent;
import com.valnoto.monkeyai.data.remote.ChannelInvitedUserItem;

import app.compose.runtime.B_2;
import app.compose.runtime.r_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InvitedUserRow implements Function2 {
    public final float $dragOffset$delegate;

    public final boolean $isDeleteVisible$delegate;

    public final ChannelInvitedUserItem $user;

    public final int $userIndex;

    public final int $userItemsSize;

    /**
     * isDeleteVisible and dragOffset are copied as plain values, so changes the caller makes after
     * construction do not reach this row.
     */
    public InvitedUserRow(ChannelInvitedUserItem user, int userIndex, int userItemsSize, boolean isDeleteVisible, float dragOffset, int changed) {
        this.$user = user;
        this.$userIndex = userIndex;
        this.$userItemsSize = userItemsSize;
        this.$isDeleteVisible$delegate = isDeleteVisible;
        this.$dragOffset$delegate = dragOffset;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is forwarded; render supplies B_2.k(1) as the final argument itself.
        render((r_2) obj);
        return Unit.INSTANCE;
    }

    public final void render(r_2 composer) {
        int k = B_2.k(1);
        ChannelInvitedUserContent.InvitedUserItem(this.$user, this.$userIndex, this.$userItemsSize, this.$isDeleteVisible$delegate, this.$dragOffset$delegate, composer, k);
    }
}
