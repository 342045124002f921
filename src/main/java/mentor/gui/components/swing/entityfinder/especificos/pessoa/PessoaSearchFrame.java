/*
 * Person search frame whose only addition to its base is the person entity validator.
 */
package mentor.gui.components.swing.entityfinder.especificos.pessoa;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

public class PessoaSearchFrame extends SearchEntityFrame {

    public PessoaSearchFrame() {
        setValidadeEntity(new PessoaValidateEntityImp());
    }
}
