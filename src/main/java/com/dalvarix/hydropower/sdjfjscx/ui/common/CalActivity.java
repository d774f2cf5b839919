/*
 * Shows a calculation-type page built entirely from the launching Intent. A drawable from
 * "imageId" becomes the background of iv_all_contry_type, and the "title", "desc" and "desctips"
 * extras fill the header, the heading and the explanatory text. Views come from a per-activity
 * cache keyed by view id, and the back arrow finishes the activity.
 */
package com.dalvarix.hydropower.sdjfjscx.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvarix.hydropower.sdjfjscx.R;
import com.dalvarix.hydropower.sdjfjscx.common.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.TitleBarHelper;

public final class CalActivity extends BaseActivity {

    /**
     * Static target of the back-arrow lambda; the null check throws if the captured activity is
     * null, otherwise the activity is closed.
     */
    public static final void onBackClick(CalActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_cal;
    }

    @Override
    public void initView() {
        TitleBarHelper.INSTANCE.setupTitleBar(this, (RelativeLayout) findCachedView(R.id.rl_common_top));
        initStatusBar();
        ImageView ivCommonBack = (ImageView) findCachedView(R.id.iv_common_back);
        ivCommonBack.setOnClickListener((v) -> CalActivity.onBackClick(CalActivity.this, v));
        // Each extra is read on its own. A missing string extra gives null, which the TextView
        // shows as empty text, and a missing image id gives 0, which clears the background.
        int imageId = this.getIntent().getIntExtra("imageId", 0);
        String title = this.getIntent().getStringExtra("title");
        String desc = this.getIntent().getStringExtra("desc");
        String descTips = this.getIntent().getStringExtra("desctips");
        TextView tvCommonTitle = (TextView) findCachedView(R.id.tv_common_title);
        tvCommonTitle.setText(title);
        ImageView ivAllContryType = (ImageView) findCachedView(R.id.iv_all_contry_type);
        ivAllContryType.setBackgroundResource(imageId);
        TextView tvCalType = (TextView) findCachedView(R.id.tv_cal_type);
        tvCalType.setText(desc);
        TextView tvCalTypeDesc = (TextView) findCachedView(R.id.tv_cal_type_desc);
        tvCalTypeDesc.setText(descTips);
    }

    @Override
    public void initData() {
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        // Emptying the cache makes later findCachedView calls query the view hierarchy again.
        viewCache.clear();
    }

    @Override
    @Nullable
    public View findCachedView(int id) {
        return viewCache.computeIfAbsent(id, key -> this.findViewById(id));
    }

}
