/*
 * A screen that prints itself; printing may fail with ExceptionService.
 */
package mentor.gui.controller.type;

import mentorcore.exceptions.ExceptionService;

public interface Print {

    void print() throws ExceptionService;
}
