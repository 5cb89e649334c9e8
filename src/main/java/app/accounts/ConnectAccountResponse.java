package app.accounts;

/**
 * The answer to connecting a network account: the app's OAuth client and the authorisation page
 * (redirectUrl) the web view opens, or status "error" with a message.
 */
public class ConnectAccountResponse {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        public String clientId;
        public String clientSecret;
        public String redirectUrl;

        public String getClientId() {
            return clientId;
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
