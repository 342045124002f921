/*
 * Shows a modal dialog asking for a processing date, which defaults to today, and an optional cost
 * centre, and returns them as a map. showDialog blocks on setVisible because the dialog is modal,
 * then reads resultado. Only Confirmar fills resultado, and only when a date is present. Cancelar,
 * closing the window, or confirming with an empty date all leave it null.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks for the date, and optionally the cost centre, of the packed production to bring into a
 * production report.
 */
public class PesquisarEmbalagemProduzidasFrame extends ContatoDialog {

    private final ContatoDateTextField txtDataProcessamento = new ContatoDateTextField();
    private final CentroCustoSearchFrame pnlCentroCusto = new CentroCustoSearchFrame();
    /**
     * Stays null unless confirmed with a date; showDialog returns it as is.
     */
    private HashMap resultado;

    private PesquisarEmbalagemProduzidasFrame() {
        // Modal, and owned by the main window, which is why setVisible blocks until dispose.
        super(MainFrame.getInstance(), true);
        setTitle("Importar de embalagens produzidas");
        // The search panel needs this DAO to look up cost centres.
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        txtDataProcessamento.setDate(new Date());
        ContatoPanel pnl = new ContatoPanel();
        pnl.setLayout(new GridBagLayout());
        ContatoLabel lblData = new ContatoLabel();
        lblData.setText("Data de Processamento");
        adicionar(pnl, lblData, 0);
        adicionar(pnl, txtDataProcessamento, 1);
        adicionar(pnl, pnlCentroCusto, 2);
        ContatoPanel pnlBotoes = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> {
            // With the date cleared, the dialog still closes but returns null.
            if (txtDataProcessamento.getDate() != null) {
                resultado = new HashMap();
                resultado.put("DATA_PROCESSAMENTO", txtDataProcessamento.getDate());
                // Null when no cost centre was picked.
                resultado.put("CENTRO_CUSTO", pnlCentroCusto.getCurrentObject());
            }
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        adicionar(pnl, pnlBotoes, 3);
        getContentPane().add(pnl);
        pack();
        // pack sizes the dialog to its contents first, then the null argument centres it on the
        // screen.
        setLocationRelativeTo(null);
    }

    /**
     * Places each component in its own row y, aligned top-left, with the same margins.
     */
    private static void adicionar(ContatoPanel pnl, java.awt.Component c, int y) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
        pnl.add(c, gridBagConstraints);
    }

    /**
     * DATA_PROCESSAMENTO and CENTRO_CUSTO (null for all); null when no date was confirmed.
     */
    public static HashMap showDialog() {
        // A new dialog on every call, so a previous answer can never be returned.
        PesquisarEmbalagemProduzidasFrame frame = new PesquisarEmbalagemProduzidasFrame();
        frame.setVisible(true);
        return frame.resultado;
    }
}
