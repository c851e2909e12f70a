/*
 * Static holder for a LocalColorsKey and two preset RippleAlpha sets; RippleDefaults picks between
 * the presets by luminance. Each high-contrast value is double its low-contrast counterpart.
 */
package app.ripple;

import app.cache.ProviderFactory;

import app.compose.runtime.LocalColorsKey;

public abstract class RippleAlphas {

    public static final LocalColorsKey shape;

    public static final RippleAlpha highContrastAlpha;
    public static final RippleAlpha lowContrastAlpha;

    static {
        shape = new LocalColorsKey(new ProviderFactory(21));

        highContrastAlpha = new RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f);
        lowContrastAlpha = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f);

        new RippleAlpha(0.08f, 0.12f, 0.04f, 0.1f);
    }

}
