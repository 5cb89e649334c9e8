/*
 * Loads a folder's file list through a FileListViewModel whose filesQuery is switch-mapped into
 * filesResults and observed by onFilesPage. reload empties the list, drops the adapter and asks
 * for the first page. onFilesPage strips the loading footer, appends the page, stores the
 * next-page token and builds the adapter on the first page. The refresh and scroll listeners and
 * the alert consumer are each given this fragment. Subscriptions are cleared when the view goes.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.sfcore.model.base.BaseResponse;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.simpplr.cb.envestnet.R;

import java.util.ArrayList;

import app.controllers.SearchResultMapper;
import app.folder.FileListAdapter;
import app.folder.FolderClickListener;
import app.folder.FolderRefreshListener;
import app.folder.FolderResultConsumer;
import app.paging2.LoadMoreListener;
import app.polls.FileListViewModel;
import app.ui.AppUtils;
import app.util.ListUtils;
import app.viewmodel.RepositoryViewModelFactory;
import events.AlertEvent;
import events.AlertEventBus;
import feedfiles.FileItem2;
import feedfiles.FileListResult;
import io.reactivex.disposables.CompositeDisposable;
import network3.HttpSuccessResponse;
import network3.ResponseHolder;
import retrofit2.Response;

/**
 * The files of one folder (arguments: rootDirectory, id, siteId, itemType, tabType and fileType),
 * page by page, with pull to refresh. searchText holds the next page's token ("" at the end).
 */
public class FolderFragment extends BaseFragment {
    public static final int $stable = 8;
    public static final int REQUEST_CODE = 1001;

    public View parentView;
    public View bannerView;
    public View emptyView;
    public View errorLayout;
    public TextView errorText;
    public ImageView errorImage;
    public PullRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public FileListAdapter adapter;
    /** The rows; both names refer to the same list. */
    public ArrayList fileList = new ArrayList();
    /**
     * Both names stay one list only while neither field is reassigned. This class only clears the
     * list and appends to it.
     */
    public ArrayList items = fileList;
    /** Loads the pages; both names refer to the same view model. */
    public FileListViewModel presenter;
    public FileListViewModel loader;
    /** The list filter (tabType); pageNumber is the paging listener's name for it. */
    public String fileType;
    public String pageNumber;
    /** The file provider (such as "intranet" or "sharepoint"); sortOrder is the refresh's name for it. */
    public String source;
    public String sortOrder;
    public String itemKind;
    /**
     * An empty string means there is no further page, and canLoadMore follows it.
     */
    public String searchText = "";
    public boolean canLoadMore = false;
    /** Cleared while a refresh's load runs. */
    public boolean showMoreLayout = true;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getArguments must be non-null here. FolderActivity always passes a bundle, and missing
        // keys give null.
        fileType = args.getString("tabType");
        // pageNumber copies the value once, so later changes to fileType don't reach it. The same
        // holds for sortOrder below.
        pageNumber = fileType;
        source = args.getString("fileType");
        sortOrder = source;
        itemKind = args.getString("itemType");

        parentView = inflater.inflate(R.layout.sf_fragment_folder, container, false);
        bannerView = parentView.findViewById(R.id.folderBanner);
        emptyView = parentView.findViewById(R.id.folderEmpty);
        errorLayout = parentView.findViewById(R.id.folderErrorLayout);
        errorText = parentView.findViewById(R.id.folderErrorText);
        errorImage = parentView.findViewById(R.id.folderErrorImage);
        ((TextView) parentView.findViewById(R.id.folderTitle)).setText(args.getString("name"));
        parentView.findViewById(R.id.folderBack).setOnClickListener(new FolderClickListener(this, 0));
        parentView.findViewById(R.id.folderHome).setOnClickListener(new FolderClickListener(this, 1));

        swipeRefreshLayout = parentView.findViewById(R.id.folderRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new FolderRefreshListener(this));
        recyclerView = parentView.findViewById(R.id.folderRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreListener(this, layoutManager, 9));

