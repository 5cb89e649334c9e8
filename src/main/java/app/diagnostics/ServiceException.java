/*
 * IOException carrying an error code and message. With the no-argument constructor, getMessage
 * returns null and the code is 0.
 */
package app.diagnostics;

import java.io.IOException;

public final class ServiceException extends IOException {
    public int errorCode;
    public String message;

    public ServiceException() {
    }

    public ServiceException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
