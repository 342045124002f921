/*
 * Data access for ObservacaoEstNota; BaseDAO works on the class that getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObservacaoEstNota;

import mentor.dao.BaseDAO;

public class ObservacaoEstnotaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObservacaoEstNota.class;
    }
}
