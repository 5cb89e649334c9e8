/*
 * Holds the views of one content row, looked up once by id from the item view so that
 * onBindViewHolder and ImageLoadCallback can set them directly. Creating it also writes the item
 * view's context into the owning ContentAdapter, which then uses that context for resources.
 */
package content.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

public final class ContentViewHolder extends RecyclerView.ViewHolder {

    public final TextView descriptionText, eventDateText, eventTimeText;
    public TextView contentTitleText;
    public final TextView mustReadButton;
    public final RelativeLayout eventTimeDateLayout;
    public final ImageView mainImage;
    public final FrameLayout placeholderFrame;
    public final ImageView placeholderImage;
    public final TextView contentTypeText;
    public final TextView publishDateText;

    public final TextView monthText;
    public final TextView dateText;

    public final LinearLayout dateLayout;
    public final LinearLayout mainLayout;


    /**
     * The adapter is used here only to update its shared context field. Each view field is
     * assigned from findViewById, so an id missing from the layout leaves that field null.
     */
    public ContentViewHolder(ContentAdapter contentAdapter, View itemView) {
        super(itemView);


        contentAdapter.context = itemView.getContext();
        descriptionText = itemView.findViewById(R.id.textViewDescription);

        eventDateText = itemView.findViewById(R.id.eventFromToDate);
        eventTimeText = itemView.findViewById(R.id.eventFromToTime);
        eventTimeDateLayout = itemView.findViewById(R.id.eventTimeDateUI);
        TextView titleText = itemView.findViewById(R.id.textViewTitle);
        contentTitleText = itemView.findViewById(R.id.textViewContentTitle);
        contentTitleText = itemView.findViewById(R.id.textViewContentTitle);
        mustReadButton = itemView.findViewById(R.id.buttonMustread);

        monthText = itemView.findViewById(R.id.monthMonth);
        dateText = itemView.findViewById(R.id.monthDate);


        mainImage = itemView.findViewById(R.id.imageTitleMain);
        placeholderImage = itemView.findViewById(R.id.imageviewPlaceHolder);
        placeholderFrame = itemView.findViewById(R.id.frameimagePlaceHolder);
        contentTypeText = itemView.findViewById(R.id.buttonContentType);
        publishDateText = itemView.findViewById(R.id.textViewDate);

        // dateLayout is the block that event rows show and every other handled type hides.
        dateLayout = itemView.findViewById(R.id.dateLayout);
        mainLayout = itemView.findViewById(R.id.lmainLayout);

    }
}
