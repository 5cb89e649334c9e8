/*
 * Collects unrelated helpers on one class whose four Object fields, holder, extra, cache and
 * delegate, are filled differently by each constructor. The helpers are alert and sheet dialogs, a
 * Room data-access layer for the home_carousal table, a Bundle kept as JSON in SharedPreferences,
 * a WebSocket handshake request with its response checks, a reflective no-args object constructor,
 * a depth-first dependency sort and a few small builders. Each non-dialog method casts those
 * fields to the types its matching constructor stored, so it works only on an instance built that
 * way: the DAO methods after the RoomDatabase constructor, or buildHandshakeRequest after the URI
 * constructor. The dialog methods read no field except showProgressDialog and
 * dismissProgressDialog, which keep the current progress dialog in extra.
 */
package app.devicetoken;

import android.app.Activity;

import com.oblalin.aurora.zeus.utils.DialogUtil;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.sqlite.db.SupportSQLiteStatement;

import actions.CloseDialogListener;
import adapters.CarousalReplaceBlock;
import adapters.CarousalUpdateAdapter;
import app.analytics.AnalyticsLogger;
import app.context.BaseApplication;
import app.bootstrap.AppBootstrap;
import features.AppFeatureFlags;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.feedback.ResetFlagOnDismissListener;
import app.survey.handlers.AppComponent;
import app.util.ListUtils;
import app.image.DismissClickListener;
import image.DismissDialogListener;
import network.inject.NetworkInjector;
import app.core2.ErrorLogger;
import network2.AnalyticsTag;
import app.newsletter.db.AwarenessInsertAdapter;
import app.newsletter.db.DeleteStatementSource;
import report.MemoryRegion;
import retrofit2.a_2;
import session.SessionStore;
import app.ui.sheet.ActionSheetDialog;
import app.tasks.Utils;
import app.ui.AppUtils;
import ui.CampaignActionListener;
import app.ui.DialogActionListener;
import app.ui.DialogHelper;
import app.ui.MentionLimitListener;
import app.ui.PermissionClickListener;
import app.util.CommonUtils;

import com.google.android.gms.measurement.internal.d4;
import com.google.android.gms.measurement.internal.i3_2;
import com.google.android.gms.measurement.internal.r3_2;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;
import com.google.firebase.database.tubesock.f;
import com.google.gson.internal.ObjectConstructor;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity;
import com.oblalin.aurora.commons.database.zeus.AppDatabase;
import com.oblalin.aurora.sfcore.utils.KeyboardUtils;
import com.oblalin.aurora.recognition_hub.base.BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four interfaces at once. construct serves ObjectConstructor, the carousal methods
 * serve HomeDao, and onToggleSoftKeyboard serves the keyboard listener. Each of these methods
 * relies on the field types set by one particular constructor.
 */
public final class AppDialogs implements ObjectConstructor, HomeDao, KeyboardUtils.SoftKeyboardToggleListener, app.ui.CampaignMenuHandler {
    /**
     * Filled lazily by getInstance with a no-args instance, whose four Object fields start null.
     * Being public and writable, it may also be replaced from outside.
     */
    public static AppDialogs instance;
    /** Told the choices of the type-2 attachment and question dialogs. */
    public DialogUtil.CallBackDialogUtil appHelper;
    public DialogUtil.QuestionSuccessCallback questionSuccessCallback;
    // The fields below hold different values depending on the constructor used.
    public Object cache;
    /**
     * Holds the shared delete statement (Room constructor), the r3_2 preferences source, the extra
     * header map (URI constructor), the nested cause (Throwable constructor), or the DialogHelper.
     */
    public Object delegate;
    /**
     * Holds the insertion adapter (Room constructor), the default Bundle, the Class to
     * instantiate, the exception class name, the layout params, the dependency map, or the current
     * progress Dialog.
     */
    public Object extra;
    /**
     * Holds the RoomDatabase, the preferences key, the URI, the reflective allocator, the
     * exception message, or the Context, depending on the constructor that ran.
     */
    public Object holder;

    /**
     * Returns the shared no-args instance, creating it on the first call.
     */
    public static AppDialogs getInstance() {
        if (instance == null) {
            synchronized (AppDialogs.class) {
                // Re-checked under the class lock so that two threads which both saw null outside
                // the lock do not each assign a new instance.
                if (instance == null) {
                    instance = new AppDialogs();
                }
            }
        }
        return instance;
    }

    /**
     * Validates the handshake response headers and returns normally only when both match. The
     * lookups and comparisons are case-sensitive, so the map must hold lowercase keys, and the
     * values "websocket" and "upgrade" must also be lowercase. For example, a value of "Upgrade"
     * under key "connection" throws.
     */
    public static void checkUpgradeHeaders(HashMap map) {
        if (!"websocket".equals(map.get("upgrade"))) {
            throw new f("connection failed: missing header field in server handshake: Upgrade");
        } else if (!"upgrade".equals(map.get("connection"))) {
            throw new f("connection failed: missing header field in server handshake: Connection");
        }
    }

    /**
     * Reads the three-digit status code from a status line and returns only for 101. A 407 or a
     * 404 throws with its own message, and any other code throws with the code appended.
     */
    public static void checkHandshakeStatus(String str) {
        // Characters 9 to 11 hold the code after the 9-character prefix "HTTP/1.1 ". For "HTTP/1.1
        // 101 Switching Protocols" this gives 101. A line shorter than 12 characters throws
        // StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException.
        int parseInt = Integer.parseInt(str.substring(9, 12));
        if (parseInt == 407) {
            throw new f("connection failed: proxy authentication not supported");
        } else if (parseInt == 404) {
            throw new f("connection failed: 404 not found");
        } else if (parseInt != 101) {
            throw new f(CommonUtils.concatInt("connection failed: unknown status code ", parseInt));
        }
    }

