/*
 * Swing panel that gathers filters for a listing of fiscal documents by CST and exports the
 * matching Jasper report through RelatorioService. The constructor builds the layout, registers
 * the panel as the PrintReportPanel listener and sets defaults: date fields hidden, Entradas and
 * Sintético selected. The optional date range lives in pnlData, which chkData shows or hides, and
 * leaving either date field runs a shared range check. isValidBeforePrint checks that range, and
 * print turns the radio and check box state into integer report parameters and picks the entrada
 * or saída report file.
 */
package mentor.gui.frame.fiscal.relatorios;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.util.Date;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Implements PrintReportListener so the embedded PrintReportPanel can call back into this panel
 * for validation and printing.
 */
public class ListagemDocFiscaisPorCSTFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Used only by print to record a failed report export.
     */
    Logger logger = Logger.getLogger(ListagemDocFiscaisPorCSTFrame.class);
    private ContatoCheckBox chkCFOP;
    private ContatoCheckBox chkData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Groups Sintético and Analítico so only one report detail level can be selected at a time.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    /**
     * Groups Entradas and Saídas, making the document direction a single choice.
     */
    private ContatoButtonGroup groupTipo;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    /**
     * Holds both date fields and stays hidden until chkData is ticked.
     */
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlResumoCFOP;
    private ContatoPanel pnlTipoRelatorio;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first, because initPropriets and initRadios use fields that only it
     * creates; calling them earlier would throw NullPointerException.
     */
    public ListagemDocFiscaisPorCSTFrame() {
        initComponents();
        initPropriets();
        initRadios();
    }

    /**
     * Creates every component and sets the gridy of each section: date filter check box, date
     * range at 1, direction at 2, detail level at 3, CFOP summary at 5, report closing panel at 6,
     * print panel at 7.
     */
    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        rdbEntradas = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlTipoRelatorio = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        pnlResumoCFOP = new ContatoPanel();
        chkCFOP = new ContatoCheckBox();
        GridBagConstraints gridBagConstraints;

        // weighty 1.0 gives the print panel any spare vertical space, and the NORTH anchor keeps
        // it at the top of that space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(230, 30));

        chkData.setText("Filtrar por Data");
        chkData.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        // No gridx or gridy is set, so the filter check box panel takes the default relative
        // position and gets only a 10-pixel top gap.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new java.awt.Dimension(230, 40));
        pnlData.setPreferredSize(new java.awt.Dimension(230, 50));

        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMaximumSize(new java.awt.Dimension(48, 14));
        lblDataEmissao.setMinimumSize(new java.awt.Dimension(48, 14));
        lblDataEmissao.setPreferredSize(new java.awt.Dimension(80, 14));
        pnlData.add(lblDataEmissao, new GridBagConstraints());

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1 );
        // Both date fields call the same range check on focus loss, so a wrong range is caught
        // whichever field the user leaves.
        txtDataInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlData.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1 );
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(230, 30));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(230, 30));

        // Adding both direction radios to groupTipo makes them mutually exclusive.
        groupTipo.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        contatoPanel1.add(rdbEntradas, new GridBagConstraints());

        groupTipo.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        contatoPanel1.add(rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // The report closing panel sits at gridy 6, between the CFOP option and the print panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(230, 30));

        contatoButtonGroup1.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        pnlTipoRelatorio.add(rdbSintetico, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        pnlTipoRelatorio.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        pnlResumoCFOP.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlResumoCFOP.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlResumoCFOP.setPreferredSize(new java.awt.Dimension(230, 30));

        chkCFOP.setText("Imprimir Resumo por CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlResumoCFOP.add(chkCFOP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlResumoCFOP, gridBagConstraints);
    }

    /**
     * Delegates to the no-argument check, which clears the final date, not this field, when the
     * range is reversed.
     */
    private void txtDataInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    /**
     * Ticking or unticking the filter shows or hides the date panel and clears the dates when
     * hidden.
     */
    private void chkDataActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarPainelData();
    }

    /**
     * Returns true at once when the date filter is off, so empty dates are allowed then. With the
     * filter on, both dates are required, and a final date strictly before the initial one is
     * rejected; equal dates pass. Example: initial the 10th and final the 5th gives an error,
     * focus on the final field and false. The name argument is not read.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        Date in=txtDataInicial.getDate();
        Date fin=txtDataFinal.getDate();


        if(chkData.isSelected()) {

            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }

            if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            }

            // Uses a strict before comparison, so a range of a single day is accepted.
            if(txtDataFinal.getDate().before(txtDataInicial.getDate())){
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }

        }
        return true;
    }

    /**
     * Maps the radios to integers: tipo 0 for Entradas and 1 otherwise, impressao 0 for Sintético
     * and 1 otherwise. The company id comes from the logged-in company. The name argument is
     * unused, and op is passed unchanged to the export.
     */
    @Override
    public void print(String name, int op) {
        Integer tipo = null;
        Integer impressao = null;
        // Read before the try block, so a failure here is not handled by the ExceptionService
        // catch.
        Integer empresa = StaticObjects.getLogedEmpresa().getIdentificador().intValue();
        
        try {

            if(rdbEntradas.isSelected()){
                tipo = 0;
            }else{
                tipo = 1;
            }
            
            if(rdbSintetico.isSelected()){
                impressao = 0;
            }else{
                impressao = 1;
            }

            // Keys are the parameter names the report files read. Check box states go in as
            // Integers through isSelectedFlag().intValue(), and the dates are null whenever the
            // filter is off, whatever the fields contain.
            HashMap parametros = new HashMap<>();
            parametros.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
            parametros.put("DATA_INICIAL", chkData.isSelected() ? txtDataInicial.getDate() : null);
            parametros.put("DATA_FINAL", chkData.isSelected() ? txtDataFinal.getDate() : null);
            parametros.put("TIPO", tipo);
            parametros.put("IMPRESSAO",impressao);
            parametros.put("ID_EMPRESA", empresa);
            parametros.put("IMPRIMIR_CFOP", chkCFOP.isSelectedFlag().intValue());
    

            // The file name is appended to the listagens base path, and the Entradas or Saídas
            // radio decides which of the two reports is exported.
            if(rdbEntradas.isSelected()){
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_DOCUMENTOS_FISCAIS_POR_CST_ENTRADAS.jasper", parametros, op); //$NON-NLS-1$
            }else if(rdbSaidas.isSelected()){
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_DOCUMENTOS_FISCAIS_POR_CST_SAIDAS.jasper", parametros, op); //$NON-NLS-1$
            }
 
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * True only when the menu has a selected node whose list report is not null and is not blank
     * after trimming; a value of only spaces trims to length 0 and gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null)
            && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);

    }

    /**
     * Acts only when both dates are set and the initial date is strictly after the final one.
     * Example: initial the 20th and final the 10th shows the error, clears the final date and
     * returns focus to it. Equal dates and a missing date are left alone.
     */
    private void txtDataFinalFocusLost() {
        if (txtDataFinal.getDate() != null && txtDataInicial.getDate() != null && txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
        }
    }

    /**
     * Clearing both dates on hide stops stale values from coming back when the panel is shown
     * again. print already sends null dates while the filter is off.
     */
    private void habilitarPainelData(){
        if(chkData.isSelected()){
            pnlData.setVisible(true);
        }else{
            pnlData.setVisible(false);
            txtDataInicial.clear();
            txtDataFinal.clear();
        }
    }

    /**
     * Registering this panel as listener links the print panel's actions to isValidBeforePrint and
     * print.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10 );
    }

    /**
     * Sets the initial state: date range hidden, matching the unticked chkData, with Entradas and
     * Sintético preselected so each group starts with a choice.
     */
    private void initRadios(){
        pnlData.setVisible(false);
        rdbEntradas.setSelected(true);
        rdbSintetico.setSelected(true);
    }
}
