/*
 * A menu option holding an int id and its text. Its setters return the same object, so calls chain
 * after newInstance(); the id is 0 until set.
 */
package mentor.gui.model;

public class OptionMenu {

    private int idOption;
    private String texto;

    public static OptionMenu newInstance() {
        return new OptionMenu();
    }

    public int getIdOption() {
        return idOption;
    }

    public OptionMenu setIdOption(int idOption) {
        this.idOption = idOption;
        return this;
    }

    public String getTexto() {
        return texto;
    }

    public OptionMenu setTexto(String texto) {
        this.texto = texto;
        return this;
    }
}
