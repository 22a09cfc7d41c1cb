// Stand-in for androidx.viewbinding's ViewBinding (the artifact is not served here): a generated
// binding class and the root view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
