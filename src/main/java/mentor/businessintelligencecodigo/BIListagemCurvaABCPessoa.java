/*
 * Builds an ABC curve of people for a BI listing. It loads per-person HQL aggregates from own
 * fiscal note items, orders, fiscal coupons, RPS and return notes, collects them in one list,
 * ranks the rows by the metric chosen in P_TIPO_ANALISE_CURVA and tags each row A, B or C by
 * cumulative share. init copies the BI parameters into fields that buildData binds into every
 * query, so init must run before processData. processData picks the sources and folds return
 * values in with mesclarDev; ordenaLista then derives F_VALOR_TOTAL and F_VALOR, sorts descending
 * through this class's own compare, and writes the class and running totals into each row.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

/**
 * Implements Comparator so that ordenaLista can pass this instance to Collections.sort; the order
 * compares F_VALOR with larger values first.
 */
public class BIListagemCurvaABCPessoa extends BaseBICode implements Comparator<Map> {

	/**
	 * Representa o combobox P_FILTRAR_PESSOA (0 - Todos, 1 - Uma, 2 - Grupo)
	 */
	private Short P_FILTRAR_PESSOA;
	/**
	 * Identificador da pessoa usado como param na query
	 */
	private Long P_ID_PESSOA;
	/**
	 * Identificador do grupo de pessoas usado como param na query
	 */
	private Long P_ID_GRUPO_PESSOAS;

	/**
	 * Representa o combobox P_FILTRAR_DATA (0- Todos e 1-Filtrar)
	 */
	private Short P_FILTRAR_DATA;
	/**
	 * Data inicial para a emissão das notas
	 */
	private Date P_DATA_INICIAL;
	/**
	 * Data final para a emissão das notas
	 */
	private Date P_DATA_FINAL;

	/**
	 * Representa o combobox P_FILTRAR_EMPRESA (0 - Todas, 1 - Uma, 2 - Grupo da
	 * empresa, 3 - Grupo Emp Rel)
	 */
	private Short P_FILTRAR_EMPRESA;
	/**
	 * Identificador da empresa usado como param na query
	 */
	private Long P_ID_EMPRESA;
	/**
	 * Identificador do grupo de empresas usado como param na query
	 */
	private Long P_ID_GRUPO_EMPRESAS;
	/**
	 * Identificador do grupo de empresas rel usado como param na query
	 */
	private Long P_ID_GRUPO_EMPRESAS_REL;

	/**
	 * Selects the ranking metric. getOP maps 0 to 6 onto the F_ column copied into F_VALOR, and
	 * processData treats 3 specially by loading only the return queries.
	 */
	private Short P_TIPO_ANALISE_CURVA;
	/**
	 * Valor percentual vindo da parametrizacao. Usado como base para
	 * classificar o cliente como sendo 'A'
	 */
	private Double P_PERCENTUAL_A;
	/**
	 * Valor percentual vindo da parametrizacao. Usado como base para
	 * classificar o cliente como sendo 'B'
	 */
	private Double P_PERCENTUAL_B;

	private String P_OPCOES;

	/**
	 * With 1, own fiscal note items are added; with 2, orders are added; any other value adds
	 * neither. Read only when P_TIPO_ANALISE_CURVA is not 3.
	 */
	private Short P_INCLUIR_NF_PED;
	/**
	 * With 1, fiscal coupon totals are added; ignored when the metric is 3.
	 */
	private Short P_INCLUIR_CUPOM_FISCAL;
	/**
	 * With 1, RPS totals are added; ignored when the metric is 3.
	 */
	private Short P_INCLUIR_RPS;

	/**
	 * Cache for getOP; null until the first lookup with a metric from 0 to 6 and never reset, so
	 * one instance serves a single metric.
	 */
	private String op=null;

