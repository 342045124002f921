/*
 * Edits the preferred-supplier details of each purchase need, one NecessidadeCompra per row.
 * Column 0 is a checkbox stored as aquisicaoPreferencial 1 or 0. Every other column becomes
 * editable only when that flag is 1, and unchecking it wipes most supplier data. A supplier can be
 * set by typing its id in column 2 or by the button in column 4, which goes through action. Both
 * routes use pesquisarFornecedor. Choosing a payment condition in column 8 fills or resets the
 * mutant-condition text in column 9, and column 9 only accepts text that passes the average-days
 * check.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class GrupoNecCompraItemFornTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private Logger logger = Logger.getLogger(GrupoNecCompraItemFornTableModel.class);

    public GrupoNecCompraItemFornTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        if (columnIndex != 0 && vo.getAquisicaoPreferencial() == null) {
            return false;
        }
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 2:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    return true;
                } else {
                    return false;
                }
            // Supplier name is display-only. It is derived from the unit chosen through column 2
            // or 4.
            case 3:
                return false;
            case 4:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 5:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 6:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 7:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 8:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    return true;
                } else {
                    return false;
                }
            // Editable only for a preferred row whose condition is mutant (condMutante 1) but not
            // fixed (mutanteFixa 0). For example, condMutante 1 with mutanteFixa 1 locks the cell,
            // because setValueAt for column 8 already copied the condition's fixed installments.
            case 9:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    if (vo.getCondicoesPagamento() != null && vo.getCondicoesPagamento().getCondMutante().shortValue() == 1) {
                        if (vo.getCondicoesPagamento().getMutanteFixa().shortValue() == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case 10:
                if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                    return true;
                } else {
                    return false;
                }

            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                // The button type lets the table treat column 4 as the supplier-search button that
                // fires action.
                return ContatoButton.class;
            case 5:
                return String.class;
            case 6:
                return Long.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        // Must match the eleven columns built by GrupoNecCompraItemFornColumnModel.
        return 11;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null flag is shown as unchecked, the same as 0.
                if (vo.getAquisicaoPreferencial() != null) {
                    if (vo.getAquisicaoPreferencial().shortValue() == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case 1:
                return vo.getMotivoAquisicaoPreferencial();
            case 2:
                // Without a billing unit the id cell is null and the name cell is empty, so a row
                // with no supplier renders blank.
                if (vo.getUnidadeFatFornecedor() != null) {
                    return vo.getUnidadeFatFornecedor().getFornecedor().getIdentificador();
                } else {
                    return null;
                }
            case 3:
                if (vo.getUnidadeFatFornecedor() != null) {
                    return vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                } else {
                    return "";
                }
            case 5:
                return vo.getTipoFrete();
            case 6:
                return vo.getPrazoEntrega();
            case 7:
                return vo.getDataPrevFaturamento();
            case 8:
                return vo.getCondicoesPagamento();
            case 9:
                return vo.getCondicaoMutante();
            case 10:
                return vo.getValor();
            default:
                return Object.class;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(row);
        if (column == 4) {
            vo.setUnidadeFatFornecedor(pesquisarFornecedor(null));
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(row);
        switch (column) {
            case 0:
                // Checking only sets the flag. Unchecking also resets reason, unit, freight, lead
                // time, payment condition and value to 0.0, so a row that is no longer preferred
                // carries no supplier data.
                if (((Boolean) aValue)) {
                    vo.setAquisicaoPreferencial((short) 1);
                } else {
                    vo.setAquisicaoPreferencial((short) 0);
                    vo.setMotivoAquisicaoPreferencial(null);
                    vo.setUnidadeFatFornecedor(null);
                    vo.setTipoFrete(null);
                    vo.setPrazoEntrega(null);
                    vo.setCondicoesPagamento(null);
                    vo.setValor(0.0);
                }
                break;
            case 1:
                // A null reason is ignored and the previous text is kept.
                if (aValue != null) {
                    vo.setMotivoAquisicaoPreferencial((String) aValue);
                }
                break;
            case 2:
                // The typed value is parsed as a long. For example, "42" looks up supplier 42,
                // while "0" or a negative number leaves the unit unchanged. Non-numeric text makes
                // Long.parseLong throw NumberFormatException. When the lookup fails,
                // pesquisarFornecedor returns null and the unit is cleared.
                if (aValue != null) {
                    String aux = aValue.toString();
                    Long id = Long.parseLong(aux);
                    if (id > 0L) {
                        vo.setUnidadeFatFornecedor(pesquisarFornecedor(id));
                    }
                }
                break;
            case 5:
                vo.setTipoFrete((TipoFrete) aValue);
                break;
            case 6:
                vo.setPrazoEntrega((Long) aValue);
                break;
            case 7:
                // The editor hands back text, which DateUtil.strToDate turns into the stored date.
                vo.setDataPrevFaturamento(DateUtil.strToDate((String) aValue));
                break;
            case 8:
                // Derives the mutant-condition text from the new condition. With condMutante 1 and
                // mutanteFixa 1 it copies parcelasMutante. With mutanteFixa 0, a non-mutant
                // condition or null, it resets to "". Column 9 then becomes editable only in the
                // mutant, non-fixed case.
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                if (vo.getCondicoesPagamento() != null && vo.getCondicoesPagamento().getCondMutante().shortValue() == 1) {
                    if (vo.getCondicoesPagamento().getMutanteFixa().shortValue() == 1) {
                        vo.setCondicaoMutante(vo.getCondicoesPagamento().getParcelasMutante());
                    } else {
                        vo.setCondicaoMutante("");
                    }
                } else {
                    vo.setCondicaoMutante("");
                }
                break;
            case 9:
                String condicaoMutante = (String) aValue;
                // Blank or null text resets to "". Otherwise validaNrDiasMedios checks the text
                // against the row's payment condition, and a rejected value shows an error and is
                // also reset to "".
                if (condicaoMutante != null && condicaoMutante.trim().length() > 0) {
                    boolean ret = CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(vo.getCondicoesPagamento(), condicaoMutante);
                    if (!ret) {
                        DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida!");
                        vo.setCondicaoMutante("");
                    } else {
                        vo.setCondicaoMutante((String) aValue);
                    }
                } else {
                    vo.setCondicaoMutante("");
                }
                break;
            case 10:
                // A null value is ignored so the stored amount stays.
                if (aValue != null) {
                    vo.setValor((Double) aValue);
                }
                break;
        }
    }

    /**
     * Each of the three lookup failures (not found, service error, inactive) is logged and shown
     * with its own message plus the exception text, and the method returns null. Callers store
     * that null directly, which removes the row's supplier.
     */
    private UnidadeFatFornecedor pesquisarFornecedor(Long id) {
        try {
            UnidadeFatFornecedor u = FornecedorUtilities.findUnidadeFatFornecedor(id);
            return u;
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inexistente!! " + ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor! " + ex.getMessage());
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo! " + ex.getMessage());
        }
        return null;
    }
}
