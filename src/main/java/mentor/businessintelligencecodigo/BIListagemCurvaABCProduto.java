/*
 * Builds an ABC curve listing of products for the business-intelligence engine. init copies the
 * report parameters into fields, and processData runs HQL queries over own invoices, fiscal
 * coupons, orders and sales returns, then merges their rows. Each query getter writes HQL whose
 * filter clauses are driven by the P_FILTRAR_* modes and passes it through prepareQuery; buildData
 * binds the same fields as named parameters and returns rows as maps keyed by the F_* aliases.
 * ordenaLista copies the measure chosen by P_TIPO_ANALISE_CURVA into F_VALOR, sorts the rows
 * descending with this class as the Comparator, and tags each row A, B or C from the cumulative
 * percentage. Every method reads the fields that init fills, so init has to run before any query
 * is bound.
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
 * Implements Comparator<Map> so that ordenaLista can pass this instance to Collections.sort. The
 * ordering reads F_VALOR, so setValorAcordoOP must fill that key on every row before sorting.
 */
public class BIListagemCurvaABCProduto extends BaseBICode implements Comparator<Map> {

    /**
     * Person filter mode, tested in every query's WHERE clause: 0 means no filter, 1 matches
     * pes.identificador to P_ID_PESSOA, and 2 matches the person group to P_ID_GRUPO_PESSOAS.
     */
    private Short P_FILTRAR_PESSOA;

    private Long P_ID_PESSOA;

    private Long P_ID_GRUPO_PESSOAS;

    /**
     * 0 disables the date filter; any other value keeps only documents whose date lies between
     * P_DATA_INICIAL and P_DATA_FINAL. Each query uses its own date column: emission, registration
     * or entry date.
     */
    private Short P_FILTRAR_DATA;

    private Date P_DATA_INICIAL;

    private Date P_DATA_FINAL;

    /**
     * Company filter mode: 0 no filter, 1 a single company, 2 a company group reached through
     * empresaDados, 3 a related company group (P_ID_GRUPO_EMPRESAS_REL).
     */
    private Short P_FILTRAR_EMPRESA;

    private Long P_ID_EMPRESA;

    private Long P_ID_GRUPO_EMPRESAS;

    private Long P_ID_GRUPO_EMPRESAS_REL;

    /**
     * Product filter mode: 0 no filter, 1 the product id in PRODUTO, 2 the product group in
     * P_ID_GRUPO_PRODUTOS, 3 the related product group in P_ID_GRUPO_PROD_REL.
     */
    private Short P_FILTRAR_PRODUTO;

    private Long PRODUTO;

    private Long P_ID_GRUPO_PRODUTOS;

    private Long P_ID_GRUPO_PROD_REL;

    /**
     * Selects the measure being ranked; getOP maps 0 to 6 to a column key. The value 3 also makes
     * processData list only returns.
     */
    private Short P_TIPO_ANALISE_CURVA;

    /**
     * Cumulative percentage limit for class A. A row is still B while the running percentage is
     * within P_PERCENTUAL_A + P_PERCENTUAL_B, and C beyond that.
     */
    private Double P_PERCENTUAL_A;

    private Double P_PERCENTUAL_B;

    private String P_OPCOES;

    /**
     * 1 adds own invoices and 2 adds orders as the sales source. Both branches test this one
     * field, so a run uses at most one of the two.
     */
    private Short P_INCLUIR_NF_PROPRIAS_PED;

    /**
     * 1 adds fiscal coupon sales, independently of P_INCLUIR_NF_PROPRIAS_PED.
     */
    private Short P_INCLUIR_CUPONS_FISCAIS;

    /**
     * Species, subspecies, NCM and manufacturer filters share one scheme: 0 no filter, 1 a single
     * id, 2 a group id reached through the matching *Rel join pair.
     */
    private Short P_FILTRAR_ESPECIE;

    private Long P_ID_ESPECIE;

    private Long P_ID_GRUPO_ESPECIES;

    private Short P_FILTRAR_SUBESPECIE;

    private Long P_ID_SUBESPECIE;

    private Long P_ID_GRUPO_SUBESPECIES;

    private Short P_FILTRAR_NCM;

    private Long P_ID_NCM;

    private Long P_ID_GRUPO_NCMS;

    private Short P_FILTRAR_FABRICANTE;

    private Long P_ID_FABRICANTE;

    private Long P_ID_GRUPO_FABRICANTES;
    /**
     * Caches the column key returned by getOP. It stays null until the first call and then keeps
     * that value for the life of the instance.
     */
    private String op;

    /**
     * Passes each parameter field, paired with its dialog message, to validDefMsg. It reads the
     * fields, so it only sees values after init has copied them from the parameters.
     */
    @Override
    public void isValidData(DataParamsBI params) {
        this.validDefMsg(this.P_FILTRAR_PESSOA, this.getDialogMsg("P_FILTRAR_PESSOA"));
        this.validDefMsg(this.P_ID_PESSOA, this.getDialogMsg("P_ID_PESSOA"));
        this.validDefMsg(this.P_ID_GRUPO_PESSOAS, this.getDialogMsg("P_ID_GRUPO_PESSOAS"));
        this.validDefMsg(this.P_FILTRAR_DATA, this.getDialogMsg("P_FILTRAR_DATA"));
        this.validDefMsg(this.P_DATA_INICIAL, this.getDialogMsg("P_DATA_INICIAL"));
        this.validDefMsg(this.P_DATA_FINAL, this.getDialogMsg("P_DATA_FINAL"));
        this.validDefMsg(this.P_FILTRAR_EMPRESA, this.getDialogMsg("P_FILTRAR_EMPRESA"));
        this.validDefMsg(this.P_ID_EMPRESA, this.getDialogMsg("P_ID_EMPRESA"));
        this.validDefMsg(this.P_ID_GRUPO_EMPRESAS, this.getDialogMsg("P_ID_GRUPO_EMPRESAS"));
        this.validDefMsg(this.P_ID_GRUPO_EMPRESAS_REL, this.getDialogMsg("P_ID_GRUPO_EMPRESAS_REL"));
        this.validDefMsg(this.P_FILTRAR_PRODUTO, this.getDialogMsg("P_FILTRAR_PRODUTO"));
        this.validDefMsg(this.PRODUTO, this.getDialogMsg("PRODUTO"));
        this.validDefMsg(this.P_ID_GRUPO_PRODUTOS, this.getDialogMsg("P_ID_GRUPO_PRODUTOS"));
        this.validDefMsg(this.P_ID_GRUPO_PROD_REL, this.getDialogMsg("P_ID_GRUPO_PROD_REL"));
        this.validDefMsg(this.P_TIPO_ANALISE_CURVA, this.getDialogMsg("P_TIPO_ANALISE_CURVA"));
        this.validDefMsg(this.P_PERCENTUAL_A, this.getDialogMsg("P_PERCENTUAL_A"));
        this.validDefMsg(this.P_PERCENTUAL_B, this.getDialogMsg("P_PERCENTUAL_B"));
        this.validDefMsg(this.P_OPCOES, this.getDialogMsg("P_OPCOES"));
        this.validDefMsg(this.P_INCLUIR_NF_PROPRIAS_PED, this.getDialogMsg("P_INCLUIR_NF_PROPRIAS_PED"));
        this.validDefMsg(this.P_INCLUIR_CUPONS_FISCAIS, this.getDialogMsg("P_INCLUIR_CUPONS_FISCAIS"));
        this.validDefMsg(this.P_FILTRAR_ESPECIE, this.getDialogMsg("P_FILTRAR_ESPECIE"));
        this.validDefMsg(this.P_ID_ESPECIE, this.getDialogMsg("P_ID_ESPECIE"));
        this.validDefMsg(this.P_ID_GRUPO_ESPECIES, this.getDialogMsg("P_ID_GRUPO_ESPECIES"));
        this.validDefMsg(this.P_FILTRAR_SUBESPECIE, this.getDialogMsg("P_FILTRAR_SUBESPECIE"));
        this.validDefMsg(this.P_ID_SUBESPECIE, this.getDialogMsg("P_ID_SUBESPECIE"));
        this.validDefMsg(this.P_ID_GRUPO_SUBESPECIES, this.getDialogMsg("P_ID_GRUPO_SUBESPECIES"));
        this.validDefMsg(this.P_FILTRAR_NCM, this.getDialogMsg("P_FILTRAR_NCM"));
        this.validDefMsg(this.P_ID_NCM, this.getDialogMsg("P_ID_NCM"));
        this.validDefMsg(this.P_ID_GRUPO_NCMS, this.getDialogMsg("P_ID_GRUPO_NCMS"));
        this.validDefMsg(this.P_FILTRAR_FABRICANTE, this.getDialogMsg("P_FILTRAR_FABRICANTE"));
        this.validDefMsg(this.P_ID_FABRICANTE, this.getDialogMsg("P_ID_FABRICANTE"));
        this.validDefMsg(this.P_ID_GRUPO_FABRICANTES, this.getDialogMsg("P_ID_GRUPO_FABRICANTES"));
    }

