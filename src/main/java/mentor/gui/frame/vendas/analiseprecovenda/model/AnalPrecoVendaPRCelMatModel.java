/*
 * Adapts a list of AnalisePrVendaProdCelMatEnc rows to a Swing table of materials for the price
 * analysis. A row either points to a grade/colour, whose product supplies identifier, auxiliary
 * code, name and unit, or carries those texts typed by the user. Quantity, unit value and total
 * are kept consistent by setValueAt: changing quantity or unit value recomputes the total, and
 * changing the total recomputes the unit value. The stock column is read through
 * SaldoEstoqueUtilities for the logged company at the current date and cached per grade/colour in
 * the saldos map.
 */
package mentor.gui.frame.vendas.analiseprecovenda.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class AnalPrecoVendaPRCelMatModel extends StandardTableModel {

    /**
     * Stock balances are cached by grade/colour. Each grade/colour is looked up at most once, as long
     * as the lookup returns a non-null balance.
     */
    private HashMap saldos = new HashMap();
    /**
     * Checked before anything else in isCellEditable; setting it false makes the whole table
     * read-only.
     */
    private boolean enable = true;

    public AnalPrecoVendaPRCelMatModel(List objects) {
        super(objects);
    }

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
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        if (!enable) {
            return false;
        }

        AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                // Columns 1 to 3 hold typed descriptions, so they open only for rows without a
                // grade/colour, since linked rows take these values from the product instead.
                if (vo.getGradeCor() != null) {
                    return false;
                }
                return true;
            case 2:
                if (vo.getGradeCor() != null) {
                    return false;
                }
                return true;
            case 3:
                if (vo.getGradeCor() != null) {
                    return false;
                }
                return true;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getGradeCor() != null) {
                    // Follows grade/colour to product grade to product; the identifier has no
                    // typed counterpart, so rows without a grade/colour show null.
                    return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                }
                return null;
            case 1:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                }
                return vo.getCodAuxiliarGrade();
            case 2:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
                }
                return vo.getDescricaoGrade();
            case 3:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
                }
                return vo.getUnidMedidaGrade();
            case 4:
                // Stock is computed on demand, so the first time a grade/colour row is read it may
                // trigger a balance lookup.
                return getSaldo(vo, rowIndex);
            case 5:
                return vo.getQuantidade();
            case 6:
                return vo.getValorUnitario();
            case 7:
                return vo.getValor();
            case 8:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Columns 0 and 4 come from the product or the stock lookup and are ignored here.
        AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(row);
        switch (column) {
            case 1:
                vo.setCodAuxiliarGrade((String) aValue);
                break;
            case 2:
                vo.setDescricaoGrade((String) aValue);
                break;
            case 3:
                vo.setUnidMedidaGrade((String) aValue);
                break;
            case 5:
                vo.setQuantidade((Double) aValue);
                calcularValorTotal(vo);
                break;
            case 6:
                vo.setValorUnitario((Double) aValue);
                calcularValorTotal(vo);
                break;
            case 7:
                // Editing the total works backwards: the unit value becomes total divided by
                // quantity, and quantity is left unchanged.
                vo.setValor((Double) aValue);
                calcularValorUnitario(vo);
                break;
            case 8:
                vo.setObservacao((String) aValue);
                break;
        }
    }

    private void calcularValorTotal(AnalisePrVendaProdCelMatEnc vo) {
        // Same product rule as in the function table, e.g. quantity 3.0 and unit value 2.5 give
        // 7.5.
        vo.setValor(vo.getQuantidade() * vo.getValorUnitario());
    }

    private void calcularValorUnitario(AnalisePrVendaProdCelMatEnc vo) {
        // With quantity 0 or less the unit value is left as it was, avoiding a division by zero;
        // otherwise total 30.0 over quantity 4.0 gives 7.5.
        if (vo.getQuantidade() > 0) {
            vo.setValorUnitario(vo.getValor() / vo.getQuantidade());
        }
    }

    private Double getSaldo(AnalisePrVendaProdCelMatEnc vo, int row) {
        // Rows without a grade/colour have no stock to look up and report 0.0.
        if (vo.getGradeCor() == null) {
            return 0.0;
        }
        try {
            SaldoEstoqueGeralBasico sa = (SaldoEstoqueGeralBasico) saldos.get(vo.getGradeCor());
            if (sa == null) {
                Produto produto = vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
                // Queries the grade/colour balance at today's date for the logged company, asking
                // for all quantities and loading quantities only.
                sa = SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, vo.getGradeCor(), new Date(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
                saldos.put(vo.getGradeCor(), sa);
            }
            if (sa != null) {
                return sa.getQuantidade();
            } else {
                return 0.0;
            }
        } catch (ExceptionService ex) {
            Logger.getLogger(AnalPrecoVendaPRCelMatModel.class.getName()).log(Level.SEVERE, null, ex);
            return 0.0;
        }
    }

    /**
     * Changes only the flag read by isCellEditable; the cached balances are left untouched.
     */
    public void setEditable(boolean enable) {
        this.enable = enable;
    }
}
