package app.video;

import app.kaltura.login.LoginResponse;
import com.oblalin.aurora.sfcore.model.ContentDetailsModel;

/**
 * The answer of the content detail's video session call: status, message, and the player's base
 * link with the session key (ks) and partner id that inline videos are played with.
 */
public class ContentResult extends ContentDetailsModel {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        public String playerUrl;
        public LoginResponse.AccessToken accessToken;
        public Integer partnerId;
    }
}