	/**
	 * Passes every parameter to validDefMsg with its dialog text, whatever the filter choices are;
	 * the conditions in the comments below tell when the queries use a value, but no branch here
	 * depends on them.
	 */
	@Override
	public void isValidData(DataParamsBI params) {
		//0 - Todos
		//1 - Uma
		//2 - Grupo
		validDefMsg(P_FILTRAR_PESSOA, getDialogMsg("P_FILTRAR_PESSOA"));
		//se P_FILTRAR_PESSOA for igual a 1, preciso saber para qual pessoa devo filtrar
		validDefMsg(P_ID_PESSOA, getDialogMsg("P_ID_PESSOA"));
		//se P_FILTRAR_PESSOA for igual a 2, preciso saber para qual grupo de pessoas devo filtrar
		validDefMsg(P_ID_GRUPO_PESSOAS, getDialogMsg("P_ID_GRUPO_PESSOAS"));
		//0 - Todas as datas
		//1 - Filtrar pela data
		validDefMsg(P_FILTRAR_DATA, getDialogMsg("P_FILTRAR_DATA"));
		//se P_FILTRAR_DATA for igual a 1, preciso saber a data inicial
		validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
		//se P_FILTRAR_DATA for igual a 1, preciso saber a data final
		validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
		//0 - Todas as empresas
		//1 - Uma empresa
		//2 - Grupo de empresas
		//3 - Grupo empresas Rel
		validDefMsg(P_FILTRAR_EMPRESA, getDialogMsg("P_FILTRAR_EMPRESA"));
		//se P_FILTRAR_EMPRESA for igual a 1, preciso a empresa especifica
		validDefMsg(P_ID_EMPRESA, getDialogMsg("P_ID_EMPRESA"));
		//se P_FILTRAR_EMPRESA for igual a 2, preciso o grupo de empresas
		validDefMsg(P_ID_GRUPO_EMPRESAS, getDialogMsg("P_ID_GRUPO_EMPRESAS"));
		//se P_FILTRAR_EMPRESA for igual a 3, preciso o grupo de empresas rel
		validDefMsg(P_ID_GRUPO_EMPRESAS_REL, getDialogMsg("P_ID_GRUPO_EMPRESAS_REL"));
		//Salvando os diferentes filtros que posso utilizar
		//0 - Quantidade total
		//1 - Peso total
		//2 - Valor desconto
		//3 - Valor da devolução
		//4 - Valor bruto: = sum(itNota.quantidadeTotal*itNota.valorUnitario)
		//5 - Valor liquido: = sum(itNota.quantidadeTotal*itNota.valorUnitario-itNota.valorDesconto)
		//6 - Valor total: É o valor liquido menos o valor da devolução
		validDefMsg(P_TIPO_ANALISE_CURVA, getDialogMsg("P_TIPO_ANALISE_CURVA"));
		//User alert P_PERCENTUAL_A
		validDefMsg(P_PERCENTUAL_A, getDialogMsg("P_PERCENTUAL_A"));
		//User alert P_PERCENTUAL_B
		validDefMsg(P_PERCENTUAL_B, getDialogMsg("P_PERCENTUAL_B"));

		// The three source flags are checked the same way, even though processData ignores them
		// when the metric is 3.
		validDefMsg(P_INCLUIR_NF_PED, getDialogMsg("P_INCLUIR_NF_PED"));
		validDefMsg(P_INCLUIR_CUPOM_FISCAL, getDialogMsg("P_INCLUIR_CUPOM_FISCAL"));
		validDefMsg(P_INCLUIR_RPS, getDialogMsg("P_INCLUIR_RPS"));
	}

	/**
	 * Copies each BI parameter into its field. buildData, processData, getOP and ordenaLista read
	 * only these fields, so this must run before any of them.
	 */
	public void init() {
		P_FILTRAR_PESSOA = getParamAsShort("P_FILTRAR_PESSOA");
		P_ID_PESSOA = getParamAsLong("P_ID_PESSOA");
		P_ID_GRUPO_PESSOAS = getParamAsLong("P_ID_GRUPO_PESSOAS");
		P_FILTRAR_DATA = getParamAsShort("P_FILTRAR_DATA");
		P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
		P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
		P_FILTRAR_EMPRESA = getParamAsShort("P_FILTRAR_EMPRESA");
		P_ID_EMPRESA = getParamAsLong("P_ID_EMPRESA");
		P_ID_GRUPO_EMPRESAS = getParamAsLong("P_ID_GRUPO_EMPRESAS");
		P_ID_GRUPO_EMPRESAS_REL = getParamAsLong("P_ID_GRUPO_EMPRESAS_REL");
		P_TIPO_ANALISE_CURVA = getParamAsShort("P_TIPO_ANALISE_CURVA");
		P_PERCENTUAL_A = getParamAsDouble("P_PERCENTUAL_A");
		P_PERCENTUAL_B = getParamAsDouble("P_PERCENTUAL_B");
		P_INCLUIR_NF_PED = getParamAsShort("P_INCLUIR_NF_PED");
		P_INCLUIR_CUPOM_FISCAL = getParamAsShort("P_INCLUIR_CUPOM_FISCAL");
		P_INCLUIR_RPS = getParamAsShort("P_INCLUIR_RPS");
	}

