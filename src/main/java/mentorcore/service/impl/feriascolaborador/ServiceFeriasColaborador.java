/*
 * Fills the vacation fields of a payroll movement from the worker's vacations that overlap a
 * period. A query finds them, periodo cuts the first two to the period, and dias adds up their
 * days into the total.
 */
package mentorcore.service.impl.feriascolaborador;

import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

public class ServiceFeriasColaborador extends CoreService {

    /**
     * Sets on the sheet ("MOVIMENTO_FOLHA") the first two vacations enjoyed within the period
     * ("DATA_INICIO_ABERTURA" to "DATA_FINAL_ABERTURA"), cut to it, and their days.
     */
    public MovimentoFolha findDiasTrabalhadoFerias(CoreRequestContext request) {
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = (Date) request.getAttribute("DATA_INICIO_ABERTURA");
        Date fim = (Date) request.getAttribute("DATA_FINAL_ABERTURA");
        // A vacation overlaps the period when it starts by the period's end and ends by the
        // period's start. Ordering by start date, then identifier, makes indexes 0 and 1 the two
        // earliest, and any later ones are ignored.
        List ferias = CoreBdUtil.getInstance().getSession()
                .createQuery("from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador "
                        + "and f.dataGozoInicial <= :dataFinal and f.dataGozoFinal >= :dataInicio order by f.dataGozoInicial, f.identificador")
                .setEntity("colaborador", vo.getColaborador())
                .setDate("dataInicio", inicio)
                .setDate("dataFinal", fim)
                .list();
        Date[] p1 = periodo(ferias, 0, inicio, fim);
        Date[] p2 = periodo(ferias, 1, inicio, fim);
        vo.setDataInicialFerias(p1[0]);
        vo.setDataFinalFerias(p1[1]);
        vo.setDataInicialSegundaFerias(p2[0]);
        vo.setDataFinalSegundaFerias(p2[1]);
        vo.setDiasFerias(dias(p1) + dias(p2));
        return vo;
    }

    /**
     * Returns the vacation at indice with its ends clamped to the period. When there is no such
     * vacation it returns two nulls, which clears those fields on the sheet.
     */
    private Date[] periodo(List ferias, int indice, Date inicio, Date fim) {
        if (ferias.size() <= indice) {
            return new Date[2];
        }
        FeriasColaborador f = (FeriasColaborador) ferias.get(indice);
        return new Date[]{f.getDataGozoInicial().before(inicio) ? inicio : f.getDataGozoInicial(),
            f.getDataGozoFinal().after(fim) ? fim : f.getDataGozoFinal()};
    }

    private Double dias(Date[] periodo) {
        // Adds 1 to the difference DateUtil gives between the two ends, so both end days count. An
        // empty period counts 0.
        return periodo[0] == null ? 0.0 : DateUtil.diferenceDayBetweenDates(periodo[0], periodo[1]) + 1.0;
    }
}
