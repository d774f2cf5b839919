package unnamed

import android.view.View

object ButtonHelper {
    /** A tap on the view calls the listener's onStartClick(). */
    fun setOnStartClickListener(view: View, listener: OnStartClickListener) {
        view.setOnClickListener { listener.onStartClick() }
    }

    interface OnStartClickListener {
        fun onStartClick()
    }
}
