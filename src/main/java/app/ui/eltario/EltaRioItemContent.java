/*
 * Renders one row of a lazy metadata list. From the item scope, an index, the composer and change
 * flags, it fetches the entity at that index and draws it with EltaRioUiKt.MetadataItem. The edit
 * and delete callbacks are SelectEntityAction objects remembered in the composition and rebuilt
 * only when the entity changes. Both callbacks write the shared selected-entity state and then
 * raise either the confirm or the delete dialog state, so the three MutableState2 fields are
 * shared by every row built with them.
 */
package app.ui.eltario;

import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.MutableState2;

import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.ComposerImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class EltaRioItemContent implements Function4 {
    /**
     * Read by position in invoke; an index past the end makes List.get throw
     * IndexOutOfBoundsException.
     */
    public final List entities;
    public final boolean editable;
    public final MutableState2 selectedEntityState;
    public final MutableState2 confirmDialogState;
    public final MutableState2 deleteDialogState;

    public EltaRioItemContent(List entities, boolean editable, MutableState2 selectedEntityState,
                               MutableState2 confirmDialogState, MutableState2 deleteDialogState) {
        this.entities = entities;
        this.editable = editable;
        this.selectedEntityState = selectedEntityState;
        this.confirmDialogState = confirmDialogState;
        this.deleteDialogState = deleteDialogState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope scope = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int changed = ((Number) p4).intValue();

        // Fills in change bits the caller left open: in 0x06 for the scope (4 changed, 2
        // unchanged) and in 0x30 for the index (0x20 changed, 0x10 unchanged).
        int bits = changed;
        if ((changed & 0x06) == 0) {
            bits = ((ComposerImpl) composer).changed(scope) ? 4 : 2;
            bits = changed | bits;
        }
        if ((changed & 0x30) == 0) {
            int v = ((ComposerImpl) composer).changed(index) ? 0x20 : 0x10;
            bits = bits | v;
        }

        // Example: incoming 0x80 with scope and index unchanged gives bits 0x92, so the second
        // argument is false; if the index changed, bits are 0xA2, masked 0x82, and it is true.
        // When W returns false, the whole row is skipped.
        if (!((ComposerImpl) composer).W(bits & 1, (bits & 0x93) != 0x92)) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ColorScheme theme = CompositionLocals.defaultScheme;
            EltaRioMetadataEntity entity = (EltaRioMetadataEntity) this.entities.get(index);

            ((ComposerImpl) composer).f0(2015346261);

            ((ComposerImpl) composer).f0(480657726);
            boolean changedEntity = ((ComposerImpl) composer).changed(entity);
            Object lastInstance = ((ComposerImpl) composer).rememberedValue();
            MutableState2 selectedState = this.selectedEntityState;
            MutableState2 dialogState = this.confirmDialogState;
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // The callback is rebuilt only for a new entity or an empty slot, as on first
            // composition; the kind 0 action sets the confirm dialog state to TRUE.
            if (changedEntity || lastInstance == empty) {
                lastInstance = new SelectEntityAction(entity, selectedState, dialogState, 0);
                ((ComposerImpl) composer).updateRememberedValue(lastInstance);
            }
            Function0 onEdit = (Function0) lastInstance;
            ((ComposerImpl) composer).q(false);

            ((ComposerImpl) composer).f0(480663742);
            // This remember block must stay after the first one, because remembered values are
            // read back in the order they were stored.
            boolean changedEntity2 = ((ComposerImpl) composer).changed(entity);
            Object lastInstance2 = ((ComposerImpl) composer).rememberedValue();
            if (changedEntity2 || lastInstance2 == empty) {
                // Kind 1 raises deleteDialogState through EltaRioUiKt.updateState, not the
                // confirm dialog state.
                lastInstance2 = new SelectEntityAction(entity, selectedState, this.deleteDialogState, 1);
                ((ComposerImpl) composer).updateRememberedValue(lastInstance2);
            }
            Function0 onDelete = (Function0) lastInstance2;
            ((ComposerImpl) composer).q(false);

            // MetadataItem receives the same function objects for as long as the entity is
            // unchanged.
            EltaRioUiKt.MetadataItem(entity, this.editable, onEdit, onDelete, composer, (0 << 12) | 48);
            ((ComposerImpl) composer).q(false);
        }

        return Unit.INSTANCE;
    }
}
