/*
 * Turns epoch-millisecond timestamps and Date objects into display strings using fixed
 * SimpleDateFormat patterns in the device's default time zone. It also answers calendar questions
 * such as same day, tomorrow or same year. Every method is static and builds its own formatter or
 * Calendar, so calls share no state and need no order. dateDiffNotice and dateDiffNotice_toyear go
 * through longToDateString and then isToday or isThisYear to pick a short or a full label. The sec
 * and milli helpers split a duration into hours, minutes and seconds and pad each part through
 * unitFormat.
 */
package com.jalvitra.foodworld.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtil {

    /**
     * Parses endTime with the pattern yyyy-MM-dd HH:mm:ss and returns its epoch milliseconds; on a
     * ParseException the trace is printed and 0 is returned.
     */
    public static long getLong(String endTime,String nowTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(endTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;

    }


    /**
     * Minute precision: the seconds of the Date are not shown.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(date).toString();
    }


    public static String formatDateHHmm(Date date) {
        return new SimpleDateFormat("HH:mm")
                .format(date).toString();
    }


    /**
     * The pattern stops at minutes, so seconds are dropped.
     */
    public static String formatDateyMdHms(long nTimeFormat) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(nTimeFormat)).toString();
    }
	// 转换年月日
    public static String formatDateNyr(long nTimeFormat) {
        // Uses Chinese year, month and day characters as separators instead of dashes.
        return new SimpleDateFormat("yyyy年MM月dd日")
                .format(new Date(nTimeFormat)).toString();
    }

    // 转换年月日时分秒
    public static String formatDingdan(long nTimeFormat) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(nTimeFormat)).toString();
    }
	
	public static String  formatDateyMdHms1(long nTimeFormat)
	{
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(nTimeFormat)).toString();
	}

    public static String formatDateYmdhm(Date date){
        return  new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date).toString();
    }

    public static String formatDateYmdhm2(long date){
        return  new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(date)).toString();
    }

    public static String formatDateYm(Date date){
        return  new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
    }
	
	//年月日格式化为yyyy/MM/dd
	public static String  formatDateYmd(long nTimeFormat)
	{
		return new SimpleDateFormat("yyyy/MM/dd").format(new Date(nTimeFormat)).toString();
	}

    //时分
    public static String formatDateHHmm(long nTimeFormat)
    {
        return new SimpleDateFormat("HH:mm").format(new Date(nTimeFormat)).toString();
    }

	//年月日格式化为yyyy.MM.dd
	public static String  formatDateYm1(long nTimeFormat)
	{
		return new SimpleDateFormat("yyyy.MM.dd").format(new Date(nTimeFormat)).toString();
	}

    /**
     * Unlike the long overload above, which joins with dots, this Date overload joins with dashes.
     */
    public static String  formatDateYm1(Date date)
    {
        return new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
    }
