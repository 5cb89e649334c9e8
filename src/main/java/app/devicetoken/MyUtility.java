/*
 * Static helpers shared across the app: they turn API timestamp strings into display text, build
 * and repair URLs, launch browser, video, search and store intents, and tint drawables with a
 * split at API 29. They also size padding and visibility against the screen width on tablets,
 * format byte counts, check connectivity, and assemble HTML pages from CSS and JavaScript kept in
 * the "NextPageTokenPopular" preferences. Most methods keep no state of their own. The shared
 * state is the public static fields, above all tabletWidth and feedWidth, which the tablet helpers
 * compare with the display width and which read as 0 until other code assigns them.
 * generateEncryptedToken chains digest, removeSuffix and interleaveHashChars to build one token
 * string.
 */
package app.devicetoken;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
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
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsLogger;
import app.api.AssetDownloadCallback;
import app.api.ContentActions;
import app.awards.PicassoFallbackCallback;
import app.bootstrap.AppBootstrap;
import app.bootstrap.AppHelper;
import app.context.BaseApplication;
import app.core2.ErrorLogger;
import app.events3.TextBoolHolder;
import app.events3.TextToggle;
import campaignmodels.Campaign;
import app.sync.ListenProvider;
import app.tasks.Utils;
import app.ui.DialogDismissListener;
import app.util.CommonUtils;

import com.google.gson.internal.e_2;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.zeus.navigation_drawer.Feed.LinkVideosViewActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.zeus.utils.LiveDataBus;
import com.oblalin.aurora.zeus.views.AdvancedWebView;

import favorites.FavoriteProvider;

import io.reactivex.subjects.PublishSubject;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import links.ExternalLink;

import network.NetworkChecker;

import okhttp3.Cache;

import resources.ListUtils;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import theme.ThemeColors;

/**
 * Every method is static; the class also holds a singleton in instance, whose only own state is
 * items.
 */
public final class MyUtility {
   /** Log tag of the type-2 helpers. */
   public static final String TAG = "MyUtility";
   public static String savedText;
   /**
    * Process-wide switch ANDed with the stored "mobileAppAdditionalSecurityEnabled" preference in
    * isAdditionalSecurityEnabled, so setting it false turns that check off whatever the preference
    * says; it starts true.
    */
   public static boolean additionalSecurityEnabled = true;
   public static boolean refreshRequired;
   public static boolean contentChanged;
   public static boolean firstLoad = true;
   public static boolean feedLoaded;
   /**
    * Pixel threshold that the tablet helpers compare with the display width: padding or visibility
    * applies only when this value is smaller. It is 0 until assigned, so on a tablet every such
    * width check passes until then.
    */
   public static int tabletWidth;
   /**
    * Same kind of threshold as tabletWidth. It is used instead of tabletWidth for views tagged
    * "feed_recyclerview" and by isTabletWide, and it is also 0 until assigned.
    */
   public static int feedWidth;
   /**
    * Six drawable resource ids in a fixed order; any index into this array depends on that order,
    * so reordering changes which icon an index yields.
    */
   public static final Integer[] TILE_ICONS = {R.drawable.favourites_detail, R.drawable.events, R.drawable.must_read,
         R.drawable.socialcampaign_big, R.drawable.ic_survey_icon, R.drawable.launch_pad_icon};
   public static boolean dialogShown = false;
   /**
    * Created eagerly at class load, so the null check in getInstance matters only if this public,
    * non-final field is set to null somewhere.
    */
   public static MyUtility instance = new MyUtility();
   /**
    * Raw, untyped list owned by the singleton instance; nothing here checks the type of its
    * elements.
    */
   public final ArrayList items = new ArrayList<>();

