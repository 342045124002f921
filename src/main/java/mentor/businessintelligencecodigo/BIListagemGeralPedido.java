/*
 * Builds a general order listing report with nested item lists. init copies each named report
 * parameter into the matching private field. isValidData checks those fields, and processData runs
 * a grouped HQL query over orders with them. Each filter is an inclusive id range that only
 * applies when its FILTRAR_* flag is 1. After the order rows are fetched, a second query per order
 * attaches that order's items to the row map under LIST_ITEM_PEDIDO. Because the checks and the
 * queries read the fields rather than the raw parameters, init has to run before isValidData and
 * processData.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.type.StandardBasicTypes;

public class BIListagemGeralPedido extends BaseBICode {

    /**
     * Codes for TIPO_DATA. pesquisarGeralPedido compares against the literals 0, 1 and 2, and
     * treats every other value like 3, filtering on p.dataPrevisaoFat.
     */
    public static final short TIPO_DATA_DATA_EMISSAO_PEDIDO = 0;
    public static final short TIPO_DATA_DATA_PREVISAO_SAIDA = 1;
    public static final short TIPO_DATA_DATA_EMISSAO_NOTA = 2;
    public static final short TIPO_DATA_DATA_PREVISAO_FATURAMENTO = 3;

    /**
     * Codes for SITUACAO. Only 0 filters by a status id range; any other value filters by a single
     * status group id instead.
     */
    public static final short SITUACAO_SITUACAO_PEDIDO = 0;
    public static final short SITUACAO_GRUPO_SITUACAO = 1;

    /**
     * Codes for ORDENACAO. Values 0 to 3 order by the matching order column; 4 and any other value
     * order by representative id.
     */
    public static final short ORDENACAO_ID_PEDIDO = 0;
    public static final short ORDENACAO_DATA_EMISSAO_PEDIDO = 1;
    public static final short ORDENACAO_DATA_PREVISAO_SAIDA = 2;
    public static final short ORDENACAO_DATA_PREVISAO_FATURAMENTO = 3;
    public static final short ORDENACAO_ID_REPRESENTANTE = 4;

    /**
     * Filled by init and read by isValidData and processData. Each FILTRAR_* flag enables its
     * INICIAL/FINAL pair only when it equals 1; any other non-null value switches the range off.
     */
    private Short TIPO_DATA;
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
    private Short FILTRAR_CLIENTE;
    private Long CLIENTE_INICIAL;
    private Long CLIENTE_FINAL;
    private Short FILTRAR_GRUPO_PESSOAS;
    private Long GRUPO_PESSOAS_INICIAL;
    private Long GRUPO_PESSOAS_FINAL;
    private Short FILTRAR_REPRESENTANTE;
    private Long REPRESENTANTE_INICIAL;
    private Long REPRESENTANTE_FINAL;
    private Short FILTRAR_PRODUTO;
    private Long PRODUTO_INICIAL;
    private Long PRODUTO_FINAL;
    private Short FILTRAR_LOCALIZACAO;
    private Long LOCALIZACAO_INICIAL;
    private Long LOCALIZACAO_FINAL;
    private Short ORDENACAO;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(TIPO_DATA,  getDialogMsg("TIPO_DATA"));
        validDefMsg(FILTRAR_DATA,  getDialogMsg("FILTRAR_DATA"));
        if (FILTRAR_DATA != null && FILTRAR_DATA == 1) {
            validDefMsg(DATA_INICIAL,  getDialogMsg("DATA_INICIAL"));
            validDefMsg(DATA_FINAL,  getDialogMsg("DATA_FINAL"));
        }
        validDefMsg(SITUACAO,  getDialogMsg("SITUACAO"));
        // A null SITUACAO takes the else branch and asks for GRUPO_SITUACAO, although the query
        // code needs SITUACAO itself to be non-null.
        if (SITUACAO != null && SITUACAO == 0) {
            validDefMsg(SITUACAO_PEDIDO_INICIAL,  getDialogMsg("SITUACAO_PEDIDO_INICIAL"));
            validDefMsg(SITUACAO_PEDIDO_FINAL,  getDialogMsg("SITUACAO_PEDIDO_FINAL"));
        } else {
            validDefMsg(GRUPO_SITUACAO,  getDialogMsg("GRUPO_SITUACAO"));
        }
        validDefMsg(FILTRAR_EMPRESA,  getDialogMsg("FILTRAR_EMPRESA"));
        if (FILTRAR_EMPRESA != null && FILTRAR_EMPRESA == 1) {
            validDefMsg(EMPRESA_INICIAL,  getDialogMsg("EMPRESA_INICIAL"));
            validDefMsg(EMPRESA_FINAL,  getDialogMsg("EMPRESA_FINAL"));
        }
        validDefMsg(FILTRAR_CLIENTE,  getDialogMsg("FILTRAR_CLIENTE"));
        if (FILTRAR_CLIENTE != null && FILTRAR_CLIENTE == 1) {
            validDefMsg(CLIENTE_INICIAL,  getDialogMsg("CLIENTE_INICIAL"));
            validDefMsg(CLIENTE_FINAL,  getDialogMsg("CLIENTE_FINAL"));
        }
        validDefMsg(FILTRAR_GRUPO_PESSOAS,  getDialogMsg("FILTRAR_GRUPO_PESSOAS"));
        if (FILTRAR_GRUPO_PESSOAS != null && FILTRAR_GRUPO_PESSOAS == 1) {
            validDefMsg(GRUPO_PESSOAS_INICIAL,  getDialogMsg("GRUPO_PESSOAS_INICIAL"));
            validDefMsg(GRUPO_PESSOAS_FINAL,  getDialogMsg("GRUPO_PESSOAS_FINAL"));
        }
        validDefMsg(FILTRAR_REPRESENTANTE,  getDialogMsg("FILTRAR_REPRESENTANTE"));
        if (FILTRAR_REPRESENTANTE != null && FILTRAR_REPRESENTANTE == 1) {
            validDefMsg(REPRESENTANTE_INICIAL,  getDialogMsg("REPRESENTANTE_INICIAL"));
            validDefMsg(REPRESENTANTE_FINAL,  getDialogMsg("REPRESENTANTE_FINAL"));
        }
        validDefMsg(FILTRAR_PRODUTO,  getDialogMsg("FILTRAR_PRODUTO"));
        if (FILTRAR_PRODUTO != null && FILTRAR_PRODUTO == 1) {
            validDefMsg(PRODUTO_INICIAL,  getDialogMsg("PRODUTO_INICIAL"));
            validDefMsg(PRODUTO_FINAL,  getDialogMsg("PRODUTO_FINAL"));
        }
        validDefMsg(FILTRAR_LOCALIZACAO,  getDialogMsg("FILTRAR_LOCALIZACAO"));
        if (FILTRAR_LOCALIZACAO != null && FILTRAR_LOCALIZACAO == 1) {
            validDefMsg(LOCALIZACAO_INICIAL,  getDialogMsg("LOCALIZACAO_INICIAL"));
            validDefMsg(LOCALIZACAO_FINAL,  getDialogMsg("LOCALIZACAO_FINAL"));
        }
        validDefMsg(ORDENACAO,  getDialogMsg("ORDENACAO"));
    }

    /**
     * Each parameter key matches the field name. Flags and codes are read as Short, ids as Long,
     * and range dates as Date.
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
        FILTRAR_CLIENTE = getParamAsShort("FILTRAR_CLIENTE");
        CLIENTE_INICIAL = getParamAsLong("CLIENTE_INICIAL");
        CLIENTE_FINAL = getParamAsLong("CLIENTE_FINAL");
        FILTRAR_GRUPO_PESSOAS = getParamAsShort("FILTRAR_GRUPO_PESSOAS");
        GRUPO_PESSOAS_INICIAL = getParamAsLong("GRUPO_PESSOAS_INICIAL");
        GRUPO_PESSOAS_FINAL = getParamAsLong("GRUPO_PESSOAS_FINAL");
        FILTRAR_REPRESENTANTE = getParamAsShort("FILTRAR_REPRESENTANTE");
        REPRESENTANTE_INICIAL = getParamAsLong("REPRESENTANTE_INICIAL");
        REPRESENTANTE_FINAL = getParamAsLong("REPRESENTANTE_FINAL");
        FILTRAR_PRODUTO = getParamAsShort("FILTRAR_PRODUTO");
        PRODUTO_INICIAL = getParamAsLong("PRODUTO_INICIAL");
        PRODUTO_FINAL = getParamAsLong("PRODUTO_FINAL");
        FILTRAR_LOCALIZACAO = getParamAsShort("FILTRAR_LOCALIZACAO");
        LOCALIZACAO_INICIAL = getParamAsLong("LOCALIZACAO_INICIAL");
        LOCALIZACAO_FINAL = getParamAsLong("LOCALIZACAO_FINAL");
        ORDENACAO = getParamAsShort("ORDENACAO");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        getParams().getParameters().getParamsTodos();
        // The fields are passed positionally, so the argument order must match the
        // pesquisarGeralPedido parameter list exactly; a swap between two Long bounds would still
        // compile.
        List listGeralPedido = pesquisarGeralPedido(
                TIPO_DATA, FILTRAR_DATA, DATA_INICIAL, DATA_FINAL, SITUACAO, SITUACAO_PEDIDO_INICIAL, SITUACAO_PEDIDO_FINAL, GRUPO_SITUACAO,
                FILTRAR_EMPRESA, EMPRESA_INICIAL, EMPRESA_FINAL, FILTRAR_CLIENTE, CLIENTE_INICIAL, CLIENTE_FINAL,
                FILTRAR_GRUPO_PESSOAS, GRUPO_PESSOAS_INICIAL, GRUPO_PESSOAS_FINAL, FILTRAR_REPRESENTANTE, REPRESENTANTE_INICIAL,
                REPRESENTANTE_FINAL, FILTRAR_PRODUTO, PRODUTO_INICIAL, PRODUTO_FINAL, FILTRAR_LOCALIZACAO, LOCALIZACAO_INICIAL, LOCALIZACAO_FINAL,
                ORDENACAO
        );

        // Mutates the row maps in place, so the list handed to DataResultBI holds each order row
        // together with its nested item list.
        pesquisarItemGeralPedido(listGeralPedido);

        DataResultBI res = new DataResultBI(listGeralPedido);
        return res;
    }

    /**
     * These parameters shadow the fields of the same names, so the query is built only from the
     * arguments passed in.
     */
    private List pesquisarGeralPedido(
            Short TIPO_DATA,
            Short FILTRAR_DATA,
            Date DATA_INICIAL,
            Date DATA_FINAL,
            Short SITUACAO,
            Long SITUACAO_PEDIDO_INICIAL,
            Long SITUACAO_PEDIDO_FINAL,
            Long GRUPO_SITUACAO,
            Short FILTRAR_EMPRESA,
            Long EMPRESA_INICIAL,
            Long EMPRESA_FINAL,
            Short FILTRAR_CLIENTE,
            Long CLIENTE_INICIAL,
            Long CLIENTE_FINAL,
            Short FILTRAR_GRUPO_PESSOAS,
            Long GRUPO_PESSOAS_INICIAL,
            Long GRUPO_PESSOAS_FINAL,
            Short FILTRAR_REPRESENTANTE,
            Long REPRESENTANTE_INICIAL,
            Long REPRESENTANTE_FINAL,
            Short FILTRAR_PRODUTO,
            Long PRODUTO_INICIAL,
            Long PRODUTO_FINAL,
            Short FILTRAR_LOCALIZACAO,
            Long LOCALIZACAO_INICIAL,
            Long LOCALIZACAO_FINAL,
            Short ORDENACAO
    ) {
        // Joining items makes one row per item, and the GROUP BY folds them back into one row per
        // order. VALOR_PEDIDO_SEM_DESCONTO sums quantity times (unit price plus discount), with a
        // missing discount counted as 0. For example, items of 2 at 10 with discount 1.5 and 1 at
        // 5 with no discount give 2*11.5 + 1*5 = 28. Inner joins drop any order lacking a
        // representative, items, or a product with a localization. Each range test is written as
        // flag <> 1 OR BETWEEN, so a flag other than 1 leaves the test true without looking at the
        // bounds.
        String hql = "SELECT p.identificador                                                         AS ID_PEDIDO, "
                + "p.nrPedidoCliente                                                       AS NUMERO_PEDIDO_CLIENTE, "
                + "c.identificador                                                         AS ID_CLIENTE, "
                + "cp.nome                                                                 AS CLIENTE, "
                + "n.numeroNota                                                            AS NUMERO_NOTA, "
                + "p.dataEmissao                                                           AS DATA_EMISSAO_PEDIDO, "
                + "n.dataEmissaoNota                                                       AS DATA_EMISSAO_NOTA, "
                + "p.dataPrevisaoFat                                                       AS DATA_PREVISAO_FATURAMENTO, "
                + "p.dataPrevisaoSaida                                                     AS DATA_PREVISAO_SAIDA, "
                + "r.identificador                                                         AS ID_REPRESENTANTE, "
                + "rp.nome                                                                 AS REPRESENTANTE, "
                + "SUM(pi.quantidadeTotal * (pi.valorUnitario + COALESCE(t.valorDesc, 0))) AS VALOR_PEDIDO_SEM_DESCONTO, "
                + "p.valorTotal                                                            AS VALOR_PEDIDO "
                + "FROM Pedido p "
                + "INNER JOIN  p.unidadeFatCliente    u "
                + "INNER JOIN  u.cliente              c "
                + "INNER JOIN  c.pessoa              cp "
                + "LEFT JOIN  cp.grupoPessoas        cg "
                + "LEFT JOIN   p.expedicao            e "
                + "LEFT JOIN   e.notaFiscalPropria    n "
                + "INNER JOIN  p.representante        r "
                + "INNER JOIN  r.pessoa              rp "
                + "INNER JOIN  p.itemPedido          pi "
                + "LEFT JOIN  pi.tabDesFinancProduto  t "
                + "INNER JOIN  p.empresa             pe "
                + "INNER JOIN  p.situacaoPedido       s "
                + "LEFT JOIN   s.grupoDeSituacoes     g "
                + "INNER JOIN pi.produto             pp "
                + "INNER JOIN pp.localizacao          l "
                + "LEFT JOIN   g.grupoDeSituacoes    gg "
                + "WHERE (:FILTRAR_EMPRESA       <> 1 OR pe.identificador     BETWEEN :EMPRESA_INICIAL        AND :EMPRESA_FINAL) "
                + "AND   (:FILTRAR_CLIENTE       <> 1 OR  c.identificador     BETWEEN :CLIENTE_INICIAL        AND :CLIENTE_FINAL) "
                + "AND   (:FILTRAR_GRUPO_PESSOAS  <> 1 OR cg.identificador     BETWEEN :GRUPO_PESSOAS_INICIAL   AND :GRUPO_PESSOAS_FINAL) "
                + "AND   (:FILTRAR_REPRESENTANTE <> 1 OR  r.identificador     BETWEEN :REPRESENTANTE_INICIAL  AND :REPRESENTANTE_FINAL) "
                + "AND   (:FILTRAR_PRODUTO       <> 1 OR pp.identificador     BETWEEN :PRODUTO_INICIAL        AND :PRODUTO_FINAL) "
                + "AND   (:FILTRAR_LOCALIZACAO   <> 1 OR  l.identificador     BETWEEN :LOCALIZACAO_INICIAL    AND :LOCALIZACAO_FINAL)";

        // SITUACAO is unboxed here, so it must be non-null. The group filter tests gg, the group
        // reached through g.grupoDeSituacoes, so a status without a group, or whose group has no
        // parent, never matches.
        if (SITUACAO == 0) {
            hql += " AND  (                               s.identificador     BETWEEN :SITUACAO_PEDIDO_INICIAL AND :SITUACAO_PEDIDO_FINAL)";
        } else {
            hql += " AND  (                              gg.identificador = :GRUPO_SITUACAO)";
        }

        // Chooses which date column the range applies to. With code 2 and the date filter on,
        // orders without an invoice have a null n.dataEmissaoNota, so the BETWEEN is not true and
        // they drop out.
        if (TIPO_DATA == 0) {
            hql += " AND  (:FILTRAR_DATA          <> 1 OR  p.dataEmissao       BETWEEN :DATA_INICIAL           AND :DATA_FINAL)";
        } else {
            if (TIPO_DATA == 1) {
                hql += " AND  (:FILTRAR_DATA          <> 1 OR  p.dataPrevisaoSaida BETWEEN :DATA_INICIAL           AND :DATA_FINAL)";
            } else {
                if (TIPO_DATA == 2) {
                    hql += " AND  (:FILTRAR_DATA          <> 1 OR  n.dataEmissaoNota   BETWEEN :DATA_INICIAL           AND :DATA_FINAL)";
                } else {
                    hql += " AND  (:FILTRAR_DATA          <> 1 OR  p.dataPrevisaoFat   BETWEEN :DATA_INICIAL           AND :DATA_FINAL)";
                }
            }
        }

        // Every selected non-aggregate column is listed so that SUM can collapse the per-item rows
        // into one row per order.
        hql += "GROUP BY  p.identificador,       p.nrPedidoCliente,       c.identificador,      cp.nome,       n.numeroNota,       p.dataEmissao,       n.dataEmissaoNota,       p.dataPrevisaoFat,       p.dataPrevisaoSaida,       r.identificador,      rp.nome,       p.valorTotal";
        // ORDENACAO is unboxed in each comparison, so a null value fails here.
        if (ORDENACAO == 0) {
            hql += " ORDER BY p.identificador";
        } else if (ORDENACAO == 1) {
            hql += " ORDER BY p.dataEmissao";
        } else if (ORDENACAO == 2) {
            hql += " ORDER BY p.dataPrevisaoSaida";
        } else if (ORDENACAO == 3) {
            hql += " ORDER BY p.dataPrevisaoFat";
        } else {
            hql += " ORDER BY r.identificador";
        }

        Query q = queryHql(hql);
        // Every range bound is bound even when its filter flag is off, because the HQL names each
        // parameter in all cases. setShort takes a primitive, so each flag has to be non-null here;
        // the bounds are bound with an explicit type, so a bound may be null when its flag is off.
        q.setShort("FILTRAR_EMPRESA", FILTRAR_EMPRESA);
        q.setParameter("EMPRESA_INICIAL", EMPRESA_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("EMPRESA_FINAL", EMPRESA_FINAL, StandardBasicTypes.LONG);
        q.setShort("FILTRAR_CLIENTE", FILTRAR_CLIENTE);
        q.setParameter("CLIENTE_INICIAL", CLIENTE_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("CLIENTE_FINAL", CLIENTE_FINAL, StandardBasicTypes.LONG);
        q.setShort("FILTRAR_GRUPO_PESSOAS", FILTRAR_GRUPO_PESSOAS);
        q.setParameter("GRUPO_PESSOAS_INICIAL", GRUPO_PESSOAS_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("GRUPO_PESSOAS_FINAL", GRUPO_PESSOAS_FINAL, StandardBasicTypes.LONG);
        q.setShort("FILTRAR_REPRESENTANTE", FILTRAR_REPRESENTANTE);
        q.setParameter("REPRESENTANTE_INICIAL", REPRESENTANTE_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("REPRESENTANTE_FINAL", REPRESENTANTE_FINAL, StandardBasicTypes.LONG);
        q.setShort("FILTRAR_PRODUTO", FILTRAR_PRODUTO);
        q.setParameter("PRODUTO_INICIAL", PRODUTO_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("PRODUTO_FINAL", PRODUTO_FINAL, StandardBasicTypes.LONG);
        q.setShort("FILTRAR_LOCALIZACAO", FILTRAR_LOCALIZACAO);
        q.setParameter("LOCALIZACAO_INICIAL", LOCALIZACAO_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("LOCALIZACAO_FINAL", LOCALIZACAO_FINAL, StandardBasicTypes.LONG);

        // Binds only the names that the chosen SITUACAO branch wrote into the HQL. setLong takes a
        // primitive, so the chosen values must be non-null, as isValidData checks.
        if (SITUACAO == 0) {
            q.setLong("SITUACAO_PEDIDO_INICIAL", SITUACAO_PEDIDO_INICIAL);
            q.setLong("SITUACAO_PEDIDO_FINAL", SITUACAO_PEDIDO_FINAL);
        } else {
            q.setLong("GRUPO_SITUACAO", GRUPO_SITUACAO);
        }
        // FILTRAR_DATA and both date bounds are bound whatever the flag, since every TIPO_DATA
        // branch names them. setDate binds a date-only type, so any time of day on the bounds is
        // not part of the comparison.
        q.setShort("FILTRAR_DATA", FILTRAR_DATA);
        q.setDate("DATA_INICIAL", DATA_INICIAL);
        q.setDate("DATA_FINAL", DATA_FINAL);

        // Turns each row into a map keyed by the SELECT aliases, such as ID_PEDIDO and
        // VALOR_PEDIDO. pesquisarItemGeralPedido reads and extends those maps.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /**
     * Runs one extra query per order row, so the number of queries grows with the size of the
     * listing. The item query has no product or localization filter, so it returns every item of
     * the order, including items that the main query's filters excluded.
     */
    private void pesquisarItemGeralPedido(List<HashMap> listGeralPedido) {
        for (HashMap h : listGeralPedido) {
            // The cast assumes the order identifier maps to Long; the key comes from the ID_PEDIDO
            // alias in the main query.
            Long idPedido = (Long) h.get("ID_PEDIDO");

            // Per-item values use the same formula as the order-level sum; for example, quantity 3
            // at 4.0 with discount 0.5 gives VALOR_SEM_DESCONTO 3*4.5 = 13.5. The inner join on
            // product drops any item without one.
            Query q = queryHql("SELECT ip.identificador                                                   AS ID_PRODUTO, "
                    + "ip.nome                                                            AS PRODUTO, "
                    + "i.quantidadeTotal                                                  AS QUANTIDADE, "
                    + "i.valorUnitario                                                    AS VALOR_UNITARIO, "
                    + "COALESCE(t.valorDesc, 0)                                           AS VALOR_DESCONTO, "
                    + "(i.quantidadeTotal * (i.valorUnitario + COALESCE(t.valorDesc, 0))) AS VALOR_SEM_DESCONTO, "
                    + "i.valorTotal                                                       AS VALOR "
                    + "FROM ItemPedido i "
                    + "INNER JOIN  i.pedido               p "
                    + "INNER JOIN  i.produto             ip "
                    + "LEFT JOIN   i.tabDesFinancProduto  t "
                    + "WHERE p.identificador = :ID_PEDIDO");
            q.setLong("ID_PEDIDO", idPedido);
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            // Stores the item maps inside the same order map that sits in the caller's list, which
            // is how they reach the report result.
            h.put("LIST_ITEM_PEDIDO", q.list());
        }
    }
}
