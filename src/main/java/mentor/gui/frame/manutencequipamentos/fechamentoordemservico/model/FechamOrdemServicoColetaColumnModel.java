/*
 * Lays out the reading table used when closing a service order. The control point column edits
 * through a combo of every control point type, the time column through a date-time editor with a
 * matching renderer, and the value column through an integer field.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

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

/**
 * Control point readings taken when the service order is closed.
 */
public class FechamOrdemServicoColetaColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(FechamOrdemServicoColetaColumnModel.class);

    public FechamOrdemServicoColetaColumnModel() {
        addColumn(getColunaTipoPontoControle());
        addColumn(getColunaDataHora());
        addColumn(criaColuna(2, 12, true, "Valor", new ContatoIntegerTextField()));
    }

    /**
     * The control point is picked among the types loaded once, when this column model is built.
     */
    private TableColumn getColunaTipoPontoControle() {
        // If the search fails, the error is logged and shown and the combo stays empty. The column
        // still gets its editor, so the table is still built.
        TableColumn t = criaColuna(0, 30, true, "Ponto Controle");
        ContatoComboBox c = new ContatoComboBox();
        try {
            List l = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoPontoControle());
            c.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os tipos de ponto de controle.");
        }
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private TableColumn getColunaDataHora() {
        // The editor hands back text, which the table model parses as dd/MM/yyyy-HH:mm. The
        // renderer draws the stored date for display.
        TableColumn t = criaColuna(1, 18, true, "Data/Hora Coleta", new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
