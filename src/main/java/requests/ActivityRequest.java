/*
 * Holds one request as a mutable bean, each field with a plain getter and setter and no checks or
 * defaults. Callers set only what their request needs; in this document, ReplyRepositoryImpl reads
 * postId, size and offset back through the getters.
 */
package requests;

/**
 * The JSON body of the app's action, search, token and device requests. Gson leaves out the
 * fields a request doesn't set.
 */
public class ActivityRequest {
    private String id;
    private String type;
    private String action;
    private String provider;
    private String q;
    private String term;
    private String sort;
    private String filter;
    private String postId;
    /**
     * This is boxed so that an unset size stays null rather than 0. loadFeed passes it as the
     * count of replies and loadComments as the page size, neither checking it.
     */
    private Integer size;
    /**
     * This stays null unless set. loadComments forwards it as it is, while loadFeed always asks
     * for replies from 0 and never reads it.
     */
    private Integer offset;
    private String peopleId;
    /**
     * These are Boolean objects, so each of the three include flags can stay unset (null) rather
     * than false.
     */
    private Boolean includeParent;
    private Boolean includeGrandparent;
    private Boolean includeChildren;
    private String client_id;
    private String client_secret;
    private String grant_type;
    private String deviceType;
    private String deviceToken;
    private String bundleId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public String getQ() { return q; }
    public void setQ(String q) { this.q = q; }
    public String getTerm() { return term; }
    public void setTerm(String term) { this.term = term; }
    public String getSort() { return sort; }
    public void setSort(String sort) { this.sort = sort; }
    public String getFilter() { return filter; }
    public void setFilter(String filter) { this.filter = filter; }
    public String getPostId() { return postId; }
    public void setPostId(String postId) { this.postId = postId; }
    public Integer getSize() { return size; }
    public void setSize(Integer size) { this.size = size; }
    public Integer getOffset() { return offset; }
    public void setOffset(Integer offset) { this.offset = offset; }
    public String getPeopleId() { return peopleId; }
    public void setPeopleId(String peopleId) { this.peopleId = peopleId; }
    public Boolean getIncludeParent() { return includeParent; }
    public void setIncludeParent(Boolean includeParent) { this.includeParent = includeParent; }
    public Boolean getIncludeGrandparent() { return includeGrandparent; }
    public void setIncludeGrandparent(Boolean includeGrandparent) { this.includeGrandparent = includeGrandparent; }
    public Boolean getIncludeChildren() { return includeChildren; }
    public void setIncludeChildren(Boolean includeChildren) { this.includeChildren = includeChildren; }
    /**
     * The getters and setters keep the underscore of the field names. Their camel-case parameter
     * names have no bearing on the JSON.
     */
    public String getClient_id() { return client_id; }
    public void setClient_id(String clientId) { this.client_id = clientId; }
    public String getClient_secret() { return client_secret; }
    public void setClient_secret(String clientSecret) { this.client_secret = clientSecret; }
    public String getGrant_type() { return grant_type; }
    public void setGrant_type(String grantType) { this.grant_type = grantType; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getDeviceToken() { return deviceToken; }
    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
    public String getBundleId() { return bundleId; }
    public void setBundleId(String bundleId) { this.bundleId = bundleId; }
}
