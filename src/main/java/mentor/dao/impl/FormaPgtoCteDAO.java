/*
 * BaseDAO subclass bound to FormaPagtoCte with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FormaPagtoCte;

import mentor.dao.BaseDAO;

public class FormaPgtoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormaPagtoCte.class;
    }

}
