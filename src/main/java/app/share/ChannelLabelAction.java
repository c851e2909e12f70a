/*
 * Serves as a composable content lambda that draws the label of a stored channel filter option as
 * text. All three variants run the same code: a skip test on the low two bits of the change flags,
 * and otherwise a call to Text with the option's label.
 */
package app.share;

import app.compose.layout.TextComposable;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;

import com.valnoto.monkeyai.data.local.ChannelFilterOption;

import androidx.compose.runtime.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelLabelAction implements Function2 {
    public final int variant;
    public final ChannelFilterOption option;

    public ChannelLabelAction(ChannelFilterOption option, int i) {
        this.variant = i;
        this.option = option;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The variant is kept but does not change the output; every branch renders the same label.
        int i = this.variant;
        ChannelFilterOption option = this.option;
        switch (i) {
            case 0:
                {
                    // The first argument is the Composer and the second is a boxed Int of change
                    // flags.
                    Composer composer = (Composer) obj;
                    a_2 composerImpl;
                    // Skip recomposition when nothing changed and the composer allows it.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (a_2) composer).F()) {
                        composerImpl.Z();
                    } else {
                        ColorScheme colorScheme = CompositionLocals.colorScheme;
                        // Only the option's label reaches Text, so other fields of the option have
                        // no effect on what is drawn.
                        TextComposable.Text(option.getLabel(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    a_2 composerImpl;
                    // Only the low two bits are tested: flags 6 give 6 & 3 = 2 and may skip, while
                    // flags 3 give 3 and always draw.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (a_2) composer).F()) {
                        composerImpl.Z();
                    } else {
                        ColorScheme colorScheme = CompositionLocals.colorScheme;
                        TextComposable.Text(option.getLabel(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    a_2 composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (a_2) composer).F()) {
                        composerImpl.Z();
                    } else {
                        ColorScheme colorScheme = CompositionLocals.colorScheme;
                        TextComposable.Text(option.getLabel(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
