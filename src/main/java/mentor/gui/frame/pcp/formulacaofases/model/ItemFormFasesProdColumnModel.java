/*
 * Defines the columns of a table of ItemFormFasesProdutivas rows. Twelve columns are built through
 * criaColuna, and column 11 uses a combo-box editor that loads its choices each time editing
 * starts. For that column, the editor asks the requisition accounting parametrization service for
 * the requisition natures allowed for the row's product and the logged company's group. It then
 * puts them into the combo and selects the cell's current value.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ItemFormFasesProdColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ItemFormFasesProdColumnModel() {

        // The same field instance is passed to columns 5 to 9, so those five columns share one
        // component.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);

        addColumn(criaColuna(0, 3, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 10, true, "Cor"));
        addColumn(criaColuna(4, 5, true, "UN"));
        addColumn(criaColuna(5, 5, true, "Comp.", c));
        addColumn(criaColuna(6, 5, true, "Larg.", c));
        addColumn(criaColuna(7, 5, true, "Alt.", c));
        addColumn(criaColuna(8, 5, true, "Quantidade", c));
        addColumn(criaColuna(9, 5, true, "Quantidade Ref", c));
        addColumn(criaColuna(10, 5, true, "Converter"));
        // Model index 11 is added between columns 10 and 12, so the view order follows the model
        // order.
        addColumn(getComboNaturezaRequisicao());
        addColumn(criaColuna(12, 5, true, "Prod. Própria"));
    }

    /**
     * The combo starts with an empty model, and its items are filled in per row only when editing
     * begins. The plain renderer shows the stored value's text.
     */
    private TableColumn getComboNaturezaRequisicao() {
        TableColumn t = new TableColumn(11);
        t.setHeaderValue("Natureza Requisição");
        t.setModelIndex(11);
        DefaultCellEditor d = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The superclass selects the value in the old model first. The model is then replaced,
            // so the value is selected again after setModel.
            Component j = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The cast requires this editor to sit in a ContatoTable. The row object is read from
            // the table, not from the cell value.
            ItemFormFasesProdutivas i = (ItemFormFasesProdutivas) ((ContatoTable) table).getObject(row);
            if ((j != null) && (i != null)) {
                try {
                    CoreRequestContext r = CoreRequestContext.newInstance();
                    r.setAttribute("produto", i.getGradeCor().getProdutoGrade().getProduto());
                    r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
                    // A service call runs each time a cell of this column starts editing, and its
                    // result is cast to a List.
                    List nat = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r,
                            "findNaturezaRequisicaoProduto");
                    DefaultComboBoxModel d = new DefaultComboBoxModel(nat.toArray());
                    ((ContatoComboBox) j).setModel(d);
                    ((ContatoComboBox) j).setSelectedItem(value);
                } catch (ExceptionService ex) {
                    // On failure the combo keeps its previous model, which may be the empty
                    // initial one or the list loaded for another row.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição.");
                }
            }
            return j;
        }
    }
}
