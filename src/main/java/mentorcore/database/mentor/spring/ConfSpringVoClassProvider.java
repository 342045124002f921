package mentorcore.database.mentor.spring;

/**
 * The entity classes the session factory maps.
 */
public interface ConfSpringVoClassProvider {

    Class[] getVOClasses();
}
