/*
 * Defines the seven columns of the leftover-item table. It has a production-type combo at model
 * index 4, plus numeric editors for the cost-allocation percentage and the estimate. The combo is
 * filled once, at construction, with every production type that the ServiceTipoProducao bean from
 * the Spring context returns.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementorservice.service.interfaces.ServiceTipoProducao;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoDoubleTextField;

import java.util.Collection;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemSobraColumnModel extends StandardColumnModel {

    public ItemSobraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Aux."));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(getTipoProducaoColumn());
        // Each numeric column gets its own text field instance.
        addColumn(criaColuna(5, 15, true, "% Rateio Custo Desmanche", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 15, true, "Estimativa", new ContatoDoubleTextField(6)));
    }

    private TableColumn getTipoProducaoColumn() {
        // The combo sits at model index 4, between the unit column and the percentage column,
        // whereas the loss table uses index 6.
        TableColumn sportColumn = new TableColumn(4);
        sportColumn.setHeaderValue("Tipo Produçao");
        JComboBox comboBox = new JComboBox();
        sportColumn.setCellEditor(new DefaultCellEditor(comboBox));
        comboBox.setModel(new DefaultComboBoxModel(populaJcombo().toArray()));
        return sportColumn;
    }

    private Collection populaJcombo() {
        // Unlike the loss column model, no filter on tipo is applied here and no exception is
        // caught.
        ServiceTipoProducao service = (ServiceTipoProducao) ConfApplicationContext.getBean(ServiceTipoProducao.class);
        return service.findAll();
    }
}
