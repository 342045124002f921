/*
 * Builds a Swing screen that links the bank movements of a date period to accounting batches, and
 * re-saves the movements of a period to rebuild their entries. On search, the period is validated
 * and checked for an existing lock. A background task then loads the movements into a table. Each
 * row is an Object[] holding the movement and a boolean "contabilizar" flag, and selecting a row
 * lists the entries of that movement's batch in a lower table. On save, screenToCurrentObject
 * builds the integration from the checked rows and isValidBeforeSave checks it. confirmAction then
 * saves it through the integration service and deletes the persisted batches of unchecked rows.
 * The second tab pages through a period's movements and saves each one in turn.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario;

import com.touchcomp.basementor.model.vo.IntegracaoMovimentoBancario;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.model.IntegrandoMovimentoColunaModel;
import mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.model.IntegrandoMovimentoTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * As Confirm and Delete, the panel supplies confirmAction and deleteAction, which run the save and
 * the removal through the integration service. All record state passes through the inherited
 * currentObject field.
 */
public class IntegrandoMovimentoBancarioFrame extends BasePanel implements Confirm, Delete {

    /**
     * Shared by the search, save and reprocessing paths to record the ExceptionService failures
     * they catch before showing a dialog.
     */
    Logger logger = Logger.getLogger(this.getClass());

    private ContatoButton btnPesquisarMovBancario;
    private ContatoButton btnReprocessarNotas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlReprocessamento;
    private ContatoTable tblLancamento;
    private ContatoTable tblMovBancarios;
    /**
     * The integration tab uses txtDataInicial and txtDataFinal, while the reprocessing tab uses
     * the separate txtDataInicialRep and txtDataFinalRep fields, so the two periods never affect
     * each other.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialRep;
    private ContatoLongTextField txtIdentificador;


    public IntegrandoMovimentoBancarioFrame() {
        // initComponents must run first because it creates the tables that initTable then
        // configures. In between, the tables hold only a placeholder DefaultTableModel.
        initComponents();
        initTable();
        pnlReprocessamento.putClientProperty("ACCESS", -10);
    }

    private void initTable() {
        // The movement table starts empty and read-write, so the boolean column of each Object[]
        // row can be toggled. getMovimentosBancarios and confirmAction later read that column.
        tblMovBancarios.setModel(new IntegrandoMovimentoTableModel(new ArrayList()));
        tblMovBancarios.setColumnModel(new IntegrandoMovimentoColunaModel());
        tblMovBancarios.setReadWrite();
        tblMovBancarios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject returns the whole row array, and the MovimentoBancario is
                // always at index 0, as written by convertMovimentos.
                Object[] rowData = (Object[]) tblMovBancarios.getSelectedObject();
                // If no row is selected, or the movement has no batch yet, the method returns
                // early and leaves the entry table as it was.
                if (rowData == null)
                    return;
                MovimentoBancario movimento = (MovimentoBancario) rowData[0];
                LoteContabil lote = movimento.getLoteContabil();
                if (lote == null)
                    return;
                // The second argument passed is false, the same value used everywhere else this
                // panel adds rows to a table.
                tblLancamento.addRows(lote.getLancamentos(), false);
            }
        });
        // The entry table is read-only, so it only displays the lancamentos of the selected
        // movement's batch.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadOnly();
    }

    private void initComponents() {
        contatoTabbedPane1 = new ContatoTabbedPane();
        jPanel1 = new JPanel();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblMovBancarios = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnPesquisarMovBancario = new ContatoButton();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        pnlReprocessamento = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalRep = new ContatoDateTextField();
        txtDataInicialRep = new ContatoDateTextField();
        btnReprocessarNotas = new ContatoButton();
        contatoLabel6 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jPanel1.setMinimumSize(new Dimension(1050, 1000));
        jPanel1.setPreferredSize(new Dimension(1050, 1000));
        jPanel1.setLayout(new GridBagLayout());

        contatoPanel2.setMinimumSize(new Dimension(1050, 900));
        contatoPanel2.setPreferredSize(new Dimension(1050, 900));

        jScrollPane2.setMinimumSize(new Dimension(620, 400));
        jScrollPane2.setPreferredSize(new Dimension(620, 400));

        // Placeholder model with four empty rows. initTable replaces it with the real model once
        // the constructor goes on.
        tblMovBancarios.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblMovBancarios);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Both scroll panes span 25 columns and 17 rows, and the second starts at gridy 17, so the
        // entry table sits directly below the movement table.
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(620, 400));
        jScrollPane1.setPreferredSize(new Dimension(620, 400));

        tblLancamento.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the entry table's pane has non-zero weights, so it takes any extra space the panel
        // gives beyond the preferred sizes.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 66;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(contatoPanel2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new Dimension(500, 70));
        contatoPanel1.setPreferredSize(new Dimension(240, 70));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        // The search button triggers the validate, lock-check and background-load sequence in
        // btnPesquisarMovBancarioActionPerformed().
        btnPesquisarMovBancario.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarMovBancario.setText("Buscar Mov. Bancários");
        btnPesquisarMovBancario.setMaximumSize(new Dimension(110, 18));
        btnPesquisarMovBancario.setMinimumSize(new Dimension(200, 18));
        btnPesquisarMovBancario.setPreferredSize(new Dimension(200, 18));
        btnPesquisarMovBancario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarMovBancarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel1.add(btnPesquisarMovBancario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoPanel1, gridBagConstraints);

        // The identifier is never typed by the user. It is filled from a loaded record and read
        // back in screenToCurrentObject.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        // First tab: the period search, the movement table and the entry table for the current
        // integration record.
        contatoTabbedPane1.addTab("Integração", jPanel1);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel6.setMinimumSize(new Dimension(240, 70));
        contatoPanel6.setPreferredSize(new Dimension(240, 70));

        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new GridBagConstraints());

        txtDataFinalRep.setToolTipText("Informe a data final do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel6.add(txtDataInicialRep, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlReprocessamento.add(contatoPanel6, gridBagConstraints);

        // The reprocessing button only needs both Rep dates to be filled. It does not use the lock
        // check that the search path runs.
        btnReprocessarNotas.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnReprocessarNotas.setText("Reprocessar");
        btnReprocessarNotas.setMaximumSize(new Dimension(200, 20));
        btnReprocessarNotas.setMinimumSize(new Dimension(200, 20));
        btnReprocessarNotas.setPreferredSize(new Dimension(200, 20));
        btnReprocessarNotas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Este recurso, irá reprocessar todos os lançamentos dos movimentos no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new GridBagConstraints());

        // Second tab, independent of currentObject: it works only from its own two date fields.
        contatoTabbedPane1.addTab("Reprocessamento de Lançamentos", pnlReprocessamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Both button handlers drop the ActionEvent and delegate to the no-argument overloads further
     * down, which hold the logic.
     */
    private void btnPesquisarMovBancarioActionPerformed(ActionEvent evt) {
        btnPesquisarMovBancarioActionPerformed();
    }

