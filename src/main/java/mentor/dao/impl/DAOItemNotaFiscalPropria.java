/*
 * Ties this DAO to the ItemNotaFiscalPropria entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import mentor.dao.BaseDAO;

public class DAOItemNotaFiscalPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaFiscalPropria.class;
    }
}
