/*
 * Adds no queries of its own; getVOClass only names NaturezaOperacaoRps as the entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;

import mentor.dao.BaseDAO;

public class NaturezaOperacaoRpsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NaturezaOperacaoRps.class;
    }
}
