package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
 * A Utility class to provide endless scrolling capability.
 * Subclasses override the methods onLoadStarted and onLoadMore.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int previousTotal = 0; // The total number of items in the dataset after the last load
    public boolean loading = true; // True if we are still waiting for the last set of data to load.
    public int totalItemCount = 0;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /*
     * Called on every scroll callback, after the item count is refreshed
     */
    public abstract void onLoadStarted();
    
    /*
     * Called when the last visible item comes close to the end of the list
     */
    public abstract void onLoadMore();

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Kept one below the item count.
        totalItemCount = layoutManager.getItemCount() - 1;
        onLoadStarted();
        final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Waiting ends only when the count grows by more than one past previousTotal. Starting
        // from 20, a count of 21 keeps waiting and 22 ends it.
        if (loading) {
            if (totalItemCount - previousTotal > 1) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // The minimum amount of items to have below your current scroll position
        // before loading more.
        int visibleThreshold = 5;
        // With totalItemCount 40, a load starts once lastVisibleItem reaches 35. Setting loading
        // right after stops later callbacks from asking again before the count grows.
        if (!loading && (lastVisibleItem + visibleThreshold) >= totalItemCount) {
            onLoadMore();
            loading = true;
        }
    }

    /**
     * Call after replacing the data. Otherwise a smaller new list never grows past the old
     * previousTotal, and no more loads start.
     */
    public final void reset() {
        previousTotal = 0;
        loading = true;
    }


}
