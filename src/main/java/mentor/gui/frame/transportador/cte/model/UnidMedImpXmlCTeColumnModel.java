/*
 * Builds a three-column grid that maps a unit of measure found in an imported NF XML to a CTe unit
 * of measure, with a conversion factor. The middle column edits through a combo box filled once
 * with every CTe unit from the DAO. The factor column uses a double field with the argument 6.
 */
package mentor.gui.frame.transportador.cte.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class UnidMedImpXmlCTeColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(UnidMedImpXmlCTeColumnModel.class);

    public UnidMedImpXmlCTeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Unid. Medida Nota"));
        addColumn(getUnidMedidaCTe());
        addColumn(criaColuna(2, 10, true, "Fator Conversão", new ContatoDoubleTextField(6)));
    }

    /**
     * The combo column is set up by hand at model index 1, width 120, so that the unit list can be
     * added item by item. If the query fails, the combo is left empty but the column is still
     * added.
     */
    private TableColumn getUnidMedidaCTe() {
        ContatoTableColumn contatoTableColumn = new ContatoTableColumn();
        contatoTableColumn.setModelIndex(1);
        contatoTableColumn.setMinWidth(120);
        contatoTableColumn.setPreferredWidth(120);
        contatoTableColumn.setHeaderValue("Unid. Medida CTe");
        ContatoComboBox cb = new ContatoComboBox();
        List natOp = populaJcombo();
        for (Object o : natOp) {
            cb.addItem(o);
        }
        contatoTableColumn.setCellEditor(new DefaultCellEditor(cb));
        return contatoTableColumn;
    }

    /**
     * Returns every CTe unit of measure. On a service error it logs, shows an error and returns an
     * empty list, so the caller's loop adds nothing.
     */
    private List populaJcombo() {
        List unidades = null;
        try {
            unidades = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades de Medida do CTe.");
            return new ArrayList();
        }
        return unidades;
    }
}
