/*
 * Drives one MutableComponent at a time. It either sets the class the component must handle,
 * writes text into its current text field and reads back the parsed value, or sets a value and
 * reads the text it shows. Numbers use a dot to group thousands and a comma for decimals, dates
 * use day/month/year, and setUseDateTime(true) adds hours, minutes and seconds.
 */
package mentor.gui.components.swing.mutablecomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.text.SimpleDateFormat;

import org.junit.Test;

/**
 * The mutable component shows the field of the class it is given and reads back what the user
 * typed in it, in the Brazilian formats.
 */
public class MutableComponentTest {

    /**
     * The class is set before the text is written, because getCurrentTxt is read only after
     * setClazzToProcess. The same component is reused across calls, so each call switches it to a
     * new class.
     */
    private Object typed(MutableComponent c, Class<?> clazz, String text) {
        c.setClazzToProcess(clazz);
        c.getCurrentTxt().setText(text);
        return c.getValue();
    }

    @Test
    public void readsTypedNumbers() {
        MutableComponent c = new MutableComponent();
        // "1.234,5" reads as 1234.5: the dot only groups thousands and the comma marks the
        // decimals. A delta of 0.0 demands an exact match.
        assertEquals(1234.5, (Double) typed(c, Double.class, "1.234,5"), 0.0);
        assertEquals(42L, typed(c, Long.class, "42"));
        assertEquals(Short.valueOf((short) 7), typed(c, Short.class, "7"));
        assertEquals(new BigInteger("123456789012345678901234567890"), typed(c, BigInteger.class, "123456789012345678901234567890"));
        // Empty text for a Long reads back as null, not as zero.
        assertNull(typed(c, Long.class, ""));
        assertEquals("abc", typed(c, String.class, "abc"));
    }

    @Test
    public void showsValuesItIsGiven() {
        MutableComponent c = new MutableComponent();
        c.setClazzToProcess(Double.class);
        c.setValue(2.5);
        // A Double is shown with a comma and six decimals, so 2.5 becomes "2,500000". A Long is
        // shown with no grouping.
        assertEquals("2,500000", c.getCurrentTxt().getText());
        c.setClazzToProcess(Long.class);
        c.setValue(12345L);
        assertEquals("12345", c.getCurrentTxt().getText());
    }

    @Test
    public void readsDatesAndRefusesImpossibleOnes() throws Exception {
        MutableComponent c = new MutableComponent();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("25/12/2023"), typed(c, java.util.Date.class, "25/12/2023"));
        c.setClazzToProcess(java.util.Date.class);
        // Clears the value the previous date left before the impossible date is typed.
        c.setValue(null);
        // February has no 31st, and the component must give null rather than roll the date into
        // March.
        assertNull(typed(c, java.util.Date.class, "31/02/2023"));
        c.setUseDateTime(true);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("25/12/2023 10:30:15"),
                typed(c, java.util.Date.class, "25/12/2023 10:30:15"));
    }
}
