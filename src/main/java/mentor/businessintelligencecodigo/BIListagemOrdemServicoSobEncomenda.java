/*
 * Builds a business-intelligence listing of made-to-order service orders, grouped by production
 * cell and then by the planned closing date of each sub-order. init copies the request parameters
 * into the fields, and isValidData and buildData read them afterwards, so init has to run first.
 * processData runs the HQL query in buildData and folds the flat rows into nested maps: cell, then
 * date, then product rows, with each product row carrying its pedidos from a second query. It then
 * adds quantity totals per date and per cell. The cell total reads the date totals, so those two
 * passes must keep their order.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.hibernate.Query;
import org.hibernate.type.StandardBasicTypes;

/**
 * The query creation, the parameter readers, the validation helpers and toListMap are all
 * inherited from BaseBICode, since none of them is defined here.
 */
public class BIListagemOrdemServicoSobEncomenda extends BaseBICode {

    //Parâmetros.
    private Short P_FILTRAR_DATA_CADASTRO;
    /**
     * Each filter is a Short flag plus a pair of bounds. The query applies a range only when its
     * flag equals 1, and BETWEEN makes both bounds inclusive.
     */
    private Date P_DATA_CADASTRO_INICIAL;
    private Date P_DATA_CADASTRO_FINAL;
    private Short P_FILTRAR_DATA_PREV_FECHAMENTO;
    private Date P_DATA_PREV_FECHAMENTO_INICIAL;
    private Date P_DATA_PREV_FECHAMENTO_FINAL;
    private Short P_FILTRAR_DATA_FECHAMENTO_SUB_OS;
    private Date P_DATA_FECHAMENTO_SUB_OS_INICIAL;
    private Date P_DATA_FECHAMENTO_SUB_OS_FINAL;
    private Short P_FILTRAR_CELULA_PRODUTIVA;
    private Long P_CELULA_PRODUTIVA_INICIAL;
    private Long P_CELULA_PRODUTIVA_FINAL;
    private Short P_FILTRAR_ESPECIE;
    private Long P_ESPECIE_INICIAL;
    private Long P_ESPECIE_FINAL;
    private Short P_FILTRAR_SUB_ESPECIE;
    private Long P_SUB_ESPECIE_INICIAL;
    private Long P_SUB_ESPECIE_FINAL;
    private Short P_FILTRAR_PEDIDO;
    /**
     * This filter is a single pedido id matched by equality, not a range.
     */
    private Long P_PEDIDO;
    private Short P_EXIBIR_PEDIDOS;
    private Short P_EXIBIR_DESCRICAO;

