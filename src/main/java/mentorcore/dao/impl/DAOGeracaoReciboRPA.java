package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

public class DAOGeracaoReciboRPA extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GeracaoReciboRpa.class;
    }

    /**
     * The collaborator's receipts of the same payroll period paid before this one (on the same day,
     * those saved before it; an unsaved receipt, id 0, comes after all of them).
     */
    public List findReciboRPSAnterior(Colaborador colaborador, Date periodoFolha, Long id, Date dataPagamento) {
        return recibos(colaborador, periodoFolha, id, dataPagamento, "r.dataPagamento < :data or (r.dataPagamento = :data and r.identificador < :id)").list();
    }

    /**
     * 1 when a receipt of the collaborator in the same payroll period is paid after this one (on
     * the same day, saved after it), else 0.
     */
    public Integer existeReciboPosterior(Colaborador colaborador, Date periodoFolha, Long id, Date dataPagamento) {
        return recibos(colaborador, periodoFolha, id, dataPagamento, "r.dataPagamento > :data or (r.dataPagamento = :data and r.identificador > :id)").list().isEmpty() ? 0 : 1;
    }

    private Query recibos(Colaborador colaborador, Date periodoFolha, Long id, Date dataPagamento, String ordem) {
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from GeracaoReciboRpa r where r.colaborador = :colaborador and r.periodoFolha = :periodo "
                        + "and r.identificador <> :id and (" + ordem + ") order by r.dataPagamento, r.identificador");
        q.setEntity("colaborador", colaborador);
        q.setDate("periodo", periodoFolha);
        q.setDate("data", dataPagamento);
        q.setLong("id", (id == 0) ? Long.MAX_VALUE : id);
        return q;
    }

    /**
     * The receipts of the collaborator not yet taken into a payroll, of the month of the payroll
     * period's start, as maps of their event type (EVENTO), identifier (RPA) and value
     * (VALOR_RPA).
     */
    public List getValorPorRPAAutonomo(Colaborador colaborador, Date dataInicio) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select new map(r.tipoCalculoEvento.identificador as EVENTO, r.identificador as RPA, r.valorRpa as VALOR_RPA) "
                        + "from GeracaoReciboRpa r where r.colaborador = :colaborador and coalesce(r.lancado, 0) = 0 "
                        + "and r.periodoFolha between :inicio and :fim order by r.identificador")
                .setEntity("colaborador", colaborador).setDate("inicio", DateUtil.getDateFirstMonthDay(dataInicio))
                .setDate("fim", DateUtil.getDateLastMonthDay(dataInicio)).list();
    }

    /**
     * The receipts linked to the collaborator's payrolls of the period starting on dataInicio,
     * whose opening is being deleted: the links go with its payrolls.
     */
    public List deleteMovimentoFolhaRPA(Colaborador colaborador, Date dataInicio) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct i.reciboRpa from ItemIntegracaoAutonomoFolha i where i.movimentoFolha.colaborador = :colaborador "
                        + "and i.movimentoFolha.aberturaPeriodo.dataInicio = :inicio")
                .setEntity("colaborador", colaborador).setDate("inicio", dataInicio).list();
    }
}
