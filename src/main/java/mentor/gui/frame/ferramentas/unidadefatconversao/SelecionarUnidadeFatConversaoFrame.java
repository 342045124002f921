package mentor.gui.frame.ferramentas.unidadefatconversao;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridLayout;

import javax.swing.JOptionPane;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks a quantity in another unit and the factor that turns that unit into the item's unit, and
 * gives the quantity converted.
 */
public class SelecionarUnidadeFatConversaoFrame {

    /**
     * The quantity times the factor; 0 when cancelled or when a value is missing.
     */
    public static double showDialog() {
        ContatoDoubleTextField txtQuantidade = new ContatoDoubleTextField(6);
        ContatoDoubleTextField txtFator = new ContatoDoubleTextField(6);
        txtFator.setDouble(1.0);
        ContatoLabel lblQuantidade = new ContatoLabel();
        lblQuantidade.setText("Quantidade na unidade informada");
        ContatoLabel lblFator = new ContatoLabel();
        lblFator.setText("Fator de Conversão");
        ContatoPanel pnl = new ContatoPanel();
        pnl.setLayout(new GridLayout(2, 2, 5, 5));
        pnl.add(lblQuantidade);
        pnl.add(txtQuantidade);
        pnl.add(lblFator);
        pnl.add(txtFator);
        int op = JOptionPane.showConfirmDialog(MainFrame.getInstance(), pnl, "Converter Quantidade", JOptionPane.OK_CANCEL_OPTION);
        if (op != JOptionPane.OK_OPTION || txtQuantidade.getDouble() == null || txtFator.getDouble() == null) {
            return 0.0;
        }
        return txtQuantidade.getDouble() * txtFator.getDouble();
    }
}
