/*
 * Ranks equipment by the total closing cost of their closed service orders and splits them into
 * ABC classes. processData reads optional filters, treating null as 0. It runs one grouped HQL
 * query and then hands the rows to classificarOrdenar. That step adds each row's share of the
 * grand total, sorts the rows by share in descending order, and tags each row with F_NIVEL A, B or
 * C. Per-class totals are written into the report's other-parameters map, so that map is changed
 * as a side effect.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * The class also acts as its own Comparator, which ordenarValor uses by creating a fresh instance.
 */
public class BICodeListagemAnaliseManEquipamentos extends BaseBICode implements Comparator {

    public DataResultBI processData() throws ExceptionBuildBI {
        try {

            Short filtrarData = getParamAsShort("P_FILTRAR_DATA");
            Date dataInicial = getParamAsDate("P_DATA_INICIAL");
            Date datafinal = getParamAsDate("P_DATA_FINAL");
            // A zero flag switches its filter off inside the HQL, so null flags and null bounds
            // become 0 to keep the binding from failing.
            filtrarData = (filtrarData == null) ? 0 : filtrarData;

            Double nivelA = getParamAsDouble("P_NIVEL_A");
            Double nivelB = getParamAsDouble("P_NIVEL_B");
            // With a threshold of 0, class A still takes exactly the first row, because
            // classicarNivel always removes at least one row from a non-empty list.
            nivelA = (nivelA == null) ? 0 : nivelA;
            nivelB = (nivelB == null) ? 0 : nivelB;

            Short filtrarAtivo = getParamAsShort("P_FILTRAR_ATIVO");
            Long ativoInicial = getParamAsLong("P_ID_ATIVO_INICIAL");
            Long ativoFinal = getParamAsLong("P_ID_ATIVO_FINAL");
            filtrarAtivo = (filtrarAtivo == null) ? 0 : filtrarAtivo;
            ativoInicial = (ativoInicial == null) ? 0 : ativoInicial;
            ativoFinal = (ativoFinal == null) ? 0 : ativoFinal;

            Short filtrarEmpresa = getParamAsShort("P_FILTRAR_EMPRESA");
            Long empresaInicial = getParamAsLong("P_ID_EMPRESA_INICIAL");
            Long empresaFinal = getParamAsLong("P_ID_EMPRESA_FINAL");
            filtrarEmpresa = (filtrarEmpresa == null) ? 0 : filtrarEmpresa;
            empresaInicial = (empresaInicial == null) ? 0 : empresaInicial;
            empresaFinal = (empresaFinal == null) ? 0 : empresaFinal;

            Short filtrarTipoAtivo = getParamAsShort("P_FILTRAR_TIPO_ATIVO");
            Long tipoAtivoInicial = getParamAsLong("P_ID_TP_ATIVO_INICIAL");
            Long tipoAtivoFinal = getParamAsLong("P_ID_TP_ATIVO_FINAL");
            filtrarTipoAtivo = (filtrarTipoAtivo == null) ? 0 : filtrarTipoAtivo;
            tipoAtivoInicial = (tipoAtivoInicial == null) ? 0 : tipoAtivoInicial;
            tipoAtivoFinal = (tipoAtivoFinal == null) ? 0 : tipoAtivoFinal;

            List ret = getDadosAnaliseMan(filtrarData, dataInicial, datafinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarTipoAtivo, tipoAtivoInicial, tipoAtivoFinal, filtrarAtivo, ativoInicial, ativoFinal);
            // The maps stay the same objects; classificarOrdenar only adds F_PERCENTUAL and
            // F_NIVEL to them.
            ret = classificarOrdenar(ret, nivelA, nivelB, getParams().getParameters().getParamsOutrosParametros());

            DataResultBI res = new DataResultBI(ret);
            return res;
        } catch (Exception ex) {
            // doLogError comes from BaseBICode; the exception is then wrapped with its message and
            // cause kept.
            doLogError(ex);
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }

    private List classificarOrdenar(List<Map> dados, Double nivelA, Double nivelB, Map params) {
        double valorTotal = getValorTotal(dados);
        // Percentages need the grand total first, and the sort needs the percentages, so these
        // three steps must run in this order.
        dados = transformarCalcPercentual(dados, valorTotal);
        ordenarValor(dados);
        // The copy is emptied row by row as classes are assigned, while dados still holds every
        // row for the result.
        List aux = new LinkedList(dados);
        // Each call restarts its running percentage at 0 on the rows left. So nivelB applies to
        // what remains, not to a running total from the top. With shares 50, 30, 15 and 5, and
        // nivelA 60 and nivelB 30, A takes 50 and 30 (80), B takes 15 and 5 (20), and C gets
        // nothing.
        classicarNivel(aux, nivelA, "A", params);
        classicarNivel(aux, nivelB, "B", params);
        // A threshold of 100 makes C take every remaining row.
        classicarNivel(aux, 100.0, "C", params);
        return dados;
    }

    private void ordenarValor(List aux) {
        // Collections.sort keeps rows with equal percentages in their query order.
        Collections.sort(aux, new BICodeListagemAnaliseManEquipamentos());
    }

    private double getValorTotal(List<Map> dados) {
        double valorTotal = 0;
        for (Object o : dados) {
            Map h = (Map) o;
            // An empty result gives 0, and so does a set of rows whose totals are all zero. The
            // later division then produces NaN shares.
            valorTotal = valorTotal + ((Double) h.get("F_VALOR_TOTAL"));
        }
        return valorTotal;
    }

    private List transformarCalcPercentual(List<Map> dados, double valorTotal) {
        List aux = new ArrayList();
        for (Object s : dados) {
            Map h = (Map) s;
            // For example, 250 out of a total of 1000 gives 25.0.
            h.put("F_PERCENTUAL", (((Double) h.get("F_VALOR_TOTAL") / valorTotal)) * 100);
            aux.add(h);
        }
        return aux;
    }

    private void classicarNivel(List arrayList, Double indice, String nivel, Map param) {
        // When the list is already empty, this class gets no rows and none of its P_PERC_,
        // P_VALOR_ or P_CONTADOR_ keys are written.
        if (arrayList.isEmpty()) {
            return;
        }
        double percAcumulado = 0;
        double valorAcumulado = 0;
        int cont = 0;
        do {
            Map h = (Map) arrayList.get(0);
            Double perc = (Double) h.get("F_PERCENTUAL");
            Double valor = (Double) h.get("F_VALOR_TOTAL");
            percAcumulado = percAcumulado + perc;
            valorAcumulado = valorAcumulado + valor;
            arrayList.remove(0);
            h.put("F_NIVEL", nivel);
            cont++;
        } while ((!(percAcumulado >= indice)) && (!arrayList.isEmpty()));
        // Keys are built from the class letter, for example P_PERC_A, P_VALOR_A and P_CONTADOR_A.
        param.put("P_PERC_" + nivel, percAcumulado);
        param.put("P_VALOR_" + nivel, valorAcumulado);
        param.put("P_CONTADOR_" + nivel, cont);
    }

    private List getDadosAnaliseMan(Short filtrarData, Date dataInicial, Date datafinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarTipoAtivo, Long tipoAtivoInicial, Long tipoAtivoFinal, Short filtrarAtivo, Long ativoInicial, Long ativoFinal) {
        // Only orders with osFechada equal to 1 that have a closing record are counted. A null
        // closing cost counts as 0, so F_VALOR_TOTAL is a sum of numbers. Each filter is written
        // as "flag = 0 or range test", so a flag of 0 matches every row whatever its bounds.
        String str = " select "
                + " count(os.identificador) as F_COUNT_OS,\n"
                + " sum(coalesce(f.vlrCustoTotal,0)) as F_VALOR_TOTAL,\n"
                + " a.identificador as F_IDENTIFICADOR,\n"
                + " a.codigo as F_CODIGO,\n"
                + " a.nome as F_NOME\n"
                + "from OrdemServico os\n"
                + "inner join os.equipamento a\n"
                + "inner join a.tipoEquipamento t\n"
                + "inner join os.empresa e\n"
                + "inner join os.fechamentoOrdemServico f\n"
                + "where (:filtrarData =0 or f.dataFechamento between :dataInicial and :dataFinal)\n"
                + " and (:filtrarAtivo =0 or a.identificador between :ativoInicial and :ativoFinal) "
                + "and (:filtrarEmpresa =0 or e.identificador between :idEmpresaInicial and :idEmpresaFinal) "
                + "and (:filtrarTipoAtivo =0 or t.identificador between :idTipoAtivoInicial and :idTipoAtivoFinal)"
                + " and f.osFechada = :sim "
                + "group by \n"
                + " a.identificador,\n"
                + " a.codigo,\n"
                + " a.nome";
        Query q = queryHql(str);
        // All parameters are bound even when their filter is off, because the HQL names every one
        // of them.
        q.setShort("filtrarData", filtrarData);
        q.setShort("sim", (short) 1);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", datafinal);
        q.setShort("filtrarAtivo", filtrarAtivo);
        q.setLong("ativoInicial", ativoInicial);
        q.setLong("ativoFinal", ativoFinal);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("idEmpresaInicial", empresaInicial);
        q.setLong("idEmpresaFinal", empresaFinal);
        q.setShort("filtrarTipoAtivo", filtrarTipoAtivo);
        q.setLong("idTipoAtivoInicial", tipoAtivoInicial);
        q.setLong("idTipoAtivoFinal", tipoAtivoFinal);
        // The transformer turns each row into a map keyed by the select aliases, such as
        // F_VALOR_TOTAL, which later steps read.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    // Descending order by percentage
    @Override
    public int compare(Object o1, Object o2) {
        Map h1 = (Map) o1;
        Map h2 = (Map) o2;
        // The maps are swapped in the call, so a higher F_PERCENTUAL sorts first. Every row must
        // already carry F_PERCENTUAL, which transformarCalcPercentual adds.
        return ((Double) h2.get("F_PERCENTUAL")).compareTo((Double) h1.get("F_PERCENTUAL"));
    }
}
