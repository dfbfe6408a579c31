/*
 * Holds typed references to the thirteen required child views of the activity_preview layout.
 * Among them are a ViewPager2, a native ad TemplateView and a RoundedImageView. inflate builds the
 * layout and passes its root to bind, which resolves the children in a fixed order and throws on
 * the first missing ID. Resource IDs come from two R classes: the imported one and the fully
 * qualified app one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tenginekit.engine.R;

import com.google.android.ads.nativetemplates.TemplateView;

public final class PreviewActivityBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CardView changePhotoButton;

  @NonNull
  public final LinearLayout generateButton;

  @NonNull
  public final FrameLayout genderChooser;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final RoundedImageView previewImage;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final ImageView watchAdIcon;

  @NonNull
  public final RelativeLayout addContainer;

  /**
   * bind sets no adapter on the pager, so that is left to whoever uses this binding.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * The constructor is private and only bind calls it. Several parameters share a type, so
   * argument order in that call must track this list or views get swapped without a compile error.
   */
  private PreviewActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout bottomBar, @NonNull CardView changePhotoButton,
      @NonNull LinearLayout generateButton, @NonNull FrameLayout genderChooser,
      @NonNull ImageView genderIcon, @NonNull RelativeLayout header,
      @NonNull FrameLayout backButton, @NonNull RoundedImageView previewImage,
      @NonNull TemplateView myTemplate, @NonNull FrameLayout statusBar,
      @NonNull ImageView watchAdIcon, @NonNull RelativeLayout addContainer,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.changePhotoButton = changePhotoButton;
    this.generateButton = generateButton;
    this.genderChooser = genderChooser;
    this.genderIcon = genderIcon;
    this.header = header;
    this.backButton = backButton;
    this.previewImage = previewImage;
    this.myTemplate = myTemplate;
    this.statusBar = statusBar;
    this.watchAdIcon = watchAdIcon;
    this.addContainer = addContainer;
    this.pager = pager;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R, because the plain R in this file is
    // the imported com.tenginekit.engine.R. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(aistudio.aiheadshot.aiart.R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Plain R here is the imported com.tenginekit.engine.R, so this one ID is taken from that
      // class while every later lookup uses the app's R. The bottom view matches only if it
      // carries the integer that class defines.
      id = R.id.bottom;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // From here on each ID is written fully qualified, so changing the import would not affect
      // these lookups.
      id = aistudio.aiheadshot.aiart.R.id.btnChangePhoto;
      CardView changePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoButton == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.btnGenerate;
      LinearLayout generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.chooseGender;
      FrameLayout genderChooser = ViewBindings.findChildViewById(rootView, id);
      if (genderChooser == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.gender;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.imgBack;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.imgPreview;
      // The assignment casts the found view, so the layout must declare a RoundedImageView, or a
      // subclass of it, under imgPreview. Otherwise ClassCastException is thrown.
      RoundedImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The ID tvWatchAd maps to an ImageView field. The implicit cast requires the layout view
      // under that ID to be one.
      id = aistudio.aiheadshot.aiart.R.id.tvWatchAd;
      ImageView watchAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchAdIcon == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.viewAdd;
      RelativeLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = aistudio.aiheadshot.aiart.R.id.viewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PreviewActivityBinding((LinearLayoutCompat) rootView, bottomBar, changePhotoButton,
          generateButton, genderChooser, genderIcon, header, backButton, previewImage, myTemplate,
          statusBar, watchAdIcon, addContainer, pager);
    }
    // getResourceName resolves whichever R class supplied id, so the message names the first view
    // not found, including the one looked up through the imported R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