    @Override
    public void isValidData(DataParamsBI params) {
        // The flag is checked before the equals call below dereferences it. Its bounds are
        // required only when the flag is 1; any other value leaves them optional.
        validDefMsg(P_FILTRAR_DATA_CADASTRO, new Object[]{getDialogMsg("P_FILTRAR_DATA_CADASTRO")});
        // The cast to short is needed because Short.equals returns false for an Integer, so
        // comparing against a plain 1 would never match.
        if (P_FILTRAR_DATA_CADASTRO.equals((short) 1)) {
            validDefMsg(P_DATA_CADASTRO_INICIAL, new Object[]{getDialogMsg("P_DATA_CADASTRO_INICIAL")});
            validDefMsg(P_DATA_CADASTRO_FINAL, new Object[]{getDialogMsg("P_DATA_CADASTRO_FINAL")});
        }
        validDefMsg(P_FILTRAR_DATA_PREV_FECHAMENTO, new Object[]{getDialogMsg("P_FILTRAR_DATA_PREV_FECHAMENTO")});
        if (P_FILTRAR_DATA_PREV_FECHAMENTO.equals((short) 1)) {
            validDefMsg(P_DATA_PREV_FECHAMENTO_INICIAL, new Object[]{getDialogMsg("P_DATA_PREV_FECHAMENTO_INICIAL")});
            validDefMsg(P_DATA_PREV_FECHAMENTO_FINAL, new Object[]{getDialogMsg("P_DATA_PREV_FECHAMENTO_FINAL")});
        }
        validDefMsg(P_FILTRAR_DATA_FECHAMENTO_SUB_OS, new Object[]{getDialogMsg("P_FILTRAR_DATA_FECHAMENTO_SUB_OS")});
        if (P_FILTRAR_DATA_FECHAMENTO_SUB_OS.equals((short) 1)) {
            validDefMsg(P_DATA_FECHAMENTO_SUB_OS_INICIAL, new Object[]{getDialogMsg("P_DATA_FECHAMENTO_SUB_OS_INICIAL")});
            validDefMsg(P_DATA_FECHAMENTO_SUB_OS_FINAL, new Object[]{getDialogMsg("P_DATA_FECHAMENTO_SUB_OS_FINAL")});
        }
        validDefMsg(P_FILTRAR_CELULA_PRODUTIVA, new Object[]{getDialogMsg("P_FILTRAR_CELULA_PRODUTIVA")});
        if (P_FILTRAR_CELULA_PRODUTIVA.equals((short) 1)) {
            validDefMsg(P_CELULA_PRODUTIVA_INICIAL, new Object[]{getDialogMsg("P_CELULA_PRODUTIVA_INICIAL")});
            validDefMsg(P_CELULA_PRODUTIVA_FINAL, new Object[]{getDialogMsg("P_CELULA_PRODUTIVA_FINAL")});
        }
        validDefMsg(P_FILTRAR_ESPECIE, new Object[]{getDialogMsg("P_FILTRAR_ESPECIE")});
        if (P_FILTRAR_ESPECIE.equals((short) 1)) {
            validDefMsg(P_ESPECIE_INICIAL, new Object[]{getDialogMsg("P_ESPECIE_INICIAL")});
            validDefMsg(P_ESPECIE_FINAL, new Object[]{getDialogMsg("P_ESPECIE_FINAL")});
        }
        validDefMsg(P_FILTRAR_SUB_ESPECIE, new Object[]{getDialogMsg("P_FILTRAR_SUB_ESPECIE")});
        if (P_FILTRAR_SUB_ESPECIE.equals((short) 1)) {
            validDefMsg(P_SUB_ESPECIE_INICIAL, new Object[]{getDialogMsg("P_SUB_ESPECIE_INICIAL")});
            validDefMsg(P_SUB_ESPECIE_FINAL, new Object[]{getDialogMsg("P_SUB_ESPECIE_FINAL")});
        }
        validDefMsg(P_FILTRAR_PEDIDO, new Object[]{getDialogMsg("P_FILTRAR_PEDIDO")});
        if (P_FILTRAR_PEDIDO.equals((short) 1)) {
            validDefMsg(P_PEDIDO, new Object[]{getDialogMsg("P_PEDIDO")});
        }
        // These two display flags are validated like the filters but are not bound into the query.
        validDefMsg(P_EXIBIR_PEDIDOS, new Object[]{getDialogMsg("P_EXIBIR_PEDIDOS")});
        validDefMsg(P_EXIBIR_DESCRICAO, new Object[]{getDialogMsg("P_EXIBIR_DESCRICAO")});

    }

