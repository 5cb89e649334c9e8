/*
 * Raw HTTP answer fields (headers, content type, status code, body text and error message) that
 * callers fill in.
 */
package network3;

import com.oblalin.aurora.sfcore.network.HttpResponseInterface;

import java.util.Map;

public final class HttpResponseData implements HttpResponseInterface {
    public Map headers;
    public String contentType;
    public int statusCode;
    public String body;
    /** The answer's error message, if it gave one. */
    public String error;
    @Override
    public Object getResponseData() {
        // Returns null; callers read the fields directly.
        return null;
    }
}
