/*
 * Swing form that builds and edits a group of third-party cheque compensations. Cheques reach the
 * table in three ways: a due-date filter, a finder search, or the borderôs that contain them, and
 * each is wrapped in a new CompensacaoChequeTerceiros row. The table's object list is the state
 * every action reads and writes, and one compensation date can be stamped on all rows before
 * saving. On save, screenToCurrentObject turns the rows into a GrupoCompensacaoTerceiros,
 * isValidBeforeSave checks each row, and confirmAction hands the group to the compensation
 * service, whose result becomes the current object. An option menu entry loads an existing group
 * starting from one of its cheques.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoCompensacaoTerceiros;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.compensacaochequeterceiros.model.ChequeTercCompensColumnModel;
import mentor.gui.frame.financeiro.compensacaochequeterceiros.model.ChequeTercCompensTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class CompensacaoChequeTerceirosFrame extends BasePanel implements OptionMenuClass, ActionListener {

    /**
     * Logger keyed to the runtime class, used for failed cheque queries and for removal errors.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Update timestamp read from the loaded group in currentObjectToScreen and written back in
     * screenToCurrentObject, so a save carries the value the record had when it was shown;
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnDataCompensacao;
    private ContatoButton btnFiltrarCheques;
    private ContatoButton btnPesquisar;
    private ContatoButton btnPesquisarBorderoChequeTerceiros;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoPanel pnlData;
    private ContatoTable tblCheques;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: initComponents creates every widget, initTable then replaces the placeholder
     * table model, and initEvents attaches a listener to a button that would still be null if it
     * ran first.
     */
    public CompensacaoChequeTerceirosFrame() {
        initComponents();
        initTable();
        initEvents();
    }

    /**
     * Only the borderô search button is routed through this panel's own actionPerformed; the other
     * buttons get anonymous listeners in initComponents.
     */
    private void initEvents() {
        btnPesquisarBorderoChequeTerceiros.addActionListener(this);
    }

    /**
     * Installs the compensation table and column models, starting from an empty list, over the
     * generic placeholder model set in initComponents.
     */
    public void initTable() {
        //Cheques
        tblCheques.setModel(new ChequeTercCompensTableModel(new ArrayList()));
        tblCheques.setColumnModel(new ChequeTercCompensColumnModel());
        tblCheques.setReadWrite();
    }

    /**
     * Returns false only when the start date is strictly after the end date, so equal dates pass.
     * Both dates must be non-null; validarData checks this before calling it.
     */
    public boolean isValueDate() {
        if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            return false;
        }
        return true;
    }

    /**
     * Runs when either date field loses focus and does nothing while one of them is empty, so the
     * check only fires once both are filled. Example: start 10/05 and end 01/05 clear the end
     * field, focus it and show an error.
     */
    public void validarData() {
        //Quando não tem erro é true, quando tem é false
        if (txtDataInicial.getDate() != null && txtDataFinal.getDate() != null
                && !this.isValueDate()) {
            // The end date is cleared rather than the start, so the next focus loss sees a null
            // end and stays silent until a new end date is typed.
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
        }
    }

    /**
     * Loads the cheques whose due date falls in the chosen range for the logged-in company and
     * wraps each one in a new compensation row. The work is wrapped in an ExecuteWithWait and
     * passed to ThreadExecuteWithWait.execute.
     */
    private void btnFiltrarChequesActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            @SuppressWarnings("unchecked")
            public void execute() {
                // Missing dates or an inverted range stop the search here, after isValidBeforeFind
                // has shown its own message and moved focus.
                if (isValidBeforeFind()) {
                    try {
                        CoreRequestContext parametros = new CoreRequestContext();
                        parametros.setAttribute("dataVencimentoInicial", txtDataInicial.getDate());
                        parametros.setAttribute("dataVencimentoFinal", txtDataFinal.getDate());
                        parametros.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        // The attribute keys and the operation name form the contract with the
                        // service and must match what it reads; the result is cast to a list of
                        // cheques.
                        List<ChequeTerceiros> chequesTerceiros = (List<ChequeTerceiros>) ServiceFactory.getServiceChequeTerceiros().execute(parametros, "findChquesTerceirosByDataVencimento");
                        List<CompensacaoChequeTerceiros> compensasoes = new ArrayList<CompensacaoChequeTerceiros>();
                        // Each returned cheque becomes a fresh compensation with only the cheque
                        // set; the date and type are filled in later through the table or
                        // setarDataCompensacao.
                        for (Object o : chequesTerceiros) {
                            ChequeTerceiros c = (ChequeTerceiros) o;
                            CompensacaoChequeTerceiros comp = new CompensacaoChequeTerceiros();
                            comp.setCheque(c);
                            compensasoes.add(comp);
                        }
                        // An empty result shows a message and leaves the table untouched.
                        if (!chequesTerceiros.isEmpty()) {
                            tblCheques.addRows(compensasoes, false);
                        } else {
                            DialogsHelper.showError("Não existem Compensações no período informado");
                        }
                    } catch (ExceptionService ex) {
                        // Service failures are logged with the exception and reported with a
                        // generic message; the table is not changed.
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar os Cheques.");
                    }
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        pnlData = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        jScrollPane1 = new JScrollPane();
        tblCheques = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnDataCompensacao = new ContatoButton();
        btnFiltrarCheques = new ContatoButton();
        btnPesquisarBorderoChequeTerceiros = new ContatoButton();

        // Panel layout: header fields in row 0, button strip in row 1, and the cheque table from
        // row 2 with weighty 1.1, so the table takes most of the extra height.
        setLayout(new GridBagLayout());

        contatoPanel1.setMinimumSize(new Dimension(200, 130));
        contatoPanel1.setPreferredSize(new Dimension(200, 130));

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigo, gridBagConstraints);

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Vencimento", TitledBorder.LEFT, TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(219, 75));
        pnlData.setPreferredSize(new Dimension(219, 75));

        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlData.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        pnlData.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 1, 0, 1);
        contatoPanel1.add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(1000, 400));
        jScrollPane1.setPreferredSize(new Dimension(1000, 400));

        // Placeholder model with four empty rows and no columns; initTable, run right after this
        // from the constructor, replaces it with the compensation models.
        tblCheques.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(tblCheques);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 1);
        add(jScrollPane1, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(147, 20));
        btnPesquisar.setPreferredSize(new Dimension(147, 20));
        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(150, 20));
        btnRemover.setPreferredSize(new Dimension(150, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnRemover, gridBagConstraints);

        btnDataCompensacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnDataCompensacao.setText("Data Compensação");
        btnDataCompensacao.setMinimumSize(new Dimension(170, 20));
        btnDataCompensacao.setPreferredSize(new Dimension(170, 20));
        btnDataCompensacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDataCompensacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnDataCompensacao, gridBagConstraints);

        btnFiltrarCheques.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFiltrarCheques.setText("Filtrar Cheques");
        btnFiltrarCheques.setMaximumSize(new Dimension(197, 20));
        btnFiltrarCheques.setMinimumSize(new Dimension(197, 20));
        btnFiltrarCheques.setPreferredSize(new Dimension(147, 20));
        btnFiltrarCheques.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFiltrarChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(btnFiltrarCheques, gridBagConstraints);

        btnPesquisarBorderoChequeTerceiros.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarBorderoChequeTerceiros.setText("Pesquisar Borderô Cheque de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnPesquisarBorderoChequeTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The button strip sits in row 1 of the panel, between the header panel in row 0 and the
        // cheque table that starts at row 2.
        add(contatoPanel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both date fields re-run the same range check when they lose focus.
     */
    private void txtDataFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
        this.validarData();
    }//GEN-LAST:event_txtDataFinalFocusLost

    private void txtDataInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataInicialFocusLost
        this.validarData();
    }//GEN-LAST:event_txtDataInicialFocusLost

    /**
     * The event argument is ignored; the no-argument overload does the work.
     */
    private void btnFiltrarChequesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFiltrarChequesActionPerformed
        btnFiltrarChequesActionPerformed();
    }//GEN-LAST:event_btnFiltrarChequesActionPerformed

    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    /**
     * Removal errors are only logged by their message, and no dialog is shown.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        try {
            btnRemoverActionPerformed();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage());
        }
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnDataCompensacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDataCompensacaoActionPerformed
        setarDataCompensacao();
    }//GEN-LAST:event_btnDataCompensacaoActionPerformed

    /**
     * Copies a loaded group into the fields and passes its compensation list to the table; a null
     * current object leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoCompensacaoTerceiros vo = (GrupoCompensacaoTerceiros) currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtDataCadastro.setDate(vo.getDataCadastro());
            this.txtEmpresa.setEmpresa(vo.getEmpresa());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.tblCheques.addRows(vo.getCompensacaoChequesTerceiros(), false);
        }
    }

    /**
     * Builds a new group from the fields each time rather than editing the loaded one. The
     * identifier and the kept dataAtualizacao tie it to the stored record.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoCompensacaoTerceiros vo = new GrupoCompensacaoTerceiros();
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setDataCadastro(this.txtDataCadastro.getDate());
        vo.setEmpresa(this.txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // Sets both sides of the links before saving: each row points to the new group, and each
        // cheque points back to its row. pesquisarPorCheque later follows this path from cheque to
        // group.
        for (Object o : tblCheques.getObjects()) {
            CompensacaoChequeTerceiros c = (CompensacaoChequeTerceiros) o;
            c.setGrupoCompensacao(vo);
            c.getCheque().setCompensacaoCheque(c);
        }
        // The list of table objects just updated becomes the group's compensation list.
        vo.setCompensacaoChequesTerceiros(tblCheques.getObjects());
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupoCompensacaoTerceirosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Checks run in order and stop at the first failure, each showing a message and focusing the
     * field to fix: missing start, missing end, then start after end. Equal dates are accepted.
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
        return true;
    }

    /**
     * Rejects an empty table, then walks the rows in order and stops at the first row missing a
     * date or a type, so one message appears per attempt. The superclass checks run only if every
     * row passes.
     */
    @Override
    public boolean isValidBeforeSave() {
        if (tblCheques.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe os cheques de terceiros a serem compensados.");
            return false;
        }
        for (Object o : tblCheques.getObjects()) {
            CompensacaoChequeTerceiros ch = (CompensacaoChequeTerceiros) o;
            if (ch.getDataCompensacao() == null) {
                DialogsHelper.showError("Informe a Data de Compensação de todos os cheques.");
                return false;
            }
            if (ch.getTipoCompensacaoChTerceiros() == null) {
                DialogsHelper.showError("Informe o Tipo de Compensação de todos os cheques.");
                return false;
            }
            // A person is required only when the financial option GerarTitChequeDev is set and
            // equals 1 and the row's compensation type, already checked non-null above, has code
            // 2. A null option skips the check. Example: option 1, type code 2 and a cheque with
            // no person give the error; type code 1 passes.
            if (StaticObjects.getOpcaoFinanceira().getGerarTitChequeDev() != null
                    && StaticObjects.getOpcaoFinanceira().getGerarTitChequeDev().shortValue() == 1
                    && ch.getTipoCompensacaoChTerceiros().getCodigo().shortValue() == 2
                    && ch.getCheque().getPessoa() == null) {
                DialogsHelper.showError("Informe a pessoa responsável pelo cheque no cadastro do mesmo.");
                return false;
            }
        }
        return super.isValidBeforeSave();
    }

    /**
     * Lets the user pick cheques with the generic finder and adds those that have no compensation
     * yet and are not already in the table.
     */
    @SuppressWarnings("unchecked")
    private void btnPesquisarActionPerformed() {
        List cheques = this.finderLista(DAOFactory.getInstance().getChequeDeTerceirosDAO());
        List result = new ArrayList();
        boolean flag = false;
        // Each picked cheque falls into one of three cases: it already has a compensation, it is
        // already a table row according to verificarChequeInformado, or it is new and goes into
        // result. Either of the first two cases sets flag.
        for (Object o : cheques) {
            ChequeTerceiros ch = (ChequeTerceiros) o;
            CompensacaoChequeTerceiros c = new CompensacaoChequeTerceiros();
            c.setCheque(ch);
            if (ch.getCompensacaoCheque() != null) {
                flag = true;
            } else if (this.verificarChequeInformado(ch)) {
                flag = true;
            } else {
                result.add(c);
            }
        }
        // One message covers all skipped cheques, and the new ones are still added.
        if (flag) {
            DialogsHelper.showError("Existem cheques que já foram baixados ou devolvidos, ou já foram pesquisados.");
        }
        // Existing rows are appended after the new ones, and the combined list goes to addRows.
        // Example: with A and B in the table, picking C gives the list C, A, B.
        List lista = tblCheques.getObjects();
        if (lista.isEmpty()) {
            tblCheques.addRows(result, false);
        } else {
            for (Object o : lista) {
                result.add(o);
            }
            tblCheques.addRows(result, false);
        }
    }

    /**
     * Deletes whichever rows are selected in the table.
     */
    private void btnRemoverActionPerformed() throws ExceptionService {
        tblCheques.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Also drops the kept update timestamp, so the next record does not inherit it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Casts currentObject to a group, so it must hold one when this is called.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((GrupoCompensacaoTerceiros) currentObject).getIdentificador();
    }

    /**
     * Delegates deletion of the current group to the compensation service under the named
     * operation.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoCompensacaoTerceiros", currentObject);
        CoreServiceFactory.getServiceCompensacaoChequeTerceiros().execute(r, "deletarCompensacaoChequeTerceiros");
    }

    /**
     * Delegates the save to the service with three values: the group, the company's managerial
     * account plan for third-party cheques, and the financial options. The returned object
     * replaces currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoCompensacaoTerceiros", currentObject);
        r.setAttribute("planoContaGerencial", StaticObjects.getEmpresaContabil().getPlanoChequeTerceirosGerencial());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        currentObject = CoreServiceFactory.getServiceCompensacaoChequeTerceiros().execute(r, "salvarCompensacaoChequeTerceiros");
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }

    /**
     * Adds one extra menu option with id 1, which processOption handles.
     */
    @Override
    public List getOptions() {
        List op = new LinkedList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por cheque"));
        return op;
    }

    /**
     * Ids other than 1 are ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarPorCheque();
        }
    }

    /**
     * Picks a cheque with the finder and, if it has a compensation, shows the whole group that
     * compensation belongs to. Cancelling the finder returns quietly.
     */
    private void pesquisarPorCheque() {
        ChequeTerceiros ch = (ChequeTerceiros) finder(DAOFactory.getInstance().getDAOChequeTerceiros());
        if (ch == null) {
            return;
        }
        if (ch.getCompensacaoCheque() == null) {
            DialogsHelper.showInfo("Cheque ainda não compensado");
            return;
        }
        // Follows the path from cheque to compensation to group, the links set in
        // screenToCurrentObject.
        this.setCurrentObject(ch.getCompensacaoCheque().getGrupoCompensacao());
        currentObjectToScreen();
    }

    /**
     * Asks once for a date and writes it into every row, overwriting any date already set; a null
     * date from the dialog changes nothing.
     */
    private void setarDataCompensacao() {
        Date dataCompensacao = DialogsHelper.showInputDate("Informe a data de compensação");
        if (dataCompensacao != null) {
            if (tblCheques.getObjects() != null && !tblCheques.getObjects().isEmpty()) {
                for (Object o : tblCheques.getObjects()) {
                    CompensacaoChequeTerceiros c = (CompensacaoChequeTerceiros) o;
                    c.setDataCompensacao(dataCompensacao);
                }
                // The row objects are changed directly, so the table is repainted to show the new
                // dates.
                tblCheques.repaint();
            } else {
                DialogsHelper.showInfo("Primeiro, selecione os cheques a serem compensados!");
            }
        }
    }

    /**
     * Scans the table rows in order and returns true at the first row whose cheque matches. With n
     * rows and m picked cheques, a search makes up to n times m comparisons.
     */
    private boolean verificarChequeInformado(ChequeTerceiros ch) {
        for (Object object : tblCheques.getObjects()) {
            CompensacaoChequeTerceiros cCompensacao = (CompensacaoChequeTerceiros) object;
            // Matching uses the cheque's equals, so what counts as a duplicate depends on how
            // ChequeTerceiros defines it.
            if (cCompensacao.getCheque().equals(ch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by event source; only the borderô button is registered with this listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarBorderoChequeTerceiros)) {
            pesquisarBorderoChequeTerceiros();
        }
    }

    /**
     * Works like btnPesquisarActionPerformed, but the finder picks borderôs, and every cheque in
     * each borderô's bank movement list is considered.
     */
    private void pesquisarBorderoChequeTerceiros() {
        List<BorderoChequesTerceiros> listaBordero = this.finderLista(DAOFactory.getInstance().getBorderoChequeTerceirosDAO());

        List result = new ArrayList();

        boolean flag = false;

        // Nested loop over each picked borderô and then each of its movement entries, each entry
        // holding one cheque.
        for (BorderoChequesTerceiros b : listaBordero) {
            for (BorderoChequeTerceirosMovBancario ct : b.getChequesTerceirosMovBancarios()) {
                ChequeTerceiros ch = ct.getChequeTerceiros();

                CompensacaoChequeTerceiros c = new CompensacaoChequeTerceiros();
                c.setCheque(ch);
                // Uses the same three-way split as the cheque search: already compensated, already
                // in the table, or new.
                if (ch.getCompensacaoCheque() != null) {
                    flag = true;
                } else if (this.verificarChequeInformado(ch)) {
                    flag = true;
                } else {
                    result.add(c);
                }
            }
        }
        if (flag) {
            DialogsHelper.showError("Existem cheques que já foram baixados ou devolvidos, ou já foram pesquisados.");
        }
        // New cheques come first, then the existing rows, and both are passed together to addRows.
        List lista = tblCheques.getObjects();
        if (lista.isEmpty()) {
            tblCheques.addRows(result, false);
        } else {
            for (Object o : lista) {
                result.add(o);
            }
            tblCheques.addRows(result, false);
        }
    }
}
