/*
 * Returns the low 32 bits of e() for Vertical orientation and the high 32 bits otherwise.
 */
package app.ui3;

public abstract class OrientationUtil {
    public static final int mainAxisSize(F.w_2 measuredPage) {
        return (int) ((measuredPage.e == w.c0_2.Vertical) ? (measuredPage.e() & 4294967295L) : (measuredPage.e() >> 32));
    }
}
