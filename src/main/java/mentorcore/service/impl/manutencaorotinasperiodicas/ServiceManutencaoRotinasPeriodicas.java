package mentorcore.service.impl.manutencaorotinasperiodicas;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The periodic routines (exams and the like) due for people and employees: those never done and
 * those whose last maintenance is due.
 */
public class ServiceManutencaoRotinasPeriodicas extends CoreService {

    private static final String NAO_SUBSTITUIDA = " and not exists (select n from ItemManutencaoRotinasPessoas n where n.itemAnterior = m)";

    /**
     * The routines given to people (ItemControleExamesPessoas) that have no maintenance yet.
     */
    public List findPessoasSemManutencaoPeriodica(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from ItemControleExamesPessoas i where not exists (select m from ItemManutencaoRotinasPessoas m"
                + " where m.pessoa = i.pessoa and m.rotina = i.rotinaPeriodica) order by i.identificador").list();
    }

    /**
     * The last maintenances of the routines given to people that are due on "dataApuracao".
     */
    public List findManutencaoVencida(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from ItemManutencaoRotinasPessoas m where m.dataVencimento <= :data" + NAO_SUBSTITUIDA
                + " and exists (select i from ItemControleExamesPessoas i where i.pessoa = m.pessoa and i.rotinaPeriodica = m.rotina) order by m.identificador")
                .setParameter("data", request.getAttribute("dataApuracao")).list();
    }

    /**
     * The last maintenances of the employees' routines that are due on "dataApuracao".
     */
    public List colaboradoresComManutencaoVencida(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from ItemManutencaoRotinasPessoas m where m.dataVencimento <= :data" + NAO_SUBSTITUIDA
                + " and exists (select c from Colaborador c where c.pessoa = m.pessoa and c.dataDemissao is null) order by m.identificador")
                .setParameter("data", request.getAttribute("dataApuracao")).list();
    }

    /**
     * The employees still working who have no maintenance of the routine ("exame") valid after
     * "dataParametro".
     */
    public List findManutencaoPorRotina(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.dataDemissao is null and not exists (select m from ItemManutencaoRotinasPessoas m"
                + " where m.pessoa = c.pessoa and m.rotina = :exame and m.dataVencimento > :data) order by c.identificador")
                .setParameter("exame", request.getAttribute("exame")).setParameter("data", request.getAttribute("dataParametro")).list();
    }
}
