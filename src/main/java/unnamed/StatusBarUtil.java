package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Fits a screen's title bar below the status bar, as TitleBarHelper does; IdesActivity calls it.
 */
public class StatusBarUtil {

    public static void fitTopView(Activity activity, View view) {
        TitleBarHelper.INSTANCE.setupTitleBar(activity, view);
    }

}
