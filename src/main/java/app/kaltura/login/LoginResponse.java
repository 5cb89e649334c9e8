package app.kaltura.login;

import com.oblalin.aurora.sfcore.model.ContentDetailsModel;

/**
 * The answer of the video service's session call: status ("error" on failure), message, and the
 * session key (ks) with its expiry in seconds and the service's partner id.
 */
public class LoginResponse extends ContentDetailsModel {
    public String status;
    public String message;
    public Result result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        public AccessToken accessToken;
        /** The video service's ids for the player and thumbnail links of an uploaded video. */
        public Integer partnerId;
        public Integer subPartnerId;
        public Integer uiconfId;
        public String playerId;

        public AccessToken getAccessToken() {
            return accessToken;
        }
    }

    public static class AccessToken {
        public String ks;
        public long expiry;
        public Integer partnerId;

        public String getKs() {
            return ks;
        }

        public long getExpiry() {
            return expiry;
        }

        public Integer getPartnerId() {
            return partnerId;
        }
    }
}
