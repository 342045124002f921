/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ContatoDateUtil {

    public static String dateToStr(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Reads a date as dd/MM/yyyy; null when it is no such date.
     */
    public static Date strToDate(String text) {
        return strToDate(text, "dd/MM/yyyy");
    }

    /**
     * Reads a date in the given pattern; null when it is no such date.
     */
    public static Date strToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException ex) {
            return null;
        }
    }

    public static Timestamp toTimestamp(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    /**
     * The day of data at the time of day of hora.
     */
    public static Timestamp toTimestamp(Date data, Date hora) {
        if (data == null) {
            return null;
        }
        Calendar d = Calendar.getInstance();
        d.setTime(data);
        Calendar h = Calendar.getInstance();
        h.setTime(hora != null ? hora : data);
        d.set(Calendar.HOUR_OF_DAY, h.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, h.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, h.get(Calendar.SECOND));
        d.set(Calendar.MILLISECOND, h.get(Calendar.MILLISECOND));
        return new Timestamp(d.getTimeInMillis());
    }

    public static Date getFirstDayMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Integer getTotalDaysInMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The same day of the next month, or its last day when the next month is shorter.
     */
    public static Date nextDateInNextMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    /**
     * The day of the month of dia in the month after referencia (its last day when that month is
     * shorter): the next parcel's date of a series that follows referencia.
     */
    public static Date nextDateInNextMonth(Date referencia, Date dia) {
        Calendar ref = Calendar.getInstance();
        ref.setTime(referencia);
        ref.set(Calendar.DAY_OF_MONTH, 1);
        ref.add(Calendar.MONTH, 1);
        Calendar d = Calendar.getInstance();
        d.setTime(dia);
        ref.set(Calendar.DAY_OF_MONTH, Math.min(d.get(Calendar.DAY_OF_MONTH), ref.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return ref.getTime();
    }

    /**
     * The date moved by the given number of days, back when negative.
     */
    public static Date nextPreviousDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Whether the time zone of this machine is on daylight saving time now.
     */
    public static boolean isHorarioVerao() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }
}
