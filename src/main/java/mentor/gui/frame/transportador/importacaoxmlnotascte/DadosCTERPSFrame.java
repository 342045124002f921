/*
 * Read-only wizard step that lists what earlier steps built, with CT-es in one tab and pre-RPS in
 * another. showPanel reads each list from the wizard parameters through getConhecimentos, which
 * DadosLoteFatRPSCTEFrame also uses for its three tabs. Closing returns null, and the step allows
 * moving both forward and back.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.frame.transportador.cte.model.CteColumnModel;
import mentor.gui.frame.transportador.cte.model.CteTableModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.PreRpsFatColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.PreRpsFatTableModel;

/**
 * Wizard step showing the CTes and pré RPS built from the notes, before their lots are made.
 */
public class DadosCTERPSFrame extends JPanel implements WizardInterface {

    private ContatoTable tblCte;
    private ContatoTable tblPreRps;

    public DadosCTERPSFrame() {
        setLayout(new BorderLayout());
        tblCte = new ContatoTable();
        tblCte.setModel(new CteTableModel(new ArrayList()));
        tblCte.setColumnModel(new CteColumnModel());
        tblCte.setDontController();
        tblPreRps = new ContatoTable();
        tblPreRps.setModel(new PreRpsFatTableModel(new ArrayList()));
        tblPreRps.setColumnModel(new PreRpsFatColumnModel());
        tblPreRps.setDontController();
        ContatoTabbedPane tab = new ContatoTabbedPane();
        tab.addTab("CTe's", new JScrollPane(tblCte));
        tab.addTab("Pré RPS's", new JScrollPane(tblPreRps));
        add(tab, BorderLayout.CENTER);
    }

    /**
     * The documents of each kind, under "conhecimentos" of the "cte" and "prerps" results, or none.
     */
    static List getConhecimentos(HashMap parameters, String tipo) {
        // parameters maps a kind such as "cte" to that kind's result map; a missing kind, or a
        // result without the key, gives a new empty list, so callers never receive null.
        HashMap resultado = (HashMap) parameters.get(tipo);
        if (resultado == null || resultado.get("conhecimentos") == null) {
            return new ArrayList();
        }
        return (List) resultado.get("conhecimentos");
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        tblCte.addRows(getConhecimentos(parameters, "cte"), false);
        // Only the "cte" and "prerps" results are shown here; the "rps" result is not.
        tblPreRps.addRows(getConhecimentos(parameters, "prerps"), false);
    }

    @Override
    public HashMap closePanel(int action) {
        // Returns null: this step puts nothing into the wizard parameters.
        return null;
    }

    @Override
    public boolean isValidNext() {
        return true;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Conhecimentos gerados";
    }
}
