/*
 * An activity that first shows a list of file sources, each enabled by preferences, role and the
 * calling screen. Tapping intranet, CRM or drive calls loadFiles, which hides the list and shows a
 * pager of two AllFiles_Fragment tabs, "all" and "owned_by_me". The header text doubles as state:
 * back press goes to the system only when the header shows the attach-files title. Otherwise it
 * posts a ClearSearchEvent and returns to the source list. Local files open a filtered chooser,
 * whose results and those of request 233 are returned with setResult before finishing, while
 * RxBus2 network events drive the offline or connected banner.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.q_2;
import androidx.viewpager.widget.ViewPager;

import app.ui.AppUtils;
import app.util.CommonUtils;
import app.util.ViewClickListener;
import app.config2.AppPreferences;
import app.tasks.TaskRunnable;
import app.dispatch2.EventDispatcher;
import app.events.UserEventBus;
import app.controllers.WebViewFactoryAdapter;

import analytics2.AnalyticsLogger;
import app.analytics.AttachmentType;

import feed.event.ClearSearchEvent;
import feed.attachment.CategoryClickListener;

import networkevents.RxBus2;

import logging.Logger;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback;
import com.oblalin.aurora.recognition_hub.base.BaseActivity;
import com.oblalin.aurora.commons.views.CustomTabLayout;
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FilesCategoryListing extends BaseActivity implements IAttachmentDialogCallback {

    public static final int DEFAULT_VALUE = 0;
    public CustomTabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout filesCategories;
    public LinearLayout tabsLayout;
    public RelativeLayout localFilesLayout;
    public RelativeLayout intranetFilesLayout;
    public RelativeLayout crmFilesLayout;
    public RelativeLayout gdriveFilesLayout;
    public RelativeLayout sharePointFilesLayout;
    public TextView headerTitle;
    /**
     * True when the "coming_form" extra equals "writeQuestionTag" ignoring case; it hides the
     * drive and SharePoint rows.
     */
    public boolean fromWriteQuestionTag = false;
    public ViewPagerAdapter pagerAdapter;
    /**
     * Set once in onCreate from the network check; this code does not update it later.
     */
    public boolean isOnline = false;
    public TextView offlineText;
    /**
     * Holds the RxBus2 subscription and is disposed in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_feed_files_categories);

        Toolbar toolbar = findViewById(R.id.toolbar);
        AppUtils.tintResourceDrawable(R.drawable.arrow_right, this);
        tabLayout = findViewById(R.id.tab_activity);
        viewPager = findViewById(R.id.viewpager);
        offlineText = findViewById(R.id.textViewOfflineText);
        // Each level is checked for null before equalsIgnoreCase, so a missing extra leaves
        // fromWriteQuestionTag false.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("coming_form") != null) {
                if (getIntent().getExtras().getString("coming_form").equalsIgnoreCase("writeQuestionTag")) {
                    fromWriteQuestionTag = true;
                }
            }
        }

        if (AppUtils.isNetworkAvailable()) {
            isOnline = true;
        }

        if (AppUtils.isTablet()) {
            AppUtils.setVisibilityForTablet(this, findViewById(R.id.top_padding_tablet));
        }

        // EventDispatcher is subscribed to RxBus2 for the whole activity lifetime.
        Disposable networkSubscription = ((PublishSubject) RxBus2.getInstance().subject).subscribe(new EventDispatcher(this, 5));
        disposables.add(networkSubscription);

        toolbar.setBackgroundColor(AppPreferences.getBrandColor());
        tabsLayout = findViewById(R.id.tabslayout);
        filesCategories = findViewById(R.id.filesCategories);

        RelativeLayout backbuttonAction = findViewById(R.id.backbutton_action);
        headerTitle = findViewById(R.id.textviewHeader);
        headerTitle.setText(getResources().getString(R.string.screen_title_attach_files));
        filesCategories.setVisibility(View.VISIBLE);
        backbuttonAction.setOnClickListener(new CategoryClickListener(this, 0));
        localFilesLayout = findViewById(R.id.localfiles);
        intranetFilesLayout = findViewById(R.id.intranetfiles);
        crmFilesLayout = findViewById(R.id.crmfiles);
        gdriveFilesLayout = findViewById(R.id.gdrivefiles);
        sharePointFilesLayout = findViewById(R.id.sharePointFiles);

        // The drive row shows only when the "connectedgoogleDriveAccount" preference is true
        // (default false) and the screen was not opened from the question tag.
        if (!((SharedPreferences) WebViewFactoryAdapter.getCompatInstance().delegate).getBoolean("connectedgoogleDriveAccount", false) || fromWriteQuestionTag) {
            gdriveFilesLayout.setVisibility(View.GONE);
        }

        if (!WebViewFactoryAdapter.getCompatInstance().isConnectedSharePointAccount() || fromWriteQuestionTag) {
            sharePointFilesLayout.setVisibility(View.GONE);
        }

        // The CRM row is hidden when "iscrmenabled" is false or absent, whatever the calling
        // screen.
        if (!((SharedPreferences) WebViewFactoryAdapter.getCompatInstance().delegate).getBoolean("iscrmenabled", false)) {
            crmFilesLayout.setVisibility(View.GONE);
        }

        // App managers and system admins always see local files. Other users lose the row only
        // when the allowed upload type is "none", ignoring case.
        if (AppPreferences.isAppManager() || AppPreferences.isSystemAdmin()) {
            localFilesLayout.setVisibility(View.VISIBLE);
        } else if (WebViewFactoryAdapter.getCompatInstance().getFileUploadAllowed().equalsIgnoreCase("none")) {
            localFilesLayout.setVisibility(View.GONE);
        } else {
            localFilesLayout.setVisibility(View.VISIBLE);
        }

        // The integer passed to each listener selects which action it runs; SharePoint uses a
        // different listener class.
        intranetFilesLayout.setOnClickListener(new CategoryClickListener(this, 1));
        crmFilesLayout.setOnClickListener(new CategoryClickListener(this, 2));
        localFilesLayout.setOnClickListener(new CategoryClickListener(this, 3));
        gdriveFilesLayout.setOnClickListener(new CategoryClickListener(this, 4));
        sharePointFilesLayout.setOnClickListener(new ViewClickListener(this, 17));
        AnalyticsLogger.getInstance().runDelayed(this, AttachmentType.Attachment_File.toString(), null);
    }

    /** The header that names the source shown; the SharePoint tap sets it. */
    public TextView getSharePointView() {
        return headerTitle;
    }

    /** Shows the file tabs of one source (intranet, crm, gdrive, sharepoint). */
    public void loadFiles(String fileType) {
        setupTabs(fileType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is returned only when the needed data is present. For 233, a non-null
        // "fileresult" extra leads to result 232; for 240, the chooser started below, a non-null
        // data string leads to 236. Both return the received Intent, and in any other case the
        // activity stays open.
        if (requestCode == 233) {
            if (data != null && data.getStringExtra("fileresult") != null) {
                Intent relayIntent = new Intent();
                relayIntent.putExtra("fileresult", data.getStringExtra("fileresult"));
                setResult(232, data);
                finish();
            }
        } else if (requestCode == 240) {
            if (data != null && data.getDataString() != null) {
                Intent relayIntent = new Intent();
                relayIntent.putExtra("fileresult_local", data.getDataString());
                setResult(236, data);
                finish();
            }
        }
    }

    @Override
    public void afterPermissionGrantedStartIntent(int intentFor) {
        // Only request 13 builds a chooser; other values do nothing.
        if (intentFor == 13) {
            ArrayList<Intent> intentList = new ArrayList<>();
            PackageManager packageManager = getPackageManager();
            ArrayList<Intent> cameraIntents = new ArrayList<Intent>();

            Intent tempIntent = new Intent(Intent.ACTION_GET_CONTENT);
            String videoUploads = WebViewFactoryAdapter.getCompatInstance().getFileUploadAllowed();
            boolean isVideoEnabled = WebViewFactoryAdapter.getCompatInstance().isNativeVideoEnabled();
            if (videoUploads.equalsIgnoreCase("images") ||
                    (!isVideoEnabled && videoUploads.equalsIgnoreCase("media"))) {

                tempIntent.setType("image/*");

                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(tempIntent, 0);

                for (ResolveInfo resolveInfo : resolveInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    Intent intent = new Intent(tempIntent);
                    // Handlers whose package name contains any listed substring are skipped. Each
                    // kept one gets an explicit component and package and single selection.
                    if (!packageName.contains("com.android.contacts") &&
                            !(packageName.contains("com.google.android.apps.docs")) &&
                            !(packageName.contains("com.google.android.contacts")) &&
                            !(packageName.contains("com.box.android")) &&
                            !(packageName.contains("com.dropbox.android")) &&
                            !(packageName.contains("com.microsoft.skydrive")) &&
                            !(packageName.contains("com.google.android.apps.photos"))
                    ) {
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                        intent.setPackage(resolveInfo.activityInfo.packageName);
                        cameraIntents.add(intent);
                    }
                }

            } else if (videoUploads.equalsIgnoreCase("media")) {

                tempIntent.setType("*/*");

                String[] mimeTypes = new String[]{"image/*", "video/*"};
                tempIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                tempIntent.setAction(Intent.ACTION_GET_CONTENT);
                cameraIntents.add(tempIntent);

            } else {

                tempIntent.setType("*/*");
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(tempIntent, 0);

                for (ResolveInfo resolveInfo : resolveInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    Intent intent = new Intent(tempIntent);
                    if (!packageName.contains("com.android.contacts") &&
                            !(packageName.contains("com.google.android.apps.docs")) &&
                            !(packageName.contains("com.google.android.contacts")) &&
                            !(packageName.contains("com.box.android")) &&
                            !(packageName.contains("com.dropbox.android")) &&
                            !(packageName.contains("com.microsoft.skydrive")) &&
                            !(packageName.contains("com.google.android.apps.photos"))
                    ) {
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                        intent.setPackage(resolveInfo.activityInfo.packageName);
                        cameraIntents.add(intent);
                    }
                }

            }
            intentList.addAll(cameraIntents);

            Intent chooserIntent;
            // When no handler is left, the chooser target is an empty Intent; otherwise the target
            // comes from intentList through the two helper calls.
            if (intentList.isEmpty()) {
                chooserIntent = new Intent();
            } else {
                chooserIntent = (Intent) CommonUtils.getItemFromStart(intentList, -1);
                q_2.y(intentList, -1);
            }
            String allowedType = WebViewFactoryAdapter.getCompatInstance().getFileUploadAllowed();
            Intent mainIntent = Intent.createChooser(chooserIntent, getResources().getString(R.string.chooser_title_selectsource));
            // For "media" the chooser intent itself also carries the image and video MIME types.
            if (allowedType.equalsIgnoreCase("media")) {
                String[] mimeTypes = new String[]{"image/*", "video/*"};
                mainIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            // The array is sized to intentList as it stands after the helper calls.
            mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));

            // Show the chooser
            startActivityForResult(mainIntent, 240);
        }
    }

    @Override
    public void afterPermissionDenied(int intentFor) {

    }

    @Override
    public void onBackPressed() {
        // The header text decides: default back handling runs only on the source list, which shows
        // the attach-files title.
        if (headerTitle.getText().toString().equalsIgnoreCase(getResources().getString(R.string.screen_title_attach_files))) {
            super.onBackPressed();
        } else {
            ClearSearchEvent clearEvent = new ClearSearchEvent();
            clearEvent.clearText = true;
            UserEventBus eventBus = UserEventBus.getInstance();
            // A failure posting the event is printed and logged, and the return to the source list
            // still goes ahead.
            try {
                ((PublishSubject) eventBus.subject).onNext(clearEvent);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logException(e);
            }
            headerTitle.setText(getResources().getString(R.string.screen_title_attach_files));
            filesCategories.setVisibility(View.VISIBLE);
            tabsLayout.setVisibility(View.GONE);
            // Tabs and adapter lists are emptied; setupTabs builds a new adapter on the next
            // source tap.
            tabLayout.resetTabs();
            if (pagerAdapter != null) {
                pagerAdapter.fragments.clear();
                pagerAdapter.titles.clear();
            }
        }
    }

    /**
     * Each call creates a new adapter with two tabs in fixed order: index 0 is "all" and index 1
     * is "owned_by_me", with titles added in the same order.
     */
    public void setupTabs(String fileType) {
        filesCategories.setVisibility(View.GONE);
        tabLayout.setSelectedTabIndicatorColor(AppPreferences.getBrandColor());
        tabsLayout.setVisibility(View.VISIBLE);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new AllFiles_Fragment().newInstance("all",fileType));
        pagerAdapter.titles.add(getResources().getString(R.string.attachment_file_list_all));
        pagerAdapter.fragments.add(new AllFiles_Fragment().newInstance("owned_by_me",fileType));
        pagerAdapter.titles.add(getResources().getString(R.string.attachment_file_list_owned_by_me));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        // Disposes rather than clears, since the activity will not subscribe again.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClickOfAttachmentOptionItem(int actionMode) {

    }

    @Override
    public void showOfflineMode() {
        // Sets the SDK flag to false while the offline banner is shown; showOnlineMode sets it
        // back to true.
        CommonUtils.setSdkFlag(false);
        offlineText.setVisibility(View.VISIBLE);
        // Updating the offline text background
        offlineText.setBackgroundColor(getColor(R.color.alert_background));
        offlineText.setText(getResources().getString(R.string.common_offline));
    }

    @Override
    public void hideOfflinemode() {
        offlineText.setVisibility(View.GONE);
    }

    @Override
    public void showOnlineMode() {
        CommonUtils.setSdkFlag(true);
        offlineText.setVisibility(View.VISIBLE);
        // Updating the online text background
        offlineText.setBackgroundColor(getColor(R.color.warning1));
        offlineText.setTextColor(getColor(R.color.stickwhite));
        offlineText.setText(getResources().getString(R.string.common_connected));
        // The connected banner stays up and a task is posted on it to run 2000 ms later.
        offlineText.postDelayed(new TaskRunnable(this, 14), 2000L);
    }
}
