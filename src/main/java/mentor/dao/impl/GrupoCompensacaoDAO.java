/*
 * Maps BaseDAO's generic data access onto GrupoCompensacao through getVOClass, with no extra
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoCompensacao;

import mentor.dao.BaseDAO;

public class GrupoCompensacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoCompensacao.class;
    }
}