	/**
	 * Loads the selected sources, adds return values, then ranks and classifies. The order
	 * matters: returns must be merged before ordenaLista computes F_VALOR_TOTAL from them.
	 */
	public DataResultBI processData() throws ExceptionBuildBI {
		try {
			// Rows from different sources are matched on the person identifier alone.
			String[] key = new String[]{"F_IDENTIFICADOR"};
			// Numeric columns handed to concatAndSumMaps together with the key; the descriptive
			// columns F_NOME, F_DESCRICAO, F_SIGLA and F_CNPJ are not in this list.
			String[] sum = new String[]{
					"F_QUANTIDADE_TOTAL",
					"F_VALOR_LIQUIDO",
					"F_VALOR_DESCONTO",
					"F_PESO_TOTAL",
					"F_VALOR_DEVOLUCAO",
					"F_VALOR_BRUTO",
					"F_VALOR_TOTAL"};
			// Starts empty; each chosen source is appended and then passed to concatAndSumMaps
			// with the same key and column lists.
			List dados = new LinkedList();
			// Both return queries run for every metric. With metric 3 they are the ranked rows
			// themselves; otherwise they only supply F_VALOR_DEVOLUCAO through mesclarDev.
			List devTerc = buildData(getReportQueryNotaTerceiros());
			List devPropria = buildData(getReportQueryNotaPropria());

			// Return-value ranking: the sales sources are skipped, so the rows come only from the
			// own and third-party return notes, and mesclarDev is not called.
			if(P_TIPO_ANALISE_CURVA == 3) {
				dados.addAll(devTerc);
				concatAndSumMaps(dados, devTerc, key, sum);

				dados.addAll(devPropria);
				concatAndSumMaps(dados, devPropria, key, sum);

			} else {
				// Own fiscal note items and orders are alternatives set by one flag; values 1 and
				// 2 cannot both hold.
				if(P_INCLUIR_NF_PED == 1) {
					List<Map> itemNotaPropria = buildData(getReportQueryItemNotaPropria());
					dados.addAll(itemNotaPropria);
					concatAndSumMaps(dados, itemNotaPropria, key, sum);
				}

				if(P_INCLUIR_NF_PED == 2) {
					List<Map> pedido = buildData(getReportQueryPedido());
					dados.addAll(pedido);
					concatAndSumMaps(dados, pedido, key, sum);
				}

				// Fiscal coupons can be added on top of either note items or orders.
				if(P_INCLUIR_CUPOM_FISCAL == 1) {
					List<Map> cupomFiscal = buildData(getReportQueryCupomFiscal());
					dados.addAll(cupomFiscal);
					concatAndSumMaps(dados, cupomFiscal, key, sum);
				}

				// RPS rows carry service totals and join the same list.
				if(P_INCLUIR_RPS == 1) {
					List<Map> rps = buildData(getReportQueryRps());
					dados.addAll(rps);
					concatAndSumMaps(dados, rps, key, sum);
				}

				//Mesclar valor das devoluções
				mesclarDev(dados, devTerc);
				// Runs after every sales source is in dados, because mesclarDev only adds returns
				// to rows already present. A person with returns but no sale in the chosen sources
				// gets no row.
				mesclarDev(dados, devPropria);
			}
			//Ordenar por valor
			dados = ordenaLista(dados);
			//Retornar
			DataResultBI da = new DataResultBI(dados);
			return da;
		} catch (ExceptionJEPParser ex) {
			doLogError(ex);
			throw new ExceptionBuildBI(ex.getMessage());
		}
	}

	/**
	 * Ordenar do maior valor para o menor valor
	 * @param data
	 * @return
	 */
	private List<Map> ordenaLista(List<Map> data) {

		//Setar valor liquido e valor devolução e valor total
		data = setValorLiqDevTotal(data);
		//Setar valor do acordo com o op selecionado
		data = setValorAcordoOP(data);
		//Ordenar lista
		Collections.sort(data, this);
		//Formar ABC
		Double valorTotalGeral = getValorTotal(data);

		// Share of the grand total covered by the rows before the current one; the class is
		// decided on this value before the current row's share is added.
		Double percAcumulado = 0.0;

		// Running sums per class; see the per-row writes below.
		Double valorA = 0.0;
		Double valorB = 0.0;
		Double valorC = 0.0;

		Double percA = 0.0;
		Double percB = 0.0;
		Double percC = 0.0;

		// Running row counts per class, written into each row in the same way.
		Integer contA = 0;
		Integer contB = 0;
		Integer contC = 0;

		// Example with P_PERCENTUAL_A 70, P_PERCENTUAL_B 20 and sorted F_VALOR 50, 30, 15, 5
		// (total 100): row 1 sees 0 and gets A, row 2 sees 50 and gets A, row 3 sees 80, which is
		// at most 90, and gets B, and row 4 sees 95 and gets C.
		for (Map map : data) {
			Double valor = getValorTotal(map);
			// Share of this row in percent; 30 out of a total of 100 gives 30.0.
			Double perc = (valor / valorTotalGeral) * 100;

			// A while the rows already counted cover at most P_PERCENTUAL_A percent. With a
			// non-negative P_PERCENTUAL_A the first row is always A, and the row that crosses the
			// limit still gets A.
			if (percAcumulado <= P_PERCENTUAL_A) {
				map.put("F_CLASSIFICACAO", "A");
				contA++;
				percA += perc;
				valorA += valor;

			} else if (percAcumulado <= (P_PERCENTUAL_A + P_PERCENTUAL_B)) {
				// P_PERCENTUAL_B is the width of the B band, not its end, so the upper limit is
				// the sum of both percentages.
				map.put("F_CLASSIFICACAO", "B");
				contB++;
				percB += perc;
				valorB += valor;

			} else {
				// Every row after the accumulated share passes P_PERCENTUAL_A + P_PERCENTUAL_B.
				map.put("F_CLASSIFICACAO", "C");
				contC++;
				percC += perc;
				valorC += valor;
			}
			map.put("F_PERCENTUAL", perc);
			// Updated only after the class is set, which is why the row that crosses a limit stays
			// in the earlier class.
			percAcumulado += perc;
			// These are running totals: row k holds the sums of rows 1 to k, so only the last row
			// carries the full A, B and C figures and counts.
			map.put("PERCENTUAL_A", percA);
			map.put("PERCENTUAL_B", percB);
			map.put("PERCENTUAL_C", percC);

			map.put("VALOR_A", valorA);
			map.put("VALOR_B", valorB);
			map.put("VALOR_C", valorC);

			map.put("CONTADOR_A", contA);
			map.put("CONTADOR_B", contB);
			map.put("CONTADOR_C", contC);
		}
		return data;
	}

