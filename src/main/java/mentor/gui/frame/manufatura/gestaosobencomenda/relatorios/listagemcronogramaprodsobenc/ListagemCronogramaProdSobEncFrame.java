/*
 * Swing form that collects optional filters for the production schedule listing and prints it
 * through a shared print panel. Each filter is a checkbox that shows or hides its input panel:
 * closing-forecast dates, production-start-forecast dates, a range of productive cells and a range
 * of service orders. The print panel calls back into isValidBeforePrint and then print, which
 * packs every flag and value into one parameter map. That map goes first to the report options
 * service with the selected menu node, then to the export of a compiled Jasper file found under
 * the company's report folder.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemcronogramaprodsobenc;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Map;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Registered in initPropriets as the listener of printReportPanel1, so the panel's print action
 * drives isValidBeforePrint and print.
 */
public class ListagemCronogramaProdSobEncFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

	Logger logger = Logger.getLogger(this.getClass());
	private ContatoCheckBox chcFiltrarCelulaProdutiva;
	private ContatoCheckBox chcFiltrarDAtaEmissao;
	private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
	private ContatoCheckBox chcFiltrarOS;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel7;
	private ContatoLabel contatoLabel8;
	private ContatoButtonGroup groupTipoRelatorio;
	private RangeEntityFinderFrame pnlCelulaProdutiva;
	private ContatoPanel pnlDataEmissao;
	private ContatoPanel pnlDataPrevFechamento;
	private RangeEntityFinderFrame pnlOrdemServico;
	private PrintReportPanel printReportPanel1;
	/**
	 * The two PrevFechamento fields hold the closing-forecast range; the two PrevInicio fields
	 * hold the production-start-forecast range shown in pnlDataEmissao.
	 */
	private ContatoDateTimeTextField txtDataFinalPrevFechamento;
	private ContatoDateTimeTextField txtDataFinalPrevInicio;
	private ContatoDateTimeTextField txtDataInicialPrevFechamento;
	private ContatoDateTimeTextField txtDataInicialPrevInicio;

	/**
	 * Order matters: the fields must exist before initPropriets and initPanels use them, and the
	 * two enable calls then match the date panels' visibility to their checkboxes' initial state.
	 */
	public ListagemCronogramaProdSobEncFrame() {
		initComponents();
		initPropriets();
		initPanels();
		enableFiltrarDataEmissao();
		enableFiltrarDataPrevFechamento();
	}

	/**
	 * Rows are ordered by gridy, not by the order of the add calls. GridBagLayout gives empty rows
	 * no height, so gaps such as 7 to 10 or 15 to 54 leave no space.
	 */
	private void initComponents() {
		groupTipoRelatorio = new ContatoButtonGroup();
		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
		printReportPanel1 = new PrintReportPanel();
		chcFiltrarCelulaProdutiva = new ContatoCheckBox();
		pnlCelulaProdutiva = new RangeEntityFinderFrame();
		pnlDataPrevFechamento = new ContatoPanel();
		contatoLabel7 = new ContatoLabel();
		contatoLabel8 = new ContatoLabel();
		txtDataFinalPrevFechamento = new ContatoDateTimeTextField();
		txtDataInicialPrevFechamento = new ContatoDateTimeTextField();
		chcFiltrarDAtaPrevFechamento = new ContatoCheckBox();
		chcFiltrarDAtaEmissao = new ContatoCheckBox();
		pnlDataEmissao = new ContatoPanel();
		contatoLabel1 = new ContatoLabel();
		contatoLabel2 = new ContatoLabel();
		txtDataInicialPrevInicio = new ContatoDateTimeTextField();
		txtDataFinalPrevInicio = new ContatoDateTimeTextField();
		chcFiltrarOS = new ContatoCheckBox();
		pnlOrdemServico = new RangeEntityFinderFrame();

		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		add(completaFechoRelatorioFrame1, gridBagConstraints);

		// weighty 1.0 lets this last row take all spare height, and NORTH keeps the print panel
		// just under the filters instead of centred in that space.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 54;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		add(printReportPanel1, gridBagConstraints);

		chcFiltrarCelulaProdutiva.setText("Filtrar Celula Produtiva");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		add(chcFiltrarCelulaProdutiva, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		add(pnlCelulaProdutiva, gridBagConstraints);

		// Minimum and preferred sizes are fixed at 300 by 40 so the two-row date grid keeps its
		// size when the panel is shown again.
		pnlDataPrevFechamento.setMinimumSize(new Dimension(300, 40));
		pnlDataPrevFechamento.setPreferredSize(new Dimension(300, 40));

		contatoLabel7.setText("Data Inicial");
		// Row 0 holds the two labels, and row 1 holds the matching date fields in the same two
		// columns.
		pnlDataPrevFechamento.add(contatoLabel7, new GridBagConstraints());

		contatoLabel8.setText("Data Final");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlDataPrevFechamento.add(txtDataInicialPrevFechamento, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlDataPrevFechamento.add(txtDataFinalPrevFechamento, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		add(pnlDataPrevFechamento, gridBagConstraints);

		chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previs\u00e3o Fechamento");
		// The item listener re-runs the visibility rule on each check or uncheck. Hidden dates are
		// still sent by print, gated by the flag.
		chcFiltrarDAtaPrevFechamento.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

		chcFiltrarDAtaEmissao.setText("Filtrar por Datas Prev. in\u00edcio produ\u00e7\u00e3o");
		chcFiltrarDAtaEmissao.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				chcFiltrarDAtaEmissaoItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		add(chcFiltrarDAtaEmissao, gridBagConstraints);

		pnlDataEmissao.setMinimumSize(new Dimension(300, 40));
		pnlDataEmissao.setPreferredSize(new Dimension(300, 40));

		contatoLabel1.setText("Data Inicial");
		pnlDataEmissao.add(contatoLabel1, new GridBagConstraints());

		contatoLabel2.setText("Data Final");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlDataEmissao.add(txtDataInicialPrevInicio, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlDataEmissao.add(txtDataFinalPrevInicio, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		add(pnlDataEmissao, gridBagConstraints);

		chcFiltrarOS.setText("Filtrar OS");
		// The service-order panel is also registered with chcFiltrarOS in initPanels; this
		// listener sets its visibility directly as well.
		chcFiltrarOS.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				chcFiltrarOSItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		add(chcFiltrarOS, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		add(pnlOrdemServico, gridBagConstraints);
	}

	private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {
		enableFiltrarDataPrevFechamento();
	}

	private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {
		enableFiltrarDataEmissao();
	}

	private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
		enableFiltrarOS();
	}

	/**
	 * Hooks this frame to the print panel so its callbacks reach isValidBeforePrint and print.
	 */
	private void initPropriets() {
		printReportPanel1.setListener(this);
		this.putClientProperty("ACCESS", -10);
	}

	/**
	 * Each range finder gets the DAO it searches with; without setBaseDAO the finder has no source
	 * for codes.
	 */
	private void initPanels() {
		chcFiltrarCelulaProdutiva.addComponentToControlVisibility(pnlCelulaProdutiva);
		pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());

		chcFiltrarOS.addComponentToControlVisibility(pnlOrdemServico);
		pnlOrdemServico.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Checks each active filter in order and stops at the first failure with false. Unchecked
	 * filters are never examined, so blank or inverted values in them pass.
	 */
	@Override
	public boolean isValidBeforePrint(String name) {
		// Both dates are required, and the final date may not come before the initial one. For
		// 10/05 to 09/05, before() is true, so an error is shown and false returned; equal dates
		// pass because before() is false.
		if (chcFiltrarDAtaPrevFechamento.isSelected()) {
			if (txtDataInicialPrevFechamento.getDate() == null) {
				DialogsHelper.showError("O Campo data inicial de previs\u00e3o de fechamento \u00e9 obrigat\u00f3rio!");
				txtDataInicialPrevFechamento.requestFocus();
				return false;
			}
			if (txtDataFinalPrevFechamento.getDate() == null) {
				DialogsHelper.showError("O Campo data final previs\u00e3o de fechamento \u00e9 obrigat\u00f3rio!");
				txtDataInicialPrevFechamento.requestFocus();
				return false;
			}
			if (txtDataFinalPrevFechamento.getDate().before(txtDataInicialPrevFechamento.getDate())) {
				DialogsHelper.showError("O Campo data final previs\u00e3o de fechamento deve ser maior que a inicial!");
				txtDataInicialPrevFechamento.requestFocus();
				return false;
			}
		}

		// Same three checks for the start-forecast range, with focus moved to the field that
		// failed.
		if (chcFiltrarDAtaEmissao.isSelected()) {
			if (txtDataInicialPrevInicio.getDate() == null) {
				DialogsHelper.showError("O Campo data inicial de previs\u00e3o de inicio \u00e9 obrigat\u00f3rio!");
				txtDataInicialPrevInicio.requestFocus();
				return false;
			}
			if (txtDataFinalPrevInicio.getDate() == null) {
				DialogsHelper.showError("O Campo data final previs\u00e3o de inicio \u00e9 obrigat\u00f3rio!");
				txtDataFinalPrevInicio.requestFocus();
				return false;
			}
			if (txtDataFinalPrevInicio.getDate().before(txtDataInicialPrevInicio.getDate())) {
				DialogsHelper.showError("O Campo data final previs\u00e3o de inicio deve ser maior que a inicial!");
				txtDataFinalPrevInicio.requestFocus();
				return false;
			}
		}

		// The range finder validates its own codes and is expected to report any problem itself;
		// this method only passes on its result.
		if (chcFiltrarCelulaProdutiva.isSelected()) {
			if (!pnlCelulaProdutiva.isValidInfo()) {
				return false;
			}
		}

		if (chcFiltrarOS.isSelected()) {
			if (!pnlOrdemServico.isValidInfo()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Only called after isValidBeforePrint returned true. op is handed unchanged to the export,
	 * which chooses the output from it.
	 */
	@Override
	public void print(String name, int op) {
		try {
			CoreRequestContext requestContext = new CoreRequestContext();
			requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
			// Every filter sends its flag and its values whether checked or not. The report must
			// use the FILTRAR_ flags to decide which ranges apply, since unchecked dates may be
			// null.
			requestContext.setAttribute("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
			requestContext.setAttribute("DATA_PREV_FECH_INICIAL", txtDataInicialPrevFechamento.getDate());
			requestContext.setAttribute("DATA_PREV_FECH_FINAL", txtDataFinalPrevFechamento.getDate());
			requestContext.setAttribute("FILTRAR_DATA_PREV_INICIO", chcFiltrarDAtaEmissao.isSelectedFlag());
			requestContext.setAttribute("DATA_PREV_INICIO_INICIAL", txtDataInicialPrevInicio.getDate());
			requestContext.setAttribute("DATA_PREV_INICIO_FINAL", txtDataFinalPrevInicio.getDate());
			requestContext.setAttribute("FILTRAR_CELULA_PRODUTIVA", chcFiltrarCelulaProdutiva.isSelectedFlag());
			// The initial and final codes come from the range finder even when its panel is
			// hidden.
			requestContext.setAttribute("ID_CELULA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
			requestContext.setAttribute("ID_CELULA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());
			requestContext.setAttribute("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
			requestContext.setAttribute("OS_INICIAL", pnlOrdemServico.getIdentificadorCodigoInicial());
			requestContext.setAttribute("OS_FINAL", pnlOrdemServico.getIdentificadorCodigoFinal());
			// The same map goes first to the options service and then to the export, so parameters
			// set by the options step reach the report.
			Map params = requestContext.toHashMap();
			// The options service receives the params and the menu node currently selected,
			// through its setarParametrosRelatorio operation.
			ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
			RelatorioService.exportHibernate(getReport(), params, op);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relat\u00f3rio.");
		}
	}

	/**
	 * Builds the path of the compiled report with the platform separator. With a report folder of
	 * /reports on Unix it gives
	 * /reports/manufatura/sobencomenda/listagens/listagemcronogramaproducao/LISTAGEM_CRONOGRAMA_PRODUCAO.jasper.
	 */
	private String getReport() {
		StringBuilder builder = new StringBuilder();
		// instance is called with the logged company before getPathReports is read, so the path
		// comes from that company's report setup; keep this order.
		CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
		return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura").append(File.separator).append("sobencomenda").append(File.separator).append("listagens").append(File.separator).append("listagemcronogramaproducao").append(File.separator).append("LISTAGEM_CRONOGRAMA_PRODUCAO.jasper").toString();
	}

	@Override
	public void afterShow() throws FrameDependenceException {
	}

	/**
	 * Shows the start-forecast date panel only while its checkbox is selected; it is called from
	 * the constructor and from the checkbox listener.
	 */
	private void enableFiltrarDataEmissao() {
		boolean visible = chcFiltrarDAtaEmissao.isSelected();
		pnlDataEmissao.setVisible(visible);
	}

	private void enableFiltrarDataPrevFechamento() {
		boolean visible = chcFiltrarDAtaPrevFechamento.isSelected();
		pnlDataPrevFechamento.setVisible(visible);
	}

	/**
	 * Not called from the constructor, so the service-order panel's first visibility is left to
	 * the checkbox registration in initPanels.
	 */
	private void enableFiltrarOS() {
		boolean visible = chcFiltrarOS.isSelected();
		pnlOrdemServico.setVisible(visible);
	}
}
