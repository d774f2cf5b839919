package unnamed

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.BarUtils

/** Fits a screen's title bar below the transparent status bar. */
object TitleBarHelper {
    fun setupTitleBar(activity: Activity, bar: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(bar)
    }
}
