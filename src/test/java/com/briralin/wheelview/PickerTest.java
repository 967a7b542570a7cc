/*
 * Tests the wheel pickers hosted on a bare Activity. The date picker's day wheel must follow the
 * length of the chosen month, and the city picker's cities and areas must follow the chosen
 * province. Both listeners write into the shared picked array. picked() confirms with ok() and
 * formats the array, so each check sees what the window reported on confirm.
 */
package com.briralin.wheelview;

import android.app.Activity;

import com.briralin.doorwindowb.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.briralin.doorwindowb.Ui.ok;
import static com.briralin.doorwindowb.Ui.roll;
import static org.junit.Assert.assertEquals;

public class PickerTest extends AppTestBase {
    /**
     * The three wheel values from the last confirm, in wheel order.
     */
    private final String[] picked = new String[3];

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String picked() throws Exception {
        ok();
        return Arrays.toString(picked);
    }

    @Test
    public void dayWheelFollowsTheMonthLength() throws Exception {
        // Starts at 2023-01-31. One step on the month wheel gives February 2023, with 28 days, and
        // the day drops from 31 to 28. Moving to 2024 gives 29 days, and moving two more months
        // gives April with 30.
        DatePickerWindow w = new DatePickerWindow(host()).setMinYear(2020).setCurrent(2023, 1, 31);
        w.setOnDateSelectListener(new DatePickerWindow.OnDateSelectListener() {
            @Override
            public void onDateSelect(String year, String month, String day) {
                picked[0] = year;
                picked[1] = month;
                picked[2] = day;
            }
        });
        w.show();
        roll(1, 1);
        assertEquals(28, w.getWheelView(2).getListSize());
        assertEquals("28", w.getSelectText()[2]);
        roll(0, 1);
        assertEquals(29, w.getWheelView(2).getListSize());
        roll(1, 2);
        assertEquals(30, w.getWheelView(2).getListSize());
        // The day moves from 28 down 23 to 5, and one more month gives May, hence [2024, 05, 05].
        roll(2, -23);
        roll(1, 1);
        assertEquals("[2024, 05, 05]", picked());
    }

    @Test
    public void citiesAndAreasFollowTheProvince() throws Exception {
        CityPickerWindow w = new CityPickerWindow(host()).setOnCitySelectListener(new CityPickerWindow.OnCitySelectListener() {
            @Override
            public void onCitySelect(String province, String city, String area) {
                picked[0] = province;
                picked[1] = city;
                picked[2] = area;
            }
        });
        w.show();
        // Three provinces. Selecting the third resets city and area to their first entries, and
        // the next city offers two areas.
        assertEquals(3, w.getWheelView(0).getListSize());
        roll(0, 2);
        assertEquals("[浙江省, 杭州市, 上城区]", Arrays.toString(w.getSelectText()));
        roll(1, 1);
        assertEquals(2, w.getWheelView(2).getListSize());
        roll(2, 1);
        assertEquals("[浙江省, 宁波市, 江北区]", picked());
        // Going back one province resets city and area again, so confirming yields that province's
        // first city and first area with three areas listed.
        roll(0, -1);
        assertEquals(3, w.getWheelView(2).getListSize());
        assertEquals("[广东省, 广州市, 天河区]", picked());
    }
}
