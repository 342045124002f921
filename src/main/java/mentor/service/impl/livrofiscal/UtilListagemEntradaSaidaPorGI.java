/*
 * Lists the fiscal books' totals per state for the GI/ICMS report and prints them. getDados builds
 * one HQL text whose optional filters depend on the flags, and binds only the parameters those
 * filters add. It then turns each grouped row into a map keyed as the report template reads its
 * fields.
 */
package mentor.service.impl.livrofiscal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.hibernate.Query;

/**
 * The fiscal books' totals by state, as the GI/ICMS asks them: of the outputs (tipo 1) or the
 * inputs (any other tipo), by the state of the other party, broken down by CFOP when quebra is 1;
 * the CT-e books only when exibirCte is 1; cancelled books left out.
 */
public class UtilListagemEntradaSaidaPorGI {

    public static final String RELATORIO = "LISTAGEM_ENTRADA_SAIDA_UF_GI.jasper";

    public static void imprimirListagemSaidaPorUfGI(Integer filtrarData, Date dataInicial, Date dataFinal, Integer quebra, Integer tipo, Integer op, String fecho,
            Integer ufInicial, Integer ufFinal, Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte) throws ExceptionService {
        List dados = getDados(filtrarData, dataInicial, dataFinal, quebra, tipo, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
        Map params = RelatorioService.getDefaultParams(null);
        params.put("FECHO", fecho);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        // Uses the same test as the query's tipo: only 1 means outputs, and null or any other
        // value means inputs.
        params.put("TIPO", tipo != null && tipo == 1 ? "Saídas" : "Entradas");
        RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + RELATORIO, params, op, dados);
    }

    static List getDados(Integer filtrarData, Date dataInicial, Date dataFinal, Integer quebra, Integer tipo, Integer ufInicial, Integer ufFinal,
            Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte) {
        // quebra 1 adds the CFOP to the select, the grouping and the ordering; otherwise there is
        // one row per state.
        boolean porCfop = quebra != null && quebra == 1;
        // The constant '' keeps the CFOP column in place when rows are not broken down by CFOP, so
        // the row indexes match chaves; the left join keeps books with no CFOP in the totals.
        StringBuilder hql = new StringBuilder("select uf.sigla, " + (porCfop ? "cf.codigo" : "''")
                + ", sum(l.valorTotal), sum(l.valorIcmsTributado), sum(l.valorIcms), sum(l.valorIcmsIsento), sum(l.valorIcmsOutros), sum(l.valorBCIcmsSt), sum(l.valorIcmsSt)"
                + " from LivroFiscal l join l.uf uf left join l.cfop cf where l.entradaSaidaNaturezaOp = :tipo and (l.cancelado is null or l.cancelado <> 1)");
        if (filtrarData != null && filtrarData == 1) {
            hql.append(" and l.dataLivro between :dataInicial and :dataFinal");
        }
        // The state range applies only when both bounds are given, and there is no separate flag
        // for it.
        if (ufInicial != null && ufFinal != null) {
            hql.append(" and uf.identificador between :ufInicial and :ufFinal");
        }
        if (filtrarEmpresa != null && filtrarEmpresa == 1) {
            hql.append(" and l.empresa.identificador between :empresaInicial and :empresaFinal");
        }
        // CT-e books are those linked to some Cte, and they are excluded unless exibirCte is
        // exactly 1.
        if (exibirCte == null || exibirCte != 1) {
            hql.append(" and not exists (select c from Cte c join c.livrosFiscais lc where lc = l)");
        }
        hql.append(" group by uf.sigla").append(porCfop ? ", cf.codigo" : "").append(" order by uf.sigla").append(porCfop ? ", cf.codigo" : "");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setShort("tipo", (short) (tipo != null && tipo == 1 ? 1 : 0));
        // Each bind repeats the test that added its clause, because every named parameter in the
        // text must be bound and binding one that is absent from the text fails.
        if (filtrarData != null && filtrarData == 1) {
            q.setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal);
        }
        if (ufInicial != null && ufFinal != null) {
            q.setLong("ufInicial", ufInicial.longValue()).setLong("ufFinal", ufFinal.longValue());
        }
        if (filtrarEmpresa != null && filtrarEmpresa == 1) {
            q.setLong("empresaInicial", empresaInicial.longValue()).setLong("empresaFinal", empresaFinal.longValue());
        }
        String[] chaves = {"UF", "CFOP", "VALOR_CONTABIL", "BASE_CALCULO", "VALOR_ICMS", "VALOR_ISENTAS", "VALOR_OUTRAS", "BASE_CALCULO_ST", "VALOR_ICMS_ST"};
        List ret = new ArrayList();
        for (Object[] o : (List<Object[]>) q.list()) {
            HashMap h = new HashMap();
            for (int i = 0; i < chaves.length; i++) {
                // UF and CFOP go in as they come; each sum goes in as a double, and a null sum
                // from a group whose values are all null becomes 0.0.
                h.put(chaves[i], i < 2 ? o[i] : (o[i] == null ? 0.0 : ((Number) o[i]).doubleValue()));
            }
            ret.add(h);
        }
        return ret;
    }
}
