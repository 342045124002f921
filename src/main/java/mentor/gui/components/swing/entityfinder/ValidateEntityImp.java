/*
 * Accepts any entity it is asked about, so a panel using it never refuses one.
 */
package mentor.gui.components.swing.entityfinder;

/**
 * Takes every entity found.
 */
public class ValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object entity, Object source) {
        return true;
    }
}