    private void btnReprocessarNotasActionPerformed(ActionEvent evt) {
        btnReprocessarNotasActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        // When no object is current, the method does nothing, so the fields and tables keep what
        // they showed before.
        if (currentObject != null) {
            IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            // The table is cleared before the record's movements are added, so rows from an
            // earlier search or record are not mixed in.
            tblMovBancarios.clear();
            // Rows are rebuilt through convertMovimentos, so the flag is derived from whether each
            // movement now has a batch rather than from any saved flag.
            tblMovBancarios.addRows(convertMovimentos(vo.getMovimentosBancarios()), false);
        }
    }

    @Override
    public void initializeObject(Object object) {
        IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) object;
        // Initializes the integration, then the batch of each of its movements, through the
        // generic DAO with level 1. This runs before currentObjectToScreen and the selection
        // listener read each movement's batch.
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        for (Object item : vo.getMovimentosBancarios()) {
            MovimentoBancario movimento = (MovimentoBancario) item;
            initializeObject(BaseDAO.GENERIC_DAO, movimento.getLoteContabil(), 1);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new value object is built on every call. Anything not copied here from the screen is
        // not part of what gets saved.
        IntegracaoMovimentoBancario vo = new IntegracaoMovimentoBancario();
        // The identifier is set only when it is positive. For example, 0 or an empty field leaves
        // it unset on the new object, while 42 is carried over.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Only the movements whose row flag is true are included, so unchecked rows are left out
        // of the saved integration.
        vo.setMovimentosBancarios(getMovimentosBancarios());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        currentObject = vo;
    }

    // Each row holds the movement at index 0 and the "contabilizar" flag at index 1
    private List getMovimentosBancarios() {
        List movimentos = new ArrayList();
        for (Object object : tblMovBancarios.getObjects()) {
            Object[] rowData = (Object[]) object;
            // Compares the flag with the boxed Boolean true. A row goes in only when its second
            // cell is exactly Boolean.TRUE.
            if (rowData[1].equals(true)) {
                movimentos.add(rowData[0]);
            }
        }
        return movimentos;
    }