        // Taken from the fragment's own store, so a recreated view gets the same view model back.
        presenter = new ViewModelProvider(getViewModelStore(), new RepositoryViewModelFactory("attachRepository", 0))
                .get(FileListViewModel.class);
        loader = presenter;
        // filesResults is rebuilt on each view creation. It is observed with the view's lifecycle,
        // so updates stop when the view is destroyed.
        presenter.filesResults = ListUtils.switchMap(presenter.filesQuery, new SearchResultMapper(presenter));
        presenter.filesResults.observe(getViewLifecycleOwner(), value -> onFilesPage((ResponseHolder) value));
        disposables.add(AlertEventBus.getInstance().subject.ofType(AlertEvent.class).subscribe(new FolderResultConsumer(this, 0)));

        // Each new view starts again from the first page.
        reload();
        return parentView;
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the CompositeDisposable usable for the next
        // onCreateView's add.
        disposables.clear();
        super.onDestroyView();
    }

    /** Loads the folder again from its first page. */
    public void reload() {
        // The list is emptied first and the old adapter notified, so the recycler view drops its
        // rows. Setting adapter to null makes onFilesPage build a fresh one.
        fileList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapter = null;
        emptyView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        showMoreLayout = false;
        // fileType and sortOrder carry the tabType and fileType arguments respectively.
        presenter.loadFiles(getArguments().getString("rootDirectory"), getArguments().getString("siteId"), getArguments().getString("id"), fileType, null, "", sortOrder);
    }

    /** Shows the error in the error view when the list is empty, else in a dialog. */
    public void showError(Throwable error, int itemCount, View errorLayout, TextView errorText, ImageView errorImage) {
        // The image is passed as null so showErrorView leaves it alone. It is shown here only when
        // the list is empty; otherwise it stays as it was.
        showErrorView(error, itemCount, errorLayout, errorText, null);
        if (itemCount == 0) {
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    /** A page replaces the loading footer; the first page (no adapter yet) builds the list. */
    @SuppressWarnings("unchecked")
    private void onFilesPage(ResponseHolder holder) {
        // The footer flag, the refresh control and the spinner are reset whatever the page holds.
        showMoreLayout = true;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        // A last row whose post type is "loadmore", in any case, is the loading footer. It is
        // removed so the new page lands in its place. The cast expects every row to be a
        // FileItem2.
        if (!fileList.isEmpty() && "loadmore".equalsIgnoreCase(((FileItem2) fileList.get(fileList.size() - 1)).getPostType())) {
            fileList.remove(fileList.size() - 1);
        }
        FileListResult page = null;
        // Only an HttpSuccessResponse yields a page. A null body or result leaves page null.
        if (holder != null && holder.response instanceof HttpSuccessResponse) {
            Response<?> response = (Response<?>) ((HttpSuccessResponse) holder.response).data;
            BaseResponse<FileListResult> body = response == null ? null : (BaseResponse<FileListResult>) response.body();
            page = body == null ? null : body.getResult();
        } else if (!AppUtils.isNetworkAvailable()) {
            showError(new Throwable("ERROR_INTERNETCONNECTION"), fileList.size(), errorLayout, errorText, errorImage);
        }
        if (page != null && page.listOfItems != null) {
            fileList.addAll(page.listOfItems);
        }
        // A token "abc" gives searchText "abc" and canLoadMore true. A null page or a null token
        // gives "" and false, which ends paging.
        searchText = page == null || page.nextPageToken == null ? "" : page.nextPageToken;
        canLoadMore = AppUtils.isNonEmpty(searchText);
        // The empty view depends on the whole list, so an empty page after earlier pages keeps it
        // hidden.
        emptyView.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
        if (adapter == null) {
            Bundle args = getArguments();
            // The adapter gets fileList itself, so later pages need only notifyDataSetChanged.
            adapter = new FileListAdapter(itemKind, args.getString("siteId"), args.getString("rootDirectory"), args.getString("id"), this, fileList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
