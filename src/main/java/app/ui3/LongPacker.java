package app.ui3;

import units.UnitValue;
import units.Units;

public abstract class LongPacker
{
    // Packs the value into the high 32 bits; the low 32 bits are zero
    public static final long pack(int value) {
        UnitValue defaultValue = Units.DEFAULT;
        // Example: pack(1) = 4294967296 and pack(-1) = 0xFFFFFFFF00000000, because the shift keeps
        // the sign bit.
        return (0 & 4294967295L) | ((long) value << 32);
    }
}
