/*
 * Singleton ObjectEncoder whose encode always throws the exception made from its first argument.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import app.encoding.ObjectEncoder;

public final class OneFieldEncoderA implements ObjectEncoder {
    public static final OneFieldEncoderA instance = new OneFieldEncoderA();

    @Override // app.encoding.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        throw SpecialEffectsUtils.newClassCastException(obj);
    }

    static {
        // Builds one descriptor with index 1, keys it under Numbered.class, and passes the map to
        // unmodifiableCopy at class load.
        DescriptorBuilder builder = new DescriptorBuilder();
        builder.index = 1;
        CommonUtils2.unmodifiableCopy(SpecialEffectsUtils.createClassMap(Numbered.class, builder.build()));
    }
}
