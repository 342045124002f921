/*
 * Data access for packaging item labels of products, reporting EtiqItemProdutoEmbalagem as its
 * entity class through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;

import mentorcore.dao.CoreBaseDAO;

public class DAOEtiqItemProdutoEmbalagem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EtiqItemProdutoEmbalagem.class;
    }
}
