package mentorcore.service.impl.baixabem;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import net.sf.jasperreports.engine.JasperPrint;
import org.hibernate.Session;

/**
 * Disposals (baixas) of assets: their depreciations, what remains to dispose of and the listing.
 */
public class ServiceBaixaBem extends CoreService {

    /**
     * The depreciations recorded for the asset, in the order they were made.
     */
    public List findDepreciacoesBem(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from DepreciacaoBem d where d.bemTipoDepreciacao.bem = :bem order by d.identificador")
                .setEntity("bem", request.getAttribute("bem")).list();
    }

    /**
     * The depreciation recorded for the asset: normal and accelerated.
     */
    public Double getValorTotalDepreciacaoBem(CoreRequestContext request) {
        Object[] r = (Object[]) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(d.valorDepreciacao), sum(d.valorDeprecAcelerada) from DepreciacaoBem d where d.bemTipoDepreciacao.bem = :bem")
                .setEntity("bem", request.getAttribute("bem")).uniqueResult();
        double v = (r == null || r[0] == null ? 0.0 : ((Number) r[0]).doubleValue()) + (r == null || r[1] == null ? 0.0 : ((Number) r[1]).doubleValue());
        return Math.round(v * 100.0) / 100.0;
    }

    /**
     * The percentage of the asset not yet disposed of: 100 less that of its disposals.
     */
    public Double getSaldoBaixaDisponivel(CoreRequestContext request) {
        Bem bem = (Bem) request.getAttribute("bem");
        Double baixado = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(b.percentualBaixa) from BaixaBem b where b.bem = :bem")
                .setEntity("bem", bem).uniqueResult();
        return Math.max(0.0, 100.0 - (baixado == null ? 0.0 : baixado));
    }

    /**
     * Saves the disposal "baixaBem" with those of its components (each pointed at it); returns
     * the saved one.
     */
    public Object saveBaixaBem(CoreRequestContext request) {
        BaixaBem vo = (BaixaBem) request.getAttribute("baixaBem");
        if (vo.getBaixasComponentesBem() != null) {
            for (BaixaBem c : vo.getBaixasComponentesBem()) {
                c.setBaixaBemPrincipal(vo);
            }
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Object salvo = s.merge(vo);
        s.flush();
        return salvo;
    }

    /**
     * The listing of the disposals of the report "reportPath" with the parameters "params"; the
     * listing reads the disposals itself.
     */
    public JasperPrint gerarListagemBaixasBens(CoreRequestContext request) throws ExceptionService {
        Map params = request.getAttribute("params") != null ? (Map) request.getAttribute("params") : new HashMap();
        return CoreReportService.preencher((String) request.getAttribute("reportPath"), params, null);
    }
}