    /**
     * Each field is read by the same name that buildData binds as an HQL parameter, so renaming
     * one requires renaming both.
     */
    public void init() {
        P_FILTRAR_DATA_CADASTRO = getParamAsShort("P_FILTRAR_DATA_CADASTRO");
        P_DATA_CADASTRO_INICIAL = getParamAsDate("P_DATA_CADASTRO_INICIAL");
        P_DATA_CADASTRO_FINAL = getParamAsDate("P_DATA_CADASTRO_FINAL");
        P_FILTRAR_DATA_PREV_FECHAMENTO = getParamAsShort("P_FILTRAR_DATA_PREV_FECHAMENTO");
        P_DATA_PREV_FECHAMENTO_INICIAL = getParamAsDate("P_DATA_PREV_FECHAMENTO_INICIAL");
        P_DATA_PREV_FECHAMENTO_FINAL = getParamAsDate("P_DATA_PREV_FECHAMENTO_FINAL");
        P_FILTRAR_DATA_FECHAMENTO_SUB_OS = getParamAsShort("P_FILTRAR_DATA_FECHAMENTO_SUB_OS");
        P_DATA_FECHAMENTO_SUB_OS_INICIAL = getParamAsDate("P_DATA_FECHAMENTO_SUB_OS_INICIAL");
        P_DATA_FECHAMENTO_SUB_OS_FINAL = getParamAsDate("P_DATA_FECHAMENTO_SUB_OS_FINAL");
        P_FILTRAR_CELULA_PRODUTIVA = getParamAsShort("P_FILTRAR_CELULA_PRODUTIVA");
        P_CELULA_PRODUTIVA_INICIAL = getParamAsLong("P_CELULA_PRODUTIVA_INICIAL");
        P_CELULA_PRODUTIVA_FINAL = getParamAsLong("P_CELULA_PRODUTIVA_FINAL");
        P_FILTRAR_ESPECIE = getParamAsShort("P_FILTRAR_ESPECIE");
        P_ESPECIE_INICIAL = getParamAsLong("P_ESPECIE_INICIAL");
        P_ESPECIE_FINAL = getParamAsLong("P_ESPECIE_FINAL");
        P_FILTRAR_SUB_ESPECIE = getParamAsShort("P_FILTRAR_SUB_ESPECIE");
        P_SUB_ESPECIE_INICIAL = getParamAsLong("P_SUB_ESPECIE_INICIAL");
        P_SUB_ESPECIE_FINAL = getParamAsLong("P_SUB_ESPECIE_FINAL");
        P_FILTRAR_PEDIDO = getParamAsShort("P_FILTRAR_PEDIDO");
        P_PEDIDO = getParamAsLong("P_PEDIDO");
        P_EXIBIR_PEDIDOS = getParamAsShort("P_EXIBIR_PEDIDOS");
        P_EXIBIR_DESCRICAO = getParamAsShort("P_EXIBIR_DESCRICAO");
    }

    /**
     * The query orders rows by cell, date, product code and pedido. Each row is merged into result
     * in that order, so groups and the entries inside them keep first-seen order.
     */
    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> result = new ArrayList<Map>();

        List<Map> data = this.buildData();

        for (Map h : data) {
            verificarCelulaProdutiva(result, h);
        }

        // The date totals must be written before the cell pass, because
        // calcularTotalQuantidadeCelulaProdutiva unboxes F_TOTAL_QUANTIDADE_DATA from every date
        // group.
        calcularTotalQuantidadeData(result);

        calcularTotalQuantidadeCelulaProdutiva(result);

        DataResultBI da = new DataResultBI(new LinkedList<Map>(result));

