/*
 * Binds BaseDAO to the ComunicadoProducao entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;

import mentor.dao.BaseDAO;

public class MovimentaEstoqueDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ComunicadoProducao.class;
    }


}
