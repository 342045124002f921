/*
 * Editable table model for the product rows of a base price table, each row a HashMap holding a
 * TabelaPrecoBaseProduto under "item". Its 21 column indexes follow the fixed indexes of the
 * product column model, so hidden optional columns do not change which field a cell reads. Editing
 * a price-related cell stores the value, then asks the base price table utility from
 * CoreUtilityFactory to recompute dependent fields such as margin, minimum and maximum values and
 * their percentages. After every edit the whole table is told its data changed, so recomputed
 * cells repaint.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class ProdutoTabBaseTableModel extends StandardTableModel {

    public ProdutoTabBaseTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 6 hold product data (identifier, auxiliary code, name, unit, species,
        // sub-species, manufacturer) and are locked; columns 7 to 20 are editable, and any other
        // index is locked.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                return true;
            case 15:
                return true;
            case 16:
                return true;
            case 17:
                return true;
            case 18:
                return true;
            case 19:
                return true;
            case 20:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 21;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Columns 7 to 18 are Double, 19 is Boolean for the active flag and 20 is Date for the
        // validity date; unknown indexes get Object.
        switch (columnIndex) {
                case 0:
                    return Long.class;
                case 1:
                    return String.class;
                case 2:
                    return String.class;
                case 3:
                    return String.class;
                case 4:
                    return String.class;
                case 5:
                    return String.class;
                case 6:
                    return String.class;
                case 7:
                    return Double.class;
                case 8:
                    return Double.class;
                case 9:
                    return Double.class;
                case 10:
                    return Double.class;
                case 11:
                    return Double.class;
                case 12:
                    return Double.class;
                case 13:
                    return Double.class;
                case 14:
                    return Double.class;
                case 15:
                    return Double.class;
                case 16:
                    return Double.class;
                case 17:
                    return Double.class;
                case 18:
                    return Double.class;
                case 19:
                    return Boolean.class;
                case 20:
                    return Date.class;
            default:
                return Object.class;
        }
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap linha = (HashMap) getObject(rowIndex);
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) linha.get("item");
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getProduto().getEspecie().toString();
            case 5:
                return vo.getProduto().getSubEspecie().toString();
            case 6:
                // A product with no manufacturer shows a fixed text instead of a name.
                return vo.getProduto().getFabricante() != null ? vo.getProduto().getFabricante().getNome(): "PRODUTO SEM FABRICANTE" ;
            case 7:
                // A null cost is written back as 0.0 on the entry, so displaying the cell changes
                // the stored object before any edit.
                if (vo.getValorCusto() == null) {
                    vo.setValorCusto(0.0);
                }
                return vo.getValorCusto();
            case 8:
                return vo.getPercMinimo();
            case 9:
                return vo.getValorMinimo();
            case 10:
                return vo.getValorVenda();
            case 11:
                return vo.getValorMaximo();
            case 12:
                return vo.getPercMaximo();
            case 13:
                return vo.getMargemLucro();
            case 14:
                return vo.getPercMinimoComissao();
            case 15:
                return vo.getPercComissaoPadrao();
            case 16:
                return vo.getPercMaximoComissao();
            case 17:
                return vo.getPercBonusRep();                
            case 18:
                return vo.getValorVendaAnterior();                
            case 19:
                // The flag is stored as a short; only 1 reads as true, and null reads as false.
                return (vo.getAtivo() != null) ? (vo.getAtivo() == 1) : false;
            case 20:
                return vo.getDataValidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap linha = (HashMap) getObject(row);
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) linha.get("item");
        switch (column) {
            // A new cost means a new margin, so the margin is recomputed from the entry right
            // after the cost is stored.
            case 7: {
                vo.setValorCusto((Double) aValue);
                CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcMargem(vo);
                break;
            }
            case 8: {
                Double percMin = (Double) aValue;

                // Null, negative, or 100 and above are rejected with a message and nothing
                // changes; e.g. 15.0 is stored, and the minimum value is then recomputed.
                if ((percMin == null) || (percMin < 0) || (percMin >= 100)) {
                    DialogsHelper.showInfo("Percentual minimo deve estar entre 0 e 100.");
                    break;
                } else {
                    vo.setPercMinimo((Double) aValue);
                    CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcValorMinimo(vo);
                    break;
                }
            }
            case 9: {
                Double valorMin = (Double) aValue;
                // The minimum value may equal the sale price but not exceed it; e.g. with a sale
                // price of 10.0, 9.5 is stored and the minimum percentage recomputed, while 10.5
                // only shows a message.
                if (valorMin > vo.getValorVenda()) {
                    DialogsHelper.showInfo("Valor minimo não pode ser maior que o valor de venda.");
                    break;
                } else {
                    vo.setValorMinimo((Double) aValue);
                    CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcPercMinimo(vo);
                    break;
                }
            }
            case 10: {
                // A new sale price drives three recomputations in this order: margin, then minimum
                // value, then maximum value, each from the entry's current fields.
                vo.setValorVenda((Double) aValue);
                
                CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcMargem(vo);
                CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcValorMinimo(vo);
                CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcValorMaximo(vo);
                break;
            }
            case 11: {
                Double valorMax = (Double) aValue;

                // The maximum value must be at least the sale price; e.g. with a sale price of
                // 10.0, 9.0 is rejected, while 12.0 is stored and the maximum percentage
                // recomputed.
                if (valorMax < vo.getValorVenda()) {
                    DialogsHelper.showInfo("Valor maximo não pode ser menor que o valor de venda.");
                    break;
                } else {
                    vo.setValorMaximo((Double) aValue);
                    CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcPercMaximo(vo);
                    break;
                }
            }
            case 12: {
                // The maximum percentage has no range check here; it is stored, and the maximum
                // value is recomputed from it.
                vo.setPercMaximo((Double) aValue);
                CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcValorMaximo(vo);
                break;
            }
            case 13: {                
                // A new margin recomputes the sale price first, so the minimum and maximum
                // percentages are recomputed after the price has already changed.
                vo.setMargemLucro((Double) aValue);
                CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcValorVenda(vo); 
                CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcPercMinimo(vo);
                CoreUtilityFactory.getUtilityTabelaPrecosBase().recalcPercMaximo(vo);
                break;
            }
            case 14: {
                // Percentages above 100 are rejected with a message, while 100 itself is stored;
                // the same rule holds for the default commission, maximum commission and bonus
                // columns below.
                Double percComissao = (Double) aValue;
                
                if (percComissao > 100) {
                    DialogsHelper.showInfo("Percentual deve ser menor que 100.");
                    break;
                } else
                    vo.setPercMinimoComissao((Double) aValue);
                break;
            }
            case 15: {
                Double percComissaoPadrao = (Double) aValue;
                
                if (percComissaoPadrao > 100) {
                    DialogsHelper.showInfo("Percentual deve ser menor que 100.");
                    break;
                } else
                    vo.setPercComissaoPadrao((Double) aValue);
                break;
            }
            case 16: {
                Double percComissaoMax = (Double) aValue;
                
                if (percComissaoMax > 100) {
                    DialogsHelper.showInfo("Percentual deve ser menor que 100.");
                    break;
                } else
                    vo.setPercMaximoComissao((Double) aValue);
                break;
            }
            case 17: {
                Double percBonus = (Double) aValue;
                
                if (percBonus > 100) {
                    DialogsHelper.showInfo("Percentual deve ser menor que 100.");
                    break;
                } else
                    vo.setPercBonusRep((Double) aValue);
                break;
            }
            case 18: {
                // The previous sale price is stored as typed, with no recomputation.
                vo.setValorVendaAnterior((Double) aValue);
                break;
            }
            case 19: {
                vo.setAtivo((aValue != null) ? ((Boolean) aValue) ? (short) 1 : (short) 0 : (short) 0);
                break;
            }
            case 20: {
                // The date cell's value is cast to a String and parsed with DateUtil.strToDate
                // before being stored.
                vo.setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            }
        }
        // Fires a full data change rather than a single-cell update, because recomputations can
        // alter several cells of the edited row; rejected edits fire it too.
        fireTableDataChanged();
    }
}