	/**
	 * Takes a prepared query string, binds the shared filter fields and returns the rows from
	 * toListMap. The rest of the class reads those rows by the F_ aliases the queries select.
	 */
	public List<Map> buildData(String queryStr) throws ExceptionJEPParser {
			Query q = queryHql(queryStr);
			// Filter mode, person id, date mode, both dates, company mode and company id are bound
			// for every query, so each query text has to name all of them, as Hibernate rejects a
			// parameter name the query does not contain.
			q.setShort("P_FILTRAR_PESSOA", P_FILTRAR_PESSOA);
			q.setLong("P_ID_PESSOA", P_ID_PESSOA);
			// The person group id is bound only for filter value 2, the same condition written on
			// the @...@ sections that mention it.
			if (P_FILTRAR_PESSOA == 2) {
				q.setLong("P_ID_GRUPO_PESSOAS", P_ID_GRUPO_PESSOAS);
			}
			q.setShort("P_FILTRAR_DATA", P_FILTRAR_DATA);
			q.setDate("P_DATA_INICIAL", P_DATA_INICIAL);
			q.setDate("P_DATA_FINAL", P_DATA_FINAL);
			q.setShort("P_FILTRAR_EMPRESA", P_FILTRAR_EMPRESA);
			q.setLong("P_ID_EMPRESA", P_ID_EMPRESA);
			if (P_FILTRAR_EMPRESA == 2) {
				q.setLong("P_ID_GRUPO_EMPRESAS", P_ID_GRUPO_EMPRESAS);
			}
			// Likewise, the related company group id is bound only for company filter 3, matching
			// the sections tagged with that condition.
			if (P_FILTRAR_EMPRESA == 3) {
				q.setLong("P_ID_GRUPO_EMPRESAS_REL", P_ID_GRUPO_EMPRESAS_REL);
			}

			return toListMap(q);
	}

	/**
	 * Sales per person from own fiscal note items: weight from the product's unit weight,
	 * discount, net (unit value times quantity minus discount), quantity and gross. Dates filter
	 * on the emission date; only items whose CFOP has cfopReceitaVenda set and notes whose
	 * situation code is not 02, 03 or 04 are counted.
	 */
	private String getReportQueryItemNotaPropria() throws ExceptionJEPParser {
		String hql
				= "SELECT "
						+ "sum(p.pesoUnitario*itNotaPropria.quantidadeTotal) as F_PESO_TOTAL, "
						+ "sum(itNotaPropria.valorDesconto) as F_VALOR_DESCONTO, "
						+ "sum((itNotaPropria.valorUnitario*itNotaPropria.quantidadeTotal)-itNotaPropria.valorDesconto) as F_VALOR_LIQUIDO,"
						+ "sum(itNotaPropria.quantidadeTotal) as F_QUANTIDADE_TOTAL,"
						+ "pessoa.identificador as F_IDENTIFICADOR,"
						+ " pessoa.nome as F_NOME,"
						+ "cid.descricao as F_DESCRICAO,"
						+ "uf.sigla as F_SIGLA,"
						+ "comp.cnpj as F_CNPJ,"
						+ "sum(itNotaPropria.quantidadeTotal*itNotaPropria.valorUnitario) as F_VALOR_BRUTO "
						+ "FROM NotaFiscalPropria notaPropria "
						+ "LEFT JOIN notaPropria.itensNotaPropria itNotaPropria "
						+ "LEFT join itNotaPropria.itemNotaLivroFiscal il "
						+ "LEFT join il.cfop cf "
						+ "LEFT JOIN itNotaPropria.produto p "
						+ "LEFT JOIN notaPropria.unidadeFatCliente uniFat "
						+ "LEFT JOIN uniFat.cliente cli "
						+ "LEFT JOIN cli.pessoa pessoa "
						+ "LEFT JOIN pessoa.endereco ende "
						+ "LEFT JOIN ende.cidade cid "
						+ "LEFT JOIN cid.uf uf "
						+ "LEFT JOIN pessoa.complemento comp "
						+ "LEFT JOIN notaPropria.empresa emp "
						+ "LEFT JOIN notaPropria.situacaoDocumento sitDocumento "
						+ "@LEFT JOIN pessoa.grupoPessoas gruPessoa, :P_FILTRAR_PESSOA==2@ "
						+ "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
						+ "@LEFT JOIN gruEmpRel.grupoEmpresasRel gruEmpRel , :P_FILTRAR_EMPRESA==3@ "
						+ "  WHERE ((:P_FILTRAR_PESSOA = 0) OR (:P_FILTRAR_PESSOA = 1 AND pessoa.identificador=:P_ID_PESSOA) "
						+ "@OR (:P_FILTRAR_PESSOA=2 AND gruPessoa.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
						+ "AND (:P_FILTRAR_DATA = 0 OR notaPropria.dataEmissaoNota BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
						+ "AND ((:P_FILTRAR_EMPRESA = 0) OR (:P_FILTRAR_EMPRESA = 1 AND emp.identificador=:P_ID_EMPRESA) "
						+ "@OR (:P_FILTRAR_EMPRESA = 2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@"
						+ " @OR (:P_FILTRAR_EMPRESA = 3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
						+ "AND sitDocumento.codigo<>02 "
						+ "AND sitDocumento.codigo<>03 "
						+ "AND sitDocumento.codigo<>04 "
						+ " and cf.cfopReceitaVenda=1"
						+ "GROUP BY pessoa.identificador, pessoa.nome, cid.descricao, uf.sigla, comp.cnpj";
		// prepareQuery receives every BI parameter, the same names the @fragment, condition@
		// sections test.
		String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
		return query;
	}

