/*
 * Casts its input to a byte array and returns that same object.
 */
package app.ui3;

public final class ByteArrayConverter implements q4.e_2 {
    @Override
    public final Object apply(Object input) {
        return (byte[]) input;
    }
}
