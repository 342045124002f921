/*
 * Editable table model for the lines of a management index, backed by a list of
 * LinhasIndiceGerencial. getValueAt and setValueAt translate between a row object and its cells:
 * sign codes 0, 1 and 2 become "+", "-" and "=", and Integer flags 0 and 1 become booleans.
 * Switching a line's sign to "=", or turning on informaValor, opens a confirmation dialog when the
 * line already holds an expression, and clears that expression only if the dialog returns 0.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.dialog.ContatoDialogsHelper;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame;

public class LinhaTableModel extends StandardTableModel {

    IndiceGerencialFrame indEcoFrame;

    public LinhaTableModel(List objects, IndiceGerencialFrame indEcoFrame) {
        super(objects);
        this.indEcoFrame = indEcoFrame;
    }

    /**
     * Returns the new informaValor value. It is 1 when the flag is being turned on and either the
     * line has no expression or the dialog returns 0 (which clears the expression). It is 0 when
     * the flag is being turned off or the dialog returns anything else. Example: a line with
     * expression text and a dialog answer of 1 yields 0, so the flag stays off and the expression
     * is kept.
     */
    private int deletFormulasCaseInformaValor(boolean value, int row) {
        if (value) {
            LinhasIndiceGerencial linha = (LinhasIndiceGerencial) getObject(row);
            if (linha.getExpressao() != null && linha.getExpressao().length() > 0) {
                int result = ContatoDialogsHelper.showQuestion("Existem fórmulas nesta linha, caso mude para informa valor elas serão perdidas. Continuar?");
                if (0 == result) {
                    linha.setExpressao(null);
                    return 1;
                }
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LinhasIndiceGerencial vo = (LinhasIndiceGerencial) getObject(rowIndex);

        // A missing row object gives an empty cell instead of reaching the getters below.
        if (vo == null) {
            return null;
        }

        switch (columnIndex) {
            case 0:
                // A line without indice shows 0, so the Integer column always has a number.
                if (vo.getIndice() != null) {
                    return vo.getIndice();
                } else {
                    return 0;
                }
            case 1:
                if (vo.getSinal().intValue() == 0) {
                    return "+";
                } else if (vo.getSinal().intValue() == 1) {
                    return "-";
                } else if (vo.getSinal().intValue() == 2) {
                    return "=";
                }
                return null;
            case 2:
                return vo.getDescricao();
            case 3:
                if (vo.getNegrito() != null && vo.getNegrito() == 1) {
                    return true;
                }
                return false;
            case 4:
                if (vo.getInformaValor() != null && vo.getInformaValor() == 1) {
                    return true;
                }
                return false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LinhasIndiceGerencial vo = (LinhasIndiceGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The combo returns strings. A null or unrecognised value stores -1, which
                // getValueAt then shows as an empty cell.
                if (aValue != null && ((String) aValue).equalsIgnoreCase("+")) {
                    vo.setSinal(0);
                    break;
                } else if (aValue != null && ((String) aValue).equalsIgnoreCase("-")) {
                    vo.setSinal(1);
                    break;
                } else if (aValue != null && ((String) aValue).equalsIgnoreCase("=")) {
                    // Choosing "=" can keep the old sign if the dialog is declined; the javadoc on
                    // deletFormulasCaseOperacaoIgual gives the cases.
                    vo.setSinal(deletFormulasCaseOperacaoIgual(vo));
                    break;
                } else {
                    vo.setSinal(-1);
                    break;
                }
            case 2:
                vo.setDescricao((String) aValue);
                break;
            case 3:
                // Expects a non-null Boolean from the checkbox editor, since the cast is unboxed
                // directly.
                if ((Boolean) aValue) {
                    vo.setNegrito(1);
                } else {
                    vo.setNegrito(0);
                }
                break;
            case 4:
                // Lines with sign 2 or no sign cannot take a typed value, so the flag is forced to
                // 0 for them. For other lines the helper decides, possibly after showing a dialog.
                if (vo.getSinal() != null && vo.getSinal().intValue() != 2) {
                    vo.setInformaValor(deletFormulasCaseInformaValor((Boolean) aValue, rowIndex));
                } else {
                    vo.setInformaValor(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns sign code 2 (result line) when the line has no expression, or when the user agrees
     * to drop it; dropping it also turns informaValor off. If the user declines, it returns the
     * line's current sign, so the sign stays as it was.
     */
    private int deletFormulasCaseOperacaoIgual(LinhasIndiceGerencial linha) {

        if (linha.getExpressao() != null && linha.getExpressao().length() > 0) {
            int result = ContatoDialogsHelper.showQuestion("Existem fórmulas nesta linha, caso mude   para resultado elas serão perdidas. Continuar?");
            if (0 == result) {
                linha.setExpressao(null);
                linha.setInformaValor(0);
                return 2;
            }
        } else {
            return 2;
        }
        return linha.getSinal() != null ? linha.getSinal().intValue() : 0;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The line number is never editable by hand, and the bold flag is locked on lines with
        // sign 2; every other column stays open.
        if (columnIndex == 0) {
            return false;
        } else if (columnIndex == 3){
            LinhasIndiceGerencial vo = (LinhasIndiceGerencial)getObject(rowIndex);
            if (vo.getSinal() != null && vo.getSinal() == 2){
                return false;
            }
        }
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            default:
                return Object.class;
        }
    }
}
