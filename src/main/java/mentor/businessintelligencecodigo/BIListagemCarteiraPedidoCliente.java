/*
 * Builds a customer order-book listing for a BI report. processData pulls filter, grouping and
 * ordering values from the shared parameter map and hands them to pesquisarCarteiraPedidoCliente.
 * That method assembles an HQL query piece by piece, binds its parameters and returns one map per
 * row, keyed by the select aliases. Each row sums item quantity and value per order situation,
 * client and product. The short constants are the codes the parameters are compared with. The
 * situation and date clauses depend on which code is passed, so the query text and its bindings
 * must be chosen by the same tests.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.type.StandardBasicTypes;

public class BIListagemCarteiraPedidoCliente extends BaseBICode {

    /**
     * Codes for TIPO_DATA, which picks the date column the period filter applies to; any value
     * other than 0, 1 or 2 behaves like 3.
     */
    public static final short TIPO_DATA_DATA_EMISSAO_PEDIDO = 0;
    public static final short TIPO_DATA_DATA_PREVISAO_SAIDA = 1;
    public static final short TIPO_DATA_DATA_EMISSAO_NOTA = 2;
    public static final short TIPO_DATA_DATA_PREVISAO_FATURAMENTO = 3;

    /**
     * Codes for SITUACAO: 0 restricts by a range of order situation ids, and any other value by
     * one situation group id. Unlike the other filters, this one has no on/off flag and is always
     * applied.
     */
    public static final short SITUACAO_SITUACAO_PEDIDO = 0;
    public static final short SITUACAO_GRUPO_SITUACAO = 1;

    /**
     * Codes for ORDENACAO_CLIENTE, read only when QUEBRAR_CLIENTE is 1; any value but 0 sorts by
     * client name.
     */
    public static final short ORDENACAO_CLIENTE_ID_CLIENTE = 0;
    public static final short ORDENACAO_CLIENTE_CLIENTE = 1;

    /**
     * Codes for ORDENACAO_PRODUTO; any value but 0 or 1 sorts by the auxiliary code. The product
     * key always ends the sort list.
     */
    public static final short ORDENACAO_PRODUTO_ID_PRODUTO = 0;
    public static final short ORDENACAO_PRODUTO_PRODUTO = 1;
    public static final short ORDENACAO_PRODUTO_CODIGO_AUXILIAR_PRODUTO = 2;

    /**
     * Reads each parameter by its key, runs the query once and returns its rows unchanged inside a
     * DataResultBI. No validation happens here, so bad input surfaces as exceptions from the
     * casts, the unboxing or the query itself.
     */
    public DataResultBI processData() throws ExceptionBuildBI {
        // Each value is cast straight from the map, so a value of another type throws
        // ClassCastException. Flags and selectors must not be null: they are unboxed in the
        // comparisons below or passed to setShort. The range bounds of a filter that is off may be.
        Map<String, Object> paramsTodos = getParams().getParameters().getParamsTodos();

        Short tipoData = (Short) paramsTodos.get("TIPO_DATA");
        Short filtrarData = (Short) paramsTodos.get("FILTRAR_DATA");
        Date dataInicial = (Date) paramsTodos.get("DATA_INICIAL");
        Date dataFinal = (Date) paramsTodos.get("DATA_FINAL");
        Short situacao = (Short) paramsTodos.get("SITUACAO");
        Long situacaoPedidoInicial = (Long) paramsTodos.get("SITUACAO_PEDIDO_INICIAL");
        Long situacaoPedidoFinal = (Long) paramsTodos.get("SITUACAO_PEDIDO_FINAL");
        Long grupoSituacao = (Long) paramsTodos.get("GRUPO_SITUACAO");

        Short filtrarEmpresa = (Short) paramsTodos.get("FILTRAR_EMPRESA");
        Long empresaInicial = (Long) paramsTodos.get("EMPRESA_INICIAL");
        Long empresaFinal = (Long) paramsTodos.get("EMPRESA_FINAL");

        Short filtrarCliente = (Short) paramsTodos.get("FILTRAR_CLIENTE");
        Long clienteInicial = (Long) paramsTodos.get("CLIENTE_INICIAL");
        Long clienteFinal = (Long) paramsTodos.get("CLIENTE_FINAL");

        Short filtrarGrupoPessoas = (Short) paramsTodos.get("FILTRAR_GRUPO_PESSOAS");
        Long grupoPessoasInicial = (Long) paramsTodos.get("GRUPO_PESSOAS_INICIAL");
        Long grupoPessoasFinal = (Long) paramsTodos.get("GRUPO_PESSOAS_FINAL");

        Short filtrarRepresentante = (Short) paramsTodos.get("FILTRAR_REPRESENTANTE");
        Long representanteInicial = (Long) paramsTodos.get("REPRESENTANTE_INICIAL");
        Long representanteFinal = (Long) paramsTodos.get("REPRESENTANTE_FINAL");

        Short filtrarProduto = (Short) paramsTodos.get("FILTRAR_PRODUTO");
        Long produtoInicial = (Long) paramsTodos.get("PRODUTO_INICIAL");
        Long produtoFinal = (Long) paramsTodos.get("PRODUTO_FINAL");

        Short filtrarLocalizacao = (Short) paramsTodos.get("FILTRAR_LOCALIZACAO");
        Long localizacaoInicial = (Long) paramsTodos.get("LOCALIZACAO_INICIAL");
        Long localizacaoFinal = (Long) paramsTodos.get("LOCALIZACAO_FINAL");

        Short filtrarEspecie = (Short) paramsTodos.get("FILTRAR_ESPECIE");
        Long especieInicial = (Long) paramsTodos.get("ESPECIE_INICIAL");
        Long especieFinal = (Long) paramsTodos.get("ESPECIE_FINAL");

        Short filtrarSubEspecie = (Short) paramsTodos.get("FILTRAR_SUB_ESPECIE");
        Long subEspecieInicial = (Long) paramsTodos.get("SUB_ESPECIE_INICIAL");
        Long subEspecieFinal = (Long) paramsTodos.get("SUB_ESPECIE_FINAL");

        Short filtrarFabricante = (Short) paramsTodos.get("FILTRAR_FABRICANTE");
        Long fabricanteInicial = (Long) paramsTodos.get("FABRICANTE_INICIAL");
        Long fabricanteFinal = (Long) paramsTodos.get("FABRICANTE_FINAL");

        Short quebrarSituacaoPedido = (Short) paramsTodos.get("QUEBRAR_SITUACAO_PEDIDO");
        Short quebrarCliente = (Short) paramsTodos.get("QUEBRAR_CLIENTE");

        Short ordenacaoCliente = (Short) paramsTodos.get("ORDENACAO_CLIENTE");
        Short ordenacaoProduto = (Short) paramsTodos.get("ORDENACAO_PRODUTO");

        // Arguments are positional and must follow the parameter order of the method; many of them
        // are Long, so swapping two still compiles.
        List listCarteiraPedidoCliente =
                pesquisarCarteiraPedidoCliente(tipoData, filtrarData, dataInicial, dataFinal, situacao,
                        situacaoPedidoInicial, situacaoPedidoFinal, grupoSituacao, filtrarEmpresa, empresaInicial,
                        empresaFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarGrupoPessoas,
                        grupoPessoasInicial, grupoPessoasFinal, filtrarRepresentante, representanteInicial,
                        representanteFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarLocalizacao,
                        localizacaoInicial, localizacaoFinal, filtrarEspecie, especieInicial, especieFinal,
                        filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial,
                        fabricanteFinal, quebrarSituacaoPedido, quebrarCliente, ordenacaoCliente, ordenacaoProduto);

        DataResultBI res = new DataResultBI(listCarteiraPedidoCliente);

        return res;
    }

    /**
     * Builds the HQL in stages appended in this order: select, joins and flag-guarded filters; the
     * situation clause; the date clause; GROUP BY; ORDER BY. Inner joins keep only orders and
     * items that have every joined record, such as a representative, a product location and a
     * manufacturer. The group of persons, dispatch, invoice and situation groups are left joins,
     * so their absence alone drops nothing. Each filter reads ':flag <> 1 OR id BETWEEN low AND
     * high': any flag but 1 turns it off, and bounds are inclusive, so empresa 3 to 5 keeps 3, 4
     * and 5.
     */
    private List pesquisarCarteiraPedidoCliente(Short tipoData, Short filtrarData, Date dataInicial, Date dataFinal,
            Short situacao, Long situacaoPedidoInicial, Long situacaoPedidoFinal, Long grupoSituacao,
            Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarCliente, Long clienteInicial,
            Long clienteFinal, Short filtrarGrupoPessoas, Long grupoPessoasInicial, Long grupoPessoasFinal,
            Short filtrarRepresentante, Long representanteInicial, Long representanteFinal, Short filtrarProduto,
            Long produtoInicial, Long produtoFinal, Short filtrarLocalizacao, Long localizacaoInicial,
            Long localizacaoFinal, Short filtrarEspecie, Long especieInicial, Long especieFinal,
            Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal, Short filtrarFabricante,
            Long fabricanteInicial, Long fabricanteFinal, Short quebrarSituacaoPedido, Short quebrarCliente,
            Short ordenacaoCliente, Short ordenacaoProduto) {
        // Each item adds its quantity times unit price plus the discount-table value, or plus 0
        // when it has no table row. Example: 2 units at 10 with valorDesc 1 and 3 units at 20
        // without a table give VALOR_TOTAL 2*11 + 3*20 = 82, QUANTIDADE 5 and PRECO_MEDIO 82 / 5 =
        // 16.4; the numerator is cast to double before that division. With the group-of-persons
        // filter on, clients without a group drop out, since BETWEEN on the left-joined null id is
        // not true.
        String hql = "SELECT s.identificador                                                         AS ID_SITUACAO_PEDIDO, "
                + "s.descricao                                                             AS SITUACAO_PEDIDO, "
                + "c.identificador                                                         AS ID_CLIENTE, "
                + "cp.nome                                                                 AS CLIENTE, "
                + "pc.cnpj                                                                 AS CNPJ_CLIENTE, "
                + "ip.identificador                                                        AS ID_PRODUTO, "
                + "ip.nome                                                                 AS PRODUTO, "
                + "ip.codigoAuxiliar                                                       AS CODIGO_AUXILIAR_PRODUTO, "
                + "e.nome                                                                  AS ESPECIE, "
                + "ie.nome                                                                 AS SUB_ESPECIE, "
                + "SUM(i.quantidadeTotal)                                                  AS QUANTIDADE, "
                + "CAST((SUM(i.quantidadeTotal * (i.valorUnitario + COALESCE(t.valorDesc, 0)))) AS double) / SUM(i.quantidadeTotal) AS PRECO_MEDIO, "
                + "SUM(i.quantidadeTotal * (i.valorUnitario + COALESCE(t.valorDesc, 0))) AS VALOR_TOTAL "

                + "FROM Pedido p "
                + "INNER JOIN p.situacaoPedido        s "
                + "INNER JOIN p.unidadeFatCliente     u "
                + "INNER JOIN u.cliente               c "
                + "INNER JOIN c.pessoa               cp "
                + "INNER JOIN cp.complemento         pc "
                + "INNER JOIN p.itemPedido            i "
                + "INNER JOIN i.produto              ip "
                + "INNER JOIN ip.especie              e "
                + "INNER JOIN ip.subEspecie          ie "
                + "LEFT JOIN   i.tabDesFinancProduto  t "
                + "INNER JOIN p.empresa              pe "
                + "LEFT JOIN  cp.grupoPessoas         g "
                + "INNER JOIN p.representante         r "
                + "INNER JOIN ip.localizacao          l "
                + "INNER JOIN ip.fabricante           f "
                + "LEFT JOIN   p.expedicao           px "
                + "LEFT JOIN  px.notaFiscalPropria    n "
                + "LEFT JOIN   s.grupoDeSituacoes    sg "
                + "LEFT JOIN  sg.grupoDeSituacoes    gg "

                + "WHERE (:filtrarEmpresa       <> 1 OR pe.identificador     BETWEEN :empresaInicial        AND :empresaFinal) "
                + "AND   (:filtrarCliente       <> 1 OR  c.identificador     BETWEEN :clienteInicial        AND :clienteFinal) "
                + "AND   (:filtrarGrupoPessoas  <> 1 OR  g.identificador     BETWEEN :grupoPessoasInicial   AND :grupoPessoasFinal) "
                + "AND   (:filtrarRepresentante <> 1 OR  r.identificador     BETWEEN :representanteInicial  AND :representanteFinal) "
                + "AND   (:filtrarProduto       <> 1 OR ip.identificador     BETWEEN :produtoInicial        AND :produtoFinal) "
                + "AND   (:filtrarLocalizacao   <> 1 OR  l.identificador     BETWEEN :localizacaoInicial    AND :localizacaoFinal) "
                + "AND   (:filtrarEspecie       <> 1 OR  e.identificador     BETWEEN :especieInicial        AND :especieFinal) "
                + "AND   (:filtrarSubEspecie    <> 1 OR ie.identificador     BETWEEN :subEspecieInicial     AND :subEspecieFinal) "
                + "AND   (:filtrarFabricante    <> 1 OR  f.identificador     BETWEEN :fabricanteInicial     AND :fabricanteFinal)";
        // Any value other than 0 selects the group branch. There gg is the group reached through
        // the situation's own group; both are left joins, so situations without that chain are
        // excluded whenever this branch runs.
        if (situacao == SITUACAO_SITUACAO_PEDIDO) {
            hql += " AND  (                               s.identificador     BETWEEN :situacaoPedidoInicial AND :situacaoPedidoFinal)";
        } else {
            hql += " AND  (                              gg.identificador = :grupoSituacao)";
        }
        // Only the column changes between branches and the three parameter names stay the same, so
        // the binding below needs no branch. With the invoice date, n is left-joined, so orders
        // with no invoice drop out while filtrarData is 1.
        if (tipoData == TIPO_DATA_DATA_EMISSAO_PEDIDO) {
            hql += " AND  (:filtrarData          <> 1 OR  p.dataEmissao       BETWEEN :dataInicial           AND :dataFinal)";
        } else if (tipoData == TIPO_DATA_DATA_PREVISAO_SAIDA) {
            hql += " AND  (:filtrarData          <> 1 OR  p.dataPrevisaoSaida BETWEEN :dataInicial           AND :dataFinal)";
        } else if (tipoData == TIPO_DATA_DATA_EMISSAO_NOTA) {
            hql += " AND  (:filtrarData          <> 1 OR  n.dataEmissaoNota   BETWEEN :dataInicial           AND :dataFinal)";
        } else {
            hql += " AND  (:filtrarData          <> 1 OR  p.dataPrevisaoFat   BETWEEN :dataInicial           AND :dataFinal)";
        }
        // Every selected non-aggregate column is grouped, so one row stands for one situation,
        // client and product; the same product under two situations yields two rows.
        hql += " GROUP BY"
                + " s.identificador,"
                + "       s.descricao,"
                + "       c.identificador,"
                + "      cp.nome,"
                + "      pc.cnpj,"
                + "      ip.identificador,"
                + "      ip.nome,"
                + "      ip.codigoAuxiliar,"
                + "       e.nome,"
                + "      ie.nome"

                + " ORDER BY";
        // Sort keys are appended with a trailing comma, and the product key, which has none,
        // always comes last, so the list is well formed in every combination. Example:
        // quebrarSituacaoPedido 1, quebrarCliente 1, ordenacaoCliente 1 and ordenacaoProduto 2
        // give ORDER BY s.identificador, cp.nome, ip.codigoAuxiliar; with both breaks off it is
        // ip.codigoAuxiliar alone.
        if (quebrarSituacaoPedido == 1) {
            hql += " s.identificador,";
        }
        if (quebrarCliente == 1) {
            if (ordenacaoCliente == ORDENACAO_CLIENTE_ID_CLIENTE) {
                hql += " c.identificador,";
            } else {
                hql += " cp.nome,";
            }
        }
        if (ordenacaoProduto == ORDENACAO_PRODUTO_ID_PRODUTO) {
            hql += " ip.identificador";
        } else if (ordenacaoProduto == ORDENACAO_PRODUTO_PRODUTO) {
            hql += " ip.nome";
        } else {
            hql += " ip.codigoAuxiliar";
        }

        // The explicit LONG type lets setParameter bind a null range bound, which the primitive
        // argument of setLong could not take.
        Query query = queryHql(hql);
        query.setShort("filtrarEmpresa", filtrarEmpresa);
        query.setParameter("empresaInicial", empresaInicial, StandardBasicTypes.LONG);
        query.setParameter("empresaFinal", empresaFinal, StandardBasicTypes.LONG);
        query.setShort("filtrarCliente", filtrarCliente);
        query.setParameter("clienteInicial", clienteInicial, StandardBasicTypes.LONG);
        query.setParameter("clienteFinal", clienteFinal, StandardBasicTypes.LONG);
        query.setShort("filtrarGrupoPessoas", filtrarGrupoPessoas);
        query.setParameter("grupoPessoasInicial", grupoPessoasInicial, StandardBasicTypes.LONG);
        query.setParameter("grupoPessoasFinal", grupoPessoasFinal, StandardBasicTypes.LONG);
        query.setShort("filtrarRepresentante", filtrarRepresentante);
        query.setParameter("representanteInicial", representanteInicial, StandardBasicTypes.LONG);
        query.setParameter("representanteFinal", representanteFinal, StandardBasicTypes.LONG);
        query.setShort("filtrarProduto", filtrarProduto);
        query.setParameter("produtoInicial", produtoInicial, StandardBasicTypes.LONG);
        query.setParameter("produtoFinal", produtoFinal, StandardBasicTypes.LONG);
        query.setShort("filtrarLocalizacao", filtrarLocalizacao);
        query.setParameter("localizacaoInicial", localizacaoInicial, StandardBasicTypes.LONG);
        query.setParameter("localizacaoFinal", localizacaoFinal, StandardBasicTypes.LONG);
        query.setShort("filtrarEspecie", filtrarEspecie);
        query.setParameter("especieInicial", especieInicial, StandardBasicTypes.LONG);
        query.setParameter("especieFinal", especieFinal, StandardBasicTypes.LONG);
        query.setShort("filtrarSubEspecie", filtrarSubEspecie);
        query.setParameter("subEspecieInicial", subEspecieInicial, StandardBasicTypes.LONG);
        query.setParameter("subEspecieFinal", subEspecieFinal, StandardBasicTypes.LONG);
        query.setShort("filtrarFabricante", filtrarFabricante);
        query.setParameter("fabricanteInicial", fabricanteInicial, StandardBasicTypes.LONG);
        query.setParameter("fabricanteFinal", fabricanteFinal, StandardBasicTypes.LONG);
        // Must test the same condition as the clause built above, since each branch binds only the
        // names its own clause contains. These go through setLong, so the bounds or group id of
        // the chosen branch must be present.
        if (situacao == SITUACAO_SITUACAO_PEDIDO) {
            query.setLong("situacaoPedidoInicial", situacaoPedidoInicial);
            query.setLong("situacaoPedidoFinal", situacaoPedidoFinal);
        } else {
            query.setLong("grupoSituacao", grupoSituacao);
        }
        // All date branches use these three names, so they are bound without a test.
        query.setShort("filtrarData", filtrarData);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);

        // Turns each result row into a Map keyed by the select aliases, for example QUANTIDADE or
        // VALOR_TOTAL, and that list is what DataResultBI receives.
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return query.list();
    }
}
