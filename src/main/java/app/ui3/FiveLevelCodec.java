/*
 * Encoder whose write never returns normally; it throws whatever
 * SpecialEffectsUtils.newClassCastException returns for the value. Class init chains five
 * descriptor levels, setting tags 1 through 5, and passes the last Numbered.class map to
 * CommonUtils2.unmodifiableCopy.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import encoding.ValueEncoder;

public final class FiveLevelCodec implements ValueEncoder
{
    public static final FiveLevelCodec INSTANCE = new FiveLevelCodec();
    static
    {
        DescriptorBuilder builder = new DescriptorBuilder();
        builder.tag = 1;
        // Each builder after the first comes from createReadOnlyMapHolder applied to a
        // Numbered.class map holding the previous build() result. The levels therefore have to be
        // built in this order.
        DescriptorBuilder builder2 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder.build()));
        builder2.tag = 2;
        DescriptorBuilder builder3 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder2.build()));
        builder3.tag = 3;
        DescriptorBuilder builder4 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder3.build()));
        builder4.tag = 4;
        DescriptorBuilder builder5 = SpecialEffectsUtils.createReadOnlyMapHolder(SpecialEffectsUtils.createClassMap(Numbered.class, builder4.build()));
        builder5.tag = 5;
        CommonUtils2.unmodifiableCopy(SpecialEffectsUtils.createClassMap(Numbered.class, builder5.build()));
    }

    @Override
    public final void write(Object value, Object context)
    {
        throw SpecialEffectsUtils.newClassCastException(value);
    }
}