    @Override
    public BaseDAO getDAO() {
        // The inherited record navigation finds and loads IntegracaoMovimentoBancario records
        // through this DAO.
        return DAOFactory.getInstance().getIntegracaoMovimentoBancarioDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        // currentObject is expected to have been built by screenToCurrentObject and passed by
        // isValidBeforeSave before this runs.
        request.setAttribute("integracao", currentObject);
        // The service result replaces currentObject, so later screen refreshes show the saved
        // integration, including any identifier the service assigned.
        currentObject = (IntegracaoMovimentoBancario) ServiceFactory.getIntegrandoMovimentoBancarioService().execute(request, "salvarIntegracao");
        // The deletion pass runs after the save and walks every table row, including rows that
        // were never in the saved object because they were unchecked.
        for (Object object : tblMovBancarios.getObjects()) {
            Object[] rowData = (Object[]) object;
            if (rowData[1].equals(false)) {
                MovimentoBancario movimento = (MovimentoBancario) rowData[0];
                // A batch is deleted only when it exists and has an identifier. For example, an
                // unchecked row whose batch has identifier 7 gets a deleteLote call, while an
                // unchecked row whose batch has a null identifier is skipped.
                if (movimento.getLoteContabil() != null && movimento.getLoteContabil().getIdentificador() != null) {
                    CoreRequestContext deleteRequest = new CoreRequestContext();
                    deleteRequest.setAttribute("movBancario", movimento);
                    ServiceFactory.getIntegrandoMovimentoBancarioService().execute(deleteRequest, "deleteLote");
                }
            }
        }
    }

    private void btnPesquisarMovBancarioActionPerformed() {
        // Both checks run on the calling thread before any background work starts. If either
        // fails, it has already shown its own error, so the method just returns.
        if (!validarPeriodo()) {
            return;
        }
        if (!verificaBloqueio()) {
            return;
        }

        // The search runs as a MentorRunnable registered with the main frame, so the service call
        // happens in the task that the frame starts rather than inline in the click handler.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Movimentos") {
            @Override
            public void run() {
                processarMovimentos();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Exceptions from the service are caught here, inside the task, so a failed search ends with a
     * logged error and an info dialog instead of escaping the runnable.
     */
    private void processarMovimentos() {
        try {
            List movimentos = findMovimentosBancarios();
            // Results are added to whatever rows the table already holds. Nothing here clears the
            // table first, unlike currentObjectToScreen.
            tblMovBancarios.addRows(convertMovimentos(movimentos), false);
            // An empty result adds no rows and only tells the user that nothing was found.
            if (movimentos.isEmpty()) {
                DialogsHelper.showInfo("Nenhum movimento encontrado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os movimentos financeiros.\n" + ex.getMessage());
        }
    }

    /**
     * Turns each movement into a two-cell row: index 0 holds the movement and index 1 holds the
     * flag. The flag is true exactly when the movement already has a LoteContabil. For example, a
     * list of three movements where only the second has a batch becomes rows flagged false, true,
     * false.
     */
    private List convertMovimentos(List<MovimentoBancario> movimentos) {
        List result = new ArrayList();
        for (MovimentoBancario mov : movimentos) {
            // An empty input list gives an empty result list.
            Object[] rowData = new Object[2];
            rowData[0] = mov;
            if (mov.getLoteContabil() != null) {
                rowData[1] = true;
            } else {
                rowData[1] = false;
            }
            result.add(rowData);
        }
        return result;
    }

    /**
     * Asks the accounting-lock service whether any lock or earlier bank-movement integration
     * overlaps the integration tab's period. It returns false both when the call fails and when
     * the returned list has any element, so the search goes on only when the service returns null
     * or an empty list.
     */
    private boolean verificaBloqueio() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        List bloqueio = null;
        try {
            bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_MOV_BANCARIO);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
            return false;
        }
        // A null result counts the same as an empty one and lets the search go on.
        if ((bloqueio != null) && !bloqueio.isEmpty()) {
            DialogsHelper.showError("Já existe uma Bloqueio/Integração de Movimento Bancário no período informado.");
            return false;
        }
        return true;
    }


    /**
     * Checks three rules in order and stops at the first one that fails, focusing the field at
     * fault. Both dates must be filled, and the start must not come after the end. Since after is
     * strict, equal dates pass: for example, a start on the 5th and an end on the 5th is valid,
     * while a start on the 10th and an end on the 5th fails.
     */
    private boolean validarPeriodo(){
    	
    	if (txtDataInicial.getDate() == null) {
			ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
			txtDataInicial.requestFocus();
			return false;
		}
		if (txtDataFinal.getDate() == null) {
			ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
			txtDataFinal.requestFocus();
			return false;
		}
		
		if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
			ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
			txtDataInicial.requestFocus();
			return false;
		}
		return true;
    }
    
