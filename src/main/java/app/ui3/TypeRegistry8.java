/*
 * Chains eight ProtoTag descriptors, tags 1 to 8, in the static initializer. That block runs after
 * INSTANCE is created, since the field is declared first, and handle throws on every call.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import app.encoding.ThrowingHandler;

public final class TypeRegistry8 implements ThrowingHandler {
    public static final TypeRegistry8 INSTANCE = new TypeRegistry8();

    // Field descriptors for tags 1 to 8
    static {
        TagBuilder tag1 = new TagBuilder();
        tag1.tag = 1;
        // The builder for tag n+1 is obtained by passing the descriptor built from tag n to
        // nextBuilder, so reordering these lines changes which descriptor each builder starts
        // from.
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
        TagBuilder tag7 = SpecialEffectsUtils.nextBuilder(SpecialEffectsUtils.describe(ProtoTag.class, tag6.build()));
        tag7.tag = 7;
        TagBuilder tag8 = SpecialEffectsUtils.nextBuilder(SpecialEffectsUtils.describe(ProtoTag.class, tag7.build()));
        tag8.tag = 8;
        // FieldDescriptors receives only the tag 8 descriptor directly.
        FieldDescriptors.add(SpecialEffectsUtils.describe(ProtoTag.class, tag8.build()));
    }

    /**
     * The thrown exception comes from SpecialEffectsUtils.newClassCastException(message).
     */
    @Override
    public final void handle(Object message, Object buffer) {
        throw SpecialEffectsUtils.newClassCastException(message);
    }
}
