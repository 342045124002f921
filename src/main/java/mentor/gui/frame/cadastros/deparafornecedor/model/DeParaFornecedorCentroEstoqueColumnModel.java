/*
 * Column model for the company-to-stock-centre table of a supplier mapping: column 0 picks a
 * company and column 1 a stock centre. The company list is loaded once, when the column model is
 * built, and held in a fixed combo. The stock centre column uses ComboCentroEstoqueEditor, which
 * refills its list from the row's company each time a cell is edited. So a company must be chosen
 * before the centre list offers anything.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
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

public class DeParaFornecedorCentroEstoqueColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(DeParaFornecedorCentroEstoqueColumnModel.class);

    public DeParaFornecedorCentroEstoqueColumnModel() {
        addColumn(getColumnEmpresa());
        addColumn(getCentroEstoqueColumn());
    }

    private TableColumn getColumnEmpresa() {
        // Model index 0 binds this column to the company case of the table model.
        TableColumn tr = new TableColumn(0);
        try {
            List<Empresa> empresa = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa());
            // Only companies active in both their company data and their person record
            List empresasAtivas = new ArrayList();
            for (Empresa emp : empresa) {
                // Both active flags must equal 1; for example, a company whose data is active but
                // whose person record is inactive is left out. The literal is cast to short so it
                // boxes to a Short, because an Integer 1 never equals a Short.
                if (emp.getEmpresaDados().getAtivo().equals((short) 1) && emp.getPessoa().getAtivo().equals((short) 1)) {
                    empresasAtivas.add(emp);
                }
            }
            tr.setHeaderValue("Empresa");
            DefaultComboBoxModel d = new DefaultComboBoxModel(empresasAtivas.toArray());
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

    private TableColumn getCentroEstoqueColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Model index 1 matches the stock centre case of the table model.
        t.setModelIndex(1);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Centro Estoque");

        ContatoComboBox cb = new ContatoComboBox();

        // This editor, unlike the company combo, rebuilds its list from the edited row every time.
        t.setCellEditor(new ComboCentroEstoqueEditor(cb));
        return t;
    }
}
