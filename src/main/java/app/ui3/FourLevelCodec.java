/*
 * Encoder whose write never returns normally; it throws the exception that
 * SpecialEffectsUtils.newClassCastException produces. Class init chains four descriptors, tagged 1
 * to 4, each wrapped in a Numbered.class map that yields the next builder.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import encoding.ValueEncoder;

public final class FourLevelCodec implements ValueEncoder
{
    public static final FourLevelCodec INSTANCE = new FourLevelCodec();

    /**
     * INSTANCE is already assigned when this block runs, because static initializers execute in
     * text order.
     */
    static
    {
        DescriptorBuilder builder = new DescriptorBuilder();
        builder.tag = 1;
        DescriptorBuilder builder2 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder.build()));
        builder2.tag = 2;
        DescriptorBuilder builder3 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder2.build()));
        builder3.tag = 3;
        DescriptorBuilder builder4 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder3.build()));
        builder4.tag = 4;
        CommonUtils2.unmodifiableCopy(SpecialEffectsUtils.createClassMap(Numbered.class, builder4.build()));
    }

    @Override
    public final void write(Object value, Object context) {
        throw SpecialEffectsUtils.newClassCastException(value);
    }
}
