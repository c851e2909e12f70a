/*
 * Runs a six-step builder chain when the class loads. Each step sets tag n on a
 * ProtobufTagBuilder, wraps build() in a ProtobufTag annotation and hands it to nextTagBuilder for
 * step n+1. The tag 6 annotation is the one passed to ProtobufFields.register. Method a on
 * INSTANCE throws encodeFailure(value) for every input.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;

public final class ProtoSchema6 implements l5.d_2 {
    public static final ProtoSchema6 INSTANCE = new ProtoSchema6();

    // Field tags 1 to 6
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
        ProtobufTagBuilder builder5 = SpecialEffectsUtils.nextTagBuilder(
                SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder4.build()));
        builder5.tag = 5;
        // Each tag is assigned after its builder is obtained and before build() runs. Moving an
        // assignment changes which annotation carries which tag.
        ProtobufTagBuilder builder6 = SpecialEffectsUtils.nextTagBuilder(
                SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder5.build()));
        builder6.tag = 6;
        ProtobufFields.register(SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder6.build()));
    }

    @Override
    public final void a(Object value, Object context) {
        throw SpecialEffectsUtils.encodeFailure(value);
    }
}
