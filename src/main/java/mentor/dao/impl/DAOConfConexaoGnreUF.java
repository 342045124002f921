/*
 * Ties this DAO to the ConfConexaoGnreUF entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfConexaoGnreUF;

import mentor.dao.BaseDAO;

public class DAOConfConexaoGnreUF extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfConexaoGnreUF.class;
    }
}
