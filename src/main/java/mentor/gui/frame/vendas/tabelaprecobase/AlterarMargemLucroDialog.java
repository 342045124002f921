package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JDialog;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Asks how the profit margin of the products changes: the value ("margemLucro") is added to it
 * (operador 0), taken from it (1) or replaces it (2); the manufacturer, species and sub-species,
 * when given, choose the products instead of the rows selected. Cancelled, it changes nothing:
 * adding 0.
 */
public class AlterarMargemLucroDialog extends JDialog {

    private final SearchEntityFrame pnlFabricante = new SearchEntityFrame();
    private final SearchEntityFrame pnlEspecie = new SearchEntityFrame();
    private final SearchEntityFrame pnlSubEspecie = new SearchEntityFrame();
    private final ContatoRadioButton rdbSomar = new ContatoRadioButton();
    private final ContatoRadioButton rdbSubtrair = new ContatoRadioButton();
    private final ContatoRadioButton rdbSubstituir = new ContatoRadioButton();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);
    private boolean confirmado;

    AlterarMargemLucroDialog(String titulo, String rotuloValor) {
        super(MainFrame.getInstance(), titulo, true);
        pnlFabricante.setBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante());
        pnlEspecie.setBaseDAO(CoreDAOFactory.getInstance().getDAOEspecie());
        pnlSubEspecie.setBaseDAO(CoreDAOFactory.getInstance().getDAOSubEspecie());
        ContatoButtonGroup grupo = new ContatoButtonGroup();
        grupo.add(rdbSomar);
        grupo.add(rdbSubtrair);
        grupo.add(rdbSubstituir);
        rdbSomar.setText("Somar");
        rdbSubtrair.setText("Subtrair");
        rdbSubstituir.setText("Substituir");
        rdbSomar.setSelected(true);
        Container p = getContentPane();
        p.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 5, 3, 5);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridwidth = 3;
        p.add(new ContatoLabel("Fabricante"), c);
        p.add(pnlFabricante, c);
        p.add(new ContatoLabel("Espécie"), c);
        p.add(pnlEspecie, c);
        p.add(new ContatoLabel("Subespécie"), c);
        p.add(pnlSubEspecie, c);
        c.gridwidth = 1;
        c.gridy = 6;
        p.add(rdbSomar, c);
        c.gridx = 1;
        p.add(rdbSubtrair, c);
        c.gridx = 2;
        p.add(rdbSubstituir, c);
        c.gridx = 0;
        c.gridy = 7;
        p.add(new ContatoLabel(rotuloValor), c);
        c.gridx = 1;
        p.add(txtValor, c);
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnConfirmar.addActionListener(e -> {
            confirmado = true;
            dispose();
        });
        btnCancelar.addActionListener(e -> dispose());
        c.gridy = 9;
        c.gridx = 0;
        p.add(btnConfirmar, c);
        c.gridx = 1;
        p.add(btnCancelar, c);
        pack();
        setLocationRelativeTo(null);
    }

    Container getConteudo() {
        return getContentPane();
    }

    /**
     * The filters, the operator and the value; with nothing confirmed, operator 0 and value 0.
     */
    HashMap resultado(String chaveValor) {
        HashMap h = new HashMap();
        if (confirmado) {
            h.put("fabricante", pnlFabricante.getCurrentObject());
            h.put("especie", pnlEspecie.getCurrentObject());
            h.put("subEspecie", pnlSubEspecie.getCurrentObject());
        }
        h.put("operador", !confirmado || rdbSomar.isSelected() ? (short) 0 : (rdbSubtrair.isSelected() ? (short) 1 : (short) 2));
        h.put(chaveValor, confirmado && txtValor.getDouble() != null ? txtValor.getDouble() : 0.0);
        return h;
    }

    boolean isConfirmado() {
        return confirmado;
    }

    public static HashMap showDialog(String titulo) {
        AlterarMargemLucroDialog d = new AlterarMargemLucroDialog(titulo, "Margem de Lucro (%)");
        d.setVisible(true);
        return d.resultado("margemLucro");
    }
}
