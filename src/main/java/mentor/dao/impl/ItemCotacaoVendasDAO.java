/*
 * Binds ItemCotacaoVendas as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;

import mentor.dao.BaseDAO;

public class ItemCotacaoVendasDAO extends BaseDAO{
    
    @Override
    public Class getVOClass(){
        return ItemCotacaoVendas.class;
    }
    
}
