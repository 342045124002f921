/*
 * Swing form that registers a transfer of an amount between two ContaValores accounts. It loads a
 * TransferenciaContaValor into the widgets, rebuilds a fresh object from them, validates it, and
 * hands it to a service that posts it to the accounts and saves it. isValidBeforeSave casts
 * currentObject, so it relies on screenToCurrentObject having built that object first. The fields
 * dataAtualizacao and loteContabil carry values from the loaded record that no widget edits;
 * currentObjectToScreen sets them, screenToCurrentObject writes them back, and clearScreen resets
 * them along with movBanc.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.transferenciacontavalor.modelo.MovimentoBancarioColumnModel;
import mentor.gui.frame.financeiro.transferenciacontavalor.modelo.MovimentoBancarioTableModel;
import mentor.gui.frame.financeiro.transferenciacontavalor.relatorios.ImpressaoChequesPropTransfContaValorFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Panel for one transfer record, plugged into BasePanel's new/save/print actions through the
 * overridden hooks below.
 */
public class TransferenciaContaValorFrame extends BasePanel {

    /**
     * Used only in findBloqueioTransfContaValor, to log a failed lock lookup.
     */
    private final static Logger logger = Logger.getLogger(Logger.class);

    /**
     * Kept from the loaded record so the rebuilt object carries the same update timestamp, since
     * no widget shows it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Accounting batch of the loaded record; it fills the accounting-entries table and is passed
     * back unchanged on save.
     */
    private LoteContabil loteContabil;
    /**
     * Bank movements of the loaded record, shown in the read-only table; screenToCurrentObject
     * does not read this field and rebuilds the movements instead.
     */
    private List movBanc;

    /**
     * Order matters: initComponents creates the widgets, initTable swaps in the real table models,
     * the two searches get the ContaValores DAO so lookups find value accounts, and initFields
     * runs last because it uses panels created earlier.
     */
    public TransferenciaContaValorFrame() {
        initComponents();
        initTable();
        pnlContaOrigem.setBaseDAO(CoreDAOFactory.getInstance().getDAOContaValores());
        pnlContaDestino.setBaseDAO(CoreDAOFactory.getInstance().getDAOContaValores());
        initFields();
    }

