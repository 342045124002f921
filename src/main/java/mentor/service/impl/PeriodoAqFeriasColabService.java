package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import java.util.HashMap;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The employee's vacation entitlement period still open.
 */
public class PeriodoAqFeriasColabService extends Service {

    /**
     * Under "resul" the employee's latest entitlement period not closed, or else his vacation data,
     * or else the employee himself; under "diasGozados" the vacation days already taken in that
     * period.
     */
    public HashMap findPeriodoAquisitivoAbertoColaborador(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        HashMap h = new HashMap();
        Integer diasGozados = 0;
        Object resul = CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoAqFeriasColab p where p.colaborador = :colaborador and (p.fechado is null or p.fechado <> 1) order by p.dataInicial desc")
                .setEntity("colaborador", c).setMaxResults(1).uniqueResult();
        if (resul != null) {
            Number n = (Number) CoreBdUtil.getInstance().getSession()
                    .createQuery("select sum(f.diasGozoFerias) from FeriasColaborador f where f.periodoAqFeriasColab = :periodo")
                    .setEntity("periodo", (PeriodoAqFeriasColab) resul).uniqueResult();
            diasGozados = n == null ? 0 : n.intValue();
        } else {
            resul = CoreBdUtil.getInstance().getSession()
                    .createQuery("from ColaboradorDadosFerias c where c.colaborador = :colaborador order by c.dataInicioPeriodo desc")
                    .setEntity("colaborador", c).setMaxResults(1).uniqueResult();
        }
        h.put("resul", resul != null ? resul : c);
        h.put("diasGozados", diasGozados);
        return h;
    }
}
