/*
 * Binds a folder's file listing into a RecyclerView in one of two modes, picked by which
 * FolderFragment type the constructor receives. The variant field routes every override: variant 0
 * reads FileItem2 entries into FileViewHolder or ProgressViewHolder rows, and variant 1 reads
 * SiteFileItem entries into SiteFileViewHolder or LoadMoreViewHolder rows. For each position, c
 * gives a view type, m inflates the matching holder for it, and l fills that holder. l chooses
 * between a remote thumbnail, a folder icon, or a generic file icon with an extension label.
 * Binding relies on the context field, which each FileViewHolder writes into this adapter.
 */
package app.folder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;

import app.ui2.ProgressViewHolder;

import app.awards.UiUtils;
import app.binding.BindingUtilsKt;
import app.bootstrap.AppBootstrap;
import app.context.BaseApplication;
import app.core2.ErrorLogger;
import app.holder.LoadMoreViewHolder;
import app.image.ImageRequest;
import app.tasks.Utils;
import app.ui.AppUtils;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.base.BaseCommonFragment;
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.Folder.FolderFragment;


import logging.Logger;

import feedfiles.FileItem2;

import okio.v;

import app.util.CommonUtils;

import files.SiteFileItem;

import viewholders.SiteFileViewHolder;

import compat.ResourceDrawables;
import compat.ResourceState;

import java.util.List;

public final class FileListAdapter extends r0_2 {
    public final FragmentManager fragmentManager;
    /**
     * Held by reference exactly as the caller passed it, with FileItem2 entries in variant 0 and
     * SiteFileItem entries in variant 1; a null list counts as zero rows.
     */
    public final List items;
    public final BaseCommonFragment fragment;
    /**
     * Neither constructor sets this; FileViewHolder assigns it from its row view, and l uses it
     * for drawables, theme and image transforms.
     */
    public Context context;
    public final String siteId;
    /**
     * Compared with "siteFile" in variant 1 to choose the row layout, the arrow, and whether the
     * favourite icon or the options view is hidden; it must be non-null there, since equals is
     * called on it.
     */
    public final String feedType;
    public final String rootDirectory;
    public String currentId;
    /**
     * Set to 0 or 1 by the constructor used; every override switches on it, and any value other
     * than 0 takes the SiteFileItem path.
     */
    public final int variant;

    /**
     * Builds a variant 1 adapter. BaseApplication.instance must already be set, and the fragment
     * must be attached, because the fragment manager is read through getActivity(); a detached
     * fragment fails here.
     */
    public FileListAdapter(String feedType, String siteId, String rootDirectory, String currentId, FolderFragment fileFragment, List list) {
        super();
        this.variant = 1;
        Context context = BaseApplication.instance;
        // Fails with IllegalArgumentException before any field is assigned when the application
        // instance is missing.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext = context.getApplicationContext();
        // The Picasso instance built here is not kept.
        new Picasso.Builder(applicationContext).downloader(new OkHttp3Downloader(AppUtils.buildCachedHttpClient())).build().shutdown();
        this.feedType = feedType;
        this.fragment = fileFragment;
        this.siteId = siteId;
        this.items = list;
        this.rootDirectory = rootDirectory;
        this.currentId = currentId;
        this.fragmentManager = fileFragment.getActivity().getSupportFragmentManager();
    }

    /**
     * Same setup as the other constructor, but it takes the second FolderFragment type and selects
     * variant 0, so rows are read as FileItem2.
     */
    public FileListAdapter(String feedType, String siteId, String rootDirectory, String currentId,
            com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderFragment fragment, List list) {
        super();
        this.variant = 0;
        Context context = BaseApplication.instance;
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext = context.getApplicationContext();
        // The Picasso instance built here is not kept.
        new Picasso.Builder(applicationContext).downloader(new OkHttp3Downloader(AppUtils.buildCachedHttpClient())).build().shutdown();
        this.fragment = fragment;
        this.feedType = feedType;
        this.siteId = siteId;
        this.items = list;
        this.rootDirectory = rootDirectory;
        this.currentId = currentId;
        this.fragmentManager = fragment.getActivity().getSupportFragmentManager();
    }

    /**
     * Swaps the preview image for the generic file icon in both branches. It only changes the
     * given holder.
     */
    public static void bindFileExtension(FileItem2 fileItem2, FileViewHolder fileViewHolder) {
        String type = fileItem2.getType();
        TextView textView = fileViewHolder.fileExtensionText;
        if (type != null && !fileItem2.getType().isEmpty()) {
            fileViewHolder.filePreviewImage.setVisibility(8);
            fileViewHolder.filePreviewFileImage.setVisibility(0);
            textView.setVisibility(0);
            // The label comes from the extension through v.M, and the type is used only when the
            // extension is null; with a null or empty type the label is hidden.
            if (fileItem2.getFileExtension() != null) {
                textView.setText(v.M(fileItem2.getFileExtension()));
            } else if (AppUtils.isNonEmpty(fileItem2.getType())) {
                textView.setText(v.M(fileItem2.getType()));
            }
        } else {
            fileViewHolder.filePreviewImage.setVisibility(8);
            fileViewHolder.filePreviewFileImage.setVisibility(0);
            textView.setVisibility(8);
        }
    }

