package com.dalvarix.hydropower.sdjfjscx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** Reads the text of the latest blankj toast, which carries its own view. */
final class Toasts {

    static String latest() {
        shadowOf(getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

}
