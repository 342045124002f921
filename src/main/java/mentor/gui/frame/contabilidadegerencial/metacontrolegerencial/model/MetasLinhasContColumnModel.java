package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The goal's columns, added by the screen: the description and one per period, each with the kind
 * of value it shows as its identifier.
 */
public class MetasLinhasContColumnModel extends StandardColumnModel {

    public void addColumn(int index, boolean redimensionavel, int tipoValor, String titulo) {
        TableColumn c = index == 0 ? criaColuna(index, 40, redimensionavel, titulo) : criaColuna(index, 15, redimensionavel, titulo, new ContatoDoubleTextField(2));
        c.setIdentifier(tipoValor);
        addColumn(c);
    }
}
