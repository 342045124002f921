/*
 * Prints the individual delivery-control report for the record currently open in the main frame's
 * body panel. The constructor builds the layout, then takes the selected menu node and registers
 * this panel as the listener of its print panel. `isValidBeforePrint` refuses to print when no
 * record is selected, no node was captured, or the body panel is in a state other than 0. `print`
 * builds the report parameters, including the "print all products" checkbox. It then fills the
 * compiled report found by `getReport` with a single-record list and exports the result according
 * to the requested operation.
 */
package mentor.gui.frame.vendas.controleentregapedidocomercio.relatorios;

import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

public class IndividualControleEntregaPedidoComercioFrame extends JPanel implements PrintReportListener {
	
	private Logger logger = Logger.getLogger(IndividualControleEntregaPedidoComercioFrame.class);

	/**
	 * Captured once at construction. If it is null, `isValidBeforePrint` blocks printing.
	 * Otherwise it is passed to the service that sets the report parameters.
	 */
	private Nodo nodo;
	private ContatoCheckBox chkImprimirTodosProdutos;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
	private PrintReportPanel printReportPanel;
	
	public IndividualControleEntregaPedidoComercioFrame() {
		initComponents();
		initFields();
	}

	private void initComponents() {
		completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
		printReportPanel = new PrintReportPanel();
		chkImprimirTodosProdutos = new ContatoCheckBox();

		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(completaFechoRelatorioFrame, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		add(printReportPanel, gridBagConstraints);

		// No grid position is set for this checkbox, so it takes the default relative placement.
		chkImprimirTodosProdutos.setText("Imprimir todos os produtos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(chkImprimirTodosProdutos, gridBagConstraints);
	}
	
	@Override
	public void print(String name, int op) {
		try {
			// The current record is cast to the delivery-control type. `isValidBeforePrint`
			// already checks that it is not null.
			ControleEntregaPedidoComercio c = (ControleEntregaPedidoComercio) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
			final CoreRequestContext request = new CoreRequestContext();

			// The checkbox value is added to the default report parameters of the logged-in
			// company under the key IMPRIMIR_TODOS_PRODUTOS.
			HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
			params.put("IMPRIMIR_TODOS_PRODUTOS", chkImprimirTodosProdutos.isSelectedFlag());
			// The same map is later handed to the report, so any values this service puts into it,
			// based on portrait orientation and the node, reach the report.
			ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params)
					.setAttribute("isPaisagem", false)
					.setAttribute("nodo", nodo),
					"setarParametrosRelatorio");
			
			request.setAttribute("path", getReport());
			request.setAttribute("parametros", params);
			// The data source holds exactly one element: the record being printed.
			request.setAttribute("dados", Arrays.asList(new ControleEntregaPedidoComercio[] { c }));
			
			JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(request, "getJasperPrintDataSource");
			// The op value received from the print panel decides how the filled report is
			// exported.
			RelatorioService.export(op, jasperPrint);
		} catch (ExceptionService ex) {
			// Only service exceptions are caught here. They show a generic error and are logged
			// together with their stack trace.
			ContatoDialogsHelper.showError("Erro ao gerar relatório!");
			logger.error(ex.getMessage(), ex);
		}
	}
	
	public String getReport() {
		StringBuilder builder = new StringBuilder();
		// This call runs only for its side effect and its result is discarded. The reports path is
		// then read statically from `CoreReportUtil`.
		CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
		return builder.append(CoreReportUtil.getPathReports())
				.append(File.separator)
				.append("vendas")
				.append(File.separator)
				.append("controleentregapedidocomercio")
				.append(File.separator)
				.append("INDIVIDUAL_CONTROLE_ENTREGA_PED_COM.jasper")
				.toString();
	}

	@Override
	public boolean isValidBeforePrint(String name) {
		// The checks run in a fixed order, so the user sees only the first problem found.
		if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
			DialogsHelper.showError("Primeiro, selecione um registro.");
			return false;
		} else if (nodo == null) {
			DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
			return false;
		} else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
			DialogsHelper.showError("O estado atual da tela não permite impressão.");
			return false;
		}

		return true;
	}
	
	private void initFields() {
		// The node is read once, at construction. Changing the menu selection later does not
		// update it.
		nodo = MenuDispatcher.getSelectedNodo();
		printReportPanel.setListener(this);
	}

}
