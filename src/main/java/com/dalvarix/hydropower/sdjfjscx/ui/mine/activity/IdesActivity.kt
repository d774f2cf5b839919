/*
 * Runs a feedback screen where the user picks a category, writes feedback and enters a mobile
 * number, plus a dialog that shows and copies a contact number. All listeners are attached in
 * initView, and initData is empty. The radio listener only recolors the buttons and the text
 * watcher only warns. The commit click checks the phone with isMobileNO before it checks the
 * feedback text. The contact dialog is kept in a field and reused each time it opens.
 */
package com.dalvarix.hydropower.sdjfjscx.ui.mine.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.dalvarix.hydropower.sdjfjscx.R
import com.dalvarix.hydropower.sdjfjscx.common.base.BaseActivity
import java.util.regex.Pattern
import unnamed.StatusBarUtil
import unnamed.StringUtil

class IdesActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        // Every id looked up in initView must exist in this layout, otherwise the call made on the
        // returned view throws a NullPointerException.
        return R.layout.activity_idea
    }

    override fun initData() {

    }

    override fun initView() {
        StatusBarUtil.fitTopView(this, findViewById<RelativeLayout>(R.id.rl_common_top))
        initStatusBar()
        findViewById<ImageView>(R.id.iv_common_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_common_title).setText("意见反馈")
        // The selected button is drawn in color_383838 and the other three in color_888888. An id
        // that matches none of the four branches, such as -1 when the group is cleared, leaves the
        // colors as they were.
        findViewById<RadioGroup>(R.id.rg_feedback)
            .setOnCheckedChangeListener { radioGroup, i ->
                if(i == R.id.rb_jy){
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_383838))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_888888))
                }else  if(i == R.id.rb_ts){
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_383838))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_888888))
                }else  if(i == R.id.rb_gz){
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_383838))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_888888))
                }else  if(i == R.id.rb_qt){
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_888888))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_383838))
                }
            }
        val et = findViewById<EditText>(R.id.et_idea)
        et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The length is read from the view rather than from s. The toast fires on
                    // every change while the text has 200 or more characters, so each further
                    // keystroke repeats it, and nothing here shortens the text.
                    if(findViewById<EditText>(R.id.et_idea).text.length >= 200){
                        ToastUtils.showShort("已达到最大输入限制")
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })



        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // The phone is checked first: it must be exactly 11 characters and match isMobileNO.
            // So "13812345678" passes, while "12812345678" fails on its second digit and gets the
            // wrong-number toast.
            if(findViewById<EditText>(R.id.et_phone).text.toString().length == 11  &&
                isMobileNO(findViewById<EditText>(R.id.et_phone).text.toString())){
                // Trimming with it <= ' ' strips spaces and control characters at both ends, so
                // feedback made only of whitespace counts as empty. The phone conditions repeat
                // checks that are already true at this point.
                if(!StringUtil.isEmpty(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' })
                    &&!StringUtil.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' })
                    &&findViewById<EditText>(R.id.et_phone).text.toString().length == 11
                ){
                    // On success the screen shows a toast and then finishes.
                    ToastUtils.showShort("提交成功")
                    finish()
                }else{
                    ToastUtils.showShort("反馈内容或者联系人不能为空")
                }
            }else{
                ToastUtils.showShort("请输入正确的手机号码")
            }
        }

        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener {
            showContactDialog()
        }
    }


    /**
     * The dialog is created lazily on the first open and reused afterwards, so repeated taps on
     * tv_lxkf never stack dialogs.
     */
    private var dialog: Dialog? = null
    private fun showContactDialog() {
       if(dialog == null){
           dialog = Dialog(this, R.style.DialogTheme2)
       }
        dialog?.apply {
            // Setting the content view on each open inflates fresh views, so the text and both
            // click listeners are bound again every time.
            setContentView(R.layout.dialog_kf)
            // This literal is repeated in the ClipData below, so changing one without the other
            // makes the copied number differ from the one shown.
            findViewById<TextView>(R.id.tv_kf2).setText("1234567890")
            findViewById<View>(R.id.iv_fock)
                .setOnClickListener { v ->
                    dismiss()
                }
            findViewById<View>(R.id.tv_copy)
                .setOnClickListener { v ->
                    //获取剪贴板管理器：
                    val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // 创建普通字符型ClipData
                    val  mClipData  =  ClipData.newPlainText("Label", "1234567890")
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData)
                    Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            // Tapping outside the dialog also closes it, in addition to the iv_fock button.
            setCanceledOnTouchOutside(true)
            show()
        }
    }


    /**
     * The anchored pattern needs a 1, then a digit from 3 to 9, then nine digits, 11 in total. A
     * null argument makes matcher throw, and the catch turns that into false.
     */
    fun isMobileNO(mobiles: String?): Boolean {
        return try {
            val p = Pattern
                .compile("^1[3-9]\\d{9}$")
            val m = p.matcher(mobiles)
            m.matches()
        } catch (ignored: Exception) {
            false
        }
    }
}
