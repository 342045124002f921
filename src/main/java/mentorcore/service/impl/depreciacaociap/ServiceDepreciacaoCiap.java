package mentorcore.service.impl.depreciacaociap;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.TipoMovimentacaoDeprBem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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

    /**
     * The items of the month ending at "dataFinal" for the assets of "empresa" bought by then and
     * not written off (or for "bem" alone): with "gerarCiap" 1, the CIAP parcel of each asset whose
     * ICMS is still within its 48 months, a 48th of each ICMS of the asset, "coeficienteCredito" of
     * it appropriated and the rest not, under the movement IM in the month of the purchase and SI
     * after it. The parcels are saved, as the items refer to them; an asset with nothing to take
     * gives no item. The assets hold no depreciation rate, so no depreciation is generated here.
     */
    public List<ItemCiapDepreciacaoBaixaBem> gerarItemCiapDereciacaoBaixaBens(CoreRequestContext request) {
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short gerarCiap = (Short) request.getAttribute("gerarCiap");
        double coeficiente = ((Number) request.getAttribute("coeficienteCredito")).doubleValue();
        List<Bem> bens;
        if (request.getAttribute("bem") != null) {
            bens = Arrays.asList((Bem) request.getAttribute("bem"));
        } else {
            bens = CoreBdUtil.getInstance().getSession().createQuery("from Bem b where b.empresa = :empresa and b.dataCompra <= :dataFinal"
                    + " and not exists (select x from BaixaBem x where x.bem = b and x.dataBaixa <= :dataFinal) order by b.identificador", Bem.class)
                    .setParameter("empresa", request.getAttribute("empresa")).setParameter("dataFinal", dataFinal).list();
        }
        List<ItemCiapDepreciacaoBaixaBem> itens = new ArrayList<>();
        for (Bem bem : bens) {
            ItemCiapDepreciacaoBaixaBem item = new ItemCiapDepreciacaoBaixaBem();
            item.setCiapBem(new ArrayList<CiapBem>());
            item.setDepreciacaoBem(new ArrayList<DepreciacaoBem>());
            int meses = gerarCiap != null && gerarCiap == 1 ? meses(bem.getDataCompra(), dataFinal) : -1;
            if (meses >= 0 && meses < 48 && (valor(bem.getValorIcms()) + valor(bem.getValorIcmsSt()) + valor(bem.getValorIcmsDifAliquota()) > 0)) {
                CiapBem c = new CiapBem();
                c.setBem(bem);
                c.setTpMovimentacaoDeprBem(CoreBdUtil.getInstance().getSession()
                        .createQuery("from TipoMovimentacaoDeprBem t where t.codigo = :codigo", TipoMovimentacaoDeprBem.class)
                        .setParameter("codigo", meses == 0 ? "IM" : "SI").setMaxResults(1).uniqueResult());
                double parcela = arredondar(valor(bem.getValorIcms()) / 48);
                c.setVrIcms(arredondar(parcela * coeficiente));
                c.setVrIcmsNaoApropriado(arredondar(parcela - c.getVrIcms()));
                parcela = arredondar(valor(bem.getValorIcmsSt()) / 48);
                c.setVrIcmsSt(arredondar(parcela * coeficiente));
                c.setVrIcmsStNaoApropriado(arredondar(parcela - c.getVrIcmsSt()));
                parcela = arredondar(valor(bem.getValorIcmsDifAliquota()) / 48);
                c.setVrIcmsDifAliq(arredondar(parcela * coeficiente));
                c.setVrIcmsDifAliqNaoApropriado(arredondar(parcela - c.getVrIcmsDifAliq()));
                c.setVrIcmsFrete(0.0);
                c.setVrIcmsFreteNaoApropriado(0.0);
                CoreBdUtil.getInstance().getSession().save(c);
                item.getCiapBem().add(c);
            }
            if (!item.getCiapBem().isEmpty()) {
                itens.add(item);
            }
        }
        return itens;
    }

    /**
     * Whole months from the month of "inicio" to the month of "fim" (0 in the same month).
     */
    private static int meses(Date inicio, Date fim) {
        Calendar a = Calendar.getInstance();
        a.setTime(inicio);
        Calendar b = Calendar.getInstance();
        b.setTime(fim);
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    private static double valor(Double valor) {
        return valor != null ? valor : 0.0;
    }

    private static double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
