/*
 * Response holder with data, headers and status code; getResponseData returns the stored data
 * field as is.
 */
package app.network.results;

import com.oblalin.aurora.zeus.network.HttpResponseInterface;

import java.util.Map;

public final class CodedResponse implements HttpResponseInterface {
    public Object responseData;
    public Map headers;
    public int statusCode;

    @Override
    public Object getResponseData() {
        return responseData;
    }
}
