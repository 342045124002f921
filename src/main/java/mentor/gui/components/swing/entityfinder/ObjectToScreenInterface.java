package mentor.gui.components.swing.entityfinder;

import mentorcore.exceptions.ExceptionService;

/**
 * How a search panel shows its entity: the labels and tooltips, the code and the description.
 */
public interface ObjectToScreenInterface {

    String getLabelIdString(Class entity) throws ExceptionService;

    String getLabelNameEntityString(Class entity) throws ExceptionService;

    String getIdString(Object o) throws ExceptionService;

    String getNameString(Object o) throws ExceptionService;
}
