/*
 * Holds an ArrayList that is created with each instance; the reference is final, but the list can
 * still be filled and changed.
 */
package app.moduleinstall.parcel;

import java.util.ArrayList;

public class ItemList {
    public final ArrayList items = new ArrayList();
}
