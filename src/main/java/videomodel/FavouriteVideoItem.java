package videomodel;

import com.google.gson.annotations.SerializedName;

/** A video of the user's favourites (type 1): its id, title, thumbnail and favourite state. */
public class FavouriteVideoItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("thumbnailImg")
    public String thumbnailImg;
    @SerializedName("isFavorited")
    public boolean isFavorited = true;

    public String getId() { return id; }

    public String getVideoId() { return id; }

    /** Where the video is kept (native video or a linked provider); null when not given. */
    @SerializedName("context")
    public String context;

    public String getContext() { return context; }

    public void setFavorited(boolean favorited) { isFavorited = favorited; }
}
