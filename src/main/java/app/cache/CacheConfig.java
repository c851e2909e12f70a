package app.cache;

import kotlin.coroutines.EmptyCoroutineContext;

import okio.FileSystem;

public final class CacheConfig {

    /**
     * The file system to read and write files to.
     */
    public final FileSystem fileSystem = FileSystem.SYSTEM;

    /**
     * Fraction of space treated as low; not read in this class.
     */
    public final double lowSpaceRatio = 0.02;

    /**
     * Byte sizes: 10 * 1024 * 1024 = 10,485,760 and 250 * 1024 * 1024 = 262,144,000; both int
     * products fit before widening to long.
     */
    public final long minCacheSize = 10 * 1024 * 1024;

    public final long maxCacheSize = 250 * 1024 * 1024;

    public final EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
}
