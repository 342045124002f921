/*
 * A Swing panel that gathers filter and sort choices for a commercial-exporter listing and hands
 * them to RelatorioService to run one of four compiled Jasper reports. The constructor builds the
 * widgets, registers the panel as the PrintReportListener of its print panel, selects defaults and
 * hides the optional filter panels. Three check boxes drive the rest of the UI. The date and CFOP
 * boxes show or hide their input panels, and the NCM box disables the sort buttons. When a print
 * is requested, isValidBeforePrint checks the visible inputs, and print turns the widget state
 * into a parameter map and a report file name.
 */
package mentor.gui.frame.fiscal.relatorios;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemComercialExportadoraDIPJFrame extends javax.swing.JPanel implements PrintReportListener {

	/**
	 * initComponents must run first because every later init method uses fields it creates.
	 * initFields and initRadios both select Entradas, and initFields also makes Pessoa the
	 * starting sort. initPanels then hides the date and CFOP panels to match their check boxes,
	 * which start unchecked.
	 */
	public ListagemComercialExportadoraDIPJFrame() {
		initComponents();
		initPropriets();
		initDigits();
		initFields();
		initRadios();
		initPanels();
	}

	/**
	 * Used only in print's catch block to record the failure behind the error dialog.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	private ContatoCheckBox chkCFOP;
	private ContatoCheckBox chkData;
	private ContatoCheckBox chkExibirPorNCM;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	private ContatoButtonGroup groupOrdenacao;
	private ContatoButtonGroup groupTipoRelatorio;
	private ContatoPanel pnlCFOP;
	private ContatoPanel pnlData;
	private ContatoPanel pnlExibirPorNCM;
	private ContatoPanel pnlFiltrarCFOP;
	private ContatoPanel pnlFiltrarData;
	private ContatoPanel pnlOrdenacao;
	private ContatoPanel pnlTipoRelatorio;
	private PrintReportPanel printReportPanel1;
	private ContatoRadioButton rdbCNPJ;
	private ContatoRadioButton rdbEntradas;
	private ContatoRadioButton rdbMaiorValor;
	private ContatoRadioButton rdbMenorValor;
	private ContatoRadioButton rdbNCM;
	private ContatoRadioButton rdbPessoa;
	private ContatoRadioButton rdbSaidas;
	private ContatoDateTextField txtDataEmissaoFinal;
	private ContatoDateTextField txtDataEmissaoInicial;
	private ContatoTextField txtDigitosCfop;

	/**
	 * Lays the main panel out as one column, with explicit gridy rows: 1 dates, 2 CFOP check box,
	 * 3 CFOP digits, 4 report type, 5 NCM check box, 6 sort order, 7 report closing, 8 print
	 * controls. The date check box panel is added with default relative constraints.
	 */
	private void initComponents() {

		groupTipoRelatorio = new ContatoButtonGroup();
		groupOrdenacao = new ContatoButtonGroup();
		pnlData = new ContatoPanel();
		contatoLabel1 = new ContatoLabel();
		contatoLabel2 = new ContatoLabel();
		txtDataEmissaoInicial = new ContatoDateTextField();
		txtDataEmissaoFinal = new ContatoDateTextField();
		pnlCFOP = new ContatoPanel();
		txtDigitosCfop = new ContatoTextField();
		contatoLabel3 = new ContatoLabel();
		pnlTipoRelatorio = new ContatoPanel();
		rdbEntradas = new ContatoRadioButton();
		rdbSaidas = new ContatoRadioButton();
		pnlOrdenacao = new ContatoPanel();
		rdbPessoa = new ContatoRadioButton();
		rdbNCM = new ContatoRadioButton();
		rdbCNPJ = new ContatoRadioButton();
		rdbMenorValor = new ContatoRadioButton();
		rdbMaiorValor = new ContatoRadioButton();
		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
		printReportPanel1 = new PrintReportPanel();
		pnlFiltrarData = new ContatoPanel();
		chkData = new ContatoCheckBox();
		pnlFiltrarCFOP = new ContatoPanel();
		chkCFOP = new ContatoCheckBox();
		pnlExibirPorNCM = new ContatoPanel();
		chkExibirPorNCM = new ContatoCheckBox();

		setLayout(new java.awt.GridBagLayout());

		pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlData.setMinimumSize(new java.awt.Dimension(240, 70));
		pnlData.setPreferredSize(new java.awt.Dimension(240, 70));

		contatoLabel1.setText("Inicial");
		// Both labels sit on the first row with default constraints, and the date fields below
		// them are given gridy 1, so each field lines up under its label.
		pnlData.add(contatoLabel1, new java.awt.GridBagConstraints());

		contatoLabel2.setText("Final");
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
		pnlData.add(contatoLabel2, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlData.add(txtDataEmissaoInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
		pnlData.add(txtDataEmissaoFinal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
		add(pnlData, gridBagConstraints);

		pnlCFOP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "CFOP", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlCFOP.setMinimumSize(new java.awt.Dimension(240, 70));
		pnlCFOP.setPreferredSize(new java.awt.Dimension(240, 70));

		txtDigitosCfop.setMinimumSize(new java.awt.Dimension(100, 18));
		txtDigitosCfop.setPreferredSize(new java.awt.Dimension(100, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlCFOP.add(txtDigitosCfop, gridBagConstraints);

		contatoLabel3.setText("Três Ultimos Dígitos");
		pnlCFOP.add(contatoLabel3, new java.awt.GridBagConstraints());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
		add(pnlCFOP, gridBagConstraints);

		pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(240, 50));
		pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(240, 50));

		// Adding each pair to a ContatoButtonGroup makes Entradas and Saídas mutually exclusive,
		// so print can tell the report type from rdbEntradas alone.
		groupTipoRelatorio.add(rdbEntradas);
		rdbEntradas.setText("Entradas");
		pnlTipoRelatorio.add(rdbEntradas, new java.awt.GridBagConstraints());

		groupTipoRelatorio.add(rdbSaidas);
		rdbSaidas.setText("Saídas");
		pnlTipoRelatorio.add(rdbSaidas, new java.awt.GridBagConstraints());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(pnlTipoRelatorio, gridBagConstraints);

		pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar Relatório por", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlOrdenacao.setMinimumSize(new java.awt.Dimension(240, 100));
		pnlOrdenacao.setPreferredSize(new java.awt.Dimension(240, 100));

		// All five sort buttons share groupOrdenacao, so at most one is selected and getOrdenacao
		// tests them in a fixed order.
		groupOrdenacao.add(rdbPessoa);
		rdbPessoa.setText("Pessoa");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlOrdenacao.add(rdbPessoa, gridBagConstraints);

		groupOrdenacao.add(rdbNCM);
		rdbNCM.setText("Código NCM");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlOrdenacao.add(rdbNCM, gridBagConstraints);

		groupOrdenacao.add(rdbCNPJ);
		rdbCNPJ.setText("CPF/CNPJ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlOrdenacao.add(rdbCNPJ, gridBagConstraints);

		groupOrdenacao.add(rdbMenorValor);
		rdbMenorValor.setText("Menor Valor");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlOrdenacao.add(rdbMenorValor, gridBagConstraints);

		groupOrdenacao.add(rdbMaiorValor);
		rdbMaiorValor.setText("Maior Valor");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		pnlOrdenacao.add(rdbMaiorValor, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(pnlOrdenacao, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(completaFechoRelatorioFrame1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		// weighty 1.0 gives all leftover vertical space to this last row, and the NORTH anchors
		// above keep the other panels packed at the top.
		add(printReportPanel1, gridBagConstraints);

		pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlFiltrarData.setMinimumSize(new java.awt.Dimension(240, 30));
		pnlFiltrarData.setPreferredSize(new java.awt.Dimension(240, 30));

		chkData.setText("Filtrar por Data");
		chkData.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkDataActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarData.add(chkData, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(pnlFiltrarData, gridBagConstraints);

		pnlFiltrarCFOP.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		pnlFiltrarCFOP.setMinimumSize(new java.awt.Dimension(240, 30));
		pnlFiltrarCFOP.setPreferredSize(new java.awt.Dimension(240, 30));

		chkCFOP.setText("Filtrar por CFOP");
		chkCFOP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkCFOPActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarCFOP.add(chkCFOP, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(pnlFiltrarCFOP, gridBagConstraints);

		pnlExibirPorNCM.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		pnlExibirPorNCM.setMinimumSize(new java.awt.Dimension(240, 30));
		pnlExibirPorNCM.setPreferredSize(new java.awt.Dimension(240, 30));

		chkExibirPorNCM.setText("Exibir por NCM");
		chkExibirPorNCM.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkExibirPorNCMActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlExibirPorNCM.add(chkExibirPorNCM, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(pnlExibirPorNCM, gridBagConstraints);
	}

	/**
	 * Delegates to enabledDisabledPanelData so the date inputs appear only while the date filter
	 * is on.
	 */
	private void chkDataActionPerformed(java.awt.event.ActionEvent evt) {

		enabledDisabledPanelData();

	}

	/**
	 * Delegates to showPanelCFOP, which mirrors the check box onto the CFOP digits panel.
	 */
	private void chkCFOPActionPerformed(java.awt.event.ActionEvent evt) {

		showPanelCFOP();

	}

	/**
	 * Delegates to enabledSort, because an NCM listing uses a fixed sort and the sort buttons must
	 * be locked while it is on.
	 */
	private void chkExibirPorNCMActionPerformed(java.awt.event.ActionEvent evt) {

		enabledSort();

	}

	/**
	 * Builds the report parameters from the current widget state and exports the chosen Jasper
	 * file. The three flags go in as ints taken from isSelectedFlag. The CFOP digits are sent even
	 * when the CFOP filter is off, so FILTRAR_CFOP tells the report whether to use them. Only
	 * ExceptionService is caught; it is logged and the user sees a generic error dialog.
	 */
	@Override
	public void print(String reportToPrint, int typeReport) {
		try {
			HashMap parameters = new HashMap();
			parameters.put("ORDENAR", getOrdenacao());
			parameters.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
			// Dates are sent as null when the date filter is off, even if the hidden fields still
			// hold values from an earlier use.
			parameters.put("DATA_EMISSAO_INICIAL", chkData.isSelected() ? txtDataEmissaoInicial.getDate() : null);
			parameters.put("DATA_EMISSAO_FINAL", chkData.isSelected() ? txtDataEmissaoFinal.getDate() : null);
			parameters.put("DIGITOS_CFOP", txtDigitosCfop.getText());
			parameters.put("FILTRAR_CFOP", chkCFOP.isSelectedFlag().intValue());
			parameters.put("EXIBIR_NCM", chkExibirPorNCM.isSelectedFlag().intValue());
			// The file name comes from the report type and the NCM flag. For example, Saídas with
			// "Exibir por NCM" checked gives LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ_NCM.jasper,
			// appended to the listings path from CoreReportUtil.
			RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + getReport(rdbEntradas.isSelected(), chkExibirPorNCM.isSelectedFlag()), parameters, typeReport);
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			ContatoDialogsHelper.showError("Erro ao gerar o relatório.");
		}
	}

	/**
	 * Stops at the first failing check. It moves focus to the offending field, shows an info
	 * dialog and returns false. Fields whose filter is unchecked are not checked at all.
	 */
	@Override
	public boolean isValidBeforePrint(String arg0) {

		if (chkData.isSelected()) {
			if (txtDataEmissaoInicial.getDate() == null) {
				txtDataEmissaoInicial.requestFocus();
				ContatoDialogsHelper.showInfo("Informe a Data de Emissão Inicial");
				return false;
			}
			if (txtDataEmissaoFinal.getDate() == null) {
				txtDataEmissaoFinal.requestFocus();
				ContatoDialogsHelper.showInfo("Informe a Data de Emissão Final");
				return false;
			}
			// Only a final date strictly before the initial date is rejected. Equal dates pass, so
			// a single-day range is allowed.
			if (txtDataEmissaoFinal.getDate().before(txtDataEmissaoInicial.getDate())) {
				txtDataEmissaoInicial.requestFocus();
				ContatoDialogsHelper.showInfo("Data de Emissão Inicial não pode ser maior que a Data de Emissão Final");
				return false;
			}
		}

		// Only a null, empty or whitespace-only value is rejected here; a value with fewer than
		// three characters passes this check.
		if (chkCFOP.isSelected() && (txtDigitosCfop.getText() == null || txtDigitosCfop.getText().trim().isEmpty())) {
			txtDigitosCfop.requestFocus();
			ContatoDialogsHelper.showInfo("informe os três dígitos finais do CFOP");
			return false;
		}

		return true;
	}

	/**
	 * Returns the sort text sent as ORDENAR. With NCM display on, the result is always "codigo",
	 * whatever sort button is selected. Otherwise the value-based sorts use VALOR_TOTAL for
	 * Entradas and the summed unit value times quantity for Saídas. For example, Saídas with Maior
	 * Valor gives "sum(i.valor_unitario * i.quantidade_total) desc".
	 */
	private String getOrdenacao() {

		if (!chkExibirPorNCM.isSelected()) {
			if (rdbCNPJ.isSelected()) {
				if (rdbEntradas.isSelected())
					return "cnpj";
				else
					return "cnpj";
			} else if (rdbPessoa.isSelected()) {
				// The final branch, an ascending value sum, is reached only if neither report-type
				// button is selected.
				if (rdbEntradas.isSelected())
					return "p.nome";
				else if (rdbSaidas.isSelected())
					return "p.nome";
				else
					return "sum(i.valor_unitario * i.quantidade_total) asc";
			} else if (rdbNCM.isSelected()) {
				return "codigo";
			} else if (rdbMenorValor.isSelected()) {
				if (rdbEntradas.isSelected())
					return "VALOR_TOTAL asc";
				else
					return "sum(i.valor_unitario * i.quantidade_total) asc";
			} else if (rdbMaiorValor.isSelected()) {
				if (rdbEntradas.isSelected())
					return "VALOR_TOTAL desc";
				else
					return "sum(i.valor_unitario * i.quantidade_total) desc";
			} else {
				// Fallback for when no sort button is selected: ascending by total value, using
				// the same expression choice as Menor Valor.
				if (rdbEntradas.isSelected())
					return "VALOR_TOTAL asc";
				else
					return "sum(i.valor_unitario * i.quantidade_total) asc";
			}
		} else {
			return "codigo";
		}

	}

	/**
	 * Visibility follows the check box; the field values are kept while hidden and are ignored by
	 * print.
	 */
	private void enabledDisabledPanelData() {

		if (chkData.isSelected())
			pnlData.setVisible(true);
		else
			pnlData.setVisible(false);

	}

	private void initPropriets() {
		// Registering this panel as the listener routes the print panel's validation and print
		// requests to isValidBeforePrint and print.
		printReportPanel1.setListener(this);
		putClientProperty("ACCESS", -10);
	}

	private void initDigits() {
		// Installs FixedLengthDocument with length 3, the digit count that the CFOP label and
		// validation message ask for.
		txtDigitosCfop.setDocument(new FixedLengthDocument(3));
	}

	private void initFields() {
		rdbEntradas.setSelected(true);
		rdbPessoa.setSelected(true);
	}

	/**
	 * Maps the Entradas choice and the NCM flag to one of four report files. exibirNCM is a Short
	 * compared by unboxing, so any value other than 1 selects a non-NCM file.
	 */
	private String getReport(boolean isEntradas, Short exibirNCM) {

		if (exibirNCM == 1) {
			if (isEntradas) {
				return "LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ_ENTRADAS_NCM.jasper";
			} else {
				return "LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ_NCM.jasper";
			}
		} else {
			if (isEntradas) {
				return "LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ_ENTRADAS.jasper";
			} else {
				return "LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ.jasper";
			}
		}

	}

	/**
	 * Selects Entradas again, the same default initFields already set.
	 */
	private void initRadios() {
		rdbEntradas.setSelected(true);
	}

	/**
	 * Both panels start hidden because their check boxes start unchecked; the check box handlers
	 * show them again.
	 */
	private void initPanels() {
		pnlData.setVisible(false);
		pnlCFOP.setVisible(false);
	}

	private void showPanelCFOP() {

		if (chkCFOP.isSelected()) {
			pnlCFOP.setVisible(true);
		} else {
			pnlCFOP.setVisible(false);
		}

	}

	/**
	 * With NCM display on, every sort button is disabled and the group selection cleared, since
	 * getOrdenacao ignores them in that mode. Turning NCM display off re-enables the buttons and
	 * selects CPF/CNPJ, not the constructor's Pessoa default, so a sort is always chosen again.
	 */
	private void enabledSort() {

		if (chkExibirPorNCM.isSelected()) {
			pnlOrdenacao.setEnabled(false);
			rdbCNPJ.setEnabled(false);
			rdbMaiorValor.setEnabled(false);
			rdbMenorValor.setEnabled(false);
			rdbPessoa.setEnabled(false);
			rdbNCM.setEnabled(false);
			groupOrdenacao.clearSelection();
		} else {
			pnlOrdenacao.setEnabled(true);
			rdbCNPJ.setEnabled(true);
			rdbMaiorValor.setEnabled(true);
			rdbMenorValor.setEnabled(true);
			rdbPessoa.setEnabled(true);
			rdbNCM.setEnabled(true);
			rdbCNPJ.setSelected(true);
		}
	}
}
