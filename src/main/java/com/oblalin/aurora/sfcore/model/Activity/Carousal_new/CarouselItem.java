/*
 * Holds a carousel slide as plain mutable state: each field has a getter and a setter, and nothing
 * is computed or checked. Every field starts null or false until the view model sets it. The video
 * flag can be read through two getters, isVideo_ and getVideo_, which return the same value.
 */
package com.oblalin.aurora.sfcore.model.Activity.Carousal_new;

import campaign.Campaign;

/**
 * A slide of the type-1 home carousel as the adapters show it: built by the home view model from
 * a listed item (listOfItem), with the item's kind, title, image and whether the image is a video.
 */
public class CarouselItem {
    private String sliderType;
    private String title_;
    private String type_;
    private String contentType_;
    private String contentid_;
    private String contentUrl_;
    private String image_;
    /**
     * This flag is read by both isVideo_ and getVideo_ and stays false until setVideo_ is called.
     */
    private boolean video_;
    /**
     * Stays null unless a campaign is attached with setCampaignData.
     */
    private Campaign campaignData;
    /**
     * The source item is kept whole here, beside the values copied out of it into the fields
     * above.
     */
    private ListOfItem listOfItem;

    public String getSliderType() { return sliderType; }
    public void setSliderType(String sliderType) { this.sliderType = sliderType; }
    public String getTitle_() { return title_; }
    public void setTitle_(String title_) { this.title_ = title_; }
    public String getType_() { return type_; }
    public void setType_(String type_) { this.type_ = type_; }
    public String getContentType_() { return contentType_; }
    public void setContentType_(String contentType_) { this.contentType_ = contentType_; }
    public String getContentid_() { return contentid_; }
    public void setContentid_(String contentid_) { this.contentid_ = contentid_; }
    public String getContentUrl_() { return contentUrl_; }
    public void setContentUrl_(String contentUrl_) { this.contentUrl_ = contentUrl_; }
    public String getImage_() { return image_; }
    public void setImage_(String image_) { this.image_ = image_; }
    /**
     * This getter and getVideo_ return the same field, so a caller may use either name.
     */
    public boolean isVideo_() { return video_; }
    public boolean getVideo_() { return video_; }
    public void setVideo_(boolean video_) { this.video_ = video_; }
    public Campaign getCampaignData() { return campaignData; }
    public void setCampaignData(Campaign campaignData) { this.campaignData = campaignData; }
    public ListOfItem getListOfItem() { return listOfItem; }
    public void setListOfItem(ListOfItem listOfItem) { this.listOfItem = listOfItem; }
}
