/*
 * Shared default built lazily by ProviderFactory on first access.
 */
package app.cache;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CacheDefaults {

    public static final Lazy lazyDefault = LazyKt.lazy(new ProviderFactory(0));
}
