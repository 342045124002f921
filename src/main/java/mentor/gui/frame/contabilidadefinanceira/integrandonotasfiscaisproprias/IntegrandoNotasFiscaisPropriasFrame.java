/*
 * Provides a two-tab accounting screen for own-issued invoices (NotaFiscalPropria). The first tab
 * finds the invoices in a date range, lets the user tick the ones to include, and saves them as an
 * IntegracaoNotaFiscalPropria record; the second tab asks the service to rebuild the entries of a
 * period. A search checks the period, runs a lock check and then starts a MentorRunnable. That
 * runnable fetches invoices with their LoteContabil through the "notasPorPeriodo" command and adds
 * them to tblNotas as two-slot rows holding the invoice and a Boolean include flag. Selecting a
 * row fills tblLancamento with that invoice's entries, and a custom renderer paints rows red when
 * their entries look incomplete. On save only ticked invoices are kept; confirmAction persists
 * through "salvarIntegracao" and then removes stored lotes of unticked invoices through
 * "deleteLote".
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model.IntegrandoNfPropriasColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model.IntegrandoNfPropriasTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class IntegrandoNotasFiscaisPropriasFrame extends BasePanel {

    /**
     * Used by every handler in this class to log service failures before a dialog is shown.
     */
    Logger logger = Logger.getLogger(this.getClass());
    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoButton btnBuscarNotas;
    private ContatoButton btnReprocessarNotas;
    private ContatoCheckBox chcAtualizarPlanoContas;
    private ContatoCheckBox chcAtualizarPlanoContas1;
    private ContatoCheckBox chcFiltrarNumeroSerie;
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
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblNumeroNota2;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlNota;
    private ContatoPanel pnlReprocessamento;
    /**
     * Lists the entries of the lote belonging to whichever invoice row is selected in tblNotas;
     * its real model is installed in initTable.
     */
    private ContatoTable tblLancamento;
    /**
     * Each row is an Object[2]: slot 0 holds the NotaFiscalPropria and slot 1 a Boolean include
     * flag. getNotas, confirmAction and the row renderer all depend on this shape.
     */
    private ContatoTable tblNotas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialRep;
    private ContatoLongTextField txtIdentificador;
    protected ContatoIntegerTextField txtNrNotaFinal;
    protected ContatoIntegerTextField txtNrNotaInicial;
    protected ContatoTextField txtSerieNota;

    /**
     * Order matters here. initComponents creates tblNotas through getTable and gives both tables
     * placeholder models, so initTable must run afterwards to install the real table and column
     * models and the selection listener.
     */
    public IntegrandoNotasFiscaisPropriasFrame() {
        initComponents();
        initTable();
        // Sets the ACCESS client property of the reprocessing panel to -10; nothing in this class
        // reads it back.
        pnlReprocessamento.putClientProperty("ACCESS", -10);
        // Hands pnlNota, which holds the series and number-range fields, to the filter checkbox
        // through addComponentToControlVisibility, so the checkbox governs that panel.
        chcFiltrarNumeroSerie.addComponentToControlVisibility(pnlNota);
    }

    private void initComponents() {

        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        interligacao = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        btnBuscarNotas = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // Created through getTable rather than as a plain ContatoTable, so the row-colouring
        // renderer is part of the instance from the start.
        tblNotas = getTable();
        contatoPanel4 = new ContatoPanel();
        chcAtualizarPlanoContas = new ContatoCheckBox();
        pnlReprocessamento = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalRep = new ContatoDateTextField();
        txtDataInicialRep = new ContatoDateTextField();
        btnReprocessarNotas = new ContatoButton();
        contatoLabel6 = new ContatoLabel();
        chcFiltrarNumeroSerie = new ContatoCheckBox();
        pnlNota = new ContatoPanel();
        lblSerie = new ContatoLabel();
        txtNrNotaInicial = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNotaFinal = new ContatoIntegerTextField();
        lblNumeroNota2 = new ContatoLabel();
        chcAtualizarPlanoContas1 = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Period box of the Integração tab. Its two date fields feed validarPeriodo,
        // verificaBloqueio, notasPropriasPorPeriodo and screenToCurrentObject.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new Dimension(240, 70));
        contatoPanel1.setPreferredSize(new Dimension(240, 70));

        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        contatoPanel1.add(contatoLabel3, new GridBagConstraints());

        txtDataFinal.setToolTipText("Informe a data final do período");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        // The period box spans three grid rows in column 0, below the identifier label and field,
        // which sit in rows 0 and 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        // Read-only: its value only comes from a loaded record in currentObjectToScreen, and
        // screenToCurrentObject copies it back only when it is above zero.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        btnBuscarNotas.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarNotas.setText("Buscar Notas");
        btnBuscarNotas.setMaximumSize(new Dimension(200, 20));
        btnBuscarNotas.setMinimumSize(new Dimension(200, 20));
        btnBuscarNotas.setPreferredSize(new Dimension(200, 20));
        // Delegates to the event wrapper, which catches ExceptionService from the search flow and
        // turns it into an error dialog.
        btnBuscarNotas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        interligacao.add(btnBuscarNotas, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        // Placeholder four-column model; initTable replaces it with LancamentoTableModel and
        // LancamentoColumnModel.
        tblLancamento.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // The entries panel is placed at grid row 26, below the invoice panel at row 6, so the two
        // tables stack vertically on the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMaximumSize(new Dimension(800, 800));
        jScrollPane2.setMinimumSize(new Dimension(600, 250));
        jScrollPane2.setPreferredSize(new Dimension(600, 250));

        // Same placeholder for the invoice table; initTable installs
        // IntegrandoNfPropriasTableModel over an empty list.
        tblNotas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        interligacao.add(contatoPanel2, gridBagConstraints);

        interligacao.add(contatoPanel4, new GridBagConstraints());

        // Its state is sent as "atualizarPlanosConta" when invoices are searched. The reprocessing
        // tab has its own checkbox for the same attribute.
        chcAtualizarPlanoContas.setText("Atualizar Planos de contas das notas fiscais conforme parametrizações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        interligacao.add(chcAtualizarPlanoContas, gridBagConstraints);

        contatoTabbedPane1.addTab("Integração", interligacao);

        // Reprocessing uses its own pair of date fields, separate from the integration period.
        // btnReprocessarNotasActionPerformed only checks that both are filled.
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
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        // Tells the user that reprocessing deletes every entry of the invoices in the period and
        // then creates them again.
        contatoLabel6.setText("Este recurso, irá reprocessar todos os lançamentos das notas no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new GridBagConstraints());

        // Its flag is sent as "filtrarNumeroSerie". When it is ticked, the series and both number
        // fields become required before reprocessing starts.
        chcFiltrarNumeroSerie.setText("Filtrar por Série e Número da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlReprocessamento.add(chcFiltrarNumeroSerie, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblSerie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(txtNrNotaInicial, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtSerieNota, gridBagConstraints);

        // This label reads as the final number and sits in column 2 above txtNrNotaFinal, while
        // lblNumeroNota2 in column 1 captions txtNrNotaInicial.
        lblNumeroNota1.setText("Nr. Nota Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(txtNrNotaFinal, gridBagConstraints);

        lblNumeroNota2.setText("Nr. Nota Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(lblNumeroNota2, gridBagConstraints);

        // The series and number fields share one sub-panel, placed in row 6 of the reprocessing
        // tab, between the filter checkbox and the chart-of-accounts checkbox.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlReprocessamento.add(pnlNota, gridBagConstraints);

        // Read only by reprocessarPeriodo, which sends its state as the "atualizarPlanosConta"
        // attribute.
        chcAtualizarPlanoContas1.setText("Atualizar Planos de contas das notas fiscais conforme parametrizações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlReprocessamento.add(chcAtualizarPlanoContas1, gridBagConstraints);

        contatoTabbedPane1.addTab("Reprocessamento de Lançamentos", pnlReprocessamento);

        // BOTH fill with non-zero weights lets the tabbed pane grow with this panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Catches ExceptionService from the search flow. The failure is logged with its stack trace
     * and shown as a fixed message instead of escaping the Swing listener.
     */
    private void btnBuscarNotasActionPerformed(ActionEvent evt) {
        try {
            btnBuscarNotasActionPerformed();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Notas Fiscais Próprias.");
        }
    }

    /**
     * The reprocess flow validates and reports its own errors, so this wrapper needs no try block.
     */
    private void btnReprocessarNotasActionPerformed(ActionEvent evt) {
        btnReprocessarNotasActionPerformed();
    }

    /**
     * Swaps the placeholder models for the real ones and wires the selection listener. It must run
     * after initComponents, since both tables are created there.
     */
    private void initTable() {
        tblNotas.setModel(new IntegrandoNfPropriasTableModel(new ArrayList<>()));
        tblNotas.setColumnModel(new IntegrandoNfPropriasColumnModel());
        // Makes the invoice table editable; findAction and confirmAction call this again.
        tblNotas.setReadWrite();

        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject gives the row's Object[], or null when nothing is selected.
                // Clearing tblLancamento first means that removing the selection also empties the
                // entries table.
                Object[] linha = (Object[]) tblNotas.getSelectedObject();
                tblLancamento.clear();
                if (linha != null) {
                    NotaFiscalPropria nota = (NotaFiscalPropria) linha[0];
                    // An invoice without a lote leaves the entries table empty.
                    LoteContabil lote = nota.getLoteContabil();
                    if (lote != null) {
                        try {
                            // An initialization failure is only logged, so the entries are still
                            // listed with whatever data is already present.
                            Service.initialize(BaseDAO.GENERIC_DAO, lote, 1);
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage(), ex);
                        }
                        // The debit and credit accounts of each entry are initialized as well, so
                        // the entry columns can show them. A failure on one entry is logged and
                        // the loop goes on to the next.
                        for (Object ob : lote.getLancamentos()) {
                            Lancamento lan = (Lancamento) ob;
                            try {
                                Service.initialize(BaseDAO.GENERIC_DAO, lan.getPlanoContaCred(), 0);
                                Service.initialize(BaseDAO.GENERIC_DAO, lan.getPlanoContaDeb(), 0);
                            } catch (ExceptionService ex) {
                                logger.error(ex.getMessage(), ex);
                            }
                        }
                        tblLancamento.addRows(lote.getLancamentos(), false);
                    }
                }
            }
        });

        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
    }

    /**
     * Fills the integration tab from a loaded record. The invoice table is cleared first, and
     * every stored invoice is shown ticked because convertNotas sets each row's flag to true.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            tblNotas.clear();
            tblNotas.addRows(convertNotas(vo.getNotasProprias()), false);
        }
    }

    /**
     * Before the record is shown, it is initialized through the generic DAO, followed by each of
     * its invoices and each invoice's getUnidadeFatCliente.
     */
    @Override
    public void initializeObject(Object object) {
        IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) object;
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        for (Object ob : vo.getNotasProprias()) {
            NotaFiscalPropria n = (NotaFiscalPropria) ob;
            initializeObject(BaseDAO.GENERIC_DAO, n, 0);
            initializeObject(BaseDAO.GENERIC_DAO, n.getUnidadeFatCliente(), 1);
        }
    }

    /**
     * Builds a fresh record each time instead of editing the loaded one. An identifier that is
     * null or 0 stays unset on the new object.
     */
    @Override
    public void screenToCurrentObject() {
        IntegracaoNotaFiscalPropria vo = new IntegracaoNotaFiscalPropria();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Only ticked invoices go into the record (see getNotas). Unticked ones are dealt with
        // after the save, in confirmAction.
        vo.setNotasProprias(getNotas());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        currentObject = vo;
    }

    /**
     * Walks every row of tblNotas and returns slot 0 of the rows whose slot 1 equals Boolean true.
     * For rows [A,true], [B,false], [C,true] it returns [A, C].
     */
    private List getNotas() {
        List notas = new ArrayList();
        for (Object o : tblNotas.getObjects()) {
            Object[] ob = (Object[]) o;
            if (ob[1].equals(true)) {
                notas.add(ob[0]);
            }
        }
        return notas;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getIntegracaoNotaFiscalPropriaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Continues only when validarPeriodo and verificaBloqueio both pass. The invoice fetch and the
     * table update then run inside a MentorRunnable registered with MainFrame.
     */
    private void btnBuscarNotasActionPerformed() throws ExceptionService {
        if (validarPeriodo()) {
            if (verificaBloqueio()) {
                MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Notas") {
                    @Override
                    public void run() {
                        // If the service call fails inside notasPropriasPorPeriodo, that method
                        // shows the error and returns an empty list, so this branch then also
                        // shows the no-invoices message.
                        List notas = notasPropriasPorPeriodo();
                        if (!notas.isEmpty()) {
                            // The table is not cleared here; the new rows are added with the
                            // include flag set.
                            tblNotas.addRows(convertNotas(notas), false);
                            DialogsHelper.showInfo("Notas carregadas com sucesso.");
                        } else {
                            ContatoDialogsHelper.showInfo("Não existem notas a serem contabilizadas no período informado.");
                        }
                    }
                };
                MainFrame.getInstance().registerStartMentorRunnable(runnable);
            }
        }
    }

    /**
     * Sends the chart-of-accounts flag, the period and the logged company's group to the
     * "notasPorPeriodo" command. It expects back a list of maps, each holding a "notaFiscal" and a
     * "lote".
     */
    private List notasPropriasPorPeriodo() {
        List<Map> notasProprias = new ArrayList<>();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("atualizarPlanosConta", chcAtualizarPlanoContas.isSelected());
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        // The company group comes from the logged company's data, so the search is scoped to that
        // group.
        request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        try {
            notasProprias = (List) ServiceFactory.getIntegrandoNfPropriasService().execute(request, "notasPorPeriodo");
        } catch (ExceptionService ex) {
            // On failure the list stays empty, so the method returns an empty list rather than
            // throwing.
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }

        List ret = new ArrayList();
        for (Map map : notasProprias) {
            NotaFiscalPropria nf = (NotaFiscalPropria) map.get("notaFiscal");
            LoteContabil lote = (LoteContabil) map.get("lote");
            // Attaching the lote here lets the selection listener and the renderer reach the
            // entries through getLoteContabil.
            nf.setLoteContabil(lote);
            ret.add(nf);
        }

        return ret;
    }

    /**
     * Wraps each invoice as a two-slot row with the include flag set to true. An input of [A, B]
     * gives [[A, true], [B, true]].
     */
    private List convertNotas(List notas) {
        List result = new ArrayList();
        for (Object o : notas) {
            Object[] ob = new Object[2];
            ob[0] = o;
            ob[1] = true;
            result.add(ob);
        }
        return result;
    }

    /**
     * Shows the first failing check and moves focus to the field concerned. Equal start and end
     * dates pass because after() is strict, while a start on the 10th with an end on the 5th is
     * rejected.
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
        }
        return true;
    }

    /**
     * This asks the lock service whether the period already has a lock or a previous integration.
     * A non-empty result blocks the search. If the service call fails, the error is shown and
     * the method returns false.
     */
    private boolean verificaBloqueio() {
        // Only the two dates go into this request; the company group used by the search is not
        // sent.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        List bloqueio = null;
        try {
            bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_NOTA_PROPRIA);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
            return false;
        }
        // A null result is treated like an empty one, so the search goes ahead.
        if (bloqueio == null || bloqueio.isEmpty()) {
            return true;
        }
        DialogsHelper.showError("Já existe uma Bloqueio/Integração de Notas Fiscais Próprias no período informado.");
        return false;
    }

    /**
     * Acts only when a record is loaded. The whole removal is handed to the "apagarRegistros"
     * command, with the record under "integracao".
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) currentObject;
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("integracao", vo);
            ServiceFactory.getIntegrandoNfPropriasService().execute(request, "apagarRegistros");
        }
    }

    /**
     * Saves first, then cleans up. currentObject is replaced by the record that "salvarIntegracao"
     * returns, and then each unticked row whose lote already has an identifier has that lote
     * removed through "deleteLote".
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", currentObject);
        currentObject = (IntegracaoNotaFiscalPropria) ServiceFactory.getIntegrandoNfPropriasService().execute(request, "salvarIntegracao");
        for (Object o : tblNotas.getObjects()) {
            Object[] ob = (Object[]) o;
            if (ob[1].equals(false)) {
                NotaFiscalPropria n = (NotaFiscalPropria) ob[0];
                // A null lote, or one without an identifier, is skipped, so "deleteLote" is only
                // called for lotes that carry an identifier.
                if (n.getLoteContabil() != null && n.getLoteContabil().getIdentificador() != null) {
                    CoreRequestContext loteRequest = new CoreRequestContext();
                    loteRequest.setAttribute("notaPropria", n);
                    ServiceFactory.getIntegrandoNfPropriasService().execute(loteRequest, "deleteLote");
                }
            }
        }
        // Makes the invoice table editable again after the save.
        tblNotas.setReadWrite();
    }

    /**
     * Requires a built record, a valid integration period and at least one invoice. Because
     * getNotas drops unticked rows, a record built with every row unticked fails the third check,
     * and focus moves to the search button.
     */
    @Override
    public boolean isValidBeforeSave() {
        IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) currentObject;
        if (vo == null) {
            return false;
        } else if (!validarPeriodo()) {
            return false;
        } else if (vo.getNotasProprias() == null || vo.getNotasProprias().isEmpty()) {
            DialogsHelper.showError("Não existem Notas Fiscais Próprias a serem contabilizadas!");
            btnBuscarNotas.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Puts the six arguments and the state of the reprocessing tab's chart-of-accounts checkbox
     * into one request. Any ExceptionService from the "reprocessarPeriodo" command propagates to
     * the caller; otherwise the method returns Boolean true.
     */
    public Object reprocessarPeriodo(Date dataIn, Date dataFim, Short filtrarNumeroSerie, String serie, Integer numeroInicial, Integer numeroFinal) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataIn", dataIn);
        request.setAttribute("dataFim", dataFim);
        request.setAttribute("filtrarNumeroSerie", filtrarNumeroSerie);
        request.setAttribute("serie", serie);
        request.setAttribute("numeroInicial", numeroInicial);
        request.setAttribute("numeroFinal", numeroFinal);
        request.setAttribute("atualizarPlanosConta", chcAtualizarPlanoContas1.isSelected());
        ServiceFactory.getIntegrandoNfPropriasService().execute(request, "reprocessarPeriodo");
        return true;
    }

    private void btnReprocessarNotasActionPerformed() {
        // Every input is read into a final local before validation, so the runnable works on the
        // values as they were when the button was pressed.
        final Date dataIn = txtDataInicialRep.getDate();
        final Date dataFim = txtDataFinalRep.getDate();
        // isSelectedFlag gives the checkbox state as a Short, which reprocessarPeriodo forwards
        // unchanged.
        final Short filtrarNumeroSerie = chcFiltrarNumeroSerie.isSelectedFlag();
        final String serie = txtSerieNota.getText().trim();
        final Integer numeroInicial = txtNrNotaInicial.getInteger();
        final Integer numeroFinal = txtNrNotaFinal.getInteger();
        // Validações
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
        // Series and numbers are checked only when the filter is ticked. A number of 0 counts as
        // missing, the same as an empty field.
        if (chcFiltrarNumeroSerie.isSelected()) {
            if (txtSerieNota.getText() == null || txtSerieNota.getText().trim().length() == 0) {
                DialogsHelper.showError("Informe a série da nota fiscal!");
                txtSerieNota.requestFocus();
                return;
            }
            if (txtNrNotaInicial.getInteger() == null || txtNrNotaInicial.getInteger() == 0) {
                DialogsHelper.showError("Informe o número inicial da nota fiscal!");
                txtNrNotaInicial.requestFocus();
                return;
            }
            if (txtNrNotaFinal.getInteger() == null || txtNrNotaFinal.getInteger() == 0) {
                DialogsHelper.showError("Informe o número final da nota fiscal!");
                txtNrNotaFinal.requestFocus();
                return;
            }
        }
        // The success and failure dialogs are both shown from inside the runnable; the handler's
        // own work ends once the runnable is registered.
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Notas") {
            @Override
            public void run() {
                try {
                    reprocessarPeriodo(dataIn, dataFim, filtrarNumeroSerie, serie, numeroInicial, numeroFinal);
                    DialogsHelper.showInfo("Notas reprocessados com sucesso.");
                } catch (ExceptionService ex) {
                    // Logs with the exception's class as the message and then shows the service
                    // message in a large info dialog.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao reprocessar as notas fiscais.\n\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Makes the invoice table editable before the base search runs.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        tblNotas.setReadWrite();
        return super.findAction();
    }

    /**
     * Returns the invoice table with a prepareRenderer override that paints unselected rows red
     * when contemLancZerado finds a problem in the invoice's entries.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // Converts the view row to the model index so the right Object[] is read even when
                // the table is sorted or filtered.
                int aux = convertRowIndexToModel(row);
                Object[] ob = (Object[]) getObject(aux);
                NotaFiscalPropria nota = (NotaFiscalPropria) ob[0];
                // Selected rows are left alone and keep the selection colour. Other rows always
                // get a background, red or null, so a red set on one row does not carry over when
                // the renderer component is reused for the next.
                if (!isLineSelected(row)) {
                    if (contemLancZerado(nota)) {
                        comp.setBackground(Color.RED);
                    } else {
                        comp.setBackground(null);
                    }
                }
                return comp;
            }

            // Uses the outer tblNotas field, which points to this same table once initComponents
            // has assigned it. Rows are compared as view indexes, the same kind prepareRenderer
            // receives.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblNotas.getSelectedRows().length; i++) {
                    if (tblNotas.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // Returns true when the invoice has no lote, the lote has no entries, any entry has a
            // null or non-positive value, or any entry debits and credits the same account. A null
            // invoice is never flagged. For entries valued 100 and 0, it returns true at the
            // second one.
            private boolean contemLancZerado(NotaFiscalPropria nota) {
                if (nota == null) {
                    return false;
                }
                if (nota.getLoteContabil() == null) {
                    return true;
                }
                if (nota.getLoteContabil().getLancamentos() == null || nota.getLoteContabil().getLancamentos().isEmpty()) {
                    return true;
                }
                for (Lancamento lancamento : nota.getLoteContabil().getLancamentos()) {
                    if (lancamento.getValor() == null || lancamento.getValor() <= 0) {
                        return true;
                    }
                    // The same-account test only runs when a debit account is present, so an entry
                    // with a null debit account is never flagged by it.
                    if (lancamento.getPlanoContaDeb() != null) {
                        if (lancamento.getPlanoContaDeb().equals(lancamento.getPlanoContaCred())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        };
    }
}
