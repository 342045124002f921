/*
 * Defines the four columns of the franchise table. Column 1 is edited through a combo box listing
 * every classification, fetched once when the model is built. The column indexes match the cases
 * of FranquiaProdMaqExpressasTableModel, whose setValueAt casts the combo's chosen item to
 * ClassificacaoProdMaqExpresso.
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

public class FranquiaProdMaqExpressasColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(FranquiaProdMaqExpressasColumnModel.class);

    public FranquiaProdMaqExpressasColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(getClassificacaoProduto());
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
    }

    private TableColumn getClassificacaoProduto() {
        TableColumn column = new TableColumn(1);
        column.setHeaderValue("Classificação");
        try {
            // The list is loaded only here, at construction, so classifications added later are
            // not offered until the model is created again.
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
