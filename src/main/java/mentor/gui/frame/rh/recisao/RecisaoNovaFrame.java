/*
 * Builds the termination screen and runs its calculation. realizarRecisao seeds a new Recisao for
 * a given employee. calcular copies the screen into it and rebuilds its event items and net value,
 * and confirmAction recalculates before handing the object to the termination service for saving.
 * currentObject is the state shared by every method: screenToCurrentObject and
 * currentObjectToScreen move data between it and the fields, and both do nothing while it is null.
 * So realizarRecisao, or a loaded record, must come before calcular, which otherwise rejects the
 * missing employee with an ExceptionService.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.model.vo.CadastroRecisao;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.recisao.model.ItemMovimentoRescisaoColumnModel;
import mentor.gui.frame.rh.recisao.model.ItemMovimentoRescisaoTableModel;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualAvisoPrevio;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualDemonstracaoCalculoMediaSalarial;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoComAviso;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoSemAviso;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ServiceRecisaoNova;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The termination (Recisao) of an employee, started from the employee maintenance popup: the
 * termination kind, the leave and payment dates, notice paid or not, and the events of the
 * employee's termination calculation types, calculated by their formulas on his last salary,
 * with the net value. ServiceRecisaoNova saves it (refusing a second termination, checking the
 * stability, dismissing the employee) and deletes it.
 */
public class RecisaoNovaFrame extends BasePanel {

    /**
     * Used only by the calculate button's listener, to log a failed calculation before the error
     * dialog is shown.
     */
    private static final Logger logger = Logger.getLogger(RecisaoNovaFrame.class);
    /**
     * Sheet type of the termination calculation types (TipoCalculo.tipoFolha).
     */
    private static final short FOLHA_RESCISAO = 3;
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtColaborador = new ContatoTextField();
    private final SearchEntityFrame pnlCadastroRecisao = new SearchEntityFrame();
    private final ContatoDateTextField txtDataAfastamento = new ContatoDateTextField();
    private final ContatoDateTextField txtDataPagamento = new ContatoDateTextField();
    private final ContatoCheckBox chkAvisoIndenizado = new ContatoCheckBox();
    private final ContatoDoubleTextField txtMaiorSalario = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtLiquido = new ContatoDoubleTextField(2);
    private final ContatoTable tblItens = new ContatoTable();

    public RecisaoNovaFrame() {
        // These four fields are display-only: currentObjectToScreen fills them from currentObject,
        // and screenToCurrentObject never reads them back, so typing in them could not change the
        // termination.
        txtIdentificador.setEditable(false);
        txtColaborador.setEditable(false);
        txtMaiorSalario.setEditable(false);
        txtLiquido.setEditable(false);
        // The search panel looks up termination kinds through the CadastroRecisao DAO, and its
        // current object becomes vo.cadastroRecisao in screenToCurrentObject.
        pnlCadastroRecisao.setBaseDAO(DAOFactory.getInstance().getDAOCadastroRecisao());
        pnlCadastroRecisao.getLblCustom().setText("Tipo de Rescisão");
        chkAvisoIndenizado.setText("Aviso Indenizado");
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Colaborador", txtColaborador, 1, 0, 300);
        Celulas.addArea(this, null, pnlCadastroRecisao, 0, 1, 4);
        Celulas.add(this, "Data de Afastamento", txtDataAfastamento, 0, 2);
        Celulas.add(this, "Data de Pagamento", txtDataPagamento, 1, 2);
        Celulas.add(this, null, chkAvisoIndenizado, 2, 2);
        ContatoButton btnCalcular = new ContatoButton();
        btnCalcular.setText("Calcular Rescisão");
        // An ExceptionService from calcular, whether from its missing-data check or from the
        // calculation itself, is logged and shown in a dialog here, because it cannot propagate
        // out of a Swing action listener.
        btnCalcular.addActionListener(e -> {
            try {
                calcular();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular a rescisão: " + ex.getMessage());
            }
        });
        Celulas.add(this, null, btnCalcular, 3, 2);
        // The grid starts empty; rows arrive only through tblItens.addRows in
        // currentObjectToScreen.
        tblItens.setModel(new ItemMovimentoRescisaoTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemMovimentoRescisaoColumnModel());
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        Celulas.addArea(this, "Eventos", scroll, 0, 3, 4);
        Celulas.add(this, "Maior Salário", txtMaiorSalario, 0, 4, 100);
        Celulas.add(this, "Líquido", txtLiquido, 1, 4, 100);
    }

