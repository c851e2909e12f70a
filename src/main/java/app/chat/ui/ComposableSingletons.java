package app.chat.ui;

import app.compose.internal.ComposableLambda;

/**
 * Static holders, so each composable lambda wrapper is created once at class load and the same
 * instance is reused every time.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Each entry pairs a fixed int key with one content lambda, and all the keys are distinct.
     */
    public static final ComposableLambda lambda1 = new ComposableLambda(1889056815, false, ButtonContentLambda.INSTANCE);
    public static final ComposableLambda lambda2 = new ComposableLambda(-246826387, false, ButtonContentLambda.INSTANCE$1);
    public static final ComposableLambda lambda3 = new ComposableLambda(-1975065720, false, EditBillTitle.INSTANCE);
    public static final ComposableLambda lambda4 = new ComposableLambda(118480919, false, ScreenContent.AMOUNT_FIELD);
    public static final ComposableLambda lambda5 = new ComposableLambda(-13157632, false, ScreenContent.NOTE_FIELD);
    public static final ComposableLambda lambda6 = new ComposableLambda(1091807603, false, ButtonContentLambda.INSTANCE$2);
    public static final ComposableLambda lambda7 = new ComposableLambda(143755637, false, ButtonContentLambda.INSTANCE$3);
    public static final ComposableLambda lambda8 = new ComposableLambda(626763258, false, DeleteBillTitle.INSTANCE);
    public static final ComposableLambda lambda9 = new ComposableLambda(152737275, false, ScreenContent.DELETE_CONFIRM);
    public static final ComposableLambda lambda10 = new ComposableLambda(177642647, false, ScreenContent.BACK_BUTTON);
    public static final ComposableLambda lambda11 = new ComposableLambda(100170533, false, ButtonContentLambda.INSTANCE$4);
}
