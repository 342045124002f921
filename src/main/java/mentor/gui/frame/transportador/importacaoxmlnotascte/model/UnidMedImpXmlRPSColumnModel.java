/*
 * Builds a three-column layout that pairs a note unit of measure with a CTe unit and a conversion
 * factor. Column 0 is a plain column. Column 1 is built by getUnidMedidaCTe with a combo box
 * editor, whose options are every UnidadeMedidaCTe record that populaJcombo loads during
 * construction. Column 2 is edited with a ContatoDoubleTextField.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class UnidMedImpXmlRPSColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(UnidMedImpXmlRPSColumnModel.class);

    public UnidMedImpXmlRPSColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Unid. Medida Nota"));
        addColumn(getUnidMedidaCTe());
        addColumn(criaColuna(2, 10, true, "Fator Conversão", new ContatoDoubleTextField(6)));
    }

    /**
     * The column is built by hand rather than through criaColuna so that it can carry a combo box
     * editor. Its options are read once, so units added later appear only after a new column model
     * is built.
     */
    private TableColumn getUnidMedidaCTe() {
        ContatoTableColumn coluna = new ContatoTableColumn();
        coluna.setModelIndex(1);
        coluna.setMinWidth(120);
        coluna.setPreferredWidth(120);
        coluna.setHeaderValue("Unid. Medida CTe");
        ContatoComboBox comboBox = new ContatoComboBox();
        List opcoes = populaJcombo();
        for (Object o : opcoes) {
            comboBox.addItem(o);
        }
        coluna.setCellEditor(new DefaultCellEditor(comboBox));
        return coluna;
    }

    /**
     * On ExceptionService, only the message is logged and an empty list is returned. The layout is
     * still built, but the combo box has no options to pick.
     */
    private List populaJcombo() {
        try {
            List unidades = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
            return unidades;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            return new ArrayList();
        }
    }
}
