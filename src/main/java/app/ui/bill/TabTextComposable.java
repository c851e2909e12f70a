/*
 * Renders one menu tab's label with a size and weight that depend on whether it is the selected
 * tab. It compares the integer in the selectedState holder with the tab's own selectedType. A
 * match gives 15 sp bold text and a mismatch gives 13 sp normal text, both in a font family loaded
 * from a resource id.
 */
package app.ui.bill;

import androidx.compose.runtime.ComposerImpl;

import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionMarkers;
import app.compose.runtime.IntStateHolder;
import app.compose.runtime.MarkerKey;
import app.compose.runtime.StateHolder;
import app.font.FontFamily;
import app.font.FontResources;
import app.font.FontWeight;
import app.text.ColorUtils;
import app.text.FontFamilyProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabTextComposable implements Function2 {
    public final MenuType menuType;
    public final int selectedType;
    public final StateHolder selectedState;

    public TabTextComposable(MenuType tab, int selectedType, StateHolder selectedState) {
        this.menuType = tab;
        this.selectedType = selectedType;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ComposerImpl composerImpl;
        // When the low two bits of the mask equal 2 and the composer is skipping, the group is
        // skipped and nothing is drawn or read.
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            MarkerKey marker = CompositionMarkers.marker;
            String label = this.menuType.label;
            // selectedState must actually be an IntStateHolder, otherwise this cast throws
            // ClassCastException.
            IntStateHolder state = (IntStateHolder) this.selectedState;
            int current = state.getIntValue();
            int selectedType = this.selectedType;
            // selected tab uses a larger, bold label
            long fontSize = ColorUtils.sp(current == selectedType ? 15 : 13);
            // The font family is built again from the resource on every pass that is not skipped.
            FontFamily fontFamily = FontFamilyProvider.create(FontResources.load(2131296261, null, 14));
            FontWeight fontWeight;
            // Example: current 2 with selectedType 2 gives 15 sp bold, while current 0 with
            // selectedType 2 gives 13 sp normal.
            if (state.getIntValue() == selectedType) {
                fontWeight = FontWeight.bold;
            } else {
                fontWeight = FontWeight.normal;
            }
            // Only label, size, weight and font family are set here; the other arguments are
            // zeros, nulls or false, and the composer is passed through.
            TextComposable.text(
                    label,
                    null,
                    0L,
                    fontSize,
                    fontWeight,
                    fontFamily,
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
                    0,
                    0,
                    130966
            );
        }
        return Unit.INSTANCE;
    }
}
