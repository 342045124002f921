package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfPagRecExterior;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Cadastro screen for an SpedEcf record. It validates the period, the tax regime and the child
 * registers before saving, and its single menu option writes the ECF file.
 */
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

	/**
	 * Reset to null in clearScreen so a new record does not carry the previous record's value.
	 */
	private Timestamp dataAtualizacao;
	private ContatoComboBox cmbNaturezaJuridica;
	private ContatoComboBox cmbVersao;
	private ContatoButtonGroup groupFormaApuracao;
	private SecfRegistroM010Frame pnlRegistroM010;
	private SecfRegistroP130Frame pnlRegistroP130;
	private SecfRegistroP200Frame pnlRegistroP200;
	private SecfRegistroP230Frame pnlRegistroP230;
	private SecfRegistroP300Frame pnlRegistroP300;
	private SecfRegistroP400Frame pnlRegistroP400;
	private SecfRegistroP500Frame pnlRegistroP500;
	private SecfRegistroY520Frame pnlRegistroY520;
	private SecfRegistroY570Frame pnlRegistroY570;
	private SecfRegistroY600Frame pnlRegistroY600;
	private SecfRegistroY680Frame pnlRegistroY680;
	private SecfRegistroY690Frame pnlRegistroY690;
	private ContatoRadioButton rdbAdministradoraFundosNao;
	private ContatoRadioButton rdbAliquotaCSLL17;
	private ContatoRadioButton rdbAnual;
	private ContatoRadioButton rdbAtividadeRuralNao;
	private ContatoRadioButton rdbAtivosExteriorNao;
	private ContatoRadioButton rdbCapacitacaoInformaticaNao;
	private ContatoRadioButton rdbComercialExportadoraNao;
	private ContatoRadioButton rdbComercioEletronicoNao;
	private ContatoRadioButton rdbDiferencaContabilidadeNao;
	private ContatoRadioButton rdbDiferencaContabilidadeSim;
	private ContatoRadioButton rdbDoacoesCampanhasNao;
	private ContatoRadioButton rdbFinorNao;
	private ContatoRadioButton rdbForaPeriodo;
	private ContatoRadioButton rdbGrupoMultinacionalNao;
	private ContatoRadioButton rdbInovacaoTecnologicaNao;
	private ContatoRadioButton rdbLucroExploracaoNao;
	private ContatoRadioButton rdbOperacaoVinculadaNao;
	private ContatoRadioButton rdbOperacoesExteriorNao;
	private ContatoRadioButton rdbOptanteExtincaoRTTNao;
	private ContatoRadioButton rdbOptanteExtincaoRTTSim;
	private ContatoRadioButton rdbOptantePaesNao;
	private ContatoRadioButton rdbOptanteRefisNao;
	private ContatoRadioButton rdbOriginal;
	private ContatoRadioButton rdbPagamentosRemessasNao;
	private ContatoRadioButton rdbPagtoExteriorNao;
	private ContatoRadioButton rdbParticipacaoConsorciosNao;
	private ContatoRadioButton rdbParticipacoesColigadasNao;
	private ContatoRadioButton rdbParticipacoesExteriorNao;
	private ContatoRadioButton rdbPessoaJuridicaEnquadradaNao;
	private ContatoRadioButton rdbPoloIndustrialNao;
	private ContatoRadioButton rdbQuantidadeSCJPNao;
	private ContatoRadioButton rdbRecebimentosExteriorNao;
	private ContatoRadioButton rdbReducaoIsencaoImpostoNao;
	private ContatoRadioButton rdbRendimentosServicosNao;
	private ContatoRadioButton rdbRoyaltiesPagosNao;
	private ContatoRadioButton rdbRoyaltiesRecebidosNao;
	private ContatoRadioButton rdbTrimestral;
	private ContatoRadioButton rdbVendasExportacaoNao;
	private ContatoRadioButton rdbZonaProcExportacaoNao;
	private ContatoLongTextField txtAno;
	private ContatoDateTextField txtDataCadastro;
	private ContatoDateTextField txtDataFinal;
	private ContatoDateTextField txtDataFinal1;
	private ContatoDateTextField txtDataFinal2;
	private ContatoDateTextField txtDataFinal3;
	private ContatoDateTextField txtDataFinal4;
	private ContatoDateTextField txtDataInicial;
	private ContatoDateTextField txtDataInicial1;
	private ContatoDateTextField txtDataInicial2;
	private ContatoDateTextField txtDataInicial3;
	private ContatoDateTextField txtDataInicial4;
	private EmpresaTextField txtEmpresa;

	@Override
	public void newAction() throws ExceptionService {
		super.newAction();
		// The year defaults to the one before the current year. For example, a record created in
		// 2024 starts with 2023.
		Integer ano = DateUtil.yearFromDate(new Date());
		txtAno.setLong(ano.longValue() - 1);
		// Every yes/no group starts on "Nao", so each indicator of a new record already has a
		// value.
		rdbOriginal.setSelected(true);
		rdbOptanteExtincaoRTTNao.setSelected(true);
		rdbDiferencaContabilidadeNao.setSelected(true);
		rdbAliquotaCSLL17.setSelected(true);
		rdbQuantidadeSCJPNao.setSelected(true);
		rdbAdministradoraFundosNao.setSelected(true);
		rdbParticipacaoConsorciosNao.setSelected(true);
		rdbOperacoesExteriorNao.setSelected(true);
		rdbOperacaoVinculadaNao.setSelected(true);
		rdbPessoaJuridicaEnquadradaNao.setSelected(true);
		rdbParticipacoesExteriorNao.setSelected(true);
		rdbAtividadeRuralNao.setSelected(true);
		rdbLucroExploracaoNao.setSelected(true);
		rdbReducaoIsencaoImpostoNao.setSelected(true);
		rdbFinorNao.setSelected(true);
		rdbDoacoesCampanhasNao.setSelected(true);
		rdbParticipacoesColigadasNao.setSelected(true);
		rdbVendasExportacaoNao.setSelected(true);
		rdbRecebimentosExteriorNao.setSelected(true);
		rdbAtivosExteriorNao.setSelected(true);
		rdbComercialExportadoraNao.setSelected(true);
		rdbPagtoExteriorNao.setSelected(true);
		rdbComercioEletronicoNao.setSelected(true);
		rdbRoyaltiesRecebidosNao.setSelected(true);
		rdbRoyaltiesPagosNao.setSelected(true);
		rdbRendimentosServicosNao.setSelected(true);
		rdbPagamentosRemessasNao.setSelected(true);
		rdbInovacaoTecnologicaNao.setSelected(true);
		rdbCapacitacaoInformaticaNao.setSelected(true);
		rdbPoloIndustrialNao.setSelected(true);
		rdbZonaProcExportacaoNao.setSelected(true);
		rdbOptanteRefisNao.setSelected(true);
		rdbOptantePaesNao.setSelected(true);
		rdbGrupoMultinacionalNao.setSelected(true);
		// These calls run after the defaults above are selected, so the panel states are set from
		// the new-record selections.
		setAssinanteContador();
		clearPanelRegY671();
		clearPanelRegY672();
		habilitaDesabilitaPanelRegY680();
		habilitaDesabilitaPanelRegY690();
		habilitaDesabilitaPanelRegP130();
		habilitaDesabilitaPanelRegP200();
		habilitaDesabilitaPanelRegP230();
		habilitaDesabilitaPanelRegP300();
		habilitaDesabilitaPanelRegP400();
		habilitaDesabilitaPanelRegP500();
		habilitaDesabilitaPanelRegN500();
		habilitaDesabilitaPanelRegN620();
		habilitaDesabilitaPanelRegN630();
		habilitaDesabilitaPanelRegN650();
		habilitaDesabilitaPanelRegN660();
		habilitaDesabilitaPanelRegN670();
		habilitaDesabilitaPanelRegM010();
		habilitaDesabilitaPanelRegM300();
		habilitaDesabilitaPanelRegM350();
		habilitaDesabilitaPanelRegM410();
		habilitaDesabilitaPanelRegM500();
		habilitaDesabilitaPanelRegL210();
		habilitaDesabilitaPanelRegX291();
		habilitaDesabilitaPanelRegX292();
		habilitaDesabilitaPanelRegX300AndRegX320();
		habilitaDesabilitaPanelRegX340();
		habilitaDesabilitaReconhecimentoReceita();
	}

	@Override
	public void editAction() throws ExceptionService {
		super.editAction();
		// Unlike newAction, no defaults are set here. The enabling follows the choices already
		// loaded from the record being edited.
		habilitaDesabilitaPanelRegY680();
		habilitaDesabilitaPanelRegY690();
		habilitaDesabilitaPanelRegP130();
		habilitaDesabilitaPanelRegP200();
		habilitaDesabilitaPanelRegP230();
		habilitaDesabilitaPanelRegP300();
		habilitaDesabilitaPanelRegP400();
		habilitaDesabilitaPanelRegP500();
		habilitaDesabilitaPanelRegN500();
		habilitaDesabilitaPanelRegN620();
		habilitaDesabilitaPanelRegN630();
		habilitaDesabilitaPanelRegN650();
		habilitaDesabilitaPanelRegN660();
		habilitaDesabilitaPanelRegN670();
		habilitaDesabilitaPanelRegM010();
		habilitaDesabilitaPanelRegM300();
		habilitaDesabilitaPanelRegM350();
		habilitaDesabilitaPanelRegM410();
		habilitaDesabilitaPanelRegM500();
		habilitaDesabilitaPanelRegL210();
		habilitaDesabilitaPanelRegX291();
		habilitaDesabilitaPanelRegX292();
		habilitaDesabilitaPanelRegX300AndRegX320();
		habilitaDesabilitaPanelRegX340();
		// The regime and period handlers are re-run so the screen matches the stored taxation
		// form.
		cmbFormaTributacaoLucroItemStateChanged();
		cmbFormaTributacaoPeriodoItemStateChanged();
	}

	@Override
	public boolean isValidBeforeSave() {
		// The checks run in a fixed order. The first one that fails shows its message, usually
		// moves focus to the offending field, and stops the save.
		boolean retValue = true;
		SpedEcf vo = (SpedEcf) currentObject;
		retValue = TextValidation.validateRequired(vo.getVersao());
		if (!retValue) {
			DialogsHelper.showError("Campo versão é obrigatório!");
			cmbVersao.requestFocus();
			return false;
		}
		// An annual period needs only the main start and end dates. An end date equal to the start
		// date is accepted because the comparison is strict.
		if (rdbAnual.isSelected()) {
			retValue = TextValidation.validateRequired(vo.getDataInicial());
			if (!retValue) {
				DialogsHelper.showError("Campo Data Inicial é obrigatório.");
				txtDataInicial.requestFocus();
				return false;
			}
			retValue = TextValidation.validateComboBoxRequired(vo.getDataFinal());
			if (!retValue) {
				DialogsHelper.showError("Campo Data Final é obrigatório.");
				txtDataFinal.requestFocus();
				return false;
			}
			if ((vo.getDataFinal() != null) && (vo.getDataFinal().before(vo.getDataInicial()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial.");
				return false;
			}
		}
		// A quarterly period needs all eight dates. Each quarter's end may not come before its own
		// start.
		if (rdbTrimestral.isSelected()) {
			retValue = TextValidation.validateRequired(vo.getDataInicial1());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataInicial1.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataFinal1());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataFinal1.requestFocus();
				return false;
			}
			if ((vo.getDataFinal1() != null) && (vo.getDataFinal1().before(vo.getDataInicial1()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 1º Trimestre.");
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataInicial2());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataInicial2.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataFinal2());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataFinal2.requestFocus();
				return false;
			}
			if ((vo.getDataFinal2() != null) && (vo.getDataFinal2().before(vo.getDataInicial2()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 2º Trimestre.");
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataInicial3());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataInicial3.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataFinal3());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataFinal3.requestFocus();
				return false;
			}
			if ((vo.getDataFinal3() != null) && (vo.getDataFinal3().before(vo.getDataInicial3()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 3º Trimestre.");
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataInicial4());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataInicial4.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDataFinal4());
			if (!retValue) {
				DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
				txtDataFinal4.requestFocus();
				return false;
			}
			if ((vo.getDataFinal4() != null) && (vo.getDataFinal4().before(vo.getDataInicial4()))) {
				DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 4º Trimestre.");
				return false;
			}
			// Quarters must not overlap backwards. With Q1 ending 31/03, a Q2 start of 31/03
			// passes because before() is strict, while 30/03 fails. Gaps between quarters are not
			// checked.
			if ((vo.getDataInicial2() != null) && (vo.getDataInicial2().before(vo.getDataFinal1()))) {
				DialogsHelper.showError("Data Inicial do 2º Trimestre não pode ser menor que a Data Final do 1º Trimestre");
				return false;
			}
			if ((vo.getDataInicial3() != null) && (vo.getDataInicial3().before(vo.getDataFinal2()))) {
				DialogsHelper.showError("Data Inicial do 3º Trimestre não pode ser menor que a Data Final do 2º Trimestre");
				return false;
			}
			if ((vo.getDataInicial4() != null) && (vo.getDataInicial4().before(vo.getDataFinal3()))) {
				DialogsHelper.showError("Data Inicial do 4º Trimestre não pode ser menor que a Data Final do 3º Trimestre");
				return false;
			}
		}
		// At least one Y600 entry is required in every regime.
		if ((vo.getRegistrosY600() == null) || (vo.getRegistrosY600().isEmpty())) {
			DialogsHelper.showError("Informe ao menos um Registro Y600!");
			pnlRegistroY600.requestFocus();
			return false;
		}
		// The estimation form has no default in clearScreen, so the user must pick one explicitly.
		retValue = TextValidation.validateRequired(vo.getIndicadorFormaApuracaoEstimativa());
		if (!retValue) {
			DialogsHelper.showError("Informe o Indicador da Forma de Apuração da Estimativa");
			rdbForaPeriodo.requestFocus();
			return false;
		}
		retValue = TextValidation.validateRequired(vo.getTabelaDinamicaNaturezaJudidica());
		if (!retValue) {
			DialogsHelper.showError("Informe o campo Natureza Jurídica da empresa");
			cmbNaturezaJuridica.requestFocus();
			return false;
		}
		// Under lucro real, the RTT and accounting-difference answers and at least one M010 entry
		// are required.
		if (isLucroReal()) {
			retValue = TextValidation.validateRequired(vo.getOptanteExtincaoRTT());
			if (!retValue) {
				DialogsHelper.showError("Informe o campo Optante pela extinção do RTT no ano-calendário de 2014.");
				rdbOptanteExtincaoRTTSim.requestFocus();
				return false;
			}
			retValue = TextValidation.validateRequired(vo.getDiferencaContabilidade());
			if (!retValue) {
				DialogsHelper.showError("Informe o campo Diferenças entre a  contabilidade societária e  Fcont.");
				rdbDiferencaContabilidadeSim.requestFocus();
				return false;
			}
			if ((vo.getRegistrosM010() == null) || (vo.getRegistrosM010().isEmpty())) {
				DialogsHelper.showError("Informe ao menos um Registro M010.");
				pnlRegistroM010.requestFocus();
				return false;
			}
		}
		if (isLucroPresumido()) {
			// P130 and P230 are demanded only when both the reduction/exemption indicator and the
			// Refis option equal 1. In every other combination an empty list is accepted.
			if (((vo.getRegistrosP130() == null) || (vo.getRegistrosP130().isEmpty()))
					&& (vo.getIndicadorReducaoIsencaoImposto().shortValue() == 1)
					&& (vo.getOptanteRefis().shortValue() == 1)) {
				DialogsHelper.showError("Informe ao menos uma Demonstração das Receitas Incentivadas do Lucro Presumido (Registro P130).");
				pnlRegistroP130.requestFocus();
				return false;
			}
			// P200, P300, P400 and P500 are always required under lucro presumido.
			if ((vo.getRegistrosP200() == null) || (vo.getRegistrosP200().isEmpty())) {
				DialogsHelper.showError("Informe ao menos uma Apuração de Base de Cálculo do Lucro Presumido (Registro P200).");
				pnlRegistroP200.requestFocus();
				return false;
			}
			if (((vo.getRegistrosP230() == null) || (vo.getRegistrosP230().isEmpty()))
					&& (vo.getIndicadorReducaoIsencaoImposto().shortValue() == 1)
					&& (vo.getOptanteRefis().shortValue() == 1)) {
				DialogsHelper.showError("Informe ao menos um Cálculo de Isenção e Redução do Lucro Presumido (Registro P230).");
				pnlRegistroP230.requestFocus();
				return false;
			}
			if ((vo.getRegistrosP300() == null) || (vo.getRegistrosP300().isEmpty())) {
				DialogsHelper.showError("Informe ao menos um Cálculo de IRPJ com base no Lucro Presumido (Registro P300).");
				pnlRegistroP300.requestFocus();
				return false;
			}
			if ((vo.getRegistrosP400() == null) || (vo.getRegistrosP400().isEmpty())) {
				DialogsHelper.showError("Informe ao menos uma Apuração de Base Cálculo de CSLL com base no Lucro Presumido (Registro P400).");
				pnlRegistroP400.requestFocus();
				return false;
			}
			if ((vo.getRegistrosP500() == null) || (vo.getRegistrosP500().isEmpty())) {
				DialogsHelper.showError("Informe ao menos um Cálculo de CSLL com base no Lucro Líquido (Registro P500).");
				pnlRegistroP500.requestFocus();
				return false;
			}
		}
		// Every Q100 cash-book entry needs a non-empty historico. An empty cash book passes.
		for (SecfLivroCaixa s : vo.getLivroCaixa()) {
			if ((s.getHistorico() == null) || (s.getHistorico().isEmpty())) {
				DialogsHelper.showError("Informe o histórico para todos os registros do Livro Caixa (Registro Q100)");
				return false;
			}
		}
		// Each Y520 entry is validated by its own panel, and the first failure ends the save.
		for (SecfPagRecExterior s : vo.getRegistrosY520()) {
			retValue = pnlRegistroY520.isValidBeforeSave(s);
			if (!retValue) {
				return false;
			}
		}
		// Every failing check above has already returned, so this is true whenever it is reached.
		return retValue;
	}

	@Override
	public void clearScreen() {
		super.clearScreen();
		// A cleared screen takes today as the registration date and the logged-in company's name.
		txtDataCadastro.setDate(new Date());
		txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
		dataAtualizacao = null;
		// The child register panels keep their own state, so each one is cleared explicitly.
		pnlRegistroY520.clearScreen();
		pnlRegistroY570.clearScreen();
		pnlRegistroY600.clearScreen();
		pnlRegistroY680.clearScreen();
		pnlRegistroY690.clearScreen();
		pnlRegistroP130.clearScreen();
		pnlRegistroP200.clearScreen();
		pnlRegistroP230.clearScreen();
		pnlRegistroP300.clearScreen();
		pnlRegistroP400.clearScreen();
		pnlRegistroP500.clearScreen();
		// No estimation-form button stays selected, which matches the required check in
		// isValidBeforeSave.
		groupFormaApuracao.clearSelection();
	}

	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance().getDAOSpedEcf();
	}

	@Override
	public void getFirstFocus() {
		txtDataInicial.requestFocus();
	}

	@Override
	public List getOptions() {
		List aux = new ArrayList();
		// Only option id 1 exists. processOption does not test the id, so any option it receives
		// generates the file.
		aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
		return aux;
	}

	@Override
	public void processOption(OptionMenu option) {
		SpedEcf vo = (SpedEcf) currentObject;
		// Generation needs a record loaded on screen.
		if (vo == null) {
			DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
			return;
		}
		// The file name is built from the main period dates. For example, 01/01/2023 to 31/12/2023
		// gives "sped_ecf01_01_2023_31_12_2023" with a txt extension. The quarterly dates are not
		// part of the name.
		String dtIn = DateUtil.dateToStr(vo.getDataInicial(), "dd_MM_yyyy");
		String dtFim = DateUtil.dateToStr(vo.getDataFinal(), "dd_MM_yyyy");
		String arquivo = "sped_ecf" + dtIn + "_" + dtFim;
		File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
		f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
		// A null file here ends the action before anything is generated.
		if (f == null) {
			DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
			return;
		}
		gerarArquivo(vo, f);
	}
}
