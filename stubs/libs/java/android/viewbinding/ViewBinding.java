/* Stand-in for com.android.databinding:viewbinding 9.3.2 (not served here): the ViewBinding interface. */
package android.viewbinding;

import android.view.View;

/**
 * The view binding interface that ViewDataBinding implements.
 */
public interface ViewBinding {
  View getRoot();
}
