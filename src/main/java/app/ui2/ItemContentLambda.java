/*
 * Composable callback that renders one list item. By kind, it chooses a channel commission row, a
 * red packet friend row or an invite card. The stored item is cast to the type the chosen
 * composable needs, so each kind must be paired with a matching object, or invoke throws
 * ClassCastException. The selected flag and weight are forwarded unchanged, and every branch
 * passes updateFlags(1).
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.ChannelCommissionItem;
import com.valnoto.monkeyai.data.remote.InviteData;
import com.valnoto.monkeyai.data.remote.RedPacketFriendItem;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.ui3.ChannelCommissionContent;
import app.ui3.InviteCards;
import app.ui3.RedPacketItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemContentLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final boolean selected;
    public final float weight;

    public ItemContentLambda(Object item, boolean selected, float weight, int unusedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.selected = selected;
        this.weight = weight;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Kind 0 needs a ChannelCommissionItem and kind 1 needs a RedPacketFriendItem. Any other
        // value takes the default branch and needs InviteData. The second invoke argument is never
        // read.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ChannelCommissionContent.CommissionItem((ChannelCommissionItem) this.item, this.selected, this.weight, composer, ComposeNodes.updateFlags(1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    RedPacketItemKt.RedPacketItem((RedPacketFriendItem) this.item, this.selected, this.weight, composer, ComposeNodes.updateFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    InviteCards.showInviteContent((InviteData) this.item, this.selected, this.weight, composer, ComposeNodes.updateFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
