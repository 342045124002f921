/*
 * Maps BaseDAO's generic data access onto GrupoDeSituacoesGrupo through getVOClass, with no extra
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo;

import mentor.dao.BaseDAO;

public class GrupoDeSituacoesGrupoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoDeSituacoesGrupo.class;
    }
}
