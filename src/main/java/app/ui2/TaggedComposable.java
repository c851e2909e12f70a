/*
 * Composable lambda that renders AssetComposables3.tagRow with a captured description and three
 * captured colour values. It always passes updateChangedFlags(7), whatever changed argument it
 * receives.
 */
package app.ui2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaggedComposable implements Function2 {
    public final long $contentColor;
    public final String $description;
    public final long $iconColor;
    public final long $tintColor;

    public TaggedComposable(String description, long contentColor, long tintColor, long iconColor, int flags) {
        this.$description = description;
        this.$contentColor = contentColor;
        this.$tintColor = tintColor;
        this.$iconColor = iconColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ComposeNodes.updateChangedFlags(7);
        // Arguments reach tagRow in constructor order: description, then content, tint and icon
        // colour.
        AssetComposables3.tagRow(this.$description, this.$contentColor, this.$tintColor, this.$iconColor, $composer, $changed);
        return Unit.INSTANCE;
    }
}
