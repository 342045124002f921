/*
 * Report screen for the individual purchase quotation by supplier. Two check boxes each show or
 * hide a search panel, one for a quotation group and one for a supplier, and a print panel calls
 * back into this class. Before printing, isValidBeforePrint requires a chosen entity for every
 * ticked filter. print then has the report-options service fill the base parameters for the menu
 * node captured at construction, adds the filter flags and ids, and exports the compiled Jasper
 * file named by getReport.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class RelatorioIndividualCotacaoPorFornecedorFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualCotacaoPorFornecedorFrame.class);
    /**
     * Menu node read once when the panel is built, not at print time; print hands it to the
     * report-options service.
     */
    private Nodo nodo;

    private ContatoCheckBox chcFiltrarFornecedor;
    private ContatoCheckBox chcFiltrarPorGrupoCotacao;
    private SearchEntityFrame pnlFornecedor;
    private SearchEntityFrame pnlGrupoCotacao;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualCotacaoPorFornecedorFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();

        // Registering as listener routes the print panel's actions to isValidBeforePrint and
        // print; each check box then toggles the visibility of its own search panel.
        printReportPanel1.setListener(this);
        // Each search panel looks entities up through its own DAO: quotations for the group
        // filter, suppliers for the supplier filter.
        pnlGrupoCotacao.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoCompra());
        pnlFornecedor.setBaseDAO(DAOFactory.getInstance().getDAOFornecedor());

        chcFiltrarFornecedor.addComponentToControlVisibility(pnlFornecedor);
        chcFiltrarPorGrupoCotacao.addComponentToControlVisibility(pnlGrupoCotacao);
    }

    private void initComponents() {

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlFornecedor = new SearchEntityFrame();
        pnlGrupoCotacao = new SearchEntityFrame();
        chcFiltrarFornecedor = new ContatoCheckBox();
        chcFiltrarPorGrupoCotacao = new ContatoCheckBox();

        // The group panel sits in row 1, the supplier check box in row 2, the supplier panel in
        // row 3 and the print panel in row 5; the group check box uses default constraints, so its
        // cell is placed relatively.
        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlGrupoCotacao, gridBagConstraints);

        chcFiltrarFornecedor.setText("Filtrar por Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarFornecedor, gridBagConstraints);

        chcFiltrarPorGrupoCotacao.setText("Filtrar por Grupo Cotação");
        add(chcFiltrarPorGrupoCotacao, new java.awt.GridBagConstraints());

    }

    /**
     * The path is the configured reports root plus fixed subfolders joined with the platform
     * separator, ending at the compiled INDIVIDUAL_COTACAO_COMPRA.jasper.
     */
    public String getReport() {
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "cotacaocompras" + File.separator + "individualporfornecedor" + File.separator + "INDIVIDUAL_COTACAO_COMPRA.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            // The service runs first so its base parameters are already in the map; any key it set
            // with one of the names below is overwritten by the filter values.
            HashMap parametros = new HashMap();
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            parametros.put("FILTRAR_FORNECEDOR", chcFiltrarFornecedor.isSelectedFlag());
            parametros.put("FILTRAR_GR_COTACAO", chcFiltrarPorGrupoCotacao.isSelectedFlag());
            // Both ids are sent whatever the check boxes say; the FILTRAR_ flags tell the report
            // whether to use them.
            parametros.put("ID_GR_COTACAO", pnlGrupoCotacao.getTxtIdentificadorCodigo().getValue());
            parametros.put("ID_FORNECEDOR", pnlFornecedor.getTxtIdentificadorCodigo().getValue());
            RelatorioService.exportHibernate(getReport(), parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarPorGrupoCotacao.isSelected() && pnlGrupoCotacao.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um grupo de cotação para imprimir.");
            return false;
        }
        if (chcFiltrarFornecedor.isSelected() && pnlFornecedor.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione uma cotação para imprimir.");
            return false;
        }
        return true;
    }

    /**
     * Static, so it can be asked before any panel exists; true only when a menu node is selected
     * and its single-report value renders as non-blank text, so a value of "  " gives false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

}
