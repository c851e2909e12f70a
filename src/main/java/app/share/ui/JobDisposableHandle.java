package app.share.ui;

// Cancels the job held in the state when the effect is disposed.
public final class JobDisposableHandle implements app.compose.runtime.P_2 {
    public final d0.u0_2 jobState;

    public JobDisposableHandle(d0.u0_2 jobState) {
        this.jobState = jobState;
    }

    @Override
    public final void dispose() {
        D6.o0_2 job = (D6.o0_2) jobState.getValue();
        // A null state means no job was started, so disposal then does nothing.
        if (job != null) {
            job.b(null);
        }
    }
}
