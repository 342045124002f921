/*
 * Totals an employee's certificate entries for a payroll sheet's period: one sum for the hours'
 * event type and one for the days' event type, both returned in a map. Each sum is its own query,
 * and a missing event type or a period without entries gives 0.0 rather than null.
 */
package mentor.service.impl.lancamentoatestado;

import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.HashMap;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class ServiceLancamentoAtestado extends Service {

    /**
     * The hours (TOTAL_HORAS_ATESTADO) and days (TOTAL_DIA_ATESTADO) of the employee's certificates
     * dated in the sheet's ("movimentoFolha") period, of the hours' and days' event types
     * ("atestadoHora", "atestadoDia").
     */
    public HashMap findBuscarLancamentoAtestado(CoreRequestContext request) {
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("movimentoFolha");
        HashMap ret = new HashMap();
        // Both keys are always present in the map, because total never returns null.
        ret.put("TOTAL_HORAS_ATESTADO", total(vo, (TipoCalculoEvento) request.getAttribute("atestadoHora")));
        ret.put("TOTAL_DIA_ATESTADO", total(vo, (TipoCalculoEvento) request.getAttribute("atestadoDia")));
        return ret;
    }

    /**
     * Sums referencia over the employee's entries of one event type dated from the period's start
     * to its end, both ends included by between; a sum over no rows comes back null and becomes
     * 0.0.
     */
    private Double total(MovimentoFolha vo, TipoCalculoEvento tipo) {
        if (tipo == null) {
            return 0.0;
        }
        Double total = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(l.referencia) from LancamentoAtestado l where l.colaborador = :colaborador "
                        + "and l.tipoCalculoEvento = :tipo and l.dataAtestado between :dataInicio and :dataFinal")
                .setEntity("colaborador", vo.getColaborador())
                .setEntity("tipo", tipo)
                .setDate("dataInicio", vo.getAberturaPeriodo().getDataInicio())
                .setDate("dataFinal", vo.getAberturaPeriodo().getDataFinal())
                .uniqueResult();
        return total == null ? 0.0 : total;
    }
}
