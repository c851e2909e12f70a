/*
 * A zero-size ViewGroup that pools RippleView children and hands one out per Releasable key.
 * obtainRipple returns the view already bound to a key; otherwise it takes one from the available
 * list, creates a new view, or reuses the next view in round-robin order after releasing that
 * view's previous key. Both maps in RippleMaps are written together, so a key and its view always
 * point at each other.
 */
package app.ripple;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

public final class RippleContainer extends ViewGroup {

    /** The maximum number of ripples that may be visible. */
    public final int maxRipples;
    /** All the ripples created for this view */
    public final ArrayList ripples;
    /** The ripples currently available for use */
    public final ArrayList availableRipples;
    /** Bookkeeping for which Key is drawn by which ripple */
    public final RippleMaps keyMaps;
    /** The index of the next rippleView to be reused. */
    public int nextRippleIndex;

    public RippleContainer(Context context) {
        super(context);
        // The first view is both created and available, so nextRippleIndex starts at 1: that view
        // is handed out from availableRipples, and indexes 1 up to maxRipples - 1 are then filled
        // by creating new views.
        maxRipples = 5;
        ripples = new ArrayList();
        availableRipples = new ArrayList();
        keyMaps = new RippleMaps();
        this.setClipChildren(false);
        RippleView rippleView = new RippleView(context);
        this.addView(rippleView);
        this.ripples.add(rippleView);
        this.availableRipples.add(rippleView);
        this.nextRippleIndex = 1;
        this.setTag(2131361954, Boolean.TRUE);
    }

    public final RippleView obtainRipple(Releasable key) {
        LinkedHashMap keyToRippleMap = this.keyMaps.viewByKey;
        LinkedHashMap rippleToKeyMap = this.keyMaps.keyByView;

        RippleView rippleView = (RippleView) keyToRippleMap.get(key);
        // A key that already owns a view keeps it, so repeated calls for the same key return the
        // same RippleView.
        if (rippleView != null) {
            return rippleView;
        } else {
            rippleView = (RippleView) CollectionsKt.removeFirstOrNull(this.availableRipples);
            if (rippleView == null) {
                RippleView ripple;
                Releasable oldKey;
                // Grows the pool while the round-robin index points past the last existing view;
                // once every index the counter can reach exists, views are reused instead.
                if (this.nextRippleIndex > CollectionsKt.getLastIndex(this.ripples)) {
                    Context context = this.getContext();
                    RippleView newRipple = new RippleView(context);
                    this.addView(newRipple);
                    this.ripples.add(newRipple);
                    ripple = newRipple;
                } else {
                    ripple = (RippleView) this.ripples.get(this.nextRippleIndex);
                    // When a view is reused, its previous key is released and both map entries are
                    // removed before the view is disposed and rebound to the new key.
                    oldKey = (Releasable) rippleToKeyMap.get(ripple);
                    if (oldKey != null) {
                        oldKey.release();
                        RippleView oldRipple = (RippleView) keyToRippleMap.get(oldKey);
                        if (oldRipple != null) {
                            rippleToKeyMap.remove(oldRipple);
                        }

                        keyToRippleMap.remove(oldKey);
                        ripple.disposeRipple();
                    }
                }

                // Worked example with maxRipples 5: creation moves the index 1, 2, 3, 4, then it
                // wraps to 0, so after five views exist they are reused in the order 0 through 4.
                if (this.nextRippleIndex < this.maxRipples - 1) {
                    ++this.nextRippleIndex;
                } else {
                    this.nextRippleIndex = 0;
                }

                rippleView = ripple;
            }

            keyToRippleMap.put(key, rippleView);
            rippleToKeyMap.put(rippleView, key);
            return rippleView;
        }
    }

    /**
     * Empty override, so layout requests made on this container go nowhere, including to its
     * parent.
     */
    @Override
    public final void requestLayout() {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures 0x0; children can still draw outside these bounds because child clipping
        // is turned off in the constructor.
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
