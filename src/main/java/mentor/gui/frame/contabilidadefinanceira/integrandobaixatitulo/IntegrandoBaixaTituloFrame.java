/*
 * Lets a user pick a date range, collect the GrupoDeBaixa groups the integration service returns
 * for it, and save them as one IntegracaoBaixaTitulos record, plus reprocess a period's groups on
 * a second tab. A search validates the dates, asks the lock service about the period, then runs in
 * a MentorRunnable that turns the service's maps into groups and lists each in tblGruposBaixa as a
 * two-slot row of group and include flag. Selecting a group row fills tblBaixaTitulos and
 * tblLancamento from that group's forms and their accounting lots, and a custom renderer paints
 * red any unselected group whose entries fail its checks. screenToCurrentObject keeps only flagged
 * groups, and confirmAction hands the record and both tables' rows to the service.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Delete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model.IntegGrBaixaTitColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model.IntegGrBaixaTitTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model.IntegrandoBaixaTituloColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model.IntegrandoBaixaTituloTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class IntegrandoBaixaTituloFrame extends BasePanel implements Delete {

    private HashMap hashGrupo = new HashMap();
    /**
     * Shared with the MentorRunnable subclasses below, which reach it through the enclosing
     * instance to log service failures.
     */
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * initTable must run after initComponents, because it replaces the placeholder models of the
     * tables that initComponents creates and attaches the group selection listener.
     */
    public IntegrandoBaixaTituloFrame() {
        initComponents();
        initTable();
        pnlReprocessamento.putClientProperty("ACCESS", (-10));
    }

    /**
     * Reads both date fields only when the runnable runs, not when it is built. The service answer
     * is a list of maps that getBaixas turns into GrupoDeBaixa objects, and convertBaixas wraps
     * each as a row with its flag set to true before it reaches tblGruposBaixa.
     */
    private void baixasTitulosPorPeriodo() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Baixas") {
            @Override
            public void run() {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("dataInicial", txtDataInicial.getDate());
                request.setAttribute("dataFinal", txtDataFinal.getDate());
                try {
                    List baixas = (List) ServiceFactory.getIntegrandoBaixaTituloService().execute(request, "baixasPorPeriodo");
                    baixas = getBaixas(baixas);
                    tblGruposBaixa.addRows(convertBaixas(baixas), false);
                    // The emptiness check comes after the rows were handed to the table, so an
                    // empty answer still passes an empty list to addRows before the info message
                    // is shown.
                    if (baixas.isEmpty()) {
                        DialogsHelper.showInfo("Não existem baixas a serem contabilizadas.");
                    } else {
                        DialogsHelper.showInfo("Baixas carregadas.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex);
                    DialogsHelper.showError("Erro ao pesquisar as Baixas de Título.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Public way to add a single Lancamento row to the entries table, outside the group selection
     * listener that otherwise fills it.
     */
    public void insereLancamento(Lancamento lancamento) {
        tblLancamento.addRow(lancamento);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        ButtonGroupTipoApuracao = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        // Built through getTable so this table carries the red-row renderer; the four-column
        // placeholder model set below is replaced in initTable.
        tblGruposBaixa = getTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblBaixaTitulos = new contato.swing.ContatoTable();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblLancamento = new contato.swing.ContatoTable();
        interligacao = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        btnBuscarBaixas = new contato.swing.ContatoButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        pnlReprocessamento = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataFinalRep = new contato.swing.ContatoDateTextField();
        txtDataInicialRep = new contato.swing.ContatoDateTextField();
        btnReprocessarNotas = new contato.swing.ContatoButton();
        contatoLabel6 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane3.setMinimumSize(new java.awt.Dimension(250, 27));
        tblGruposBaixa.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblGruposBaixa);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        jScrollPane2.setMaximumSize(new java.awt.Dimension(800, 400));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 200));
        tblBaixaTitulos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        tblBaixaTitulos.setPreferredScrollableViewportSize(new java.awt.Dimension(0, 0));
        jScrollPane2.setViewportView(tblBaixaTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only the settlements table takes spare width in this row; the groups table to its left
        // keeps its own size with a minimum width of 250.
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        jScrollPane1.setMaximumSize(new java.awt.Dimension(600, 400));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 400));
        tblLancamento.setModel(new javax.swing.table.DefaultTableModel(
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
        tblLancamento.setMaximumSize(new java.awt.Dimension(300, 64));
        tblLancamento.setMinimumSize(new java.awt.Dimension(300, 64));
        tblLancamento.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 64));
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The entries table sits in the second grid row and spans both columns, under the groups
        // and settlements tables.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 70;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(contatoPanel2, gridBagConstraints);

        interligacao.setMaximumSize(new java.awt.Dimension(1307, 503));
        interligacao.setMinimumSize(new java.awt.Dimension(350, 145));
        interligacao.setPreferredSize(new java.awt.Dimension(245, 145));
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(240, 70));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(240, 70));
        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new java.awt.GridBagConstraints());

        contatoLabel3.setText("Data Final");
        contatoPanel1.add(contatoLabel3, new java.awt.GridBagConstraints());

        txtDataFinal.setToolTipText("Informe a data final do período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 5);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        // Read-only: the identifier is filled by currentObjectToScreen and read back by
        // screenToCurrentObject, never typed.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        btnBuscarBaixas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarBaixas.setLabel("Buscar Baixas de Títulos");
        btnBuscarBaixas.setMaximumSize(new java.awt.Dimension(200, 20));
        btnBuscarBaixas.setMinimumSize(new java.awt.Dimension(200, 20));
        btnBuscarBaixas.setPreferredSize(new java.awt.Dimension(200, 20));
        btnBuscarBaixas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarBaixasActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 0, 0);
        interligacao.add(btnBuscarBaixas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        interligacao.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(interligacao, gridBagConstraints);

        // The first tab holds the search and the three tables; the second tab, added below, holds
        // only the reprocessing dates and button.
        contatoTabbedPane1.addTab("Integração", contatoPanel3);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(240, 70));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(240, 70));
        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new java.awt.GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new java.awt.GridBagConstraints());

        txtDataFinalRep.setToolTipText("Informe a data final do período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(txtDataInicialRep, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlReprocessamento.add(contatoPanel6, gridBagConstraints);

        btnReprocessarNotas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnReprocessarNotas.setText("Reprocessar");
        btnReprocessarNotas.setMaximumSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.setMinimumSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.setPreferredSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Este recurso, irá reprocessar todos os lançamentos das baixas no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Reprocessamento de Lançamentos", pnlReprocessamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Delegates to btnFindTitulosActionPerformed, which checks the period before any search is
     * started.
     */
    private void btnBuscarBaixasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarBaixasActionPerformed
        btnFindTitulosActionPerformed();
    }//GEN-LAST:event_btnBuscarBaixasActionPerformed

    /**
     * Delegates to the no-argument overload, which checks that both reprocessing dates are set and
     * starts the background run.
     */
    private void btnReprocessarNotasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnReprocessarNotasActionPerformed
        btnReprocessarNotasActionPerformed();
    }//GEN-LAST:event_btnReprocessarNotasActionPerformed

    /**
     * Replaces the placeholder models with the real ones. Rows of tblGruposBaixa are two-slot
     * Object arrays, the GrupoDeBaixa in slot 0 and the include flag in slot 1, and the selection
     * listener, the renderer and getLotesContabeis all index into that shape. tblBaixaTitulos and
     * tblGruposBaixa are read-write, while tblLancamento is read-only.
     */
    private void initTable() {

        tblBaixaTitulos.setModel(new IntegrandoBaixaTituloTableModel(new ArrayList<>()));
        tblBaixaTitulos.setColumnModel(new IntegrandoBaixaTituloColumnModel());
        tblBaixaTitulos.setReadWrite();

        tblGruposBaixa.setModel(new IntegGrBaixaTitTableModel(null));
        tblGruposBaixa.setColumnModel(new IntegGrBaixaTitColumnModel());
        tblGruposBaixa.setReadWrite();

        tblGruposBaixa.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @SuppressWarnings("unchecked")
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject yields the selected row array, or null when nothing is
                // selected, in which case both detail tables are left as they are.
                Object[] o = (Object[]) tblGruposBaixa.getSelectedObject();
                if (o != null) {
                    GrupoDeBaixa b = (GrupoDeBaixa) o[0];
                    List<BaixaTitulo> listBaixa = new ArrayList<>();
                    // A group with no forms leaves tblBaixaTitulos untouched by this event.
                    // Example: a group with two forms holding 3 and 2 BaixaTitulo puts 5 rows in
                    // the settlements table.
                    if (b != null && b.getGrupoDeBaixaFormas() != null && !b.getGrupoDeBaixaFormas().isEmpty()) {
                        for (GrupoDeBaixaFormas gbf : b.getGrupoDeBaixaFormas()) {
                            listBaixa.addAll(gbf.getBaixaTitulo());
                        }
                        tblBaixaTitulos.addRows(listBaixa, false);
                    }
                    List<Lancamento> listLancamento = new ArrayList<>();
                    if (b.getGrupoDeBaixaFormas() != null && !b.getGrupoDeBaixaFormas().isEmpty()) {
                        for (GrupoDeBaixaFormas gbf : b.getGrupoDeBaixaFormas()) {
                            // Forms with no lot, or a lot without entries, add nothing; the
                            // entries table still gets the collected list, even when it is empty.
                            if (gbf.getLoteContabil() != null && gbf.getLoteContabil().getLancamentos() != null && !gbf.getLoteContabil().getLancamentos().isEmpty()) {
                                listLancamento.addAll(gbf.getLoteContabil().getLancamentos());
                            }
                        }
                    }
                    tblLancamento.addRows(listLancamento, false);
                }
            }
        });

        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is loaded when there is no current object. Each stored group is shown with its
        // flag set to true, the same row shape that a fresh search produces.
        if (currentObject != null) {
            IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            tblGruposBaixa.addRows(convertBaixas(vo.getGruposDeBaixa()), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record on every call instead of editing the existing one. The identifier is
        // copied only when above zero, so a null or 0 field leaves it unset on the new record.
        IntegracaoBaixaTitulos vo = new IntegracaoBaixaTitulos();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Only groups whose row flag is true end up in the record's gruposDeBaixa.
        vo.setGruposDeBaixa(getLotesContabeis());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        currentObject = vo;
    }

    /**
     * Returns slot 0 of every row whose slot 1 equals true, in table order; e.g. rows {g1, true}
     * and {g2, false} give [g1]. Slot 1 must not be null, since equals is called on it.
     */
    private List getLotesContabeis() {
        List a = new ArrayList<>();
        for (Object o : tblGruposBaixa.getObjects()) {
            Object[] ob = (Object[]) o;
            if (ob[1].equals(true)) {
                a.add(ob[0]);
            }
        }
        return a;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getIntegracaoBaixaTitulosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    /**
     * Only validarPeriodo can stop the search, because verificaBloqueio returns true on every path
     * after at most a message. The settlements table is cleared first, so rows of the previously
     * selected group are gone before new groups arrive.
     */
    private void btnFindTitulosActionPerformed() {
        if (validarPeriodo()) {
            if (verificaBloqueio()) {
                tblBaixaTitulos.clear();
                baixasTitulosPorPeriodo();

            }
        }
    }

    /**
     * Checks in order: start date present, end date present, start not after end; the first
     * failure shows its message, focuses the field and returns false. Date.after is strict, so
     * equal start and end dates pass, as for a single-day period.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks BloqueioContabilService whether a lock or integration already covers the period; a
     * non-null Long answer means one does. A service failure is logged and reported but leaves the
     * answer null, so the search still goes ahead without the warning.
     */
    private boolean verificaBloqueio() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        Long bloqueio = null;
        try {
            bloqueio = (Long) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_BAIXA_TITULOS);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
        }
        // With an existing lock the user gets the message and the method still returns true, so
        // the search continues.
        if (bloqueio != null) {
            DialogsHelper.showError("Já existe uma Bloqueio/Integração de Baixa de Títulos no período informado. Somente serão pesquisadas baixas sem contabilização.");
            return true;
        }
        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Sends the whole current record under "integracao" to apagarRegistros; the cast expects
        // the current object to be an IntegracaoBaixaTitulos.
        IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) currentObject;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("integracao", vo);
        ServiceFactory.getIntegrandoBaixaTituloService().execute(r, "apagarRegistros");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The request carries the record plus the raw rows of both tables: tblBaixaTitulos holds
        // only the settlements of the last selected group, and the groups table's rows are the
        // two-slot arrays, unflagged rows included.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", currentObject);
        request.setAttribute("baixas", tblBaixaTitulos.getObjects());
        request.setAttribute("grupoDeBaixa", tblGruposBaixa.getObjects());
        // currentObject is replaced by the saved record, but the request still holds the object
        // set before saving under "integracao", and deleteLote runs with that same request. If
        // salvarIntegracao throws, deleteLote is not reached.
        currentObject = (IntegracaoBaixaTitulos) ServiceFactory.getIntegrandoBaixaTituloService().execute(request, "salvarIntegracao");
        ServiceFactory.getIntegrandoBaixaTituloService().execute(request, "deleteLote");
    }

    @Override
    public boolean isValidBeforeSave() {
        // A missing record fails without a message; the period is then rechecked with its own
        // messages, and a record without flagged groups moves focus to the search button.
        IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) currentObject;
        if (vo == null) {
            return false;
        }
        if (!validarPeriodo()) {
            return false;
        }
        if(vo.getGruposDeBaixa() == null || vo.getGruposDeBaixa().isEmpty()){
            DialogsHelper.showError("Não existem Baixas de Títulos a serem contabilizadas!");
            btnBuscarBaixas.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Wraps each element as {element, true}, so every incoming group starts flagged as included;
     * e.g. [g1, g2] becomes [{g1, true}, {g2, true}]. The list must not be null, since it is
     * iterated directly.
     */
    private List convertBaixas(List baixas) {
        List r = new ArrayList<>();
        for (Object o : baixas) {
            Object[] ob = new Object[2];
            ob[0] = o;
            ob[1] = true;
            r.add(ob);
        }
        return r;
    }

    /**
     * Pages through the period's groups from the BaixaTitulo service's reprocessarPeriodo
     * operation and saves each with Service.simpleSave. The request's dates are read from the
     * reprocessing tab's date fields at the moment this runs.
     */
    public Object reprocessarPeriodo(Date dataIn, Date dataFim) throws ExceptionService, ExceptionDatabase {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataIn", txtDataInicialRep.getDate());
        r.setAttribute("dataFim", txtDataFinalRep.getDate());
        // Offset sent as "first": 0, then 10, 20 and so on. The loop stops after the first pass
        // whose list comes back empty; with 23 groups served 10 per call, that takes four calls,
        // the last returning nothing.
        int firstResult = 0;

        List notas = new ArrayList<>();
        do {
            r.setAttribute("first", firstResult);
            notas = (List) ServiceFactory.getBaixaTituloService().execute(r, "reprocessarPeriodo");
            for (Object o : notas) {
                GrupoDeBaixa nf = (GrupoDeBaixa) o;
                // An exception from a save propagates out and ends the loop at once;
                // btnReprocessarNotasActionPerformed catches it and shows one generic error.
                Service.simpleSave(DAOFactory.getInstance().getGrupodeBaixaDAO(), nf);
            }

            firstResult += 10;

        } while (notas != null && !notas.isEmpty());
        // Returns true whenever the loop completes; failures surface only as exceptions.
        return true;

    }

    /**
     * Only checks that both reprocessing dates are present. Once they are, reprocessarPeriodo runs
     * in a MentorRunnable registered with MainFrame, and any exception from it is logged and shown
     * as a single error message.
     */
    private void btnReprocessarNotasActionPerformed() {

        // Final so the anonymous runnable below can capture the two dates read here.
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

        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Baixas") {
            @Override
            public void run() {
                try {
                    reprocessarPeriodo(dataIn, dataFim);
                    DialogsHelper.showInfo("Baixas de Títulos reprocessados com sucesso.");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao reprocessar as Baixas de Títulos.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Bulk deletion is always refused, so records can be removed only one at a time through
        // deleteAction.
        throw new ExceptionService("Operação não permitida. Utilizar a exclusão de um único registro!");

    }

    /**
     * Returns the table used for tblGruposBaixa. Its renderer paints red each unselected row whose
     * group fails the contemLancZerado checks, and leaves selected rows to the default selection
     * look.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The renderer receives a view row; converting it to the model index keeps the
                // right group under each row when the table is sorted or filtered.
                int aux = convertRowIndexToModel(row);
                Object[] ob = (Object[]) getObject(aux);
                GrupoDeBaixa r = (GrupoDeBaixa) ob[0];
                if (!isLineSelected(row)) {
                    if (contemLancZerado(r)) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            // Compares the view row with tblGruposBaixa's selected view rows; with selection [2,
            // 5], row 5 counts as selected and row 3 does not. It reads the field that holds this
            // very table, which is assigned once getTable returns.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblGruposBaixa.getSelectedRows().length; i++) {
                    if (tblGruposBaixa.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            /*
             * Indica se o grupo possui forma sem lote, lote sem lancamentos,
             * lancamento sem valor positivo ou com mesma conta no debito e credito.
             */
            private boolean contemLancZerado(GrupoDeBaixa r) {
                // Returns at the first problem found. Example: one form whose lot has entries
                // valued 150 and 0 returns true at the second entry; a null value counts too, and
                // a group with an empty forms list returns false.
                if (r == null) {
                    return false;
                } else {
                    for (GrupoDeBaixaFormas gbf : r.getGrupoDeBaixaFormas()) {
                        if (gbf.getLoteContabil() == null) {
                            return true;
                        }
                        if (gbf.getLoteContabil().getLancamentos() != null && !gbf.getLoteContabil().getLancamentos().isEmpty()) {
                            for (Lancamento l : gbf.getLoteContabil().getLancamentos()) {
                                if (l.getValor() == null || l.getValor() <= 0) {
                                    return true;
                                } else if (l.getPlanoContaDeb() != null && l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                                    return true;
                                }
                            }
                        } else {
                            return true;
                        }
                    }
                }
                return false;
            }
        };
    }

    /**
     * Each map must hold a non-null GrupoDeBaixaFormas under "grupoDeBaixaFormas"; the lot found
     * under "lote" is set on that form before the form's group is added. A group reached through
     * two maps is added twice, once per map.
     */
    private List getBaixas(List<HashMap> baixas) {
        List ret = new ArrayList();
        for (HashMap m : baixas) {
            GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) m.get("grupoDeBaixaFormas");
            LoteContabil lote = (LoteContabil) m.get("lote");
            gbf.setLoteContabil(lote);
            ret.add(gbf.getGrupoDeBaixa());
        }
        return ret;
    }
    /**
     * Swing components built in initComponents. txtDataInicial and txtDataFinal drive the search
     * and the saved record, while the two Rep date fields drive only reprocessing.
     */
    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoButton btnBuscarBaixas;
    private ContatoButton btnReprocessarNotas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel interligacao;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private ContatoPanel pnlReprocessamento;
    private ContatoTable tblBaixaTitulos;
    private ContatoTable tblGruposBaixa;
    private ContatoTable tblLancamento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialRep;
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
