/*
 * Throttles position updates and forwards them to RippleRequest callbacks. For each request,
 * update either dispatches at once, when outside the request's delay window, or records the time
 * as deferred and keeps minDelay as the earliest pending deadline. dispatch maps the coordinates
 * into the root coordinator's space when the target's coordinator is not the outermost one. It
 * then builds a RippleEvent carrying the tracker's shared timing and matrix fields.
 */
package app.ripple.input;

import app.collection.SavedSlotTable;
import app.collection.SlotTableFactory;

import app.geometry.OffsetCompanion;
import app.geometry.Offsets;

import app.node.Coordinator;
import app.node.LayoutNodeState;
import app.node.ModifierNode;
import app.node.NodeHierarchy;
import app.node.NodeUtils;

import app.unit.IntOffsets;
import app.unit.IntOffsetsCompanion;

import app.util.IntOffsetMath;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RippleInputTracker {

    public final SavedSlotTable pendingMap = SlotTableFactory.create();

    /**
     * Earliest deadline of a deferred request; any value of 0 or below counts as none pending, so
     * the first deferral always sets it.
     */
    public long minDelay = -1L;

    public long lastEventTime;

    public long defaultDuration;

    /**
     * Shared timestamp copied into every RippleEvent that dispatch builds.
     */
    public long lastDrawTime;

    /**
     * Passed unchanged to each dispatch; it stays null unless assigned.
     */
    public float[] matrixValues;

    public final class RippleRequest {

        public final int id;
        public final long delay;
        public final long duration;
        public final ModifierNode target;
        public final Function1 callback;

        /**
         * Time of the last immediate dispatch; Long.MIN_VALUE means never dispatched, which update
         * treats as outside any delay window.
         */
        public long lastTime;
        /**
         * Time a dispatch was last deferred, or -1 after an immediate dispatch.
         */
        public long lastEnd;

        /**
         * The latest coordinates given to update, stored whether or not that call dispatches.
         */
        public long startTime;
        public long endTime;

        public RippleRequest(int id, long delay, long duration, ModifierNode target, Function1<? super RippleEvent, Unit> callback) {
            this.id = id;
            this.delay = delay;
            this.duration = duration;
            this.target = target;
            this.callback = callback;
            this.lastTime = Long.MIN_VALUE;
            this.lastEnd = -1L;
        }

        /**
         * Builds an event only when the target's layout node is attached; a detached node produces
         * no callback.
         */
        public final void dispatch(long start, long end, long lastStart, long duration, float[] values) {
            long time = RippleInputTracker.this.lastDrawTime;
            ModifierNode modifier = target;

            RippleEvent info = null;
            Coordinator coordinator = NodeUtils.requireCoordinator(modifier, 2);
            LayoutNodeState layoutState = NodeUtils.requireLayoutNode(modifier);
            if (layoutState.isAttached()) {
                NodeHierarchy nodes = layoutState.nodes;

                // When the target is not drawn by the outermost coordinator, start is mapped into
                // root space and end is recomputed from that position plus the coordinator's size;
                // otherwise start and end pass through unchanged.
                if (nodes.outerCoordinator != coordinator) {
                    IntOffsetsCompanion ignoredIntOffsets = IntOffsets.Companion;
                    // the integer position is turned into a packed float offset
                    long highBits = Float.floatToRawIntBits((int) (start >> 32));
                    // Each 32-bit half of start is widened from int to float and its raw bits are
                    // repacked in the same half; for example, halves 3 and 5 become the bits of
                    // 3.0f above those of 5.0f.
                    long convertedStart = Float.floatToRawIntBits((int) (start & 0xffffffffL)) & 0xffffffffL | highBits << 32;

                    OffsetCompanion ignored = Offsets.Companion;
                    long size = coordinator.size;

                    Coordinator root = nodes.outerCoordinator;
                    // localPositionOf maps the float offset from the target coordinator into root
                    // space, and the result is rounded back to a packed int offset.
                    long position = IntOffsetMath.round(root.localPositionOf(coordinator, convertedStart));

                    // far corner: position plus size, component by component
                    int addedLow = (int) (position & 0xffffffffL) + (int) (size & 0xffffffffL);
                    int addedHigh = (int) (position >> 32) + (int) (size >> 32);

                    // Masking the low sum keeps its sign bits out of the high half; for example,
                    // position (10, 20) plus size (100, 50) repacks as (110, 70).
                    long adjustedEnd = (((long) addedHigh) << 32) | (((long) addedLow) & 0xffffffffL);

                    info = new RippleEvent(position, adjustedEnd, lastStart, duration, time, values, modifier, null);
                } else {
                    info = new RippleEvent(start, end, lastStart, duration, time, values, modifier, null);
                }
            }

            if (info != null) {
                this.callback.invoke(info);
            }
        }
    }

    public RippleInputTracker() {
        IntOffsetsCompanion zero = IntOffsets.Companion;
        this.lastEventTime = 0L;

        this.defaultDuration = 0L;
    }

    /**
     * Example with delay 100 and duration 50: a first call at t=0 dispatches and sets lastTime to
     * 0. A call at t=40 falls within the delay, so lastEnd becomes 40, and minDelay becomes 90
     * unless an earlier deadline is pending. A call at t=120 dispatches again.
     */
    public final void update(RippleRequest req, long screenX, long screenY, long currentTime) {
        long lastHitTime = req.lastTime;
        long delay = req.delay;
        long duration = req.duration;

        // The MIN_VALUE check stops the first update from counting as within the delay, since
        // subtracting MIN_VALUE would overflow.
        boolean withinDelay = (currentTime - lastHitTime < delay) && lastHitTime != Long.MIN_VALUE;
        boolean durationEmpty = duration == 0L;
        boolean delayEmpty = delay == 0L;

        req.startTime = screenX;
        req.endTime = screenY;

        // Dispatches when outside the window and either the duration is 0 or the delay is nonzero.
        // With delay 0 and a nonzero duration every call is deferred, and with duration 0 a call
        // inside the window is dropped.
        if (!withinDelay && ((!durationEmpty && !delayEmpty) || durationEmpty)) {
            req.lastEnd = -1L;
            req.lastTime = currentTime;
            req.dispatch(screenX, screenY, this.lastEventTime, this.defaultDuration, this.matrixValues);
        } else if (!durationEmpty) {
            req.lastEnd = currentTime;

            long minDelay = this.minDelay;
            // Keeps minDelay as the smallest pending deadline across all requests sharing this
            // tracker.
            if (minDelay <= 0 || currentTime + duration < minDelay) {
                this.minDelay = currentTime + duration;
            }
        }
    }
}
