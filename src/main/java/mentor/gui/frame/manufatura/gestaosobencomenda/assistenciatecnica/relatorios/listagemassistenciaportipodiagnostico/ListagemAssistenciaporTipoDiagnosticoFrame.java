/*
 * Collects optional filter ranges and display switches for a report of service orders grouped by
 * diagnosis type, checks them, and asks the diagnosis-OS service to produce the report. The
 * constructor first builds the layout, then links each filter checkbox to its input panel and
 * binds the three range finders to their DAOs. The embedded print panel gets this object as its
 * listener, so report requests reach isValidBeforePrint and print through PrintReportListener.
 * print reads every field on each call and keeps no state between calls; the Swing components are
 * the only shared state.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemassistenciaportipodiagnostico;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Each filter is a checkbox plus an input panel. The date filters take an initial and a final
 * date, and the entity filters take an initial and a final identifier picked through a
 * RangeEntityFinderFrame. Four more checkboxes only switch report sections on or off and are never
 * validated.
 */
public class ListagemAssistenciaporTipoDiagnosticoFrame extends JPanel implements PrintReportListener {

     /**
      * Used only in print's catch block, to record a service failure before the error dialog is
      * shown.
      */
     private static Logger logger = Logger.getLogger(ListagemAssistenciaporTipoDiagnosticoFrame.class);
     /**
      * The four chcExibir* boxes are not read by isValidBeforePrint; print copies them into the
      * report parameter map rather than into the request attributes.
      */
     private ContatoCheckBox chcExibirCelulasMateriais;
     private ContatoCheckBox chcExibirGraficoDiagnostico;
     private ContatoCheckBox chcExibirGraficoTipoDiagnostico;
     private ContatoCheckBox chcExibirTiposDiagnosticos;
     /**
      * The seven chcFiltrar* boxes each guard one block in isValidBeforePrint and are sent to the
      * service as FILTRAR_* flags.
      */
     private ContatoCheckBox chcFiltrarDataCadastro;
     private ContatoCheckBox chcFiltrarDataDiagnostico;
     private ContatoCheckBox chcFiltrarDataFechamento;
     private ContatoCheckBox chcFiltrarDataPrevFechamento;
     private ContatoCheckBox chcFiltrarDataPrevInicio;
     private ContatoCheckBox chcFiltrarEspecie;
     private ContatoCheckBox chcFiltrarSubespecie;
     private ContatoCheckBox chcFiltrarTipoDiagnostico;
     private ContatoLabel contatoLabel1;
     private ContatoLabel contatoLabel10;
     private ContatoLabel contatoLabel13;
     private ContatoLabel contatoLabel14;
     private ContatoLabel contatoLabel2;
     private ContatoLabel contatoLabel5;
     private ContatoLabel contatoLabel6;
     private ContatoLabel contatoLabel7;
     private ContatoLabel contatoLabel8;
     private ContatoLabel contatoLabel9;
     /**
      * Created in initComponents, but no button is added to it in this class.
      */
     private ContatoButtonGroup groupTipoRelatorio;
     private ContatoPanel pnlDataFech;
     private ContatoPanel pnlDataPrevFechamento;
     private ContatoPanel pnlDataPrevInicio;
     /**
      * Despite its name, this panel holds the registration-date fields txtDataCadastroInicial and
      * txtDataCadastroFinal.
      */
     private ContatoPanel pnlDatasEmissao;
     /**
      * Despite its name, this panel holds the diagnosis-date fields txtDataDiagnosticoInicial and
      * txtDataDiagnosticoFinal, and it sits in row 1 directly under chcFiltrarDataDiagnostico.
      */
     private ContatoPanel pnlDatasEmissao1;
     /**
      * The three range finders receive their DAO in initFields. Their
      * getIdentificadorCodigoInicial and getIdentificadorCodigoFinal values are compared as Long
      * in validation and sent unchanged as ID_* attributes.
      */
     private RangeEntityFinderFrame pnlEspecie;
     private RangeEntityFinderFrame pnlSubespecie;
     private RangeEntityFinderFrame pnlTipoDiagnosticoOS;
     /**
      * Its listener is set to this panel in initFields, which is how print requests reach the two
      * overridden methods.
      */
     private PrintReportPanel printReportPanel1;
     private ContatoDateTextField txtDataCadastroFinal;
     private ContatoDateTextField txtDataCadastroInicial;
     private ContatoDateTextField txtDataDiagnosticoFinal;
     private ContatoDateTextField txtDataDiagnosticoInicial;
     private ContatoDateTextField txtDataFechamentoFinal;
     private ContatoDateTextField txtDataFechamentoInicial;
     private ContatoDateTextField txtDataPrevFechamentoFinal;
     private ContatoDateTextField txtDataPrevFechamentoInicial;
     private ContatoDateTextField txtDataPrevInicioFinal;
     private ContatoDateTextField txtDataPrevInicioInicial;

