package httpsupport;

import okhttp3.Response;

/** Whether a response carries a body, by the HTTP rules (method, status and length headers). */
public final class HttpBodyChecker {

    private HttpBodyChecker() {
    }

    public static boolean hasBody(Response response) {
        if (response.request().method().equals("HEAD")) {
            return false;
        }
        int code = response.code();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        String length = response.header("Content-Length");
        if (length != null) {
            try {
                if (Long.parseLong(length) != -1L) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
                // an unreadable length counts as none
            }
        }
        return "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
    }
}