	/**
	 * Sales per person from fiscal coupons, with the same five figures as the note query but
	 * priced by vlrUnitarioItem. Dates filter on dataCadastro, and coupons with cancelado equal to
	 * 1 are left out; there is no CFOP or situation filter.
	 */
	private String getReportQueryCupomFiscal() throws ExceptionJEPParser {
		String hql
				= "SELECT "
						+ "sum(itCupomFiscal.quantidadeTotal*p.pesoUnitario) as F_PESO_TOTAL, "
						+ "sum(itCupomFiscal.valorDesconto) as F_VALOR_DESCONTO, "
						+ "sum((itCupomFiscal.vlrUnitarioItem*itCupomFiscal.quantidadeTotal)-itCupomFiscal.valorDesconto) as F_VALOR_LIQUIDO,"
						+ "pessoa.identificador as F_IDENTIFICADOR,"
						+ " pessoa.nome as F_NOME,"
						+ "cid.descricao as F_DESCRICAO,"
						+ "uf.sigla as F_SIGLA,"
						+ "comp.cnpj as F_CNPJ,"
						+ "sum(itCupomFiscal.quantidadeTotal) as F_QUANTIDADE_TOTAL,"
						+ " sum(itCupomFiscal.quantidadeTotal*itCupomFiscal.vlrUnitarioItem) as F_VALOR_BRUTO "
						+ "FROM CupomFiscal cupomFiscal "
						+ "LEFT JOIN cupomFiscal.itemCupomFiscal itCupomFiscal "
						+ "LEFT JOIN itCupomFiscal.produto p "
						+ "LEFT JOIN cupomFiscal.pessoa pessoa "
						+ "LEFT JOIN cupomFiscal.cupom cupom "
						+ "LEFT JOIN cupom.empresa emp "
						+ "LEFT JOIN pessoa.endereco ende "
						+ "LEFT JOIN ende.cidade cid "
						+ "LEFT JOIN cid.uf uf "
						+ "LEFT JOIN pessoa.complemento comp "
						+ "@LEFT JOIN pessoa.grupoPessoas gruPessoa, :P_FILTRAR_PESSOA==2@ "
						+ "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
						+ "@LEFT JOIN gruEmpRel.grupoEmpresasRel gruEmpRel , :P_FILTRAR_EMPRESA==3@ "
						+ " WHERE ((:P_FILTRAR_PESSOA = 0) OR (:P_FILTRAR_PESSOA = 1 AND pessoa.identificador=:P_ID_PESSOA) "
						+ "@OR (:P_FILTRAR_PESSOA=2 AND gruPessoa.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
						+ "AND (:P_FILTRAR_DATA = 0 OR cupomFiscal.dataCadastro BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
						+ "AND ((:P_FILTRAR_EMPRESA = 0) OR (:P_FILTRAR_EMPRESA = 1 AND emp.identificador=:P_ID_EMPRESA) "
						+ "@OR (:P_FILTRAR_EMPRESA = 2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@"
						+ " @OR (:P_FILTRAR_EMPRESA = 3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
						+ "AND cupomFiscal.cancelado<>1 "
						+ "GROUP BY pessoa.identificador, pessoa.nome, cid.descricao, uf.sigla, comp.cnpj";
		String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
		return query;
	}

	/**
	 * Service totals per person from RPS: discount is conditional plus unconditional, net is
	 * service value minus that discount, and F_QUANTIDADE_TOTAL is the constant 1.0 per group.
	 * This query supplies no F_PESO_TOTAL or F_VALOR_BRUTO column.
	 */
	private String getReportQueryRps() throws ExceptionJEPParser {
		String hql
				= "SELECT "
						+ "sum(rps.valorDescontoCondicionado+rps.valorDescontoIncondicionado) as F_VALOR_DESCONTO, "
						+ "sum(rps.valorServico-(rps.valorDescontoCondicionado+rps.valorDescontoIncondicionado)) as F_VALOR_LIQUIDO,"
						+ "1.0 as F_QUANTIDADE_TOTAL, "
						+ "pessoa.identificador as F_IDENTIFICADOR,"
						+ " pessoa.nome as F_NOME, "
						+ "cid.descricao as F_DESCRICAO,"
						+ "uf.sigla as F_SIGLA,"
						+ "comp.cnpj as F_CNPJ "
						+ "FROM Rps rps "
						+ "LEFT JOIN rps.unidadeTomPrestRPS uniTom "
						+ "LEFT JOIN uniTom.tomadorPrestadorRPS tomador "
						+ "LEFT JOIN tomador.pessoa pessoa "
						+ "LEFT JOIN rps.empresa emp "
						+ "LEFT JOIN rps.situacaoDocumento sitDocumento "
						+ "LEFT JOIN pessoa.endereco ende "
						+ "LEFT JOIN ende.cidade cid "
						+ "LEFT JOIN cid.uf uf "
						+ "LEFT JOIN pessoa.complemento comp "
						+ "@LEFT JOIN pessoa.grupoPessoas gruPessoa, :P_FILTRAR_PESSOA==2@ "
						+ "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
						+ "@LEFT JOIN gruEmpRel.grupoEmpresasRel gruEmpRel , :P_FILTRAR_EMPRESA==3@ "
						+ " WHERE ((:P_FILTRAR_PESSOA = 0) OR (:P_FILTRAR_PESSOA = 1 AND pessoa.identificador=:P_ID_PESSOA) "
						+ "@OR (:P_FILTRAR_PESSOA=2 AND gruPessoa.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
						+ "AND (:P_FILTRAR_DATA = 0 OR rps.dataEmissao BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
						+ "AND ((:P_FILTRAR_EMPRESA = 0) OR (:P_FILTRAR_EMPRESA = 1 AND emp.identificador=:P_ID_EMPRESA) "
						+ "@OR (:P_FILTRAR_EMPRESA = 2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@"
						+ " @OR (:P_FILTRAR_EMPRESA = 3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
						+ "AND sitDocumento.codigo<>02 "
						+ "AND sitDocumento.codigo<>03 "
						+ "AND sitDocumento.codigo<>04 "
						+ "GROUP BY pessoa.identificador, pessoa.nome, cid.descricao, uf.sigla, comp.cnpj";
		String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
		return query;
	}

