package mentorcore.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

public class ServiceMovimentoFolha extends CoreService {

    /**
     * The employee's ("colaborador") hour-bank settlements that the months of compensation
     * ("numeroMeses") before the sheet's period ("periodoFolha") left to be paid, not yet taken by
     * a sheet.
     */
    public List apurarQuantidadeHorasBdHoras(CoreRequestContext request) {
        Number meses = (Number) request.getAttribute("numeroMeses");
        Date limite = DateUtil.nextMonth((Date) request.getAttribute("periodoFolha"), -meses.intValue());
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoQuantidadeBancoHoras a where a.colaborador = :colaborador and a.periodo <= :limite "
                        + "and not exists (from ItemIntegracaoBdHoras i where i.apuracao = a) order by a.periodo, a.identificador")
                .setEntity("colaborador", (Colaborador) request.getAttribute("colaborador")).setDate("limite", limite).list();
    }

    /**
     * The employee's 13th-salary sheet of the year of the sheet ("movPagamento"), or null.
     */
    public MovimentoFolha findFolhaDecComplemento(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movPagamento");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 "
                        + "and year(m.aberturaPeriodo.dataPagamento) = year(:data)"
                        + (mov.getIdentificador() != null ? " and m.identificador <> :id" : "")
                        + " order by m.aberturaPeriodo.dataPagamento desc, m.identificador desc")
                .setEntity("colaborador", mov.getColaborador())
                .setDate("data", mov.getAberturaPeriodo().getDataPagamento());
        if (mov.getIdentificador() != null) {
            q.setLong("id", mov.getIdentificador());
        }
        return (MovimentoFolha) q.setMaxResults(1).uniqueResult();
    }
}
