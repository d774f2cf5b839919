package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The same job as TitleBarHelper, under the name that IdesActivity calls.
 */
public class StatusBarUtil {

    public static void fitTopView(Activity activity, View view) {
        TitleBarHelper.INSTANCE.setupTitleBar(activity, view);
    }

}
