// Stand-in for the fragment library's activity base (FragmentActivity): the platform Activity,
// whose support fragment manager finds fragments through the platform FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager();
    }

    public class FragmentManager {

        public Fragment findFragmentById(int id) {
            return getFragmentManager().findFragmentById(id);
        }
    }
}
