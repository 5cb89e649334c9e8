package com.oblalin.aurora.zeus.model.feed;

import com.oblalin.aurora.commons.model.feed.AuthoredBy;

import java.util.List;

/**
 * One reply of a type-2 post. postType is "postfailed" while a reply that could not be sent waits
 * for a retry; requestId ties it to the request that sent it.
 */
public class FeedContent {
    public String id;
    public String body;
    public String bodyRealText;
    public String postType;
    public String createdAt;
    public int likeCount;
    public boolean isLiked;
    public int requestId;
    public boolean highlight;
    public AuthoredBy authoredBy;
    public List<Mention> listOfMentions;
    public List<Topic> listOfTopics;
    public List<AttachedFileItem> attachedImagesFiles;

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBodyRealText() {
        return bodyRealText;
    }

    public List<AttachedFileItem> getAttachedImagesFiles() {
        return attachedImagesFiles;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }
}
