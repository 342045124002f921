/*
 * Declares six columns for the type-to-numbering table: identifier and description of the
 * inspection type, a search button at model index 2, identifier and description of the numbering
 * control, and a second search button at model index 5.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class TipoInspecaoContNumeracaoColumnModel extends StandardColumnModel {

    public TipoInspecaoContNumeracaoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Tipo de Inspeção"));
        addColumn(getPesquisarTipoInspecao());
        addColumn(criaColuna(3, 15, true, "Identificador"));
        addColumn(criaColuna(4, 15, true, "Controle de Numeração"));
        addColumn(getPesquisarControleNumeracao());
    }

    private TableColumn getPesquisarTipoInspecao() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(2);
        t.setWidth(30);
        t.setHeaderValue("Pesquisar");
        return t;
    }

    /**
     * Model index 5 pairs this column with the numbering-control search that the table model's
     * action starts for column 5.
     */
    private TableColumn getPesquisarControleNumeracao() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setWidth(30);
        t.setHeaderValue("Pesquisar");
        return t;
    }

}
