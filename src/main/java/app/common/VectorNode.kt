/*
 * Sealed root type shared by the vector tree's node classes, such as TransformGroup.
 */
package app.common

sealed class VectorNode
