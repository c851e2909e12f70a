// Part of the stand-in server for tests and local runs (not the real backend): errors that become replies.
package stubserver;

/**
 * Thrown by handlers to answer with an envelope {code, message, total, data}.
 * {@link #fail} is a business error (HTTP 200, code != 0, message shown to the user);
 * {@link #unauthorized} is HTTP 401 (the client logs out); {@link #http} picks any status.
 */
public final class StubException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int httpStatus;
    public final int code;
    public final transient Object data;

    public StubException(int httpStatus, int code, String message, Object data) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
        this.data = data;
    }

    public static StubException fail(int code, String message) {
        return new StubException(200, code, message, null);
    }

    public static StubException http(int httpStatus, int code, String message) {
        return new StubException(httpStatus, code, message, null);
    }

    public static StubException unauthorized() {
        return new StubException(401, 401, "token失效，请重新登录", null);
    }

    public Reply toReply() {
        return Reply.fail(code, getMessage(), data).status(httpStatus);
    }
}
