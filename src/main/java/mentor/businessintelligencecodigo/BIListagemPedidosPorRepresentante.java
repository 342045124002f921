/*
 * Builds a business-intelligence listing of order items per sales representative through one
 * Hibernate HQL query. init copies the named report parameters into the option fields, and
 * isValidData and processData then read only those fields. processData hands them to
 * pesquisarPedidosPorRepresentante, which assembles the query text from the situation mode, date
 * type and product ordering, binds every parameter, and returns one map per row keyed by the
 * SELECT aliases, wrapped in a DataResultBI. Each range filter takes effect only when its flag
 * equals 1.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.type.StandardBasicTypes;

public class BIListagemPedidosPorRepresentante extends BaseBICode {

    /**
     * Choose which date column the date range is tested against; any value other than 0 or 1 falls
     * through to the invoice emission date.
     */
    public static final short TIPO_DATA_DATA_EMISSAO_PEDIDO = 0;
    public static final short TIPO_DATA_DATA_PREVISAO_SAIDA = 1;
    public static final short TIPO_DATA_DATA_EMISSAO_NOTA = 2;
    /**
     * With 0 the query filters by a range of situation identifiers; with any other value it
     * matches one situation-group identifier instead.
     */
    public static final short SITUACAO_SITUACAO_PEDIDO = 0;
    public static final short SITUACAO_GRUPO_SITUACAO = 1;

    public static final short ORDENACAO_REPRESENTANTE_ID_REPRESENTANTE = 0;
    public static final short ORDENACAO_REPRESENTANTE_REPRESENTANTE = 1;

    public static final short ORDENACAO_PEDIDO_ID_PEDIDO = 0;
    public static final short ORDENACAO_PEDIDO_NUMERO_PEDIDO_CLIENTE = 1;
    public static final short ORDENACAO_PEDIDO_ID_CLIENTE = 2;
    public static final short ORDENACAO_PEDIDO_CLIENTE = 3;
    public static final short ORDENACAO_PEDIDO_DATA_EMISSAO_PEDIDO = 4;

    /**
     * A value of 0 sorts each order's items by product identifier; any other value sorts them by
     * product name.
     */
    public static final short ORDENACAO_PRODUTO_ID_PRODUTO = 0;
    public static final short ORDENACAO_PRODUTO_PRODUTO = 1;

    //OPTIONS
    private Short TIPO_DATA;
    /**
     * Each FILTRAR_ flag switches on its matching INICIAL/FINAL pair only when it equals 1; both
     * bounds are inclusive because the query uses BETWEEN.
     */
    private Short FILTRAR_DATA;
    private Date DATA_INICIAL;
    private Date DATA_FINAL;
    private Short SITUACAO;
    private Long SITUACAO_PEDIDO_INICIAL;
    private Long SITUACAO_PEDIDO_FINAL;
    private Long GRUPO_SITUACAO;
    private Short FILTRAR_EMPRESA;
    private Long EMPRESA_INICIAL;
    private Long EMPRESA_FINAL;
    private Short FILTRAR_REPRESENTANTE;
    private Long REPRESENTANTE_INICIAL;
    private Long REPRESENTANTE_FINAL;
    private Short FILTRAR_PRODUTO;
    private Long PRODUTO_INICIAL;
    private Long PRODUTO_FINAL;
    private Short FILTRAR_NATUREZA_OPERACAO;
    private Long NATUREZA_OPERACAO_INICIAL;
    private Long NATUREZA_OPERACAO_FINAL;
    private Short ORDENACAO_PRODUTO;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(TIPO_DATA, getDialogMsg("TIPO_DATA"));
        validDefMsg(FILTRAR_DATA, getDialogMsg("FILTRAR_DATA"));
        if (FILTRAR_DATA != null && FILTRAR_DATA == 1) {
            validDefMsg(DATA_INICIAL, getDialogMsg("DATA_INICIAL"));
            validDefMsg(DATA_FINAL, getDialogMsg("DATA_FINAL"));
        }
        validDefMsg(SITUACAO, getDialogMsg("SITUACAO"));
        if (SITUACAO != null && SITUACAO == SITUACAO_SITUACAO_PEDIDO) {
            validDefMsg(SITUACAO_PEDIDO_INICIAL, getDialogMsg("SITUACAO_PEDIDO_INICIAL"));
            validDefMsg(SITUACAO_PEDIDO_FINAL, getDialogMsg("SITUACAO_PEDIDO_FINAL"));
        } else if (SITUACAO != null) {
            validDefMsg(GRUPO_SITUACAO, getDialogMsg("GRUPO_SITUACAO"));
        }
        validDefMsg(FILTRAR_PRODUTO, getDialogMsg("FILTRAR_PRODUTO"));
        if (FILTRAR_PRODUTO != null && FILTRAR_PRODUTO == 1) {
            validDefMsg(PRODUTO_INICIAL, getDialogMsg("PRODUTO_INICIAL"));
            validDefMsg(PRODUTO_FINAL, getDialogMsg("PRODUTO_FINAL"));
        }
        validDefMsg(FILTRAR_REPRESENTANTE, getDialogMsg("FILTRAR_REPRESENTANTE"));
        if (FILTRAR_REPRESENTANTE != null && FILTRAR_REPRESENTANTE == 1) {
            validDefMsg(REPRESENTANTE_INICIAL, getDialogMsg("REPRESENTANTE_INICIAL"));
            validDefMsg(REPRESENTANTE_FINAL, getDialogMsg("REPRESENTANTE_FINAL"));
        }
        validDefMsg(FILTRAR_EMPRESA, getDialogMsg("FILTRAR_EMPRESA"));
        if (FILTRAR_EMPRESA != null && FILTRAR_EMPRESA == 1) {
            validDefMsg(EMPRESA_INICIAL, getDialogMsg("EMPRESA_INICIAL"));
            validDefMsg(EMPRESA_FINAL, getDialogMsg("EMPRESA_FINAL"));
        }
        validDefMsg(FILTRAR_NATUREZA_OPERACAO, getDialogMsg("FILTRAR_NATUREZA_OPERACAO"));
        if (FILTRAR_NATUREZA_OPERACAO != null && FILTRAR_NATUREZA_OPERACAO == 1) {
            validDefMsg(NATUREZA_OPERACAO_INICIAL, getDialogMsg("NATUREZA_OPERACAO_INICIAL"));
            validDefMsg(NATUREZA_OPERACAO_FINAL, getDialogMsg("NATUREZA_OPERACAO_FINAL"));
        }
        validDefMsg(ORDENACAO_PRODUTO, getDialogMsg("ORDENACAO_PRODUTO"));
    }

    /**
     * Reads every option by name from the report parameters, converting each to Short, Date or
     * Long. Validation and query building see only these fields, so this must run first.
     */
    public void init() {
        TIPO_DATA = getParamAsShort("TIPO_DATA");
        FILTRAR_DATA = getParamAsShort("FILTRAR_DATA");
        DATA_INICIAL = getParamAsDate("DATA_INICIAL");
        DATA_FINAL = getParamAsDate("DATA_FINAL");
        SITUACAO = getParamAsShort("SITUACAO");
        SITUACAO_PEDIDO_INICIAL = getParamAsLong("SITUACAO_PEDIDO_INICIAL");
        SITUACAO_PEDIDO_FINAL = getParamAsLong("SITUACAO_PEDIDO_FINAL");
        GRUPO_SITUACAO = getParamAsLong("GRUPO_SITUACAO");
        FILTRAR_EMPRESA = getParamAsShort("FILTRAR_EMPRESA");
        EMPRESA_INICIAL = getParamAsLong("EMPRESA_INICIAL");
        EMPRESA_FINAL = getParamAsLong("EMPRESA_FINAL");
        FILTRAR_REPRESENTANTE = getParamAsShort("FILTRAR_REPRESENTANTE");
        REPRESENTANTE_INICIAL = getParamAsLong("REPRESENTANTE_INICIAL");
        REPRESENTANTE_FINAL = getParamAsLong("REPRESENTANTE_FINAL");
        FILTRAR_PRODUTO = getParamAsShort("FILTRAR_PRODUTO");
        PRODUTO_INICIAL = getParamAsLong("PRODUTO_INICIAL");
        PRODUTO_FINAL = getParamAsLong("PRODUTO_FINAL");
        FILTRAR_NATUREZA_OPERACAO = getParamAsShort("FILTRAR_NATUREZA_OPERACAO");
        NATUREZA_OPERACAO_INICIAL = getParamAsLong("NATUREZA_OPERACAO_INICIAL");
        NATUREZA_OPERACAO_FINAL = getParamAsLong("NATUREZA_OPERACAO_FINAL");
        ORDENACAO_PRODUTO = getParamAsShort("ORDENACAO_PRODUTO");
    }

    public DataResultBI processData() throws ExceptionBuildBI {

        getParams().getParameters().getParamsTodos();

        List listPedidosPorRepresentante = pesquisarPedidosPorRepresentante(
                TIPO_DATA,
                FILTRAR_DATA,
                DATA_INICIAL,
                DATA_FINAL,
                SITUACAO,
                SITUACAO_PEDIDO_INICIAL,
                SITUACAO_PEDIDO_FINAL,
                GRUPO_SITUACAO,
                FILTRAR_EMPRESA,
                EMPRESA_INICIAL,
                EMPRESA_FINAL,
                FILTRAR_REPRESENTANTE,
                REPRESENTANTE_INICIAL,
                REPRESENTANTE_FINAL,
                FILTRAR_PRODUTO,
                PRODUTO_INICIAL,
                PRODUTO_FINAL,
                FILTRAR_NATUREZA_OPERACAO,
                NATUREZA_OPERACAO_INICIAL,
                NATUREZA_OPERACAO_FINAL,                
                ORDENACAO_PRODUTO
        );

        // The result holds the raw list of alias-keyed maps without further shaping.
        DataResultBI res = new DataResultBI(listPedidosPorRepresentante);
        return res;
    }

    @SuppressWarnings("deprecation")
	private List pesquisarPedidosPorRepresentante (
        Short tipoData,
        Short filtrarData,
        Date dataInicial,
        Date dataFinal,
        Short situacao,
        Long situacaoPedidoInicial,
        Long situacaoPedidoFinal,
        Long grupoSituacao,
        Short filtrarEmpresa,
        Long empresaInicial,
        Long empresaFinal,
        Short filtrarRepresentante,
        Long representanteInicial,
        Long representanteFinal,
        Short filtrarProduto,
        Long produtoInicial,
        Long produtoFinal,
        Short filtrarNaturezaOperacao,
        Long naturezaOperacaoInicial,
        Long naturezaOperacaoFinal,        
        Short ordenacaoProduto
    ) {

        // Produces one row per order item, with the order, client, representative and invoice
        // columns repeated on each row. VALOR is the unit price times quantity, so 2.5 × 4 gives
        // 10. The LEFT JOINs keep orders that have no expedition, invoice or situation, and those
        // columns come back null. The inner joins drop any order missing a representative, client,
        // company, item, product, nature of operation or unit. In each "(:flag <> 1 OR … BETWEEN
        // …)" a flag of 0 makes the first term true, so the range is ignored; a flag of 1 applies
        // the inclusive range.
        String hql = "SELECT DISTINCT r.identificador                     AS ID_REPRESENTANTE, "
                   + "                rp.nome                             AS REPRESENTANTE, "
                   + "                p.identificador                     AS ID_PEDIDO, "
                   + "                p.nrPedidoCliente                   AS NUMERO_PEDIDO_CLIENTE, "
                   + "                c.identificador                     AS ID_CLIENTE, "
                   + "                cp.nome                             AS CLIENTE, "
                   + "                p.dataEmissao                       AS DATA_EMISSAO_PEDIDO, "
                   + "                p.dataPrevisaoSaida                 AS DATA_PREVISAO_SAIDA, "
                   + "                n.dataEmissaoNota                   AS DATA_EMISSAO_NOTA, "
                   + "                p.valorTotal                        AS VALOR_PEDIDO, "
                   + "                ip.identificador                    AS ID_PRODUTO, "
                   + "                ip.nome                             AS PRODUTO, "
                   + "                pu.sigla                            AS UNIDADE_MEDIDA_PRODUTO, "
                   + "                i.valorUnitario                     AS VALOR_UNITARIO, "
                   + "                i.quantidadeTotal                   AS QUANTIDADE, "
                   + "                i.valorUnitario * i.quantidadeTotal AS VALOR, "
                   + "                n.numeroNota as NUMERO_NF, "
                   + "                v.valorTotal as VALOR_TOTAL_NF "
                   + "FROM Pedido p "
                   + "INNER JOIN  p.representante      r "
                   + "INNER JOIN  r.pessoa            rp "
                   + "INNER JOIN  p.unidadeFatCliente  u "
                   + "INNER JOIN  u.cliente            c "
                   + "INNER JOIN  c.pessoa            cp "
                   + "LEFT JOIN   p.expedicao          e "
                   + "LEFT JOIN   e.notaFiscalPropria  n "
                   + "LEFT JOIN   n.valoresNfPropria   v "
                   + "INNER JOIN  p.empresa           pe "
                   + "INNER JOIN  p.itemPedido         i "
                   + "INNER JOIN  i.produto           ip "
                   + "INNER JOIN  p.naturezaOperacao  pn "
                   + "LEFT JOIN   p.situacaoPedido     s "
                   + "LEFT JOIN   s.grupoDeSituacoes   g "
                   + "LEFT JOIN   g.grupoDeSituacoes  gg "
                   + "INNER JOIN ip.unidadeMedida     pu "
                   + "WHERE (:filtrarEmpresa          <> 1 OR pe.identificador     BETWEEN :empresaInicial          AND :empresaFinal) "
                   + "AND   (:filtrarRepresentante    <> 1 OR  r.identificador     BETWEEN :representanteInicial    AND :representanteFinal) "
                   + "AND   (:filtrarProduto          <> 1 OR ip.identificador     BETWEEN :produtoInicial          AND :produtoFinal) "
                   + "AND   (:filtrarNaturezaOperacao <> 1 OR pn.identificador     BETWEEN :naturezaOperacaoInicial AND :naturezaOperacaoFinal)";

        // Unlike the other filters, the situation condition is always applied. Because situacao is
        // unboxed for the comparison, a null value throws NullPointerException. Orders with no
        // situation have a null s or gg identifier and so fail either condition.
        if (situacao == SITUACAO_SITUACAO_PEDIDO) {
            hql += " AND  (                                  s.identificador     BETWEEN :situacaoPedidoInicial   AND :situacaoPedidoFinal)";
        } else {
            hql += " AND  (                                 gg.identificador = :grupoSituacao)";
        }

        // When the invoice emission date is chosen and filtrarData is 1, orders without an invoice
        // have a null date and drop out. With the order dates they can still appear.
        if (tipoData == TIPO_DATA_DATA_EMISSAO_PEDIDO) {
            hql += " AND  (:filtrarData             <> 1 OR  p.dataEmissao       BETWEEN :dataInicial             AND :dataFinal)";
        } else if (tipoData == TIPO_DATA_DATA_PREVISAO_SAIDA) {
            hql += " AND  (:filtrarData             <> 1 OR  p.dataPrevisaoSaida BETWEEN :dataInicial             AND :dataFinal)";
        } else {
            hql += " AND  (:filtrarData             <> 1 OR  n.dataEmissaoNota   BETWEEN :dataInicial             AND :dataFinal)";
        }

        // The clause ends with a comma on purpose: one of the two branches below must always
        // append the final sort column.
        hql += " ORDER BY r.identificador,       p.identificador,";
        
        if (ordenacaoProduto == ORDENACAO_PRODUTO_ID_PRODUTO) {
            hql += " ip.identificador";
        } else {
            hql += " ip.nome";
        }

        // queryHql from the base class turns the assembled text into the Hibernate Query that the
        // rest of the method configures.
        Query q = super.queryHql(hql);

        // Each flag goes through setShort, which takes a primitive short, so a null flag fails
        // here with NullPointerException. The bounds are bound with an explicit LONG type, so
        // bounds left null when their flag isn't 1 can still be bound.
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setParameter("empresaInicial", empresaInicial, StandardBasicTypes.LONG);
        q.setParameter("empresaFinal", empresaFinal, StandardBasicTypes.LONG);

        q.setShort("filtrarRepresentante", filtrarRepresentante);
        q.setParameter("representanteInicial", representanteInicial, StandardBasicTypes.LONG);
        q.setParameter("representanteFinal", representanteFinal, StandardBasicTypes.LONG);

        q.setShort("filtrarProduto", filtrarProduto);
        q.setParameter("produtoInicial", produtoInicial, StandardBasicTypes.LONG);
        q.setParameter("produtoFinal", produtoFinal, StandardBasicTypes.LONG);

        q.setShort("filtrarNaturezaOperacao", filtrarNaturezaOperacao);
        q.setParameter("naturezaOperacaoInicial", naturezaOperacaoInicial, StandardBasicTypes.LONG);
        q.setParameter("naturezaOperacaoFinal", naturezaOperacaoFinal, StandardBasicTypes.LONG);

        // This branch must mirror the one at 218, because only the parameters written into the
        // query text exist to be bound. setLong unboxes its value, so a missing bound for the
        // chosen mode throws NullPointerException.
        if (situacao == SITUACAO_SITUACAO_PEDIDO) {
            q.setLong("situacaoPedidoInicial", situacaoPedidoInicial);
            q.setLong("situacaoPedidoFinal", situacaoPedidoFinal);
        } else {
            q.setLong("grupoSituacao", grupoSituacao);
        }

        // The date parameters are bound on every path because each date branch writes them into
        // the query. setDate binds them as dates without a time part, which suits the inclusive
        // BETWEEN.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);

        // Each row becomes a map keyed by the SELECT aliases, such as ID_REPRESENTANTE or VALOR,
        // instead of an Object array. The ORDER BY groups rows by representative, then by order.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();

    }

}
