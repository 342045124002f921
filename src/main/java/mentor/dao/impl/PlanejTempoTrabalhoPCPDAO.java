/*
 * Loads the DiaPlanejTempoTrabalhoPCP days, with their horarios fetched, that start on or after a
 * date, have working hours, and belong to a planning linked to the given active CelulaProdutiva.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

public class PlanejTempoTrabalhoPCPDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanejTempoTrabalhoPCP.class;
    }

    public Object findDiasPlanejamento(Date dataInicial, CelulaProdutiva celula) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The fetch join brings in each day's horarios in the same query, and distinct drops the
        // repeated day rows that join produces.
        String hql = "select distinct d from DiaPlanejTempoTrabalhoPCP d inner join fetch d.diaPlanejHorarios h "
                +"inner join d.planejTempoTrabalhoPCP p "
                +"inner join p.celulasProdutivas c where d.dia>=:diaInicial and d.numeroHorasTrab>0 and c.ativo = :ativo and c=:celula order by d.dia";
      return s.createQuery(hql).setDate("diaInicial", dataInicial).setEntity("celula", celula).setShort("ativo", (short) 1).list();

    }
}
