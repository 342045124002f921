/*
 * Ties this DAO to the LocalizacaoAtivo entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;

import mentor.dao.BaseDAO;

public class DAOLocalizacaoAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LocalizacaoAtivo.class;
    }
}