//转换月日时分
	public static String formatDateMmDdHHss(long nTimeFormat) {
		return new SimpleDateFormat("MM-dd HH:mm")
				.format(new Date(nTimeFormat)).toString();
	}

    /**
     * yy keeps only the last two digits of the year.
     */
    public static String formatDateYyMmDdHHss(long nTimeFormat) {
        return new SimpleDateFormat("yy-MM-dd HH:mm")
                .format(new Date(nTimeFormat)).toString();
    }

    public static String formatDateYyMmDd(long nTimeFormat) {
        return new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(nTimeFormat)).toString();
    }

    public static String formatDateMmDdHHmm(long nTimeFormat) {
        // The day is followed by 日 with no space before the hour.
        return new SimpleDateFormat("MM-dd日HH:mm")
                .format(new Date(nTimeFormat)).toString();
    }

    public static String formatDateMmDd(long nTimeFormat) {
        return new SimpleDateFormat("MM月dd日")
                .format(new Date(nTimeFormat)).toString();
    }

	/**
	 * The year comes from a default Calendar, so a timestamp near New Year can fall in different
	 * years depending on the device time zone.
	 */
	public static int getYear(long data)
	{
		Calendar calendar = Calendar.getInstance();
		@SuppressWarnings("deprecation")
		Date d = new Date(data);
		calendar.setTime(d);
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * Reads the current year from the system clock in the default time zone.
	 */
	public static int getSystemYear()
    {
        Calendar calendar = Calendar.getInstance();
        @SuppressWarnings("deprecation")
        Date d = new Date();
        calendar.setTime(d);
        return calendar.get(Calendar.YEAR);
    }


	/**
	 * 今天的时间返回"今天"，否则返回yy-MM-dd HH:mm
	 * 
	 * @param create_time
	 * @param now_time
	 * @return
	 */
	public static String dateDiffNotice(long create_time, long now_time) {
        // The time is cut to whole minutes before the check.
        String str_task_create_time =  longToDateString(create_time, "yyyy-MM-dd HH:mm");
		// An empty formatted string returns "" before any parse is tried.
		if (TextUtils.isEmpty(str_task_create_time))
			return "";
		try {
				// The label is "今天" only when the minute-rounded time lies in now_time's calendar
				// day; otherwise it is yy-MM-dd HH:mm. A parse failure is printed and falls
				// through to "".
				return isToday(str_task_create_time, now_time) ?"今天":formatDateYyMmDdHHss(create_time);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

    public static String dateDiffNotice_toyear(long create_time, long now_time) {
        String str_task_create_time =  longToDateString(create_time, "yyyy-MM-dd");
        if (TextUtils.isEmpty(str_task_create_time))
            return "";
        try {
            // A timestamp in the same calendar year as now_time drops the year (MM-dd); any other
            // year keeps the full yyyy-MM-dd.
            return isThisYear(create_time, now_time) ? longToDateString(create_time, "MM-dd"):longToDateString(create_time, "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * long time to string
     *
     * @param timeInMillis
     * @param dateFormat
     * @return
     */

    public static String longToDateString(long timeInMillis, String dateFormat) {
        // DateFormat.format(Object) accepts the boxed Long and treats it as epoch milliseconds, so
        // no Date is built here.
        return new SimpleDateFormat(dateFormat).format(timeInMillis);
    }

	/**
	 * @param strTaskCreateTime
	 * @param now_time
	 * @return 判断一个日期是不是在当天零点之后
	 * @throws Exception
	 */
	public static Boolean isToday(String strTaskCreateTime, long now_time)
			throws Exception {
        // Builds midnight of now_time's day as text. The formatter below uses the pattern
        // yyyy-MM-dd HH:mm, so parse(String) stops after the minutes and the trailing ":00" is
        // ignored.
        String strNowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now_time)) + " 00:00:00";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date create_date = format.parse(strTaskCreateTime);
		Date nowDate = format.parse(strNowDate);
		// The difference is in milliseconds. 24 * 60 * 60 * 1000 is 86,400,000, which still fits
		// in an int.
		long diff = create_date.getTime() - nowDate.getTime();
		// From today's midnight, 00:00 included, up to the next midnight.
		if (diff >= 0 && diff < 24 * 60 * 60 * 1000) {
			return true;
		} else {
			return false;
		}

	}

    /**
     * 判断两个时间是否为同一天
     * @param time, now_time
     * @return false ; true
     */

    public static boolean isToday(long time, long now_time) {

        // Same day means the same YEAR and DAY_OF_YEAR in the default time zone. Checking the year
        // as well keeps day 40 of two different years apart.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time));
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(now_time));
        if (pre.get(Calendar.YEAR) == (cal.get(Calendar.YEAR))) {
            if (pre.get(Calendar.DAY_OF_YEAR) == (cal.get(Calendar.DAY_OF_YEAR))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param   dateTime, now
     * @return false ; true
     */

    public static boolean isSameDay(long dateTime, long now) {

        // Same YEAR and DAY_OF_YEAR test as isToday(long, long).
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(dateTime));
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(now));
        if (pre.get(Calendar.YEAR) == (cal.get(Calendar.YEAR))) {
            if (pre.get(Calendar.DAY_OF_YEAR) == (cal.get(Calendar.DAY_OF_YEAR))) {
                return true;
            }
        }
        return false;
    }

    /**
     *判断是否为明天
     * @param dateTime
     * @return
     */
    @SuppressWarnings("deprecation")
    public static  boolean isTomorrow(long dateTime,long now) throws ParseException
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(dateTime));
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(new Date(now));
        // Tomorrow is today moved on by one day, so December 31st is followed by January 1st.
        todayCal.add(Calendar.DAY_OF_YEAR, 1);
        // The year is read from the moved calendar, so a dateTime on January 1st of the next year
        // matches when now is December 31st.
        if (todayCal.get(Calendar.YEAR)==(cal.get(Calendar.YEAR)))
        {
            if (cal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }

        return false;
    }
    public static Boolean isThisYear(long data,long now_time)
    {
        Date d = new Date(data);
        Date n = new Date(now_time);
        Calendar cal=Calendar.getInstance();
        cal.setTime(d);
        Calendar cal1=Calendar.getInstance();
        cal1.setTime(n);
        // Only the year field is compared; month and day are ignored.
        if(cal.get(Calendar.YEAR)==cal1.get(Calendar.YEAR))
        {
            return  true;
        }
        else
        {
            return  false;
        }


    }

    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00:00";
        else {
            // For example, 3725 seconds gives minute 62. That is 60 or more, so hour becomes 1,
            // minute 2 and second 3725 - 3600 - 120 = 5, giving "01:02:05". 125 seconds stays
            // under an hour and gives "00:02:05".
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // The cap starts at 100 hours, that is 360,000 seconds or more.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 剩余秒数转化为00:00
     * @param time
     * @return
     */
    public static String secToTimeNotHour(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            // Under an hour the result is mm:ss, for example 125 gives "02:05". From an hour up it
            // switches to hh:mm:ss, so the length of the string changes with the input.
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 毫秒数转化为X小时X分钟
     * @param time
     * @return
     */
    public static String long2HHmm(long time) {
        StringBuilder sb = new StringBuilder();
        if(time <=0){
            sb.append("0分钟");
        }else{
            // For example, 5,400,000 ms gives hour 1 and minute 30, so "1小时30分钟". Exactly
            // 3,600,000 ms gives "1小时" alone, because the minute part is 0 and hour is above 0.
            long Hour = 1000*60*60;
            long Minute = 1000*60;
            int hour = (int) (time/Hour);
            if(hour > 0){
                sb.append(hour);
                sb.append("小时");
            }
            // Leftover seconds are dropped. A positive value under one minute gives "0分钟".
            int minute = (int) ((time % Hour)/Minute);
            if(minute > 0 || hour == 0){
                sb.append(minute);
                sb.append("分钟");
            }
        }
        return sb.toString();
    }

    /**
     * 剩余秒数转化为00:00:00 中文
     * @param time
     * @return
     */
    public static String secToTimeNotHour_Chinese(int time) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0){
            return "00分钟00秒";
        } else {
            // The numbers are not padded. For example, 45 gives "45秒", and 3725 gives "1小时2分钟5秒".
            // Above 99 hours the colon string is returned instead.
            if(time < 60){
                return time+"秒";
            }else{
                minute = time / 60;
                if (minute < 60) {
                    second = time % 60;
                    return minute+"分钟"+second+"秒";
                } else {
                    hour = minute / 60;
                    if (hour > 99)
                        return "99:59:59";
                    minute = minute % 60;
                    second = time - hour * 3600 - minute * 60;
                    return hour+"小时"+minute+"分钟"+second+"秒";
                }
            }

        }
    }

    public static String milliToTime(long time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00:00";
        else {
            // Milliseconds are cut to whole seconds first, so 3,725,400 ms gives "01:02:05" and
            // the 400 ms are dropped. There is no 99-hour cap, so hour can have more than two
            // digits.
            minute = (int) (time/1000/60);
            if (minute < 60) {
                second = (int) (time/1000%60);
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = (int) (time/1000 - hour * 3600 - minute * 60);
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 毫秒转化为时:分
     * @param time 毫秒
     * @return 00:00
     */
    public static String milliToTime_no_second(long time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        // A non-positive input returns the three-part "00:00:00", even though positive inputs give
        // two parts.
        if (time <= 0)
            return "00:00:00";
        else {
            // For example, 125,000 ms gives minute 2 and so "00:02". Seconds are truncated, not
            // rounded.
            minute = (int) (time/1000/60);
            if (minute < 60) {
                timeStr = "00:" + unitFormat(minute);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero. Negatives and values of 10 or more are returned as they
        // are, for example -5 gives "-5" and 123 gives "123".
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    public static String convertPeroid2String(long start,long to){
        // A start that is not strictly before to gives null, with no label.
        if(start >= to){
            return null;
        }
        // isToday compares calendar days here, not a 24-hour window, so a start late in the day
        // and a to early the same day still count as today.
        if(DateFormatUtil.isToday(start, to)){
            return "今日即将过期";
        }
        Date startDate = new Date(start);
        // The deprecated Date getters read local time. The year is shifted by 1900 and the month
        // by 1 so that the Date constructor below can undo both shifts.
        int start_year = startDate.getYear()+1900;
        int start_month = startDate.getMonth()+1;
        int start_day = startDate.getDate();

        Date toDate = new Date(to);
        int to_year = toDate.getYear()+1900;
        int to_month = toDate.getMonth()+1;
        int to_day = toDate.getDate();

        // Days are counted between the two dates, also across a month or year end. For example,
        // the 3rd to the 9th gives "还剩6天过期", and April 30th to May 2nd "还剩2天过期".
        int interval = (int) Math.round((new Date(to_year - 1900, to_month - 1, to_day).getTime()
                - new Date(start_year - 1900, start_month - 1, start_day).getTime()) / (24 * 60 * 60 * 1000.0));
        // Both dates are midnights, so a daylight-saving change can make their gap 23 or 25 hours.
        // Math.round still brings that back to whole days. Only gaps of 1 to 7 days produce a
        // label; anything longer returns null.
        if(interval >0 && interval <=7){
            return "还剩"+interval+"天过期";
        }
        return null;
    }
}
