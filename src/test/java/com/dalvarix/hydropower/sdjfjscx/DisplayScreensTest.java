/*
 * Robolectric checks of the plainer screens: the image and info screens must show the title, lines
 * and background image passed in as intent extras, and each screen's back icon must close it.
 */
package com.dalvarix.hydropower.sdjfjscx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvarix.hydropower.sdjfjscx.ui.common.BaseImageActivity;
import com.dalvarix.hydropower.sdjfjscx.ui.common.CalActivity;
import com.dalvarix.hydropower.sdjfjscx.ui.home.activity.CalculateActivity;
import com.dalvarix.hydropower.sdjfjscx.ui.home.activity.CalculateResultActivity;
import com.dalvarix.hydropower.sdjfjscx.ui.mine.activity.IdesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CityRepository;

@RunWith(RobolectricTestRunner.class)
public class DisplayScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int backgroundRes(Activity activity, int id) {
        // Compares the resource id the background drawable was created from, not the drawable
        // itself.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void imageScreenShowsTitleAndImage() {
        // The screen reads its title and background from the title and imageId extras.
        Intent intent = new Intent().putExtra("title", "电费说明").putExtra("imageId", R.mipmap.icon_cal_df_bg);
        BaseImageActivity activity = Robolectric.buildActivity(BaseImageActivity.class, intent).setup().get();
        assertEquals("电费说明", text(activity, R.id.tv_common_title));
        assertEquals(R.mipmap.icon_cal_df_bg, backgroundRes(activity, R.id.iv_bas_bg));
    }

    @Test
    public void infoScreenShowsImageTitleAndLines() {
        Intent intent = new Intent().putExtra("imageId", R.mipmap.icon_cal_sf_bg).putExtra("title", "水费")
                .putExtra("desc", "居民用水").putExtra("desctips", "按月计算");
        CalActivity activity = Robolectric.buildActivity(CalActivity.class, intent).setup().get();
        // CalActivity reads imageId, title, desc and desctips, each shown in its own view.
        assertEquals(R.mipmap.icon_cal_sf_bg, backgroundRes(activity, R.id.iv_all_contry_type));
        assertEquals("水费", text(activity, R.id.tv_common_title));
        assertEquals("居民用水", text(activity, R.id.tv_cal_type));
        assertEquals("按月计算", text(activity, R.id.tv_cal_type_desc));
    }

    @Test
    public void backIconClosesEveryScreen() {
        // Gives the result screen a picked city to read from CityRepository.
        CityRepository.INSTANCE.loadData();
        CityRepository.INSTANCE.setSelectedCity(CityRepository.INSTANCE.getElectricCities().get(0));
        // The result screen goes first: the form's loadData() clears the picked city.
        Class<?>[] screens = {CalculateResultActivity.class, CalculateActivity.class, BaseImageActivity.class,
                CalActivity.class, IdesActivity.class};
        for (Class<?> screen : screens) {
            // Each screen starts from an empty intent, so this also checks that it opens with no
            // extras.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent()).setup().get();
            // Screens use one of two back icon ids; iv_common_back is tried first, then
            // iv_cal_back.
            View back = activity.findViewById(R.id.iv_common_back);
            (back != null ? back : activity.findViewById(R.id.iv_cal_back)).performClick();
            // The screen's name labels a failed assertion.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

}
