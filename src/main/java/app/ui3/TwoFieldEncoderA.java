/*
 * Singleton ObjectEncoder whose encode always throws; at class load it builds two numbered
 * descriptors.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import app.encoding.ObjectEncoder;

public final class TwoFieldEncoderA implements ObjectEncoder {
    public static final TwoFieldEncoderA instance = new TwoFieldEncoderA();

    @Override // app.encoding.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        // The exception made from the first argument is thrown on every call.
        throw SpecialEffectsUtils.newClassCastException(obj);
    }

    static {
        // Index 1 is built and keyed under Numbered.class, that map seeds the builder for index 2,
        // and its map goes to unmodifiableCopy.
        DescriptorBuilder builder = new DescriptorBuilder();
        builder.index = 1;
        DescriptorBuilder tag = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder.build()));
        tag.index = 2;
        CommonUtils2.unmodifiableCopy(SpecialEffectsUtils.createClassMap(Numbered.class, tag.build()));
    }
}
