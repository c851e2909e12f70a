/*
 * Delegates every file system call unchanged except sink, which first creates the target file's
 * parent directories before opening the file.
 */
package app.cache;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

/**
 * A file system that creates new directories for new sink writes.
 */
public final class DirectoryCreatingFileSystem extends ForwardingFileSystem {
    public DirectoryCreatingFileSystem(FileSystem fileSystem) {
        super(fileSystem);
    }

    @Override
    public Sink sink(Path file, boolean mustCreate) throws IOException {
        Path parent = file.parent();
        // A path without a parent, such as a root, skips directory creation entirely.
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(file, mustCreate);
    }
}
