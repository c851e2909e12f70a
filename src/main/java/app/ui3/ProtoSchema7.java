/*
 * Registers a single ProtobufTag annotation for tag 1 at class load, with no chaining. Method a on
 * INSTANCE throws encodeFailure(value) rather than encoding.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;

public final class ProtoSchema7 implements l5.d_2 {
    public static final ProtoSchema7 INSTANCE = new ProtoSchema7();

    // Field tag 1
    static {
        ProtobufTagBuilder builder1 = new ProtobufTagBuilder();
        builder1.tag = 1;
        ProtobufFields.register(SpecialEffectsUtils.withAnnotation(ProtobufTag.class, builder1.build()));
    }

    @Override
    public final void a(Object value, Object context) {
        throw SpecialEffectsUtils.encodeFailure(value);
    }
}
