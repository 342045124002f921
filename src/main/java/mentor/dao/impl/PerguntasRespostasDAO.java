/*
 * Data access for PerguntasRespostas; BaseDAO works on the class getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PerguntasRespostas;
import mentor.dao.BaseDAO;

public class PerguntasRespostasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PerguntasRespostas.class;
    }
}
