/*
 * Adapts a list of bordero payment items to the grid, one ItemBorderoPagamento per row. Most title
 * data is read from the item's release title when a release is present, and otherwise from the
 * item's own title. Cells are editable only when the main body panel's state is not 0, and then
 * only the payment date, payment method, payment value and remittance flag; method and value are
 * locked for titles tied to payroll. Edits are written straight into the item, and ticking the
 * remittance box also sets the payment value. The balance column calls the bordero service for the
 * amount already paid each time that cell is read.
 */
package mentor.gui.frame.financeiro.borderotitulospagamento.model;

import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.table.column.ContatoButtonColumn;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class BorderoTitulosPagamentoTableModel extends StandardTableModel {
    
    private Logger logger = Logger.getLogger(BorderoTitulosPagamentoTableModel.class);

    public BorderoTitulosPagamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // The row is fetched before the state check; a null list entry gives a null vo, which
        // columns 8 and 10 treat as editable because the payroll test needs a non-null item.
        ItemBorderoPagamento vo = (ItemBorderoPagamento) getObjects().get(rowIndex);

        // A body-panel state of 0 makes every cell read-only; any other state goes on to the
        // per-column rules below.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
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
                    // Títulos vinculados à folha de pagamento não podem ser alterados
                    try {
                        // Locked when the release's title has a payroll closing, has a payroll
                        // title link, or findOutrosTitulosFolha returns true for it. Items without
                        // a release are always editable here, and the last check runs again each
                        // time the table asks about this cell.
                        if (vo != null && vo.getItemLiberacao() != null && (vo.getItemLiberacao().getTitulo().getFechamentoFolha() != null || vo.getItemLiberacao().getTitulo().getTitulosFolha() != null || UtilityArquivoCnab.findOutrosTitulosFolha(vo.getItemLiberacao().getTitulo()))) {
                            return false;
                        } else {
                            return true;
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar vinculação do Título com Folha de Pagamento!");
                    }
                    // Reached only after a lookup error, which has already been logged and shown
                    // in a dialog, so the cell stays read-only.
                    return false;
                case 9:
                    return false;
                case 10:
                    try {
                        // Same payroll lock as column 8, so the payment method and the payment
                        // value are editable or locked together.
                        if (vo != null && vo.getItemLiberacao() != null && (vo.getItemLiberacao().getTitulo().getFechamentoFolha() != null || vo.getItemLiberacao().getTitulo().getTitulosFolha() != null || UtilityArquivoCnab.findOutrosTitulosFolha(vo.getItemLiberacao().getTitulo()))) {
                            return false;
                        } else {
                            return true;
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar vinculação do Título com Folha de Pagamento!");
                    }
                    return false;
                case 11:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column classes come from the types array by index, so any index outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException.
        return types[columnIndex];
    }

    /**
     * One entry per column, in the same order as the cases in getValueAt; its length must stay
     * equal to the count returned by getColumnCount.
     */
    Class[] types = new Class[]{
        Long.class, Integer.class, String.class, Double.class, Date.class, Date.class, String.class, Date.class, ContatoButtonColumn.class, Double.class, Double.class, Boolean.class
    };

    @Override
    public int getColumnCount() {
        // Fixed at 12 to match the types array and the column model's indices 0 to 11.
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemBorderoPagamento vo = (ItemBorderoPagamento) getObjects().get(rowIndex);
        Double valorPagoBordero;
        Double saldoAtual;

        switch (columnIndex) {
            case 0:
                // Columns 0 to 6 prefer the release's title and fall back to the item's own title;
                // with neither, a default of the column's type is returned (0L, 0, empty text, 0.0
                // or null).
                if (vo != null && vo.getItemLiberacao() != null) {
                    return vo.getItemLiberacao().getTitulo().getIdentificador();
                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getIdentificador();
                }
                return 0l;
            case 1:
                if (vo != null && vo.getItemLiberacao() != null) {
                    return getNumeroNota(vo.getItemLiberacao().getTitulo());
                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return getNumeroNota(vo.getTitulo());
                }
                return 0;
            case 2:
                if (vo != null && vo.getItemLiberacao() != null) {
                    return vo.getItemLiberacao().getTitulo().getPessoa().getNome();
                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getPessoa().getNome();
                }
                return "";
            case 3:
                if (vo != null && vo.getItemLiberacao() != null) {
                    return vo.getItemLiberacao().getTitulo().getValor();
                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getValor();
                }
                return 0.0;
            case 4:
                if (vo != null && vo.getItemLiberacao() != null) {
                    return vo.getItemLiberacao().getTitulo().getDataEmissao();
                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getDataEmissao();
                }
                return null;
            case 5:
                if (vo != null && vo.getItemLiberacao() != null) {
                    return vo.getItemLiberacao().getTitulo().getDataVencimento();
                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getDataVencimento();
                }
                return null;
            case 6:
                if (vo != null && vo.getItemLiberacao() != null) {
                    return vo.getItemLiberacao().getTitulo().getCarteiraCobranca();
                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getCarteiraCobranca();
                }
                return "";
            case 7:
                if (vo != null && vo.getDataPagamento() != null) {
                    return vo.getDataPagamento();
                } else {
                    return null;
                }
            case 8:
                if (vo != null && vo.getMeioPagamento() != null) {
                    return vo.getMeioPagamento();
                } else {
                    return null;
                }
            case 9:
                // Only items with a release and a title get a computed balance; items that carry
                // just their own title show 0.0.
                if (vo != null && vo.getItemLiberacao() != null && vo.getItemLiberacao().getTitulo() != null) {
                    // The paid sum comes from a service call made every time this cell is read; a
                    // failed call counts as 0.0.
                    valorPagoBordero = getValorPagoBordero(vo.getItemLiberacao().getTitulo());
                    saldoAtual = vo.getItemLiberacao().getTitulo().getValorSaldo();
                    // With S the stored balance, V the title value and P the bordero-paid sum: S
                    // equal to V and P zero gives S; S equal to V and P nonzero gives S minus P,
                    // e.g. V 100, S 100, P 30 gives 70; S below V and P equal to V gives S
                    // unchanged; S below V and P below V gives S minus P, e.g. V 100, S 60, P 20
                    // gives 40; any other combination falls through to 0.0.
                    if (saldoAtual.equals(vo.getItemLiberacao().getTitulo().getValor()) && valorPagoBordero.equals(0.0)) {
                        return saldoAtual;
                    } else if (saldoAtual.equals(vo.getItemLiberacao().getTitulo().getValor()) && !valorPagoBordero.equals(0.0)) {
                        return saldoAtual - valorPagoBordero;
                    } else if (saldoAtual < vo.getItemLiberacao().getTitulo().getValor() && valorPagoBordero.equals(vo.getItemLiberacao().getTitulo().getValor())) {
                        return saldoAtual;
                    } else if (saldoAtual < vo.getItemLiberacao().getTitulo().getValor() && valorPagoBordero < vo.getItemLiberacao().getTitulo().getValor()) {
                        return saldoAtual - valorPagoBordero;
                    }
                }
                return 0.0;
            case 10:
                if (vo != null && vo.getValorPago() != null) {
                    return vo.getValorPago();
                } else {
                    return 0.0;
                }
            case 11:
                if (vo != null && vo.getCompoeRemessa() != null) {
                    // The flag is stored as a short; only 1 shows as checked, and any other value
                    // or null shows as unchecked.
                    return vo.getCompoeRemessa() == 1 ? Boolean.TRUE : Boolean.FALSE;
                }
                return Boolean.FALSE;
            default:
                return null;
        }
    }

    /**
     * Searches in order: own-issued invoice, third-party invoice, then the fiscal coupon's COO
     * number. Returns null when the title has none of these, so the cell shows empty rather than
     * 0.
     */
    private Object getNumeroNota(Titulo t) {
        if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        } else if (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        } else if (t.getCupomFiscal() != null) {
            return t.getCupomFiscal().getCupom().getNrCOO().intValue();
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue,
            int row, int column) {
        // Only columns 7, 8, 10 and 11 are written back; a null value leaves the item unchanged,
        // and writes to any other column are ignored.
        ItemBorderoPagamento vo = (ItemBorderoPagamento) getObjects().get(row);

        switch (column) {
            case 7:
                if (aValue != null) {
                    // The date arrives as text and is parsed by DateUtil.strToDate, so the cast
                    // expects this column's editor to deliver a String.
                    vo.setDataPagamento(castDataPagamento((String) aValue));
                }
                break;
            case 8:
                if (aValue != null) {
                    vo.setMeioPagamento((MeioPagamento) aValue);
                }
                break;
            case 10:
                if (aValue != null) {
                    // The cast matches the Double class declared for this column in the types
                    // array.
                    vo.setValorPago((Double) aValue);
                }
                break;
            case 11:
                if (aValue != null) {
                    // Checking the box fills the payment value with the full title value taken
                    // from the item's release when it has one, otherwise from the item's own
                    // title. Unchecking resets the payment value to 0.0.
                    vo.setCompoeRemessa(((Boolean) aValue) == true ? (short) 1 : (short) 0);
                    if ((Boolean) aValue == false) {
                        vo.setValorPago(0.0);
                    } else {
                        Titulo titulo = vo.getItemLiberacao() != null ? vo.getItemLiberacao().getTitulo() : vo.getTitulo();
                        vo.setValorPago(titulo.getValor());
                    }
                }
                break;
        }
    }

    private Date castDataPagamento(String strDate) {
        if (strDate != null) {
            return DateUtil.strToDate(strDate);
        }
        return null;
    }

    /**
     * Runs the bordero titles service command sumValorPagoBorderoPagamento with the title under
     * the key "titulo" and returns its Double result. A service error is logged and yields 0.0,
     * which the balance column then treats as nothing paid.
     */
    private Double getValorPagoBordero(Titulo vo) {
        try {
            return (Double) ServiceFactory.getBorderoTitulosService().execute(
                    new CoreRequestContext().setAttribute("titulo", vo), "sumValorPagoBorderoPagamento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return 0.0;
        }
    }

}
