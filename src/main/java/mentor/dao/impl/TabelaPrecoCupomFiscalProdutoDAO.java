/*
 * Maps this DAO onto the TabelaPrecoCupomFiscalProduto entity via getVOClass and adds no queries
 * of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;

import mentor.dao.BaseDAO;

public class TabelaPrecoCupomFiscalProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TabelaPrecoCupomFiscalProduto.class;
    }

}
