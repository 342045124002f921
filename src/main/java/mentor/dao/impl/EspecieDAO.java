package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Especie;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class EspecieDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Especie.class;
    }

    /**
     * Species of the products that may be sold (entradaSaida other than 0, entry only), by name.
     */
    public List findEspeciesProdSaida() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e from Produto p inner join p.especie e where p.entradaSaida <> :entrada order by e.nome");
        q.setInteger("entrada", 0);
        return q.list();
    }
}
