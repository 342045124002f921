/*
 * Ties this DAO to the ManutencaoDadosCte entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ManutencaoDadosCte;

import mentor.dao.BaseDAO;

public class DAOManutencaoDadosCte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ManutencaoDadosCte.class;
    }
}
