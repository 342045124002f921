/*
 * Edits a financial movement (MovimentoBancario) on a tabbed Swing form covering dates, debit or
 * credit side, value, value account, launch model, history, contra-partidas, and read-only views
 * of the generated accounting entries. currentObjectToScreen copies a loaded entity into the
 * widgets. screenToCurrentObject builds a fresh entity back from them, and private fields carry
 * the links that have no widget (update timestamp, accounting batch, transfer, third-party cheque)
 * so they survive that round trip. Choosing a launch model runs findContas, which snapshots the
 * screen and has a utility regenerate the contra-partidas shown in the Contra Partidas tab and the
 * Resumo table. Before saving, isValidBeforeSave checks the entity in a fixed order and ends with
 * an accounting-block lookup; confirmAction then either calls a dedicated service or falls back to
 * the base save. afterShow must succeed first, because it fills the model combo and refuses to
 * open the form when no active model exists.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro;

import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.Print;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.ModeloLancamentoBancarioFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.model.ContraPartMovBancColumnModel;
import mentor.gui.frame.financeiro.movimentofinanceiro.model.ContraPartMovBancTableModel;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.BloqueioContabilService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * By implementing AfterShow, New, Edit, Print and EntityChangedListener, the frame lets the base
 * framework call afterShow, newAction, editAction, print and the entity-change callbacks.
 * initFields registers it as a listener only on the value-account search panel.
 */
public class MovimentoBancarioFrame extends BasePanel implements AfterShow, New, Edit, Print, EntityChangedListener {

    private static final Logger logger = Logger.getLogger(MovimentoBancarioFrame.class);

    /**
     * Update timestamp of the loaded movement, which has no widget. It is copied back in
     * screenToCurrentObject so a save keeps it, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    DefaultHistoricoPadraoFrame historicoPadraoFrame;

    private HistoricoPadrao historicoPadrao = null;

    /**
     * Accounting batch of the loaded movement. Its lancamentos fill the Lançamentos table, and it
     * is handed back to every new entity built by screenToCurrentObject.
     */
    private LoteContabil loteContabil = null;

    /**
     * Transfer that produced the loaded movement, kept off screen. When it is non-null, the model
     * and contra-partida checks in isValidBeforeSave are skipped, editing is restricted and
     * deletion is refused.
     */
    private TransferenciaContaValor transferenciaContaValor;

    /**
     * Third-party cheque linked to the loaded movement, carried through screen snapshots unchanged
     * and cleared by clearScreen.
     */
    private ChequeTerceiros chequeTerceiros;

    /**
     * Reads the account straight from the search panel, so the result reflects what is on screen
     * rather than currentObject.
     */
    public ContaValores getContaValor() {
        return (ContaValores) pnlContaValor.getCurrentObject();
    }

    /**
     * Only places the account in the search panel; unlike currentObjectToScreen, it does not call
     * the panel's currentObjectToScreen.
     */
    public void setContaValor(ContaValores contaValor) {
        pnlContaValor.setCurrentObject(contaValor);
    }

    /**
     * * Creates new form MovimentoBancarioFrame
     */
    public MovimentoBancarioFrame() {
        // Order matters here: initComponents creates the widgets that initFields configures, and
        // initTable then replaces the placeholder table models set during layout.
        initComponents();
        initFields();
        initTable();
    }

    @Override
    public String getHQLQueryListReport() {
        // Uses a constructor expression that fills only six fields of each MovimentoBancario.
        // between is inclusive, so id1 = 10 and id2 = 12 lists movements 10, 11 and 12 in
        // identifier order.
        return "select new com.touchcomp.basementor.model.vo.MovimentoBancario(m.identificador,m.dataLancamento,m.dataCompensacao,m.contaValor,m.debCred,m.valor)"
                + " from com.touchcomp.basementor.model.vo.MovimentoBancario m"
                + " where m.identificador between :id1 and :id2 order by m.identificador";
    }

