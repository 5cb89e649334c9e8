/*
 * Success response with data, a message and headers; getResponseData returns the data field
 * unchanged.
 */
package app.network.results;

import com.oblalin.aurora.zeus.network.HttpResponseInterface;

import java.util.Map;

public final class SuccessResponse implements HttpResponseInterface {
    public Object responseData;

    public String message;
    public Map headers;

    @Override
    public Object getResponseData() {
        return responseData;
    }
}
