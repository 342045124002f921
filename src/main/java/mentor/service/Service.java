package mentor.service;

import javax.swing.text.JTextComponent;

import mentor.exception.GenericNotFoundException;
import mentor.service.initializer.Initializer;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * The product's service base: the services of mentor.service.impl extend it (execute reaches
 * their methods by name), and the screens call the static helpers it inherits from CoreService.
 */
public class Service extends CoreService {

    /**
     * Loads the lazy associations of obj (an entity or a collection of them) down to deepSize
     * levels.
     */
    public static void initialize(final CoreBaseDAO dao, final Object obj, final int deepSize) throws ExceptionService {
        run(() -> {
            Initializer.initialize(dao, obj, deepSize, true);
            return null;
        });
    }

    /**
     * The entity chosen from the component of the event: an identifier typed in a text field is
     * looked up; any other component (a search button) opens the finder of the DAO.
     */
    public static Object entityFinder(CoreBaseDAO dao, Object source) throws ExceptionService, GenericNotFoundException {
        Object found;
        if (source instanceof JTextComponent) {
            String id = ((JTextComponent) source).getText().replace(".", "").trim();
            Long key;
            try {
                key = id.isEmpty() ? null : Long.valueOf(id);
            } catch (NumberFormatException e) {
                key = null;
            }
            found = key == null ? null : simpleFindByPrimaryKey(dao, key);
        } else {
            found = openFinder(dao);
        }
        if (found == null) {
            throw new GenericNotFoundException("Registro não encontrado.");
        }
        return found;
    }

    /**
     * FinderFrame.findOne(dao). The screens' finder is reached by name so that this base of every
     * service does not depend on the screens' code.
     */
    private static Object openFinder(CoreBaseDAO dao) throws ExceptionService {
        try {
            return Class.forName("mentor.gui.frame.framework.finder.FinderFrame").getMethod("findOne", CoreBaseDAO.class).invoke(null, dao);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }
}
