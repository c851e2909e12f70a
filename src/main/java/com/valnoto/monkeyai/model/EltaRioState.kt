package com.valnoto.monkeyai.model

/**
 * Declaration order sets the ordinals, so reordering changes ordinal and compareTo results.
 */
enum class EltaRioState {
    STEP_NOT,
    STEP_VIEW,
    STEP_INIT,
    STEP_INTO,
    STEP_AIM,
    STEP_ING,
    STEP_THROB,
    STEP_END,
    STEP_OK
}
