package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import app.util.CommonUtils;

import network.NetworkState;
import network.NetworkStateEvent;
import feed.event.FeedModeEvent;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that dispatches on caseIndex. Index 1 takes NetworkStateEvent, and indexes above 1
 * take FeedModeEvent.
 */
public final class WritePostConsumer implements Consumer {
    public final int caseIndex;
    public final WritePostActivity activity;

    public WritePostConsumer(WritePostActivity writePostActivity, int i3) {
        this.caseIndex = i3;
        this.activity = writePostActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i3 = this.caseIndex;
        WritePostActivity writePostActivity = this.activity;
        switch (i3) {
            case 0:
                CommonUtils.throwIfNotNull(obj);
                int i5 = WritePostActivity.DEFAULT_FLAG;
                writePostActivity.getClass();
                throw null;
            case 1:
                NetworkStateEvent networkStateEvent = (NetworkStateEvent) obj;
                int i7 = WritePostActivity.DEFAULT_FLAG;
                writePostActivity.getClass();
                // runOnUiThread runs the action at once when already on the main thread and posts
                // it otherwise, so the view work it does stays on the main thread.
                final boolean connected = networkStateEvent.state == NetworkState.NETWORK_STATE_CONNECTED;
                writePostActivity.runOnUiThread(() -> writePostActivity.updateNetworkBanner(connected));
                return;
            default:
                FeedModeEvent feedModeEvent = (FeedModeEvent) obj;
                int i8 = WritePostActivity.DEFAULT_FLAG;
                writePostActivity.getClass();
                // The dialog opens only when feed mode turns inactive. Once dialogShown is set,
                // later inactive events do not open it again from here.
                if (!feedModeEvent.feedOn && !writePostActivity.dialogShown) {
                    writePostActivity.dialogShown = true;
                    writePostActivity.dialogHelper.showDialog(writePostActivity, writePostActivity.inputText, null);
                    return;
                }
                return;
        }
    }
}