	/**
	 * Returns per customer from own fiscal notes: products plus services minus discount, only for
	 * items whose CFOP has cfopDevolucaoVenda set. Dates filter on dataEntradaSaida, with the same
	 * situation exclusions as the sales notes; the result feeds F_VALOR_DEVOLUCAO only.
	 */
	private String getReportQueryNotaPropria() throws ExceptionJEPParser {
		String hql
				= "SELECT sum(itensNota.vrProduto + itensNota.vrServico - itensNota.valorDesconto) "
						+ "AS F_VALOR_DEVOLUCAO, "
						+ "pessoa.identificador as F_IDENTIFICADOR,"
						+ " pessoa.nome as F_NOME,"
						+ "cid.descricao as F_DESCRICAO,"
						+ "uf.sigla as F_SIGLA,"
						+ "comp.cnpj as F_CNPJ "
						+ "FROM NotaFiscalPropria notPropria "
						+ "LEFT JOIN notPropria.unidadeFatCliente uniFat "
						+ "LEFT JOIN uniFat.cliente cli "
						+ "LEFT JOIN cli.pessoa pessoa "
						+ "LEFT JOIN notPropria.empresa emp "
						+ "LEFT JOIN notPropria.itensNotaPropria itensNota "
						+ "LEFT JOIN itensNota.itemNotaLivroFiscal itNotaLivFiscal "
						+ "LEFT JOIN itNotaLivFiscal.cfop cfop "
						+ "LEFT JOIN notPropria.situacaoDocumento sitDocumento "
						+ "LEFT JOIN pessoa.endereco ende "
						+ "LEFT JOIN ende.cidade cid "
						+ "LEFT JOIN cid.uf uf "
						+ "LEFT JOIN pessoa.complemento comp "
						+ "@LEFT JOIN pessoa.grupoPessoas gruPessoa, :P_FILTRAR_PESSOA==2@ "
						+ "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
						+ "@LEFT JOIN gruEmpRel.grupoEmpresasRel gruEmpRel , :P_FILTRAR_EMPRESA==3@ "
						+ " WHERE ((:P_FILTRAR_PESSOA = 0) OR (:P_FILTRAR_PESSOA = 1 AND pessoa.identificador=:P_ID_PESSOA) "
						+ "@OR (:P_FILTRAR_PESSOA=2 AND gruPessoa.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
						+ "AND (:P_FILTRAR_DATA = 0 OR notPropria.dataEntradaSaida BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
						+ "AND ((:P_FILTRAR_EMPRESA = 0) OR (:P_FILTRAR_EMPRESA = 1 AND emp.identificador=:P_ID_EMPRESA) "
						+ "@OR (:P_FILTRAR_EMPRESA = 2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@"
						+ " @OR (:P_FILTRAR_EMPRESA = 3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
						+ "AND cfop.cfopDevolucaoVenda=1  "
						+ "AND sitDocumento.codigo<>02 "
						+ "AND sitDocumento.codigo<>03 "
						+ "AND sitDocumento.codigo<>04 "
						+ "GROUP BY pessoa.identificador, pessoa.nome, cid.descricao, uf.sigla, comp.cnpj";
		String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
		return query;
	}

