/*
 * Column layout for a grid of price analysis scenarios, with ID, description and chosen columns
 * plus two columns edited through combo boxes. Each combo editor is tied to a DAO and refills its
 * list from all records of that DAO every time a cell starts editing, then selects the cell's
 * current value. Lookup failures are logged and shown to the user, and the list stays empty.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoComboBox;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TabAnalPrecoCenarioColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(TabAnalPrecoCenarioColumnModel.class);

    public TabAnalPrecoCenarioColumnModel() {

        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(getColumnAvaliadorExpressoes());
        addColumn(getColumnVariaveis());
        addColumn(criaColuna(5, 50, true, "Escolhido"));

    }

    private TableColumn getColumnAvaliadorExpressoes() {
        TableColumn coluna = criaColuna(2, 30, columnSelectionAllowed, "Avaliador Expressoes");
        coluna.setCellEditor(new AvaliadorExpressoesCellEditor(new ContatoComboBox(), CoreDAOFactory.getInstance().getDAOAvaliadorExpressoes()));
        return coluna;
    }

    private TableColumn getColumnVariaveis() {
        TableColumn coluna = criaColuna(3, 30, columnSelectionAllowed, "Tabela Variaveis");
        // The variables column reuses the same editor class with a different DAO, so its combo
        // lists that DAO's records instead.
        coluna.setCellEditor(new AvaliadorExpressoesCellEditor(new ContatoComboBox(), CoreDAOFactory.getInstance().getDAOAnalisePrVendaProdTab()));
        return coluna;
    }

    /**
     * Combo-box cell editor whose item list comes from the DAO given at construction, reloaded on
     * each edit.
     */
    class AvaliadorExpressoesCellEditor extends DefaultCellEditor {

        private CoreBaseDAO baseDAO;

        public AvaliadorExpressoesCellEditor(JComboBox comboBox, CoreBaseDAO baseDAO) {
            super(comboBox);
            this.baseDAO = baseDAO;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // A new model is loaded on each edit, so records added since the last edit show up, at
            // the cost of a full lookup every time.
            combo.setModel(getModel());
            // The new model starts on its first item, so the cell's own value is selected again
            // afterwards.
            combo.setSelectedItem(value);
            return combo;
        }

        private DefaultComboBoxModel getModel(){
            try {
                List lotes = (List) Service.simpleFindAll(baseDAO);
                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return new DefaultComboBoxModel();
            }
        }
    }

}
