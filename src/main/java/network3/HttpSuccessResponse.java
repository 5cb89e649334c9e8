/*
 * A successful network result; getResponseData returns its data object, and message and headers
 * are optional.
 */
package network3;

import com.oblalin.aurora.sfcore.network.HttpResponseInterface;

import java.util.Map;

public final class HttpSuccessResponse implements HttpResponseInterface {
    public Object data;
    public String message;
    public Map headers;
    @Override
    public Object getResponseData() {
        return data;
    }
}
