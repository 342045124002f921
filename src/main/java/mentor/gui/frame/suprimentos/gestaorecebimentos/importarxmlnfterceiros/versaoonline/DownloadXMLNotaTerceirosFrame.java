/*
 * Runs the wizard step that records the recipient's manifest event for a consulted NF-e and then
 * downloads that NF-e's XML. showPanel reads the "consultaNFe" parameter, reuses or builds an
 * event, and puts it into the embedded EvtNFeManifestoDestFrame in edit mode. When closePanel gets
 * action 1, manifestoManual takes an event already stored under the same chave or confirms the
 * panel's event. If that event's status is not 135, 136 or 573, it sends the event in a new
 * one-event lot. Only an event with one of those statuses leads to the XML download, whose result
 * goes into the returned map under "xml" and "evtNFeManifestoDest".
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.eventonfe.SendLotesEventosRunnable;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.ManifestoNfeAutFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestinatario.EvtNFeManifestoDestFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class DownloadXMLNotaTerceirosFrame extends JPanel implements WizardInterface, ContatoClearComponent {

    private static Logger logger = Logger.getLogger(DownloadXMLNotaTerceirosFrame.class);
    /**
     * Embedded event editor whose current object holds all the event state that showPanel,
     * isValidNext and closePanel read and write.
     */
    private EvtNFeManifestoDestFrame pnlEventoManifestoDest;
    /**
     * Set from the "consultaNFe" wizard parameter. It may be null, and then criarEvtManifesto
     * builds an event with no chave.
     */
    private ConsultaNFeDestNFe consultaNFe;

    public DownloadXMLNotaTerceirosFrame() {
        initComponents();
        pnlEventoManifestoDest = new EvtNFeManifestoDestFrame();
        scrollManifesto.setViewportView(pnlEventoManifestoDest);
        // The editor is set to an externally managed state and cleared here, before any showPanel
        // call fills it.
        ContatoManageComponents.manageComponentsStateExternal(pnlEventoManifestoDest, 2, false, 4);
        pnlEventoManifestoDest.clearScreen();
    }

    public void showPanel(HashMap parameters, int action) {
        try {
            this.consultaNFe = (ConsultaNFeDestNFe) parameters.get("consultaNFe");
            pnlEventoManifestoDest.afterShow();
            criarEvtManifesto();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        // Only action 1 triggers the manifest and the download; any other action returns an empty
        // map.
        if (action == 1) {
            EvtNFeManifestoDest evt = manifestoManual(h);
            // The event that was returned, whether reused or just sent, is shown in the editor, so
            // its status is visible even when the exception below is thrown.
            pnlEventoManifestoDest.setCurrentObject(evt);
            pnlEventoManifestoDest.currentObjectToScreen();
            // Only statuses 135, 136 and 573 lead to the download. Any other status throws
            // ContatoWizardException with the status in its message, and the map gets no XML.
            if (evt.getStatus() == (short) 135 || evt.getStatus() == (short) 136 || evt.getStatus() == (short) 573) {
                getEventoManifestoXMLNFe(evt, h);
            } else {
                throw new ContatoWizardException("O manifesto da NFe não foi aceito. Status do evento: " + evt.getStatus());
            }
        }
        return h;
    }

    @Override
    public boolean isValidNext() {
        // Screen values are copied into the current object first, so isValidBeforeSave checks what
        // the user typed.
        pnlEventoManifestoDest.screenToCurrentObject();
        boolean ret = pnlEventoManifestoDest.isValidBeforeSave();
        if (!ret) {
            return false;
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
        return "";
    }

    /**
     * Returns the event that closePanel checks. A stored event with the same chave is used first;
     * otherwise the editor's event is confirmed and taken from the panel. Events not yet accepted
     * are sent through SendLotesEventosRunnable and read back with whatever status the sending
     * gave them.
     */
    private EvtNFeManifestoDest manifestoManual(HashMap h) throws ContatoWizardException {
        try {
            EvtNFeManifestoDest evt = processEventoExistente();
            if (evt == null) {
                pnlEventoManifestoDest.confirmAction();
                pnlEventoManifestoDest.currentObjectToScreen();
                evt = (EvtNFeManifestoDest) pnlEventoManifestoDest.getCurrentObject();
            }
            // Avoids resending an event that was already accepted: for example, a stored event
            // with status 135 is returned as is and goes straight to the download.
            if (evt.getStatus() == (short) 135 || evt.getStatus() == (short) 136 || evt.getStatus() == (short) 573) {
                return evt;
            }
            LoteEventosNFe l = newLoteEventos();
            evt.setLoteEventosNFe(l);
            // The event and the lot point at each other, and the lot's list holds only this event,
            // so get(0) below returns it.
            List aux = new ArrayList();
            aux.add(evt);
            l.setEventosNFe(aux);
            // The lot is saved before sending, and the instance returned by simpleSave is the one
            // that gets sent.
            l = (LoteEventosNFe) Service.simpleSave(DAOFactory.getInstance().getLoteEventosNFeDAO(), l);
            SendLotesEventosRunnable s = new SendLotesEventosRunnable(l, 0);
            s.enviarLoteEventos();
            // The lot is read back from the runnable so that the returned event carries the status
            // set during sending.
            l = s.getLoteEventos();
            return (EvtNFeManifestoDest) l.getEventosNFe().get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao confirmar NF e realizar download do XML da mesma.\n" + ex.getMessage());
        }

    }

    /**
     * Builds an unsaved lot for the logged company. It gets the current date, the NF-e version
     * from the billing options and the emission type of the active emission period, and the lot
     * type is fixed at 2.
     */
    private LoteEventosNFe newLoteEventos() throws ExceptionService {
        LoteEventosNFe vo = new LoteEventosNFe();
        vo.setDataCadastro(new Date());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setTipoEmissaoNFe(getPeriodoEmissaoAtivo().getTipoEmissaoNfe());
        vo.setTipoLote((short) 2);
        vo.setVersaoNFe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        return vo;
    }

    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        // Looks up the logged company's active period through "findPeriodoEmissaoNFeAtivo"; the
        // result is cast and used without a null check.
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Calls "downloadSaveXMLNFe" with the accepted event and puts the resulting XMLNfeTerceiros
     * and the event into the map that closePanel returns.
     */
    private void getEventoManifestoXMLNFe(EvtNFeManifestoDest evt, HashMap h) throws ContatoWizardException {
        try {
            CoreRequestContext cr = new CoreRequestContext();
            cr.setAttribute("evtNFeManifestoDest", evt);
            XMLNfeTerceiros x = (XMLNfeTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(cr, "downloadSaveXMLNFe");
            h.put("xml", x);
            h.put("evtNFeManifestoDest", evt);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Tells the user the download can become available only some minutes after
            // confirmation, and suggests trying again.
            throw new ContatoWizardException("Erro realizar o download do XML da NFe. A Sefaz pode levar alguns minutos após a confirmação da operação para liberar o Download\n Tente novamente em alguns minutos.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Finds stored events by the chave of the editor's event. With several matches the first one
     * is used; with none, null sends manifestoManual down the confirm path.
     */
    private EvtNFeManifestoDest processEventoExistente() throws ExceptionService {
        EvtNFeManifestoDest man = (EvtNFeManifestoDest) pnlEventoManifestoDest.getCurrentObject();
        List found = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOEvtNFeManifestoDest(), "chave", man.getChave(), 0, null, true);
        if (found.size() > 0) {
            return (EvtNFeManifestoDest) found.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void clear() {
        // The import wizard frame calls this when its wizard opens, ends or is cancelled, which
        // resets the editor and empties its list.
        pnlEventoManifestoDest.clearScreen();
        pnlEventoManifestoDest.setList(new ArrayList());
    }

    private void criarEvtManifesto() throws ExceptionService {
        EvtNFeManifestoDest evt = null;
        // The consultation's last manifest event is reused when it has one. Otherwise a new event
        // is linked to the consultation, given its chave, and dated with an event date equal to
        // its registration date.
        if (consultaNFe != null && (consultaNFe.getEventoNfeManifesto().size() > 0)) {
            evt = (EvtNFeManifestoDest) consultaNFe.getEventoNfeManifesto().get((consultaNFe.getEventoNfeManifesto().size() - 1));
        } else {
            evt = new EvtNFeManifestoDest();
            evt.setConsultaNfeDest(consultaNFe);
            if (consultaNFe != null) {
                evt.setChave(consultaNFe.getChNFe());
            }
            evt.setDataCadastro(new Date());
            evt.setDataEvento(evt.getDataCadastro());
        }
        pnlEventoManifestoDest.setCurrentObject(evt);
        pnlEventoManifestoDest.currentObjectToScreen();
        // Edit mode lets the user change the event before isValidNext and closePanel read it back.
        pnlEventoManifestoDest.editAction();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoManifesto = new ContatoButtonGroup();
        manifestoNfeAutFrame1 = new ManifestoNfeAutFrame();
        contatoPanel5 = new ContatoPanel();
        pnlManifestar = new ContatoPanel();
        scrollManifesto = new ContatoScrollPane();
        contatoPanel3 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());
        add(contatoPanel5, new java.awt.GridBagConstraints());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlManifestar.add(scrollManifesto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The title label sits at row 0 across two columns. The scroll pane holding the event
        // editor sits at row 3 and stretches both ways through its 0.1 weights.
        add(pnlManifestar, gridBagConstraints);

        contatoLabel2.setText("Realiza o Manifesto da Nota Fiscal");
        contatoPanel3.add(contatoLabel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup groupTipoManifesto;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel5;
    private ManifestoNfeAutFrame manifestoNfeAutFrame1;
    private contato.swing.ContatoPanel pnlManifestar;
    private contato.swing.ContatoScrollPane scrollManifesto;
    // End of variables declaration//GEN-END:variables

}
