package feed.attachment;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment;

import feed.event.ClearSearchEvent;
import io.reactivex.functions.Consumer;
import network.NetworkState;
import network.NetworkStateEvent;

/**
 * Bus events of a file list tab. Kind 0 (UserEventBus): a ClearSearchEvent drops the tab's search,
 * emptying the box when clearText is set. Kind 1 (RxBus2): when the network comes back, a tab with
 * nothing listed loads again. Other events are skipped.
 */
public final class FileEventConsumer implements Consumer<Object> {
    public final AllFiles_Fragment fragment;
    public final int kind;

    public FileEventConsumer(AllFiles_Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        // Events can arrive before the view exists or after it is gone.
        if (fragment.getView() == null || fragment.getActivity() == null) {
            return;
        }
        if (kind == 0) {
            if (event instanceof ClearSearchEvent) {
                boolean clearText = ((ClearSearchEvent) event).clearText;
                fragment.getActivity().runOnUiThread(() -> fragment.resetSearch(!clearText));
            }
        } else if (event instanceof NetworkStateEvent
                && ((NetworkStateEvent) event).state == NetworkState.NETWORK_STATE_CONNECTED
                && (fragment.items == null || fragment.items.isEmpty())) {
            fragment.getActivity().runOnUiThread(fragment::reloadFiles);
        }
    }
}
