package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutoANP;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoEspecie;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoSubEspecie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaUF;
import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.controller.type.ContatoEdit;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ProdutoFrame extends BasePanel implements AfterShow, LinkedClass, ContatoEdit, OptionMenuClass, New, ItemListener, TableObjectTransformer, TableValidationListener, ActionListener {

	private ClassificacaoProdutoANP classificacaoProdutoANP;
	private ContatoCheckBox chcIpiTribQtde;
	private ContatoCheckBox chcLiberarConfManual;
	private ContatoCheckBox chcLoteFabricacaoUnico;
	private ContatoCheckBox chcPisCofinsTribQtde;
	private ContatoComboBox cmbCategoriaSutr;
	private MentorComboBox cmbEspecie;
	private MentorComboBox cmbFabricante;
	private ContatoComboBox cmbGenero;
	private MentorComboBox cmbLocalizacao;
	private ContatoComboBox cmbNcm;
	private ContatoComboBox cmbRegraExcecaoNCM;
	private MentorComboBox cmbSubEspecie;
	private ContatoComboBox cmbTipoItemSped;
	private ContatoComboBox cmbTipoMedicamento;
	private MentorComboBox cmbUnidadeMedida;
	private SearchEntityFrame pnlClasseEnqIpi;
	private PlanoContaSearchFrame pnlPlanoConta;
	private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
	private ContatoRadioButton rdbTipoEntrada;
	private ContatoRadioButton rdbTipoProdProduto;
	private ContatoRadioButton rdbTipoProdServico;
	private ContatoRadioButton rdbTipoSaida;
	private MentorTable tblAliquotasInternas;
	private ContatoTable tblModeloFiscal;
	private MentorTable tblTributacoesItemCupomFiscal;
	private ContatoDoubleTextField txtAliqContSoc;
	private ContatoDoubleTextField txtAliqFunrural;
	private ContatoDoubleTextField txtAliqIcms;
	private ContatoDoubleTextField txtAliqInss;
	private ContatoDoubleTextField txtAliqIpi;
	private ContatoDoubleTextField txtAliqIrrf;
	private ContatoDoubleTextField txtAliqLei10834;
	private ContatoDoubleTextField txtAliqOutros;
	private ContatoDoubleTextField txtAliquotaCIDE;
	private ContatoDoubleTextField txtAliquotaCofinsQtde;
	private ContatoDoubleTextField txtAliquotaEstImpostos;
	private ContatoDoubleTextField txtAliquotaIss;
	private ContatoDoubleTextField txtAliquotaPis;
	private ContatoDoubleTextField txtAliquotaPisQtde;
	private ContatoDoubleTextField txtAliquotaSestSenat;
	private ContatoTextField txtClassificacaoProdANP;
	private ContatoTextField txtCodNcm;
	private ContatoTextField txtCodigoServico;
	private ContatoDoubleTextField txtEstoqMax;
	private ContatoDoubleTextField txtEstoqMin;
	private ContatoTextField txtMaterialUtilizado;
	private ContatoDoubleTextField txtNumConfins;
	private ContatoDoubleTextField txtPercRedContSoc;
	private ContatoDoubleTextField txtPercRedFunrural;
	private ContatoDoubleTextField txtPercRedInss;
	private ContatoDoubleTextField txtPercRedIrrf;
	private ContatoDoubleTextField txtPercRedLei1083;
	private ContatoDoubleTextField txtPercRedOutros;
	private ContatoDoubleTextField txtPercRedSestSenat;
	private ContatoDoubleTextField txtPesoUnit;
	private ContatoDoubleTextField txtPontoRessuprimento;
	private ContatoDoubleTextField txtQtdMinVenda;
	private ContatoDoubleTextField txtQtdVolume;
	private ContatoDoubleTextField txtReducaoBaseCalcIcms;
	private ContatoDoubleTextField txtValorMaxConsumidor;
	private ContatoDoubleTextField txtValorTabIcms;
	private ContatoDoubleTextField txtValorTabIcmsSt;
	private ContatoDoubleTextField txtVolume;

	Logger logger = Logger.getLogger(ProdutoFrame.class);

	/**
	 * Choosing nothing in the finder also clears the field, because a null result reaches the else
	 * branch below.
	 */
	private void findClassificacaoProdANP() {
		classificacaoProdutoANP = (ClassificacaoProdutoANP) finder(DAOFactory.getInstance().getDAOClassificacaoProdutoANP());
		classificacaoProdutoANPToScreen();
	}

	private void classificacaoProdutoANPToScreen() {
		if (classificacaoProdutoANP != null) {
			txtClassificacaoProdANP.setText(classificacaoProdutoANP.toString());
		} else {
			clearClassificacaoProdANP();
		}
	}

	private void clearClassificacaoProdANP() {
		classificacaoProdutoANP = null;
		txtClassificacaoProdANP.clear();

	}

	/**
	 * Items whose initialization fails are logged and left out, so the returned list can be
	 * shorter than the input. An empty input gives an empty list.
	 */
	private List getItemUnidadeInicializados(List<ItemUnidadeMedida> itemUnidadeMedida) {
		List inicializados = new ArrayList();
		for (Object object : itemUnidadeMedida) {

			try {
				Service.initialize(DAOFactory.getInstance().getItemUnidadeMedidaDAO(), object, Integer.valueOf(1));
				inicializados.add(object);

			} catch (ExceptionService ex) {
				logger.error("Erro ao inicializar unidade de medida");
			}
		}

		return inicializados;

	}

	/**
	 * With no NCM selected, the exception-rule combo keeps its previous model. The NCM is
	 * initialized before its exception-rule list is read.
	 */
	private void exibirRegrasExcecao() {
		Ncm ncm = (Ncm) cmbNcm.getSelectedItem();
		if (ncm != null) {
			initializeObject(getDAO(), ncm, 1);
			cmbRegraExcecaoNCM.setModel(new DefaultComboBoxModel<>(ncm.getRegraExcecaoNCM().toArray()));
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only the species combo reacts here. Swing sends a deselect and a select event for one
		// change, so the sub-species list may be refilled twice.
		if (e.getSource().equals(cmbEspecie)) {
			preencherSubEspecie();

		}
	}

	@Override
	public Object cloneObject(Object toClone) throws ExceptionService {
		// The registration date is set on the object passed in, before the base clone runs, so the
		// source product is changed too.
		Produto vo = (Produto) toClone;
		vo.setDataCadastro(new Date());
		return super.cloneObject(toClone);
	}

	private void setFieldsReadable(GrupoProdutos grupoProdutos) {
		// Nothing is changed unless the group's update flag is exactly 1. Any access properties
		// set earlier stay as they were.
		if ((grupoProdutos != null) && (grupoProdutos.getAtualizarDadosProd() != null) && (grupoProdutos.getAtualizarDadosProd().shortValue() == 1)) {
			// Inside this block the group is never null, so the value set on every component below
			// is always 0.
			int constants = grupoProdutos == null ? 1 : 0;
			pnlPlanoContaGerencial.putClientProperty("ACCESS", Integer.valueOf(constants));
			pnlPlanoConta.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbUnidadeMedida.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbEspecie.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbSubEspecie.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbLocalizacao.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbFabricante.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbGenero.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbNcm.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbRegraExcecaoNCM.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbCategoriaSutr.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtCodigoServico.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtCodNcm.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtMaterialUtilizado.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqOutros.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtReducaoBaseCalcIcms.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqIcms.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaIss.putClientProperty("ACCESS", Integer.valueOf(constants));
			chcLoteFabricacaoUnico.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqIpi.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqIrrf.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqInss.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqFunrural.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqOutros.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqContSoc.putClientProperty("ACCESS", Integer.valueOf(constants));
			rdbTipoEntrada.putClientProperty("ACCESS", Integer.valueOf(constants));
			rdbTipoSaida.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaSestSenat.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaPis.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqLei10834.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtNumConfins.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtEstoqMin.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtEstoqMax.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPesoUnit.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtQtdMinVenda.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtQtdVolume.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtVolume.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaCIDE.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedSestSenat.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedFunrural.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedIrrf.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedLei1083.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedOutros.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedContSoc.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedInss.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtValorTabIcmsSt.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtValorTabIcms.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbTipoItemSped.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbTipoMedicamento.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtValorMaxConsumidor.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtQtdVolume.putClientProperty("ACCESS", Integer.valueOf(constants));
			pnlClasseEnqIpi.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPontoRessuprimento.putClientProperty("ACCESS", Integer.valueOf(constants));
			chcLiberarConfManual.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaEstImpostos.putClientProperty("ACCESS", Integer.valueOf(constants));
			rdbTipoProdServico.putClientProperty("ACCESS", Integer.valueOf(constants));
			rdbTipoProdProduto.putClientProperty("ACCESS", Integer.valueOf(constants));
			chcIpiTribQtde.putClientProperty("ACCESS", Integer.valueOf(constants));
			chcPisCofinsTribQtde.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaPisQtde.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaCofinsQtde.putClientProperty("ACCESS", Integer.valueOf(constants));
			tblModeloFiscal.putClientProperty("ACCESS", Integer.valueOf(constants));
		}
	}

	/**
	 * A code that is already filled in is never replaced. If no parameter exists for the species
	 * and sub-species, the product keeps an empty code.
	 */
	private void gerarCodigoAuxiliar(Produto vo) {
		if ((vo.getCodigoAuxiliar() == null) || (vo.getCodigoAuxiliar().isEmpty())) {
			try {

				CoreRequestContext request = new CoreRequestContext();
				request.setAttribute("especie", vo.getEspecie());
				request.setAttribute("subEspecie", vo.getSubEspecie());
				ParamCodAuxProduto paramCodAux = (ParamCodAuxProduto) CoreServiceFactory.getServiceParamCodAuxProduto().execute(request, "findParamCodAuxProduto");

				if (paramCodAux != null) {
					HashMap hash = gerarTextoPesquisaCodAuxProduto(paramCodAux, vo);
					String codAux = gerarCodAuxProduto(hash);

					// Receives null when the service call in gerarCodAuxProduto fails, because
					// that method shows its own error and returns null.
					vo.setCodigoAuxiliar(codAux);
				}

			} catch (ExceptionService ex) {
				logger.error(ex.getMessage());
				 DialogsHelper.showError("Erro ao gerar código auxiliar automático.\n" + ex.getMessage());
			}
		}
	}

	private ParamCodAuxProdutoEspecie getParamCodAuxProdutoEspecie(ParamCodAuxProduto paramCodAux, Produto vo) {

		// Returns the first entry whose species equals the product's, or null when none match.
		for (Object object : paramCodAux.getEspecies()) {
			ParamCodAuxProdutoEspecie paramEspecie = (ParamCodAuxProdutoEspecie) object;
			if (paramEspecie.getEspecie().equals(vo.getEspecie())) {
				return paramEspecie;
			}
		}
		return null;
	}

	private ParamCodAuxProdutoSubEspecie getParamCodAuxProdutoSubEspecie(ParamCodAuxProduto paramCodAux, Produto vo) {
		for (Object object : paramCodAux.getSubEspecies()) {
			ParamCodAuxProdutoSubEspecie paramSubEspecie = (ParamCodAuxProdutoSubEspecie) object;
			if (paramSubEspecie.getSubEspecie().equals(vo.getSubEspecie())) {
				return paramSubEspecie;
			}
		}
		return null;
	}

	/**
	 * Builds the text around the sequential number. Entries are walked from the highest index
	 * down. Entries before the first type 2 entry form the suffix, that entry only gives the digit
	 * count, and the rest form the prefix. Both texts are built with insert(0) so they read in
	 * ascending index order.
	 */
	private HashMap gerarTextoPesquisaCodAuxProduto(ParamCodAuxProduto paramCodAux, Produto vo) throws ExceptionService {

		ParamCodAuxProdutoEspecie paramEspecie = getParamCodAuxProdutoEspecie(paramCodAux, vo);
		ParamCodAuxProdutoSubEspecie paramSubEspecie = getParamCodAuxProdutoSubEspecie(paramCodAux, vo);

		HashMap hash = new HashMap();

		StringBuilder prefixo = new StringBuilder();
		StringBuilder sufixo = new StringBuilder();
		// Stays 0 when no type 2 entry exists, and then every entry goes to the suffix.
		int qtdeNumero = 0;
		boolean suf = true;
		List lista = getListaDecrescente(paramCodAux.getTipoParamCodAuxProduto());

		for (Object o : lista) {

			TipoParamCodAuxProduto temp = (TipoParamCodAuxProduto) o;

			// Only the first type 2 entry switches from suffix to prefix. Any later one is
			// formatted into the prefix like the other entries.
			if ((suf) && (temp.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(2L)))) {
				suf = false;
				qtdeNumero = temp.getMascara().length();
			} else if (suf) {

				String texto = getSufixoOrPrefixoFormula(temp, paramEspecie, paramSubEspecie, vo);
				sufixo.insert(0, texto);
			} else {
				String texto = getSufixoOrPrefixoFormula(temp, paramEspecie, paramSubEspecie, vo);

				prefixo.insert(0, texto);
			}
		}

		hash.put("prefixo", prefixo.toString());
		hash.put("sufixo", sufixo.toString());
		hash.put("qtdeNumero", Integer.valueOf(qtdeNumero));

		return hash;
	}

	/**
	 * Returns null when the service fails, after the error has already been shown.
	 */
	private String gerarCodAuxProduto(HashMap hash) {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("prefixo", (String) hash.get("prefixo"));
			request.setAttribute("sufixo", (String) hash.get("sufixo"));
			request.setAttribute("qtdeNumero", (Integer) hash.get("qtdeNumero"));
			String codAux = (String) CoreServiceFactory.getServiceProduto().execute(request, "gerarCodigoAuxiliarProdutoAutomatico");
			return codAux;
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			 DialogsHelper.showError("Erro ao gerar o código auxiliar automático!");
		}
		return null;
	}

	private String getSufixoOrPrefixoFormula(TipoParamCodAuxProduto tipoParam, ParamCodAuxProdutoEspecie paramEspecie, ParamCodAuxProdutoSubEspecie paramSubEspecie, Produto vo) throws ExceptionService {

		// Type 1 always uses the fixed text. For types 2 to 4, a fixo of 0 takes the mask or the
		// species or sub-species content, and any other value takes the fixed text. Unknown types
		// add nothing.
		if (tipoParam.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(1L))) {
			return tipoParam.getVariavelFixa();
		}
		if (tipoParam.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(2L))) {
			if (tipoParam.getFixo().shortValue() == 0) {
				return tipoParam.getMascara();
			} else {
				return tipoParam.getVariavelFixa();
			}
		}
		if (tipoParam.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(3L))) {
			if (tipoParam.getFixo().shortValue() == 0) {
				if (paramEspecie != null) {
					return paramEspecie.getConteudo();
				} else {
					// Raised instead of returning an empty part, so the code is not built with a
					// missing segment.
					throw new ExceptionService("Não foi encontrada nenhuma parametrização com a Espécie: " + vo.getEspecie().getNome());
				}
			} else {
				return tipoParam.getVariavelFixa();
			}
		}
		if (tipoParam.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(4L))) {
			if (tipoParam.getFixo().shortValue() == 0) {
				if (paramSubEspecie != null) {
					return paramSubEspecie.getConteudo();
				} else {
					throw new ExceptionService("Não foi encontrada nenhuma parametrização com a Sub-Espécie: " + vo.getSubEspecie().getNome());
				}
			} else {
				return tipoParam.getVariavelFixa();
			}
		}

		return "";
	}

	/**
	 * Sorts the caller's list in place by descending index, which reorders the parameter's own
	 * list. A null list gives null.
	 */
	private List getListaDecrescente(List<TipoParamCodAuxProduto> movimentos) {
		if (movimentos != null) {
			Collections.sort(movimentos, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					TipoParamCodAuxProduto tipo1 = (TipoParamCodAuxProduto) o1;
					TipoParamCodAuxProduto tipo2 = (TipoParamCodAuxProduto) o2;
					Short indice1 = tipo1.getIndice();
					Short indice2 = tipo2.getIndice();

					return indice2.compareTo(indice1);
				}
			});

			return movimentos;
		}
		return null;
	}

	/**
	 * Changes the given items in place. It links each one to the product and dates only the items
	 * without a date, so existing dates are kept.
	 */
	private List<TributacaoItemProduto> getTributacoesItemProduto(List<TributacaoItemProduto> tributacoesItemProduto, Produto produto) {
		for (TributacaoItemProduto tributacaoItemProduto : tributacoesItemProduto) {
			tributacaoItemProduto.setProduto(produto);

			if (tributacaoItemProduto.getDataAtualizacao() == null) {
				tributacaoItemProduto.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
			}

		}
		return tributacoesItemProduto;
	}

	/**
	 * Turns the objects dropped into each table into the row type that table holds. Tables not
	 * handled here get null.
	 */
	@Override
	public List transformObject(Component source, List<Object> objects) {
		if (source.equals(tblTributacoesItemCupomFiscal)) {
			List<TributacaoItemProduto> ret = new ArrayList<TributacaoItemProduto>();
			for (Object object : objects) {
				// Rows that are already product taxations are kept as they are. Plain taxation
				// items are wrapped, and any other type is left out.
				if (object instanceof TributacaoItemProduto) {
					ret.add((TributacaoItemProduto) object);
				} else if (object instanceof TributacaoItem) {
					ret.add(buildTributacaoItemProduto((TributacaoItem) object));
				}
			}
			return ret;
		} else if (source.equals(tblAliquotasInternas)) {
			List<ProdutoAliquotaUF> produtosAliquota = new ArrayList<ProdutoAliquotaUF>();
			for (Object obj : objects) {
				// Every object for this table is cast to a federative unit, so any other type
				// throws. Each new row has only its unit set.
				UnidadeFederativa uf = (UnidadeFederativa) obj;
				ProdutoAliquotaUF prodAliquota = new ProdutoAliquotaUF();
				prodAliquota.setUf(uf);
				produtosAliquota.add(prodAliquota);

			}
			return produtosAliquota;
		}
		return null;
	}
}
