/*
 * Supplies ripple alpha values and a packed color, both read through a composer.
 */
package app.ripple;

import androidx.compose.runtime.ComposerImpl;

public interface RippleTheme {

    RippleAlpha getRippleAlpha(ComposerImpl composer);

    long getRippleColor(ComposerImpl composer);
}
