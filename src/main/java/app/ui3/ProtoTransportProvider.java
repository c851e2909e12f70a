/*
 * Each get() call builds a transport through the factory, which must be an M1.A_2, from
 * q4.b_2("proto") and a new ProtoBytesTransformer.
 */
package app.ui3;

public final class ProtoTransportProvider implements p5.a_2 {
    public final q4.f_2 transportFactory;

    public ProtoTransportProvider(q4.f_2 transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        return ((M1.A_2) this.transportFactory).h(new q4.b_2("proto"), new ProtoBytesTransformer());
    }
}