    /**
     * * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // This group gets only rdbCredor and rdbDevedor, so at most one side can be selected at a
        // time.
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlDadosPrincipais = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbCredor = new ContatoRadioButton();
        rdbDevedor = new ContatoRadioButton();
        cmbModeloLancamentoBancario = new ContatoComboBox();
        lblModeloLancBanc = new ContatoLabel();
        pnlDatas = new ContatoPanel();
        lblDataLancamento = new ContatoLabel();
        txtDataLancamento = new ContatoDateTextField();
        lblDataCompensacao = new ContatoLabel();
        txtDataCompensacao = new ContatoDateTextField();
        pnlContaValor = new SearchEntityFrame();
        defaultHistoricoPadraoFrame1 = new DefaultHistoricoPadraoFrame();
        lblValor = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        chcMovConciliacaoBancaria = new ContatoCheckBox();
        pnlContra = new ContraPartidaMovimentoBancarioFrame();
        pnlContraPartida = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblContraPartida = new ContatoTable();
        chcNaoContabilizar = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        pnlGrupoDeBaixaFormas = new SearchEntityFrame();
        pnlBaixaChequesTerceiros = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamentos = new ContatoTable();

        // The frame holds the header panel in its first row and the tabbed pane in the second row,
        // which takes the extra space.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // Tabs run down the left edge in the order of the addTab calls: Dados, Contra Partidas,
        // Resumo, Outros, Lançamentos.
        contatoTabbedPane2.setTabPlacement(SwingConstants.LEFT);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Lancamento"));
        contatoPanel1.setToolTipText("Selecione o Tipo de Lançamento");
        contatoPanel1.setMinimumSize(new Dimension(200, 45));
        contatoPanel1.setPreferredSize(new Dimension(200, 45));

        // clearScreen clears this group, which leaves debCred unset in screenToCurrentObject until
        // the user picks a side again.
        contatoButtonGroup1.add(rdbCredor);
        rdbCredor.setText("Credor");
        contatoPanel1.add(rdbCredor, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDevedor);
        rdbDevedor.setText("Devedor");
        contatoPanel1.add(rdbDevedor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosPrincipais.add(contatoPanel1, gridBagConstraints);

        cmbModeloLancamentoBancario.setMinimumSize(new Dimension(400, 20));
        cmbModeloLancamentoBancario.setPreferredSize(new Dimension(530, 20));
        // Swing fires item events both for the item being deselected and for the one being
        // selected. The handler does not look at the event type, so one change can run findContas
        // more than once.
        cmbModeloLancamentoBancario.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbModeloLancamentoBancarioItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosPrincipais.add(cmbModeloLancamentoBancario, gridBagConstraints);

        lblModeloLancBanc.setText("Modelo de Lancamento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlDadosPrincipais.add(lblModeloLancBanc, gridBagConstraints);

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Datas"));

        lblDataLancamento.setText("Lancamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDatas.add(lblDataLancamento, gridBagConstraints);

        txtDataLancamento.setToolTipText("Informe a data de Lançamento");
        // Leaving the launch date field copies its date into the compensation date, replacing
        // whatever was typed there.
        txtDataLancamento.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataLancamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataLancamento, gridBagConstraints);

        lblDataCompensacao.setText("Compensacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(lblDataCompensacao, gridBagConstraints);

        txtDataCompensacao.setToolTipText("Informe a data de Compensação");
        // Leaving the compensation date field only warns when that date is before the launch date;
        // the value itself is left alone.
        txtDataCompensacao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataCompensacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataCompensacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosPrincipais.add(pnlDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDadosPrincipais.add(pnlContaValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        pnlDadosPrincipais.add(defaultHistoricoPadraoFrame1, gridBagConstraints);

        lblValor.setText("Mov. Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlDadosPrincipais.add(lblValor, gridBagConstraints);

        txtValor.setToolTipText("Informe o Valor do Movimento Bancário");
        txtValor.setMaximumSize(new Dimension(140, 25));
        txtValor.setMinimumSize(new Dimension(140, 25));
        txtValor.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosPrincipais.add(txtValor, gridBagConstraints);

        // Shown as read-only through initFields; it only displays the movimentoConciliacao flag,
        // and deleteAction and editAction refuse to act when that flag is 1.
        chcMovConciliacaoBancaria.setText("Movimento gerado por Conciliação Bancária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosPrincipais.add(chcMovConciliacaoBancaria, gridBagConstraints);

        contatoTabbedPane2.addTab("Dados", pnlDadosPrincipais);
        contatoTabbedPane2.addTab("Contra Partidas", pnlContra);

        jScrollPane1.setMinimumSize(new Dimension(600, 200));
        jScrollPane1.setPreferredSize(new Dimension(600, 200));

        // Placeholder with four empty rows and no columns; initTable swaps in the contra-partida
        // table model and column model.
        tblContraPartida.setModel(new DefaultTableModel(new Object[][]{
            {},
            {},
            {},
            {}
        },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(tblContraPartida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlContraPartida.add(jScrollPane1, gridBagConstraints);

        // Filled from the chosen model in findContas and from the loaded entity, then saved as
        // naoContabilizarMov.
        chcNaoContabilizar.setText("Não Contabilizar movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContraPartida.add(chcNaoContabilizar, gridBagConstraints);

        contatoTabbedPane2.addTab("Resumo", pnlContraPartida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(pnlGrupoDeBaixaFormas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(pnlBaixaChequesTerceiros, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros", contatoPanel2);

        // Placeholder model; initTable replaces it with the accounting-entry table model before
        // any rows are added.
        tblLancamentos.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane2.addTab("Lançamentos", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both tables start from empty lists and are read-only. Rows come in through addRows: from the
     * loaded entity, from preencherContraPartida, or from updateMovimento.
     */
    private void initTable() {
        tblContraPartida.setModel(new ContraPartMovBancTableModel(new ArrayList()));
        tblContraPartida.setColumnModel(new ContraPartMovBancColumnModel());
        tblContraPartida.setReadOnly();
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }

