package campaignmodels;

import com.google.gson.annotations.SerializedName;

import links.ExternalLink;

/**
 * A social campaign: the text and link to share, who it is for, and on which networks the user
 * has already shared it.
 */
public class Campaign {
    /** A network the campaign can be shared on; hasShared once the user shared it there. */
    public static class Network {
        @SerializedName("hasShared")
        public boolean hasShared;

        public boolean isHasShared() {
            return hasShared;
        }

        public void setHasShared(boolean hasShared) {
            this.hasShared = hasShared;
        }
    }

    /** The campaign's state on each network. */
    public static class Networks {
        @SerializedName("facebook")
        public Network facebook;
        @SerializedName("twitter")
        public Network twitter;
        @SerializedName("linkedin")
        public Network linkedin;

        public Network getFacebook() {
            return facebook;
        }

        public Network getTwitter() {
            return twitter;
        }

        public Network getLinkedin() {
            return linkedin;
        }
    }

    /** Someone or something known by its name: the audience, the author. */
    public static class Named {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;

        public String getName() {
            return name;
        }
    }

    @SerializedName("campaignId")
    public String campaignId;
    @SerializedName("message")
    public String defaultDescription;
    @SerializedName("campaignUrl")
    public String url;
    @SerializedName("oembed")
    public ExternalLink oembed;
    @SerializedName("recipient")
    public String recipient;
    @SerializedName("audience")
    public Named audience;
    @SerializedName("createdBy")
    public Named createdBy;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("networks")
    public Networks networks;

    public String getCampaignId() {
        return campaignId;
    }

    public String getDefaultDescription() {
        return defaultDescription;
    }

    public String getUrl() {
        return url;
    }

    public ExternalLink getOembed() {
        return oembed;
    }

    public String getRecipient() {
        return recipient;
    }

    public Named getAudience() {
        return audience;
    }

    public Named getCreatedBy() {
        return createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Networks getNetworks() {
        return networks;
    }
}
