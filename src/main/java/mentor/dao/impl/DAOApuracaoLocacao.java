/*
 * Gives BaseDAO the ApuracaoLocacao entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;

import mentor.dao.BaseDAO;

public class DAOApuracaoLocacao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ApuracaoLocacao.class;
    }
}
