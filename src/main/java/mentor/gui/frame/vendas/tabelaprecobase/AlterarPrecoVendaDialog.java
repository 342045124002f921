/*
 * Builds one modal dialog that serves every price change of the table. exibir constructs it with a
 * title, the key and label of the value, and whether the operator and value-kind choices appear;
 * it then shows the dialog and returns the map filled by Confirmar. Callers differ only in those
 * arguments: sale price shows both choices, margin only the operator, and minimum and maximum only
 * the value kind. Cancelar or closing the window leaves the result null.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Asks how to change the sale prices of a price table: add, subtract or replace a value, or a
 * percentage of each price, for the products of a manufacturer, species or sub-species (none of
 * them: the selected products). The other price changes of the table (margin, minimum and maximum
 * prices) ask the same way, through exibir.
 */
public class AlterarPrecoVendaDialog extends ContatoDialog {

    private final SearchEntityFrame pnlFabricante = new SearchEntityFrame();
    private final SearchEntityFrame pnlEspecie = new SearchEntityFrame();
    private final SearchEntityFrame pnlSubEspecie = new SearchEntityFrame();
    private final ContatoRadioButton rdbSomar = new ContatoRadioButton();
    private final ContatoRadioButton rdbSubtrair = new ContatoRadioButton();
    private final ContatoRadioButton rdbSubstituir = new ContatoRadioButton();
    private final ContatoRadioButton rdbValor = new ContatoRadioButton();
    private final ContatoRadioButton rdbPercentual = new ContatoRadioButton();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(6);
    /**
     * Stays null unless Confirmar ran, which is how exibir detects a cancel.
     */
    private HashMap resultado;

    private AlterarPrecoVendaDialog(String titulo, final String chaveValor, String rotuloValor, boolean comOperador, boolean comOpcaoValor) {
        // The dialog is modal, so setVisible in exibir blocks until dispose.
        super(MainFrame.getInstance(), true);
        setTitle(titulo);
        pnlFabricante.setBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante());
        pnlEspecie.setBaseDAO(CoreDAOFactory.getInstance().getDAOEspecie());
        pnlSubEspecie.setBaseDAO(CoreDAOFactory.getInstance().getDAOSubEspecie());
        ContatoPanel panel = new ContatoPanel(new GridBagLayout());
        // Rows are laid out top to bottom in one column. linha counts them, so the optional rows
        // push the later ones down.
        int linha = 0;
        add(panel, pnlFabricante, linha++);
        add(panel, pnlEspecie, linha++);
        add(panel, pnlSubEspecie, linha++);
        if (comOperador) {
            add(panel, grupo(rdbSomar, "Somar", rdbSubtrair, "Subtrair", rdbSubstituir, "Substituir"), linha++);
        }
        if (comOpcaoValor) {
            add(panel, grupo(rdbValor, "Valor", rdbPercentual, "Percentual", null, null), linha++);
        }
        add(panel, new ContatoLabel(rotuloValor), linha++);
        add(panel, txtValor, linha++);
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        btnConfirmar.addActionListener(e -> {
            resultado = new HashMap();
            resultado.put("fabricante", pnlFabricante.getCurrentObject());
            resultado.put("especie", pnlEspecie.getCurrentObject());
            resultado.put("subEspecie", pnlSubEspecie.getCurrentObject());
            // When the operator row is hidden, none of its buttons is selected, so operador comes
            // out 2 (replace), as for the minimum and maximum prices. Likewise, a hidden
            // value-kind row gives opcaoValor 0 (value), as for the margin.
            resultado.put("operador", rdbSomar.isSelected() ? (short) 0 : rdbSubtrair.isSelected() ? (short) 1 : (short) 2);
            resultado.put("opcaoValor", rdbPercentual.isSelected() ? (short) 1 : (short) 0);
            // An empty value field is stored as 0.0.
            resultado.put(chaveValor, txtValor.getDouble() != null ? txtValor.getDouble() : 0.0);
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        add(panel, botoes, linha);
        setContentPane(panel);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Puts up to three radio buttons in one exclusive group, skipping a null pair, and selects the
     * first. So a must not be null, and a shown row always starts with a choice made.
     */
    private static ContatoPanel grupo(ContatoRadioButton a, String textoA, ContatoRadioButton b, String textoB, ContatoRadioButton c, String textoC) {
        ContatoPanel p = new ContatoPanel();
        ContatoButtonGroup group = new ContatoButtonGroup();
        for (Object[] r : new Object[][]{{a, textoA}, {b, textoB}, {c, textoC}}) {
            if (r[0] != null) {
                ((ContatoRadioButton) r[0]).setText((String) r[1]);
                group.add((ContatoRadioButton) r[0]);
                p.add((ContatoRadioButton) r[0]);
            }
        }
        a.setSelected(true);
        return p;
    }

    /**
     * Places a component in column 0 at the given row, aligned top-left, with 5 pixels above and
     * on both sides.
     */
    private static void add(ContatoPanel panel, Component c, int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(5, 5, 0, 5);
        panel.add(c, g);
    }

    /**
     * Blocks until the dialog is closed; the filters (fabricante, especie, subEspecie), the
     * operator (operador 0 add, 1 subtract, 2 replace), the kind of value (opcaoValor 0 value, 1
     * percentage) and the value under chaveValor, or null when cancelled.
     */
    static HashMap exibir(String titulo, String chaveValor, String rotuloValor, boolean comOperador, boolean comOpcaoValor) {
        AlterarPrecoVendaDialog d = new AlterarPrecoVendaDialog(titulo, chaveValor, rotuloValor, comOperador, comOpcaoValor);
        d.setVisible(true);
        return d.resultado;
    }

    /**
     * The change of the sale prices, as valorVenda.
     */
    public static HashMap showDialog() {
        // For the sale price change, the value goes under valorVenda and both the operator and
        // value-kind rows are shown.
        return exibir("Preço de Venda", "valorVenda", "Valor", true, true);
    }
}
