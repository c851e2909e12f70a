/*
 * When disposed, cancels the view model's redeemJob if one is set, then clears the field, so a
 * second dispose finds null and does nothing.
 */
package app.coupon;

import app.compose.runtime.DisposableHandle;
import app.coroutines.Job;

public final class CollectorDisposable implements DisposableHandle {
    public final MemberViewModel viewModel;

    public CollectorDisposable(MemberViewModel memberViewModel) {
        this.viewModel = memberViewModel;
    }

    @Override
    public final void dispose() {
        Job job = this.viewModel.redeemJob;
        if (job != null) {
            job.cancel(null);
        }
        this.viewModel.redeemJob = null;
    }
}
