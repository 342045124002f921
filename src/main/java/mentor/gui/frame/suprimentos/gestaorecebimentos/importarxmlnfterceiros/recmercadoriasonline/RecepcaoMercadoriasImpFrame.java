/*
 * Final wizard step that turns the data collected by the earlier steps into a goods receipt and
 * saves it. showPanel reads the shared wizard map and passes its values to the receipt service's
 * "importarRecepcao" operation. It then loads the returned receipt into an embedded
 * RecepcaoMercadoriasFrame, where the user can edit it. When the panel is closed with action 1,
 * the edited receipt is saved through that frame. The XML kept from showPanel is then linked to
 * the saved note or removed. clear resets the embedded frame between wizard runs.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.recepcaomercadorias.RecepcaoMercadoriasFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class RecepcaoMercadoriasImpFrame extends JPanel implements WizardInterface, AfterShow, WizardListener, ContatoClearComponent {

    private RecepcaoMercadoriasFrame pnlRecepcaoMercadorias;
    private static Logger logger = Logger.getLogger(RecepcaoMercadoriasImpFrame.class);
    /**
     * Last map received in showPanel. It is kept but not read again in this class.
     */
    private HashMap params;
    /**
     * Set in showPanel and used later by salvarXMLNota. After a successful save it holds the
     * object returned by the service.
     */
    private XMLNfeTerceiros xmlNFeTerceiros;

    public RecepcaoMercadoriasImpFrame() {
        initComponents();
        pnlRecepcaoMercadorias = new RecepcaoMercadoriasFrame();
        scrollNota.setViewportView(pnlRecepcaoMercadorias);
    }

    private void initComponents() {

        scrollNota = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollNota, gridBagConstraints);

    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Every value comes from the shared map filled by earlier steps. Missing keys simply give
        // nulls, except "xml", which must be present because its content is read right away.
        params = parameters;
        try {
            XMLNfeTerceiros xml = (XMLNfeTerceiros) params.get("xml");
            xmlNFeTerceiros = xml;
            EvtNFeManifestoDest evtManifesto = (EvtNFeManifestoDest) params.get("evtNFeManifestoDest");
            List dePara = (List) parameters.get("dePara");
            Integer nrNFe = (Integer) params.get("nrNFe");
            String serieNFe = (String) params.get("serieNFe");
            String chaveNFe = (String) params.get("chaveNFe");
            Date dataEmissaoNFe = (Date) params.get("dataEmissaoNFe");
            String codModeloDocFiscal = (String) params.get("modeloDocFiscalNFe");
            List<HashMap> itensXML = (List) params.get("itensXML");
            Short naoRatearValoresAcessorios = (Short) params.get("naoRatearValoresAcessorios");
            Short naoRatearValoresAgregado = (Short) params.get("naoRatearValoresAgregado");
            Short naoRatearValoresDesconto = (Short) params.get("naoRatearValoresDesconto");
            Short naoRatearValoresFrete = (Short) params.get("naoRatearValoresFrete");
            Short naoRatearValoresSeguro = (Short) params.get("naoRatearValoresSeguro");
            CoreRequestContext r = new CoreRequestContext();
            // Only the XML text goes to the service, not the XML object; the object is kept in the
            // field for the later save.
            r.setAttribute("xml", xml.getConteudoXML());
            r.setAttribute("evtNFeManifestoDest", evtManifesto);
            r.setAttribute("dePara", dePara);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("nrNFe", nrNFe);
            r.setAttribute("serieNFe", serieNFe);
            r.setAttribute("chaveNFe", chaveNFe);
            r.setAttribute("dataEmissaoNFe", dataEmissaoNFe);
            r.setAttribute("modeloDocFiscalNFe", codModeloDocFiscal);
            r.setAttribute("itensXML", itensXML);
            r.setAttribute("naoRatearValoresAcessorios", naoRatearValoresAcessorios);
            r.setAttribute("naoRatearValoresAgregado", naoRatearValoresAgregado);
            r.setAttribute("naoRatearValoresDesconto", naoRatearValoresDesconto);
            r.setAttribute("naoRatearValoresFrete", naoRatearValoresFrete);
            r.setAttribute("naoRatearValoresSeguro", naoRatearValoresSeguro);
            // The service builds the whole receipt. The supplier billing unit is set and shown on
            // screen before the receipt itself is loaded, and the screen is then marked as an
            // online receipt.
            RecepcaoMercadorias recepcao = (RecepcaoMercadorias) CoreServiceFactory.getServiceRecepcaoMercadorias().execute(r, "importarRecepcao");
            pnlRecepcaoMercadorias.setUnidadeFatForn(recepcao.getNotaFiscalTerceiros().getUnidadeFatFornecedor());
            pnlRecepcaoMercadorias.unidadeFatFornToScreen();
            pnlRecepcaoMercadorias.setCurrentObject(recepcao);
            pnlRecepcaoMercadorias.callCurrentObjectToScreen();
            pnlRecepcaoMercadorias.setRecepcaoOnLine(true);
            recepcao.getNotaFiscalTerceiros().getDataEmissao();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only action 1 saves. Any other action returns an empty map without reading the screen.
        if (action == 1) {
            try {
                // The screen is copied into the current object first, so that validation and
                // confirm work on what the user edited.
                pnlRecepcaoMercadorias.screenToCurrentObject();
                pnlRecepcaoMercadorias.isValidBeforeSave();
                pnlRecepcaoMercadorias.confirmAction();
                RecepcaoMercadorias vo = (RecepcaoMercadorias) pnlRecepcaoMercadorias.getCurrentObject();
                // The XML is handled only after confirmAction has run, so the saved note is there
                // to link it to.
                salvarXMLNota(vo.getNotaFiscalTerceiros());
                DialogsHelper.showInfo("Recepção de Mercadorias salva com sucesso.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar a Recepção de Mercadorias.\n" + ex.getMessage());
                // Rethrowing lets the wizard know that closing failed, after the user has already
                // seen the error.
                throw new ContatoWizardException("Erro ao salvar a Recepção de Mercadorias.\n" + ex.getMessage());
            }
        }
        return new HashMap();
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        boolean isvalid = false;
        try {
            pnlRecepcaoMercadorias.screenToCurrentObject();
            isvalid = pnlRecepcaoMercadorias.isValidBeforeSave();
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
        }
        return isvalid;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Recepção de Mercadorias";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlRecepcaoMercadorias.afterShow();
    }

    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
    }

    /**
     * With a note and XML text that is not blank, the XML gets the note's identifier and is saved,
     * and the field takes the saved copy. Otherwise, if an XML object exists, the XML stored for
     * its current note id is deleted. For example, content "   " trims to length 0 and takes the
     * delete branch. Errors are only logged and shown, so closePanel still reports the receipt as
     * saved.
     */
    private void salvarXMLNota(NotaFiscalTerceiros nf) {
        ServiceXMLNFeTerceiros service = (ServiceXMLNFeTerceiros) ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        if ((nf != null) && (xmlNFeTerceiros != null) && (xmlNFeTerceiros.getConteudoXML() != null) && (xmlNFeTerceiros.getConteudoXML().trim().length() > 0)) {
            try {
                xmlNFeTerceiros.setIdNotaTerceiros(nf.getIdentificador());
                xmlNFeTerceiros = (XMLNfeTerceiros) service.saveOrUpdate(xmlNFeTerceiros);
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar o xml da nota.");
            }
        } else {
            try {
                if (xmlNFeTerceiros != null) {
                    service.deleteXMlNfeTerceirosByIdNota(xmlNFeTerceiros.getIdNotaTerceiros());
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao apagar o xml da nota.");
            }
        }
    }

    @Override
    public void clear() {
        pnlRecepcaoMercadorias.clearScreen();
        pnlRecepcaoMercadorias.setList(new ArrayList());
    }

    private ContatoScrollPane scrollNota;
}
