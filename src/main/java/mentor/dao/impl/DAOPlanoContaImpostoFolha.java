/*
 * Ties this DAO to the PlanoContaImpostoFolha entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;

import mentor.dao.BaseDAO;

public class DAOPlanoContaImpostoFolha extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaImpostoFolha.class;
    }
}
