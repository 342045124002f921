/*
 * Lets the user pick the third-party invoices (NotaFiscalTerceiros) of a date period, see each
 * one's accounting entries, and save them as an IntegracaoNotaFiscalTerceiros; a second tab
 * reprocesses invoice entries over a period. A search first validates the period and asks the lock
 * service whether the period is blocked. A background task then fetches the invoices, and each one
 * becomes an Object[]{note, Boolean} row in tblNotas. Selecting a row loads its lote's entries
 * into tblLancamento. screenToCurrentObject keeps only the checked rows, and confirmAction saves
 * the integration, then deletes the stored lotes of unchecked rows. Rows whose entries are missing
 * or invalid are painted red.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model.IntegrandoNfTerceirosColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model.IntegrandoNfTerceirosTableModel;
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

/**
 * Frame principal da integração de Notas Fiscais de Terceiros
 * 
 * @see IntegrandoNfTerceirosTableModel
 * @see IntegrandoNfTerceirosColumnModel
 */
public class IntegrandoNotasFiscaisTerceirosFrame extends BasePanel {

    /**
     * Service failures from the search, the lock check and reprocessing are logged here under the
     * runtime class of the panel.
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
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel interligacao;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblNumeroNota2;
    private ContatoLabel lblSerie;
    /**
     * Holds the série and note-number range fields of the reprocessing filter; the constructor
     * registers it with chcFiltrarNumeroSerie.
     */
    protected ContatoPanel pnlNota;
    private ContatoPanel pnlReprocessamento;
    /**
     * Shows the Lancamento rows of the lote attached to the note selected in tblNotas; the
     * selection listener in initTable clears and refills it on every selection change.
     */
    private ContatoTable tblLancamento;
    /**
     * Each row is an Object[2]: index 0 is the NotaFiscalTerceiros and index 1 is a Boolean that
     * marks whether the note goes into the integration. It is built by getTable so the red-row
     * renderer applies.
     */
    private ContatoTable tblNotas;
    private ContatoDateTextField txtDataFinal;
    /**
     * The reprocessing tab has its own period fields, separate from txtDataInicial/txtDataFinal,
     * which drive the integration search and validarPeriodo.
     */
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialRep;
    /**
     * Read-only: it is filled only by currentObjectToScreen, and screenToCurrentObject copies it
     * back only when it is positive.
     */
    private ContatoLongTextField txtIdentificador;
    protected ContatoIntegerTextField txtNrNotaFinal;
    protected ContatoIntegerTextField txtNrNotaInicial;
    protected ContatoTextField txtSerieNota;

    public IntegrandoNotasFiscaisTerceirosFrame() {
        initComponents();
        // Must follow initComponents, because it replaces the placeholder DefaultTableModels that
        // initComponents installs on both tables and adds the selection listener to the tblNotas
        // instance created there.
        initTable();
        pnlReprocessamento.putClientProperty("ACCESS", -10);
        // Registers the série/number panel with the filter checkbox through
        // addComponentToControlVisibility, so the checkbox governs that panel.
        chcFiltrarNumeroSerie.addComponentToControlVisibility(pnlNota);
    }

