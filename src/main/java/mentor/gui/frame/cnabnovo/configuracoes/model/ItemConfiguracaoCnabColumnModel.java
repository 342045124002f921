/*
 * Defines the nine visible columns of the CNAB configuration item table, with model indexes 0 to 8
 * matching the cases of ItemConfiguracaoCnabTableModel; the segment column at index 4 is built by
 * hand so its cells are edited through a combo box of twelve fixed segment names.
 */
package mentor.gui.frame.cnabnovo.configuracoes.model;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfiguracaoCnabColumnModel extends StandardColumnModel {

    public ItemConfiguracaoCnabColumnModel() {

        addColumn(criaColuna(0, 10, true, "Sequencia"));
        addColumn(criaColuna(1, 50, true, "Campo"));
        addColumn(criaColuna(2, 15, true, "Conteudo"));
        addColumn(criaColuna(3, 10, true, "Posicao Inicial/Final"));
        // Index 4 is not made by criaColuna because it needs the combo box editor; it has to stay
        // at index 4 to line up with the segment property in the table model.
        addColumn(getColumnSegArquivo());
        addColumn(criaColuna(5, 5, true, "Obrigatorio"));
        addColumn(criaColuna(6, 15, true, "Chave"));
        addColumn(criaColuna(7, 15, true, "Numerico"));
        addColumn(criaColuna(8, 15, true, "Tamanho"));

    }

    private TableColumn getColumnSegArquivo() {

        TableColumn column = new TableColumn(4);
        column.setHeaderValue("Seg. Arquivo");

        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(new String[]{"HEADER ARQ.", "HEADER LOTE", "DETAIL", "TIPO 1 - DADOS TITULO", "TIPO 1 - DADOS SACADOR", "SEG. A", "SEG. B", "SEG. P", "SEG. Q", "SEG. R", "TRAILER LOTE", "TRAILER ARQ."});
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);

        // The editor returns the selected entry as a String, which setValueAt stores with
        // setSeguimentoArquivo.
        DefaultCellEditor editor = new DefaultCellEditor(combo);
        column.setCellEditor(editor);

        return (column);
    }

}
