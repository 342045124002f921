/*
 * Builds a Swing panel for a report listing asset write-offs, filtered by an optional write-off
 * date range, an optional company range and an optional asset range. The constructor lays out the
 * widgets and ties each filter checkbox to the component it shows or hides. It then gives the
 * asset and company finders their DAOs. As the print panel's listener, it checks the date filter,
 * collects the filters into a parameter map with default report parameters, and passes that map
 * and the report path to two services in turn. The resulting JasperPrint is then exported.
 */
package mentor.gui.frame.patrimonio.listagembaixasbens;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Keeps no filter state of its own: print and isValidBeforePrint read the checkboxes, date fields
 * and range finders at call time.
 */
public class ListagemBaixasBensFrame extends ContatoPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(ListagemBaixasBensFrame.class);
    private ContatoCheckBox chkFiltrarBem;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresas;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlFiltrarBem;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresas;
    private PrintReportPanel pnlPrintReportPanel;
    private RangeEntityFinderFrame rangeEntityBem;
    private RangeEntityFinderFrame rangeEntityEmpresas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ListagemBaixasBensFrame() {
        // Must run first, because the three later steps use fields that are only created here;
        // running them earlier would throw NullPointerException.
        initComponents();
        initFields();
        initListeners();
        initDAOs();
    }

    private void initComponents() {
        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlFiltrarEmpresas = new ContatoPanel();
        chkFiltrarEmpresas = new ContatoCheckBox();
        rangeEntityEmpresas = new RangeEntityFinderFrame();
        pnlFiltrarBem = new ContatoPanel();
        chkFiltrarBem = new ContatoCheckBox();
        rangeEntityBem = new RangeEntityFinderFrame();
        pnlPrintReportPanel = new PrintReportPanel();
        // Every filter strip shares the 652-pixel width so the strips line up, and they are
        // stacked on rows 0 to 6 of this panel's grid.
        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarData.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarData.setPreferredSize(new Dimension(652, 28));
        chkFiltrarData.setText("Filtrar Data");
        chkFiltrarData.setMaximumSize(new Dimension(131, 24));
        chkFiltrarData.setMinimumSize(new Dimension(131, 24));
        chkFiltrarData.setPreferredSize(new Dimension(131, 24));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START, and the weights of 1.0 push the
        // checkbox to the top-left corner of its strip.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);
        pnlDatas.setBorder(BorderFactory.createTitledBorder(""));
        pnlDatas.setMaximumSize(new Dimension(652, 45));
        pnlDatas.setMinimumSize(new Dimension(652, 45));
        pnlDatas.setPreferredSize(new Dimension(652, 45));
        lblDataInicial.setText("Data Inicial");
        // Labels take the default row and the date fields are placed on row 1, so each field sits
        // under its label, start date in column 0 and end date in column 1.
        pnlDatas.add(lblDataInicial, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);
        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDatas, gridBagConstraints);
        pnlFiltrarEmpresas.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresas.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarEmpresas.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarEmpresas.setPreferredSize(new Dimension(652, 28));
        chkFiltrarEmpresas.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresas.add(chkFiltrarEmpresas, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresas, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(rangeEntityEmpresas, gridBagConstraints);
        pnlFiltrarBem.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarBem.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarBem.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarBem.setPreferredSize(new Dimension(652, 28));
        chkFiltrarBem.setText("Filtrar Bem");
        chkFiltrarBem.setMaximumSize(new Dimension(131, 24));
        chkFiltrarBem.setMinimumSize(new Dimension(131, 24));
        chkFiltrarBem.setPreferredSize(new Dimension(131, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarBem.add(chkFiltrarBem, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarBem, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(rangeEntityBem, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Anchor 11 is GridBagConstraints.NORTH, and the weights let the print panel take the
        // leftover space, keeping the filters packed at the top.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPrintReportPanel, gridBagConstraints);
    }

    private void initFields() {
        setDontController();
    }

    private void initListeners() {
        pnlPrintReportPanel.setListener(this);
        // Registers the date panel and the two range finders as the components whose visibility
        // their checkboxes control.
        chkFiltrarData.addComponentToControlVisibility(pnlDatas, true);
        chkFiltrarEmpresas.addComponentToControlVisibility(rangeEntityEmpresas, true);
        chkFiltrarBem.addComponentToControlVisibility(rangeEntityBem, true);
    }

    private void initDAOs() {
        // Each finder must keep the DAO that matches the cast used in print: objects from
        // rangeEntityBem are cast to Bem and those from rangeEntityEmpresas to Empresa, so
        // swapping the DAOs would end in ClassCastException.
        rangeEntityBem.setBaseDAO(DAOFactory.getInstance().getBemDAO());
        rangeEntityEmpresas.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    public String getReport() {
        // The report file is resolved against the working directory, so it must exist under
        // reports/patrimonio/bem/baixabem there. File.separator keeps the path valid on any OS.
        String path = System.getProperty("user.dir");
        path = path + File.separator + "reports" + File.separator + "patrimonio" + File.separator + "bem" + File.separator + "baixabem" + File.separator + "LISTAGEM_BAIXAS_BENS.jasper";
        return path;
    }

    public void print(String name, int op) {
        HashMap params = new HashMap();
        // Dates and ranges are sent whether or not their filter is ticked, each next to its
        // FILTRAR_ flag, so DATA_INICIAL and DATA_FINAL may be null.
        params.put("FILTRAR_DATA_BAIXA", chkFiltrarData.isSelectedFlag());
        params.put("DATA_INICIAL", txtDataInicial.getDate());
        params.put("DATA_FINAL", txtDataFinal.getDate());
        params.put("FILTRAR_EMPRESA", chkFiltrarEmpresas.isSelectedFlag());
        // When the finder holds a loaded entity, its identificador is sent. Otherwise the finder's
        // own initial code is used, so a code the user typed but did not load still reaches the
        // report.
        params.put("EMPRESA_INICIAL", rangeEntityEmpresas.getCurrentObjectInicial() != null ? ((Empresa) rangeEntityEmpresas.getCurrentObjectInicial()).getIdentificador() : rangeEntityEmpresas.getIdentificadorCodigoInicial());
        params.put("EMPRESA_FINAL", rangeEntityEmpresas.getCurrentObjectFinal() != null ? ((Empresa) rangeEntityEmpresas.getCurrentObjectFinal()).getIdentificador() : rangeEntityEmpresas.getIdentificadorCodigoFinal());
        params.put("FILTRAR_BEM", chkFiltrarBem.isSelectedFlag());
        params.put("BEM_INICIAL", rangeEntityBem.getCurrentObjectInicial() != null ? ((Bem) rangeEntityBem.getCurrentObjectInicial()).getIdentificador() : rangeEntityBem.getIdentificadorCodigoInicial());
        params.put("BEM_FINAL", rangeEntityBem.getCurrentObjectFinal() != null ? ((Bem) rangeEntityBem.getCurrentObjectFinal()).getIdentificador() : rangeEntityBem.getIdentificadorCodigoFinal());
        // Default parameters are added after the filters, so a default with the same key as a
        // filter would replace it.
        params.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        try {
            // The context carries the parameter map, the report file path and the landscape flag
            // to both service calls below.
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("params", params);
            requestContext.setAttribute("reportPath", getReport());
            requestContext.setAttribute("isPaisagem", true);

            // Runs on the same context before the listing is generated, so whatever it sets there
            // is visible to gerarListagemBaixasBens.
            ServiceFactory.getServiceOpcoesRelatorio().execute(requestContext, "setarParametrosRelatorio");

            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceBaixaBem().execute(requestContext, "gerarListagemBaixasBens");

            // The op value is passed through unchanged from the print component and decides how
            // the report is exported.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatorio: " + ex.getMessage());
            logger.error(ex.getClass(), ex);
        }
    }

    public boolean isValidBeforePrint(String name) {
        // Only the date filter is checked here. The company and asset ranges are accepted as
        // entered, even when their filters are ticked.
        if (chkFiltrarData.isSelected()) {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showWarning("Favor informar a Data Inicial!");
                return false;
            }
            if (txtDataFinal.getDate() == null) {
                DialogsHelper.showWarning("Favor informar a Data Final!");
                return false;
            }
            // The check uses strict after, so equal dates pass. For example, a start date and end
            // date on the same day are accepted, while a start date one day after the end date is
            // rejected.
            if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
                DialogsHelper.showWarning("Data Final não pode ser menor que a Data Inicial!");
                return false;
            }
        }
        // Reached when the date filter is off or both dates are present and in order.
        return true;
    }
}
