package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.JOptionPane;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks where the new costs of a price table come from: the last cost (ULTIMO_PRECO 0), the
 * average price on a date (1) or the last purchase price (2); and whether the sale prices follow
 * the new costs (ATUALIZAR_PRECO_VENDA) or the margins do. Null when cancelled.
 */
public class AlterarPrecoCustoDialog {

    public static HashMap showDialog(String titulo) {
        ContatoRadioButton rdbUltimoCusto = new ContatoRadioButton();
        ContatoRadioButton rdbPrecoMedio = new ContatoRadioButton();
        ContatoRadioButton rdbPrecoCompra = new ContatoRadioButton();
        ContatoCheckBox chcAtualizarPrecoVenda = new ContatoCheckBox();
        rdbUltimoCusto.setText("Último preço de custo");
        rdbPrecoMedio.setText("Preço médio");
        rdbPrecoCompra.setText("Último preço de compra");
        chcAtualizarPrecoVenda.setText("Atualizar o preço de venda (senão, a margem de lucro)");
        ContatoButtonGroup group = new ContatoButtonGroup();
        group.add(rdbUltimoCusto);
        group.add(rdbPrecoMedio);
        group.add(rdbPrecoCompra);
        rdbUltimoCusto.setSelected(true);
        ContatoPanel panel = new ContatoPanel(new GridLayout(4, 1));
        panel.add(rdbUltimoCusto);
        panel.add(rdbPrecoMedio);
        panel.add(rdbPrecoCompra);
        panel.add(chcAtualizarPrecoVenda);
        if (JOptionPane.showConfirmDialog(MainFrame.getInstance(), panel, titulo, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION) {
            return null;
        }
        HashMap h = new HashMap();
        h.put("ULTIMO_PRECO", rdbUltimoCusto.isSelected() ? 0 : rdbPrecoMedio.isSelected() ? 1 : 2);
        h.put("ATUALIZAR_PRECO_VENDA", chcAtualizarPrecoVenda.isSelected());
        return h;
    }
}