   /**
    * Sets a white-90 SRC_ATOP filter on the close_all drawable. API 29 and later get a
    * BlendModeColorFilter, while older versions use the PorterDuff overload of setColorFilter,
    * which is the only one they have; every tint helper below repeats this split.
    */
   public static void applyWhiteTint(Context context) {
      Drawable drawable = ListUtils.getDrawable(context, R.drawable.close_all);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.stickwhite_90), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(context.getColor(R.color.stickwhite_90), PorterDuff.Mode.SRC_ATOP);
      }

   }

   /**
    * True for a positive Integer, or for a String that passes isNonEmptyString. Every other case
    * gives false, including null, other number types and a zero or negative Integer. Example: 0
    * gives false, "null" gives false, "7" gives true.
    */
   public static boolean isValidValue(Object value) {
      return value instanceof Integer && ((Integer) value).intValue() > 0
            || value instanceof String && isNonEmptyString((String) value);
   }

   /**
    * SRC_ATOP paints color over the drawable's opaque pixels and keeps their alpha.
    * BlendModeColorFilter exists only from API 29, so older devices get the equivalent
    * PorterDuffColorFilter.
    */
   public static ColorFilter createTintFilter(int color) {
      if (Build.VERSION.SDK_INT >= 29) {
         return new BlendModeColorFilter(color, BlendMode.SRC_ATOP);
      }
      return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
   }

   /**
    * Counts whole calendar days between two dates using only year and day of year, so time of day
    * is ignored and the result is never negative. Both inputs are cloned because the loop below
    * moves the later calendar back with add, which would otherwise change the caller's object.
    * Fields 1 and 6 are Calendar.YEAR and Calendar.DAY_OF_YEAR.
    */
   public static int daysBetween(Calendar first, Calendar second) {
      Calendar later = (Calendar) first.clone();
      Calendar earlier = (Calendar) second.clone();
      if (later.get(1) == earlier.get(1)) {
         // Same year: plain difference of the days of year, e.g. day 40 and day 10 give 30.
         return Math.abs(later.get(6) - earlier.get(6));
      }

      // Orders the pair by year alone, so later holds the later year from here on; within one year
      // the branch above has already returned.
      if (earlier.get(1) > later.get(1)) {
         Calendar swap = earlier;
         earlier = later;
         later = swap;
      }

      // Read before the loop, since the loop moves later into earlier years, where its day of year
      // can shift; day 366, for instance, has no match in a 365-day year.
      int dayOfYear = later.get(6);
      int days = 0;
      // walk the later date back year by year, summing the length of each year passed
      while (later.get(1) > earlier.get(1)) {
         later.add(1, -1);
         // Adds the length, 365 or 366, of the year that later has just stepped back into.
         days += later.getActualMaximum(6);
      }

      // Days from the earlier date to the end of its year, plus the later date's day number.
      // Example: day 364 of a 365-day year and day 2 of the next year take one loop step adding
      // 365, then 365 - 364 + 2 = 3. Wider gaps add every whole year in between.
      return days - earlier.get(6) + dayOfYear;
   }

   /**
    * Starts two asynchronous downloads, the minified CSS and the minified JS, from URLs built on
    * the e_2.f() base. Each response goes to an AssetDownloadCallback tagged "css" or "js". Both
    * calls are enqueued, so this returns before either file arrives.
    */
   public static void downloadMobileContentAssets() {
      ContentActions cssActions = ContentActions.getInstance();
      String cssUrl = e_2.f() + "mobileContent.min.css";
      cssActions.apiService.downloadFileWithDynamicUrlSync(cssUrl).enqueue(new AssetDownloadCallback(cssActions, "css", 0));
      ContentActions jsActions = ContentActions.getInstance();
      String jsUrl = e_2.f() + "mobileContent.min.js";
      jsActions.apiService.downloadFileWithDynamicUrlSync(jsUrl).enqueue(new AssetDownloadCallback(jsActions, "js", 0));
   }

   /**
    * Sends a VIEW intent for url. A null or empty url, or a null context, does nothing. No
    * exception is caught, so a url that no app can open throws ActivityNotFoundException to the
    * caller; openUrlSafely is the variant that catches.
    */
   public static void openUrlInBrowser(Context context, String url) {
      if (url != null && !url.isEmpty()) {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         if (context != null) {
            context.startActivity(intent);
         }
      }

   }

   public static void openInMicrosoftStream(Context context, String url) {
      try {
         // Turns an embed link into the plain path, e.g. ".../embed/abc" becomes ".../abc".
         if (url.contains("/embed/")) {
            url = url.replace("/embed/", "/");
         }

         PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.microsoft.stream", 128);
         if (packageInfo != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when context
            // is not an Activity.
            intent.addFlags(268435456);
            // Pins the intent to that package, so no other app or chooser takes it.
            intent.setPackage(packageInfo.packageName);
            context.startActivity(intent);
         }
      } catch (PackageManager.NameNotFoundException e) {
         try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.microsoft.stream")));
         } catch (ActivityNotFoundException notFound) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.stream")));
         }
      }

   }

   /**
    * Returns the value of the first src attribute as found in the raw text, or "" when there is no
    * "src=" or no later double quote. The offset of 5 skips the four characters of src= and the
    * opening quote, so the attribute must use double quotes. Example: <iframe src="v/1"> gives
    * v/1.
    */
   public static String extractSrcFromHtml(String html) {
      String src = "";
      int index = html.indexOf("src=");
      if (index != -1) {
         html = html.substring(index + 5);
         index = html.indexOf("\"");
         if (index != -1) {
            src = html.substring(0, index);
         }
      }

      return src;
   }

   /**
    * Shows drawable in view, rasterizing it into a bitmap first and shrinking that bitmap when its
    * byte count passes the threshold used below. The view must not be null.
    */
   public static void setImageDownscaled(Drawable drawable, ImageView view) {
      if (drawable instanceof BitmapDrawable) {
         BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
         Bitmap source = bitmapDrawable.getBitmap();
         // A bitmap under the byte threshold is set directly; a null or larger one falls back to
         // the drawable itself.
         if (source != null && source.getByteCount() < 99614720) {
            view.setImageBitmap(source);
         } else {
            view.setImageDrawable(drawable);
         }
      }

      Bitmap bitmap;
      // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a natural size,
      // such as colour drawables. Those get a 1×1 bitmap, because createBitmap rejects sizes that
      // are not positive.
      if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
         bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      } else {
         bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
      }

      Canvas canvas = new Canvas(bitmap);
      // Bounds must match the canvas, or draw paints at whatever bounds the drawable had before.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      // An ARGB_8888 bitmap costs 4 bytes per pixel, so its byte count is width × height × 4.
      if (bitmap.getByteCount() > 99614720) {
         // shrink by (first digit of the dimension + 1)
         if (bitmap.getWidth() > 1000) {
            // The divisor is the leading digit of the width plus one. For example, a width of 2400
            // gives 3, and the new width is 800. Because width is above 1000 here, the leading
            // digit is 1 to 9 and the divisor falls between 2 and 10.
            int widthDivisor = Integer.parseInt(String.valueOf(String.valueOf(bitmap.getWidth()).charAt(0))) + 1;
            // Height is divided by the same divisor so the aspect ratio stays about the same;
            // filter false selects nearest-neighbour sampling.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / widthDivisor, bitmap.getHeight() / widthDivisor, false);
         }

         if (bitmap.getHeight() > 1000) {
            // Runs on the bitmap as already shrunk by width. For example, a height of 4000 divided
            // by 3 is 1333, which gives a divisor of 2 and a final height of 666. Each dimension
            // gets only this one pass.
            int heightDivisor = Integer.parseInt(String.valueOf(String.valueOf(bitmap.getHeight()).charAt(0))) + 1;
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / heightDivisor, bitmap.getHeight() / heightDivisor, false);
         }

         view.setImageBitmap(bitmap);
      } else {
         view.setImageDrawable(drawable);
      }

   }

   /**
    * Pushes a TextBoolHolder carrying id and the new liked state onto FavoriteProvider's source,
    * cast to PublishSubject, so its subscribers receive it. The change is then logged through
    * AnalyticsLogger.
    */
   public static void broadcastLikeState(String id, boolean liked) {
      TextBoolHolder holder = new TextBoolHolder();
      holder.active = true;
      holder.text = id;
      holder.flag = liked;
      ((PublishSubject) FavoriteProvider.getInstance().source).onNext(holder);

      AnalyticsLogger.getInstance();
      AnalyticsLogger.logPeopleFavorite(id, liked);
   }

   // Builds the token from an AES-encrypted, hashed timestamp payload plus padding markers.
   public static String generateEncryptedToken() {
      // Stays "" if any step below throws; the outer catch logs the error and this value is
      // returned.
      String token = "";
      String primaryId = e_2.E();
      String secondaryId = e_2.h0();
      // Ids of 18 characters or more are cut to 15, while ids of 16 or 17 characters are kept
      // whole. Each id is therefore at most 17 characters from here on.
      if (primaryId.length() >= 18) {
         primaryId = primaryId.substring(0, 15);
      }

      if (secondaryId.length() >= 18) {
         secondaryId = secondaryId.substring(0, 15);
      }

      try {
         // The payload is the current epoch milliseconds and both ids joined by the "#$#$#$"
         // separator, encoded with the platform default charset.
         byte[] payload = (new Date().getTime() + "#$#$#$" + primaryId + "#$#$#$" + secondaryId).getBytes();
         // The IV is the first 16 characters of primaryId followed by a fixed suffix. If the
         // combined text is shorter than 16 characters, substring throws and the token stays "".
         byte[] iv = (primaryId + "EXAMPLE").substring(0, 16).getBytes();
         // The AES key is the 32-byte SHA-256 of primaryId, so the cipher runs as AES-256.
         byte[] keyHash = digest("SHA-256", primaryId.getBytes());
         byte[] payloadHash = digest("SHA-512", payload);
         byte[] payloadDoubleHash = digest("SHA-512", payloadHash);
         // Base64 flag 2 is NO_WRAP, so the text has no line breaks. A SHA-512 digest is 64 bytes,
         // which is 88 Base64 characters, enough for the 40- and 32-character cuts.
         String payloadHashText = Base64.encodeToString(payloadHash, 2).substring(0, 40);
         String doubleHashText = Base64.encodeToString(payloadDoubleHash, 2).substring(0, 32);
         String encrypted;
         try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(keyHash, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // Mode 1 is Cipher.ENCRYPT_MODE; CBC with PKCS5 padding always yields a multiple of 16
            // bytes.
            cipher.init(1, keySpec, ivSpec);
            encrypted = Base64.encodeToString(cipher.doFinal(payload), 2);
         } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
            encrypted = null;
         }

         String cipherText = encrypted.replaceAll("\n", "");
         // The upper-case marker records the '=' padding removed from the ciphertext: "C" for
         // none, "A" for two, "B" for one. Example: 16 cipher bytes encode to 24 characters ending
         // "==", giving "A"; 32 bytes give 44 characters ending in one '=', giving "B"; 48 bytes
         // give 64 characters and "C".
         String marker;
         if (!cipherText.endsWith("=")) {
            marker = "C";
         } else {
            marker = "";
         }

         // After "==" is removed, the text ends in a Base64 data character, so the single '='
         // check below cannot also fire.
         if (cipherText.endsWith("==")) {
            marker = "A";
            cipherText = removeSuffix(cipherText, "==");
         }

         if (cipherText.endsWith("=")) {
            marker = "B";
            cipherText = removeSuffix(cipherText, "=");
         }

         // Lower-case letters record the same for the key text. A 32-byte SHA-256 always encodes
         // to 43 characters plus one '=', so this part of the marker is "b" and keyText ends up 43
         // characters long.
         String keyText = Base64.encodeToString(keyHash, 2).replaceAll("\n", "");
         if (!keyText.endsWith("=")) {
            marker = marker.concat("c");
         }

         if (keyText.endsWith("==")) {
            marker = marker + "a";
            keyText = removeSuffix(keyText, "==");
         }

         if (keyText.endsWith("=")) {
            marker = marker + "b";
            keyText = removeSuffix(keyText, "=");
         }

         // The prefix is the marker, then the first 32 characters of the payload hash text, then
         // its first 16 again, then the key text, then characters 16 to 31 of the hash text. Each
         // piece sits at a fixed position, so changing any length or the order changes the token
         // layout.
         String prefix = marker + payloadHashText.substring(0, 32) + payloadHashText.substring(0, 16) + keyText
               + payloadHashText.substring(16, 32);
         // Each id is appended in interleaved form. Since both ids are at most 17 characters,
         // interleaveHashChars never takes its over-48 early return here.
         token = prefix + cipherText + doubleHashText + interleaveHashChars(primaryId) + interleaveHashChars(secondaryId);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
      }

      return token;
   }

   /**
    * Emits a TextToggle for peopleId, with flag set to the opposite of following, onto
    * ListenProvider's subject. It then logs a Firebase Analytics event carrying the id, placed by
    * Utils.putStringPair, and an action_type of follow or unfollow.
    */
   public static void trackFollowPeople(String peopleId, boolean following) {
      TextToggle toggle = new TextToggle();
      toggle.flag = !following;
      toggle.text = peopleId;
      ((PublishSubject) ListenProvider.getInstance().source).onNext(toggle);

      AnalyticsLogger.getInstance();
      Bundle bundle = new Bundle();
      Utils.putStringPair(bundle, "user_id", "people_id", peopleId);
      bundle.putString("action_type", following ? "follow" : "unfollow");
      BaseApplication.instance.firebaseAnalytics.logEvent(okio.v.M("event_follow_people"), bundle);
   }

   /**
    * Returns the text after the first "&versionId=", including any later parameters; for example,
    * "...&versionId=V9&x=1" gives "V9&x=1". It returns null when url is null, lacks the marker, or
    * ends right after it, because split drops the trailing empty piece. A second marker cuts the
    * result off at that point.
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

   /**
    * Strips suffix once from the end, e.g. ("abc==", "==") gives "abc". Null or empty text or
    * suffix, or text without that ending, comes back unchanged.
    */
   public static String removeSuffix(String text, String suffix) {
      if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(suffix) && text.endsWith(suffix)) {
         return text.substring(0, text.length() - suffix.length());
      }

      return text;
   }

   /**
    * Maps the three known sources to the labels that openVideoActivity sends as comingFrom; any
    * other value, including null, gives "".
    */
   public static String feedOriginName(ContentSource source) {
      if (source == ContentSource.HOME) {
         return "homeFeed";
      }

      if (source == ContentSource.SITE) {
         return "siteFeed";
      }

      if (source == ContentSource.CONTENT) {
         return "content";
      }

      return "";
   }

   /**
    * Posts count as text to the LiveDataBus channel at key 0. On first use it creates and
    * registers that channel in the shared registry, so later posts and observers share one
    * instance. Nothing happens unless e_2.S() passes isNonEmptyString.
    */
   public static void postUnreadCount(int count) {
      if (isNonEmptyString(e_2.S())) {
         String countText = "" + count;
         SparseArray channels = LiveDataBus.Registry.channels;
         LiveDataBus.Channel liveData = (LiveDataBus.Channel) channels.get(0);
         if (liveData == null) {
            liveData = new LiveDataBus.Channel();
            channels.put(0, liveData);
         }

         liveData.j(countText);
      }

   }

   public static String ensureHttpsScheme(String url) {
      int schemeIndex = url.indexOf("://");
      if (schemeIndex == -1) {
         url = "https://".concat(url);
      } else {
         int queryIndex = url.indexOf(63);
         if (queryIndex > 0 && queryIndex < schemeIndex) {
            url = "https://".concat(url);
         }
      }

      return url;
   }

   /**
    * Same intent as openUrlInBrowser, but every failure, including a null context or no matching
    * activity, is caught and only its stack trace printed.
    */
   public static void openUrlSafely(Context context, String url) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Parses the "yyyy-MM-dd'T'HH:mm:ss" start of dateText in the default time zone and formats it
    * as weekday, month, day and an "h:mm" time followed by the app's am or pm string. A
    * ParseException reaches the caller. setDateFormatSymbols replaces every symbol, so weekday and
    * month names come from Locale.getDefault() rather than from AppHelper's locale.
    */
   public static String formatDateTimeWithAmPm(Context context, String dateText) throws ParseException {
      Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance)).parse(dateText);
      Date date = new Date(parsed.getTime());
      Calendar.getInstance().setTime(date);
      Calendar.getInstance().add(5, -1);
      SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd, h:mma", AppHelper.getLocale(BaseApplication.instance));
      DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
      symbols.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
      format.setDateFormatSymbols(symbols);
      return format.format(date);
   }

   /**
    * Opens LinkVideosViewActivity with the thumbnail (or "") and the origin label. The url extra
    * is chosen in this order: a youtube.com playlist link normalised to its single-video embed,
    * then the src inside the link's embed HTML, then the vBrick video url when the provider is
    * "vbrick", and last the link's url as given.
    */
   public static void openVideoActivity(ExternalLink link, Context context, ContentSource source) {
      String thumbnailUrl;
      if (isNonEmptyString(link.getThumbnailUrl())) {
         thumbnailUrl = link.getThumbnailUrl();
      } else {
         thumbnailUrl = "";
      }

      if (isNonEmptyString(link.getUrl()) && link.getUrl().contains("youtube.com") && isYoutubePlaylist(link.getUrl())) {
         context.startActivity(CommonUtils.newIntentWithExtra(context, LinkVideosViewActivity.class, "imageUrl", thumbnailUrl).putExtra("comingFrom", feedOriginName(source)).putExtra("url", normalizeYoutubeUrl(link.getUrl())));
      } else if (isNonEmptyString(link.getHtml())) {
         context.startActivity(CommonUtils.newIntentWithExtra(context, LinkVideosViewActivity.class, "imageUrl", thumbnailUrl).putExtra("comingFrom", feedOriginName(source)).putExtra("url", extractSrcFromHtml(link.getHtml())));
      } else if (link.getProviderName().equalsIgnoreCase("vbrick")) {
         context.startActivity(CommonUtils.newIntentWithExtra(context, LinkVideosViewActivity.class, "imageUrl", thumbnailUrl).putExtra("comingFrom", feedOriginName(source)).putExtra("url", link.getvBrickVideoUrl()));
      } else {
         context.startActivity(CommonUtils.newIntentWithExtra(context, LinkVideosViewActivity.class, "imageUrl", thumbnailUrl).putExtra("comingFrom", feedOriginName(source)).putExtra("url", link.getUrl()));
      }

   }

   /**
    * Returns the display date of createdText. When editedText is present, falls on a different
    * calendar day and differs as text, it returns the edited date with the localised "edited"
    * label instead. Both times are shifted by e_2.l() before they are compared, and any failure,
    * including unparsable text, gives "".
    */
   public static String formatEditedDate(Context context, String createdText, String editedText) {
      Locale locale = AppHelper.getLocale(BaseApplication.instance);
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);

      try {
         // The timestamp is read in the default time zone of the parser.
         long createdTime = format.parse(createdText.replaceAll("Z$", "+0000")).getTime();
         e_2.r();
         Date createdDate = new Date(createdTime + e_2.l());
         DateFormat displayFormat = new SimpleDateFormat("EEE MMM dd, yyyy", AppHelper.getLocale(BaseApplication.instance));
         if (isNonEmptyString(editedText)) {
            long editedTime = format.parse(editedText.replaceAll("Z$", "+0000")).getTime();
            e_2.r();
            Date editedDate = new Date(editedTime + e_2.l());
            Calendar editedCalendar = Calendar.getInstance();
            editedCalendar.setTime(editedDate);
            Calendar createdCalendar = Calendar.getInstance();
            createdCalendar.setTime(createdDate);
            // daysBetween ignores time of day, so an edit on the same calendar day shows the plain
            // created date. Example: created on day 10 and edited on day 12 gives 2, which adds
            // the label.
            if (daysBetween(editedCalendar, createdCalendar) > 0 && !createdText.equals(editedText)) {
               return displayFormat.format(editedDate) + " (" + context.getResources().getString(R.string.common_edited) + ")";
            }

            return displayFormat.format(createdDate);
         }

         Calendar.getInstance().setTime(createdDate);
         return displayFormat.format(createdDate);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Tints placeholder system grey and sets it as the view's background, so it shows behind the
    * image while the request loads url. The result goes into view with a PicassoFallbackCallback
    * built from the view and the placeholder. placeholder must not be null.
    */
   public static void loadImageWithPlaceholder(String url, Context context, ImageView view, com.squareup.picasso.c0_2 picasso, Drawable placeholder) {
      if (Build.VERSION.SDK_INT >= 29) {
         placeholder.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
      } else {
         placeholder.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
      }

      view.setBackground(placeholder);
      com.squareup.picasso.i0_2 request = picasso.d(url);
      request.d = true;
      request.a();
      request.f(view, new PicassoFallbackCallback(view, placeholder, 12));
   }

   /**
    * Returns the arrowdownbrand drawable tinted with the colour from e_2.g(); a missing drawable
    * throws NullPointerException at setColorFilter.
    */
   public static Drawable getArrowDownDrawable(Context context) {
      Object lock = androidx.core.app.f.a;
      Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.arrowdownbrand);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(e_2.g(), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(e_2.g(), PorterDuff.Mode.SRC_ATOP);
      }

      return drawable;
   }

   /**
    * Same flow as loadImageWithPlaceholder, using the profile placeholder. An empty url is passed
    * as null, and the tint is skipped when the placeholder drawable is missing.
    */
   public static void loadProfileImage(String url, Context context, ImageView view, com.squareup.picasso.c0_2 picasso) {
      Drawable placeholder = ListUtils.getDrawable(context, R.drawable.profile_redesign_placeholder);
      if (placeholder != null) {
         if (Build.VERSION.SDK_INT >= 29) {
            placeholder.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
         } else {
            placeholder.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
         }
      }

      view.setBackground(placeholder);
      com.squareup.picasso.i0_2 request = picasso.d(url != null && url.isEmpty() ? null : url);
      request.d = true;
      request.a();
      request.f(view, new PicassoFallbackCallback(view, placeholder, 11));
   }

   /**
    * Doubles every single quote, e.g. "it's" becomes "it''s". Null, and text without quotes, come
    * back unchanged.
    */
   public static String toggleSingleQuoteEscape(String text) {
      if (text != null && text.contains("'")) {
         return text.replaceAll("'", "''");
      }

      return text != null && text.contains("''") ? text.replaceAll("''", "'") : text;
   }

   /**
    * Reads dateText as UTC and renders it in the time zone named by e_2.R() as "MMM d, yyyy". When
    * withTime is true, the localised "at" and an "h:mm a" time with the app's am/pm strings
    * follow. TimeZone.getTimeZone falls back to GMT for an unknown id, and any failure returns "".
    */
   public static String formatDateWithTime(Context context, String dateText, boolean withTime) {
      DateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance));

      try {
         parser.setTimeZone(TimeZone.getTimeZone("UTC"));
         Date parsed = parser.parse(dateText);
         Date date = new Date(parsed.getTime());
         DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", AppHelper.getLocale(BaseApplication.instance));
         SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", AppHelper.getLocale(BaseApplication.instance));
         DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
         symbols.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
         timeFormat.setDateFormatSymbols(symbols);
         TimeZone timeZone = TimeZone.getTimeZone(e_2.R());
         dateFormat.setTimeZone(timeZone);
         timeFormat.setTimeZone(timeZone);
         String day = dateFormat.format(date);
         String time = timeFormat.format(date);
         if (withTime) {
            return day + " " + context.getResources().getString(R.string.common_at) + " " + time;
         }

         return day;
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Flag 2 is InputMethodManager.SHOW_FORCED, so the keyboard toggles through the application
    * context without needing a focused view.
    */
   public static void toggleKeyboard() {
      ((InputMethodManager) BaseApplication.instance.getSystemService("input_method")).toggleSoftInput(2, 0);
   }

   /**
    * Wraps the JavaScript stored under "MobileContentJS" in a minimal page; when nothing is
    * stored, the script tag is empty.
    */
   public static String buildMobileContentPage() {
      e_2.r();
      return "<!DOCTYPE html>\n<html>\n<head>\n  <meta charset=\"UTF-8\">\n  <meta name=\"viewport\" content=\"width=device-width; user-scalable=0;\" />\n  <title>My HTML</title>\n</head>\n<body>  <script>"
            + BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentJS", "")
            + "</script>\n\n</body>\n</html>";
   }

   /**
    * Puts one character of the Base64 SHA-256 of value after each character of value, so the
    * result is twice as long. The hash text has 44 characters. Values longer than 48 characters
    * come back unchanged, and an empty value gives "".
    */
   public static String interleaveHashChars(String value) {
      String result = "";

      try {
         if (value.length() > 48) {
            return value;
         }

         String hash = Base64.encodeToString(digest("SHA-256", value.getBytes()), 2);
         for (int index = 0; index < value.length(); index++) {
            result = result + value.charAt(index) + hash.charAt(index);
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
      }

      return result;
   }

   /**
    * Formats date with the caller's pattern in the time zone named by e_2.S(), using the app's
    * am/pm strings; activity is used only to read those strings.
    */
   public static String formatDateWithPattern(Date date, String pattern, androidx.fragment.app.FragmentActivity activity) {
      SimpleDateFormat format = new SimpleDateFormat(pattern, AppHelper.getLocale(BaseApplication.instance));
      format.setTimeZone(TimeZone.getTimeZone(e_2.S()));
      DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
      symbols.setAmPmStrings(new String[]{activity.getString(R.string.am), activity.getString(R.string.pm)});
      format.setDateFormatSymbols(symbols);
      return format.format(date);
   }

   /**
    * Builds the 720×480 thumbnail rendition URL for fileId on the base from e_2.F(), or "" when
    * that base is null. fileId is inserted as given, without checks or encoding.
    */
   public static String buildThumbnailUrl(String fileId) {
      if (e_2.F() != null) {
         return e_2.F() + "services/data/v43.0/connect/files/" + fileId + "/rendition?type=THUMB720BY480";
      }

      return "";
   }

   /**
    * Returns the two-digit day of month, e.g. "05", adding e_2.l() to the parsed time when
    * applyOffset is true. An unparsable string gives "". Only ParseException is caught, so a null
    * dateText throws.
    */
   public static String formatDayOfMonth(Context context, String dateText, boolean applyOffset) {
      try {
         Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance)).parse(dateText);
         Date date;
         if (applyOffset) {
            long time = parsed.getTime();
            e_2.r();
            date = new Date(time + e_2.l());
         } else {
            date = new Date(parsed.getTime());
         }

         Calendar.getInstance().setTime(date);
         Calendar.getInstance();
         SimpleDateFormat format = new SimpleDateFormat("dd", AppHelper.getLocale(BaseApplication.instance));
         DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
         symbols.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
         format.setDateFormatSymbols(symbols);
         return format.format(date);
      } catch (ParseException e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Puts fragment into container_layout through the activity's support FragmentManager; context
    * must be an AppCompatActivity, or the cast throws ClassCastException.
    */
   public static void replaceFragment(Context context, BaseFragment fragment) {
      FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
      androidx.fragment.app.a_2 transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
      transaction.d(R.id.container_layout, fragment, null, 1);
      transaction.c(fragment.getClass().getName());
      transaction.h();
   }

   /**
    * Reads "EEE, MMM dd" text, which carries no year, and returns its day as two digits, e.g.
    * "Tue, Mar 05" gives "05"; failure gives "".
    */
   public static String formatDayNumber(String dateText) {
      try {
         Date date = new SimpleDateFormat("EEE, MMM dd", AppHelper.getLocale(BaseApplication.instance)).parse(dateText);
         return new SimpleDateFormat("dd", AppHelper.getLocale(BaseApplication.instance)).format(date);
      } catch (ParseException e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Pauses and then resumes view, reaching onPause and onResume by reflection, with pauseTimers
    * and resumeTimers in between. Those timer calls act on every WebView in the process, so the
    * sequence ends with timers running. Any failure is only logged.
    */
   public static void resumeWebViewTimers(AdvancedWebView view) {
      try {
         WebView.class.getMethod("onPause").invoke(view);
         view.pauseTimers();
         WebView.class.getMethod("onResume").invoke(view);
         view.resumeTimers();
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   /**
    * Like formatDayNumber, but returns the short month upper-cased with the default locale, e.g.
    * "MAR".
    */
   public static String formatMonthUpper(String dateText) {
      try {
         Date date = new SimpleDateFormat("EEE, MMM dd", AppHelper.getLocale(BaseApplication.instance)).parse(dateText);
         return new SimpleDateFormat("MMM", AppHelper.getLocale(BaseApplication.instance)).format(date).toUpperCase();
      } catch (ParseException e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Picks the first available of: the file content URL with versionID when both ids are
    * non-empty; the plain content URL when only fileId is; the bare e_2.F() base when it is
    * non-empty; then e_2.e() when it is not null; else "". A null e_2.F() skips straight to
    * e_2.e().
    */
   public static String buildFileUrl(String fileId, String versionId) {
      if (e_2.F() != null) {
         if (isNotEmpty(versionId) && isNotEmpty(fileId)) {
            return e_2.F() + "services/data/v43.0/connect/files/" + fileId + "/content?versionID=" + versionId;
         }

         if (isNotEmpty(fileId)) {
            return e_2.F() + "services/data/v43.0/connect/files/" + fileId + "/content";
         }

         if (!e_2.F().isEmpty()) {
            return e_2.F();
         }
      }

      if (e_2.e() != null) {
         return e_2.e();
      }

      return "";
   }

   /**
    * Upper-cased short month of the timestamp, shifted by e_2.l() when applyOffset is true; a
    * parse failure gives "".
    */
   public static String formatMonthAbbrev(String dateText, boolean applyOffset) {
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance));

      try {
         Date parsed = format.parse(dateText);
         Date date;
         if (applyOffset) {
            long time = parsed.getTime();
            e_2.r();
            date = new Date(time + e_2.l());
         } else {
            date = new Date(parsed.getTime());
         }

         return new SimpleDateFormat("MMM", AppHelper.getLocale(BaseApplication.instance)).format(date).toUpperCase();
      } catch (ParseException e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   public static String ensureHttpsUrl(String url) {
      if (isNonEmptyString(url)) {
         if (okio.v.M(url).contains("https")) {
            return url;
         }

         if (okio.v.M(url).contains("http")) {
            return url.replaceAll("http", "https");
         }

         return CommonUtils.concatTwo("https:", url);
      }

      return "https://company.example";
   }

   /**
    * Double-checked lazy creation; instance is already set at class load, so this normally returns
    * the existing object.
    */
   public static MyUtility getInstance() {
      if (instance == null) {
         synchronized (MyUtility.class) {
            if (instance == null) {
               instance = new MyUtility();
            }
         }
      }

      return instance;
   }

   public static List parseUrlPathSegments(String url) {
      return Arrays.asList(url.split("\\?")[0].split("\\//")[1].split("\\/")).stream().filter(segment -> !segment.isEmpty())
            .collect(Collectors.toList());
   }

   /**
    * Shifted by e_2.l() and shown as "MMM dd, yyyy"; any failure gives "".
    */
   public static String formatDateMonthDayYear(String dateText) {
      try {
         long time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance)).parse(dateText).getTime();
         e_2.r();
         Date date = new Date(time + e_2.l());
         Calendar.getInstance().setTime(date);
         Calendar.getInstance().add(5, -1);
         return new SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.instance)).format(date);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Same shift as formatDateMonthDayYear, shown as "EEE MMM dd, yyyy".
    */
   public static String formatWeekdayDateYear(String dateText) {
      try {
         long time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance)).parse(dateText).getTime();
         e_2.r();
         Date date = new Date(time + e_2.l());
         Calendar.getInstance().setTime(date);
         Calendar.getInstance().add(5, -1);
         return new SimpleDateFormat("EEE MMM dd, yyyy", AppHelper.getLocale(BaseApplication.instance)).format(date);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   public static String blankIfLocalFile(String url) {
      return !url.startsWith("file://") && !url.contains("file://") ? url : "";
   }

   /**
    * Same shift, shown as "MMM dd".
    */
   public static String formatMonthDay(String dateText) {
      try {
         long time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance)).parse(dateText).getTime();
         e_2.r();
         Date date = new Date(time + e_2.l());
         Calendar.getInstance().setTime(date);
         Calendar.getInstance().add(5, -1);
         return new SimpleDateFormat("MMM dd", AppHelper.getLocale(BaseApplication.instance)).format(date);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Shows an alert that cannot be cancelled, with an OK button coloured bluecolor. Button -1 is
    * DialogInterface.BUTTON_POSITIVE, which exists only after show(). Failures, such as a context
    * that cannot host a dialog, are only logged.
    */
   public static void showUnsupportedFileDialog(Context context) {
      try {
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setCancelable(false);
         builder.setTitle(context.getResources().getString(R.string.file_unsupported))
               .setMessage(context.getResources().getString(R.string.file_unsupported_description))
               .setPositiveButton("" + context.getResources().getString(R.string.common_ok), new DialogDismissListener(6)).show()
               .getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   /**
    * Same shift, shown as "EEE MMM dd".
    */
   public static String formatWeekdayMonthDay(String dateText) {
      try {
         long time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance)).parse(dateText).getTime();
         e_2.r();
         Date date = new Date(time + e_2.l());
         Calendar.getInstance().setTime(date);
         Calendar.getInstance().add(5, -1);
         return new SimpleDateFormat("EEE MMM dd", AppHelper.getLocale(BaseApplication.instance)).format(date);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Shows view only on a tablet whose display is wider than tabletWidth in pixels, and hides it
    * with GONE otherwise. context must be an Activity.
    */
   public static void setVisibilityForTablet(Context context, View view) {
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int width = tabletWidth;
      if (isTablet() && width < metrics.widthPixels) {
         view.setVisibility(View.VISIBLE);
      } else {
         view.setVisibility(View.GONE);
      }

   }

   /**
    * Hashes data with the named MessageDigest algorithm. It returns null when the algorithm is
    * unknown or data is null, so callers that Base64 the result then fail inside their own try
    * blocks.
    */
   public static byte[] digest(String algorithm, byte[] data) {
      try {
         return MessageDigest.getInstance(algorithm).digest(data);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return null;
      }
   }

   /**
    * On a tablet wider than the chosen threshold, adds 20 dp of top padding and turns off
    * clipToPadding, so content scrolls into that space. The view's tag must be a String or null,
    * or the cast throws.
    */
   public static void applyScrollPadding(Context context, ScrollView view) {
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int width = isNonEmptyString((String) view.getTag()) && view.getTag().equals("feed_recyclerview") ? feedWidth : tabletWidth;
      if (isTablet() && width < metrics.widthPixels) {
         view.setClipToPadding(false);
         view.setPadding(0, dpToPxInt(20.0F), 0, 0);
      }

   }

   /**
    * Time only, as "h:mma" with the app's am/pm strings; 14:05 gives "2:05" followed by the pm
    * string. No offset is applied.
    */
   public static String formatTimeOfDay(String dateText) {
      SimpleDateFormat format = null;
      Date date = null;

      try {
         date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance)).parse(dateText);
         date = new Date(date.getTime());
         Calendar.getInstance().setTime(date);
         Calendar.getInstance();
         Calendar.getInstance().add(5, -1);
         format = new SimpleDateFormat("h:mma", AppHelper.getLocale(BaseApplication.instance));
         DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
         symbols.setAmPmStrings(new String[]{BaseApplication.instance.getString(R.string.am), BaseApplication.instance.getString(R.string.pm)});
         format.setDateFormatSymbols(symbols);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }

      return format.format(date);
   }

   /**
    * Same rule as applyScrollPadding, for a NestedScrollView.
    */
   public static void applyNestedScrollPadding(Context context, NestedScrollView view) {
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int width = isNonEmptyString((String) view.getTag()) && view.getTag().equals("feed_recyclerview") ? feedWidth : tabletWidth;
      if (isTablet() && width < metrics.widthPixels) {
         view.setClipToPadding(false);
         view.setPadding(0, dpToPxInt(20.0F), 0, 0);
      }

   }

   /**
    * Picasso transformation with 8 dp rounded corners and a 1 dp systemgrey5 border.
    */
   public static Transformation createMaterialShape(Context context) {
      RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
      builder.cornerRadiusDp(8f);
      builder.borderWidthDp(1f);
      builder.borderColor(ColorStateList.valueOf(context.getColor(R.color.systemgrey5)));
      return builder.build();
   }

   /**
    * Same width rule as applyScrollPadding, but adds 1 dp of side and bottom padding. It is
    * skipped entirely for views tagged "Album_Detail_PhotosnVideos_Fragment" in any letter case.
    */
   public static void applyRecyclerPadding(Context context, RecyclerView view) {
      if (!isNonEmptyString((String) view.getTag())
            || !((String) view.getTag()).equalsIgnoreCase((new String[]{"Album_Detail_PhotosnVideos_Fragment"})[0])) {
         DisplayMetrics metrics = new DisplayMetrics();
         ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
         int width = isNonEmptyString((String) view.getTag()) && view.getTag().equals("feed_recyclerview") ? feedWidth : tabletWidth;
         if (isTablet() && width < metrics.widthPixels) {
            view.setClipToPadding(false);
            int padding = dpToPxInt(1.0F);
            view.setPadding(padding, dpToPxInt(20.0F), padding, padding);
         }
      }

   }

   public static int getBrandColor() {
      String color = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)
            .getString("brandcolor", kotlinx.coroutines.a0_2.U());
      // "#RRGGBB" gets a 0x66 alpha prefix
      return Color.parseColor(color.length() == 7 ? "#66" + color.subSequence(1, color.length()) : color);
   }

   /**
    * True only on a tablet whose display is wider than tabletWidth pixels; context must be an
    * Activity.
    */
   public static boolean isNarrowTablet(Context context) {
      boolean tablet = isTablet();
      boolean result = false;
      if (tablet) {
         DisplayMetrics metrics = new DisplayMetrics();
         ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
         if (tabletWidth < metrics.widthPixels) {
            result = true;
         }
      }

      return result;
   }

   /**
    * Builds a user agent without the version first as a fallback, then replaces it with one ending
    * in the app's versionName. If the package lookup fails, the fallback is kept.
    */
   public static String buildUserAgent(Context context) {
      StringBuilder builder = new StringBuilder("Mozilla/5.0 (Android");
      String release = Build.VERSION.RELEASE;
      String userAgent = CommonUtils.appendTwoStrings(builder, release, ";) Version/4.0 Khrome/13.0.766.0 (Example Native Mobile App - Android)");

      try {
         userAgent = "Mozilla/5.0 (Android " + release + ";) Version/4.0 Khrome/13.0.766.0 (Example Native Mobile App - Android v"
               + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")";
      } catch (Exception e) {
         ErrorLogger.logException(e);
         e.printStackTrace();
      }

      return userAgent;
   }

   /**
    * Same test as isNarrowTablet, but against feedWidth.
    */
   public static boolean isTabletWide(Context context) {
      boolean tablet = isTablet();
      boolean result = false;
      if (tablet) {
         DisplayMetrics metrics = new DisplayMetrics();
         ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
         int width = feedWidth;
         if (isTablet() && width < metrics.widthPixels) {
            result = true;
         }
      }

      return result;
   }

   /**
    * Appends the app label and versionName to the WebView's own user agent; if the package lookup
    * fails, the fixed fallback string is returned.
    */
   public static String buildWebViewUserAgent(androidx.fragment.app.FragmentActivity activity, AdvancedWebView view) {
      String userAgent = CommonUtils.appendTwoStrings(new StringBuilder("Mozilla/5.0 (Android"), Build.VERSION.RELEASE,
            ";) Version/4.0 Khrome/13.0.766.0 (Example Native Mobile App - Android)");

      try {
         userAgent = view.getSettings().getUserAgentString() + "Example Native Mobile App - Android v"
               + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + ")";
      } catch (Exception e) {
         ErrorLogger.logException(e);
         e.printStackTrace();
      }

      return userAgent;
   }

   /**
    * Logs the query as a "globalsearch" search even when it is null or empty. Only a non-empty
    * query opens SearchDetailBase_Activity, with the query wrapped in double quotes, e.g. foo
    * becomes "foo".
    */
   public static void openGlobalSearch(Context context, String query) {
      AnalyticsLogger.getInstance();
      AnalyticsLogger.logSearch(query, "globalsearch");
      if (query != null && !query.isEmpty()) {
         String quoted = Utils.concatWithChar("\"", query, '"');
         context.startActivity(CommonUtils.newIntentWithExtra(context, SearchDetailBase_Activity.class, "contentType", "SearchDetail")
               .putExtra("searchString", quoted));
      }

   }

   /**
    * Collapses each doubled single quote back to one, e.g. "it''s" becomes "it's"; null passes
    * through.
    */
   public static String unescapeSingleQuotes(String text) {
      return text != null && text.contains("''") ? text.replaceAll("''", "'") : text;
   }

   /**
    * Same launch as openGlobalSearch, without the quotes and without analytics.
    */
   public static void openSearchDetail(Context context, String query) {
      if (query != null && !query.isEmpty()) {
         context.startActivity(CommonUtils.newIntentWithExtra(context, SearchDetailBase_Activity.class, "contentType", "SearchDetail")
               .putExtra("searchString", query));
      }

   }

   /**
    * Assembles the full content page in this order: a head script that reports CSS loads and page
    * height to whichever native bridge exists, the font faces, the stored "MobileContentCSS", the
    * branding variables, content inside div#content, the stored "MobileContentJS", and a tail
    * script that formats #content. The host argument is used only when the e_2.f() URL cannot be
    * parsed.
    */
   public static String buildHtmlPage(String content, String host) {
      try {
         // Replaces host with the host of e_2.f(); this host becomes the baseUrl in the tail
         // script.
         host = new URL(e_2.f()).getHost();
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

      String scriptTail = CommonUtils.concatThree("</script><script type=\"text/javascript\">window.simpplrFormatContent(document.getElementById('content'), {\n                mentionsUrlMap: {                people: '/people/:peopleId:',                     sites: '/site/:siteId:',                    topics: '/topic/:topicId:&term=:text:',                },                navigationCallback: function(json) {                     try {                        if (typeof Android != 'undefined') Android.internalLinkClickedCallBack(JSON.stringify(json))                    } catch (err) {                        console.log('The Android native context does not exist yet')                    }                },                baseUrl:'",
            host,
            "'});</script>                <script type=\"text/javascript\"> function openImage(img){                                         Android.openImage(img);                                    }</script></body></html>");
      // Masking with 0xffffff drops the alpha byte, so "#%06X" prints six hex digits; for example,
      // 0xFF336699 becomes "#336699".
      String brandingCss = ":root {\n--branding-primary-color: "
            + String.format("#%06X", Integer.valueOf(e_2.g() & 0xffffff))
            + ";\n--branding-primary-color-dark-mode: "
            + String.format("#%06X", Integer.valueOf(e_2.g() & 0xffffff))
            + ";\n--branding-link-primary-color: " + String.format("#%06X", Integer.valueOf(ThemeColors.getLinkColor() & 0xffffff))
            + ";\n--branding-link-primary-color-dark-mode: "
            + String.format("#%06X", Integer.valueOf(ThemeColors.getLinkColor() & 0xffffff)) + ";\n}";
      e_2.r();
      String css = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentCSS", "");
      e_2.r();
      // The stored script comes before scriptTail, so anything it defines already exists when the
      // tail's call runs.
      return "<!DOCTYPE html><html class=\"no-js\" lang=\"en-US\"><head><meta charset=\"UTF-8\" /><meta content=\"IE=edge,chrome=1\" http-equiv=\"X-UA-Compatible\" /><meta content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no, viewport-fit=cover\" name=\"viewport\" /><script type=\"text/javascript\">function cssLoaded(cssType){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":cssType,\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":cssType,\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}} document.addEventListener(\"DOMContentLoaded\",function(event){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":\"DOMContentLoaded\",\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet DOMContentLoaded : '+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":\"DOMContentLoaded\",\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}});window.addEventListener(\"load\",function(event){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":\"load\",\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet load : '+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":\"load\",\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}});</script><style type=\"text/css\">@font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Regular');\n            font-weight:400;\n            font-style:normal\n        }\n        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Regular');\n            font-weight:500;\n            font-style:normal\n        }\n        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Semibold')\n            font-weight:700;\n            font-style:normal\n        }        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Bold');\n            font-weight:900;\n            font-style:normal\n        }"
            + css + brandingCss + "</style></head><body><div class=\"Content\" id=\"content\">" + content
            + "</div><script type=\"text/javascript\">"
            + BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentJS", "") + scriptTail;
   }

   /**
    * Requires milliseconds and a trailing Z; the Z is matched as literal text, not as a zone, so
    * the time is read in the default time zone.
    */
   public static String formatIsoDate(String dateText) {
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", AppHelper.getLocale(BaseApplication.instance));

      try {
         Date parsed = format.parse(dateText);
         Date date = new Date(parsed.getTime());
         return new SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.instance)).format(date);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * -1 is the colour int 0xFFFFFFFF, opaque white.
    */
   public static Drawable getArrowDownWhiteDrawable(Context context) {
      Object lock = androidx.core.app.f.a;
      Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.arrowdownbrand);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(-1, BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
      }

      return drawable;
   }

   /**
    * Upper-cases only the first character, using the default locale; null and "" pass through.
    */
   public static String capitalize(String text) {
      return text != null && !text.isEmpty() ? text.substring(0, 1).toUpperCase() + text.substring(1) : text;
   }

   /**
    * For a url containing "list=" with a non-empty v parameter, returns the embed URL of that
    * single video and drops the playlist. Otherwise, or on any failure, url is returned unchanged.
    */
   public static String normalizeYoutubeUrl(String url) {
      try {
         if (url.contains("list=")) {
            Uri uri = Uri.parse(url);
            if (isNonEmptyString(uri.getQueryParameter("v"))) {
               url = "https://www.youtube.com/embed/" + uri.getQueryParameter("v");
            }
         }

         return url;
      } catch (Exception e) {
         e.printStackTrace();
         return url;
      }
   }

   /**
    * True when the okio.v.M form ends with png, jpg, jpeg or gif. No dot is needed, and a query
    * string after the extension gives false.
    */
   public static boolean isImageUrl(String url) {
      return url != null && (okio.v.M(url).endsWith("png") || okio.v.M(url).endsWith("jpg")
            || okio.v.M(url).endsWith("jpeg") || okio.v.M(url).endsWith("gif"));
   }

   /**
    * Opens a non-empty url with VIEW. When notifyHome is true and context is a Home_BaseActivity,
    * that activity is then told through onExternalLinkOpened. A null or empty url shows the
    * unsupported-link alert with a Done button instead.
    */
   public static void openLinkOrShowError(Context context, String url, boolean notifyHome) {
      if (url != null && !url.isEmpty()) {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         context.startActivity(intent);
         if (notifyHome && context instanceof Home_BaseActivity) {
            ((Home_BaseActivity) context).onExternalLinkOpened();
         }
      } else {
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setTitle(context.getResources().getString(R.string.links_unsupported));
         builder.setMessage(context.getResources().getString(R.string.MyUtility_unsupported_link_message))
               .setCancelable(true)
               .setPositiveButton(context.getResources().getString(R.string.common_done), new DialogDismissListener(4)).show()
               .getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
      }

   }

   /**
    * densityDpi / 160 is the display's density scale, e.g. 480 dpi and 20 dp give 60 px; the int
    * cast truncates.
    */
   public static int dpToPxScaled(float dp) {
      return (int) (BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160.0F * dp);
   }

   public static void hideKeyboard(EditText text) {
      if (text != null) {
         ((InputMethodManager) BaseApplication.instance.getSystemService("input_method"))
               .hideSoftInputFromWindow(text.getApplicationWindowToken(), 0);
      }

   }

   /**
    * Same formula as dpToPxScaled; the tablet padding helpers use this one.
    */
   public static int dpToPxInt(float dp) {
      return (int) (BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160.0F * dp);
   }

   /**
    * Parses "yyyy-MM-dd" in the default locale and time zone and returns "MMM dd, yyyy"; failure
    * gives "".
    */
   public static String formatSimpleDate(String dateText) {
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

      try {
         Date parsed = format.parse(dateText);
         Date date = new Date(parsed.getTime());
         return new SimpleDateFormat("MMM dd, yyyy").format(date);
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.logException(e);
         return "";
      }
   }

   /**
    * Same scale as dpToPxInt, kept as a float without truncation.
    */
   public static float dpToPxFloat(float dp) {
      return BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160.0F * dp;
   }

   /**
    * Each call builds a new client with a 10485760-byte (10 MiB) disk cache in the app's cache
    * directory and CacheInterceptor as an application interceptor.
    */
   public static okhttp3.OkHttpClient createOkHttpClient() {
      okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
      builder.cache(new Cache(BaseApplication.instance.getCacheDir(), 10485760L));
      builder.addInterceptor(new app.ui.CacheInterceptor());
      return builder.build();
   }

   /**
    * Rounds to whole units with DecimalFormat's default half-even mode; for example, 1536 bytes is
    * 1.5 KB and prints "2 KB". Zero and negative sizes return "".
    */
   public static String formatFileSizeRounded(long size) {
      if (size > 0L) {
         long[] units = {1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
         String[] unitNames = {"TB", "GB", "MB", "KB", "bytes"};
         if (size < 1L) {
            throw new IllegalArgumentException(CommonUtils.concatNumber("Invalid file size: ", size));
         }

         // Units are tried from largest to smallest, and the first one not larger than size wins;
         // because 1 matches any size of 1 or more, the loop always returns.
         for (int index = 0; index < 5; index++) {
            long unit = units[index];
            if (size >= unit) {
               double value = unit > 1L ? (double) size / unit : (double) size;
               return new DecimalFormat("#,##0").format(value) + " " + unitNames[index];
            }
         }

         return null;
      }

      return "";
   }

   /**
    * KB and B print as whole numbers, larger units with one decimal; for example, 1572864 gives
    * "1.5 MB" and 1536 gives "2 KB". Sizes below 1 throw IllegalArgumentException.
    */
   public static String formatFileSize(long size) {
      long[] units = {1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
      String[] unitNames = {"TB", "GB", "MB", "KB", "B"};
      if (size < 1L) {
         throw new IllegalArgumentException(CommonUtils.concatNumber("Invalid file size: ", size));
      }

      for (int index = 0; index < 5; index++) {
         long unit = units[index];
         if (size >= unit) {
            String unitName = unitNames[index];
            double value = size;
            if (unit > 1L) {
               value /= (double) unit;
            }

            return !unitName.equalsIgnoreCase("KB") && !unitName.equalsIgnoreCase("B")
                  ? new DecimalFormat("#,##0.#").format(value) + " " + unitName
                  : new DecimalFormat("#,##0").format(value) + " " + unitName;
         }
      }

      return null;
   }

   /**
    * Needs BaseApplication.instance and a non-empty e_2.b() before asking NetworkChecker, so it
    * reports false without them even when the device is connected.
    */
   public static boolean isNetworkAvailable() {
      if (BaseApplication.instance != null) {
         String session = e_2.b();
         if (session != null && !session.isEmpty()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.instance.getSystemService("connectivity");
            if (connectivityManager != null) {
               return NetworkChecker.isConnected(connectivityManager);
            }
         }
      }

      return false;
   }

   /**
    * Prints up to two decimals, e.g. 1234 bytes gives "1.21 KB"; sizes below 1 throw
    * IllegalArgumentException.
    */
   public static String formatFileSizeDecimal(long size) {
      long[] units = {1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
      String[] unitNames = {"TB", "GB", "MB", "KB", "B"};
      if (size < 1L) {
         throw new IllegalArgumentException(CommonUtils.concatNumber("Invalid file size: ", size));
      }

      for (int index = 0; index < 5; index++) {
         long unit = units[index];
         if (size >= unit) {
            double value = unit > 1L ? (double) size / unit : (double) size;
            return new DecimalFormat("#,##0.##").format(value) + " " + unitNames[index];
         }
      }

      return null;
   }

   /**
    * Same connectivity test as isNetworkAvailable, without the e_2.b() requirement.
    */
   public static boolean isOnline() {
      Context context = BaseApplication.instance;
      if (context != null) {
         ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
         if (connectivityManager != null) {
            return NetworkChecker.isConnected(connectivityManager);
         }
      }

      return false;
   }

   public static void tintIconBlack90(int drawableId, Context context) {
      Drawable drawable = ListUtils.getDrawable(context, drawableId);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.black_90), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(context.getColor(R.color.black_90), PorterDuff.Mode.SRC_ATOP);
      }

   }

   /**
    * Parses url as a URI and tests its host. A null, empty or malformed url, or one without a
    * host, gives false.
    */
   public static boolean isMicrosoftStreamUrl(String url) {
      if (url != null && !url.isEmpty()) {
         try {
            String host = new URI(url).getHost();
            return host != null && (host.contains("web.microsoftstream.com") || host.contains("microsoftstream.com"));
         } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
         }
      }

      return false;
   }

   /**
    * The tinted drawable is set as the view's background, not as its image.
    */
   public static void setIconTintedGray(Context context, ImageView view, int drawableId) {
      Drawable drawable = ListUtils.getDrawable(context, drawableId);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
      }

      view.setBackground(drawable);
   }

   /**
    * Case-insensitive match of the two provider spellings; a null provider throws
    * NullPointerException.
    */
   public static boolean isGoogleDrive(String provider) {
      return provider.equalsIgnoreCase("gdrive") || provider.equalsIgnoreCase("googledrive");
   }

   /**
    * Alpha 153 out of 255 leaves the black-tinted drawable at 60 percent opacity.
    */
   public static void setIconAlpha(int drawableId, Context context) {
      Drawable drawable = ListUtils.getDrawable(context, drawableId);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.black), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(context.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
      }

      drawable.setAlpha(153);
   }

   /**
    * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
    */
   public static boolean isLandscapeTablet(Context context) {
      return isTablet() && context.getResources().getConfiguration().orientation == 2;
   }

   public static void tintLikedIcon(Context context) {
      Drawable drawable = ListUtils.getDrawable(context, R.drawable.content_liked);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(e_2.g(), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(e_2.g(), PorterDuff.Mode.SRC_ATOP);
      }

   }

   /**
    * Both the stored flag, which defaults to false, and the static switch must be true.
    */
   public static boolean isAdditionalSecurityEnabled() {
      return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("mobileAppAdditionalSecurityEnabled", false) && additionalSecurityEnabled;
   }

   public static void tintIconGray1(int drawableId, Context context) {
      Drawable drawable = ListUtils.getDrawable(context, drawableId);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey1), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(context.getColor(R.color.systemgrey1), PorterDuff.Mode.SRC_ATOP);
      }

   }

   /**
    * Reads the isTablet boolean resource, whose value resource qualifiers choose for each device
    * configuration.
    */
   public static boolean isTablet() {
      return BaseApplication.instance.getResources().getBoolean(R.bool.isTablet);
   }

   public static void tintIconGray2(int drawableId, Context context) {
      Drawable drawable = ListUtils.getDrawable(context, drawableId);
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
      }

   }

   /**
    * True when the networks object exists and at least one of its three network fields is set; a
    * null settings throws.
    */
   public static boolean hasSocialNetworks(Campaign settings) {
      return settings.getNetworks() != null && (settings.getNetworks().getTwitter() != null
            || settings.getNetworks().getLinkedin() != null || settings.getNetworks().getFacebook() != null);
   }

   public static void tintDrawableGray2(BaseApplication application, Drawable drawable) {
      if (Build.VERSION.SDK_INT >= 29) {
         drawable.setColorFilter(new BlendModeColorFilter(application.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
      } else {
         drawable.setColorFilter(application.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
      }

   }

   /**
    * Unlike isNonEmptyString, accepts the literal text "null".
    */
   public static boolean isNotEmpty(String text) {
      return text != null && !text.isEmpty();
   }

   /**
    * Matches any url containing "list=", not only youtube.com ones; openVideoActivity checks the
    * host separately.
    */
   public static boolean isYoutubePlaylist(String url) {
      return isNonEmptyString(url) && url.contains("list=");
   }

   /**
    * Adds 0.5 so that a later int cast rounds to nearest, e.g. 10 dp at density 2.0 gives 20.5,
    * which casts to 20.
    */
   public static float dpToPxWithDensity(float dp, Context context) {
      return dp * context.getResources().getDisplayMetrics().density + 0.5F;
   }

   /**
    * Uses the system resources' density, so display settings applied only to the app's own
    * resources are not reflected.
    */
   public static int systemDpToPx(int dp) {
      return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
   }

   public static int getBlackAlpha40(Context context) {
      return context.getColor(R.color.black_40a);
   }

   public static boolean startsWithZeroF(String text) {
      return isNonEmptyString(text) && okio.v.M(text).startsWith("0f");
   }

   /**
    * Treats null, "" and the literal text "null" in any letter case as empty.
    */
   public static boolean isNonEmptyString(String text) {
      return text != null && !text.isEmpty() && !text.equalsIgnoreCase("null");
   }

   /** Loads the icon at iconUrl into view, with placeholder while it loads or when it fails. */
   public static void loadIcon(android.widget.ImageView view, String iconUrl, com.squareup.picasso.Picasso picasso, android.graphics.drawable.Drawable placeholder) {
      // With no view there is nothing to load into, so the call ends here.
      if (view == null) return;
      // Null, empty or "null" urls show the placeholder directly without starting a request.
      if (!isNonEmptyString(iconUrl)) {
         view.setImageDrawable(placeholder);
         return;
      }
      com.squareup.picasso.RequestCreator request = picasso.load(iconUrl);
      // With a null placeholder, the view shows nothing while loading or after a failed load.
      if (placeholder != null) request = request.placeholder(placeholder).error(placeholder);
      request.into(view);
   }
}
