/*
 * Binds BaseDAO to the Genero entity and adds a lookup of one gender by its code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Genero;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class GeneroDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Genero.class;
    }

    /**
     * Retorna o gênero com o código especificado
     */
    @SuppressWarnings("unchecked")
    public Object findGeneroByCodigo(String codigo) {
        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("FROM Genero S WHERE S.codigo = :cod");
        query.setString("cod", codigo);
        // Returns null when no gender has the code and throws if two rows share it.
        return query.uniqueResult();
    }

}
