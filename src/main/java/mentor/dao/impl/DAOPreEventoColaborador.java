/*
 * Binds this BaseDAO subclass to the PreEventoColaborador entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PreEventoColaborador;

import mentor.dao.BaseDAO;

public class DAOPreEventoColaborador extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PreEventoColaborador.class;
    }
}
