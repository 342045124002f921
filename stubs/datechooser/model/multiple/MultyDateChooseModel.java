/*
 * Stand-in for the third-party date chooser library (datechooser.*), which no registry serves; written from its callers.
 */
package datechooser.model.multiple;

import java.util.Calendar;

/**
 * The date a chooser holds selected, or null when none is.
 */
public class MultyDateChooseModel {

    private Calendar selectedDate;

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }
}
