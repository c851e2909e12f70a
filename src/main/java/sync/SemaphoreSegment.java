/*
 * A segment holding SEGMENT_SIZE atomic slots, linked to the segment before it. g reports that
 * slot count to Segment, and h writes the CANCELLED marker into the given slot and then calls i.
 */
package sync;

import internal.Segment;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreKt.SEGMENT_SIZE);
    }

    @Override // internal.Segment
    public final int g() {
        return SemaphoreKt.SEGMENT_SIZE;
    }

    @Override // internal.Segment
    public final void h(CoroutineContext coroutineContext, int i) {
        // The slot is marked before i() runs, so by then it already holds CANCELLED.
        this.slots.set(i, SemaphoreKt.CANCELLED);
        i();
    }

    public final String toString() {
        return "SemaphoreSegment[id=" + this.c + ", hashCode=" + hashCode() + ']';
    }
}
