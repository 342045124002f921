/*
 * Column model for the purchase order title grid: six plain columns followed by two combo-box
 * columns whose choices are loaded from the database when the model is built. Model indexes 6 and
 * 7 match the document type and collection wallet that TituloOrdemCompraTableModel reads and
 * writes, so the selected objects reach its setValueAt directly.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class TituloOrdemCompraColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(TituloOrdemCompraColumnModel.class);

    public TituloOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Data Competência"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        // Appended after the plain columns so view order matches model indexes 6 and 7.
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());

    }

    /**
     * Lists only wallets whose company identifier equals the logged company's, and the choices
     * stay fixed after construction. The header is set inside the try, so if the search throws,
     * the error is logged and shown and the column comes back with neither header nor editor.
     */
    private TableColumn getColumnCarteira() {
        TableColumn tr = new TableColumn(7);
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCarteiraCobranca().getVOClass());
            b.and().equal("empresa.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
            List<CarteiraCobranca> listCarteira = Service.executeSearch(b);
            tr.setHeaderValue("Cart. Cobrança");
            DefaultComboBoxModel d = new DefaultComboBoxModel(listCarteira.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }

    /**
     * Loads every document type with no company filter; the header is set before the search, so on
     * failure the column keeps its header but has no combo editor.
     */
    private TableColumn getColumnTipoDoc() {
        TableColumn tr = new TableColumn(6);
        tr.setHeaderValue("Tipo doc. Financeiro");
        try {
            List tipoDoc = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar tipo documento financeiro.");
        }
        return tr;

    }
}
