package mentor.gui.components.swing.entityfinder;

/**
 * Receives the row picked in the autocomplete list: the identifier first, then the fields shown.
 */
public interface DefaultAutoSelectorListener {

    void registroSelecionado(Object[] selecionado);
}