        return da;
    }

    /**
     * Every named parameter is bound, including the bounds of filters whose flag is off, because
     * HQL rejects a query with an unbound name. The flag clause then makes those unused bounds
     * irrelevant.
     */
    public List<Map> buildData() {
        Query q = this.queryHql(getReportQuery());

        q.setShort("P_FILTRAR_DATA_CADASTRO", P_FILTRAR_DATA_CADASTRO);
        q.setDate("P_DATA_CADASTRO_INICIAL", P_DATA_CADASTRO_INICIAL);
        q.setDate("P_DATA_CADASTRO_FINAL", P_DATA_CADASTRO_FINAL);
        q.setShort("P_FILTRAR_DATA_PREV_FECHAMENTO", P_FILTRAR_DATA_PREV_FECHAMENTO);
        q.setDate("P_DATA_PREV_FECHAMENTO_INICIAL", P_DATA_PREV_FECHAMENTO_INICIAL);
        q.setDate("P_DATA_PREV_FECHAMENTO_FINAL", P_DATA_PREV_FECHAMENTO_FINAL);
        q.setShort("P_FILTRAR_DATA_FECHAMENTO_SUB_OS", P_FILTRAR_DATA_FECHAMENTO_SUB_OS);
        q.setDate("P_DATA_FECHAMENTO_SUB_OS_INICIAL", P_DATA_FECHAMENTO_SUB_OS_INICIAL);
        q.setDate("P_DATA_FECHAMENTO_SUB_OS_FINAL", P_DATA_FECHAMENTO_SUB_OS_FINAL);
        q.setShort("P_FILTRAR_CELULA_PRODUTIVA", P_FILTRAR_CELULA_PRODUTIVA);
        // Passing StandardBasicTypes.LONG lets Hibernate bind a null id without inferring its type
        // from the value.
        q.setParameter("P_CELULA_PRODUTIVA_INICIAL", P_CELULA_PRODUTIVA_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("P_CELULA_PRODUTIVA_FINAL", P_CELULA_PRODUTIVA_FINAL, StandardBasicTypes.LONG);
        q.setShort("P_FILTRAR_ESPECIE", P_FILTRAR_ESPECIE);
        q.setParameter("P_ESPECIE_INICIAL", P_ESPECIE_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("P_ESPECIE_FINAL", P_ESPECIE_FINAL, StandardBasicTypes.LONG);
        q.setShort("P_FILTRAR_SUB_ESPECIE", P_FILTRAR_SUB_ESPECIE);
        q.setParameter("P_SUB_ESPECIE_INICIAL", P_SUB_ESPECIE_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("P_SUB_ESPECIE_FINAL", P_SUB_ESPECIE_FINAL, StandardBasicTypes.LONG);
        q.setShort("P_FILTRAR_PEDIDO", P_FILTRAR_PEDIDO);
        q.setParameter("P_PEDIDO", P_PEDIDO, StandardBasicTypes.LONG);

        return this.toListMap(q);
    }

    /**
     * The inner joins keep only orders whose sub-orders reach a cell and whose product has an
     * especie and a subespecie. The left-join chain to pedido keeps orders with no pedido, but it
     * yields one row per linked pedido, so the same order and sub-order can repeat.
     */
    private String getReportQuery() {
        String s = "";

        s += "SELECT o.identificador      AS F_ID_ORDEM_SERVICO_PROD_SOB_ENC, ";
        s += "c.identificador      AS F_ID_CELULA_PRODUTIVA, ";
        s += "c.descricao          AS F_CELULA_PRODUTIVA, ";
        s += "s.dataPrevFechamento AS F_DATA_PREV_FECHAMENTO_SUB_OS, ";
        s += "p.identificador      AS F_ID_PRODUTO, ";
        s += "p.codigoAuxiliar     AS F_CODIGO_AUXILIAR_PRODUTO, ";
        s += "p.nome               AS F_PRODUTO, ";
        s += "o.quantidadePrevProd AS F_QUANTIDADE, ";
        s += "o.codigo             AS F_CODIGO, ";
        s += "s.nrOrdem            AS F_NUMERO_ORDEM, ";
        s += "o.dataPrevFechamento AS F_DATA_PREV_FECHAMENTO, ";
        s += "o.dataFechamento     AS F_DATA_FECHAMENTO, ";
        s += "o.descricaoServico   AS F_DESCRICAO, ";
        s += "s.descricao          AS F_DESCRICAO_SUB_OS ";
        s += "FROM OrdemServicoProdSobEnc           o ";
        s += "INNER JOIN o.subDivisoesOS            s ";
        s += "INNER JOIN s.faseProdutiva            f ";
        s += "INNER JOIN f.celulaProdutiva          c ";
        s += "INNER JOIN o.gradeCor                 g ";
        s += "INNER JOIN g.produtoGrade             r ";
        s += "INNER JOIN r.produto                  p ";
        s += "INNER JOIN p.especie                  e ";
        s += "INNER JOIN p.subEspecie               u ";
        s += "LEFT  JOIN o.itemPlanProducaoOSSobEnc i ";
        s += "LEFT  JOIN i.itemPlanejamentoProducao t ";
        s += "LEFT  JOIN t.gradeItemPedido          d ";
        s += "LEFT  JOIN d.gradeItemPedido          m ";
        s += "LEFT  JOIN m.itemPedido               n ";
        s += "LEFT  JOIN n.pedido                   h ";
        // Each clause is true when its flag is anything but 1, which skips that filter. When the
        // flag is 1, the inclusive BETWEEN on the bound values decides.
        s += "WHERE (:P_FILTRAR_DATA_CADASTRO          <> 1 OR o.dataCadastro       BETWEEN :P_DATA_CADASTRO_INICIAL          AND :P_DATA_CADASTRO_FINAL         ) ";
        s += "AND   (:P_FILTRAR_DATA_PREV_FECHAMENTO   <> 1 OR s.dataPrevFechamento BETWEEN :P_DATA_PREV_FECHAMENTO_INICIAL   AND :P_DATA_PREV_FECHAMENTO_FINAL  ) ";
        s += "AND   (:P_FILTRAR_DATA_FECHAMENTO_SUB_OS <> 1 OR s.dataFechamento     BETWEEN :P_DATA_FECHAMENTO_SUB_OS_INICIAL AND :P_DATA_FECHAMENTO_SUB_OS_FINAL) ";
        s += "AND   (:P_FILTRAR_CELULA_PRODUTIVA       <> 1 OR c.identificador      BETWEEN :P_CELULA_PRODUTIVA_INICIAL       AND :P_CELULA_PRODUTIVA_FINAL      ) ";
        s += "AND   (:P_FILTRAR_ESPECIE                <> 1 OR e.identificador      BETWEEN :P_ESPECIE_INICIAL                AND :P_ESPECIE_FINAL               ) ";
        s += "AND   (:P_FILTRAR_SUB_ESPECIE            <> 1 OR u.identificador      BETWEEN :P_SUB_ESPECIE_INICIAL            AND :P_SUB_ESPECIE_FINAL           ) ";
        // With the pedido filter on, rows whose left-joined pedido is null fail the equality and
        // are dropped. Only orders linked to that pedido remain.
        s += "AND   (:P_FILTRAR_PEDIDO                 <> 1 OR h.identificador      =       :P_PEDIDO                                                            ) ";
        // This positive-quantity condition has no flag and always applies. It also guarantees a
        // non-null F_QUANTIDADE for the later Double unboxing.
        s += "AND   (                                          o.quantidadePrevProd >       0                                                                    ) ";
        // The grouping code searches the whole result list, so correctness does not depend on this
        // ordering. The ordering only fixes the output order.
        s += "ORDER BY c.identificador,";
        s += "          s.dataPrevFechamento,";
        s += "          p.codigoAuxiliar,";
        s += "          h.identificador";

        return s;
    }

    /**
     * This is a linear scan for a group with the same cell id. Since each cell id is added at most
     * once, at most one group matches, and the loop simply runs to the end. With no match, a new
     * cell group starts with a one-element date list.
     */
    private void verificarCelulaProdutiva(List<Map> result, Map h) {
        Boolean b = true;
        for (Map hResult : result) {
            if (hResult.get("F_ID_CELULA_PRODUTIVA").equals(h.get("F_ID_CELULA_PRODUTIVA"))) {
                verificarExisteDataPrevFechamentoSubOs(hResult, h);
                b = false;
            }
        }
        if (b) {
            Map m = new LinkedMap();
            m.put("F_ID_CELULA_PRODUTIVA", h.get("F_ID_CELULA_PRODUTIVA"));
            m.put("F_CELULA_PRODUTIVA", h.get("F_CELULA_PRODUTIVA"));
            m.put("F_LIST_DATA_PREV_FECHAMENTO_SUB_OS", verificarDataPrevFechamentoSubOs(h));
            result.add(m);
        }
    }

    /**
     * This builds a one-element date list whose single entry holds a one-element product list. The
     * cell and date merge paths append these lists to existing groups.
     */
    private List<Map> verificarDataPrevFechamentoSubOs(Map h) {
        List<Map> result = new ArrayList<Map>();
        Map m = new LinkedMap();
        m.put("F_DATA_PREV_FECHAMENTO_SUB_OS", h.get("F_DATA_PREV_FECHAMENTO_SUB_OS"));
        m.put("F_LIST_PRODUTO", verificarProduto(h));
        result.add(m);
        return result;
    }

    /**
     * Copies the display fields of one row and adds the day difference and the pedido list. The
     * pedido lookup runs once per row, including rows that repeat an order.
     */
    private List<Map> verificarProduto(Map h) {
        List<Map> result = new ArrayList<Map>();
        Map m = new LinkedMap();

        m.put("F_ID_ORDEM_SERVICO_PROD_SOB_ENC", h.get("F_ID_ORDEM_SERVICO_PROD_SOB_ENC"));
        m.put("F_ID_PRODUTO", h.get("F_ID_PRODUTO"));
        m.put("F_CODIGO_AUXILIAR_PRODUTO", h.get("F_CODIGO_AUXILIAR_PRODUTO"));
        m.put("F_PRODUTO", h.get("F_PRODUTO"));
        m.put("F_QUANTIDADE", h.get("F_QUANTIDADE"));
        m.put("F_CODIGO", h.get("F_CODIGO"));
        m.put("F_NUMERO_ORDEM", h.get("F_NUMERO_ORDEM"));
        m.put("F_DATA_PREV_FECHAMENTO", h.get("F_DATA_PREV_FECHAMENTO"));
        m.put("F_DATA_PREV_FECHAMENTO_SUB_OS", h.get("F_DATA_PREV_FECHAMENTO_SUB_OS"));
        m.put("F_DESCRICAO_SUB_OS", h.get("F_DESCRICAO_SUB_OS"));
        m.put("F_DATA_FECHAMENTO", h.get("F_DATA_FECHAMENTO"));
        // Argument order matters: the actual closing date comes first and the planned date second,
        // so a positive value means closed or still open after the plan.
        m.put("F_DIFERENCA", calcularDiferenca((Date) h.get("F_DATA_FECHAMENTO"), (Date) h.get("F_DATA_PREV_FECHAMENTO")));
        m.put("F_DESCRICAO", h.get("F_DESCRICAO"));
        m.put("F_LIST_PEDIDOS", pesquisarPedidos((Long) h.get("F_ID_ORDEM_SERVICO_PROD_SOB_ENC")));

        result.add(m);

        return result;
    }

    /**
     * Requires a non-null planned date, because both branches dereference it. The millisecond gap
     * is divided by 86,400,000 in long arithmetic, which truncates toward zero before the Double
     * is made. For example, closing 36 hours late gives 129,600,000 / 86,400,000 = 1.0, and 36
     * hours early gives -1.0. An order with no closing date is measured against the current time.
     */
    private Double calcularDiferenca(Date dataFechamento, Date dataPrevFechamento) {
        if (dataFechamento != null) {
            return new Double((dataFechamento.getTime() - dataPrevFechamento.getTime()) / (24 * 60 * 60 * 1000));
        } else {
            return new Double((new Date().getTime() - dataPrevFechamento.getTime()) / (24 * 60 * 60 * 1000));
        }
    }

    private List<Map> pesquisarPedidos(Long idOrdemServicoProdSobEnc) {
        // All joins are inner, so only pedidos with a billing unit, a client and a person appear.
        // DISTINCT collapses the repeats that several grade items of one pedido would cause.
        Query q = this.queryHql("SELECT DISTINCT h.identificador   AS F_ID_PEDIDO, h.nrPedidoCliente AS F_NUMERO_PEDIDO_CLIENTE, c.identificador   AS F_ID_CLIENTE, p.nome            AS F_CLIENTE FROM OrdemServicoProdSobEnc o INNER JOIN o.itemPlanProducaoOSSobEnc i INNER JOIN i.itemPlanejamentoProducao t INNER JOIN t.gradeItemPedido          d INNER JOIN d.gradeItemPedido          m INNER JOIN m.itemPedido               n INNER JOIN n.pedido                   h INNER JOIN h.unidadeFatCliente        u INNER JOIN u.cliente                  c INNER JOIN c.pessoa                   p WHERE o.identificador = :ID_ORDEM_SERVICO_PROD_SOB_ENC ORDER BY h.identificador");
        q.setLong("ID_ORDEM_SERVICO_PROD_SOB_ENC", idOrdemServicoProdSobEnc);
        return this.toListMap(q);
    }

    /**
     * Within one cell, appends the row's product to the date group with an equal planned date, or
     * starts a new date group. Matching uses equals on the stored value, so two timestamps on the
     * same day but at different times form separate groups.
     */
    private void verificarExisteDataPrevFechamentoSubOs(Map hResult, Map h) {
        Boolean b = true;
        List<Map> listDataPrevFechamentoSubOs = (List<Map>) hResult.get("F_LIST_DATA_PREV_FECHAMENTO_SUB_OS");

        for (Map m : listDataPrevFechamentoSubOs) {
            if (m.get("F_DATA_PREV_FECHAMENTO_SUB_OS").equals(h.get("F_DATA_PREV_FECHAMENTO_SUB_OS"))) {
                List<Map> listProduto = (List<Map>) m.get("F_LIST_PRODUTO");
                // F_LIST_PRODUTO keeps every row, so an order repeated per pedido appears once per
                // repeat here. Only the totals deduplicate.
                listProduto.addAll(verificarProduto(h));
                b = false;
            }
        }
        if (b) {
            listDataPrevFechamentoSubOs.addAll(verificarDataPrevFechamentoSubOs(h));
        }
    }

    /**
     * For every cell and date group, builds a list with one entry per order id and stores its
     * quantity sum in that date group.
     */
    private void calcularTotalQuantidadeData(List<Map> result) {

        for (Map hResult : result) {
            // The product list is rebuilt for each date, so dedup by order never crosses date
            // groups.
            for (Map hData : (List<Map>) hResult.get("F_LIST_DATA_PREV_FECHAMENTO_SUB_OS")) {
                List<Map> list = new ArrayList<Map>();

                for (Map hProduto : (List<Map>) hData.get("F_LIST_PRODUTO")) {
                    verificarProdutoQuantidade(list, hProduto);
                }

                // Because the date map is a LinkedMap, the total key is appended after the
                // existing keys.
                hData.put("F_TOTAL_QUANTIDADE_DATA", somarQuantidadeData(list));
            }
        }

    }

    /**
     * Keeps only the first entry per order id. Quantity is therefore counted once per order in
     * a date group, e.g. two orders of product 5 with 10 and 4 add 14. The query repeats an
     * order's row for each pedido reached through the LEFT JOIN chain.
     */
    private void verificarProdutoQuantidade(List<Map> list, Map hProduto) {
        // Stays true only if no entry in list has this order id. The first row of an order wins,
        // and later rows of the same order are ignored.
        Boolean b = true;
        for (Map h : list) {
            if (h.get("F_ID_ORDEM_SERVICO_PROD_SOB_ENC").equals(hProduto.get("F_ID_ORDEM_SERVICO_PROD_SOB_ENC"))) {
                b = false;
            }
        }
        if (b) {
            Map h = new LinkedMap();
            h.put("F_ID_ORDEM_SERVICO_PROD_SOB_ENC", hProduto.get("F_ID_ORDEM_SERVICO_PROD_SOB_ENC"));
            h.put("F_ID_PRODUTO", hProduto.get("F_ID_PRODUTO"));
            h.put("F_QUANTIDADE", hProduto.get("F_QUANTIDADE"));
            list.add(h);
        }
    }

    /**
     * Each quantity is cast to Double, which requires quantidadePrevProd to map to Double. An
     * empty list gives 0.0.
     */
    private Double somarQuantidadeData(List<Map> list) {
        Double quantidade = 0d;
        for (Map h : list) {
            quantidade += (Double) h.get("F_QUANTIDADE");
        }
        return quantidade;
    }

    /**
     * Sums the stored date totals of each cell. Deduplication happens only within a date, so an
     * order of 10 whose sub-orders fall on two dates adds 10 to each date and 20 to the cell.
     * Dates totalling 14 and 6 give 20.
     */
    private void calcularTotalQuantidadeCelulaProdutiva(List<Map> result) {
        for (Map hResult : result) {
            Double quantidade = 0d;
            for (Map hData : (List<Map>) hResult.get("F_LIST_DATA_PREV_FECHAMENTO_SUB_OS")) {
                quantidade += (Double) hData.get("F_TOTAL_QUANTIDADE_DATA");
            }
            hResult.put("F_TOTAL_QUANTIDADE_CELULA_PRODUTIVA", quantidade);
        }
    }
}
