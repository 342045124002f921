/*
 * A Swing panel that gathers filter options for a cost-analysis listing of made-to-order service
 * orders and prints that listing as a Jasper report. The constructor builds the widgets, registers
 * this panel as the print listener, points both order pickers at the same DAO, and hides the
 * order-range container. Ticking the filter box shows or hides that container through
 * enableFiltrarOS. On print, isValidBeforePrint first requires both range codes, but only while
 * filtering is on. print then packs the flags, range codes and closing text into a request
 * context, runs the service operation, and exports the returned rows with the report file built by
 * getReport.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemanalisecustoosenc;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.io.File;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ListagemAnaliseCustoOSEncFrame extends javax.swing.JPanel implements PrintReportListener {

    // Records the service exception caught in print before the error dialog is shown.
    private Logger logger = Logger.getLogger(this.getClass());
    // Variables declaration - do not modify
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcExibirSomenteOSAberto;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel13;
    private SearchEntityFrame pnlOSFinal;
    private SearchEntityFrame pnlOSInicial;
    private ContatoPanel pnlProdutos;
    private PrintReportPanel printReportPanelListagem;

    public ListagemAnaliseCustoOSEncFrame() {
        initComponents();
        printReportPanelListagem.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // The range container starts hidden and is shown again only when enableFiltrarOS sees the
        // filter box ticked.
        pnlProdutos.setVisible(false);

        // Both pickers search the same DAO, so the initial and final codes are looked up among the
        // same kind of service orders.
        this.pnlOSInicial.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
        this.pnlOSFinal.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());

        // The pickers are also registered with the checkbox, in addition to the container toggle
        // done in enableFiltrarOS.
        chcFiltrarOS.addComponentToControlVisibility(pnlOSInicial);
        chcFiltrarOS.addComponentToControlVisibility(pnlOSFinal);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        TipoListagem = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlProdutos = new ContatoPanel();
        pnlOSFinal = new SearchEntityFrame();
        pnlOSInicial = new SearchEntityFrame();
        chcFiltrarOS = new ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        chcExibirSomenteOSAberto = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The gridy values fix the vertical order: open-orders box at 2, filter box at 9, range
        // container at 10, closing text at 14, report label at 15, print panel at 16.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlProdutos.setMinimumSize(new java.awt.Dimension(600, 100));
        pnlProdutos.setPreferredSize(new java.awt.Dimension(600, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;

        // The final picker gets row 1 constraints while the initial picker gets default
        // constraints; how they are placed depends on the container's own layout.
        pnlProdutos.add(pnlOSFinal, gridBagConstraints);
        pnlProdutos.add(pnlOSInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlProdutos, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarOS, gridBagConstraints);

        printReportPanelListagem.setName("listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // With a nonzero weighty this row takes the spare vertical space, and the NORTH anchor
        // keeps the print panel at the top of it.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(contatoLabel13, gridBagConstraints);

        chcExibirSomenteOSAberto.setText("Exibir somente OS em aberto");
        chcExibirSomenteOSAberto.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcExibirSomenteOSAbertoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcExibirSomenteOSAberto, gridBagConstraints);
    }// </editor-fold>

    private void chcFiltrarOSItemStateChanged(java.awt.event.ItemEvent evt) {
        this.enableFiltrarOS();
    }

    private void chcExibirSomenteOSAbertoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    @Override
    public void print(String name, int op) {
        try {

            // These attribute keys are what the service operation reads, and the same map later
            // becomes the report parameters.
            CoreRequestContext coreRequestContext = new CoreRequestContext();
            coreRequestContext.setAttribute("EXIBIR_SOMENTE_OS_ABERTO", this.chcExibirSomenteOSAberto.isSelectedFlag());
            coreRequestContext.setAttribute("FILTRAR_OS", this.chcFiltrarOS.isSelectedFlag());
            // The codes are read even when filtering is off, in which case they may be null, since
            // validation checks them only while the box is ticked.
            coreRequestContext.setAttribute("CODIGO_OS_INICIAL", this.pnlOSInicial.getTxtIdentificadorCodigo().getValue());
            coreRequestContext.setAttribute("CODIGO_OS_FINAL", this.pnlOSFinal.getTxtIdentificadorCodigo().getValue());
            coreRequestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

            // The service result is cast to List and used directly as the report's data source.
            List dtsource = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(coreRequestContext, "gerarRelatorioAnaliseCustosOSSobEnc");

            // The map passed to setarParametrosRelatorio together with the selected menu node is
            // the same map object later handed to exportDataSource.
            Map pParans = coreRequestContext.toHashMap();
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", pParans).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportDataSource(this.getReport(), pParans, op, dtsource);
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    // Builds the compiled report path, for example
    // <reports>/manufatura/sobencomenda/listagens/analisecutososencomenda/LISTAGEM_ANALISE_CUSTO_OS_SOB_ENCOMENDA_1.jasper,
    // with the platform separator between parts.
    private String getReport() {
        StringBuilder report = new StringBuilder();

        // Initializes the report utility for the logged-in company before getPathReports is read
        // for the base folder.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        report.append(CoreReportUtil.getPathReports()).append(File.separator)
                .append("manufatura").append(File.separator)
                .append("sobencomenda").append(File.separator)
                .append("listagens").append(File.separator)
                .append("analisecutososencomenda").append(File.separator)
                .append("LISTAGEM_ANALISE_CUSTO_OS_SOB_ENCOMENDA")
                .append("_").append(1).append(".jasper");
        return report.toString();
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        // With filtering off, no range check is done and printing goes ahead. With it on, the
        // first empty code stops the print with an error and moves focus to that picker.
        if (this.chcFiltrarOS.isSelected()) {
            if (pnlOSInicial.getTxtIdentificadorCodigo().getValue() == null) {
                DialogsHelper.showError(" Campo OS Inicial é obrigatório");
                pnlOSInicial.requestFocus();
                return false;
            }

            if (pnlOSFinal.getTxtIdentificadorCodigo().getValue() == null) {
                DialogsHelper.showError(" Campo OS Final é obrigatório");
                pnlOSFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    // Called from the checkbox listener, so the range container's visibility follows the box on
    // every change.
    private void enableFiltrarOS() {
        boolean selected = this.chcFiltrarOS.isSelected();
        pnlProdutos.setVisible(selected);
    }
}
