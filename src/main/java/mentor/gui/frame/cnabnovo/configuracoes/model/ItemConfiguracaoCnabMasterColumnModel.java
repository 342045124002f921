/*
 * Builds the same nine-column layout as ItemConfiguracaoCnabColumnModel, with indexes 0 to 8
 * following ItemConfiguracaoCnabMasterTableModel and index 4 given a combo box editor. Its segment
 * list has fourteen entries, adding SEG. S and SEG. Y to the twelve offered by
 * ItemConfiguracaoCnabColumnModel.
 */
package mentor.gui.frame.cnabnovo.configuracoes.model;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfiguracaoCnabMasterColumnModel extends StandardColumnModel {

    public ItemConfiguracaoCnabMasterColumnModel() {

        addColumn(criaColuna(0, 10, true, "Sequencia"));
        addColumn(criaColuna(1, 50, true, "Campo"));
        addColumn(criaColuna(2, 15, true, "Conteudo"));
        addColumn(criaColuna(3, 10, true, "Posicao Inicial/Final"));
        // Built separately so the segment column keeps model index 4 while carrying its own
        // editor.
        addColumn(getColumnSegArquivo());
        addColumn(criaColuna(5, 5, true, "Obrigatorio"));
        addColumn(criaColuna(6, 15, true, "Chave"));
        addColumn(criaColuna(7, 15, true, "Numerico"));
        addColumn(criaColuna(8, 15, true, "Tamanho"));

    }

    private TableColumn getColumnSegArquivo() {

        TableColumn column = new TableColumn(4);
        column.setHeaderValue("Seg. Arquivo");

        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(
                new String[]{
                    "HEADER ARQ.",
                    "HEADER LOTE",
                    "DETAIL",
                    "TIPO 1 - DADOS TITULO",
                    "TIPO 1 - DADOS SACADOR",
                    "SEG. A",
                    "SEG. B",
                    "SEG. P",
                    "SEG. Q",
                    "SEG. R",
                    "SEG. S",
                    "SEG. Y",
                    "TRAILER LOTE",
                    "TRAILER ARQ."
                });
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);

        // The editor returns the selected entry as a String, which the master table model's
        // setValueAt stores with setSeguimentoArquivo at column 4.
        DefaultCellEditor editor = new DefaultCellEditor(combo);
        column.setCellEditor(editor);

        return (column);
    }

}
