/*
 * Looks up the views of one carousel card once, when the holder is built, and keeps them in public
 * final fields that the adapter reads while binding. Three of the fields are second names for
 * views already found, so a change made through either name reaches the same view.
 */
package app.carousal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.sfcore.utils.AspectRatioImageView;
import com.simpplr.cb.envestnet.R;

/** A card of the standard home carousel, with the views CarouselAdapter binds. */
public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter passed in at construction; the holder only stores it.
     */
    public final CarouselAdapter adapter;
    public final View cardView;
    public final AspectRatioImageView imageView;
    public final View overlayView;
    public final ImageView mediaIcon;
    public final ImageView typeIcon;
    public final ImageView playIcon;
    public final TextView titleView;
    public final TextView excerptView;
    public final TextView sharedByView;
    public final View hostRow;
    public final TextView hostView;
    public final View eventDetails;
    public final TextView dayView;
    public final TextView dateView;
    public final TextView weekdayView;
    public final TextView timeView;
    public final TextView timezoneView;
    public final View divider;
    public final TextView actionButton;
    /**
     * Each network has its own container and icon, looked up separately so that each can be
     * changed on its own.
     */
    public final View facebookContainer;
    public final ImageView facebookIcon;
    public final View twitterContainer;
    public final ImageView twitterIcon;
    public final View linkedinContainer;
    public final ImageView linkedinIcon;
    /** The card's image and its media mark, under the names the image-load listeners use. */
    public final AspectRatioImageView sliderImage;
    /**
     * This is the same object as imageView and sliderImage, not a second view.
     */
    public final AspectRatioImageView backgroundImage;
    /**
     * This is the same object as mediaIcon.
     */
    public final ImageView videoPlayButton;

    public CarouselViewHolder(CarouselAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById gives null when the layout has no view with that id. Because the fields are
        // final, such a field stays null for the holder's life.
        cardView = view.findViewById(R.id.card_view);
        imageView = view.findViewById(R.id.image_view);
        // Both aliases are assigned only after imageView is found, so they hold its reference
        // rather than null.
        sliderImage = imageView;
        backgroundImage = imageView;
        overlayView = view.findViewById(R.id.overlay_view);
        mediaIcon = view.findViewById(R.id.media_icon);
        // videoPlayButton likewise takes mediaIcon's reference, so the two never differ.
        videoPlayButton = mediaIcon;
        typeIcon = view.findViewById(R.id.type_icon);
        playIcon = view.findViewById(R.id.play_icon);
        titleView = view.findViewById(R.id.title_view);
        excerptView = view.findViewById(R.id.excerpt_view);
        sharedByView = view.findViewById(R.id.shared_by_view);
        hostRow = view.findViewById(R.id.host_row);
        hostView = view.findViewById(R.id.host_view);
        eventDetails = view.findViewById(R.id.event_details);
        dayView = view.findViewById(R.id.day_view);
        dateView = view.findViewById(R.id.date_view);
        weekdayView = view.findViewById(R.id.weekday_view);
        timeView = view.findViewById(R.id.time_view);
        timezoneView = view.findViewById(R.id.timezone_view);
        divider = view.findViewById(R.id.divider);
        actionButton = view.findViewById(R.id.action_button);
        facebookContainer = view.findViewById(R.id.facebook_container);
        facebookIcon = view.findViewById(R.id.facebook_icon);
        twitterContainer = view.findViewById(R.id.twitter_container);
        twitterIcon = view.findViewById(R.id.twitter_icon);
        linkedinContainer = view.findViewById(R.id.linkedin_container);
        linkedinIcon = view.findViewById(R.id.linkedin_icon);
    }
}
