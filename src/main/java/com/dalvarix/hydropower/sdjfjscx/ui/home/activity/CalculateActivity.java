/*
 * Collects a city and a monthly meter difference for either an electricity or a water estimate,
 * then hands them to CalculateResultActivity. The "value" extra picks the mode, which sets the
 * background, the label, the input hint and which CityRepository city list feeds the dropdown.
 * Picking a city stores it in CityRepository as the selected city, which the result screen reads
 * back, while the typed number and the mode travel as Intent extras. The start button checks the
 * city first and then the input before it launches the result screen and closes this one.
 */
package com.dalvarix.hydropower.sdjfjscx.ui.home.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvarix.hydropower.sdjfjscx.R;
import com.dalvarix.hydropower.sdjfjscx.bean.CityBean;
import com.dalvarix.hydropower.sdjfjscx.common.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ButtonHelper;
import unnamed.CityAdapter;
import unnamed.CityRepository;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.annotation.RequiresApi;
import kotlin.text.StringsKt;
import unnamed.TextValidator;
import unnamed.TitleBarHelper;

public final class CalculateActivity extends BaseActivity {

    /**
     * Binds the chosen city list to the dropdown; the item-click lambda captures the same list so
     * that a clicked position can be mapped back to its CityBean.
     */
    private final void setupCityAdapter(List<CityBean> cityBeans) {
        CityAdapter adapter = new CityAdapter(this, cityBeans);
        AutoCompleteTextView actv = (AutoCompleteTextView) findCachedView(R.id.actv);
        actv.setAdapter(adapter);
        actv.setOnItemClickListener((parent, view, position, id) -> onCityItemClick(cityBeans, this, parent, view, position, id));
    }

    public static final void onCityItemClick(List<CityBean> cityBeans, CalculateActivity this$0, AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(cityBeans, "$cityBeans");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The selection is kept in the shared repository rather than in this activity, because the
        // result screen reads it from there.
        CityRepository.INSTANCE.setSelectedCity(cityBeans.get(position));
        AutoCompleteTextView actv = (AutoCompleteTextView) this$0.findCachedView(R.id.actv);
        String city = cityBeans.get(position).getCity();
        // Throws if the chosen entry has no city name, before the text field is touched.
        Intrinsics.checkNotNull(city);
        // Passing false sets the text without filtering, so the new text does not reopen the
        // dropdown.
        actv.setText(city, false);
    }

    public static final void onBackClick(CalculateActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public static final void showCityDropDown(CalculateActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AutoCompleteTextView actv = (AutoCompleteTextView) this$0.findCachedView(R.id.actv);
        // Tapping the field opens the list without the user having to type anything.
        actv.showDropDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculate;
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.O)
    public void initView() {
        List<CityBean> cityBeans;
        // Loading runs before either city list is read below.
        CityRepository.INSTANCE.loadData();
        TitleBarHelper.INSTANCE.setupTitleBar(this, (RelativeLayout) findCachedView(R.id.rl_cal_title));
        ImageView ivCalBack = (ImageView) findCachedView(R.id.iv_cal_back);
        ivCalBack.setOnClickListener((v) -> CalculateActivity.onBackClick(CalculateActivity.this, v));
        // A missing extra defaults to 1, meaning electricity; any other value, not only 2, takes
        // the water branch.
        final int type = this.getIntent().getIntExtra("value", 1);
        if (type == 1) {
            ImageView ivBg = (ImageView) findCachedView(R.id.rl_cal_top_bg);
            ivBg.setBackgroundResource(R.mipmap.icon_cal_df_bg);
            TextView tvDescName = (TextView) findCachedView(R.id.tv_desc_name);
            tvDescName.setText("您本月用电量");
            EditText etNumber = (EditText) findCachedView(R.id.et_number);
            etNumber.setHint("请输入本月电表与上月电表数差值");
            cityBeans = CityRepository.INSTANCE.getElectricCities();
        } else {
            ImageView ivBg = (ImageView) findCachedView(R.id.rl_cal_top_bg);
            ivBg.setBackgroundResource(R.mipmap.icon_cal_sf_bg);
            TextView tvDescName = (TextView) findCachedView(R.id.tv_desc_name);
            tvDescName.setText("您本月用水量");
            EditText etNumber = (EditText) findCachedView(R.id.et_number);
            etNumber.setHint("请输入本月水表与上月水表数差值");
            cityBeans = CityRepository.INSTANCE.getWaterCities();
        }
        setupCityAdapter(cityBeans);
        AutoCompleteTextView actv = (AutoCompleteTextView) findCachedView(R.id.actv);
        actv.setOnClickListener((v) -> CalculateActivity.showCityDropDown(CalculateActivity.this, v));
        TextView btStart = (TextView) findCachedView(R.id.bt_start_1);
        ButtonHelper.INSTANCE.setOnStartClickListener(btStart, new ButtonHelper.OnStartClickListener() {
            @Override
            public void onStartClick() {
                // Checks run in order: a city must be chosen, then the trimmed input must be
                // non-blank, then it must be at most six characters long. Only after all three
                // pass is the result screen opened.
                if (CityRepository.INSTANCE.getSelectedCity() == null) {
                    ToastUtils.showShort("请选择省市地区");
                } else {
                    EditText etNumber = (EditText) CalculateActivity.this.findCachedView(R.id.et_number);
                    if (TextValidator.isBlank(StringsKt.trim(etNumber.getText()).toString())) {
                        if (type == 1) {
                            ToastUtils.showShort("请输入的电表数差值");
                        } else {
                            ToastUtils.showShort("请输入的水表数差值");
                        }
                    } else {
                        // The six-character cap keeps the parsed value within int range: "999999"
                        // passes, while "1000000", which has seven characters, is rejected with a
                        // too-large message.
                        if (StringsKt.trim(etNumber.getText()).toString().length() > 6) {
                            if (type == 1) {
                                ToastUtils.showShort("你输入的电表数差值过大，请重新输入");
                            } else {
                                ToastUtils.showShort("你输入的水表数差值过大，请重新输入");
                            }
                        } else {
                            Intent intent = new Intent(CalculateActivity.this, CalculateResultActivity.class);
                            intent.putExtra("type", type);
                            // The text is trimmed again here, so spaces typed around the number do
                            // not reach parseInt.
                            intent.putExtra("number", Integer.parseInt(StringsKt.trim(etNumber.getText()).toString()));
                            CalculateActivity.this.startActivity(intent);
                            // Finishing removes this screen, so backing out of the result does not
                            // return to the input form.
                            CalculateActivity.this.finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    @Nullable
    public View findCachedView(int id) {
        return viewCache.computeIfAbsent(id, key -> this.findViewById(id));
    }

}
