package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;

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
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The cancellation events of own NF-e: the note's key, the justification, the protocol and the
 * status the authority gave. The events are made when a note is cancelled and sent in a batch, so
 * this screen shows them.
 */
public class EvtNFeCancelamentoFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtChaveNFe;
    private ContatoTextField txtJustificativa;
    private ContatoTextField txtProtocolo;
    private ContatoShortTextField txtStatus;

    public EvtNFeCancelamentoFrame() {
        txtIdentificador = new IdentificadorTextField();
        txtChaveNFe = new ContatoTextField();
        txtJustificativa = new ContatoTextField();
        txtProtocolo = new ContatoTextField();
        txtStatus = new ContatoShortTextField();
        setLayout(new GridBagLayout());
        campo(0, "Identificador", txtIdentificador, 100);
        campo(2, "Chave NF-e", txtChaveNFe, 320);
        campo(4, "Justificativa", txtJustificativa, 400);
        campo(6, "Protocolo", txtProtocolo, 150);
        campo(8, "Status", txtStatus, 60);
        txtChaveNFe.setReadOnly();
        txtJustificativa.setReadOnly();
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
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtChaveNFe.setText(vo.getNotaFiscalPropria() != null ? vo.getNotaFiscalPropria().getChaveNFE() : null);
        txtJustificativa.setText(vo.getJustificativaEvento());
        txtProtocolo.setText(vo.getNrProtocolo());
        txtStatus.setShort(vo.getStatus());
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEvtNFeCancelamentoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificador.requestFocus();
    }
}
