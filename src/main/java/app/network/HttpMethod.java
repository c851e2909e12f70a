/*
 * Shared method-name values for requests; POST takes its name from RunStepsUntilDoneContinuation,
 * and NO_METHOD wraps null.
 */
package app.network;

import app.image.Extras.Value;

public abstract class HttpMethod {
    public static final Value GET = new Value("GET");
    public static final Value POST = new Value(RunStepsUntilDoneContinuation.method);
    public static final Value NO_METHOD = new Value(null);

}
