/*
 * A pair of insertion-ordered maps, key to view and view to key, that RippleContainer updates
 * together so both lookup directions agree.
 */
package app.ripple;

import java.util.LinkedHashMap;

public final class RippleMaps {

    public final LinkedHashMap viewByKey;

    public final LinkedHashMap keyByView;

    public RippleMaps() {
        LinkedHashMap map = new LinkedHashMap();
        this.viewByKey = map;
        map = new LinkedHashMap();
        this.keyByView = map;
    }
}
