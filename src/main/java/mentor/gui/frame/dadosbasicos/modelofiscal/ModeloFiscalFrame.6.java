package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

	Logger logger = Logger.getLogger(this.getClass());
	private ModeloFiscalProduto modFiscalProduto;
	private ContatoButtonGroup buttonGroupEntradaSaida;
	private ContatoComboBox cmbCfop;
	private ContatoComboBox cmbCfopDevolucao;
	private MentorComboBox cmbModeloIcms;
	private MentorComboBox cmbModeloIcmsPrev;
	private MentorComboBox cmbModeloIpi;
	private MentorComboBox cmbModeloIpiPrev;
	private MentorComboBox cmbModeloPisCofins;
	private MentorComboBox cmbModeloPisCofinsPrev;
	private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
	private ModeloFiscalIcmsFrame pnlModeloFiscalIcmsPrev;
	private ModeloFiscalIpiFrame pnlModeloFiscalIpi;
	private ModeloFiscalIpiFrame pnlModeloFiscalIpiPrev;
	private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
	private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofinsPrev;
	private ContatoRadioButton rdbEntrada;
	private ContatoRadioButton rdbFaturamentoEntrada;
	private ContatoRadioButton rdbFaturamentoSaida;
	private ContatoRadioButton rdbGerarDuplicata;
	private ContatoRadioButton rdbNaoGerarFinanceiro;
	private ContatoTable tblObservacoesIntFisco;
	private ContatoTable tblProdutos;
	private ContatoTextField txtDescricao;

	/**
	 * Products already present, compared with Produto.equals, are skipped. Only one notice is
	 * shown, after the new rows are added, however many were skipped.
	 */
	private void addProdutosToTable(List list) {
		ProdutoTableModel model = (ProdutoTableModel) tblProdutos.getModel();
		boolean achou = false;
		boolean flag = false;
		List lista = new ArrayList();
		for (Object obj : list) {
			for (Object o : model.getObjects()) {
				ProdutoModeloFaturamento prodModFat = (ProdutoModeloFaturamento) o;
				if (prodModFat.getProduto().equals(obj)) {
					achou = true;
					flag = true;
					break;
				}
			}
			if (!achou) {
				Produto prod = (Produto) obj;
				ProdutoModeloFaturamento prodModFat = new ProdutoModeloFaturamento();
				prodModFat.setProduto(prod);
				lista.add(prodModFat);
			}
			// Reset for each candidate, while flag keeps whether any product was skipped.
			achou = false;
		}
		model.addRows(lista, true);
		// Created on first use. Its product list is then replaced by the whole table content, so
		// it keeps both older and newly added rows.
		if (modFiscalProduto == null) {
			modFiscalProduto = new ModeloFiscalProduto();
		}
		modFiscalProduto.setProduto(model.getObjects());
		if (flag) {
			ContatoDialogsHelper.showInfo("Alguns produtos não puderam ser adicionados pois já existem na tabela!");
		}
	}

	private void btnAdicionarProdutoActionPerformed() {
		// In state 0 the button does nothing. A null finder result also adds nothing.
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
			List list = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
			if (list != null) {
				addProdutosToTable(list);
			}
		}
	}

	@Override
	public void editAction() throws ExceptionService {
		// The CFOP list is loaded from the entradaSaida of the first natureza only. With no
		// natureza, neither combo is touched.
		ModeloFiscal mod = (ModeloFiscal) this.currentObject;
		if (mod.getNaturezaOperacao() != null && !mod.getNaturezaOperacao().isEmpty()) {
			NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) mod.getNaturezaOperacao().get(0);
			popularComboCfops(i.getNaturezaOperacao().getEntradaSaida(), cmbCfop);
			selecionarCfopCombo(mod.getCfop(), cmbCfop);
			if (mod.getNaturezaOperacaoDev() != null) {
				// The return combo is not reloaded here, so the code is matched against whatever
				// it already holds.
				cmbCfopDevolucao.setSelectedItem(mod.getCfopDevolucao());
				selecionarCfopCombo(mod.getCfopDevolucao(), cmbCfopDevolucao);
			}
		}
	}

	@Override
	public void confirmAction() throws ExceptionService {
		try {
			super.confirmAction();
		} catch (ExceptionService ex) {
			// A violation of the UNQ1_MODELO_FISCAL constraint is turned into a
			// duplicate-description message and focus moves to the description. Any other failure
			// is rethrown unchanged.
			if (util.ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_FISCAL")) {
				this.txtDescricao.requestFocus();
				throw new ExceptionService("Já existe um Modelo Fiscal cadastrado com esta Descrição.");
			} else {
				throw ex;
			}
		}
		// Reached only after a successful save.
		disabledPnlImpostos();
	}

	private void itemSelectedNaturezaOperacao(NaturezaOperacao nat) {
		popularComboCfops(nat.getEntradaSaida(), cmbCfop);
		// entradaSaida 0 selects plain entry, 2 selects incoming billing and 1 selects outgoing
		// billing. Only 1 enables invoicing, and any other value leaves no radio selected. The
		// CFOP list is reloaded first, and the tax model combos after the radios.
		if (nat.getEntradaSaida().shortValue() == 0) {
			rdbEntrada.setSelected(true);
			enableFatura(false);
		} else if (nat.getEntradaSaida().shortValue() == 2) {
			rdbFaturamentoEntrada.setSelected(true);
			enableFatura(false);
		} else if (nat.getEntradaSaida().shortValue() == 1) {
			rdbFaturamentoSaida.setSelected(true);
			enableFatura(true);
		} else {
			this.buttonGroupEntradaSaida.clearSelection();
		}
		popularModeloFiscalPisCofins(nat);
		popularModeloFiscalIpi(nat);
		popularModeloFiscalIcms(nat);
	}

	@Override
	public void print() {
		DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
	}

	private void popularComboCfops(short entradaSaida, ContatoComboBox cmb) {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("entSai", entradaSaida);
			List aux = (List) CoreServiceFactory.getServiceCFOP().execute(request, "findCodigosDescricaoCfop");
			aux = converteCodigos(aux);
			// If the service fails, the error is logged and shown, and the combo keeps its
			// previous model.
			cmb.setModel(new DefaultComboBoxModel(aux.toArray()));
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao buscar os códigos CFOP's.");
		}
	}

	/**
	 * Items may be CFOPModeloFiscal or plain String codes, and they are compared
	 * case-insensitively. The first match wins. A null or unmatched cfop leaves the current
	 * selection unchanged.
	 */
	private void selecionarCfopCombo(String cfop, ContatoComboBox combo) {
		DefaultComboBoxModel m = (DefaultComboBoxModel) combo.getModel();
		for (int i = 0; i < m.getSize(); i++) {
			String cf = "";
			if (m.getElementAt(i) instanceof CFOPModeloFiscal) {
				CFOPModeloFiscal c = (CFOPModeloFiscal) m.getElementAt(i);
				cf = c.getCodigo();
			} else {
				cf = (String) m.getElementAt(i);
			}
			if (cf.equalsIgnoreCase(cfop)) {
				combo.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Each natureza is checked by its entradaSaida. Outgoing (1) rejects codes 00–05 and 49, and
	 * every other value, including 2, is treated as incoming and rejects 50–55 and 99. The
	 * comparison is on strings, so "0" does not match "00". An empty list passes.
	 */
	private boolean validarIpi(String codIpi, List<NaturezaOperacaoModFiscal> naturezas) {
		for (NaturezaOperacaoModFiscal i : naturezas) {
			if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == 1) {
				if (codIpi.equalsIgnoreCase("00") || codIpi.equalsIgnoreCase("01") || codIpi.equalsIgnoreCase("02") || codIpi.equalsIgnoreCase("03") || codIpi.equalsIgnoreCase("04") || codIpi.equalsIgnoreCase("05") || codIpi.equalsIgnoreCase("49")) {
					DialogsHelper.showError("Incidência de Ipi inválida para faturamento saída.");
					return false;
				}
			} else if (codIpi.equalsIgnoreCase("50") || codIpi.equalsIgnoreCase("51") || codIpi.equalsIgnoreCase("52") || codIpi.equalsIgnoreCase("53") || codIpi.equalsIgnoreCase("54") || codIpi.equalsIgnoreCase("55") || codIpi.equalsIgnoreCase("99")) {
				DialogsHelper.showError("Incidência de Ipi inválida para faturamento entrada.");
				return false;
			}
		}
		return true;
	}

	/**
	 * Works like validarIpi. Outgoing (1) rejects 50–56, 60–67, 70–75 and 98, and any other value
	 * rejects 01–09 and 49. The first conflict shows one error and returns false.
	 */
	private boolean validarPisCofins(String codPisCofins, List<NaturezaOperacaoModFiscal> naturezas) {
		for (NaturezaOperacaoModFiscal i : naturezas) {
			if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == 1) {
				if (codPisCofins.equalsIgnoreCase("50") || codPisCofins.equalsIgnoreCase("51") || codPisCofins.equalsIgnoreCase("52") || codPisCofins.equalsIgnoreCase("53") || codPisCofins.equalsIgnoreCase("54") || codPisCofins.equalsIgnoreCase("55") || codPisCofins.equalsIgnoreCase("56") || codPisCofins.equalsIgnoreCase("60") || codPisCofins.equalsIgnoreCase("61") || codPisCofins.equalsIgnoreCase("62") || codPisCofins.equalsIgnoreCase("63") || codPisCofins.equalsIgnoreCase("64") || codPisCofins.equalsIgnoreCase("65") || codPisCofins.equalsIgnoreCase("66") || codPisCofins.equalsIgnoreCase("67") || codPisCofins.equalsIgnoreCase("70") || codPisCofins.equalsIgnoreCase("71") || codPisCofins.equalsIgnoreCase("72") || codPisCofins.equalsIgnoreCase("73") || codPisCofins.equalsIgnoreCase("74") || codPisCofins.equalsIgnoreCase("75") || codPisCofins.equalsIgnoreCase("98")) {
					DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de saída.");
					return false;
				}
			} else if (codPisCofins.equalsIgnoreCase("01") || codPisCofins.equalsIgnoreCase("02") || codPisCofins.equalsIgnoreCase("03") || codPisCofins.equalsIgnoreCase("04") || codPisCofins.equalsIgnoreCase("05") || codPisCofins.equalsIgnoreCase("06") || codPisCofins.equalsIgnoreCase("07") || codPisCofins.equalsIgnoreCase("08") || codPisCofins.equalsIgnoreCase("09") || codPisCofins.equalsIgnoreCase("49")) {
				DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de entrada.");
				return false;
			}
		}
		return true;
	}

	private void btnAdicionarObsIntFiscoActionPerformed() {
		List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
		if (list == null) {
			return;
		}
		List toAdd = new ArrayList();
		for (Object o : list) {
			// Observations already in the table are left out, compared with equals.
			if (!this.tblObservacoesIntFisco.getObjects().contains(o)) {
				toAdd.add(o);
			}
		}
		this.tblObservacoesIntFisco.addRows(toAdd, true);
	}

	private void btnRemoverObsIntFiscoActionPerformed() {
		this.tblObservacoesIntFisco.deleteSelectedRowsFromStandardTableModel(true);
	}

	/**
	 * A code whose trimmed length is 4 counts as a Simples code, and any other length does not, so
	 * surrounding spaces never change the result. A null tax regime skips every regime check.
	 * Regime 3 rejects Simples codes outright. Each natureza is then checked, and the first
	 * conflict shows one error and returns false.
	 */
	private boolean validarIcmsSimples(String codigoIcms, List<NaturezaOperacaoModFiscal> naturezas) {
		boolean simples = codigoIcms.trim().length() == 4;
		if (simples && StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario() != null && StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 3) {
			DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas não optante pelo simples.");
			return false;
		}
		for (NaturezaOperacaoModFiscal i : naturezas) {
			if (simples && i.getNaturezaOperacao().getEntradaSaida().shortValue() == 0) {
				DialogsHelper.showError("A Incidência de ICMS informada não é permitida para entrada de notas.");
				return false;
			} else if (!simples && StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario() != null && ((StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1) || (StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2)) && i.getNaturezaOperacao().getEntradaSaida().shortValue() == 1) {
				DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas optante pelo simples.");
				return false;
			}
		}
		return true;
	}

	private void pnlProdutosComponentShown() {
		// Rows are loaded through a registered MentorRunnable and not directly on this call.
		// Without a modFiscalProduto nothing is loaded.
		if (modFiscalProduto != null) {
			MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando produtos") {

				@Override
				public void run() {
					tblProdutos.addRows(modFiscalProduto.getProduto(), false);
					DialogsHelper.showInfo("Produtos carregados no modelo fiscal.");
				}
			};
			MainFrame.getInstance().registerStartMentorRunnable(m);
		}
	}

	private void enableFatura(boolean habilitar) {
		// In state 0 the buttons are not changed.
		if (getCurrentState() != 0) {
			this.rdbGerarDuplicata.setEnabled(habilitar);
			if (!habilitar) {
				// Disabling invoicing also deselects duplicate generation.
				this.rdbGerarDuplicata.setSelected(false);
				if (this.rdbGerarDuplicata.isSelected()) {
					rdbNaoGerarFinanceiro.setSelected(true);
				}
			}
		}
	}

	private void setModeloFiscalPisCofins() {
		// The panel is cleared before loading so that fields from the previously selected model do
		// not remain. A null selection leaves it blank.
		ModeloFiscalPisCofins pisCofins = (ModeloFiscalPisCofins) this.cmbModeloPisCofins.getSelectedItem();
		if (pisCofins != null) {
			pnlModeloFiscalPisCofins.clearScreen();
			pnlModeloFiscalPisCofins.setCurrentObject(pisCofins);
			pnlModeloFiscalPisCofins.currentObjectToScreen();
		} else {
			pnlModeloFiscalPisCofins.clearScreen();
		}
	}

	private void setModeloFiscalPisCofinsPrev() {
		// Same as the main PIS/COFINS panel, for the Prev combo.
		ModeloFiscalPisCofins pisCofins = (ModeloFiscalPisCofins) this.cmbModeloPisCofinsPrev.getSelectedItem();
		if (pisCofins != null) {
			pnlModeloFiscalPisCofinsPrev.clearScreen();
			pnlModeloFiscalPisCofinsPrev.setCurrentObject(pisCofins);
			pnlModeloFiscalPisCofinsPrev.currentObjectToScreen();
		} else {
			pnlModeloFiscalPisCofinsPrev.clearScreen();
		}
	}

	private void setModeloFiscalIpi() {
		ModeloFiscalIpi ipi = (ModeloFiscalIpi) this.cmbModeloIpi.getSelectedItem();
		if (ipi != null) {
			pnlModeloFiscalIpi.clearScreen();
			pnlModeloFiscalIpi.setCurrentObject(ipi);
			pnlModeloFiscalIpi.currentObjectToScreen();
		} else {
			pnlModeloFiscalIpi.clearScreen();
		}
	}

	private void setModeloFiscalIpiPrev() {
		ModeloFiscalIpi ipi = (ModeloFiscalIpi) this.cmbModeloIpiPrev.getSelectedItem();
		if (ipi != null) {
			pnlModeloFiscalIpiPrev.clearScreen();
			pnlModeloFiscalIpiPrev.setCurrentObject(ipi);
			pnlModeloFiscalIpiPrev.currentObjectToScreen();
		} else {
			pnlModeloFiscalIpiPrev.clearScreen();
		}
	}

	private void setModeloFiscalIcms() {
		ModeloFiscalIcms icms = (ModeloFiscalIcms) this.cmbModeloIcms.getSelectedItem();
		if (icms != null) {
			pnlModeloFiscalIcms.clearScreen();
			pnlModeloFiscalIcms.setCurrentObject(icms);
			pnlModeloFiscalIcms.currentObjectToScreen();
		} else {
			pnlModeloFiscalIcms.clearScreen();
		}
	}

	private void setModeloFiscalIcmsPrev() {
		ModeloFiscalIcms icms = (ModeloFiscalIcms) this.cmbModeloIcmsPrev.getSelectedItem();
		if (icms != null) {
			pnlModeloFiscalIcmsPrev.clearScreen();
			pnlModeloFiscalIcmsPrev.setCurrentObject(icms);
			pnlModeloFiscalIcmsPrev.currentObjectToScreen();
		} else {
			pnlModeloFiscalIcmsPrev.clearScreen();
		}
	}

	/**
	 * A null natureza leaves both combos as they are.
	 */
	private void popularModeloFiscalPisCofins(NaturezaOperacao nat) {
		if (nat == null) {
			return;
		}
		// Only outgoing (1) selects outgoing models. Incoming (0), incoming billing (2) and any
		// other value all fall back to filter 0.
		BaseFilter entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 0);
		if (nat.getEntradaSaida().shortValue() == 1) {
			entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 1);
		}
		// The main and Prev combos share the same filter: active (ativo = 1) models only, ordered
		// by identificador.
		this.cmbModeloPisCofins.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins(),
			Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida),
			Arrays.asList(new BaseOrder("identificador")));
		this.cmbModeloPisCofinsPrev.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins(),
			Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida),
			Arrays.asList(new BaseOrder("identificador")));
		// The listener is attached before each update. If loading fails, both combos are emptied
		// rather than keeping models from the previous natureza.
		try {
			this.cmbModeloPisCofins.setComboBoxUpdateListener(this);
			this.cmbModeloPisCofins.updateComboBox();
			this.cmbModeloPisCofinsPrev.setComboBoxUpdateListener(this);
			this.cmbModeloPisCofinsPrev.updateComboBox();
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			this.cmbModeloPisCofins.clear();
			this.cmbModeloPisCofinsPrev.clear();
		} catch (ExceptionNotFound ex) {
			logger.error(ex.getMessage(), ex);
			this.cmbModeloPisCofins.clear();
			this.cmbModeloPisCofinsPrev.clear();
		}
	}

	private void popularModeloFiscalIpi(NaturezaOperacao nat) {
		if (nat == null) {
			return;
		}
		BaseFilter entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 0);
		if (nat.getEntradaSaida().shortValue() == 1) {
			entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 1);
		}
		// Same filter and ordering as the PIS/COFINS combos, so both IPI combos list the same
		// active models.
		this.cmbModeloIpi.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIpi(),
			Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida),
			Arrays.asList(new BaseOrder("identificador")));
		this.cmbModeloIpiPrev.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIpi(),
			Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida),
			Arrays.asList(new BaseOrder("identificador")));
		try {
			this.cmbModeloIpi.setComboBoxUpdateListener(this);
			this.cmbModeloIpi.updateComboBox();
			this.cmbModeloIpiPrev.setComboBoxUpdateListener(this);
			this.cmbModeloIpiPrev.updateComboBox();
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			this.cmbModeloIpi.clear();
			this.cmbModeloIpiPrev.clear();
		} catch (ExceptionNotFound ex) {
			logger.error(ex.getMessage(), ex);
			this.cmbModeloIpi.clear();
			this.cmbModeloIpiPrev.clear();
		}
	}

}
