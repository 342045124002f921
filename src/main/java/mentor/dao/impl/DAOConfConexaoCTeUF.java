/*
 * Ties this DAO to ConfConexaoCTeUF and adds one lookup that lists every such setting linked to a
 * given state. The lookup runs on the session handed out by CoreBdUtil. It returns rows ordered by
 * identificador ascending, so repeated calls give the same order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOConfConexaoCTeUF extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfConexaoCTeUF.class;
    }

    /**
     * The CT-e connection settings of the state, one per emission type and server.
     */
    public List getConfConexaoCTeUFTPAmb(UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ConfConexaoCTeUF c where c.unidadeFederativa = :uf order by c.identificador");
        // setEntity binds the state as an entity, so the match compares its identifier, not its
        // other fields.
        q.setEntity("uf", uf);
        return q.list();
    }
}
