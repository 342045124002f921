/*
 * Builds and exports a Jasper listing of forecast material consumption, filtered by a consultation
 * date and a production period. afterShow loads the logged company's active production periods
 * into the combo. If there are none, it raises a FrameDependenceException that links to the period
 * registration screen. The print panel has this frame as its listener. isValidBeforePrint checks
 * the date and period, which print later reads without null checks. print collects the filters
 * into a CoreRequestContext, asks the formulation-phases service for the rows, converts the same
 * context into report parameters, adds report options for the selected menu node and exports the
 * report.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemprevisaoconsumoprodutos;

import com.touchcomp.basementor.model.vo.PeriodoProducao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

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

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemPrevisaoConsProdutosFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * One logger per concrete class; print and afterShow use it to record service failures before
     * showing or rethrowing them.
     */
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Order matters: initComponents creates every widget, and initPropriets and initPanels
     * dereference them, so calling either earlier would throw a NullPointerException.
     */
    public ListagemPrevisaoConsProdutosFrame() {
        initComponents();
        initPropriets();
        initPanels();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        chcExibirUltimaCompra = new contato.swing.ContatoCheckBox();
        jPanel2 = new ContatoPanel();
        txtDataConsulta = new ContatoDateTextField();
        cmbPeriodoProducao = new ContatoComboBox();
        lblTipoFrete2 = new ContatoLabel();
        chcCalcularFormulacoesPrincipais = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The gridy values (0, 1, 2, 27, 28, 29, 54) leave gaps, but GridBagLayout gives empty
        // rows no height, so the components simply stack top to bottom in that order.
        gridBagConstraints.gridy = 29;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The print panel is the only component with vertical weight, and it is anchored NORTH, so
        // extra height goes below the form instead of spreading the rows apart.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcExibirUltimaCompra.setText("Exibir ultima compra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        add(chcExibirUltimaCompra, gridBagConstraints);

        // The date field sits inside a titled sub-panel with a fixed 100x50 minimum and preferred
        // size, so its box keeps the same size when the window is resized.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Data Consulta", TitledBorder.CENTER, TitledBorder.TOP));
        jPanel2.setMinimumSize(new java.awt.Dimension(100, 50));
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbPeriodoProducao, gridBagConstraints);

        lblTipoFrete2.setText("Período Produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblTipoFrete2, gridBagConstraints);

        chcCalcularFormulacoesPrincipais.setText("Calcular Itens Produção Própria(Considera apenas formulações principais)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chcCalcularFormulacoesPrincipais, gridBagConstraints);
    }

    private void initPropriets() {
        // Registering this frame as listener routes the print panel's validation and print
        // callbacks to isValidBeforePrint and print below.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    private void initPanels() {
        // Defaults the date to the current moment, so validation fails on it only if the user
        // clears the field.
        txtDataConsulta.setDate(new Date());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Fields are checked one at a time. The first missing value shows its message, gets focus
        // and returns false, so only one error is shown per attempt.
        if (txtDataConsulta.getDate() == null) {
            DialogsHelper.showError("O Campo Data Consulta é obrigatório!");
            txtDataConsulta.requestFocus();
            return false;
        }

        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("O Campo Periodo Producao é obrigatório!");
            cmbPeriodoProducao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            // These attribute keys are read by the calcularConsumoMateriaisTempHash operation. The
            // flags are passed as short flags from isSelectedFlag, not as booleans.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("DATA_CONSULTA", txtDataConsulta.getDate());
            request.setAttribute("EXIBIR_ULT_COMPRA", chcExibirUltimaCompra.isSelectedFlag());
            // The cast relies on afterShow having filled the combo with PeriodoProducao objects.
            // The null case has already been rejected in isValidBeforePrint.
            PeriodoProducao periodo = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
            request.setAttribute("ID_PERIODO_PRODUCAO", periodo.getIdentificador());
            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            request.setAttribute("OPCOES_PCP", StaticObjects.getOpcoesPCP());
            request.setAttribute("CALCULAR_ITENS_PROD_PROPRIA", chcCalcularFormulacoesPrincipais.isSelectedFlag());
            // The purchase-need analysis type comes from the same PCP options object that is
            // passed whole under OPCOES_PCP.
            request.setAttribute("TIPO_ANALISE_COMPRA", StaticObjects.getOpcoesPCP().getTipoAnalNecCompraLP());

            List dataSource = (List) ServiceFactory.getServiceFormulacaoFases().execute(request, "calcularConsumoMateriaisTempHash");

            // The filter attributes set above are reused as the report's parameter map, so the
            // report sees the same keys, such as DATA_CONSULTA and ID_PERIODO_PRODUCAO.
            Map params = request.toHashMap();

            // The report-options service receives the parameter map together with the menu node
            // that is currently selected, before the export uses that same map.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // op is passed through unchanged from the print panel and picks the output mode of the
            // export.
            RelatorioService.exportDataSource(getReport(), params, op, dataSource);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * CoreReportUtil.instance is called with the logged company before getPathReports. With a base
     * path B and "/" as the separator, the result is
     * B/manufatura/sobencomenda/listagens/previsaoconsumoprodsobenc/LISTAGEM_PREVISAO_CONSUMO_PRODUTOS_SOB_ENC.jasper.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura").append(File.separator).append("sobencomenda").append(File.separator).append("listagens").append(File.separator).append("previsaoconsumoprodsobenc").append(File.separator).append("LISTAGEM_PREVISAO_CONSUMO_PRODUTOS_SOB_ENC.jasper").toString();

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chcCalcularFormulacoesPrincipais;
    private ContatoCheckBox chcExibirUltimaCompra;
    private ContatoComboBox cmbPeriodoProducao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoPanel jPanel2;
    private ContatoLabel lblTipoFrete2;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataConsulta;
    // End of variables declaration//GEN-END:variables

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(context, "pesquisarPeriodosProdAtivosEmp");
            // A null result and an empty list are treated alike. Both block the screen with a link
            // that opens PeriodoProducaoFrame so periods can be registered first.
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(PeriodoProducaoFrame.class)
                        .setTexto("Primeiro cadastre os Períodos de Produção."));
            }

            // Replaces the combo model with the periods as an array; print later casts the
            // selected item back to PeriodoProducao.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }

    }
}
