package request;

import java.util.HashMap;
import java.util.Map;

/**
 * A request about one person: the org chart around them (include* flags) or the content they
 * published (status, size, filter, sortBy).
 */
public class ProfileRequestModel {
    public Boolean includeChildren;
    public Boolean includeParent;
    public Boolean includeGrandparent;
    public String peopleId;
    public String status;
    public Integer size;
    public String filter;
    public String sortBy;

    /** The content query: the author, and the fields that are set. */
    public Map<String, Object> toContentQuery() {
        Map<String, Object> params = new HashMap<>();
        params.put("authoredBy", peopleId);
        if (status != null) params.put("status", status);
        if (size != null) params.put("size", size);
        if (filter != null) params.put("filter", filter);
        if (sortBy != null) params.put("sortBy", sortBy);
        return params;
    }
}
