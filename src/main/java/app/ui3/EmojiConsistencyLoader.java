/*
 * Fetches the platform emoji consistency set by reflection and returns it only when every element
 * is an int array. Any thrown error, a null result or an element of another type yields an empty
 * set instead.
 */
package app.ui3;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiConsistencyLoader {
  public static Set<int[]> loadEmojiConsistencySet() {
    try {
      Class<?> clazz = Class.forName("android.text.EmojiConsistency");
      Object set = clazz.getMethod("getEmojiConsistencySet").invoke(null);
      if (set == null) {
        return Collections.emptySet();
      }
      Set<?> castedSet = (Set<?>) set;
      for (Object item : castedSet) {
        if (!(item instanceof int[])) {
          return Collections.emptySet();
        }
      }
      return (Set<int[]>) castedSet;
    } catch (Throwable t) {
    }
    return Collections.emptySet();
  }
}
