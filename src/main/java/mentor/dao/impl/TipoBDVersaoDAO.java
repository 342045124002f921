/*
 * Ties this DAO to TipoBDVersao through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoBDVersao;

import mentor.dao.BaseDAO;

public class TipoBDVersaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoBDVersao.class;
    }
}