    /**
     * Both variants count rows the same way: the list size, or 0 for a null list.
     */
    @Override
    public final int a() {
        int variant = this.variant;
        List list2 = this.items;
        switch (variant) {
            case 0:
                if (list2 != null) {
                    return list2.size();
                }
                return 0;
            default:
                if (list2 != null) {
                    return list2.size();
                }
                return 0;
        }
    }

    /**
     * Returns 0 for a file row and 1 for a load-more row, and m builds holders on the same codes.
     */
    @Override
    public final int c(int i) {
        int variant = this.variant;
        List list = this.items;
        switch (variant) {
            case 0:
                // A row is load-more when the list is null or empty, the entry is null, its
                // postType is null, or postType equals "loadmore" ignoring case; so "LoadMore"
                // gives 1 and "file" gives 0.
                if (list == null || list.size() <= 0 || list.get(i) == null || ((FileItem2) list.get(i)).getPostType() == null || ((FileItem2) list.get(i)).getPostType().equalsIgnoreCase("loadmore")) {
                    return 1;
                }
                return 0;
            default:
                if (list == null || list.size() <= 0 || list.get(i) == null || ((SiteFileItem) list.get(i)).getPostType() == null || ((SiteFileItem) list.get(i)).getPostType().equalsIgnoreCase("loadmore")) {
                    return 1;
                }
                return 0;
        }
    }

