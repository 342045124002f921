/*
 * Looks up the pending negative-balance pre-event of a payroll movement's collaborator: one whose
 * itemDestino is still empty and whose origin period starts no later than the movement's period.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PreEventoSaldoNegativo;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class DAOPreEventoSaldoNegativo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PreEventoSaldoNegativo.class;
    }

    /**
     * When the movement's aberturaPeriodo has a positive identificador, that period itself is
     * excluded from the match; otherwise no period is excluded. uniqueResult throws if more than
     * one row matches. The result is the entity, or null when nothing matches.
     */
    public Object findPreEventoSalarioNegativo(MovimentoFolha mov) {

        PreEventoSaldoNegativo p = new PreEventoSaldoNegativo();

        String hql
                = " select distinct p "
                + " from PreEventoSaldoNegativo p "
                + " left join p.itemDestino i "
                + " where p.evento.colaborador = :colaborador "
                + " and  i = null "
                + " and  p.itemOrigem.movimentoFolha.aberturaPeriodo.dataInicio <= :dataInicio ";

        if (mov.getAberturaPeriodo().getIdentificador() != null && mov.getAberturaPeriodo().getIdentificador() > 0) {

            hql += " and p.itemOrigem.movimentoFolha.aberturaPeriodo <> :abertura ";

            p = (PreEventoSaldoNegativo) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", mov.getAberturaPeriodo().getDataInicio())
                    .setEntity("abertura", mov.getAberturaPeriodo())
                    .setEntity("colaborador", mov.getColaborador())
                    .uniqueResult();
        } else {
            p = (PreEventoSaldoNegativo) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", mov.getAberturaPeriodo().getDataInicio())
                    .setEntity("colaborador", mov.getColaborador())
                    .uniqueResult();
        }

        // Writes the collaborator's text to standard error on every call, and throws if
        // colaborador is null.
        System.err.println(mov.getColaborador().toString());

        if (p == null) {
            return null;
        } else {
            return p;
        }

    }

}
