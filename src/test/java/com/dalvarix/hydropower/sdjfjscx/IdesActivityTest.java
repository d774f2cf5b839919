/*
 * Robolectric tests of the feedback screen: category colours, the input limit toast, the checks on
 * submit, and the contact dialog's copy and close. A new activity is built for each test, and
 * toasts are read through Toasts.latest(), which gives null when none was shown.
 */
package com.dalvarix.hydropower.sdjfjscx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvarix.hydropower.sdjfjscx.ui.mine.activity.IdesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdesActivityTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh activity.
     */
    private final IdesActivity activity = Robolectric.buildActivity(IdesActivity.class).setup().get();

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String submit() {
        activity.findViewById(R.id.tv_commit).performClick();
        return Toasts.latest();
    }

    @Test
    public void checkedCategoryIsDarkAndTheOthersGrey() {
        int[] buttons = {R.id.rb_jy, R.id.rb_ts, R.id.rb_gz, R.id.rb_qt};
        for (int checked : new int[]{R.id.rb_ts, R.id.rb_qt}) {
            ((RadioGroup) activity.findViewById(R.id.rg_feedback)).check(checked);
            for (int button : buttons) {
                int color = ((TextView) activity.findViewById(button)).getCurrentTextColor();
                // The checked button's text is 0xFF383838 and every other one 0xFF888888; checking
                // a second button must return the first to grey.
                assertEquals(button == checked ? 0xFF383838 : 0xFF888888, color);
            }
        }
    }

    @Test
    public void reachingTheLimitToasts() {
        // 199 characters show no toast; the 200th character triggers the limit toast.
        type(R.id.et_idea, "a".repeat(199));
        assertNull(Toasts.latest());
        type(R.id.et_idea, "a".repeat(200));
        assertEquals("已达到最大输入限制", Toasts.latest());
    }

    @Test
    public void submitChecksPhoneThenContent() {
        type(R.id.et_idea, "建议增加城市");
        type(R.id.et_phone, "12345678901");
        // A number that fails the phone check is reported even though the content is filled.
        assertEquals("请输入正确的手机号码", submit());
        type(R.id.et_phone, "13812345678");
        // Spaces and a tab count as empty content.
        type(R.id.et_idea, "  \t");
        assertEquals("反馈内容或者联系人不能为空", submit());
        assertFalse(activity.isFinishing());
        type(R.id.et_idea, "建议增加城市");
        assertEquals("提交成功", submit());
        // Only a successful submit closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactDialogCopiesTheNumberAndCloses() {
        activity.findViewById(R.id.tv_lxkf).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1234567890", ((TextView) dialog.findViewById(R.id.tv_kf2)).getText().toString());
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copying also dismisses the dialog.
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.tv_lxkf).performClick();
        // Tapping the contact item again reshows the same dialog object.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_fock).performClick();
        assertFalse(dialog.isShowing());
    }

}
