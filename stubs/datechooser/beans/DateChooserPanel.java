/*
 * Stand-in for the third-party date chooser library (datechooser.*), which no registry serves; written from its callers.
 */
package datechooser.beans;

import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;
import datechooser.model.multiple.MultyDateChooseModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A month calendar, today selected at first: the arrows change the month, a click on a day selects
 * it and tells the listeners, whose event's source is the model holding the selected date.
 */
public class DateChooserPanel extends JPanel {

    private final MultyDateChooseModel model = new MultyDateChooseModel();
    private final List<SelectionChangedListener> listeners = new ArrayList<>();
    private final Calendar month = Calendar.getInstance();
    private final JLabel lblMonth = new JLabel("", SwingConstants.CENTER);
    private final JPanel days = new JPanel(new GridLayout(0, 7));

    public DateChooserPanel() {
        super(new BorderLayout());
        // today starts selected, as the screens that read the selection before any click expect
        model.setSelectedDate(Calendar.getInstance());
        month.set(Calendar.DAY_OF_MONTH, 1);
        JPanel header = new JPanel(new BorderLayout());
        JButton prior = new JButton("<");
        prior.addActionListener(e -> {
            month.add(Calendar.MONTH, -1);
            fillDays();
        });
        JButton next = new JButton(">");
        next.addActionListener(e -> {
            month.add(Calendar.MONTH, 1);
            fillDays();
        });
        header.add(prior, BorderLayout.WEST);
        header.add(lblMonth, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(days, BorderLayout.CENTER);
        fillDays();
    }

    private void fillDays() {
        days.removeAll();
        lblMonth.setText(new SimpleDateFormat("MMMM yyyy", new Locale("pt", "BR")).format(month.getTime()));
        for (String d : new String[]{"D", "S", "T", "Q", "Q", "S", "S"}) {
            days.add(new JLabel(d, SwingConstants.CENTER));
        }
        for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(new JLabel());
        }
        int last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= last; day++) {
            final Calendar date = (Calendar) month.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            JButton b = new JButton(String.valueOf(day));
            b.addActionListener(e -> select(date));
            days.add(b);
        }
        days.revalidate();
        days.repaint();
    }

    private void select(Calendar date) {
        model.setSelectedDate(date);
        SelectionChangedEvent event = new SelectionChangedEvent(model);
        for (SelectionChangedListener l : new ArrayList<>(listeners)) {
            l.onSelectionChange(event);
        }
    }

    public void addSelectionChangedListener(SelectionChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * The calendar always shows a single month.
     */
    public void setShowOneMonth(boolean showOneMonth) {
    }

    public Calendar getSelectedDate() {
        return model.getSelectedDate();
    }

    /**
     * Selects the date and shows its month, telling the listeners.
     */
    public void setSelectedDate(Calendar date) {
        month.setTime(date.getTime());
        month.set(Calendar.DAY_OF_MONTH, 1);
        fillDays();
        select(date);
    }
}
