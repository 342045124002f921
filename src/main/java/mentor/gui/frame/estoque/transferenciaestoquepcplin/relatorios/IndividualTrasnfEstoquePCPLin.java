/*
 * Builds an options panel for printing one record, with a closing-text frame, a lot-printing
 * checkbox and a print panel that calls back into this class. Before printing, isValidBeforePrint
 * requires the body panel to have a current object, a captured menu node and body state 0. print
 * then reads that object and fills the default parameters plus the checkbox flag. It lets the
 * report options service adjust them for the node, and exports the report built from getReport's
 * path in the requested format.
 */
package mentor.gui.frame.estoque.transferenciaestoquepcplin.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TransfEstoquePCPLin;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class IndividualTrasnfEstoquePCPLin extends JPanel implements PrintReportListener {

	private Logger logger = Logger.getLogger(IndividualTrasnfEstoquePCPLin.class);

	private Nodo nodo;

	private ContatoCheckBox chkImprimirLoteFabricacao;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
	private PrintReportPanel printReportPanel;

	public IndividualTrasnfEstoquePCPLin() {
		// initComponents must run first, because initFields calls setListener on the print panel
		// created there.
		initComponents();
		initFields();
	}

	private void initComponents() {
		completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
		printReportPanel = new PrintReportPanel();
		chkImprimirLoteFabricacao = new ContatoCheckBox();

		// Rows are set by gridy rather than by the order of add calls: the closing frame is row 0,
		// the checkbox row 1 and the print panel row 2.
		setLayout(new java.awt.GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		add(completaFechoRelatorioFrame, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		add(printReportPanel, gridBagConstraints);

		chkImprimirLoteFabricacao.setText("Imprimir Lote de Fabrica\u00e7\u00e3o");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		add(chkImprimirLoteFabricacao, gridBagConstraints);
	}

	private void initFields() {
		// The node is read once, at construction. The validation checks this cached value, and print passes it.
		nodo = MenuDispatcher.getSelectedNodo();
		printReportPanel.setListener(this);
	}

	public String getReport() {
		StringBuilder relatorio = new StringBuilder();
		// Initialises the report utility for the logged company before reading the base path from
		// getPathReports.
		CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
		// Each folder is joined with the platform separator, giving base, manufatura,
		// linhaproducao, the two transfer folders, then the .jasper file.
		relatorio.append(CoreReportUtil.getPathReports()).append(File.separator);
		relatorio.append("manufatura").append(File.separator);
		relatorio.append("linhaproducao").append(File.separator);
		relatorio.append("transferenciacentroestoquepcplinha").append(File.separator);
		relatorio.append("individualtransfestoquepcplin").append(File.separator);
		relatorio.append("INDIVIDUAL_TRASNF_ESTOQUE_PCP_LIN_PROD.jasper");
		return relatorio.toString();
	}

	@Override
	public void print(String printer, int tipo) {
		try {
			TransfEstoquePCPLin TransfEstoquePCPLin = (TransfEstoquePCPLin) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
			CoreRequestContext relatorio = new CoreRequestContext();
			// Starts from the utility's default parameters, requested with a null argument, then
			// adds IMPRIMIR_LOTES from the checkbox.
			HashMap param = (HashMap) mentorcore.util.CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
			param.put("IMPRIMIR_LOTES", chkImprimirLoteFabricacao.isSelectedFlag());
			// The same map object is handed to the options service with the cached node and
			// isPaisagem false, so any entries it sets are seen when the report is filled.
			ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", param).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
			relatorio.setAttribute("path", getReport());
			relatorio.setAttribute("parametros", param);
			// The data source is a one-element list holding only the record currently shown.
			relatorio.setAttribute("dados", Arrays.asList(TransfEstoquePCPLin));
			JasperPrint print = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
			RelatorioService.export(tipo, print);
		} catch (ExceptionService ex) {
			ContatoDialogsHelper.showError("Erro ao gerar relat\u00f3rio!");
			logger.error(ex.getMessage(), ex);
		}
	}

	@Override
	public boolean isValidBeforePrint(String name) {
		if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
			DialogsHelper.showError("Primeiro, selecione um registro.");
			return false;
		}
		if (nodo == null) {
			DialogsHelper.showError("Primeiro, selecione um recurso que suporte impress\u00e3o.");
			return false;
		}
		// Printing is allowed only when the body panel reports state 0.
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
			DialogsHelper.showError("O estado atual da tela n\u00e3o permite impress\u00e3o.");
			return false;
		}
		return true;
	}
}
