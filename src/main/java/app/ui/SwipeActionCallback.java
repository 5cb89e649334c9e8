/*
 * Adds swipe-left action buttons to a RecyclerView. The constructor wires a gesture detector and a
 * touch listener to the list and attaches an ItemTouchHelper driven by this callback. onChildDraw
 * builds a row's buttons once, caches them by position and paints them while shrinking the drag.
 * onSwiped records the swiped row, takes its buttons, clears the cache and queues the previously
 * swiped row, which flushPendingRemovals then refreshes.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;

import androidx.appcompat.widget.f2_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.MultiTargetGestureListener;
import com.oblalin.aurora.commons.views.CustomRecyclerView;

import attachments.AttachmentsPresenter;
import app.controllers.AppEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paints action buttons under rows swiped left. Drawing casts this to AttachmentsPresenter,
 * so only that subclass can draw them.
 */
public abstract class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {
    public static final int buttonWidth = AppUtils.dipToPx(107f);
    public final RecyclerView recyclerView;
    public List<SwipeUnderlayButton> buttons;
    public final GestureDetector gestureDetector;
    /**
     * -1 means no row; flushPendingRemovals skips negative positions, so queueing it triggers no
     * refresh.
     */
    public int swipedPosition = -1;
    /**
     * Returned as the swipe threshold; onSwiped replaces it with buttons.size() × 0.5 ×
     * buttonWidth, e.g. 160.5 for one 321 px button.
     */
    public float maxSwipeOffset = 0.50f;
    /**
     * Maps a row position to its button list. It is cleared on every onSwiped call, so buttons are
     * rebuilt on the next drag.
     */
    public final HashMap buttonCache;
    /**
     * A mode 0 list that ignores a position already queued, so each row is refreshed once per
     * flush.
     */
    public final UniqueIntegerList pendingRemovals;

    public SwipeActionCallback(Context context, CustomRecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        MultiTargetGestureListener gestureListener = new MultiTargetGestureListener(this, 1);
        f2_2 onTouchListener = new f2_2(this, 4);

        this.recyclerView = recyclerView;
        this.buttons = new ArrayList<>();

        this.gestureDetector = new GestureDetector(context, gestureListener);
        // Replaces any touch listener already set on the list.
        recyclerView.setOnTouchListener(onTouchListener);

        this.buttonCache = new HashMap<>();
        this.pendingRemovals = new UniqueIntegerList(0);

        ItemTouchHelper helper = new ItemTouchHelper(this);
        helper.attachToRecyclerView(recyclerView);
    }

    // Draws the underlay buttons behind a row that is swiped to the left
    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int position = viewHolder.getBindingAdapterPosition();

        // A negative position is recorded, and neither the buttons nor super.onChildDraw are drawn.
        if (position < 0) {
            swipedPosition = position;
            return;
        }

        // Action state 1 is ItemTouchHelper.ACTION_STATE_SWIPE; only leftward offsets paint
        // buttons, and other states fall through to the default drawing with dX unchanged.
        if ((actionState == 1) && dX < 0) {
            List buffer = new ArrayList<>();
            // Buttons for a row are built once and reused until onSwiped clears the cache.
            if (!buttonCache.containsKey(position)) {
                AttachmentsPresenter callback = (AttachmentsPresenter) this;
                AttachedFiles_Activity activity = callback.activity;
                buffer.add(new SwipeUnderlayButton(activity.getResources().getString(R.string.common_remove),
                        activity.getColor(R.color.warning3), new AppEventManager(callback)));
                buttonCache.put(position, buffer);
            } else {
                buffer = (List) buttonCache.get(position);
            }

            // The drag is rescaled to the buttons' width: dX -540 on a 1080 px row with one 321 px
            // button becomes -160.5. super.onChildDraw also receives the rescaled value.
            dX = (dX * buffer.size()) * buttonWidth / viewHolder.itemView.getWidth();
            float right = viewHolder.itemView.getRight();
            // Each button gets an equal share of the rescaled offset: -160.5 with one button gives
            // 160.5 px.
            float dButtonWidth = (-1) * dX / buffer.size();
            for (SwipeUnderlayButton button : (List<SwipeUnderlayButton>) buffer) {
                // Buttons are laid out right to left, each one starting at the previous one's left
                // edge.
                float left = right - dButtonWidth;
                RectF rect = new RectF(
                        left,
                        viewHolder.itemView.getTop(),
                        right,
                        viewHolder.itemView.getBottom()
                );

                //draw back ground
                Paint p = new Paint();
                p.setColor(button.color);
                c.drawRect(rect,p);

                //draw text
                p.setColor(Color.WHITE);
                p.setTextSize(AppUtils.dipToPx(15));
                Rect r = new Rect();
                float cHeight = rect.height();
                float cWidth = rect.width();
                p.setTextAlign(Paint.Align.LEFT);
                p.getTextBounds(button.title,0,button.title.length(),r);
                // Centres the text: in a 160.5 px cell with text bounds of width 60 and left 2, x
                // is 80.25 - 30 - 2 = 48.25; y does the same vertically against the baseline.
                float x= cWidth/2f - r.width()/2f - r.left;
                float y= cHeight/2f + r.height()/2f - r.bottom;
                c.drawText(button.title,rect.left+x,rect.top+y,p);

                // Records the painted area and row on the button itself; these are overwritten on
                // each frame.
                button.bounds = rect;
                button.position = position;
                right = left;
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final float getSwipeVelocityThreshold(float defaultValue) {
        // Raises fivefold the maximum fling velocity counted toward a swipe.
        return defaultValue * 5;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {

        return maxSwipeOffset;
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // Cuts the minimum fling speed that counts as a swipe to a tenth, so short flicks complete
        // it.
        return defaultValue * 0.1f;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        // The previously swiped row, including the initial -1, is queued when a different row is
        // swiped.
        if (swipedPosition != position)
            pendingRemovals.add(swipedPosition);

        swipedPosition = position;
        // The new row takes its cached buttons; without a cache entry, the current list is emptied
        // in place.
        if (buttonCache.containsKey(swipedPosition))
            buttons = (List<SwipeUnderlayButton>) buttonCache.get(swipedPosition);
        else buttons.clear();

        buttonCache.clear();
        // Zero buttons give a threshold of 0.
        maxSwipeOffset = buttons.size() * 0.5f * buttonWidth;
        flushPendingRemovals();
    }

    // Refreshes every row whose swipe state was abandoned
    public final synchronized void flushPendingRemovals() {
        while (!pendingRemovals.isEmpty()) {
            int pos = (int) pendingRemovals.poll();
            if (pos > -1) recyclerView.getAdapter().notifyItemChanged(pos);
        }

    }
}
