/*
 * Flow wrapper that, when collected, wraps the downstream collector in a DefaultValueCollector
 * carrying a preference key and value, then collects the upstream flow through it. Upstream
 * emissions therefore pass through that collector before reaching the caller's collector.
 */
package app.ui.bill;

import app.counter.Flow;
import app.counter.FlowCollector;
import app.datastore.FlowMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class MappingFlow implements Flow {
    public final Flow upstream;
    public final FlowMapper.PreferenceKey key;
    public final Object value;

    public MappingFlow(Flow upstream, FlowMapper.PreferenceKey key, Object value) {
        this.upstream = upstream;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object collect(FlowCollector p1, Continuation p2) {
        DefaultValueCollector collector = new DefaultValueCollector(
                p1,
                this.key,
                this.value
        );
        Object result = this.upstream.collect(
                collector,
                p2
        );
        // If upstream collection suspends, the suspension marker is handed back so the caller's
        // coroutine resumes later. Otherwise collection has finished and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
