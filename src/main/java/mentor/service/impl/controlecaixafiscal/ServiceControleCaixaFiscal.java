package mentor.service.impl.controlecaixafiscal;

import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;

import java.util.HashMap;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The tax coupons of a till closing.
 */
public class ServiceControleCaixaFiscal extends Service {

    /**
     * The coupons of "controleCaixaFiscal": the value and average of those not cancelled
     * (VALOR_CUPONS, VALOR_MEDIO) and how many were cancelled or not (CUPONS_CANCELADOS,
     * CUPONS_NAO_CANCELADOS).
     */
    public HashMap findDadosCupomPorControleCaixa(CoreRequestContext request) {
        Object[] r = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select"
                + " coalesce(sum(case when c.cancelado = 1 then 0 else c.valorTotal end), 0),"
                + " coalesce(sum(case when c.cancelado = 1 then 1 else 0 end), 0),"
                + " coalesce(sum(case when c.cancelado = 1 then 0 else 1 end), 0)"
                + " from CupomFiscal c where c.controleCaixaFiscal = :controle")
                .setEntity("controle", (ControleCaixaFiscal) request.getAttribute("controleCaixaFiscal")).uniqueResult();
        double valor = ((Number) r[0]).doubleValue();
        int validos = ((Number) r[2]).intValue();
        HashMap h = new HashMap();
        h.put("VALOR_CUPONS", valor);
        h.put("VALOR_MEDIO", validos > 0 ? valor / validos : 0.0);
        h.put("CUPONS_CANCELADOS", ((Number) r[1]).intValue());
        h.put("CUPONS_NAO_CANCELADOS", validos);
        return h;
    }
}
