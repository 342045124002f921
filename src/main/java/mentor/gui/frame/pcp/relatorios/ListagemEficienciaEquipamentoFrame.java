/*
 * Swing panel that collects filters for an equipment efficiency listing and prints it from a
 * compiled Jasper report. The constructor builds a one-column GridBag form, registers this panel
 * as the print panel's listener and sets defaults. isValidBeforePrint checks the date range and
 * the optional equipment range. print copies every option into one parameter map, passes that map
 * to the report-options service and then exports the report file whose path getReport builds.
 */
package mentor.gui.frame.pcp.relatorios;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateTimeField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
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
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Implementing PrintReportListener lets the embedded PrintReportPanel call back into this panel's
 * validation and print methods once setListener(this) has run.
 */
public class ListagemEficienciaEquipamentoFrame extends JPanel implements PrintReportListener {

	private Logger logger = Logger.getLogger(getClass());
	
    /**
     * Holds rdbSintetico and rdbAnalitico so only one can be selected; print reads only
     * rdbAnalitico and treats anything else as synthetic.
     */
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcFiltrarPorAtivo;
    private ContatoCheckBox chcImprimirEventos;
    private ContatoCheckBox chcImprimirProdutos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel13;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupTipoApontamento;
    private RangeEntityFinderFrame pnlAtivo;
    private ContatoRangeDateTimeField pnlDatas;
    private ContatoPanel pnlFiltrarProduto3;
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;

    /**
     * initComponents must run first, because each later line dereferences a field that it creates.
     */
    public ListagemEficienciaEquipamentoFrame() {
        initComponents();
        printReportPanelListagem.setListener(this);
        // Analytic is the default listing type, so TIPO_REL is 1 unless the user switches to
        // synthetic.
        rdbAnalitico.setSelected(true);
        this.putClientProperty("ACCESS", -10);
        // Links the equipment range finder to the "Filtrar por Ativo" checkbox, so the range is
        // only offered while the filter is on.
        chcFiltrarPorAtivo.addComponentToControlVisibility(pnlAtivo);
        // The range finder looks up equipment records through this DAO, so the IDs it returns are
        // equipment identifiers.
        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento());
        // The default window runs from 30 days before now to one day after now. Opened on the
        // 10th, it shows the 11th of the previous 30-day span through the 11th, which includes
        // today.
        pnlDatas.setCurrentObjectInicial(DateUtil.previousDays(new Date(), 30));
        pnlDatas.setCurrentObjectFinal(DateUtil.nextDays(new Date(), 1));
        // The events option is tied to the products checkbox in the same way as the equipment
        // finder is tied to its filter checkbox.
        chcImprimirProdutos.addComponentToControlVisibility(chcImprimirEventos);
    }

    private void initComponents() {

        TipoListagem = new ContatoButtonGroup();
        groupTipoApontamento = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel4 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        pnlDatas = new ContatoRangeDateTimeField();
        pnlFiltrarProduto3 = new ContatoPanel();
        chcFiltrarPorAtivo = new ContatoCheckBox();
        pnlAtivo = new RangeEntityFinderFrame();
        chcImprimirEventos = new ContatoCheckBox();
        chcImprimirProdutos = new ContatoCheckBox();

        // All components share column 0, and their gridy values set the vertical order: filter 11,
        // finder 12, listing type 17, products 18, events 19, closing text 23, label 24, print
        // panel 25. Unused row numbers take no space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new Dimension(180, 50));
        contatoPanel4.setPreferredSize(new Dimension(180, 50));

        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        printReportPanelListagem.setName("listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this row has vertical weight, so extra height goes here, and the NORTH anchor keeps
        // the buttons at the top of that space.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        // No gridx or gridy is set, so this component keeps GridBagConstraints.RELATIVE placement
        // instead of a fixed row number.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(pnlDatas, gridBagConstraints);

        pnlFiltrarProduto3.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto3.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarProduto3.setPreferredSize(new Dimension(175, 30));

        chcFiltrarPorAtivo.setText("Filtrar por Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto3.add(chcFiltrarPorAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto3, gridBagConstraints);

        pnlAtivo.setMinimumSize(new Dimension(660, 125));
        pnlAtivo.setPreferredSize(new Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlAtivo, gridBagConstraints);

        chcImprimirEventos.setText("Imprimir Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(chcImprimirEventos, gridBagConstraints);

        chcImprimirProdutos.setText("Imprimir Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(chcImprimirProdutos, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The keys must match the parameter names used inside the Jasper report.
            HashMap<String, Object> h = new HashMap<String, Object>();
            h.put("DATA_INICIAL", pnlDatas.getDataInicial());
            h.put("DATA_FINAL", pnlDatas.getDataFinal());
            h.put("FILTRAR_ATIVO", chcFiltrarPorAtivo.isSelectedFlag());
            // The ID bounds are sent even when the filter is off, so the report has to check
            // FILTRAR_ATIVO before applying them.
            h.put("ID_ATIVO_INICIAL", pnlAtivo.getIdentificadorCodigoInicial());
            h.put("ID_ATIVO_FINAL", pnlAtivo.getIdentificadorCodigoFinal());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
			h.put("IMPRIMIR_PRODUTOS", chcImprimirProdutos.isSelectedFlag());
			h.put("IMPRIMIR_EVENTOS", chcImprimirEventos.isSelectedFlag());
			// Both branches are cast to short, so the map stores a Short (1 for analytic, 0 for
			// synthetic) rather than an Integer.
			h.put("TIPO_REL", rdbAnalitico.isSelected() ? (short)1 : (short)0);
			
			// Runs before the export and receives the same map instance, together with the
			// currently selected menu node.
			ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
			
            // The op code from the print panel is passed through unchanged to choose how the
            // report is output.
            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
        	logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The two null checks come before the order check so that after() is never called on a
        // null date.
        if (pnlDatas.getDataInicial() == null) {
        	DialogsHelper.showError("Campo Data inicial é obrigatório.");
            pnlDatas.requestFocus();
            return false;
        }
        if (pnlDatas.getDataFinal() == null) {
        	DialogsHelper.showError("Campo Data final é obrigatório.");
            pnlDatas.requestFocus();
            return false;
        }
        // after() is strict, so equal start and end dates pass. A start of the 5th with an end of
        // the 4th is rejected, and the 5th with the 5th is accepted.
        if (pnlDatas.getDataInicial().after(pnlDatas.getDataFinal())) {
        	DialogsHelper.showError("Campo Data inicial deve ser menor que a data final.");
            pnlDatas.requestFocus();
            return false;
        }
        // The equipment range is checked only while the filter is on; if that check fails,
        // printing stops with no extra message from this method.
        if (chcFiltrarPorAtivo.isSelected() && !pnlAtivo.isValidInfo())
            return false;
        return true;
    }

    /**
     * Builds the path
     * reportsDir/manufatura/linhaproducao/listagens/listagemeficienciaativo/LISTAGEM_EFICIENCIA_POR_ATIVO.jasper,
     * using the platform's File.separator between parts.
     */
    private String getReport() {
       	StringBuilder builder = new StringBuilder();
    	// The report utility is set up for the logged-in company before getPathReports is read.
    	CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
    	return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura").
    	append(File.separator).append("linhaproducao").append(File.separator).append("listagens").
    	append(File.separator).append("listagemeficienciaativo").append(File.separator).append("LISTAGEM_EFICIENCIA_POR_ATIVO.jasper").toString();
    }    
}
