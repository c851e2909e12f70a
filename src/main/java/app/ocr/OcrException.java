package app.ocr;

/**
 * Checked exception with a numeric error code beside the message. toString prints both, as in
 * "OcrException [errorCode=3, message=...]", and leaves the cause out.
 */
public class OcrException extends Exception {

    /** 에러 코드 */
    public final int errorCode;

    /**
     * 생성자
     * @param errorCode - 에러 코드
     * @param message - 상세 메세지
     */
    public OcrException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * 생성자
     * @param errorCode - 에러 코드
     * @param message - 상세 메세지
     * @param e - 에러 원인
     */
    public OcrException(int errorCode, String message, Throwable e) {
        super(message, e);
        this.errorCode = errorCode;
    }

    @Override
    public final String toString() {
        return "OcrException [" +
                "errorCode=" + errorCode +
                ", message=" + getMessage() +
                "]";
    }

}