    /**
     * Writes the bundle under the key in holder, in the preferences returned by delegate, as a
     * JSON array that loadBundleFromPreferences reads back. A null bundle is treated as empty.
     */
    public final void saveBundleToPreferences(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        SharedPreferences.Editor edit = ((r3_2) this.delegate).e().edit();
        // An empty bundle deletes the stored key instead of writing "[]". The next load then falls
        // back to the default Bundle in extra, unless cache is already set.
        if (bundle.size() == 0) {
            edit.remove((String) this.holder);
        } else {
            String str = (String) this.holder;
            JSONArray jSONArray = new JSONArray();
            for (String str2 : bundle.keySet()) {
                Object obj = bundle.get(str2);
                // Null values are skipped entirely, so they do not survive a save and load.
                if (obj == null) {
                    continue;
                } else {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", str2);
                        // Every value is stored as its toString text, and a type tag lets the
                        // loader parse it back. For example, key "a" holding 5L becomes
                        // {"n":"a","v":"5","t":"l"}.
                        jSONObject.put("v", obj.toString());
                        if (obj instanceof String) {
                            jSONObject.put("t", "s");
                        } else if (obj instanceof Long) {
                            jSONObject.put("t", "l");
                        } else if (obj instanceof Double) {
                            jSONObject.put("t", "d");
                        } else {
                            // Any type other than String, Long or Double, including Integer and
                            // Boolean, is reported through the monitor and left out of the array
                            // by the continue.
                            i3_2 monitor = ((r3_2) this.delegate).a.i;
                            d4.f(monitor);
                            monitor.f.c(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                            continue;
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        i3_2 monitor = ((r3_2) this.delegate).a.i;
                        d4.f(monitor);
                        monitor.f.c(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            // The array replaces whatever was stored under the key, so keys absent from this
            // bundle disappear from preferences.
            edit.putString(str, jSONArray.toString());
        }
        edit.apply();
        // Cached as given, so loadBundleFromPreferences returns this same object without reading
        // preferences again, including values that were not written.
        this.cache = bundle;
    }

    /**
     * Builds the attachment picker from an inflated layout with rows for camera, video, photos,
     * file and cancel. The flag z (video allowed) and the optional override bool decide which rows
     * show and how the photos row is labelled.
     */
    public final void showAttachmentDialog(FragmentActivity activity, PostMentionTopicEditText postMentionTopicEditText, Boolean bool, boolean z) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.feed_attachement_dialog, null);
        builder.setView(inflate);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        TextView textView = (TextView) inflate.findViewById(R.id.takepictureid);
        if (z) {
            textView.setText(activity.getString(R.string.common_attached_from_camera));
        } else {
            textView.setText(activity.getString(R.string.common_attached_from_camera));
        }
        textView.setOnClickListener(new AttachmentOptionListener(this, postMentionTopicEditText, activity, dialog, 0));
        TextView textView2 = (TextView) inflate.findViewById(R.id.takeVideo);
        // Visibility 0 is VISIBLE and 8 is GONE, so the video row shows only when z is true.
        if (z) {
            textView2.setVisibility(0);
        } else {
            textView2.setVisibility(8);
        }
        textView2.setOnClickListener(new AttachmentOptionListener(this, postMentionTopicEditText, activity, dialog, 1));
        TextView textView3 = (TextView) inflate.findViewById(R.id.selectphotosid);
        // The feature-flag gating runs only when bool is null or false. With setting "none" and
        // both e_2 checks false, the camera, photos and video rows are all hidden. With "images",
        // only the video row is hidden.
        if (bool == null || !bool.booleanValue()) {
            if (AppFeatureFlags.getInstance().getAttachmentSetting().equalsIgnoreCase("none")
                    && !com.google.gson.internal.e_2.u() && !com.google.gson.internal.e_2.f0()) {
                textView.setVisibility(8);
                textView3.setVisibility(8);
                textView2.setVisibility(8);
            } else if (AppFeatureFlags.getInstance().getAttachmentSetting().equalsIgnoreCase("images")
                    && !com.google.gson.internal.e_2.u() && !com.google.gson.internal.e_2.f0()) {
                textView2.setVisibility(8);
                // Clearing z here also switches the photos label to photos only, and the
                // permission listener below receives false.
                z = false;
            }
        }
        if (z) {
            textView3.setText(activity.getString(R.string.feed_compose_attach_photo_video_from_photos));
        } else {
            textView3.setText(activity.getString(R.string.feed_composed_attach_from_photos));
        }
        // The permission listener receives the final z, so it sees the value after any
        // feature-flag downgrade. The file and cancel rows share SaveCarouselDataState, told apart
        // by variants 1 and 0.
        textView3.setOnClickListener(new PermissionClickListener(this, z, activity, dialog, 1));
        ((TextView) inflate.findViewById(R.id.attachfileid)).setOnClickListener(new SaveCarouselDataState(this, dialog, 1));
        ((TextView) inflate.findViewById(sdk.pendo.io.R.id.cancel_action)).setOnClickListener(new SaveCarouselDataState(this, dialog, 0));
    }

    /**
     * Shows a cancelable notice that no more attachments can be added. The subtitle names a post
     * when shown from WritePostActivity and a reply otherwise.
     */
    public final void showAttachmentLimitDialog(Activity activity) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        String string = activity instanceof WritePostActivity ? activity.getString(R.string.feed_composed_post_attachment_limit_reached_subtitle) : activity.getString(R.string.feed_composed_reply_attachment_limit_reached_subtitle);
        builder.setTitle(activity.getString(R.string.feed_composed_attachment_limit_reached_title));
        builder.setMessage(string);
        builder.setCancelable(true);
        builder.setPositiveButton(activity.getString(R.string.common_ok), new AwarenessViewModel(this, 17));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Button -1 is BUTTON_POSITIVE. The buttons exist only once the dialog is shown, so the
        // colouring has to follow show().
        dialog.getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /**
     * Same notice as showAttachmentLimitDialog, differing only in that its OK listener is variant
     * 16 instead of 17.
     */
    public final void showAttachmentLimitAlert(Activity activity) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        String string = activity instanceof WritePostActivity ? activity.getString(R.string.feed_composed_post_attachment_limit_reached_subtitle) : activity.getString(R.string.feed_composed_reply_attachment_limit_reached_subtitle);
        builder.setTitle(activity.getString(R.string.feed_composed_attachment_limit_reached_title));
        builder.setMessage(string);
        builder.setCancelable(true);
        builder.setPositiveButton(activity.getString(R.string.common_ok), new AwarenessViewModel(this, 16));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /**
     * Creates an object by handing the Class in extra to the allocator in holder, which was chosen
     * by the reflective constructor. Any exception is rethrown as RuntimeException naming the Type
     * in cache, with the original as its cause.
     */
    @Override
    public final Object construct() {
        try {
            return ((ErrorLogger) this.holder).newInstance((Class) this.extra);
        } catch (Exception e) {
            Type type = (Type) this.cache;
            StringBuilder sb = new StringBuilder("Unable to invoke no-args constructor for ");
            sb.append(type);
            sb.append(". Registering an InstanceCreator with Gson for this type may fix this problem.");
            throw new RuntimeException(sb.toString(), e);
        }
    }

    /**
     * Assembles a NetworkInjector from four parts. Only the no-args instance has fields that are
     * null or of these types; fields set by other constructors would fail the casts.
     */
    public final NetworkInjector createApiService() {
        // Each part is created only while its field is null and then kept, so later calls reuse
        // the same four objects.
        if (((a_2) this.holder) == null) {
            this.holder = new a_2();
        }
        if (((AnalyticsTag) this.extra) == null) {
            this.extra = new AnalyticsTag(0);
        }
        if (((AppBootstrap) this.cache) == null) {
            this.cache = new AppBootstrap(16);
        }
        if (((AppComponent) this.delegate) == null) {
            this.delegate = new AppComponent(7);
        }
        return new NetworkInjector((a_2) this.holder, (AnalyticsTag) this.extra, (AppBootstrap) this.cache, (AppComponent) this.delegate);
    }

    /**
     * Runs the shared delete statement held in delegate inside a transaction on the database in
     * holder.
     */
    @Override
    public final void deleteHomeCarousalData() {
        ((RoomDatabase) this.holder).assertNotMainThread();
        // Room's assertNotMainThread throws on the main thread unless the database allows
        // main-thread queries, and it runs before anything is acquired.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.delegate).acquire();
        ((RoomDatabase) this.holder).beginTransaction();
        // setTransactionSuccessful is reached only if the update does not throw, so endTransaction
        // otherwise rolls back. The finally block always returns the statement to the shared
        // source for reuse.
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.holder).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.holder).endTransaction();
            ((SharedSQLiteStatement) this.delegate).release(statement);
        }
    }

