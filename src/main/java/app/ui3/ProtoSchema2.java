/*
 * The static block registers the ProtobufTag annotation for tag 2, whose builder comes from the
 * tag 1 annotation. Method a on the shared INSTANCE always throws encodeFailure for the value.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;

public final class ProtoSchema2 implements l5.d_2 {
    public static final ProtoSchema2 INSTANCE = new ProtoSchema2();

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
