package me.goldze.mvvmhabit.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NumFormatUtils {
    /**
     * 日期格式化 yyyy-MM-dd HH:mm:ss
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    /**
     * 日期格式化 yyyy-MM-dd
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * 默认除法运算精度
     */
    private static final int DEFAULT_DIV_SCALE = 10;
    /**
     * 格式化 ,###,##0.00
     */
    private static final String PATTERN = ",###,##0.00";
    /**
     * 格式化 ###0.00
     */
    private static final String PATTERN_2 = "###0.00";

    /**
     * 将str转换为整型数值,当为空时返回0
     *
     * @param str 字符串数据源
     * @return 整数型
     */
    public static int toInt(String str) {
        // Example: "42" gives 42, while "3.5" or "12a" fail parseInt and give 0, as empty input
        // does.
        int result = 0;
        if (!StringUtils.isEmpty(str)) {
            try {
                result = Integer.parseInt(str);
            } catch (Exception e) { // NumberFormatException
                e.printStackTrace();
            }
        }
        return result;
    }

    public static double toDouble(String str) {
        double result = 0;
        if (!StringUtils.isEmpty(str)) {
            try {
                result = Double.valueOf(str);
            } catch (Exception e) { // NumberFormatException
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 四舍五入，精确到小数点后两位，并添加格式化显示：
     * 例 3374234.34434 输出： 3,374,234.34
     *
     * @param value double数据源
     * @return 格式化显示
     */
    public static String formatValueFromDouble(double value) {
        String re = null;
        // Zero, including -0.0, returns early as "0.00".
        if (value == 0) {
            re = "0.00";
        } else {
            // Rounds to two decimals before grouping, for example 3374234.34434 becomes
            // "3374234.34" and then "3,374,234.34". Locale.US keeps the point that BigDecimal reads.
            String temp = String.format(Locale.US, "%.2f", value);
            BigDecimal tempBig = new BigDecimal(temp);
            DecimalFormat df = new DecimalFormat(PATTERN);
            re = df.format(tempBig);
        }
        return re;
    }

    /**
     * 四舍五入，精确到小数点后两位，并添加格式化显示：
     * 例 3374234.34434 输出： 3,374,234.34
     *
     * @param value String数据源
     * @return 格式化显示
     */
    public static String formatValueFromString(String value) {

        String re = null;
        if (StringUtils.isEmpty(value)) {
            re = "0.00";
        } else {
            // Unparsable text becomes 0 here and so prints as "0.00", the same as empty input.
            double values = NumFormatUtils.toDouble(value);

            String temp = String.format(Locale.US, "%.2f", values);

            BigDecimal tempBig = new BigDecimal(temp);
            DecimalFormat df = new DecimalFormat(PATTERN);
            re = df.format(tempBig);

        }
        return re;
    }

    /**
     * 获取String类型时间是否为今天
     *
     * @param sdate String 类型时间
     * @return 是否是今天
     */
    public static boolean isToday(String sdate) {
        boolean isToday = false;
        Date time = NumFormatUtils.toDate(sdate);
        Date today = new Date();
        if (time != null) {
            // Both dates are reduced to yyyy-MM-dd in the default time zone, so any time on the
            // current calendar day matches.
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                isToday = true;
            }
        }
        return isToday;
    }

    /**
     * 将字符串转为日期，解析失败返回null
     *
     * @param sdate String 类型
     * @return 日期
     */
    public static Date toDate(String sdate) {
        try {
            // The input must carry both date and time in the yyyy-MM-dd HH:mm:ss form; a date
            // alone fails to parse and gives null, which isToday treats as false.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }
}
