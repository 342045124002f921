/*
 * Defines five table columns for quality-control entries, bound to model indices 0 to 4:
 * identifier, control type, checked quantity, date and note. The control-type column gets a
 * combo-box cell editor, filled from a lookup of all quality-control types made once at
 * construction. If that lookup throws ExceptionService, the error is logged and a message is
 * shown. The column is still returned, without the combo editor.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TipoContQualColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(TipoContQualColumnModel.class);

    public TipoContQualColumnModel() {
	addColumn(criaColuna(0, 10, true, "Identificador"));
	addColumn(getColumnTipoPontoControle());
	// The quantity column edits through a ContatoDoubleTextField built with 6 as its argument.
	addColumn(criaColuna(2, 30, true, "Qtd Verificada", new ContatoDoubleTextField(6)));
	addColumn(criaColuna(3, 30, true, "Data"));
	addColumn(criaColuna(4, 30, true, "Observação"));
    }

    private TableColumn getColumnTipoPontoControle() {
	TableColumn columnTipoPonto = criaColuna(1, 10, true, "Tipo Controle");
	try {
	    // The options are read only here, so types created later are missing from the combo until
	    // a new column model is built.
	    List options = getOptions();
	    ContatoComboBox comboBox = new ContatoComboBox(options.toArray());
	    DefaultCellEditor tipoPontoEditor = new DefaultCellEditor(comboBox);
	    columnTipoPonto.setCellEditor(tipoPontoEditor);
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showInfo("Erro ao pesquisar os tipos de controle de qualidade.");
	}
	return columnTipoPonto;
    }

    private List getOptions() throws ExceptionService {
	return (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoControleQualidade(), "descricao");
    }
}
