/*
 * Supplies color rows for coupon data synchronization as maps keyed ID_COR and NOME. When a last
 * synchronization time is given, only colors updated at or after it are returned.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cor;

import java.sql.Timestamp;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class CorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cor.class;
    }

    public Object findCoresSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
        String hql = "select un.identificador as ID_COR, un.nome as NOME "
                + "from Cor un";
        // A null timestamp leaves out both the where clause and its parameter, so every color is
        // returned.
        if (ultimaSincronizacao != null) {
            hql += " where un.dataAtualizacao >= :ultimaSincronizacao";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (ultimaSincronizacao != null) {
            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();

    }
}
