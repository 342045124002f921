/*
 * Builds a Swing report-filter panel that prints the LISTAGEM_TITULOS_SEM_COBRANCA Jasper listing,
 * with optional date and company filters and a chosen sort column. Two checkboxes show or hide the
 * date panels and the company panel. Their state decides whether the related fields reach the
 * report as values or as nulls. The company fields are filled from the logged-in company, from a
 * primary-key lookup when an id field loses focus, or from a finder dialog opened by the search
 * buttons. The embedded PrintReportPanel gets this panel as its listener, so isValidBeforePrint
 * and print are the entry points for validation and output.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Acts as the print listener for its own PrintReportPanel and as the action listener for the two
 * filter checkboxes; actionPerformed tells these apart by event source.
 */
public class ListagemTitulosSemCobrancaFrame extends javax.swing.JPanel  implements PrintReportListener, ActionListener{

    /**
     * Shared by print and both company lookups to record ExceptionService failures.
     */
    Logger logger = Logger.getLogger(this.getClass());
    
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    /**
     * Gates both date panels: while unticked, print sends null for all four dates and
     * isValidBeforePrint skips the date checks.
     */
    private ContatoCheckBox chkData;
    /**
     * Gates the company panel the same way for the two id values.
     */
    private ContatoCheckBox chkEmpresa;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    /**
     * Holds the five ordering radio buttons so only one is selected at a time; getOrdenacao maps
     * the selection to a column expression.
     */
    private ContatoButtonGroup groupOrdenacao;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblDataVencimentoFinal;
    private ContatoLabel lblDataVencimentoInicial;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlOrdenacao;
    /**
     * Print controls; they call back into this panel once the constructor registers it as
     * listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbIdPessoa;
    private ContatoRadioButton rdbIdTitulo;
    private ContatoRadioButton rdbNomePessoa;
    private ContatoRadioButton rdbValor;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    /**
     * Both description fields are disabled in setFields, so they change only through the lookups
     * or the checkbox handler.
     */
    private ContatoTextField txtDescEmpresaFinal;
    private ContatoTextField txtDescEmpresaInicial;
    /**
     * Ends of the company id range; losing focus triggers a lookup that rewrites both the id and
     * its description.
     */
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
  
    /**
     * initComponents must run first because every later step touches the widgets it creates.
     * setFields then loads the logged-in company and the default ordering. initPanels hides the
     * filter panels last.
     */
    public ListagemTitulosSemCobrancaFrame() {
        initComponents();
        addEvent();
        setFields();
        initPanels();
        // Registers this panel so the print panel routes validation and printing to
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
           
       putClientProperty("ACCESS", -10);
    }

