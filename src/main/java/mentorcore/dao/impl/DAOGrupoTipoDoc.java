/*
 * Binds GrupoTipoDoc to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoTipoDoc;

import mentorcore.dao.CoreBaseDAO;

public class DAOGrupoTipoDoc extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoTipoDoc.class;
    }
}
