/*
 * Builds the seven-column layout of the referenced fiscal coupon grid, with model indexes 0 to 6
 * matching the columns served by DocRefNFCupomFiscalTableModel. The document-model column gets a
 * combo-box editor filled by a database search during construction, so creating this model queries
 * the service layer.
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

public class DocRefNFCupomFiscalCollumnModel extends StandardColumnModel {

	private static Logger logger = Logger.getLogger(DocRefNFCupomFiscalCollumnModel.class);

	public DocRefNFCupomFiscalCollumnModel() {
		this.addColumn(criaColuna(0, 10, true, "Identificador"));
		this.addColumn(criaColuna(1, 10, true, "Id. Cupom"));
		this.addColumn(criaColuna(2, 10, true, "Data"));
		this.addColumn(criaColuna(3, 10, true, "Nr. Sequencial ECF"));
		this.addColumn(criaColuna(4, 10, true, "Nr. COO"));
		// The document-model column comes from its own helper and is added at this point so that
		// index 5 stays between the COO column and the search button.
		this.addColumn(this.criaColunaModeloDocFiscal());
		this.addColumn(this.criaColuna(6, 10, true, "Pesquisar"));
	}

	private TableColumn criaColunaModeloDocFiscal() {
		TableColumn coluna = this.criaColuna(5, 10, true, "Modelo Documento");

		try {
			BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getModeloDocFiscalDAO().getVOClass());
			// The chained or() conditions accept a model whose codigo is 2B, 2D or 2C, and the
			// search results become the combo items in the order they are returned.
			criteria.or().equal("codigo", "2B");
			criteria.or().equal("codigo", "2D");
			criteria.or().equal("codigo", "2C");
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
