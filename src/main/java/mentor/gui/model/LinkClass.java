package mentor.gui.model;

import java.util.List;

/**
 * A link to another screen: the screen class, the state it opens in (1 and 3 edit, 2 new, other
 * values only show), and the record or list it shows. A link given no id (-1) matches none of
 * the ids that a screen's processLink tests.
 */
public class LinkClass {

    private Class classGoTo;
    private String texto;
    private String textoLink;
    private int idLink = -1;
    private int state;
    private Object currentObject;
    private List currentList;

    public LinkClass() {
    }

    public LinkClass(Class classGoTo) {
        this.classGoTo = classGoTo;
    }

    public static LinkClass newInstance(Class classGoTo) {
        return new LinkClass(classGoTo);
    }

    public Class getClassGoTo() {
        return classGoTo;
    }

    public LinkClass setClassGoTo(Class classGoTo) {
        this.classGoTo = classGoTo;
        return this;
    }

    public String getTexto() {
        return texto;
    }

    public LinkClass setTexto(String texto) {
        this.texto = texto;
        return this;
    }

    public String getTextoLink() {
        return textoLink;
    }

    public LinkClass setTextoLink(String textoLink) {
        this.textoLink = textoLink;
        return this;
    }

    public int getIdLink() {
        return idLink;
    }

    public LinkClass setIdLink(int idLink) {
        this.idLink = idLink;
        return this;
    }

    public int getState() {
        return state;
    }

    public LinkClass setState(int state) {
        this.state = state;
        return this;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public LinkClass setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        return this;
    }

    public List getCurrentList() {
        return currentList;
    }

    public LinkClass setCurrentList(List currentList) {
        this.currentList = currentList;
        return this;
    }
}
