/*
 * Builds a purchase-statistics BI result from one HQL query, over received invoice items or over
 * purchase-order items, filtered by optional date, product, supplier, product-type and group
 * ranges. The P_ fields are filled by init and then read by isValidData, buildData and
 * calcularDados, so init has to run before them. processData then runs a fixed chain: fetch the
 * rows, group them per product, compute mean, deviation, variance and totals per group, and sort.
 * The class is its own Comparator, and ordenar uses it both for the product rows and for each
 * product's purchase rows.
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.hibernate.Query;
import org.hibernate.type.StandardBasicTypes;

/**
 * Implements Comparator<Map> so that ordenar can pass this to Collections.sort for both lists.
 */
public class IndividualAnaliseEstatisticaCompra extends BaseBICode implements Comparator<Map> {

    /**
     * Filter switches use 1 for on; both queries test each switch against 0, so 0 disables that
     * filter.
     */
    private Short P_FILTRAR_DATAS;
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;

    private Short P_FILTRAR_PRODUTOS;
    private Long P_ID_PRODUTO_INICIAL;
    private Long P_ID_PRODUTO_FINAL;
    private Short P_FILTRAR_FORNECEDOR;

    private Long P_ID_FORNECEDOR_INICIAL;
    private Long P_ID_FORNECEDOR_FINAL;

    private Short P_FILTRAR_GRUPO_SUBESPECIE;
    private Short P_FILTRAR_GRUPO_ESPECIE;

    private Long P_ID_GR_SUBESPECIE;
    private Long P_ID_GR_ESPECIE;

    /**
     * Selects the query source; 1 reads invoice items and any other value reads purchase-order
     * items.
     */
    private Short P_TIPO_ANALISE;
    /**
     * Picks the series for the statistics: 0 is quantity, 1 is total cost, and anything else is
     * unit cost.
     */
    private Short P_TIPO_ANALISE_CALCULO;
    /**
     * Passed straight to the query, where 2 matches every product type and any other value must
     * equal p.tipoProduto.
     */
    private Short P_TIPO_PRODUTO;

    private final short ANALISE_OC = 0;
    private final short ANALISE_NF = 1;

    private final short ANALISE_CALC_QUANTIDADE = 0;
    private final short ANALISE_CALC_VLR_TOTAL = 1;
    private final short ANALISE_CALC_VLR_UNITARIO = 2;

    @Override
    public void isValidData(DataParamsBI params) {
        // The three filter switches and the three analysis types are always checked; range bounds
        // are checked only when their switch is 1. The two group switches are not checked
        // themselves, only their ids when the switch is 1.
        validDefMsg(P_FILTRAR_DATAS, getDialogMsg("P_FILTRAR_DATAS"));
        if (P_FILTRAR_DATAS != null && P_FILTRAR_DATAS == 1) {
            validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
            validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
        }

        validDefMsg(P_FILTRAR_PRODUTOS, getDialogMsg("P_FILTRAR_PRODUTOS"));
        if (P_FILTRAR_PRODUTOS != null && P_FILTRAR_PRODUTOS == 1) {
            validDefMsg(P_ID_PRODUTO_INICIAL, getDialogMsg("P_ID_PRODUTO_INICIAL"));
            validDefMsg(P_ID_PRODUTO_FINAL, getDialogMsg("P_ID_PRODUTO_FINAL"));
        }
        validDefMsg(P_FILTRAR_FORNECEDOR, getDialogMsg("P_FILTRAR_FORNECEDOR"));
        if (P_FILTRAR_FORNECEDOR != null && P_FILTRAR_FORNECEDOR == 1) {
            validDefMsg(P_ID_FORNECEDOR_INICIAL, getDialogMsg("P_ID_FORNECEDOR_INICIAL"));
            validDefMsg(P_ID_FORNECEDOR_FINAL, getDialogMsg("P_ID_FORNECEDOR_FINAL"));
        }

        validDefMsg(P_TIPO_ANALISE, getDialogMsg("P_TIPO_ANALISE"));
        validDefMsg(P_TIPO_ANALISE_CALCULO, getDialogMsg("P_TIPO_ANALISE_CALCULO"));
        validDefMsg(P_TIPO_PRODUTO, getDialogMsg("P_TIPO_PRODUTO"));

        if (P_FILTRAR_GRUPO_SUBESPECIE != null && P_FILTRAR_GRUPO_SUBESPECIE == 1) {
            validDefMsg(P_ID_GR_SUBESPECIE, getDialogMsg("P_ID_GR_SUBESPECIE"));
        }

        if (P_FILTRAR_GRUPO_ESPECIE != null && P_FILTRAR_GRUPO_ESPECIE == 1) {
            validDefMsg(P_ID_GR_ESPECIE, getDialogMsg("P_ID_GR_ESPECIE"));
        }
    }