    /**
     * The order matters because initFields dereferences components that initComponents creates.
     * Calling it first would hit null fields and throw a NullPointerException.
     */
    public ListagemAssistenciaporTipoDiagnosticoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Everything goes in column 0 of a GridBagLayout, and the gridy values decide the vertical
     * order. Empty row indices such as 4 to 6 or 22 get zero height, so the gaps add no space;
     * they only leave room for rows inserted later. In each date sub-panel, the two labels use
     * RELATIVE placement and so fall side by side in row 0. The two date fields are placed
     * explicitly in row 1, and the final one gets a 3-pixel left inset that matches its label.
     */
    private void initComponents() {

        groupTipoRelatorio = new ContatoButtonGroup();
        pnlDataPrevInicio = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataPrevInicioInicial = new ContatoDateTextField();
        txtDataPrevInicioFinal = new ContatoDateTextField();
        pnlSubespecie = new RangeEntityFinderFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarDataPrevInicio = new ContatoCheckBox();
        chcFiltrarDataPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataPrevFechamentoInicial = new ContatoDateTextField();
        txtDataPrevFechamentoFinal = new ContatoDateTextField();
        chcFiltrarDataFechamento = new ContatoCheckBox();
        pnlDataFech = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataFechamentoInicial = new ContatoDateTextField();
        txtDataFechamentoFinal = new ContatoDateTextField();
        pnlEspecie = new RangeEntityFinderFrame();
        chcFiltrarSubespecie = new ContatoCheckBox();
        chcFiltrarEspecie = new ContatoCheckBox();
        chcFiltrarDataCadastro = new ContatoCheckBox();
        pnlDatasEmissao = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDataCadastroInicial = new ContatoDateTextField();
        txtDataCadastroFinal = new ContatoDateTextField();
        chcFiltrarDataDiagnostico = new ContatoCheckBox();
        pnlDatasEmissao1 = new ContatoPanel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtDataDiagnosticoInicial = new ContatoDateTextField();
        txtDataDiagnosticoFinal = new ContatoDateTextField();
        chcFiltrarTipoDiagnostico = new ContatoCheckBox();
        pnlTipoDiagnosticoOS = new RangeEntityFinderFrame();
        chcExibirTiposDiagnosticos = new ContatoCheckBox();
        chcExibirCelulasMateriais = new ContatoCheckBox();
        chcExibirGraficoTipoDiagnostico = new ContatoCheckBox();
        chcExibirGraficoDiagnostico = new ContatoCheckBox();

        // No component sets weightx or fill, so each keeps its preferred size and the whole column
        // is centred horizontally.
        setLayout(new java.awt.GridBagLayout());

        // The titled border has an empty title, so it draws only a frame around the pair of dates.
        pnlDataPrevInicio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // With default constraints both gridx and gridy are RELATIVE, so this label goes to cell
        // 0,0. The next label, also RELATIVE, lands to its right in the same row.
        contatoLabel1.setText("Data Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevInicio.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevInicio.add(contatoLabel2, gridBagConstraints);

        // Explicit coordinates put the date fields in row 1 under their labels: the initial date
        // at column 0 and the final date at column 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevInicio.add(txtDataPrevInicioInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevInicio.add(txtDataPrevInicioFinal, gridBagConstraints);

        // Row 8 sits just under the row-7 checkbox that governs this panel; every filter keeps
        // this checkbox-then-panel pairing in consecutive rows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlDataPrevInicio, gridBagConstraints);

        // Row 20 pairs with the subspecies checkbox in row 19, even though both are created in the
        // middle of the date widgets.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(pnlSubespecie, gridBagConstraints);

        // Row 33 is the lowest index, so the print controls always come after every filter and
        // switch.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // This is the only nonzero weighty in the layout, so all extra vertical height goes to
        // this row. PAGE_START keeps the print panel at the top of that row, so the filters stay
        // packed together at the top.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarDataPrevInicio.setText("Filtrar por data Previs\u00e3o de inicio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(chcFiltrarDataPrevInicio, gridBagConstraints);

        chcFiltrarDataPrevFechamento.setText("Filtrar por data Previs\u00e3o de fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarDataPrevFechamento, gridBagConstraints);

        pnlDataPrevFechamento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevFechamento.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevFechamento.add(txtDataPrevFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataPrevFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlDataPrevFechamento, gridBagConstraints);

        chcFiltrarDataFechamento.setText("Filtrar por data Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(chcFiltrarDataFechamento, gridBagConstraints);

        pnlDataFech.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel7.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataFech.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataFech.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataFech.add(txtDataFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataFech.add(txtDataFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlDataFech, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(pnlEspecie, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar por subesp\u00e9cie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(chcFiltrarSubespecie, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar por esp\u00e9cie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(chcFiltrarEspecie, gridBagConstraints);

        chcFiltrarDataCadastro.setText("Filtrar por data de cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarDataCadastro, gridBagConstraints);

        pnlDatasEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel9.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao.add(txtDataCadastroInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao.add(txtDataCadastroFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlDatasEmissao, gridBagConstraints);

        // Row 0 makes the diagnosis-date filter the first control shown, although it is added
        // after several others; only gridy decides the position.
        chcFiltrarDataDiagnostico.setText("Filtrar por data de diagn\u00f3stico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(chcFiltrarDataDiagnostico, gridBagConstraints);

        pnlDatasEmissao1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel13.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao1.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao1.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao1.add(txtDataDiagnosticoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao1.add(txtDataDiagnosticoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDatasEmissao1, gridBagConstraints);

        // The checkbox is in row 21 and its finder panel in row 23; row 22 is empty and collapses
        // to zero height.
        chcFiltrarTipoDiagnostico.setText("Filtrar por Tipo Diagn\u00f3stico OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(chcFiltrarTipoDiagnostico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        add(pnlTipoDiagnosticoOS, gridBagConstraints);

        // Rows 25 to 28 hold the four display switches, placed between the filters and the print
        // panel.
        chcExibirTiposDiagnosticos.setText("Exibir Tipos de diagn\u00f3stico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        add(chcExibirTiposDiagnosticos, gridBagConstraints);

        chcExibirCelulasMateriais.setText("Exibir celulas/materiais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        add(chcExibirCelulasMateriais, gridBagConstraints);

        chcExibirGraficoTipoDiagnostico.setText("Exibir gr\u00e1fico por Tipo de diagn\u00f3stico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        add(chcExibirGraficoTipoDiagnostico, gridBagConstraints);

        chcExibirGraficoDiagnostico.setText("Exibir gr\u00e1fico por diagn\u00f3stico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chcExibirGraficoDiagnostico, gridBagConstraints);

    }

    /**
     * Binding the DAOs lets each finder look up its own entity type. A wrong DAO would make the
     * ID_* values refer to the wrong table while validation still passed.
     */
    private void initFields() {
       pnlTipoDiagnosticoOS.setBaseDAO(DAOFactory.getInstance().getDAOTipoDiagnosticoOS());
       pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
       pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());         
       putClientProperty("ACCESS", -10);
       // Without this registration the print panel has no listener, and neither print nor
       // isValidBeforePrint of this class would be called.
       printReportPanel1.setListener(this);
       // Each filter checkbox is linked here to the panel holding its inputs. The ExibirX switches
       // have no panel, so they are not linked.
       chcFiltrarTipoDiagnostico.addComponentToControlVisibility(pnlTipoDiagnosticoOS);
       chcFiltrarDataDiagnostico.addComponentToControlVisibility(pnlDatasEmissao1);
       chcFiltrarDataFechamento.addComponentToControlVisibility(pnlDataFech);
       chcFiltrarDataPrevFechamento.addComponentToControlVisibility(pnlDataPrevFechamento);
       chcFiltrarDataPrevInicio.addComponentToControlVisibility(pnlDataPrevInicio);
       chcFiltrarDataCadastro.addComponentToControlVisibility(pnlDatasEmissao);
       chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
       chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
    }

    /**
     * Builds a CoreRequestContext holding every filter, both its flag and its bounds, and executes
     * the "gerarRelatorioAssistenciaTipoDiagnostico" action of the diagnosis-OS service. The
     * JasperPrint it returns is passed with op to RelatorioService.export. The name argument is
     * not used.
     */
    @Override
    public void print(String name, int op) {
        JasperPrint jp;
        try {
            // Bounds are sent even when their checkbox is off, often as nulls or stale values. The
            // FILTRAR_* flag next to each pair is what tells the service whether to apply that
            // range.
            CoreRequestContext requestContext = new CoreRequestContext();
            // The diagnosis-date flag travels under the plain key FILTRAR_DATA, not
            // FILTRAR_DATA_DIAGNOSTICO. The service has to look it up by exactly this name.
            requestContext.setAttribute("FILTRAR_DATA",chcFiltrarDataDiagnostico.isSelectedFlag() );
            requestContext.setAttribute("DATA_DIAGNOSTICO_INICIAL", txtDataDiagnosticoInicial.getDate() );
            requestContext.setAttribute("DATA_DIAGNOSTICO_FINAL", txtDataDiagnosticoFinal.getDate() );
            requestContext.setAttribute("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag() );
            requestContext.setAttribute("DATA_CADASTRO_INICIAL", txtDataCadastroInicial.getDate() );
            requestContext.setAttribute("DATA_CADASTRO_FINAL", txtDataCadastroFinal.getDate() );
            requestContext.setAttribute("FILTRAR_DATA_PREV_INICIO", chcFiltrarDataPrevInicio.isSelectedFlag() );
            requestContext.setAttribute("DATA_PREV_INICIO_INICIAL", txtDataPrevInicioInicial.getDate() );
            requestContext.setAttribute("DATA_PREV_INICIO_FINAL", txtDataPrevInicioFinal.getDate() );
            requestContext.setAttribute("FILTRAR_DATA_PREV_FECH", chcFiltrarDataPrevFechamento.isSelectedFlag() );
            requestContext.setAttribute("DATA_PREV_FECH_INICIAL", txtDataPrevFechamentoInicial.getDate() );
            requestContext.setAttribute("DATA_PREV_FECH_FINAL", txtDataPrevFechamentoFinal.getDate() );
            requestContext.setAttribute("FILTRAR_DATA_FECH", chcFiltrarDataFechamento.isSelectedFlag() );
            requestContext.setAttribute("DATA_FECH_INICIAL", txtDataFechamentoInicial.getDate() );
            requestContext.setAttribute("DATA_FECH_FINAL", txtDataFechamentoFinal.getDate() );
            requestContext.setAttribute("FILTRAR_TIPO_DIAGNOSTICO", chcFiltrarTipoDiagnostico.isSelectedFlag() );
            // The finder identifiers are passed as they are, with no cast; only isValidBeforePrint
            // treats them as Long.
            requestContext.setAttribute("ID_TIPO_DIAGNOSTICO_INICIAL", pnlTipoDiagnosticoOS.getIdentificadorCodigoInicial() );
            requestContext.setAttribute("ID_TIPO_DIAGNOSTICO_FINAL", pnlTipoDiagnosticoOS.getIdentificadorCodigoFinal() );
            requestContext.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag() );
            requestContext.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal() );
            requestContext.setAttribute("FILTRAR_SUBESPECIE", chcFiltrarSubespecie.isSelectedFlag());
            requestContext.setAttribute("ID_SUBESPECIE_INICIAL", pnlSubespecie.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_SUBESPECIE_FINAL", pnlSubespecie.getIdentificadorCodigoFinal() );
            // The node currently selected in MenuDispatcher goes with the request as NODO.
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo() );
            // The report parameter map is separate from the request attributes and travels inside
            // them under the PARAMS key.
            HashMap params = new HashMap();
            // Defaults are filled in first. The four puts below run afterwards, so any default
            // with the same key is overwritten by the checkbox value.
            RelatorioService.getDefaultParams(params);
            // These four switches only shape the report output (sections and charts) and are not
            // used for filtering, which is why they go into PARAMS and not into the request
            // attributes.
            params.put("EXIBIR_TIPOS_DIAGNOSTICO", chcExibirTiposDiagnosticos.isSelectedFlag());
            params.put("EXIBIR_CELULAS_MATERIAIS", chcExibirCelulasMateriais.isSelectedFlag());
            params.put("EXIBIR_GRAFICO_TIPO_DIAG", chcExibirGraficoTipoDiagnostico.isSelectedFlag());
            params.put("EXIBIR_GRAFICO_DIAGNOSTICO", chcExibirGraficoDiagnostico.isSelectedFlag());            
            requestContext.setAttribute("PARAMS", params);
            // The service returns Object, so the result is cast to JasperPrint. Any other return
            // type fails here with a ClassCastException, which the catch below does not handle.
            jp = (JasperPrint) ServiceFactory.getServiceDiagnosticoOS().execute(requestContext, "gerarRelatorioAssistenciaTipoDiagnostico");
            // op is forwarded unchanged from the print panel, so the export mode chosen there
            // decides what is done with the JasperPrint.
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relat\u00f3rio.");
        }
    }

    /**
     * Runs the filter blocks in a fixed order: diagnosis date, registration date, planned start,
     * planned close, close date, diagnosis type, species, subspecies. It stops at the first
     * failure, so one call shows at most one error dialog and moves focus to the field at fault.
     * Unchecked filters are skipped entirely, so empty fields behind them always pass.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // The filters are tested with isSelected here, while print sends isSelectedFlag. Both are
        // read from the same checkboxes.
        if (chcFiltrarDataDiagnostico.isSelected()) {
            // Within each date block, a missing initial date is reported before a missing final
            // date. The ordering check runs only when both are present.
            if (!TextValidation.validateRequired(txtDataDiagnosticoInicial.getDate())) {
                DialogsHelper.showError("Data Diagn\u00f3stico inicial \u00e9 obrigatorio.");
                txtDataDiagnosticoInicial.requestFocus();
                return false;
            }

            if (!TextValidation.validateRequired(txtDataDiagnosticoFinal.getDate())) {
                DialogsHelper.showError("Data Diagn\u00f3stico Final \u00e9 obrigat\u00f3rio.");
                txtDataDiagnosticoFinal.requestFocus();
                return false;
            }

            // validateRequired is called here with two dates, and a false result is reported as
            // the final date being earlier than the initial one. For example, initial 10 March and
            // final 2 March end here, with focus on the final field.
            if (!TextValidation.validateRequired(txtDataDiagnosticoInicial.getDate(), txtDataDiagnosticoFinal.getDate())) {
                DialogsHelper.showError("Data Diagn\u00f3stico Final deve ser maior ou igual a data diagn\u00f3stico inicial.");
                txtDataDiagnosticoFinal.requestFocus();
                return false;
            }
        }

        // The same three-step pattern repeats for every date filter; only the fields and messages
        // change.
        if (chcFiltrarDataCadastro.isSelected()) {
            if (!TextValidation.validateRequired(txtDataCadastroInicial.getDate())) {
                DialogsHelper.showError("Data cadastro inicial \u00e9 obrigatorio.");
                txtDataCadastroInicial.requestFocus();
                return false;
            }
            
            if (!TextValidation.validateRequired(txtDataCadastroFinal.getDate())) {
                DialogsHelper.showError("Data cadastro Final \u00e9 obrigat\u00f3rio.");
                txtDataCadastroFinal.requestFocus();
                return false;
            }

            if (!TextValidation.validateRequired(txtDataCadastroInicial.getDate(), txtDataCadastroFinal.getDate())) {
                DialogsHelper.showError("Data cadastro Final deve ser maior ou igual a data cadastro inicial.");
                txtDataCadastroFinal.requestFocus();
                return false;
            }
        }
        
        if (chcFiltrarDataPrevInicio.isSelected()) {
            if (!TextValidation.validateRequired(txtDataPrevInicioInicial.getDate())) {
                DialogsHelper.showError("Data Prev. Inicio inicial \u00e9 obrigatorio.");
                txtDataPrevInicioInicial.requestFocus();
                return false;
            }
            
            if (!TextValidation.validateRequired(txtDataPrevInicioFinal.getDate())) {
                DialogsHelper.showError("Data Prev. Inicio Final \u00e9 obrigat\u00f3rio.");
                txtDataPrevInicioFinal.requestFocus();
                return false;
            }

            if (!TextValidation.validateRequired(txtDataPrevInicioInicial.getDate(), txtDataPrevInicioFinal.getDate())) {
                DialogsHelper.showError("Data Prev. Inicio Final deve ser maior ou igual a Data Prev. inicio inicial.");
                txtDataPrevInicioFinal.requestFocus();
                return false;
            }
        }        
        
        if (chcFiltrarDataPrevFechamento.isSelected()) {
            if (!TextValidation.validateRequired(txtDataPrevFechamentoInicial.getDate())) {
                DialogsHelper.showError("Data Prev. fechamento inicial \u00e9 obrigatorio.");
                txtDataPrevFechamentoInicial.requestFocus();
                return false;
            }
            
            if (!TextValidation.validateRequired(txtDataPrevFechamentoFinal.getDate())) {
                DialogsHelper.showError("Data Prev. fechamento Final \u00e9 obrigat\u00f3rio.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }

            if (!TextValidation.validateRequired(txtDataPrevFechamentoInicial.getDate(), txtDataPrevFechamentoFinal.getDate())) {
                DialogsHelper.showError("Data Prev. fechamento final deve ser maior ou igual a data previs\u00e3o fechamento inicial.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }
        }           
        
        if (chcFiltrarDataFechamento.isSelected()) {
            if (!TextValidation.validateRequired(txtDataFechamentoInicial.getDate())) {
                DialogsHelper.showError("Data fechamento inicial \u00e9 obrigatorio.");
                txtDataFechamentoInicial.requestFocus();
                return false;
            }
            
            if (!TextValidation.validateRequired(txtDataFechamentoFinal.getDate())) {
                DialogsHelper.showError("Data fechamento Final \u00e9 obrigat\u00f3rio.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }

            if (!TextValidation.validateRequired(txtDataFechamentoInicial.getDate(), txtDataFechamentoFinal.getDate())) {
                DialogsHelper.showError("Data Fechamento Final deve ser maior ou igual a data fechamento inicial.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }
        }           
        
        // The entity ranges use the same required checks, but for the final check they compare the
        // two identifiers directly rather than calling a two-argument validator. Focus goes to the
        // whole finder panel because no single field is exposed.
        if (chcFiltrarTipoDiagnostico.isSelected()) {
            if (!TextValidation.validateRequired(pnlTipoDiagnosticoOS.getIdentificadorCodigoInicial() )) {
                DialogsHelper.showError("Tipo Diagn\u00f3stico inicial \u00e9 obrigatorio.");
                pnlTipoDiagnosticoOS.requestFocus();
                return false;
            }
            
            if (!TextValidation.validateRequired(pnlTipoDiagnosticoOS.getIdentificadorCodigoFinal() )) {
                DialogsHelper.showError("Tipo Diagn\u00f3stico Final \u00e9 obrigat\u00f3rio.");
                pnlTipoDiagnosticoOS.requestFocus();
                return false;
            }

            // Both identifiers are cast to Long and unboxed for the comparison. For example,
            // initial 5 and final 3 give 3 < 5 and fail, while equal identifiers pass. The
            // required checks above make sure neither value is missing before unboxing.
            if ((Long)pnlTipoDiagnosticoOS.getIdentificadorCodigoFinal()< (Long)pnlTipoDiagnosticoOS.getIdentificadorCodigoInicial()) {
                DialogsHelper.showError("Tipo Diagn\u00f3stico Final deve ser maior ou igual a Tipo Diagn\u00f3stico inicial.");
                pnlTipoDiagnosticoOS.requestFocus();
                return false;
            }
        }           
        
        // The species range follows the diagnosis-type pattern exactly, including the Long cast in
        // the final comparison.
        if (chcFiltrarEspecie.isSelected()) {
            if (!TextValidation.validateRequired(pnlEspecie.getIdentificadorCodigoInicial() )) {
                DialogsHelper.showError("Especie inicial \u00e9 obrigatorio.");
                pnlEspecie.requestFocus();
                return false;
            }
            
            if (!TextValidation.validateRequired(pnlEspecie.getIdentificadorCodigoFinal() )) {
                DialogsHelper.showError("Especie Final \u00e9 obrigat\u00f3rio.");
                pnlEspecie.requestFocus();
                return false;
            }

            if ((Long)pnlEspecie.getIdentificadorCodigoFinal()< (Long)pnlEspecie.getIdentificadorCodigoInicial()) {
                DialogsHelper.showError("Especie Final deve ser maior ou igual a Especie inicial.");
                pnlEspecie.requestFocus();
                return false;
            }
        }         
        
        // This is the last check. The subspecies range is validated independently of the species
        // range, with no rule linking the two.
        if (chcFiltrarSubespecie.isSelected()) {
            if (!TextValidation.validateRequired(pnlSubespecie.getIdentificadorCodigoInicial() )) {
                DialogsHelper.showError("Subespecie inicial \u00e9 obrigatorio.");
                pnlSubespecie.requestFocus();
                return false;
            }
            
            if (!TextValidation.validateRequired(pnlSubespecie.getIdentificadorCodigoFinal() )) {
                DialogsHelper.showError("Subespecie Final \u00e9 obrigat\u00f3rio.");
                pnlSubespecie.requestFocus();
                return false;
            }

            if ((Long)pnlSubespecie.getIdentificadorCodigoFinal()< (Long)pnlSubespecie.getIdentificadorCodigoInicial()) {
                DialogsHelper.showError("Subespecie Final deve ser maior ou igual a Subespecie inicial.");
                pnlSubespecie.requestFocus();
                return false;
            }
        }         
        
        // Reached only when every checked filter has both bounds and they are in order.
        return true;
    }    
}