    /**
     * Fills the holder at position i: file holders get icon, arrow, title, size and click
     * listener, and any other holder is treated as a progress row.
     */
    @Override
    public final void l(RecyclerView.ViewHolder holder, int i) {
        int variant = this.variant;
        List list = this.items;
        switch (variant) {
            case 0:
                if (holder instanceof FileViewHolder) {
                    FileViewHolder fileViewHolder = (FileViewHolder) holder;
                    TextView textView = fileViewHolder.fileSizeText;
                    // Hidden on every bind, so a recycled row never keeps a tag from before.
                    fileViewHolder.fileTagText.setVisibility(8);
                    FileItem2 fileItem2 = (FileItem2) list.get(i);
                    // A null entry leaves the rest of the row as it was last bound.
                    if (fileItem2 != null) {
                        int isFolder = fileItem2.getIsFolder();
                        ImageView imageView = fileViewHolder.filePreviewImage;
                        View view = fileViewHolder.fileExtensionText;
                        ImageView imageView2 = fileViewHolder.filePreviewFileImage;
                        // An item with getIsFolder() == 1 or isDir() true gets the folder icon;
                        // only the remaining items reach the thumbnail or extension logic.
                        if (isFolder != 1 && !fileItem2.isDir()) {
                            if (fileItem2.getIsFolder() != 1 || !fileItem2.isDir()) {
                                // A remote thumbnail is tried only for images while the network is
                                // up; otherwise the extension label is shown.
                                if (fileItem2.getIsImage() && AppUtils.isNetworkAvailable()) {
                                    String imgTHUMB240BY180URL;
                                    // The URL is chosen in this order: the item's own thumbnail
                                    // URL, then one built from the content document id, then null,
                                    // which then goes to the v.J check.
                                    if (AppUtils.isNonEmpty(fileItem2.getImgTHUMB240BY180URL())) {
                                        imgTHUMB240BY180URL = fileItem2.getImgTHUMB240BY180URL();
                                    } else if (AppUtils.isNonEmpty(fileItem2.getContentDocumentId())) {
                                        imgTHUMB240BY180URL = AppUtils.buildThumbnailUrl(fileItem2.getContentDocumentId());
                                    } else {
                                        imgTHUMB240BY180URL = null;
                                    }
                                    if (v.J(imgTHUMB240BY180URL)) {
                                        imageView.setVisibility(0);
                                        imageView2.setVisibility(8);
                                        view.setVisibility(8);
                                        // The request loads into the now visible preview view and
                                        // shows file_small until it finishes.
                                        ImageRequest imageRequestForRemoteUrl = new ImageRequest(imgTHUMB240BY180URL, imageView, 1);
                                        imageRequestForRemoteUrl.placeholderRes = R.drawable.file_small;
                                        imageRequestForRemoteUrl.transform = AppUtils.createContextTheme(this.context);
                                        Utils.startTask(imageRequestForRemoteUrl);
                                    } else {
                                        bindFileExtension(fileItem2, fileViewHolder);
                                    }
                                } else {
                                    bindFileExtension(fileItem2, fileViewHolder);
                                }
                            }
                        } else {
                            // For folder rows, the folder drawable is resolved with the context's
                            // resources and theme, and the file icon and label are hidden.
                            imageView.setVisibility(0);
                            AppUtils.tintResourceDrawable(R.drawable.folder, this.context);
                            Resources resources = this.context.getResources();
                            Resources.Theme theme = this.context.getTheme();
                            ThreadLocal threadLocal = ResourceState.tempValue;
                            imageView.setImageDrawable(ResourceDrawables.get(resources, R.drawable.folder, theme));
                            imageView2.setVisibility(8);
                            view.setVisibility(8);
                        }
                        // The arrow follows isDir() alone, so an item with getIsFolder() == 1 but
                        // isDir() false shows the folder icon without an arrow.
                        if (fileItem2.isDir()) {
                            fileViewHolder.arrowImage.setVisibility(0);
                        } else {
                            fileViewHolder.arrowImage.setVisibility(8);
                        }
                        TextView textView2 = fileViewHolder.titleText;
                        if (fileItem2.getTitle() == null || fileItem2.getTitle().isEmpty()) {
                            textView2.setVisibility(8);
                        } else {
                            textView2.setVisibility(0);
                            textView2.setText(fileItem2.getTitle());
                        }
                        // The size is shown only when positive. A NullPointerException while
                        // reading or formatting it is logged and hides the label instead of
                        // aborting the bind.
                        try {
                            if (fileItem2.getSize() > 0) {
                                textView.setVisibility(0);
                                textView.setText(UiUtils.prefixIfPresent(AppUtils.formatFileSizeDecimal(fileItem2.getSize())));
                            } else {
                                textView.setVisibility(8);
                            }
                        } catch (NullPointerException e) {
                            Logger.log(e);
                            e.printStackTrace();
                            textView.setVisibility(8);
                        }
                        // The listener is built from code 12, this adapter and the item, and it
                        // replaces any listener left from an earlier bind.
                        fileViewHolder.parentLayout.setOnClickListener(new androidx.appcompat.widget.c_2(12, this, fileItem2));
                        fileViewHolder.favouriteImage.setVisibility(8);
                        return;
                    }
                    return;
                } else if (AppUtils.isNetworkAvailable()) {
                    ProgressBar progressBar = ((ProgressViewHolder) holder).progressBar;
                    progressBar.setVisibility(0);
                    progressBar.setIndeterminate(true);
                    return;
                } else {
                    ((ProgressViewHolder) holder).progressBar.setVisibility(8);
                    return;
                }
            default:
                // Variant 1 follows the same steps with SiteFileItem data; the differences are
                // noted below.
                if (holder instanceof SiteFileViewHolder) {
                    SiteFileViewHolder siteFileViewHolder = (SiteFileViewHolder) holder;
                    TextView textView3 = siteFileViewHolder.fileSizeText;
                    siteFileViewHolder.fileTagText.setVisibility(8);
                    SiteFileItem siteFileItem = (SiteFileItem) list.get(i);
                    if (siteFileItem != null) {
                        boolean isFolder = siteFileItem.isFolder();
                        ImageView imageView3 = siteFileViewHolder.filePreviewFileImage;
                        TextView extensionView = siteFileViewHolder.fileExtensionText;
                        ImageView previewView = siteFileViewHolder.filePreviewImage;
                        if (!isFolder && !siteFileItem.isDir()) {
                            if (!siteFileItem.isFolder() || !siteFileItem.isDir()) {
                                // Unlike variant 0, a thumbnail is used only when the item has a
                                // non-empty thumbnail URL of its own; none is built from other
                                // ids.
                                if (siteFileItem.getIsImage() && CommonUtils.isNetworkAvailable() && siteFileItem.getThumbnailImg() != null
                                        && !siteFileItem.getThumbnailImg().isEmpty()) {
                                    previewView.setVisibility(0);
                                    imageView3.setVisibility(8);
                                    extensionView.setVisibility(8);
                                    ImageRequest imageRequestForRemoteUrl2 = new ImageRequest(siteFileItem.getThumbnailImg(), previewView, 2);
                                    imageRequestForRemoteUrl2.placeholderRes = R.drawable.file_small;
                                    imageRequestForRemoteUrl2.transform = CommonUtils.createMaterialShape(this.context);
                                    BindingUtilsKt.startTask(imageRequestForRemoteUrl2);
                                } else if (siteFileItem.getType() != null && !siteFileItem.getType().isEmpty()) {
                                    previewView.setVisibility(8);
                                    imageView3.setVisibility(0);
                                    extensionView.setVisibility(0);
                                    extensionView.setText(siteFileItem.getType().toLowerCase());
                                } else {
                                    previewView.setVisibility(8);
                                    imageView3.setVisibility(0);
                                    extensionView.setVisibility(8);
                                }
                            }
                        } else {
                            previewView.setVisibility(0);
                            CommonUtils.tintIconGray2(R.drawable.folder, this.context);
                            Resources resources2 = this.context.getResources();
                            Resources.Theme theme2 = this.context.getTheme();
                            ThreadLocal threadLocal2 = ResourceState.tempValue;
                            previewView.setImageDrawable(ResourceDrawables.get(resources2, R.drawable.folder, theme2));
                            imageView3.setVisibility(8);
                            extensionView.setVisibility(8);
                        }
                        String feedType = this.feedType;
                        // The arrow is only set for "siteFile" feeds; on other feeds it keeps
                        // whatever the layout or an earlier bind left.
                        if (feedType.equals("siteFile")) {
                            if (siteFileItem.isDir()) {
                                siteFileViewHolder.arrowImage.setVisibility(0);
                            } else {
                                siteFileViewHolder.arrowImage.setVisibility(8);
                            }
                        }
                        TextView titleView = siteFileViewHolder.titleText;
                        if (siteFileItem.getTitle() == null || siteFileItem.getTitle().isEmpty()) {
                            titleView.setVisibility(8);
                        } else {
                            titleView.setVisibility(0);
                            titleView.setText(siteFileItem.getTitle());
                        }
                        try {
                            // Folders never show a size here, even when getSize() is positive.
                            if (siteFileItem.getSize() > 0 && !siteFileItem.isFolder() && !siteFileItem.isDir()) {
                                textView3.setVisibility(0);
                                textView3.setText(UiUtils.prefixIfPresent(CommonUtils.formatFileSizeRounded(siteFileItem.getSize())));
                            } else {
                                textView3.setVisibility(8);
                            }
                        } catch (NullPointerException e2) {
                            ErrorLogger.log(e2);
                            e2.printStackTrace();
                            textView3.setVisibility(8);
                        }
                        // This uses listener code 29 instead of variant 0's 12, and the
                        // SiteFileItem is passed along.
                        siteFileViewHolder.parentLayout.setOnClickListener(new androidx.appcompat.widget.c_2(29, this, siteFileItem));
                        // On "siteFile" feeds the favourite icon is hidden; on any other feed the
                        // options view is hidden instead.
                        if (feedType.equals("siteFile")) {
                            siteFileViewHolder.favouriteImage.setVisibility(8);
                        } else {
                            siteFileViewHolder.optionsView.setVisibility(8);
                        }
                    }
                } else if (CommonUtils.isNetworkAvailable()) {
                    ProgressBar progressBar = ((LoadMoreViewHolder) holder).progressBar;
                    progressBar.setVisibility(0);
                    progressBar.setIndeterminate(true);
                } else {
                    ((LoadMoreViewHolder) holder).progressBar.setVisibility(8);
                }
                return;
        }
    }

