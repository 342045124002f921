/*
 * Builds a per-product report of production unit-value dispersion from production-notice grade
 * rows, filtered by date, species, subspecies and product ranges within one company. init copies
 * the request parameters into fields, buildData binds them to an HQL query, buildContent groups
 * the returned rows by product and attaches statistics, and ordenar sorts the groups with this
 * class's own compare. The same fields feed both the query and the comparator, so init has to run
 * before processData.
 */
package mentor.businessintelligencecodigo;

import com.google.common.base.Objects;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

/**
 * The class is its own Comparator so that compare can read P_QUEBRA and P_ORDENACAO directly when
 * sorting the grouped rows.
 */
public class BIListagemAnaliseEstProducao extends BaseBICode implements Comparator<Map> {

    /**
     * Each field holds the request parameter of the same name, filled by init; the query binds
     * them by the same names.
     */
    private Short P_ORDENACAO;
    private Short P_QUEBRA;
    private Short P_FILTRAR_DATA;
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    private Short P_FILTRAR_ESPECIE;
    private Long P_ESPECIE_INICIAL;
    private Long P_ESPECIE_FINAL;
    private Short P_FILTRAR_SUBESPECIE;
    private Long P_SUBESPECIE_INICIAL;
    private Long P_SUBESPECIE_FINAL;
    private Short P_FILTRAR_PRODUTO;
    private Long P_PRODUTO_INICIAL;
    private Long P_PRODUTO_FINAL;
    private Long P_ID_EMPRESA;

    /**
     * Codes compared against P_ORDENACAO in compare; the first three pick a branch, and any value
     * not matched there falls through to descending variance.
     */
    private final short ORDEM_MENOR_DESVIO = 0;
    private final short ORDEM_MENOR_VARIANCIA = 1;
    private final short ORDEM_MAIOR_DESVIO = 2;
    private final short ORDEM_MAIOR_VARIANCIA = 2;

    /**
     * Codes compared against P_QUEBRA in compare, deciding whether species and/or subspecies names
     * sort ahead of the statistics.
     */
    private final short QUEBRA_NAO = 0;
    private final short QUEBRA_ESPECIE = 1;
    private final short QUEBRA_SUBESPECIE = 2;
    private final short QUEBRA_ESPECIE_SUBESPECIE = 3;


