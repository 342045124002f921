/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.controller;

import java.util.List;

/**
 * The record-keeping side of a screen: a list of records, the current one and its index, and
 * moving them between the list and the screen. ContatoToolbarItens drives a screen through it.
 */
public interface ContatoBasePanelInterface {

    void addCurrentObjectToList();

    void currentObjectToScreen();

    void screenToCurrentObject();

    void callCurrentObjectToScreen();

    void deleteFromList();

    boolean first();

    boolean last();

    boolean next();

    boolean prior();

    boolean isFirst();

    boolean isLast();

    boolean isListEmpty();

    void getFirstFocus();

    List getList();

    void setList(List list);

    void clearScreen();

    Object getCurrentObject();

    void setCurrentObject(Object currentObject);

    int getCurrentIndex();

    void setCurrentIndex(int index);

    boolean isValidBeforeSave();

    Object cloneObject(Object toClone) throws Exception;

    void cloneObject() throws Exception;
}
