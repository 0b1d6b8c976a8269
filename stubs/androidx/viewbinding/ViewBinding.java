// Stand-in for androidx.viewbinding, which Maven Central does not serve: a layout's generated binding.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