    /**
     * A new termination of the employee, leaving and paid today until the user says otherwise.
     */
    public void realizarRecisao(Colaborador colaborador) {
        // clearScreen also sets currentObject to null, so nothing from a record shown earlier
        // survives into the new termination.
        clearScreen();
        Recisao vo = new Recisao();
        vo.setColaborador(colaborador);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // Flags are shorts holding 0 or 1, so a new termination starts as not complementary and
        // without paid notice; its item list stays empty until calcular runs.
        vo.setRecisaoComplementar((short) 0);
        vo.setAvisoIndenizado((short) 0);
        vo.setDataAfastamento(new Date());
        vo.setDataPagamento(new Date());
        vo.setItemRescisao(new ArrayList<ItemMovimentoRescisao>());
        currentObject = vo;
        currentObjectToScreen();
    }

    /**
     * The last salary up to the leave, then the employee's active termination events: one with a
     * value of its own keeps it, the others are calculated by their formulas. The net value is the
     * earnings less the deductions.
     */
    public void calcular() throws ExceptionService {
        // The screen is copied first so the kind, dates and notice flag the user just typed are in
        // vo before the salary and events are worked out from the leave date.
        screenToCurrentObject();
        Recisao vo = (Recisao) currentObject;
        // This is the precondition for the whole calculation. Without an employee or a leave date,
        // neither the salary lookup nor the event formulas can run.
        if (vo == null || vo.getColaborador() == null || vo.getDataAfastamento() == null) {
            throw new ExceptionService("Informe o colaborador e a data de afastamento da rescisão.");
        }
        Colaborador c = vo.getColaborador();
        // The highest-salary field is set to the employee's last salary up to the leave date.
        vo.setMaiorSalario(ColaboradorUtilities.getUltimoSalarioRecisao(c, vo.getDataAfastamento()));
        // The item list is rebuilt on every call, so calculating again replaces the previous items
        // instead of adding to them.
        List<ItemMovimentoRescisao> itens = new ArrayList<ItemMovimentoRescisao>();
        double liquido = 0.0;
        for (EventoColaborador e : c.getEventos()) {
            // Skips events that are inactive (ativo null or not 1), that have no calculation type,
            // or whose type is not on sheet FOLHA_RESCISAO. Short.valueOf(...).equals also skips a
            // null tipoFolha without unboxing it.
            if (e.getAtivo() == null || e.getAtivo() != 1 || e.getTipoCalculoEvento().getTipoCalculo() == null
                    || !Short.valueOf(FOLHA_RESCISAO).equals(e.getTipoCalculoEvento().getTipoCalculo().getTipoFolha())) {
                continue;
            }
            Evento ev = e.getTipoCalculoEvento().getEvento();
            // A stored value counts only when it is non-null and non-zero. For example, an event
            // holding 150.0 keeps 150.0 with informarValor 1, while one holding 0.0 is calculated
            // by the event's formula from the leave date, the employee and this termination.
            boolean informado = e.getValor() != null && e.getValor() != 0;
            Double valor = informado ? e.getValor() : CalculoEventoUtilities.calcularEventoRecisao(ev, vo.getDataAfastamento(), c, vo);
            ItemMovimentoRescisao i = new ItemMovimentoRescisao();
            i.setRecisao(vo);
            i.setEventoColaborador(e);
            i.setTipoCalculoEvento(e.getTipoCalculoEvento());
            // New items always start with reference 0 and every flag at 0: not posted, not part of
            // the termination average, not discarded from accounting.
            i.setReferencia(0.0);
            i.setValor(valor);
            i.setInformarValor((short) (informado ? 1 : 0));
            i.setLancado((short) 0);
            i.setCompoeMediaRescisao((short) 0);
            i.setDescartarContabilizacao((short) 0);
            itens.add(i);
            // Event kind 0 adds to the net and any other kind, null included, subtracts. For
            // example, earnings of 2000.00 and 1000.00 with one deduction of 450.50 give a net of
            // 2549.50.
            liquido += ev.getTipoEvento() != null && ev.getTipoEvento() == 0 ? valor : -valor;
        }
        vo.setItemRescisao(itens);
        // The sum is rounded to two decimals only once, after every item has been added.
        vo.setVlrLiquido(ContatoFormatUtil.arrredondarNumero(liquido, 2));
        currentObjectToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, for example just after clearScreen, the fields are left as they
        // are.
        Recisao vo = (Recisao) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtColaborador.setText(vo.getColaborador() != null ? vo.getColaborador().toString() : null);
        pnlCadastroRecisao.setAndShowCurrentObject(vo.getCadastroRecisao());
        txtDataAfastamento.setDate(vo.getDataAfastamento());
        txtDataPagamento.setDate(vo.getDataPagamento());
        chkAvisoIndenizado.setSelectedFlag(vo.getAvisoIndenizado());
        txtMaiorSalario.setDouble(vo.getMaiorSalario());
        txtLiquido.setDouble(vo.getVlrLiquido());
        tblItens.addRows(vo.getItemRescisao(), false);
    }

