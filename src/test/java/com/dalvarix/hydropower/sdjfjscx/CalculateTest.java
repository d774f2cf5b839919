/*
 * Robolectric tests for the bill estimate flow. form() opens the form for a meter type, and
 * pickCity() chooses a city from the drop-down. start() enters a number and taps start, returning
 * the intent for the result screen or null, and result() builds that screen and reads its six
 * lines. The picked city lives in the CityRepository singleton, and the result screen reads it
 * from there, not from the intent.
 */
package com.dalvarix.hydropower.sdjfjscx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvarix.hydropower.sdjfjscx.bean.CityBean;
import com.dalvarix.hydropower.sdjfjscx.ui.home.activity.CalculateActivity;
import com.dalvarix.hydropower.sdjfjscx.ui.home.activity.CalculateResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.CityRepository;

@RunWith(RobolectricTestRunner.class)
public class CalculateTest {

    /**
     * Tests use 1 for electricity and 2 for water; the started intent's type extra echoes it.
     */
    private static CalculateActivity form(int value) {
        return Robolectric.buildActivity(CalculateActivity.class, new Intent().putExtra("value", value)).setup().get();
    }

    /** Taps the city field, checks the drop-down lists every city in order, and picks one. */
    private static void pickCity(CalculateActivity form, List<CityBean> cities, int position) {
        AutoCompleteTextView actv = form.findViewById(R.id.actv);
        actv.performClick();
        // Runs the main-thread work the click queued, so the drop-down is showing before it is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(actv.isPopupShowing());
        // Reads the text view's private mPopup field by reflection to reach the drop-down's list.
        ListView list = ReflectionHelpers.<ListPopupWindow>getField(actv, "mPopup").getListView();
        assertEquals(31, list.getAdapter().getCount());
        // Each name must sit at the same position as in the repository list, so the clicked
        // position below picks cities.get(position).
        for (int i = 0; i < cities.size(); i++) {
            assertEquals(cities.get(i).getCity(), list.getAdapter().getItem(i));
        }
        shadowOf(list).performItemClick(position);
        assertEquals(cities.get(position).getCity(), actv.getText().toString());
    }

    private static Intent start(CalculateActivity form, String number) {
        ((TextView) form.findViewById(R.id.et_number)).setText(number);
        form.findViewById(R.id.bt_start_1).performClick();
        // Null when the tap started nothing, which the failure test relies on.
        return shadowOf(form).getNextStartedActivity();
    }

    private static String[] result(Intent intent) {
        CalculateResultActivity result = Robolectric.buildActivity(CalculateResultActivity.class, intent).setup().get();
        // Order of the returned texts: city price label, price, usage label, usage, estimate
        // label, estimate; index 5 is the estimate.
        int[] ids = {R.id.tv_result_name, R.id.tv_result_number, R.id.tv_result_use,
                R.id.tv_result_use_number, R.id.tv_result_yg_nmae, R.id.tv_result_yg_number};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) result.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void electricityEstimate() {
        CalculateActivity form = form(1);
        pickCity(form, CityRepository.INSTANCE.getElectricCities(), 0);
        Intent intent = start(form, "100");
        assertEquals(CalculateResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(100, intent.getIntExtra("number", 0));
        assertTrue(form.isFinishing());
        // The estimate is price times usage: 0.4883 × 100 = 48.83.
        assertEquals(List.of("北京电费价格", "0.4883元/千瓦时", "您本月用电量", "100千瓦时", "您本月预估电费", "48.83元"),
                List.of(result(intent)));
    }

    @Test
    public void waterEstimate() {
        CalculateActivity form = form(2);
        pickCity(form, CityRepository.INSTANCE.getWaterCities(), 0);
        Intent intent = start(form, "3");
        assertEquals(2, intent.getIntExtra("type", 0));
        // 5.0 × 3 = 15 shows as 15元 with no decimals, while the price line keeps 5.0.
        assertEquals(List.of("北京水费价格", "5.0元/立方米", "您本月用水量", "3立方米", "您本月预估水费", "15元"),
                List.of(result(intent)));
    }

    @Test
    public void formChecksShowOnlyTheFirstFailure() {
        String[][] messages = {
                {"请输入的电表数差值", "你输入的电表数差值过大，请重新输入"},
                {"请输入的水表数差值", "你输入的水表数差值过大，请重新输入"}};
        for (int type = 1; type <= 2; type++) {
            // Cleared per type so a toast from the previous pass cannot satisfy this pass's
            // checks.
            ShadowToast.reset();
            CalculateActivity form = form(type);
            // With no city and no number, only the city message is shown, the first check to fail.
            assertNull(start(form, ""));
            assertEquals("请选择省市地区", Toasts.latest());
            List<CityBean> cities = type == 1 ? CityRepository.INSTANCE.getElectricCities() : CityRepository.INSTANCE.getWaterCities();
            pickCity(form, cities, 3);
            // With a city picked, spaces alone count as no number, and 1234567 is rejected as too
            // large.
            assertNull(start(form, "  "));
            assertEquals(messages[type - 1][0], Toasts.latest());
            assertNull(start(form, "1234567"));
            assertEquals(messages[type - 1][1], Toasts.latest());
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void estimateRounding() {
        // Fills the lists and clears any picked city; the city is then set directly and the result
        // screen built without the form.
        CityRepository.INSTANCE.loadData();
        List<CityBean> cities = CityRepository.INSTANCE.getElectricCities();
        // 辽宁 0.5 × 100 is whole; 福建 0.4983 × 2 = 0.9966 rounds to "1.00", cut to "1".
        String[][] cases = {{"辽宁", "100", "50元"}, {"福建", "2", "1元"}};
        for (String[] c : cases) {
            CityRepository.INSTANCE.setSelectedCity(cities.stream().filter(b -> b.getCity().equals(c[0])).findFirst().get());
            Intent intent = new Intent().putExtra("type", 1).putExtra("number", Integer.parseInt(c[1]));
            assertEquals(c[2], result(intent)[5]);
        }
    }

}