    /**
     * Sends the integration-tab period, the plan-update flag and the logged company's group to the
     * service "notasTerceirosPorPeriodo". Each returned map pairs a "notaFiscal" with its "lote".
     * The lote is set on the note and only the notes are returned. If the service throws, the
     * error is logged and shown, and the empty list created on the first line yields an empty
     * result.
     */
    private List notasTerceirosPorPeriodo() {
        List<HashMap> notasTerceiros = new ArrayList<HashMap>();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("atualizarPlanosConta", chcAtualizarPlanoContas.isSelected());
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        // Scopes the search to the group of the logged-in company's data.
        request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        try {
            notasTerceiros = (List) ServiceFactory.getIntegrandoNfTerceirosService().execute(request, "notasTerceirosPorPeriodo");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Notas Fiscais de Terceiros." + ex.getMessage());
        }
        List ret = new ArrayList();
        // Every map needs a non-null "notaFiscal". A null "lote" is copied as is, which leaves the
        // note without a lote, so contemLancZerado later paints its row red.
        for (HashMap m : notasTerceiros) {
            NotaFiscalTerceiros nf = (NotaFiscalTerceiros) m.get("notaFiscal");
            LoteContabil lote = (LoteContabil) m.get("lote");
            nf.setLoteContabil(lote);
            ret.add(nf);
        }
        return ret;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Builds two tabs. "Integração" holds the period box, identifier, search button, notes
        // table above the entries table, and a plan-update checkbox. "Reprocessamento de
        // Lançamentos" holds its own period, the série/number filter, a second checkbox and the
        // reprocess button.
        java.awt.GridBagConstraints gridBagConstraints;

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
        jScrollPane1 = new javax.swing.JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        // tblNotas comes from getTable so its renderer can color rows; tblLancamento is a plain
        // ContatoTable.
        tblNotas = getTable();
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

        setLayout(new java.awt.GridBagLayout());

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
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        btnBuscarNotas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarNotas.setText("Buscar Notas");
        btnBuscarNotas.setMaximumSize(new java.awt.Dimension(200, 18));
        btnBuscarNotas.setMinimumSize(new java.awt.Dimension(200, 18));
        btnBuscarNotas.setPreferredSize(new java.awt.Dimension(200, 18));
        btnBuscarNotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(3, 7, 0, 0);
        interligacao.add(btnBuscarNotas, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 400));

