/*
 * Supplies drawables for images in HTML text through Html.ImageGetter, in one of three set-ups
 * chosen by the type given at construction. The constructor builds the c0_2 instance from a y_2
 * builder. It gives the builder an OkHttp3Downloader over a per-type client, plus a per-type
 * object through c. getDrawable prefixes the source with a per-type base string and hands a fresh
 * ImageTargetDrawable to the loader. It returns that same drawable at once.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.c0_2;
import com.squareup.picasso.i0_2;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.y_2;

import app.awards.UiUtils;
import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.devicetoken.HttpClientUtils;
import app.events.ThrowableReport;
import app.listeners.ImageLoadListener;
import app.rx.MultiCallbackDispatcher;
import app.ui.AppUtils;

public final class PicassoImageGetter implements Html.ImageGetter {

    /**
     * The two methods map types differently. The constructor treats any value but 1 and 2 like 0,
     * while getDrawable treats any value but 0 and 1 like 2. So type 3 gets type 0's client and
     * type 2's prefix.
     */
    public final int type;

    public TextView textView;
    public Context context;

    public final c0_2 picasso;

    /** Per-image sizes a caller may keep with this getter (by source): height/width, and max size. */
    public java.util.HashMap<String, Integer> imageSpecificHeightWidth;
    public java.util.HashMap<String, float[]> imageSpecificMaxSize;

    private void att_0(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    private void att_1(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    private void att_2(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Every type stores the same two references.
     */
    public void attach(Context context, TextView textView) {
        switch (this.type) {
            case 0:
                att_0(context, textView);
                break;
            case 1:
                att_1(context, textView);
                break;
            default:
                att_2(context, textView);
                break;
        }
    }

    public PicassoImageGetter(int ParamType) {
        super();
        this.type = ParamType;
        // Type 1 uses AppUtils' client and an ImageLoadListener, and type 2 uses HttpClientUtils'
        // client and ThrowableReport(this, 2). All others use UiUtils' client and a
        // MultiCallbackDispatcher of 15.
        if (ParamType != 1) {
            if (ParamType != 2) {

                y_2 builder = new y_2(BaseApplication.instance);
                builder.b(new OkHttp3Downloader(UiUtils.buildHttpClient()));
                builder.c(new MultiCallbackDispatcher(15));
                this.picasso = builder.a();
                return;
            }
            y_2 builder = new y_2(BaseApplication.instance);
            builder.b(new OkHttp3Downloader(HttpClientUtils.createOkHttpClient()));
            builder.c(new ThrowableReport(this, 2));
            this.picasso = builder.a();
            textView = null;
            return;
        }
        y_2 builder = new y_2(BaseApplication.instance);
        builder.b(new OkHttp3Downloader(AppUtils.createHttpClient()));
        builder.c(new ImageLoadListener(this));
        this.picasso = builder.a();
        textView = null;
    }

    @Override
    public Drawable getDrawable(String source) {
        switch(this.type) {
            case 0: {
                ImageTargetDrawable imageTargetDrawable = new ImageTargetDrawable(this);
                c0_2 picassoInstance = this.picasso;
                i0_2 picassoHelper = picassoInstance.d(kotlinx.coroutines.a0_2.H() + source);
                // Only type 0 sets the album placeholder, both through i and through field f.
                picassoHelper.i(R.drawable.album_placeholder_content);
                picassoHelper.f = R.drawable.album_placeholder_content;
                picassoHelper.g(imageTargetDrawable);
                return imageTargetDrawable;
            }
            case 1: {
                ImageTargetDrawable imageTargetDrawable2 = new ImageTargetDrawable(this, 0);
                // Type 1 prefixes each source with AppPreferences.getInstanceUrl().
                this.picasso.d(AppPreferences.getInstanceUrl() + source).g(imageTargetDrawable2);
                return imageTargetDrawable2;
            }
            default: {
                ImageTargetDrawable imageTargetDrawable3 = new ImageTargetDrawable(this, (Object) null);
                this.picasso.d(com.google.gson.internal.e_2.s() + source).g(imageTargetDrawable3);
                return imageTargetDrawable3;
            }
        }
    }
}
