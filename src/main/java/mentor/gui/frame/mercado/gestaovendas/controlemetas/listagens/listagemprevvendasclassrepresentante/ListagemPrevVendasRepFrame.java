/*
 * A Swing panel that collects filters for a report of sales forecasts by representative
 * classification, then validates them and exports the report. The constructor first builds the
 * widgets and then wires each finder to its DAO and each filter checkbox to the range panel it
 * governs. The print panel calls back through the PrintReportListener methods. isValidBeforePrint
 * requires a forecast and an order-situation group to be chosen. print reads fields from both of
 * those selections, gathers every filter into one parameter map, sends the map through the
 * report-options service and then exports the compiled report that getReport locates.
 */
package mentor.gui.frame.mercado.gestaovendas.controlemetas.listagens.listagemprevvendasclassrepresentante;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.PrevVendasClassRep;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.io.File;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ListagemPrevVendasRepFrame extends javax.swing.JPanel implements PrintReportListener {

    // Used only by print, to record service failures before the error dialog is shown.
    Logger logger = Logger.getLogger(ListagemPrevVendasRepFrame.class);

    private ContatoCheckBox chcFiltrarClassificacaoRep;
    private ContatoCheckBox chcFiltrarRepresentantes;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoRel;
    private RangeEntityFinderFrame pnlClassificacaoRepresentante;
    private SearchEntityFrame pnlGrupoSituacaoPedidos;
    private SearchEntityFrame pnlPrevisaoVendasRep;
    private RangeEntityFinderFrame pnlRepresentantes;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;

    // The order matters: initFields configures fields that initComponents creates, so running it
    // first would hit null components.
    public ListagemPrevVendasRepFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        groupTipoRel = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlRepresentantes = new RangeEntityFinderFrame();
        chcFiltrarClassificacaoRep = new ContatoCheckBox();
        chcFiltrarRepresentantes = new ContatoCheckBox();
        pnlClassificacaoRepresentante = new RangeEntityFinderFrame();
        pnlGrupoSituacaoPedidos = new SearchEntityFrame();
        pnlPrevisaoVendasRep = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // This is the only nonzero weighty in the panel, so all spare vertical height goes to the
        // last row. PAGE_START then keeps the print panel at the top of that row, which pushes the
        // whole form upward.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(pnlRepresentantes, gridBagConstraints);

        chcFiltrarClassificacaoRep.setText("Filtrar Classificação Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarClassificacaoRep, gridBagConstraints);

        chcFiltrarRepresentantes.setText("Filtrar Representantes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarRepresentantes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(pnlClassificacaoRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(pnlGrupoSituacaoPedidos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(pnlPrevisaoVendasRep, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Relatório"));

        // Both radio buttons join one group, so selecting one clears the other.
        groupTipoRel.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel1.add(rdbSintetico, new java.awt.GridBagConstraints());

        groupTipoRel.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel1.add(rdbAnalitico, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(contatoPanel1, gridBagConstraints);
    }

    private void initFields() {
        // Each finder is bound to the DAO of the entity it searches: classifications,
        // representatives, situation groups and forecasts.
        pnlClassificacaoRepresentante.setBaseDAO(DAOFactory.getInstance().getDAOClassificacaoRepresentantes());
        pnlRepresentantes.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlGrupoSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
        pnlPrevisaoVendasRep.setBaseDAO(DAOFactory.getInstance().getPrevVendasClassRepDAO());
        // Each range panel is registered with its checkbox, so ticking the box controls that
        // panel's visibility.
        chcFiltrarClassificacaoRep.addComponentToControlVisibility(pnlClassificacaoRepresentante);
        chcFiltrarRepresentantes.addComponentToControlVisibility(pnlRepresentantes);
        this.putClientProperty("ACCESS", -10);
        // Registering this panel as the listener is what routes the print panel's actions to print
        // and isValidBeforePrint.
        printReportPanel1.setListener(this);
        // Starting with Sintético selected means the group always has one choice, so print never
        // falls through to Analítico by default.
        rdbSintetico.setSelected(true);
    }

    @Override
    public void print(String name, int op) {
        HashMap map = new HashMap();

        // The report type is sent as a number: Sintético gives 0, and any other state (Analítico)
        // gives 1.
        map.put("SINTETICO_ANALITICO", (rdbSintetico.isSelected()) ? 0 : 1);
        // Both range bounds are added below whether or not their checkbox is ticked. These flags
        // are what tell the report whether to use those bounds.
        map.put("FILTRAR_REPRESENTANTE", chcFiltrarRepresentantes.isSelectedFlag());
        map.put("FILTRAR_CLAS_REPRESENTANTE", chcFiltrarClassificacaoRep.isSelectedFlag());
        // The forecast supplies the date window and its description. Its fields are read directly,
        // so it must already be selected, which isValidBeforePrint checks.
        PrevVendasClassRep prev = (PrevVendasClassRep) pnlPrevisaoVendasRep.getCurrentObject();
        map.put("DATA_INICIAL", prev.getDataInicial());
        map.put("DATA_FINAL", prev.getDataFinal());
        map.put("PREVISAO_VENDAS", prev.getDescricao());
        GrupoDeSituacoes gr = (GrupoDeSituacoes) pnlGrupoSituacaoPedidos.getCurrentObject();
        map.put("GRUPO_SIT_PEDIDOS", gr.getDescricao());
        map.put("ID_REPRESENTANTE_INICIAL", pnlRepresentantes.getIdentificadorCodigoInicial());
        map.put("ID_REPRESENTANTE_FINAL", pnlRepresentantes.getIdentificadorCodigoFinal());
        // The group id comes from the finder's code text field rather than from the selected
        // GrupoDeSituacoes object.
        map.put("ID_GRUPO_SIT_PEDIDOS", pnlGrupoSituacaoPedidos.getTxtIdentificadorCodigo().getValue());
        map.put("ID_CLASS_REPR_INICIAL", pnlClassificacaoRepresentante.getIdentificadorCodigoInicial());
        map.put("ID_CLASS_REPR_FINAL", pnlClassificacaoRepresentante.getIdentificadorCodigoFinal());

        try {
            // The map and the currently selected menu node go to the report-options service under
            // "setarParametrosRelatorio". This happens before the export, with the same map.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", map).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), map, op);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    // Builds the .jasper path from the report root plus fixed folders. For example, a root R with
    // "/" as separator gives
    // R/mercado/gestaovendas/controlemetas/listagens/listagemprevvendasclassrepresentante/LIST_PREV_VENDAS_CLAS_REPRESENTANTE.jasper.
    private String getReport() {
        StringBuilder pathReport = new StringBuilder();
        // CoreReportUtil is set up for the logged company before the report root is read on the
        // next line.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        pathReport.append(CoreReportUtil.getPathReports()).append(File.separator);
        pathReport.append("mercado").append(File.separator);
        pathReport.append("gestaovendas").append(File.separator);
        pathReport.append("controlemetas").append(File.separator);
        pathReport.append("listagens").append(File.separator);
        pathReport.append("listagemprevvendasclassrepresentante").append(File.separator);
        pathReport.append("LIST_PREV_VENDAS_CLAS_REPRESENTANTE.jasper");
        return pathReport.toString();
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        if (pnlPrevisaoVendasRep.getCurrentObject() == null) {
            DialogsHelper.showInfo("Previsão de vendas é obrigatório.");
            pnlPrevisaoVendasRep.requestFocus();
            return false;
        }

        if (pnlGrupoSituacaoPedidos.getCurrentObject() == null) {
            DialogsHelper.showError("Grupo de classificação de pedidos é obrigatório.");
            return false;
        }

        // A range is validated only when its filter is ticked, so unticked filters pass even when
        // their ranges are empty.
        if (chcFiltrarRepresentantes.isSelected() && !pnlRepresentantes.isValidInfo()) {
            return false;
        }

        if (chcFiltrarClassificacaoRep.isSelected() && !pnlClassificacaoRepresentante.isValidInfo()) {
            return false;
        }

        return true;
    }
}
