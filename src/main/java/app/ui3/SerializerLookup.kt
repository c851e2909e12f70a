package app.ui3

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Builds the serializer of a built-in parameterized class (collections, maps, map entries, pairs,
 * triples and object arrays) from its type argument serializers. Any other class falls back to
 * its own generated serializer for the given type arguments.
 */
@Suppress("UNCHECKED_CAST")
internal fun KClass<Any>.classBuilder(
    serializers: ArrayList<O6.a_2<Any?>>,
    elementClassifierIfArray: () -> KClassifier?
): O6.a_2<out Any?>?
{
    // Cases match by class equality, so only these exact classes are caught; any other class,
    // including a subclass of one of them, goes to the else branch.
    val serializer: O6.a_2<out Any?>? = when (this)
    {
        // serializers holds one entry per type argument in declaration order. Lists and sets read
        // index 0, maps and pairs read 0 and 1, Triple reads 0 to 2; a shorter list throws
        // IndexOutOfBoundsException.
        Collection::class, List::class, MutableList::class, ArrayList::class -> S6.e_2(serializers[0])
        HashSet::class -> S6.I_2(serializers[0])
        Set::class, MutableSet::class, LinkedHashSet::class -> S6.T_2(serializers[0])
        HashMap::class -> S6.G_2(serializers[0], serializers[1])
        Map::class, MutableMap::class, LinkedHashMap::class -> S6.Q_2(serializers[0], serializers[1])
        Map.Entry::class -> S6.Y_2(serializers[0], serializers[1])
        Pair::class -> S6.h0_2(serializers[0], serializers[1])
        Triple::class -> S6.y0_2(serializers[0], serializers[1], serializers[2])
        else ->
        {
            // Arrays are told apart through the Java class, since no case above matches an array's
            // KClass.
            this.java.let { javaClass ->
                when
                {
                    // The element class is only asked for when the class really is an array
                    javaClass.isArray -> S6.s0_2(elementClassifierIfArray() as KClass<Any>, serializers[0])
                    else -> null
                }
            }
        }
    }
    // When no branch gave a serializer, the class's own lookup gets every type argument
    // serializer, spread in order, and may still yield null.
    return serializer ?: S6.k0_2.a(this, *serializers.toTypedArray())
}

/**
 * Serializer of a class without type arguments: its generated serializer, else a built-in one.
 */
internal fun KClass<Any>.classSerializer(): O6.a_2<Any>?
{
    // The generated serializer comes first; the built-in table is consulted only when that lookup
    // is null.
    return S6.k0_2.a(this) ?: S6.r0_2.a[this] as O6.a_2<Any>?
}

/**
 * Serializers for the given type arguments. With [nullableArgs] a missing serializer throws,
 * otherwise the whole lookup yields null.
 */
internal fun T6.c_2.typeArgumentSerializers(typeArguments: List<KType>, nullableArgs: Boolean): ArrayList<O6.a_2<Any?>>?
{
    val serializers = ArrayList<O6.a_2<Any?>>(typeArguments.size)
    // Both branches keep serializers in the same order as typeArguments.
    if (nullableArgs)
    {
        // nullableArgs is passed on to each argument, so nested arguments also fail instead of
        // returning null.
        typeArguments.forEach { type ->
            val typeResult = typeSerializer(type, true)
                ?: S6.l0_2.f(S6.l0_2.e(type))
            serializers.add(typeResult)
        }
    }
    else
    {
        // The first unresolved argument abandons the partly filled list and returns null.
        typeArguments.forEach { type ->
            val typeResult = serializerForType(type) ?: return null
            serializers.add(typeResult)
        }
    }
    return serializers
}

/**
 * Like [classSerializer], but throws when the class has no serializer.
 */
internal fun KClass<Any>.serializerOrThrow(): O6.a_2<Any>
{
    return classSerializer() ?: S6.l0_2.f(this)
}

/**
 * Resolves a serializer for an arbitrary `KType`, returning null when none is found.
 */
internal fun T6.c_2.serializerForType(type: KType): O6.a_2<Any?>?
{
    return typeSerializer(type, false)
}
