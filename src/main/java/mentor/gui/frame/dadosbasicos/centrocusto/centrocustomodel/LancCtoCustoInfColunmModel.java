/*
 * Lays out the columns of a table of cost-center posting items. The last column is a
 * requisition-nature column whose combo-box options are fetched from a service each time a cell is
 * edited. The lookup uses the product set through setProduto and the logged company's group, and
 * it runs inside the editor on every edit.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.Produto;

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

public class LancCtoCustoInfColunmModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(getClass());
    private Produto produto;

    public LancCtoCustoInfColunmModel() {
        addColumn(criaColuna(0, 20, true, "Produto/grade"));
        addColumn(criaColuna(1, 20, true, "C\u00f3digo C. Custo"));
        addColumn(criaColuna(2, 20, true, "Desc. C. Custo"));
        addColumn(criaColuna(3, 20, true, "Pesquisar Cto"));
        // A single double field instance, built with argument 6, serves as the editor of both the
        // quantity and the value columns.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(4, 10, true, "Quantidade", c));
        addColumn(criaColuna(5, 10, true, "Valor", c));
        addColumn(criaColuna(6, 10, true, "Requisitar"));
        // The last column is built separately so that it can carry the custom combo editor.
        addColumn(getComboNaturezaRequisicao());
    }

    private TableColumn getComboNaturezaRequisicao() {
        // The constructor argument 9 sets the model index, but setModelIndex(7) overrides it, so
        // this column reads model index 7.
        TableColumn t = new TableColumn(9);
        t.setHeaderValue("Natureza Requisi\u00e7\u00e3o");
        t.setModelIndex(7);
        // The combo starts with an empty model, and DefaultCellEditorNatReq fills its options on
        // each edit.
        DefaultCellEditor d = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    public Produto getProduto() {
        return produto;
    }

    /**
     * The product is read when a cell edit starts, so a change here takes effect from the next
     * edit onward.
     */
    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * As an inner class, this editor reaches the enclosing model's getProduto and logger.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component j = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // This cast requires the table to be a ContatoTable whose rows are LancCtoItemNota.
            // The item is only null-checked here.
            LancCtoItemNota i = (LancCtoItemNota)((ContatoTable) table).getObject(row);
            if (j != null && i != null) {
                try {
                    // The request carries the current product and the logged company's group as
                    // the filters for findNaturezaRequisicaoProduto.
                    CoreRequestContext r = CoreRequestContext.newInstance();
                    r.setAttribute("produto", getProduto());
                    r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
                    List nat = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findNaturezaRequisicaoProduto");
                    // The returned list replaces the combo's options, and then the cell's current
                    // value is selected again.
                    DefaultComboBoxModel d = new DefaultComboBoxModel<>(nat.toArray());
                    ((ContatoComboBox) j).setModel(d);
                    ((ContatoComboBox) j).setSelectedItem(value);
                } catch (ExceptionService ex) {
                    // When the service fails, the error is logged and shown, and the combo keeps
                    // whatever options it already had.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisi\u00e7\u00e3o.");
                }
            }
            // The component is returned even after a failure, so editing still begins.
            return j;
        }

    }
}
