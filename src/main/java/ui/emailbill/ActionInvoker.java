/*
 * Picks one of three row composables by kind and calls it with the stored label, click callback
 * and enabled state, so one class serves as the composable body for each. The incoming changed
 * flags are never read; each branch builds its own flags from constants.
 */
package ui.emailbill;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.ChainAssetDetailKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable lambda taking (composer, changed flags).
 *  kind 0: {@code EmailBillScreenKt.ActionChip},
 *  kind 1: {@code ChainAssetDetailKt.AssetIdRow},
 *  otherwise: {@code ChainAssetDetailKt.TxHashRow}. */
public final class ActionInvoker implements Function2 {
    /**
     * Fixed at construction. 0 and 1 have their own branch, and every other value falls through to
     * TxHashRow.
     */
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;

    /**
     * Arguments arrive as label, enabled, onClick, then kind. The callees take flags, composer,
     * label, onClick, enabled, so invoke reorders them.
     */
    public ActionInvoker(String label, boolean enabled, Function0 onClick, int _unused, int kind) {
        this.kind = kind;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        switch (kind) {
            case 0:
                // ActionChip gets 1 | 0x180 = 0x181 (385), while the other two rows get 1 | 0x2 |
                // 0x4 = 7.
                EmailBillScreenKt.ActionChip(ComposeNodes.updateChangedFlags(1 | 0x180 | 0x0), $composer2, label, onClick, enabled);
                return Unit.INSTANCE;

            case 1:
                ChainAssetDetailKt.AssetIdRow(ComposeNodes.updateChangedFlags(1 | 0x2 | 0x4), $composer2, label, onClick, enabled);
                return Unit.INSTANCE;

            default:
                ChainAssetDetailKt.TxHashRow(ComposeNodes.updateChangedFlags(1 | 0x2 | 0x4), $composer2, label, onClick, enabled);
                return Unit.INSTANCE;
        }
    }
}
