package com.quavero.im.ecomm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateUtils {
    public static final String PATTERN_TO_DAY = "yyyy-MM-dd";
    /**
     * 根据时间格式返回日期字符串
     * @param pattern yyyy-MM-dd
     * @return
     */
    public static String getFormatDateString(String pattern) {
        return getFormatDateString(0L,pattern);
    }

    /**
     * 格式化时间
     * @param longTypeDate
     * @param pattern
     * @return
     */
    public static String getFormatDateString(Long longTypeDate,String pattern){
        // A value of 0 means "use the current time". The Long is unboxed for this comparison, so
        // null throws a NullPointerException.
        if(longTypeDate == 0){
            longTypeDate = System.currentTimeMillis();
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone.
        SimpleDateFormat currentFormatDateGregorian = new SimpleDateFormat(pattern);

        return currentFormatDateGregorian.format(new Date(longTypeDate));
    }

    /**
     *  判断是否是平年
     * @param year 年
     * @return
     */
    public static boolean isOrdinaryYear(int year){
        // True for non-leap years. 2023 and 1900 give true; 2024 and 2000 give false.
        if((year % 4 != 0 || year % 100 == 0) && year % 400 != 0){
            return true;
        }
        return false;
    }

    /**
     *  计算两个时间差，返回的是的年
     * @param longTypeDateStart 开始时间(毫秒)
     * @param longTypeDateEnd   结束时间
     * @return
     */
    public static int computeDateDifference(long longTypeDateStart,long longTypeDateEnd){
        // 1000 ms * 60 s/min * 60min/h * 24h/day = 1day
        return (int) ((longTypeDateEnd-longTypeDateStart)/ 1000/60/60/24/365 );
    }

}
