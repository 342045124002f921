/*
 * Serves HorarioTrabalho and runs two queries on the CoreBdUtil session. The first lists the
 * schedules employees of a company hold. The second builds map rows for printing time cards. In
 * the second, each optional filter adds its clause and binds its parameter under the same boolean,
 * so both always match.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.HorarioTrabalho;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class HorarioTrabalhoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return HorarioTrabalho.class;
    }

    /**
     * Work schedules held by at least one employee of the company.
     */
    public List getHorarioTrabalhoColaborador(Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // distinct collapses schedules shared by many employees. The inner join leaves out
        // employees without a schedule, and dismissed employees still count.
        Query q = s.createQuery("select distinct h from Colaborador c inner join c.horarioTrabalho h "
                + "where c.empresa.identificador = :idEmpresa order by h.identificador");
        q.setLong("idEmpresa", idEmpresa);
        return q.list();
    }

    /**
     * Employees of the company and type employed at some point of the period, one map per
     * employee for the time-card labels (NUMERO_REGISTRO, NOME, FUNCAO, CENTRO_CUSTO, HORARIO,
     * DATA_ADMISSAO). A filter flag of 1 turns its range on. Ordered by name when ordenacao is 1,
     * else by register number.
     */
    public List getColaboradorImpresaoPonto(Date dataInicial, Date dataFinal, Long idTipoColaborador, Long filtrarColaborador,
            Long idColaboradorInicial, Long idColaboradorFinal, Long filtrarCentroCusto, Long idCentroCusto, Integer ordenacao, Long idEmpresa) {
        // The null checks run before the Long flags are unboxed for the == 1 comparison.
        boolean porColaborador = filtrarColaborador != null && filtrarColaborador == 1;
        boolean porCentroCusto = filtrarCentroCusto != null && filtrarCentroCusto == 1;
        // Overlap test: admitted on or before dataFinal and not dismissed before dataInicial.
        // Example for 1 to 31 March: dismissed 10 March is included, admitted 1 April is excluded.
        // The left join on h keeps employees without a schedule, with HORARIO null.
        String hql = "select c.numeroRegistro as NUMERO_REGISTRO, c.pessoa.nome as NOME, f.descricao as FUNCAO, cc.nome as CENTRO_CUSTO, "
                + "h.descricao as HORARIO, c.dataAdmissao as DATA_ADMISSAO "
                + "from Colaborador c left join c.funcao f left join c.centroCusto cc left join c.horarioTrabalho h "
                + "where c.empresa.identificador = :idEmpresa and c.tipoColaborador.identificador = :idTipo "
                + "and c.dataAdmissao <= :dataFinal and (c.dataDemissao is null or c.dataDemissao >= :dataInicial) ";
        if (porColaborador) {
            hql += "and c.identificador between :colaboradorInicial and :colaboradorFinal ";
        }
        if (porCentroCusto) {
            hql += "and cc.identificador = :idCentroCusto ";
        }
        hql += ordenacao != null && ordenacao == 1 ? "order by c.pessoa.nome" : "order by c.numeroRegistro";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setLong("idEmpresa", idEmpresa);
        q.setLong("idTipo", idTipoColaborador);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // setLong unboxes the bounds, so a filter that is on with a null id throws.
        if (porColaborador) {
            q.setLong("colaboradorInicial", idColaboradorInicial);
            q.setLong("colaboradorFinal", idColaboradorFinal);
        }
        if (porCentroCusto) {
            q.setLong("idCentroCusto", idCentroCusto);
        }
        // The transformer turns each row into a map keyed by the aliases above. It must be set
        // before list() is called.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