    private void cmbModeloLancamentoBancarioItemStateChanged(ItemEvent evt)//GEN-FIRST:event_cmbModeloLancamentoBancarioItemStateChanged
    {//GEN-HEADEREND:event_cmbModeloLancamentoBancarioItemStateChanged
        // An empty selection does nothing, so clearing the combo model does not trigger a rebuild
        // of the contra-partidas.
        if (cmbModeloLancamentoBancario.getSelectedItem() != null) {
            findContas();
        }
    }//GEN-LAST:event_cmbModeloLancamentoBancarioItemStateChanged

    private void txtDataLancamentoFocusLost(FocusEvent evt)//GEN-FIRST:event_txtDataLancamentoFocusLost
    {//GEN-HEADEREND:event_txtDataLancamentoFocusLost
        // Wired as a focus-lost listener on the launch date field.
        focusDataLancamento();
    }//GEN-LAST:event_txtDataLancamentoFocusLost

    private void txtDataCompensacaoFocusLost(FocusEvent evt)//GEN-FIRST:event_txtDataCompensacaoFocusLost
    {//GEN-HEADEREND:event_txtDataCompensacaoFocusLost
        // Wired as a focus-lost listener on the compensation date field.
        focusDataCompensacao();
    }//GEN-LAST:event_txtDataCompensacaoFocusLost

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no entity is loaded, so the widgets keep their previous contents.
        if (currentObject != null) {
            MovimentoBancario vo = (MovimentoBancario) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataLancamento.setDate(vo.getDataLancamento());
            txtDataCompensacao.setDate(vo.getDataCompensacao());
            // debCred 0 selects Devedor and 1 selects Credor. Any other value, or null, leaves
            // both radio buttons as they were.
            if (vo.getDebCred() != null && vo.getDebCred().equals((short) 0)) {
                rdbDevedor.setSelected(true);
            } else if (vo.getDebCred() != null && vo.getDebCred().equals((short) 1)) {
                rdbCredor.setSelected(true);
            }
            txtValor.setDouble(vo.getValor());
            pnlContaValor.setCurrentObject(vo.getContaValor());
            pnlContaValor.currentObjectToScreen();
            // setSelectedItem fires the item listener when the selection changes, so findContas
            // can run during loading, subject to its isAllowAction check.
            getCmbModeloLancamentoBancario().setSelectedItem(vo.getModeloLancamentoBancario());
            // The standard history is set first, then the final history text is restored, so the
            // stored text wins over whatever the standard history would produce.
            defaultHistoricoPadraoFrame1.setHistorico(vo.getHistoricoPadrao(), true);
            defaultHistoricoPadraoFrame1.setHistoricoFinal(vo.getHistorico());
            // The contra-partida panel and the Resumo table get the same entity list; first()
            // positions the panel on its first entry.
            pnlContra.setList(vo.getContraPartMovimentoBancario());
            pnlContra.first();
            tblContraPartida.addRows(vo.getContraPartMovimentoBancario(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            loteContabil = vo.getLoteContabil();
            // Accounting entries are listed only when the movement already has an accounting
            // batch; otherwise the Lançamentos table keeps its current rows.
            if (loteContabil != null) {
                tblLancamentos.addRows(vo.getLoteContabil().getLancamentos(), false);
            }
            transferenciaContaValor = vo.getTransferenciaValor();
            chequeTerceiros = vo.getChequeTerceiros();
            // The baixa-group panel is read-only (initFields), so here it only displays the group
            // that produced the movement.
            pnlGrupoDeBaixaFormas.setAndShowCurrentObject(vo.getGrupoDeBaixaFormas());
            pnlBaixaChequesTerceiros.setCurrentObject(vo.getBaixaChequeTerceiros());
            pnlBaixaChequesTerceiros.currentObjectToScreen();
            chcNaoContabilizar.setSelectedFlag(vo.getNaoContabilizarMov());
            chcMovConciliacaoBancaria.setSelectedFlag(vo.getMovimentoConciliacao());
        }
    }

    @Override
    public void initializeObject(Object o) {
        //Metodo Intencionalmente Vazio...
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call instead of updating the loaded one, so anything not
        // set below is lost. Fields with no widget are copied from the private fields kept by
        // currentObjectToScreen.
        MovimentoBancario vo = new MovimentoBancario();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataLancamento(txtDataLancamento.getDate());
        vo.setDataCompensacao(txtDataCompensacao.getDate());
        // When neither radio is selected, debCred stays unset on the new entity, and
        // isValidBeforeSave then reports it.
        if (rdbDevedor.isSelected()) {
            vo.setDebCred((short) 0);
        } else if (rdbCredor.isSelected()) {
            vo.setDebCred((short) 1);
        }
        vo.setValor(txtValor.getDouble());
        vo.setContaValor((ContaValores) pnlContaValor.getCurrentObject());
        vo.setModeloLancamentoBancario(getModeloLancBancario());
        vo.setHistoricoPadrao(defaultHistoricoPadraoFrame1.getHistorico());
        vo.setHistorico(defaultHistoricoPadraoFrame1.getHistoricoFinal());
        // getContraPartidas reads dataLancamento and historico from vo, both set above, so this
        // call has to stay after those setters.
        vo.setContraPartMovimentoBancario(getContraPartidas(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setLoteContabil(loteContabil);
        vo.setTransferenciaValor(transferenciaContaValor);
        vo.setChequeTerceiros(chequeTerceiros);
        vo.setGrupoDeBaixaFormas((GrupoDeBaixaFormas) pnlGrupoDeBaixaFormas.getCurrentObject());
        vo.setBaixaChequeTerceiros((BaixaChequeTerceiros) pnlBaixaChequesTerceiros.getCurrentObject());
        vo.setNaoContabilizarMov(chcNaoContabilizar.isSelectedFlag());
        vo.setMovimentoConciliacao(chcMovConciliacaoBancaria.isSelectedFlag());
        // Replaces currentObject, so callers such as preencherContraPartida and isValidBeforeSave
        // read this fresh snapshot.
        currentObject = vo;
    }

    /**
     * Walks the panel's own list. It stamps each linked management-accounting entry with the
     * movement's side, dates and prefixed history, and returns only the entries with a positive
     * value.
     */
    private List getContraPartidas(MovimentoBancario vo) {
        List contraPartidas = new ArrayList();
        for (Object o : pnlContra.getList()) {
            ContraPartMovimentoBancario c = ((ContraPartMovimentoBancario) o);
            if (c.getLancamentoCtbGerencial() != null) {
                // The management entry takes the contra-partida's own debCred, not the movement's
                // side.
                c.getLancamentoCtbGerencial().setDebCred(c.getDebCred());
                c.getLancamentoCtbGerencial().setDataCadastro(vo.getDataLancamento());
                c.getLancamentoCtbGerencial().setDataPrevista(vo.getDataLancamento());
                // Java string concatenation writes "null" when the movement has no history, giving
                // "Mov. Financ.: null".
                c.getLancamentoCtbGerencial().setHistorico("Mov. Financ.: " + vo.getHistorico());
                // The 14-character prefix can push the text over 500. For example, a 490-character
                // history becomes 504 characters and is cut back to the first 500.
                if (c.getLancamentoCtbGerencial().getHistorico().length() > 500) {
                    c.getLancamentoCtbGerencial().setHistorico(c.getLancamentoCtbGerencial().getHistorico().substring(0, 500));
                }
            }
            // Entries with a value of zero or less are left out of the saved list but stay in
            // pnlContra's list, so the panel still shows them.
            if (c.getValor() > 0) {
                contraPartidas.add(c);
            }
        }
        return contraPartidas;
    }

    @Override
    public void clearScreen() {
        // Clears the widgets first, then resets the off-screen links, so no data from the previous
        // movement carries into the next screen snapshot.
        super.clearScreen();
        dataAtualizacao = null;
        loteContabil = null;
        defaultHistoricoPadraoFrame1.clearHistorico();
        pnlContra.clearScreen();
        // The panel's list is emptied in place, so bloquearInstFinanceira below sees size 0 and
        // sets the value-account search back to read-write.
        pnlContra.getList().clear();
        historicoPadrao = null;
        contatoButtonGroup1.clearSelection();
        loteContabil = null;
        transferenciaContaValor = null;
        bloquearInstFinanceira();
        chequeTerceiros = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String msgModeloLancamentoBancario = "Primeiro, cadastre os Modelos de Lancamento Financeiro";
        try {
            // Fetches only active models (ativo = 1), ordered by nome; a lookup failure becomes a
            // FrameDependenceException that carries the service message.
            lista = Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloLancBancarioDAO(), "ativo", (short) 1, 0, "nome", true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Lancamento Financeiro." + e.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            // With no active model the frame cannot be used. The exception carries a link to the
            // model registration frame and the text asking the user to register models first.
            throw new FrameDependenceException(new LinkClass(ModeloLancamentoBancarioFrame.class).setTexto(msgModeloLancamentoBancario));
        } else {
            // The combo model is rebuilt from the query result on each afterShow, replacing any
            // earlier list.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            getCmbModeloLancamentoBancario().setModel(model);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        MovimentoBancario vo = (MovimentoBancario) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataLancamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data Lancamento é Obrigatório!");
            txtDataLancamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCompensacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data Compensação é Obrigatório!");
            txtDataCompensacao.requestFocus();
            return false;
        }
        // Equal dates pass; only a launch date later than the compensation date fails.
        retValue = !vo.getDataLancamento().after(vo.getDataCompensacao());
        if (!retValue) {
            ContatoDialogsHelper.showError(" Data de Compensação deve ser maior ou igual que Data de Lancamento!");
            txtDataCompensacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDebCred());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione se o Lancamento é Credor ou Devedor!");
            rdbCredor.requestFocus();
            return false;
        }
        // Reads the text field rather than vo and rejects zero and negative values.
        retValue = (txtValor.getDouble() > 0);
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Valor é Obrigatório!");
            txtValor.requestFocus();
            return false;
        }
        // Movements produced by a baixa group or by a transfer skip the model, balance, emptiness
        // and history-token checks in this block.
        if (vo.getGrupoDeBaixaFormas() == null && vo.getTransferenciaValor() == null) {
            retValue = TextValidation.validateRequired(vo.getModeloLancamentoBancario());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Modelo Lançamento Bancário é Obrigatório!");
                cmbModeloLancamentoBancario.requestFocus();
                return false;
            }

            // The balance check runs before the emptiness check. For example, an empty list with a
            // value of 50 gives a total of 0 and a difference of 50, so it fails here with the
            // balance message.
            retValue = somatorioCalculovalorMovBancario(vo.getContraPartMovimentoBancario());
            if (!retValue) {
                ContatoDialogsHelper.showError("Valores informados na Contra Partida não fecham com o valor do Movimento Bancário!");
                pnlContra.transferFocus();
                return false;
            }
            retValue = !(vo.getContraPartMovimentoBancario().isEmpty());
            if (!retValue) {
                ContatoDialogsHelper.showError("Contra Partida é Obrigatório! Informe o Valor da Contra-Partida!");
                getCmbModeloLancamentoBancario().requestFocus();
                return false;
            }
            // Fails while any contra-partida history still holds an unreplaced token.
            retValue = validarHistoricoContraPart(vo.getContraPartMovimentoBancario());
            if (!retValue) {
                DialogsHelper.showError("Informe o complemento do Histórico Padronizado nas Contra Partidas.");
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getContaValor());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma conta!");
            pnlContaValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o histórico do Lançamento!");
            defaultHistoricoPadraoFrame1.requestFocusHistorico();
            return false;
        }
        //Validando centro de custo das contra partidas
        for (Object o : vo.getContraPartMovimentoBancario()) {
            ContraPartMovimentoBancario c = ((ContraPartMovimentoBancario) o);
            // When the management options require a cost centre (lancarCentroCusto = 1), every
            // contra-partida with a management entry must have one. Without those options, the
            // loop accepts everything.
            if (c.getLancamentoCtbGerencial() != null && StaticObjects.getOpcoesGerenciais() != null) {
                if (StaticObjects.getOpcoesGerenciais().getLancarCentroCusto() == 1 && c.getLancamentoCtbGerencial().getCentroCusto() == null) {
                    DialogsHelper.showError("Informe Centro de Custo para todos os Lançamentos Gerenciais das Contra Partidas!");
                    return false;
                }
            }
        }
        //Verificando se existe bloqueio
        try {
            // The block lookup runs last because it needs a service call. Lookup errors are logged
            // and treated as a failed validation rather than being passed on.
            if (existeBloqueio(vo)) {
                DialogsHelper.showError("Não é possivel salvar este Movimento Financeiro, pois existe um Bloqueio com esta data.");
                txtDataLancamento.requestFocus();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Movimentos Financeiros.");
            return false;
        }
        return retValue;
    }

    /**
     * Rebuilds the contra-partidas from the current screen and refreshes the panel's navigation
     * buttons. It then copies the chosen model's no-posting flag, and also its standard history
     * when the model has exactly one item. It acts only while isAllowAction() returns true, and
     * any exception is logged and shown as a dialog.
     */
    public void findContas() {
        try {
            if (isAllowAction()) {
                ModeloLancBancario modelo = (ModeloLancBancario) getCmbModeloLancamentoBancario().getSelectedItem();
                preencherContraPartida(txtDataLancamento.getDate());
                pnlContra.getContatoToolbarItens1().manageItemNavigationButtons();
                if (modelo != null) {
                    chcNaoContabilizar.setSelectedFlag(modelo.getNaoContabilizarMov());
                    // With zero or several model items the current history is left unchanged,
                    // since there is no single item to take it from.
                    if (modelo.getItemModeloLancBancario() != null && modelo.getItemModeloLancBancario().size() == 1) {
                        ItemModeloLancBancario item = (ItemModeloLancBancario) modelo.getItemModeloLancBancario().get(0);
                        defaultHistoricoPadraoFrame1.setHistorico(item.getHistoricoPadrao(), true);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao buscar os Modelos de Lancamentos Financeiros");
        }
    }

    public void preencherContraPartida(Date data) throws ExceptionService {
        // Snapshots the screen first so the utility works on the values currently typed; this also
        // replaces currentObject.
        screenToCurrentObject();
        MovimentoBancario pre = (MovimentoBancario) currentObject;
        // The utility receives the snapshot entity, and its contra-partida list is then read back
        // from that same entity to feed the panel and the Resumo table.
        CoreUtilityFactory.getUtilityMovimentoFinanceiro().gerarContraPartidasMovimentoFinanceiro(pre);
        pnlContra.setList(pre.getContraPartMovimentoBancario());
        pnlContra.first();
        tblContraPartida.addRows(pre.getContraPartMovimentoBancario(), false);
    }

    /**
     * Sums contra-partida values by side: debCred 0 is added, debCred 1 is subtracted, and other
     * sides or null values are ignored. The rounded result is compared by absolute value with the
     * typed movement value. For example, a Credor value of 100.00 against one debCred 0 entry of
     * 100.00 gives -100 and 100, a difference of 0, so the method returns true.
     */
    public boolean somatorioCalculovalorMovBancario(List<ContraPartMovimentoBancario> contraPartidas) {
        Double somatorioValoresDeb1 = (double) 0;
        Double somatorioValoresDeb0 = (double) 0;
        Double valorMovimentoBancario = (double) 0;
        for (Object o : contraPartidas) {
            ContraPartMovimentoBancario contraPartida = (ContraPartMovimentoBancario) o;
            if (contraPartida.getValor() != null) {
                if (contraPartida.getDebCred().equals((short) 1)) {
                    somatorioValoresDeb1 = somatorioValoresDeb1 + contraPartida.getValor();
                } else if (contraPartida.getDebCred().equals((short) 0)) {
                    somatorioValoresDeb0 = somatorioValoresDeb0 + contraPartida.getValor();
                }
            }
        }
        Double somatorioTotal = (double) 0;
        somatorioTotal = somatorioValoresDeb0 - somatorioValoresDeb1;
        somatorioTotal = ContatoFormatUtil.arrredondarNumero(somatorioTotal, 2);
        Double dif = (double) 0;
        // Credor turns the value negative and Devedor keeps it positive. With neither selected the
        // value stays 0.
        if (rdbCredor.isSelected()) {
            valorMovimentoBancario = txtValor.getDouble() * -1;
        } else if (rdbDevedor.isSelected()) {
            valorMovimentoBancario = txtValor.getDouble();
        }
        valorMovimentoBancario = ContatoFormatUtil.arrredondarNumero(valorMovimentoBancario, 2);
        // Only magnitudes are compared, so totals of 100 and -100 both balance a movement of 100
        // whichever side is chosen.
        dif = Math.abs(valorMovimentoBancario) - Math.abs(somatorioTotal);
        dif = ContatoFormatUtil.arrredondarNumero(dif, 2);
        if (dif != 0) {
            // A rounding gap strictly between -0.02 and 0.02 asks the user instead of failing. For
            // example, 100.01 against 100.00 gives 0.01 and shows the question, while 0.05 fails
            // straight away.
            if (dif > -0.02 && dif < 0.02) {
                int op = DialogsHelper.showQuestion("Existe uma pequena diferença nos lançamentos, de " + String.valueOf(dif) + ", isto pode ocorrer devido a precisão. Continuar assim mesmo?");
                // Only an answer of 0 from the question dialog accepts the gap; any other answer
                // falls through to false.
                if (op == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public BaseDAO getDAO() {
        return (DAOFactory.getInstance().getMovimentoBancarioDAO());
    }

    private void focusDataLancamento() {
        // Always overwrites the compensation date with whatever the launch date field returns,
        // even when that field is empty.
        txtDataCompensacao.setDate(txtDataLancamento.getDate());
    }

    private void focusDataCompensacao() {
        // Warns only when both dates are filled and in the wrong order. The same rule is enforced
        // again in isValidBeforeSave.
        if (txtDataLancamento.getDate() != null && txtDataCompensacao.getDate() != null
                && txtDataLancamento.getDate().after(txtDataCompensacao.getDate())) {
            ContatoDialogsHelper.showError(" Data de Compensação deve ser maior ou igual que Data de Lancamento!");
            txtDataCompensacao.requestFocus();
        }
    }

    @Override
    public void getFirstFocus() {
        txtDataLancamento.requestFocus();
    }

    public HistoricoPadrao getHistoricoPadrao() {
        // Returns the field that clearScreen resets; nothing in this class assigns it any other
        // value.
        return historicoPadrao;
    }

    public Double getValor() {
        // Returns the typed value without the sign that somatorioCalculovalorMovBancario applies
        // for Credor.
        return txtValor.getDouble();
    }

    public ModeloLancBancario getModeloLancBancario() {
        // Null when the combo has no selection, which isValidBeforeSave reports when a model is
        // required.
        return (ModeloLancBancario) cmbModeloLancamentoBancario.getSelectedItem();
    }

    public void updateMovimento() {
        // Refreshes the Resumo table from pnlContra's current list, including zero-value entries
        // that getContraPartidas would drop on save.
        tblContraPartida.addRows(pnlContra.getList(), false);
    }

    public ContatoComboBox getCmbModeloLancamentoBancario() {
        return cmbModeloLancamentoBancario;
    }

    public void setCmbModeloLancamentoBancario(ContatoComboBox cmbModeloLancamentoBancario) {
        this.cmbModeloLancamentoBancario = cmbModeloLancamentoBancario;
    }

    private boolean validarHistoricoContraPart(List<ContraPartMovimentoBancario> contraPartMovimentoBancario) {
        // Returns false as soon as one contra-partida history still yields replace tokens from
        // ToolString; an empty list passes.
        for (Object o : contraPartMovimentoBancario) {
            ContraPartMovimentoBancario vo = (ContraPartMovimentoBancario) o;
            if (ToolString.getReplaceTokens(vo.getHistorico()).size() > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Does nothing when no entity is loaded.
        if (currentObject != null) {
            MovimentoBancario vo = (MovimentoBancario) currentObject;
            // The dedicated service path is used only when an accounting company is configured, it
            // equals the movement's company, and its lancMovimentoBancario flag is 0. In every
            // other case the base save runs.
            if (StaticObjects.getEmpresaContabil() != null
                    && vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())
                    && StaticObjects.getEmpresaContabil().getLancMovimentoBancario() == 0) {

                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("movimentoBancario", vo);
                // currentObject becomes the entity returned by the service, so later screen loads
                // show what the service saved.
                currentObject = (MovimentoBancario) ServiceFactory.getMovimentoBancarioService().execute(request, "salvarMovimentoBancario");
            } else {
                super.confirmAction();
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            MovimentoBancario vo = (MovimentoBancario) currentObject;
            // The block check comes first, so a blocked date is reported even for movements that
            // come from a transfer, a baixa or a conciliation.
            if (existeBloqueio(vo)) {
                throw new ExceptionService("Não é possivel excluir este Movimento Financeiro, pois existe um Bloqueio com esta data.");
            }
            // Movements produced by a transfer, a baixa group or a bank conciliation cannot be
            // deleted here; only a manual movement reaches the base delete.
            if (vo.getTransferenciaValor() != null) {
                throw new ExceptionService("Movimento gerado por transferencia entre contas de valor.");
            } else if (vo.getGrupoDeBaixaFormas() != null) {
                throw new ExceptionService("Movimento gerado por baixas de títulos.");
            } else if (vo.getMovimentoConciliacao().equals((short) 1)) {
                throw new ExceptionService("Não é possível excluir este Movimento Financeiro, pois ele foi gerado por uma Conciliação Bancária.");
            } else {
                super.deleteAction();
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Both dates start as the current date and time, and the side buttons and value-account
        // search are re-enabled, since editAction may have disabled them.
        txtDataCompensacao.setDate(new Date());
        txtDataLancamento.setDate(new Date());
        rdbCredor.setEnabled(true);
        rdbDevedor.setEnabled(true);
        pnlContaValor.setReadWrite();
    }

    @Override
    public void editAction() throws ExceptionService {
        // The block and conciliation checks both throw, which stops editing before any widget is
        // disabled.
        MovimentoBancario vo = (MovimentoBancario) currentObject;
        if (existeBloqueio(vo)) {
            throw new UnsupportedOperationException("Não é possivel alterar este Movimento Financeiro, pois existe um Bloqueio com esta data.");
        }
        if (vo.getMovimentoConciliacao().equals((short) 1)) {
            throw new UnsupportedOperationException("Não é possivel alterar este Movimento Financeiro, pois ele foi gerado por uma Conciliação Bancária.");
        }
        // For a baixa-generated movement, the launch date, value, model, account and Resumo panel
        // are disabled, leaving the other fields editable.
        if (vo.getGrupoDeBaixaFormas() != null) {
            DialogsHelper.showInfo("Movimento Financeiro gerado a partir de uma Baixa de Títulos. Altere apenas alguns dados.");
            txtDataLancamento.setEnabled(false);
            txtValor.setEnabled(false);
            cmbModeloLancamentoBancario.setEnabled(false);
            pnlContaValor.setEnabled(false);
            pnlContraPartida.setEnabled(false);
        }
        if (vo.getTransferenciaValor() != null) {
            DialogsHelper.showInfo("Movimento Financeiro gerado a partir de uma Transferência de valores. Altere apenas alguns dados.");
            // For a transfer-generated movement, components are disabled in bulk through
            // ContatoManageComponents, and then only the compensation date is re-enabled.
            ContatoManageComponents.manageComponentsState(this, 0, false, 4);
            txtDataCompensacao.setEnabled(true);
        }
        // The debit or credit side is always fixed during an edit; newAction re-enables it.
        rdbCredor.setEnabled(false);
        rdbDevedor.setEnabled(false);
    }

    void bloquearInstFinanceira() {
        // The value account is locked while the contra-partida panel holds any entry, and becomes
        // editable again once the list is null or empty.
        if (pnlContra.getList() != null && pnlContra.getList().size() > 0) {
            pnlContaValor.setReadOnly();
            pnlContaValor.manageStateComponents();
        } else {
            pnlContaValor.setReadWrite();
            pnlContaValor.manageStateComponents();
        }
    }

    private boolean existeBloqueio(MovimentoBancario vo) throws ExceptionService {
        // Uses the launch date as both ends of the range, so only that single day is checked; any
        // non-empty result counts as a block.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", vo.getDataLancamento());
        request.setAttribute("dataFinal", vo.getDataLancamento());
        List bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_MOV_BANCARIO);
        if (bloqueio == null || bloqueio.isEmpty()) {
            return false;
        }
        return true;
    }

    private void initFields() {
        // Gives the contra-partida panel a back reference to this frame.
        defaultHistoricoPadraoFrame1.blockUnblockBotao(true);
        pnlContra.setMovimentoBancarioFrame(this);
        txtIdentificador.setReadOnly();
        // Each search panel gets its own DAO for lookups.
        pnlContaValor.setBaseDAO(DAOFactory.getInstance().getDAOContaValores());
        pnlGrupoDeBaixaFormas.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoDeBaixaFormas());
        // The baixa-group panel is read-only, so that link can only come from a loaded entity.
        pnlGrupoDeBaixaFormas.setReadOnly();
        // Registers this frame for changes of the value account, which are checked in
        // objectFindChanged.
        pnlContaValor.addEntityChangedListener(this);
        pnlBaixaChequesTerceiros.setBaseDAO(CoreDAOFactory.getInstance().getDAOBaixaChequeteTerceiros());
        chcMovConciliacaoBancaria.setReadOnly();
    }

    @Override
    public void print() throws ExceptionService {
        // Builds the report folder under the working directory, giving
        // <user.dir>/reports/financas/movimentofinanceiro/ with the platform's separator, where
        // both compiled report files are expected.
        String path = System.getProperty("user.dir");
        path = path + File.separator
                + "reports"
                + File.separator
                + "financas"
                + File.separator
                + "movimentofinanceiro"
                + File.separator;
        // Registers an individual report and a listing report as panels of the shared report frame
        // before showing it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame(path + "INDIVIDUAL_MOVIMENTACAO_BANCARIA.jasper"));
        relatorio.putPanel("Listagem", new RelatorioListagemFrame(path + "LISTAGEM_MOVIMENTO_BANCARIO.jasper"));
        relatorio.setVisible(true);
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Clones with an empty restriction list, then drops the transfer link so the copy is not
        // treated as transfer-generated in validation, editing or deletion.
        MovimentoBancario vo = (MovimentoBancario) toClone;
        List restrictionsToClone = new LinkedList();
        vo = (MovimentoBancario) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        vo.setTransferenciaValor(null);
        return vo;
    }

    @Override
    public void objectChanged(Object change, Object source) {
        //Metodo Intencionamente Vazio...
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Reacts only to the value-account panel. An account that is missing or has ativo null or
        // 0 is rejected with a message and cleared from the panel.
        if (source.equals(pnlContaValor)) {
            ContaValores conta = (ContaValores) pnlContaValor.getCurrentObject();
            if (conta == null || conta.getAtivo() == null || conta.getAtivo().equals((short) 0)) {
                DialogsHelper.showError("Conta Valor Inativa ou não foi informada!");
                pnlContaValor.clear();
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chcMovConciliacaoBancaria;
    private ContatoCheckBox chcNaoContabilizar;
    /**
     * Holds the active launch models loaded in afterShow; its item listener drives findContas.
     */
    private ContatoComboBox cmbModeloLancamentoBancario;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane2;
    private DefaultHistoricoPadraoFrame defaultHistoricoPadraoFrame1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataCompensacao;
    private ContatoLabel lblDataLancamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblModeloLancBanc;
    private ContatoLabel lblValor;
    /**
     * Search panel for the third-party cheque write-off; its selection is saved as
     * baixaChequeTerceiros.
     */
    private SearchEntityFrame pnlBaixaChequesTerceiros;
    /**
     * Search panel for the value account. It is locked by bloquearInstFinanceira while
     * contra-partidas exist and checked for an active account in objectFindChanged.
     */
    private SearchEntityFrame pnlContaValor;
    /**
     * Contra-partida editor on the Contra Partidas tab. Its list is the source for
     * getContraPartidas, updateMovimento and bloquearInstFinanceira.
     */
    private ContraPartidaMovimentoBancarioFrame pnlContra;
    private ContatoPanel pnlContraPartida;
    private ContatoPanel pnlDadosPrincipais;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEmpresa;
    private SearchEntityFrame pnlGrupoDeBaixaFormas;
    private ContatoRadioButton rdbCredor;
    private ContatoRadioButton rdbDevedor;
    /**
     * Resumo table of contra-partidas, read-only and refreshed by addRows from the loaded entity,
     * preencherContraPartida and updateMovimento.
     */
    private ContatoTable tblContraPartida;
    /**
     * Read-only list of the accounting batch's entries, filled only when the loaded movement has a
     * batch.
     */
    private ContatoTable tblLancamentos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompensacao;
    private ContatoDateTextField txtDataLancamento;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Unsigned movement value; the Credor or Devedor choice supplies the sign only in the balance
     * check.
     */
    private ContatoDoubleTextField txtValor;
    // End of variables declaration//GEN-END:variables
}
