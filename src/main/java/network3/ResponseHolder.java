/*
 * Pairs one network result with an enum request-type tag that is assigned after construction.
 */
package network3;

import com.oblalin.aurora.sfcore.network.HttpResponseInterface;
import com.oblalin.aurora.sfcore.network.NetworkResponse;

public final class ResponseHolder implements NetworkResponse<HttpResponseInterface> {
    public final HttpResponseInterface response;
    public Enum requestType;
    public ResponseHolder(HttpResponseInterface response){
        this.response = response;
    }
}
