/*
 * Ties this BaseDAO subclass to the ItemNotaImportacao entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import mentor.dao.BaseDAO;

public class ItemNotaImportacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaImportacao.class;
    }
}
