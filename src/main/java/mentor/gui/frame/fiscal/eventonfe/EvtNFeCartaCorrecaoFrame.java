/*
 * Edits an NF-e correction letter through the same BasePanel cycle as the cancellation panel,
 * using the same grid layout. screenToCurrentObject builds a fresh letter from the note and the
 * correction typed, and carries over the values the authority or confirmAction set. confirmAction
 * numbers an unregistered letter by counting the note's registered letters, saves it, and sends
 * it. Saving needs only a note, with no check on titles.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * The correction letters of own NF-e: the note chosen, the correction typed, and the sequence
 * number, protocol and status the authority gave. A new letter is saved and sent in a lot of its
 * own, as a cancellation is (EvtNFeCancelamentoFrame).
 */
public class EvtNFeCartaCorrecaoFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlNotaFiscalPropria;
    private ContatoTextField txtChaveNFe;
    private ContatoTextField txtCorrecao;
    /**
     * The sequence number is display only, because confirmAction works it out.
     */
    private ContatoLongTextField txtNumSeqEvento;
    private ContatoTextField txtProtocolo;
    private ContatoShortTextField txtStatus;

    public EvtNFeCartaCorrecaoFrame() {
        txtIdentificador = new IdentificadorTextField();
        pnlNotaFiscalPropria = new SearchEntityFrame();
        pnlNotaFiscalPropria.setBaseDAO(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        txtChaveNFe = new ContatoTextField();
        txtCorrecao = new ContatoTextField();
        txtNumSeqEvento = new ContatoLongTextField();
        txtProtocolo = new ContatoTextField();
        txtStatus = new ContatoShortTextField();
        setLayout(new GridBagLayout());
        campo(0, "Identificador", txtIdentificador, 100);
        campo(2, "Nota Fiscal", pnlNotaFiscalPropria, 600);
        // As in the cancellation panel, this clears the 600 by 18 size that campo has just set.
        pnlNotaFiscalPropria.setPreferredSize(null);
        campo(4, "Chave NF-e", txtChaveNFe, 320);
        campo(6, "Correção", txtCorrecao, 600);
        campo(8, "Sequência do Evento", txtNumSeqEvento, 60);
        campo(10, "Protocolo", txtProtocolo, 150);
        campo(12, "Status", txtStatus, 60);
        txtChaveNFe.setReadOnly();
        txtNumSeqEvento.setReadOnly();
        txtProtocolo.setReadOnly();
        txtStatus.setReadOnly();
    }

    private void campo(int y, String rotulo, Component campo, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(label, c);
        campo.setPreferredSize(new Dimension(largura, 18));
        c = new GridBagConstraints();
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        EvtNFeCartaCorrecao vo = (EvtNFeCartaCorrecao) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlNotaFiscalPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
        txtChaveNFe.setText(vo.getNotaFiscalPropria() != null ? vo.getNotaFiscalPropria().getChaveNFE() : null);
        txtCorrecao.setText(vo.getCorrecao());
        // A null number, as on a letter never confirmed, leaves the field blank.
        txtNumSeqEvento.setLong(vo.getNumSeqEvento());
        txtProtocolo.setText(vo.getNrProtocolo());
        txtStatus.setShort(vo.getStatus());
    }

    @Override
    public void screenToCurrentObject() {
        EvtNFeCartaCorrecao vo = new EvtNFeCartaCorrecao();
        if (currentObject != null) {
            vo.setStatus(((EvtNFeCartaCorrecao) currentObject).getStatus());
            vo.setNrProtocolo(((EvtNFeCartaCorrecao) currentObject).getNrProtocolo());
            // The sequence number is carried over along with status and protocol. Without it, a
            // registered letter saved again would lose its number.
            vo.setNumSeqEvento(((EvtNFeCartaCorrecao) currentObject).getNumSeqEvento());
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaFiscalPropria.getCurrentObject());
        vo.setCorrecao(txtCorrecao.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the note is required. An empty correction text is not stopped here.
        if (((EvtNFeCartaCorrecao) currentObject).getNotaFiscalPropria() == null) {
            DialogsHelper.showError("Informe a Nota Fiscal.");
            return false;
        }
        return true;
    }

    /**
     * A letter not yet registered (135) takes the number after the note's registered letters, is
     * saved and sent in a new lot of events; the answer of the authority is shown and the letter
     * comes back with its status.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        EvtNFeCartaCorrecao evt = (EvtNFeCartaCorrecao) currentObject;
        // The test runs on the letter before saving, so a letter already registered keeps its
        // number and is not sent again.
        boolean registrada = evt.getStatus() != null && evt.getStatus() == 135;
        if (!registrada) {
            // Counts this note's letters with status 135. With two registered letters n is 2, so
            // the new letter gets 3, and a note's first letter gets 1. A letter that was sent but
            // not registered gets numbered again on its next confirm.
            Long n = (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(e) from EvtNFeCartaCorrecao e where e.notaFiscalPropria = :n and e.status = 135")
                    .setParameter("n", evt.getNotaFiscalPropria()).uniqueResult();
            // Set before the save so that the stored letter and the lot sent both carry the
            // number.
            evt.setNumSeqEvento(n + 1);
        }
        // Saves after the numbering. A registered letter is saved here and then leaves without
        // being sent.
        super.confirmAction();
        if (registrada) {
            return;
        }
        // Sends currentObject as it stands after the save, not the evt read at the start.
        SendLotesEventosRunnable s = SendLotesEventosRunnable.enviarEvento((EvtNFeCartaCorrecao) currentObject);
        currentObject = s.getLoteEventos().getEventosNFe().get(0);
        DialogsHelper.showBigInfo(s.getMsgProcessada());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEvtNFeCartaCorrecaoDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlNotaFiscalPropria.requestFocus();
    }
}
