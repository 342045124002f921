package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JDialog;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks where the new cost of the products comes from: the last average cost (ULTIMO_PRECO 0), the
 * average cost on a date (1) or the last purchase price (2); and whether the sale prices follow the
 * new costs with their margins (ATUALIZAR_PRECO_VENDA) or the margins change to keep the prices.
 * Null when cancelled.
 */
public class AlterarPrecoCustoDialog extends JDialog {

    private final ContatoRadioButton rdbUltimoPrecoMedio = new ContatoRadioButton();
    private final ContatoRadioButton rdbPrecoMedio = new ContatoRadioButton();
    private final ContatoRadioButton rdbUltimoPrecoCompra = new ContatoRadioButton();
    private final ContatoCheckBox chcAtualizarPrecoVenda = new ContatoCheckBox();
    private HashMap resultado;

    private AlterarPrecoCustoDialog(String titulo) {
        super(MainFrame.getInstance(), titulo, true);
        ContatoButtonGroup grupo = new ContatoButtonGroup();
        grupo.add(rdbUltimoPrecoMedio);
        grupo.add(rdbPrecoMedio);
        grupo.add(rdbUltimoPrecoCompra);
        rdbUltimoPrecoMedio.setText("Último Preço Médio");
        rdbPrecoMedio.setText("Preço Médio na Data");
        rdbUltimoPrecoCompra.setText("Último Preço de Compra");
        rdbUltimoPrecoMedio.setSelected(true);
        chcAtualizarPrecoVenda.setText("Atualizar o Preço de Venda (mantendo a margem)");
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 5, 3, 5);
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 2;
        c.gridx = 0;
        getContentPane().add(rdbUltimoPrecoMedio, c);
        getContentPane().add(rdbPrecoMedio, c);
        getContentPane().add(rdbUltimoPrecoCompra, c);
        getContentPane().add(chcAtualizarPrecoVenda, c);
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnConfirmar.addActionListener(e -> confirmar());
        btnCancelar.addActionListener(e -> dispose());
        c.gridwidth = 1;
        c.gridy = 4;
        getContentPane().add(btnConfirmar, c);
        c.gridx = 1;
        getContentPane().add(btnCancelar, c);
        pack();
        setLocationRelativeTo(null);
    }

    private void confirmar() {
        resultado = new HashMap();
        resultado.put("ULTIMO_PRECO", rdbUltimoPrecoMedio.isSelected() ? 0 : (rdbPrecoMedio.isSelected() ? 1 : 2));
        resultado.put("ATUALIZAR_PRECO_VENDA", chcAtualizarPrecoVenda.isSelected());
        dispose();
    }

    public static HashMap showDialog(String titulo) {
        AlterarPrecoCustoDialog d = new AlterarPrecoCustoDialog(titulo);
        d.setVisible(true);
        return d.resultado;
    }
}
