package mentor.service;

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
}
