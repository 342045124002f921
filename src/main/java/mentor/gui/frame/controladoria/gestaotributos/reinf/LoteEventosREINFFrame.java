/*
 * Displays one saved REINF event lot read-only and lets the user send it or query it in the
 * background. currentObjectToScreen fills the header fields and rebuilds the events table from the
 * lot on every call, while screenToCurrentObject copies nothing back. The send and query buttons
 * both go through getLote and then hand MainFrame a runnable holding the lot and this panel to
 * start. The send task also receives the R-1000 record from StaticObjects.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;

import contato.swing.ContatoButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.threads.SendConsultaLoteEventosReinfRunnable;
import mentor.gui.frame.controladoria.gestaotributos.reinf.threads.SendLoteEventosReinfRunnable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * A lot of REINF events (ReinfLoteEventos): its event type, environment, the status and protocol
 * of its sending and its events with their receipts and returns. The lot is sent to, and queried
 * at, the authority in the background; the tasks show their result here.
 */
public class LoteEventosREINFFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtTipoEvento = new ContatoTextField();
    private final ContatoTextField txtAmbiente = new ContatoTextField();
    private final ContatoTextField txtStatus = new ContatoTextField();
    private final ContatoTextField txtProtocolo = new ContatoTextField();
    private final ContatoTextArea txtDescricao = new ContatoTextArea();
    private final ContatoButton btnEnviar = new ContatoButton();
    private final ContatoButton btnConsultar = new ContatoButton();
    /**
     * Rows are rebuilt in currentObjectToScreen, and this override keeps every cell read-only.
     */
    private final DefaultTableModel eventos = new DefaultTableModel(new Object[]{"Pré-Evento", "Recibo", "Status", "Retorno"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public LoteEventosREINFFrame() {
        // Event type, environment, status and protocol are display-only, but the identifier field
        // is not made read-only here.
        for (ContatoTextField t : new ContatoTextField[]{txtTipoEvento, txtAmbiente, txtStatus, txtProtocolo}) {
            t.setEditable(false);
        }
        txtDescricao.setEditable(false);
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Tipo de Evento", txtTipoEvento, 1, 0, 150);
        Celulas.add(this, "Ambiente", txtAmbiente, 2, 0, 120);
        Celulas.add(this, "Status do Envio", txtStatus, 3, 0, 80);
        Celulas.add(this, "Protocolo", txtProtocolo, 4, 0, 200);
        Celulas.addArea(this, "Retorno do Envio", new JScrollPane(txtDescricao), 0, 1, 5);
        Celulas.addArea(this, "Eventos", new JScrollPane(new JTable(eventos)), 0, 2, 5);
        btnEnviar.setText("Enviar Lote");
        btnEnviar.addActionListener(e -> enviar());
        btnConsultar.setText("Consultar Lote");
        btnConsultar.addActionListener(e -> consultar());
        // They act on the saved lot shown, not on its editing.
        btnEnviar.setDontController();
        btnConsultar.setDontController();
        Celulas.add(this, null, btnEnviar, 0, 3);
        Celulas.add(this, null, btnConsultar, 1, 3);
    }

    /**
     * Shows an error and returns null when no lot is selected, and each caller checks for null
     * before starting a task.
     */
    private ReinfLoteEventos getLote() {
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro, selecione um lote.");
        }
        return (ReinfLoteEventos) currentObject;
    }

    private void enviar() {
        ReinfLoteEventos lote = getLote();
        if (lote != null) {
            // Registers and starts the send task with the lot, this panel and the R-1000 record
            // held by StaticObjects.
            MainFrame.getInstance().registerStartMentorRunnable(new SendLoteEventosReinfRunnable(lote, this, StaticObjects.getReinfR1000()));
        }
    }

    private void consultar() {
        ReinfLoteEventos lote = getLote();
        if (lote != null) {
            // The query task gets only the lot and this panel.
            MainFrame.getInstance().registerStartMentorRunnable(new SendConsultaLoteEventosReinfRunnable(lote, this));
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Clears the table first so that stale event rows never remain. With no lot, only the
        // table is cleared and the header fields keep their text.
        eventos.setRowCount(0);
        ReinfLoteEventos vo = (ReinfLoteEventos) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtTipoEvento.setText(vo.getTipoEvento() != null ? vo.getTipoEvento().getCodigo() : null);
        // Environment code 1 shows as Produção, any other non-null code (for example 2) shows as
        // Produção Restrita, and null leaves the field empty.
        txtAmbiente.setText(vo.getIdentificacaoAmbiente() == null ? null : vo.getIdentificacaoAmbiente() == 1 ? "Produção" : "Produção Restrita");
        txtStatus.setText(vo.getCodStatusEnvio() != null ? vo.getCodStatusEnvio().toString() : null);
        txtProtocolo.setText(vo.getNumeroProtEnvio());
        txtDescricao.setText(vo.getDescricaoEnvio());
        // A lot without an events collection shows an empty table.
        if (vo.getEventos() != null) {
            for (ReinfEvento e : vo.getEventos()) {
                // The first cell holds the pre-event's identifier, or null when the event has no
                // pre-event.
                eventos.addRow(new Object[]{e.getPreEvento() != null ? e.getPreEvento().getIdentificador() : null, e.getNrRecibo(), e.getStatus(),
                    e.getDescricaoStatusDetalhada()});
            }
        }
    }

    /**
     * Nothing on this screen is editable, so nothing is copied back to the lot.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Builds a new DAO for ReinfLoteEventos on every call.
        return new CoreBaseDAO(ReinfLoteEventos.class);
    }

    @Override
    public void getFirstFocus() {
        btnEnviar.requestFocus();
    }
}
