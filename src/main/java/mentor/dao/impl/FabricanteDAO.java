/*
 * Looks up a manufacturer by exact name.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Fabricante;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class FabricanteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Fabricante.class;
    }

    public Fabricante buscarFabricante(String fabricante) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns null when no name matches; uniqueResult throws if two manufacturers share the
        // name.
        Query q = s.createQuery("FROM Fabricante f WHERE f.nome = :fabricante");
        q.setString("fabricante", fabricante);
        return (Fabricante) q.uniqueResult();
    }
}
