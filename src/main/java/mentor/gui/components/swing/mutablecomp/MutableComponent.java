/*
 * Shows one of nine prebuilt text fields, chosen by a class's canonical name, and reads or writes
 * its value as that type. setClazzToProcess stores the name and calls setCurrentComp, which asks
 * getCurrentCompAcClazz for the matching field and makes it the panel's only child and currentTxt.
 * getValue reads the value from whichever field is shown. setValue instead picks its target by the
 * runtime type of the value. Listeners and the enabled state go to all nine fields, so a later
 * switch keeps them. setUseDateTime must be called before setClazzToProcess to take effect.
 */
package mentor.gui.components.swing.mutablecomp;

import contato.swing.ContatoBigIntegerTextField;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFloatTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Componente mutavel que exibe o campo de texto adequado a classe processada.
 *
 *
 */
public class MutableComponent extends ContatoPanel {

    private final ContatoDoubleTextField txtDouble1 = new ContatoDoubleTextField(6);
    private final ContatoFloatTextField txtFloat1 = new ContatoFloatTextField(6);
    private final ContatoIntegerTextField txtInteger1 = new ContatoIntegerTextField();
    private final ContatoLongTextField txtLong1 = new ContatoLongTextField();
    private final ContatoBigIntegerTextField txtBigInteger1 = new ContatoBigIntegerTextField();
    private final ContatoShortTextField txtShort1 = new ContatoShortTextField();
    private final ContatoDateTextField txtDate1 = new ContatoDateTextField();
    private final ContatoDateTimeTextField txtDateTime1 = new ContatoDateTimeTextField();
    private final ContatoTextField txtText1 = new ContatoTextField();
    /**
     * Canonical class name such as "java.lang.Long"; it must not be null, because
     * getCurrentCompAcClazz calls equals on it.
     */
    private String clazzToProcess = String.class.getCanonicalName();
    private JTextComponent currentTxt;
    /**
     * Read only when a field is chosen or a Date is set, so changing it does not swap the field
     * already shown.
     */
    private boolean useDateTime = false;

    public MutableComponent() {
        super();
        // The layout must be set before setClazzToProcess, because setCurrentComp adds the field
        // with GridBagConstraints.
        setLayout(new GridBagLayout());
        setClazzToProcess(String.class.getCanonicalName());
    }

    public String getClazzToProcess() {
        return clazzToProcess;
    }

    public void setClazzToProcess(String clazzToProcess) {
        this.clazzToProcess = clazzToProcess;
        setCurrentComp();
    }

    public void setClazzToProcess(Class clazzToProcess) {
        setClazzToProcess(clazzToProcess.getCanonicalName());
    }

    private void setCurrentComp() {
        currentTxt = (JTextComponent) getCurrentCompAcClazz(clazzToProcess);

        if (currentTxt == null) {
            currentTxt = (JTextComponent) getTxtText1();
        }

        // Drops the previously shown field so the panel never holds more than one; the hidden
        // fields keep their contents and listeners.
        removeAll();
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        // Weights of 1 together with fill BOTH make the single field stretch over the whole panel.
        gb.weightx = 1;
        gb.weighty = 1;
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.BOTH;
        super.add(currentTxt, gb);
    }

    /**
     * Tests run in a fixed order: date fields, the plain text field, the BigInteger field, any
     * other formatted field, then raw text. The text and BigInteger fields are matched by identity
     * before the generic formatted branch can take them.
     */
    public Object getValue() {


        //Se foi setado caixa de data
        if (currentTxt == getTxtDate1() || currentTxt == getTxtDateTime1()) {
            // The displayed date or date-time field is read, whatever useDateTime says now.
            return currentTxt == getTxtDateTime1() ? getTxtDateTime1().getDate() : getTxtDate1().getDate();
        }

        //Se foi setado caixa de texto String
        if (currentTxt == getTxtText1()) {
            return getTxtText1().getText();
        }

        if (currentTxt == getTxtBigInteger1()) {
            return getTxtBigInteger1().getInteger();
        }

        //Se foi setado uma caixa formatada
        if (currentTxt instanceof JFormattedTextField) {
            // commitEdit parses the typed text into the field's value first; without it, getValue
            // would return only the last committed value.
            try {
                ((JFormattedTextField) currentTxt).commitEdit();
            } catch (ParseException ex) {
                // On a parse failure the trace is printed and the method still returns the last
                // valid value the field holds.
                ex.printStackTrace();
            }
            return ((JFormattedTextField) currentTxt).getValue();
        }

        //Retorna o texto da caixa
        return currentTxt.getText();
    }

    /**
     * The target field is picked by the value's type, not by currentTxt. For example, with Long
     * shown, setValue("abc") writes to the hidden text field and the visible field is unchanged.
     */
    public void setValue(Object value) {
        if ((value != null) && (value instanceof java.util.Date)) {
            // A Date goes to the date-time or date field by the current flag, which may not be the
            // field setCurrentComp chose earlier.
            if (isUseDateTime()) {
                getTxtDateTime1().setDate((java.util.Date) value);
            } else {
                getTxtDate1().setDate((java.util.Date) value);
            }
        } else {
            if ((value != null) && (value instanceof String)) {
                getTxtText1().setText(value.toString());
            } else {

                if ((value != null) && (value instanceof BigInteger)) {
                    getTxtBigInteger1().setInteger((BigInteger) value);
                } else {
                    // Null and any other type, such as a Long, land here and are set only if the
                    // shown field is a JFormattedTextField; otherwise nothing happens.
                    if (currentTxt instanceof JFormattedTextField) {
                        ((JFormattedTextField) currentTxt).setValue(value);
                    }
                }
            }
        }
    }

