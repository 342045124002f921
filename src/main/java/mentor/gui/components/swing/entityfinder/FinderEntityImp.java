/*
 * Resolves an entity either by its id or through a search frame, and the fixedRestrictions flag
 * chooses which lookup each method uses.
 */
package mentor.gui.components.swing.entityfinder;

import java.util.List;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class FinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {

        // Dots are stripped before parsing, so an id shown as "1.234" becomes 1234; an id that is
        // still not numeric throws NumberFormatException.
        Long idLong = new Long(id.toString().replace(".", ""));
        Object o = null;

        // A null flag counts as false; when the flag is true, the restrictions are not passed to
        // the primary-key lookup.
        if (fixedRestrictions != null && fixedRestrictions) {
            o = Service.simpleFindByPrimaryKey(base, idLong);
        } else {
            o = Service.simpleFindByPrimaryKey(base, idLong, StaticObjects.getRepoObjects(), restrictions);
        }

        return o;

    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) {

        Object o = null;

        if (fixedRestrictions != null && fixedRestrictions) {
            o = FinderFrame.findOneWithouFixedRest(base, restrictions);
        } else {
            o = FinderFrame.findOne(base, restrictions);
        }

        return o;
    }

}
