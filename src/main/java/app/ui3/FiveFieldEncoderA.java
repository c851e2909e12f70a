/*
 * Singleton ObjectEncoder whose encode always throws, paired with a static block that builds a
 * numbered chain of five descriptors when the class loads.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import app.encoding.ObjectEncoder;

public final class FiveFieldEncoderA implements ObjectEncoder {
    public static final FiveFieldEncoderA instance = new FiveFieldEncoderA();

    @Override // app.encoding.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        // Every call ends here: the exception made from the first argument is thrown, and the
        // second argument is never read.
        throw SpecialEffectsUtils.newClassCastException(obj);
    }

    static {
        // Chains builders with index 1 to 5. Each built descriptor is keyed under Numbered.class
        // in a class map, that map is wrapped into the next builder, and the fifth map is passed
        // to unmodifiableCopy, whose result is not kept.
        DescriptorBuilder builder = new DescriptorBuilder();
        builder.index = 1;
        DescriptorBuilder tag = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder.build()));
        tag.index = 2;
        DescriptorBuilder tag2 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, tag.build()));
        tag2.index = 3;
        DescriptorBuilder tag3 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, tag2.build()));
        tag3.index = 4;
        DescriptorBuilder tag4 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, tag3.build()));
        tag4.index = 5;
        CommonUtils2.unmodifiableCopy(SpecialEffectsUtils.createClassMap(Numbered.class, tag4.build()));
    }
}
