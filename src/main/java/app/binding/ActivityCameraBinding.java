/*
 * Wraps the camera screen's layout in an object with typed references to its views: capture,
 * flash, camera-switch and back controls, two header containers, the camera preview and the status
 * bar frame. Both inflate overloads inflate the layout and end in bind, and a caller that already
 * has the root view can call bind directly. bind resolves every child once, so the public fields
 * are filled at construction and never reassigned. A missing child aborts with an exception rather
 * than leaving a field null.
 */
package app.binding;

import aistudio.aiheadshot.aiart.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ActivityCameraBinding {
  /**
   * Kept private and exposed only through getRoot, as the ConstraintLayout that bind cast the root
   * to.
   */
  private final ConstraintLayout rootView;

  public final CardView captureButton;

  public final ImageView flashButton;

  public final ImageView switchCameraButton;

  public final FrameLayout backButton;

  public final LinearLayout libraryHeader;

  public final LinearLayout libraryHeaderTitle;

  public final PreviewView scanView;

  public final FrameLayout statusBar;

  private ActivityCameraBinding(ConstraintLayout rootView,
      CardView captureButton, ImageView flashButton,
      ImageView switchCameraButton, FrameLayout backButton,
      LinearLayout libraryHeader, LinearLayout libraryHeaderTitle,
      PreviewView scanView, FrameLayout statusBar) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.flashButton = flashButton;
    this.switchCameraButton = switchCameraButton;
    this.backButton = backButton;
    this.libraryHeader = libraryHeader;
    this.libraryHeaderTitle = libraryHeaderTitle;
    this.scanView = scanView;
    this.statusBar = statusBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  public static ActivityCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // that parent type while the addView below handles attachment; an attachToParent of true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing all eight ids below. Otherwise a
   * lookup fails or the cast in the constructor call throws ClassCastException.
   */
  public static ActivityCameraBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block, skips the constructor and falls through to the throw with id
    // still holding the failed lookup. For example, a layout without btnSwitchCamera ends with id
    // set to R.id.btnSwitchCamera.
    missingId: {
      id = R.id.btnCapture;
      CardView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.llLibraryHeader;
      LinearLayout libraryHeader = ViewBindings.findChildViewById(rootView, id);
      if (libraryHeader == null) {
        break missingId;
      }

      id = R.id.llLibraryHeaderTitle;
      LinearLayout libraryHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (libraryHeaderTitle == null) {
        break missingId;
      }

      id = R.id.scanView;
      PreviewView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityCameraBinding((ConstraintLayout) rootView, captureButton, flashButton,
          switchCameraButton, backButton, libraryHeader, libraryHeaderTitle, scanView, statusBar);
    }
    // Reached only after a break. getResourceName gives the package:type/entry form, so the
    // message ends in something like id/btnSwitchCamera instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException, so a caller catching only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
