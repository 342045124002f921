package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * The monthly provisions (ProvisaoDec): those of a company in a period, the unlinking of their
 * accounting batch, and whether the month's payrolls are all integrated into accounting.
 */
public class UtilCalculoProvisaoDecimoTerceiro {

    /**
     * The provisions whose month lies in the period and that hold items of the company's
     * employees, by month.
     */
    public List findProvisaoDecPorPeriodoAndEmpresa(Date periodoInicial, Date periodoFinal, Empresa empresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from ItemProvisaoDec i join i.provisao p"
                        + " where p.periodo between :periodoInicial and :periodoFinal"
                        + " and i.colaborador.empresa = :empresa order by p.periodo")
                .setDate("periodoInicial", periodoInicial)
                .setDate("periodoFinal", periodoFinal)
                .setEntity("empresa", empresa)
                .list();
    }

    /**
     * Unlinks the provisions from the batch, so that the batch can be deleted.
     */
    public void deleteLoteInProvisao(LoteContabil lote) {
        if (lote == null) {
            return;
        }
        CoreBdUtil.getInstance().getSession()
                .createQuery("update ProvisaoDec p set p.loteContabil = null where p.loteContabil = :lote")
                .setEntity("lote", lote).executeUpdate();
    }

    /**
     * 1 when every payroll opened in the month of the date has been integrated into accounting,
     * otherwise 0.
     */
    public Integer verificarExistenciaIntegContFolha(Date periodo) {
        return UtilCalculoProvisaoDecimoTerceiro.folhasIntegradas(periodo);
    }

    static Integer folhasIntegradas(Date periodo) {
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date fim = c.getTime();
        Long naoIntegradas = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(a) from AberturaPeriodo a where a.periodoApuracao between :inicio and :fim"
                        + " and not exists (select i from IntegracaoMovimentoFolha i where i.abertura = a)")
                .setDate("inicio", inicio).setDate("fim", fim).uniqueResult();
        return naoIntegradas == null || naoIntegradas == 0 ? 1 : 0;
    }
}
