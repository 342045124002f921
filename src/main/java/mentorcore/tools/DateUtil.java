package mentorcore.tools;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date arithmetic and conversion. Months are numbered from 1; text is dd/MM/yyyy unless a pattern
 * is given.
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "dd/MM/yyyy";
    private static final long MILLIS_HOUR = 3600000L;

    public static Calendar getCalendar(Date date) {
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        return c;
    }

    public static String dateToStr(Date date) {
        return dateToStr(date, DEFAULT_PATTERN);
    }

    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date strToDate(String text) {
        return strToDate(text, DEFAULT_PATTERN);
    }

    /**
     * The date written in the text, or null when the text is empty or not a date of the pattern.
     */
    public static Date strToDate(String text, String pattern) {
        if ((text == null) || (text.trim().length() == 0)) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Timestamp toTimestamp(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    /**
     * Today, at the start of the day.
     */
    public static Date getCurrentDate() {
        return dataSemHora(new Date());
    }

    public static Date dataSemHora(Date date) {
        Calendar c = getCalendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * The last instant of the day of the date.
     */
    public static Date highDateTime(Date date) {
        Calendar c = getCalendar(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    public static Date intToDate(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    public static Integer dayFromDate(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static Integer monthFromDate(Date date) {
        return getCalendar(date).get(Calendar.MONTH) + 1;
    }

    public static Integer yearFromDate(Date date) {
        return getCalendar(date).get(Calendar.YEAR);
    }

    public static int getMonthFromDate(Date date) {
        return monthFromDate(date);
    }

    public static int getYearFromDate(Date date) {
        return yearFromDate(date);
    }

    private static Date add(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar c = getCalendar(date);
        c.add(field, amount);
        return c.getTime();
    }

    public static Date nextDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * The date plus a number of hours, fractions included: the production schedules pass the
     * hours an operation takes.
     */
    public static Date nextDays(Date date, double hours) {
        return date == null ? null : new Date(date.getTime() + Math.round(hours * MILLIS_HOUR));
    }

    public static Date previousDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, -days);
    }

    public static Date nextMonth(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date addMonthToDate(Date date, int months) {
        return nextMonth(date, months);
    }

    public static Date nextYear(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    public static Integer getLastDayOnMonth(Integer year, Integer month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date getDateFirstMonthDay(Date date) {
        Calendar c = getCalendar(dataSemHora(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getDateLastMonthDay(Date date) {
        Calendar c = getCalendar(dataSemHora(date));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /**
     * The day of the month after that of the date, or the last day of that month when it has
     * fewer days: from 31/01 with day 31, 28/02 (or 29/02).
     */
    public static Date getLastDayNextMonth(Date date, Integer day) {
        Calendar c = getCalendar(getDateFirstMonthDay(date));
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    /**
     * The calendar days from the first date to the second (negative when the second comes
     * first); the time of day is ignored.
     */
    public static Integer diferenceDayBetweenDates(Date first, Date second) {
        long millis = dataSemHora(second).getTime() - dataSemHora(first).getTime();
        return (int) Math.round(millis / (24.0 * MILLIS_HOUR));
    }

    /**
     * The whole years from the first date to the second.
     */
    public static Integer differenceYearsBetweenDates(Date first, Date second) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(second);
        int years = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if ((b.get(Calendar.MONTH) < a.get(Calendar.MONTH))
                || ((b.get(Calendar.MONTH) == a.get(Calendar.MONTH)) && (b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH)))) {
            years--;
        }
        return years;
    }

    /**
     * The hours from the first date to the second, with their fraction.
     */
    public static Double calcularDifHoras(Date first, Date second) {
        return (second.getTime() - first.getTime()) / (double) MILLIS_HOUR;
    }

    /**
     * Whether the date lies between the two, both included.
     */
    public static boolean dateBetween(Date date, Date begin, Date end) {
        return !date.before(begin) && !date.after(end);
    }
}
