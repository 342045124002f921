/*
 * Exports the planned-versus-actual time listing for made-to-order production, with an optional
 * date filter and an optional service-order code filter. Each filter is switched by a checkbox
 * whose item listener shows or hides that filter's input panel. isValidBeforePrint checks only the
 * filters that are switched on. print always sends every field value plus a flag for each filter.
 * Before the export, print passes the parameter map and the selected menu node to the
 * report-options service under "setarParametrosRelatorio". The .jasper path comes from getReport,
 * built under the logged-in company's report root, so the reportPath argument is not used.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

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

public class ListagemTempoRealPrevistoSobEncFrame extends JPanel implements PrintReportListener {

    private OrdemServicoProdLinhaProd ordemServicoProducao;
    /**
     * Static, so it is shared by every instance; it is written only when print catches an
     * ExceptionService.
     */
    private static Logger logger = Logger.getLogger(ListagemTempoRealPrevistoSobEncFrame.class);
    /**
     * Its selection controls whether pnlDatas is visible, whether the dates are validated and
     * which FILTRAR_DATAS flag print sends.
     */
    private ContatoCheckBox chcFiltrarDAtas;
    /**
     * Plays the same role for pnlOS, the order-code checks and FILTRAR_OS.
     */
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlOS;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoOSFinal;
    private ContatoLongTextField txtCodigoOSInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The item listeners fire only when a checkbox changes. The panels are therefore hidden
     * explicitly here to match the checkboxes, which nothing in this code selects at startup.
     */
    public ListagemTempoRealPrevistoSobEncFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);

        enableDisableDatas(false);
        enableDisableOs(false);
    }

    /**
     * Rows in the outer grid are the date panel at 1, the order-code checkbox at 2, the order-code
     * panel at 3, the closing picker at 4 and the print panel at 5. The dates checkbox is added
     * last with default constraints.
     */
    private void initComponents() {

        pnlDatas = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlOS = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtCodigoOSInicial = new ContatoLongTextField();
        txtCodigoOSFinal = new ContatoLongTextField();
        chcFiltrarOS = new ContatoCheckBox();
        chcFiltrarDAtas = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Setting both the minimum and preferred size stops GridBagLayout from shrinking the date
        // panel below 244x50 when the window is narrow.
        pnlDatas.setMinimumSize(new Dimension(244, 50));
        pnlDatas.setPreferredSize(new Dimension(244, 50));

        contatoLabel1.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // The print panel is the only component with weight, so it absorbs spare height, and the
        // NORTH anchor keeps it under the closing picker.
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoLabel3.setText("Código OS Inicial");
        pnlOS.add(contatoLabel3, new GridBagConstraints());

        contatoLabel4.setText("Código OS Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlOS.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // HORIZONTAL fill widens each code field to its column, whose width comes from the label
        // above it.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOS.add(txtCodigoOSInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOS.add(txtCodigoOSFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlOS, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        // itemStateChanged fires on both selection and deselection, so the handler reads
        // isSelected rather than the event to decide visibility.
        chcFiltrarOS.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarOS, gridBagConstraints);

        chcFiltrarDAtas.setText("Filtrar Datas");
        chcFiltrarDAtas.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtasItemStateChanged(evt);
            }
        });
        add(chcFiltrarDAtas, new GridBagConstraints());
    }

    /**
     * The event argument is ignored; the checkbox state alone drives the date panel's visibility.
     */
    private void chcFiltrarDAtasItemStateChanged(ItemEvent evt) {
        enableDisableDatas(chcFiltrarDAtas.isSelected());
    }

    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        enableDisableOs(chcFiltrarOS.isSelected());
    }

    @Override
    public void print(String reportPath, int reportType) {
        try {
            HashMap params = new HashMap();
            params.put("FILTRAR_DATAS", (chcFiltrarDAtas.isSelected() ? 0 : 1));
            params.put("DATA_INICIAL", txtDataInicial.getDate());
            params.put("DATA_FINAL", txtDataFinal.getDate());
            params.put("FILTRAR_OS", (chcFiltrarOS.isSelected() ? 0 : 1));
            params.put("CODIGO_OS_INICIAL", txtCodigoOSInicial.getLong());
            params.put("CODIGO_OS_FINAL", txtCodigoOSFinal.getLong());

            // The same map instance is then passed to exportSQL, so any entry the service adds
            // under "params" reaches the report as well.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio"
            );
            RelatorioService.exportSQL(getReport(), params, reportType);

        } catch (ExceptionService ex) {
            // Only ExceptionService is handled; other runtime exceptions from the service call or
            // the export reach the caller.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil.instance is called with the logged-in company before getPathReports is read.
     * The result is the report root followed by manufatura, sobencomenda, listagens,
     * listagemtempoprevistorealizado and the .jasper name, each joined by File.separator.
     */
    private String getReport() {
        StringBuilder sb = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return sb.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura")
                .append(File.separator).append("sobencomenda").append(File.separator)
                .append("listagens").append(File.separator)
                .append("listagemtempoprevistorealizado").append(File.separator)
                .append("LISTAGEM_TEMPO_REAL_TEMPO_PREVISTO.jasper").toString();
    }

    @Override
    public boolean isValidBeforePrint(String reportPath) {
        if (chcFiltrarDAtas.isSelected()) {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                return false;
            }
            if (txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                return false;
            }
            if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a Data inicial.");
                return false;
            }
        }
        if (chcFiltrarOS.isSelected()) {
            if (txtCodigoOSInicial.getLong() == null) {
                DialogsHelper.showError("Informe o número de Ordem Inicial.");
                return false;
            }
            if (txtCodigoOSFinal.getLong() == null) {
                DialogsHelper.showError("Informe o número de Ordem Final.");
                return false;
            }
            if (txtCodigoOSInicial.getLong() > txtCodigoOSFinal.getLong()) {
                DialogsHelper.showError("Número de Ordem Final deve ser maior ou igual ao inicial.");
                return false;
            }
        }
        return true;
    }

    /**
     * This hides the panel rather than disabling the fields, so typed values stay in them and
     * print still sends them.
     */
    private void enableDisableDatas(boolean value) {
        pnlDatas.setVisible(value);
    }

    /**
     * Like enableDisableDatas, this changes only visibility; print still reads txtCodigoOSInicial
     * and txtCodigoOSFinal.
     */
    private void enableDisableOs(boolean value) {
        pnlOS.setVisible(value);
    }

}
