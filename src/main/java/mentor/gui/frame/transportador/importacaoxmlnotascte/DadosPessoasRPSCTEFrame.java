/*
 * Is a wizard step that sorts the imported XMLNota list into three tabs: CTe, RPS and pre-RPS.
 * showPanel routes each note by an NFS-e billing option and a same-municipality check, then passes
 * each tab a copy of the wizard parameters plus its own list. closePanel gathers the three tabs'
 * results into the parameter map received in showPanel, so showPanel must run first. Validation
 * runs the tabs in order and stops at the first that refuses.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import contato.manage.ContatoManageComponents;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.ImportarCTeXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.prerps.ImportarPreRPSXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.ImportarRPSXmlFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class DadosPessoasRPSCTEFrame extends javax.swing.JPanel implements WizardInterface {

    private ImportarCTeXmlFrame pnlImportarCteXmlFrame;
    private ImportarRPSXmlFrame pnlImportarNFSeXmlFrame;
    private ImportarPreRPSXmlFrame pnlImportarPreRpsXmlFrame;
    /**
     * Parameter map kept from showPanel; closePanel adds the tab results to it and returns it.
     */
    private HashMap hashMap;

    private static Logger logger = Logger.getLogger(ImportarCTeXmlFrame.class);

    public DadosPessoasRPSCTEFrame() throws FrameDependenceException {
        initComponents();
        pnlImportarCteXmlFrame = new ImportarCTeXmlFrame();
        pnlImportarNFSeXmlFrame = new ImportarRPSXmlFrame();
        pnlImportarPreRpsXmlFrame = new ImportarPreRPSXmlFrame();
        tabDadosPessoasRPSCTEFrame.addTab("CTe's", pnlImportarCteXmlFrame);
        tabDadosPessoasRPSCTEFrame.addTab("RPS's", pnlImportarNFSeXmlFrame);
        tabDadosPessoasRPSCTEFrame.addTab("Pré RPS's", pnlImportarPreRpsXmlFrame);
        // Changes the state of the RPS tab's components right after creating it.
        ContatoManageComponents.manageComponentsState(pnlImportarNFSeXmlFrame, 2, true, 1);
    }

    private void initComponents() {

        tabDadosPessoasRPSCTEFrame = new contato.swing.ContatoTabbedPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabDadosPessoasRPSCTEFrame, gridBagConstraints);
    }
    private contato.swing.ContatoTabbedPane tabDadosPessoasRPSCTEFrame;

    /**
     * With no "xmlNotas" entry the tabs are not refreshed at all. A note goes to RPS or pre-RPS
     * only when getGerarRPSAutImpXML is 1 and emitter and recipient share a municipality code;
     * getOpcaoRpsImpCte equal to 1 picks RPS, any other value pre-RPS. Every other note, including
     * one without an nfeProc, goes to the CTe tab.
     */
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        hashMap = parameters;
        List<XMLNota> xmlNotas = (List<XMLNota>) hashMap.get("xmlNotas");
        if (xmlNotas != null) {
            List toCte = new ArrayList();
            List toRps = new ArrayList();
            List toPreRps = new ArrayList();
            for (XMLNota x : xmlNotas) {
                if ((StaticObjects.getOpcoesFaturamentoNFSE().getGerarRPSAutImpXML() != null
                        && StaticObjects.getOpcoesFaturamentoNFSE().getGerarRPSAutImpXML().shortValue() == 1
                        && ehMesmaCidade(x))) {

                    if (StaticObjects.getOpcoesFaturamentoTransp().getOpcaoRpsImpCte().shortValue() == 1) {
                        toRps.add(x);
                    } else {
                        toPreRps.add(x);
                    }
                } else {
                    toCte.add(x);
                }
            }
            //CTEs
            HashMap cteParams = new HashMap();
            // Each tab gets its own copy of the parameters, so the keys added for one tab do not
            // reach the others.
            cteParams.putAll(parameters);
            cteParams.put("xmlNotasCte", toCte);
            pnlImportarCteXmlFrame.showPanel(cteParams, action);
            //RPSs
            HashMap rpsParams = new HashMap();
            rpsParams.putAll(parameters);
            rpsParams.put("xmlNotasRps", toRps);
            pnlImportarNFSeXmlFrame.showPanel(rpsParams, action);
            //Pre RPS
            HashMap preRpsParams = new HashMap();
            preRpsParams.putAll(parameters);
            preRpsParams.put("xmlNotasPreRps", toPreRps);
            pnlImportarPreRpsXmlFrame.showPanel(preRpsParams, action);
        }
    }

    /**
     * The tabs close in the order CTe, RPS, pre-RPS, and their maps are stored under "cte", "rps"
     * and "prerps" in the shared parameter map.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap cteResult = pnlImportarCteXmlFrame.closePanel(action);
        HashMap rpsResult = pnlImportarNFSeXmlFrame.closePanel(action);
        HashMap preRpsResult = pnlImportarPreRpsXmlFrame.closePanel(action);
        hashMap.put("cte", cteResult);
        hashMap.put("rps", rpsResult);
        hashMap.put("prerps", preRpsResult);
        return hashMap;
    }

    /**
     * Returns false as soon as one tab fails, so later tabs are not validated; true only when all
     * three pass.
     */
    public boolean isValidNext() throws ContatoWizardException {
        boolean ret = pnlImportarCteXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }
        ret = pnlImportarNFSeXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }
        ret = pnlImportarPreRpsXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }
        return ret;
    }

    /**
     * Same short-circuit order as isValidNext, applied to moving back a step.
     */
    public boolean isValidPrior() throws ContatoWizardException {
        boolean ret = pnlImportarCteXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }
        ret = pnlImportarNFSeXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }
        ret = pnlImportarPreRpsXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }
        return ret;
    }

    public java.awt.Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "Importação de NFe's";
    }

    /**
     * Compares the emitter and recipient municipality codes ignoring case; an XML with no nfeProc
     * counts as a different city.
     */
    private boolean ehMesmaCidade(XMLNota x) throws ContatoWizardException {
        if (x.getNfeProc() != null) {
            String codMunEmitente = x.getNfeProc().getNFe().getInfNFe().getEmit().getEnderEmit().getCMun();
            String codMunDestinatario = x.getNfeProc().getNFe().getInfNFe().getDest().getEnderDest().getCMun();
            return codMunEmitente.equalsIgnoreCase(codMunDestinatario);
        } else {
            return false;
        }
    }

}
