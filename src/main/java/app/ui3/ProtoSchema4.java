/*
 * Chains four ProtobufTag builders at class load. Each builder is created by nextTagBuilder from
 * the previous annotation and given the next tag, and the tag 4 annotation is then registered.
 * Only INSTANCE is created here, and its method a throws encodeFailure(value) instead of encoding.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;

public final class ProtoSchema4 implements l5.d_2 {
    public static final ProtoSchema4 INSTANCE = new ProtoSchema4();

    // Field tags 1 to 4
    static {
        ProtobufTagBuilder builder1 = new ProtobufTagBuilder();
        builder1.tag = 1;
        ProtobufTagBuilder builder2 = SpecialEffectsUtils.nextTagBuilder(
                SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder1.build()));
        builder2.tag = 2;
        ProtobufTagBuilder builder3 = SpecialEffectsUtils.nextTagBuilder(
                SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder2.build()));
        builder3.tag = 3;
        ProtobufTagBuilder builder4 = SpecialEffectsUtils.nextTagBuilder(
                SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder3.build()));
        builder4.tag = 4;
        ProtobufFields.register(SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder4.build()));
    }

    @Override
    public final void a(Object value, Object context) {
        throw SpecialEffectsUtils.encodeFailure(value);
    }
}
