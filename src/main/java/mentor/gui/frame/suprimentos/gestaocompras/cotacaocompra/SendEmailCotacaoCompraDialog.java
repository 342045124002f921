/*
 * Shows a modal dialog that collects supplier email addresses for a purchase quotation and sends
 * them to the quotation service with a chosen email server and template. showDialog stores the
 * quotation, and afterShow then fills both combo boxes. It preloads the table with the flagged
 * active emails of each supplier unit on the quotation's items, then preselects the user's default
 * server and template. Each table row is a map holding a supplier unit and one address; rows added
 * by hand are built the same way by transformObject from picked EmailPessoa records. On Enviar the
 * rows are grouped per unit and passed to the gerarPlanilhasCotacaoEnviarEmail operation.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.EmailFornecedorColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.EmailFornecedorTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener for the Enviar and Cancelar buttons, and as the table's object
 * transformer for rows added through the Adicionar button.
 */
public class SendEmailCotacaoCompraDialog
		extends ContatoDialog
		implements ActionListener, TableObjectTransformer {

	private static final Logger logger = Logger.getLogger(SendEmailCotacaoCompraDialog.class);
	/**
	 * Set by showDialog before afterShow runs, so loadEmails and sendEmails see it; it stays null
	 * if the dialog is built by the constructor alone.
	 */
	private CotacaoCompra cotacaoCompra;
	private ContatoButton btnAdicionar;
	private ContatoButton btnCancelar;
	private ContatoButton btnEnviar;
	private ContatoButton btnRemover;
	private MentorComboBox cmbModeloEmail;
	private MentorComboBox cmbServidorEmail;
	private ContatoLabel lblModeloEmail;
	private ContatoLabel lblServidorEmail;
	private ContatoPanel pnlConfigurations;
	private ContatoPanel pnlControls;
	private ContatoPanel pnlControlsEmails;
	private ContatoPanel pnlEmailsMain;
	private ContatoPanel pnlMain;
	private JScrollPane scrollEmails;
	private MentorTable tblEmails;

	/**
	 * The init steps run in this order because the later ones use components that initComponents
	 * creates, and initFields configures the model that initTables installs.
	 */
	public SendEmailCotacaoCompraDialog(Frame parent, Boolean modal) {
		super(parent, modal);
		initComponents();
		initListeners();
		initDAOs();
		initTables();
		initFields();
	}

	private void initComponents() {

		pnlMain = new ContatoPanel();
		pnlConfigurations = new ContatoPanel();
		lblServidorEmail = new ContatoLabel();
		cmbServidorEmail = new MentorComboBox();
		cmbModeloEmail = new MentorComboBox();
		lblModeloEmail = new ContatoLabel();
		pnlControls = new ContatoPanel();
		btnEnviar = new ContatoButton();
		btnCancelar = new ContatoButton();
		pnlEmailsMain = new ContatoPanel();
		pnlControlsEmails = new ContatoPanel();
		btnAdicionar = new ContatoButton();
		btnRemover = new ContatoButton();
		scrollEmails = new JScrollPane();
		tblEmails = new MentorTable();

		// Closing the window goes through the same hide-and-dispose path as Cancelar and a
		// successful send.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});
		setLayout(new GridBagLayout());

		pnlMain.setBorder(BorderFactory.createTitledBorder(null, "Configurações de Envio", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

		lblServidorEmail.setText("Servidor de Email");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		pnlConfigurations.add(lblServidorEmail, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		pnlConfigurations.add(cmbServidorEmail, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlConfigurations.add(cmbModeloEmail, gridBagConstraints);

		lblModeloEmail.setText("Modelo de Email");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		pnlConfigurations.add(lblModeloEmail, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		pnlMain.add(pnlConfigurations, gridBagConstraints);

		btnEnviar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
		btnEnviar.setText("Enviar");
		btnEnviar.setMaximumSize(new Dimension(150, 20));
		btnEnviar.setMinimumSize(new Dimension(150, 20));
		btnEnviar.setPreferredSize(new Dimension(150, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		pnlControls.add(btnEnviar, gridBagConstraints);

		btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
		btnCancelar.setText("Cancelar");
		btnCancelar.setMaximumSize(new Dimension(150, 20));
		btnCancelar.setMinimumSize(new Dimension(150, 20));
		btnCancelar.setPreferredSize(new Dimension(150, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlControls.add(btnCancelar, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		pnlMain.add(pnlControls, gridBagConstraints);

		pnlEmailsMain.setBorder(BorderFactory.createTitledBorder(""));

		btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnAdicionar.setText("Adicionar");
		btnAdicionar.setMaximumSize(new Dimension(120, 20));
		btnAdicionar.setMinimumSize(new Dimension(120, 20));
		btnAdicionar.setPreferredSize(new Dimension(120, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		pnlControlsEmails.add(btnAdicionar, gridBagConstraints);

		btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
		btnRemover.setText("Remover");
		btnRemover.setMaximumSize(new Dimension(120, 20));
		btnRemover.setMinimumSize(new Dimension(120, 20));
		btnRemover.setPreferredSize(new Dimension(120, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlControlsEmails.add(btnRemover, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 0, 0, 0);
		pnlEmailsMain.add(pnlControlsEmails, gridBagConstraints);

		// Placeholder four-by-four model; initTables replaces it with the email model during
		// construction.
		tblEmails.setModel(new DefaultTableModel(
				new Object[][]{
						{null, null, null, null},
						{null, null, null, null},
						{null, null, null, null},
						{null, null, null, null}
				},
				new String[]{
						"Title 1", "Title 2", "Title 3", "Title 4"
				}
		));
		scrollEmails.setViewportView(tblEmails);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		pnlEmailsMain.add(scrollEmails, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		pnlMain.add(pnlEmailsMain, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(pnlMain, gridBagConstraints);

		pack();
	}

	private void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/**
	 * Builds the dialog on a throwaway JFrame owner and fixes its size at 800x600. afterShow runs
	 * before setVisible, so if loading the combos fails, the ExceptionService reaches the caller
	 * and the dialog is never shown.
	 */
	public static void showDialog(CotacaoCompra cotacaoCompra) throws ExceptionService {
		SendEmailCotacaoCompraDialog sendEmailCotacaoCompraDialog = new SendEmailCotacaoCompraDialog(new JFrame(), true);
		Dimension dimension = new Dimension(800, 600);
		sendEmailCotacaoCompraDialog.setSize(dimension);
		sendEmailCotacaoCompraDialog.setPreferredSize(dimension);
		sendEmailCotacaoCompraDialog.setMinimumSize(dimension);
		sendEmailCotacaoCompraDialog.setMaximumSize(dimension);
		sendEmailCotacaoCompraDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		sendEmailCotacaoCompraDialog.setLocationRelativeTo(null);
		// Must be assigned before afterShow, because loadEmails returns without adding rows when
		// the quotation is null.
		sendEmailCotacaoCompraDialog.cotacaoCompra = cotacaoCompra;
		sendEmailCotacaoCompraDialog.afterShow();
		// The dialog is modal, so this call blocks until the dialog is closed.
		sendEmailCotacaoCompraDialog.setVisible(true);
		// Runs only after the modal dialog returns, and releases the throwaway owner frame created
		// above.
		sendEmailCotacaoCompraDialog.getOwner().dispose();
	}

	/**
	 * The table takes over the Adicionar and Remover buttons itself; picked records reach this
	 * class only through transformObject.
	 */
	private void initListeners() {
		btnEnviar.addActionListener(this);
		btnCancelar.addActionListener(this);
		tblEmails.addRemoveButton(btnRemover);
		tblEmails.addInsertButton(btnAdicionar);
		tblEmails.setTableObjectTransformer(this);
	}

	/**
	 * The table's DAO supplies the EmailPessoa records offered when Adicionar is used.
	 */
	private void initDAOs() {
		cmbServidorEmail.setCoreBaseDAO(DAOFactory.getInstance().getDAOServidorEmail());
		cmbModeloEmail.setCoreBaseDAO(DAOFactory.getInstance().getDAOModeloEmail());
		tblEmails.setCoreBaseDAO(DAOFactory.getInstance().getEmailPessoaDAO());
	}

	private void initTables() {
		tblEmails.setModel(new EmailFornecedorTableModel(new ArrayList<HashMap<String, Object>>()));
		tblEmails.setColumnModel(new EmailFornecedorColumnModel());
	}

	/**
	 * With duplicate checking on, adding a row equal to one already in the table is rejected by
	 * the table.
	 */
	private void initFields() {
		tblEmails.setReadWrite();
		tblEmails.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tblEmails.setCheckDuplicateObjects(true);
	}

	/**
	 * Each combo is loaded separately so the error names which list failed. An ExceptionNotFound
	 * means nothing is registered, and it becomes an ExceptionService telling the user to register
	 * one first; only service errors are logged.
	 */
	private void afterShow() throws ExceptionService {
		try {
			cmbServidorEmail.updateComboBox();
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar os Servidores de Email: " + ex.getMessage());
		} catch (ExceptionNotFound ex) {
			throw new ExceptionService("Primeiro, cadastre um Servidor de Email!");
		}

		try {
			cmbModeloEmail.updateComboBox();
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar os Modelos de Email: " + ex.getMessage());
		} catch (ExceptionNotFound ex) {
			throw new ExceptionService("Primeiro, cadastre um Modelo de Email!");
		}

		// initCombos runs after both combos are loaded so the user's defaults can be selected
		// among the loaded entries.
		loadEmails();
		initCombos();
	}

	/**
	 * Preselects the server and template stored on the logged-in user; a null user or a null
	 * default leaves that combo as loaded.
	 */
	private void initCombos() {
		if (StaticObjects.getUsuario() != null) {
			if (StaticObjects.getUsuario().getServidorEmailCotacao() != null) {
				cmbServidorEmail.setSelectedItem(StaticObjects.getUsuario().getServidorEmailCotacao());
			}
			if (StaticObjects.getUsuario().getModeloEmailCotacao() != null) {
				cmbModeloEmail.setSelectedItem(StaticObjects.getUsuario().getModeloEmailCotacao());
			}
		}
	}

	/**
	 * Builds one row per qualifying address. For example, a unit with three emails, two of them
	 * active and flagged for quotations, yields two rows. Units rejected by
	 * isValidBeforeAddEmailsFornecedor add no rows, and each one shows its own warning.
	 */
	private void loadEmails() {
		if (cotacaoCompra != null) {
			List<HashMap<String, Object>> emails = new ArrayList<HashMap<String, Object>>();
			List<UnidadeFatFornecedor> fornecedores = loadFornecedores(cotacaoCompra);
			for (UnidadeFatFornecedor unidadeFatFornecedor : fornecedores) {
				if (isValidBeforeAddEmailsFornecedor(unidadeFatFornecedor)) {
					for (EmailPessoa emailPessoa : unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getEmails()) {
						// Rows are filtered on the flag and on ativo, as in the check above.
						// The cast boxes the literal to Short, matching the Short
						// read elsewhere with shortValue(). An int literal would box to Integer
						// and never be equal.
						if (emailPessoa.getAtivo() != null && emailPessoa.getAtivo().shortValue() == 1
								&& emailPessoa.getEnviarDadosCotacao() != null && emailPessoa.getEnviarDadosCotacao().equals((short) 1)) {
							// Uses the same two keys as transformObject, so getEmails reads
							// preloaded and hand-added rows alike.
							HashMap map = new HashMap();
							map.put("unidadeFatFornecedor", unidadeFatFornecedor);
							map.put("email", emailPessoa.getEmail());
							emails.add(map);
						}
					}
				}
			}
			tblEmails.addRowsWithoutValidation(emails, false);
		}
	}

	/**
	 * Collects each distinct supplier unit across all items in first-seen order, using contains,
	 * which relies on equals. For example, item 1 with units A and B and item 2 with B and C
	 * yields [A, B, C].
	 */
	private List<UnidadeFatFornecedor> loadFornecedores(CotacaoCompra cotacaoCompra) {
		List<UnidadeFatFornecedor> fornecedores = new ArrayList<UnidadeFatFornecedor>();
		for (ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
			for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
				if (!fornecedores.contains(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor())) {
					fornecedores.add(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor());
				}
			}
		}
		return fornecedores;
	}

	/**
	 * Stops at the first failing check, so the user sees only one warning per attempt.
	 */
	private Boolean isValidBeforeSendEmails() {
		if (cmbServidorEmail.getSelectedItem() == null) {
			DialogsHelper.showWarning("Favor selecionar o Servidor de Email!");
			return false;
		}
		if (cmbModeloEmail.getSelectedItem() == null) {
			DialogsHelper.showWarning("Favor selecionar o Modelo de Email!");
			return false;
		}
		if (tblEmails.getObjects() == null || tblEmails.getObjects().isEmpty()) {
			DialogsHelper.showWarning("Favor informar os emails a serem enviados!");
			return false;
		}
		return true;
	}

	/**
	 * Walks the chain from unit to supplier, person, complement and emails, warning and returning
	 * false at the first missing link. The loop then requires at least one email that is both
	 * active and flagged for quotations, which is the same test loadEmails applies per row.
	 */
	private Boolean isValidBeforeAddEmailsFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
		if (unidadeFatFornecedor.getFornecedor() == null) {
			DialogsHelper.showWarning("A Unidade Faturamento Fornecedor: " + unidadeFatFornecedor.getIdentificador() + " - " + unidadeFatFornecedor.getDescricao() + " não possui Fornecedor!");
			return false;
		}
		if (unidadeFatFornecedor.getFornecedor().getPessoa() == null) {
			DialogsHelper.showWarning("O Fornecedor da Unidade Faturamento Fornecedor: " + unidadeFatFornecedor.getIdentificador() + " - " + unidadeFatFornecedor.getDescricao() + " não possui Pessoa!");
			return false;
		}
		if (unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento() == null) {
			DialogsHelper.showWarning("A Pessoa da Unidade Faturamento Fornecedor: " + unidadeFatFornecedor.getIdentificador() + " - " + unidadeFatFornecedor.getDescricao() + " não possui Complemento!");
			return false;
		}
		if (unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getEmails() == null ||
				unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getEmails().isEmpty()) {
			DialogsHelper.showWarning("A Unidade Faturamento Fornecedor: " + unidadeFatFornecedor.getIdentificador() + " - " + unidadeFatFornecedor.getDescricao() + " não possui emails cadastrados!");
			return false;
		}
		// The loop does not break once a match is found; the result is the same either way.
		Boolean found = false;
		for (EmailPessoa emailPessoa : unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getEmails()) {
			if (emailPessoa.getAtivo() != null &&
					emailPessoa.getAtivo().shortValue() == 1 &&
					emailPessoa.getEnviarDadosCotacao() != null &&
					emailPessoa.getEnviarDadosCotacao().shortValue() == 1) {
				found = true;
			}
		}
		if (!found) {
			DialogsHelper.showWarning("A Unidade Faturamento Fornecedor: " + unidadeFatFornecedor.getIdentificador() + " - " + unidadeFatFornecedor.getDescricao() + " não possui emails para Cotação de Compra cadastrados!");
			return false;
		}
		return true;
	}

	/**
	 * Wraps the send in ExecuteWithWait so it runs under the wait indicator with the given
	 * message.
	 */
	private void executeEnviarEmails() {
		ExecuteWithWait execute = new ExecuteWithWait() {
			@Override
			public void execute() {
				sendEmails();
			}
		};
		ThreadExecuteWithWait.execute(execute, "Enviando emails para os fornecedores...");
	}

	/**
	 * Validation runs inside the wait task, so its warnings appear while the indicator is active.
	 * The dialog closes only after the service call returns without an ExceptionService; on error
	 * it stays open so the user can retry.
	 */
	private void sendEmails() {
		if (isValidBeforeSendEmails()) {
			ServidorEmail servidorEmail = (ServidorEmail) cmbServidorEmail.getSelectedItem();
			ModeloEmail modeloEmail = (ModeloEmail) cmbModeloEmail.getSelectedItem();
			try {
				CoreRequestContext cq = new CoreRequestContext();
				cq.setAttribute("cotacaoCompra", cotacaoCompra);
				// Passes the per-unit address sets from getEmails rather than the raw table rows.
				cq.setAttribute("emails", getEmails());
				cq.setAttribute("modeloEmail", modeloEmail);
				cq.setAttribute("servidorEmail", servidorEmail);
				CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarPlanilhasCotacaoEnviarEmail");
				DialogsHelper.showInfo("Emails enviados com sucesso!");
				closeDialog(null);
			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError("Erro ao enviar as planilhas por email: " + ex.getMessage());
			}
		}
	}

	/**
	 * Reads every table row, selected or not, and keys the result by supplier unit.
	 */
	private HashMap<UnidadeFatFornecedor, HashSet<String>> getEmails() {
		HashMap<UnidadeFatFornecedor, HashSet<String>> emails = new HashMap<UnidadeFatFornecedor, HashSet<String>>();
		for (HashMap map : (List<HashMap>) tblEmails.getObjects()) {
			// groups every email of the same supplier unit into one set
			HashSet<String> email = emails.get((UnidadeFatFornecedor) map.get("unidadeFatFornecedor"));
			// Example: rows (A, x@), (A, y@), (B, x@), (A, x@) give A -> {x@, y@} and B -> {x@};
			// because each value is a set, a repeated address for the same unit is kept once.
			if (email == null) {
				email = new HashSet<String>();
				emails.put((UnidadeFatFornecedor) map.get("unidadeFatFornecedor"), email);
			}
			email.add((String) map.get("email"));
		}
		return emails;
	}

	/**
	 * Looks up the supplier unit that owns the email's complement through the
	 * findFornecedorPorComplemento service operation.
	 */
	private UnidadeFatFornecedor getUnidadeFatFornecedor(EmailPessoa emailPessoa) throws ExceptionService, ExceptionNotFound {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("complemento", emailPessoa.getComplemento());
		UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) ServiceFactory.getServiceUnidadeFaturamentoFornecedor().execute(request, "findFornecedorPorComplemento");
		// A null result is turned into ExceptionNotFound so transformObject can show a warning and
		// skip that email.
		if (unidadeFatFornecedor == null) {
			throw new ExceptionNotFound("Unidade de Faturamento Fornecedor não encontrada para email: " + emailPessoa.getEmail());
		}
		return unidadeFatFornecedor;
	}

	/**
	 * Enviar starts the waited send; Cancelar closes the dialog without sending.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnEnviar)) {
			executeEnviarEmails();
		} else if (e.getSource().equals(btnCancelar)) {
			closeDialog(null);
		}
	}

	/**
	 * Converts the EmailPessoa records picked through Adicionar into row maps. Each email whose
	 * supplier unit lookup fails is skipped with an error or warning, and the others are still
	 * returned.
	 */
	@Override
	public List transformObject(Component source, List objects) {
		List<HashMap> ret = new ArrayList<HashMap>();
		Boolean errorAdd = false;
		// For any other source component the method returns an empty list, so nothing is added.
		if (source.equals(tblEmails)) {
			for (EmailPessoa emailPessoa : (List<EmailPessoa>) objects) {
				try {
					HashMap map = new HashMap();
					map.put("unidadeFatFornecedor", getUnidadeFatFornecedor(emailPessoa));
					map.put("email", emailPessoa.getEmail());
					ret.add(map);
				} catch (ExceptionService ex) {
					logger.error(ex.getClass(), ex);
					DialogsHelper.showError("Erro ao pesquisar UnidadeFatFornecedor associada a email: " + ex.getMessage());
				} catch (ExceptionNotFound ex) {
					// Not-found is a data condition rather than a failure, so it shows a warning
					// and is not logged.
					DialogsHelper.showWarning(ex.getMessage());
				}
			}
		}
		return ret;
	}
}
