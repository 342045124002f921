/*
 * Builds the eleven columns of the preferred-supplier table, in model-index order 0 to 10. Columns
 * 5 (freight type) and 8 (payment condition) come from helpers that load their choices from the
 * database once, at construction. Those helpers set up combo-box cell editors. All other columns
 * use plain criaColuna definitions. The indices must line up with
 * GrupoNecCompraItemFornTableModel, whose getValueAt and setValueAt switch on the same numbers.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.TipoFrete;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class GrupoNecCompraItemFornColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(GrupoNecCompraItemFornColumnModel.class);

    public GrupoNecCompraItemFornColumnModel() {
        addColumn(criaColuna(0, 10, false, "Aquisição Preferencial"));
        addColumn(criaColuna(1, 10, false, "Motivo Aquisição Preferencial"));
        addColumn(criaColuna(2, 10, false, "Id. Fornecedor"));
        addColumn(criaColuna(3, 15, false, "Fornecedor"));
        addColumn(criaColuna(4, 30, false, "Pesquisar Fornecedor"));
        // Added in sequence so that model index 5 sits between columns 4 and 6. The helper's
        // TableColumn(5) carries that index.
        addColumn(getComboTipoFrete());
        addColumn(criaColuna(6, 10, false, "Prazo de Entrega"));
        addColumn(criaColuna(7, 10, false, "Data Prev. Faturamento"));
        addColumn(getComboCondicoesPagamento());
        addColumn(criaColuna(9, 10, false, "Condição Mutante"));
        addColumn(criaColuna(10, 15, false, "Valor"));
    }

    /**
     * Searches every freight type and wraps the list in a combo editor, so the cell value is the
     * chosen TipoFrete object. If the search fails, an error is shown and the column is still
     * returned. It then has neither the header, which is set after the search, nor an editor.
     */
    private TableColumn getComboTipoFrete() {
        TableColumn tr = new TableColumn(5);
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoFrete().getVOClass());
            List<TipoFrete> listTipoFrete = (List<TipoFrete>) Service.executeSearch(bc);
            tr.setHeaderValue("Tipo de Frete");
            // The list is copied into a fixed combo model. Freight types added later appear only
            // in a newly built column model.
            DefaultComboBoxModel d = new DefaultComboBoxModel(listTipoFrete.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Frete!");
        }
        return tr;
    }

    /**
     * Same pattern as the freight combo, for model index 8. The search is restricted to conditions
     * whose tipoCondEntrada equals 1.
     */
    private TableColumn getComboCondicoesPagamento() {
        TableColumn tr = new TableColumn(8);
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());
            bc.and().equal("tipoCondEntrada", (short) 1);
            List<CondicoesPagamento> listCondicoesPagamento = (List<CondicoesPagamento>) Service.executeSearch(bc);
            tr.setHeaderValue("Condições de Pagamento");
            DefaultComboBoxModel d = new DefaultComboBoxModel(listCondicoesPagamento.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Condições de Pagamento!");
        }
        return tr;
    }
}
