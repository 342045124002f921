/*
 * Binds BaseDAO to the Nacionalidade entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Nacionalidade;

import mentor.dao.BaseDAO;

public class NacionalidadeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Nacionalidade.class;
    }

}
