/*
 * Runs two HQL queries over the company's own note items of the period: one for the listing's rows
 * and one for the period's whole billing. It turns the rows into maps, each with its percentage of
 * that billing, and fills the analytic or the synthetic Jasper design with them. When a Nodo is
 * given, the report options service adds its parameters. When an output option is given, the print
 * is also exported.
 */
package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * The company's billing of the period for the contribution on gross revenue of Law 12.546: the
 * items of its own notes (not cancelled) with the chosen NCM and CFOP, by note (tipoRel 0) or
 * summed by NCM (any other tipoRel), with the share of the period's whole billing they make.
 */
public class UtilRelatorioRelFatLei12546 {

    public JasperPrint gerarRelatorioRelFatLei12546(List ncm, List cfop, Date dataIn, Date dataFim, Integer tipoRel, Integer opcao, Empresa emp, HashMap params, Nodo nodo) throws ExceptionService {
        // Only tipoRel 0 is analytic; null or any other value gives the NCM summary.
        boolean analitico = tipoRel != null && tipoRel == 0;
        String where = " from ItemNotaFiscalPropria i join i.notaFiscalPropria n join i.produto p join p.ncm ncm join i.itemNotaLivroFiscal il join il.cfop cf"
                + " where n.empresa = :empresa and n.dataEmissaoNota between :dataIn and :dataFim and (n.status is null or n.status <> 101)";
        // A null or empty NCM or CFOP list adds no condition, so all values pass. Each placeholder
        // appears only with its condition, which matches the bindings below.
        String filtro = (ncm != null && !ncm.isEmpty() ? " and ncm in (:ncm)" : "") + (cfop != null && !cfop.isEmpty() ? " and cf in (:cfop)" : "");
        String hql = analitico
                ? "select n.numeroNota, n.serie, n.dataEmissaoNota, ncm.codigo, cf.codigo, p.nome, i.vrProduto" + where + filtro + " order by ncm.codigo, n.dataEmissaoNota, n.numeroNota"
                : "select ncm.codigo, sum(i.vrProduto)" + where + filtro + " group by ncm.codigo order by ncm.codigo";
        org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("empresa", emp).setDate("dataIn", dataIn).setDate("dataFim", dataFim);
        if (ncm != null && !ncm.isEmpty()) {
            q.setParameterList("ncm", ncm);
        }
        if (cfop != null && !cfop.isEmpty()) {
            q.setParameterList("cfop", cfop);
        }
        // The total drops the product, NCM and fiscal-book joins and the NCM and CFOP filters. The
        // percentages are therefore against every item of the period's notes outside status 101,
        // and items with no NCM still count.
        Number total = (Number) CoreBdUtil.getInstance().getSession().createQuery("select sum(i.vrProduto)" + where.replace(" join i.produto p join p.ncm ncm join i.itemNotaLivroFiscal il join il.cfop cf", ""))
                .setEntity("empresa", emp).setDate("dataIn", dataIn).setDate("dataFim", dataFim).uniqueResult();
        double faturamentoTotal = total == null ? 0.0 : total.doubleValue();
        List dados = new ArrayList();
        for (Object[] o : (List<Object[]>) q.list()) {
            HashMap h = new HashMap();
            if (analitico) {
                // The note number is stored as a Long, whatever Number type the query returns.
                h.put("NUMERO_NOTA", o[0] == null ? null : ((Number) o[0]).longValue());
                h.put("SERIE", o[1]);
                h.put("DATA_EMISSAO", o[2]);
                h.put("NCM", o[3]);
                h.put("CFOP", o[4]);
                h.put("PRODUTO", o[5]);
                h.put("VALOR", o[6] == null ? 0.0 : ((Number) o[6]).doubleValue());
            } else {
                h.put("NCM", o[0]);
                h.put("VALOR", o[1] == null ? 0.0 : ((Number) o[1]).doubleValue());
            }
            // VALOR is always a Double here: 2500.0 out of a 10000.0 total gives 25.0, and a zero
            // or empty total gives 0.0.
            h.put("PERCENTUAL", faturamentoTotal > 0 ? ((Double) h.get("VALOR")) * 100 / faturamentoTotal : 0.0);
            dados.add(h);
        }
        // Given params are filled in place; otherwise the default parameters are used.
        HashMap p = params != null ? params : RelatorioService.getDefaultParams(null);
        p.put("DATA_INICIAL", dataIn);
        p.put("DATA_FINAL", dataFim);
        p.put("FATURAMENTO_TOTAL", faturamentoTotal);
        if (nodo != null) {
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", p).setAttribute("nodo", nodo), "setarParametrosRelatorio");
        }
        try {
            JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathListagens()
                    + (analitico ? "LISTAGEM_FATURAMENTO_LEI_12546_ANALITICO.jasper" : "LISTAGEM_FATURAMENTO_LEI_12546_SINTETICO.jasper"), p, dados, opcao);
            // The print is returned either way; with an output option it is also exported.
            if (opcao != null) {
                RelatorioService.export(opcao, jp);
            }
            return jp;
        } catch (JRException ex) {
            throw new ExceptionService("Erro ao gerar o relatório: " + ex.getMessage(), ex);
        }
    }
}