    /**
     * Reads the period straight from the integration tab's date fields at the moment the task
     * runs, not from values captured when the button was clicked.
     */
    private List findMovimentosBancarios() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        List movimentos = (List) ServiceFactory.getIntegrandoMovimentoBancarioService().execute(request, "findMovimentoBancario");
        return movimentos;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // With no current object, nothing is sent to the service and the method returns quietly.
        if (currentObject != null) {
            IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) currentObject;
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("integracao", vo);
            ServiceFactory.getIntegrandoMovimentoBancarioService().execute(request, "apagarRegistros");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // This relies on screenToCurrentObject having set currentObject first. A null object fails
        // validation without showing any message.
        IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) currentObject;
        if (vo == null)
            return false;

        // The period is checked again here because the dates can be edited after a search.
        if (!validarPeriodo()) {
			return false;
		}
        
        // At least one checked movement is required. For example, a table of three rows with every
        // flag false gives an empty list from screenToCurrentObject, and the save is refused.
        if ((vo.getMovimentosBancarios() == null) || vo.getMovimentosBancarios().isEmpty()) {
            DialogsHelper.showError("Não existem Movimentos Bancários a serem contabilizados!");
            btnPesquisarMovBancario.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends the period taken from the reprocessing tab's date fields to the movement service. Each
     * movement in every page it returns is saved one at a time through Service.simpleSave. The
     * method returns Boolean true once a pass comes back empty, and a service failure propagates
     * as ExceptionService.
     */
    public Object reprocessarPeriodo(Date dataIn, Date dataFim) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataIn", txtDataInicialRep.getDate());
        request.setAttribute("dataFim", txtDataFinalRep.getDate());
        // The offset starts at 0 and goes up by 10 after each pass, so the requests carry first =
        // 0, 10, 20 and so on. The same request object is reused, and only the "first" attribute
        // changes between passes.
        int firstResult = 0;
        List movimentos = new ArrayList();
        // Fetches and saves the movements in pages until the service returns none
        do {
            request.setAttribute("first", firstResult);
            movimentos = (List) ServiceFactory.getMovimentoBancarioService().execute(request, "reprocessarPeriodo");
            for (Object object : movimentos) {
                MovimentoBancario movimento = (MovimentoBancario) object;
                Service.simpleSave(DAOFactory.getInstance().getMovimentoBancarioDAO(), movimento);
            }
            firstResult += 10;
        } while ((movimentos != null) && !movimentos.isEmpty());
        return true;
    }

    private void btnReprocessarNotasActionPerformed() {
        // Both dates are read on the event thread before the task starts. A missing date shows an
        // error, focuses its field and stops before any background work.
        final Date dataIn = txtDataInicialRep.getDate();
        final Date dataFim = txtDataFinalRep.getDate();
        if (dataIn == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicialRep.requestFocus();
            return;
        }
        if (dataFim == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinalRep.requestFocus();
            return;
        }
        // Reprocessing runs in a registered MentorRunnable. Success and failure are reported only
        // from inside the task, after reprocessarPeriodo returns or throws.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Baixas") {
            @Override
            public void run() {
                try {
                    reprocessarPeriodo(dataIn, dataFim);
                    DialogsHelper.showInfo("Movimentos reprocessados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao reprocessar as Movimentos.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Builds a ContatoTable whose renderer paints a row's cells red, unless the row is selected,
     * when its movement fails contemLancZerado's checks.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model row before the row data is fetched, so the
                // right movement is found even when the view is sorted or filtered.
                int modelRow = this.convertRowIndexToModel(row);
                Object[] rowData = (Object[]) this.getObject(modelRow);
                MovimentoBancario movimento = (MovimentoBancario) rowData[0];
                if (!isLineSelected(row) && contemLancZerado(movimento)) {
                    comp.setBackground(Color.RED);
                }
                return comp;
            }

            // Compares the view row with the selected rows of tblMovBancarios. It checks that
            // table's selection, not the selection of the table this method belongs to.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblMovBancarios.getSelectedRows().length; i++) {
                    if (tblMovBancarios.getSelectedRows()[i] == row)
                        return true;
                }
                return false;
            }

            // A null movement is never flagged. Otherwise a row is flagged when the movement has
            // no batch, the batch has a null or empty entry list, or any entry has a null or
            // non-positive value. A row is also flagged when an entry's debit account is non-null
            // and equal to its credit account. For example, a single entry with value 0.0 flags
            // the row, and so does an entry of 150.0 that debits and credits the same account.
            private boolean contemLancZerado(MovimentoBancario movimento) {
                if (movimento == null)
                    return false;
                if (movimento.getLoteContabil() == null)
                    return true;
                if ((movimento.getLoteContabil().getLancamentos() == null) || movimento.getLoteContabil().getLancamentos().isEmpty())
                    return true;
                for (Lancamento lancamento : movimento.getLoteContabil().getLancamentos()) {
                    if ((lancamento.getValor() == null) || (lancamento.getValor() <= 0.0))
                        return true;
                    if ((lancamento.getPlanoContaDeb() != null) && lancamento.getPlanoContaDeb().equals(lancamento.getPlanoContaCred()))
                        return true;
                }
                return false;
            }
        };
    }
}