    /**
     * Copies every report parameter into its field; the other methods read only these fields,
     * never the parameters.
     */
    public void init() {
        P_FILTRAR_DATAS = getParamAsShort("P_FILTRAR_DATAS");
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");

        P_FILTRAR_PRODUTOS = getParamAsShort("P_FILTRAR_PRODUTOS");
        P_ID_PRODUTO_INICIAL = getParamAsLong("P_ID_PRODUTO_INICIAL");
        P_ID_PRODUTO_FINAL = getParamAsLong("P_ID_PRODUTO_FINAL");

        P_FILTRAR_FORNECEDOR = getParamAsShort("P_FILTRAR_FORNECEDOR");
        P_ID_FORNECEDOR_INICIAL = getParamAsLong("P_ID_FORNECEDOR_INICIAL");
        P_ID_FORNECEDOR_FINAL = getParamAsLong("P_ID_FORNECEDOR_FINAL");
        P_ID_FORNECEDOR_FINAL = getParamAsLong("P_ID_FORNECEDOR_FINAL");

        P_ID_GR_SUBESPECIE = getParamAsLong("P_ID_GR_SUBESPECIE");
        P_TIPO_ANALISE = getParamAsShort("P_TIPO_ANALISE");
        P_TIPO_ANALISE_CALCULO = getParamAsShort("P_TIPO_ANALISE_CALCULO");
        P_TIPO_PRODUTO = getParamAsShort("P_TIPO_PRODUTO");

        P_FILTRAR_GRUPO_SUBESPECIE = getParamAsShort("P_FILTRAR_GRUPO_SUBESPECIE");
        P_FILTRAR_GRUPO_ESPECIE = getParamAsShort("P_FILTRAR_GRUPO_ESPECIE");
        P_ID_GR_SUBESPECIE = getParamAsLong("P_ID_GR_SUBESPECIE");
        P_ID_GR_ESPECIE = getParamAsLong("P_ID_GR_ESPECIE");
    }

