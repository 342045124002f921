/*
 * Binds the generic BaseDAO operations to the GradeItemFornecedorCotacao entity and adds no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeItemFornecedorCotacao;

import mentor.dao.BaseDAO;

public class GradeItemFornecedorCotacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemFornecedorCotacao.class;
    }
}
