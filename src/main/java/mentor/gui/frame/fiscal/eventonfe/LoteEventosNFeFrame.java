/*
 * Shows one LoteEventosNFe: four header fields, each with its label above it, and a table of the
 * batch's events underneath, all filled from the current object. Each field is placed by campo(),
 * which gives it a grid column and a width. The table pairs LoteEventosNFeTableModel with
 * LoteEventosNFeColumnModel, so it lists each event's identifier and status. currentObjectToScreen
 * is the only path data takes, because nothing is copied back from the screen.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.LoteEventosNFe;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeColumnModel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeTableModel;

import mentorcore.dao.CoreBaseDAO;

/**
 * A batch of NF-e events as the authority answered it: its registration date, status and
 * returned reason, and each event with its own status. Batches are made and sent by the event
 * screens (SendLotesEventosRunnable), so this screen only shows them.
 */
public class LoteEventosNFeFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoShortTextField txtStatus;
    private ContatoTextField txtMotivoRetorno;
    private ContatoTable tblEventos;

    public LoteEventosNFeFrame() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtStatus = new ContatoShortTextField();
        txtMotivoRetorno = new ContatoTextField();
        tblEventos = new ContatoTable();
        setLayout(new GridBagLayout());
        campo(0, "Identificador", txtIdentificador);
        campo(1, "Data de Cadastro", txtDataCadastro);
        campo(2, "Status", txtStatus);
        campo(3, "Motivo do Retorno", txtMotivoRetorno);
        txtDataCadastro.setReadOnly();
        txtStatus.setReadOnly();
        txtMotivoRetorno.setReadOnly();
        // The table starts with an empty list so that it has a model before any batch is loaded;
        // currentObjectToScreen adds the events later.
        tblEventos.setModel(new LoteEventosNFeTableModel(new ArrayList()));
        tblEventos.setColumnModel(new LoteEventosNFeColumnModel());
        JScrollPane scroll = new JScrollPane(tblEventos);
        // The 400 by 200 size goes on the scroll pane, not the table, so the table scrolls when a
        // batch has more events than fit.
        scroll.setPreferredSize(new Dimension(400, 200));
        GridBagConstraints c = new GridBagConstraints();
        // Row 2 lies under the labels on row 0 and the fields on row 1; a gridwidth of 4 spans all
        // four field columns.
        c.gridy = 2;
        c.gridwidth = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(scroll, c);
    }

    /**
     * Puts the label for column x on grid row 0 and its field just below it on row 1. Only x 3,
     * the return reason, gets 300 pixels of width and the others get 100. For example, campo(1,
     * ...) makes the date field 100 by 18 at column 1.
     */
    private void campo(int x, String rotulo, java.awt.Component campo) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(label, c);
        campo.setPreferredSize(new Dimension(x == 3 ? 300 : 100, 18));
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        LoteEventosNFe vo = (LoteEventosNFe) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setDate(vo.getDataCadastro());
        txtStatus.setShort(vo.getStatus());
        txtMotivoRetorno.setText(vo.getMotivoRetorno());
        // A batch with no event list gives the table an empty list rather than null.
        tblEventos.addRows(vo.getEventosNFe() != null ? vo.getEventosNFe() : new ArrayList(), false);
    }

    /**
     * Left empty, so the screen never writes anything back into the batch.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteEventosNFeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificador.requestFocus();
    }
}
