/*
 * Defines the seven columns of the loss-item table. There are five descriptive columns, an
 * estimate column with a numeric editor and a production-type column edited through a combo box.
 * The combo's choices are loaded once, when the column model is built, so types added later appear
 * only in a newly built column model.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ItemPerdaColumnModel extends StandardColumnModel {

    public ItemPerdaColumnModel() {

        ContatoDoubleTextField estimativaField = new ContatoDoubleTextField(7);

        addColumn(criaColuna(0, 10, true, "Id Formulacao"));
        addColumn(criaColuna(1, 15, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Id. Produto"));
        addColumn(criaColuna(3, 15, true, "Cód. Aux."));
        addColumn(criaColuna(4, 15, true, "Produto"));
        addColumn(criaColuna(5, 15, true, "Estimativa", estimativaField));
        addColumn(getTipoProducaoColumn());
    }

    private TableColumn getTipoProducaoColumn() {
        // Model index 6 matches the production-type column of the loss table model, and no
        // renderer is set on this column.
        TableColumn sportColumn = new TableColumn(6);
        sportColumn.setHeaderValue("Tipo Produçao");
        JComboBox comboBox = new JComboBox();
        sportColumn.setCellEditor(new DefaultCellEditor(comboBox));
        // The choices are fixed at this point; an empty collection from a failed lookup produces
        // an empty combo.
        comboBox.setModel(new DefaultComboBoxModel(populaJcombo().toArray()));
        return sportColumn;
    }

    private Collection populaJcombo() {
        Collection lista = new ArrayList();
        try {
            // Only production types whose tipo is 2 are offered. On service failure the error is
            // logged and an empty collection is returned.
            lista = Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoProducaoDAO(), "tipo", (short) 2, 0, null, true);
        } catch (ExceptionService ex) {
            Logger.getLogger(ItemPerdaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
        }

        return lista;
    }
}
