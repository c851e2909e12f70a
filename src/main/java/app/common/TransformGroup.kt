/*
 * Describes an immutable group node in a vector tree, with a name, rotation, pivot, scale,
 * translation, clip path and children, all defaulting to identity values. Equality and hashing go
 * by value over every property, and iterating a group yields its direct children in list order.
 */
package app.common

class TransformGroup(
    val name: String = "",
    val rotation: Float = 0.0f,
    val pivotX: Float = 0.0f,
    val pivotY: Float = 0.0f,
    val scaleX: Float = 1.0f,
    val scaleY: Float = 1.0f,
    val translationX: Float = 0.0f,
    val translationY: Float = 0.0f,
    val clipPathData: List<ConfirmClickHandler> = emptyClipPath,
    val children: List<VectorNode> = emptyList()
) : VectorNode(),
    Iterable<VectorNode> {
    /**
     * Two groups are equal only when all ten properties match, with the clip path and children
     * lists compared by List.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformGroup) return false

        if (name != other.name) return false
        if (rotation != other.rotation) return false
        if (pivotX != other.pivotX) return false
        if (pivotY != other.pivotY) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false
        if (translationX != other.translationX) return false
        if (translationY != other.translationY) return false
        if (clipPathData != other.clipPathData) return false
        if (children != other.children) return false

        return true
    }

    /**
     * Combines the same ten properties, in the same order as equals, using the multiplier 31.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + clipPathData.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    /**
     * Covers direct children only, not the children of nested groups.
     */
    override fun iterator() = GroupChildIterator(this)
}
