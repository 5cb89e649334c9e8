package androidx.fragment.app;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;

/** Shared string and view helpers of the app. */
public final class q_2 {
  private q_2() {
  }

  /** The message followed by the value, as the mappers report a bad root tag. */
  public static String n(String message, Object value) {
    return message + value;
  }

  /** Inflates a layout with the inflater of the parent's context. */
  public static View b(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
    return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
  }

  /** Inflates a layout as b does; message names the call should the inflater give no view. */
  public static View c(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot, String message) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    if (view == null) throw new NullPointerException(message);
    return view;
  }

  /** Inflates a layout through its data binding; message names the call should it give no binding. */
  public static androidx.databinding.ViewDataBinding d(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot,
      androidx.databinding.DataBindingComponent component, String message) {
    androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()), layoutId, root, attachToRoot, component);
    if (binding == null) throw new NullPointerException(message);
    return binding;
  }

  /** The prefix in builder followed by the mention's name, as the composer matches a typed mention. */
  public static String i(com.oblalin.aurora.commons.model.feed.AuthoredBy mention, StringBuilder builder) {
    builder.append(mention.getName());
    return builder.toString();
  }

  /** Stores value under key in the named preferences file. */
  public static void z(android.content.Context context, String name, int mode, String key, int value) {
    context.getSharedPreferences(name, mode).edit().putInt(key, value).apply();
  }

  /** Shows text holding clickable spans, so that the spans receive taps. */
  public static void v(TextView textView, Spannable text) {
    textView.setText(text);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Places the index-th avatar of a stack: each one starts a step further along, less the fifth
   * (size / divisor) by which it overlaps the one before.
   */
  public static void s(int step, int divisor, int size, int index, ViewGroup.MarginLayoutParams params,
      int top, int right, int bottom) {
    params.setMargins((step - size / divisor) * index, top, right, bottom);
  }

  /** Removes the element index places from the end, counted negative: -1 drops the last. */
  public static Object y(List<?> list, int index) {
    return list.remove(list.size() + index);
  }

  /** Removes the element index places back from the end: 1 drops the last. */
  public static Object A(List<?> list, int index) {
    return list.remove(list.size() - index);
  }
}
