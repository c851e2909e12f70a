/*
 * Mutable holder grouping a model's name, path, spec and meta.
 */
package app.ui3;

public final class ModelEntry {
    public String name;
    public ModelSpec spec;
    public String path;
    public ModelMeta meta;
}
