/*
 * Rebuilds the composer's attachment list from a JSON extra into selectedFiles, which the adapter
 * displays directly. The recycler view is also handed to an AttachmentsPresenter. Network events
 * from the RxBus2 subject reach the banner methods through an EventDispatcher. onBackPressed turns
 * selectedFiles and removedIds back into JSON as the result. The bus subscription lives in
 * disposables until onDestroy.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.oblalin.aurora.commons.i10.LocaleActivity;
import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.simpplr.cb.envestnet.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.dispatch2.EventDispatcher;
import app.ui.AppUtils;
import attachments.AttachmentsPresenter;
import feedfiles.FileItem2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import networkevents.RxBus2;

/**
 * The files attached to a post or reply being written ("attachedfiles", JSON): a row swiped left
 * removes its file. Leaving the screen hands back, with result code 250, the files kept
 * ("fileresult") and the unique ids of those removed ("fileresultRemoved").
 */
public class AttachedFiles_Activity extends LocaleActivity {
    /**
     * The caller must test for 250 rather than RESULT_OK before it reads the extras.
     */
    public static final int RESULT_ATTACHED_FILES = 250;

    /**
     * This list is also the adapter's backing list, so each removal from it must be followed by an
     * adapter notify call.
     */
    public final ArrayList<FileItem2> selectedFiles = new ArrayList<>();
    public final ArrayList<String> removedIds = new ArrayList<>();
    public AttachedFilesAdapter adapter;
    public View listContainer;
    public View emptyState;
    public TextView offlineText;
    /** Whether the screen last showed the device online; the network events flip it. */
    public boolean isOnline;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_attached_files);
        listContainer = findViewById(R.id.listContainer);
        emptyState = findViewById(R.id.emptyState);
        offlineText = findViewById(R.id.offlineText);
        findViewById(R.id.backButton).setOnClickListener(view -> onBackPressed());

        String json = getIntent().getStringExtra("attachedfiles");
        // A missing extra, or the JSON text null, leaves files null and the list empty. A
        // malformed string makes Gson throw here.
        FileItem2[] files = json != null ? new Gson().fromJson(json, FileItem2[].class) : null;
        if (files != null) {
            selectedFiles.addAll(Arrays.asList(files));
        }
        CustomRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttachedFilesAdapter(selectedFiles);
        recyclerView.setAdapter(adapter);
        // The presenter reference is not stored here, so what it sets up stays reachable only
        // through the recycler view.
        new AttachmentsPresenter(this, recyclerView);
        // Visibility is chosen once, from the starting list.
        listContainer.setVisibility(selectedFiles.isEmpty() ? View.GONE : View.VISIBLE);
        emptyState.setVisibility(selectedFiles.isEmpty() ? View.VISIBLE : View.GONE);

        // This is the starting value, before any network event arrives.
        isOnline = AppUtils.isNetworkAvailable();
        // The subscription is kept in disposables so that onDestroy ends it. Otherwise the bus
        // would keep this activity reachable.
        disposables.add(((PublishSubject) RxBus2.getInstance().subject).subscribe(new EventDispatcher(this, 4)));
    }

    public final void showOfflineMode() {
        // Nothing hides the offline banner on a timer. It stays until showOnlineMode replaces it.
        offlineText.setVisibility(View.VISIBLE);
        offlineText.setBackgroundColor(getColor(R.color.alert_background));
        offlineText.setText(R.string.common_offline);
    }

    /** The "back online" banner shows for two seconds. */
    public final void showOnlineMode() {
        isOnline = true;
        offlineText.setVisibility(View.VISIBLE);
        offlineText.setBackgroundColor(getColor(R.color.warning1));
        offlineText.setText(R.string.common_connected);
        new Handler(Looper.getMainLooper()).postDelayed(() -> offlineText.setVisibility(View.GONE), 2000);
    }

    @Override
    public void onBackPressed() {
        Gson gson = new Gson();
        Intent result = new Intent();
        // Both extras are always sent, as "[]" when a list is empty.
        result.putExtra("fileresult", gson.toJson(selectedFiles));
        result.putExtra("fileresultRemoved", gson.toJson(removedIds));
        // The result is set before super.onBackPressed, because it has to be in place before the
        // activity finishes.
        setResult(RESULT_ATTACHED_FILES, result);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
