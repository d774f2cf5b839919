/*
 * Shows a single image under a title bar, both chosen by the launching Intent. The "imageId" extra
 * names a drawable that becomes the background of iv_bas_bg, and the "title" extra fills the
 * header text. Views are looked up through a per-activity cache keyed by view id, and the back
 * arrow finishes the activity.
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

public final class BaseImageActivity extends BaseActivity {

    public static final void onBackClick(BaseImageActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_base_iamge;
    }

    @Override
    public void initView() {
        TitleBarHelper.INSTANCE.setupTitleBar(this, (RelativeLayout) findCachedView(R.id.rl_common_top));
        initStatusBar();
        ImageView ivCommonBack = (ImageView) findCachedView(R.id.iv_common_back);
        ivCommonBack.setOnClickListener((v) -> BaseImageActivity.onBackClick(BaseImageActivity.this, v));
        // A missing "imageId" extra yields 0, and setBackgroundResource(0) removes the background
        // rather than failing.
        int imageId = this.getIntent().getIntExtra("imageId", 0);
        String title = this.getIntent().getStringExtra("title");
        TextView tvCommonTitle = (TextView) findCachedView(R.id.tv_common_title);
        tvCommonTitle.setText(title);
        ImageView ivBasBg = (ImageView) findCachedView(R.id.iv_bas_bg);
        ivBasBg.setBackgroundResource(imageId);
    }

    @Override
    public void initData() {
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    @Nullable
    public View findCachedView(int id) {
        // computeIfAbsent stores a view only when findViewById finds one, so a null result is not
        // cached and is looked up again on the next call.
        return viewCache.computeIfAbsent(id, key -> this.findViewById(id));
    }

}
