/*
 * setText turns each "[img src=name/]" tag into an ImageSpan of the drawable resource with that
 * name, sized as a square one line tall. Text without the tag is set unchanged.
 */
package com.oblalin.aurora.sfcore.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view whose text may carry drawables inline: "[img src=name/]" is drawn as the drawable
 * resource of that name, sized to the text.
 */
public class TextViewWithImages extends AppCompatTextView {

    /**
     * A name may hold only letters, digits and underscores, matched up to "/]". A tag with any
     * other character stays plain text.
     */
    private static final Pattern IMAGE_TAG = Pattern.compile("\\[img src=([a-zA-Z0-9_]+?)/]");

    public TextViewWithImages(Context context) {
        super(context);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The quick contains check skips the spannable work for ordinary text, and null goes
        // straight to super.
        if (text == null || !text.toString().contains("[img src=")) {
            super.setText(text, type);
            return;
        }
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        Matcher matcher = IMAGE_TAG.matcher(text);
        // Each image is a square one line high; a line height of 48 pixels gives 48×48 images.
        int size = getLineHeight();
        while (matcher.find()) {
            // getIdentifier returns 0 when no drawable has that name, and the tag's text then
            // stays visible.
            int id = getContext().getResources().getIdentifier(matcher.group(1), "drawable", getContext().getPackageName());
            Drawable drawable = id != 0 ? ContextCompat.getDrawable(getContext(), id) : null;
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                // The span covers the whole tag, so the image is drawn in its place while the
                // tag's characters stay in the text.
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // BufferType.SPANNABLE keeps the image spans in the text the view holds.
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
