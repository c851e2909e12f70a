/*
 * Resolves a serializer for a KType in stages. It reads the class, the nullability and the type
 * arguments, tries the caches, and then falls back to the class and contextual lookups.
 * Nullability is applied on the way out.
 */
package app.ui3

import kotlin.reflect.KType

/**
 * Resolves the serializer of [type], first through the shared caches, then through the built-in,
 * contextual and polymorphic serializers.
 */
@Suppress("UNCHECKED_CAST")
internal fun T6.c_2.typeSerializer(type: KType, nullableArgs: Boolean): O6.a_2<Any?>?
{
    val kc = S6.l0_2.e(type)
    val nullable = type.isMarkedNullable
    // A star projection has no type, so the lookup throws instead of choosing a serializer.
    val typeArguments = type.arguments.map { projection ->
        projection.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had ${projection.type}")
    }

    // Cached lookup, skipped where a contextual serializer may take over
    val cached: O6.a_2<out Any?>? = if (typeArguments.isEmpty())
    {
        // When S6.k0_2.c holds and this.a finds a serializer, the cache is skipped. With type
        // arguments, this.b() skips it as well.
        if (S6.k0_2.c(kc) && this.a(kc, emptyList()) != null) null
        else if (nullable) O6.f_2.b.a(kc)
        else O6.f_2.a.a(kc)
    }
    else if (this.b()) null
    else (if (nullable) O6.f_2.d.a(kc, typeArguments) else O6.f_2.c.a(kc, typeArguments)).getOrNull()
    if (cached != null) return cached as O6.a_2<Any?>

    val contextual: O6.a_2<out Any?>? = if (typeArguments.isEmpty())
    {
        kc.classSerializer()
            ?: this.a(kc, emptyList())
            ?: (if (S6.k0_2.c(kc)) O6.c_2(kc) else null)
    }
    else
    {
        // A missing argument serializer returns null here only when nullableArgs is false.
        // Otherwise typeArgumentSerializers throws.
        val serializers = typeArgumentSerializers(typeArguments, nullableArgs) ?: return null
        kc.classBuilder(serializers) { typeArguments[0].classifier }
            ?: this.a(kc, serializers)
            ?: (if (S6.k0_2.c(kc)) O6.c_2(kc) else null)
    }
    return contextual?.let { result ->
        when
        {
            // Nullable types are wrapped by P6.a_2.a, while the cached path uses nullable caches
            // instead.
            nullable -> P6.a_2.a(result)
            else -> result
        }
    } as O6.a_2<Any?>?
}
