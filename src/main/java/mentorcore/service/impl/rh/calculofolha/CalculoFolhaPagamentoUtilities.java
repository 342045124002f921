/*
 * Classifies each day of a payroll period for the payroll calculation. findDiasPeriodoApuracao
 * walks the period one day at a time and calls isFeriado for every day that is not a Sunday.
 * isFeriado asks the holiday service through a new request, so a period of n days can make up to n
 * service calls. The counts are returned as doubles in a raw HashMap.
 */
package mentorcore.service.impl.rh.calculofolha;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class CalculoFolhaPagamentoUtilities {

    /**
     * The days from dataInicial to dataFinal, both included, as the payroll counts them: Sundays
     * are days off (DIAS_FOLGA), the company's holidays on other days are DIAS_FERIADOS and the
     * rest are DIAS_UTEIS. referencia names whose period it is in the messages.
     */
    public HashMap findDiasPeriodoApuracao(Date dataInicial, Date dataFinal, Long idEmpresa, String referencia) throws ExceptionService {
        // referencia is used only in this message.
        if (dataInicial == null || dataFinal == null) {
            throw new ExceptionService("Informe o período de apuração de " + referencia + ".");
        }
        // The company loaded here, or null if Hibernate finds no row for the id, is passed
        // unchanged to every holiday check.
        Empresa empresa = CoreBdUtil.getInstance().getSession().get(Empresa.class, idEmpresa);
        double folgas = 0;
        double feriados = 0;
        double uteis = 0;
        Calendar dia = DateUtil.getCalendar(DateUtil.dataSemHora(dataInicial));
        Date fim = DateUtil.dataSemHora(dataFinal);
        // If dataFinal is earlier than dataInicial, the loop never runs and all three counts are
        // 0. From a Saturday to the following Monday, the counts are one day off plus two days
        // split between holidays and working days.
        while (!dia.getTime().after(fim)) {
            // Sunday is tested first, so a holiday on a Sunday counts only as a day off and is
            // never sent to the holiday service.
            if (dia.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                folgas++;
            } else if (isFeriado(dia, empresa)) {
                feriados++;
            } else {
                uteis++;
            }
            dia.add(Calendar.DAY_OF_MONTH, 1);
        }
        HashMap ret = new HashMap();
        ret.put("DIAS_FOLGA", folgas);
        ret.put("DIAS_FERIADOS", feriados);
        ret.put("DIAS_UTEIS", uteis);
        return ret;
    }

    private boolean isFeriado(Calendar dia, Empresa empresa) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dia", dia.get(Calendar.DAY_OF_MONTH));
        // Calendar months start at 0, so adding 1 sends 1–12.
        request.setAttribute("mes", dia.get(Calendar.MONTH) + 1);
        request.setAttribute("ano", dia.get(Calendar.YEAR));
        request.setAttribute("empresa", empresa);
        // Any result other than Boolean.TRUE, including null, counts as a working day.
        return Boolean.TRUE.equals(CoreServiceFactory.getServiceFeriado().execute(request, "dataEFeriado"));
    }
}
