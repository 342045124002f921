/*
 * Wizard step that hands the wizard parameters to three lot panels, one each for CT-e, RPS and
 * pre-RPS, shown as tabs. Each child gets its own copy of the parameters with "conhecimentos" set
 * to the documents of its kind, and this step's close and forward checks are passed on to all
 * three.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import contato.swing.ContatoTabbedPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.LoteFatCteAuxImpFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.prerps.LoteFatPreRPSXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.LoteFatRPSAuxImpFrame;

/**
 * Last wizard step: one tab a kind of document (CTe, RPS, pré RPS), each handed its documents
 * under "conhecimentos" and saving them in its lot when the wizard finishes.
 */
public class DadosLoteFatRPSCTEFrame extends JPanel implements WizardInterface {

    private final WizardInterface[] pnlLotes;
    /**
     * Parallel to pnlLotes: tipos[i] is the key whose documents go to pnlLotes[i], so both arrays
     * must keep the same order.
     */
    private final String[] tipos = new String[]{"cte", "rps", "prerps"};

    public DadosLoteFatRPSCTEFrame() {
        setLayout(new BorderLayout());
        pnlLotes = new WizardInterface[]{new LoteFatCteAuxImpFrame(), new LoteFatRPSAuxImpFrame(), new LoteFatPreRPSXmlFrame()};
        ContatoTabbedPane tab = new ContatoTabbedPane();
        tab.addTab("CTe's", pnlLotes[0].getViewComponent());
        tab.addTab("RPS's", pnlLotes[1].getViewComponent());
        tab.addTab("Pré RPS's", pnlLotes[2].getViewComponent());
        add(tab, BorderLayout.CENTER);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        for (int i = 0; i < pnlLotes.length; i++) {
            // A new map for each child, so setting "conhecimentos" for one panel does not
            // overwrite it for another; for i = 1 the RPS panel gets the "rps" list, or an empty
            // list.
            HashMap params = new HashMap();
            params.putAll(parameters);
            params.put("conhecimentos", DadosCTERPSFrame.getConhecimentos(parameters, tipos[i]));
            pnlLotes[i].showPanel(params, action);
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Each child is closed in order and its result is dropped; an exception from one child
        // stops the rest.
        for (WizardInterface w : pnlLotes) {
            w.closePanel(action);
        }
        return null;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Forward is allowed only when all three children agree; the first refusal ends the check.
        for (WizardInterface w : pnlLotes) {
            if (!w.isValidNext()) {
                return false;
            }
        }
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
        return "Lotes de faturamento";
    }
}
