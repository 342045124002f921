/*
 * Ties this DAO to the ConversaoProdutos entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConversaoProdutos;

import mentor.dao.BaseDAO;

public class DAOConversaoProdutos extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConversaoProdutos.class;
    }
}
