package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import mentor.dao.BaseDAO;

public class ScriptsVersoesMentorContDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ScriptsVersoesMentorCont.class;
    }
}
