/*
 * Encoder whose write never returns normally, throwing what
 * SpecialEffectsUtils.newClassCastException returns. Class init chains three descriptors: each
 * built descriptor goes into a Numbered.class map, and that map yields the next builder. The tag
 * rises 1, 2, 3 before the last map reaches CommonUtils2.unmodifiableCopy.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import encoding.ValueEncoder;

public final class ThreeLevelCodec implements ValueEncoder
{
    public static final ThreeLevelCodec INSTANCE = new ThreeLevelCodec();

    static
    {
        DescriptorBuilder builder = new DescriptorBuilder();
        builder.tag = 1;
        DescriptorBuilder builder2 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder.build()));
        builder2.tag = 2;
        DescriptorBuilder builder3 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder2.build()));
        builder3.tag = 3;
        CommonUtils2.unmodifiableCopy(SpecialEffectsUtils.createClassMap(Numbered.class, builder3.build()));
    }

    @Override
    public final void write(Object value, Object context) {
        throw SpecialEffectsUtils.newClassCastException(value);
    }
}
