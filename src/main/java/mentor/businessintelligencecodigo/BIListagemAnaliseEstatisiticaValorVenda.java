/*
 * Builds a per-product statistical summary of unit values from production-report grid rows. The
 * steps run in this order: `init` copies the request parameters into fields, `buildData` runs an
 * HQL query filtered by date, species, subspecies and product ranges, `buildContent` groups the
 * rows by product and attaches mean, variance, standard deviation, min, max and quantity totals,
 * and `ordenar` sorts the groups. The class is its own `Comparator`, so sorting reads `P_QUEBRA`
 * and `P_ORDENACAO`, and `init` must have run before `processData`.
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

@SuppressWarnings("rawtypes")
public class BIListagemAnaliseEstatisiticaValorVenda extends BaseBICode implements Comparator<Map> {

    //PARAMETROS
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

    private Short P_FILTRAR_REPRESENTANTE;
    private Long P_REPRESENTANTE_INICIAL;
    private Long P_REPRESENTANTE_FINAL;

    /**
     * Codes accepted in `P_ORDENACAO`; `compare` tests 0, 1 and 2 in that order, and any other
     * value falls through to descending variance.
     */
    private final short ORDEM_MENOR_DESVIO      = 0;
    private final short ORDEM_MENOR_VARIANCIA   = 1;
    private final short ORDEM_MAIOR_DESVIO      = 2;
    private final short ORDEM_MAIOR_VARIANCIA   = 2;

    /**
     * Codes accepted in `P_QUEBRA`; 1 and 3 group by species name, 2 and 3 group by subspecies
     * name, and 0 applies no grouping before the statistical ordering.
     */
    private final short QUEBRA_NAO              = 0;
    private final short QUEBRA_ESPECIE          = 1;
    private final short QUEBRA_SUBESPECIE       = 2;
    private final short QUEBRA_ESPECIE_SUBESPECIE = 3;

    /**
     * Passes each parameter field with its dialog message to `validDefMsg` from the base class, so
     * the fields must already hold the values read by `init`.
     */
    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_ORDENACAO, getDialogMsg("P_ORDENACAO"));
        validDefMsg(P_QUEBRA, getDialogMsg("P_QUEBRA"));
        validDefMsg(P_FILTRAR_DATA, getDialogMsg("P_FILTRAR_DATA"));
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
        validDefMsg(P_FILTRAR_ESPECIE, getDialogMsg("P_FILTRAR_ESPECIE"));
        validDefMsg(P_ESPECIE_INICIAL, getDialogMsg("P_ESPECIE_INICIAL"));
        validDefMsg(P_ESPECIE_FINAL, getDialogMsg("P_ESPECIE_FINAL"));
        validDefMsg(P_FILTRAR_SUBESPECIE, getDialogMsg("P_FILTRAR_SUBESPECIE"));
        validDefMsg(P_SUBESPECIE_INICIAL, getDialogMsg("P_SUBESPECIE_INICIAL"));
        validDefMsg(P_SUBESPECIE_FINAL, getDialogMsg("P_SUBESPECIE_FINAL"));
        validDefMsg(P_FILTRAR_PRODUTO, getDialogMsg("P_FILTRAR_PRODUTO"));
        validDefMsg(P_PRODUTO_INICIAL, getDialogMsg("P_PRODUTO_INICIAL"));
        validDefMsg(P_PRODUTO_FINAL, getDialogMsg("P_PRODUTO_FINAL"));
        validDefMsg(P_FILTRAR_REPRESENTANTE, getDialogMsg("P_FILTRAR_REPRESENTANTE"));
        validDefMsg(P_REPRESENTANTE_INICIAL, getDialogMsg("P_REPRESENTANTE_INICIAL"));
        validDefMsg(P_REPRESENTANTE_FINAL, getDialogMsg("P_REPRESENTANTE_FINAL"));
    }

    /**
     * Reads every parameter from the request by name into the fields that the query binding and
     * `compare` use later.
     */
    public void init() {
        //PARAMETROS
        P_QUEBRA                = getParamAsShort("P_QUEBRA");
        P_ORDENACAO             = getParamAsShort("P_ORDENACAO");
        P_FILTRAR_DATA          = getParamAsShort("P_FILTRAR_DATA");
        P_DATA_INICIAL          = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL            = getParamAsDate("P_DATA_FINAL");

        P_FILTRAR_ESPECIE       = getParamAsShort("P_FILTRAR_ESPECIE");
        P_ESPECIE_INICIAL       = getParamAsLong("P_ESPECIE_INICIAL");
        P_ESPECIE_FINAL         = getParamAsLong("P_ESPECIE_FINAL");

        P_FILTRAR_SUBESPECIE    = getParamAsShort("P_FILTRAR_SUBESPECIE");
        P_SUBESPECIE_INICIAL    = getParamAsLong("P_SUBESPECIE_INICIAL");
        P_SUBESPECIE_FINAL      = getParamAsLong("P_SUBESPECIE_FINAL");

        P_FILTRAR_PRODUTO       = getParamAsShort("P_FILTRAR_PRODUTO");
        P_PRODUTO_INICIAL       = getParamAsLong("P_PRODUTO_INICIAL");
        P_PRODUTO_FINAL         = getParamAsLong("P_PRODUTO_FINAL");

        P_FILTRAR_REPRESENTANTE = getParamAsShort("P_FILTRAR_REPRESENTANTE");
        P_REPRESENTANTE_INICIAL = getParamAsLong("P_REPRESENTANTE_INICIAL");
        P_REPRESENTANTE_FINAL   = getParamAsLong("P_REPRESENTANTE_FINAL");
    }

    /**
     * Grouping needs the rows in product-id order from the query, and sorting needs the statistics
     * that `buildContent` computes, so these three calls cannot be reordered.
     */
    @SuppressWarnings("unchecked")
    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        data = buildContent(data);
        ordenar(data);
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    /**
     * Binds each filter flag and its range bounds to the named parameters of the HQL query and
     * returns one map per result row, keyed by the query's `F_` aliases.
     */
    public List<Map> buildData() {
        Query q = queryHql(getReportQuery());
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
        return toListMap(q);
    }

    /**
     * Each filter clause is written as `flag = 0 or field between bounds`, so a flag of 0 turns
     * that filter off while the bounds must still be bound. The final `order by p.identificador`
     * is what lets `buildContent` group rows in one pass.
     */
    private String getReportQuery() {
        return
            "select " +
            "p.identificador as F_ID_PRODUTO, " +
            "p.codigoAuxiliar as F_COD_AUX, " +
            "p.nome as F_PRODUTO, " +
            "u.sigla as F_UN_MEDIDA, " +
            "e.nome as F_ESPECIE, " +
            "s.nome as F_SUBESPECIE, " +
            "c.nome as F_COR, " +
            "g.valorUnitario as F_VALOR_UNITARIO, " +
            "g.quantidade as F_QUANTIDADE, " +
            "g.quantidadeReferencia as F_QUANTIDADE_REFERENCIA, " +
            "p.pesoUnitario as F_PESO_UNITARIO, " +                              //PESO UNITARIO
            "(p.pesoUnitario * g.quantidade) as F_PESO_TOTAL, " +                //PESO TOTAL
            "g.dataMovimentacao as F_DATA_MOVIMENTO " +
            "from ItemComunicadoProducao i " +
            "inner join i.produto p " +
            "inner join p.especie e " +
            "inner join p.subEspecie s " +
            "inner join p.unidadeMedida u " +
            "inner join i.gradeItemComunicadoProducao g " +
            "inner join g.gradeCor gc " +
            "inner join gc.cor c " +
            "where " +
            "(:P_FILTRAR_DATA = 0 or g.dataMovimentacao between :P_DATA_INICIAL and :P_DATA_FINAL) " +
            "and (:P_FILTRAR_ESPECIE=0 or e.identificador between :P_ESPECIE_INICIAL and :P_ESPECIE_FINAL) " +         //(0=NAO 1=SIM)
            "and (:P_FILTRAR_SUBESPECIE =0 or s.identificador between :P_SUBESPECIE_INICIAL and :P_SUBESPECIE_FINAL) " + //(0=NAO 1=SIM)
            "and (:P_FILTRAR_PRODUTO=0 or p.identificador between :P_PRODUTO_INICIAL and :P_PRODUTO_FINAL) " +  //(0=NAO 1=SIM)
            "order by " +
            "p.identificador";
    }

    /**
     * Collapses consecutive rows with the same product id into one header map per product. The
     * header's descriptive fields, including `F_COR`, come from the first row of the group, and
     * the raw rows are kept under `F_MOVIMENTOS`.
     */
    @SuppressWarnings({"unchecked"})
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
            // A new group starts only when the id differs from the previous row's id, so the query
            // ordering is required. If the same product appeared in non-adjacent rows, it would
            // produce two groups.
            if (tempIdProd == null || !Objects.equal(tempIdProd, F_ID_PRODUTO)) {
                tempIdProd = (Long) F_ID_PRODUTO;
                temp = new LinkedList<>();
                Map currentMap = new HashMap();
                currentMap.put("F_ID_PRODUTO", F_ID_PRODUTO);
                currentMap.put("F_COD_AUX", F_COD_AUX);
                currentMap.put("F_PRODUTO", F_PRODUTO);
                currentMap.put("F_UN_MEDIDA", F_UN_MEDIDA);
                currentMap.put("F_ESPECIE", F_ESPECIE);
                currentMap.put("F_SUBESPECIE", F_SUBESPECIE);
                currentMap.put("F_COR", F_COR);
                // The header keeps a reference to the same `temp` list, so rows added below after
                // this header is created end up inside it.
                currentMap.put("F_MOVIMENTOS", temp);
                aux.add(currentMap);
            }
            temp.add(m);
        }
        //CALCULA ESTATISTICAS
        for (Map m : aux) {
            // Each group has at least one row, so the statistics never see an empty array.
            calcularEstatisticas(m);
        }
        return aux;
    }

    /**
     * Collects every row's unit value into `d`, tracks the minimum and maximum unit value, and
     * sums quantity and reference quantity. It then stores the results as new keys on the same
     * group map.
     */
    @SuppressWarnings("unchecked")
    private void calcularEstatisticas(Map m) {
        List<Map> movimentos = (List<Map>) m.get("F_MOVIMENTOS");
        // Holds one unit value per row, in row order, for the mean and variance helpers.
        double[] d = new double[movimentos.size()];
        Double min = null;
        Double max = null;
        Double qtdTot = 0D;
        Double qtdRefTot = 0D;
        for(int i = 0; i < movimentos.size(); i++) {
            Map temp = movimentos.get(i);
            double aux = (Double) temp.get("F_VALOR_UNITARIO");
            double qtd = (Double) temp.get("F_QUANTIDADE");
            double qtdRef = (Double) temp.get("F_QUANTIDADE_REFERENCIA");
            d[i] = aux;
            // The first row seeds both `min` and `max`, because they start as null.
            if(min == null || aux < min) {
                min = (Double) aux;
            }
            if(max == null || aux > max) {
                max = (Double) aux;
            }
            qtdTot = qtdTot + qtd;
            qtdRefTot = qtdRefTot + qtdRef;
        }
        // These are population statistics, dividing by n. For example, unit values 10 and 20 give
        // a mean of 15, a variance of (25 + 25) / 2 = 25 and a deviation of 5.
        double variance = variance(d);
        double dev = standardDeviation(d);
        double mean = mean(d);
        //APPEND RESULTS
        m.put("F_VARIANCIA", variance);
        m.put("F_DESVIO_PADRAO", dev);
        m.put("F_MEDIA", mean);
        m.put("F_VALOR_MINIMO", min);
        m.put("F_VALOR_MAXIMO", max);
        m.put("F_QTD_TOT", qtdTot);
        m.put("F_QTD_REF_TOT", qtdRefTot);
    }

    /**
     * Returns the arithmetic mean. An empty array would give 0/0, which is NaN.
     */
    private double mean(double[] data) {
        double mean = 0D;
        for(int i = 0; i < data.length; i++) 
            mean += data[i];
        mean /= data.length;
        return mean;
    }

    /**
     * Computes the mean of squared differences from the mean, dividing by `data.length` rather
     * than length minus one.
     */
    double variance(double[] data)
    {
        double mean = mean(data);
        double variance = 0D;
        for(int i = 0; i < data.length; i++) 
            variance += (data[i] - mean) * (data[i] - mean) ;
        variance /= data.length;
        return variance;
    }

    /**
     * Takes the square root of `variance`, which recomputes the mean internally.
     */
    double standardDeviation(double[] arr) {
        return Math.sqrt(variance(arr));
    }

    /**
     * `Collections.sort` is stable, so groups that compare equal keep the product-id order from
     * the query.
     */
    private void ordenar(List<Map> data) {
        Collections.sort(data, this);
    }

    /**
     * Comparison happens in three levels: species name, subspecies name, then the statistic
     * selected by `P_ORDENACAO`. A later level is reached only when the earlier active levels are
     * equal.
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

        // Species names are compared case-insensitively only when they differ; equal or both-null
        // names fall through to the next level.
        if (P_QUEBRA.equals(QUEBRA_ESPECIE) || P_QUEBRA.equals(QUEBRA_ESPECIE_SUBESPECIE)) {
            if (!Objects.equal(F_ESPECIE, F_ESPECIE2)) {
                return F_ESPECIE.compareToIgnoreCase(F_ESPECIE2);
            }
        }

        // With `P_QUEBRA` 3, this subspecies check runs only after species names have tied.
        if (P_QUEBRA.equals(QUEBRA_SUBESPECIE) || P_QUEBRA.equals(QUEBRA_ESPECIE_SUBESPECIE)) {
            if (!Objects.equal(F_SUBESPECIE, F_SUBESPECIE2)) {
                return F_SUBESPECIE.compareToIgnoreCase(F_SUBESPECIE2);
            }
        }

        // Codes 0 and 1 sort ascending; for example, deviations 2.0 and 5.0 give a negative
        // result, so the 2.0 group comes first. Code 2, and any value not matched, swaps the
        // operands so the order is descending.
        if (P_ORDENACAO.shortValue() == ORDEM_MENOR_DESVIO) {
            return F_DESVIO_PADRAO.compareTo(F_DESVIO_PADRAO2);
        } else if (P_ORDENACAO.shortValue() == ORDEM_MENOR_VARIANCIA) {
            return F_VARIANCIA.compareTo(F_VARIANCIA2);
        } else if (P_ORDENACAO.shortValue() == ORDEM_MAIOR_DESVIO) {
            return F_DESVIO_PADRAO2.compareTo(F_DESVIO_PADRAO);
        } else {
            return F_VARIANCIA2.compareTo(F_VARIANCIA);
        }
    }

}
