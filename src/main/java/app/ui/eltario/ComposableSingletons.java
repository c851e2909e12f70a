/*
 * Holds one shared ComposableLambda per label, icon or row block, each built once at class load
 * from a fixed integer key, the flag false and a stateless function object taken from
 * MetadataTextLambda or RowComparator. Because the fields are static and final, every reader gets
 * the same wrapper object on every use.
 */
package app.ui.eltario;

import composable.ComposableLambda;

public final class ComposableSingletons {
    /**
     * INSTANCE carries no state of its own; all content lives in the static fields.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static final ComposableLambda lambda$backLabelMetadata = new ComposableLambda(
            860537253, false, MetadataTextLambda.backLabel);

    /**
     * The wrappers around RowComparator.first to fourth sit in fields whose names mention lock,
     * unlock, onAcquire and withLock, so match them by the wrapped instance rather than by the
     * field name.
     */
    public static final ComposableLambda lambda$lock$tracedLambdaCancellation = new ComposableLambda(
            -1804066672, false, RowComparator.second);

    public static final ComposableLambda lambda$collectLabelMetadata = new ComposableLambda(
            -44814714, false, MetadataTextLambda.collectLabel);

    public static final ComposableLambda lambda$allLabelMetadata = new ComposableLambda(
            1836564646, false, MetadataTextLambda.allLabel);

    public static final ComposableLambda lambda$unlock = new ComposableLambda(
            -519815751, false, RowComparator.fourth);

    public static final ComposableLambda lambda$onAcquire = new ComposableLambda(
            -2035208876, false, RowComparator.first);

    public static final ComposableLambda lambda$failLabelMetadata = new ComposableLambda(
            256333150, false, MetadataTextLambda.failLabel);

    public static final ComposableLambda lambda$successLabelMetadata = new ComposableLambda(
            -466957283, false, MetadataTextLambda.successLabel);

    public static final ComposableLambda lambda$withLock$tracedLambdaCancellation = new ComposableLambda(
            703030802, false, RowComparator.third);

    public static final ComposableLambda lambda$detailLabelMetadata = new ComposableLambda(
            1414178752, false, MetadataTextLambda.detailLabel);

    /**
     * Despite its name, this field wraps MetadataTextLambda.deleteAllLabel, kind 6, which draws
     * the delete-all icon.
     */
    public static final ComposableLambda lambda$lock$tracedIlliegalStateExceptionProgressUnlockCheckr = new ComposableLambda(
            -461994316, false, MetadataTextLambda.deleteAllLabel);

    public static final ComposableLambda lambda$deleteLabelMetadata = new ComposableLambda(
            1778653707, false, MetadataTextLambda.deleteLabel);

    public static final ComposableLambda lambda$confirmDeleteLabelMetadata = new ComposableLambda(
            -1332780969, false, MetadataTextLambda.confirmDeleteLabel);
}
