/*
 * Defines the five-column layout for a table of product-group items. Its nature column uses a
 * combo box that is loaded once, when the column model is built, with every NaturezaRequisicao the
 * DAO returns. The same option list is therefore shared by all rows.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ItemGrupoProdGrupoFormColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ItemGrupoProdGrupoFormColumnModel() {
        ContatoDoubleTextField txtDoublePositivoEditor = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Grupo Produtos"));
        addColumn(criaColuna(2, 10, true, "Quantidade", txtDoublePositivoEditor));
        addColumn(getComboNaturezaRequisicao());
        addColumn(criaColuna(4, 10, true, "Não Req. automatico"));
    }

    private TableColumn getComboNaturezaRequisicao() {
        TableColumn coluna = new TableColumn(9);
        coluna.setHeaderValue("Natureza Requisição");
        // Replaces the model index 9 set by the constructor, so the column maps to model column 3.
        coluna.setModelIndex(3);

        // getCombo runs only here, so natures added after construction do not appear until a new
        // column model is created.
        DefaultCellEditor editor = new DefaultCellEditor(new ContatoComboBox(getCombo()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

        coluna.setCellRenderer(renderer);
        coluna.setCellEditor(editor);

        return coluna;
    }

    private DefaultComboBoxModel getCombo() {
        // Starting with an empty list means a failed lookup still yields a usable, empty combo
        // instead of a null.
        List naturezas = new ArrayList();
        try {
            naturezas = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAONaturezaRequisicao());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // After the dialog, building the combo model continues with the empty list.
            DialogsHelper.showInfo("Erro ao pesquisar as naturezas de operação.");
        }

        DefaultComboBoxModel model = new DefaultComboBoxModel(naturezas.toArray());
        return model;
    }

}
