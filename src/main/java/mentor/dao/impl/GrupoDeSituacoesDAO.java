/*
 * Maps BaseDAO's generic data access onto GrupoDeSituacoes through getVOClass, with no extra
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;

import mentor.dao.BaseDAO;

public class GrupoDeSituacoesDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoDeSituacoes.class;
    }
}
