package mentorcore.service.impl.depreciacaociap;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;

import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The ICMS credit of fixed assets (CIAP) and their depreciation.
 */
public class ServiceDepreciacaoCiap extends CoreService {

    /**
     * The exits of "empresa" between "dataInicial" and "dataFinal" on which the month's CIAP credit
     * is shared: the value of the items of its own outgoing notes not cancelled, by the ICMS
     * incidences of "opcoesPatrimonio": "valorTotalSaidas" those counted in the total,
     * "valorTributado" the taxed ones that are not exports and "valorExportacoes" the exports
     * (CFOP 7).
     */
    public HashMap calcularValoresASeremDepreciados(CoreRequestContext request) {
        OpcoesPatrimonio opcoes = (OpcoesPatrimonio) request.getAttribute("opcoesPatrimonio");
        List<Object[]> itens = CoreBdUtil.getInstance().getSession().createQuery("select i.incidenciaIcms, c.codigo, coalesce(l.valorTotal, i.vrProduto)"
                + " from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n left join i.itemNotaLivroFiscal l left join l.cfop c"
                + " where n.empresa = :empresa and n.naturezaOperacao.entradaSaida = 1 and n.dataEmissaoNota between :inicio and :fim"
                + " and coalesce(n.status, 0) <> 101")
                .setParameter("empresa", request.getAttribute("empresa")).setParameter("inicio", request.getAttribute("dataInicial"))
                .setParameter("fim", request.getAttribute("dataFinal")).list();
        double total = 0.0;
        double tributado = 0.0;
        double exportacoes = 0.0;
        for (Object[] i : itens) {
            IncidenciaIcms incidencia = (IncidenciaIcms) i[0];
            double valor = i[2] != null ? ((Number) i[2]).doubleValue() : 0.0;
            if (opcoes.getIncidenciaIcmsTotais() != null && opcoes.getIncidenciaIcmsTotais().contains(incidencia)) {
                total += valor;
            }
            if (i[1] != null && ((String) i[1]).startsWith("7")) {
                exportacoes += valor;
            } else if (opcoes.getIncidenciaIcmsTrib() != null && opcoes.getIncidenciaIcmsTrib().contains(incidencia)) {
                tributado += valor;
            }
        }
        HashMap ret = new HashMap();
        ret.put("valorTotalSaidas", Math.round(total * 100.0) / 100.0);
        ret.put("valorTributado", Math.round(tributado * 100.0) / 100.0);
        ret.put("valorExportacoes", Math.round(exportacoes * 100.0) / 100.0);
        return ret;
    }
}
