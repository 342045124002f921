/*
 * Swing panel that collects filters for the Jasper report LISTAGEM_ORDEM_COMPRA_POR_COD_PAGAMENTO
 * and exports it through RelatorioService. The constructor builds the layout, hides the company
 * and issue-date range panels and wires listeners. Ticking a filter checkbox shows its range
 * panel. Leaving a company id field looks the company up and fills its description. The panel
 * registers itself as the PrintReportPanel listener, so that panel calls back isValidBeforePrint,
 * which checks only the enabled filters, and print, which turns the checkbox states and fields
 * into report parameters.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemOrdemCompraCondPagamentoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

	Logger logger = Logger.getLogger(this.getClass());
	Integer Exibir = null;
	private ContatoSearchButton btnPesquisarEmpresaFinal;
	private ContatoSearchButton btnPesquisarEmpresaInicial;
	private ContatoCheckBox chkDataEmissao;
	private ContatoCheckBox chkEmpresa;
	private ContatoCheckBox chkExibirFornecedores;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoLabel contatoLabel3;
	private ContatoLabel contatoLabel4;
	private ContatoLabel contatoLabel5;
	private ContatoTextField contatoTextField2;
	private ContatoLabel lblEmpresaFinal;
	private ContatoLabel lblEmpresaInicial;
	private ContatoPanel pnlDataEmissao;
	private ContatoPanel pnlEmpresa;
	private ContatoPanel pnlExibirFornecedores;
	private ContatoPanel pnlFiltrarDataEmissao;
	private ContatoPanel pnlFiltrarEmpresa;
	private PrintReportPanel printReportPanel1;
	private ContatoDateTextField txtDataEmissaoFinal;
	private ContatoDateTextField txtDataEmissaoInicial;
	private ContatoTextField txtDescricaoEmpresaFinal;
	private ContatoTextField txtDescricaoEmpresaInicial;
	private ContatoLongTextField txtIdentificadorEmpresaFinal;
	private ContatoLongTextField txtIdentificadorEmpresaInicial;

	/**
	 * The order matters: initComponents must run first because every later step dereferences the
	 * components it creates. invisiblePanels then hides both range panels, so they appear only
	 * once their checkbox is ticked. The supplier checkbox starts ticked; it has no listener and
	 * is only read in print.
	 */
	public ListagemOrdemCompraCondPagamentoFrame() {
		initComponents();
		setFields();
		setPropriets();
		invisiblePanels();
		addEvent();
		chkExibirFornecedores.setSelected(true);
	}

	/**
	 * Builds the layout on this panel's GridBagLayout, all in column 0. The date filter toggle is
	 * at row 4 with its range at 5, the company toggle at 6 with its range at 7, the supplier
	 * option at 9, the closing-text component at 10 and the print panel at 11.
	 */
	private void initComponents() {
		contatoLabel4 = new ContatoLabel();
		contatoTextField2 = new ContatoTextField();
		contatoButtonGroup1 = new ContatoButtonGroup();
		printReportPanel1 = new PrintReportPanel();
		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
		pnlFiltrarDataEmissao = new ContatoPanel();
		chkDataEmissao = new ContatoCheckBox();
		pnlDataEmissao = new ContatoPanel();
		txtDataEmissaoInicial = new ContatoDateTextField();
		txtDataEmissaoFinal = new ContatoDateTextField();
		contatoLabel3 = new ContatoLabel();
		contatoLabel5 = new ContatoLabel();
		pnlEmpresa = new ContatoPanel();
		lblEmpresaInicial = new ContatoLabel();
		lblEmpresaFinal = new ContatoLabel();
		txtIdentificadorEmpresaInicial = new ContatoLongTextField();
		txtIdentificadorEmpresaFinal = new ContatoLongTextField();
		txtDescricaoEmpresaInicial = new ContatoTextField();
		txtDescricaoEmpresaFinal = new ContatoTextField();
		btnPesquisarEmpresaInicial = new ContatoSearchButton();
		btnPesquisarEmpresaFinal = new ContatoSearchButton();
		pnlFiltrarEmpresa = new ContatoPanel();
		chkEmpresa = new ContatoCheckBox();
		pnlExibirFornecedores = new ContatoPanel();
		chkExibirFornecedores = new ContatoCheckBox();

		contatoLabel4.setText("contatoLabel4");

		contatoTextField2.setText("contatoTextField2");

		setLayout(new java.awt.GridBagLayout());

		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		// The print panel is the only child given vertical weight, so it absorbs any extra height.
		// Its NORTH anchor keeps it directly under the filters instead of centred in the leftover
		// space.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
		add(printReportPanel1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
		add(completaFechoRelatorioFrame1, gridBagConstraints);

		pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
		pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(250, 30));
		pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(250, 30));

		chkDataEmissao.setText("Filtrar por Data de Emissão       ");
		pnlFiltrarDataEmissao.add(chkDataEmissao, new java.awt.GridBagConstraints());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(pnlFiltrarDataEmissao, gridBagConstraints);

		pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.TOP));
		pnlDataEmissao.setMinimumSize(new java.awt.Dimension(250, 60));
		pnlDataEmissao.setPreferredSize(new java.awt.Dimension(250, 60));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
		pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

		contatoLabel3.setText("Inicial");
		pnlDataEmissao.add(contatoLabel3, new java.awt.GridBagConstraints());

		contatoLabel5.setText("Final");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
		pnlDataEmissao.add(contatoLabel5, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		add(pnlDataEmissao, gridBagConstraints);

		// Inside the company panel, rows 1 and 3 hold the initial and final ranges. Each row has
		// the same three columns: the id field in 0, the read-only description in 1 and the search
		// button in 2.
		pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		pnlEmpresa.setMinimumSize(new java.awt.Dimension(461, 95));
		pnlEmpresa.setPreferredSize(new java.awt.Dimension(461, 95));

		lblEmpresaInicial.setText("Inicial");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlEmpresa.add(lblEmpresaInicial, gridBagConstraints);

		lblEmpresaFinal.setText("Final");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		pnlEmpresa.add(lblEmpresaFinal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		add(pnlEmpresa, gridBagConstraints);

		pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
		pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(250, 30));
		pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(250, 30));

		chkEmpresa.setText("Filtrar por Empresa                 ");
		pnlFiltrarEmpresa.add(chkEmpresa, new java.awt.GridBagConstraints());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(pnlFiltrarEmpresa, gridBagConstraints);

		pnlExibirFornecedores.setBorder(BorderFactory.createTitledBorder(""));
		pnlExibirFornecedores.setMinimumSize(new java.awt.Dimension(250, 30));
		pnlExibirFornecedores.setPreferredSize(new java.awt.Dimension(250, 30));

		chkExibirFornecedores.setText("Exibir Fornecedores");
		pnlExibirFornecedores.add(chkExibirFornecedores, new java.awt.GridBagConstraints());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(pnlExibirFornecedores, gridBagConstraints);

	}

	/**
	 * Called back by the print panel with an output option, op, that is passed straight on to
	 * exportSQL. Each range value is sent only when its checkbox is ticked, otherwise null, and a
	 * separate FILTRAR_ flag carries the checkbox state itself. Only ExceptionService is caught
	 * and shown as an error dialog; any other exception propagates to the caller.
	 */
	@Override
	public void print(String name, int op) {
		try {

			HashMap parametros = new HashMap();

			// The ids are narrowed from Long to Integer here. This relies on isValidBeforePrint
			// having rejected empty ids, because intValue on a null getLong would throw. Example:
			// filter on with ids 1 and 5 gives ID_EMPRESA_INICIAL 1 and ID_EMPRESA_FINAL 5; filter
			// off gives null for both.
			parametros.put("ID_EMPRESA_INICIAL", chkEmpresa.isSelected() ? txtIdentificadorEmpresaInicial.getLong().intValue() : null);
			parametros.put("ID_EMPRESA_FINAL", chkEmpresa.isSelected() ? txtIdentificadorEmpresaFinal.getLong().intValue() : null);
			// Both FILTRAR_ flags are converted with intValue, while EXIBIR_FORNECEDORES is passed
			// as isSelectedFlag returns it. The report therefore receives these two kinds of flag
			// as different types.
			parametros.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
			parametros.put("FILTRAR_DATA_EMISSAO", chkDataEmissao.isSelectedFlag().intValue());
			parametros.put("EXIBIR_FORNECEDORES", chkExibirFornecedores.isSelectedFlag());
			parametros.put("DATA_EMISSAO_INICIAL", chkDataEmissao.isSelected() ? txtDataEmissaoInicial.getDate() : null);
			parametros.put("DATA_EMISSAO_FINAL", chkDataEmissao.isSelected() ? txtDataEmissaoFinal.getDate() : null);
			parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

			StringBuilder builder = new StringBuilder();
			// CoreReportUtil is initialised with the logged-in company first, and only then is
			// getPathReports read to build the path. The path continues through suprimentos,
			// gestaodecompras, listagens and listagemordemcompracondpagamento, joined with the
			// platform separator.
			CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
			RelatorioService.exportSQL(builder.append(CoreReportUtil.getPathReports())
					.append("suprimentos").append(File.separator).append("gestaodecompras").append(File.separator).append("listagens").append(File.separator)
					.append("listagemordemcompracondpagamento").append(File.separator).append("LISTAGEM_ORDEM_COMPRA_POR_COD_PAGAMENTO.jasper").toString(), parametros, op);

		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório.");
		}
	}

	/**
	 * Checks run in a fixed order, company range then date range, and only for ticked filters. The
	 * first failure shows a message, moves focus to the offending field and returns false; with
	 * both filters off the method always returns true.
	 */
	@Override
	public boolean isValidBeforePrint(String name) {
		if (chkEmpresa.isSelected()) {
			if (txtIdentificadorEmpresaInicial.getLong() == null) {
				ContatoDialogsHelper.showError("Empresa Inicial é Obrigatório!");
				txtIdentificadorEmpresaInicial.requestFocus();
				return false;
			}
			if (txtIdentificadorEmpresaFinal.getLong() == null) {
				ContatoDialogsHelper.showError("Empresa Final é Obrigatório!");
				txtIdentificadorEmpresaFinal.requestFocus();
				return false;
			}
			// Both ids are known non-null at this point, so unboxing for the comparison is safe.
			// Equal ids pass: 1 to 1 is accepted, while 5 to 3 is rejected with focus on the final
			// field.
			if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
				ContatoDialogsHelper.showError("Empresa Final deve ser maior que a Empresa Inicial!");
				txtIdentificadorEmpresaFinal.requestFocus();
				return false;
			}
		}
		if (chkDataEmissao.isSelected()) {
			if (txtDataEmissaoInicial.getDate() == null) {
				ContatoDialogsHelper.showError("Informe a Data de Emissão Inicial.");
				txtDataEmissaoInicial.requestFocus();
				return false;
			} else if (txtDataEmissaoFinal.getDate() == null) {
				ContatoDialogsHelper.showError("Informe a Data de Emissão Final.");
				txtDataEmissaoFinal.requestFocus();
				return false;
			} else if (txtDataEmissaoFinal.getDate().before(txtDataEmissaoInicial.getDate())) {
				ContatoDialogsHelper.showError("Data de Emissão Inicial não pode ser maior que a Data de Emissão Final.");
				txtDataEmissaoInicial.requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * The description fields are display-only. They show a placeholder until a lookup or the
	 * company checkbox fills them with a company name.
	 */
	private void setFields() {
		txtDescricaoEmpresaInicial.setEnabled(false);
		txtDescricaoEmpresaFinal.setEnabled(false);
		txtDescricaoEmpresaInicial.setText("Empresa inexistente");
		txtDescricaoEmpresaFinal.setText("Empresa inexistente");
	}

	/**
	 * Registering this panel as the listener is what connects the print panel's actions to
	 * isValidBeforePrint and print. The client property is stored under the key ACCESS.
	 */
	private void setPropriets() {
		printReportPanel1.setListener(this);
		this.putClientProperty("ACCESS", -10);
	}

	private void invisiblePanels() {
		pnlEmpresa.setVisible(false);
		pnlDataEmissao.setVisible(false);
	}

	/**
	 * The id fields react when focus leaves them, and the two search buttons and two filter
	 * checkboxes all go to actionPerformed. The supplier checkbox is deliberately left unwired.
	 */
	private void addEvent() {
		txtIdentificadorEmpresaInicial.addFocusListener(this);
		txtIdentificadorEmpresaFinal.addFocusListener(this);
		btnPesquisarEmpresaInicial.addActionListener(this);
		btnPesquisarEmpresaFinal.addActionListener(this);
		chkDataEmissao.addActionListener(this);
		chkEmpresa.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
			Empresa em = pesquisarEmpresa(null);
			preencherEmpresaInicial(em);
		} else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
			Empresa em = pesquisarEmpresa(null);
			preencherEmpresaFinal(em);
		} else if (e.getSource().equals(chkDataEmissao)) {
			habilitarDesabilitarDataEmissao();
		} else if (e.getSource().equals(chkEmpresa)) {
			habilitarDesabilitarEmpresa();
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void focusLost(FocusEvent e) {

		if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
			if (txtIdentificadorEmpresaInicial.getLong() != null && txtIdentificadorEmpresaInicial.getLong() > 0) {
				Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaInicial.getLong());
				preencherEmpresaInicial(em);
			} else {
				txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
			}

		} else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
			if (txtIdentificadorEmpresaFinal.getLong() != null && txtIdentificadorEmpresaFinal.getLong() > 0) {
				Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaFinal.getLong());
				preencherEmpresaFinal(em);
			} else {
				txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
			}
		}

	}

	/**
	 * Ticking the checkbox shows the panel and pre-fills both ends with the logged-in company's id
	 * and name, so the default range covers just that one company. Unticking only hides the panel
	 * and keeps its values; print ignores them because the checkbox is off.
	 */
	private void habilitarDesabilitarEmpresa() {
		if (chkEmpresa.isSelected()) {
			pnlEmpresa.setVisible(true);
			txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
			txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
			txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
			txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
		} else {
			pnlEmpresa.setVisible(false);
		}
	}

	/**
	 * Each time the filter is ticked, both dates are cleared, so dates entered earlier are lost.
	 * Unticking only hides the panel.
	 */
	private void habilitarDesabilitarDataEmissao() {
		if (chkDataEmissao.isSelected()) {
			pnlDataEmissao.setVisible(true);
			txtDataEmissaoFinal.clear();
			txtDataEmissaoInicial.clear();
		} else {
			pnlDataEmissao.setVisible(false);
		}
	}

	/**
	 * Both exception kinds are logged and shown to the user as a dialog, then swallowed, and the
	 * method returns null. Callers therefore treat null as "nothing found" without showing a
	 * further message.
	 */
	private Empresa pesquisarEmpresa(Long id) {
		Empresa em = null;
		try {
			em = EmpresaUtilities.findEmpresa(id);
		} catch (EmpresaNotFoundException ex) {
			logger.error(ex.getMessage(), ex);
			ContatoDialogsHelper.showError("Empresa inexistente!");
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			ContatoDialogsHelper.showError("Erro ao pesquisar a Empresa!");
		}
		return em;
	}

	/**
	 * A found company overwrites both the id and the name, so the id field shows the company
	 * actually returned. On null only the description changes, and the id field keeps whatever was
	 * typed.
	 */
	private void preencherEmpresaInicial(Empresa em) {
		if (em != null) {
			txtIdentificadorEmpresaInicial.setLong(em.getIdentificador());
			txtDescricaoEmpresaInicial.setText(em.getPessoa().getNome());
		} else {
			clearEmpresaInicial();
		}
	}

	/**
	 * Only the description is reset; the id field is left untouched.
	 */
	private void clearEmpresaInicial() {
		txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
	}

	/**
	 * Mirror of preencherEmpresaInicial for the end of the range, with the same null handling.
	 */
	private void preencherEmpresaFinal(Empresa em) {
		if (em != null) {
			txtIdentificadorEmpresaFinal.setLong(em.getIdentificador());
			txtDescricaoEmpresaFinal.setText(em.getPessoa().getNome());
		} else {
			clearEmpresaFinal();
		}
	}

	/**
	 * As with the initial field, only the description is reset, to the same placeholder text.
	 */
	private void clearEmpresaFinal() {
		txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
	}
}
