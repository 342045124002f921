/*
 * Binds the generic BaseDAO operations to the ItemFornecedorCotacao entity and adds no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemFornecedorCotacao;

import mentor.dao.BaseDAO;

public class FornecedorItemCotacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemFornecedorCotacao.class;
    }
}
