/*
 * Singleton ObjectEncoder whose encode always throws, paired with a static block that builds a
 * numbered chain of three descriptors at class load.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import app.encoding.ObjectEncoder;

public final class ThreeFieldEncoderB implements ObjectEncoder {
    public static final ThreeFieldEncoderB instance = new ThreeFieldEncoderB();

    @Override // app.encoding.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        // The exception made from the first argument is thrown on every call.
        throw SpecialEffectsUtils.newClassCastException(obj);
    }

    static {
        // Builders get index 1 to 3; each build is keyed under Numbered.class and seeds the next
        // builder, and the final map goes to unmodifiableCopy.
        DescriptorBuilder builder = new DescriptorBuilder();
        builder.index = 1;
        DescriptorBuilder tag = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder.build()));
        tag.index = 2;
        DescriptorBuilder tag2 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, tag.build()));
        tag2.index = 3;
        CommonUtils2.unmodifiableCopy(SpecialEffectsUtils.createClassMap(Numbered.class, tag2.build()));
    }
}
