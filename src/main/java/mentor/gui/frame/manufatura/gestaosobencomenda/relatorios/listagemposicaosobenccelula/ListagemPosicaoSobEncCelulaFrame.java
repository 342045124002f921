/*
 * Shows a form for a made-to-order position report filtered by production cell, checks the input
 * and exports the result as a Jasper report. It works like the OS position listing above: the
 * panel is the listener of its print panel, and print packs the base date, the SubOS flag, the
 * cell filter flag, the cell code range and the closing text into one CoreRequestContext. That
 * context goes to the service operation gerarRelatorioPosicaoOSCelula, and the same attributes
 * become the report parameters. The "Filtrar célula" box shows or hides the panel that holds both
 * cell lookups.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaosobenccelula;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.event.ItemEvent;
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

public class ListagemPosicaoSobEncCelulaFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(this.getClass());
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcExibirSubOS;
    private ContatoCheckBox chcFiltrarCelula;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoPanel pnlCelula;
    private SearchEntityFrame pnlCelulaFinal;
    /**
     * Lookup for the first cell code of the range; print sends its raw code as CELULA_INICIAL.
     */
    private SearchEntityFrame pnlCelulaInicial;
    private PrintReportPanel printReportPanelListagem;
    /**
     * Required before printing; set to the current date in the constructor.
     */
    private ContatoDateTextField txtDataBaseCalcHorasDisp;

    public ListagemPosicaoSobEncCelulaFrame() {
        // Must come first: the lines below dereference fields that initComponents creates.
        initComponents();
        printReportPanelListagem.setListener(this);
        putClientProperty("ACCESS", -10);
        // Hidden until the filter box is checked; enableFiltrarOS then ties visibility to the box
        // state.
        pnlCelula.setVisible(false);
        // Both range ends search production cells through the same DAO.
        pnlCelulaInicial.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
        pnlCelulaFinal.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
        chcFiltrarCelula.addComponentToControlVisibility(pnlCelulaInicial);
        chcFiltrarCelula.addComponentToControlVisibility(pnlCelulaFinal);
        txtDataBaseCalcHorasDisp.setDate(new Date());
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        TipoListagem = new contato.swing.ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlCelula = new contato.swing.ContatoPanel();
        pnlCelulaFinal = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlCelulaInicial = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcFiltrarCelula = new contato.swing.ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        chcExibirSubOS = new contato.swing.ContatoCheckBox();
        txtDataBaseCalcHorasDisp = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();

        // Single-column GridBagLayout ordered by gridy: 1 date, 3 SubOS option, 9 filter box, 10
        // cell range panel, 14 closing text, 15 and 16 report label and print buttons.
        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlCelula.setMinimumSize(new java.awt.Dimension(600, 100));
        pnlCelula.setPreferredSize(new java.awt.Dimension(600, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The final lookup gets gridy 1 and the initial lookup default constraints; their
        // arrangement inside pnlCelula depends on that panel's own layout.
        pnlCelula.add(pnlCelulaFinal, gridBagConstraints);

        pnlCelula.add(pnlCelulaInicial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlCelula, gridBagConstraints);

        chcFiltrarCelula.setText("Filtrar célula");
        chcFiltrarCelula.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarCelulaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarCelula, gridBagConstraints);

        printReportPanelListagem.setName("listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The only component with vertical weight, so this row takes all extra height, and NORTH
        // pins the print buttons to its top.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(contatoLabel13, gridBagConstraints);

        chcExibirSubOS.setText("Exibir SubOS");
        chcExibirSubOS.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcExibirSubOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcExibirSubOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtDataBaseCalcHorasDisp, gridBagConstraints);

        contatoLabel1.setText("Data base cálculo horas disponíveis");
        // Default RELATIVE constraints: GridBagLayout places the label relative to the date field
        // added just before it.
        add(contatoLabel1, new java.awt.GridBagConstraints());
    }

    private void chcFiltrarCelulaItemStateChanged(ItemEvent evt) {
        // Called on each state change of the cell filter box, so checking shows the range panel
        // and unchecking hides it.
        enableFiltrarOS();
    }

    private void chcExibirSubOSItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("DATA_BASE_EXIBIR_DISP", txtDataBaseCalcHorasDisp.getDate());
            request.setAttribute("EXIBIR_SUBOS", chcExibirSubOS.isSelectedFlag());
            request.setAttribute("FILTRAR_CELULA", chcFiltrarCelula.isSelectedFlag());
            // Codes are read even when the filter is off, so they may be null; isValidBeforePrint
            // only requires them when the box is checked.
            request.setAttribute("CELULA_INICIAL", pnlCelulaInicial.getTxtIdentificadorCodigo().getValue());
            request.setAttribute("CELULA_FINAL", pnlCelulaFinal.getTxtIdentificadorCodigo().getValue());
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // Returns the report rows as a raw List, built by the cell-level service operation
            // from the attributes above.
            List res = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(request, "gerarRelatorioPosicaoOSCelula");
            // Converting the request after the service call means the parameter map holds the same
            // keys the service got, including FECHO.
            Map print = request.toHashMap();
            // Passes the parameter map and the selected menu node to the report options service;
            // the same map object is then used for the export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", print).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportDataSource(getReport(), print, op, res);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    private String getReport() {
        // The company is set on CoreReportUtil before getPathReports is read. With "/" as the
        // separator the path is <reports
        // base>/manufatura/sobencomenda/listagens/posicaoossobencomendacelula/LISTAGEM_POSICAO_OS_SOB_ENCOMENDA_CELULA.jasper.
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura").append(File.separator).append("sobencomenda").append(File.separator).append("listagens").append(File.separator).append("posicaoossobencomendacelula").append(File.separator).append("LISTAGEM_POSICAO_OS_SOB_ENCOMENDA_CELULA.jasper").toString();
    }

    /**
     * name is not used. The date comes first, then both cell codes only when the filter box is
     * checked; the first failure shows a dialog, moves focus and returns false. Example: box
     * unchecked and date set gives true even with both codes empty.
     */
    public boolean isValidBeforePrint(String name) {
        if (txtDataBaseCalcHorasDisp.getDate() == null) {
            DialogsHelper.showError("Campo base para cálculo de horas disponíveis Obrigatorio");
            txtDataBaseCalcHorasDisp.requestFocus();
            return false;
        }
        if (chcFiltrarCelula.isSelected()) {
            if (pnlCelulaInicial.getTxtIdentificadorCodigo().getValue() == null) {
                DialogsHelper.showError(" Campo OS Inicial é obrigatório");
                pnlCelulaInicial.requestFocus();
                return false;
            }
            if (pnlCelulaFinal.getTxtIdentificadorCodigo().getValue() == null) {
                DialogsHelper.showError(" Campo OS Final é obrigatório");
                pnlCelulaFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    private void enableFiltrarOS() {
        // Takes the current box state rather than the event, so the panel's visibility always
        // matches the box.
        boolean visible = chcFiltrarCelula.isSelected();
        pnlCelula.setVisible(visible);
    }
}