    /**
     * Builds a MemoryRegion once baseAddress (holder), size (extra) and name (cache) are set. The
     * fourth value, in delegate, may be null.
     */
    public final MemoryRegion buildMemoryRegion() {
        // Collects the names of every unset property. For example, with holder and cache null, str
        // becomes " baseAddress name" and the message reads "Missing required properties:
        // baseAddress name".
        String str = "";
        if (((Long) this.holder) == null) {
            str = " baseAddress";
        }
        if (((Long) this.extra) == null) {
            str = str.concat(" size");
        }
        if (((String) this.cache) == null) {
            str = CommonUtils.concatPlain(str, " name");
        }
        if (str.isEmpty()) {
            return new MemoryRegion((Long) this.holder, (Long) this.extra, (String) this.cache, (String) this.delegate);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Asks the user to confirm expiring (z true) or deleting (z false) a social campaign. The
     * positive listener receives the campaign id str, z and the activity.
     */
    public final void showSocialCampaignActionDialog(Activity activity, boolean z, String str) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        String string;
        if (z) {
            builder.setTitle(activity.getString(R.string.action_expire_social_campaign_title));
            String message = activity.getString(R.string.action_expire_social_campaign_message);
            // The two-argument fromHtml exists from API 24, so older devices use the one-argument
            // form. Both render the message resource as HTML.
            builder.setMessage(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message));
            string = activity.getString(R.string.action_expire);
        } else {
            builder.setTitle(activity.getString(R.string.action_delete_social_campaign_title));
            String message = activity.getString(R.string.action_delete_social_campaign_message);
            builder.setMessage(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message));
            string = activity.getString(R.string.action_delete);
        }
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("" + string, new CampaignActionListener(this, str, z, activity, 1));
        builder.setNegativeButton("" + activity.getResources().getString(R.string.common_cancel), new AwarenessViewModel(this, 13));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        // -65536 is 0xFFFF0000, opaque red as an Android ARGB int, marking the destructive action.
        // Cancel (-2) is blue.
        dialog.getButton(-1).setTextColor(-65536);
        dialog.getButton(-2).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /**
     * Inserts the whole list through the insertion adapter in extra within one transaction, so
     * either every row lands or none does. An empty list commits nothing.
     */
    @Override
    public final void insertAllHomeCarousalData(List list) {
        ((RoomDatabase) this.holder).assertNotMainThread();
        ((RoomDatabase) this.holder).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.extra).insert(list);
            ((RoomDatabase) this.holder).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.holder).endTransaction();
        }
    }

    /**
     * Builds the HTTP upgrade request for the URI in holder, using the key in cache, the protocol
     * in extra and any extra headers in delegate. It is set up by the URI constructor.
     */
    public final byte[] buildHandshakeRequest() {
        StringBuilder newBuilderWith;
        StringBuilder newBuilderWithTwo;
        String path = ((URI) this.holder).getPath();
        String query = ((URI) this.holder).getQuery();
        StringBuilder newBuilderWith2 = CommonUtils.newBuilderWith(path);
        if (query == null) {
            query = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("?");
            sb.append(query);
            query = sb.toString();
        }
        newBuilderWith2.append(query);
        String sb2 = newBuilderWith2.toString();
        String host = ((URI) this.holder).getHost();
        // getPort returns -1 when the URI names no port, so the Host header is the bare host.
        // Otherwise it becomes "host:8080", for example.
        if (((URI) this.holder).getPort() != -1) {
            newBuilderWithTwo = CommonUtils.newBuilderWithTwo(host, ":");
            newBuilderWithTwo.append(((URI) this.holder).getPort());
            host = newBuilderWithTwo.toString();
        }
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("Host", host);
        linkedHashMap.put("Upgrade", "websocket");
        linkedHashMap.put("Connection", "Upgrade");
        // LinkedHashMap keeps these headers in insertion order in the output.
        linkedHashMap.put("Sec-WebSocket-Version", "13");
        linkedHashMap.put("Sec-WebSocket-Key", (String) this.cache);
        if (((String) this.extra) != null) {
            linkedHashMap.put("Sec-WebSocket-Protocol", (String) this.extra);
        }
        // Caller headers are added only when their exact key is not already present, so they
        // cannot replace Host, Upgrade or the key. A differently cased key such as "host" is added
        // as a second header.
        if (((Map) this.delegate) != null) {
            for (String str : (Set<String>) ((Map) this.delegate).keySet()) {
                if (!linkedHashMap.containsKey(str)) {
                    linkedHashMap.put(str, (String) ((Map) this.delegate).get(str));
                }
            }
        }
        // The request line is "GET ", the target and " HTTP/1.1\r\n", followed by one "Name:
        // value\r\n" line per header in map order.
        newBuilderWith = CommonUtils.newBuilderWith(CommonUtils.concatThree("GET ", sb2, " HTTP/1.1\r\n"));
        String str2 = new String();
        for (String str3 : linkedHashMap.keySet()) {
            str2 = CommonUtils.appendAndBuild(new StringBuilder().append(str2).append(str3).append(": "), linkedHashMap.get(str3), "\r\n");
        }
        newBuilderWith.append(str2);
        // The trailing "\r\n" adds the empty line that ends the header block. The text is encoded
        // with the platform default charset and copied into a fresh array of the same length.
        byte[] bytes = CommonUtils.concatPlain(newBuilderWith.toString(), "\r\n").getBytes(Charset.defaultCharset());
        byte[] bArr = new byte[bytes.length];
        System.arraycopy(bytes, 0, bArr, 0, bytes.length);
        return bArr;
    }

    /**
     * Reads every row of home_carousal into HomeCarousalEntity objects, with no ordering clause.
     */
    @Override
    public final List getAllHomeCarousalData() {
        // Acquired with zero bind arguments because the query has no placeholders. It is released
        // back to Room in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM home_carousal", 0);
        ((RoomDatabase) this.holder).assertNotMainThread();
        Cursor queryCursor = DBUtil.query((RoomDatabase) this.holder, query, false, null);
        try {
            // Column positions are resolved once, before the loop. Room's getColumnIndexOrThrow
            // throws IllegalArgumentException if the table lacks any of these columns.
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
            int layoutIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "layout");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "contentType");
            int contentIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "contentId");
            int contentUrlIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "contentUrl");
            int isVideoIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isVideo");
            int oembedExitIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "oembedExit");
            int facebookSharedIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isFaceBookCampaignShared");
            int linkedinSharedIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isLinkedinCampaignShared");
            int twitterSharedIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isTwitterCampaignShared");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "startDate");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "endDate");
            int monthDateIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "monthDate");
            int isAllDayIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isAllDay");
            int startsAtIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "startsAt");
            int hasReadIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "hasRead");
            int endsAtIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "endsAt");
            int isMustReadIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isMustRead");
            int publishedAtIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "publishedAt");
            int modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "modifiedAt");
            int timezoneNameIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "timezoneName");
            int isMultiDayIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isMultiDay");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "imgUrl");
            int campaignUrlIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "campaignUrl");
            int peopleIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "peopleId");
            int siteIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "siteId");
            int siteNameIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "siteName");
            int providerNameIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "providerName");
            int isPrivateSiteIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isPrivateSite");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "campaignId");
            int htmlIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "html");
            int authorNameIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "authorName");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "userId");
            int facebookEnabledIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isFacebookEnabled");
            int twitterEnabledIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isTwitterEnabled");
            int linkedinEnabledIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isLinkedinEnabled");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "createddate");
            int defaultDescriptionIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "campaignDefaultDescription");
            // Sized to the row count so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                HomeCarousalEntity homeCarousalEntity = new HomeCarousalEntity();
                homeCarousalEntity._id = queryCursor.getInt(rowIdIndex);
                homeCarousalEntity.id = queryCursor.isNull(idIndex) ? null : queryCursor.getString(idIndex);
                homeCarousalEntity.layout = queryCursor.isNull(layoutIndex) ? null : queryCursor.getString(layoutIndex);
                homeCarousalEntity.title = queryCursor.isNull(titleIndex) ? null : queryCursor.getString(titleIndex);
                homeCarousalEntity.type = queryCursor.isNull(typeIndex) ? null : queryCursor.getString(typeIndex);
                homeCarousalEntity.contentType = queryCursor.isNull(contentTypeIndex) ? null : queryCursor.getString(contentTypeIndex);
                homeCarousalEntity.contentId = queryCursor.isNull(contentIdIndex) ? null : queryCursor.getString(contentIdIndex);
                homeCarousalEntity.contentUrl = queryCursor.isNull(contentUrlIndex) ? null : queryCursor.getString(contentUrlIndex);
                // Non-null boolean fields are true for any nonzero stored integer, so 2 reads as
                // true.
                homeCarousalEntity.isVideo = queryCursor.getInt(isVideoIndex) != 0;
                homeCarousalEntity.oembedExit = queryCursor.getInt(oembedExitIndex) != 0;
                homeCarousalEntity.isFaceBookCampaignShared = queryCursor.getInt(facebookSharedIndex) != 0;
                homeCarousalEntity.isLinkedinCampaignShared = queryCursor.getInt(linkedinSharedIndex) != 0;
                homeCarousalEntity.isTwitterCampaignShared = queryCursor.getInt(twitterSharedIndex) != 0;
                homeCarousalEntity.startDate = queryCursor.isNull(startDateIndex) ? null : queryCursor.getString(startDateIndex);
                homeCarousalEntity.endDate = queryCursor.isNull(endDateIndex) ? null : queryCursor.getString(endDateIndex);
                homeCarousalEntity.monthDate = queryCursor.isNull(monthDateIndex) ? null : queryCursor.getString(monthDateIndex);
                // The four boxed Boolean fields keep SQL NULL as null. Otherwise nonzero maps to
                // TRUE and zero to FALSE.
                Integer isAllDay = queryCursor.isNull(isAllDayIndex) ? null : Integer.valueOf(queryCursor.getInt(isAllDayIndex));
                homeCarousalEntity.isAllDay = isAllDay == null ? null : Boolean.valueOf(isAllDay.intValue() != 0);
                homeCarousalEntity.startsAt = queryCursor.isNull(startsAtIndex) ? null : queryCursor.getString(startsAtIndex);
                Integer hasRead = queryCursor.isNull(hasReadIndex) ? null : Integer.valueOf(queryCursor.getInt(hasReadIndex));
                homeCarousalEntity.hasRead = hasRead == null ? null : Boolean.valueOf(hasRead.intValue() != 0);
                homeCarousalEntity.endsAt = queryCursor.isNull(endsAtIndex) ? null : queryCursor.getString(endsAtIndex);
                Integer isMustRead = queryCursor.isNull(isMustReadIndex) ? null : Integer.valueOf(queryCursor.getInt(isMustReadIndex));
                homeCarousalEntity.isMustRead = isMustRead == null ? null : Boolean.valueOf(isMustRead.intValue() != 0);
                homeCarousalEntity.publishedAt = queryCursor.isNull(publishedAtIndex) ? null : queryCursor.getString(publishedAtIndex);
                homeCarousalEntity.modifiedAt = queryCursor.isNull(modifiedAtIndex) ? null : queryCursor.getString(modifiedAtIndex);
                homeCarousalEntity.timezoneName = queryCursor.isNull(timezoneNameIndex) ? null : queryCursor.getString(timezoneNameIndex);
                Integer isMultiDay = queryCursor.isNull(isMultiDayIndex) ? null : Integer.valueOf(queryCursor.getInt(isMultiDayIndex));
                homeCarousalEntity.isMultiDay = isMultiDay == null ? null : Boolean.valueOf(isMultiDay.intValue() != 0);
                homeCarousalEntity.imgUrl = queryCursor.isNull(imgUrlIndex) ? null : queryCursor.getString(imgUrlIndex);
                homeCarousalEntity.campaignUrl = queryCursor.isNull(campaignUrlIndex) ? null : queryCursor.getString(campaignUrlIndex);
                homeCarousalEntity.peopleId = queryCursor.isNull(peopleIdIndex) ? null : queryCursor.getString(peopleIdIndex);
                homeCarousalEntity.siteId = queryCursor.isNull(siteIdIndex) ? null : queryCursor.getString(siteIdIndex);
                homeCarousalEntity.siteName = queryCursor.isNull(siteNameIndex) ? null : queryCursor.getString(siteNameIndex);
                homeCarousalEntity.providerName = queryCursor.isNull(providerNameIndex) ? null : queryCursor.getString(providerNameIndex);
                homeCarousalEntity.isPrivateSite = queryCursor.getInt(isPrivateSiteIndex) != 0;
                homeCarousalEntity.campaignId = queryCursor.isNull(campaignIdIndex) ? null : queryCursor.getString(campaignIdIndex);
                homeCarousalEntity.html = queryCursor.isNull(htmlIndex) ? null : queryCursor.getString(htmlIndex);
                homeCarousalEntity.authorName = queryCursor.isNull(authorNameIndex) ? null : queryCursor.getString(authorNameIndex);
                homeCarousalEntity.userId = queryCursor.isNull(userIdIndex) ? null : queryCursor.getString(userIdIndex);
                homeCarousalEntity.isFacebookEnabled = queryCursor.getInt(facebookEnabledIndex) != 0;
                homeCarousalEntity.isTwitterEnabled = queryCursor.getInt(twitterEnabledIndex) != 0;
                homeCarousalEntity.isLinkedinEnabled = queryCursor.getInt(linkedinEnabledIndex) != 0;
                homeCarousalEntity.description = queryCursor.isNull(descriptionIndex) ? null : queryCursor.getString(descriptionIndex);
                homeCarousalEntity.createddate = queryCursor.isNull(createdDateIndex) ? null : queryCursor.getString(createdDateIndex);
                homeCarousalEntity.campaignDefaultDescription = queryCursor.isNull(defaultDescriptionIndex) ? null : queryCursor.getString(defaultDescriptionIndex);
                arrayList.add(homeCarousalEntity);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Shows a non-cancelable notice that the feed is disabled. Its OK listener receives the
     * activity, the editor and the fragment.
     */
    public final void showFeedDisabledDialog(FragmentActivity activity, PostMentionTopicEditText postMentionTopicEditText, BaseFragment baseFragment) {
        try {
            // The static flag is set before building, so it stays true even if showing fails
            // below.
            ColorUtils.feedDisabledShown = true;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle(activity.getResources().getString(R.string.error_feed_disabled_title));
            builder.setMessage(activity.getResources().getString(R.string.error_feed_disabled_message));
            builder.setPositiveButton(R.string.common_ok, new DialogActionListener(this, activity, postMentionTopicEditText, baseFragment, 1));
            builder.show().getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
        } catch (Exception e) {
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable dialog from optional texts. A title, message or button appears only
     * when its text is non-null and non-empty, and a missing listener for a shown button is
     * replaced by a default.
     */
    public final void showConfirmDialog(Activity activity, String str, String str2, String str3, String str4, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2, DialogInterface.OnDismissListener onDismissListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setCancelable(false);
        if (str != null && !str.isEmpty()) {
            builder.setTitle(str);
        }
        if (str2 != null && !str2.isEmpty()) {
            builder.setMessage(str2);
        }
        if (str3 != null && !str3.isEmpty()) {
            if (onClickListener == null) {
                // Default listeners are AwarenessViewModel variants 12 for positive and 15 for
                // negative.
                onClickListener = new AwarenessViewModel(this, 12);
            }
            builder.setPositiveButton(str3, onClickListener);
        }
        if (str4 != null && !str4.isEmpty()) {
            if (onClickListener2 == null) {
                onClickListener2 = new AwarenessViewModel(this, 15);
            }
            builder.setNegativeButton(str4, onClickListener2);
        }
        if (onDismissListener != null) {
            builder.setOnDismissListener(onDismissListener);
        }
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        // Colouring keys on the negative text being null, not on it being empty. With positive
        // "Delete" and negative "Cancel", Cancel turns blue and Delete takes the warning3 colour.
        // With negative null, Delete alone turns blue.
        if (str3 != null && !str3.isEmpty() && str4 == null) {
            dialog.getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
        } else if (str3 != null && !str3.isEmpty() && str4 != null) {
            dialog.getButton(-2).setTextColor(activity.getColor(R.color.bluecolor));
            dialog.getButton(-1).setTextColor(activity.getColor(R.color.warning3));
        }
    }

    /**
     * Does nothing until showProgressDialog has stored a dialog in extra. The field is not cleared
     * afterwards, so it still refers to the same dialog.
     */
    public final void dismissProgressDialog() {
        if (((Dialog) this.extra) != null) {
            ((Dialog) this.extra).dismiss();
        }
    }

    /**
     * Clears local login state and ends the activity. It deletes the cached splash image, writes
     * flags to the NextPageTokenPopular preferences, resets the onboarding flag, logs a logout
     * event, clears the session store and finishes.
     */
    public final void logout(Activity activity, boolean z) {
        File file = new File(BaseApplication.instance.getCacheDir(), "splash.png");
        // The image lives in the app cache directory. Deletion is attempted only if it exists, and
        // its result is not checked.
        if (file.exists()) {
            file.delete();
        }
        com.google.gson.internal.e_2.r();
        SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
        editor.putString("brandcolor", kotlinx.coroutines.a0_2.U());
        editor.apply();
        com.google.gson.internal.e_2.r();
        SharedPreferences.Editor editor2 = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
        // Preferences mode 0 is MODE_PRIVATE. apply() updates memory at once and writes to disk in
        // the background.
        editor2.putBoolean("LogoutPressed", true);
        editor2.apply();
        // Setting this false lets the onboarding tutorials show again after the next login.
        AppFeatureFlags.getInstance().getPreferences().edit().putBoolean("isOnboardingTutorialsShown", false).apply();
        com.google.gson.internal.e_2.r();
        SharedPreferences.Editor editor4 = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
        editor4.putString("brandcolor", kotlinx.coroutines.a0_2.U());
        editor4.apply();
        AnalyticsLogger.getInstance();
        Bundle bundle = new Bundle();
        // The event carries user parameters and logoutAction "manual". It is logged before the
        // session store is cleared below.
        Utils.putUserParams(bundle, "user_id", "logoutAction", "manual");
        BaseApplication.instance.firebaseAnalytics.logEvent(okio.v.M("EVENT_LOGOUT"), bundle);
        com.google.firebase.crashlytics.internal.common.g_2.e(z);
        ErrorLogger.log("Logout", "logging out from dialogutil");
        SessionStore store = new SessionStore(activity);
        // The session is cleared only when the store yields an editor.
        if (store.getEditor() != null) {
            store.getEditor().clear().apply();
            // What the file kept goes from memory too: the next launch in this process reads no session.
            SessionStore.clearSession();
        }
        // Finishing comes last, after every preference and analytics step has run on this
        // activity.
        activity.finish();
    }

    /**
     * Shows a non-cancelable OK dialog. With z true it shows the internet-failure message with no
     * title; with z false it shows the try-again title and the server-error message.
     */
    public final void showInternetErrorDialog(BaseActivity activity, boolean z) {
        activity.getString(R.string.no_internet_connection);
        String message = activity.getString(R.string.internet_fail);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        if (!z) {
            String title = activity.getString(R.string.common_try_again);
            message = activity.getString(R.string.server_error_msg);
            builder.setTitle(title);
        }
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.common_ok, new AwarenessViewModel(this, 10));
        builder.show().getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /** A message under its title, with an OK button. */
    /** The confirm dialog under the name the recognition callbacks use. */
    public final void showAlert(Activity activity, String title, String message, String positive, String negative, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative, DialogInterface.OnDismissListener onDismiss) {
        // Passes every argument through unchanged, so the empty-text, default-listener and
        // colouring rules of showConfirmDialog apply.
        showConfirmDialog(activity, title, message, positive, negative, onPositive, onNegative, onDismiss);
    }

    /**
     * Shows both resource ids through showMessageDialog.
     */
    public final void showAlert(Context context, int title, int message) {
        showMessageDialog(context, title, message);
    }

    /**
     * Shows a cancelable OK dialog from string resource ids.
     */
    public final void showMessageDialog(Context context, int i, int i2) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setCancelable(true);
            // Android never assigns resource id 0, so a title id of 0 means no title. The message
            // id is always resolved.
            if (i != 0) {
                builder.setTitle(context.getString(i));
            }
            builder.setMessage(context.getString(i2));
            builder.setPositiveButton(R.string.common_ok, new AwarenessViewModel(this, 14));
            builder.show().getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
        } catch (Exception e) {
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Replaces the carousal rows by passing the database, a CarousalReplaceBlock over the list
     * (variant 1) and the continuation to okio.v.q0, and returns that call's result.
     */
    @Override
    public final Object insertAndDeleteHomeCarousalData(List list, Continuation continuation) {
        return okio.v.q0((RoomDatabase) this.holder, new CarousalReplaceBlock(this, list, 1), continuation);
    }

    /**
     * Sets up the DAO form. holder is the database, extra the insertion adapter, cache the update
     * adapter and delegate the shared delete statement. Each adapter receives this instance and a
     * variant number.
     */
    public AppDialogs(RoomDatabase appDatabase) {
        this.holder = appDatabase;
        this.extra = new AwarenessInsertAdapter(this, appDatabase, 8);
        this.cache = new CarousalUpdateAdapter(this, appDatabase, 1);
        this.delegate = new DeleteStatementSource(this, appDatabase, 5);
    }

    /**
     * Resizes the RelativeLayout in cache when the soft keyboard toggles, using the Context,
     * params and layout from the DialogHelper constructor.
     */
    @Override
    public final void onToggleSoftKeyboard(boolean z) {
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) this.extra;
        // Only a shown keyboard on a landscape tablet shrinks the layout to dipToPx(60). A phone
        // with the keyboard shown, or any device with it hidden, gets dipToPx(200).
        if (z && AppUtils.isTabletLandscape((Context) this.holder)) {
            layoutParams.height = AppUtils.dipToPx(60.0f);
            ((RelativeLayout) this.cache).setLayoutParams(layoutParams);
            return;
        }
        layoutParams.height = AppUtils.dipToPx(200.0f);
        ((RelativeLayout) this.cache).setLayoutParams(layoutParams);
    }

    /**
     * Shows a cancelable message whose OK listener receives i, as MentionLimitListener variant 1.
     */
    public final void showDialogWithCallback(Context context, int i, String str) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setMessage(str);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.common_ok), new MentionLimitListener(this, i, 1));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
    }

    /**
     * Uses the platform AlertDialog rather than the appcompat one. OK is the negative button, so
     * colouring targets button -2.
     */
    public final void showOfflineUploadPhotoDialog(FragmentActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String string = activity.getString(R.string.profile_offline_uploadphoto);
        String string2 = activity.getString(R.string.profile_offline_uploadphoto_message);
        builder.setTitle(string).setNegativeButton(activity.getString(R.string.common_ok), new AwarenessViewModel(this, 3)).setMessage(string2).setCancelable(true);
        AlertDialog create = builder.create();
        create.show();
        create.getButton(-2).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /**
     * Shows the private-site notice. z2 swaps the feed message for the recognition message, and OK
     * sits on the negative button.
     */
    public final void showPrivateSiteDialog(Activity activity, boolean z, boolean z2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String string = activity.getString(R.string.feed_composed_alert_private_site_message);
        String str = z2 ? activity.getString(R.string.recognition_composed_alert_private_site_message) : string;
        builder.setTitle(activity.getString(R.string.feed_composed_alert_private_site_title)).setNegativeButton(activity.getString(R.string.common_ok), new AwarenessViewModel(this, 2)).setMessage(str).setCancelable(true);
        AlertDialog create = builder.create();
        create.show();
        create.getButton(-2).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /**
     * Shows a bottom action sheet for one contact value str2. The type in str chooses the labels,
     * the primary action and which extra rows stay.
     */
    public final void showContactActionsDialog(FragmentActivity activity, String str, String str2, String str3) {
        ActionSheetDialog sheetDialog = new ActionSheetDialog(activity);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.profile_call_skype_zoom_actions_layout, null);
        TextView textView = (TextView) inflate.findViewById(R.id.type);
        TextView textView2 = (TextView) inflate.findViewById(R.id.value);
        TextView textView3 = (TextView) inflate.findViewById(R.id.clickAction);
        textView3.setTextColor(activity.getColor(R.color.bluecolor));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.sendActionLayout);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.addtoContactLayout);
        TextView textView4 = (TextView) inflate.findViewById(R.id.addToContactAction);
        textView4.setTextColor(activity.getColor(R.color.bluecolor));
        TextView textView5 = (TextView) inflate.findViewById(R.id.sendAction);
        textView5.setTextColor(activity.getColor(R.color.bluecolor));
        TextView textView6 = (TextView) inflate.findViewById(R.id.copyAction);
        textView6.setTextColor(activity.getColor(R.color.bluecolor));
        TextView textView7 = (TextView) inflate.findViewById(R.id.cancelAction);
        sheetDialog.setContentView(inflate);
        // Copy and cancel are wired before the switch, so they work for every type, including an
        // unknown one.
        textView6.setOnClickListener(new DialogClickListener(this, activity, str2, 0));
        textView7.setOnClickListener(new DismissClickListener(sheetDialog, 13));
        int action;
        // A switch on a String throws NullPointerException when str is null. Matching is exact and
        // case-sensitive, so "mobile" falls to the default.
        switch (str) {
            case "Mobile":
                action = 0;
                break;
            case "Landline":
                action = 1;
                break;
            case "social":
                action = 2;
                break;
            case "Email":
                action = 3;
                break;
            // With action -1 the type label, primary label and primary listener stay as the layout
            // defines them. The send and add-to-contact rows stay visible but unwired.
            default:
                action = -1;
                break;
        }
        if (action == 0) {
            textView.setText(activity.getString(R.string.profile_mobile));
            textView2.setText(str2);
            textView3.setOnClickListener(new DialogClickListener(this, str2, activity, 1));
            textView3.setText(activity.getString(R.string.profile_call_mobile));
            textView4.setOnClickListener(new DialogClickListener(this, str2, activity, 2));
            textView5.setOnClickListener(new DialogClickListener(this, activity, str2, 3));
        } else if (action == 1) {
            textView.setText(activity.getString(R.string.profile_phone));
            textView2.setText(str2);
            textView3.setOnClickListener(new DialogClickListener(this, str2, activity, 4));
            textView3.setText(activity.getString(R.string.profile_call_phone));
            textView4.setOnClickListener(new DialogClickListener(this, str2, activity, 5));
            textView5.setOnClickListener(new DialogClickListener(this, activity, str2, 6));
        } else if (action == 2) {
            textView.setText(str3);
            textView2.setText(str2);
            linearLayout.setVisibility(8);
            textView3.setOnClickListener(new androidx.appcompat.app.p0(this, str3, str2, activity));
            linearLayout2.setVisibility(8);
            textView3.setText(activity.getString(R.string.profile_open));
        } else if (action == 3) {
            textView.setText(activity.getString(R.string.profile_email));
            textView2.setText(str2);
            linearLayout.setVisibility(8);
            textView3.setOnClickListener(new DialogClickListener(this, str2, activity, 7));
            linearLayout2.setVisibility(8);
            textView3.setText(activity.getString(R.string.profile_email));
        }
        sheetDialog.show();
    }

    /**
     * Shows an OK dialog for a failed connection. Only the exact message
     * "ERROR_SERVICE_NOT_AVAILABLE" switches to the connection-failed title and text.
     */
    public final void showConnectionErrorDialog(Context context, Throwable th) {
        String string = context.getString(R.string.internet_fail);
        String message = th.getMessage();
        String str = "";
        // The literal is the receiver of equals, so a Throwable with a null message falls through
        // to the default texts without throwing.
        if ("ERROR_SERVICE_NOT_AVAILABLE".equals(message)) {
            str = context.getString(R.string.connection_failed);
            string = context.getString(R.string.connection_failed_unable_to_connect);
        }
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.setTitle(str);
        // The title stays the empty string in the default case, while the message is set only when
        // non-empty.
        if (!string.isEmpty()) {
            dialog.setMessage(string);
        }
        // Touches outside do not close the dialog, but the back key still can, because cancelable
        // is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(-1, context.getString(R.string.common_ok), new DismissDialogListener(dialog, 2));
        dialog.show();
        dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
    }

    /**
     * Shows a full-screen indeterminate progress overlay and keeps it in extra, which only an
     * instance with null or Dialog in extra can take.
     */
    public final void showProgressDialog(Activity activity) {
        // Each call dismisses the stored dialog before replacing it, so only one is ever shown.
        dismissProgressDialog();
        // The Theme_Black window is given a semi-transparent background below, so the content
        // behind stays faintly visible.
        this.extra = new Dialog(activity, android.R.style.Theme_Black);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.remove_border, null);
        ((Dialog) this.extra).requestWindowFeature(1);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar1);
        ColorStateList valueOf = ColorStateList.valueOf(com.google.gson.internal.e_2.g());
        progressBar.setProgressTintList(valueOf);
        progressBar.setBackgroundTintList(valueOf);
        progressBar.setIndeterminateTintList(valueOf);
        ((Dialog) this.extra).getWindow().setBackgroundDrawableResource(R.color.semi_transparent);
        ((Dialog) this.extra).setContentView(inflate);
        ((Dialog) this.extra).show();
    }

    /**
     * Applies the update adapter in cache to one entity inside a transaction. If handle throws,
     * setTransactionSuccessful is skipped and the change rolls back.
     */
    @Override
    public final void updateCarousalEntity(HomeCarousalEntity entity) {
        ((RoomDatabase) this.holder).assertNotMainThread();
        ((RoomDatabase) this.holder).beginTransaction();
        try {
            // handle() binds the entity and returns the statement even if the update throws.
            ((EntityDeletionOrUpdateAdapter) this.cache).handle(entity);
            ((RoomDatabase) this.holder).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.holder).endTransaction();
        }
    }

    /**
     * Shows a non-cancelable OK dialog with the given text, or a generic try-later message when
     * str is null or empty. Failures are logged, not thrown.
     */
    public final void showErrorDialog(Activity activity, String str) {
        try {
            if (str == null || str.isEmpty()) {
                str = activity.getString(R.string.error_something_went_wrong_try_later);
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(str);
            builder.setPositiveButton(R.string.common_ok, new AwarenessViewModel(this, 11));
            builder.show().getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
        } catch (Exception e) {
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * On z true, shows the generic error; otherwise shows a custom dialog announcing the shared
     * campaign, titled from resource i.
     */
    public final void showSocialCampaignSharedDialog(int i, Context context, boolean z) {
        if (z) {
            // Passing "" triggers the generic message in showErrorDialog. The cast requires
            // context to be an Activity.
            showErrorDialog((Activity) context, "");
        } else {
            Dialog dialog = new Dialog(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.social_campaign_shared_dialog, null);
            ColorUtils.getTintedDrawable(R.drawable.close_all, context);
            ((TextView) inflate.findViewById(R.id.message_title)).setText(context.getString(i));
            ImageView imageView = (ImageView) inflate.findViewById(R.id.successImage);
            if (!z) {
                Drawable drawable = ListUtils.getDrawable(context, R.drawable.big_check);
                // SRC_ATOP keeps the check image's alpha and replaces its colour with the e_2.g()
                // colour.
                drawable.setColorFilter(com.google.gson.internal.e_2.g(), PorterDuff.Mode.SRC_ATOP);
                imageView.setBackground(drawable);
            }
            ((ImageView) inflate.findViewById(R.id.close_shared_dialog)).setOnClickListener(new CloseDialogListener(2, this, dialog));
            // The no-title feature is requested before setContentView, which Android requires.
            dialog.requestWindowFeature(1);
            dialog.setContentView(inflate);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Returns the persisted Bundle, reading and parsing preferences only while cache is null. It
     * accepts the JSON written by saveBundleToPreferences.
     */
    public final Bundle loadBundleFromPreferences() {
        // After one successful load or save, cache is set and every later call returns that same
        // object.
        if (((Bundle) this.cache) == null) {
            String string = ((r3_2) this.delegate).e().getString((String) this.holder, null);
            if (string != null) {
                try {
                    Bundle bundle = new Bundle();
                    // Each entry needs "n", "t" and "v". A missing key throws JSONException inside
                    // the per-entry try, so only that entry is lost.
                    JSONArray jSONArray = new JSONArray(string);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        try {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String name = jSONObject.getString("n");
                            String type = jSONObject.getString("t");
                            // "s" is stored as text, while "d" and "l" are parsed from their text.
                            // For example {"n":"a","t":"l","v":"5"} becomes putLong("a", 5).
                            // Unknown tags are reported and skipped.
                            switch (type) {
                                case "s":
                                    bundle.putString(name, jSONObject.getString("v"));
                                    break;
                                case "d":
                                    bundle.putDouble(name, Double.parseDouble(jSONObject.getString("v")));
                                    break;
                                case "l":
                                    bundle.putLong(name, Long.parseLong(jSONObject.getString("v")));
                                    break;
                                default:
                                    i3_2 monitor = ((r3_2) this.delegate).a.i;
                                    d4.f(monitor);
                                    monitor.f.c(type, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (JSONException | NumberFormatException e) {
                            // A single bad entry is skipped; the remaining values are still read.
                            i3_2 monitor = ((r3_2) this.delegate).a.i;
                            d4.f(monitor);
                            monitor.f.b("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    // Set only after the whole array is walked. If the stored text is not a JSON
                    // array, the outer catch leaves cache null.
                    this.cache = bundle;
                } catch (JSONException e) {
                    i3_2 monitor = ((r3_2) this.delegate).a.i;
                    d4.f(monitor);
                    monitor.f.b("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // With nothing stored, or nothing parsable, cache becomes the default Bundle in extra.
            // That single object is then returned on every call.
            if (((Bundle) this.cache) == null) {
                this.cache = (Bundle) this.extra;
            }
        }
        return (Bundle) this.cache;
    }

    // Depth-first topological sort; the second set tracks nodes on the current path.
    public final void visitDependency(Object obj, ArrayList arrayList, HashSet hashSet) {
        // A node already in the result is skipped. ArrayList.contains scans linearly, so the check
        // costs the result size each time.
        if (!arrayList.contains(obj)) {
            if (!hashSet.contains(obj)) {
                hashSet.add(obj);
                ArrayList list = (ArrayList) ((SimpleArrayMap) this.extra).get(obj);
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        visitDependency(list.get(i), arrayList, hashSet);
                    }
                }
                hashSet.remove(obj);
                arrayList.add(obj);
                return;
            }
            // Reaching a node that is still on the current path means a cycle. For A→B→A, the
            // second visit to A throws.
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
    }

    /**
     * Leaves all four Object fields null. This is the form getInstance creates.
     */
    public AppDialogs() {
    }

    /**
     * Sets up the preferences form. delegate is the preferences source, holder the key
     * "default_event_parameters", and extra an empty default Bundle.
     */
    public AppDialogs(r3_2 source) {
        this.delegate = source;
        ListUtils.checkNotEmpty("default_event_parameters");
        this.holder = "default_event_parameters";
        this.extra = new Bundle();
    }

    public AppDialogs(Utils utils) {
    }

    /**
     * Chooses how construct will allocate objects, trying three reflective routes in order and
     * using the first that can be reached. The owner goes to delegate, the Class to extra and the
     * Type to cache.
     */
    public AppDialogs(com.google.firebase.database.core.view.e_2 owner, Class cls, Type type) {
        Object obj;
        this.delegate = owner;
        this.extra = cls;
        this.cache = type;
        try {
            // First route: read the static theUnsafe field, hence get(null), and keep its
            // allocateInstance(Class) method.
            Class cls2 = Class.forName("sun.misc.Unsafe");
            Field declaredField = cls2.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            Object obj2 = declaredField.get(null);
            obj = new com.google.gson.internal.n_2(cls2.getMethod("allocateInstance", new Class[]{Class.class}), obj2);
        } catch (Exception e) {
            // Second route: the private ObjectStreamClass methods, getConstructorId for Object and
            // newInstance(Class, int), made accessible first.
            try {
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
                declaredMethod.setAccessible(true);
                int intValue = ((Integer) declaredMethod.invoke(null, new Object[]{Object.class})).intValue();
                Method declaredMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Integer.TYPE});
                declaredMethod2.setAccessible(true);
                obj = new com.google.gson.internal.o_2(declaredMethod2, intValue);
            } catch (Exception e2) {
                // Third route: the private ObjectInputStream.newInstance(Class, Class).
                try {
                    Method declaredMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Class.class});
                    declaredMethod3.setAccessible(true);
                    obj = new com.google.gson.internal.p_2(declaredMethod3);
                } catch (Exception e3) {
                    // Used only when all three lookups throw.
                    obj = new com.google.gson.internal.q_2();
                }
            }
        }
        this.holder = obj;
    }

    /**
     * Captures an exception chain as plain data. holder is the localized message, extra the class
     * name, cache the trimmed stack trace and delegate the cause.
     */
    public AppDialogs(Throwable th, StackTraceTrimmingStrategy stackTraceTrimmingStrategy) {
        this.holder = th.getLocalizedMessage();
        this.extra = th.getClass().getName();
        this.cache = stackTraceTrimmingStrategy.getTrimmedStackTrace(th.getStackTrace());
        Throwable cause = th.getCause();
        // Recurses once per cause, so a RuntimeException caused by an IOException yields two
        // levels, and the inner one's delegate is null.
        this.delegate = cause != null ? new AppDialogs(cause, stackTraceTrimmingStrategy) : null;
    }

    /**
     * Sets up the handshake form for buildHandshakeRequest. holder is the URI, cache a fresh key,
     * extra no protocol, and delegate the extra headers, which may be null.
     */
    public AppDialogs(URI uri, HashMap hashMap) {
        byte[] bArr = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Fills 16 bytes from Math.random, each from an int in 0 to 254 narrowed to a byte.
            bArr[i] = (byte) ((int) ((Math.random() * 255.0d) + 0.0d));
        }
        // Flag 2 is Base64.NO_WRAP, so no line break is added. Sixteen bytes encode to 24
        // characters ending in "==".
        this.cache = Base64.encodeToString(bArr, 2);
        this.holder = uri;
        this.extra = null;
        this.delegate = hashMap;
    }

    /**
     * Sets up the keyboard-listener form used by onToggleSoftKeyboard.
     */
    public AppDialogs(DialogHelper dialogHelper, Context context, ViewGroup.LayoutParams layoutParams, RelativeLayout relativeLayout) {
        this.delegate = dialogHelper;
        this.holder = context;
        this.extra = layoutParams;
        this.cache = relativeLayout;
    }

    /**
     * Chooses field contents by i. With 2, four maps and sparse arrays; with 3, an empty list in
     * extra and "" in delegate; with 6, all fields left null. Any other value gives the
     * dependency-graph form used by visitDependency.
     */
    public AppDialogs(int i) {
        if (i != 2) {
            if (i != 3) {
                if (i != 6) {
                    // The pool keeps at most 10 released instances. Alongside it go the
                    // node-to-dependencies map, a result list and a working set.
                    this.holder = new androidx.core.util.Pools.SimplePool(10);
                    this.extra = new SimpleArrayMap();
                    this.cache = new ArrayList();
                    this.delegate = new HashSet();
                    return;
                }
                return;
            }
            // Explicitly nulls holder and cache, which a new instance already has null.
            this.holder = null;
            this.extra = new ArrayList();
            this.cache = null;
            this.delegate = "";
            return;
        }
        // Only i equal to 2 reaches this point, because 3 and 6 returned earlier and other values
        // returned in the innermost branch.
        this.holder = new ArrayMap();
        this.extra = new SparseArray();
        this.cache = new LongSparseArray();
        this.delegate = new ArrayMap();
    }
}
