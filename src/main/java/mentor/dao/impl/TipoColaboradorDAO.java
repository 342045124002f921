/*
 * Ties this DAO to TipoColaborador via getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoColaborador;

import mentor.dao.BaseDAO;

public class TipoColaboradorDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
       return TipoColaborador.class;
    }
    
}
