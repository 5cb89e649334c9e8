package sitemodel;

import com.google.gson.annotations.SerializedName;

/** A site as the screens hand it on in JSON: its detail, with the access and title. */
public class SiteResponse {
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("siteDetail")
        private SiteDetail siteDetail;

        public SiteDetail getSiteDetail() {
            return siteDetail;
        }
    }

    public static class SiteDetail {
        @SerializedName("access")
        private String access;
        @SerializedName("title")
        private String title;

        public String getAccess() {
            return access;
        }

        public String getTitle() {
            return title;
        }
    }
}
