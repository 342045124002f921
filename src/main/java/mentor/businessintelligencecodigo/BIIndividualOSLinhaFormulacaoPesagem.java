/*
 * Produces report rows for production orders split into sub-orders, each row carrying the item
 * list of its formula with scaled quantities. init reads the request parameters into fields,
 * isValidData checks that every filter flag is set and that the values a set flag needs are
 * present, and processData runs the HQL query in buildData and hands its rows to putFormulacoes.
 * putFormulacoes loads the formula items for each row through getDadosFormulacoes. When the
 * conference option is on, it also copies each row once per block of planned units, and each copy
 * carries its own starting counter.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.type.StandardBasicTypes;

public class BIIndividualOSLinhaFormulacaoPesagem extends BaseBICode {

    /**
     * Each P_FILTRAR_* flag pairs with the value fields after it: the query ignores a filter when
     * its flag is 0, and isValidData demands the paired values only when the flag is 1, so with a
     * flag of 0 the paired values may stay null.
     */
    private Short P_FILTRAR_OS;
    private Long P_CODIGO_OS;
    private Short P_FILTRAR_SUBOS;
    private Short P_SUBOS_INICIAL;
    private Short P_SUBOS_FINAL;
    private Short P_FILTRAR_PLANEJAMENTO;
    private Long P_ID_PLANEJAMENTO;
    private Short P_FILTRAR_CELULA_PROD;
    private Long P_ID_CELULA_PRODUTIVA;
    private Short P_FILTRAR_ESPECIE;
    private Long P_ID_ESPECIE;
    private Short P_FILTRAR_SUBESPECIE;
    private Long P_ID_SUBESPECIE;
    private Short P_FILTRAR_PERIODO_PRODUCAO;
    private Long P_ID_PERIODO_PRODUCAO;
    private Short P_FILTRAR_DATA_PREV_SUBOS;
    /**
     * These two options are compared with 1 in getDadosFormulacoes and putFormulacoes; any other
     * value takes the else branch there.
     */
    private Short P_MULTIPLICAR_QTD_SUBOS;
    private Short P_GERAR_CONF_QTD_SUB_OS;
    /**
     * Block size for the row copies made in putFormulacoes; init replaces null or 0 with 1.
     */
    private Short P_QUEBRAR_POR_MULTIPLOS;
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;

    @Override
    public void isValidData(DataParamsBI params) {
        // Every flag must be present, because buildData and putFormulacoes unbox these Short
        // values directly.
        validDefMsg(P_FILTRAR_OS, new Object[]{getDialogMsg("P_FILTRAR_OS")});
        if (P_FILTRAR_OS != null && P_FILTRAR_OS == 1) {
            validDefMsg(P_CODIGO_OS, new Object[]{getDialogMsg("P_CODIGO_OS")});
        }
        validDefMsg(P_FILTRAR_SUBOS, new Object[]{getDialogMsg("P_FILTRAR_SUBOS")});
        // Both ends of the range are required because the query uses them in a between clause; the
        // same holds for the two dates further down.
        if (P_FILTRAR_SUBOS != null && P_FILTRAR_SUBOS == 1) {
            validDefMsg(P_SUBOS_INICIAL, new Object[]{getDialogMsg("P_SUBOS_INICIAL")});
            validDefMsg(P_SUBOS_FINAL, new Object[]{getDialogMsg("P_SUBOS_FINAL")});
        }
        validDefMsg(P_FILTRAR_PLANEJAMENTO, new Object[]{getDialogMsg("P_FILTRAR_PLANEJAMENTO")});
        if (P_FILTRAR_PLANEJAMENTO != null && P_FILTRAR_PLANEJAMENTO == 1) {
            validDefMsg(P_ID_PLANEJAMENTO, new Object[]{getDialogMsg("P_ID_PLANEJAMENTO")});
        }
        validDefMsg(P_FILTRAR_CELULA_PROD, new Object[]{getDialogMsg("P_FILTRAR_CELULA_PROD")});
        if (P_FILTRAR_CELULA_PROD != null && P_FILTRAR_CELULA_PROD == 1) {
            validDefMsg(P_ID_CELULA_PRODUTIVA, new Object[]{getDialogMsg("P_ID_CELULA_PRODUTIVA")});
        }
        validDefMsg(P_FILTRAR_ESPECIE, new Object[]{getDialogMsg("P_FILTRAR_ESPECIE")});
        if (P_FILTRAR_ESPECIE != null && P_FILTRAR_ESPECIE == 1) {
            validDefMsg(P_ID_ESPECIE, new Object[]{getDialogMsg("P_ID_ESPECIE")});
        }
        validDefMsg(P_FILTRAR_SUBESPECIE, new Object[]{getDialogMsg("P_FILTRAR_SUBESPECIE")});
        if (P_FILTRAR_SUBESPECIE != null && P_FILTRAR_SUBESPECIE == 1) {
            validDefMsg(P_ID_SUBESPECIE, new Object[]{getDialogMsg("P_ID_SUBESPECIE")});
        }
        validDefMsg(P_FILTRAR_PERIODO_PRODUCAO, new Object[]{getDialogMsg("P_FILTRAR_PERIODO_PRODUCAO")});
        if (P_FILTRAR_PERIODO_PRODUCAO != null && P_FILTRAR_PERIODO_PRODUCAO == 1) {
            validDefMsg(P_ID_PERIODO_PRODUCAO, new Object[]{getDialogMsg("P_ID_PERIODO_PRODUCAO")});
        }
        validDefMsg(P_FILTRAR_DATA_PREV_SUBOS, new Object[]{getDialogMsg("P_FILTRAR_DATA_PREV_SUBOS")});
        if (P_FILTRAR_DATA_PREV_SUBOS != null && P_FILTRAR_DATA_PREV_SUBOS == 1) {
            validDefMsg(P_DATA_INICIAL, new Object[]{getDialogMsg("P_DATA_INICIAL")});
            validDefMsg(P_DATA_FINAL, new Object[]{getDialogMsg("P_DATA_FINAL")});
        }
        // These two options have no paired value, so only their presence is checked;
        // P_QUEBRAR_POR_MULTIPLOS is not checked here and gets its default in init instead.
        validDefMsg(P_MULTIPLICAR_QTD_SUBOS, new Object[]{getDialogMsg("P_MULTIPLICAR_QTD_SUBOS")});
        validDefMsg(P_GERAR_CONF_QTD_SUB_OS, new Object[]{getDialogMsg("P_GERAR_CONF_QTD_SUB_OS")});
    }

    /**
     * isValidData and buildData read only the fields set here, so init has to run before them.
     */
    public void init() {
        P_FILTRAR_OS = getParamAsShort("P_FILTRAR_OS");
        P_CODIGO_OS = getParamAsLong("P_CODIGO_OS");
        P_FILTRAR_SUBOS = getParamAsShort("P_FILTRAR_SUBOS");
        P_SUBOS_INICIAL = getParamAsShort("P_SUBOS_INICIAL");
        P_SUBOS_FINAL = getParamAsShort("P_SUBOS_FINAL");
        P_FILTRAR_PLANEJAMENTO = getParamAsShort("P_FILTRAR_PLANEJAMENTO");
        P_ID_PLANEJAMENTO = getParamAsLong("P_ID_PLANEJAMENTO");
        P_FILTRAR_CELULA_PROD = getParamAsShort("P_FILTRAR_CELULA_PROD");
        P_ID_CELULA_PRODUTIVA = getParamAsLong("P_ID_CELULA_PRODUTIVA");
        P_FILTRAR_ESPECIE = getParamAsShort("P_FILTRAR_ESPECIE");
        P_ID_ESPECIE = getParamAsLong("P_ID_ESPECIE");
        P_FILTRAR_SUBESPECIE = getParamAsShort("P_FILTRAR_SUBESPECIE");
        P_ID_SUBESPECIE = getParamAsLong("P_ID_SUBESPECIE");
        P_FILTRAR_PERIODO_PRODUCAO = getParamAsShort("P_FILTRAR_PERIODO_PRODUCAO");
        P_ID_PERIODO_PRODUCAO = getParamAsLong("P_ID_PERIODO_PRODUCAO");
        P_MULTIPLICAR_QTD_SUBOS = getParamAsShort("P_MULTIPLICAR_QTD_SUBOS");
        P_GERAR_CONF_QTD_SUB_OS = getParamAsShort("P_GERAR_CONF_QTD_SUB_OS");
        P_FILTRAR_DATA_PREV_SUBOS = getParamAsShort("P_FILTRAR_DATA_PREV_SUBOS");
        P_QUEBRAR_POR_MULTIPLOS = getParamAsShort("P_QUEBRAR_POR_MULTIPLOS");
        // Falling back to 1 keeps the modulo in putFormulacoes from dividing by zero and makes one
        // row copy per planned unit.
        if (P_QUEBRAR_POR_MULTIPLOS == null || P_QUEBRAR_POR_MULTIPLOS == 0) {
            P_QUEBRAR_POR_MULTIPLOS = (short) 1;
        }

        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        // buildData must come first, because putFormulacoes reads the F_ID_GRADE_FORMULA_PRODUTO
        // and F_QUANTIDADE_PREVISTA aliases produced by its query.
        List<Map> data = buildData();
        data = putFormulacoes(data);
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    public List<Map> buildData() {
        // Every named parameter is bound, including those of filters that are off, because
        // Hibernate rejects a query with an unbound named parameter; the typed setParameter calls
        // allow those values to be null.
        Query q = queryHql(getReportQuery());
        q.setShort("P_FILTRAR_OS", P_FILTRAR_OS);
        q.setParameter("P_CODIGO_OS", P_CODIGO_OS, StandardBasicTypes.LONG);
        q.setShort("P_FILTRAR_SUBOS", P_FILTRAR_SUBOS);
        q.setParameter("P_SUBOS_INICIAL", P_SUBOS_INICIAL, StandardBasicTypes.SHORT);
        q.setParameter("P_SUBOS_FINAL", P_SUBOS_FINAL, StandardBasicTypes.SHORT);
        q.setShort("P_FILTRAR_PLANEJAMENTO", P_FILTRAR_PLANEJAMENTO);
        q.setParameter("P_ID_PLANEJAMENTO", P_ID_PLANEJAMENTO, StandardBasicTypes.LONG);
        q.setShort("P_FILTRAR_CELULA_PROD", P_FILTRAR_CELULA_PROD);
        q.setParameter("P_ID_CELULA_PRODUTIVA", P_ID_CELULA_PRODUTIVA, StandardBasicTypes.LONG);
        q.setShort("P_FILTRAR_ESPECIE", P_FILTRAR_ESPECIE);
        q.setParameter("P_ID_ESPECIE", P_ID_ESPECIE, StandardBasicTypes.LONG);
        q.setShort("P_FILTRAR_SUBESPECIE", P_FILTRAR_SUBESPECIE);
        q.setParameter("P_ID_SUBESPECIE", P_ID_SUBESPECIE, StandardBasicTypes.LONG);
        q.setLong("P_FILTRAR_PERIODO_PRODUCAO", P_FILTRAR_PERIODO_PRODUCAO);
        q.setParameter("P_ID_PERIODO_PRODUCAO", P_ID_PERIODO_PRODUCAO, StandardBasicTypes.LONG);
        q.setShort("P_FILTRAR_DATA_PREV_SUBOS", P_FILTRAR_DATA_PREV_SUBOS);
        q.setDate("P_DATA_INICIAL", P_DATA_INICIAL);
        q.setDate("P_DATA_FINAL", P_DATA_FINAL);
        return toListMap(q);
    }

    /**
     * The query yields one row per sub-order, with its order, product, unit, formula, and the
     * optional lot and planning.
     */
    private String getReportQuery() {
        String sql = "";
        sql += "select os.identificador AS F_ID_OS_PRODUCAO_LINHA_PROD, ";
        sql += " os.dataEmissao AS F_DATA_EMISSAO, ";
        sql += " os.descricaoServico AS F_DESCRICAO, ";
        sql += " os.totalHoras AS F_TOTAL_HORAS, ";
        sql += " p.identificador AS F_ID_PRODUTO, ";
        sql += " p.codigoAuxiliar as F_CODIGO_AUXILIAR, ";
        sql += " os.quantidadePrevProd AS F_QUANTIDADE_PREV_PROD, ";
        sql += " sub.dataPrevisao AS F_DATA_FECHAMENTO, ";
        sql += " p.nome AS F_NOME_PROD, ";
        sql += " os.codigo AS F_CODIGO_OS, ";
        sql += " un.sigla AS F_UN, ";
        sql += " sub.nrOrdem as F_NR_ORDEM, ";
        sql += " sub.descricao as F_DESCRICAO_SUBOS, ";
        sql += " sub.quantidadePrevista as F_QUANTIDADE_PREVISTA, ";
        sql += " lt.loteFabricacao AS F_LOTE_FABRICACAO, ";
        sql += " gf.identificador as F_ID_GRADE_FORMULA_PRODUTO, ";
        sql += " gf.descricao as F_FORMULACAO, ";
        sql += " c.nome AS F_DESC_GRADE, ";
        sql += " gc.identificador as F_ID_GRADE_COR, ";
        sql += " pl.identificador as F_ID_PLANEJAMENTO ";
        sql += " from OrdemServicoProdLinhaProd os ";
        sql += " inner join os.subDivisoesOS sub ";
        sql += " inner join sub.gradeCor gc ";
        sql += " inner join gc.cor c ";
        sql += " inner join gc.produtoGrade pg ";
        sql += " inner join pg.produto p ";
        sql += " inner join p.especie e ";
        sql += " inner join p.subEspecie s ";
        sql += " inner join p.unidadeMedida un ";
        sql += " inner join sub.gradeFormulaProduto gf ";
        sql += " inner join os.periodoProducao per ";
        // Left joins keep sub-orders whose order has no planning item, or whose sub-order has no
        // lot; such rows come back with a null F_ID_PLANEJAMENTO or F_LOTE_FABRICACAO.
        sql += " left join os.itemPlanProducaoOSLinProd ippos ";
        sql += " left join ippos.itemPlanejamentoProducao ipp ";
        sql += " left join ipp.planejamentoProdLinProd pl ";
        sql += " left join sub.loteFabricacao lt ";

        // Each condition is off when its flag is 0; for example, P_FILTRAR_OS = 1 with P_CODIGO_OS
        // = 120 keeps only the sub-orders of order 120.
        sql += " where (:P_FILTRAR_OS = 0 or os.codigo= :P_CODIGO_OS) ";
        sql += " and (:P_FILTRAR_SUBOS = 0 or sub.nrOrdem between :P_SUBOS_INICIAL and :P_SUBOS_FINAL ) ";
        sql += " and (:P_FILTRAR_DATA_PREV_SUBOS = 0 or sub.dataPrevisao between :P_DATA_INICIAL and :P_DATA_FINAL ) ";
        // With the planning filter on, rows that reached pl only through the left joins have a
        // null pl.identificador and drop out.
        sql += " and (:P_FILTRAR_PLANEJAMENTO = 0 or pl.identificador = :P_ID_PLANEJAMENTO ) ";
        sql += " and (:P_FILTRAR_ESPECIE = 0 or e.identificador = :P_ID_ESPECIE ) ";
        sql += " and (:P_FILTRAR_SUBESPECIE = 0 or s.identificador = :P_ID_SUBESPECIE ) ";
        sql += " and (:P_FILTRAR_PERIODO_PRODUCAO = 0 or per.identificador = :P_ID_PERIODO_PRODUCAO ) ";
        // The cell filter keeps a sub-order when its production route has at least one productive
        // phase in the chosen cell; exists ignores which column the subquery selects.
        sql += " and (:P_FILTRAR_CELULA_PROD = 0 ";
        sql += "      or exists( select p.identificador from RoteiroProducao rp ";
        sql += "                inner join rp.fasesProdutivas f ";
        sql += "                inner join f.celulaProdutiva cel ";
        sql += "                where cel.identificador=:P_ID_CELULA_PRODUTIVA ";
        sql += "                and rp=sub.roteiroProducao)) ";

        // Ordering by order code and then sub-order number keeps each order's sub-orders together,
        // and putFormulacoes preserves that order in its output.
        sql += " order by os.codigo, sub.nrOrdem ";
        return sql;
    }

    /**
     * A new list is built instead of editing data in place, because in conference mode one input
     * row can become zero, one or several output rows.
     */
    private List<Map> putFormulacoes(List<Map> data) {
        List<Map> res = new LinkedList<>();
        for (Map d : data) {
            // One formula query runs per row, and the item list is stored before any copy is made,
            // so every copy of the row shares that same list, since the HashMap copy constructor
            // is shallow.
            getDadosFormulacoes(d);
            Double qtdPrevista = (Double) d.get("F_QUANTIDADE_PREVISTA");
            // Example with the option on: a planned quantity of 10 and a block size of 4 give
            // three rows starting at 1, 5 and 9. With the default block size of 1, each unit gets
            // its own row, with counters 1 to 10. A planned quantity of 0 or less adds no row for
            // that sub-order.
            if (P_GERAR_CONF_QTD_SUB_OS == 1) {
                // one copy of the row per block of P_QUEBRAR_POR_MULTIPLOS units, each with its starting counter
                for (int i = 0; i < qtdPrevista; i++) {
                    // The first copy is always made at i = 0; the i >= block-size test below
                    // prevents a second copy at 0 when the block size is 1.
                    if (i == 0) {
                        // Copying before put leaves the earlier map, whether the input row or the
                        // previous copy, with its own F_START_CONTADOR.
                        d = new HashMap(d);
                        res.add(d);
                        d.put("F_START_CONTADOR", 1);
                    }
                    // Guards the modulo below against a zero divisor.
                    if (P_QUEBRAR_POR_MULTIPLOS > 0) {
                        if (i >= P_QUEBRAR_POR_MULTIPLOS
                            && i % P_QUEBRAR_POR_MULTIPLOS == 0) {
                            d = new HashMap(d);
                            res.add(d);
                            d.put("F_START_CONTADOR", (i + 1));
                        }
                    }
                }
            } else {
                // With the option off, the row passes through with only the formula items added.
                res.add(d);
            }
        }
        return res;
    }

    /**
     * Each item's quantity gets its extra percentage added and, when P_MULTIPLICAR_QTD_SUBOS is 1,
     * is multiplied by the sub-order's planned quantity. Example: 0.5 with 10% gives 0.55, and
     * with a planned 20 it becomes 11.0.
     */
    private void getDadosFormulacoes(Map data) {
        Long idFormulacao = (Long) data.get("F_ID_GRADE_FORMULA_PRODUTO");
        Double qtdPrevista = (Double) data.get("F_QUANTIDADE_PREVISTA");
        Query q = queryHql(getReportQueryFormulacoes());
        // The main query joins the formula with an inner join, so each row reaching here has a
        // formula id to unbox.
        q.setLong("F_ID_GRADE_FORMULA_PRODUTO", idFormulacao);
        List<Map> temp = toListMap(q);
        Double acumulado = 0.0;
        for (Map itemForm : temp) {
            Double qtdFormulacao = (Double) itemForm.get("F_QTD_FORMULACAO");
            Double percAdicional = (Double) itemForm.get("F_PERC_ADICIONAL");
            Double qtd;
            if (P_MULTIPLICAR_QTD_SUBOS == 1) {
                qtd = (qtdFormulacao + (((percAdicional) / 100.0) * qtdFormulacao)) * qtdPrevista;
            } else {
                qtd = qtdFormulacao + (((percAdicional) / 100.0) * qtdFormulacao);
            }
            // The running total follows ig.indice order and is taken before the gram conversion
            // below, so F_QTD_ACUMULADA stays in the item's own unit while F_QTD_FORMULACAO may be
            // in grams.
            acumulado += qtd;
            itemForm.put("F_QTD_FORMULACAO", qtd);
            itemForm.put("F_QTD_ACUMULADA", acumulado);
            // quantities below one unit are shown in grams
            if (qtd < 1.0) {
                // Example: 0.55 becomes 550.0 and F_SIGLA changes to GR; values of 1 or more keep
                // the unit symbol from the query.
                itemForm.put("F_QTD_FORMULACAO", qtd * 1000);
                itemForm.put("F_SIGLA", "GR");
            }
        }
        // Each item map also carries its own product, colour and unit columns, so the list can
        // serve as a sub-table of the row.
        data.put("F_GRADE_FORMULA_PRODUTO", temp);
    }

    /**
     * Lists the items of one formula in ig.indice order, one row per item, with its product,
     * colour, unit, quantity and extra percentage.
     */
    private String getReportQueryFormulacoes() {
        String sql = "";
        sql += "SELECT c.nome 			AS F_DESC_GRADE, ";
        sql += "       gc.identificador		AS F_ID_GRADE_COR,  ";
        sql += "       u.sigla			AS F_SIGLA, ";
        sql += "	   p.nome    		AS F_NOME_PROD, ";
        sql += "	   p.identificador		AS F_ID_PRODUTO, ";
        sql += "	   gp.descricao 		AS F_FORMULACAO, ";
        sql += "	   gp.identificador	         	AS F_ID_GRADE_FORMULA_PRODUTO, ";
        sql += "       ig.quantidade 		AS F_QTD_FORMULACAO, ";
        sql += "       ig.percAdicional 		AS F_PERC_ADICIONAL, ";
        sql += "       ig.codReferencia 		AS F_COD_REFERENCIA, ";
        sql += "       ig.qtdReferencia 		AS F_QTD_REFERENCIA, ";
        sql += "       ig.observacao 		AS F_OBSERVACAO, ";
        sql += "       p.codigoAuxiliar 		AS F_CODIGO_AUXILIAR ";
        sql += "FROM  GradeFormulaProduto gp ";
        sql += "INNER JOIN gp.itemGradeFormulaProduto	ig ";
        sql += " INNER JOIN ig.gradeCor 		gc ";
        sql += " INNER JOIN gc.produtoGrade 	        pg ";
        sql += "INNER JOIN pg.produto 	        p ";
        sql += "INNER JOIN p.unidadeMedida          u ";
        sql += "INNER JOIN gc.cor 		        c ";
        sql += " WHERE gp.identificador=:F_ID_GRADE_FORMULA_PRODUTO ";

        sql += "ORDER BY ig.indice";
        return sql;
    }
}
