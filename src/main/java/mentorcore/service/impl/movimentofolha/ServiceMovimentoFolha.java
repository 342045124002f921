package mentorcore.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

/**
 * Payroll movements (MovimentoFolha): the hour bank, the thirteenth salary payroll that a regular
 * payroll joins, and the payrolls of a competence.
 */
public class ServiceMovimentoFolha extends CoreService {

    /**
     * The hour bank is settled every "numeroMeses" months: in a payroll whose month closes the
     * cycle (its month a multiple of it), the employee's hour bank apurations; none otherwise.
     */
    public List apurarQuantidadeHorasBdHoras(CoreRequestContext request) {
        Short meses = (Short) request.getAttribute("numeroMeses");
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date periodo = (Date) request.getAttribute("periodoFolha");
        if (meses == null || meses <= 0 || periodo == null) {
            return new ArrayList();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(periodo);
        if ((cal.get(Calendar.MONTH) + 1) % meses != 0) {
            return new ArrayList();
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoQuantidadeBancoHoras a where a.colaborador = :colaborador order by a.identificador")
                .setEntity("colaborador", c).list();
    }

    /**
     * The employee's thirteenth salary payroll (tipo folha 2) of the year of the payroll
     * "movPagamento", the latest; null when none.
     */
    public MovimentoFolha findFolhaDecComplemento(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movPagamento");
        Date periodo = mov.getAberturaPeriodo().getPeriodoApuracao() != null ? mov.getAberturaPeriodo().getPeriodoApuracao() : mov.getAberturaPeriodo().getDataInicio();
        Calendar cal = Calendar.getInstance();
        cal.setTime(periodo);
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo.tipoCalculo.tipoFolha = 2"
                        + " and m.aberturaPeriodo.dataFinal between :inicio and :fim"
                        + " and m.identificador <> :id"
                        + " order by m.aberturaPeriodo.dataFinal desc")
                .setEntity("colaborador", mov.getColaborador())
                .setDate("inicio", new java.util.GregorianCalendar(cal.get(Calendar.YEAR), 0, 1).getTime())
                .setDate("fim", new java.util.GregorianCalendar(cal.get(Calendar.YEAR), 11, 31).getTime())
                .setParameter("id", mov.getIdentificador() != null ? mov.getIdentificador() : 0L)
                .setMaxResults(1).list();
        return l.isEmpty() ? null : (MovimentoFolha) l.get(0);
    }

    /**
     * 1 when the company already has a payroll (tipo folha 0) in the competence of
     * "periodoApuracao", else 0.
     */
    public Integer validarExistenciaFolhaPagamento(CoreRequestContext request) {
        return existeFolha((Date) request.getAttribute("periodoApuracao"), (Empresa) request.getAttribute("empresa")) ? 1 : 0;
    }

    /**
     * For a complementary payroll: 1 when the company has the payroll (tipo folha 0) of the same
     * competence, else 0.
     */
    public Integer validarFolhaComplementarPagamento(CoreRequestContext request) {
        return existeFolha((Date) request.getAttribute("periodoApuracao"), (Empresa) request.getAttribute("empresa")) ? 1 : 0;
    }

    private static boolean existeFolha(Date periodo, Empresa empresa) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(periodo);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = DateUtil.dataSemHora(cal.getTime());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date fim = DateUtil.dataSemHora(cal.getTime());
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(a) from AberturaPeriodo a where a.empresa = :empresa and a.tipoCalculo.tipoFolha = 0"
                        + " and a.periodoApuracao between :inicio and :fim")
                .setEntity("empresa", empresa).setDate("inicio", inicio).setDate("fim", fim).uniqueResult();
        return n != null && n > 0;
    }
}
