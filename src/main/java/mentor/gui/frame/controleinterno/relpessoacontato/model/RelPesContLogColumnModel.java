/*
 * Builds the thirteen headers for the log grid backed by RelPesContLogTableModel. The two date
 * columns get a date-time editor and renderer, and the last column gets a combo box. That combo is
 * filled by a service lookup that runs once, while the constructor runs, so it offers only the
 * hour types found when the column model is created.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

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

public class RelPesContLogColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(RelPesContLogColumnModel.class);

    public RelPesContLogColumnModel() {
        addColumn(criaColuna(0, 3, true, "Usu. Atendimento"));
        addColumn(criaColuna(1, 2, true, "Dt. Agendamento"));
        // The header is blank; when RelPesContLogTableModel.action receives column 2, it stamps
        // the scheduling date with the current time.
        addColumn(criaColuna(2, 5, true, ""));
        addColumn(criaColuna(3, 3, true, "Id. Usuário"));
        addColumn(criaColuna(4, 8, true, "Usuário"));
        addColumn(criaColuna(5, 8, true, "Pesquisar"));
        addColumn(criaColuna(6, 3, true, "Finalizado"));
        // setValueAt in RelPesContLogTableModel casts what these date editors return to String and
        // parses it with the pattern dd/MM/yyyy-HH:mm.
        addColumn(getColunaData(7, "Data inicial"));
        // The header is blank because column 8 is a button; action sets the start date to now.
        addColumn(criaColuna(8, 3, true, ""));
        addColumn(getColunaData(9, "Data final"));
        // The header is blank because column 10 is a button; action sets the end date to now.
        addColumn(criaColuna(10, 3, true, ""));
        addColumn(criaColuna(11, 5, true, "Tempo"));
        addColumn(getColunaTipoHora());

    }

    private TableColumn getColunaData(int index, String title) {
        // Both the editor and the renderer are set, so the cell is edited and displayed as a
        // date-time.
        TableColumn t = criaColuna(index, 5, true, title, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }

    private TableColumn getColunaTipoHora() {
        TableColumn t = criaColuna(12, 5, true, "Tipo Hora");
        ContatoComboBox c = new ContatoComboBox();
        // The combo holds whatever objects the lookup returns; the table model casts the chosen
        // item to TipoHoraRelTouch when storing column 12.
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * On a service failure the error is logged and shown, and an empty combo model is returned.
     */
    private DefaultComboBoxModel getModel() {
        try {
            // The result of simpleFindAll is cast to List and copied into the combo model as an
            // array.
            List l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoHoraRelTouch());
            return new DefaultComboBoxModel<>(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os tipos de horas.");
        }
        return new DefaultComboBoxModel();
    }

}
