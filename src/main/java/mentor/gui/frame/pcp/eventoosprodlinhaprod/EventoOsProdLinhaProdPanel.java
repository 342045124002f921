/*
 * A panel shown in a modal dialog that collects sub-OS rows, groups them by colour grade into an
 * EventoOSProdLinMult and hands it to ServiceEventoOSLinhaProd. The constructor fills combo boxes
 * with the event types and with the logged company's shifts and stock centres. adicionarSubOS adds
 * one row per distinct sub-OS, tagged with the stock centre selected at that moment. gerarEventos
 * checks the rows and dates, rebuilds the grade groups and totals from scratch and runs the
 * service, and showDialog returns the result kept in gerado.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMult;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultEvt;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultGC;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model.EvtMulSubOSTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.eventooslinhaprod.ServiceEventoOSLinhaProd;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Production events of several sub-OS at once: the sub-OS are added with the quantity produced,
 * the centre and the lot, grouped by colour grade, and the service generates and saves one event
 * per sub-OS for the period, event type, shift and collaborator given.
 */
public class EventoOsProdLinhaProdPanel extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(EventoOsProdLinhaProdPanel.class);
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final ContatoComboBox cmbTipoEvento = new ContatoComboBox();
    private final ContatoComboBox cmbTurnoDeTrabalho = new ContatoComboBox();
    private final ContatoComboBox cmbCentroEstoque = new ContatoComboBox();
    private final SearchEntityFrame pnlColaborador = new SearchEntityFrame();
    private final SearchEntityFrame pnlSubOS = new SearchEntityFrame();
    private final ContatoButton btnAdicionar = new ContatoButton("Adicionar Sub-OS");
    private final ContatoButton btnProcessar = new ContatoButton("Gerar Eventos");
    private final ContatoTable tblSubOS = new ContatoTable();
    /**
     * Set only after a successful service call. It stays null if the dialog is closed without
     * generating or the call fails.
     */
    private EventoOSProdLinMult gerado;

    public EventoOsProdLinhaProdPanel() throws ExceptionService {
        txtDataInicial.setDate(new Date());
        txtDataFinal.setDate(new Date());
        // The combo boxes hold the entities themselves, so getSelectedItem is later cast straight
        // back to TipoEvento, TurnoDeTrabalho and CentroEstoque. Shifts and stock centres are
        // queried with the logged company on the empresa field.
        cmbTipoEvento.setModel(new DefaultComboBoxModel(Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "descricao").toArray()));
        cmbTurnoDeTrabalho.setModel(new DefaultComboBoxModel(Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true).toArray()));
        cmbCentroEstoque.setModel(new DefaultComboBoxModel(Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCentroEstoque(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true).toArray()));
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        // The sub-OS search uses a plain CoreBaseDAO bound to SubdivisaoOSProdLinhaProd.
        pnlSubOS.setBaseDAO(new CoreBaseDAO(SubdivisaoOSProdLinhaProd.class));
        Celulas.add(this, "Data Inicial", txtDataInicial, 0, 0);
        Celulas.add(this, "Data Final", txtDataFinal, 1, 0);
        Celulas.add(this, "Tipo Evento", cmbTipoEvento, 0, 1);
        Celulas.add(this, "Turno de Trabalho", cmbTurnoDeTrabalho, 1, 1);
        Celulas.add(this, "Centro de Estoque", cmbCentroEstoque, 2, 1);
        Celulas.addArea(this, "Colaborador", pnlColaborador, 0, 2, 3);
        Celulas.addArea(this, "Sub-OS", pnlSubOS, 0, 3, 3);
        Celulas.add(this, null, btnAdicionar, 0, 4);
        tblSubOS.setModel(new EvtMulSubOSTableModel(new ArrayList()));
        StandardColumnModel colunas = new StandardColumnModel();
        String[] titulos = {"Id. Sub-OS", "OS", "Nr. Ordem", "Previsão", "Planejamento", "Qtde Produzida", "Centro Estoque", "Lote", "Evento"};
        // Every column gets width 10, and the nine titles must follow the column order that
        // EvtMulSubOSTableModel serves.
        for (int i = 0; i < titulos.length; i++) {
            colunas.addColumn(colunas.criaColuna(i, 10, true, titulos[i]));
        }
        tblSubOS.setColumnModel(colunas);
        Celulas.addArea(this, "Sub-OS do Evento", new JScrollPane(tblSubOS), 0, 5, 3);
        Celulas.add(this, null, btnProcessar, 0, 6);
        btnAdicionar.addActionListener(e -> adicionarSubOS());
        btnProcessar.addActionListener(e -> gerarEventos());
    }

    /**
     * Opens the dialog on the main window; the events generated, if any, are saved by then.
     */
    public static EventoOSProdLinMult showDialog() {
        try {
            EventoOsProdLinhaProdPanel panel = new EventoOsProdLinhaProdPanel();
            // The dialog is modal, so setVisible blocks until it closes and gerado is read only
            // after the user is done.
            JDialog dialog = new JDialog(MainFrame.getInstance(), "Gerar Eventos Múltiplos", true);
            dialog.getContentPane().add(panel, BorderLayout.CENTER);
            dialog.setSize(900, 550);
            dialog.setLocationRelativeTo(MainFrame.getInstance());
            dialog.setVisible(true);
            return panel.gerado;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os dados dos eventos.\n" + ex.getMessage());
            return null;
        }
    }

    /**
     * The sub-OS of the search panel enters the list once, with its planned quantity as produced.
     */
    private void adicionarSubOS() {
        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) pnlSubOS.getCurrentObject();
        if (sub == null) {
            DialogsHelper.showError("Informe a Sub-OS.");
            return;
        }
        // Sub-OS are matched by equals, so adding the same one twice is refused.
        for (Object o : tblSubOS.getObjects()) {
            if (sub.equals(((EventoOSProdLinMultSubOS) o).getSubDivisaoOS())) {
                DialogsHelper.showError("Sub-OS já informada.");
                return;
            }
        }
        EventoOSProdLinMultSubOS s = new EventoOSProdLinMultSubOS();
        s.setSubDivisaoOS(sub);
        s.setQuantidadeProd(sub.getQuantidadePrevista());
        s.setCentroEstoque((CentroEstoque) cmbCentroEstoque.getSelectedItem());
        s.setLoteFabricacao(sub.getLoteFabricacao());
        // The row joins the total of its grade's rows, which the table's quantity edits keep.
        EventoOSProdLinMultEvt total = new EventoOSProdLinMultEvt();
        total.setSubOS(new ArrayList<>());
        // With several rows of the same grade, the last match wins. All rows of one grade share
        // one EventoOSProdLinMultEvt, and if no earlier row has the grade, the fresh total with
        // its empty list is kept.
        for (Object o : tblSubOS.getObjects()) {
            // The new sub-OS must have a colour grade, since equals is called on it.
            if (sub.getGradeCor().equals(((EventoOSProdLinMultSubOS) o).getSubDivisaoOS().getGradeCor())) {
                total = ((EventoOSProdLinMultSubOS) o).getEventoOSProdLinMultEvt();
            }
        }
        s.setEventoOSProdLinMultEvt(total);
        // The link runs both ways: the row points to the total, and the total's list holds the
        // row.
        total.getSubOS().add(s);
        tblSubOS.addRow(s);
        // Clearing the search panel readies it for the next pick.
        pnlSubOS.clear();
    }

    private void gerarEventos() {
        List<EventoOSProdLinMultSubOS> subs = tblSubOS.getObjects();
        if (subs.isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma Sub-OS.");
            return;
        }
        // Equal dates pass; only a final date before the initial one is rejected, as with initial
        // 10th and final 9th.
        if (txtDataInicial.getDate() == null || txtDataFinal.getDate() == null || txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Informe a Data Inicial e a Data Final, que não pode ser anterior à inicial.");
            return;
        }
        EventoOSProdLinMult mult = new EventoOSProdLinMult();
        mult.setEmpresa(StaticObjects.getLogedEmpresa());
        mult.setDataInicial(txtDataInicial.getDate());
        mult.setDataFinal(txtDataFinal.getDate());
        mult.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        mult.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoDeTrabalho.getSelectedItem());
        mult.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        // The appointment type is 1 when a collaborator is given and 0 otherwise.
        mult.setTipoApontEvento(mult.getColaborador() != null ? (short) 1 : (short) 0);
        // LinkedHashMap keeps the grades in the order they first appear in the table, so
        // mult.getEventos() lists the groups in row order. The keys depend on GradeCor's equals
        // and hashCode.
        Map<GradeCor, EventoOSProdLinMultGC> grupos = new LinkedHashMap<>();
        Map<GradeCor, EventoOSProdLinMultEvt> totais = new LinkedHashMap<>();
        mult.setEventos(new ArrayList<>());
        for (EventoOSProdLinMultSubOS s : subs) {
            GradeCor gc = s.getSubDivisaoOS().getGradeCor();
            EventoOSProdLinMultGC grupo = grupos.get(gc);
            if (grupo == null) {
                grupo = new EventoOSProdLinMultGC();
                grupo.setEventoOSProdLinMult(mult);
                grupo.setSubOS(new ArrayList<>());
                grupos.put(gc, grupo);
                mult.getEventos().add(grupo);
                // The totals built here replace the ones adicionarSubOS linked, and every row is
                // relinked below. Totals are kept in totais and are not added to mult's event
                // list.
                EventoOSProdLinMultEvt total = new EventoOSProdLinMultEvt();
                total.setEventoOSProdLinMult(mult);
                total.setSubOS(new ArrayList<>());
                totais.put(gc, total);
            }
            EventoOSProdLinMultEvt total = totais.get(gc);
            s.setEventoOSProdLinMultEvt(total);
            total.getSubOS().add(s);
            // The total is recomputed after each row, so after the loop it holds the grade's sum,
            // with null quantities counted as 0; rows of 10, null and 5 give 15.
            total.setQuantidadeTotal(total.getSubOS().stream().mapToDouble(o -> o.getQuantidadeProd() != null ? o.getQuantidadeProd() : 0.0).sum());
            grupo.getSubOS().add(s);
        }
        try {
            // The service receives mult under the attribute eventoOSProdLinMult with the
            // PROCESSAR_EVT_MULT_OS operation, and its result becomes gerado.
            gerado = (EventoOSProdLinMult) new ServiceEventoOSLinhaProd().execute(CoreRequestContext.newInstance().setAttribute("eventoOSProdLinMult", mult), ServiceEventoOSLinhaProd.PROCESSAR_EVT_MULT_OS);
            // Repainting makes the table read its cells again from the row objects.
            tblSubOS.repaint();
            DialogsHelper.showInfo("Eventos gerados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar os eventos.\n" + ex.getMessage());
        }
    }
}
