/*
 * Six-column layout in which column 1 is a combo-box editor listing every TipoDocAntCTe record
 * loaded when the model is built. The other columns are id, series, sub-series, document number
 * and issue date.
 */
package mentor.gui.frame.transportador.cte.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CtrcDocAntColumnModel extends StandardColumnModel {
    
    private static Logger logger = Logger.getLogger(CtrcDocAntColumnModel.class);
    
    public CtrcDocAntColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        // Column 1 is built separately because it needs a database-backed combo editor instead of
        // the plain criaColuna form.
        addColumn(getColunm());        
        addColumn(criaColuna(2, 10, true, "Série"));
        addColumn(criaColuna(3, 10, true, "SubSérie"));
        addColumn(criaColuna(4, 10, true, "Nr. Documento"));
        addColumn(criaColuna(5, 10, true, "Data Emissão"));
    }
    
    private TableColumn getColunm() {
        // This bare column for model index 1 is what gets returned if the query fails. The layout
        // still has six columns, but the combo editor and the header text are missing.
        TableColumn t = new TableColumn(1);
        try {
            // The choices are fetched once, while the constructor runs, so records added later
            // only appear in a newly built column model.
            List mod = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoDocAntCTe());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(new DefaultComboBoxModel(mod.toArray()));
            // The combo is wrapped in a DefaultCellEditor so that editing a cell picks one of the
            // loaded records. The column is given a width of 50.
            t = new TableColumn(1, 50, new ContatoTableCellRenderer(), new DefaultCellEditor(c));
            t.setHeaderValue("Tipo de Documento");
            return t;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(),ex);
            DialogsHelper.showError("Erro ao pesquisar os Modelos Fiscais.");
        }
        return t;
    }
}
