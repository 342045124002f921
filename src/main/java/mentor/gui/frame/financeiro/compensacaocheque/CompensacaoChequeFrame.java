/*
 * Builds, edits and deletes a compensation group of issued cheques. The user picks a value account
 * and an issue-date range, or uses the cheque finder, and each matching cheque with no
 * compensation yet becomes a new CompensacaoCheque row. On save, the screen is rebuilt into a
 * fresh GrupoCompensacao whose rows each get a LoteContabil holding one Lancamento: debit the
 * account's cheque-in-transit plan, credit its own plan. While editing, the panel remembers which
 * cheques the group held; on confirm, those the user removed go to the cheque service. Selecting a
 * row shows its stored entries in the side table.
 */
package mentor.gui.frame.financeiro.compensacaocheque;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.compensacaocheque.model.CompLancamentosColumnModel;
import mentor.gui.frame.financeiro.compensacaocheque.model.CompLancamentosTableModel;
import mentor.gui.frame.financeiro.compensacaocheque.model.GradeItemCompensChequeColunmModel;
import mentor.gui.frame.financeiro.compensacaocheque.model.GradeItemCompensChequeTableModel;
import mentor.gui.frame.financeiro.relatorios.ListagemCompensacaoChequesFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Screen for one GrupoCompensacao, driven by the BasePanel lifecycle (clear, edit, save, delete,
 * navigate); it also offers one extra menu option through OptionMenuClass.
 */
public class CompensacaoChequeFrame extends BasePanel implements OptionMenuClass {

