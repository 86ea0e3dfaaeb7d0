/*
 * Maps the main activity layout to typed fields. inflate builds the view tree from the layout
 * resource, and bind looks up five required child views by id and casts the root to FrameLayout.
 * If a view is not found, bind throws a NullPointerException naming the first missing id. Callers
 * reach views through the final fields and use getRoot as the content view.
 */
package xyz.talbero.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.talbero.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout biometricOverlay;

  @NonNull
  public final TextView biometricOverlayText;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout biometricOverlay, @NonNull TextView biometricOverlayText,
      @NonNull FrameLayout fullscreenContainer, @NonNull ProgressBar progressBar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.biometricOverlay = biometricOverlay;
    this.biometricOverlayText = biometricOverlayText;
    this.fullscreenContainer = fullscreenContainer;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added afterwards, so bind receives the layout's own root
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found;
    // e.g. if only webview is absent, the four earlier lookups succeed and the message names the
    // webview resource.
    missingId: {
      id = R.id.biometric_overlay;
      FrameLayout biometricOverlay = ViewBindings.findChildViewById(rootView, id);
      if (biometricOverlay == null) {
        break missingId;
      }

      id = R.id.biometric_overlay_text;
      TextView biometricOverlayText = ViewBindings.findChildViewById(rootView, id);
      if (biometricOverlayText == null) {
        break missingId;
      }

      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMainBinding((FrameLayout) rootView, biometricOverlay,
          biometricOverlayText, fullscreenContainer, progressBar, webview);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // "package:type/entry" form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
