/*
 * Builds a CAGED file in one of three variants (monthly, daily or adjustment), chosen with radio
 * buttons. The generate button schedules gerarArquivoCaged inside a MentorRunnable. That method
 * validates the date and the two required radio groups, collects the form values into a parameter
 * map, turns the date's month into the previous month and passes control to one of three
 * near-identical methods. Each of these asks for a save location for a file named after the
 * variant and month, sends the file, map, name and RH company to the CAGED generation service, and
 * reports the Boolean it returns. Leaving the date field reloads the count of people on leave
 * without payroll from the collaborator service.
 */
package mentor.gui.frame.rh.geracaoarquivos;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ArquivoCagedNovoFrame extends JPanel {

	// Variáveis declaradas - não modifique//GEN-BEGIN:variables
	private contato.swing.ContatoButton btnGerarArquivoMensal;
	private contato.swing.ContatoButtonGroup buttonAlteracao;
	private contato.swing.ContatoButtonGroup buttonDeclaracao;
	private contato.swing.ContatoButtonGroup contatoButtonGroup1;
	private contato.swing.ContatoLabel contatoLabel1;
	private contato.swing.ContatoButtonGroup groupTipoCaged;
	private contato.swing.ContatoLabel lblPeriodo;
	private contato.swing.ContatoPanel pnlDeclaracao;
	private contato.swing.ContatoPanel pnlDeclaracao1;
	private contato.swing.ContatoPanel pnlOrdenacao;
	private contato.swing.ContatoRadioButton rdbAcerto;
	private contato.swing.ContatoRadioButton rdbAlterar;
	private contato.swing.ContatoRadioButton rdbDiario;
	private contato.swing.ContatoRadioButton rdbEncerramento;
	private contato.swing.ContatoRadioButton rdbInformouCAGED;
	private contato.swing.ContatoRadioButton rdbMensal;
	private contato.swing.ContatoRadioButton rdbNada;
	private contato.swing.ContatoRadioButton rdbPrimeiraDeclaracao;
	private contato.swing.ContatoLongTextField txtNrAfastadosSemFolha;
	private contato.swing.ContatoDateTextField txtPeriodo;
	// Fim da declaração de variáveis//GEN-END:variables

	private void initComponents() {

		// Each button group makes its radio buttons mutually exclusive. Only groupTipoCaged gets a
		// default selection, so the declaration and change-type choices start empty and
		// validarDados makes the user pick them.
		buttonDeclaracao = new ContatoButtonGroup();
		buttonAlteracao = new ContatoButtonGroup();
		contatoButtonGroup1 = new ContatoButtonGroup();
		groupTipoCaged = new ContatoButtonGroup();
		pnlDeclaracao1 = new ContatoPanel();
		rdbNada = new ContatoRadioButton();
		rdbAlterar = new ContatoRadioButton();
		rdbEncerramento = new ContatoRadioButton();
		btnGerarArquivoMensal = new ContatoButton();
		lblPeriodo = new ContatoLabel();
		contatoLabel1 = new ContatoLabel();
		txtNrAfastadosSemFolha = new ContatoLongTextField();
		pnlDeclaracao = new ContatoPanel();
		rdbPrimeiraDeclaracao = new ContatoRadioButton();
		rdbInformouCAGED = new ContatoRadioButton();
		txtPeriodo = new ContatoDateTextField();
		pnlOrdenacao = new ContatoPanel();
		rdbDiario = new ContatoRadioButton();
		rdbMensal = new ContatoRadioButton();
		rdbAcerto = new ContatoRadioButton();

		// Main grid, top to bottom: the date label in row 0, the date field in row 1, the on-leave
		// label and field in rows 2 and 3, the declaration panel in row 4, the change-type panel
		// in row 6, the variant panel in row 9 and the button in row 10.
		setLayout(new GridBagLayout());

		pnlDeclaracao1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Alteração"));
		pnlDeclaracao1.setMinimumSize(new java.awt.Dimension(600, 120));
		pnlDeclaracao1.setPreferredSize(new java.awt.Dimension(600, 120));

		buttonAlteracao.add(rdbNada);
		rdbNada.setText("Nada a atualizar");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
		pnlDeclaracao1.add(rdbNada, gridBagConstraints);

		buttonAlteracao.add(rdbAlterar);
		rdbAlterar.setText("Alterar dados cadastrais do estabelecimento (Razão Social, Endereço, CEP, Bairro, UF ou Atividade Econômica)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
		pnlDeclaracao1.add(rdbAlterar, gridBagConstraints);

		buttonAlteracao.add(rdbEncerramento);
		rdbEncerramento.setText("Encerramento de Atividades (Fechamento do estabelecimento)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		pnlDeclaracao1.add(rdbEncerramento, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		add(pnlDeclaracao1, gridBagConstraints);

		btnGerarArquivoMensal.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCheck()));
		btnGerarArquivoMensal.setText("Gerar Arquivo");
		btnGerarArquivoMensal.setToolTipText("Gerar Arquivo CAGED");
		btnGerarArquivoMensal.setMaximumSize(new java.awt.Dimension(149, 29));
		btnGerarArquivoMensal.setMinimumSize(new java.awt.Dimension(149, 20));
		btnGerarArquivoMensal.setPreferredSize(new java.awt.Dimension(149, 20));
		// Despite its name, this handler starts generation for whichever variant is selected, not
		// only the monthly one.
		btnGerarArquivoMensal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnGerarArquivoMensalActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 15;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(btnGerarArquivoMensal, gridBagConstraints);

		lblPeriodo.setText("Data Geração do Arquivo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		add(lblPeriodo, gridBagConstraints);

		contatoLabel1.setText("Quantidade de Afastados sem Folha de Pagamento");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
		add(txtNrAfastadosSemFolha, gridBagConstraints);

		pnlDeclaracao.setBorder(javax.swing.BorderFactory.createTitledBorder("Declaração"));
		pnlDeclaracao.setMinimumSize(new java.awt.Dimension(240, 80));
		pnlDeclaracao.setPreferredSize(new java.awt.Dimension(240, 80));

		buttonDeclaracao.add(rdbPrimeiraDeclaracao);
		rdbPrimeiraDeclaracao.setText("Primeira declaração");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlDeclaracao.add(rdbPrimeiraDeclaracao, gridBagConstraints);

		buttonDeclaracao.add(rdbInformouCAGED);
		rdbInformouCAGED.setText("Já informou ao CAGED anteriormente");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		pnlDeclaracao.add(rdbInformouCAGED, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		add(pnlDeclaracao, gridBagConstraints);

		// Leaving the date field reloads the on-leave count, replacing any value typed into
		// txtNrAfastadosSemFolha.
		txtPeriodo.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				txtPeriodoFocusLost(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		add(txtPeriodo, gridBagConstraints);

		pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "MENSAL \\ DIARIO \\ ACERTO", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
		pnlOrdenacao.setPreferredSize(new java.awt.Dimension(530, 50));

		groupTipoCaged.add(rdbDiario);
		rdbDiario.setText("DIARIO");
		pnlOrdenacao.add(rdbDiario, new GridBagConstraints());

		groupTipoCaged.add(rdbMensal);
		rdbMensal.setText("MENSAL");
		pnlOrdenacao.add(rdbMensal, new GridBagConstraints());

		groupTipoCaged.add(rdbAcerto);
		rdbAcerto.setText("ACERTO");
		pnlOrdenacao.add(rdbAcerto, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		add(pnlOrdenacao, gridBagConstraints);
	}//GEN-END:initComponents

	private void btnGerarArquivoMensalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGerarArquivoMensalActionPerformed
		abrirArquivoCaged();
	}//GEN-LAST:event_btnGerarArquivoMensalActionPerformed

	private void txtPeriodoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtPeriodoFocusLost
		buscarAfastadosSemFolha();
	}//GEN-LAST:event_txtPeriodoFocusLost

	private Logger logger = Logger.getLogger(this.getClass());

	public ArquivoCagedNovoFrame() {
		initComponents();
		// Sets defaults after the components exist: an on-leave count of 0 and the monthly variant
		// preselected.
		this.putClientProperty("ACCESS", -10);
		txtNrAfastadosSemFolha.setLong(0L);
		rdbMensal.setSelected(true);
	}

	private void gerarArquivoCaged() {
		// Runs inside the MentorRunnable from abrirArquivoCaged. An ExceptionService thrown by any
		// of the three generation methods ends up here and is both logged and shown in upper case.
		try {
			boolean retValue = true;
			retValue = validarDados();
			if (retValue) {
				HashMap parametros = buscarDados();
				Date dataPeriodo = txtPeriodo.getDate();
				// Usa o mes anterior ao da data informada
				Integer mes = DateUtil.monthFromDate(dataPeriodo);
				// The month is assumed to be 1 to 12. A date in March gives 3, which becomes 2; a
				// date in January gives 1, which wraps to 12. Only the month number is passed on,
				// and the full date stays in the map under PERIODO.
				if (mes.equals(1)) {
					mes = 12;
				} else {
					mes = mes - 1;
				}

				// If no variant is selected, nothing is generated. The constructor preselects
				// monthly, so one is normally set.
				if (rdbMensal.isSelected()) {
					gerarArquivoMensal(mes, parametros);
				} else if (rdbDiario.isSelected()) {
					gerarArquivoDiario(mes, parametros);
				} else if (rdbAcerto.isSelected()) {
					gerarArquivoAcerto(mes, parametros);
				}
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("ERRO AO GERAR ARQUIVO: " + ex.getMessage().toUpperCase());
		}
	}

	private boolean validarDados() {
		// Each check that fails shows its own message and returns false at once, so the user sees
		// only the first missing item: date, then declaration, then change type.
		if (txtPeriodo.getDate() == null) {
			DialogsHelper.showError("Primeiro, informe o periodo do arquivo CAGED.");
			return false;
		}
		// The empty branch is the passing case: either declaration option lets validation
		// continue.
		if (rdbPrimeiraDeclaracao.isSelected() || rdbInformouCAGED.isSelected()) {
		} else {
			DialogsHelper.showError("Primeiro, informe se é a primeira declaração ou já foi informado antes.");
			return false;
		}
		if (rdbAlterar.isSelected() || rdbEncerramento.isSelected() || rdbNada.isSelected()) {
		} else {
			DialogsHelper.showError("Primeiro, informe o tipo de alteração.");
			return false;
		}
		return true;
	}

	private HashMap buscarDados() {
		// Map keys read by the generation service: PERIODO holds the unshifted date, DECLARACAO
		// and ALTERACAO hold one-character codes, AFASTADOS never holds null, and empresa holds
		// the logged company's identifier.
		HashMap parametros = new HashMap();
		parametros.put("PERIODO", txtPeriodo.getDate());
		parametros.put("DECLARACAO", buscarDeclaracao());
		parametros.put("ALTERACAO", buscarTipoDeclaracao());
		parametros.put("AFASTADOS", getNrAfastadosSemFolha());
		parametros.put("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
		return parametros;
	}

	private String buscarDeclaracao() {
		// First declaration maps to "1" and already reported maps to "2". Once validarDados has
		// passed, one of the two is selected, so the blank fallback is not reached on that path.
		if (rdbPrimeiraDeclaracao.isSelected()) {
			return "1";
		} else if (rdbInformouCAGED.isSelected()) {
			return "2";
		} else {
			return " ";
		}
	}

	private Object buscarTipoDeclaracao() {
		// The codes are "1" for nothing to update, "2" for changed registration data and "3" for
		// closure. The buttons share one group, so the order of the checks does not change the
		// result.
		if (rdbAlterar.isSelected()) {
			return "2";
		} else if (rdbNada.isSelected()) {
			return "1";
		} else if (rdbEncerramento.isSelected()) {
			return "3";
		} else {
			return " ";
		}
	}

	private void abrirArquivoCaged() {
		// Generation runs in the runnable's run method, which the main frame receives through
		// registerStartMentorRunnable, rather than directly in the button handler. The runnable is
		// labelled with this class's canonical name and a progress text.
		MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo CAGED") {
			public void run() {
				gerarArquivoCaged();
			}
		};
		MainFrame.getInstance().registerStartMentorRunnable(runnable);
	}

	private Long getNrAfastadosSemFolha() {
		// An empty count field becomes 0, so the AFASTADOS parameter is never null.
		return txtNrAfastadosSemFolha.getLong() == null ? 0l : txtNrAfastadosSemFolha.getLong();
	}

	private void buscarAfastadosSemFolha() {
		try {
			// With no date entered, the field keeps its current value. Otherwise the service
			// result is cast to Long and overwrites the field.
			if (txtPeriodo.getDate() != null) {
				Long qtdadeAfastados = 0l;
				qtdadeAfastados = (Long) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance().setAttribute("periodoCaged", txtPeriodo.getDate()), "afastadosSemFolhaCaged");
				txtNrAfastadosSemFolha.setLong(qtdadeAfastados);
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("Erro ao Buscar Afastados sem Folha.");
		}
	}

	private void gerarArquivoMensal(Integer mes, HashMap parametros) throws ExceptionService {
		// For mes 2 the name becomes "CAGED_MENSAL.M02", and for mes 12 it becomes
		// "CAGED_MENSAL.M12". The same name is offered in the save dialog and sent to the service.
		String nome = "CAGED_MENSAL.M";
		// One-digit months get a leading zero, so the suffix is always two digits.
		nome += (mes.toString().length() == 1 ? ("0" + mes) : mes);
		File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(nome);
		// A null file means no location was chosen. No request is sent, and the user is asked to
		// pick a folder.
		if (arquivo != null) {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("file", arquivo);
			request.setAttribute("hash", parametros);
			request.setAttribute("nome", nome);
			request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
			// The service's result is cast to Boolean and unboxed. True shows success, and false
			// shows an error pointing to support.
			boolean retorno = (Boolean) CoreServiceFactory.getServiceGeracaoCaged().execute(request, "gerarArquivoCagedMensal");
			if (retorno == true)
				DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
			else
				DialogsHelper.showError("ERRO AO GERAR ARQUIVO, ENTRE EM CONTATO COM SUPORTE TECNICO");
		} else {
			DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo. ");
		}
	}

	private void gerarArquivoDiario(Integer mes, HashMap parametros) throws ExceptionService {
		// Works like the monthly method but produces a "CAGED_DIARIO.M" name and calls
		// gerarArquivoCagedDiario. For mes 7 the name is "CAGED_DIARIO.M07".
		String nome = "CAGED_DIARIO.M";
		nome += (mes.toString().length() == 1 ? ("0" + mes) : mes);
		File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(nome);

		if (arquivo != null) {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("file", arquivo);
			request.setAttribute("hash", parametros);
			request.setAttribute("nome", nome);
			request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
			boolean retorno = (Boolean) ServiceFactory.getServiceGeracaoCaged().execute(request, "gerarArquivoCagedDiario");
			if (retorno == true)
				DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
			else
				DialogsHelper.showError("ERRO AO CRIAR ARQUIVO, ENTRE EM CONTATO COM O SUPORTE TECNICO");
		} else
			DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo. ");
	}

	private void gerarArquivoAcerto(Integer mes, HashMap parametros) throws ExceptionService {
		// Works like the monthly method but produces a "CAGED_ACERTO.M" name and calls
		// gerarArquivoCagedAcerto. For mes 11 the name is "CAGED_ACERTO.M11".
		String nome = "CAGED_ACERTO.M";
		nome += (mes.toString().length() == 1 ? ("0" + mes) : mes);
		File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(nome);

		if (arquivo != null) {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("file", arquivo);
			request.setAttribute("hash", parametros);
			request.setAttribute("nome", nome);
			request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
			// Any ExceptionService from the service goes past the success and error dialogs and is
			// handled in gerarArquivoCaged.
			boolean retorno = (Boolean) ServiceFactory.getServiceGeracaoCaged().execute(request, "gerarArquivoCagedAcerto");
			if (retorno == true)
				DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
			else
				DialogsHelper.showError("ERRO AO CRIAR ARQUIVO, ENTRE EM CONTATO COM O SUPORTE TECNICO");
		} else
			DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo. ");
	}
}
