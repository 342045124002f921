/*
 * Defines the five columns of the product price table: identifier, product, a Pesquisar column,
 * unit sale value and classification. The classification column at index 4 gets a combo-box editor
 * listing every classification, read once from the classification DAO when the model is built.
 */
package mentor.gui.frame.cadastros.locacao.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class PrecosProdMaqExpressasColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(PrecosProdMaqExpressasColumnModel.class);

    public PrecosProdMaqExpressasColumnModel() {
        addColumn(criaColuna(0, 2, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Produto"));
        addColumn(criaColuna(2, 2, true, "Pesquisar"));
        addColumn(criaColuna(3, 3, true, "Valor Venda(Unitário)"));
        addColumn(getClassificacaoProduto());
    }

    private TableColumn getClassificacaoProduto() {
        // Model index 4 places this column after the four columns made by criaColuna.
        TableColumn column = new TableColumn(4);
        column.setHeaderValue("Classificação");
        try {
            List classificacao = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoProdsMaqExpresso());
            DefaultComboBoxModel model = new DefaultComboBoxModel(classificacao.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(model);
            DefaultCellEditor editor = new DefaultCellEditor(comboBox);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Classificações.");
        }
        return column;
    }
}
