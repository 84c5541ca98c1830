/*
 * Immutable pair of a code and a message passed to BaseObserver.onFailure, which uses code 0 for
 * transport errors; it is not a Throwable and cannot be thrown.
 */
package app.network;

public class NetException {
    private int code;
    private String message;

    public NetException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return String.format("NetException{code=%s, message='%s'}", code, message);
    }
}
