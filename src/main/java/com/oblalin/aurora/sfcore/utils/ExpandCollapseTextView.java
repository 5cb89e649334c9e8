package com.oblalin.aurora.sfcore.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of long messages; the "see more" collapsing itself is set up by the formatters
 * (ExpandCollapseTextFormatter, ExpandableTextHelper), which report link taps to a
 * {@link LinksClickInterface}.
 */
public class ExpandCollapseTextView extends AppCompatTextView {

    /** Told of a tap on a link in the text, with the position of the row that shows it. */
    public interface LinksClickInterface {
        void clickedLink(String link, int position);

        /** A link whose mention or topic is known; by default handled as a plain link. */
        default void clickedLink(String link, com.oblalin.aurora.commons.model.question.MentionAndTopicItem details) {
            clickedLink(link, 0);
        }
    }

    public ExpandCollapseTextView(Context context) {
        super(context);
    }

    public ExpandCollapseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandCollapseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
