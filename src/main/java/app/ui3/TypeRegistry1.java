/*
 * Registers one ProtoTag descriptor, tag 1, in FieldDescriptors during class initialization, and
 * provides a ThrowingHandler whose handle never returns normally.
 */
package app.ui3;

import app.chat.ui.SpecialEffectsUtils;
import app.encoding.ThrowingHandler;

public final class TypeRegistry1 implements ThrowingHandler {
    public static final TypeRegistry1 INSTANCE = new TypeRegistry1();

    // Field descriptor for tag 1
    static {
        TagBuilder tag1 = new TagBuilder();
        tag1.tag = 1;
        FieldDescriptors.add(SpecialEffectsUtils.describe(ProtoTag.class, tag1.build()));
    }

    /**
     * Throws the exception that SpecialEffectsUtils.newClassCastException builds from message.
     */
    @Override
    public final void handle(Object message, Object buffer) {
        throw SpecialEffectsUtils.newClassCastException(message);
    }
}
