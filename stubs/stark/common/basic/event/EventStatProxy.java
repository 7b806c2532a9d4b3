// Stand-in for the maker's ad/stat SDK proxy (stark.common.basic.event.EventStatProxy). This
// build has no ad or stat service, so the containers handed to it stay as the layouts made them.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, ViewGroup container) {
    }

    public void statEvent5(Activity activity, ViewGroup container) {
    }
}
