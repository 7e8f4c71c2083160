package lunar;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The Chinese lunar date of a day. DATE_FORMAT is the Gregorian date format CleanFileUtils parses
 * and prints ("2023年05月01日"); toString gives the lunar month and day, for example "三月十二".
 */
public class LunarCalendar {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int month;
    private int day;
    private boolean leap;

    public LunarCalendar(Calendar calendar) {
        // android.icu is there from API 24; older systems keep month 0 and print "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
            month = chinese.get(ChineseCalendar.MONTH) + 1;
            day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
            leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        }
    }

    @Override
    public String toString() {
        if (month == 0) {
            return "";
        }
        String dayText;
        if (day <= 10) {
            dayText = "初" + DIGITS[day - 1];
        } else if (day < 20) {
            dayText = "十" + DIGITS[day - 11];
        } else if (day == 20) {
            dayText = "二十";
        } else if (day < 30) {
            dayText = "廿" + DIGITS[day - 21];
        } else {
            dayText = "三十";
        }
        return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayText;
    }
}