    /**
     * Creates the holder for a type from c: 0 gives a file row, and any other value gives a
     * progress row.
     */
    @Override
    public final RecyclerView.ViewHolder m(RecyclerView parent, int viewType) {
        int variant = this.variant;
        RecyclerView.ViewHolder progressViewHolder;
        View inflate;
        switch (variant) {
            case 0:
                if (viewType == 0) {
                    // Building a FileViewHolder also sets this adapter's context field.
                    progressViewHolder = new FileViewHolder(this, q_2.b(parent, R.layout.sf_favourites_files_adapter_row, parent, false));
                } else {
                    progressViewHolder = new ProgressViewHolder(q_2.b(parent, R.layout.sf_item_progress_bar, parent, false));
                }
                return progressViewHolder;
            default:
                if (viewType == 0) {
                    // Variant 1 uses site_file_row for "siteFile" feeds and
                    // favourites_files_adapter_row otherwise, and SiteFileViewHolder binds both.
                    if (this.feedType.equals("siteFile")) {
                        inflate = q_2.b(parent, R.layout.site_file_row, parent, false);
                    } else {
                        inflate = q_2.b(parent, R.layout.favourites_files_adapter_row, parent, false);
                    }
                    progressViewHolder = new SiteFileViewHolder(this, inflate);
                } else {
                    progressViewHolder = new LoadMoreViewHolder(q_2.b(parent, R.layout.item_progress_bar, parent, false));
                }
                return progressViewHolder;
        }
    }
}
