/*
 * Shows identity-task details for a captured TaskIdentityData. Variant 0 draws
 * RealNameScreens.showIdentityFailure and any other variant draws showVerifiedDetails, both with
 * the captured flag.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.ComposerHandle;
import com.valnoto.monkeyai.data.remote.TaskIdentityData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskIdentityAction implements Function2 {
    public final int variant;
    public final TaskIdentityData $task;
    public final boolean $flag;

    /**
     * The third int is not stored; the fourth becomes the variant.
     */
    public TaskIdentityAction(TaskIdentityData taskIdentityData, boolean z, int i, int i1) {
        this.variant = i1;
        this.$task = taskIdentityData;
        this.$flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        switch (this.variant) {
            case 0:
                // The incoming change bits are ignored, and ComposeNodes.changedBits(1) is passed.
                RealNameScreens.showIdentityFailure(this.$task, this.$flag, composer, ComposeNodes.changedBits(1));
                return Unit.INSTANCE;
            default:
                RealNameScreens.showVerifiedDetails(this.$task, this.$flag, composer, ComposeNodes.changedBits(1));
                return Unit.INSTANCE;
        }
    }
}
