/*
 * Three-wheel province, city and area picker built from the "citys.xml" asset. The constructor
 * parses the file into a province list, a city list per province and an area list per city, then
 * fills the wheels with the first province, its cities and the first city's areas. onChange
 * cascades: moving the province wheel resets the city and area wheels, and moving the city wheel
 * resets the area wheel. The final three names go to an OnCitySelectListener, and showAll puts a
 * "全部" entry at the head of every level.
 */
package com.briralin.wheelview;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class CityPickerWindow extends WheelWindow implements WheelWindow.OnWheelWindowSelectListener {

    private List<String> provincesList;//省份
    /**
     * cityMap maps a province name to its cities and areaMap maps a city name to its areas.
     * Because put replaces an existing key, two cities with the same name leave only the later
     * one's area list.
     */
    private Map<String, List<String>> cityMap, areaMap;
    private OnCitySelectListener onCitySelectListener;

    public interface OnCitySelectListener {
        void onCitySelect(String province, String city, String area);
    }

    public CityPickerWindow(Context context) {
        this(context, false);
    }

    public CityPickerWindow(Context context, boolean showAll) {
        super(context);
        // If parsing fails, no data is set and the wheels stay empty, but the select listener is
        // still registered below.
        if (readXmlFile(getContentView().getContext(), showAll)) {
            List<List<String>> datas = new ArrayList<List<String>>();
            datas.add(provincesList);
            // Needs at least one province and one city under it, because get(0) on an empty list
            // throws.
            List<String> citys = cityMap.get(provincesList.get(0));
            datas.add(citys);
            datas.add(areaMap.get(citys.get(0)));
            setData(datas);
            getWheelView(0).setDefault(0);
            getWheelView(1).setDefault(0);
            getWheelView(2).setDefault(0);
        }
        setOnWheelWindowSelectListener(this);
    }

    private boolean readXmlFile(Context context, boolean showAll) {
        boolean readSucc = false;
        XmlPullParser xmlPullParser = Xml.newPullParser();
        // try-with-resources closes the asset stream. Any exception is only printed and makes the
        // method return false, and the maps may then be partly filled.
        try (InputStream inputStream = context.getResources().getAssets().open("citys.xml")) {
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String proTemp = null, cityTemp = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // The collections are created when the document starts, so each parse begins
                    // from empty ones.
                    case XmlPullParser.START_DOCUMENT:
                        provincesList = new ArrayList<String>();
                        cityMap = new HashMap<String, List<String>>();
                        areaMap = new HashMap<String, List<String>>();
                        // The "全部" province maps to a single "全部" city, which maps to a single
                        // "全部" area, so the cascade in onChange works for it like any other entry.
                        if (showAll) {
                            provincesList.add("全部");
                            List<String> cl = new ArrayList<String>();
                            cl.add("全部");
                            cityMap.put("全部", cl);
                            List<String> al = new ArrayList<String>();
                            al.add("全部");
                            areaMap.put("全部", al);
                        }
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        // The name is taken from the tag's first attribute, whatever that
                        // attribute is called.
                        String value = xmlPullParser.getAttributeValue(0);
                        if ("province".equals(name)) {
                            provincesList.add(value);
                            proTemp = value;
                            cityMap.put(value, new ArrayList<String>());
                        } else if ("city".equals(name)) {
                            // Each city goes under the most recent province, and each area below
                            // goes under the most recent city, so the file's nesting order decides
                            // the hierarchy.
                            cityMap.get(proTemp).add(value);
                            cityTemp = value;
                            areaMap.put(value, new ArrayList<String>());
                        } else if ("area".equals(name)) {
                            areaMap.get(cityTemp).add(value);
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            readSucc = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readSucc;
    }

    @Override
    public void onChange() {
        super.onChange();
        // A change on the area wheel needs no cascade.
        if (getCurrentWvIndex() == 2) {
            return;
        } else {
            int[] selectIndex = getSelectIndex();
            String[] selectStr = getSelectText();
            if (getCurrentWvIndex() == 0) {
                List<String> citys = cityMap.get(selectStr[0]);
                // Keeps the selection arrays in step with the city wheel, which is reset to its
                // first entry.
                selectIndex[1] = 0;
                selectStr[1] = citys.get(0);
                resetData(1, citys);
                getWheelView(1).setDefault(0);
            }
            // Finds the areas by index rather than by text: province selectIndex[0], then that
            // province's city at selectIndex[1]. After a province change the city index is 0, so
            // province index 2 yields the third province's first city's areas.
            List<String> areas = areaMap.get(cityMap.get(provincesList.get(selectIndex[0])).get(selectIndex[1]));
            selectIndex[2] = 0;
            selectStr[2] = areas.get(0);
            resetData(2, areas);
            getWheelView(2).setDefault(0);
        }
    }

    @Override
    public void onWheelWindowSelect(int[] postion, String[] selectText) {
        if (onCitySelectListener != null) {
            onCitySelectListener.onCitySelect(selectText[0], selectText[1], selectText[2]);
        }
    }

    public CityPickerWindow setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
        return this;
    }

}
