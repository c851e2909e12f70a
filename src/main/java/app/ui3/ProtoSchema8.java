/*
 * Sets tags 1 to 3 in order on builders chained through nextTagBuilder, each derived from the
 * previous tag's annotation, and registers the final annotation when the class loads. INSTANCE is
 * shared, and its method a throws the exception from encodeFailure(value).
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;

public final class ProtoSchema8 implements l5.d_2 {
    public static final ProtoSchema8 INSTANCE = new ProtoSchema8();

    // Field tags 1 to 3
    static {
        ProtobufTagBuilder builder1 = new ProtobufTagBuilder();
        builder1.tag = 1;
        ProtobufTagBuilder builder2 = SpecialEffectsUtils.nextTagBuilder(
                SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder1.build()));
        builder2.tag = 2;
        ProtobufTagBuilder builder3 = SpecialEffectsUtils.nextTagBuilder(
                SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder2.build()));
        builder3.tag = 3;
        ProtobufFields.register(SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder3.build()));
    }

    @Override
    public final void a(Object value, Object context) {
        throw SpecialEffectsUtils.encodeFailure(value);
    }
}
