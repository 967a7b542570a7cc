/*
 * Builds text labels for every integer from from to to inclusive, padding values below ten, so
 * 8..11 gives "08", "09", "10", "11"; a from greater than to gives an empty list.
 */
package com.briralin.wheelview;

import java.util.ArrayList;
import java.util.List;

public class NumberListUtil {

    /**
     * from到to(含)的数字列表,不足两位的前面补0
     */
    public static List<String> getDateList(int from, int to) {
        List<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : i + "");
        }
        return list;
    }
}
