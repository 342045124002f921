/*
 * Defines the visible columns of the order-release grid, mapping each header to a model index of
 * the matching table model; model indexes 1 and 7 get no view column. The editable next-situation
 * column at index 13 is built separately because its combo box is filled from a lookup that can
 * fail.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import contato.swing.ContatoComboBox;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ManutencSitPedColumnModel;
import mentor.service.StaticObjects;
import mentor.utilities.situacaopedido.SituacaoPedidoUtilities;

import mentorcore.exceptions.ExceptionService;

public class DesbloqueioPedColumnModel extends StandardColumnModel {

    public DesbloqueioPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(2, 10, true, "Data Emissao"));
        addColumn(criaColuna(3, 10, true, "Data Prev. Saída"));
        addColumn(criaColuna(4, 10, true, "Id. Cliente"));
        addColumn(criaColuna(5, 10, true, "Cliente"));
        addColumn(criaColuna(6, 10, true, "CNPJ Cliente"));
        addColumn(criaColuna(8, 20, true, "Representante"));
        addColumn(criaColuna(9, 20, true, "Mobile"));
        addColumn(criaColuna(10, 20, true, "Valor"));
        addColumn(criaColuna(11, 20, true, "Sit. Ant."));
        addColumn(criaColuna(12, 20, true, "Sit. Atual"));

        // If looking up the situations fails, the error is logged and shown, and the grid is built
        // without the next-situation column; the released and release-date columns are still added
        // after it.
        try {
            addColumn(getSituacaoPedidoColumn());
        } catch (ExceptionService ex) {
            Logger.getLogger(ManutencSitPedColumnModel.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao pesquisar as Situações dos Pedidos.");
        }

        addColumn(criaColuna(14, 10, true, "Liberado"));

        addColumn(criaColuna(15, 10, true, "Data Liberação"));

    }

    private TableColumn getSituacaoPedidoColumn() throws ExceptionService {
        TableColumn t = new TableColumn(13);
        t.setHeaderValue("Prox. Situação");
        t.setMinWidth(200);
        t.setPreferredWidth(200);
        // The combo lists only the order situations returned for the logged-in user's group, so
        // the choices a user can set in column 13 depend on that group.
        t.setCellEditor(new DefaultCellEditor(
                new ContatoComboBox(new DefaultComboBoxModel(
                                        SituacaoPedidoUtilities.findSituacaoPedidosGrupo(StaticObjects.getUsuario().getGrupo()).toArray()
                                )
                )
        ));
        return t;
    }

}
