/*
 * Ties this DAO to the Ocorrencia entity by returning that class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Ocorrencia;

import mentor.dao.BaseDAO;

public class DAOOcorrencia extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Ocorrencia.class;
    }
}
