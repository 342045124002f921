/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Month field typed as MM/yyyy. The period is the first day of the month; the initial and final
 * dates are its first and last days.
 */
public class ContatoPeriodTextField extends ContatoDateTextField {

    public ContatoPeriodTextField() {
        buildFormatter(new SimpleDateFormat("MM/yyyy"), "##/####");
    }

    public Date getPeriod() {
        return getDate();
    }

    public void setPeriod(Date period) {
        setDate(period);
    }

    public Date getInitialDate() {
        return getDate();
    }

    public Date getFinalDate() {
        Date period = getDate();
        if (period == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(period);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }
}
