/*
 * Edits an NF-e cancellation event through the BasePanel cycle. currentObjectToScreen fills the
 * fields from the event, and screenToCurrentObject builds a fresh event from the fields.
 * isValidBeforeSave then asks CancelamentoNFeService whether the note's titles block the
 * cancellation, and confirmAction saves the event and sends it. The key, protocol and status
 * fields are display only, so the values from the authority reach the new object by being copied
 * from the previous one.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.impl.CancelamentoNFeService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The cancellation events of own NF-e: the note chosen, the justification typed, and the protocol
 * and status the authority gave. A new event is saved and sent in a lot of its own, as the
 * recipient's manifestation is (DownloadXMLNotaTerceirosFrame); once registered the note is
 * cancelled.
 */
public class EvtNFeCancelamentoFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlNotaFiscalPropria;
    private ContatoTextField txtChaveNFe;
    private ContatoTextField txtJustificativa;
    private ContatoTextField txtProtocolo;
    private ContatoShortTextField txtStatus;

    public EvtNFeCancelamentoFrame() {
        txtIdentificador = new IdentificadorTextField();
        pnlNotaFiscalPropria = new SearchEntityFrame();
        // The search panel looks up notes through the own-note DAO, so only own notes can be
        // picked.
        pnlNotaFiscalPropria.setBaseDAO(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        txtChaveNFe = new ContatoTextField();
        txtJustificativa = new ContatoTextField();
        txtProtocolo = new ContatoTextField();
        txtStatus = new ContatoShortTextField();
        // Each campo call takes two grid rows, the label and then the field, so the rows passed go
        // up by 2.
        setLayout(new GridBagLayout());
        campo(0, "Identificador", txtIdentificador, 100);
        campo(2, "Nota Fiscal", pnlNotaFiscalPropria, 600);
        // campo has just set this panel to 600 by 18, and clearing the size here lets the search
        // panel use its own natural size.
        pnlNotaFiscalPropria.setPreferredSize(null);
        campo(4, "Chave NF-e", txtChaveNFe, 320);
        campo(6, "Justificativa", txtJustificativa, 400);
        campo(8, "Protocolo", txtProtocolo, 150);
        campo(10, "Status", txtStatus, 60);
        // These three are filled only from the event and its note. screenToCurrentObject never
        // reads them.
        txtChaveNFe.setReadOnly();
        txtProtocolo.setReadOnly();
        txtStatus.setReadOnly();
    }

    /**
     * Puts the label in row y and the component under it in row y + 1. Both are anchored to the
     * top left, and the label gets 5 pixels of space above.
     */
    private void campo(int y, String rotulo, Component campo, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(label, c);
        // Only the width varies between fields, and every field is 18 pixels high.
        campo.setPreferredSize(new Dimension(largura, 18));
        c = new GridBagConstraints();
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        // With no event loaded, the fields keep whatever they last showed.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlNotaFiscalPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
        // The key is read from the chosen note, not stored on the event, and the field is blank
        // when no note is set.
        txtChaveNFe.setText(vo.getNotaFiscalPropria() != null ? vo.getNotaFiscalPropria().getChaveNFE() : null);
        txtJustificativa.setText(vo.getJustificativaEvento());
        txtProtocolo.setText(vo.getNrProtocolo());
        txtStatus.setShort(vo.getStatus());
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so status and protocol must be copied from the old
        // one. They have no editable field, and without the copy a saved event would lose the
        // authority's answer.
        EvtNFeCancelamento vo = new EvtNFeCancelamento();
        if (currentObject != null) {
            vo.setStatus(((EvtNFeCancelamento) currentObject).getStatus());
            vo.setNrProtocolo(((EvtNFeCancelamento) currentObject).getNrProtocolo());
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaFiscalPropria.getCurrentObject());
        vo.setJustificativaEvento(txtJustificativa.getText());
        currentObject = vo;
    }

    /**
     * A note whose titles have a boleto, are in a collection bordero or are settled is not
     * cancelled (CancelamentoNFeService).
     */
    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject, so that object must already be an
        // EvtNFeCancelamento.
        NotaFiscalPropria nota = ((EvtNFeCancelamento) currentObject).getNotaFiscalPropria();
        if (nota == null) {
            DialogsHelper.showError("Informe a Nota Fiscal.");
            return false;
        }
        // One context, holding the note under "notaPropria", serves all three checks.
        CoreRequestContext r = new CoreRequestContext().setAttribute("notaPropria", nota);
        try {
            // The checks run in the order boleto, bordero, settlement. The first one that returns
            // true shows its message and stops the save, so only one message appears at a time.
            if ((Boolean) ServiceFactory.getCancelamentoNFeService().execute(r, CancelamentoNFeService.VERIFICAR_NOTAS_BOLETO)) {
                DialogsHelper.showError("Os títulos da nota possuem boletos emitidos. Cancele os boletos antes de cancelar a nota.");
                return false;
            }
            if ((Boolean) ServiceFactory.getCancelamentoNFeService().execute(r, CancelamentoNFeService.VERIFICAR_NOTAS_BORDERO)) {
                DialogsHelper.showError("Os títulos da nota estão em borderô de cobrança. Retire-os antes de cancelar a nota.");
                return false;
            }
            if ((Boolean) ServiceFactory.getCancelamentoNFeService().execute(r, CancelamentoNFeService.VERIFICAR_NOTAS_BAIXA)) {
                DialogsHelper.showError("Os títulos da nota possuem baixas. Desfaça as baixas antes de cancelar a nota.");
                return false;
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * The event is saved, then sent in a new lot of events; the answer of the authority is shown
     * and the event comes back with its status. An event already registered (135, or 155 out of
     * time) is not sent again.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The save runs before the status test, so a registered event can still be saved again but
        // is never sent again.
        super.confirmAction();
        EvtNFeCancelamento evt = (EvtNFeCancelamento) currentObject;
        // A null status means the authority has not yet answered, so the event is sent.
        if (evt.getStatus() != null && (evt.getStatus() == 135 || evt.getStatus() == 155)) {
            return;
        }
        SendLotesEventosRunnable s = SendLotesEventosRunnable.enviarEvento(evt);
        // The lot holds only this event, so entry 0 is the event as it came back, and it replaces
        // the one on screen.
        currentObject = s.getLoteEventos().getEventosNFe().get(0);
        DialogsHelper.showBigInfo(s.getMsgProcessada());
    }

    @Override
    public CoreBaseDAO getDAO() {
        // BasePanel saves and loads through this DAO.
        return DAOFactory.getInstance().getEvtNFeCancelamentoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the note, since every other editable field depends on which note is
        // chosen.
        pnlNotaFiscalPropria.requestFocus();
    }
}
