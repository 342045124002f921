/*
 * A Swing panel for editing one stock data-collector record: adjustment date, description,
 * company, identifier and an item list that is never shown on screen. It follows the BasePanel
 * cycle: currentObjectToScreen copies a loaded record into the fields and keeps its update
 * timestamp and item list in two fields, screenToCurrentObject rebuilds a fresh record from the
 * fields plus those two values, and isValidBeforeSave checks the rebuilt record. Saving and
 * attaching a chosen file both go to the stock data-collector service, each by operation name,
 * with the record in a request context. The add-files button is turned off by newAction and
 * editAction and back on by cancelAction and confirmAction.
 */
package mentor.gui.frame.estoque.coletordadosestoque;

import com.touchcomp.basementor.model.vo.ColetorDadosEstoque;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ColetorDadosEstoqueFrame extends BasePanel {

	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * No field displays this timestamp, so it is held from the loaded record and written back when
	 * the record is rebuilt, keeping the value it was loaded with.
	 */
	private Timestamp dataAtualizacao;
	/**
	 * The record's item list. It is carried from currentObjectToScreen to screenToCurrentObject
	 * untouched, and clearScreen resets it to an empty list.
	 */
	private List dados;
	private ContatoButton btnAdicionarArquivos;

	private ContatoCheckBox chcFecharProcessar;
	private ContatoLabel contatoLabel1;
	private ContatoLabel jLabel3;
	private ContatoLabel jLabel5;
	private ContatoDateTextField txtDataAcerto;
	private DataCadastroTextField txtDataCadastro;
	private ContatoTextField txtDescricao;
	private EmpresaTextField txtEmpresa;
	private IdentificadorTextField txtIdentificador;

	public ColetorDadosEstoqueFrame() {
		initComponents();
		initTable();
		// newAction, editAction, cancelAction and confirmAction set this button's enabled state
		// themselves.
		btnAdicionarArquivos.setDontController();
	}

	
	private void initComponents() {

		jLabel3 = new ContatoLabel();
		jLabel5 = new ContatoLabel();
		txtDataAcerto = new ContatoDateTextField();
		contatoLabel1 = new ContatoLabel();
		txtDescricao = new ContatoTextField();
		txtDataCadastro = new DataCadastroTextField();
		txtEmpresa = new EmpresaTextField();
		txtIdentificador = new IdentificadorTextField();
		chcFecharProcessar = new ContatoCheckBox();
		btnAdicionarArquivos = new ContatoButton();

		setLayout(new java.awt.GridBagLayout());

		jLabel3.setText("Identificador");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(jLabel3, gridBagConstraints);

		jLabel5.setText("Data do Acerto");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(jLabel5, gridBagConstraints);

		txtDataAcerto.setToolTipText("Data de Emissão do Comunicado de Produção");
		txtDataAcerto.putClientProperty("ACCESS", 1);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 5, 0);
		add(txtDataAcerto, gridBagConstraints);

		contatoLabel1.setText("Descrição");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtDescricao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 43, 0, 3);
		add(txtDataCadastro, gridBagConstraints);

		txtEmpresa.setText("empresaTextField1");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		add(txtEmpresa, gridBagConstraints);

		txtIdentificador.setText("identificadorTextField1");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		add(txtIdentificador, gridBagConstraints);

		chcFecharProcessar.setText("Fechar e processar dados");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(chcFecharProcessar, gridBagConstraints);

		btnAdicionarArquivos.setText("Adicionar arquivos");
		// A click passes through two private overloads and ends in processFile.
		btnAdicionarArquivos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarArquivosActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		add(btnAdicionarArquivos, gridBagConstraints);
	}

	
	private void btnAdicionarArquivosActionPerformed(ActionEvent evt) {
		btnAdicionarArquivosActionPerformed();
	}

	@Override
	public void initializeObject(Object object) {
		ColetorDadosEstoque vo = (ColetorDadosEstoque) object;
	}

	@Override
	public void currentObjectToScreen() {
		ColetorDadosEstoque vo = (ColetorDadosEstoque) currentObject;
		// With no current record the fields keep whatever they already show.
		if (vo != null) {
			txtIdentificador.setLong(vo.getIdentificador());
			txtDataAcerto.setDate(vo.getDataAcerto());
			txtDataCadastro.setDate(vo.getDataCadastro());
			txtEmpresa.setEmpresa(vo.getEmpresa());
			dataAtualizacao = vo.getDataAtualizacao();
			txtDescricao.setText(vo.getDescricao());
			dados = vo.getItemColetorDadosEst();
		}
	}

	@Override
	public void screenToCurrentObject() {
		// A new instance is built rather than the loaded one updated. Any property not copied from
		// a field, from dataAtualizacao or from dados therefore holds only what a new instance
		// holds.
		ColetorDadosEstoque vo = new ColetorDadosEstoque();
		vo.setDataAcerto(txtDataAcerto.getDate());
		vo.setDataAtualizacao(dataAtualizacao);
		vo.setDataCadastro(txtDataCadastro.getDate());
		vo.setDescricao(txtDescricao.getText());
		vo.setEmpresa(txtEmpresa.getEmpresa());
		vo.setDescricao(txtDescricao.getText());
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setItemColetorDadosEst(dados);
		currentObject = vo;
	}

	public void clearScreen() {
		super.clearScreen();
		dataAtualizacao = null;
		// An empty list rather than null, so screenToCurrentObject passes an empty item list for a
		// new record.
		dados = new ArrayList();
	}

	public CoreBaseDAO getDAO() {
		return DAOFactory.getInstance().getDAOColetorDadosEstoque();
	}

	@Override
	public void getFirstFocus() {
		txtDataAcerto.requestFocus();
	}

	private void processFile() {
		// The file chooser opens inside the waiting job. The service receives the chosen file
		// under "file" and the current record under "vo", and runs its "adicionarArquivoAoColetor"
		// operation. Its return value is ignored, so currentObject and the screen are not
		// refreshed here. Only ExceptionService is caught: it is logged and its message is shown.
		ExecuteWithWait e = new ExecuteWithWait() {
			@Override
			public void execute() {
				try {
					File f = ContatoFileChooserUtilities.getFileToLoad();
					CoreRequestContext c = new CoreRequestContext();
					c.setAttribute("file", f);
					c.setAttribute("vo", currentObject);
					ServiceFactory.getServiceColetorDadosEstoque().execute(c, "adicionarArquivoAoColetor");
				} catch (ExceptionService ex) {
					logger.error(ex.getClass(), ex);
					DialogsHelper.showError("Erro ao processar os arquivos.\n" + ex.getMessage());
				}

			}
		};

		// Runs the job with "Processando arquivo..." as the waiting message.
		ThreadExecuteWithWait.execute(e, "Processando arquivo...");

	}

	private void initTable() {
	}

	private void btnAdicionarArquivosActionPerformed() {
		processFile();
	}

	@Override
	public void newAction() throws ExceptionService {
		super.newAction();
		// While a record is being created no file can be added. cancelAction or confirmAction
		// turns the button back on.
		btnAdicionarArquivos.setEnabled(false);
	}

	@Override
	public void editAction() throws ExceptionService {
		super.editAction();
		btnAdicionarArquivos.setEnabled(false);
	}

	@Override
	public void cancelAction() {
		super.cancelAction();
		btnAdicionarArquivos.setEnabled(true);
	}

	@Override
	public void confirmAction() throws ExceptionService {
		// super.confirmAction is not called. The record goes to the service's "salvarColetorDados"
		// operation, and the object it returns becomes the current record. If the service throws,
		// the exception propagates before the button is re-enabled.
		CoreRequestContext c = new CoreRequestContext();
		c.setAttribute("vo", currentObject);
		currentObject = ServiceFactory.getServiceColetorDadosEstoque().execute(c, "salvarColetorDados");
		btnAdicionarArquivos.setEnabled(true);
	}

	public boolean isValidBeforeSave() {
		// Reads currentObject, so it relies on screenToCurrentObject having run first. It checks
		// the adjustment date, then the description, and stops at the first missing value. It
		// shows that value's message and moves focus to its field.
		ColetorDadosEstoque vo = (ColetorDadosEstoque) currentObject;
		boolean retValue = TextValidation.validateRequired(vo.getDataAcerto());

		if (!retValue) {
			DialogsHelper.showError("Campo data de acerto é obrigatório.");
			txtDataAcerto.requestFocus();
			return false;
		}

		retValue = TextValidation.validateRequired(vo.getDescricao());
		if (!retValue) {
			DialogsHelper.showError("Campo descrição é obrigatório.");
			txtDescricao.requestFocus();
			return false;
		}

		return true;
	}

}
