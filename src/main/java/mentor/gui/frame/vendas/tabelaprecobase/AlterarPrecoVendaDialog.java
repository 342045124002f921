package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.util.HashMap;

/**
 * Asks how the sale price of the products changes, as AlterarMargemLucroDialog asks for the
 * margin: the value ("valorVenda") is an amount (opcaoValor 0) or a percentage of each price (1),
 * added, taken or put in place of it. Cancelled, it changes nothing: adding 0.
 */
public class AlterarPrecoVendaDialog {

    public static HashMap showDialog() {
        AlterarMargemLucroDialog d = new AlterarMargemLucroDialog("Preço de Venda", "Valor");
        ContatoRadioButton rdbValor = new ContatoRadioButton();
        ContatoRadioButton rdbPercentual = new ContatoRadioButton();
        ContatoButtonGroup grupo = new ContatoButtonGroup();
        grupo.add(rdbValor);
        grupo.add(rdbPercentual);
        rdbValor.setText("Valor");
        rdbPercentual.setText("Percentual");
        rdbValor.setSelected(true);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 8;
        c.gridx = 0;
        d.getConteudo().add(rdbValor, c);
        c.gridx = 1;
        d.getConteudo().add(rdbPercentual, c);
        d.pack();
        d.setVisible(true);
        HashMap h = d.resultado("valorVenda");
        h.put("opcaoValor", d.isConfirmado() && rdbPercentual.isSelected() ? (short) 1 : (short) 0);
        return h;
    }
}
