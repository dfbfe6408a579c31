/*
 * Binds the RelativeLayout root and ten children of a layout taken from the app's R class. The
 * child IDs come from three R classes: com.tenginekit.engine.R, butterknife.R and the app's own.
 * inflate builds the layout and calls bind. bind checks each ID in declaration order and throws
 * with the first missing one's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.preview.PreviewImageView;

import com.tenginekit.engine.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWidgetAlarmBinding {
  private final RelativeLayout root;

  public final LinearLayout bottom;

  public final RelativeLayout btnTryPremium;

  public final AppCompatImageView close;

  public final TextView content;

  /**
   * Typed as PreviewImageView from app.preview. The view at this ID must be that class or a
   * subclass.
   */
  public final PreviewImageView ibasPreview;

  public final TextView text;

  public final TextView timeDay;

  public final TextView timeTitle;

  public final TextView title;

  public final LinearLayout top;

  private ActivityWidgetAlarmBinding(RelativeLayout root, LinearLayout bottom,
      RelativeLayout btnTryPremium, AppCompatImageView close,
      TextView content, PreviewImageView ibasPreview, TextView text,
      TextView timeDay, TextView timeTitle, TextView title,
      LinearLayout top) {
    this.root = root;
    this.bottom = bottom;
    this.btnTryPremium = btnTryPremium;
    this.close = close;
    this.content = content;
    this.ibasPreview = ibasPreview;
    this.text = text;
    this.timeDay = timeDay;
    this.timeTitle = timeTitle;
    this.title = title;
    this.top = top;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityWidgetAlarmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWidgetAlarmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the unqualified R in this file refers to com.tenginekit.engine.R.
    View root = inflater.inflate(aistudio.aiheadshot.aiart.R.layout.activity_widget_alarm, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWidgetAlarmBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The unqualified R here is com.tenginekit.engine.R, as imported. The lookup compares only
      // the integer, so the matching view in the inflated layout must carry exactly this value.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // The app's own R supplies this ID and most of the others. Only bottom, content and top come
      // from the imported R, and text and title come from butterknife.R.
      id = aistudio.aiheadshot.aiart.R.id.btnTryPremium;
      RelativeLayout btnTryPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnTryPremium == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.ibasPreview;
      PreviewImageView ibasPreview = ViewBindings.findChildViewById(rootView, id);
      if (ibasPreview == null) {
        break missingId;
      }

      // butterknife.R supplies this ID. If the layout's view carries a different value, the lookup
      // returns null and the exception names this ID's resource.
      id = butterknife.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.timeDay;
      TextView timeDay = ViewBindings.findChildViewById(rootView, id);
      if (timeDay == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after all ten lookups succeed.
      return new ActivityWidgetAlarmBinding((RelativeLayout) rootView, bottom, btnTryPremium, close,
          content, ibasPreview, text, timeDay, timeTitle, title, top);
    }
    // getResourceName resolves against the root view's Resources. An ID from any of the three R
    // classes is reported by its package:type/entry name, provided that resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
