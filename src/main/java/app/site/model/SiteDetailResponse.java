package app.site.model;

/** A site's details as the server answers them (result.siteDetail). */
public class SiteDetailResponse {
    public String status;
    public String message;
    public Result result;

    public Result getResult() {
        return result;
    }

    /** The answer's result: the site. */
    public static class Result {
        public SiteDetails2 siteDetail;

        public SiteDetails2 getSiteDetail() {
            return siteDetail;
        }
    }
}
