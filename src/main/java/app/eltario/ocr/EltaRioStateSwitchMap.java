package app.eltario.ocr;

import com.valnoto.monkeyai.data.local.EltaRioState;

/**
 * Maps each EltaRioState ordinal to a 1-based case number; unmapped ordinals stay 0. Each
 * NoSuchFieldError is caught so a missing constant leaves its slot 0 instead of failing class
 * loading.
 */
public abstract class EltaRioStateSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[EltaRioState.values().length];
        try {
            iArr[EltaRioState.STEP_INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EltaRioState.STEP_INTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EltaRioState.STEP_THROB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EltaRioState.STEP_ING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
