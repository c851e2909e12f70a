/*
 * Unchecked error whose message is "HTTP " plus the carried response code, e.g. code 404 gives
 * "HTTP 404".
 */
package app.network;

public final class HttpException extends RuntimeException {
    public HttpException(CallAppMethodContinuation callAppMethodContinuation) {
        super("HTTP " + callAppMethodContinuation.code);
    }
}
