/*
 * Ties this BaseDAO subclass to the ItemFornecedorCotacao entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemFornecedorCotacao;
import mentor.dao.BaseDAO;

public class ItemFornecedorCotacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemFornecedorCotacao.class;
    }
}
