/*
 * A Function0 whose invoke picks one of four separate actions by kind, reading its operands from
 * the untyped target and payload fields plus an int index. Kind 0 passes a new PagerScrollSuspend
 * built from index and payload to U4.S_2.c. Kind 1 hands list element index to a callback. Kind 2
 * builds an array of element descriptors. Any other kind delegates to Http2Connection.i. The
 * constructor used fixes the kind and the types that invoke later casts to.
 */
package app.share;

import app.schema.DescriptorKind;
import app.schema.SchemaDescriptor;
import app.schema.generated.EnumTypeDescriptor;
import app.schema.generated.GeneratedTypeDescriptor;
import app.ui2.ContentFactory;
import app.ui3.DescriptorBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.http2.Http2Connection;

public final class DispatchThunk implements Function0 {
    public final int kind;
    public final int index;
    public final Object target;
    public final Object payload;

    /**
     * Sets kind 2: index is the number of descriptors to build, and name is the prefix for each
     * element name.
     */
    public DispatchThunk(int index, String name, EnumTypeDescriptor descriptor) {
        this.kind = 2;
        this.index = index;
        this.target = name;
        this.payload = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // These casts assume the four-argument constructor was given a D6.D_2 target and a
                // C.I_2 payload; other types throw ClassCastException here.
                D6.D_2 scope = (D6.D_2)this.target;
                C.I_2 state = (C.I_2)this.payload;
                U4.S_2.c(scope, null, new PagerScrollSuspend(this.index, state, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = (Function1)this.target;
                List list = (List)this.payload;
                // list.get throws IndexOutOfBoundsException when index is outside the list, e.g.
                // index 3 on a three-item list.
                callback.invoke(list.get(this.index));
                return Unit.INSTANCE;
            }
            case 2: {
                String serialName = (String)this.target;
                GeneratedTypeDescriptor descriptor = (EnumTypeDescriptor)this.payload;
                // count comes from index: a count of 0 returns an empty array, and a count larger
                // than the length of descriptor.elementNames throws
                // ArrayIndexOutOfBoundsException.
                int count = this.index;
                SchemaDescriptor[] descriptors = new SchemaDescriptor[count];
                int i = 0;
                // one descriptor per element, named "<serialName>.<elementName>"
                do {
                    if (i >= count) {
                        return descriptors;
                    }
                    // Only the first count names are used, in array order, each producing its own
                    // empty-child descriptor.
                    String elementName = serialName + '.' + descriptor.elementNames[i];
                    descriptors[i] = DescriptorBuilder.build(elementName, DescriptorKind.INSTANCE, new SchemaDescriptor[0], new ContentFactory(21));
                    ++i;
                } while (true);
            }
            default: {
                Http2Connection http2Connection = (Http2Connection)this.target;
                List list = (List)this.payload;
                // Unlike the other branches, this one returns whatever Http2Connection.i returns
                // instead of Unit.
                return Http2Connection.i(http2Connection, this.index, list);
            }
        }
    }

    public DispatchThunk(Object target, int index, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Sets kind 1. The parameter order differs from the field layout: the list becomes payload and
     * the callback becomes target.
     */
    public DispatchThunk(List list, int index, Function1 callback) {
        this.kind = 1;
        this.target = callback;
        this.payload = list;
        this.index = index;
    }
}
