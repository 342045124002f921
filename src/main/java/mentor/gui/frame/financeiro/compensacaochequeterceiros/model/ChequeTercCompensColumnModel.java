/*
 * Builds the column layout of the third-party cheque compensation grid, where one column lets the
 * user pick a compensation type from a combo box. The types are read from the database once, when
 * the column model is built, and stay fixed for its lifetime.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ChequeTercCompensColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ChequeTercCompensColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Entrada"));
        addColumn(criaColuna(2, 10, true, "Vencimento"));
        addColumn(criaColuna(3, 10, true, "Banco/Ag/CC/NR"));
        addColumn(criaColuna(4, 10, true, "Valor"));
        addColumn(criaColuna(5, 10, true, "Comp./Dev."));
        // Model index 6 gets the combo column; no column is created for model index 7, so the
        // table model's index 7 value is not shown through this layout.
        addColumn(this.getColumnTipoComensacao());
        addColumn(criaColuna(8, 10, true, "Pessoa"));
        addColumn(criaColuna(9, 10, true, "Pc"));
        addColumn(criaColuna(10, 10, true, "Titulo"));
    }

    private TableColumn getColumnTipoComensacao() {
        TableColumn t = new TableColumn(6);
        t.setHeaderValue("Tipo");

        DefaultCellEditor d = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(this.getData())));

        DefaultTableCellRenderer de = new DefaultTableCellRenderer();

        t.setCellRenderer(de);
        t.setCellEditor(d);

        return t;
    }

    /**
     * On ExceptionService the error is logged and reported, and an empty array is returned so the
     * combo box starts empty instead of the grid failing to build.
     */
    private Object[] getData() {
        try {
            List aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoCompensacaoChTerceiros());
            return aux.toArray();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os tipos de compensação.");
            return new Object[]{};
        }
    }

}