    /**
     * Value account chosen by buscarAgenciaValor; isValidBeforeFind requires it and the filter
     * search uses it as the account criterion. It stays set until another lookup replaces it.
     */
    private ContaValores contaValor;
    /**
     * Update stamp of the loaded group. It is held here because screenToCurrentObject builds a new
     * GrupoCompensacao on each call and must copy the stamp back onto it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Cheques the group held when editing began. confirmAction trims it to the removed cheques and
     * then empties it; clearScreen also empties it.
     */
    private List<Cheque> chequesEdicao = new ArrayList();
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * initTables must run after initComponents, because the tables it configures are created there
     * and first hold placeholder models.
     */
    public CompensacaoChequeFrame() {
        initComponents();
        initTables();
        // Shows the selected compensation's accounting entries each time the row selection
        // changes.
        tblCompensacaoCheque.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                CompensacaoCheque compensacaoCheque = (CompensacaoCheque) tblCompensacaoCheque.getSelectedObject();
                if (compensacaoCheque != null) {
                    showLancamentos(compensacaoCheque);
                }
            }
        });
        // Also refreshes on mouse release, because clicking a row that is already selected fires
        // no selection event.
        tblCompensacaoCheque.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                CompensacaoCheque compensacaoCheque = (CompensacaoCheque) tblCompensacaoCheque.getSelectedObject();
                if (compensacaoCheque != null) {
                    showLancamentos(compensacaoCheque);
                }
            }
        });
    }

    /**
     * Puts the real table and column models in place of the empty DefaultTableModels that
     * initComponents sets. The cheque table is made editable so rows can be changed in the grid,
     * such as the compensation date that isValidBeforeSave requires. The entries table is also
     * switched to read-write, but initComponents disables it and makes it non-focusable.
     */
    public void initTables() {
        tblCompensacaoCheque.setModel(new GradeItemCompensChequeTableModel(new ArrayList()));
        tblCompensacaoCheque.setColumnModel(new GradeItemCompensChequeColunmModel());
        tblCompensacaoCheque.setReadWrite();

        tblLancamentos.setModel(new CompLancamentosTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new CompLancamentosColumnModel());
        tblLancamentos.setReadWrite();

    }

    /**
     * True when the initial date is not after the final date, so equal dates pass. For example,
     * 10/03 to 10/03 gives true and 11/03 to 10/03 gives false. Both dates must be set;
     * validarData checks that before calling.
     */
    public boolean isValueDate() {
        if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs when either date field loses focus. It does nothing until both dates are filled. If the
     * range is reversed, it blanks the final date and moves focus there before showing the error,
     * so the user re-enters only the second date.
     */
    public void validarData() {
        if (txtDataInicial.getDate() != null && txtDataFinal.getDate() != null) {
            if ((!isValueDate())) {
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            }
        }
    }

    /**
     * Opens the shared report window with the cheque compensation listing panel.
     */
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Listagem Compensação de Cheques", new ListagemCompensacaoChequesFrame());
        relatorio.setVisible(true);
    }

    /**
     * Search behind "Filtrar Cheques". It runs inside ThreadExecuteWithWait, so the query happens
     * under the wait indicator. Validation comes first, and a failed check stops the search after
     * showing its own message.
     */
    private void btnFiltrarChequesActionPerformed() {

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                if (isValidBeforeFind()) {
                    try {
                        // Criteria: cheque issue date between the two typed dates, and cheque
                        // account equal to the chosen contaValor.
                        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getChequeDAO().getVOClass());
                        b.and().between("dataEmissao", txtDataInicial.getDate(), txtDataFinal.getDate());
                        b.and().equal("conta", contaValor);
                        List lista = Service.executeSearch(b);

                        // The flag records that at least one found cheque already has a
                        // compensation. Such cheques are left out, and the warning is shown once,
                        // after the loop.
                        boolean flag = false;
                        List compensacoes = new ArrayList<CompensacaoCheque>();
                        if (lista != null && !lista.isEmpty()) {
                            for (Object chequeObj : lista) {
                                Cheque cheque = (Cheque) chequeObj;
                                CompensacaoCheque compensacaoCheque = cheque.getCompensacaoCheque();
                                // Only cheques with no compensation get a new, unsaved
                                // CompensacaoCheque wrapping them. Its date and lote are filled in
                                // later: the date in the grid, the lote in screenToCurrentObject.
                                if (compensacaoCheque == null) {
                                    compensacaoCheque = new CompensacaoCheque();
                                    compensacaoCheque.setCheque(cheque);
                                    compensacoes.add(compensacaoCheque);
                                } else {
                                    flag = true;
                                }
                            }
                            if (flag) {
                                DialogsHelper.showError("Existem cheques que já foram baixados, devolvidos ou já foram inseridos. Serão exibidos apenas os demais.");
                            }
                            // An empty result list gives the "no cheque found" message. A
                            // non-empty list in which every cheque is already compensated gives
                            // only the warning, and no rows are added.
                            tblCompensacaoCheque.addRows(compensacoes, false);
                        } else {
                            DialogsHelper.showInfo("Nenhum cheque encontrado.");
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar os Cheques.");
                    }
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Builds the widgets and GridBag layout. Identifier and registration date sit in rows 0 to 1,
     * the search panel (dates, account lookup, filter button) in row 2, the find/remove buttons in
     * row 4, and the cheque and entries tabs side by side in row 5.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        lblInstituicaoFinanceira = new ContatoLabel();
        txtIdConta = new ContatoLongTextField();
        txtDescricaoConta = new ContatoTextField();
        btnPesquisarInstituicaoFinanceira = new ContatoButton();
        btnFiltrarCheques = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnPesquisar = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel6 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCompensacaoCheque = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamentos = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Pesquisar"));
        contatoPanel1.setMinimumSize(new Dimension(500, 140));
        contatoPanel1.setPreferredSize(new Dimension(500, 140));
        // Leaving either date field re-checks the range through validarData.
        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        lblInstituicaoFinanceira.setText("Contas Valores");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblInstituicaoFinanceira, gridBagConstraints);

        // Leaving the account id field looks up the account by the typed number.
        txtIdConta.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdContaFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        contatoPanel2.add(txtIdConta, gridBagConstraints);

        txtDescricaoConta.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 3, 0, 0);
        contatoPanel2.add(txtDescricaoConta, gridBagConstraints);

        // The search button next to the account passes null, not an id, to buscarAgenciaValor.
        btnPesquisarInstituicaoFinanceira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisarInstituicaoFinanceira.setText("Pesquisar");
        btnPesquisarInstituicaoFinanceira.setMinimumSize(new Dimension(120, 20));
        btnPesquisarInstituicaoFinanceira.setPreferredSize(new Dimension(120, 20));
        btnPesquisarInstituicaoFinanceira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarInstituicaoFinanceiraActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarInstituicaoFinanceira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        btnFiltrarCheques.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnFiltrarCheques.setText("Filtrar Cheques");
        btnFiltrarCheques.setMaximumSize(new Dimension(135, 20));
        btnFiltrarCheques.setMinimumSize(new Dimension(135, 20));
        btnFiltrarCheques.setPreferredSize(new Dimension(135, 20));
        btnFiltrarCheques.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFiltrarChequesActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 2, 0, 0);
        contatoPanel1.add(btnFiltrarCheques, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel3.setMinimumSize(new Dimension(500, 20));
        contatoPanel3.setPreferredSize(new Dimension(500, 20));

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnRemover, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        lblIdentificador.setText("Identificador");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi realizado o Cadastro");
        txtDataCadastro.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 100.0D;
        gridBagConstraints.insets = new Insets(0, 170, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 40);
        add(txtEmpresa, gridBagConstraints);

        contatoTabbedPane2.setMinimumSize(new Dimension(570, 400));
        contatoTabbedPane2.setPreferredSize(new Dimension(570, 400));

        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        // Placeholder model only; initTables replaces it with GradeItemCompensChequeTableModel
        // right after initComponents returns.
        tblCompensacaoCheque.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{}));
        jScrollPane1.setViewportView(tblCompensacaoCheque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Cheques", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(270, 400));
        contatoTabbedPane1.setPreferredSize(new Dimension(270, 400));

        jScrollPane2.setMinimumSize(new Dimension(250, 400));
        jScrollPane2.setPreferredSize(new Dimension(250, 400));

        // Placeholder model only; initTables replaces it with CompLancamentosTableModel.
        tblLancamentos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // The entries table is display-only: disabled and not focusable, so it only mirrors the
        // selected row's lote.
        tblLancamentos.setEnabled(false);
        tblLancamentos.setFocusable(false);
        jScrollPane2.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel6, gridBagConstraints);
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        validarData();
    }

    private void txtDataInicialFocusLost(FocusEvent evt) {
        validarData();
    }

    /**
     * A blank or zero id does not trigger a lookup; see the guard in buscarAgenciaValor.
     */
    private void txtIdContaFocusLost(FocusEvent evt) {
        buscarAgenciaValor(txtIdConta.getLong());
    }

    private void btnPesquisarInstituicaoFinanceiraActionPerformed(ActionEvent evt) {
        buscarAgenciaValor(null);
    }

    /**
     * Delegates to the no-argument overload, which wraps the search in the wait task.
     */
    private void btnFiltrarChequesActionPerformed(ActionEvent evt) {
        btnFiltrarChequesActionPerformed();
    }

    private void txtDataFinalActionPerformed(ActionEvent evt) {
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Routes the "Pesquisar" button to the finder-based search, not to the date/account filter.
     */
    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisarChequesActionPerformed();
    }

    /**
     * The group is saved first and currentObject is replaced by what the service returns. After
     * that, and only in edit state, the cheques removed from the group are sent to the cheque
     * service.
     */
    public void confirmAction() throws ExceptionService {
        currentObject = ServiceFactory.getServiceGrupoCompensacao().execute(CoreRequestContext.newInstance().setAttribute("grupoCompensacao", currentObject), "saveGrupoCompensacao");
        if (getCurrentState() == 1) {                          //salvar edição

            List<Cheque> chequesAux = new ArrayList<Cheque>();
            // Worked example: editAction recorded cheques A, B and C, and the user removed B.
            // Removing every cheque still in the table leaves chequesEdicao = [B]. List.remove
            // matches by equals, so the Cheque instances in the table must match those recorded.
            for (Object compensacaoChequeObj : tblCompensacaoCheque.getObjects()) {
                CompensacaoCheque compensacaoCheque = (CompensacaoCheque) compensacaoChequeObj;

                chequesEdicao.remove(compensacaoCheque.getCheque());
            }

            CoreRequestContext r = new CoreRequestContext();
            // The trimmed list goes to the cheque service's "updateMovimentoBancario" operation
            // with the "dataNula" flag set to true; deleteMovimentoBancario makes the same call.
            r.setAttribute("cheque", chequesEdicao);
            r.setAttribute("dataNula", true);
            ServiceFactory.getChequeService().execute(r, "updateMovimentoBancario");

            if (chequesEdicao != null) {
                // Emptied so that a later edit starts its snapshot from nothing.
                chequesEdicao.clear();
            }
        }
    }

    /**
     * Snapshots every cheque in the group when editing starts. confirmAction compares this
     * snapshot with the final table to find the removed cheques.
     */
    public void editAction() throws ExceptionService {
        super.editAction();
        for (Object compensacaoChequeObj : tblCompensacaoCheque.getObjects()) {
            CompensacaoCheque compensacaoCheque = (CompensacaoCheque) compensacaoChequeObj;
            chequesEdicao.add(compensacaoCheque.getCheque());
        }
    }

    /**
     * The rows are collected after super.deleteAction returns, so they come from the table as it
     * stands then. All of their cheques are sent to the cheque service.
     */
    public void deleteAction() throws ExceptionService {

        super.deleteAction();
        List<CompensacaoCheque> compensacoes = new ArrayList<CompensacaoCheque>();
        for (Object compensacaoChequeObj : tblCompensacaoCheque.getObjects()) {
            CompensacaoCheque compensacaoCheque = (CompensacaoCheque) compensacaoChequeObj;
            compensacoes.add(compensacaoCheque);
        }

        // A failure here is logged and shown, not rethrown, so the group delete itself is not
        // undone by this step.
        try {
            deleteMovimentoBancario(compensacoes);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao apagar a compensação no Movimento Bancário.");
        }
    }

    /**
     * Cloning is refused: the screen is reset to an empty object and state 0, then an error is
     * shown.
     */
    @Override
    public void cloneObject() {
        setCurrentObject(null);
        clearScreen();
        ManageComponents.manageComponentsState(this, 0, true);
        DialogsHelper.showError("Operação não permitida!");
    }

    /**
     * Loads a stored group into the fields and appends its compensations to the cheque table. The
     * update stamp is kept in dataAtualizacao, because screenToCurrentObject needs it. A null
     * current object changes nothing.
     */
    public void currentObjectToScreen() {
        GrupoCompensacao vo = (GrupoCompensacao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();

            // The group's collection is copied into a new ArrayList before it is handed to the
            // table.
            tblCompensacaoCheque.addRows(new ArrayList(vo.getCompensacaoCheques()), false);
        }
    }

    /**
     * Rebuilds the group from the screen on every call instead of changing the loaded instance.
     * Identifier, date, company and the kept update stamp are copied over. The entries table is
     * cleared because its rows belong to the previous selection.
     */
    public void screenToCurrentObject() {
        GrupoCompensacao vo = new GrupoCompensacao();
        tblLancamentos.clear();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);

        for (Object compensacaoChequeObj : tblCompensacaoCheque.getObjects()) {
            CompensacaoCheque compensacaoCheque = (CompensacaoCheque) compensacaoChequeObj;
            // Each row gets a back reference to the new group, so the saved compensations point at
            // it.
            compensacaoCheque.setGrupoCompensacao(vo);

            // An existing lote is reused, so editing refreshes that lote instead of creating a
            // second one. Only rows without a lote get a new one.
            if (compensacaoCheque.getLoteContabil() == null) {
                compensacaoCheque.setLoteContabil(new LoteContabil());
            }
            updateLoteContabil(compensacaoCheque);
        }

        // The group's list is the table's current rows, so rows removed with "Remover" are not
        // part of the saved group.
        vo.setCompensacaoCheques(tblCompensacaoCheque.getObjects());

        currentObject = vo;

    }

    /**
     * DAO that BasePanel uses to load and persist GrupoCompensacao objects.
     */
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupoCompensacaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Besides the base reset, it defaults the registration date to today and shows the logged
     * company's person name. It also drops the update stamp and the edit snapshot, so neither
     * carries over to a new group.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        chequesEdicao.clear();
    }

    /**
     * Checks in a fixed order, and the first failure shows a message, moves focus and returns
     * false: initial date set, final date set, initial date not after final (equal passes), then
     * account chosen. A missing account moves focus to the initial date, not to the account field.
     */
    private boolean isValidBeforeFind() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (contaValor == null) {
            DialogsHelper.showError("Informe a Conta.");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Finder-based search. Each chosen cheque is sorted case by case. If it has a compensation
     * with a date, or one already in the table, it is skipped and the warning is raised. If it has
     * a compensation with no date that is not in the table, it is neither added nor counted for
     * the warning. If it has no compensation and is not already a row, it becomes a new
     * CompensacaoCheque row. If it has no compensation but is already a row, it is skipped
     * silently.
     */
    private void btnPesquisarChequesActionPerformed() {
        List cheques = finderLista(DAOFactory.getInstance().getChequeDAO());
        List result = new ArrayList<CompensacaoCheque>();
        CompensacaoCheque compensacaoCheque;
        boolean flag = false;

        for (Object chequeObj : cheques) {
            Cheque ch = (Cheque) chequeObj;

            compensacaoCheque = ch.getCompensacaoCheque();
            if (compensacaoCheque != null) {
                if (compensacaoCheque.getDataCompensacao() != null) {
                    flag = true;
                } else if (tblCompensacaoCheque.getObjects().contains(compensacaoCheque)) {
                    flag = true;
                }
            } else if (!returnChequesTabela().contains(ch)) {
                compensacaoCheque = new CompensacaoCheque();
                compensacaoCheque.setCheque(ch);
                result.add(compensacaoCheque);
            }

        }

        if (flag) {
            DialogsHelper.showError("Existem cheques que já foram baixados, devolvidos ou já foram inseridos. Serão exibidos apenas os demais.");
        }

        tblCompensacaoCheque.addRows(result, true);
    }

    /**
     * Removes only the selected rows from the grid. Nothing goes to the database until the group
     * is saved; in edit state, confirmAction then handles the removed cheques.
     */
    private void btnRemoverActionPerformed() {
        tblCompensacaoCheque.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Blocks saving when there are no rows. It also blocks when a row has no compensation date, or
     * when the cheque's account has no cheque-in-transit plan; that message names the cheque
     * number and payee. It stops at the first failing row, and only when every row passes does it
     * defer to the base checks.
     */
    @Override
    public boolean isValidBeforeSave() {
        if (tblCompensacaoCheque.getObjects().isEmpty()) {
            DialogsHelper.showWarning("Informe os cheques a serem compensados.");
            return false;
        }

        for (Object chObj : tblCompensacaoCheque.getObjects()) {
            CompensacaoCheque ch = (CompensacaoCheque) chObj;
            if (ch.getDataCompensacao() == null) {
                DialogsHelper.showWarning("Informe a Data de Compensação de todos os cheques.");
                return false;
            } else if (ch.getCheque().getConta().getPcChequeTransito() == null) {
                DialogsHelper.showWarning("Informe o Plano de Contas para Cheques em Trânsito no cadastro da conta de valores referente ao cheque: \n" + ch.getCheque().getNumero() + " - " + ch.getCheque().getFavorecido() + ".");
                return false;
            }
        }

        return super.isValidBeforeSave();
    }

    /**
     * A null id (the search button) or a positive id reaches AgenciaValorUtilities.findContaValor.
     * Zero or negative ids are ignored, and the previous account and fields stay as they were.
     * After a lookup without an exception, contaToScreen mirrors the result.
     */
    private void buscarAgenciaValor(Long idConta) {
        try {
            if (idConta == null || idConta > 0) {
                contaValor = AgenciaValorUtilities.findContaValor(idConta);
                contaToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar as contas.");
        } catch (ContaValorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Conta Não Encontrada.");
        }
    }

    /**
     * Shows the account's id and text form, or blanks both fields when contaValor is null.
     */
    private void contaToScreen() {
        if (contaValor != null) {
            txtIdConta.setLong(contaValor.getIdentificador());
            txtDescricaoConta.setText(contaValor.toString());
        } else {
            clearConta();
        }
    }

    private void clearConta() {
        txtIdConta.clear();
        txtDescricaoConta.clear();
    }

    /**
     * Cheques behind the current table rows, in table order, used for membership checks by Cheque
     * equality.
     */
    private List<Cheque> returnChequesTabela() {
        List<Cheque> tabelaCheques = new ArrayList<Cheque>();
        for (Object compensacaoChequeObj : tblCompensacaoCheque.getObjects()) {
            CompensacaoCheque compensacaoCheque = (CompensacaoCheque) compensacaoChequeObj;
            tabelaCheques.add(compensacaoCheque.getCheque());
        }
        return tabelaCheques;
    }

    /**
     * Fills a row's lote from its cheque and compensation date. The company must be set before
     * updateLancamentos, because that method reads the cost centre through
     * loteContabil.getEmpresa(). The lote date must also be set first, because the entry copies
     * its date from the lote. The user is set only when the logged user's login carries a user.
     */
    private void updateLoteContabil(CompensacaoCheque compensacaoCheque) {
        LoteContabil loteContabil = compensacaoCheque.getLoteContabil();
        loteContabil.setEmpresa(compensacaoCheque.getCheque().getEmpresa());
        if (StaticObjects.getUsuario().getLogin().getUsuario() != null) {
            loteContabil.setUsuario(StaticObjects.getUsuario());
        }

        loteContabil.setDataCadastro(compensacaoCheque.getDataCompensacao());
        loteContabil.setIndicador(0);
        loteContabil.setDataLote(compensacaoCheque.getDataCompensacao());
        // The lote's entry list is replaced on every save, so a re-saved lote always holds exactly
        // one freshly built entry.
        loteContabil.setLancamentos(updateLancamentos(compensacaoCheque, loteContabil));
    }

    /**
     * Each cheque is given its compensation back before the list is sent, so the service receives
     * cheque and compensation linked together.
     */
    private void deleteMovimentoBancario(List<CompensacaoCheque> compensacoes) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        List cheques = new ArrayList<Cheque>();
        for (CompensacaoCheque compensacao : compensacoes) {
            Cheque cheque = compensacao.getCheque();
            cheque.setCompensacaoCheque(compensacao);

            cheques.add(cheque);
        }

        r.setAttribute("cheque", cheques);
        r.setAttribute("dataNula", true);
        ServiceFactory.getChequeService().execute(r, "updateMovimentoBancario");
    }

    /**
     * Builds the single double-entry line for one compensation. Example: cheque 123 worth 500.00
     * on an account with a transit plan gives value 500.00, debit the transit plan, credit the
     * account's plan, history "COMPENSAÇÃO DE NOSSO CHEQUE NR. 123", and entry date equal to the
     * lote date. Without a transit plan, debit and credit are both the account's plan. The entry
     * is marked generated with 1, and its standard history is left null.
     */
    private List<Lancamento> updateLancamentos(CompensacaoCheque compensacaoCheque, LoteContabil loteContabil) {

        Lancamento lancamento = new Lancamento();
        lancamento.setLoteContabil(loteContabil);

        lancamento.setCentroResultadoContFin(loteContabil.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
        lancamento.setDataLancamento(lancamento.getLoteContabil().getDataLote());
        if (compensacaoCheque.getCheque().getConta().getPcChequeTransito() != null) {
            lancamento.setPlanoContaDeb(compensacaoCheque.getCheque().getConta().getPcChequeTransito());
        } else {
            lancamento.setPlanoContaDeb(compensacaoCheque.getCheque().getConta().getPlanoConta());
        }

        lancamento.setPlanoContaCred(compensacaoCheque.getCheque().getConta().getPlanoConta());
        lancamento.setValor(compensacaoCheque.getCheque().getValor());
        lancamento.setHistorico("COMPENSAÇÃO DE NOSSO CHEQUE NR. " + compensacaoCheque.getCheque().getNumero());
        lancamento.setDataCadastro(compensacaoCheque.getDataCompensacao());
        lancamento.setHistoricoPadrao(null);
        lancamento.setGerado((short) 1);

        List<Lancamento> list = new ArrayList<Lancamento>();
        list.add(lancamento);

        return list;
    }

    @Override
    public void initializeObject(Object o) {
        GrupoCompensacao vo = (GrupoCompensacao) o;
    }

    /**
     * Loads the lote and then its entries through the base initializeObject with the lote and
     * entry DAOs, and appends the entries to the side table. A row with no lote clears the side
     * table instead; a lote whose entry list is null leaves the table as it was.
     */
    private void showLancamentos(CompensacaoCheque compensacaoCheque) {
        if (compensacaoCheque.getLoteContabil() != null) {
            super.initializeObject(DAOFactory.getInstance().getLoteContabilDAO(), compensacaoCheque.getLoteContabil(), 1);
            if (compensacaoCheque.getLoteContabil().getLancamentos() != null) {
                super.initializeObject(DAOFactory.getInstance().getLancamentoDAO(), compensacaoCheque.getLoteContabil().getLancamentos(), 1);
                tblLancamentos.addRows(compensacaoCheque.getLoteContabil().getLancamentos(), false);
            }
        } else {
            clearLancamentos();
        }
    }

    private void clearLancamentos() {
        tblLancamentos.clear();
    }

    /**
     * One extra menu entry, id 1, which processOption routes to pesquisarPorCheque; any other id
     * is ignored.
     */
    public List getOptions() {
        List op = new LinkedList<OptionMenu>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por cheque"));
        return op;
    }

    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarPorCheque();
        }
    }

    /**
     * Finds groups through their cheques. Each chosen cheque that has a compensation contributes
     * its group, so two cheques of one group put that group in the list twice. If any chosen
     * cheque has no compensation, one info message is shown. If no group is found, the screen is
     * left untouched; otherwise the list becomes the navigation list and the first group is shown.
     */
    private void pesquisarPorCheque() {
        List<GrupoCompensacao> list = new ArrayList<GrupoCompensacao>();
        List<Cheque> ch = finderLista(DAOFactory.getInstance().getChequeDAO());
        if (ch != null && !ch.isEmpty()) {
            Boolean msg = false;
            for (Cheque c : ch) {
                if (c.getCompensacaoCheque() != null) {
                    list.add(c.getCompensacaoCheque().getGrupoCompensacao());
                } else if (msg.equals(false)) {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Cheques ainda não foram compensado");
            }
            if (list.isEmpty()) {
                return;
            }
            setList(list);
            first();
            currentObjectToScreen();
        }
    }

    /**
     * Widgets created and laid out in initComponents; the two tables get their real models in
     * initTables.
     */
    private ContatoButton btnFiltrarCheques;
    private ContatoButton btnPesquisar;
    private ContatoButton btnPesquisarInstituicaoFinanceira;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblInstituicaoFinanceira;
    private ContatoTable tblCompensacaoCheque;
    private ContatoTable tblLancamentos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoConta;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdConta;
    private ContatoLongTextField txtIdentificador;
}
