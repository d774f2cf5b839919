/*
 * Gives each screen a fixed start-up order: onCreate sets the layout from getLayoutId(), then
 * calls initView() and then initData(), so subclasses fill in these three methods.
 */
package com.dalvarix.hydropower.sdjfjscx.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

/**
 * Sets the content view from getLayoutId(), then runs initView() and initData().
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so findViewById in initView() and initData() finds the layout's views.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void initStatusBar() {
        BarUtils.transparentStatusBar(this);
    }

    public View findCachedView(int id) {
        return findViewById(id);
    }

    public void clearViewCache() {
    }

}
