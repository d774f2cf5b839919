/*
 * Shows the outcome of a utility estimate: the selected city's unit price, the usage entered on
 * the previous screen and the estimated cost. The mode ("type") and the usage ("number") arrive as
 * Intent extras, while the city is the selected city held in CityRepository, which must already be
 * set or the non-null checks throw. The electricity and water branches compute in the same way and
 * differ only in background, labels and units.
 */
package com.dalvarix.hydropower.sdjfjscx.ui.home.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvarix.hydropower.sdjfjscx.R;
import com.dalvarix.hydropower.sdjfjscx.bean.CityBean;
import com.dalvarix.hydropower.sdjfjscx.common.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CityRepository;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;
import unnamed.TitleBarHelper;

public final class CalculateResultActivity extends BaseActivity {

    public static final void onBackClick(CalculateResultActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_result_calculate;
    }

    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void initView() {
        String formatted;
        TitleBarHelper.INSTANCE.setupTitleBar(this, (RelativeLayout) findCachedView(R.id.rl_cal_result_title));
        ImageView ivCalBack = (ImageView) findCachedView(R.id.iv_cal_back);
        ivCalBack.setOnClickListener((v) -> CalculateResultActivity.onBackClick(CalculateResultActivity.this, v));
        // Both extras default to 1, so a launch without them shows an electricity result for one
        // unit.
        int type = this.getIntent().getIntExtra("type", 1);
        int number = this.getIntent().getIntExtra("number", 1);
        System.out.println("--==" + (new Gson()).toJson(CityRepository.INSTANCE.getSelectedCity()));
        // Value 1 selects electricity; every other value is rendered as water.
        if (type == 1) {
            ImageView ivBg = (ImageView) findCachedView(R.id.rl_cal_top_result_bg);
            ivBg.setBackgroundResource(R.mipmap.icon_cal_df_bg);
            TextView tvResultName = (TextView) findCachedView(R.id.tv_result_name);
            // The selected city is fetched and null-checked again before each use instead of being
            // kept in one local.
            CityBean selectedCity = CityRepository.INSTANCE.getSelectedCity();
            Intrinsics.checkNotNull(selectedCity);
            tvResultName.setText(selectedCity.getCity() + "电费价格");
            TextView tvResultNumber = (TextView) findCachedView(R.id.tv_result_number);
            selectedCity = CityRepository.INSTANCE.getSelectedCity();
            Intrinsics.checkNotNull(selectedCity);
            // The price is shown as stored, without the two-decimal rounding that is applied to
            // the estimate.
            tvResultNumber.setText(selectedCity.getResident_price() + "元/千瓦时");
            TextView tvResultUse = (TextView) findCachedView(R.id.tv_result_use);
            tvResultUse.setText("您本月用电量");
            TextView tvResultUseNumber = (TextView) findCachedView(R.id.tv_result_use_number);
            tvResultUseNumber.setText(number + "千瓦时");
            TextView tvResultYgNmae = (TextView) findCachedView(R.id.tv_result_yg_nmae);
            tvResultYgNmae.setText("您本月预估电费");
            TextView tvResultYgNumber = (TextView) findCachedView(R.id.tv_result_yg_number);
            // Cost is usage times the city's resident price. A product with no fractional part is
            // shown as a whole number, e.g. 100 × 0.5 = 50.0 gives "50".
            String estimate;
            if (number * CityRepository.INSTANCE.getSelectedCity().getResident_price() % 1 == 0) {
                selectedCity = CityRepository.INSTANCE.getSelectedCity();
                Intrinsics.checkNotNull(selectedCity);
                // The cast truncates, which is exact here because the remainder check above found
                // no fraction.
                int cost = (int) (number * selectedCity.getResident_price());
                estimate = String.valueOf(cost);
            } else {
                // Otherwise the product is rounded to two decimals, then trailing zeros and a
                // dangling point are stripped: 7 × 0.4 gives "2.80" and then "2.8", and a product
                // of 2.999 gives "3.00", then "3." and then "3".
                formatted = String.format("%.2f", number * CityRepository.INSTANCE.getSelectedCity().getResident_price());
                // 去掉末尾多余的0和小数点
                estimate = StringsKt.trimEnd(StringsKt.trimEnd(formatted, '0'), '.');
            }
            tvResultYgNumber.setText(estimate + "元");
        } else {
            ImageView ivBg = (ImageView) findCachedView(R.id.rl_cal_top_result_bg);
            ivBg.setBackgroundResource(R.mipmap.icon_cal_sf_bg);
            TextView tvResultName = (TextView) findCachedView(R.id.tv_result_name);
            CityBean selectedCity = CityRepository.INSTANCE.getSelectedCity();
            Intrinsics.checkNotNull(selectedCity);
            tvResultName.setText(selectedCity.getCity() + "水费价格");
            TextView tvResultNumber = (TextView) findCachedView(R.id.tv_result_number);
            selectedCity = CityRepository.INSTANCE.getSelectedCity();
            Intrinsics.checkNotNull(selectedCity);
            tvResultNumber.setText(selectedCity.getResident_price() + "元/立方米");
            TextView tvResultUse = (TextView) findCachedView(R.id.tv_result_use);
            tvResultUse.setText("您本月用水量");
            TextView tvResultUseNumber = (TextView) findCachedView(R.id.tv_result_use_number);
            // Usage is the integer from the input screen, so it never carries decimals.
            tvResultUseNumber.setText(number + "立方米");
            TextView tvResultYgNmae = (TextView) findCachedView(R.id.tv_result_yg_nmae);
            tvResultYgNmae.setText("您本月预估水费");
            TextView tvResultYgNumber = (TextView) findCachedView(R.id.tv_result_yg_number);
            String estimate;
            // Same rounding as in the electricity branch, e.g. 12 × 3.45 is 41.4 up to
            // floating-point error, which formats as "41.40" and is trimmed to "41.4".
            if (number * CityRepository.INSTANCE.getSelectedCity().getResident_price() % 1 == 0) {
                selectedCity = CityRepository.INSTANCE.getSelectedCity();
                Intrinsics.checkNotNull(selectedCity);
                int cost = (int) (number * selectedCity.getResident_price());
                estimate = String.valueOf(cost);
            } else {
                formatted = String.format("%.2f", number * CityRepository.INSTANCE.getSelectedCity().getResident_price());
                // 去掉末尾多余的0和小数点
                estimate = StringsKt.trimEnd(StringsKt.trimEnd(formatted, '0'), '.');
            }

            tvResultYgNumber.setText(estimate + "元");
        }
    }

    @Override
    public void initData() {
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        // Clearing forces the next lookups back to findViewById.
        viewCache.clear();
    }

    @Override
    @Nullable
    public View findCachedView(int id) {
        // A view that findViewById cannot find is not cached, so it is searched for again on each
        // call.
        return viewCache.computeIfAbsent(id, key -> this.findViewById(id));
    }

}
