/*
 * Static helpers shared by the app's screens: tinting shared drawables, padding scroll containers
 * on wide tablets, opening links and videos through intents, building file, image and HTML page
 * addresses from the org instance URL, reformatting server date strings, building an encrypted
 * session key, and formatting file sizes. The methods read app-wide state rather than taking it as
 * arguments: AppPreferences and the "NextPageTokenPopular" shared preferences for settings,
 * BaseApplication.instance for resources and system services, and the static feedWidth and
 * baseWidth fields for the wide-screen checks. Many later members forward to another helper here
 * or to app.devicetoken.MyUtility.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.awards.PicassoFallbackCallback;
import app.bootstrap.AppBootstrap;
import app.bootstrap.AppRouter;
import campaignmodels.Campaign;
import app.config2.AppPreferences;
import app.content.ContentItem;
import app.context.BaseApplication;
import database.DatabaseManager;
import app.drawables.ListUtils;
import features.AppFeatureFlags;
import app.holder2.FileStore;
import links.ExternalLink;
import app.logging.PrimarySource;
import app.api.ContentActions;
import app.callbacks2.CallbackHandler;
import app.reporting.Logger;
import session.SessionStore;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;
import theme.ThemeColors;

import analytics2.AnalyticsLogger;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.database.core.tables.ReviewRating;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.zeus.utils.LiveDataBus;
import com.oblalin.aurora.sfcore.views.AdvancedWebView;
import com.oblalin.aurora.sfcore.views.SimpplrImageView;

import feed.event.FavouriteEvent;
import feed.event.SiteUpdate;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class AppUtils {

    /** An error line under tag (logcat only). */
    public static void logErrorMessage(String tag, String message) {
        // A null message is written as an empty line, so Log.e always receives a non-null string.
        android.util.Log.e(tag, message == null ? "" : message);
    }
    /**
     * Created eagerly when the class loads, so getInstance builds a new one only if this public,
     * non-final field has been set to null.
     */
    public static AppUtils instance = new AppUtils();
    public final ArrayList items = new ArrayList<>();
    /** The content type of an awareness content. */
    public static final String CONTENT_AWARENESS = "awareness";
    /** A notice the user has opened (AwarenessCheckEntity.isNotificationOpened). */
    public static final int NOTIFICATION_STATUS_OPEN = 1;
    /**
     * Nine drawable ids; an index into this array is the only key to an icon, so reordering the
     * entries changes which icon every index yields.
     */
    public static final Integer[] iconIds = {R.drawable.favourites_detail,
            R.drawable.events, R.drawable.ic_question, R.drawable.must_read, R.drawable.onboarding,
            R.drawable.socialcampaign_big, R.drawable.ic_survey_icon,
            R.drawable.ic_recognition, R.drawable.launch_pad_icon};

    public static boolean forceFlag = false;
    public static boolean securityEnabled = true;
    /** Debug diagnostics (extra logging) are off in the app as shipped. */
    public static boolean isDebugMode = false;
    /** Whether extra debug logging is on; off in this build. */
    public static boolean isDebug = false;
    /**
     * Pixel width compared with the display width for views tagged "feed_recyclerview" and by
     * isWideScreenSecondary; as a static int it starts at 0, so on a tablet every such comparison
     * is true until a value is assigned.
     */
    public static int feedWidth;
    /**
     * Pixel width used by every other wide-screen check here; like feedWidth it starts at 0 until
     * assigned, which makes those checks pass on any tablet.
     */
    public static int baseWidth;
    public static boolean enabledFlag = true;
    /** The last device-credential check failed or was cancelled (app type 1). */
    public static boolean authenticationFailed;
    public static boolean flagC;
    public static boolean flagD;
    public static boolean loggingEnabled;
    // App life-cycle state: set when the app goes to the background, cleared as the session comes back.
    public static boolean appBackgrounded;
    public static boolean sessionResumed;
    public static boolean sessionRefreshed;

    /** Now, as the date comparisons read it. */
    public static java.util.Date getCurrentDate() {
        return new java.util.Date();
    }

    /**
     * Double-checked locking on the class object: the outer null test skips the lock on the usual
     * path, and the inner test stops two threads that both saw null from each creating an
     * instance.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Adds padding to a recycler view on a tablet whose display is wider than the width chosen for
     * the view; the album photos-and-videos list, recognised by its tag, is left untouched.
     */
    public static void applyRecyclerPadding(final Context context, RecyclerView recyclerView) {
        String[] arr = new String[]{"Album_Detail_PhotosnVideos_Fragment"};
        boolean flag = false;
        // The tag is cast to String: a null tag fails isNonEmpty and skips the comparison, while a
        // tag of another type throws ClassCastException here.
        if (isNonEmpty((String) recyclerView.getTag())) {
            if (((String) recyclerView.getTag()).equalsIgnoreCase(arr[0])) {
                flag = true;
            }
        }
        if (!flag) {
            // context must be an Activity, because the cast is needed to reach its window manager;
            // the metrics give the display width in pixels.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int scrollWidth;
            // The feed list is measured against feedWidth and any other list against baseWidth.
            if (isNonEmpty((String) recyclerView.getTag()) && recyclerView.getTag().equals("feed_recyclerview"))
                scrollWidth = feedWidth;
            else
                scrollWidth = baseWidth;
            // setClipToPadding(false) lets items scroll through the padded area instead of being
            // cut off at it. At 320 dpi, dpToPixels gives 2 px for 1 dp and 40 px for 20 dp, so
            // the list gets 40 px on top and 2 px on the other sides.
            if (AppUtils.isTablet() && scrollWidth < displayMetrics.widthPixels) {
                recyclerView.setClipToPadding(false);
                int padding = dpToPixels(1);
                recyclerView.setPadding(padding, dpToPixels(20), padding, padding);
            }
        }
    }

    /**
     * Same width rule as applyRecyclerPadding but with no tag exemption; when wide it sets 20 dp
     * on top and 0 on the sides and bottom, replacing any padding the view already had.
     */
    public static void applyNestedScrollPadding(final Context context, NestedScrollView nestedScrollView) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int scrollWidth;
        if (isNonEmpty((String) nestedScrollView.getTag()) && nestedScrollView.getTag().equals("feed_recyclerview"))
            scrollWidth = feedWidth;
        else
            scrollWidth = baseWidth;
        if (AppUtils.isTablet() && scrollWidth < displayMetrics.widthPixels) {
            nestedScrollView.setClipToPadding(false);
            nestedScrollView.setPadding(0, dpToPixels(20), 0, 0);
        }
    }

    /**
     * The ScrollView form of applyNestedScrollPadding, with the same tag test, width rule and 20
     * dp top padding.
     */
    public static void applyScrollPadding(final Context context, ScrollView scrollView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int scrollWidth;
        if (isNonEmpty((String) scrollView.getTag()) && scrollView.getTag().equals("feed_recyclerview"))
            scrollWidth = feedWidth;
        else
            scrollWidth = baseWidth;
        if (AppUtils.isTablet() && scrollWidth < displayMetrics.widthPixels) {
            scrollView.setClipToPadding(false);
            scrollView.setPadding(0, dpToPixels(20), 0, 0);
        }
    }

    /**
     * Loads the down arrow and tints it with the brand colour from AppPreferences; SRC_ATOP keeps
     * the icon's shape (its alpha) and replaces its colours with the tint.
     */
    public static Drawable getArrowDrawable(Context context) {
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.arrowdownbrand);
        // BlendModeColorFilter exists only from API 29 (Q); older devices take the PorterDuff form
        // of setColorFilter with the same SRC_ATOP mode. The same split repeats in the tint
        // helpers below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            icon.setColorFilter(new BlendModeColorFilter(AppPreferences.getBrandColor(), BlendMode.SRC_ATOP));
        } else {
            icon.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
        }
        return icon;
    }
    /**
     * The same arrow as getArrowDrawable but tinted plain white, for use on a coloured background.
     */
    public static Drawable getDropdownArrow(Context context) {
        Drawable down = ContextCompat.getDrawable(context, R.drawable.arrowdownbrand);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            down.setColorFilter(new BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP));
        } else {
            down.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return down;
    }
    /**
     * Nothing is returned: the black tint and the reduced alpha stay on the object
     * ListUtils.getDrawable hands back. A null context or a null drawable makes the call do
     * nothing.
     */
    public static void tintBlackDrawable(int drawableId, Context context) {
        if (context != null) {
            Drawable drawable = ListUtils.getDrawable(context, drawableId);
            if (drawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.black), BlendMode.SRC_ATOP));
                } else {
                    drawable.setColorFilter(context.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                }
                // Multiplying before dividing keeps the integer maths exact: 255 * 60 = 15300, and
                // 15300 / 100 = 153, about 60% opaque. Dividing 60 / 100 first would give 0 and
                // make the icon invisible.
                int transparencyPercentage = 60;
                int alpha = (255 * transparencyPercentage) / 100;
                drawable.setAlpha(alpha);
            }

        }
    }

    /**
     * Like tintBlackDrawable but with the black_90 colour and without changing the alpha; a null
     * context or drawable is ignored.
     */
    public static void tintBlack90Drawable(int drawableId, Context context) {
        if (context != null) {
            Drawable drawable = ListUtils.getDrawable(context, drawableId);
            if (drawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.black_90), BlendMode.SRC_ATOP));
                } else {
                    drawable.setColorFilter(context.getColor(R.color.black_90), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /** Tints a dialog's icon, such as its close button, in the dark text colour. */
    public static void tintMyDrawable(int drawableId, Context context) {
        tintBlack90Drawable(drawableId, context);
    }

    /**
     * Tints the liked icon with the brand colour, so the filled state of a like button follows the
     * company's branding; a null context or drawable is ignored.
     */
    public static void tintLikedIcon(Context context) {
        if (context != null) {
            Drawable drawable = ListUtils.getDrawable(context, R.drawable.content_liked);
            if (drawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.setColorFilter(new BlendModeColorFilter(AppPreferences.getBrandColor(), BlendMode.SRC_ATOP));
                } else {
                    drawable.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Unlike the helpers above, there is no null check, so context and the close_all drawable must
     * both exist or the call throws.
     */
    public static void tintCloseIcon(Context context) {
        Drawable drawable = ListUtils.getDrawable(context, R.drawable.close_all);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.stickwhite_90),
                    BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(context.getColor(R.color.stickwhite_90), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Only when g_2.g is true: the drawable becomes the view's background, and the stickwhite
     * filter is set on the ImageView itself, so it tints the view's image, not the background.
     */
    public static void setTintedImageBackground(Context context, ImageView imageView, int drawableId) {
        if (com.google.firebase.crashlytics.internal.common.g_2.g) {
            Drawable back = ListUtils.getDrawable(context, drawableId);
            if (back != null) {
                imageView.setBackground(back);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageView.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.stickwhite),
                            BlendMode.SRC_ATOP));
                } else {
                    imageView.setColorFilter(context.getColor(R.color.stickwhite),
                            PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Always runs: tints the drawable grey 2 and sets it as the view's background; a drawable id
     * that resolves to null throws at setColorFilter.
     */
    public static void setBackgroundTinted(Context context, ImageView imageView, int drawableId) {
        Drawable back = ListUtils.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            back.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2),
                    BlendMode.SRC_ATOP));
        } else {
            back.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
        imageView.setBackground(back);
    }

    /**
     * Only when g_2.g is true; unlike setTintedImageBackground, the stickwhite tint goes on the
     * background drawable itself rather than on the view's image.
     */
    public static void setTintedBackground(Context context, SimpplrImageView imageView, int drawableId) {
        if (com.google.firebase.crashlytics.internal.common.g_2.g) {
            Drawable back = ListUtils.getDrawable(context, drawableId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                back.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.stickwhite),
                        BlendMode.SRC_ATOP));
            } else {
                back.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP);
            }
            imageView.setBackground(back);
        }
    }

    /**
     * A null or empty url, or a null context, makes the call do nothing; otherwise the system
     * picks an app for ACTION_VIEW on the parsed Uri.
     */
    public static void openUrlIfNotNull(Context context, String url) {
        if ((url != null) && !url.isEmpty()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            if (context != null)
                context.startActivity(i);
        }
    }

    /**
     * Nothing is posted until the user's time-zone name is stored. The channel under key 0 is
     * created on first use and put back in the registry, so later calls reuse the same channel;
     * the count is handed to its j method as decimal text, for example "7".
     */
    public static void postBadgeCount(int count) {
        if (isNonEmpty(AppPreferences.getUserTimezoneName())) {
            String countText = "" + count;
            SparseArray<LiveDataBus.Channel> channels = LiveDataBus.Registry.channels;
            LiveDataBus.Channel liveData = channels.get(0);
            if (liveData == null) {
                liveData = new LiveDataBus.Channel();
                channels.put(0, liveData);
            }
            liveData.j(countText);
        }
    }

    /**
     * Shows a non-cancellable notice that the file type is not supported; any exception while
     * building or showing it, such as a context that cannot host a dialog, is logged and the call
     * returns.
     */
    public static void showErrorDialog(Context context) {
        try {
            AlertDialog.Builder fileDownloadDialog = new AlertDialog.Builder(context);
            fileDownloadDialog.setCancelable(false);

            // getButton returns the button only after show() has created the dialog's views, which
            // is why the colour is set on the result of show(); the OK button's listener is
            // DialogDismissListener(2).
            fileDownloadDialog.setTitle(context.getResources().getString(R.string.file_unsupported)).setMessage(context.getResources().getString(R.string.file_unsupported_description))
                    .setPositiveButton((context.getResources().getString(R.string.common_ok)) + "", new DialogDismissListener(2))
                    .show().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bluecolor));
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    // Shows the data-loss policy note; a null message keeps the default text
    public static DlpMessageDialog getDlpMessageDialog(FragmentManager fragmentManager, String message) {
        DlpMessageDialog dialog = DlpMessageDialog.newInstance(message);
        dialog.show(fragmentManager, "DlpMessageDialog");
        return dialog;
    }

    /**
     * Fills the alert banner: the count text, a background colour chosen from session, database or
     * defaults, and the text colour, which is also applied to the alert icon.
     */
    public static void updateAlertBadge(TextView tv) {
        String message;
        int count = AppPreferences.getInstance().getAlertCount();
        // Exactly one alert uses the singular string; zero or more than one uses the plural one
        // with the count filled in.
        if (count == 1) {
            message = tv.getContext().getString(R.string.alert_count_single);
        } else {
            message = tv.getContext().getString(R.string.alert_count_multiple, AppPreferences.getInstance().getAlertCount() + "");
        }

        tv.setVisibility(View.VISIBLE);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(message);

        AppPreferences.getInstance();
        String bgColorHex = null;
        // Priority of the background colour: the session's value when it is longer than two
        // characters, then, for a signed-in user, the stored "alertBackgroundColor", and otherwise
        // the dark default.
        if (isNonEmpty(SessionStore.alertBackgroundColor)) {
            if (isNonEmpty(SessionStore.alertBackgroundColor) && SessionStore.alertBackgroundColor.length() > 2) {
                // normalizeHexColor turns "1c1c1e" into "#1c1c1e"; a value that already has '#'
                // does not match its pattern and comes back as "#ffffff".
                bgColorHex = normalizeHexColor(SessionStore.alertBackgroundColor);
            }
        } else if (AppPreferences.isUserLoggedIn()) {
            // An empty stored value falls back to the same dark colour as the signed-out branch
            // before normalising.
            bgColorHex = DatabaseManager.getInstance().getString("alertBackgroundColor");
            if (bgColorHex.isEmpty()) {
                bgColorHex = "1c1c1e";
            }
            bgColorHex = normalizeHexColor(bgColorHex);
        } else {
            bgColorHex = "#1c1c1e";
        }
        if (bgColorHex != null && !bgColorHex.contains("#")) {
            bgColorHex = "#" + bgColorHex;
        }
        // When g_2.g is true the light grey "#f2f2f7" is used and the colour chosen above is
        // ignored.
        tv.setBackgroundColor(Color.parseColor(com.google.firebase.crashlytics.internal.common.g_2.g ? "#f2f2f7" : bgColorHex));

        int textColor = AppPreferences.getInstance().getAlertTextColorInt(tv.getContext());
        tv.setTextColor(textColor);

        // The alert icon goes at the start; the loop then tints every compound drawable present
        // with the text colour, SRC_IN replacing all colour inside the icon's shape.
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alert_white, 0, 0, 0);

        tv.setCompoundDrawablePadding(dpToPixels(10));

        Drawable drawables[] = tv.getCompoundDrawablesRelative();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                int color = AppPreferences.getInstance().getAlertTextColorInt(tv.getContext());
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Accepts exactly three or six hex digits with no '#', adding the '#'; null, "null", "#abc",
     * eight-digit values and anything else come back as "#ffffff". Example: "1C1C1E" gives
     * "#1C1C1E".
     */
    public static String normalizeHexColor(String hex) {
        if (isNonEmpty(hex)) {
            String hexPattern = "^([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
            Pattern pattern = Pattern.compile(hexPattern);
            Matcher matcher = pattern.matcher(hex);
            if (matcher.matches()) {
                if (!hex.contains("#")) {
                    hex = "#" + hex;
                }
                return hex;
            }
        }
        return "#ffffff";
    }

    /**
     * Uses the application's input method service and the token of the top-level window the field
     * belongs to; a null field is ignored.
     */
    public static void hideKeyboard(EditText edittext) {
        if (edittext != null) {
            InputMethodManager imm = (InputMethodManager) BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edittext.getApplicationWindowToken(), 0);
        }
    }


    /**
     * Shows drawable in mImageView: the drawable is rendered into an ARGB_8888 bitmap at its own
     * size, and only when that bitmap is over the byte limit is a shrunk copy shown in place of
     * the drawable.
     */
    public static void setScaledDrawable(Drawable drawable,
                                         ImageView mImageView) {
        Bitmap transformedBitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            int sizeInBytes = bitmapDrawable.getBitmap().getByteCount();
            // This first choice is always followed by a second setImage call further down, so the
            // later call decides what the view finally shows.
            if (bitmapDrawable.getBitmap() != null && sizeInBytes < 99614720) {
                mImageView.setImageBitmap(bitmapDrawable.getBitmap());
            } else {
                mImageView.setImageDrawable(drawable);
            }
        }
        Bitmap bitmap = null;
        // Drawables without an intrinsic size, such as a plain ColorDrawable that reports -1, are
        // drawn into a 1x1 bitmap so createBitmap never gets a zero or negative size.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap
                    .createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        transformedBitmap = bitmap;
        // ARGB_8888 uses 4 bytes per pixel, so 99614720 bytes is 24,903,680 pixels; a 6000 x 4200
        // render (25,200,000 pixels) is over it, while 4000 x 3000 is not.
        if (transformedBitmap.getByteCount() > 99614720) {
            // Shrink by (leading digit + 1) of the oversized dimension
            Bitmap scaledBitmap = null;
            // A width over 1000 divides both sides by the leading digit of the width plus one:
            // 6000 x 4200 has leading digit 6, so both are divided by 7, giving 857 x 600.
            if (transformedBitmap.getWidth() > 1000)
                scaledBitmap = Bitmap.createScaledBitmap(
                        transformedBitmap,
                        transformedBitmap.getWidth()
                                / (Integer.parseInt((transformedBitmap
                                .getWidth() + "").charAt(0) + "") + 1),
                        transformedBitmap.getHeight()
                                / (Integer.parseInt((transformedBitmap
                                .getWidth() + "").charAt(0) + "") + 1),
                        false);
            else
                scaledBitmap = transformedBitmap;
            // A second pass on the height uses its own leading digit: 1200 x 5000 first becomes
            // 600 x 2500 (divisor 2), then 2500 starts with 2, so both are divided by 3, giving
            // 200 x 833.
            if (scaledBitmap.getHeight() > 1000) {
                scaledBitmap = Bitmap
                        .createScaledBitmap(
                                scaledBitmap,
                                scaledBitmap.getWidth()
                                        / (Integer
                                        .parseInt((scaledBitmap
                                                .getHeight() + "").charAt(0)
                                                + "") + 1),
                                scaledBitmap.getHeight()
                                        / (Integer
                                        .parseInt((scaledBitmap
                                                .getHeight() + "").charAt(0)
                                                + "") + 1),
                                false);
            }
            mImageView.setImageBitmap(scaledBitmap);
        } else {
            // Below the limit the original drawable is shown and the rendered bitmap is dropped.
            mImageView.setImageDrawable(drawable);
        }
    }

    /**
     * The source name written into screen extras; SEARCH, FAVORITE, REPLY, any other tab and null
     * all give "".
     */
    public static String feedSourceName(NavigationTab source) {
        String sourceName = "";
        if (source == NavigationTab.HOME) {
            sourceName = "homeFeed";
        } else if (source == NavigationTab.SITE) {
            sourceName = "siteFeed";
        } else if (source == NavigationTab.CONTENT) {
            sourceName = "content";
        }
        return sourceName;
    }

    /**
     * The analytics name of the screen a feed action came from; a tab not listed, or null, gives
     * "".
     */
    public static String feedAnalyticsSource(NavigationTab source) {
        if (source == NavigationTab.HOME) {
            return "home_feed";
        }
        if (source == NavigationTab.SITE) {
            return "site_feed";
        }
        if (source == NavigationTab.SEARCH) {
            return "global_search";
        }
        if (source == NavigationTab.FAVORITE) {
            return "favorite_screen";
        }
        if (source == NavigationTab.CONTENT) {
            return "content_feed";
        }
        if (source == NavigationTab.REPLY) {
            return "reply_feed";
        }
        return "";
    }

    /**
     * A non-empty link goes to the system through ACTION_VIEW; an empty or null link shows an
     * "unsupported link" dialog instead.
     */
    public static void openLink(Context context, String link, boolean contentVisiblityForHome) {
        if ((link != null) && !link.isEmpty()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            context.startActivity(i);
            // The home screen's content views are shown again only when the caller asks for it and
            // the context really is the home activity.
            if (contentVisiblityForHome && context instanceof Home_BaseActivity) {
                ((Home_BaseActivity) context).showContentViews();
            }
        } else {
            // The dialog can be cancelled; as in showErrorDialog, the button colour is set on the
            // result of show() because the button exists only after that.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.links_unsupported)).setMessage(context.getResources().getString(R.string.MyUtility_unsupported_link_message)).setCancelable(true)
                    .setPositiveButton(context.getResources().getString(R.string.common_done), new DialogDismissListener(0)).show().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bluecolor));
        }
    }
    /**
     * True only when the parsed host contains "microsoftstream.com", which the first check is
     * already part of; a null url, a URI without a host or a malformed string gives false, the
     * last after printing the stack trace.
     */
    public static boolean isMicrosoftStreamUrl(String url) {
        boolean isMicrosoftStream = false;

        if (url != null) {
            try {
                URI uri = new URI(url);
                String host = uri.getHost();

                if (host != null) {
                    isMicrosoftStream = host.contains("web.microsoftstream.com") ||
                            host.contains("microsoftstream.com");
                }
            } catch (URISyntaxException e) {
                // Handle the exception if the URL is not well-formed
                e.printStackTrace();
            }
        }

        return isMicrosoftStream;
    }
    /**
     * Every case opens LinkVideosViewActivity with the same thumbnail and source extras; only the
     * "url" extra differs, chosen in this order: a YouTube playlist link, an HTML embed, a vbrick
     * provider, then the link's plain URL.
     */
    public static void openVideoLink(ExternalLink link, Context context, NavigationTab from) {
        // A missing or "null" thumbnail is sent as "" so the extra always holds a string.
        String imgUrl = isNonEmpty(link.getThumbnailUrl()) ? link.getThumbnailUrl() : "";
        // A YouTube link carrying a list= parameter is turned into an embed address for its video
        // id.
        if (isNonEmpty(link.getUrl()) && link.getUrl().contains("youtube.com") && hasListParam(link.getUrl())) {
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", imgUrl).putExtra("comingFrom", feedSourceName(from)).putExtra("url", AppUtils.toYoutubeEmbedUrl(link.getUrl())));
        } else if (isNonEmpty(link.getHtml())) {
            // For an embed snippet the player address is taken from the first src attribute of the
            // HTML.
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", imgUrl).putExtra("comingFrom", feedSourceName(from)).putExtra("url", extractSrcUrl(link.getHtml())));
        } else if (link.getProviderName().equalsIgnoreCase("vbrick")) {
            // getProviderName must not be null here, because equalsIgnoreCase is called on it.
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", imgUrl).putExtra("comingFrom", feedSourceName(from)).putExtra("url", link.getvBrickVideoUrl()));
        } else {
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", imgUrl).putExtra("comingFrom", feedSourceName(from)).putExtra("url", link.getUrl()));
        }
    }

    /**
     * Returns the first src attribute's value, assuming it is double-quoted: for <iframe src="A"
     * width="5"> the result is A. No src= or no closing quote gives "".
     */
    public static String extractSrcUrl(String html) {
        String src = "src=";
        int srcIndex = html.indexOf(src);
        if (srcIndex !=  -1) {
            // The extra 1 skips the opening quote that follows "src=".
            int startIndex = srcIndex + src.length() + 1;
            String remainingString = html.substring(startIndex);
            int endIndex = remainingString.indexOf("\"");
            if (endIndex != -1) {
                return remainingString.substring(0, endIndex);
            }
        }
        return "";
    }

    /**
     * A null or empty search text does nothing; otherwise the search screen opens with the text
     * and the "comingFromLink" flag set.
     */
    public static void openSearchDetail(Context context, String searchString) {

        if ((searchString != null) && !searchString.isEmpty()) {
            context.startActivity(new Intent(context, SearchDetailBase_Activity.class).putExtra("contentType", "SeachDetail").putExtra("comingFromLink", true).putExtra("searchString", searchString));
        }
    }

    public static boolean hasListParam(String url){
        return isNonEmpty(url) && url.contains("list=");
    }
    /**
     * Only a URL that has list= is changed, and only when it also has a v parameter:
     * watch?v=abc&list=PL1 becomes the embed form ending in /embed/abc, dropping the playlist. Any
     * parse error returns the URL unchanged.
     */
    public static String toYoutubeEmbedUrl(String url) {
        try {
            if (url.contains("list=")) {
                Uri uri = Uri.parse(url);
                String videoId = uri.getQueryParameter("v");
                if (isNonEmpty(videoId)) {
                    url = "https://www.youtube.com/embed/" + videoId;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return url;

    }
    /**
     * Adds 0.5 so that a later cast to int rounds to nearest: 10.3 dp at density 2.0 gives 21.1,
     * which the cast turns into 21.
     */
    public static float dpToPxScaled(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * Uses the system resources' density rather than the app's, and truncates: 10 dp at 2.625
     * gives 26.25, so 26.
     */
    public static int dpToPxSystem(int dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Truncates as well: 45 px at density 2.0 gives 22.5, so 22 dp.
     */
    public static int pxToDp(int px) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / scale);
    }

    /**
     * Opens url in the stream app when it is installed, otherwise sends the user to its store
     * page, first through the store app and then through the web.
     */
    public static void openInStreamApp(Context context, String url) {
        PackageInfo streamPackage = null;
        try {
            // The embed path is turned into the page path the app can open.
            if (url.contains("/embed/")) {
                url = url.replace("/embed/", "/");
            }

            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is missing, which is
            // what moves control to the store fallback below.
            streamPackage = pm.getPackageInfo("com.microsoft.stream", PackageManager.GET_META_DATA);

            if (streamPackage != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity, and
                // setPackage restricts the intent to that one app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(streamPackage.packageName);
                context.startActivity(intent);
            }

        } catch (PackageManager.NameNotFoundException stream) {

            // A device with no app for market: URIs throws ActivityNotFoundException, so the
            // store's web page is opened instead.
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.microsoft.stream"));
                context.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.stream"));
                context.startActivity(webIntent);
            }
        }
    }

    /**
     * Prefers the 720x480 thumbnail, then the full image of the landscape file; a landscape file
     * with neither gives "", and an item with no landscape file returns getImg as it is, possibly
     * null.
     */
    public static String getThumbnailUrl(ContentItem item) {
        if (item.getImgLandscapeFile() != null) {
            if (isNonEmpty(item.getImgLandscapeFile().getImgTHUMB720BY480URL())) {
                return item.getImgLandscapeFile().getImgTHUMB720BY480URL();
            } else if (isNonEmpty(item.getImgLandscapeFile().getImgFullURL())) {
                return item.getImgLandscapeFile().getImgFullURL();
            }
        } else {
            return item.getImg();
        }
        return "";
    }


    /**
     * An empty page whose only body is the company's mobile content script read from
     * AppPreferences; the viewport meta fits the page to the device width and turns off zooming.
     */
    public static String getHtmlTemplate() {
        return "<!DOCTYPE html>\n" + "<html>\n" + "<head>\n" + "  <meta charset=\"UTF-8\">\n" + "  <meta name=\"viewport\" content=\"width=device-width; user-scalable=0;\" />\n" + "  <title>My HTML</title>\n" + "</head>\n" + "<body>" + "  <script>" + AppPreferences.getInstance().getMobileContentJs() + "</script>\n" + "\n" + "</body>\n" + "</html>";
    }

    /**
     * Tells listeners that contentId was followed or unfollowed (unfollowed is the inverse of
     * follow) and then records the same action in analytics.
     */
    public static void publishContentEvent(String contentId, boolean follow) {
        SiteUpdate siteUpdate = new SiteUpdate();
        siteUpdate.unfollowed = !follow;
        siteUpdate.contentId = contentId;
        ((PublishSubject) AppFeatureFlags.getInstance().subject).onNext(siteUpdate);

        AnalyticsLogger.getInstance().logFollowPeople(contentId, follow);
    }

    /**
     * Only the end of okio.v.M(url) is compared, so an address with a query or fragment after the
     * extension is not counted as an image.
     */
    public static boolean isImageUrl(String url) {
        return url != null && (okio.v.M(url).endsWith("png") || okio.v.M(url).endsWith("jpg") || okio.v.M(url).endsWith("jpeg") || okio.v.M(url).endsWith("gif"));
    }

    /**
     * Matches type case-insensitively against the localised album, event and blog labels and
     * returns that label; any other value, or null, returns the page label.
     */
    public static String getContentListTypeLabel(Context context, String type) {
        if (type != null) {
            if (type.equalsIgnoreCase(context.getString(R.string.content_list_type_album))) {
                return context.getString(R.string.content_list_type_album);
            } else if (type.equalsIgnoreCase(context.getString(R.string.content_list_type_event))) {
                return context.getString(R.string.content_list_type_event);
            } else if (type.equalsIgnoreCase(context.getString(R.string.content_list_type_blog))) {
                return context.getString(R.string.content_list_type_blog);
            } else {
                return context.getString(R.string.content_list_type_page);
            }
        } else {
            return context.getString(R.string.content_list_type_page);
        }
    }

    public static String stripFileUrl(String url) {
        if (url.startsWith("file://") || url.contains("file://")) {
            return "";
        }
        return url;
    }

    /**
     * Returns the text after the first "&versionId=", including any later parameters:
     * "...&versionId=V1&x=2" gives "V1&x=2". No marker, a null url or nothing after the marker
     * gives null.
     */
    public static String extractVersionId(String url) {
        if (url != null && url.contains("&versionId=")) {
            String[] parts = url.split("&versionId=");
            if (parts.length > 1) {
                return parts[1];
            }
        }
        return null;
    }

    public static String ensureUrlScheme(String url) {
        int schemeIndex = url.indexOf("://");
        if (schemeIndex == -1) {
            url = "https://".concat(url);
        } else {
            // A '?' before "://" means the scheme separator is inside the query
            int queryIndex = url.indexOf('?');
            if (queryIndex > 0 && queryIndex < schemeIndex) {
                url = "https://".concat(url);
            }
        }
        return url;
    }

    /** An image link as the app loads it: on the org's instance and over https. */
    public static String resolveImageUrl(String url) {
        return toSecureUrl(url);
    }

    /**
     * A non-blank url is moved to the org instance when it is a "/services/" address, then given
     * https; a null, empty or "null" url returns a fixed default address.
     */
    public static String toSecureUrl(String url) {
        if (isNonEmpty(url)) {
            String instanceUrl = AppPreferences.getOrgSfInstanceUrl();
            if (url.contains("/services/")) {
                try {
                    URI uri = new URI(url);
                    // The multi-part URI constructor keeps the scheme, path, query and fragment
                    // but swaps in the instance URL's host and port; a syntax error leaves url as
                    // it was.
                    url = new URI(uri.getScheme(), new URI(instanceUrl).getAuthority(), uri.getPath(), uri.getQuery(),
                            uri.getFragment()).toString();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (okio.v.M(url).contains("https")) {
                return url;
            }
            if (okio.v.M(url).contains("http")) {
                return url.replaceAll("http", "https");
            }
            return "https:" + url;
        }
        return "https://nimbrel.example";
    }

    /**
     * The instance URL is joined directly with "services/...", so it is expected to end in '/'. A
     * blank fileId gives the instance URL itself, and a missing instance URL gives "".
     */
    public static String buildFileUrl(String fileId) {
        if (AppPreferences.getOrgSfInstanceUrl() != null) {
            if (hasText(fileId)) {
                return AppPreferences.getOrgSfInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/content";
            } else if (AppPreferences.getOrgSfInstanceUrl().isEmpty()) {
                return "";

            } else {
                return AppPreferences.getOrgSfInstanceUrl();
            }
        } else {
            return "";
        }
    }

    public static String buildThumbnailUrl(String fileId) {
        if (AppPreferences.getOrgSfInstanceUrl() != null) {
            // Unlike buildFileUrl, fileId is not checked, so a null id is written into the address
            // as the text "null".
            return AppPreferences.getOrgSfInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/rendition?type=THUMB720BY480";
        } else {
            return "";
        }
    }

    /**
     * Content address of a file version: with both ids it adds "?versionID=", with only fileId it
     * is the plain content address, and with neither it is the instance URL.
     */
    public static String buildFileContentUrl(String fileId, String versionId) {
        if (AppPreferences.getOrgSfInstanceUrl() != null) {
            if (hasText(versionId) && hasText(fileId)) {
                return AppPreferences.getOrgSfInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/content" + "?versionID=" + versionId;
            } else if (hasText(fileId)) {
                return AppPreferences.getOrgSfInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/content";
            } else if (!AppPreferences.getOrgSfInstanceUrl().isEmpty()) {
                return AppPreferences.getOrgSfInstanceUrl();
            }
        }
        // Reached when the instance URL is null, or empty with no fileId; the base URL is
        // returned, or "" when that is null too.
        if (AppPreferences.getBaseUrl() != null) {
            return AppPreferences.getBaseUrl();
        } else {
            return "";
        }
    }

    public static boolean isSalesforceUrl(String url) {
        // "documentforce.com" and "visualforce.com" both contain "force.com", so the first test
        // already covers them; a blank or "null" url gives false.
        return isNonEmpty(url) && (okio.v.M(url).contains("force.com") || okio.v.M(url).contains("salesforce.com") || okio.v.M(url).contains("documentforce.com") || okio.v.M(url).contains("visualforce.com"));
    }

    public static boolean isAdditionalSecurityEnabled() {
        // Both must hold: the org setting stored in preferences and the static securityEnabled
        // switch, which starts as true.
        boolean isEnabled = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("mobileAppAdditionalSecurityEnabled", false);
        if (isEnabled) {
            return securityEnabled;
        } else {
            return false;
        }
    }

    /** Sharing a content to the feed is offered only while the feed is on. */
    public static boolean shouldShowTimelineAction() {
        return AppPreferences.isFeedOn();
    }

    /** A fresh positive number, as text, that tells one request apart from another. */
    public static String getUniqueInt() {
        return app.util.CommonUtils.getUniqueInt();
    }

    /**
     * True when the user has not declined the prompt, has been prompted fewer than three times,
     * and the last prompt is at least the configured number of days old (30 when remote config has
     * none).
     */
    public static boolean shouldRequestReview() {
        int reviewPromptOnDays;
        String configValue = BaseApplication.instance.firebaseDatabase.getReviewPromptDays();
        if (isNonEmpty(configValue)) {
            reviewPromptOnDays = Integer.parseInt(configValue);
        } else {
            reviewPromptOnDays = 30;
        }

        ReviewRating reviewRating = DatabaseManager.getInstance().getReviewRating();
        if (reviewRating.hasDeclinedOfferedPrompt == 0) {
            if (reviewRating.totalPromptCount < 3) {
                // The full date-time of the last prompt is preferred over the date alone; a record
                // with neither never triggers a prompt.
                if (isNonEmpty(reviewRating.lastPromptDateTime)) {
                    long days = daysSince(reviewRating.lastPromptDateTime);
                    if (days >= reviewPromptOnDays) {
                        return true;
                    }
                } else if (isNonEmpty(reviewRating.lastPromptDate)) {
                    long days = daysSince(reviewRating.lastPromptDate);
                    if (days >= reviewPromptOnDays) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whole days since dateString, rounded toward zero: 36 hours ago gives 1. It uses the legacy
     * Date(String) parser, and a future date gives 0 or a negative count.
     */
    public static long daysSince(String dateString) {
        Date date = new Date(dateString);
        long diff = new Date().getTime() - date.getTime();
        return diff / (24 * 60 * 60 * 1000);
    }

    public static boolean isSalesforceUserId(String id) {
        // Tests okio.v.M(id) for the "00" prefix; a blank or "null" id gives false.
        return isNonEmpty(id) && okio.v.M(id).startsWith("00");
    }

    public static boolean isStagingEnvironment() {
        // True only for the deploy environment named "Mobile stg1", in any case.
        return isNonEmpty(globals.AppGlobals.getDeployEnv()) && globals.AppGlobals.getDeployEnv().equalsIgnoreCase("Mobile stg1");
    }

    public static boolean isNonTimelineFeedView() {
        // True when the feed is on and its mode is neither "timeline" nor "timeline_comment", in
        // any case.
        if (AppPreferences.isFeedOn()) {
            String feedType = AppPreferences.getFeedMode();
            if (!feedType.equalsIgnoreCase("timeline")) {
                if (!AppPreferences.getFeedMode().equalsIgnoreCase("timeline_comment")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasSocialNetworks(Campaign campaign) {
        // True when the campaign has a networks object with at least one of Twitter, LinkedIn or
        // Facebook set.
        return campaign.getNetworks() != null && (campaign.getNetworks().getTwitter() != null
                || campaign.getNetworks().getLinkedin() != null || campaign.getNetworks().getFacebook() != null);
    }

    public static void toggleKeyboard() {
        // SHOW_FORCED toggles the keyboard: it opens when hidden and closes when shown, whichever
        // view has the focus.
        final InputMethodManager imm = (InputMethodManager) BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * context must be an Activity. The view is visible only on a tablet whose display is wider
     * than baseWidth; everywhere else it is GONE, so it takes no space.
     */
    public static void setVisibilityForTablet(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (AppUtils.isTablet() && baseWidth < displayMetrics.widthPixels) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public static boolean isTablet() {
        // Read from the application's resources, so the answer follows the resource qualifiers of
        // the app's configuration rather than a particular activity's.
        return BaseApplication.instance.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isTabletLandscape(Context context) {
        return isTablet() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A tablet whose narrower side is under 720dp (a 7-inch one). */
    public static boolean isNarrowTablet(Context context) {
        return isTablet() && context != null && context.getResources().getConfiguration().smallestScreenWidthDp < 720;
    }

    /** The 40% black of secondary texts as it shows on white, "#RRGGBB" for HTML font colours. */
    public static String getBlackAlpha40(Context context) {
        int color = ContextCompat.getColor(context != null ? context : BaseApplication.instance, R.color.black_40);
        // Composites the colour over white using only its red channel: a black at alpha 102 gives
        // 255 - 102 * 255 / 255 = 153, so "#999999".
        int alpha = Color.alpha(color);
        int gray = 255 - alpha * (255 - Color.red(color)) / 255;
        return String.format("#%02X%02X%02X", gray, gray, gray);
    }

    /**
     * densityDpi / 160 is the scale factor; at 480 dpi, 20 dp gives 60 px. The result is
     * truncated, and dpToPixels below uses the same formula.
     */
    public static int dipToPx(float dpi) {
        return (int) (dpi * (BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    public static int dpToPixels(float value) {
        return (int) (value * (BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    public static float pxScale(float value) {
        // The same scale as dpToPixels without the cast, so fractions are kept: 1.5 dp at 480 dpi
        // gives 4.5.
        return value * (BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * context must be an Activity on a tablet; true when the display is wider than baseWidth. A
     * phone always gives false without reading the display.
     */
    public static boolean isWideScreen(Context context) {
        boolean isWide = false;
        if (AppUtils.isTablet()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            if (baseWidth < displayMetrics.widthPixels) {
                isWide = true;
            }
        }
        return isWide;
    }

    /**
     * The same test against feedWidth instead of baseWidth.
     */
    public static boolean isWideScreenSecondary(Context context) {
        boolean isWide = false;
        if (AppUtils.isTablet()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int feedWidth = AppUtils.feedWidth;
            if (AppUtils.isTablet() && feedWidth < displayMetrics.widthPixels) {
                isWide = true;
            }
        }
        return isWide;
    }

    /**
     * Connectivity is checked only when the application, its ConnectivityManager and a FileStore
     * from AppBootstrap all exist; missing any of them counts as offline.
     */
    public static boolean isOnline() {
        if (BaseApplication.instance != null) {
            ConnectivityManager cm = (ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            FileStore fileStore = AppBootstrap.getFileStore(BaseApplication.instance);
            if (cm != null) {
                if (fileStore != null) {
                    return FileStore.hasActiveNetwork(cm);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /** Reporting and blocking of people (user-generated content control) is switched on for the org. */
    public static boolean isUgcEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isUgcEnabled", false);
    }

    /** Another person's recognition has to be checked; the signed-in user's own is already known. */
    public static boolean shouldCheckRecognition(String peopleId) {
        return isNonEmpty(peopleId) && !peopleId.equals(AppPreferences.getPeopleId());
    }

    /**
     * The isOnline test with one more gate: without a session token the device is reported as
     * having no network.
     */
    public static boolean isNetworkAvailable() {
        if (BaseApplication.instance != null) {
            // The session's token as the running app type keeps it (type 2's is not in AppPreferences).
            String token = kotlinx.coroutines.a0_2.t();
            if (token != null && !token.isEmpty()) {
                ConnectivityManager cm = (ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
                FileStore fileStore = AppBootstrap.getFileStore(BaseApplication.instance);
                if (cm != null) {
                    if (fileStore != null) {
                        return FileStore.hasActiveNetwork(cm);
                    } else {
                        return false;
                    }
                } else {
                    return false;

                }
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    public static boolean isNonEmpty(String text) {
        // Besides null and "", the text "null" in any case counts as empty, because some server
        // fields arrive as that literal; hasText below accepts it.
        return text != null && !text.isEmpty() && !text.equalsIgnoreCase("null");
    }

    /** True while the company has the feed on. */
    public static boolean isFeedEnabled() {
        return app.config2.AppPreferences.isFeedOn();
    }

    /** The name analytics give a content type ("blog", "page", "event", "album"), lower case. */
    public static String getContentTypeName(String type) {
        return type == null ? "" : type.toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean hasText(String text) {
        // Only null and "" count as empty here; "null" and whitespace count as text.
        return !(text == null || text.isEmpty());
    }

    public static String capitalize(String text) {
        // Upper-cases the first character with the default locale and leaves the rest; null and ""
        // are returned unchanged.
        if (text != null && !text.isEmpty()) {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        }
        return text;
    }

    /**
     * Same grey 2 tint as tintDrawableWithTheme, but fetches the drawable by id; there is no null
     * check, so the id must resolve.
     */
    public static void tintResourceDrawable(int drawableId, Context context) {
        Drawable drawableResource = ListUtils.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawableResource.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            drawableResource.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Grey 1 version of tintResourceDrawable, with the same need for a drawable that resolves.
     */
    public static void tintGray1Drawable(int drawableId, Context context) {
        Drawable drawableResource = ListUtils.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawableResource.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey1), BlendMode.SRC_ATOP));
        } else {
            drawableResource.setColorFilter(context.getColor(R.color.systemgrey1), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Tints a drawable the caller already holds, using the application's grey 2 colour.
     */
    public static void tintDrawableWithTheme(BaseApplication context, Drawable drawableResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawableResource.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            drawableResource.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The grey placeholder is set as the background so it shows until the image arrives; on
     * failure PicassoFallbackCallback gets the view, the placeholder and 6, where loadProfileImage
     * passes 5.
     */
    public static void loadImageWithPlaceholder(String imageUrl, Context context, ImageView targetView, com.squareup.picasso.Picasso picassoClient, Drawable backgroundDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundDrawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            backgroundDrawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
        targetView.setBackground(backgroundDrawable);
        com.squareup.picasso.RequestCreator request = picassoClient.load(imageUrl);
        // fit() waits until the view is measured and resizes the image to its bounds; centerCrop
        // then fills those bounds, cutting off what overflows.
        request.fit();
        request.centerCrop();
        request.into(targetView, new PicassoFallbackCallback(targetView, backgroundDrawable, 6));
    }

    public static String mapToJson(WeakHashMap map) {
        // The map is turned into a JSONObject and serialised in one step; keys must be strings.
        return new JSONObject(map).toString();
    }

    /**
     * loadImageWithPlaceholder with the profile placeholder drawable and 5 in place of 6 for the
     * fallback callback.
     */
    public static void loadProfileImage(String imageUrl, Context context, ImageView targetView, com.squareup.picasso.Picasso picassoClient) {
        Drawable backgroundDrawable = ListUtils.getDrawable(context, R.drawable.profile_redesign_placeholder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundDrawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            backgroundDrawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
        targetView.setBackground(backgroundDrawable);
        com.squareup.picasso.RequestCreator request = picassoClient.load(imageUrl);
        request.fit();
        request.centerCrop();
        request.into(targetView, new PicassoFallbackCallback(targetView, backgroundDrawable, 5));
    }

    /** The view model's coroutine scope (viewModelScope), cancelled when the view model is cleared. */
    public static kotlinx.coroutines.CoroutineScope getViewModelScope(androidx.lifecycle.ViewModel viewModel) {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
    }

    /** The map as a JSON request body. */
    public static okhttp3.RequestBody toRequestBody(java.util.Map map) {
        // The JSON is encoded once to UTF-8 bytes, so contentLength and writeTo report and send
        // the same bytes, and the body can be written again if the request is retried.
        final byte[] json = new JSONObject(map).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                return okhttp3.MediaType.parse("application/json; charset=utf-8");
            }

            @Override
            public long contentLength() {
                return json.length;
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
                sink.write(json);
            }
        };
    }

    public static String mapToJsonString(WeakHashMap map) {
        return new JSONObject(map).toString();
    }

    public static void openUrlSafely(Context context, String url) {
        // Any failure, including a null context or no app for the address, is only printed to the
        // stack trace, not sent to Logger.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addFragmentToBackStack(Context ctx, BaseFragment fragment) {
        // ctx must be an AppCompatActivity, because its support fragment manager runs the
        // transaction.
        FragmentManager fragmentManager = ((AppCompatActivity) ctx).getSupportFragmentManager();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.d(R.id.container_layout, fragment, null, 1);
        fragmentTransaction.c(fragment.getClass().getName());
        fragmentTransaction.h();
    }

    /**
     * Whole calendar days between two dates, order ignored; both calendars are cloned so the
     * callers' objects are never changed.
     */
    public static int daysBetween(Calendar startDate, Calendar endDate) {
        Calendar date = (Calendar) startDate.clone();
        Calendar endDate1 = (Calendar) endDate.clone();
        // Same year: the gap is just the difference of the day-of-year numbers.
        if (date.get(Calendar.YEAR) == endDate1.get(Calendar.YEAR)) {
            return Math.abs(date.get(Calendar.DAY_OF_YEAR) - endDate1.get(Calendar.DAY_OF_YEAR));
        }
        // The swap makes date the later year, so the loop below only has to count backwards.
        if (endDate1.get(Calendar.YEAR) > date.get(Calendar.YEAR)) {
            Calendar temp = date;
            date = endDate1;
            endDate1 = temp;
        }
        int dayOfYear = date.get(Calendar.DAY_OF_YEAR);
        int daysBetween = 0;
        // Each step moves date back one year and adds that year's length, so leap years count 366.
        while (date.get(Calendar.YEAR) > endDate1.get(Calendar.YEAR)) {
            date.add(Calendar.YEAR, -1);
            daysBetween += date.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        // Last day of a 365-day year to the first day of the next: date becomes the first day
        // (dayOfYear 1), one step adds 365, and 365 - 365 + 1 = 1.
        return daysBetween - endDate1.get(Calendar.DAY_OF_YEAR) + dayOfYear;
    }

    // Client for image downloads.
    public static okhttp3.OkHttpClient createHttpClient() {
        return buildCachedHttpClient();
    }

    /**
     * Each call builds a new client with a 10,485,760-byte disk cache in the app's cache directory
     * and adds a CacheInterceptor to every request.
     */
    public static okhttp3.OkHttpClient buildCachedHttpClient() {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.cache(new okhttp3.Cache(BaseApplication.instance.getCacheDir(), 10485760L));
        builder.addInterceptor(new CacheInterceptor());
        return builder.build();
    }

    /**
     * Starts two requests, one for the CSS and one for the JavaScript of mobile content, both
     * tagged with the app and release versions; CallbackHandler receives each reply with the file
     * name it belongs to.
     */
    public static void downloadMobileContentAssets() {
        ContentActions cssClient = ContentActions.getInstance();
        String cssUrl = "https://services.nimbrel.example/mobile/asset-download.php?app_version=" + AppPreferences.getInstance().getAppVersion()
                + "&file_type=css&release_version=" + AppPreferences.getReleaseVersion();
        cssClient.apiService.downloadFileWithDynamicUrlSync(cssUrl).enqueue((retrofit2.Callback) new CallbackHandler(0, cssClient, "mobileContent.css"));
        ContentActions jsClient = ContentActions.getInstance();
        String jsUrl = "https://services.nimbrel.example/mobile/asset-download.php?app_version=" + AppPreferences.getInstance().getAppVersion()
                + "&file_type=js&release_version=" + AppPreferences.getReleaseVersion();
        jsClient.apiService.downloadFileWithDynamicUrlSync(jsUrl).enqueue((retrofit2.Callback) new CallbackHandler(0, jsClient, "mobileContent.js"));
    }

    /**
     * Now, as a Date whose fields in the device zone read as the user's clock time; any failure
     * returns the plain device time.
     */
    public static Date getServerDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat currentSfFormat = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault());

            // Writing now in UTC and reading it back in the device zone moves the instant by the
            // device offset: with the device at UTC+2, 12:00 local is written as 10:00 and read
            // back as 10:00 local. The user's offset from AppPreferences is then added, and
            // milliseconds are lost in the trip.
            Date date = currentSfFormat.parse(sdf.format(new Date().getTime()));
            long time = date.getTime();
            long time2 = time + AppPreferences.getCurrentUserTimeZone();
            Date currentDate = new Date(time2);
            return currentDate;
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Turns "yyyy-MM-dd" into "MMM dd, yyyy" with the default locale; parse reads only the leading
     * part, so a trailing time is ignored. A parse failure is logged and returns "".
     */
    public static String formatDateShort(String fullDateString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date feedDate = null;
        String dateString = "";
        try {
            feedDate = sdf.parse(fullDateString);
            long time = feedDate.getTime();
            Date newDate = new Date(time);
            sdf = new SimpleDateFormat("MMM dd, yyyy");
            dateString = sdf.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * Gives "today" or "yesterday" for those two days in the device zone, otherwise " on MMM dd,
     * yyyy" with a leading space; the input needs milliseconds.
     */
    public static String formatRelativeDate(Context context, String fullDateString) {
        Date feedDate = null;
        String dateString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", AppRouter.getLocale(BaseApplication.instance));
        try {
            feedDate = sdf.parse(fullDateString);
            long time = feedDate.getTime();
            Date newDate = new Date(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);
            Calendar date = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            if (cal.get(Calendar.YEAR) == date.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                dateString = context.getString(R.string.common_today);
            } else if (cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                dateString = context.getString(R.string.common_yesterday);
            } else {
                SimpleDateFormat local_dateFormate = new SimpleDateFormat("MMM dd, yyyy", AppRouter.getLocale(BaseApplication.instance));
                dateString = " on " + local_dateFormate.format(newDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    public static String formatDateMonthYear(String fullDateString) {

        // The trailing Z pattern expects a numeric offset such as "+0000" after the milliseconds;
        // the offset in the string sets the instant, and the result is written in the device zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", AppRouter.getLocale(BaseApplication.instance));
        Date feedDate = null;
        String dateString = "";
        try {
            feedDate = sdf.parse(fullDateString);
            long time = feedDate.getTime();
            Date newDate = new Date(time);
            sdf = new SimpleDateFormat("MMM dd, yyyy", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * Adds the user's time-zone offset before writing "MMM dd, yyyy".
     */
    public static String formatDateMonthYearLocal(String fullDateString) {

        Date feedDate = null;
        String dateString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        try {
            feedDate = sdf.parse(fullDateString);
            long time = feedDate.getTime();
            time += AppPreferences.getInstance().getCurrentUserTimeZone();
            Date newDate = new Date(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            sdf = new SimpleDateFormat("MMM dd, yyyy", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * The short month name in upper case, for example "MAR"; isOffset adds the user's time-zone
     * offset before the month is read.
     */
    public static String formatMonthAbbrev(String fullDateString, boolean isOffset) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        Date feedDate = null;
        String dateString = "";
        try {
            feedDate = sdf.parse(fullDateString);

            Date newDate = null;
            if (isOffset) {
                long time = feedDate.getTime();
                time += AppPreferences.getInstance().getCurrentUserTimeZone();
                newDate = new Date(time);
            } else {
                long time = feedDate.getTime();
                newDate = new Date(time);
            }
            sdf = new SimpleDateFormat("MMM", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(newDate).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * Unlike the other formatters this one throws ParseException to the caller instead of
     * returning "".
     */
    public static String formatDateTimeShort(Context context, String fullDateString) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        Date feedDate = sdf.parse(fullDateString);

        long time = feedDate.getTime();
        Date newDate1 = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(newDate1);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd, h:mma", AppRouter.getLocale(BaseApplication.instance));
        // setDateFormatSymbols replaces every symbol of the format, so month and weekday names
        // come from the device's default locale while AM and PM come from the app's strings.
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        symbols.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
        format.setDateFormatSymbols(symbols);
        String dateString = format.format(newDate1);
        return dateString;
    }

    /**
     * "EEE MMM dd, yyyy" after adding the user's time-zone offset.
     */
    public static String formatWeekdayShort(String fullDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        Date feedDate = null;
        String dateString = "";
        try {
            feedDate = sdf.parse(fullDateString);
            long time = feedDate.getTime();
            time += AppPreferences.getInstance().getCurrentUserTimeZone();
            Date newDate1 = new Date(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate1);

            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);

            sdf = new SimpleDateFormat("EEE MMM dd, yyyy", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(newDate1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * "MMM dd" after adding the user's time-zone offset.
     */
    public static String formatMonthDayLocal(String fullDateString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        Date feedDate = null;
        String dateString = "";
        try {
            feedDate = sdf.parse(fullDateString);

            long time = feedDate.getTime();
            time += AppPreferences.getInstance().getCurrentUserTimeZone();
            Date newDate1 = new Date(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate1);

            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);

            sdf = new SimpleDateFormat("MMM dd", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(newDate1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * "EEE MMM dd" after adding the user's time-zone offset.
     */
    public static String formatWeekdayMonthDay(String fullDateString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        Date feedDate = null;
        String dateString = "";
        try {
            feedDate = sdf.parse(fullDateString);

            long time = feedDate.getTime();
            time += AppPreferences.getInstance().getCurrentUserTimeZone();
            Date newDate1 = new Date(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate1);

            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);

            sdf = new SimpleDateFormat("EEE MMM dd", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(newDate1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * The two-digit day of the month; the offset in the string sets the instant, isOffset adds the
     * user's offset, and the day is read in the device zone.
     */
    public static String formatDayOfMonth(Context context, String fullDateString, boolean isOffset) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", AppRouter.getLocale(BaseApplication.instance));
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date feedDate = null;
        String dateString = "";
        try {
            feedDate = sdf.parse(fullDateString);
            Date newDate = null;
            if (isOffset) {
                long time = feedDate.getTime();
                time += AppPreferences.getInstance().getCurrentUserTimeZone();
                newDate = new Date(time);
            } else {
                long time = feedDate.getTime();
                newDate = new Date(time);
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);
            Calendar date = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("dd", AppRouter.getLocale(BaseApplication.instance));
            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
            symbols.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
            format.setDateFormatSymbols(symbols);
            dateString = format.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * The year is appended before parsing because, with month and day known, the parsed weekday is
     * worked out from the date; without a year it would default to 1970 and give the wrong day.
     * The result is the full weekday name.
     */
    public static String formatWeekdayName(String fullDateString, String year) {
        String date = null;
        String dateString = "";
        try {
            date = fullDateString + " " + year;
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd yyyy", AppRouter.getLocale(BaseApplication.instance));


            Date feedDate = sdf.parse(date);

            sdf = new SimpleDateFormat("EEEE", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(feedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * Parses a year-less "EEE, MMM dd" string; only the month is read back, so the 1970 default
     * year does not matter. Returns it upper-cased.
     */
    public static String formatMonthUpper(String fullDateString) {
        String dateString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd", AppRouter.getLocale(BaseApplication.instance));

            Date feedDate = sdf.parse(fullDateString);

            sdf = new SimpleDateFormat("MMM", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(feedDate).toUpperCase();
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * Same year-less parse as formatMonthUpper, returning the two-digit day.
     */
    public static String formatDayNumber(String fullDateString) {

        String dateString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd", AppRouter.getLocale(BaseApplication.instance));
            Date feedDate = sdf.parse(fullDateString);
            sdf = new SimpleDateFormat("dd", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(feedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * Same year-less parse, returning "MMM dd".
     */
    public static String formatMonthDay(String fullDateString) {

        String dateString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd", AppRouter.getLocale(BaseApplication.instance));
            Date feedDate = sdf.parse(fullDateString);

            sdf = new SimpleDateFormat("MMM dd", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(feedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * As formatMonthDay but for input with the full weekday name ("EEEE").
     */
    public static String formatMonthDayFromFullWeekday(String fullDateString) {

        String dateString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd", AppRouter.getLocale(BaseApplication.instance));
            Date feedDate = sdf.parse(fullDateString);
            Date newDate = new Date(feedDate.getTime());

            sdf = new SimpleDateFormat("MMM dd", AppRouter.getLocale(BaseApplication.instance));
            dateString = sdf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * "MMM d, yyyy" in the device zone, followed by the localised "at" and "h:mm a" when
     * includeTime is true.
     */
    public static String formatDateWithTime(Context context, String fullDateString, boolean includeTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        Date feedDate = null;
        String dateString = "";
        try {
            feedDate = sdf.parse(fullDateString);

            long time = feedDate.getTime();
            Date newDate = new Date(time);
            sdf = new SimpleDateFormat("MMM d, yyyy", AppRouter.getLocale(BaseApplication.instance));
            SimpleDateFormat timeSdf = new SimpleDateFormat("h:mm a", AppRouter.getLocale(BaseApplication.instance));
            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
            symbols.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
            timeSdf.setDateFormatSymbols(symbols);
            String dateString1 = sdf.format(newDate);
            String timeSt = timeSdf.format(newDate);
            if (includeTime)
                dateString = dateString1 + " " + context.getResources().getString(R.string.common_at) + " " + timeSt;
            else
                dateString = dateString1;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * An empty or null input gives "". When the user's ISO zone is stored the time is written as
     * parsed; otherwise a trailing "Z" is swapped for "+0000" and the user's offset is added. Both
     * write "EEE dd MMM, yyyy".
     */
    public static String formatDateLong(String fullDateString) {
        String dateString = "";
        if (fullDateString == null || fullDateString.isEmpty())
            return dateString;
        if (isNonEmpty(AppPreferences.getUserTimezoneIso())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
            try {
                Date feedDate = sdf.parse(fullDateString);

                long time = feedDate.getTime();
                Date newDate = new Date(time);
                sdf = new SimpleDateFormat("EEE dd MMM, yyyy", AppRouter.getLocale(BaseApplication.instance));
                dateString = sdf.format(newDate);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logException(e);
            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
            try {
                String newsString = fullDateString.replaceAll("Z$", "+0000");
                Date feedDate = sdf.parse(newsString);

                long time = feedDate.getTime();
                time += AppPreferences.getInstance().getCurrentUserTimeZone();
                Date newDate = new Date(time);
                sdf = new SimpleDateFormat("EEE dd MMM, yyyy", AppRouter.getLocale(BaseApplication.instance));
                dateString = sdf.format(newDate);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logException(e);
            }
        }
        return dateString;
    }

    /**
     * A non-blank input gives "MMM dd, yyyy at h:mma" in the device zone; a blank one describes
     * now instead.
     */
    public static String formatDateTimeSentence(androidx.fragment.app.FragmentActivity context, String fullDateString) {
        String dateString = "";
        if (isNonEmpty(fullDateString)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
            try {
                Date feedDate = sdf.parse(fullDateString);

                long time = feedDate.getTime();
                Date newDate = new Date(time);
                SimpleDateFormat dateSfFormat = new SimpleDateFormat("MMM dd, yyyy", AppRouter.getLocale(BaseApplication.instance));
                SimpleDateFormat displayTimeformat = new SimpleDateFormat("h:mma", AppRouter.getLocale(BaseApplication.instance));
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                symbols.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
                displayTimeformat.setDateFormatSymbols(symbols);
                String dateStr = dateSfFormat.format(newDate);
                String timeStr = displayTimeformat.format(newDate);
                dateString = dateStr + " " + context.getResources().getString(R.string.common_at) + " " + timeStr;

            } catch (ParseException e) {
                e.printStackTrace();
                Logger.logException(e);
            }
        } else {
            SimpleDateFormat dateSfFormat = new SimpleDateFormat("MMM dd, yyyy", AppRouter.getLocale(BaseApplication.instance));

            dateSfFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateStr = dateSfFormat.format(new Date());
            SimpleDateFormat displayTimeformat = new SimpleDateFormat("h:mma", AppRouter.getLocale(BaseApplication.instance));
            displayTimeformat.setTimeZone(TimeZone.getTimeZone("UTC"));
            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
            symbols.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
            displayTimeformat.setDateFormatSymbols(symbols);
            // Adding the user's offset to now and writing it in UTC gives the user's clock time:
            // 10:00 UTC with +5:30 gives 3:30PM. DateFormat.format takes the long as milliseconds.
            // The date part above is the UTC date.
            long time = new Date().getTime();
            time += AppPreferences.getInstance().getCurrentUserTimeZone();
            String timeStr = displayTimeformat.format(time);

            dateString = dateStr + " " + context.getResources().getString(R.string.common_at) + " " + timeStr;
        }
        return dateString;
    }

    /**
     * Returns null, after logging, when the algorithm name is unknown.
     */
    public static byte[] digest2(String algorithm, byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return digest.digest(input);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Input over 48 characters is returned as is; otherwise each character is followed by the
     * character at the same place in the Base64 SHA-256 text of the input, so "ab" becomes a, h0,
     * b, h1. That text is 44 characters long.
     */
    public static String interleaveWithHash(String input) {
        String returnedStr = "";
        try {
            if (input.length() > 48)
                return input;
            byte[] digested = digest2("SHA-256", input.getBytes());

            String toAppend = Base64.encodeToString(digested, Base64.NO_WRAP);

            for (int i = 0; i < input.length(); i++) {
                returnedStr += input.charAt(i) + "" + toAppend.charAt(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return returnedStr;
    }

    // Builds the signed and AES-encrypted session key from the org and user ids.
    public static String buildSecureKey() {
        String returnedKey = "";
        String orgId = AppPreferences.getOrgId();
        String userId = AppPreferences.getSfUserId();

        // An 18-character id is cut to its first 15 characters before use; other lengths are kept.
        if (orgId.length() == 18)
            orgId = orgId.substring(0, 15);

        if (userId.length() == 18)
            userId = userId.substring(0, 15);

        try {
            // The plain token: the current time in milliseconds, the org id and the user id,
            // joined by "#$#$#$".
            String tokenJSON = (new Date().getTime()) + "#$#$#$" + orgId + "#$#$#$" + userId;

            byte[] tokenJSONBytes = tokenJSON.getBytes();
            // The IV is the first 16 bytes of the org id plus a fixed seven-character suffix, so
            // the org id needs at least 9 characters; a shorter one throws and the outer catch
            // returns "".
            byte[] iv = (orgId + "NIMBREL").substring(0, 16).getBytes();
            // SHA-256 of the org id gives 32 bytes, an AES-256 key; the token is hashed once and
            // then twice with SHA-512.
            byte[] digestedKey = digest2("SHA-256", orgId.getBytes());
            byte[] digested = digest2("SHA-512", tokenJSONBytes);
            byte[] digested1 = digest2("SHA-512", digested);

            // firstString holds 40 characters of the single hash's Base64 text and lastString 32
            // of the double hash's.
            String firstString = Base64.encodeToString(digested, Base64.NO_WRAP).substring(0, 40);
            String lastString = Base64.encodeToString(digested1, Base64.NO_WRAP).substring(0, 32);

            String encrptedToken = null;
            try {
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                SecretKeySpec newKey = new SecretKeySpec(digestedKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
                byte[] encryptedToken = cipher.doFinal(tokenJSONBytes);
                encrptedToken = Base64.encodeToString(encryptedToken, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logException(e);
            }
            // If encryption failed the token is still null, this call throws, and the outer catch
            // returns "". The letters record the Base64 padding removed: "C" for none, "A" for
            // "==", "B" for "=".
            encrptedToken = encrptedToken.replaceAll("\n", "");
            String signatureOptions = "";
            if (!encrptedToken.endsWith("="))
                signatureOptions += "C";
            if (encrptedToken.endsWith("==")) {
                signatureOptions = "A";
                encrptedToken = removeSuffix(encrptedToken, "==");
            }
            if (encrptedToken.endsWith("=")) {
                signatureOptions = "B";
                encrptedToken = removeSuffix(encrptedToken, "=");
            }
            // A 32-byte key always encodes to 44 characters ending in one '=', so this part adds
            // "b" and strips it.
            String atsSfbaseServer = Base64.encodeToString(digestedKey, Base64.NO_WRAP);
            atsSfbaseServer = atsSfbaseServer.replaceAll("\n", "");
            if (!atsSfbaseServer.endsWith("="))
                signatureOptions += "c";
            if (atsSfbaseServer.endsWith("==")) {
                signatureOptions += "a";
                atsSfbaseServer = removeSuffix(atsSfbaseServer, "==");
            }
            if (atsSfbaseServer.endsWith("=")) {
                signatureOptions += "b";
                atsSfbaseServer = removeSuffix(atsSfbaseServer, "=");
            }

            // The layout: padding letters, firstString[0..32], firstString[0..16], the key,
            // firstString[16..32], the encrypted token, lastString, then interleaveWithHash of the
            // org id and of the user id.
            returnedKey = signatureOptions + firstString.substring(0, 32) + firstString.substring(0, 16) + atsSfbaseServer + firstString.substring(16, 32) + encrptedToken + lastString + interleaveWithHash(orgId) + interleaveWithHash(userId);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return returnedKey;
    }

    public static boolean isSalesforceFeedId(String feedId) {
        // Tests okio.v.M(feedId) for the "0f" prefix; a blank or "null" id gives false.
        return isNonEmpty(feedId) && okio.v.M(feedId).startsWith("0f");
    }

    public static boolean isGoogleDriveSource(String source) {
        // Accepts "gdrive" or "googledrive" in any case; blank or "null" gives false.
        if (!isNonEmpty(source))
            return false;
        return source.equalsIgnoreCase("gdrive") || source.equalsIgnoreCase("googledrive");
    }

    /**
     * Shows the edited date with an "(edited)" mark when it falls on a different calendar day from
     * the created date, otherwise the created date.
     */
    public static String formatEditedDate(Context context, String createdDateStr, String editedDateStr, boolean isOffset) {
        TimeZone timeZone = TimeZone.getDefault();
        // The process-wide default zone is UTC until the finally block restores it, so the parser,
        // display format and calendars made here all work in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", AppRouter.getLocale(BaseApplication.instance));

        Date feedDate = null;

        String dateString = "";

        try {
            feedDate = sdf.parse(createdDateStr);

            Date createdDate = null;
            if (isOffset) {
                long time = feedDate.getTime();
                time += AppPreferences.getInstance().getCurrentUserTimeZone();
                createdDate = new Date(time);
            } else {
                long time = feedDate.getTime();
                createdDate = new Date(time);
            }
            SimpleDateFormat displayDateformat = new SimpleDateFormat("EEE MMM dd, yyyy", AppRouter.getLocale(BaseApplication.instance));

            Date editedDate = null;
            if (isNonEmpty(editedDateStr)) {
                feedDate = sdf.parse(editedDateStr);

                editedDate = null;

                if (isOffset) {
                    long time = feedDate.getTime();
                    time += AppPreferences.getInstance().getCurrentUserTimeZone();
                    editedDate = new Date(time);
                } else {
                    long time = feedDate.getTime();
                    editedDate = new Date(time);
                }

                Calendar cal = Calendar.getInstance();
                cal.setTime(editedDate);
                Calendar date = Calendar.getInstance();
                date.setTime(createdDate);
                // daysBetween ignores order, so any day difference between edit and creation
                // counts; the same day shows only the created date.
                if (daysBetween(cal, date) > 0) {
                    dateString = displayDateformat.format(editedDate) + " (" + context.getResources().getString(R.string.common_edited) + ")";
                } else
                    dateString = displayDateformat.format(createdDate);
            } else {
                Calendar date = Calendar.getInstance();
                date.setTime(createdDate);
                dateString = displayDateformat.format(createdDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        } finally {
            // Restores the saved zone even when parsing throws.
            TimeZone.setDefault(timeZone);
        }
        return dateString;
    }

    // Rounded thumbnail with a thin grey border
    public static Transformation createDefaultTheme() {
        return new RoundedTransformationBuilder().cornerRadiusDp(8f).borderWidthDp(1f)
                .borderColor(ColorStateList.valueOf(BaseApplication.instance.getColor(R.color.systemgrey5))).build();
    }

    /**
     * Same rounded corners and border as createDefaultTheme, but takes the border colour from the
     * given context.
     */
    public static Transformation createContextTheme(Context context) {
        return new RoundedTransformationBuilder().cornerRadiusDp(8f).borderWidthDp(1f)
                .borderColor(ColorStateList.valueOf(context.getColor(R.color.systemgrey5))).build();

    }

    /**
     * Without package info the agent has no app version; note the missing space after "Android" in
     * this fallback compared with the versioned string.
     */
    public static String buildUserAgent(Context context) {
        String userAgent = "Mozilla/5.0 (Android" + Build.VERSION.RELEASE + ";) Version/4.0 Khrome/13.0.766.0 (Nimbrel Native Mobile App - Android)";
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = "Mozilla/5.0 (Android " + Build.VERSION.RELEASE + ";) Version/4.0 Khrome/13.0.766.0 (Nimbrel Native Mobile App - Android v" + packageInfo.versionName + ")";
        } catch (Exception ex) {
            Logger.logException(ex);
            ex.printStackTrace();
        }
        return userAgent;
    }

    /** Whether the web view lets a page's own dark theme decide its dark rendering. */
    public static boolean isForceDarkSupported() {
        return androidx.webkit.WebViewFeature.isFeatureSupported(androidx.webkit.WebViewFeature.FORCE_DARK_STRATEGY);
    }

    /**
     * The web view's own agent string with the app name and version appended; on any failure the
     * fixed fallback string is returned.
     */
    public static String buildUserAgentFromWebView(androidx.fragment.app.FragmentActivity context, WebView mWebView) {
        String userAgent = "Mozilla/5.0 (Android" + Build.VERSION.RELEASE + ";) Version/4.0 Khrome/13.0.766.0 (Nimbrel Native Mobile App - Android)";
        try {
            String webViewAgent = mWebView.getSettings().getUserAgentString();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = webViewAgent + "Nimbrel Native Mobile App - Android v" + packageInfo.versionName + ")";
        } catch (Exception ex) {
            Logger.logException(ex);
            ex.printStackTrace();
        }
        return userAgent;
    }

    /**
     * UUID text is always 36 characters, so the id is its first 10: eight hex digits, the hyphen,
     * then one more hex digit.
     */
    public static String generateRandomId() {

        String id = UUID.randomUUID().toString();

        int length = (id.length() < 10) ? id.length() : 10;
        StringBuilder finalId = new StringBuilder(id.substring(0, length));
        if (finalId.length() < 10) {
            int diff = 10 - finalId.length();
            for (int i = 0; i < diff; i++) {
                finalId.append("0");
            }
        }
        return finalId.toString();
    }

    /**
     * Builds the full page for a content body: a head script that reports load progress and body
     * height to the native side, fonts and stored CSS, brand colour variables, the content in a
     * "content" div, and the script that formats it.
     */
    public static String buildHtmlPage(String content, String baseUrl) {
        String host = baseUrl;
        try {
            URL sfInstanceUrl = new URL(baseUrl);
            // Only host and port are passed to the page script; a malformed baseUrl is logged and
            // passed through whole.
            host = sfInstanceUrl.getAuthority();
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        // Closes the mobile script, calls the page formatter with the mention link patterns, a
        // navigation callback that posts the clicked link JSON to the Android interface, and the
        // host, then defines openImage for the same interface.
        String scriptTail = "</script><script type=\"text/javascript\">window.simpplrFormatContent(document.getElementById('content'), {\n                mentionsUrlMap: {                    people: '/apex/ProfileAbout?profileId=:peopleId:',                    sites: '/apex/ObvaFen?siteId=:siteId:',                    topics: '/topic/listing?topicId=:topicId:&term=:text:',                },                navigationCallback: function(json) {                     try {                        webkit.messageHandlers.internalLinkClickedCallBack.postMessage(json);                    } catch(err) {                        console.log('The iOS native context does not exist yet');                    }                    try {                        if (typeof Android != 'undefined') Android.internalLinkClickedCallBack(JSON.stringify(json))                    } catch (err) {                        console.log('The Android native context does not exist yet')                    }                },                baseUrl:'"
                + host
                + "'});</script>                <script type=\"text/javascript\"> function openImage(img){                         Android.openImage(img);                    }</script></body></html>";

        // Masking with 0xFFFFFF drops the alpha before formatting: 0xFF1A73E8 gives "#1A73E8". The
        // same colour is used for light and dark mode.
        String primaryColor = ":root {" +
                "\n--branding-primary-color: " + String.format("#%06X", (0xFFFFFF & AppPreferences.getBrandColor())) + ";" +
                "\n--branding-primary-color-dark-mode: " + String.format("#%06X", (0xFFFFFF & AppPreferences.getBrandColor())) + ";" +
                "\n--branding-link-primary-color: " + String.format("#%06X", (0xFFFFFF & ThemeColors.getLinkColor())) + ";" +
                "\n--branding-link-color-dark-mode: " + String.format("#%06X", (0xFFFFFF & ThemeColors.getLinkColor())) + ";" +
                "\n}";

        AppPreferences.getInstance();
        // The stored content CSS, downloaded by downloadMobileContentAssets; "" when none is
        // stored.
        String mobileContentCss = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentCSS", "");

        String startTag = "<!DOCTYPE html><html class=\"no-js\" lang=\"en-US\"><head><meta charset=\"UTF-8\" /><meta content=\"IE=edge,chrome=1\" http-equiv=\"X-UA-Compatible\" /><meta content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no, viewport-fit=cover\" name=\"viewport\" /><script type=\"text/javascript\">function cssLoaded(cssType){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":cssType,\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":cssType,\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}} document.addEventListener(\"DOMContentLoaded\",function(event){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":\"DOMContentLoaded\",\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet DOMContentLoaded : '+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":\"DOMContentLoaded\",\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}});window.addEventListener(\"load\",function(event){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":\"load\",\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet load : '+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":\"load\",\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}});</script><style type=\"text/css\">@font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Regular');\n            font-weight:400;\n            font-style:normal\n        }\n        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Regular');\n            font-weight:500;\n            font-style:normal\n        }\n        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Semibold')\n            font-weight:700;\n            font-style:normal\n        }        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Bold');\n            font-weight:900;\n            font-style:normal\n        }"
                + mobileContentCss;

        // The CSS variables are placed after the stored CSS, so for the same :root names they are
        // the ones that apply.
        String endTag = "</style></head><body><div class=\"Content\" id=\"content\">" + content + "</div><script type=\"text/javascript\">" + AppPreferences.getInstance().getMobileContentJs() + scriptTail;

        // startTag leaves the style element open, primaryColor sits inside it, and endTag closes
        // it before the body.
        return startTag + primaryColor + endTag;
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static Drawable getDrawableCompat(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static boolean isListNotEmpty(java.util.Collection<?> list) {
        // True only for a non-null collection with at least one element.
        return list != null && !list.isEmpty();
    }

    public static boolean isValidString(String text) {
        // Unlike isNonEmpty, whitespace-only text is rejected and "null" is accepted.
        return text != null && !text.trim().isEmpty();
    }

    public static void showView(View view) {
        // Throws on a null view; visible below ignores null instead.
        view.setVisibility(View.VISIBLE);
    }

    public static void visible(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    /** Hides the keyboard of the view that has the focus in activity. */
    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        // The view is focused first, because the input method only opens for the focused view.
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String toJson(Object value) {
        // A new Gson with default settings for each call.
        return new com.google.gson.Gson().toJson(value);
    }

    public static View getFirstChild(android.view.ViewGroup group) {
        // Null when the group has no children.
        return group.getChildAt(0);
    }

    /** The link with "http://" put in front when it has no scheme; null stays null. */
    public static String fixURLPrefix(String link) {
        if (link == null || link.startsWith("http://") || link.startsWith("https://")) return link;
        return "http://" + link;
    }

    /**
     * Doubles every single quote: "it's" becomes "it''s"; null is returned as null.
     */
    public static String escapeSingleQuotes(String name) {
        String newName = name;
        if (name != null && name.contains("'"))
            newName = name.replaceAll("'", "''");
        else if (name != null && name.contains("''"))
            newName = name.replaceAll("''", "'");
        return newName;
    }

    public static String removeSuffix(String s, String suffix) {
        // The suffix is removed once, only when both strings are non-empty and s ends with it;
        // otherwise s is returned unchanged.
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(suffix) && s.endsWith(suffix))
            return s.substring(0, s.length() - suffix.length());

        return s;
    }

    /** Doubles each single quote (the stored form of names); unescapeSingleQuotes reverses it. */
    public static String toggleSingleQuotes(String input) {
        return input != null && input.contains("'") ? input.replace("'", "''") : input;
    }

    public static String unescapeSingleQuotes(String input) {
        // Turns each "''" back into "'"; null is returned as null.
        String value = input;
        if (input != null && input.contains("''"))
            value = input.replaceAll("''", "'");
        return value;
    }

    /**
     * Zero and negative sizes return ""; the value is rounded to a whole number with
     * DecimalFormat's half-even rounding, so 1536 bytes (1.5 KB) gives "2 KB".
     */
    public static String formatFileSizeDecimal(long fileBytes) {
        if (fileBytes > 0) {
            long base = 1024;
            final long[] dividers = new long[]{base * base * base * base, base * base * base, base * base, base, 1};
            final String[] units = new String[]{"TB", "GB", "MB", "KB", "bytes"};
            if (fileBytes < 1) {
                throw new IllegalArgumentException("Invalid file size: " + fileBytes);
            }
            String result = null;
            // Dividers run from TB down to 1, so the first one not larger than the size picks the
            // unit.
            for (int i = 0; i < dividers.length; i++) {
                final long divider = dividers[i];
                if (fileBytes >= divider) {
                    double value = divider > 1 ? (double) fileBytes / (double) divider : (double) fileBytes;
                    result = new DecimalFormat("#,##0").format(value) + " " + units[i];
                    break;
                }
            }
            return result;
        } else {
            return "";
        }
    }

    /**
     * Up to two decimals: 1,000,000 bytes is 976.5625 KB, written "976.56 KB". Sizes below 1 throw
     * IllegalArgumentException.
     */
    public static String formatFileSizeBytes(long fileBytes) {
        long base = 1024;
        final long[] dividers = new long[]{base * base * base * base, base * base * base, base * base, base, 1};
        final String[] units = new String[]{"TB", "GB", "MB", "KB", "Bytes"};
        if (fileBytes < 1) {
            throw new IllegalArgumentException("Invalid file size: " + fileBytes);
        }
        String result = null;
        for (int i = 0; i < dividers.length; i++) {
            final long divider = dividers[i];
            if (fileBytes >= divider) {
                double value = divider > 1 ? (double) fileBytes / (double) divider : (double) fileBytes;
                result = new DecimalFormat("#,##0.##").format(value) + " " + units[i];
                break;
            }
        }
        return result;
    }

    /**
     * MB and larger get one decimal, KB and bytes none: 1,572,864 bytes gives "1.5 MB", 1536 gives
     * "2 KB". Sizes below 1 throw IllegalArgumentException.
     */
    public static String formatFileSize(long fileBytes) {
        long base = 1024;
        final long[] dividers = new long[]{base * base * base * base, base * base * base, base * base, base, 1};
        final String[] units = new String[]{"TB", "GB", "MB", "KB", "B"};
        if (fileBytes < 1) {
            throw new IllegalArgumentException("Invalid file size: " + fileBytes);
        }
        String result = null;
        for (int i = 0; i < dividers.length; i++) {
            final long divider = dividers[i];
            if (fileBytes >= divider) {
                String unit = units[i];
                double value = divider > 1 ? (double) fileBytes / (double) divider : (double) fileBytes;
                if (!unit.equalsIgnoreCase("KB") && !unit.equalsIgnoreCase("B"))
                    result = new DecimalFormat("#,##0.#").format(value) + " " + unit;
                else
                    result = new DecimalFormat("#,##0").format(value) + " " + unit;
                break;
            }
        }
        return result;
    }

    /**
     * SRC_ATOP tint as a ColorFilter object, using the class the running API level offers.
     */
    public static ColorFilter createTintFilter(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new BlendModeColorFilter(color, BlendMode.SRC_ATOP);
        } else {
            return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Announces the bookmark change of a feed item to listeners and then records it in analytics.
     */
    public static void publishFeedEvent(String feedId, boolean isBookmarked) {
        FavouriteEvent event = new FavouriteEvent();
        event.feedItem = true;
        event.feedId = feedId;
        event.isFavourite = isBookmarked;

        ((PublishSubject) PrimarySource.getInstance().target).onNext(event);

        AnalyticsLogger.getInstance().logPeopleFavorite(feedId, isBookmarked);

    }

    /**
     * "h:mma" with the app's AM and PM strings, after adding the user's time-zone offset.
     */
    public static String formatTimeAmPm(String fullDateString) {
        String dateString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        Date feedDate = null;
        try {

            feedDate = sdf.parse(fullDateString);

            long time = feedDate.getTime();
            time += AppPreferences.getInstance().getCurrentUserTimeZone();
            Date newDate1 = new Date(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate1);

            Calendar date = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            SimpleDateFormat format = new SimpleDateFormat("h:mma", AppRouter.getLocale(BaseApplication.instance));
            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
            symbols.setAmPmStrings(new String[]{BaseApplication.instance.getString(R.string.am), BaseApplication.instance.getString(R.string.pm)});
            format.setDateFormatSymbols(symbols);
            String dateSt = format.format(newDate1);

            dateString = dateSt;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * formatTimeAmPm without the user's offset, so the time is written in the device zone.
     */
    public static String formatTimeAmPmLocal(String fullDateString) {
        Date feedDate = null;
        String dateString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
        try {
            feedDate = sdf.parse(fullDateString);

            long time = feedDate.getTime();
            Date newDate = new Date(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);

            Calendar date = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);

            SimpleDateFormat format = new SimpleDateFormat("h:mma", AppRouter.getLocale(BaseApplication.instance));
            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
            symbols.setAmPmStrings(new String[]{BaseApplication.instance.getString(R.string.am), BaseApplication.instance.getString(R.string.pm)});
            format.setDateFormatSymbols(symbols);
            String dateSt = format.format(newDate);

            dateString = dateSt;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /**
     * Builds a title-less progress dialog in the brand colour; the caller shows it.
     */
    public static Dialog createProgressDialog(Context mContext) {
        Dialog dialog = new Dialog(mContext, R.style.MyTheme);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.sf_custom_progress, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // BackKeyDismissListener gets the dialog and its context so a key press can close it.
        dialog.setOnKeyListener(new BackKeyDismissListener(dialog, mContext, 0));
        ProgressBar bar = (ProgressBar) v.findViewById(R.id.progressBar1);
        ColorStateList colorStateList = ColorStateList.valueOf(AppPreferences.getInstance().getBrandColor());
        bar.setProgressTintList(colorStateList);
        bar.setBackgroundTintList(colorStateList);
        bar.setIndeterminateTintList(colorStateList);
        dialog.setContentView(v);
        return dialog;

    }

    public static int getBrandColor() {
        // A "#RRGGBB" value gets "66" as its alpha: "#1A73E8" becomes "#661A73E8", about 40%
        // opaque. Values of other lengths are parsed as they are.
        String color = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("brandcolor", AppPreferences.getDefaultPrimaryColor());

        if (color.length() == 7) {
            color = "#66" + color.subSequence(1, color.length());
        }

        return Color.parseColor(color);
    }

    /**
     * Pauses and then resumes the web view and its timers in one pass; pauseTimers and
     * resumeTimers act on every web view in the process.
     */
    public static void resumeWebViewTimers(AdvancedWebView mWebView) {
        try {
            Method pauseMethod = WebView.class.getMethod("onPause");
            pauseMethod.invoke(mWebView);
            mWebView.pauseTimers();
            Method resumeMethod = WebView.class.getMethod("onResume");
            resumeMethod.invoke(mWebView);
            mWebView.resumeTimers();
        } catch (Exception e) {

            Logger.logException(e);
        }
    }

    // ---- Members of the feed screens; the type-2 ones as app.devicetoken.MyUtility writes them. ----

    public static boolean isNonEmptyString(String text) {
        return app.devicetoken.MyUtility.isNonEmptyString(text);
    }

    public static boolean isNotEmpty(String text) {
        // Only null and "" count as empty, so the text "null" passes here, unlike isNonEmpty.
        return text != null && !text.isEmpty();
    }

    /** A reply or post id the server gave: not blank and not the text "null". */
    public static boolean isValidId(String id) {
        return isNonEmptyString(id);
    }

    /**
     * This and the next three members hand the call straight to app.devicetoken.MyUtility.
     */
    public static void tintIconGray1(int drawableId, Context context) {
        app.devicetoken.MyUtility.tintIconGray1(drawableId, context);
    }

    public static void tintIconGray2(int drawableId, Context context) {
        app.devicetoken.MyUtility.tintIconGray2(drawableId, context);
    }

    public static void tintIconBlack90(int drawableId, Context context) {
        app.devicetoken.MyUtility.tintIconBlack90(drawableId, context);
    }

    public static void setIconAlpha(int drawableId, Context context) {
        app.devicetoken.MyUtility.setIconAlpha(drawableId, context);
    }

    /** Tints a shared drawable, such as an unselected favourite icon, in grey 1. */
    public static void loadDrawable(int drawableId, Context context) {
        tintGray1Drawable(drawableId, context);
    }

    /** Tints a shared icon, such as lock, info or an arrow, in grey 2. */
    public static void loadIcon(int drawableId, Context context) {
        tintResourceDrawable(drawableId, context);
    }

    public static ColorFilter getColorFilter(int color) {
        // Same as createTintFilter.
        return createTintFilter(color);
    }

    /** Selection highlight of text inputs: the brand colour, translucent. */
    public static int getHighlightColor() {
        // The brand colour's RGB with its alpha replaced by 0x66: "#1A73E8" gives 0x661A73E8.
        return (getBrandColor() & 0x00FFFFFF) | 0x66000000;
    }

    public static Drawable getPlaceholder(Context context) {
        // A flat grey 6 colour for image slots that have no picture yet.
        return new ColorDrawable(context.getColor(R.color.systemgrey6));
    }

    /** The pixels of dp at the screen's density, rounded down. */
    public static int dpToPxScaled(float dp) {
        return (int) dpToPxScaled(dp, BaseApplication.instance);
    }

    /** The address of the company's back end the app works against. */
    public static String getBaseUrl() {
        return AppPreferences.getInstanceUrl();
    }

    public static int dpToPx(float dp) {
        // density times dp, truncated: 2.5 dp at 3.0 gives 7.
        return (int) (dp * BaseApplication.instance.getResources().getDisplayMetrics().density);
    }

    /**
     * Both this and the next two members forward to app.devicetoken.MyUtility.
     */
    public static int dpToPxInt(float dp) {
        return app.devicetoken.MyUtility.dpToPxInt(dp);
    }

    public static float dpToPxWithDensity(float dp, Context context) {
        return app.devicetoken.MyUtility.dpToPxWithDensity(dp, context);
    }

    public static boolean isTabletWide(Context context) {
        return app.devicetoken.MyUtility.isTabletWide(context);
    }

    public static boolean isLandscape(Context context) {
        // Reads the orientation of the given context's configuration, not the application's.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Shows the tablet's top padding view only where the screen is wider than the base width. */
    public static void applyTabletPadding(Context context, View view) {
        setVisibilityForTablet(context, view);
    }

    /**
     * This and the next two members are aliases of createHttpClient, so each call returns a new
     * client with its own cache object.
     */
    public static okhttp3.OkHttpClient getHttpClient() {
        return createHttpClient();
    }

    public static okhttp3.OkHttpClient getOkHttpClient() {
        return createHttpClient();
    }

    public static okhttp3.OkHttpClient createOkHttpClient() {
        return createHttpClient();
    }

    public static String toHttpsUrl(String url) {
        // Same as toSecureUrl.
        return toSecureUrl(url);
    }

    public static String ensureHttpsUrl(String url) {
        return app.devicetoken.MyUtility.ensureHttpsUrl(url);
    }

    /** The link with a scheme ("https://" when it has none); a blank link is returned as it is. */
    public static String ensureHttpsPrefix(String url) {
        return hasText(url) && !url.isBlank() ? ensureUrlScheme(url.trim()) : url;
    }

    public static String blankIfLocalFile(String url) {
        return app.devicetoken.MyUtility.blankIfLocalFile(url);
    }

    public static boolean isValidUrl(String url) {
        // The whole string must match the platform's WEB_URL pattern; null gives false.
        return url != null && android.util.Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isGoogleDrive(String provider) {
        return app.devicetoken.MyUtility.isGoogleDrive(provider);
    }

    public static boolean isGoogleDriveProvider(String provider) {
        return isGoogleDriveSource(provider);
    }

    public static boolean isImageExtension(String extension) {
        // A bare extension in any case is accepted; one with a leading dot, such as ".png", or
        // blank text gives false.
        if (!isNonEmpty(extension)) return false;
        switch (extension.toLowerCase(java.util.Locale.ROOT)) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic": case "heif":
                return true;
            default:
                return false;
        }
    }

    public static boolean isImage(String extension) {
        return isImageExtension(extension);
    }

    /** The MIME type of the file behind uri, from the resolver or else from its extension. */
    public static String getFileExtension(Context context, Uri uri) {
        // Null when the context or uri is null, or when neither the resolver nor the extension
        // table knows the type.
        if (context == null || uri == null) return null;
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /** A new empty file in the cache directory, with the extension of the compression format. */
    public static java.io.File createTempFile(Bitmap.CompressFormat format) {
        // PNG gives ".png", JPEG ".jpg", and any other format ".webp"; an IOException is rethrown
        // unchecked.
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        try {
            return java.io.File.createTempFile("IMG_", extension, BaseApplication.instance.getCacheDir());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page that runs the company's mobile content script in the post's web view. */
    public static String getJavaScriptHtml() {
        return getHtmlTemplate();
    }

    /** "EEE MMM dd" in the user's time zone: the start of a day range. */
    public static String formatWeekdayDay(String fullDateString) {
        return formatLocal(fullDateString, "EEE MMM dd");
    }

    /** "MMM dd" in the user's time zone: the start of a date range. */
    public static String formatDayOfMonthLocal(String fullDateString) {
        return formatLocal(fullDateString, "MMM dd");
    }

    /**
     * Shared by the two date helpers above: parse "yyyy-MM-dd'T'HH:mm:ss", add the user's offset,
     * write with pattern; any failure is logged and returns "".
     */
    private static String formatLocal(String fullDateString, String pattern) {
        String dateString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppRouter.getLocale(BaseApplication.instance));
            long time = sdf.parse(fullDateString).getTime() + AppPreferences.getInstance().getCurrentUserTimeZone();
            dateString = new SimpleDateFormat(pattern, AppRouter.getLocale(BaseApplication.instance)).format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        return dateString;
    }

    /** The day of the month ("dd") of an event's start. */
    public static String getDay(String fullDateString, boolean isOffset) {
        return formatDayOfMonth(BaseApplication.instance, fullDateString, isOffset);
    }

    /** The short month of an event's start. */
    public static String getMonth(Context context, String fullDateString, boolean isOffset) {
        return formatMonthAbbrev(fullDateString, isOffset);
    }

    public static String formatDate(Context context, String fullDateString, boolean includeTime) {
        // Same as formatDateWithTime.
        return formatDateWithTime(context, fullDateString, includeTime);
    }

    public static void setHtmlText(TextView textView, String html) {
        // Null html is shown as empty text; compact mode puts a single line break between block
        // elements.
        textView.setText(android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_COMPACT));
    }

    public static void openProfile(Context context, String peopleId) {
        app.navigation.ProfileLauncher.openProfile(context, peopleId);
    }

    /**
     * Same target as openProfile.
     */
    public static void openUserProfile(Context context, String peopleId) {
        app.navigation.ProfileLauncher.openProfile(context, peopleId);
    }

    /** The recipients' names, "A", "A and B", or "A, B and C". */
    public static String joinRecipientNames(Context context, java.util.List<com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo> recipients) {
        java.util.List<String> names = new java.util.ArrayList<>();
        if (recipients != null) {
            for (com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo recipient : recipients) {
                if (recipient != null && isNonEmpty(recipient.getName())) names.add(recipient.getName());
            }
        }
        // Null recipients and blank or "null" names are skipped first, so three recipients with
        // one blank name give the two-name form.
        if (names.size() <= 1) return names.isEmpty() ? "" : names.get(0);
        String and = " " + context.getString(R.string.common_and) + " ";
        // All names but the last are joined with ", ", then the localised "and" comes before the
        // last one.
        return TextUtils.join(", ", names.subList(0, names.size() - 1)) + and + names.get(names.size() - 1);
    }

    /**
     * The HTML body of a type-2 post: its text and, for a link post, the link as an anchor after
     * it (as the reply list writes it).
     */
    public static String getBodyText(com.oblalin.aurora.zeus.model.feed.FeedItem item) {
        // A null body counts as ""; for a "link" post the link's URL and title are added as an
        // anchor with a trailing space.
        String body = item.body != null ? item.body : "";
        if ("link".equals(item.postType) && item.link != null) {
            body += "<a href='" + item.link.url + "'>" + item.link.title + "</a> ";
        }
        return body;
    }

    /** Turns a recognition post's like, reply and reaction actions on or off. */
    public static void setActionsEnabled(app.databinding.FeedPostBinding binding, boolean enabled) {
        binding.likeRelativeLayout.setEnabled(enabled);
        binding.commentRelativeLayout.setEnabled(enabled);
        binding.emjoyLayout.setEnabled(enabled);
    }

    /** Shows a recognition post's action row, enabled only for a post the server has (enabled). */
    public static void bindPostActions(app.databinding.FeedPostBinding binding, boolean enabled,
            com.oblalin.aurora.zeus.model.feed.FeedItem item, int contentPosition) {
        // The action row is always made visible; only its buttons' enabled state depends on the
        // argument.
        binding.viewGroup3.setVisibility(View.VISIBLE);
        setActionsEnabled(binding, enabled);
    }
    /**
     * The like tap of a type-1 feed row: the row shows the new state in its icon and count, the
     * item keeps it, and the listing screen is asked to send it. source is where the row is shown.
     */
    public static void onLikeViewOnClickEvent(int position, Context context, com.oblalin.aurora.sfcore.model.feed.FeedItem item,
            ImageView likeIcon, NavigationTab source, com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter.FeedListener listener, TextView likeCount) {
        // The new state is the inverse of the item's, and the count moves by one but never below
        // 0: a liked post with 1 like becomes unliked with 0, and the count view is hidden.
        boolean isLike = !item.getIsLiked();
        int count = Math.max(0, item.getLikeCount() + (isLike ? 1 : -1));
        likeIcon.setTag(isLike ? "likedAdded" : "likedempty");
        likeIcon.setImageResource(isLike ? R.drawable.content_liked : R.drawable.content_like);
        likeCount.setText(String.valueOf(count));
        likeCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        likeCount.setContentDescription(count > 0 ? context.getString(R.string.accessibility_like_count, "" + count) : "");
        // The item is updated before the listener is called, so the listener already sees the new
        // state.
        item.setIsLiked(isLike);
        item.setLikeCount(count);
        listener.feedItemLikeClick(position, item.getId(), item.getPostType(), isLike);
    }
    /** A builder of app type 2's network component. */
    public static NetworkComponentBuilder builder() {
        return new NetworkComponentBuilder();
    }

    /** The link to the site siteId, named name, for a clickable span. */
    public static posts.SharedPost siteLink(String name, String siteId) {
        posts.SharedPost link = new posts.SharedPost();
        link.kind = "site";
        link.siteId = siteId;
        link.title = name;
        return link;
    }

    /** The link to the profile of peopleId, for a clickable span. */
    public static posts.SharedPost profileLink(String peopleId) {
        posts.SharedPost link = new posts.SharedPost();
        link.kind = "people";
        link.peopleId = peopleId;
        return link;
    }

    /** Makes [start, end) of text clickable through span, in color and typeface; an empty range is skipped. */
    public static void applyClickableSpan(android.text.style.ClickableSpan span, android.text.Spannable text, int start, int end,
            int color, android.graphics.Typeface typeface) {
        // The range is ignored unless 0 <= start < end <= text length, so an out-of-range pair
        // never reaches setSpan.
        if (start < 0 || start >= end || end > text.length()) {
            return;
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span; the
        // typeface span is added only when a typeface is given.
        text.setSpan(span, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (typeface != null) {
            text.setSpan(new android.text.style.TypefaceSpan(typeface), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    /** The request parameters as a JSON object string. */
    public static String encodeParams(java.util.Map<String, String> params) {
        return new JSONObject(params).toString();
    }

    /** A link that a page's script resolved, opened like a link tapped inside the app. */
    public static void handleLink(Context context, String link) {
        links.ListUtils.openInternalLink(context, link, false, false);
    }
}
