/*
 * Exception with a fixed message whose statusCode is the given text parsed as an integer, or 0 if
 * parsing fails.
 */
package app.codec;

public final class ServiceUnavailableException extends Exception {
    public final int statusCode;

    public ServiceUnavailableException(String str) {
        super("Service Unavailable");
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        this.statusCode = i;
    }
}
