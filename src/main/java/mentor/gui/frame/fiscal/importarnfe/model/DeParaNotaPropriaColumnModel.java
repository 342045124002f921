/*
 * Builds the six columns of the table that maps each product of an imported own NF-e XML to a
 * registered product. The first four columns are plain. The nature-of-operation column gets one
 * combo, filled when the model is built. The fiscal-model column gets an editor that runs a query
 * each time a cell opens, so its choices follow the row's current nature and product.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoTableColumn;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * XML items and the product each becomes; column 3 holds the search button that the screen
 * puts there, columns 4 and 5 the combos of the row's nature of operation and fiscal model.
 */
public class DeParaNotaPropriaColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(DeParaNotaPropriaColumnModel.class);

    public DeParaNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código XML"));
        addColumn(criaColuna(1, 40, true, "Produto XML"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Pesquisar"));
        addColumn(getNaturezaOperacaoColumn());
        addColumn(getModeloFiscalColumn());
    }

    /**
     * The natures that the import's first step offers, loaded once.
     */
    private TableColumn getNaturezaOperacaoColumn() {
        ContatoComboBox cb = new ContatoComboBox();
        // If the search fails, the error is logged and shown, and the column is still built with a
        // combo that lacks those natures.
        try {
            cb.setModel(new DefaultComboBoxModel(NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtivaXml().toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        return coluna(4, "Natureza Operação", new DefaultCellEditor(cb));
    }

    /**
     * The active fiscal models of the row's nature of operation that hold its product, looked up
     * on every edit.
     */
    private TableColumn getModeloFiscalColumn() {
        return coluna(5, "Modelo Fiscal", new DefaultCellEditor(new ContatoComboBox()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                // convertRowIndexToModel maps the view row to the model row, so a sorted or
                // filtered table still edits the right DeParaItensNotaPropria. The cast requires
                // the table to be a ContatoTable.
                DeParaItensNotaPropria d = (DeParaItensNotaPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
                // The keys natureza and produto are the names of the :natureza and :produto
                // parameters in the query below.
                HashMap p = new HashMap();
                p.put("natureza", d.getNaturezaOperacao());
                p.put("produto", d.getProduto());
                // Inner joins through modeloFiscalProduto can yield the same model more than once,
                // which distinct removes. If the row has no nature or no product yet, the null
                // parameter matches no row, because SQL never treats a comparison with null as
                // true, so the combo is left empty.
                combo.setModel(new DefaultComboBoxModel(((List) DAOFactory.getInstance().getDAOModeloFiscal().executeHQL(p, "select distinct m from ModeloFiscal m"
                        + " inner join m.naturezaOperacao n inner join m.modeloFiscalProduto mp inner join mp.produto p where m.ativo = 1"
                        + " and n.naturezaOperacao = :natureza and p.produto = :produto order by m.descricao")).toArray()));
                // The row's current model is selected only after setModel, since the selection is
                // lost when the list is replaced.
                combo.setSelectedItem(value);
                return combo;
            }
        });
    }

    /**
     * The model index ties each combo column to the indexes 4 and 5 that
     * DeParaNotaPropriaTableModel reads and writes. Every column built here has a preferred width
     * of 30.
     */
    private TableColumn coluna(int indice, String titulo, DefaultCellEditor editor) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(indice);
        t.setPreferredWidth(30);
        t.setHeaderValue(titulo);
        t.setCellEditor(editor);
        return t;
    }
}
