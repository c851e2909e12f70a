/*
 * Builds a tag 1 ProtobufTag annotation, derives the tag 2 builder from it, and registers the tag
 * 2 annotation when the class loads. Calling a on INSTANCE never returns, because it throws
 * encodeFailure(value).
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;

public final class ProtoSchema3 implements l5.d_2 {
    public static final ProtoSchema3 INSTANCE = new ProtoSchema3();

    // Field tags 1 and 2
    static {
        ProtobufTagBuilder builder1 = new ProtobufTagBuilder();
        builder1.tag = 1;
        ProtobufTagBuilder builder2 = SpecialEffectsUtils.nextTagBuilder(
                SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder1.build()));
        builder2.tag = 2;
        ProtobufFields.register(SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder2.build()));
    }

    @Override
    public final void a(Object value, Object context) {
        throw SpecialEffectsUtils.encodeFailure(value);
    }
}