        // Placeholder model only; initTable replaces it with a LancamentoTableModel.
        tblLancamento.setModel(new javax.swing.table.DefaultTableModel(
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMaximumSize(new java.awt.Dimension(600, 250));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 250));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 250));

        // Placeholder model only; initTable replaces it with an IntegrandoNfTerceirosTableModel.
        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        interligacao.add(contatoPanel2, gridBagConstraints);

        // This checkbox feeds the "atualizarPlanosConta" attribute of the integration search;
        // chcAtualizarPlanoContas1 plays the same role for reprocessing.
        chcAtualizarPlanoContas.setText("Atualizar Planos de contas das notas fiscais conforme parametrizações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        interligacao.add(chcAtualizarPlanoContas, gridBagConstraints);

        contatoTabbedPane1.addTab("Integração", interligacao);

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
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Este recurso, irá reprocessar todos os lançamentos das notas no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new java.awt.GridBagConstraints());

        chcFiltrarNumeroSerie.setText("Filtrar por Série e Número da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlReprocessamento.add(chcFiltrarNumeroSerie, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlNota.add(lblSerie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNota.add(txtNrNotaInicial, gridBagConstraints);

        txtSerieNota.setMinimumSize(new java.awt.Dimension(70, 18));
        txtSerieNota.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlNota.add(txtSerieNota, gridBagConstraints);

        // Despite its name, lblNumeroNota1 heads the final-number column (gridx 2, above
        // txtNrNotaFinal).
        lblNumeroNota1.setText("Nr. Nota Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNota.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNota.add(txtNrNotaFinal, gridBagConstraints);

        // Likewise lblNumeroNota2 heads the initial-number column (gridx 1, above
        // txtNrNotaInicial).
        lblNumeroNota2.setText("Nr. Nota Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNota.add(lblNumeroNota2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlReprocessamento.add(pnlNota, gridBagConstraints);

        // Read by reprocessarPeriodo when the task runs, not when the button is clicked, unlike
        // the other reprocessing inputs.
        chcAtualizarPlanoContas1.setText("Atualizar Planos de contas das notas fiscais conforme parametrizações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlReprocessamento.add(chcAtualizarPlanoContas1, gridBagConstraints);

        contatoTabbedPane1.addTab("Reprocessamento de Lançamentos", pnlReprocessamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Both generated handlers only forward to the no-argument overloads further down, which hold
     * the logic.
     */
    private void btnBuscarNotasActionPerformed(java.awt.event.ActionEvent evt) {
        btnBuscarNotasActionPerformed();
    }

    private void btnReprocessarNotasActionPerformed(java.awt.event.ActionEvent evt) {
        btnReprocessarNotasActionPerformed();
    }
    // </editor-fold>

    private void initTable() {
        // Starts empty; rows arrive through convertNotas in the search task or
        // currentObjectToScreen.
        tblNotas.setModel(new IntegrandoNfTerceirosTableModel(new ArrayList()));
        tblNotas.setColumnModel(new IntegrandoNfTerceirosColumnModel());
        tblNotas.setReadWrite();
        // On every selection change the entries table is cleared first, so a deselection, or a
        // note with no lote, leaves it empty instead of showing the previous note's entries.
        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject yields the row pair or null. Index 0 holds the note, and index
                // 1 is the checkbox flag, which is not used here.
                Object[] o = (Object[]) tblNotas.getSelectedObject();
                tblLancamento.clear();
                if (o != null) {
                    NotaFiscalTerceiros b = (NotaFiscalTerceiros) o[0];
                    LoteContabil l = b.getLoteContabil();
                    if (l != null) {
                        try {
                            // Initializes the lote and its entries collection one level deep
                            // through the generic DAO before they are read. A failure is only
                            // logged, and the loop below still reads the entries.
                            Service.initialize(BaseDAO.GENERIC_DAO, l, 1);
                            Service.initialize(BaseDAO.GENERIC_DAO, l.getLancamentos(), 1);
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage(), ex);
                        }
                        // Each entry's credit and debit accounts are initialized as well, since
                        // the row renderer compares them. A failure on one entry is logged and the
                        // next entry is still processed.
                        for (Object ob : l.getLancamentos()) {
                            Lancamento lan = (Lancamento) ob;
                            try {
                                Service.initialize(BaseDAO.GENERIC_DAO, lan.getPlanoContaCred(), 1);
                                Service.initialize(BaseDAO.GENERIC_DAO, lan.getPlanoContaDeb(), 1);
                            } catch (ExceptionService ex) {
                                logger.error(ex.getMessage(), ex);
                            }
                        }
                        tblLancamento.addRows(l.getLancamentos(), false);
                    }
                }
            }
        });
        // The entries table gets its own model and column model; its rows are Lancamento objects,
        // not the Object[] pairs used by tblNotas.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadWrite();
    }

    /**
     * Shows a stored integration: its identifier, its period and its notes. The notes pass through
     * convertNotas, so every saved note appears checked.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            // Clearing first keeps rows from an earlier record or search out of the new display.
            tblNotas.clear();
            tblNotas.addRows(convertNotas(vo.getNotaTerceiros()), false);
        }
    }

    /**
     * Before display, initializes the integration and its notes collection one level deep, and
     * each note's getUnidadeFatFornecedor value two levels deep, all through the generic DAO.
     */
    @Override
    public void initializeObject(Object o) {
        IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) o;
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        initializeObject(BaseDAO.GENERIC_DAO, vo.getNotaTerceiros(), 1);
        for (Object ob : vo.getNotaTerceiros()) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) ob;
            initializeObject(BaseDAO.GENERIC_DAO, n.getUnidadeFatFornecedor(), 2);
        }
    }

    /**
     * Builds a new IntegracaoNotaFiscalTerceiros on each call rather than editing the previous
     * currentObject, so it holds only the checked rows and the dates now on screen. A null or 0
     * identifier is left unset.
     */
    public void screenToCurrentObject() {
        IntegracaoNotaFiscalTerceiros vo = new IntegracaoNotaFiscalTerceiros();
        if ((txtIdentificador.getLong() != null) && ((txtIdentificador.getLong() > 0))) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setNotaTerceiros(getNotas());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        currentObject = vo;

    }

    /**
     * Returns the notes of rows whose flag is Boolean.TRUE; ob[1].equals(true) autoboxes true for
     * the comparison. Example: rows [A,true], [B,false], [C,true] give [A, C]. If no row is
     * checked, the list is empty, which isValidBeforeSave rejects.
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
        return DAOFactory.getInstance().getIntegracaoNotaFiscalTerceirosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    private void btnBuscarNotasActionPerformed() {
        // The && short-circuits, so an invalid period never reaches the lock service, and a
        // blocked period never starts the search task.
        if (validarPeriodo() && verificaBloqueio()) {
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Notas") {

                @Override
                public void run() {
                    // Found notes replace the rows the table held, and each arrives checked.
                    List notas = notasTerceirosPorPeriodo();
                    // The service-failure path also lands here with an empty list, so a failed
                    // search shows its error dialog followed by the no-notes message.
                    if (!notas.isEmpty()) {
                        tblNotas.addRows(convertNotas(notas), false);
                        DialogsHelper.showInfo("Notas carregadas com sucesso.");
                    } else {
                        ContatoDialogsHelper.showInfo("Não existem notas a serem contabilizadas no período informado.");
                    }
                }
            };
            // The search runs as a MentorRunnable registered and started by MainFrame, not inside
            // this click handler.
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Wraps each note as Object[]{note, true}, the row shape that getNotas, confirmAction and the
     * renderer read through index 0 and index 1. An empty input gives an empty list.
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
     * Checks, in order, that the initial date is present, that the final date is present, and that
     * the initial date is not after the final one. The first failure shows its message, focuses
     * the field and returns false. after() is strict, so day 10 to day 10 passes and day 11 to day
     * 10 fails.
     */
    private boolean validarPeriodo() {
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
     * Asks the lock service (VERIFICA_BLOQUEIO_NOTA_TERCEIROS) about the integration-tab period;
     * any non-empty result blocks the search.
     */
    private boolean verificaBloqueio() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        List bloqueio = null;
        // If the lookup throws, the error is shown and this method returns false.
        try {
            bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_NOTA_TERCEIROS);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
            return false;
        }
        // A null result is treated the same as an empty one and lets the search go on.
        if ((bloqueio != null) && (!bloqueio.isEmpty())) {
            DialogsHelper.showError("Já existe uma Bloqueio/Integração de Notas Fiscais de Terceiros no período informado.");
            return false;
        }
        return true;
    }

    /**
     * Deletion is delegated to the service command "apagarRegistros" with the whole integration.
     * With no current object, nothing happens.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) currentObject;
            CoreRequestContext req = new CoreRequestContext();
            req.setAttribute("integracao", vo);
            ServiceFactory.getIntegrandoNfTerceirosService().execute(req, "apagarRegistros");
        }
    }

    /**
     * Saves first through "salvarIntegracao" and replaces currentObject with the returned
     * instance. It then handles each unchecked row. If the save throws, the exception leaves
     * before the loop, so no lote is deleted.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", currentObject);
        currentObject = (IntegracaoNotaFiscalTerceiros) ServiceFactory.getIntegrandoNfTerceirosService().execute(request, "salvarIntegracao");
        for (Object o : tblNotas.getObjects()) {
            Object[] ob = (Object[]) o;
            if (ob[1].equals(false)) {
                NotaFiscalTerceiros n = ((NotaFiscalTerceiros) ob[0]);
                // Only a lote with an identifier, one already stored, is sent to "deleteLote"; an
                // unchecked note with no lote, or with an unsaved one, is skipped.
                if (n.getLoteContabil() != null && n.getLoteContabil().getIdentificador() != null) {
                    CoreRequestContext req = new CoreRequestContext();
                    req.setAttribute("notaTerceiros", n);
                    ServiceFactory.getIntegrandoNfTerceirosService().execute(req, "deleteLote");
                }
            }
        }

    }

    /**
     * Returns false without a message when there is no current object. Otherwise it reuses
     * validarPeriodo on the integration-tab dates and requires at least one note; since
     * screenToCurrentObject keeps only checked rows, an all-unchecked table fails here and focus
     * moves to the search button.
     */
    @Override
    public boolean isValidBeforeSave() {
        IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) currentObject;
        if (vo == null) {
            return false;
        }
        if (!validarPeriodo()) {
            return false;
        }
        if ((vo.getNotaTerceiros() == null) || (vo.getNotaTerceiros().isEmpty())) {
            DialogsHelper.showError("Não existem Notas Fiscais de Terceiros a serem contabilizadas!");
            btnBuscarNotas.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends the period, the filter flag (the checkbox's Short value), the série, the number range
     * and the plan-update flag to the note service "reprocessarPeriodo". Every note it returns is
     * saved with simpleSave through the note DAO. It returns true once the loop ends, and any
     * service error propagates as ExceptionService.
     */
    public Object reprocessarPeriodo(Date dataIn, Date dataFim, Short filtrarNumeroSerie, String serie,
            Integer numeroInicial, Integer numeroFinal) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataIn", dataIn);
        request.setAttribute("dataFim", dataFim);
        request.setAttribute("filtrarNumeroSerie", filtrarNumeroSerie);
        request.setAttribute("serie", serie);
        request.setAttribute("numeroInicial", numeroInicial);
        request.setAttribute("numeroFinal", numeroFinal);
        request.setAttribute("atualizarPlanosConta", chcAtualizarPlanoContas1.isSelected());

        // The request object is reused across rounds, and only "first" changes. The offset grows
        // by 10 each round, so calls ask for first = 0, 10, 20 and so on. The loop ends after the
        // first call that returns an empty list.
        int firstResult = 0;
        List notas = new ArrayList();
        do {
            request.setAttribute("first", firstResult);
            notas = (List) ServiceFactory.getNotaFiscalTerceirosService().execute(request, "reprocessarPeriodo");
            for (Object o : notas) {
                NotaFiscalTerceiros nf = (NotaFiscalTerceiros) o;
                Service.simpleSave(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), nf);
            }
            firstResult = firstResult + 10;
        } while ((notas != null) && (!notas.isEmpty()));
        return true;
    }

    private void btnReprocessarNotasActionPerformed() {
        // All inputs are read into finals before validation, so the background task works with the
        // values as they were when the button was clicked.
        final Date dataIn = txtDataInicialRep.getDate();
        final Date dataFim = txtDataFinalRep.getDate();
        final Short filtrarNumeroSerie = chcFiltrarNumeroSerie.isSelectedFlag();
        final String serie = txtSerieNota.getText().trim();
        final Integer numeroInicial = txtNrNotaInicial.getInteger();
        final Integer numeroFinal = txtNrNotaFinal.getInteger();
        // Only the presence of the dates is checked here; the order check done by validarPeriodo
        // is not applied to the reprocessing dates.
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
        
        // The série and both numbers are required only when the filter is checked, and 0 counts as
        // missing, so a range starting at note 0 is rejected.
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
        // The reprocessing runs as a registered MentorRunnable task.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Notas") {

            @Override
            public void run() {
                try {
                    // The success message appears only if the whole paging loop finishes. An
                    // ExceptionService is logged and its message is shown in a large dialog.
                    reprocessarPeriodo(dataIn, dataFim, filtrarNumeroSerie, serie, numeroInicial, numeroFinal);
                    DialogsHelper.showInfo("Notas reprocessados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao reprocessar as notas fiscais.\n\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    /**
     * Returns an anonymous ContatoTable whose prepareRenderer colors rows by checking the note's
     * lote and entries on every cell render.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {

            /**
             * Marca a linha como vermelha caso os lançamentos estiverem
             * zerados ou inválidos.
             */
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view index is converted to a model index so that sorting cannot make the
                // renderer check the wrong note. The selection check below keeps the view index,
                // which matches getSelectedRows.
                int modelRow = convertRowIndexToModel(row);
                Object[] ob = (Object[]) getObject(modelRow);
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) ob[0];

                // Selected rows return before any coloring, so the selection highlight is not
                // overwritten by red or reset.
                if (isLineSelected(row)) {
                    return comp;
                }
                if (contemLancZerado(nota)) {
                    comp.setBackground(Color.RED);
                } else {
                    // Setting null clears the background. This is needed because renderer
                    // components are reused across cells and would otherwise stay red on later
                    // rows.
                    comp.setBackground(null);
                }
                return comp;
            }

            // Linear scan over tblNotas' selected view rows, calling getSelectedRows on each step.
            // tblNotas is this same table once initComponents has assigned it.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblNotas.getSelectedRows().length; i++) {
                    if (tblNotas.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // Flags a note when any of these holds: it has no lote; the lote's entries are null or
            // empty; an entry's value is null or not above zero; or an entry debits and credits
            // the same account. A null note is not flagged. Example: entries valued 100.0 and 0.0
            // are flagged because of the second.
            private boolean contemLancZerado(NotaFiscalTerceiros r) {
                if (r == null) {
                    return false;
                }
                if (r.getLoteContabil() == null) {
                    return true;
                }
                if (r.getLoteContabil().getLancamentos() == null || r.getLoteContabil().getLancamentos().isEmpty()) {
                    return true;
                }
                for (Lancamento l : r.getLoteContabil().getLancamentos()) {
                    if (l.getValor() == null || l.getValor() <= 0) {
                        return true;
                    }
                    // Requires a non-null debit account, so an entry with both accounts null is
                    // not flagged by this check.
                    if (l.getPlanoContaDeb() != null && l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
