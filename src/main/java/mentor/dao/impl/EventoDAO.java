/*
 * BaseDAO subclass whose getVOClass reports Evento as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Evento;
import mentor.dao.BaseDAO;

public class EventoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Evento.class;
    }
}
