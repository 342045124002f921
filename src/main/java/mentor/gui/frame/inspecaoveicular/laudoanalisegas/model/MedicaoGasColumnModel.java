/*
 * Defines the nine columns of the gas measurement table, indexed 0 to 8 with their widths; only
 * the fuel column at index 0 gets a text field editor, whose FixedLengthDocument limits input to
 * 50 characters.
 */
package mentor.gui.frame.inspecaoveicular.laudoanalisegas.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class MedicaoGasColumnModel extends StandardColumnModel {

    public MedicaoGasColumnModel() {
        addColumn(criaColuna(0, 50, false, "Combustivel", new ContatoTextField(new FixedLengthDocument(50), null, 50)));
        addColumn(criaColuna(1, 40, false, "Limites"));
        addColumn(criaColuna(2, 40, false, "Rotação"));
        addColumn(criaColuna(3, 20, false, "HCc"));
        addColumn(criaColuna(4, 20, false, "HC"));
        addColumn(criaColuna(5, 20, false, "CO"));
        addColumn(criaColuna(6, 20, false, "CO2"));
        addColumn(criaColuna(7, 20, false, "COc"));
        addColumn(criaColuna(8, 20, false, "F.Diluição"));
    }
}
