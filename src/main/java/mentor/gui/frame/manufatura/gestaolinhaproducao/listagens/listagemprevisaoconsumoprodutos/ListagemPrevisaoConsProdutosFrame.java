/*
 * Collects the filters for a production consumption forecast report, checks them, asks a service
 * to compute the materials needed by open sub-OS, and exports the result through a Jasper report.
 * The constructor builds and lays out the widgets, registers this panel as the print listener and
 * binds each range finder to its DAO. afterShow fills the production period combo with the logged
 * company's active periods, and the frame refuses to open when there are none. isValidBeforePrint
 * rejects missing or inconsistent fields, and print copies every filter into one request context
 * that feeds both the material calculation and the report parameters.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemprevisaoconsumoprodutos;

import com.touchcomp.basementor.model.vo.PeriodoProducao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Implements PrintReportListener so that printReportPanel1 can call back into it once
 * initPropriets registers it, and AfterShow so that the period list loads when the frame is
 * displayed.
 */
public class ListagemPrevisaoConsProdutosFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * Uses the runtime class as the logger category, so any subclass logs under its own name.
     */
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * initComponents must run first, because initPropriets and initPanels both use the fields it
     * creates.
     */
    public ListagemPrevisaoConsProdutosFrame() {
        initComponents();
        initPropriets();
        initPanels();
    }
    /**
     * Each Filtrar checkbox shows or hides its matching panel (wired in initPanels), and its flag
     * is sent to the service in print.
     */
    private ContatoCheckBox chcExibirUltimaCompra;
    private ContatoCheckBox chcFiltrarDataPrevOS;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarFabricante;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarSubespecie;
    /**
     * Holds PeriodoProducao items loaded in afterShow; print casts the selected item to that type
     * to read its identifier.
     */
    private ContatoComboBox cmbPeriodoProducao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    /**
     * Holds only rdbSubOS, and print always sends TIPO_RELATORIO as 1 whatever is selected here.
     */
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoPanel jPanel2;
    private ContatoPanel pnlData;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlFabricante;
    private RangeEntityFinderFrame pnlProduto;
    private RangeEntityFinderFrame pnlSubespecie;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbSubOS;
    /**
     * Set to today in initPanels and required by isValidBeforePrint.
     */
    private ContatoDateTextField txtDataConsulta;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    // End of variables declaration

    private void initComponents() {
        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarDataPrevOS = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        chcExibirUltimaCompra = new ContatoCheckBox();
        jPanel2 = new ContatoPanel();
        txtDataConsulta = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        rdbSubOS = new ContatoRadioButton();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        chcFiltrarSubespecie = new ContatoCheckBox();
        pnlSubespecie = new RangeEntityFinderFrame();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlFabricante = new RangeEntityFinderFrame();
        cmbPeriodoProducao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();

        // GridBagLayout orders rows by gridy value and collapses empty rows, so gaps such as 29
        // and 54 only push those components below the lower-numbered rows.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // weighty 1.0 gives the print panel all spare vertical space, and NORTH keeps it at the
        // top of that space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarDataPrevOS.setText("Filtrar Data previsão OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarDataPrevOS, gridBagConstraints);

       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlData.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlData, gridBagConstraints);

        chcExibirUltimaCompra.setText("Exibir ultima compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chcExibirUltimaCompra, gridBagConstraints);

        // Minimum and preferred size are both fixed at 100x50, so the date box does not grow or
        // shrink with the layout.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Data Consulta", TitledBorder.CENTER, TitledBorder.TOP));
        jPanel2.setMinimumSize(new Dimension(100, 50));
        jPanel2.setPreferredSize(new Dimension(100, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Relatório"));

        // The only option in its group, selected by default, so the group never starts with
        // nothing selected.
        groupTipoRelatorio.add(rdbSubOS);
        rdbSubOS.setSelected(true);
        rdbSubOS.setText("Por SUBOS");
        contatoPanel1.add(rdbSubOS, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        add(contatoPanel1, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlProduto, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlEspecie, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar subespécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlSubespecie, gridBagConstraints);

        chcFiltrarFabricante.setText("Filtrar Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(chcFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlFabricante, gridBagConstraints);

        // Spans five columns and is indented 6 pixels, placed directly under its label in row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(cmbPeriodoProducao, gridBagConstraints);

        contatoLabel4.setText("Período Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    /**
     * Registers this panel with the print panel and stores the value -10 under the ACCESS client
     * property.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Each checkbox controls whether its panel is visible, and each range finder is given the DAO
     * it searches; the manufacturer DAO comes from CoreDAOFactory while the others come from
     * DAOFactory.
     */
    private void initPanels() {
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
        chcFiltrarDataPrevOS.addComponentToControlVisibility(pnlData);
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlFabricante.setBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        txtDataConsulta.setDate(new Date());
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing an error and
     * usually moving focus to the field; it returns true only when every check passes.
     */
    @Override
    public boolean isValidBeforePrint(String typeView) {
        if (txtDataConsulta.getDate() == null) {
            DialogsHelper.showError("O Campo Data Consulta é obrigatório!");
            txtDataConsulta.requestFocus();
            return false;
        }

        // Start and end dates are required only while the forecast date filter is ticked.
        if (chcFiltrarDataPrevOS.isSelected()) {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showError("O Campo Data Inicial é obrigatório!");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getDate() == null) {
                DialogsHelper.showError("O Campo Data Final é obrigatório!");
                txtDataFinal.requestFocus();
                return false;
            }
            // before is strict, so equal dates pass: a start of the 10th with an end of the 9th is
            // rejected, while the 10th with the 10th is accepted.
            if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("O Campo Data Inicial não pode ser maior que o Campo Data Final!");
                return false;
            }
        }

        // After afterShow the combo normally has a selection, because DefaultComboBoxModel built
        // from a non-empty array selects its first item.
        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("O Campo Período de produção é obrigatório!");
            cmbPeriodoProducao.requestFocus();
            return false;
        }

        // Each range finder validates its own input even when its filter checkbox is cleared.
        if (!pnlProduto.isValidInfo())
            return false;

        if (!pnlEspecie.isValidInfo())
            return false;

        if (!pnlSubespecie.isValidInfo())
            return false;

        if (!pnlFabricante.isValidInfo())
            return false;

        return true;
    }

    /**
     * Builds a single CoreRequestContext from every filter, runs the material calculation with it,
     * turns the same context into the report parameter map, lets the report-options service adjust
     * those parameters for the selected menu node, and exports the report with the calculated list
     * as its data source.
     */
    @Override
    public void print(String typeView, int printType) {
        try {

            final CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("DATA_CONSULTA", txtDataConsulta.getDate());
            // The report type is sent as a fixed short 1, matching the single Por SUBOS option.
            requestContext.setAttribute("TIPO_RELATORIO", (short) 1);
            requestContext.setAttribute("EXIBIR_ULT_COMPRA", chcExibirUltimaCompra.isSelectedFlag());
            requestContext.setAttribute("FILTRAR_DATA", chcFiltrarDataPrevOS.isSelectedFlag());
            // The dates are sent as null while the filter is off, so values left in hidden fields
            // are never passed on; FILTRAR_DATA carries the matching flag.
            requestContext.setAttribute("DATA_INICIAL", chcFiltrarDataPrevOS.isSelected() ? txtDataInicial.getDate() : null);
            requestContext.setAttribute("DATA_FINAL", chcFiltrarDataPrevOS.isSelected() ? txtDataFinal.getDate() : null);
            // The logged company scopes the calculation; the same value reappears in the params
            // map taken from this context.
            requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            // Relies on the combo holding PeriodoProducao instances, as afterShow supplies them.
            requestContext.setAttribute("ID_PERIODO_PRODUCAO", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()).getIdentificador());
            requestContext.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            // Range identifiers are sent even when the product filter is off; the FILTRAR_PRODUTO
            // flag tells the receiver whether to apply them.
            requestContext.setAttribute("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            requestContext.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_SUBESPECIE", chcFiltrarSubespecie.isSelectedFlag());
            requestContext.setAttribute("ID_SUBESPECIE_INICIAL", pnlSubespecie.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_SUBESPECIE_FINAL", pnlSubespecie.getIdentificadorCodigoFinal());
            // The closing text chosen in the closing-text panel goes to the report with the other
            // parameters.
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            requestContext.setAttribute("FILTRAR_FABRICANTE", chcFiltrarFabricante.isSelectedFlag());
            requestContext.setAttribute("ID_FABRICANTE_INICIAL", pnlFabricante.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_FABRICANTE_FINAL", pnlFabricante.getIdentificadorCodigoFinal());
            // The purchase analysis type and the full PCP options are both read from StaticObjects
            // at print time, not when the frame opens.
            requestContext.setAttribute("TIPO_ANALISE_COMPRA", StaticObjects.getOpcoesPCP().getTipoAnalNecCompraLP());
            requestContext.setAttribute("OPCOES_PCP",StaticObjects.getOpcoesPCP());

            // The service result is cast to a raw List and becomes the report's data source rows.
            List materiais = (List)ServiceFactory.getServiceGradeFormulaProduto().execute(requestContext, "calcularMaterialNecessarioSubOsAbertas");          
            // The map is taken after the service call, so it reflects the context as it stands
            // once the calculation has run.
            Map params = requestContext.toHashMap();
            // Setando os Paramentos do Relatorio       

            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // Exports the compiled report found by getReport with the params map, using printType
            // to choose the output, and fills it from the materials list.
            RelatorioService.exportDataSource(getReport(), params, printType, materiais);            

        } catch (ExceptionService ex) {
            // Any ExceptionService from the calculation, parameter setup or export is logged with
            // its class, and the user sees a generic error while no report is produced.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Calls CoreReportUtil.instance with the logged company before reading the reports root, so
     * the path is resolved for that company; with a root R on a Unix system the result is
     * R/manufatura/linhaproducao/listagens/listagemformulacaoprodutos/LISTAGEM_PREVISAO_CONSUMO_PRODUTOS.jasper.
     */
    private String getReport() {
        StringBuilder string = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        string.append(CoreReportUtil.getPathReports());
        string.append(File.separator).append("manufatura").append(File.separator).append("linhaproducao");
        string.append(File.separator).append("listagens").append(File.separator).append("listagemformulacaoprodutos");
        string.append(File.separator).append("LISTAGEM_PREVISAO_CONSUMO_PRODUTOS.jasper");
        return string.toString();
    }

    /**
     * Loads the active production periods of the logged company; a null or empty result throws
     * FrameDependenceException linking to PeriodoProducaoFrame, so the report cannot be used until
     * a period exists.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext coreRequestContext = new CoreRequestContext();
            coreRequestContext.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(coreRequestContext,
                    "pesquisarPeriodosProdAtivosEmp");
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            } else {
                // The combo gets a new model built from an array copy of the list, and its first
                // period starts selected.
                cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            // A service failure is logged and turned into a FrameDependenceException whose text is
            // the fixed message followed by the exception's own message.
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }

    }

}
