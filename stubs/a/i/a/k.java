// Stand-in for the fragment library's activity base (FragmentActivity): the platform Activity,
// whose support fragment manager finds fragments through the platform FragmentManager.
package a.i.a;

import android.app.Activity;
import android.app.Fragment;

public class k extends Activity {

    public SupportFragmentManager getSupportFragmentManager() {
        return new SupportFragmentManager();
    }

    public class SupportFragmentManager {

        public Fragment a(int id) {
            return getFragmentManager().findFragmentById(id);
        }
    }
}
