// Stand-in for the maker's shared library.
package kd.scm.common.util;

import java.text.*;
import java.util.*;

public class DateUtil {

    public static String date2str(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static Date string2date(String text, String pattern) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public static Date addYear(Date date, int years) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }

    // 23:59:59 of the same day.
    public static Date formatEndDate(Date date) {
        String day = date2str(date, "yyyy-MM-dd");
        return day == null ? null : string2date(day + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
    }
}
