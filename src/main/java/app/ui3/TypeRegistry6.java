/*
 * Registers, at class initialization, a chain of six ProtoTag descriptors tagged 1 through 6, and
 * implements ThrowingHandler with a handle that always throws.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import app.encoding.ThrowingHandler;

public final class TypeRegistry6 implements ThrowingHandler {
    public static final TypeRegistry6 INSTANCE = new TypeRegistry6();

    // Field descriptors for tags 1 to 6
    static {
        TagBuilder tag1 = new TagBuilder();
        tag1.tag = 1;
        // describe(ProtoTag.class, build()) turns each builder into a descriptor, which
        // nextBuilder uses to start the next builder; for example, the tag 3 builder comes from
        // the tag 2 descriptor.
        TagBuilder tag2 = SpecialEffectsUtils.nextBuilder(SpecialEffectsUtils.describe(ProtoTag.class, tag1.build()));
        tag2.tag = 2;
        TagBuilder tag3 = SpecialEffectsUtils.nextBuilder(SpecialEffectsUtils.describe(ProtoTag.class, tag2.build()));
        tag3.tag = 3;
        TagBuilder tag4 = SpecialEffectsUtils.nextBuilder(SpecialEffectsUtils.describe(ProtoTag.class, tag3.build()));
        tag4.tag = 4;
        TagBuilder tag5 = SpecialEffectsUtils.nextBuilder(SpecialEffectsUtils.describe(ProtoTag.class, tag4.build()));
        tag5.tag = 5;
        TagBuilder tag6 = SpecialEffectsUtils.nextBuilder(SpecialEffectsUtils.describe(ProtoTag.class, tag5.build()));
        tag6.tag = 6;
        // Only the last descriptor, tag 6, is passed to FieldDescriptors.add directly.
        FieldDescriptors.add(SpecialEffectsUtils.describe(ProtoTag.class, tag6.build()));
    }

    @Override
    public final void handle(Object message, Object buffer) {
        throw SpecialEffectsUtils.newClassCastException(message);
    }
}
