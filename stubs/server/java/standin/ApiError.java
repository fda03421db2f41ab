// Part of the stand-in server: a refused call, with its HTTP status (under /api/) or its code
// (under /electric/app/) and the message the app shows.
package standin;

public class ApiError extends Exception {
    public final int status;
    public final int code;

    public ApiError(int status, String message) {
        this(status, 1, message);
    }

    public ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}