    /**
     * The order of steps matters: calcularDados reads the F_ITENS lists that processarDados
     * creates, and ordenar sorts on the F_DESVIO value that calcularDados stores. A parser failure
     * raised while preparing the query is rethrown as ExceptionBuildBI.
     */
    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            List<Map> data = buildData();
            data = processarDados(data);
            data = calcularDados(data);
            ordenar(data);
            DataResultBI da = new DataResultBI(data);
            return da;
        } catch (ExceptionJEPParser ex) {
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }

    public List<Map> buildData() throws ExceptionJEPParser {
        String str;
        // Type 1 (invoices) uses getReportQuery, over the invoices received; every other value uses
        // getReportQueryNF, over the purchase orders.
        if (P_TIPO_ANALISE == ANALISE_NF) {
            str = getReportQuery();
        } else {
            str = getReportQueryNF();
        }
        // Date, product and supplier parameters are always bound because both where clauses always
        // name them; a null range bound is harmless when its switch is 0, because the "= 0 or"
        // short-circuits.
        Query q = queryHql(str);
        q.setShort("P_FILTRAR_DATAS", P_FILTRAR_DATAS);
        q.setDate("P_DATA_INICIAL", P_DATA_INICIAL);
        q.setDate("P_DATA_FINAL", P_DATA_FINAL);

        q.setShort("P_FILTRAR_PRODUTOS", P_FILTRAR_PRODUTOS);
        // Typed binding lets a null id still carry a LONG type.
        q.setParameter("P_ID_PRODUTO_INICIAL", P_ID_PRODUTO_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("P_ID_PRODUTO_FINAL", P_ID_PRODUTO_FINAL, StandardBasicTypes.LONG);

        q.setShort("P_FILTRAR_FORNECEDOR", P_FILTRAR_FORNECEDOR);
        q.setParameter("P_ID_FORNECEDOR_INICIAL", P_ID_FORNECEDOR_INICIAL, StandardBasicTypes.LONG);
        q.setParameter("P_ID_FORNECEDOR_FINAL", P_ID_FORNECEDOR_FINAL, StandardBasicTypes.LONG);

        // The group ids are bound only when their switch is 1, which matches the
        // ":P_FILTRAR_GRUPO_...==1" condition written in the @-marked clauses that name them.
        if (P_FILTRAR_GRUPO_ESPECIE != null && P_FILTRAR_GRUPO_ESPECIE == 1) {
            q.setLong("P_ID_GR_ESPECIE", P_ID_GR_ESPECIE);
        }
        if (P_FILTRAR_GRUPO_SUBESPECIE != null && P_FILTRAR_GRUPO_SUBESPECIE == 1) {
            q.setLong("P_ID_GR_SUBESPECIE", P_ID_GR_SUBESPECIE);
        }

        q.setShort("P_TIPO_PRODUTO", P_TIPO_PRODUTO);
        return toListMap(q);
    }

    /**
     * Produces one row per grade of each invoice item. Quantity is the grade quantity times the
     * item's conversion factor, and total cost is the unit cost times that same product. Ordering
     * by product id places all rows of a product next to each other, and processarDados depends on
     * that.
     */
    private String getReportQuery() throws ExceptionJEPParser {
        String str = "select "
                + "p.identificador as F_ID_PRODUTO, "
                + "p.codigoAuxiliar as F_CODIGO_AUXILIAR, "
                + "p.nome as F_PRODUTO, "
                + "u.sigla as F_UNIDADE_MEDIDA,  "
                + "cast(gr.quantidade as double) * cast(i.fatorConversao as double)  as F_QUANTIDADE, "
                + " cast(gr.valorCusto as double)*  cast(gr.quantidade as double) *  cast(i.fatorConversao as double) as F_VALOR_CUSTO_TOTAL, "
                + "gr.valorCusto as F_VALOR_CUSTO, "
                + "f.identificador as F_ID_FORNECEDOR, "
                + "pes.nome as F_FORNECEDOR, "
                + "n.dataEntrada as F_DATA, "
                + "n.numeroNota as F_ID_MOVIMENTO "
                + " from "
                + "NotaFiscalTerceiros n "
                + "inner join n.itemNotaTerceiros i "
                + "inner join i.grade gr "
                + "inner join i.produto p "
                + "inner join p.unidadeMedida u "
                + "inner join n.unidadeFatFornecedor un "
                + "inner join un.fornecedor f "
                + "inner join f.pessoa pes "
                + "@left join p.especie esp, :P_FILTRAR_GRUPO_ESPECIE==1@ "
                + "@left join esp.grupoEspeciesRel grEspEsp, :P_FILTRAR_GRUPO_ESPECIE==1@ "
                + "@left join grEspEsp.grupoEspeciesRel grEsp, :P_FILTRAR_GRUPO_ESPECIE==1@ "
                + "@left join p.subEspecie sub, :P_FILTRAR_GRUPO_SUBESPECIE==1@ "
                + "@left join sub.grupoSubespeciesRel grSubSub, :P_FILTRAR_GRUPO_SUBESPECIE==1@ "
                + "@left join grSubSub.grupoSubespecieRel grSub, :P_FILTRAR_GRUPO_SUBESPECIE==1@ "
                + "where "
                + "(:P_FILTRAR_DATAS = 0 or n.dataEntrada between :P_DATA_INICIAL and :P_DATA_FINAL) "
                + "and (:P_FILTRAR_PRODUTOS = 0 or p.identificador between :P_ID_PRODUTO_INICIAL and :P_ID_PRODUTO_FINAL) "
                + "and (:P_FILTRAR_FORNECEDOR =0 or f.identificador between :P_ID_FORNECEDOR_INICIAL and :P_ID_FORNECEDOR_FINAL) "
                + "and (:P_TIPO_PRODUTO =2 or p.tipoProduto = :P_TIPO_PRODUTO) "
                + "@and grEsp.identificador = :P_ID_GR_ESPECIE, :P_FILTRAR_GRUPO_ESPECIE==1@ "
                + "@and grSub.identificador = :P_ID_GR_SUBESPECIE, :P_FILTRAR_GRUPO_SUBESPECIE==1@ "
                + "order by p.identificador ";
        // The template and all report parameters go to prepareQuery, which receives the @-marked
        // optional clauses.
        str = prepareQuery(str, getParams().getParameters().getParamsTodos());
        return str;
    }

    /**
     * Produces one row per grade of each purchase-order item. Quantity is the item's total
     * quantity, while total cost is the item cost times the grade quantity. The emission date is
     * cast to a date, so the time of day does not take the row out of the range.
     */
    private String getReportQueryNF() throws ExceptionJEPParser {
        String str = "select "
                + "p.identificador as F_ID_PRODUTO, "
                + "p.codigoAuxiliar as F_CODIGO_AUXILIAR, "
                + "p.nome as F_PRODUTO, "
                + "u.sigla as F_UNIDADE_MEDIDA, "
                + "ic.quantidadeTotal as F_QUANTIDADE, "
                + "ic.valorCusto* gr.quantidade  as F_VALOR_CUSTO_TOTAL, "
                + "ic.valorCusto as F_VALOR_CUSTO, "
                + "f.identificador as F_ID_FORNECEDOR, "
                + "pes.nome as F_FORNECEDOR, "
                + "oc.dataEmissao as F_DATA, "
                + "oc.identificador as F_ID_MOVIMENTO "
                + " from "
                + "OrdemCompra oc "
                + "inner join oc.itemOrdemCompra ic "
                + "inner join ic.gradeItemOrdemCompra gr "
                + "inner join ic.produto p "
                + "inner join p.unidadeMedida u "
                + "inner join oc.unidadeFatFornecedor un "
                + "inner join un.fornecedor f "
                + "inner join f.pessoa pes "
                + "@left join p.especie esp, :P_FILTRAR_GRUPO_ESPECIE==1@ "
                + "@left join esp.grupoEspeciesRel grEspEsp, :P_FILTRAR_GRUPO_ESPECIE==1@ "
                + "@left join grEspEsp.grupoEspeciesRel grEsp, :P_FILTRAR_GRUPO_ESPECIE==1@ "
                + "@left join p.subEspecie sub, :P_FILTRAR_GRUPO_SUBESPECIE==1@ "
                + "@left join sub.grupoSubespeciesRel grSubSub, :P_FILTRAR_GRUPO_SUBESPECIE==1@ "
                + "@left join grSubSub.grupoSubespecieRel grSub, :P_FILTRAR_GRUPO_SUBESPECIE==1@ "
                + "where "
                + "(:P_FILTRAR_DATAS = 0 or cast(oc.dataEmissao as date) between :P_DATA_INICIAL and :P_DATA_FINAL) "
                + "and (:P_FILTRAR_PRODUTOS = 0 or p.identificador between :P_ID_PRODUTO_INICIAL and :P_ID_PRODUTO_FINAL) "
                + "and (:P_FILTRAR_FORNECEDOR =0 or f.identificador between :P_ID_FORNECEDOR_INICIAL and :P_ID_FORNECEDOR_FINAL) "
                + " and (:P_TIPO_PRODUTO =2 or p.tipoProduto = :P_TIPO_PRODUTO) "
                + "@and grEsp.identificador = :P_ID_GR_ESPECIE, :P_FILTRAR_GRUPO_ESPECIE==1@ "
                + "@and grSub.identificador = :P_ID_GR_SUBESPECIE, :P_FILTRAR_GRUPO_SUBESPECIE==1@ "
                + "order by p.identificador";
        str = prepareQuery(str, getParams().getParameters().getParamsTodos());
        return str;
    }

    // Groups consecutive rows of the same product: the last row of each group
    // is kept with FLAG 1 and carries all rows of the group in F_ITENS.
    private List<Map> processarDados(List<Map> data) {
        List<Map> toRet = new LinkedList<>();
        List<Map> itens = new LinkedList<>();
        Long lastId_prod = null;
        Long lastAdded = null;
        Map last = null;
        for (Map map : data) {
            Long idProduto = (Long) map.get("F_ID_PRODUTO");
            // FLAG is set to 0 before the copy on the next step is made, so every stored item
            // keeps FLAG 0 even after its source row becomes the group head with FLAG 1.
            map.put("FLAG", 0);
            // Trace for ids 5, 5, 7: at the row with id 7, the second row with id 5 is emitted
            // holding both id-5 copies. After the loop, the row with id 7 is emitted holding only
            // its own copy, giving two results. An empty input returns an empty list.
            if (lastId_prod != null
                    && !Objects.equals(lastId_prod, idProduto)) {
                toRet.add(last);
                last.put("FLAG", 1);
                last.put("F_ITENS", itens);
                itens = new LinkedList<>();
                lastAdded = lastId_prod;
            }
            // Each row adds a copy of itself to its group, so every group has at least one item
            // and the statistics never divide by zero.
            itens.add(new HashMap(map));
            lastId_prod = idProduto;
            last = map;
        }
        // Emits the final group, which the loop never reaches because no later id follows it to
        // trigger the emit.
        if (last != null && (lastAdded == null || !Objects.equals(lastId_prod, lastAdded))) {
            toRet.add(last);
            last.put("FLAG", 1);
            last.put("F_ITENS", itens);
        }
        return toRet;
    }

    /**
     * Arithmetic mean; for 2 and 4 it returns 3.
     */
    private double mean(double[] data) {
        double mean = 0.0;
        for (int i = 0; i < data.length; i++) {
            mean += data[i];
        }
        mean /= data.length;
        return mean;
    }

    /**
     * Population variance, dividing by n and not n - 1; for 2 and 4 it is ((2-3)² + (4-3)²) / 2 =
     * 1.
     */
    double variance(double[] data) {
        double mean = mean(data);
        double variance = 0.0;
        for (int i = 0; i < data.length; i++) {
            variance += (data[i] - mean) * (data[i] - mean);
        }
        variance /= data.length;
        return variance;
    }

    double standardDeviation(double[] arr) {
        return Math.sqrt(variance(arr));
    }

    /**
     * Product rows have FLAG 1 in both operands and are sorted by deviation, highest first. Item
     * rows have FLAG 0 and are sorted by date, oldest first.
     */
    private void ordenar(List<Map> data) {
        Collections.sort(data, this);
        for (Map map : data) {
            List<Map> itens = (List<Map>) map.get("F_ITENS");
            Collections.sort(itens, this);
        }
    }

    /**
     * For every product row, the three series are taken from its items, and only the one chosen by
     * P_TIPO_ANALISE_CALCULO feeds mean, deviation and variance. The quantity and total-cost sums
     * are always stored, whatever series was chosen. F_COMPRAS is the number of rows grouped, not
     * the number of distinct documents, since one document can add one row per grade.
     */
    private List<Map> calcularDados(List<Map> data) {
        for (Map map : data) {
            List<Map> itens = (List<Map>) map.get("F_ITENS");
            double[] arrayQtd = toArray(itens, "F_QUANTIDADE");
            double[] arrayVlrTotal = toArray(itens, "F_VALOR_CUSTO_TOTAL");
            double[] arrayCustoUnitario = toArray(itens, "F_VALOR_CUSTO");

            double[] toCalc;

            if (P_TIPO_ANALISE_CALCULO == ANALISE_CALC_QUANTIDADE) {
                toCalc = arrayQtd;
            } else if (P_TIPO_ANALISE_CALCULO == ANALISE_CALC_VLR_TOTAL) {
                toCalc = arrayVlrTotal;
            } else {
                toCalc = arrayCustoUnitario;
            }

            double media = mean(toCalc);
            double standard = standardDeviation(toCalc);
            double variance = variance(toCalc);
            map.put("F_MEDIA", media);
            map.put("F_DESVIO", standard);
            map.put("F_VARIANCIA", variance);
            map.put("F_QUANTIDADE_TOTAL_SOMA", tot(arrayQtd));
            map.put("F_VALOR_TOTAL_SOMA", tot(arrayVlrTotal));
            map.put("F_COMPRAS", itens.size());
        }
        return data;
    }

    /**
     * Returns the values of key in list order; the array length equals the number of items.
     */
    private double[] toArray(List<Map> itens, String key) {
        double[] data = new double[itens.size()];
        int i = 0;
        for (Map item : itens) {
            Double aux = (Double) item.get(key);
            data[i] = aux;
            i++;
        }
        return data;
    }

    @Override
    public int compare(Map o1, Map o2) {
        Double desv1 = (Double) o1.get("F_DESVIO");
        Double desv2 = (Double) o2.get("F_DESVIO");
        // The flags are read crosswise, f1 from o2 and f2 from o1, but the test below is
        // symmetric, so both must be 1 either way.
        Integer f1 = (Integer) o2.get("FLAG");
        Integer f2 = (Integer) o1.get("FLAG");
        Date d1 = (Date) o1.get("F_DATA");
        Date d2 = (Date) o2.get("F_DATA");
        // Both rows are flagged as product rows, so they are ordered by deviation descending;
        // deviations of 1.0 and 3.0 put the 3.0 row first.
        if (f1.equals(f2) && f1 == 1) {
            return desv2.compareTo(desv1);
        }
        // Any other pair is ordered by F_DATA ascending.
        return d1.compareTo(d2);
    }

    /**
     * Plain sum used for both the quantity total and the total-cost total.
     */
    private Double tot(double[] arrayQtd) {
        double soma = 0.0;
        for (double d : arrayQtd) {
            soma += d;
        }
        return soma;
    }
}
