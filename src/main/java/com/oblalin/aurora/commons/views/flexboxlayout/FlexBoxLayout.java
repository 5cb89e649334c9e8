/*
 * Builds one outlined TextView per item up to a cap, plus a count label for the rest, and places
 * them left to right, wrapping to a new row when the next label won't fit. addLabels rebuilds
 * every child from the shared items list. onMeasure and onLayout walk the children with the same
 * wrapping rule and 6dp gap, so the two must change together.
 */
package com.oblalin.aurora.commons.views.flexboxlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem;
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.commons.model.people.PeopleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels (company values, expertise, people, topics) laid out in rows that wrap. At most
 * MAX_LABELS are shown; a "+N" label stands for the rest. A tap on a label tells the callback
 * (true, that item); a tap on "+N" tells it (false, all items).
 */
public class FlexBoxLayout extends ViewGroup {
    private static final int MAX_LABELS = 4;

    /** Told which label was tapped. */
    public interface FlexLabelClickCallback {
        void flexItemClicked(boolean labelClicked, ArrayList items);
    }

    /**
     * Every item added since the last setLabels, including those past MAX_LABELS; a tap on the
     * "+N" label hands over a copy of all of them.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private FlexLabelClickCallback callback;
    /**
     * Set by each addLabels call and read by newLabel, so the labels rebuilt in that call, earlier
     * items included, all take the newest color.
     */
    private int color;

    public FlexBoxLayout(Context context) {
        super(context);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlexLabelClickCallback(FlexLabelClickCallback callback) {
        this.callback = callback;
    }

    /** Shows these items in place of the current ones, outlined and written in color. */
    public void setLabels(List<?> labels, int color) {
        items.clear();
        addLabels(labels, color);
    }

    public void setFlexItems(List<?> labels, int color) {
        setLabels(labels, color);
    }

    /** Adds these items after the current ones. */
    public void addLabels(List<?> labels, int color) {
        this.color = color;
        // A null list adds nothing but still rebuilds the labels in the new color.
        if (labels != null) {
            items.addAll(labels);
        }
        // The children are rebuilt from items on each call, so repeated adds don't leave duplicate
        // views.
        removeAllViews();
        // With 6 items, 4 labels are shown and the count label reads "+2"; with 4 or fewer items
        // no count label is added.
        int shown = Math.min(items.size(), MAX_LABELS);
        for (int i = 0; i < shown; i++) {
            final Object item = items.get(i);
            TextView label = newLabel(labelText(item));
            label.setOnClickListener(v -> {
                if (callback != null) {
                    ArrayList<Object> one = new ArrayList<>();
                    one.add(item);
                    callback.flexItemClicked(true, one);
                }
            });
            addView(label);
        }
        if (items.size() > shown) {
            TextView more = newLabel("+" + (items.size() - shown));
            more.setOnClickListener(v -> {
                if (callback != null) {
                    // The list is copied, so a later add or clear doesn't change the list the
                    // callback was given.
                    callback.flexItemClicked(false, new ArrayList<>(items));
                }
            });
            addView(more);
        }
    }

    /**
     * Known model types give their name; anything else, strings included, goes through
     * String.valueOf, which gives "null" for a null item.
     */
    public static String labelText(Object item) {
        if (item instanceof CompanyValueItem) {
            return ((CompanyValueItem) item).getName();
        } else if (item instanceof ExpertiseItem) {
            return ((ExpertiseItem) item).getName();
        } else if (item instanceof PeopleItem) {
            return ((PeopleItem) item).getName();
        } else if (item instanceof AuthoredBy) {
            return ((AuthoredBy) item).getName();
        }
        return String.valueOf(item);
    }

    private TextView newLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(color);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setSingleLine(true);
        int padH = dp(10);
        int padV = dp(4);
        label.setPadding(padH, padV, padH, padV);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(dp(14));
        outline.setStroke(dp(1), color);
        label.setBackground(outline);
        return label;
    }

    private int dp(int value) {
        // Truncates toward zero: 6dp at density 1.5 gives 9px, and 1dp at 0.75 gives 0px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width puts no limit on a row, so all labels stay on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int gap = dp(6);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each label may be at most the row's width wide and as tall as its content needs.
            child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // A label moves down only when its row already holds one, so a label wider than the
            // row still gets a row of its own.
            if (x > 0 && x + w > available) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w + gap;
            // Subtracting gap drops the gap added after the row's last label.
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize fits the wanted size to the parent's spec: capped under AT_MOST and replaced
        // under EXACTLY.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int gap = dp(6);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // With 300px available, a 6px gap and labels 120, 150 and 80 wide, the first two start
            // at x 0 and 126; the third would end at 362, so it starts the next row.
            if (x > 0 && x + w > available) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
