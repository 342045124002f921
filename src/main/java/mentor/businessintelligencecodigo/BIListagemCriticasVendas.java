/*
 * Compares invoiced sales with the sales forecast per client classification.
 * pesquisarCriticasVendas sums quantity and value per classification and product from issued
 * invoices. preencherClassificacaoClientes reduces those rows to one map per distinct
 * classification, and preencherProdutos loads each classification's forecast and attaches three
 * lists to that map: sold with a forecast, sold without one, and forecast but not sold. init must
 * fill the parameter fields before isValidData and processData read them. The sold rows are only
 * read, and each classification pass filters them by its own id.
 */
package mentor.businessintelligencecodigo;

import com.google.common.base.Objects;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class BIListagemCriticasVendas extends BaseBICode {

    private Date P_DATA_EMISSAO_INICIAL;
    private Date P_DATA_EMISSAO_FINAL;
    /**
     * A value of 1 limits invoices to the company id range, which isValidData then requires; any
     * other value ignores the range.
     */
    private Short P_FILTRAR_EMPRESA;
    private Long P_EMPRESA_INICIAL;
    private Long P_EMPRESA_FINAL;
    /**
     * Minimum percentage of forecast quantity, on a 0-100 scale, that a product sold with a
     * forecast must reach to stay listed.
     */
    private Double P_PERCENTUAL_META;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_DATA_EMISSAO_INICIAL, new Object[]{getDialogMsg("P_DATA_EMISSAO_INICIAL")});
        validDefMsg(P_DATA_EMISSAO_FINAL, new Object[]{getDialogMsg("P_DATA_EMISSAO_FINAL")});
        validDefMsg(P_FILTRAR_EMPRESA, new Object[]{getDialogMsg("P_FILTRAR_EMPRESA")});
        // Checked for null first, because comparing a null Short with 1 would throw on unboxing.
        if (P_FILTRAR_EMPRESA != null) {
            if (P_FILTRAR_EMPRESA == 1) {
                validDefMsg(P_EMPRESA_INICIAL, new Object[]{getDialogMsg("P_EMPRESA_INICIAL")});
                validDefMsg(P_EMPRESA_FINAL, new Object[]{getDialogMsg("P_EMPRESA_FINAL")});
            }
        }
        validDefMsg(P_PERCENTUAL_META, new Object[]{getDialogMsg("P_PERCENTUAL_META")});
    }

    public void init() {
        P_DATA_EMISSAO_INICIAL = getParamAsDate("P_DATA_EMISSAO_INICIAL");
        P_DATA_EMISSAO_FINAL = getParamAsDate("P_DATA_EMISSAO_FINAL");
        P_FILTRAR_EMPRESA = getParamAsShort("P_FILTRAR_EMPRESA");
        P_EMPRESA_INICIAL = getParamAsLong("P_EMPRESA_INICIAL");
        P_EMPRESA_FINAL = getParamAsLong("P_EMPRESA_FINAL");
        P_PERCENTUAL_META = getParamAsDouble("P_PERCENTUAL_META");
    }

    /**
     * The sales query runs once; its rows first give the classification list and then fill each
     * classification's product lists.
     */
    public DataResultBI processData() throws ExceptionBuildBI {

        List listCriticasVendas = pesquisarCriticasVendas(P_DATA_EMISSAO_INICIAL,
                P_DATA_EMISSAO_FINAL,
                P_FILTRAR_EMPRESA,
                P_EMPRESA_INICIAL,
                P_EMPRESA_FINAL);

        List result = preencherClassificacaoClientes(listCriticasVendas);

        preencherProdutos(result,
                listCriticasVendas,
                P_PERCENTUAL_META);

        DataResultBI res = new DataResultBI(result);
        return res;
    }

    private List pesquisarCriticasVendas(Date pDataEmissaoInicial, Date pDataEmissaoFinal,
            Short pFiltrarEmpresa, Long pEmpresaInicial, Long pEmpresaFinal) {
        // WHERE conditions on n, lc and nn make those LEFT JOINs act as inner joins. A client
        // without classification still appears, with all such rows in one null-classification
        // group. When the flag is not 1, the first OR branch is true and the company range is
        // ignored. BETWEEN includes both ends. The ordering fixes the order of the classification
        // list built later.
        Query q = queryHql("SELECT cc.identificador                         AS F_ID_CLASSIFICACAO_CLIENTES, "
                + "                cc.descricao                             AS F_CLASSIFICACAO_CLIENTES, "
                + "                p.identificador                          AS F_ID_PRODUTO, "
                + "                p.nome                                   AS F_PRODUTO, "
                + "                SUM(i.quantidadeTotal)                   AS F_QUANTIDADE, "
                + "                SUM(i.quantidadeTotal * i.valorUnitario) AS F_VALOR_TOTAL "
                + "FROM ItemNotaFiscalPropria          i "
                + "left JOIN i.notaFiscalPropria      n "
                + "left JOIN n.unidadeFatCliente      u "
                + "left JOIN u.cliente                c "
                + "left JOIN i.produto                p "
                + "left JOIN i.itemNotaLivroFiscal    l "
                + "left JOIN l.cfop                  lc "
                + "left JOIN n.naturezaOperacao      nn "
                + "left JOIN n.empresa                e "
                + "left JOIN c.classificacaoClientes cc "
                + "WHERE n.dataEmissaoNota BETWEEN :pDataEmissaoInicial AND :pDataEmissaoFinal "
                + "AND   (:pFiltrarEmpresa <> 1 OR e.identificador BETWEEN :pEmpresaInicial AND :pEmpresaFinal) "
                + "AND   lc.cfopReceitaVenda = :cfopReceitaVenda "
                + "AND   nn.entradaSaida = :entradaSaida "
                + "GROUP BY cc.identificador, "
                + "         cc.descricao, "
                + "          p.identificador, "
                + "          p.nome "
                + "ORDER BY cc.identificador, "
                + "          p.identificador");
        q.setDate("pDataEmissaoInicial", pDataEmissaoInicial);
        q.setDate("pDataEmissaoFinal", pDataEmissaoFinal);
        q.setShort("pFiltrarEmpresa", pFiltrarEmpresa);
        // An empty range is only allowed when the flag is not 1, so its placeholder value is unused.
        q.setLong("pEmpresaInicial", pEmpresaInicial != null ? pEmpresaInicial : 0L);
        q.setLong("pEmpresaFinal", pEmpresaFinal != null ? pEmpresaFinal : 0L);
        // Counts only invoice lines whose CFOP is marked as sales revenue and whose nature of
        // operation has entradaSaida 1.
        q.setShort("cfopReceitaVenda", (short) 1);
        q.setShort("entradaSaida", (short) 1);
        // Returns each row as a map keyed by the AS aliases, which the later methods read through
        // the F_ keys.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Keeps one map per distinct classification id in first-seen order, copying only id and
     * description; rows with ids 5, 5, 7 yield [5, 7]. Objects.equal treats two nulls as equal, so
     * unclassified rows form a single entry with a null id.
     */
    private List preencherClassificacaoClientes(List<HashMap> listCriticasVendas) {
        List<HashMap> result = new ArrayList<HashMap>();

        for (HashMap h : listCriticasVendas) {
            Predicate<HashMap> p2 = e -> Objects.equal(e.get("F_ID_CLASSIFICACAO_CLIENTES"),
                    h.get("F_ID_CLASSIFICACAO_CLIENTES"));
            if (!result.stream().anyMatch(p2)) {
                HashMap map = new HashMap();
                map.put("F_ID_CLASSIFICACAO_CLIENTES", h.get("F_ID_CLASSIFICACAO_CLIENTES"));
                map.put("F_CLASSIFICACAO_CLIENTES", h.get("F_CLASSIFICACAO_CLIENTES"));
                result.add(map);
            }
        }
        return result;
    }

    private void preencherProdutos(List<HashMap> result, List<HashMap> listCriticasVendas, Double pPercentualMeta) {
        for (HashMap h : result) {
            // A null id from the unclassified group is passed on and receives an empty forecast.
            Long idClassificacaoClientes = (Long) h.get("F_ID_CLASSIFICACAO_CLIENTES");
            List<HashMap> listProdClassCliente = pesquisarProdutosClassCliente(idClassificacaoClientes);
            verificarProdutosVendidos(h,
                    listProdClassCliente,
                    listCriticasVendas,
                    pPercentualMeta,
                    idClassificacaoClientes );
        }
    }

    private List<HashMap> pesquisarProdutosClassCliente(Long idClassificacaoClientes) {
        // A null id cannot be bound through setLong's primitive parameter, so an empty list is
        // returned and that group's sold products all go to the without-forecast list.
        if (idClassificacaoClientes == null) {
            return new ArrayList<>();
        }
        // A product present in several forecast rows is returned once per row.
        Query q = queryHql("SELECT p.identificador AS F_ID_PRODUTO, "
                + "                p.nome          AS F_PRODUTO, "
                + "                vp.quantidade   AS F_QUANTIDADE, "
                + "                vp.valorTotal   AS F_VALOR_TOTAL "
                + "FROM ItemPrevVendasClassCliente         i "
                + "INNER JOIN i.classificacaoClientes      c "
                + "INNER JOIN i.prevVendasClassCliente    pc "
                + "INNER JOIN pc.prevVendasProduto        pp "
                + "INNER JOIN pp.prevVendasProdutoProduto vp "
                + "INNER JOIN vp.produto                   p "
                + "WHERE c.identificador = :idClassificacaoClientes "
                + "ORDER BY p.identificador");
        q.setLong("idClassificacaoClientes", idClassificacaoClientes);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    private void verificarProdutosVendidos(HashMap h, List<HashMap> listProdClassCliente,
            List<HashMap> listCriticasVendas, Double pPercentualMeta,
            Long idClassificacaoClientes) {
        List listProdutosVendidosComTabela = new ArrayList();
        List listProdutosVendidosSemTabela = new ArrayList();
        List listProdutosTabelaNaoVendidos = new ArrayList();
        // Only this classification's sold rows are used; Objects.equal also matches null with
        // null.
        for (HashMap hCriticasVendas : listCriticasVendas) {
            if (Objects.equal(idClassificacaoClientes, hCriticasVendas.get("F_ID_CLASSIFICACAO_CLIENTES"))) {
                verificarProdutosTabela(hCriticasVendas, listProdClassCliente,
                        listProdutosVendidosComTabela, listProdutosVendidosSemTabela);
            }
        }
        // Runs before verificarPercentualMeta, so a product dropped for missing the goal still
        // counts as sold and is not listed as forecast but not sold.
        verificarProdutosTabelaNaoVendidos(listProdutosVendidosComTabela,
                listProdClassCliente, listProdutosTabelaNaoVendidos);
        verificarPercentualMeta(listProdutosVendidosComTabela,
                pPercentualMeta);
        h.put("F_LIST_PRODUTOS_VENDIDOS_COM_TABELA", listProdutosVendidosComTabela);
        h.put("F_LIST_PRODUTOS_VENDIDOS_SEM_TABELA", listProdutosVendidosSemTabela);
        h.put("F_LIST_PRODUTOS_TABELA_NAO_VENDIDOS", listProdutosTabelaNaoVendidos);
    }

    private void verificarProdutosTabela(HashMap hCriticasVendas, List<HashMap> listProdClassCliente,
            List listProdutosVendidosComTabela, List listProdutosVendidosSemTabela) {
        // b stays true until a forecast row has the same product id; a product matching two
        // forecast rows is added to the with-forecast list twice.
        boolean b = true;
        for (HashMap hProdClassCliente : listProdClassCliente) {
            if (Objects.equal(hCriticasVendas.get("F_ID_PRODUTO"), hProdClassCliente.get("F_ID_PRODUTO"))) {
                listProdutosVendidosComTabela.add(criarProdutosVendidosComTabela(hCriticasVendas, hProdClassCliente));
                b = false;
            }
        }
        if (b) {
            listProdutosVendidosSemTabela.add(criarProdutosVendidosSemTabela(hCriticasVendas));
        }
    }

    private HashMap criarProdutosVendidosComTabela(HashMap hCriticasVendas, HashMap hProdClassCliente) {
        Long idProduto = (Long) hCriticasVendas.get("F_ID_PRODUTO");
        String produto = (String) hCriticasVendas.get("F_PRODUTO");
        Double quantidadeVendida = (Double) hCriticasVendas.get("F_QUANTIDADE");
        Double quantidadePrevista = (Double) hProdClassCliente.get("F_QUANTIDADE");
        // Sold 30 against 40 forecast gives 3000 / 40 = 75.0. In double arithmetic a zero forecast
        // gives Infinity, or NaN when the sold amount is zero too.
        Double percentualQuantidade = (quantidadeVendida * 100) / quantidadePrevista;
        Double valorVendida = (Double) hCriticasVendas.get("F_VALOR_TOTAL");
        Double valorPrevista = (Double) hProdClassCliente.get("F_VALOR_TOTAL");
        // Same ratio for value: 1500 against 2000 gives 75.0.
        Double percentualValor = (valorVendida * 100) / valorPrevista;

        HashMap h = new HashMap();
        h.put("F_ID_PRODUTO", idProduto);
        h.put("F_PRODUTO", produto);
        h.put("F_QUANTIDADE_PREVISTA", quantidadePrevista);
        h.put("F_QUANTIDADE_VENDIDA", quantidadeVendida);
        h.put("F_PERCENTUAL_QUANTIDADE", percentualQuantidade);
        h.put("F_VALOR_PREVISTA", valorPrevista);
        h.put("F_VALOR_VENDIDA", valorVendida);
        h.put("F_PERCENTUAL_VALOR", percentualValor);
        return h;
    }

    /**
     * With no forecast row only sold quantity and value exist, so no percentages are set.
     */
    private HashMap criarProdutosVendidosSemTabela(HashMap hCriticasVendas) {
        Long idProduto = (Long) hCriticasVendas.get("F_ID_PRODUTO");
        String produto = (String) hCriticasVendas.get("F_PRODUTO");
        Double quantidadeVendida = (Double) hCriticasVendas.get("F_QUANTIDADE");
        Double valorVendida = (Double) hCriticasVendas.get("F_VALOR_TOTAL");

        HashMap h = new HashMap();
        h.put("F_ID_PRODUTO", idProduto);
        h.put("F_PRODUTO", produto);
        h.put("F_QUANTIDADE_VENDIDA", quantidadeVendida);
        h.put("F_VALOR_VENDIDA", valorVendida);
        return h;
    }

    private void verificarProdutosTabelaNaoVendidos(List listProdutosVendidosComTabela,
            List<HashMap> listProdClassCliente, List listProdutosTabelaNaoVendidos) {
        for (HashMap hProdClassCliente : listProdClassCliente) {
            // Matching is by product id alone, so one sold entry covers every forecast row of that
            // product.
            Predicate<HashMap> p2 = e -> e.get("F_ID_PRODUTO").equals(hProdClassCliente.get("F_ID_PRODUTO"));
            if (!listProdutosVendidosComTabela.stream().anyMatch(p2)) {
                listProdutosTabelaNaoVendidos.add(criarProdutosTabelaNaoVendidos(hProdClassCliente));
            }
        }
    }

    /**
     * Forecast-only entry, carrying the forecast values without sold values or percentages.
     */
    private HashMap criarProdutosTabelaNaoVendidos(HashMap hProdClassCliente) {
        Long idProduto = (Long) hProdClassCliente.get("F_ID_PRODUTO");
        String produto = (String) hProdClassCliente.get("F_PRODUTO");
        Double quantidadePrevista = (Double) hProdClassCliente.get("F_QUANTIDADE");
        Double valorPrevista = (Double) hProdClassCliente.get("F_VALOR_TOTAL");

        HashMap h = new HashMap();
        h.put("F_ID_PRODUTO", idProduto);
        h.put("F_PRODUTO", produto);
        h.put("F_QUANTIDADE_PREVISTA", quantidadePrevista);
        h.put("F_VALOR_PREVISTA", valorPrevista);
        return h;
    }

    /**
     * Iterates over a copy, because removing from the list being iterated would throw
     * ConcurrentModificationException. With goal 80, a 75.0 entry is removed and an 80.0 entry
     * stays; the negated >= also removes NaN percentages, since any comparison with NaN is false.
     */
    private void verificarPercentualMeta(List<HashMap> listProdutosVendidosComTabela, Double pPercentualMeta) {
        List<HashMap> list = new ArrayList<>();
        list.addAll(listProdutosVendidosComTabela);
        for (HashMap h : list) {
            Double percentualQuantidade = (Double) h.get("F_PERCENTUAL_QUANTIDADE");
            if (!(percentualQuantidade >= pPercentualMeta)) {
                listProdutosVendidosComTabela.remove(h);
            }
        }
    }
}