    /**
     * Creates every widget and lays them out in one GridBagLayout column: emission dates at row 1,
     * due dates at row 2, the company checkbox at row 3, the company panel at row 4, ordering at
     * row 5, the report-closing component at row 6, and the print panel at row 7, which takes the
     * spare vertical weight.
     */
    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        pnlDataEmissao = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlDataVencimento = new ContatoPanel();
        lblDataVencimentoInicial = new ContatoLabel();
        lblDataVencimentoFinal = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        txtDataVencimentoFinal = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlEmpresa = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtDescEmpresaInicial = new ContatoTextField();
        txtDescEmpresaFinal = new ContatoTextField();
        btnPesquisaEmpresaInicial = new ContatoSearchButton();
        btnPesquisaEmpresaFinal = new ContatoSearchButton();
        pnlOrdenacao = new ContatoPanel();
        rdbIdTitulo = new ContatoRadioButton();
        rdbIdPessoa = new ContatoRadioButton();
        rdbNomePessoa = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        rdbValor = new ContatoRadioButton();
        chkData = new ContatoCheckBox();
        chkEmpresa = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(260, 60));
        lblDataEmissaoInicial.setText("  Data Emissão Inicial   ");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataEmissao.add(lblDataEmissaoInicial, gridBagConstraints);

        lblDataEmissaoFinal.setText("  Data Emissão Final   ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        // Checking runs when the end date field loses focus; verificaData then tests both date
        // pairs, not only this one.
        txtDataEmissaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        pnlDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(300, 60));
        lblDataVencimentoInicial.setText("Data Vencimento Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataVencimento.add(lblDataVencimentoInicial, gridBagConstraints);

        lblDataVencimentoFinal.setText("Data Vencimento Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataVencimento.add(lblDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataVencimento.add(txtDataVencimentoInicial, gridBagConstraints);

        txtDataVencimentoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataVencimentoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataVencimento.add(txtDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        // Company panel: the inicial id, description and search button sit on row 1, the final
        // ones on row 3, each with labels on the row above.
        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(470, 120));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(470, 120));
        contatoLabel3.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresa.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlEmpresa.add(contatoLabel6, gridBagConstraints);

        // Leaving the id field runs a primary-key lookup. An empty field yields a null id, which
        // pesquisaEmpresaInicial treats like the search button, so the finder opens.
        txtIdEmpresaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaFinal, gridBagConstraints);

        btnPesquisaEmpresaInicial.setPreferredSize(new java.awt.Dimension(110, 20));
        // The button passes null to the lookup, which forces the finder dialog instead of a key
        // search.
        btnPesquisaEmpresaInicial.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaEmpresaFinal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // Ordering panel; its selection only affects the ORDENAR parameter built in print.
        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar Relatório Inferior", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(280, 100));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(280, 100));
        // All five radio buttons join groupOrdenacao, making the sort choice exclusive.
        groupOrdenacao.add(rdbIdTitulo);
        rdbIdTitulo.setText("Nº do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdTitulo, gridBagConstraints);

        groupOrdenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        groupOrdenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        groupOrdenacao.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        groupOrdenacao.add(rdbValor);
        rdbValor.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlOrdenacao, gridBagConstraints);

        // These two checkboxes get their action listener in addEvent, not here.
        chkData.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 100, 0, 0);
        add(chkData, gridBagConstraints);

        chkEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 100, 0, 0);
        add(chkEmpresa, gridBagConstraints);
    }

    private void txtDataEmissaoFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaData(); 
    }

    private void txtDataVencimentoFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaData();
    }

    private void txtIdEmpresaInicialFocusLost(java.awt.event.FocusEvent evt) {
        pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
    }

    /**
     * The final side follows the same rule through findEmpresaFinal: an empty field opens the
     * finder, a filled one is looked up by key.
     */
    private void txtIdEmpresaFinalFocusLost(java.awt.event.FocusEvent evt) {
        findEmpresaFinal(txtIdEmpresaFinal.getLong());
    }

    private void btnPesquisaEmpresaInicialActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisaEmpresaInicial(null);
    }

    private void btnPesquisaEmpresaFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findEmpresaFinal(null);
    }

    @Override
    public void print(java.lang.String reportName, int typePrint) {
        HashMap parametros = new HashMap();

        // The LEACH flags come from isSelectedFlag and are sent alongside the date and id values
        // that the isSelected tests gate below.
        parametros.put("LEACH_DATA", chkData.isSelectedFlag());
        parametros.put("LEACH_EMPRESA", chkEmpresa.isSelectedFlag());

        // Each date is sent only while chkData is ticked. Otherwise the key is still present but
        // mapped to null, so dates left in hidden panels never reach the report.
        parametros.put("DATA_EMISSAO_INICIAL",    (chkData.isSelected() ? txtDataEmissaoInicial.getDate() : null));
        parametros.put("DATA_EMISSAO_FINAL",      (chkData.isSelected() ? txtDataEmissaoFinal.getDate() : null));
        parametros.put("DATA_VENCIMENTO_INICIAL", (chkData.isSelected() ? txtDataVencimentoInicial.getDate() : null));
        parametros.put("DATA_VENCIMENTO_FINAL",   (chkData.isSelected() ? txtDataVencimentoFinal.getDate() : null));
        
        // Same gating for the company range; with chkEmpresa ticked and ids 1 and 4, the report
        // receives ID_EMPRESA_INICIAL=1 and ID_EMPRESA_FINAL=4.
        parametros.put("ID_EMPRESA_INICIAL", (chkEmpresa.isSelected() ? txtIdEmpresaInicial.getLong(): null));
        parametros.put("ID_EMPRESA_FINAL",   (chkEmpresa.isSelected() ? txtIdEmpresaFinal.getLong() : null));
       
        // ORDENAR carries a column expression such as t.data_vencimento, chosen by getOrdenacao.
        parametros.put("ORDENAR", getOrdenacao());
        try {
            // The compiled report is located by appending its file name to the listings directory
            // returned by CoreReportUtil.
            RelatorioService.exportSQL(
                   CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_SEM_COBRANCA.jasper", parametros, typePrint);
        } catch (ExceptionService ex) {
            // A failed export is logged, its stack trace printed and an error dialog shown; the
            // exception is not rethrown, so print returns normally.
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(java.lang.String reportName) {

       if (chkEmpresa.isSelected()){
            // The range test runs first, but only when both ids are present. Example: inicial 5
            // and final 3 gives 5 > 3, so the error is shown and focus goes to the inicial field;
            // equal ids pass.
            if (txtIdEmpresaInicial.getLong() != null && txtIdEmpresaFinal.getLong() != null
                    && txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong()) {
                DialogsHelper.showError(" Empresa Final não pode ser menor do que a Empresa Inicial");
                txtIdEmpresaInicial.requestFocus();
                return false;
            } else if (txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError(" Empresa Inicial é um campo obrigatório.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            } else if (txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError(" Empresa Final é um campo obrigatório.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }  
        }
        if (chkData.isSelected()){
            // All four dates are required once the date filter is on. Their order is not rechecked
            // here because verificaData already clears an end date that is earlier than its start.
            if(txtDataEmissaoInicial.getDate() == null){
                DialogsHelper.showError("Informe a Data Emissão Inicial!");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }else if(txtDataEmissaoFinal.getDate() == null){
                DialogsHelper.showError("Informe a Data Emissão Final!");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }else if(txtDataVencimentoInicial.getDate() == null){
                DialogsHelper.showError("Informe a Data Vencimento Inicial!");
                txtDataVencimentoInicial.requestFocus();
                return false;
            }else if(txtDataVencimentoFinal.getDate() == null){
                DialogsHelper.showError("Informe a Data Vencimento Final!");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }
        }
       
        return true;
    }

    /**
     * Compares each start/end pair and clears the end field when it is earlier; a pair with either
     * side empty is skipped. Example: an emission start of 10 March and an end of 1 March makes
     * before true, so the end is cleared. Equal dates pass because before is strict.
     */
    private void verificaData() {
        Date dataEmissaoInicial    = txtDataEmissaoInicial.getDate();
        Date dataEmissaoFinal      = txtDataEmissaoFinal.getDate();
        Date dataVencimentoInicial = txtDataVencimentoInicial.getDate();
        Date dataVencimentoFinal   = txtDataVencimentoFinal.getDate();

        if (dataEmissaoInicial != null && dataEmissaoFinal != null) {
            if (dataEmissaoFinal.before(dataEmissaoInicial)) {
                ContatoDialogsHelper.showError("A Data Emissão Final não pode ser menor que a Data Emissão Inicial");
                txtDataEmissaoFinal.clear();
            }
        }
        
        // Both pairs are checked on every call, so leaving either end field can also clear the
        // other pair's end date.
        if (dataVencimentoInicial != null && dataVencimentoFinal != null) {
            if (dataVencimentoFinal.before(dataVencimentoInicial)) {
                ContatoDialogsHelper.showError("A Data Vencimento Final não pode ser menor que a Data Vencimento Inicial");
                txtDataVencimentoFinal.clear();
            }
        }
    }

    /**
     * A null id opens the finder dialog and shows whatever it returns; a non-null id is fetched by
     * primary key. Either result goes to empresaInicialToScreen, which also handles a null
     * company.
     */
    private void pesquisaEmpresaInicial(Long Inicial) {
        Empresa empresa;
        if (Inicial == null) {
            empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);
        } else if (Inicial != null) {
            try {
                empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
                empresaInicialToScreen(empresa);

            } catch (ExceptionService ex) {
                // A lookup failure is only logged, leaving the id and description fields as they
                // were.
                logger.error(ex.getClass(), ex);
            }


        }
    }

    /**
     * A null company writes a not-found message into the description but leaves the id field
     * unchanged. A found company overwrites the id with its identifier and shows its person's
     * name.
     */
    private void empresaInicialToScreen(Empresa empresa) {

        if (empresa == null) {
            txtDescEmpresaInicial.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtDescEmpresaInicial.setText(empresa.getPessoa().getNome());
        }

    }

    /**
     * Mirror of pesquisaEmpresaInicial for the end of the range, writing its result through
     * empresaFinalToScreen.
     */
    private void findEmpresaFinal(Long Final) {
        Empresa empresa;
        if (Final == null) {
            empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);
        } else if (Final != null) {
            try {
                empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
                empresaFinalToScreen(empresa);

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }

        }

    }

    /**
     * Same rules as empresaInicialToScreen, applied to the final id and description.
     */
    private void empresaFinalToScreen(Empresa empresa) {

        if (empresa == null) {
            txtDescEmpresaFinal.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtDescEmpresaFinal.setText(empresa.getPessoa().getNome());
        }

    }
            
    /**
     * Tests the radio buttons in a fixed order and returns the first match, with the t. and p.
     * prefixes passed to the report as written. With none selected it falls back to t.id_titulo,
     * which matches the default set in setFields.
     */
    private String getOrdenacao() {
        if (rdbDataVencimento.isSelected()) {
            return "t.data_vencimento";
        } else if (rdbNomePessoa.isSelected()) {
            return "p.nome";
        } else if (rdbIdTitulo.isSelected()) {
            return "t.id_titulo";
        } else if (rdbIdPessoa.isSelected()) {
            return "t.id_pessoa";
        } else if (rdbValor.isSelected()) {
            return "t.valor";
        }
        return "t.id_titulo";
    }

    /**
     * Prefills both company ends with the logged-in company, so the range starts as that single
     * company, for example ids 7 to 7. It also disables the description fields and selects
     * title-number ordering as the default.
     */
    private void setFields() {
        txtDescEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDescEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        
        txtDescEmpresaFinal.setEnabled(false);
        txtDescEmpresaInicial.setEnabled(false);
        rdbIdTitulo.setSelected(true);
        
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkData)) {
            enabledDisabledData();
        } else if (e.getSource().equals(chkEmpresa)) {
            enabledDisabledEmpresa();
        } 
    }
    
    private void addEvent() {
        chkData.addActionListener(this);
        chkEmpresa.addActionListener(this);
        
    }

    /**
     * Ticking shows the panel and resets both ends to the logged-in company, discarding any
     * earlier choice. Unticking hides the panel and clears all four company fields.
     */
    private void enabledDisabledEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            txtDescEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtDescEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        } else {
            pnlEmpresa.setVisible(false);
            txtDescEmpresaInicial.clear();
            txtDescEmpresaFinal.clear();
            txtIdEmpresaInicial.clear();
            txtIdEmpresaFinal.clear();
        }
    }

    /**
     * Ticking shows both date panels and empties all four dates, so they must be entered again
     * before isValidBeforePrint passes. Unticking only hides the panels and keeps the dates, which
     * print then ignores.
     */
    private void enabledDisabledData() {
        if (chkData.isSelected()) {
            pnlDataEmissao.setVisible(true);
            pnlDataVencimento.setVisible(true);
            
            txtDataEmissaoFinal.clear();
            txtDataEmissaoInicial.clear();
            txtDataVencimentoFinal.clear();
            txtDataVencimentoInicial.clear();
        } else {
            pnlDataEmissao.setVisible(false);
            pnlDataVencimento.setVisible(false);
        }
    }

    /**
     * Hides the three filter panels at start so they appear only through the checkbox handlers. It
     * runs after setFields, so the prefilled company values stay hidden until chkEmpresa is
     * ticked, and ticking it refills them anyway.
     */
    private void initPanels() {
        pnlDataEmissao.setVisible(false);
        pnlDataVencimento.setVisible(false);
        pnlEmpresa.setVisible(false);
    }
}
