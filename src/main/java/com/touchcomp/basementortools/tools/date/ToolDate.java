/*
 * Builds Calendar instances in the default time zone, both to read fields from dates and to make
 * new dates. Months cross between the 1-based arguments and Calendar's 0-based field by adding or
 * subtracting one. The month bounds are put together from yearFromDate, monthFromDate,
 * getLastDayOnMonth and intToDate.
 */
package com.touchcomp.basementortools.tools.date;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. Months are numbered 1 to 12.
 */
public class ToolDate {

    private static final String[] DIAS_SEMANA = {"Domingo", "Segunda-feira", "Terça-feira",
        "Quarta-feira", "Quinta-feira", "Sexta-feira", "Sábado"};

    /**
     * Calendar.getInstance returns a new calendar on each call, so the helpers share no mutable
     * state.
     */
    private static Calendar toCalendar(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return c;
    }

    /**
     * The date at 00:00:00.000.
     */
    public static Timestamp toTimestamp(Date data) {
        return data == null ? null : new Timestamp(data.getTime());
    }

    /**
     * Clears the four time fields on the calendar copy, so the date passed in is left unchanged.
     */
    public static Date lowDateTime(Date data) {
        Calendar c = toCalendar(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date dataSemHora(Date data) {
        return lowDateTime(data);
    }

    /**
     * The date as dd/MM/yyyy; null gives "".
     */
    public static String dateToStr(Date data) {
        return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(data);
    }

    /**
     * The first day of the date's month, at 00:00.
     */
    public static Date getDateFirstMonthDay(Date data) {
        return intToDate(yearFromDate(data), monthFromDate(data), 1);
    }

    /**
     * The last day of the date's month, at 00:00.
     */
    public static Date getDateLastMonthDay(Date data) {
        return intToDate(yearFromDate(data), monthFromDate(data), getLastDayOnMonth(yearFromDate(data), monthFromDate(data)));
    }

    public static Date nextDays(Date data, int dias) {
        Calendar c = toCalendar(data);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    public static int dayFromDate(Date data) {
        return toCalendar(data).get(Calendar.DAY_OF_MONTH);
    }

    public static int monthFromDate(Date data) {
        // Calendar.MONTH counts from 0, so January comes back as 1.
        return toCalendar(data).get(Calendar.MONTH) + 1;
    }

    public static int yearFromDate(Date data) {
        return toCalendar(data).get(Calendar.YEAR);
    }

    public static String diaDaSemanaTexto(Date data) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives the index into
        // DIAS_SEMANA.
        return DIAS_SEMANA[toCalendar(data).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static int getLastDayOnMonth(int ano, int mes) {
        Calendar c = Calendar.getInstance();
        // clear first drops the current time and all fields, so the result depends only on the
        // year and month; month 2 of a leap year gives 29.
        c.clear();
        c.set(ano, mes - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date intToDate(int ano, int mes, int dia) {
        Calendar c = Calendar.getInstance();
        // The result is at midnight. The default lenient Calendar rolls values that are out of
        // range over, so day 32 of month 1 lands on the first day of month 2.
        c.clear();
        c.set(ano, mes - 1, dia);
        return c.getTime();
    }

    /**
     * Whole minutes from inicio to fim; with no start date the difference has no bound.
     */
    public static long calcularDifMinutos(Date inicio, Date fim) {
        if (inicio == null) {
            return Long.MAX_VALUE;
        }
        // Integer division truncates toward zero: dates 90 seconds apart give 1, and a fim 90
        // seconds before inicio gives -1.
        return (fim.getTime() - inicio.getTime()) / 60000L;
    }
}
