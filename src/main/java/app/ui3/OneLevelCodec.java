/*
 * Encoder whose write never returns normally, throwing what
 * SpecialEffectsUtils.newClassCastException returns. Class init builds one tag-1 descriptor, keys
 * it by Numbered.class and passes the map to CommonUtils2.unmodifiableCopy.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import encoding.ValueEncoder;

public final class OneLevelCodec implements ValueEncoder
{
    public static final OneLevelCodec INSTANCE = new OneLevelCodec();

    static {
        DescriptorBuilder builder = new DescriptorBuilder();
        builder.tag = 1;
        CommonUtils2.unmodifiableCopy(SpecialEffectsUtils.createClassMap(Numbered.class, builder.build()));
    }

    @Override
    public final void write(Object value, Object context) {
        throw SpecialEffectsUtils.newClassCastException(value);
    }
}