    /**
     * Passes each parameter to validDefMsg with its dialog label as the message argument.
     */
    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_ORDENACAO, new Object[]{getDialogMsg("P_ORDENACAO")});
        validDefMsg(P_QUEBRA, new Object[]{getDialogMsg("P_QUEBRA")});
        validDefMsg(P_FILTRAR_DATA, new Object[]{getDialogMsg("P_FILTRAR_DATA")});
        validDefMsg(P_DATA_INICIAL, new Object[]{getDialogMsg("P_DATA_INICIAL")});
        validDefMsg(P_DATA_FINAL, new Object[]{getDialogMsg("P_DATA_FINAL")});
        validDefMsg(P_FILTRAR_ESPECIE, new Object[]{getDialogMsg("P_FILTRAR_ESPECIE")});
        validDefMsg(P_ESPECIE_INICIAL, new Object[]{getDialogMsg("P_ESPECIE_INICIAL")});
        validDefMsg(P_ESPECIE_FINAL, new Object[]{getDialogMsg("P_ESPECIE_FINAL")});
        validDefMsg(P_FILTRAR_SUBESPECIE, new Object[]{getDialogMsg("P_FILTRAR_SUBESPECIE")});
        validDefMsg(P_SUBESPECIE_INICIAL, new Object[]{getDialogMsg("P_SUBESPECIE_INICIAL")});
        validDefMsg(P_SUBESPECIE_FINAL, new Object[]{getDialogMsg("P_SUBESPECIE_FINAL")});
        validDefMsg(P_FILTRAR_PRODUTO, new Object[]{getDialogMsg("P_FILTRAR_PRODUTO")});
        validDefMsg(P_PRODUTO_INICIAL, new Object[]{getDialogMsg("P_PRODUTO_INICIAL")});
        validDefMsg(P_PRODUTO_FINAL, new Object[]{getDialogMsg("P_PRODUTO_FINAL")});
        validDefMsg(P_ID_EMPRESA, new Object[]{getDialogMsg("P_ID_EMPRESA")});
    }

    /**
     * Must run before buildData, because the query setters take primitive short and long and would
     * fail unboxing a null field.
     */
    public void init() {
        P_QUEBRA = getParamAsShort("P_QUEBRA");
        P_ORDENACAO = getParamAsShort("P_ORDENACAO");
        P_FILTRAR_DATA = getParamAsShort("P_FILTRAR_DATA");
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
        P_FILTRAR_ESPECIE = getParamAsShort("P_FILTRAR_ESPECIE");
        P_ESPECIE_INICIAL = getParamAsLong("P_ESPECIE_INICIAL");
        P_ESPECIE_FINAL = getParamAsLong("P_ESPECIE_FINAL");
        P_FILTRAR_SUBESPECIE = getParamAsShort("P_FILTRAR_SUBESPECIE");
        P_SUBESPECIE_INICIAL = getParamAsLong("P_SUBESPECIE_INICIAL");
        P_SUBESPECIE_FINAL = getParamAsLong("P_SUBESPECIE_FINAL");
        P_FILTRAR_PRODUTO = getParamAsShort("P_FILTRAR_PRODUTO");
        P_PRODUTO_INICIAL = getParamAsLong("P_PRODUTO_INICIAL");
        P_PRODUTO_FINAL = getParamAsLong("P_PRODUTO_FINAL");
        P_ID_EMPRESA = getParamAsLong("P_ID_EMPRESA");
    }

    /**
     * Runs the steps in a fixed order: query, group by product with statistics, then sort;
     * grouping needs the query's product order, and sorting needs the statistics.
     */
    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        data = buildContent(data);
        ordenar(data);
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    public List<Map> buildData() {
        Query q = queryHql(getReportQuery());

        // Each filter flag set to 0 disables its range test in the where clause, but its bounds
        // are still bound because the query names them.
        q.setShort("P_FILTRAR_DATA", P_FILTRAR_DATA);
        q.setDate("P_DATA_INICIAL", P_DATA_INICIAL);
        q.setDate("P_DATA_FINAL", P_DATA_FINAL);


        q.setShort("P_FILTRAR_ESPECIE", P_FILTRAR_ESPECIE);
        q.setLong("P_ESPECIE_INICIAL", P_ESPECIE_INICIAL);
        q.setLong("P_ESPECIE_FINAL", P_ESPECIE_FINAL);

        q.setShort("P_FILTRAR_SUBESPECIE", P_FILTRAR_SUBESPECIE);
        q.setLong("P_SUBESPECIE_INICIAL", P_SUBESPECIE_INICIAL);
        q.setLong("P_SUBESPECIE_FINAL", P_SUBESPECIE_FINAL);

        q.setShort("P_FILTRAR_PRODUTO", P_FILTRAR_PRODUTO);
        q.setLong("P_PRODUTO_INICIAL", P_PRODUTO_INICIAL);
        q.setLong("P_PRODUTO_FINAL", P_PRODUTO_FINAL);

        q.setLong("P_ID_EMPRESA", P_ID_EMPRESA);
        return toListMap(q);
    }

    /**
     * Rows come ordered by product identifier, which buildContent depends on to group consecutive
     * rows; one row is produced per grade line, so a product appears once per movement.
     */
    private String getReportQuery() {
        return "select p.identificador as F_ID_PRODUTO, p.codigoAuxiliar as F_COD_AUX, p.nome as F_PRODUTO, u.sigla as F_UN_MEDIDA, e.nome as F_ESPECIE, s.nome as F_SUBESPECIE, c.nome as F_COR, g.valorUnitario as F_VALOR_UNITARIO, g.quantidade as F_QUANTIDADE, g.quantidadeReferencia as F_QUANTIDADE_REFERENCIA, p.pesoUnitario as F_PESO_UNITARIO, (p.pesoUnitario * g.quantidade) as F_PESO_TOTAL, g.dataMovimentacao as F_DATA_MOVIMENTO "
                + "from ItemComunicadoProducao i "
                + "inner join i.comunicadoProducao com "
                + "inner join com.empresa emp "
                + "inner join i.produto p "
                + "inner join p.especie e "
                + "inner join p.subEspecie s "
                + "inner join p.unidadeMedida u "
                + "inner join i.gradeItemComunicadoProducao g "
                + "inner join g.gradeCor gc "
                + "inner join gc.cor c "
                + "where "
                + " (:P_FILTRAR_DATA = 0 or g.dataMovimentacao between :P_DATA_INICIAL and :P_DATA_FINAL) "
                + "and (:P_FILTRAR_ESPECIE=0 or e.identificador between :P_ESPECIE_INICIAL and :P_ESPECIE_FINAL) "
                + "and (:P_FILTRAR_SUBESPECIE =0 or s.identificador between :P_SUBESPECIE_INICIAL and :P_SUBESPECIE_FINAL) "
                + "and (:P_FILTRAR_PRODUTO=0 or p.identificador between :P_PRODUTO_INICIAL and :P_PRODUTO_FINAL) "
                + "and emp.identificador =:P_ID_EMPRESA "
                + "order by p.identificador";

    }

    /**
     * Groups consecutive rows with the same F_ID_PRODUTO into one summary map whose F_MOVIMENTOS
     * list holds the raw rows; for example rows with ids 5, 5, 7 give two summaries holding two
     * and one movements.
     */
    private List<Map> buildContent(List<Map> data) {
        List<Map> aux = new LinkedList<>();
        List<Map> temp = new LinkedList<>();
        Long tempIdProd = null;
        for (Map m : data) {
            Object F_ID_PRODUTO = m.get("F_ID_PRODUTO");
            Object F_COD_AUX = m.get("F_COD_AUX");
            Object F_PRODUTO = m.get("F_PRODUTO");
            Object F_UN_MEDIDA = m.get("F_UN_MEDIDA");
            Object F_ESPECIE = m.get("F_ESPECIE");
            Object F_SUBESPECIE = m.get("F_SUBESPECIE");
            Object F_COR = m.get("F_COR");
            // A new product starts a new summary; descriptive fields such as F_COR are copied only
            // from the group's first row.
            if ((tempIdProd == null) || !Objects.equal(tempIdProd, F_ID_PRODUTO)) {
                tempIdProd = (Long) F_ID_PRODUTO;
                temp = new LinkedList<>();
                Map<String, Object> currentMap = new HashMap<>();
                currentMap.put("F_ID_PRODUTO", F_ID_PRODUTO);
                currentMap.put("F_COD_AUX", F_COD_AUX);
                currentMap.put("F_PRODUTO", F_PRODUTO);
                currentMap.put("F_UN_MEDIDA", F_UN_MEDIDA);
                currentMap.put("F_ESPECIE", F_ESPECIE);
                currentMap.put("F_SUBESPECIE", F_SUBESPECIE);
                currentMap.put("F_COR", F_COR);
                // The summary holds the list by reference, so rows added to temp afterwards still
                // land in this summary.
                currentMap.put("F_MOVIMENTOS", temp);
                aux.add(currentMap);
            }
            // Every row goes into the current group's list, including the row that opened the
            // group, so no group is ever empty.
            temp.add(m);
        }
        // Statistics run only after all rows are grouped, since each needs its complete movement
        // list.
        for (Map m : aux) {
            calcularEstatisticas(m);
        }
        return aux;
    }

    /**
     * Adds unit-value statistics and quantity totals to one summary map, reading F_VALOR_UNITARIO,
     * F_QUANTIDADE and F_QUANTIDADE_REFERENCIA from each movement row.
     */
    private void calcularEstatisticas(Map m) {
        List<Map> movimentos = (List<Map>) m.get("F_MOVIMENTOS");
        double[] d = new double[movimentos.size()];
        Double min = null;
        Double max = null;
        Double qtdTot = 0.0;
        Double qtdRefTot = 0.0;
        for (int i = 0; i < movimentos.size(); i++) {
            Map temp = movimentos.get(i);
            // The casts expect Double values; min and max start null so the first row always sets
            // both.
            double aux = (Double) temp.get("F_VALOR_UNITARIO");
            double qtd = (Double) temp.get("F_QUANTIDADE");
            double qtdRef = (Double) temp.get("F_QUANTIDADE_REFERENCIA");
            d[i] = aux;
            if (min == null || aux < min) {
                min = aux;
            }
            if (max == null || aux > max) {
                max = aux;
            }
            qtdTot += qtd;
            qtdRefTot += qtdRef;
        }
        // With unit values 10 and 20 the mean is 15, the variance 25 and the deviation 5.
        double variance = variance(d);
        double dev = standardDeviation(d);
        double mean = mean(d);
        m.put("F_VARIANCIA", variance);
        m.put("F_DESVIO_PADRAO", dev);
        m.put("F_MEDIA", mean);
        m.put("F_VALOR_MINIMO", min);
        m.put("F_VALOR_MAXIMO", max);
        m.put("F_QTD_TOT", qtdTot);
        m.put("F_QTD_REF_TOT", qtdRefTot);
    }

    /**
     * Arithmetic mean; the division is by the array length, which buildContent keeps at one or
     * more.
     */
    private double mean(double[] data) {
        double mean = 0;
        for (int i = 0; i < data.length; i++) {
            mean += data[i];
        }
        mean /= data.length;
        return mean;
    }

    /**
     * Population variance: squared distances from the mean divided by n, not n minus 1.
     */
    double variance(double[] data) {
        double mean = mean(data);
        double variance = 0;
        for (int i = 0; i < data.length; i++) {
            variance += (data[i] - mean) * (data[i] - mean);
        }
        variance /= data.length;
        return variance;
    }

    /**
     * Square root of the population variance, so it recomputes the mean once more.
     */
    double standardDeviation(double[] arr) {
        return Math.sqrt(variance(arr));
    }

    /**
     * Sorts the summary list in place using compare below.
     */
    private void ordenar(List<Map> data) {
        Collections.sort(data, this);
    }

    /**
     * Orders summaries first by species name and then subspecies name, case-insensitively, when
     * P_QUEBRA asks for them, then by deviation or variance according to P_ORDENACAO.
     */
    @Override
    public int compare(Map o1, Map o2) {
        String F_ESPECIE = (String) o1.get("F_ESPECIE");
        String F_SUBESPECIE = (String) o1.get("F_SUBESPECIE");
        Double F_VARIANCIA = (Double) o1.get("F_VARIANCIA");
        Double F_DESVIO_PADRAO = (Double) o1.get("F_DESVIO_PADRAO");
        String F_ESPECIE2 = (String) o2.get("F_ESPECIE");
        String F_SUBESPECIE2 = (String) o2.get("F_SUBESPECIE");
        Double F_VARIANCIA2 = (Double) o2.get("F_VARIANCIA");
        Double F_DESVIO_PADRAO2 = (Double) o2.get("F_DESVIO_PADRAO");
        // The name comparison is reached only when the two names differ, so equal names drop
        // through to the next key.
        if ((P_QUEBRA.equals(QUEBRA_ESPECIE) || P_QUEBRA.equals(QUEBRA_ESPECIE_SUBESPECIE)) && !Objects.equal(F_ESPECIE, F_ESPECIE2)) {
            return F_ESPECIE.compareToIgnoreCase(F_ESPECIE2);
        }
        if ((P_QUEBRA.equals(QUEBRA_SUBESPECIE) || P_QUEBRA.equals(QUEBRA_ESPECIE_SUBESPECIE)) && !Objects.equal(F_SUBESPECIE, F_SUBESPECIE2)) {
            return F_SUBESPECIE.compareToIgnoreCase(F_SUBESPECIE2);
        }
        // P_ORDENACAO is unboxed for these comparisons; 0 sorts by ascending deviation, 1 by
        // ascending variance, 2 by descending deviation.
        if (P_ORDENACAO == ORDEM_MENOR_DESVIO) {
            return F_DESVIO_PADRAO.compareTo(F_DESVIO_PADRAO2);
        } else if (P_ORDENACAO == ORDEM_MENOR_VARIANCIA) {
            return F_VARIANCIA.compareTo(F_VARIANCIA2);
        } else if (P_ORDENACAO == ORDEM_MAIOR_DESVIO) {
            return F_DESVIO_PADRAO2.compareTo(F_DESVIO_PADRAO);
        }
        // Swapping the operands makes this ordering descending by variance.
        return F_VARIANCIA2.compareTo(F_VARIANCIA);
    }
}
