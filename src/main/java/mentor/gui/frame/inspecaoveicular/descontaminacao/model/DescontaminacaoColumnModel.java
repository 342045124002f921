/*
 * Defines the ten columns of the decontamination compartment table, indices 0 to 9; numeric
 * columns get a ContatoDoubleTextField editor and the two free-text columns a ContatoTextField
 * backed by FixedLengthDocument(30), while the remaining columns use the overload without an
 * editor.
 */
package mentor.gui.frame.inspecaoveicular.descontaminacao.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class DescontaminacaoColumnModel extends StandardColumnModel {

    public DescontaminacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nº Compartimento"));
        addColumn(criaColuna(1, 10, true, "Volume M3", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(2, 10, true, "Prod. Peri. Trans.", new ContatoTextField(new FixedLengthDocument(30), null, 30)));
        addColumn(criaColuna(3, 10, true, "NºONU"));
        addColumn(criaColuna(4, 10, true, "Classe de Risco"));
        addColumn(criaColuna(5, 10, true, "Pressão Vapor", new ContatoDoubleTextField(4)));
        // Unlike the other numeric columns, which pass 4, the time column builds its double field
        // with 2.
        addColumn(criaColuna(6, 10, true, "Tempo(Minutos)", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(7, 10, true, "Massa de Vapor", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 10, true, "Volume de AR(M3)", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(9, 10, true, "Neutralizante", new ContatoTextField(new FixedLengthDocument(30), null, 30)));

    }
}
