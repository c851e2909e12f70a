/*
 * Loads with a static chain that sets tag 1, builds its annotation, obtains the next builder, sets
 * tag 2 and registers that annotation. Method a on the singleton throws encodeFailure for any
 * value.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;

public final class ProtoSchema5 implements l5.d_2 {
    public static final ProtoSchema5 INSTANCE = new ProtoSchema5();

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
