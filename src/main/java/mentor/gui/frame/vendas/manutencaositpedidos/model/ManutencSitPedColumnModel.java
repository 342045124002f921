/*
 * Sets up the eleven columns of the order-situation maintenance table. The situation column, model
 * index 9, is built by hand with a combo-box editor listing the order situations available to the
 * logged-in user's group. If loading that list throws ExceptionService, the error is logged and an
 * error dialog is shown. In that case column 9 is left out while column 10 is still added.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import contato.swing.ContatoComboBox;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.situacaopedido.SituacaoPedidoUtilities;

import mentorcore.exceptions.ExceptionService;

public class ManutencSitPedColumnModel extends StandardColumnModel {

    public ManutencSitPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nr. Ped. Cliente"));
        addColumn(criaColuna(2, 10, true, "Identificador Cliente"));
        addColumn(criaColuna(3, 10, true, "Cliente"));
        addColumn(criaColuna(4, 10, true, "Data Previsão Saída"));
        addColumn(criaColuna(5, 10, true, "Qtde Expedições"));
        addColumn(criaColuna(6, 10, true, "Qtde Exp. Conferidas"));
        addColumn(criaColuna(7, 10, true, "Qtde Notas Fiscais"));
        addColumn(criaColuna(8, 10, true, "Ult. Nr. Nota"));
        // The try covers only the situation column, so a failed lookup still leaves the other ten
        // columns in place.
        try {
            addColumn(getSituacaoPedidoColumn());
        } catch (ExceptionService ex) {
            Logger.getLogger(ManutencSitPedColumnModel.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao pesquisar as Situações dos Pedidos.");
        }
        addColumn(criaColuna(10, 10, true, "Bloqueado"));
    }

    private TableColumn getSituacaoPedidoColumn() throws mentorcore.exceptions.ExceptionService {
        // Model index 9 is the column ManutencSitPedTableModel reads and writes as
        // SITUACAO_PEDIDO; the minimum and preferred widths are both 200.
        TableColumn t = new TableColumn(9);
        t.setHeaderValue("Situação Pedido");
        t.setMinWidth(200);
        t.setPreferredWidth(200);
        // The choices are loaded once, when the column model is built, from the current user's
        // group. The table model casts the chosen entry to SituacaoPedidos, so the list must hold
        // that type.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(SituacaoPedidoUtilities.findSituacaoPedidosGrupo(StaticObjects.getUsuario().getGrupo()).toArray()))));
        return t;
    }
}
