/*
 * Filter panel for the formulation-versus-consumption listing, where the user sets a SubOS closing
 * date range, an optional formulation range and whether products and movements are printed. The
 * panel answers the print component through the listener's isValidBeforePrint and print methods.
 * print copies the current selections into one parameter map, passes that map with the selected
 * menu node to the report options service, and then exports the Jasper file whose path getReport
 * builds.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemformulacaovsconsumo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRangeDateField;

import java.io.File;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemFormulacaoVSConsumoFrame extends javax.swing.JPanel implements PrintReportListener {

    Logger logger = Logger.getLogger(this.getClass());
    private ContatoCheckBox chcFiltrarFormulacao;
    private ContatoCheckBox chcImprimirProdutos;
    private ContatoRangeDateField pnlDatas;
    private RangeEntityFinderFrame pnlFormulacao;
    private PrintReportPanel printReportPanel1;

    /**
     * initComponents must run first, because every following line dereferences fields it creates
     * and would otherwise throw a NullPointerException.
     */
    public ListagemFormulacaoVSConsumoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // The formulation range finder is registered with the checkbox's visibility control, so
        // the same checkbox that sets FILTRAR_FORMULACAO governs it.
        chcFiltrarFormulacao.addComponentToControlVisibility(pnlFormulacao);
        // The range finder looks up its initial and final codes through the grade formula product
        // DAO.
        pnlFormulacao.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        this.putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        pnlDatas = new ContatoRangeDateField();
        printReportPanel1 = new PrintReportPanel();
        pnlFormulacao = new RangeEntityFinderFrame();
        chcFiltrarFormulacao = new ContatoCheckBox();
        chcImprimirProdutos = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        pnlDatas.setBorder(javax.swing.BorderFactory.createTitledBorder("Data Fechamento SubOS"));
        // pnlDatas is added first with relative constraints, so it takes the top cell; the rest
        // are stacked in column 0 below it: filter checkbox (row 1), range finder (row 2),
        // print-products checkbox (row 3) and print panel (row 4).
        add(pnlDatas, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // Only the bottom row has vertical weight, so it takes the leftover height, and PAGE_START
        // keeps the buttons at the top of that space so the form stays packed upward.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlFormulacao, gridBagConstraints);

        chcFiltrarFormulacao.setText("Filtrar Formula\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarFormulacao, gridBagConstraints);

        chcImprimirProdutos.setText("Imprimir Produtos/Movimentos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcImprimirProdutos, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        try {
            // Keys must match the Jasper report's parameter names. The formulation IDs are sent
            // even when the filter is off, so the report has to honour FILTRAR_FORMULACAO itself.
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", pnlDatas.getDataInicial());
            h.put("DATA_FINAL", pnlDatas.getDataFinal());
            h.put("IMPRIMIR_PRODUTOS", chcImprimirProdutos.isSelectedFlag());
            h.put("FILTRAR_FORMULACAO", chcFiltrarFormulacao.isSelectedFlag());
            h.put("ID_FORMULACAO_INICIAL", pnlFormulacao.getIdentificadorCodigoInicial());
            h.put("ID_FORMULACAO_FINAL", pnlFormulacao.getIdentificadorCodigoFinal());
            // The same map instance goes to the options service, together with the selected menu
            // node, before it is used for the export.
            ServiceFactory.getServiceOpcoesRelatorio()
                    .execute(CoreRequestContext.newInstance().setAttribute("params", h)
                            .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Both dates are required whatever the checkboxes say. Because the order check uses after,
        // equal dates pass; for example, a start and end on the same day is accepted.
        if (pnlDatas.getDataInicial() == null) {
            DialogsHelper.showError("Campo data inicial é obrigatório");
            pnlDatas.requestFocus();
            return false;
        }
        if (pnlDatas.getDataFinal() == null) {
            DialogsHelper.showError("Campo data final é obrigatório");
            pnlDatas.requestFocus();
            return false;
        }
        if (pnlDatas.getDataInicial().after(pnlDatas.getDataFinal())) {
            DialogsHelper.showError("Campo data inicial deve ser menor ou igual a data final.");
            pnlDatas.requestFocus();
            return false;
        }
        // The formulation range is checked only while its checkbox is ticked, and a failure
        // returns false without showing a message from this method.
        if (chcFiltrarFormulacao.isSelected() && !pnlFormulacao.isValidInfo()) {
            return false;
        }
        return true;
    }

    private String getReport() {
        StringBuilder b = new StringBuilder();
        // The report utility is initialised with the logged company immediately before its report
        // path is read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        b.append(CoreReportUtil.getPathReports());
        b.append(File.separator);
        b.append("manufatura");
        b.append(File.separator);
        b.append("linhaproducao");
        b.append(File.separator);
        b.append("listagens");
        b.append(File.separator);
        b.append("listagemformulacaovsconsumo");
        b.append(File.separator);
        // The result is the base report path followed by manufatura, linhaproducao, listagens,
        // listagemformulacaovsconsumo and LISTAGEM_FORMULACAO_VS_CONSUMO.jasper, joined with the
        // platform separator.
        b.append("LISTAGEM_FORMULACAO_VS_CONSUMO.jasper");

        return b.toString();
    }
}
