package mentor.gui.components.swing.entityfinder;

/**
 * Tells whether the entity found may be taken; a refused one leaves the panel empty.
 */
public interface ValidateEntityInterface {

    boolean isValidEntity(Object entity, Object source);
}