    @Override
    public synchronized void addKeyListener(KeyListener l) {
        getTxtDate1().addKeyListener(l);
        getTxtDateTime1().addKeyListener(l);
        getTxtDouble1().addKeyListener(l);
        getTxtFloat1().addKeyListener(l);
        getTxtInteger1().addKeyListener(l);
        getTxtLong1().addKeyListener(l);
        getTxtShort1().addKeyListener(l);
        getTxtText1().addKeyListener(l);
        getTxtBigInteger1().addKeyListener(l);
    }

    public JTextComponent getCurrentTxt() {
        return currentTxt;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Every field is updated, hidden ones included, so a field swapped in later has the same
        // enabled state.
        super.setEnabled(enabled);
        getTxtDateTime1().setEnabled(enabled);
        getTxtDate1().setEnabled(enabled);
        getTxtDouble1().setEnabled(enabled);
        getTxtFloat1().setEnabled(enabled);
        getTxtInteger1().setEnabled(enabled);
        getTxtLong1().setEnabled(enabled);
        getTxtShort1().setEnabled(enabled);
        getTxtText1().setEnabled(enabled);
        getTxtBigInteger1().setEnabled(enabled);
    }

    @Override
    public synchronized void addFocusListener(FocusListener l) {
        getTxtDate1().addFocusListener(l);
        getTxtDateTime1().addFocusListener(l);
        getTxtDouble1().addFocusListener(l);
        getTxtFloat1().addFocusListener(l);
        getTxtInteger1().addFocusListener(l);
        getTxtLong1().addFocusListener(l);
        getTxtShort1().addFocusListener(l);
        getTxtText1().addFocusListener(l);
        getTxtBigInteger1().addFocusListener(l);
    }

    public void addActionListener(ActionListener l) {
        getTxtDate1().addActionListener(l);
        getTxtDateTime1().addActionListener(l);
        getTxtDouble1().addActionListener(l);
        getTxtFloat1().addActionListener(l);
        getTxtInteger1().addActionListener(l);
        getTxtLong1().addActionListener(l);
        getTxtShort1().addActionListener(l);
        getTxtText1().addActionListener(l);
        getTxtBigInteger1().addActionListener(l);
    }

    public ContatoDoubleTextField getTxtDouble1() {
        return txtDouble1;
    }

    public ContatoFloatTextField getTxtFloat1() {
        return txtFloat1;
    }

    public ContatoIntegerTextField getTxtInteger1() {
        return txtInteger1;
    }

    public ContatoLongTextField getTxtLong1() {
        return txtLong1;
    }

    public ContatoShortTextField getTxtShort1() {
        return txtShort1;
    }

    public ContatoDateTextField getTxtDate1() {
        return txtDate1;
    }

    public ContatoTextField getTxtText1() {
        return txtText1;
    }

    public ContatoBigIntegerTextField getTxtBigInteger1() {
        return txtBigInteger1;
    }

    /**
     * Compares the name against canonical names in turn. For example, "java.lang.Long" returns
     * txtLong1. Date and Timestamp both return a date field chosen by useDateTime. Any unmatched
     * name, such as "int", whose canonical name differs from "java.lang.Integer", returns the
     * plain text field.
     */
    public JTextField getCurrentCompAcClazz(String clazzToProcess) {
        JTextField txtText1;

        if (clazzToProcess.equals(String.class.getCanonicalName())) {
            txtText1 = (JTextField) MutableComponent.this.getTxtText1();
        } else if (clazzToProcess.equals(Long.class.getCanonicalName())) {
            txtText1 = (JTextField) MutableComponent.this.getTxtLong1();
        } else if (clazzToProcess.equals(BigInteger.class.getCanonicalName())) {
            txtText1 = (JTextField) MutableComponent.this.getTxtBigInteger1();
        } else if (clazzToProcess.equals(Short.class.getCanonicalName())) {
            txtText1 = (JTextField) MutableComponent.this.getTxtShort1();
        } else if (clazzToProcess.equals(Integer.class.getCanonicalName())) {
            txtText1 = (JTextField) MutableComponent.this.getTxtInteger1();
        } else if (clazzToProcess.equals(Double.class.getCanonicalName())) {
            txtText1 = (JTextField) MutableComponent.this.getTxtDouble1();
        } else if (clazzToProcess.equals(Float.class.getCanonicalName())) {
            txtText1 = (JTextField) MutableComponent.this.getTxtFloat1();
        } else if (clazzToProcess.equals(java.util.Date.class.getCanonicalName())) {
            txtText1 = isUseDateTime() ? (JTextField) MutableComponent.this.getTxtDateTime1() : (JTextField) MutableComponent.this.getTxtDate1();
        } else if (clazzToProcess.equals(Timestamp.class.getCanonicalName())) {
            txtText1 = isUseDateTime() ? (JTextField) MutableComponent.this.getTxtDateTime1() : (JTextField) MutableComponent.this.getTxtDate1();
        } else {
            txtText1 = (JTextField) MutableComponent.this.getTxtText1();
        }
        return txtText1;
    }

    public boolean isUseDateTime() {
        return useDateTime;
    }

    /**
     * Only records the flag. The field shown changes on the next setClazzToProcess call.
     */
    public void setUseDateTime(boolean useDateTime) {
        this.useDateTime = useDateTime;
    }

    public ContatoDateTimeTextField getTxtDateTime1() {
        return txtDateTime1;
    }
}
