/*
 * Builds the nine-column layout for referenced model 01 invoices. The columns hold the identifier,
 * series, number, issue date, issuer, UF, a search column, the document model and a second search
 * column at index 8. The document-model column at index 7 gets a combo editor filled from the
 * database while the model is constructed.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class DocRefNFMod1aCollumnModel extends StandardColumnModel {

	private static Logger logger = Logger.getLogger(DocRefNFMod1aCollumnModel.class);

	public DocRefNFMod1aCollumnModel() {
		this.addColumn(criaColuna(0, 10, true, "Identificador"));
		this.addColumn(criaColuna(1, 10, true, "Série"));
		this.addColumn(criaColuna(2, 10, true, "Nr.Nota"));
		this.addColumn(criaColuna(3, 10, true, "Data Emissão"));
		this.addColumn(criaColuna(4, 50, true, "Emissor"));
		this.addColumn(criaColuna(5, 10, true, "UF"));
		this.addColumn(criaColuna(6, 50, true, "Pesquisar"));
		// The helper's column is added at this point so that it keeps model index 7 between the
		// two search columns.
		this.addColumn(this.criaColunaModeloDocFiscal());
		this.addColumn(this.criaColuna(8, 10, true, "Pesquisar"));
	}

	private TableColumn criaColunaModeloDocFiscal() {
		TableColumn coluna = this.criaColuna(7, 10, true, "Modelo Documento");

		try {
			BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getModeloDocFiscalDAO().getVOClass());
			// A single or() condition limits the combo to models whose codigo is 01.
			criteria.or().equal("codigo", "01");
			List modelos = Service.executeSearch(criteria);
			DefaultComboBoxModel modelo = new DefaultComboBoxModel(modelos.toArray());
			ContatoComboBox comboBox = new ContatoComboBox();
			comboBox.setModel(modelo);
			coluna.setCellEditor(new DefaultCellEditor(comboBox));
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showInfo("Erro ao pesquisar os modelos de documento fiscal.");
		}
		return coluna;
	}
}
