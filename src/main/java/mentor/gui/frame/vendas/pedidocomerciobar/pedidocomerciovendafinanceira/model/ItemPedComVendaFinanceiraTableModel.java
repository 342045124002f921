/*
 * Backs the order item table with one ItemPedidoComercio per row, and its column indexes line up
 * with ItemPedComVendaFinanceiraColumnModel. Only column 6, the stock movement flag, can be
 * edited, and only on items that are not cancelled. Switching it on stamps the movement date with
 * now. If the item has no manufacturing lot yet, it also looks up a stock balance by lot and
 * either takes that lot or shows an error and puts back the flag and the old date. Switching it
 * off only clears the flag and keeps the date and lot as they were.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ItemPedComVendaFinanceiraTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(ItemPedComVendaFinanceiraTableModel.class);

    public ItemPedComVendaFinanceiraTableModel(List objects) {
        super(objects);
    }

    /**
     * The cancelled flag decides this cell: a null flag counts as not cancelled, so only an item
     * with itemCancelado equal to 1 gets a locked stock movement checkbox.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 6:
                if (vo.getItemCancelado() != null && vo.getItemCancelado().equals((short) 1)) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Column 6 reports Boolean so its cell is edited as a true/false value, and setValueAt casts
     * the incoming value to Boolean on that basis.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
            case 6:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Columns 0 to 2 go through the item's product and its unit of measure, so every row needs
     * both set. Column 5 is shown as the text "Sim"/"Não", while column 6 is a real Boolean.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getValorTotal();
            case 5:
                return vo.getItemCancelado() != null && vo.getItemCancelado() == 1 ? "Sim" : "Não";
            case 6:
                return (vo.getMovimentarEstoque() != null && vo.getMovimentarEstoque() == 1 ? true : false);
            default:
                break;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(row);
        switch (column) {
            case 6:
                // The old date is kept so that each failure path below can restore it together
                // with the flag.
                Date dataOld = vo.getDataMovimentacao();
                vo.setMovimentarEstoque((((Boolean) aValue).booleanValue() ? (short) 1 : (short) 0));
                if (vo.getMovimentarEstoque().equals((short) 1)) {
                    try {
                        vo.setDataMovimentacao(new Date());
                        // A lot the item already has is kept as it is, and in that case no balance
                        // check takes place.
                        if (vo.getLoteFabricacao() == null) {
                            // Searches today's lot balances with quantity above zero, loading only
                            // quantities, for the item's product, grid color, stock center and the
                            // order's company; with no stock center it passes 1 as the
                            // own/third-party type.
                            SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(vo.getProduto(), vo.getGradeCor(), new Date(), null,
                                    vo.getCentroEstoque(), vo.getPedidoComercio().getEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                                    (short) 9, (vo.getCentroEstoque() != null ? vo.getCentroEstoque().getTipoEstProprioTerceiros().shortValue() : (short) 1), null);

                            // With no balance or no lot on it, the item cannot move stock, so the
                            // edit is undone.
                            if (saldo == null || saldo.getLoteFabricacao() == null) {
                                DialogsHelper.showError("Não foi encontrado lote de fabricação para o produto. Verifique "
                                        + "se há saldo no centro de estoque informado em opções pedido comércio: "
                                        + vo.getProduto().getIdentificador() + " - " + vo.getProduto().getNome());
                                vo.setMovimentarEstoque((short) 0);
                                vo.setDataMovimentacao(dataOld);
                            } else {
                                // The whole item quantity must fit in the one lot found. With a
                                // balance of 3.0 and an item quantity of 5.0 the edit is undone,
                                // but a balance of exactly 5.0 passes.
                                if (saldo.getQuantidade() < vo.getQuantidadeTotal()) {
                                    DialogsHelper.showError("O saldo disponível para este produto: " + ToolFormatter.formataNumero(saldo.getQuantidade(), 4) + " é "
                                            + " menor que a quantidade do item no pedido: " + ToolFormatter.formataNumero(vo.getQuantidadeTotal(), 4));
                                    vo.setMovimentarEstoque((short) 0);
                                    vo.setDataMovimentacao(dataOld);
                                } else {
                                    // Storing the lot means a later toggle of this item skips the
                                    // lookup and the balance check.
                                    vo.setLoteFabricacao(saldo.getLoteFabricacao());
                                }
                            }
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage());
                        DialogsHelper.showError(ex.getMessage());
                        vo.setMovimentarEstoque((short) 0);
                        vo.setDataMovimentacao(dataOld);
                    }
                }
                break;
            default:
                break;
        }
    }

}
