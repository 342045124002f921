/*
 * Shows the blocking checks of one order as grid rows, each a LiberacaoPedidoPedItem, and lets the
 * user release them one by one. The read-only columns show the check's description and type, who
 * released it and when, the product, and the item's unit, suggested, minimum and maximum values.
 * Setting the released check box goes through a group permission test, so a user outside the
 * check's allowed groups can only leave the row unreleased. The user's note column is stored as
 * typed.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import com.touchcomp.basementor.model.vo.ConfigValPedidosItGrupo;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

public class ItemBloqueioPedLibTableModel extends StandardTableModel {

    public ItemBloqueioPedLibTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;

            default:
                return Object.class;
        }
    }

    /**
     * Only the released flag and the user's note can be edited; every other column is derived from
     * the record.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LiberacaoPedidoPedItem vo = (LiberacaoPedidoPedItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemValBloqueio() != null ? vo.getItemValBloqueio().getDescricao() : null;
            case 1:
                // A validation type of 1 reads as an item-level check, and any other value reads
                // as an order-level one.
                return vo.getItemValBloqueio() != null ? (vo.getItemValBloqueio().getTipoValidacao() == 1 ? "Item Pedido" : "Pedido") : null;
            case 2:
                return vo.getDataLiberacao() != null ? DateUtil.dateToStr(vo.getDataLiberacao(), "dd/MM/yy HH:mm:ss") : null;
            case 3:
                return vo.getUsuario() != null ? vo.getUsuario().getPessoa().getNome() : null;
            case 4:
                return vo.getItemPedido() != null && vo.getItemPedido().getProduto() != null ? vo.getItemPedido().getProduto().toString() : null;
            case 5:
                // A null flag shows as unchecked, the same as 0.
                return vo.getLiberado() != null && vo.getLiberado() == 1;
            case 6:
                return vo.getObservacao();
            case 7:
                return vo.getObservacaoUsuario();

            case 8:
                // A record without an order item shows 0.0 in each of the four value columns
                // instead of an empty cell.
                if (vo.getItemPedido() != null) {
                    return vo.getItemPedido().getValorUnitario();
                }
                return 0.0;
            case 9:
                if (vo.getItemPedido() != null) {
                    return vo.getItemPedido().getValorSugerido();
                }
                return 0.0;
            case 10:
                if (vo.getItemPedido() != null) {
                    return vo.getItemPedido().getValorMinimo();
                }
                return 0.0;
            case 11:
                if (vo.getItemPedido() != null) {
                    return vo.getItemPedido().getValorMaximo();
                }
                return 0.0;

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LiberacaoPedidoPedItem vo = (LiberacaoPedidoPedItem) getObject(row);
        switch (column) {
            case 5:
                // Checking the box stamps the release with the current user and the current time.
                // Unchecking clears all three fields, so the flag, user and date agree.
                if (userCanFreePed(vo)) {
                    Boolean aux = (Boolean) aValue;
                    if (aux) {
                        vo.setLiberado((short) 1);
                        vo.setUsuario(StaticObjects.getUsuario());
                        vo.setDataLiberacao(new Date());
                    } else {
                        vo.setLiberado((short) 0);
                        vo.setUsuario(null);
                        vo.setDataLiberacao(null);
                    }
                } else {
                    vo.setLiberado((short) 0);
                    vo.setUsuario(null);
                    vo.setDataLiberacao(null);
                }
                break;
            case 7:
                vo.setObservacaoUsuario((String) aValue);
                break;
        }
    }

    /**
     * Returns true when the record has no blocking check. Otherwise it returns true only if one of
     * the check's group entries names the logged-in user's group, compared with equals. For
     * example, with entries for groups A and B, a user in B may release the row and a user in C
     * may not.
     */
    private boolean userCanFreePed(LiberacaoPedidoPedItem vo) {
        if (vo.getItemValBloqueio() == null) {
            return true;
        }
        Optional<ConfigValPedidosItGrupo> op = vo.getItemValBloqueio().getGrupoUsuarios().stream()
                .filter((gr) -> ((ConfigValPedidosItGrupo) gr).getGrupoUsuarios().equals(StaticObjects.getUsuario().getGrupo()))
                .findFirst();

        return op.isPresent();
    }

}
