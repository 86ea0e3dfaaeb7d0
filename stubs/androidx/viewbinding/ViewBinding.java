// Stand-in for androidx.viewbinding, which no registry here serves: only what the bindings call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views. */
public interface ViewBinding {
  /** The layout's root view. */
  @NonNull
  View getRoot();
}