    /**
     * Lays out the form: labels and identifier, date and company in rows 0–1, origin and
     * destination searches in rows 2–3, transfer date and amount in rows 5–6, and a tabbed pane
     * from row 7 holding history, accounting entries, own cheques and bank movements.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtvalor = new ContatoDoubleTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlHistorico = new DefaultHistoricoPadraoFrame();
        pnlLancamentos = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlChequeProprios = new ContatoPanel();
        pnlChequeProprio = new ChequeTransferencialContaValorFrame();
        pnlLancamentos1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblMovimentosBancarios = new ContatoTable();
        txtDataTransferencia = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        pnlContaOrigem = new SearchEntityFrame();
        pnlContaDestino = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 38, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtvalor, gridBagConstraints);

        contatoTabbedPane1.addTab("Hist\u00f3rico do Lan\u00e7amento",
            pnlHistorico);

        jScrollPane1.setMinimumSize(new Dimension(600, 200));
        jScrollPane1.setPreferredSize(new Dimension(600, 200));

        // Placeholder model with four empty rows and no columns; initTable replaces it right after
        // construction.
        tblLancamentos.setModel(new DefaultTableModel(
            new Object[][]{
                {},
                {},
                {},
                {}
            },
            new String[]{}));
        jScrollPane1.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlLancamentos.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Lan\u00e7amentos Cont\u00e1beis",
            pnlLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlChequeProprios.add(pnlChequeProprio,
            gridBagConstraints);

        // Tab that hosts the cheque sub-panel whose list becomes the transfer's cheques on save.
        contatoTabbedPane1.addTab("Cheque Proprio",
            pnlChequeProprios);

        jScrollPane2.setMinimumSize(new Dimension(600, 200));
        jScrollPane2.setPreferredSize(new Dimension(600, 200));

        tblMovimentosBancarios.setModel(new DefaultTableModel(
            new Object[][]{
                {},
                {},
                {},
                {}
            },
            new String[]{}));
        jScrollPane2.setViewportView(tblMovimentosBancarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlLancamentos1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimentos Banc\u00e1rios",
            pnlLancamentos1);

        // The tabbed pane spans 25 columns and 20 rows with weight 1 in both directions, so it
        // takes the extra space when the window grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataTransferencia, gridBagConstraints);

        contatoLabel3.setText("Data Transfer\u00eancia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlContaOrigem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlContaDestino, gridBagConstraints);

    }

    /**
     * The cheque panel starts with an empty list; the labels tell apart the two search panels,
     * which are otherwise identical.
     */
    private void initFields() {
        pnlChequeProprio.setList(new ArrayList<>());
        pnlContaOrigem.getLblCustom().setText("Conta Origem");
        pnlContaDestino.getLblCustom().setText("Conta Destino");
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, nothing on screen changes.
        TransferenciaContaValor vo = (TransferenciaContaValor) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlContaOrigem.setAndShowCurrentObject(vo.getContaOrigem());
            pnlContaDestino.setAndShowCurrentObject(vo.getContaDestino());
            pnlHistorico.setHistoricoFinal(vo.getHistorico());
            pnlHistorico.setHistorico(vo.getHistoricoPadrao(), false);
            txtvalor.setDouble(vo.getValor());
            dataAtualizacao = vo.getDataAtualizacao();
            loteContabil = vo.getLoteContabil();
            // Accounting rows are added only when the record has a batch.
            if (loteContabil != null) {
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            }
            txtDataTransferencia.setDate(vo.getDataTransferencia());
            movBanc = vo.getMovBanc();
            if (movBanc != null) {
                tblMovimentosBancarios.addRows(movBanc, false);
            }
            if (vo.getCheque() != null) {
                // The cheques are copied into a new ArrayList that the panel then works on, and
                // first() selects the first cheque for display.
                pnlChequeProprio.setList(new ArrayList<>(vo.getCheque()));
                pnlChequeProprio.first();
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing the loaded one, so values without
        // widgets must come from the fields kept by currentObjectToScreen.
        TransferenciaContaValor vo = new TransferenciaContaValor();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setContaOrigem((ContaValores) pnlContaOrigem.getCurrentObject());
        vo.setContaDestino((ContaValores) pnlContaDestino.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setHistorico(pnlHistorico.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistorico.getHistorico());
        vo.setValor(txtvalor.getDouble());
        vo.setLoteContabil(loteContabil);
        vo.setDataTransferencia(txtDataTransferencia.getDate());
        // Debit and credit movements are derived from the values just read from the screen; this
        // runs before setMovBanc, so the builders see the vo's movement list as it is at this
        // point.
        vo.setMovBanc(getMovBancs(vo));
        vo.setCheque(pnlChequeProprio.getList());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTransferenciaContaValor();
    }

    @Override
    public void getFirstFocus() {
        pnlContaOrigem.requestFocus();
    }

    /**
     * Also clears the search panels and the three carried fields, so a new record does not keep
     * the previous record's timestamp, batch or movements.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlContaOrigem.setCurrentObject(null);
        pnlContaDestino.setCurrentObject(null);
        dataAtualizacao = null;
        loteContabil = null;
        movBanc = null;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a message and usually
     * moving focus to the field at fault. currentObject must already hold the object from
     * screenToCurrentObject.
     */
    @Override
    public boolean isValidBeforeSave() {
        TransferenciaContaValor vo = (TransferenciaContaValor) currentObject;

        // The period lock check runs first, before the required-field checks, and clears the date
        // so the user must pick another.
        if (findBloqueioTransfContaValor(vo.getDataTransferencia())) {
            DialogsHelper.showError("Não pode haver cadastro de Transferencias entrem Contas Valor com esta data, pois já houve uma bloqueio neste período.");
            txtDataTransferencia.clear();
            txtDataTransferencia.requestFocus();
            return false;
        }

        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getContaOrigem());
        if (retValue == false) {
            DialogsHelper.showError("Campo conta de origem é obrigatório.");
            pnlContaOrigem.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getContaDestino());
        if (retValue == false) {
            DialogsHelper.showError("Campo conta de destino é obrigatório.");
            pnlContaDestino.requestFocus();
            return false;
        }

        // Relies on ContaValores.equals to decide whether origin and destination are the same
        // account.
        retValue = !vo.getContaDestino().equals(vo.getContaOrigem());
        if (retValue == false) {
            DialogsHelper.showError("Conta de origem não pode ser igual a conta de destino.");
            pnlContaOrigem.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataTransferencia());
        if (retValue == false) {
            DialogsHelper.showError("Campo data Transferencia é obrigatório.");
            txtDataTransferencia.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getValor());
        if (retValue == false) {
            DialogsHelper.showError("Campo valor é obrigatório.");
            txtvalor.requestFocus();
            return false;
        }

        // A zero or negative amount fails here even though it passed the required check; for
        // example, 0.0 is rejected.
        retValue = vo.getValor() > 0;
        if (retValue == false) {
            DialogsHelper.showError("Campo valor deve ser maior que 0.");
            txtvalor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (retValue == false) {
            DialogsHelper.showError("Campo histórico é obrigatório.");
            pnlHistorico.requestFocus();
            return false;
        }

        // A history taken from a standard template still holding unfilled tokens is rejected until
        // the user completes it.
        retValue = validarHistoricoContraPart(vo.getHistorico());
        if (retValue == false) {
            DialogsHelper.showError("Informe o complemento do Histórico Padronizado nas Contra Partidas.");
            return false;
        }

        // Cheque amounts are summed one at a time and checked after each one. For a 1000 transfer
        // with cheques of 600 and 500, the sum reaches 1100 on the second cheque and the save is
        // refused.
        if ((vo.getCheque() != null) && (!vo.getCheque().isEmpty())) {
            Double aux = (double) 0;
            for (Cheque ch : vo.getCheque()) {
                aux += ch.getValor();
                if (aux > vo.getValor()) {
                    DialogsHelper.showError("Valor de um ou mais Cheques supera o valor total da Transferencia!");
                    return false;
                }
            }
        }

        // Every failing branch has already returned, so this is true here.
        return retValue;
    }

    /**
     * Returns true only when ToolString finds no tokens left to replace in the history text.
     */
    private boolean validarHistoricoContraPart(String historico) {
        //Tokens ainda presentes indicam complemento do historico padrao nao informado
        if (ToolString.getReplaceTokens(historico).size() > 0) {
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new record defaults the transfer date to today.
        txtDataTransferencia.setDate(new Date());
    }

    /**
     * Both models start with a null list, and the bank movements table is made read-only because
     * those rows are generated, not typed.
     */
    private void initTable() {
        tblLancamentos.setModel(new LancamentoTableModel(null));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblMovimentosBancarios.setModel(new MovimentoBancarioTableModel(null));
        tblMovimentosBancarios.setColumnModel(new MovimentoBancarioColumnModel());
        tblMovimentosBancarios.setReadOnly();
    }

    /**
     * Builds the credit side (debCred 1) on the destination account, for the full amount and with
     * the same history. A new MovimentoBancario is created when the vo has no movements. The
     * launch timestamp comes from the transfer date and the current time, and the company comes
     * from the destination account's agency.
     */
    private MovimentoBancario getMovimentoCredito(TransferenciaContaValor vo) {
        MovimentoBancario movCredito = null;
        if ((vo.getMovBanc() == null) || (vo.getMovBanc().isEmpty())) {
            movCredito = new MovimentoBancario();
        }

        // The contra-entry list is reset to empty and the movement is flagged as posted
        // (contabilizado 1).
        movCredito.setContaValor(vo.getContaDestino());
        movCredito.setContabilizado((short) 1);
        movCredito.setContraPartMovimentoBancario(new ArrayList<>());
        movCredito.setDataCadastro(new Date());
        movCredito.setDataCompensacao(vo.getDataTransferencia());
        movCredito.setDataLancamento(ContatoDateUtil.toTimestamp(vo.getDataTransferencia(), new Date()));
        movCredito.setDebCred((short) 1);
        movCredito.setEmpresa(vo.getContaDestino().getAgenciaValor().getEmpresa());
        movCredito.setHistorico(vo.getHistorico());
        movCredito.setHistoricoPadrao(vo.getHistoricoPadrao());
        movCredito.setValor(vo.getValor());
        movCredito.setTransferenciaValor(vo);
        return movCredito;
    }

    /**
     * Mirror of getMovimentoCredito for the origin account, marked as a debit (debCred 0), with
     * the company taken from the origin account's agency.
     */
    private MovimentoBancario getMovimentoDebito(TransferenciaContaValor vo) {
        MovimentoBancario movDebito = null;
        if ((vo.getMovBanc() == null) || (vo.getMovBanc().isEmpty())) {
            movDebito = new MovimentoBancario();
        }

        movDebito.setContaValor(vo.getContaOrigem());
        movDebito.setContabilizado((short) 1);
        movDebito.setContraPartMovimentoBancario(new ArrayList<>());
        movDebito.setDataCadastro(new Date());
        movDebito.setDataCompensacao(vo.getDataTransferencia());
        movDebito.setDataLancamento(ContatoDateUtil.toTimestamp(vo.getDataTransferencia(), new Date()));
        movDebito.setDebCred((short) 0);
        movDebito.setEmpresa(vo.getContaOrigem().getAgenciaValor().getEmpresa());
        movDebito.setHistorico(vo.getHistorico());
        movDebito.setHistoricoPadrao(vo.getHistoricoPadrao());
        movDebito.setValor(vo.getValor());
        movDebito.setTransferenciaValor(vo);
        return movDebito;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            currentObject = ServiceFactory.getServiceTransferenciaContaValor().execute(CoreRequestContext.newInstance().setAttribute("vo", currentObject), "contabilizarSalvarTransferencia");
        } catch (ExceptionService ex) {
            // A unique-constraint error named UNQ1_CHEQUE is turned into a readable message about
            // a cheque repeated for a value account. Any other error is rethrown as is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CHEQUE")) {
                throw new ExceptionService("Um mesmo cheque esta sendo repetido para uma Conta de Valores!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Returns true only when the service returns a positive lock id: null or 0 gives false, 7
     * gives true. If the lookup fails, the error is shown and logged, idBloqueio stays null, and
     * the check passes.
     */
    private boolean findBloqueioTransfContaValor(Date dataTransferencia) {
        Long idBloqueio = null;
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataTransferencia", dataTransferencia);
            // The lock is looked up for the logged-in company, not for the company on the record.
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            idBloqueio = (Long) ServiceFactory.getServiceTransferenciaContaValor().execute(request, "findBloqueioTransfContaValor");

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao verificar existencia de Bloqueios de Transferencia entre contas valores");
            logger.error(ex.getMessage());
        }
        if ((idBloqueio != null) && (idBloqueio > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Always returns two entries, debit first and credit second, built from the same vo.
     */
    private List<MovimentoBancario> getMovBancs(TransferenciaContaValor vo) {
        List<MovimentoBancario> movBancs = new ArrayList<>();
        MovimentoBancario credito = getMovimentoCredito(vo);
        MovimentoBancario debito = getMovimentoDebito(vo);
        movBancs.add(debito);
        movBancs.add(credito);
        return movBancs;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Impressão Cheques", new ImpressaoChequesPropTransfContaValorFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Cheque sub-panel whose list is copied into the transfer's cheques by screenToCurrentObject.
     */
    private ChequeTransferencialContaValorFrame pnlChequeProprio;
    private ContatoPanel pnlChequeProprios;
    private SearchEntityFrame pnlContaDestino;
    private SearchEntityFrame pnlContaOrigem;
    private DefaultHistoricoPadraoFrame pnlHistorico;
    private ContatoPanel pnlLancamentos;
    private ContatoPanel pnlLancamentos1;
    /**
     * Shows the lancamentos of loteContabil through LancamentoTableModel.
     */
    private ContatoTable tblLancamentos;
    /**
     * Read-only table listing the loaded record's bank movements.
     */
    private ContatoTable tblMovimentosBancarios;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataTransferencia;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtvalor;

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
}
