/*
 * Shows a form for a made-to-order service order position report, checks the input and exports the
 * result as a Jasper report. The panel registers itself as the listener of
 * printReportPanelListagem, which calls the validation and print methods. print copies the base
 * date, the check-box flags, the OS code range and the closing text into one CoreRequestContext.
 * It sends that context to the service to get the rows, then turns the same attributes into the
 * report parameter map. The only shared state is the widgets, and the "Filtrar OS" box shows or
 * hides the panel that holds the OS range lookups.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaoossobencomenda;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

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

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemPosicaoOSSobEncFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(this.getClass());
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcExibirSomenteOSAberto;
    private ContatoCheckBox chcExibirSubOS;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    /**
     * Lookup for the last OS code of the range; its DAO is set in the constructor, and its code is
     * read raw in print and isValidBeforePrint.
     */
    private SearchEntityFrame pnlOSFinal;
    private SearchEntityFrame pnlOSInicial;
    private ContatoPanel pnlProdutos;
    private PrintReportPanel printReportPanelListagem;
    /**
     * Required by isValidBeforePrint; the constructor fills it with the current date so the form
     * is valid without user input.
     */
    private ContatoDateTextField txtDataBaseCalcHorasDisp;

    public ListagemPosicaoOSSobEncFrame() {
        // Must run first: every field below is null until initComponents creates it.
        initComponents();
        printReportPanelListagem.setListener(this);
        putClientProperty("ACCESS", -10);
        // Starts hidden to match the unchecked filter box; enableFiltrarOS keeps panel visibility
        // equal to the box state afterwards.
        pnlProdutos.setVisible(false);
        // Both lookups search the same service order DAO, so start and end of the range come from
        // the same entity set.
        pnlOSInicial.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
        pnlOSFinal.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
        chcFiltrarOS.addComponentToControlVisibility(pnlOSInicial);
        chcFiltrarOS.addComponentToControlVisibility(pnlOSFinal);
        txtDataBaseCalcHorasDisp.setDate(new Date());
    }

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
        chcExibirSubOS = new ContatoCheckBox();
        txtDataBaseCalcHorasDisp = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        // Every widget sits in column 0 of a GridBagLayout, and gridy sets the row order: 1 date,
        // 2 and 3 display options, 9 filter box, 10 range panel, 14 closing text, 15 and 16 report
        // label and print buttons.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        pnlProdutos.setMinimumSize(new Dimension(600, 100));
        pnlProdutos.setPreferredSize(new Dimension(600, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The final lookup gets gridy 1 and the initial lookup default constraints; how they end
        // up inside pnlProdutos depends on that panel's own layout.
        pnlProdutos.add(pnlOSFinal, gridBagConstraints);
        pnlProdutos.add(pnlOSInicial, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlProdutos, gridBagConstraints);
        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarOS, gridBagConstraints);
        printReportPanelListagem.setName("listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Every other component has weighty 0, so this row takes all extra vertical space, and
        // NORTH keeps the print panel at the top of it.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);
        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(contatoLabel13, gridBagConstraints);
        chcExibirSomenteOSAberto.setText("Exibir somente OS em aberto");
        chcExibirSomenteOSAberto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcExibirSomenteOSAbertoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcExibirSomenteOSAberto, gridBagConstraints);
        chcExibirSubOS.setText("Exibir SubOS");
        chcExibirSubOS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcExibirSubOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcExibirSubOS, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtDataBaseCalcHorasDisp, gridBagConstraints);
        contatoLabel1.setText("Data base cálculo horas disponíveis");
        // Default constraints (RELATIVE grid position), so GridBagLayout places this label
        // relative to the component added just before it.
        add(contatoLabel1, new GridBagConstraints());
    }

    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        // Fired on every check and uncheck, so the range panel follows the box in both directions.
        enableFiltrarOS();
    }

    private void chcExibirSomenteOSAbertoItemStateChanged(ItemEvent evt) {
    }

    private void chcExibirSubOSItemStateChanged(ItemEvent evt) {
    }

    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("DATA_BASE_EXIBIR_DISP", txtDataBaseCalcHorasDisp.getDate());
            request.setAttribute("EXIBIR_SUBOS", chcExibirSubOS.isSelectedFlag());
            request.setAttribute("EXIBIR_SOMENTE_OS_ABERTO", chcExibirSomenteOSAberto.isSelectedFlag());
            request.setAttribute("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            // Read whether or not filtering is on, so both codes can be null here; validation only
            // requires them when the box is checked.
            request.setAttribute("CODIGO_OS_INICIAL", pnlOSInicial.getTxtIdentificadorCodigo().getValue());
            request.setAttribute("CODIGO_OS_FINAL", pnlOSFinal.getTxtIdentificadorCodigo().getValue());
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // The attributes set above are the service input; the returned rows become the report
            // data source.
            List res = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(request, "gerarRelatorioPosicaoOS");
            // The same attributes become the report parameters, so each key above, such as FECHO,
            // also reaches the .jasper file.
            Map print = request.toHashMap();
            // Hands the parameter map and the currently selected menu node to the report options
            // service before the same map object is passed to the export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", print).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // op comes unchanged from the print panel and picks how exportDataSource outputs the
            // report.
            RelatorioService.exportDataSource(getReport(), print, op, res);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    private String getReport() {
        // CoreReportUtil.instance is called with the logged-in company before getPathReports, so
        // the base path is read after that setup. With "/" as the separator the result is <reports
        // base>/manufatura/sobencomenda/listagens/posicaoossobencomenda/LISTAGEM_POSICAO_OS_SOB_ENCOMENDA.jasper.
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura").append(File.separator).append("sobencomenda").append(File.separator).append("listagens").append(File.separator).append("posicaoossobencomenda").append(File.separator).append("LISTAGEM_POSICAO_OS_SOB_ENCOMENDA.jasper").toString();
    }

    /**
     * name is not used. Checks run in order and stop at the first failure, which gets an error
     * dialog and focus. Example: with the box checked, initial code 10 and final code empty, the
     * date passes, the initial check passes, and the final check returns false. The range order is
     * not compared.
     */
    public boolean isValidBeforePrint(String name) {
        if (txtDataBaseCalcHorasDisp.getDate() == null) {
            DialogsHelper.showError("Campo base para cálculo de horas disponíveis Obrigatorio");
            txtDataBaseCalcHorasDisp.requestFocus();
            return false;
        }
        if (chcFiltrarOS.isSelected()) {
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

    private void enableFiltrarOS() {
        // Reads the box state at call time instead of the event, so one call gives the right
        // result for both select and deselect.
        boolean visible = chcFiltrarOS.isSelected();
        pnlProdutos.setVisible(visible);
    }
}
