package mentorcore.service.impl.rh.ferias;

import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

/**
 * Paid leave (licença remunerada) within a vacation accrual period: 31 days or more of leave in
 * the period move the period one year forward, as the vacation forecast does.
 */
public class UtilityCalculoPeriodoAqLicencaRemunerada {

    public void verificarExistenciaLicencaRemunerada(PeriodoAqFeriasColab periodoAq) {
        if (periodoAq == null || periodoAq.getColaborador() == null || periodoAq.getDataInicial() == null || periodoAq.getDataFinal() == null) {
            return;
        }
        if (diasLicenca(periodoAq) >= 31) {
            periodoAq.setDataInicial(DateUtil.nextYear(periodoAq.getDataInicial(), 1));
            periodoAq.setDataFinal(DateUtil.nextYear(periodoAq.getDataFinal(), 1));
        }
    }

    /**
     * Days of the employee's paid leaves that overlap the period, each counted inclusively and
     * only within the period (the 1st to the 10th is 10 days).
     */
    static int diasLicenca(PeriodoAqFeriasColab p) {
        List<LicencaRemuneradaColaborador> licencas = CoreBdUtil.getInstance().getSession()
                .createQuery("from LicencaRemuneradaColaborador l where l.colaborador = :colaborador"
                        + " and l.dataInicial <= :fim and l.dataFinal >= :inicio")
                .setEntity("colaborador", p.getColaborador())
                .setDate("inicio", p.getDataInicial()).setDate("fim", p.getDataFinal()).list();
        int dias = 0;
        for (LicencaRemuneradaColaborador l : licencas) {
            Date ini = l.getDataInicial().before(p.getDataInicial()) ? p.getDataInicial() : l.getDataInicial();
            Date fim = l.getDataFinal().after(p.getDataFinal()) ? p.getDataFinal() : l.getDataFinal();
            dias += DateUtil.diferenceDayBetweenDates(ini, fim) + 1;
        }
        return dias;
    }
}
