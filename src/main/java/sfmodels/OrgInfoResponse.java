/*
 * A plain holder with a getter and setter for each field: the outer object carries status,
 * errorCode and message, and Result carries the org's values. Result is a static nested class, so
 * it can be created and filled without an OrgInfoResponse instance. Nothing is checked or
 * converted; every value is returned exactly as last set.
 */
package sfmodels;

/**
 * Answer of the type-1 org lookup by work email: a status and, on success, the org's settings
 * (orgInfo holds them encrypted; the other result fields are filled from them once read).
 */
public class OrgInfoResponse {
    /**
     * Null until set, like every object field here; nothing limits it to the two values named
     * above.
     */
    private String status;
    /**
     * Nothing here ties errorCode and message to status; each stays null unless set.
     */
    private String errorCode;
    private String message;
    /**
     * A null result is possible, for example when nothing set it, so reading org values from it
     * needs a null check.
     */
    private Result result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Holds the string orgInfo alongside the fields the class comment says are filled from it;
     * until those setters run, those fields stay null or false.
     */
    public static class Result {
        private String orgInfo;
        private String orgId;
        /**
         * Several field names use underscores, and their getters and setters keep them, as in
         * getOrg_name.
         */
        private String org_name;
        private String simpplrHomeUrl;
        private String simpplrBaseUrl;
        private String simpplr_rest_services_base_url;
        private String orgSfOauthUrl;
        private String orgSfInstanceUrl;
        /**
         * Both values are kept in plain String fields and returned as set; this class does no
         * masking.
         */
        private String clientId;
        private String clientSecret;
        /**
         * The two switches are primitive booleans, so anything that never sets them leaves them
         * false rather than null, unlike the String fields.
         */
        private boolean autoFillDomain;
        private boolean loginUsingMobileBrowser;
        /**
         * The two image address fields are plain Strings; nothing here checks that they are
         * well-formed addresses.
         */
        private String mobile_app_pulse_image_url;
        private String mobile_app_splash_image_url;

        /**
         * Returns the stored text unchanged; this class does no decryption.
         */
        public String getOrgInfo() {
            return orgInfo;
        }

        public void setOrgInfo(String orgInfo) {
            this.orgInfo = orgInfo;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getSimpplrHomeUrl() {
            return simpplrHomeUrl;
        }

        public void setSimpplrHomeUrl(String simpplrHomeUrl) {
            this.simpplrHomeUrl = simpplrHomeUrl;
        }

        public String getSimpplrBaseUrl() {
            return simpplrBaseUrl;
        }

        public void setSimpplrBaseUrl(String simpplrBaseUrl) {
            this.simpplrBaseUrl = simpplrBaseUrl;
        }

        public String getSimpplr_rest_services_base_url() {
            return simpplr_rest_services_base_url;
        }

        public void setSimpplr_rest_services_base_url(String simpplr_rest_services_base_url) {
            this.simpplr_rest_services_base_url = simpplr_rest_services_base_url;
        }

        public String getOrgSfOauthUrl() {
            return orgSfOauthUrl;
        }

        public void setOrgSfOauthUrl(String orgSfOauthUrl) {
            this.orgSfOauthUrl = orgSfOauthUrl;
        }

        public String getOrgSfInstanceUrl() {
            return orgSfInstanceUrl;
        }

        public void setOrgSfInstanceUrl(String orgSfInstanceUrl) {
            this.orgSfInstanceUrl = orgSfInstanceUrl;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public void setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
        }

        public boolean isAutoFillDomain() {
            return autoFillDomain;
        }

        public void setAutoFillDomain(boolean autoFillDomain) {
            this.autoFillDomain = autoFillDomain;
        }

        public boolean isLoginUsingMobileBrowser() {
            return loginUsingMobileBrowser;
        }

        public void setLoginUsingMobileBrowser(boolean loginUsingMobileBrowser) {
            this.loginUsingMobileBrowser = loginUsingMobileBrowser;
        }

        public String getMobile_app_pulse_image_url() {
            return mobile_app_pulse_image_url;
        }

        public void setMobile_app_pulse_image_url(String mobile_app_pulse_image_url) {
            this.mobile_app_pulse_image_url = mobile_app_pulse_image_url;
        }

        public String getMobile_app_splash_image_url() {
            return mobile_app_splash_image_url;
        }

        public void setMobile_app_splash_image_url(String mobile_app_splash_image_url) {
            this.mobile_app_splash_image_url = mobile_app_splash_image_url;
        }
    }
}
