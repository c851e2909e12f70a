/*
 * Default RippleTheme singleton: the alpha set is chosen by the luminance of
 * ColorPalette.DEFAULT_COLOR, and the color getter returns that default color unchanged. Each
 * getter wraps its work in a replace group that it closes before returning.
 */
package app.ripple;

import androidx.compose.runtime.ComposerImpl;

import app.graphics.ColorFactory;
import app.graphics.ColorPalette;
import app.runtime.RuntimeKey;
import app.runtime.RuntimeKeys;

public final class RippleDefaults implements RippleTheme {
    public static final RippleDefaults INSTANCE = new RippleDefaults();

    @Override
    public final RippleAlpha getRippleAlpha(ComposerImpl composer) {
        composer.startReplaceGroup(-1629816343);

        RuntimeKey key = RuntimeKeys.DEFAULT;
        // A luminance above 0.5 picks highContrastAlpha; anything else, including exactly 0.5,
        // picks lowContrastAlpha.
        RippleAlpha alpha = ((double) ColorFactory.luminance(ColorPalette.DEFAULT_COLOR) > 0.5d) ? RippleAlphas.highContrastAlpha : RippleAlphas.lowContrastAlpha;

        composer.end(false);
        return alpha;
    }

    @Override
    public final long getRippleColor(ComposerImpl composer) {
        composer.startReplaceGroup(2042140174);

        RuntimeKey key = RuntimeKeys.DEFAULT;
        long c = ColorPalette.DEFAULT_COLOR;
        ColorFactory.luminance(c);

        composer.end(false);
        return c;
    }
}
