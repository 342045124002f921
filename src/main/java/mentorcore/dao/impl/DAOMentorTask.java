/*
 * Binds MentorTask to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.MentorTask;

import mentorcore.dao.CoreBaseDAO;

public class DAOMentorTask extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return MentorTask.class;
    }
}
