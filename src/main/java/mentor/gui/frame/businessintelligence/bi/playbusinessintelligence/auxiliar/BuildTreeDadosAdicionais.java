/*
 * Declares an empty public class with no fields or methods.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliar;

public class BuildTreeDadosAdicionais {
}