    @Override
    public void screenToCurrentObject() {
        Recisao vo = (Recisao) currentObject;
        if (vo == null) {
            return;
        }
        // The dismissal date is always set to the leave date, since the screen has no separate
        // field for it.
        vo.setCadastroRecisao((CadastroRecisao) pnlCadastroRecisao.getCurrentObject());
        vo.setDataAfastamento(txtDataAfastamento.getDate());
        vo.setDataDemissao(txtDataAfastamento.getDate());
        vo.setDataPagamento(txtDataPagamento.getDate());
        vo.setAvisoIndenizado(chkAvisoIndenizado.isSelectedFlag());
    }

    @Override
    public boolean isValidBeforeSave() {
        Recisao vo = (Recisao) currentObject;
        String erro = null;
        // The checks run in order and only the first failure is shown; returning false stops the
        // save.
        if (vo == null || vo.getColaborador() == null) {
            erro = "A rescisão é feita a partir do colaborador.";
        } else if (vo.getCadastroRecisao() == null) {
            erro = "Informe o Tipo de Rescisão.";
        } else if (vo.getDataAfastamento() == null || vo.getDataPagamento() == null) {
            erro = "Informe as datas de afastamento e de pagamento.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    /**
     * Calculated again, then saved by the termination service.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The termination is recalculated first so the saved items and net match the dates and
        // kind currently on screen, and an exception from calcular aborts the save. The service's
        // result then replaces currentObject, so the screen shows the object as the service
        // returned it.
        calcular();
        currentObject = ServiceFactory.getServiceRecisaoNova().execute(CoreRequestContext.newInstance().setAttribute("rescisao", currentObject), ServiceRecisaoNova.SALVAR_RESCISAO);
        currentObjectToScreen();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The delete request uses the same "rescisao" attribute key as the save, with the
        // EXCLUIR_RESCISAO operation.
        ServiceFactory.getServiceRecisaoNova().execute(CoreRequestContext.newInstance().setAttribute("rescisao", currentObject), ServiceRecisaoNova.EXCLUIR_RESCISAO);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The termination object is dropped after the fields are cleared, which makes the null
        // checks in the screen-transfer methods return early.
        currentObject = null;
    }

    @Override
    public void print() throws ExceptionService {
        // Registers the four individual termination reports by title before the report frame is
        // shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Aviso Prévio", new RelatorioIndividualAvisoPrevio());
        relatorio.putPanel("Pedido de Demissão com Aviso", new RelatorioIndividualPedidoDemissaoComAviso());
        relatorio.putPanel("Pedido de Demissão sem Aviso", new RelatorioIndividualPedidoDemissaoSemAviso());
        relatorio.putPanel("Demonstração Média Salarial", new RelatorioIndividualDemonstracaoCalculoMediaSalarial());
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAORecisaoNova();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the termination kind, the first field the user has to fill.
        pnlCadastroRecisao.requestFocus();
    }
}
