/*
 * Builds the five columns of the report-node table: node id, description, a Pesquisar button
 * column at model index 2, and two text columns, Processo and Revisão, edited through
 * ContatoTextField instances.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class OpcoesRelatorioInspecaoVeicularColumnModel extends StandardColumnModel {

    public OpcoesRelatorioInspecaoVeicularColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id.Nodo"));
        addColumn(criaColuna(1, 30, true, "Descricao"));
        addColumn(getPesquisarNodo());
        addColumn(criaColuna(3, 45, true, "Processo", new ContatoTextField(new FixedLengthDocument(300), null, 300)));
        addColumn(criaColuna(4, 45, true, "Revisão", new ContatoTextField(new FixedLengthDocument(300), null, 300)));
    }

    /**
     * Model index 2 ties this column to the node search that the table model's action starts for
     * column 2.
     */
    private TableColumn getPesquisarNodo() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(2);
        t.setWidth(30);
        t.setHeaderValue("Pesquisar");
        return t;
    }
}
