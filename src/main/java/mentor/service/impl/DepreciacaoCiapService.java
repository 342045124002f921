package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

/**
 * The checks of the period of a depreciation or of a disposal against the depreciations already
 * made, month by month.
 */
public class DepreciacaoCiapService extends Service {

    /**
     * True when the asset has no depreciation of the company in the month of "periodo".
     */
    public Boolean existeDepreciacaoCiapPorBemAndPeriodo(CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("periodo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select i from ItemCiapDepreciacaoBaixaBem i join i.ciapBem c where c.bem = :bem and i.depreciacaoCiap.empresa = :empresa "
                        + "and i.depreciacaoCiap.periodo between :inicio and :fim")
                .setEntity("bem", (Bem) request.getAttribute("bem"))
                .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                .setDate("inicio", DateUtil.getDateFirstMonthDay(periodo))
                .setDate("fim", DateUtil.getDateLastMonthDay(periodo))
                .setMaxResults(1).list().isEmpty();
    }

    /**
     * True when the company has no depreciation in the month of "periodo" other than the one of
     * "identificador".
     */
    public Boolean verificarDeprPeriodo(CoreRequestContext request) {
        Date mes = DateUtil.getDateFirstMonthDay((Date) request.getAttribute("periodo"));
        return contarDepreciacoes((Empresa) request.getAttribute("empresa"), mes, DateUtil.nextMonth(mes, 1), (Long) request.getAttribute("identificador")) == 0;
    }

    /**
     * True when the month before "periodo" has a depreciation of the company, or when the company
     * has none before it at all (the first one).
     */
    public Boolean verificarUltDeprPeriodo(CoreRequestContext request) {
        Date mes = DateUtil.getDateFirstMonthDay((Date) request.getAttribute("periodo"));
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return contarDepreciacoes(empresa, null, mes, null) == 0 || contarDepreciacoes(empresa, DateUtil.nextMonth(mes, -1), mes, null) > 0;
    }

    /**
     * The company's depreciations from "inicio" (any, when null) to before "limite", other than
     * the one of "id".
     */
    private long contarDepreciacoes(Empresa empresa, Date inicio, Date limite, Long id) {
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select count(d) from DepreciacaoCiap d where d.empresa = :empresa and d.periodo < :limite"
                        + (inicio != null ? " and d.periodo >= :inicio" : "") + (id != null ? " and d.identificador <> :id" : ""))
                .setEntity("empresa", empresa)
                .setDate("limite", limite);
        if (inicio != null) {
            q.setDate("inicio", inicio);
        }
        if (id != null) {
            q.setLong("id", id);
        }
        return ((Number) q.uniqueResult()).longValue();
    }
}
