/*
 * Maps ItemColetorDadosEstoque to the generic BaseDAO operations through getVOClass, with no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemColetorDadosEstoque;

import mentor.dao.BaseDAO;

public class DAOItemColetorDadosEstoque extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemColetorDadosEstoque.class;
    }

}
