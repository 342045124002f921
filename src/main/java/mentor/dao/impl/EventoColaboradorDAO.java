/*
 * Subclass of BaseDAO whose getVOClass reports EventoColaborador as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EventoColaborador;
import mentor.dao.BaseDAO;

public class EventoColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EventoColaborador.class;
    }
}
