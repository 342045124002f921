package mentorcore.service.impl.atualizacaoctps;

import com.touchcomp.basementor.model.vo.Colaborador;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The data of the work card (CTPS) update of an employee ("colaborador"): union contributions
 * recorded before the system, vacations before it, leaves, transfers between companies,
 * dependants and children with family allowance.
 */
public class ServiceAtualizacaoCTPS extends CoreService {

    public List atualizacaoContribuicaoSindical(CoreRequestContext request) {
        return new ArrayList(lista("from AtualizacaoContribuicaoSindical a where a.colaborador = :colaborador order by a.dataPagamento", request));
    }

    public List buscarAtualizacaoFeriasAnteriores(CoreRequestContext request) {
        return new ArrayList(lista("from ColaboradorDadosFerias f where f.colaborador = :colaborador order by f.dataInicioPeriodo", request));
    }

    public List findAfastamentoColaborador(CoreRequestContext request) {
        return new ArrayList(lista("from AfastamentoColaborador a where a.colaborador = :colaborador order by a.dataInicio", request));
    }

    public List buscarTransferenciaEntreEmpresas(CoreRequestContext request) {
        return new ArrayList(lista("from TransferenciaColaborador t where t.colaborador = :colaborador order by t.identificador", request));
    }

    /**
     * The employee's active dependants (ativo 1, not discharged).
     */
    public Long findQtdadeDependentes(CoreRequestContext request) {
        return (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(d) from DependenteColaborador d where d.colaborador = :colaborador"
                        + " and (d.ativo is null or d.ativo = 1) and (d.dataBaixa is null or d.dataBaixa > :hoje)")
                .setEntity("colaborador", request.getAttribute("colaborador")).setDate("hoje", new Date()).uniqueResult();
    }

    /**
     * The employee's children with family allowance today, as the payroll counts them: documents
     * delivered and not discharged (or disabled).
     */
    public Long findFilhoSalarioFamilia(CoreRequestContext request) {
        return (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(f) from FilhoSalFamiliaColab f where f.colaborador = :colaborador"
                        + " and (f.dataBaixa > :hoje or f.filhoInvalido = 1) and f.entregaDocumetos = 1")
                .setEntity("colaborador", request.getAttribute("colaborador")).setDate("hoje", new Date()).uniqueResult();
    }

    private static List lista(String hql, CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", (Colaborador) request.getAttribute("colaborador")).list();
    }
}
