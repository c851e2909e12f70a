/*
 * Encodes a Map.Entry as two fields through the given EncoderContext: its key under MAP_ENTRY_KEY
 * and its value under MAP_ENTRY_VALUE. Any other value or context type fails the casts.
 */
package app.ui3;

import encoding.EncoderContext;
import encoding.ValueEncoder;

import java.io.IOException;
import java.util.Map;

public final class MapEntryCodec implements ValueEncoder
{
    @Override
    public final void write(Object value, Object context) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(ComparatorAdapter.MAP_ENTRY_KEY, entry.getKey());
        encoderContext.add(ComparatorAdapter.MAP_ENTRY_VALUE, entry.getValue());
    }
}
