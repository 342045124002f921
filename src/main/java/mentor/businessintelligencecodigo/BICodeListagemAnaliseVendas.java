/*
 * Builds a day-by-day sales comparison for one month. Each day gets its value, the value on the
 * same day one month earlier, and the value on the same day one year earlier, together with
 * running totals of all three. init loads the parameters into fields, and processData passes them
 * to dadosTotal, which fills a list of maps. For every date, getValor picks note totals when
 * P_TIPO_ANALISE is nonzero and order totals otherwise. It then runs one single-day aggregate
 * query.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;

public class BICodeListagemAnaliseVendas extends BaseBICode {

    /**
     * These fields are filled only by init and read by isValidData, processData and getValor, so
     * init must run first.
     */
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    private Long P_ID_EMPRESA_INICIAL;
    private Long P_ID_EMPRESA_FINAL;
    private Long P_ID_GRUPO_SIT;
    private Short P_TIPO_ANALISE;

    @Override
    public void isValidData(DataParamsBI paramsBI) {
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
        validDefMsg(P_ID_EMPRESA_INICIAL, getDialogMsg("P_ID_EMPRESA_INICIAL"));
        validDefMsg(P_ID_EMPRESA_FINAL, getDialogMsg("P_ID_EMPRESA_FINAL"));
        validDefMsg(P_ID_GRUPO_SIT, getDialogMsg("P_ID_GRUPO_SIT"));
        validDefMsg(P_TIPO_ANALISE, getDialogMsg("P_TIPO_ANALISE"));
    }

    public void init() {
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
        P_ID_EMPRESA_INICIAL = getParamAsLong("P_ID_EMPRESA_INICIAL");
        P_ID_EMPRESA_FINAL = getParamAsLong("P_ID_EMPRESA_FINAL");
        P_ID_GRUPO_SIT = getParamAsLong("P_ID_GRUPO_SIT");
        P_TIPO_ANALISE = getParamAsShort("P_TIPO_ANALISE");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            // Any failure is printed and rethrown as ExceptionBuildBI, keeping its message and
            // cause.
            List ret = dadosTotal(P_DATA_INICIAL, P_DATA_FINAL, P_ID_EMPRESA_INICIAL, P_ID_EMPRESA_FINAL, P_ID_GRUPO_SIT);
            DataResultBI da = new DataResultBI(ret);
            return da;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }

    private Double getValorPedidos(Date data, Long idEmpresaInicial, Long idEmpresaFinal, Long idGrupoSit) {
        // This sums whole-order totals for a single emission day, restricted to the company range
        // and to situations in group idGrupoSit.
        String hql
                = " select "
                + " sum(p.valorTotal) "
                + " from Pedido p "
                + " inner join p.situacaoPedido s "
                + " inner join s.grupoDeSituacoes gs "
                + " inner join gs.grupoDeSituacoes g "
                + " inner join p.empresa e "
                + " where "
                + " p.dataEmissao = :data "
                + " and e.identificador between :idEmpInicial and :idEmpFinal and g.identificador = :idGrupoSit";
        Query q = queryHql(hql);
        q.setDate("data", data);
        q.setLong("idEmpInicial", idEmpresaInicial);
        q.setLong("idEmpFinal", idEmpresaFinal);
        q.setLong("idGrupoSit", idGrupoSit);

        // sum over no rows yields null, which becomes 0.0 so the running totals can keep adding.
        Double valor = (Double) q.uniqueResult();
        if (valor == null) {
            valor = 0.0;
        }
        return valor;
    }

    private void calculosMensais(List listRetorno, Date dataInicial, Date dataFinal, Long empresaInicial, Long empresaFinal, Long idGrupoSit) {
        // The month comes from the initial date, but the year comes from the final date. An
        // initial date in May with a final date in a later year reports May of that later year.
        int mes = ToolDate.monthFromDate(dataInicial);
        int ano = ToolDate.yearFromDate(dataFinal);
        // Only the month's day count drives the loop; the day parts of both dates are ignored.
        int dias = ToolDate.getLastDayOnMonth(ano, mes);

        Double valorDiaAcumulado = 0.0;
        Double valorMesAnteriorAcumulado = 0.0;
        Double valorAnoAnteriorAcumulado = 0.0;

        // Each day runs three queries, so a 31-day month issues 93 queries.
        for (int dia = 1; dia <= dias; dia++) {
            Date data = ToolDate.intToDate(ano, mes, dia);
            Date dataMesAnt = getDataMesAntes(data);
            Date dataAnoAnt = getDataAnoAntes(data);
            Double valorDia = getValor(data, empresaInicial, empresaFinal, idGrupoSit);
            Double valorMesAnterior = getValor(dataMesAnt, empresaInicial, empresaFinal, idGrupoSit);
            Double valorAnoAnterior = getValor(dataAnoAnt, empresaInicial, empresaFinal, idGrupoSit);

            // The three running totals grow in step, so each row's accumulated values cover days 1
            // through dia.
            valorAnoAnteriorAcumulado += valorAnoAnterior;

            valorDiaAcumulado += valorDia;
            valorMesAnteriorAcumulado += valorMesAnterior;
            HashMap h = new HashMap();
            h.put("F_VALOR_ATUAL", valorDia);
            h.put("F_VALOR_MES_ANTERIOR", valorMesAnterior);
            h.put("F_VALOR_ANO_ANTERIOR", valorAnoAnterior);
            h.put("F_VALOR_ATUAL_ACUMULADO", valorDiaAcumulado);
            h.put("F_VALOR_MES_ANTERIOR_ACUMULADO", valorMesAnteriorAcumulado);
            h.put("F_VALOR_ANO_ANTERIOR_ACUMULADO", valorAnoAnteriorAcumulado);
            // F_DIA is the day of the month (1 to dias), not a Date.
            h.put("F_DIA", dia);
            listRetorno.add(h);
        }
    }

    private List dadosTotal(Date dataInicial, Date dataFinal, Long empresaInicial, Long empresaFinal, Long idGrupoSit) {
        List dadosRetorno = new ArrayList();
        calculosMensais(dadosRetorno, dataInicial, dataFinal, empresaInicial, empresaFinal, idGrupoSit);
        return dadosRetorno;
    }

    private Date getDataMesAntes(Date data) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        // The calendar is lenient, so out-of-range results roll over. Day 31 moved back into a
        // 30-day month becomes the 1st of the original month. January moved back becomes December
        // of the previous year.
        g.set(GregorianCalendar.MONTH, g.get(GregorianCalendar.MONTH) - 1);
        return g.getTime();
    }

    private Date getDataAnoAntes(Date data) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        // A leap day moved into a non-leap year rolls over to the first of March.
        g.set(GregorianCalendar.YEAR, g.get(GregorianCalendar.YEAR) - 1);
        return g.getTime();
    }

    private Double getValor(Date data, Long empresaInicial, Long empresaFinal, Long idGrupoSit) {
        // A nonzero type reads notes and anything else reads orders, and the same choice is made
        // for all three dates of a day.
        if (P_TIPO_ANALISE != null && P_TIPO_ANALISE != 0) {
            return getValorNotasFiscais(data, empresaInicial, empresaFinal, idGrupoSit);
        }
        return getValorPedidos(data, empresaInicial, empresaFinal, idGrupoSit);
    }

    private Double getValorNotasFiscais(Date data, Long idEmpresaInicial, Long idEmpresaFinal, Long idGrupoSit) {
        // This sums book-entry values for notes issued on that day in the company range, excluding
        // document situation codes 02, 03 and 04. Only CFOPs flagged as sales revenue through sim
        // count.
        String hql
                = " select "
                + " sum(il.valorTotal) "
                + " from NotaFiscalPropria n "
                + " inner join n.itensNotaPropria i "
                + " inner join i.itemNotaLivroFiscal il "
                + " inner join il.cfop cf "
                + " inner join n.empresa e "
                + " inner join n.situacaoDocumento sitDocumento "
                + " where "
                + " n.dataEmissaoNota = :data "
                + " and e.identificador between :idEmpInicial and :idEmpFinal "
                + " AND sitDocumento.codigo<>02 "
                + " AND sitDocumento.codigo<>03 "
                + " AND sitDocumento.codigo<>04 "
                + " and cf.cfopReceitaVenda=:sim";
        Query q = queryHql(hql);
        q.setDate("data", data);
        q.setLong("idEmpInicial", idEmpresaInicial);
        q.setLong("idEmpFinal", idEmpresaFinal);
        q.setShort("sim", (short) 1);

        // A day without matching notes returns 0.0 instead of null.
        Double valor = (Double) q.uniqueResult();
        if (valor == null) {
            valor = 0.0;
        }
        return valor;
    }

}