	/**
	 * The same return figure from third-party fiscal notes. The person is reached through the
	 * note's supplier, and dates filter on dataEntrada.
	 */
	private String getReportQueryNotaTerceiros() throws ExceptionJEPParser {
		String hql
				= "SELECT sum(itensNota.vrProduto + itensNota.vrServico - itensNota.valorDesconto) "
						+ "AS F_VALOR_DEVOLUCAO, "
						+ "pessoa.identificador as F_IDENTIFICADOR,"
						+ " pessoa.nome as F_NOME,"
						+ "cid.descricao as F_DESCRICAO,"
						+ "uf.sigla as F_SIGLA,"
						+ "comp.cnpj as F_CNPJ "
						+ "FROM NotaFiscalTerceiros notTerceiros "
						+ "LEFT JOIN notTerceiros.unidadeFatFornecedor uniFat "
						+ "LEFT JOIN uniFat.fornecedor forn "
						+ "LEFT JOIN forn.pessoa pessoa "
						+ "LEFT JOIN notTerceiros.empresa emp "
						+ "LEFT JOIN notTerceiros.itemNotaTerceiros itensNota "
						+ "LEFT JOIN itensNota.itemNotaLivroFiscal itNotaLivFiscal "
						+ "LEFT JOIN itNotaLivFiscal.cfop cfop "
						+ "LEFT JOIN notTerceiros.situacaoDocumento sitDocumento "
						+ "LEFT JOIN pessoa.endereco ende "
						+ "LEFT JOIN ende.cidade cid "
						+ "LEFT JOIN cid.uf uf "
						+ "LEFT JOIN pessoa.complemento comp "
						+ "@LEFT JOIN pessoa.grupoPessoas gruPessoa, :P_FILTRAR_PESSOA==2@ "
						+ "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
						+ "@LEFT JOIN gruEmpRel.grupoEmpresasRel gruEmpRel , :P_FILTRAR_EMPRESA==3@ "
						+ " WHERE ((:P_FILTRAR_PESSOA = 0) OR (:P_FILTRAR_PESSOA = 1 AND pessoa.identificador=:P_ID_PESSOA) "
						+ "@OR (:P_FILTRAR_PESSOA=2 AND gruPessoa.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
						+ "AND (:P_FILTRAR_DATA = 0 OR notTerceiros.dataEntrada BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
						+ "AND ((:P_FILTRAR_EMPRESA = 0) OR (:P_FILTRAR_EMPRESA = 1 AND emp.identificador=:P_ID_EMPRESA) "
						+ "@OR (:P_FILTRAR_EMPRESA = 2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@"
						+ " @OR (:P_FILTRAR_EMPRESA = 3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
						+ "AND cfop.cfopDevolucaoVenda=1  "
						+ "AND sitDocumento.codigo<>02 "
						+ "AND sitDocumento.codigo<>03 "
						+ "AND sitDocumento.codigo<>04 "
						+ "GROUP BY pessoa.identificador, pessoa.nome, cid.descricao, uf.sigla, comp.cnpj";
		String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
		return query;
	}

	/**
	 * Sales per person from orders. Quantity, unit price and unit weight are cast to double before
	 * multiplying, and the discount adds valorDescFinanceiro to valorDesconto. Dates filter on the
	 * emission date; there is no situation or CFOP filter.
	 */
	private String getReportQueryPedido() throws ExceptionJEPParser {
		String hql
				= "SELECT "
						+ "sum(cast(itPedido.quantidadeTotal as double)*cast(p.pesoUnitario as double)) AS F_PESO_TOTAL, "
						+ "sum(itPedido.valorDesconto+itPedido.valorDescFinanceiro) as F_VALOR_DESCONTO, "
						+ "sum(cast(itPedido.quantidadeTotal as double)*cast(itPedido.valorUnitario as double)-(itPedido.valorDesconto+itPedido.valorDescFinanceiro)) as F_VALOR_LIQUIDO,"
						+ "sum(itPedido.quantidadeTotal) as F_QUANTIDADE_TOTAL,"
						+ "pessoa.identificador as F_IDENTIFICADOR,"
						+ " pessoa.nome as F_NOME,"
						+ "cid.descricao as F_DESCRICAO,"
						+ "uf.sigla as F_SIGLA,"
						+ "comp.cnpj as F_CNPJ, "
						+ "sum(cast(itPedido.quantidadeTotal as double)*cast(itPedido.valorUnitario as double)) as F_VALOR_BRUTO "
						+ "FROM Pedido pedido "
						+ "LEFT JOIN pedido.itemPedido itPedido "
						+ "LEFT JOIN itPedido.produto p "
						+ "LEFT JOIN pedido.unidadeFatCliente uniFat "
						+ "LEFT JOIN uniFat.cliente cli "
						+ "LEFT JOIN cli.pessoa pessoa "
						+ "LEFT JOIN pedido.empresa emp "
						+ "LEFT JOIN pessoa.endereco ende "
						+ "LEFT JOIN ende.cidade cid "
						+ "LEFT JOIN cid.uf uf "
						+ "LEFT JOIN pessoa.complemento comp "
						+ "@LEFT JOIN pessoa.grupoPessoas gruPessoa, :P_FILTRAR_PESSOA==2@ "
						+ "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
						+ "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
						+ "@LEFT JOIN gruEmpRel.grupoEmpresasRel gruEmpRel , :P_FILTRAR_EMPRESA==3@ "
						+ " WHERE ((:P_FILTRAR_PESSOA = 0) OR (:P_FILTRAR_PESSOA = 1 AND pessoa.identificador=:P_ID_PESSOA) "
						+ "@OR (:P_FILTRAR_PESSOA=2 AND gruPessoa.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
						+ "AND (:P_FILTRAR_DATA = 0 OR pedido.dataEmissao BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
						+ "AND ((:P_FILTRAR_EMPRESA = 0) OR (:P_FILTRAR_EMPRESA = 1 AND emp.identificador=:P_ID_EMPRESA) "
						+ "@OR (:P_FILTRAR_EMPRESA = 2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@"
						+ " @OR (:P_FILTRAR_EMPRESA = 3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
						+ "GROUP BY pessoa.identificador, pessoa.nome, cid.descricao, uf.sigla, comp.cnpj";
		String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
		return query;
	}

	/**
	 * The reversed argument order gives descending order: F_VALOR 50 against 30 returns a negative
	 * number, so 50 sorts first. A missing F_VALOR counts as 0 through getValorTotal.
	 */
	@Override
	public int compare(Map t, Map t1) {
		Double valorTotal1 = getValorTotal(t);
		Double valorTotal2 = getValorTotal(t1);
		return valorTotal2.compareTo(valorTotal1);
	}
	/**
	 * Grand total used as the percentage base: the sum of F_VALOR over all rows, 0 for an empty
	 * list.
	 */
	private Double getValorTotal(List<Map> data ){
		double tot = 0;
		for (Map map : data) {
			tot+= getValorTotal(map);
		}
		return tot;
	}

