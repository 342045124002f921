/*
 * Subclass of BaseDAO whose getVOClass reports HistoricoPadrao as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import mentor.dao.BaseDAO;

public class HistoricoPadraoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return HistoricoPadrao.class;
    }
}
