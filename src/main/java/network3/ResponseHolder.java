package network3;

import com.oblalin.aurora.sfcore.network.HttpResponseInterface;

/**
 * response is fixed at construction, and requestType stays null until assigned.
 */
public final class ResponseHolder {
    public final HttpResponseInterface response;
    public Enum requestType;
    public ResponseHolder(HttpResponseInterface response){
        this.response = response;
    }
}