	/**
	 * Reads F_VALOR as a Double; a row without it, or with null, counts as 0.0.
	 */
	private Double getValorTotal(Map data ){
		Double tot = (Double) data.get("F_VALOR");
		if(tot==null)
			tot=0.0;
		return tot;
	}

	/**
	 * Get op
	 * @return
	 */
	private String getOP() {
		// The switch runs only while op is null. A value outside 0 to 6 leaves op null, so the
		// switch is evaluated again on the next call.
		if(op==null) {
			//Salvando os diferentes filtros que posso utilizar
			//0 - Quantidade total
			//1 - Peso total
			//2 - Valor desconto
			//3 - Valor da devolução
			//4 - Valor bruto: = sum(itNota.quantidadeTotal*itNota.valorUnitario)
			//5 - Valor liquido: = sum(itNota.quantidadeTotal*itNota.valorUnitario-itNota.valorDesconto)
			//6 - Valor total: É o valor liquido menos o valor da devolução
			switch (P_TIPO_ANALISE_CURVA) {
				case 0:
					op = "F_QUANTIDADE_TOTAL";
					break;
				case 1:
					op = "F_PESO_TOTAL";
					break;
				case 2:
					op = "F_VALOR_DESCONTO";
					break;
				// Metric 3 reads F_VALOR_DEVOLUCAO; in processData the same value also limits the
				// rows to the return queries.
				case 3:
					op = "F_VALOR_DEVOLUCAO";
					break;
				case 4:
					op = "F_VALOR_BRUTO";
					break;
				case 5:
					op = "F_VALOR_LIQUIDO";
					break;
				// No query selects F_VALOR_TOTAL; setValorLiqDevTotal fills it in before this key
				// is read.
				case 6:
					op = "F_VALOR_TOTAL";
					break;
				default:
					break;
			}
		}
		return op;
	}

	/**
	 * Mesclar devolucao
	 * @param dados
	 * @param dev
	 */
	private void mesclarDev(List<Map> dados, List<Map> dev) {
		// For each return row, adds its F_VALOR_DEVOLUCAO to the first row of dados with the same
		// F_IDENTIFICADOR, treating a missing value on either side as 0.0. For example, a row
		// holding 20.0 and a return row with 5.0 end as 25.0.
		for (Map map : dev) {
			Long idPessoa = (Long) map.get("F_IDENTIFICADOR");
			Double valorDev = (Double) map.get("F_VALOR_DEVOLUCAO");
			//Valor dev
			if(valorDev==null)
				valorDev=0.0;
			for (Map dado : dados) {
				Long idPessoa1 = (Long) dado.get("F_IDENTIFICADOR");
				Double valorDev1 = (Double) dado.get("F_VALOR_DEVOLUCAO");
				if(valorDev1 ==null)
					valorDev1=0.0;

				if(idPessoa.equals(idPessoa1)) {
					valorDev1+=valorDev;
					dado.put("F_VALOR_DEVOLUCAO", valorDev1);
					// Stops at the first match, so at most one row per person receives each return
					// value.
					break;
				}
			}
		}
	}

	/**
	 * Setar o valor de F_VALOR de acordo com o op selecionado pelo usuario, ou nao
	 * @return
	 */
	private List setValorAcordoOP(List<Map> data) {
		//Verificar o tipo do combo
		//0 - Quantidade total
		//1 - Peso total
		//2 - Valor desconto
		//3 - Valor da devolução
		//4 - Valor bruto: = sum(itNota.quantidadeTotal*itNota.valorUnitario)
		//5 - Valor liquido: = sum(itNota.quantidadeTotal*itNota.valorUnitario-itNota.valorDesconto)
		//6 - Valor total: É o valor liquido menos o valor da devolução
		for (Map map : data) {
			// Copies the chosen metric into F_VALOR, the only field compare and the ABC loop read.
			// A key absent from a row leaves F_VALOR null, which is later read as 0.
			map.put("F_VALOR", map.get(getOP()));
		}
		return data;
	}

	/**
	 * ADicionar valor liquido, devolucao e total. Se não tiver as keys é adicionado
	 * @param data
	 * @return
	 */
	public List setValorLiqDevTotal(List<Map> data) {
		// Runs for every metric and before setValorAcordoOP, because metric 6 reads the
		// F_VALOR_TOTAL written here.
		for (Map map : data) {
			if(map.get("F_VALOR_LIQUIDO")==null) {
				map.put("F_VALOR_LIQUIDO", 0.0);
			}

			if(map.get("F_VALOR_DEVOLUCAO")==null) {
				map.put("F_VALOR_DEVOLUCAO", 0.0);
			}

			// Net minus returns, e.g. net 100.0 and returns 15.0 give 85.0. Both keys were
			// defaulted to 0.0 just above, so neither operand is null here.
			Double valorLiqDevTotal = (Double)map.get("F_VALOR_LIQUIDO")-(Double)map.get("F_VALOR_DEVOLUCAO");
			map.put("F_VALOR_TOTAL", valorLiqDevTotal);
		}
		return data;
	}
}
