/*
 * Six ComposableLambda values are built once in the static initializer and exposed as public
 * static finals for other screens to reference. Each one pairs a fixed integer key and a false
 * flag with a content singleton taken from another class, so the lambdas reuse those objects
 * rather than creating their own.
 */
package app.ui2;

// Composable lambdas shared by the screens, each under its own key.
public final class ComposableLambdas {

    /**
     * No member of this class reads this reference, because every other member is static.
     */
    public static final ComposableLambdas instance = new ComposableLambdas();

    public static final lambda.ComposableLambda LAMBDA_A;

    public static final lambda.ComposableLambda LAMBDA_B;

    public static final lambda.ComposableLambda LAMBDA_C;

    public static final lambda.ComposableLambda LAMBDA_D;

    public static final lambda.ComposableLambda LAMBDA_E;

    public static final lambda.ComposableLambda LAMBDA_F;

    static {
        // The JVM runs this block once, the first time the class is used. Each final field must be
        // assigned exactly once here or the class will not compile, and the integer keys are
        // passed through unchanged.
        MenuLabelContent menuLabelContent = MenuLabelContent.ITEM_23;
        LAMBDA_A = new lambda.ComposableLambda(689740506, false, menuLabelContent);
        LAMBDA_B = new lambda.ComposableLambda(1702014470, false, ClassicStyleCard.INSTANCE);
        LAMBDA_C = new lambda.ComposableLambda(-1853125713, false, CardStyleContent.INSTANCE);
        LAMBDA_D = new lambda.ComposableLambda(1432849092, false, LineStyleCardContent.instance);
        LAMBDA_E = new lambda.ComposableLambda(-2122291091, false, ColorfulStyleCard.INSTANCE);
        ReimburseLambdas reimburseLambdas = ReimburseLambdas.saveButton;
        LAMBDA_F = new lambda.ComposableLambda(-1009211645, false, reimburseLambdas);
    }
}
