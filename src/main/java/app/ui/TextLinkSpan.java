/*
 * Clickable span laid over text body by ExpandableTextHelper. A tap looks up the view's tag in the
 * helper's clickableSpans map and calls textViewClicked on the stored callback. Drawing removes
 * the underline and colours the text black_90 while the helper is expanded and black_60 otherwise.
 * Both modes behave the same in onClick and updateDrawState.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.recognition.interfaces.SpanCallbackExpandedTextView;

public final class TextLinkSpan extends ClickableSpan {
    public final ExpandableTextHelper helper;
    public final int mode;
    public final TextView view;

    public TextLinkSpan(ExpandableTextHelper expandableTextHelper, TextView textView, int i) {
        this.mode = i;
        this.helper = expandableTextHelper;
        this.view = textView;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        ExpandableTextHelper expandableTextHelper = this.helper;
        int i = this.mode;
        if (i != 0) {
            Object tag = view2.getTag();
            // A tag that is not a String, or has no entry in the map, makes the tap do nothing.
            if (tag instanceof String && expandableTextHelper.clickableSpans.get(tag) != null) {
                ((SpanCallbackExpandedTextView) expandableTextHelper.clickableSpans.get(tag)).textViewClicked();
            }
        } else {
            Object tag = view2.getTag();
            if (tag instanceof String && expandableTextHelper.clickableSpans.get(tag) != null) {
                ((SpanCallbackExpandedTextView) expandableTextHelper.clickableSpans.get(tag)).textViewClicked();
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        ExpandableTextHelper expandableTextHelper = this.helper;
        switch (this.mode) {
            case 0:
                // The colour lookup uses helper.context, so a render must have set it before the
                // span is drawn.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                if (expandableTextHelper.expanded) {
                    textPaint.setColor(ContextCompat.getColor(expandableTextHelper.context, R.color.black_90));
                    break;
                } else {
                    textPaint.setColor(ContextCompat.getColor(expandableTextHelper.context, R.color.black_60));
                    break;
                }
            default:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                if (expandableTextHelper.expanded) {
                    textPaint.setColor(ContextCompat.getColor(expandableTextHelper.context, R.color.black_90));
                    return;
                } else {
                    textPaint.setColor(ContextCompat.getColor(expandableTextHelper.context, R.color.black_60));
                    return;
                }
        }
    }
}
