package com.oblalin.aurora.commons.database.core.tables;

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel;

/**
 * One item of the home carousel as the local database keeps it (table of the carousel DAO): a
 * content item or a social campaign, with the text the carousel shows. A tapped one reaches the
 * home as a row of type 0.
 */
public class HomeCarousalEntity extends HomeBaseModel {
    public HomeCarousalEntity() {
        super(0);
    }

    public int _id;
    public String id;
    public String layout;
    public String title;
    public String type;
    public String itemType;
    public String contentType;
    public String contentId;
    public String contentUrl;
    public String url;
    public String imgUrl;
    public String html;
    public String description;
    public boolean isVideo;
    public boolean oembedExit;
    public boolean hidden;

    // dates and event times
    public String startDate;
    public String endDate;
    public String monthDate;
    public String startsAt;
    public String endsAt;
    public String eventStartsAt;
    public String eventEndsAt;
    public String eventTimeText;
    public Boolean isAllDay;
    public Boolean isMultiDay;
    public String timezoneName;
    public String publishedAt;
    public String modifiedAt;
    public String createdAt;
    public String createddate;
    public Boolean hasRead;
    public Boolean isMustRead;

    // author and site
    public String authorName;
    public String authorId;
    public String userId;
    public String peopleId;
    public String siteId;
    public String siteName;
    public boolean isPrivateSite;
    public String providerName;

    // social campaign
    public String campaignId;
    public String campaignUrl;
    public String campaignDefaultDescription;
    public boolean isFacebookEnabled;
    public boolean isTwitterEnabled;
    public boolean isLinkedinEnabled;
    public boolean isFaceBookCampaignShared;
    public boolean isTwitterCampaignShared;
    public boolean isLinkedinCampaignShared;
    /** The campaign's link, with its preview (oembed) when it has one. */
    public String linkUrl;
    public String linkTitle;
    public String thumbnailUrl;
    public boolean hasOembed;

    public boolean isHidden() {
        return hidden;
    }
}
