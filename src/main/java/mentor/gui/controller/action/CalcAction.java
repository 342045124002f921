/*
 * Opens a modeless dialog over the active window, with one field and one label. Each Enter passes
 * the field's text to calculate, writes "expression = result" in the label, and puts the result
 * back in the field, selected, so the next typing replaces it.
 */
package mentor.gui.controller.action;

import java.awt.BorderLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mentor.gui.frame.framework.main.BodyPanel;

import org.nfunk.jep.JEP;

/**
 * The toolbar's calculator: an expression typed (such as 10*(2+3)/4) is worked out on Enter, and
 * its result takes its place in the field.
 */
public class CalcAction {

    public void calc(BodyPanel bodyPanel) {
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        JDialog dialog = new JDialog(owner, "Calculadora");
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JTextField txtExpressao = new JTextField(25);
        JLabel lblResultado = new JLabel("Digite a expressão e pressione Enter.");
        // The label reads the field before it is overwritten, so it shows the typed expression and
        // not the result.
        txtExpressao.addActionListener((ActionEvent e) -> {
            String result = calculate(txtExpressao.getText());
            lblResultado.setText(txtExpressao.getText() + " = " + result);
            txtExpressao.setText(result);
            txtExpressao.selectAll();
        });
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.add(txtExpressao, BorderLayout.NORTH);
        panel.add(lblResultado, BorderLayout.SOUTH);
        dialog.setContentPane(panel);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /**
     * A comma counts as the decimal point. An invalid expression gives "Erro".
     */
    public String calculate(String expression) {
        if (expression == null || expression.trim().isEmpty()) {
            return "";
        }
        JEP jep = new JEP();
        jep.addStandardFunctions();
        jep.addStandardConstants();
        // Commas become points before parsing, so "2,5*2" is read as 2.5*2.
        jep.parseExpression(expression.replace(',', '.'));
        if (jep.hasError()) {
            return "Erro";
        }
        double value = jep.getValue();
        // A whole result prints without a decimal part: 2,5*2 gives 5.0, shown as "5". A
        // fractional result keeps its comma: 10*(2+3)/4 gives 12.5, shown as "12,5". Infinite
        // values stay out of the long cast and print as Double does.
        if (value == Math.rint(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value).replace('.', ',');
    }
}
