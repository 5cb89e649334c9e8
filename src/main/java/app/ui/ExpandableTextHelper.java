/*
 * Renders HTML post text into TextViews, either collapsed and ending in "... " plus a clickable
 * label, or in full with clickable links. Each render escapes list tags and parses the HTML with a
 * list tag handler. It then replaces every URLSpan with a UrlClickSpan and installs
 * LinkMovementMethod. setExpandableText records a link target and may raise the shared maxLength
 * before calling setTruncatedText. That method chooses between line-based truncation, full text
 * with a ShowMoreEvent on the RxBus, and character-based truncation.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView;

import app.bus.RxBus;
import app.image.PicassoImageGetter;
import app.text.LinkTarget;
import app.textexpand.MentionClickSpan;
import app.textexpand.UrlClickSpan;
import feed.event.ShowMoreEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExpandableTextHelper {
    /**
     * Character cap for collapsed text, shared by every instance; setExpandableText raises it when
     * passed a larger length.
     */
    public static int maxLength = 155;
    public Context context;
    public final ExpandCollapseTextView.LinksClickInterface linkListener;
    /**
     * Keyed by the caller's key; each setExpandableText call replaces the entry for that key.
     */
    public final HashMap linkTargets = new HashMap();
    /**
     * TextLinkSpan looks this map up by a view's String tag. While it is non-empty, renders lay a
     * TextLinkSpan over the body text.
     */
    public final HashMap clickableSpans = new HashMap();
    public final PicassoImageGetter tagHandler = new PicassoImageGetter(1);
    /**
     * Line truncation applies when the parsed text has more paragraph pieces than this.
     */
    public int maxLines = 4;
    public boolean expanded = false;
    /**
     * Sent as the ShowMoreEvent position when the full text is shown.
     */
    public int state;
    public final String sourceText;

    public ExpandableTextHelper(ExpandCollapseTextView.LinksClickInterface linkClickInterface, int lines, String text) {
        this.linkListener = linkClickInterface;
        this.maxLines = lines;
        this.sourceText = text;
    }

    /**
     * Builds trimmedText + "... " + label. appendLength must equal trimmedText.length() + 4 so the
     * label span covers exactly the label, and both callers pass that. The label span is skipped
     * for an empty label.
     */
    public final SpannableStringBuilder buildTruncatedText(CharSequence trimmedText, TextView target, String htmlText, boolean isEdit, String tag, int appendLength) {
        SpannableStringBuilder builder = new SpannableStringBuilder(trimmedText);
        builder.append("... ");
        builder.append(htmlText);
        if (!htmlText.isEmpty()) {
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and 33 below is SPAN_EXCLUSIVE_EXCLUSIVE. The
            // TextLinkSpan covers the text and the "... " but not the label.
            builder.setSpan(new MentionClickSpan(this, target, isEdit, tag, 1), appendLength, htmlText.length() + appendLength, 18);
        }
        if (!this.clickableSpans.isEmpty()) {
            builder.setSpan(new TextLinkSpan(this, target, 0), 0, appendLength, 33);
        }
        // Links kept from the parsed HTML prefix are swapped so their taps go through this helper.
        URLSpan[] spans = builder.getSpans(0, builder.toString().length(), URLSpan.class);
        int length = spans.length;
        int i = 0;
        while (i < length) {
            usePreferredCurrency(builder, spans[i]);
            i++;
        }
        target.setMovementMethod(LinkMovementMethod.getInstance());
        return builder;
    }

    /**
     * Swaps one URLSpan for a UrlClickSpan that keeps its start, end and flags. The range is read
     * before the old span is removed.
     */
    public final void usePreferredCurrency(SpannableStringBuilder str, URLSpan span) {
        int start = str.getSpanStart(span);
        int end = str.getSpanEnd(span);
        int flags = str.getSpanFlags(span);
        str.setSpan(new UrlClickSpan(this, span, 7), start, end, flags);
        str.removeSpan(span);
    }

    /**
     * The tag argument is the HTML that is parsed and shown. htmlText is the label appended after
     * the ellipsis, and isClick is passed on to the label's MentionClickSpan.
     */
    public final void setTruncatedText(Context context, TextView target, int newMaxLines, String htmlText, boolean isClick, String tag) {
        final String str = htmlText;
        this.context = context;
        final String str2 = tag;
        // Only the first render stores the view's current text as its tag; later renders keep it.
        if (target.getTag() == null) {
            target.setTag(target.getText());
        }
        String html = ListTagHandler.escapeListTags(tag);
        Context context2 = this.context;
        boolean z = isClick;
        PicassoImageGetter target2 = tagHandler;
        target2.attach(context2, target);
        CharSequence text;
        // API 24 and up use the compat parser; older devices use the Html.fromHtml overload with
        // image getter and tag handler.
        if (Build.VERSION.SDK_INT >= 24) {
            text = androidx.core.os.j_2.k(html, target2, new ListTagHandler());
        } else {
            text = Html.fromHtml(html, target2, new ListTagHandler());
        }
        CharSequence expandedText = text;
        // Counts the pieces between paragraph breaks. A single "\n" does not split, so
        // "a\n\nb\n\nc" gives 3 while "a\nb" gives 1.
        int totalLineCount = expandedText.toString().split("\r\n\n|\r\n|\n\n|\r").length;
        int minLength = maxLength;
        // Line truncation needs a positive newMaxLines and more pieces than maxLines.
        if (newMaxLines > 0 && totalLineCount >= this.maxLines + 1) {
            if (totalLineCount >= this.maxLines + 1) {
                String collpasedText = expandedText.toString();
                String[] splits = collpasedText.split("\r\n\n|\r\n|\n\n|\r");
                // Leading blank lines are not counted towards the visible lines
                int numberOfLinesToSkip = 0;
                for (int i = 0; i < splits.length && (splits[i].trim().equals("") || splits[i].equals("\u00a0")); i++) {
                    numberOfLinesToSkip++;
                }
                // Index just past the last visible piece. For example, maxLines 4 after 2 leading
                // blank pieces gives 6, so pieces 2 to 5 are kept.
                int i2 = numberOfLinesToSkip + this.maxLines;
                int skippedLength = 0;
                // Without enough pieces after the blanks, collpasedText stays the whole text and
                // skippedLength stays 0, so the full text is shown with the label appended.
                if (i2 < splits.length) {
                    Matcher separators = Pattern.compile("\r\n\n|\r\n|\n\n|\r").matcher(collpasedText);
                    // Each match steps past one separator per skipped piece, leaving skippedLength
                    // at the offset where the first visible piece starts.
                    for (int i = 0; i < numberOfLinesToSkip && separators.find(); i++) {
                        skippedLength = separators.end();
                    }
                    StringBuilder builder = new StringBuilder();
                    if (splits.length >= this.maxLines + 1) {
                        String[] lines = Arrays.copyOfRange(splits, numberOfLinesToSkip, i2);
                        // Pieces are rejoined with "\n\n", and the loop stops early once maxLength
                        // characters are reached.
                        for (int i = 0; i < this.maxLines; i++) {
                            builder.append(lines[i]);
                            if (i != this.maxLines - 1) {
                                builder.append("\n\n");
                            }
                            if (builder.length() >= maxLength) {
                                break;
                            }
                        }
                        collpasedText = builder.toString();
                    }
                    // Cuts to maxLength characters. With maxLength 155, a 156-character string is
                    // kept and a 157-character one becomes 155.
                    if (collpasedText.length() > maxLength + 1) {
                        collpasedText = collpasedText.substring(0, maxLength);
                    }
                }
                // Only the length of the collapsed string, plus any skipped leading pieces, is used;
                // the prefix is taken from the styled text so its spans survive.
                CharSequence ssb = expandedText.subSequence(0, skippedLength + collpasedText.length());
                // The 4 added is the length of "... ", so the label span starts right after it.
                target.setText(buildTruncatedText(ssb, target, str, z, str2, ssb.length() + 4));
            }
        } else if (newMaxLines <= 0 || expandedText.length() <= minLength) {
            setLinkedText(target, str2);
            ShowMoreEvent showMoreEvent = new ShowMoreEvent();
            showMoreEvent.position = this.state;
            showMoreEvent.showing = false;
            // Double-checked creation of the shared RxBus under its class lock before the event is
            // posted.
            if (RxBus.instance == null) {
                synchronized (RxBus.class) {
                    if (RxBus.instance == null) {
                        RxBus.instance = new RxBus(0);
                    }
                }
            }
            ((PublishSubject) RxBus.instance.subject).onNext(showMoreEvent);
        } else {
            // The cut leaves room for "... " and for sourceText's length. For example, maxLength
            // 155 and a 20-character sourceText give 131, so the label starts at 135.
            int appendLength = (minLength - 4) - this.sourceText.length();
            target.setText(buildTruncatedText(expandedText.subSequence(0, appendLength), target, str, z, str2, appendLength + 4));
        }
    }

    /**
     * Raising the static maxLength here changes the cap for later renders in every instance, not
     * just this view.
     */
    public final void setExpandableText(Context context, CustomTextView_Regular target, int newMaxLines, String htmlText, String tag, String key, LinkTarget linkTarget, int length) {
        if (length > maxLength) {
            maxLength = length;
        }
        HashMap linkTargets = this.linkTargets;
        linkTargets.remove(key);
        linkTargets.put(key, linkTarget);
        setTruncatedText(context, target, newMaxLines, htmlText, true, tag);
    }

    /**
     * Replaces the field's text from start - 1 to end with the parsed HTML, so start must be at
     * least 1. It uses the context stored by an earlier setTruncatedText call.
     */
    public final void setEditableText(EditText target, String text, int start, int end) {
        String html = ListTagHandler.escapeListTags(text);
        Context context = this.context;
        PicassoImageGetter target2 = this.tagHandler;
        target2.attach(context, target);
        // Trailing newlines are removed before insertion so the field gets no stray blank lines.
        CharSequence finalText = stripTrailingNewlines(Build.VERSION.SDK_INT >= 24 ? androidx.core.os.j_2.k(html, target2, new ListTagHandler()) : Html.fromHtml(html, target2, new ListTagHandler()));
        SpannableStringBuilder sb = new SpannableStringBuilder(finalText);
        for (URLSpan span : sb.getSpans(0, finalText.length(), URLSpan.class)) {
            int spanStart = sb.getSpanStart(span);
            int spanEnd = sb.getSpanEnd(span);
            sb.setSpan(new UrlClickSpan(this, span, 7), spanStart, spanEnd, sb.getSpanFlags(span));
            sb.removeSpan(span);
        }
        target.getText().replace(start - 1, end, sb);
    }

    public final void setHtmlText(com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular target, String text) {
        String html = ListTagHandler.escapeListTags(text);
        Context context = this.context;
        PicassoImageGetter target2 = this.tagHandler;
        target2.attach(context, target);
        // Unlike the other renders, the API 24 branch here passes only the list tag handler,
        // without the image getter.
        Spanned spanned = Build.VERSION.SDK_INT >= 24 ? com.google.android.material.timepicker.a_2.d(html, new ListTagHandler()) : Html.fromHtml(html, target2, new ListTagHandler());
        target.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence finalText = stripTrailingNewlines(spanned);
        SpannableStringBuilder ssb = new SpannableStringBuilder(finalText);
        for (URLSpan span : ssb.getSpans(0, finalText.length(), URLSpan.class)) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            ssb.setSpan(new UrlClickSpan(this, span, 7), start, end, ssb.getSpanFlags(span));
            ssb.removeSpan(span);
        }
        target.setText(ssb);
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Renders the whole text with no truncation or label.
     */
    public final void setLinkedText(TextView target, String text) {
        String html = ListTagHandler.escapeListTags(text);
        Context context = this.context;
        PicassoImageGetter target2 = this.tagHandler;
        target2.attach(context, target);
        Spanned finalText = Build.VERSION.SDK_INT >= 24 ? androidx.core.os.j_2.k(html, target2, new ListTagHandler()) : Html.fromHtml(html, target2, new ListTagHandler());
        target.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence trimmedText = stripTrailingNewlines(finalText);
        SpannableStringBuilder buffer = new SpannableStringBuilder(trimmedText);
        // The TextLinkSpan covers all but the last character and is skipped for empty text or an
        // empty clickableSpans map.
        if (!(this.clickableSpans.isEmpty() || trimmedText.toString().isEmpty())) {
            buffer.setSpan(new TextLinkSpan(this, target, 1), 0, trimmedText.toString().length() - 1, 33);
        }
        URLSpan[] spans = buffer.getSpans(0, trimmedText.length(), URLSpan.class);
        int length = spans.length;
        for (int i = 0; i < length; i++) {
            URLSpan span = spans[i];
            int spanStart = buffer.getSpanStart(span);
            int spanEnd = buffer.getSpanEnd(span);
            buffer.setSpan(new UrlClickSpan(this, span, 7), spanStart, spanEnd, buffer.getSpanFlags(span));
            buffer.removeSpan(span);
        }
        target.setText(buffer);
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Drops only trailing "\n" characters, not "\r" or spaces, so "hi\n\n" becomes "hi". Empty
     * input is returned unchanged.
     */
    public static CharSequence stripTrailingNewlines(Spanned source) {
        CharSequence c = source;
        if (source.length() > 0) {
            while (c.length() > 0 && c.charAt(c.length() - 1) == '\n') {
                c = c.subSequence(0, c.length() - 1);
            }
        }
        return c;
    }
}
