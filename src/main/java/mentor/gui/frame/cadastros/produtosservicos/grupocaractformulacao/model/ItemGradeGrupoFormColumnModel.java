/*
 * Defines the column layout for a table of grade items, where each column's model index lines up
 * with a slot in the matching table model. Columns 0 to 6 and 8 come from criaColuna. The nature
 * column is built by hand with a combo box editor. That combo starts empty and is refilled each
 * time a cell starts editing. It is filled from a service query based on the edited row's product
 * and the logged-in company's group, and the cell's current value is then selected again.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.ItemGradeGrupoFormProduto;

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

public class ItemGradeGrupoFormColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ItemGradeGrupoFormColumnModel() {
        // A single editor instance is passed to both the Quantidade and Converter columns, so the
        // two columns share one text field.
        ContatoDoubleTextField txtDoublePositivoEditor = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 15, true, "Cor"));
        addColumn(criaColuna(4, 15, true, "UN"));
        addColumn(criaColuna(5, 10, true, "Quantidade", txtDoublePositivoEditor));
        addColumn(criaColuna(6, 10, true, "Converter", txtDoublePositivoEditor));
        // Added between column 6 and column 8 so that its view position matches model index 7.
        addColumn(getComboNaturezaRequisicao());
        addColumn(criaColuna(8, 10, true, "Não Req. automatico"));
    }

    private TableColumn getComboNaturezaRequisicao() {
        TableColumn coluna = new TableColumn(9);
        coluna.setHeaderValue("Natureza Requisição");
        // The constructor argument had set model index 9. This overrides it, so the column reads
        // and writes model column 7, the NaturezaRequisicao slot.
        coluna.setModelIndex(7);
        // The empty combo model is only a placeholder, because DefaultCellEditorNatReq installs a
        // fresh model on every edit.
        DefaultCellEditor editor = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        coluna.setCellRenderer(renderer);
        coluna.setCellEditor(editor);
        return coluna;
    }

    /**
     * Editor que carrega no combo as naturezas de requisição do produto da linha editada.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int column) {
            // The super call loads the value into the combo first, but that model is replaced
            // below, so the value is selected again after the swap.
            Component componente = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The cast requires the editor to sit on a ContatoTable whose row objects are
            // ItemGradeGrupoFormProduto.
            final ItemGradeGrupoFormProduto item = (ItemGradeGrupoFormProduto) ((ContatoTable) table).getObject(row);
            if (componente != null && item != null) {
                try {
                    //Configura atributos para pesquisar naturezas Requisicao.
                    CoreRequestContext contexto = CoreRequestContext.newInstance();
                    contexto.setAttribute("produto", item.getGradeCor().getProdutoGrade().getProduto());
                    contexto.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
                    //Executa pesquisa.
                    List naturezas = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(contexto, "findNaturezaRequisicaoProduto");
                    // A new model per edit keeps rows apart: after editing row 0, editing row 1
                    // shows only the natures found for row 1's product.
                    DefaultComboBoxModel model = new DefaultComboBoxModel(naturezas.toArray());
                    ((ContatoComboBox) componente).setModel(model);
                    ((ContatoComboBox) componente).setSelectedItem(value);
                } catch (ExceptionService ex) {
                    // On a service error the combo keeps whatever model it already had, and the
                    // component is still returned for editing.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição.");
                }
            }
            // When the row object is null, no query runs and the combo keeps its previous options.
            return componente;
        }

    }

}
