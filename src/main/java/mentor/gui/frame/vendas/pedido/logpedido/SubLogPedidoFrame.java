package mentor.gui.frame.vendas.pedido.logpedido;

import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The log of an order's situations: each change of situation made on the order screen joins the
 * list, unsaved, with the previous and the new situation, the user and the time. A situation that
 * asks for an observation (inserirObservacao 1) gets it from the user when the order is saved.
 */
public class SubLogPedidoFrame extends BasePanel {

    private final ContatoTable tblLogs = new ContatoTable();
    private SituacaoPedidos situacaoPedidos;

    public SubLogPedidoFrame() {
        setLayout(new BorderLayout());
        tblLogs.setModel(new LogPedidoTableModel(null));
        tblLogs.setColumnModel(new LogPedidoColumnModel());
        tblLogs.setReadOnly();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblLogs);
        add(scroll, BorderLayout.CENTER);
    }

    /**
     * A new list comes with its order, whose situation the next call to setSituacaoPedidos gives.
     */
    @Override
    public void setList(List list) {
        super.setList(list != null ? list : new ArrayList());
        situacaoPedidos = null;
        tblLogs.addRows(getList(), false);
    }

    /**
     * The first situation given after the list is the order's own; a later different one is a
     * change, logged once: a change back to where the unsaved log started drops that log.
     */
    public void setSituacaoPedidos(SituacaoPedidos situacao) {
        if (situacaoPedidos == null || situacao == null || situacao.equals(situacaoPedidos)) {
            if (situacaoPedidos == null) {
                situacaoPedidos = situacao;
            }
            return;
        }
        LogPedido novo = getLogNovo(getList());
        if (novo == null) {
            novo = novoLog(null, situacaoPedidos, situacao);
            getList().add(novo);
        } else if (situacao.equals(novo.getSituacaoAnterior())) {
            getList().remove(novo);
        } else {
            novo.setSituacaoAtual(situacao);
        }
        situacaoPedidos = situacao;
        tblLogs.addRows(getList(), false);
    }

    private static LogPedido getLogNovo(List logs) {
        for (Object o : logs) {
            if (((LogPedido) o).getIdentificador() == null) {
                return (LogPedido) o;
            }
        }
        return null;
    }

    private static LogPedido novoLog(Pedido pedido, SituacaoPedidos anterior, SituacaoPedidos atual) {
        LogPedido log = new LogPedido();
        log.setPedido(pedido);
        log.setUsuario(StaticObjects.getUsuario());
        log.setDataLog(new Timestamp(new Date().getTime()));
        log.setSituacaoAnterior(anterior);
        log.setSituacaoAtual(atual);
        log.setObservacao("Mudança situação");
        return log;
    }

    /**
     * Makes sure the order's move to the situation is logged, and that the log has the observation
     * the situation asks for: the user is asked for it, and without it the order may not be saved.
     * An order whose last log already ends in the situation gets no new log.
     */
    public static void novoLogPedidosAvaliarObrigSituacao(Pedido pedido, SituacaoPedidos situacao) throws ExceptionService {
        if (situacao == null) {
            return;
        }
        if (pedido.getLogsPedido() == null) {
            pedido.setLogsPedido(new ArrayList<>());
        }
        List<LogPedido> logs = pedido.getLogsPedido();
        LogPedido novo = getLogNovo(logs);
        if (novo == null || !situacao.equals(novo.getSituacaoAtual())) {
            // A saved order leaves the situation it has in the database.
            SituacaoPedidos anterior = pedido.getIdentificador() != null
                    ? (SituacaoPedidos) ServiceFactory.getPedidoService().execute(CoreRequestContext.newInstance().setAttribute("pedido", pedido), "findSituacaoPedidoAtual")
                    : logs.isEmpty() ? pedido.getSituacaoPedAnt() : logs.get(logs.size() - 1).getSituacaoAtual();
            if (situacao.equals(anterior)) {
                return;
            }
            logs.remove(novo);
            novo = novoLog(pedido, anterior, situacao);
            logs.add(novo);
        }
        novo.setPedido(pedido);
        if (situacao.getInserirObservacao() != null && situacao.getInserirObservacao() == 1
                && (novo.getObservacaoUsuario() == null || novo.getObservacaoUsuario().trim().isEmpty())) {
            novo.setObservacaoUsuario(DialogsHelper.showInputDialog("Informe a observação obrigatória de alteração para a situação " + situacao + " do pedido " + pedido.getIdentificador(), ""));
            if (novo.getObservacaoUsuario() == null || novo.getObservacaoUsuario().trim().isEmpty()) {
                throw new ExceptionService("A situação " + situacao + " exige uma observação do usuário!");
            }
        }
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * Opened alone from the menu, Save saves the logs of the list, which the order's screen
     * otherwise saves with the order.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        setList(Service.saveOrUpdateCollection(getList()));
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLogPedidoDAO();
    }

    @Override
    public void getFirstFocus() {
        tblLogs.requestFocus();
    }

    private static class LogPedidoTableModel extends StandardTableModel {

        LogPedidoTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return columnIndex == 0 ? Date.class : String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            LogPedido log = (LogPedido) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return log.getDataLog();
                case 1:
                    return log.getUsuario() != null ? log.getUsuario().toString() : null;
                case 2:
                    return log.getSituacaoAnterior() != null ? log.getSituacaoAnterior().toString() : null;
                case 3:
                    return log.getSituacaoAtual() != null ? log.getSituacaoAtual().toString() : null;
                case 4:
                    return log.getObservacao();
                default:
                    return log.getObservacaoUsuario();
            }
        }
    }

    private static class LogPedidoColumnModel extends StandardColumnModel {

        LogPedidoColumnModel() {
            addColumn(criaColuna(0, 30, true, "Data"));
            addColumn(criaColuna(1, 50, true, "Usuário"));
            addColumn(criaColuna(2, 50, true, "Situação Anterior"));
            addColumn(criaColuna(3, 50, true, "Situação Atual"));
            addColumn(criaColuna(4, 60, true, "Observação"));
            addColumn(criaColuna(5, 80, true, "Observação Usuário"));
        }
    }
}