    /**
     * Copies each report parameter of the same name into its field, converted to the field's type.
     * buildData, ordenaLista and getOP read only these fields, not the parameter map.
     */
    public void init() {
        this.P_FILTRAR_PESSOA = this.getParamAsShort("P_FILTRAR_PESSOA");
        this.P_ID_PESSOA = this.getParamAsLong("P_ID_PESSOA");
        this.P_ID_GRUPO_PESSOAS = this.getParamAsLong("P_ID_GRUPO_PESSOAS");
        this.P_FILTRAR_DATA = this.getParamAsShort("P_FILTRAR_DATA");
        this.P_DATA_INICIAL = this.getParamAsDate("P_DATA_INICIAL");
        this.P_DATA_FINAL = this.getParamAsDate("P_DATA_FINAL");
        this.P_FILTRAR_EMPRESA = this.getParamAsShort("P_FILTRAR_EMPRESA");
        this.P_ID_EMPRESA = this.getParamAsLong("P_ID_EMPRESA");
        this.P_ID_GRUPO_EMPRESAS = this.getParamAsLong("P_ID_GRUPO_EMPRESAS");
        this.P_ID_GRUPO_EMPRESAS_REL = this.getParamAsLong("P_ID_GRUPO_EMPRESAS_REL");
        this.P_FILTRAR_PRODUTO = this.getParamAsShort("P_FILTRAR_PRODUTO");
        this.PRODUTO = this.getParamAsLong("PRODUTO");
        this.P_ID_GRUPO_PRODUTOS = this.getParamAsLong("P_ID_GRUPO_PRODUTOS");
        this.P_ID_GRUPO_PROD_REL = this.getParamAsLong("P_ID_GRUPO_PROD_REL");
        this.P_TIPO_ANALISE_CURVA = this.getParamAsShort("P_TIPO_ANALISE_CURVA");
        this.P_PERCENTUAL_A = this.getParamAsDouble("P_PERCENTUAL_A");
        this.P_PERCENTUAL_B = this.getParamAsDouble("P_PERCENTUAL_B");
        this.P_OPCOES = this.getParamAsString("P_OPCOES");
        this.P_INCLUIR_NF_PROPRIAS_PED = this.getParamAsShort("P_INCLUIR_NF_PROPRIAS_PED");
        this.P_INCLUIR_CUPONS_FISCAIS = this.getParamAsShort("P_INCLUIR_CUPONS_FISCAIS");
        this.P_FILTRAR_ESPECIE = this.getParamAsShort("P_FILTRAR_ESPECIE");
        this.P_ID_ESPECIE = this.getParamAsLong("P_ID_ESPECIE");
        this.P_ID_GRUPO_ESPECIES = this.getParamAsLong("P_ID_GRUPO_ESPECIES");
        this.P_FILTRAR_SUBESPECIE = this.getParamAsShort("P_FILTRAR_SUBESPECIE");
        this.P_ID_SUBESPECIE = this.getParamAsLong("P_ID_SUBESPECIE");
        this.P_ID_GRUPO_SUBESPECIES = this.getParamAsLong("P_ID_GRUPO_SUBESPECIES");
        this.P_FILTRAR_NCM = this.getParamAsShort("P_FILTRAR_NCM");
        this.P_ID_NCM = this.getParamAsLong("P_ID_NCM");
        this.P_ID_GRUPO_NCMS = this.getParamAsLong("P_ID_GRUPO_NCMS");
        this.P_FILTRAR_FABRICANTE = this.getParamAsShort("P_FILTRAR_FABRICANTE");
        this.P_ID_FABRICANTE = this.getParamAsLong("P_ID_FABRICANTE");
        this.P_ID_GRUPO_FABRICANTES = this.getParamAsLong("P_ID_GRUPO_FABRICANTES");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            // Key and summed column names handed to concatAndSumMaps each time a source list has
            // been appended to dados.
            String key[] = new String[]{"F_ID_PESSOA"};
            String sum[] = new String[]{"F_QUANTIDADE_TOTAL", "F_VALOR_LIQUIDO", "F_VALOR_DESCONTO", "F_PESO_TOTAL", "F_VALOR_DEV", "F_VALOR_BRUTO", "F_VALOR_TOTAL"};
            List dados = new LinkedList();
            // Both returns queries run in every branch. Type 3 lists them directly, while the
            // other types fold them into the sales rows through mesclarDev.
            List<Map> devolucaoNotaPropria = buildData(this.getReportQueryDevolucaoNotaPropria());
            List<Map> devolucaoNotaTerceiros = buildData(this.getReportQueryDevolucaoNotaTerceiros());
            // Type 3 ranks returns alone: the rows from third-party invoices and own invoices
            // become the data set, and no sales query runs.
            if (this.P_TIPO_ANALISE_CURVA == 3) {
                dados.addAll(devolucaoNotaTerceiros);
                this.concatAndSumMaps(dados, devolucaoNotaTerceiros, key, sum);
                dados.addAll(devolucaoNotaPropria);
                this.concatAndSumMaps(dados, devolucaoNotaPropria, key, sum);
            } else {
                // The value 1 chooses own invoices, and the value 2 at the later test chooses
                // orders. One field drives both tests, so the two sources are never combined.
                if (this.P_INCLUIR_NF_PROPRIAS_PED == 1) {
                    List<Map> notaPropria = buildData(this.getReportQueryNotaPropria());
                    dados.addAll(notaPropria);
                    this.concatAndSumMaps(dados, notaPropria, key, sum);
                }
                if (this.P_INCLUIR_CUPONS_FISCAIS == 1) {
                    List<Map> cupomFiscal = buildData(this.getReportQueryCupomFiscal());
                    dados.addAll(cupomFiscal);
                    this.concatAndSumMaps(dados, cupomFiscal, key, sum);
                }
                if (this.P_INCLUIR_NF_PROPRIAS_PED == 2) {
                    List<Map> pedido = buildData(this.getReportQueryPedido());
                    dados.addAll(pedido);
                    this.concatAndSumMaps(dados, pedido, key, sum);
                }

                // Runs after every sales source is in dados, so a return amount can attach to any
                // sales row. A return for a product with no sales row is not added to the list.
                this.mesclarDev(dados, devolucaoNotaTerceiros);
                this.mesclarDev(dados, devolucaoNotaPropria);
            }
            // ordenaLista fills F_VALOR_TOTAL (except for type 3), F_VALOR, the A/B/C class and
            // the running totals on each row, and returns the list sorted.
            dados = ordenaLista(dados);
            DataResultBI da = new DataResultBI(dados);
            return da;
        } catch (Exception e) {
            this.doLogError(e);
            throw new ExceptionBuildBI(e.getMessage());
        }
    }

    /**
     * Sums quantity, weight, discount, gross and net value of own-invoice items per product and
     * company, because emp.identificador is in the GROUP BY. A product can therefore yield one row
     * per company. Net per item is unit value times quantity minus discount, for example 10 × 3 −
     * 5 = 25. Only items whose fiscal CFOP has cfopReceitaVenda equal to :sim are kept, and
     * buildData binds :sim to 1 because it appears in this text.
     */
    public String getReportQueryNotaPropria() throws ExceptionJEPParser {
        String hql = "SELECT "
                + "sum(itnp.quantidadeTotal*p.pesoUnitario) as F_PESO_TOTAL, "
                + "sum(itnp.valorDesconto) as F_VALOR_DESCONTO, "
                + "sum(itnp.valorUnitario*itnp.quantidadeTotal) as F_VALOR_BRUTO, "
                + "sum(itnp.quantidadeTotal) as F_QUANTIDADE_TOTAL, "
                + "sum((itnp.valorUnitario*itnp.quantidadeTotal)-itnp.valorDesconto) as F_VALOR_LIQUIDO,"
                + "p.identificador as F_IDENTIFICADOR,"
                + "p.codigoAuxiliar as F_CODIGO_AUXILIAR, "
                + "p.nome as F_NOME, "
                + "um.sigla as F_SIGLA,"
                + "emp.identificador as F_EMPRESA "
                + "FROM NotaFiscalPropria nfp "
                + "LEFT JOIN nfp.itensNotaPropria itnp "
                + "LEFT join itnp.itemNotaLivroFiscal il "
                + "LEFT join il.cfop cf "
                + "LEFT JOIN itnp.produto p "
                + "LEFT JOIN p.unidadeMedida um "
                + "LEFT JOIN p.especie esp "
                + "LEFT JOIN p.subEspecie subEsp "
                + "LEFT JOIN p.fabricante fab "
                + "LEFT JOIN p.ncm ncm "
                + "LEFT JOIN nfp.empresa emp "
                + "LEFT JOIN nfp.unidadeFatCliente ufc "
                + "LEFT JOIN ufc.cliente cli "
                + "LEFT JOIN cli.pessoa pes "
                + "LEFT JOIN nfp.situacaoDocumento sd "
                + "@LEFT JOIN p.grupoProdutos gruProd, :P_FILTRAR_PRODUTO==2@ "
                + "@LEFT JOIN p.grupoProdutosRel gProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN gProRel.grupoProdutosRel gruProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN esp.grupoEspeciesRel gEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN gEspRel.grupoEspeciesRel gruEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN subEsp.grupoSubespeciesRel gSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN gSubEspRel.grupoSubespecieRel gruSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN fab.grupoFabricantesRel gFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN gFabRel.grupoFabricantesRel gruFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN ncm.grupoNCMRel gNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN gNcmRel.grupoNCMRel gruNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN pes.grupoPessoas gruPes, :P_FILTRAR_PESSOA==2@ "
                + "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
                + "WHERE ("
                + "(:P_FILTRAR_PRODUTO=0) OR "
                + "(:P_FILTRAR_PRODUTO=1 AND p.identificador=:PRODUTO) "
                + "@OR (:P_FILTRAR_PRODUTO=2 AND gruProd.identificador=:P_ID_GRUPO_PRODUTOS), :P_FILTRAR_PRODUTO==2@ "
                + "@OR (:P_FILTRAR_PRODUTO=3 AND gruProRel.identificador=:P_ID_GRUPO_PROD_REL), :P_FILTRAR_PRODUTO==3@) "
                + "AND ((:P_FILTRAR_EMPRESA=0) OR "
                + "(:P_FILTRAR_EMPRESA=1 AND emp.identificador=:P_ID_EMPRESA) "
                + "@OR (:P_FILTRAR_EMPRESA=2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@ "
                + "@OR (:P_FILTRAR_EMPRESA=3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
                + "AND ((:P_FILTRAR_ESPECIE=0) OR "
                + "(:P_FILTRAR_ESPECIE=1 AND esp.identificador=:P_ID_ESPECIE)"
                + "@OR (:P_FILTRAR_ESPECIE=2 AND gruEspRel.identificador=:P_ID_GRUPO_ESPECIES), :P_FILTRAR_ESPECIE==2@) "
                + "AND ((:P_FILTRAR_SUBESPECIE=0) OR "
                + "(:P_FILTRAR_SUBESPECIE=1 AND subEsp.identificador=:P_ID_SUBESPECIE) "
                + "@OR (:P_FILTRAR_SUBESPECIE=2 AND gruSubEspRel.identificador=:P_ID_GRUPO_SUBESPECIES), :P_FILTRAR_SUBESPECIE==2@) "
                + "AND ((:P_FILTRAR_FABRICANTE=0) OR "
                + "(:P_FILTRAR_FABRICANTE=1 AND fab.identificador=:P_ID_FABRICANTE)"
                + "@OR (:P_FILTRAR_FABRICANTE=2 AND gruFabRel.identificador=:P_ID_GRUPO_FABRICANTES), :P_FILTRAR_FABRICANTE==2@) "
                + "AND ((:P_FILTRAR_NCM=0) OR "
                + "(:P_FILTRAR_NCM=1 AND ncm.identificador=:P_ID_NCM) "
                + "@OR (:P_FILTRAR_NCM=2 AND gruNcmRel.identificador=:P_ID_GRUPO_NCMS), :P_FILTRAR_NCM==2@)"
                + "AND ((:P_FILTRAR_PESSOA=0) OR "
                + "(:P_FILTRAR_PESSOA=1 AND pes.identificador=:P_ID_PESSOA) "
                + "@OR (:P_FILTRAR_PESSOA=2 AND gruPes.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
                + "AND (:P_FILTRAR_DATA = 0 OR nfp.dataEmissaoNota BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
                + "AND sd.codigo<>02 AND sd.codigo<>03 AND sd.codigo<>04 and cf.cfopReceitaVenda=:sim"
                + " "
                + "GROUP BY p.identificador,p.codigoAuxiliar,p.nome,um.sigla,emp.identificador";
        // The raw HQL, @ fragments included, goes through prepareQuery with the full parameter set
        // before Hibernate receives it.
        String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
        return query;
    }

    /**
     * Same measures as the own-invoice query, summed from fiscal coupon items priced by
     * vlrUnitarioItem. It groups by product only and leaves out coupons with cancelado equal to 1.
     * Rows are filtered by cf.dataCadastro, and the person comes straight from cf.pessoa.
     */
    public String getReportQueryCupomFiscal() throws ExceptionJEPParser {
        String hql = "SELECT "
                + "sum(itcf.quantidadeTotal*p.pesoUnitario) as F_PESO_TOTAL, "
                + "sum(itcf.valorDesconto) as F_VALOR_DESCONTO, "
                + "sum(itcf.vlrUnitarioItem*itcf.quantidadeTotal) as F_VALOR_BRUTO, "
                + "sum(itcf.quantidadeTotal) as F_QUANTIDADE_TOTAL, "
                + "sum((itcf.vlrUnitarioItem*itcf.quantidadeTotal)-itcf.valorDesconto) as F_VALOR_LIQUIDO,"
                + "p.identificador as F_IDENTIFICADOR,"
                + "p.codigoAuxiliar as F_CODIGO_AUXILIAR, "
                + "p.nome as F_NOME, "
                + "um.sigla as F_SIGLA "
                + "FROM CupomFiscal cf "
                + "LEFT JOIN cf.itemCupomFiscal itcf "
                + "LEFT JOIN itcf.produto p "
                + "LEFT JOIN p.unidadeMedida um "
                + "LEFT JOIN p.especie esp "
                + "LEFT JOIN p.subEspecie subEsp "
                + "LEFT JOIN p.fabricante fab "
                + "LEFT JOIN p.ncm ncm "
                + "LEFT JOIN cf.cupom cupom "
                + "LEFT JOIN cupom.empresa emp "
                + "LEFT JOIN cf.pessoa pes "
                + "@LEFT JOIN p.grupoProdutos gruProd, :P_FILTRAR_PRODUTO==2@ "
                + "@LEFT JOIN p.grupoProdutosRel gProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN gProRel.grupoProdutosRel gruProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN esp.grupoEspeciesRel gEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN gEspRel.grupoEspeciesRel gruEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN subEsp.grupoSubespeciesRel gSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN gSubEspRel.grupoSubespecieRel gruSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN fab.grupoFabricantesRel gFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN gFabRel.grupoFabricantesRel gruFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN ncm.grupoNCMRel gNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN gNcmRel.grupoNCMRel gruNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN pes.grupoPessoas gruPes, :P_FILTRAR_PESSOA==2@ "
                + "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
                + "WHERE ("
                + "(:P_FILTRAR_PRODUTO=0) OR "
                + "(:P_FILTRAR_PRODUTO=1 AND p.identificador=:PRODUTO) "
                + "@OR (:P_FILTRAR_PRODUTO=2 AND gruProd.identificador=:P_ID_GRUPO_PRODUTOS), :P_FILTRAR_PRODUTO==2@ "
                + "@OR (:P_FILTRAR_PRODUTO=3 AND gruProRel.identificador=:P_ID_GRUPO_PROD_REL), :P_FILTRAR_PRODUTO==3@) "
                + "AND ((:P_FILTRAR_EMPRESA=0) OR "
                + "(:P_FILTRAR_EMPRESA=1 AND emp.identificador=:P_ID_EMPRESA) "
                + "@OR (:P_FILTRAR_EMPRESA=2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@ "
                + "@OR (:P_FILTRAR_EMPRESA=3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
                + "AND ((:P_FILTRAR_ESPECIE=0) OR "
                + "(:P_FILTRAR_ESPECIE=1 AND esp.identificador=:P_ID_ESPECIE)"
                + "@OR (:P_FILTRAR_ESPECIE=2 AND gruEspRel.identificador=:P_ID_GRUPO_ESPECIES), :P_FILTRAR_ESPECIE==2@) "
                + "AND ((:P_FILTRAR_SUBESPECIE=0) OR "
                + "(:P_FILTRAR_SUBESPECIE=1 AND subEsp.identificador=:P_ID_SUBESPECIE) "
                + "@OR (:P_FILTRAR_SUBESPECIE=2 AND gruSubEspRel.identificador=:P_ID_GRUPO_SUBESPECIES), :P_FILTRAR_SUBESPECIE==2@) "
                + "AND ((:P_FILTRAR_FABRICANTE=0) OR "
                + "(:P_FILTRAR_FABRICANTE=1 AND fab.identificador=:P_ID_FABRICANTE)"
                + "@OR (:P_FILTRAR_FABRICANTE=2 AND gruFabRel.identificador=:P_ID_GRUPO_FABRICANTES), :P_FILTRAR_FABRICANTE==2@) "
                + "AND ((:P_FILTRAR_NCM=0) OR "
                + "(:P_FILTRAR_NCM=1 AND ncm.identificador=:P_ID_NCM) "
                + "@OR (:P_FILTRAR_NCM=2 AND gruNcmRel.identificador=:P_ID_GRUPO_NCMS), :P_FILTRAR_NCM==2@)"
                + "AND ((:P_FILTRAR_PESSOA=0) OR "
                + "(:P_FILTRAR_PESSOA=1 AND pes.identificador=:P_ID_PESSOA) "
                + "@OR (:P_FILTRAR_PESSOA=2 AND gruPes.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
                + "AND (:P_FILTRAR_DATA = 0 OR cf.dataCadastro BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
                + "AND cf.cancelado<>1 "
                + " "
                + "GROUP BY p.identificador,p.codigoAuxiliar,p.nome,um.sigla";
        String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
        return query;
    }

    /**
     * Same measures summed from order items and grouped by product. It drops orders whose
     * situation has cancelarTitulos equal to 1 and filters on ped.dataEmissao. The person comes
     * from the billing unit's client, as in the own-invoice query.
     */
    public String getReportQueryPedido() throws ExceptionJEPParser {
        String hql = "SELECT "
                + "sum(itped.quantidadeTotal*p.pesoUnitario) as F_PESO_TOTAL, "
                + "sum(itped.valorDesconto) as F_VALOR_DESCONTO, "
                + "sum(itped.valorUnitario*itped.quantidadeTotal) as F_VALOR_BRUTO, "
                + "sum(itped.quantidadeTotal) as F_QUANTIDADE_TOTAL, "
                + "sum((itped.valorUnitario*itped.quantidadeTotal)-itped.valorDesconto) as F_VALOR_LIQUIDO,"
                + "p.identificador as F_IDENTIFICADOR,"
                + "p.codigoAuxiliar as F_CODIGO_AUXILIAR, "
                + "p.nome as F_NOME, "
                + "um.sigla as F_SIGLA "
                + "FROM Pedido ped "
                + "LEFT JOIN ped.itemPedido itped "
                + "LEFT JOIN itped.produto p "
                + "LEFT JOIN p.unidadeMedida um "
                + "LEFT JOIN p.especie esp "
                + "LEFT JOIN p.subEspecie subEsp "
                + "LEFT JOIN p.fabricante fab "
                + "LEFT JOIN p.ncm ncm "
                + "LEFT JOIN ped.empresa emp "
                + "LEFT JOIN ped.unidadeFatCliente ufc "
                + "LEFT JOIN ufc.cliente cli "
                + "LEFT JOIN cli.pessoa pes "
                + "LEFT JOIN ped.situacaoPedido sp "
                + "@LEFT JOIN p.grupoProdutos gruProd, :P_FILTRAR_PRODUTO==2@ "
                + "@LEFT JOIN p.grupoProdutosRel gProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN gProRel.grupoProdutosRel gruProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN esp.grupoEspeciesRel gEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN gEspRel.grupoEspeciesRel gruEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN subEsp.grupoSubespeciesRel gSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN gSubEspRel.grupoSubespecieRel gruSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN fab.grupoFabricantesRel gFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN gFabRel.grupoFabricantesRel gruFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN ncm.grupoNCMRel gNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN gNcmRel.grupoNCMRel gruNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN pes.grupoPessoas gruPes, :P_FILTRAR_PESSOA==2@ "
                + "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
                + "WHERE ("
                + "(:P_FILTRAR_PRODUTO=0) OR "
                + "(:P_FILTRAR_PRODUTO=1 AND p.identificador=:PRODUTO) "
                + "@OR (:P_FILTRAR_PRODUTO=2 AND gruProd.identificador=:P_ID_GRUPO_PRODUTOS), :P_FILTRAR_PRODUTO==2@ "
                + "@OR (:P_FILTRAR_PRODUTO=3 AND gruProRel.identificador=:P_ID_GRUPO_PROD_REL), :P_FILTRAR_PRODUTO==3@) "
                + "AND ((:P_FILTRAR_EMPRESA=0) OR "
                + "(:P_FILTRAR_EMPRESA=1 AND emp.identificador=:P_ID_EMPRESA) "
                + "@OR (:P_FILTRAR_EMPRESA=2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@ "
                + "@OR (:P_FILTRAR_EMPRESA=3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
                + "AND ((:P_FILTRAR_ESPECIE=0) OR "
                + "(:P_FILTRAR_ESPECIE=1 AND esp.identificador=:P_ID_ESPECIE)"
                + "@OR (:P_FILTRAR_ESPECIE=2 AND gruEspRel.identificador=:P_ID_GRUPO_ESPECIES), :P_FILTRAR_ESPECIE==2@) "
                + "AND ((:P_FILTRAR_SUBESPECIE=0) OR "
                + "(:P_FILTRAR_SUBESPECIE=1 AND subEsp.identificador=:P_ID_SUBESPECIE) "
                + "@OR (:P_FILTRAR_SUBESPECIE=2 AND gruSubEspRel.identificador=:P_ID_GRUPO_SUBESPECIES), :P_FILTRAR_SUBESPECIE==2@) "
                + "AND ((:P_FILTRAR_FABRICANTE=0) OR "
                + "(:P_FILTRAR_FABRICANTE=1 AND fab.identificador=:P_ID_FABRICANTE)"
                + "@OR (:P_FILTRAR_FABRICANTE=2 AND gruFabRel.identificador=:P_ID_GRUPO_FABRICANTES), :P_FILTRAR_FABRICANTE==2@) "
                + "AND ((:P_FILTRAR_NCM=0) OR "
                + "(:P_FILTRAR_NCM=1 AND ncm.identificador=:P_ID_NCM) "
                + "@OR (:P_FILTRAR_NCM=2 AND gruNcmRel.identificador=:P_ID_GRUPO_NCMS), :P_FILTRAR_NCM==2@)"
                + "AND ((:P_FILTRAR_PESSOA=0) OR "
                + "(:P_FILTRAR_PESSOA=1 AND pes.identificador=:P_ID_PESSOA) "
                + "@OR (:P_FILTRAR_PESSOA=2 AND gruPes.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
                + "AND (:P_FILTRAR_DATA = 0 OR ped.dataEmissao BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
                + "AND sp.cancelarTitulos<>1 "
                + " "
                + "GROUP BY p.identificador,p.codigoAuxiliar,p.nome,um.sigla";
        String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
        return query;
    }

    /**
     * Sums returned value per product from own invoices whose CFOP has cfopDevolucaoVenda equal to
     * 1. The base joins are INNER, so an item that lacks a species, subspecies, manufacturer, NCM,
     * billing unit or fiscal book entry is left out. The related company group is reached through
     * two joins here, gruERel then gruEmpRel.
     */
    public String getReportQueryDevolucaoNotaPropria() throws ExceptionJEPParser {
        String hql = "SELECT sum(itnp.vrProduto + itnp.vrServico - itnp.valorDesconto) as F_VALOR_DEV, "
                + "p.identificador as F_IDENTIFICADOR,"
                + "p.codigoAuxiliar as F_CODIGO_AUXILIAR, "
                + "p.nome as F_NOME, "
                + "um.sigla as F_SIGLA "
                + "FROM NotaFiscalPropria nfp "
                + "INNER JOIN nfp.itensNotaPropria itnp "
                + "INNER JOIN itnp.produto p "
                + "INNER JOIN p.unidadeMedida um "
                + "INNER JOIN p.especie esp "
                + "INNER JOIN p.subEspecie subEsp "
                + "INNER JOIN p.fabricante fab "
                + "INNER JOIN p.ncm ncm "
                + "INNER JOIN nfp.empresa emp "
                + "INNER JOIN nfp.unidadeFatCliente uniFat "
                + "INNER JOIN uniFat.cliente cli "
                + "INNER JOIN cli.pessoa pes "
                + "INNER JOIN nfp.situacaoDocumento sd "
                + "INNER JOIN itnp.itemNotaLivroFiscal itnlf "
                + "INNER JOIN itnlf.cfop cfop "
                + "@LEFT JOIN p.grupoProdutos gruProd, :P_FILTRAR_PRODUTO==2@ "
                + "@LEFT JOIN p.grupoProdutosRel gProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN gProRel.grupoProdutosRel gruProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN esp.grupoEspeciesRel gEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN gEspRel.grupoEspeciesRel gruEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN subEsp.grupoSubespeciesRel gSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN gSubEspRel.grupoSubespecieRel gruSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN fab.grupoFabricantesRel gFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN gFabRel.grupoFabricantesRel gruFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN ncm.grupoNCMRel gNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN gNcmRel.grupoNCMRel gruNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN emp.grupoEmpresasRel gruERel, :P_FILTRAR_EMPRESA==3@ "
                + "@LEFT JOIN pes.grupoPessoas gruPes, :P_FILTRAR_PESSOA==2@ "
                + "@LEFT JOIN gruERel.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
                + "WHERE ("
                + "(:P_FILTRAR_PRODUTO=0) OR "
                + "(:P_FILTRAR_PRODUTO=1 AND p.identificador=:PRODUTO) "
                + "@OR (:P_FILTRAR_PRODUTO=2 AND gruProd.identificador=:P_ID_GRUPO_PRODUTOS), :P_FILTRAR_PRODUTO==2@ "
                + "@OR (:P_FILTRAR_PRODUTO=3 AND gruProRel.identificador=:P_ID_GRUPO_PROD_REL), :P_FILTRAR_PRODUTO==3@) "
                + "AND ((:P_FILTRAR_EMPRESA=0) OR "
                + "(:P_FILTRAR_EMPRESA=1 AND emp.identificador=:P_ID_EMPRESA) "
                + "@OR (:P_FILTRAR_EMPRESA=2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@ "
                + "@OR (:P_FILTRAR_EMPRESA=3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
                + "AND ((:P_FILTRAR_ESPECIE=0) OR "
                + "(:P_FILTRAR_ESPECIE=1 AND esp.identificador=:P_ID_ESPECIE)"
                + "@OR (:P_FILTRAR_ESPECIE=2 AND gruEspRel.identificador=:P_ID_GRUPO_ESPECIES), :P_FILTRAR_ESPECIE==2@) "
                + "AND ((:P_FILTRAR_SUBESPECIE=0) OR "
                + "(:P_FILTRAR_SUBESPECIE=1 AND subEsp.identificador=:P_ID_SUBESPECIE) "
                + "@OR (:P_FILTRAR_SUBESPECIE=2 AND gruSubEspRel.identificador=:P_ID_GRUPO_SUBESPECIES), :P_FILTRAR_SUBESPECIE==2@) "
                + "AND ((:P_FILTRAR_FABRICANTE=0) OR "
                + "(:P_FILTRAR_FABRICANTE=1 AND fab.identificador=:P_ID_FABRICANTE)"
                + "@OR (:P_FILTRAR_FABRICANTE=2 AND gruFabRel.identificador=:P_ID_GRUPO_FABRICANTES), :P_FILTRAR_FABRICANTE==2@) "
                + "AND ((:P_FILTRAR_NCM=0) OR "
                + "(:P_FILTRAR_NCM=1 AND ncm.identificador=:P_ID_NCM) "
                + "@OR (:P_FILTRAR_NCM=2 AND gruNcmRel.identificador=:P_ID_GRUPO_NCMS), :P_FILTRAR_NCM==2@)"
                + "AND ((:P_FILTRAR_PESSOA=0) OR "
                + "(:P_FILTRAR_PESSOA=1 AND pes.identificador=:P_ID_PESSOA) "
                + "@OR (:P_FILTRAR_PESSOA=2 AND gruPes.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
                + "AND (:P_FILTRAR_DATA = 0 OR nfp.dataEmissaoNota BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
                + "AND sd.codigo<>02 AND sd.codigo<>03 AND sd.codigo<>04 "
                + " AND cfop.cfopDevolucaoVenda=1 "
                + "GROUP BY p.identificador,p.codigoAuxiliar,p.nome,um.sigla";
        String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
        return query;
    }

    /**
     * Sums returned value per product from third-party invoices with a sales-return CFOP, filtered
     * by nft.dataEntrada. The person comes from the supplier behind the billing unit, and the
     * document situation is joined but not filtered on.
     */
    public String getReportQueryDevolucaoNotaTerceiros() throws ExceptionJEPParser {
        String hql = "SELECT sum(itnt.vrProduto + itnt.vrServico - itnt.valorDesconto) as F_VALOR_DEV, "
                + "p.identificador as F_IDENTIFICADOR,"
                + "p.codigoAuxiliar as F_CODIGO_AUXILIAR, "
                + "p.nome as F_NOME, "
                + "um.sigla as F_SIGLA "
                + "FROM NotaFiscalTerceiros nft "
                + "LEFT JOIN nft.itemNotaTerceiros itnt "
                + "LEFT JOIN itnt.produto p "
                + "LEFT JOIN p.unidadeMedida um "
                + "LEFT JOIN p.especie esp "
                + "LEFT JOIN p.subEspecie subEsp "
                + "LEFT JOIN p.fabricante fab "
                + "LEFT JOIN p.ncm ncm "
                + "LEFT JOIN nft.empresa emp "
                + "LEFT JOIN nft.unidadeFatFornecedor uff "
                + "LEFT JOIN uff.fornecedor forn "
                + "LEFT JOIN forn.pessoa pes "
                + "LEFT JOIN nft.situacaoDocumento sd "
                + "LEFT JOIN itnt.itemNotaLivroFiscal itnlf "
                + "LEFT JOIN itnlf.cfop cfop "
                + "@LEFT JOIN p.grupoProdutos gruProd, :P_FILTRAR_PRODUTO==2@ "
                + "@LEFT JOIN p.grupoProdutosRel gProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN gProRel.grupoProdutosRel gruProRel, :P_FILTRAR_PRODUTO==3@ "
                + "@LEFT JOIN esp.grupoEspeciesRel gEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN gEspRel.grupoEspeciesRel gruEspRel, :P_FILTRAR_ESPECIE==2@ "
                + "@LEFT JOIN subEsp.grupoSubespeciesRel gSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN gSubEspRel.grupoSubespecieRel gruSubEspRel, :P_FILTRAR_SUBESPECIE==2@ "
                + "@LEFT JOIN fab.grupoFabricantesRel gFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN gFabRel.grupoFabricantesRel gruFabRel, :P_FILTRAR_FABRICANTE==2@ "
                + "@LEFT JOIN ncm.grupoNCMRel gNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN gNcmRel.grupoNCMRel gruNcmRel, :P_FILTRAR_NCM==2@ "
                + "@LEFT JOIN pes.grupoPessoas gruPes, :P_FILTRAR_PESSOA==2@ "
                + "@LEFT JOIN emp.empresaDados empDados, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN empDados.grupoEmpresa gruEmp, :P_FILTRAR_EMPRESA==2@ "
                + "@LEFT JOIN emp.grupoEmpresasRel gruEmpRel, :P_FILTRAR_EMPRESA==3@ "
                + "WHERE ("
                + "(:P_FILTRAR_PRODUTO=0) OR "
                + "(:P_FILTRAR_PRODUTO=1 AND p.identificador=:PRODUTO) "
                + "@OR (:P_FILTRAR_PRODUTO=2 AND gruProd.identificador=:P_ID_GRUPO_PRODUTOS), :P_FILTRAR_PRODUTO==2@ "
                + "@OR (:P_FILTRAR_PRODUTO=3 AND gruProRel.identificador=:P_ID_GRUPO_PROD_REL), :P_FILTRAR_PRODUTO==3@) "
                + "AND ((:P_FILTRAR_EMPRESA=0) OR "
                + "(:P_FILTRAR_EMPRESA=1 AND emp.identificador=:P_ID_EMPRESA) "
                + "@OR (:P_FILTRAR_EMPRESA=2 AND gruEmp.identificador=:P_ID_GRUPO_EMPRESAS), :P_FILTRAR_EMPRESA==2@ "
                + "@OR (:P_FILTRAR_EMPRESA=3 AND gruEmpRel.identificador=:P_ID_GRUPO_EMPRESAS_REL), :P_FILTRAR_EMPRESA==3@) "
                + "AND ((:P_FILTRAR_ESPECIE=0) OR "
                + "(:P_FILTRAR_ESPECIE=1 AND esp.identificador=:P_ID_ESPECIE)"
                + "@OR (:P_FILTRAR_ESPECIE=2 AND gruEspRel.identificador=:P_ID_GRUPO_ESPECIES), :P_FILTRAR_ESPECIE==2@) "
                + "AND ((:P_FILTRAR_SUBESPECIE=0) OR "
                + "(:P_FILTRAR_SUBESPECIE=1 AND subEsp.identificador=:P_ID_SUBESPECIE) "
                + "@OR (:P_FILTRAR_SUBESPECIE=2 AND gruSubEspRel.identificador=:P_ID_GRUPO_SUBESPECIES), :P_FILTRAR_SUBESPECIE==2@) "
                + "AND ((:P_FILTRAR_FABRICANTE=0) OR "
                + "(:P_FILTRAR_FABRICANTE=1 AND fab.identificador=:P_ID_FABRICANTE)"
                + "@OR (:P_FILTRAR_FABRICANTE=2 AND gruFabRel.identificador=:P_ID_GRUPO_FABRICANTES), :P_FILTRAR_FABRICANTE==2@) "
                + "AND ((:P_FILTRAR_NCM=0) OR "
                + "(:P_FILTRAR_NCM=1 AND ncm.identificador=:P_ID_NCM) "
                + "@OR (:P_FILTRAR_NCM=2 AND gruNcmRel.identificador=:P_ID_GRUPO_NCMS), :P_FILTRAR_NCM==2@)"
                + "AND ((:P_FILTRAR_PESSOA=0) OR "
                + "(:P_FILTRAR_PESSOA=1 AND pes.identificador=:P_ID_PESSOA) "
                + "@OR (:P_FILTRAR_PESSOA=2 AND gruPes.identificador=:P_ID_GRUPO_PESSOAS), :P_FILTRAR_PESSOA==2@)  "
                + "AND (:P_FILTRAR_DATA = 0 OR nft.dataEntrada BETWEEN :P_DATA_INICIAL AND :P_DATA_FINAL)  "
                + "AND cfop.cfopDevolucaoVenda=1 "
                + "GROUP BY p.identificador,p.codigoAuxiliar,p.nome,um.sigla";
        String query = prepareQuery(hql, getParams().getParameters().getParamsTodos());
        return query;
    }

    /**
     * Turns an HQL string into Hibernate rows as maps, binding each filter field by name. Every
     * group-id parameter appears only inside an @ fragment guarded by the same filter value tested
     * here. If a guard in the queries changes, the matching if-test here has to change with it.
     */
    public List<Map> buildData(String query) {
        Query q = this.queryHql(query);
        q.setShort("P_FILTRAR_PESSOA", this.P_FILTRAR_PESSOA);
        q.setLong("P_ID_PESSOA", this.P_ID_PESSOA);
        // P_ID_GRUPO_PESSOAS is bound only in mode 2, the same condition that guards its clause
        // and join in each query.
        if (this.P_FILTRAR_PESSOA == 2) {
            q.setLong("P_ID_GRUPO_PESSOAS", this.P_ID_GRUPO_PESSOAS);
        }
        q.setShort("P_FILTRAR_DATA", this.P_FILTRAR_DATA);
        q.setDate("P_DATA_INICIAL", this.P_DATA_INICIAL);
        q.setDate("P_DATA_FINAL", this.P_DATA_FINAL);
        q.setShort("P_FILTRAR_EMPRESA", this.P_FILTRAR_EMPRESA);
        q.setLong("P_ID_EMPRESA", this.P_ID_EMPRESA);
        if (this.P_FILTRAR_EMPRESA == 2) {
            q.setLong("P_ID_GRUPO_EMPRESAS", this.P_ID_GRUPO_EMPRESAS);
        }
        if (this.P_FILTRAR_EMPRESA == 3) {
            q.setLong("P_ID_GRUPO_EMPRESAS_REL", this.P_ID_GRUPO_EMPRESAS_REL);
        }
        q.setShort("P_FILTRAR_PRODUTO", this.P_FILTRAR_PRODUTO);
        q.setLong("PRODUTO", this.PRODUTO);
        if (this.P_FILTRAR_PRODUTO == 2) {
            q.setLong("P_ID_GRUPO_PRODUTOS", this.P_ID_GRUPO_PRODUTOS);
        }
        if (this.P_FILTRAR_PRODUTO == 3) {
            q.setLong("P_ID_GRUPO_PROD_REL", this.P_ID_GRUPO_PROD_REL);
        }
        q.setShort("P_FILTRAR_ESPECIE", this.P_FILTRAR_ESPECIE);
        q.setLong("P_ID_ESPECIE", this.P_ID_ESPECIE);
        if (this.P_FILTRAR_ESPECIE == 2) {
            q.setLong("P_ID_GRUPO_ESPECIES", this.P_ID_GRUPO_ESPECIES);
        }
        q.setShort("P_FILTRAR_SUBESPECIE", this.P_FILTRAR_SUBESPECIE);
        q.setLong("P_ID_SUBESPECIE", this.P_ID_SUBESPECIE);
        if (this.P_FILTRAR_SUBESPECIE == 2) {
            q.setLong("P_ID_GRUPO_SUBESPECIES", this.P_ID_GRUPO_SUBESPECIES);
        }
        q.setShort("P_FILTRAR_NCM", this.P_FILTRAR_NCM);
        q.setLong("P_ID_NCM", this.P_ID_NCM);
        if (this.P_FILTRAR_NCM == 2) {
            q.setLong("P_ID_GRUPO_NCMS", this.P_ID_GRUPO_NCMS);
        }
        q.setShort("P_FILTRAR_FABRICANTE", this.P_FILTRAR_FABRICANTE);
        q.setLong("P_ID_FABRICANTE", this.P_ID_FABRICANTE);
        if (this.P_FILTRAR_FABRICANTE == 2) {
            q.setLong("P_ID_GRUPO_FABRICANTES", this.P_ID_GRUPO_FABRICANTES);
        }
        // Only the own-invoice query contains :sim, so only that query gets the value 1 bound for
        // its cfopReceitaVenda test.
        if (query.contains(":sim")) {
            q.setShort("sim", (short) 1);
        }
        // toListMap runs the query and turns each result row into a map keyed by the select
        // aliases.
        return toListMap(q);
    }

    /**
     * Ranks rows by F_VALOR descending and tags each one by the cumulative percentage reached
     * before that row is added. With A=80, B=15 and values 50, 30, 15, 5: the rows see 0, 50, 80
     * and 95 before their own share, which gives A, A, A (80 ≤ 80) and B (95 ≤ 95), and no C at
     * all.
     */
    private List<Map> ordenaLista(List<Map> data) {
        // F_VALOR_TOTAL is computed for every type but 3, because return rows have no net value to
        // subtract from.
        if (P_TIPO_ANALISE_CURVA != 3) {
            data = setValorTotal(data);
        }
        // setValorAcordoOP has to run before the sort and the totals, since compare and
        // getValorTotal read only F_VALOR.
        data = setValorAcordoOP(data);
        Collections.sort(data, this);

        // The grand total comes from the same F_VALOR values, counting a missing value as 0. If it
        // is 0, every perc is NaN, the first row still gets A, and every later comparison against
        // NaN fails, so those rows become C.
        Double valorTotalGeral = getValorTotal(data);
        Double percAcumulado = 0.0D;
        Double valorA = 0.0D;
        Double valorB = 0.0D;
        Double valorC = 0.0D;
        Double percA = 0.0D;
        Double percB = 0.0D;
        Double percC = 0.0D;
        Integer contA = 0;
        Integer contB = 0;
        Integer contC = 0;

        for (Map map : data) {
            Double valor = getValorTotal(map);
            // Share of the grand total in percent; for example 30 out of 100 gives 30.0.
            Double perc = (valor / valorTotalGeral) * 100;
            // The test uses the accumulated percentage before this row, so the row that crosses
            // the A limit is still counted as A.
            if (percAcumulado <= P_PERCENTUAL_A) {
                map.put("F_CLASSIFICACAO", "A");
                contA++;
                percA += perc;
                valorA += valor;
            } else {
                // The B limit is cumulative, so rows count as B while the running share is at most
                // P_PERCENTUAL_A + P_PERCENTUAL_B.
                if (percAcumulado <= P_PERCENTUAL_A + P_PERCENTUAL_B) {
                    map.put("F_CLASSIFICACAO", "B");
                    contB++;
                    percB += perc;
                    valorB += valor;
                } else {
                    map.put("F_CLASSIFICACAO", "C");
                    contC++;
                    percC += perc;
                    valorC += valor;
                }
            }
            // percAcumulado is updated only after the class is decided, which keeps the
            // before-this-row rule.
            map.put("F_PERCENTUAL", perc);
            percAcumulado += perc;

            // The per-class counts, values and percentages are running totals as of this row, so
            // only the last row holds the final figures for each class.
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
     * Orders rows by F_VALOR descending by comparing the second value against the first; a missing
     * value counts as 0. For example 50 against 30 returns a negative number, so the 50 row sorts
     * first.
     */
    @Override
    public int compare(Map t, Map t1) {
        Double valorTotal1 = getValorTotal(t);
        Double valorTotal2 = getValorTotal(t1);
        return valorTotal2.compareTo(valorTotal1);
    }

    /**
     * Sum of F_VALOR across all rows, with a missing value counting as 0, used as the grand total
     * for the percentages.
     */
    private Double getValorTotal(List<Map> data) {
        double tot = 0D;
        for (Map map : data) {
            tot += getValorTotal(map);
        }
        return tot;
    }

    /**
     * Reads F_VALOR as a Double and returns 0 when the key is absent or null, so the sort and the
     * totals never unbox null.
     */
    private Double getValorTotal(Map data) {
        Double tot = (Double) data.get("F_VALOR");
        if (tot == null) {
            tot = 0D;
        }
        return tot;
    }

    /**
     * Adds each return row's F_VALOR_DEV to the first row in dados with the same F_IDENTIFICADOR,
     * treating a missing value as 0 on either side. For example an existing 5.0 plus a return of
     * 3.0 stores 8.0.
     */
    private void mesclarDev(List<Map> dados, List<Map> dev) {
        for (Map map : dev) {
            Long idPessoa = (Long) map.get("F_IDENTIFICADOR");
            Double valorDev = (Double) map.get("F_VALOR_DEV");
            if (valorDev == null) {
                valorDev = 0D;
            }
            for (Map dado : dados) {
                Long idPessoa1 = (Long) dado.get("F_IDENTIFICADOR");
                Double valorDev1 = (Double) dado.get("F_VALOR_DEV");
                if (valorDev1 == null) {
                    valorDev1 = 0D;
                }
                // Compares the F_IDENTIFICADOR values by equals, so a return row whose
                // F_IDENTIFICADOR is null fails here with a NullPointerException.
                if (idPessoa.equals(idPessoa1)) {
                    valorDev1 += valorDev;
                    dado.put("F_VALOR_DEV", valorDev1);
                    // Stops at the first match. When own-invoice rows are split by company, only
                    // the first row for a product receives its return.
                    break;
                }
            }
        }
    }

    /**
     * Copies the column chosen by getOP into F_VALOR on each row, so the sort and classification
     * work on one key whatever the analysis type.
     */
    private List setValorAcordoOP(List<Map> data) {
        for (Map map : data) {
            map.put("F_VALOR", map.get(getOP()));
        }
        return data;
    }

    /**
     * Maps P_TIPO_ANALISE_CURVA to a result column: 0 quantity, 1 weight, 2 discount, 3 return
     * value, 4 gross, 5 net, 6 net minus returns. The result is cached in op after the first call.
     */
    private String getOP() {
        if (op == null) {
            switch (this.P_TIPO_ANALISE_CURVA) {
                case 0:
                    op = "F_QUANTIDADE_TOTAL";
                    break;
                case 1:
                    op = "F_PESO_TOTAL";
                    break;
                case 2:
                    op = "F_VALOR_DESCONTO";
                    break;
                case 3:
                    op = "F_VALOR_DEV";
                    break;
                case 4:
                    op = "F_VALOR_BRUTO";
                    break;
                case 5:
                    op = "F_VALOR_LIQUIDO";
                    break;
                case 6:
                    op = "F_VALOR_TOTAL";
                    break;
                // A value outside 0 to 6 leaves op null, and the next call repeats the switch.
                default:
                    break;
            }
        }
        return op;
    }

    /**
     * Fills F_VALOR_TOTAL as net value minus returned value, writing 0 into any missing
     * F_VALOR_DEV or F_VALOR_LIQUIDO first so the subtraction never unboxes null.
     */
    public List setValorTotal(List<Map> data) {
        for (Map map : data) {
            if (map.get("F_VALOR_DEV") == null) {
                map.put("F_VALOR_DEV", 0D);
            }
            if (map.get("F_VALOR_LIQUIDO") == null) {
                map.put("F_VALOR_LIQUIDO", 0D);
            }
            // For example net 25.0 and returns 5.0 give 20.0. A row with returns but no sales net
            // value gets a negative total.
            Double valor_tot = (Double) map.get("F_VALOR_LIQUIDO") - (Double) map.get("F_VALOR_DEV");
            map.put("F_VALOR_TOTAL", valor_tot);
        }
        return data;
    }
}
