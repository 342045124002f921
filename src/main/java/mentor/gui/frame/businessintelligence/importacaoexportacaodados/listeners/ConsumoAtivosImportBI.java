/*
 * Imports asset consumption records from spreadsheet rows, where each row is a map of column names
 * to cell values, and saves them through the consumo-ativo service. onSave first calls
 * getConsumoAtivo, which validates every row, finds the equipment and groups rows into one
 * ConsumoAtivo header per equipment, consumption date and odometer. importItens then turns each
 * row into an item with one grade line. The unit value comes from the sheet or from an
 * average-price or price-table lookup chosen by three import parameters. The maintenance options
 * for the company are cached in a field after the first lookup and reused by later price lookups.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ConsumoAtivosImportBI extends ImportacaoBIListener{

	/**
	 * Keys under which the three import parameters are declared in getParametrosImportacao and
	 * fetched again in getConsumoAtivo; the two places must use the same strings.
	 */
	private final String IMPORTAR_ID_PROD_COD_AUX = "importarIDCodAuxProd";
	private final String IMPORTAR_ID_COD_PLACA_ATIVO = "importarIDCodPlacaAtivo";
	private final String IMPORTAR_VALOR_PLANILHA = "importarValorPlanilha";
	
	
	/**
	 * Parameter values are kept and compared as strings, so a parameter set to "1" selects the
	 * auxiliary-code product search and "0" the identifier search.
	 */
	private final String PRODUTO_COD_AUX = "1";
	private final String PRODUTO_ID_PROD = "0";
	
	/**
	 * Asset search modes matched in findEquipamento; any other parameter value makes that method
	 * throw.
	 */
	private final String ATIVO_PLACA = "0";
	private final String ATIVO_CODIGO = "1";
	private final String ATIVO_ID = "2";
	
	/**
	 * Only "1" copies the unit value from the sheet; every other value, "0" included, makes
	 * importItens look the price up.
	 */
	private final String VALOR_IMP_VALOR = "1";
	private final String VALOR_PESQ_VALOR = "0";
	
	private static final Logger logger = Logger.getLogger(ConsumoAtivosImportBI.class);
	
	/**
	 * Filled on the first call to getOpcoesManutencao and returned by later calls without a new
	 * query.
	 */
	private OpcoesManutencEquip opcoesManutenc;
	
	@Override
	public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
		System.out.println("Validando...");
	}

	/**
	 * All rows are parsed, validated and turned into headers before the first save, so a bad row
	 * stops the import before this method saves anything. Service and price-table failures are
	 * logged and rethrown as ExceptionImportacaoBI with the same message.
	 */
	@Override
	public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa)
			throws ExceptionImportacaoBI {
		try {
			List<ConsumoAtivo> consumos = getConsumoAtivo(objects, parametros, empresa);
			for (ConsumoAtivo consumo : consumos) {
				saveConsumo(consumo);
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionImportacaoBI(ex.getMessage(), ex);
		} catch (ProdutoSemTabPrecoException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionImportacaoBI(ex.getMessage(), ex);
		}
	}	

	/**
	 * Declares three mandatory Integer-typed parameters. Their defaults are product by identifier
	 * ("0"), asset by plate ("0") and unit value taken from the sheet ("1").
	 */
	@Override
	public List<ParametroImportacao> getParametrosImportacao() {
		List<ParametroImportacao> params = new ArrayList<ParametroImportacao>();
		
		ParametroImportacao p = new ParametroImportacao();
		p.setDescricao("Importar por Id. produto(0) ou codigo auxiliar(1)");
		p.setKey(IMPORTAR_ID_PROD_COD_AUX);
		p.setValor(PRODUTO_ID_PROD);
		p.setObrigatorio(Boolean.TRUE);
		p.setType(Integer.class);
		params.add(p);
		
		p = new ParametroImportacao();
		p.setDescricao("Importar por placa(0), codigo (2), identificador(3)");
		p.setKey(IMPORTAR_ID_COD_PLACA_ATIVO);
		p.setValor(ATIVO_PLACA);
		p.setObrigatorio(Boolean.TRUE);
		p.setType(Integer.class);
		params.add(p);
		
		p = new ParametroImportacao();
		p.setDescricao("Importar Valor planilha");
		p.setKey(IMPORTAR_VALOR_PLANILHA);
		p.setValor(VALOR_IMP_VALOR);
		p.setObrigatorio(Boolean.TRUE);
		p.setType(Integer.class);
		params.add(p);
		
		return params;
	}
	
	@Override
	public String toString() {
		return "Consumo de ativos";
	}
	
	/**
	 * Looks the product up by its auxiliary code as a unique result.
	 */
	private Produto getProdutoCodAux(String codAuxProdFormulado) throws ExceptionService{
		return (Produto) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getProdutoDAO(),
				 "codigoAuxiliar", codAuxProdFormulado, 0);
	}
	
	private GradeCor firstGradeCor(Produto prod) throws ExceptionService{
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("produto", prod);
		return (GradeCor) ServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
	}
	
	/**
	 * Looks the product up by its identifier field as a unique result. getProduto builds the Long
	 * from the sheet text before calling it.
	 */
	private Produto getProdutoId(Long idProdutoFormulado) throws ExceptionService{
		return (Produto) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getProdutoDAO(),
				 "identificador", idProdutoFormulado, 0);
	}
	
	/**
	 * Reads the named columns of each row and resolves the equipment. It then reuses or creates
	 * the header for that row and adds the row's item to it. The returned list keeps the order in
	 * which headers were first created. The first row that fails a check throws with its EXCEL_ROW
	 * number.
	 */
	private List<ConsumoAtivo> getConsumoAtivo(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionService, ExceptionImportacaoBI, ProdutoSemTabPrecoException {
		List<ConsumoAtivo> consumos = new LinkedList<ConsumoAtivo>();
		ParametroImportacao tipoPesqAtivo = getParametroImportacao(parametros, IMPORTAR_ID_COD_PLACA_ATIVO);
		ParametroImportacao tipoPesqProduto = getParametroImportacao(parametros, IMPORTAR_ID_PROD_COD_AUX);
		ParametroImportacao tipoValorUnitario = getParametroImportacao(parametros, IMPORTAR_VALOR_PLANILHA);
		for (Object o : objects) {
			Map h = (Map) o;
			
			String dataCons = (String) h.get("DATA_CONSUMO");
			String dataMov = (String) h.get("DATA_MOVIMENTACAO");
			String placaIdCodAtivo = (String) h.get("PLACA_COD_ATIVO");
			String observacao = (String) h.get("OBSERVACAO");
			Object docOrigemAux = h.get("DOC_ORIGEM");
			String cpfCnpjSol = (String) h.get("CPF_CNPJ_SOLICITANTE");
			Object hodometroAux = h.get("HODOMETRO");
			Integer excelRow = (Integer) h.get("EXCEL_ROW");
			
			// A document number or odometer that is missing, or not read as a number (for example
			// text in the cell), becomes 0.0 rather than an error.
			Double docOrigem = 0.0;
			if (docOrigemAux != null && docOrigemAux instanceof Double) {
				docOrigem = (Double) docOrigemAux;
			} else {
				docOrigem = 0.0;
			}
			
			Double hodometro = 0.0;
			if (hodometroAux != null && hodometroAux instanceof Double) {
				hodometro = (Double) hodometroAux;
			} else {
				hodometro = 0.0;
			}			
			
			if(dataCons == null){
				throw new ExceptionImportacaoBI("Data de consumo n\u00e3o informada na planilha. Linha: " + excelRow);
			}			
			if(dataMov == null){
				throw new ExceptionImportacaoBI("Data de movimento n\u00e3o informada na planilha. Linha: " + excelRow);
			}
			
			if(placaIdCodAtivo == null || placaIdCodAtivo.trim().length() == 0){
				throw new ExceptionImportacaoBI("Placa/Identificador/Codigo do ativo n\u00e3o informado na planilha. Linha: " + excelRow);	
			}
			// Every space is removed before the search, so a plate typed as "ABC 1234" is looked
			// up as "ABC1234".
			placaIdCodAtivo = placaIdCodAtivo.replaceAll(" ", "");
			Equipamento equi = findEquipamento(tipoPesqAtivo, placaIdCodAtivo);
			if(equi == null){
				throw new ExceptionImportacaoBI("Equipamento n\u00e3o cadastrado " + placaIdCodAtivo + ". Linha: " + excelRow);
			}
			
			// Both dates are parsed with DateUtil.strToDate before grouping. Two rows group
			// together only if their parsed consumption dates are equal.
			ConsumoAtivo current = getConsumoAtivo(consumos, equi, DateUtil.strToDate(dataCons), DateUtil.strToDate(dataMov), observacao, docOrigem, hodometro, empresa, cpfCnpjSol);
			importItens(h, tipoPesqProduto, current, tipoValorUnitario);
			
		}
		return consumos;
	}


	private NaturezaRequisicao getNaturezaRequisicao(Long idNaturezaRequisicao) throws ExceptionService {
		return (NaturezaRequisicao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONaturezaRequisicao(), idNaturezaRequisicao);
	}

	/**
	 * Picks the lookup from the asset parameter: "1" searches the codigo field, "2" loads by
	 * primary key, and "0" asks the equipment service for findByPlaca. In the "2" case, text that
	 * is not a whole number throws NumberFormatException from the Long constructor.
	 */
	private Equipamento findEquipamento(ParametroImportacao tipoPesqAtivo, String placaIdCodAtivo) throws ExceptionImportacaoBI, ExceptionService {
		if(tipoPesqAtivo.getValor().equals(ATIVO_CODIGO)){
			return (Equipamento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOEquipamento(), "codigo", placaIdCodAtivo, 0);
		} else if(tipoPesqAtivo.getValor().equals(ATIVO_ID)){
			return (Equipamento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOEquipamento(), new Long(placaIdCodAtivo));
		} else if (tipoPesqAtivo.getValor().equals(ATIVO_PLACA)) {
			CoreRequestContext cq = new CoreRequestContext();
			cq.setAttribute("placa", placaIdCodAtivo);
			return (Equipamento) ServiceFactory.getEquipamentoService().execute(cq, "findByPlaca");
		} else {
			throw new ExceptionImportacaoBI("Parametro invalido para pesquisa do ativo.");
		}
	}

	/**
	 * Looks for an existing header with the same equipment, consumption date and odometer. For
	 * example, two rows for the same equipment dated on one day, both with odometer 1500.0, share
	 * one header with two items. When no header matches, a new one is built and appended to the
	 * list. Movement date, observation, document number and requester come only from the row that
	 * created the header. Later rows in the group do not change them.
	 */
	private ConsumoAtivo getConsumoAtivo(List<ConsumoAtivo> consumos, Equipamento equi, Date dataCons, Date dataMov, String observacao, Double docOrigem, Double hodometro, Empresa emp, String cpfCNPJSol) throws ExceptionService {
		ConsumoAtivo cons = null;

		for (ConsumoAtivo aux : consumos) {
			if (equi.equals(aux.getEquipamento()) && aux.getDataConsumo().equals(dataCons) && ((hodometro == null && aux.getHodometro() == null) || (hodometro != null && hodometro.equals(aux.getHodometro())))) {
				cons = aux;
				break;
			}
		}

		if (cons == null) {
			cons = new ConsumoAtivo();
			cons.setDataCadastro(new Date());
			cons.setDataConsumo(dataCons);
			cons.setDataMovimentacao(dataMov);
			cons.setEmpresa(emp);
			cons.setEquipamento(equi);
			cons.setHodometro(hodometro);
			if (docOrigem != null) {
				// The document number is truncated to a whole number, so 1234.9 is stored as 1234
				// and a missing one as 0.
				cons.setNrDocOrigem(docOrigem.longValue());
			}
			// The previous odometer is read through the service when the header is created, before
			// any header of this import is saved. Rows in the same file therefore do not see each
			// other's odometers.
			cons.setHodometroAnterior(getUltimoHodometro(equi));
			cons.setObservacao(observacao);
			cons.setSolicitante(getSolicitante(cpfCNPJSol));
			consumos.add(cons);
		}
		return cons;
	}

	/**
	 * A blank or missing document gives no requester. Otherwise the person service looks up an
	 * active person by that CPF/CNPJ.
	 */
	private Pessoa getSolicitante(String cpfCNPJSol) throws ExceptionService {
		if (cpfCNPJSol != null && cpfCNPJSol.trim().length() != 0) {
			CoreRequestContext cq = new CoreRequestContext();
			cq.setAttribute("cnpj", cpfCNPJSol);
			return (Pessoa) ServiceFactory.getPessoaService().execute(cq, "findPessoaPorCnpjAtivo");
		}
		return null;
	}

	/**
	 * Builds one ItemConsumoAtivo from a row and attaches it to the given header. Missing unit
	 * value, discount, quantity and type default to 0.0 before the checks, so a blank type cell
	 * counts as internal.
	 */
	private void importItens(Map h, ParametroImportacao tipoPesqProduto, ConsumoAtivo consumo, ParametroImportacao tipoPesqValor) throws ExceptionService, ExceptionImportacaoBI, ProdutoSemTabPrecoException {

		Double internoExterno = (Double) h.get("INTERNO_EXTERNO");
		Double valorUnitario = (Double) h.get("VALOR_UNITARIO");
		Double valorDesconto = (Double) h.get("VALOR_DESCONTO");
		String codCentroCusto = (String) h.get("COD_CENTRO_CUSTO");
		Double idCentroEstoque = (Double) h.get("ID_CENTRO_ESTOQUE");
		String codProduto = (String) h.get("COD_PRODUTO");
		Double idNatRequisicao = (Double) h.get("ID_NAT_REQUISICAO");
		Double quantidade = (Double) h.get("QUANTIDADE");
		String cnpjCPFFornecedor = (String) h.get("CNPJ_CPF_FORNECEDOR");
		String loteFabricacao = (String) h.get("LOTE_FABRICACAO");
		Integer excelRow = (Integer) h.get("EXCEL_ROW");

		valorUnitario = (valorUnitario == null) ? 0.0 : valorUnitario.doubleValue();
		valorDesconto = (valorDesconto == null) ? 0.0 : valorDesconto.doubleValue();
		quantidade = (quantidade == null) ? 0.0 : quantidade.doubleValue();
		internoExterno = (internoExterno == null) ? 0.0 : internoExterno.doubleValue();

		if (internoExterno == null) {
			throw new ExceptionImportacaoBI("Tipo de consumo n\u00e3o informado na planilha. Linha: " + excelRow);
		}

		if (codCentroCusto == null || codCentroCusto.trim().length() <= 0) {
			throw new ExceptionImportacaoBI("C\u00f3digo centro de custo n\u00e3o informado na planilha. Linha: " + excelRow);
		}
		// Zero or negative quantities are rejected, so a blank quantity cell fails here after
		// being defaulted to 0.0.
		if (quantidade == null || quantidade <= 0.00) {
			throw new ExceptionImportacaoBI("Quantidade n\u00e3o informado na planilha. Linha: " + excelRow);
		}

		// The type is truncated by shortValue, so 0.7 counts as internal (0) and 1.2 as external
		// (1). Internal rows need a stock center and a requisition nature. External rows need a
		// positive unit value and a supplier CPF/CNPJ. Any other value passes these checks and is
		// rejected by the switch below.
		if (internoExterno.shortValue() == 0) {
			if (idCentroEstoque == null || idCentroEstoque <= 0.00) {
				throw new ExceptionImportacaoBI("Centro de estoque n\u00e3o informado na planilha. Linha: " + excelRow);
			}
			if (idNatRequisicao == null || idNatRequisicao <= 0.00) {
				throw new ExceptionImportacaoBI("Natureza da Requisi\u00e7\u00e3o n\u00e3o informado na planilha. Linha: " + excelRow);
			}
		} else if (internoExterno.shortValue() == 1) {
			if (valorUnitario == null || valorUnitario <= 0.00) {
				throw new ExceptionImportacaoBI("Valor unitario n\u00e3o informado na planilha. Linha: " + excelRow);
			}
			if (valorDesconto == null) {
				throw new ExceptionImportacaoBI("Valor desconto n\u00e3o informado na planilha. Linha: " + excelRow);
			}
			if (cnpjCPFFornecedor == null || cnpjCPFFornecedor.trim().length() <= 0) {
				throw new ExceptionImportacaoBI("CNPJ/CPF fornecedor n\u00e3o informado na planilha. Linha: " + excelRow);
			}

		}

		ItemConsumoAtivo item = new ItemConsumoAtivo();
		item.setCentroCusto(getCentroCusto(codCentroCusto));
		item.setConsumoAtivo(consumo);
		item.setProduto(getProduto(tipoPesqProduto, codProduto));
		if (item.getProduto() == null) {
			throw new ExceptionImportacaoBI("Produto n\u00e3o cadastrado " + codProduto + ". Linha: " + excelRow);
		}
		// The supplier unit is looked up for internal rows too whenever the column is filled. A
		// found unit is then passed to the price-table lookup.
		item.setUnidadeFatFornecedor(getUnidadeFatFornecedor(cnpjCPFFornecedor));

		// the stock center must be set before the unit value is looked up by average price
		switch (internoExterno.shortValue()) {
		case 0:
			item.setMovInterno((short) 0);
			item.setCentroEstoque(getCentroEstoque(idCentroEstoque));
			break;
		case 1:
			item.setMovInterno((short) 1);
			item.setValorDesconto(valorDesconto);
			break;
		default:
			throw new ExceptionImportacaoBI("Tipo de consumo interno/externo invalido " + internoExterno);
		}

		// When the value parameter is not "1", the price is resolved from the header's consumption
		// date and company. External items have no stock center at that point.
		if (tipoPesqValor.getValor().equals(VALOR_IMP_VALOR)) {
			item.setValorUnitario(valorUnitario);
		} else {
			item.setValorUnitario(findValorProdutoInterno(item.getProduto(), item.getConsumoAtivo().getDataConsumo(), item.getCentroEstoque(), item.getConsumoAtivo().getEmpresa(), item.getUnidadeFatFornecedor(), excelRow));
		}

		// A lookup that finds no price leaves the item at 0.0 instead of failing.
		if (item.getValorUnitario() == null) {
			item.setValorUnitario(0.0);
		}
		
		// The requisition nature is optional for external rows and is attached whenever the sheet
		// gives a positive identifier.
		if (idNatRequisicao != null && idNatRequisicao > 0.00) {
			item.setNaturezaRequisicao(getNaturezaRequisicao(idNatRequisicao.longValue()));
		}
		
		// Total is unit value times quantity minus discount. For example, 10.0 × 3 − 2.0 gives
		// 28.0. The discount is subtracted for internal rows as well, although only external items
		// store it.
		item.setValorTotal(item.getValorUnitario() * quantidade - valorDesconto);

		consumo.getItemConsumoAtivo().add(item);
		// The item is added to the header before its grade line is built, so a lot error in
		// setGradesConsumo aborts the row after the item is already in the header's list.
		setGradesConsumo(item, quantidade, loteFabricacao);
	}

	
	/**
	 * Finds the cost center by its code as a unique result. A code that matches nothing leaves the
	 * item without a cost center.
	 */
	private CentroCusto getCentroCusto(String codCentroCusto) throws ExceptionService {
		return (CentroCusto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", codCentroCusto, 0);
	}
	
	/**
	 * The numeric cell is truncated to a long key, so 12.0 loads stock center 12.
	 */
	private CentroEstoque getCentroEstoque(Double idCentroEstoque) throws ExceptionService {
		return (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), Long.valueOf(idCentroEstoque.longValue()));
	}
	
	/**
	 * Chooses the product search from the parameter. The identifier mode needs numeric text,
	 * otherwise the Long constructor throws NumberFormatException.
	 */
	private Produto getProduto(ParametroImportacao tipoPesqProduto, String codProduto) throws ExceptionService, ExceptionImportacaoBI {
		if(tipoPesqProduto.getValor().equals(PRODUTO_COD_AUX)){
			return getProdutoCodAux(codProduto);
		} else if(tipoPesqProduto.getValor().equals(PRODUTO_ID_PROD)){
			return getProdutoId(new Long(codProduto));
		} else{
			throw new ExceptionImportacaoBI("Tipo de pesquisa produto invalido " + tipoPesqProduto.getValor());
		}
	}
	
	/**
	 * A blank document gives no supplier unit. Otherwise the service returns the first supplier
	 * billing unit for that CPF/CNPJ.
	 */
	private UnidadeFatFornecedor getUnidadeFatFornecedor(String cnpjCPFFornecedor) throws ExceptionService {
		if (cnpjCPFFornecedor != null && cnpjCPFFornecedor.trim().length() != 0) {
			CoreRequestContext cq = new CoreRequestContext();
			cq.setAttribute("cnpj", cnpjCPFFornecedor);
			return (UnidadeFatFornecedor) ServiceFactory.getServiceUnidadeFaturamentoFornecedor().execute(cq, "findFirstUnidadeFornPorCnpj");
		}
		return null;
	}

	private Double getUltimoHodometro(Equipamento equipamento) throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("ativo", equipamento);
		return (Double) ServiceFactory.getServiceConsumoAtivo().execute(cq, "findUltimoHodometroAtivoPorAtivo");
	}

	/**
	 * Creates one grade line per item, holding the product's first color grade and the full row
	 * quantity. The registration date and company are copied from the header, so the header must
	 * already be set on the item.
	 */
	private void setGradesConsumo(ItemConsumoAtivo item, Double quantidade, String loteFabricacao) throws ExceptionService, ExceptionImportacaoBI {
		GradeItemConsumoAtivo gi = new GradeItemConsumoAtivo();
		gi.setItemConsumoAtivo(item);
		gi.setDataCadastro(gi.getItemConsumoAtivo().getConsumoAtivo().getDataCadastro());
		gi.setEmpresa(gi.getItemConsumoAtivo().getConsumoAtivo().getEmpresa());
		gi.setGradeCor(getGradeCor(item.getProduto()));
		gi.setQuantidade(quantidade);
		gi.setLoteFabricacao(getLoteFabricacao(item.getProduto(), loteFabricacao));
		item.getGradeItemConsumoAtivo().add(gi);
	}

	private GradeCor getGradeCor(Produto produto) throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("produto", produto);
		return (GradeCor) ServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
	}

	/**
	 * Saves one header, with its items and grades, through the consumo-ativo service and returns
	 * what the service returns.
	 */
	public ConsumoAtivo saveConsumo(ConsumoAtivo consumoAtivo) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("consumoAtivo", consumoAtivo);
		return (ConsumoAtivo) ServiceFactory.getServiceConsumoAtivo().execute(request, "saveConsumoAtivo");
	}

	/**
	 * Products marked with a single lot (loteUnico 1) get that lot found or created by the lot
	 * service, and the sheet's lot column is ignored. All other products need a lot name in the
	 * sheet that already exists for the product, or the row fails.
	 */
	private LoteFabricacao getLoteFabricacao(Produto produto, String loteFabricacao) throws ExceptionImportacaoBI, ExceptionService {
		if (produto.getLoteUnico() != null && produto.getLoteUnico().shortValue() == 1) {
			CoreRequestContext cq = new CoreRequestContext();
			cq.setAttribute("produto", produto);
			return (LoteFabricacao) ServiceFactory.getServiceLoteFabricacao().execute(cq, "findCreateLoteUnico");
		} else if (loteFabricacao != null && loteFabricacao.trim().length() != 0) {
			CoreRequestContext cq = new CoreRequestContext();
			cq.setAttribute("produto", produto);
			cq.setAttribute("loteFabricacao", loteFabricacao);
			LoteFabricacao ret = (LoteFabricacao) ServiceFactory.getServiceLoteFabricacao().execute(cq, "findLoteFabricacaoNaoUnico");
			if (ret != null) {
				return ret;
			} else {
				throw new ExceptionImportacaoBI(produto.getNome() + "O produto est\u00e1 marcado para lote n\u00e3o unico e o lote n\u00e3o foi encontrado " + loteFabricacao);
			}

		} else {
			throw new ExceptionImportacaoBI(produto.getNome() + "O produto est\u00e1 marcado para lote n\u00e3o unico e o lote n\u00e3o foi informado na planilha.");
		}
	}

	/**
	 * Needs the company's maintenance options. tipoPrecoConsumo 0 selects the average stock price
	 * and 1 selects the price table. A null or other value throws, as do missing options.
	 */
	private Double findValorProdutoInterno(Produto produto, Date data, CentroEstoque centro, Empresa empresa, UnidadeFatFornecedor unidade, Integer rowExcel) throws ExceptionService, ProdutoSemTabPrecoException, ExceptionImportacaoBI {
		OpcoesManutencEquip op = getOpcoesManutencao(empresa);
		if (op == null) {
			throw new ExceptionImportacaoBI("Op\u00e7\u00f5es de manuten\u00e7\u00e3o de equipamentos n\u00e3o cadastradas para a empresa. Linha: " + rowExcel);
		}
		if (op.getTipoPrecoConsumo() != null && op.getTipoPrecoConsumo().shortValue() == 0) {
			return findValorPrecoMedioProduto(produto, data, centro, empresa);
		} else if (op.getTipoPrecoConsumo() != null && op.getTipoPrecoConsumo().shortValue() == 1) {
			return findValorProdutoTabela(produto, unidade, rowExcel);
		} else {
			throw new ExceptionImportacaoBI("Tipo de consulta de pre\u00e7o n\u00e3o mapeado para importacao. (Por preco medio, por tabela de precos)");
		}
	}

	/**
	 * Asks the price-table service for the product's base price. When a supplier unit is known,
	 * the supplier's person and the unit's state are also passed. The service answers with a
	 * request context whose valorVenda attribute is the price, and that price may be null.
	 */
	private Double findValorProdutoTabela(Produto produto, UnidadeFatFornecedor unidadeFatFornecedor, Integer rowExcel) throws ProdutoSemTabPrecoException, ExceptionService, ExceptionImportacaoBI {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("produto", produto);
		if (unidadeFatFornecedor != null) {
			request.setAttribute("pessoaCli", unidadeFatFornecedor.getFornecedor().getPessoa());
		}
		if (unidadeFatFornecedor != null) {
			request.setAttribute("unidadeFederativa", unidadeFatFornecedor.getEndereco().getCidade().getUf());
		}
		CoreRequestContext st = (CoreRequestContext) ServiceFactory.getTabelaPrecoService().execute(request, "findPrecoProdutoTabelaBasePessoa");
		Double valorVenda = (Double) st.getAttribute("valorVenda");
		return valorVenda;
	}

	/**
	 * Reads the average price at the consumption date from the stock balance utilities, limited to
	 * values and to the own/third-party type of the stock center.
	 */
	private Double findValorPrecoMedioProduto(Produto produto, Date data, CentroEstoque centro, Empresa empresa) throws ExceptionService {
		Short tipoCentroEst = (centro != null) ? centro.getTipoEstProprioTerceiros() : null;
		// A missing stock center, or one without an own/third-party type, is looked up as type 1.
		if (tipoCentroEst == null) {
			tipoCentroEst = 1;
		}
		return SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, produto, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, tipoCentroEst, null);
	}

	/**
	 * Only the first call queries the options, using the company it receives. Later calls return
	 * the cached object whatever company is passed.
	 */
	private OpcoesManutencEquip getOpcoesManutencao(Empresa empresa) throws ExceptionService {
		if (opcoesManutenc == null) {
			opcoesManutenc = (OpcoesManutencEquip) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOOpcoesManutencEquip(), "empresa", empresa, 0);
		}
		return opcoesManutenc;
	}

}
