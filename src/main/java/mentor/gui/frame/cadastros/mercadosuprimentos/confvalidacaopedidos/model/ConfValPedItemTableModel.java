/*
 * Presents ConfigValPedidosItem rows in a table and writes cell edits back into those objects.
 * Column positions match the column model: identifier, description, type, evaluator, an action
 * button and the active flag. The type column passes through
 * ConfValPedItemColumnModel.TipoValPedido, which turns the stored short code into a combo-box item
 * and back again. Clicks on the button column arrive in action, which opens the evaluator search
 * frame and stores the entity it returns on the row.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpressoesFrame;

import org.apache.log4j.Logger;

public class ConfValPedItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final Logger logger = Logger.getLogger(ConfValPedItemTableModel.class);

    public ConfValPedItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // The count reported here is 5, while the switches in this class also handle index 5, the
        // active flag.
        return 5;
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
                return String.class;
            case 5:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigValPedidosItem vo = (ConfigValPedidosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // Builds the type label from the stored code: 0 gives "Pedido", 1 gives "Item
                // Pedido" and any other value keeps "Nao informado". The returned TipoValPedido
                // equals the editor item with the same code, so the combo box preselects it.
                String aux = "Nao informado";
                if ((vo.getTipoValidacao() != null) && (vo.getTipoValidacao() == 0)) {
                    aux = "Pedido";
                } else if ((vo.getTipoValidacao() != null) && (vo.getTipoValidacao() == 1)) {
                    aux = "Item Pedido";
                }
                return new ConfValPedItemColumnModel.TipoValPedido(vo.getTipoValidacao(), aux);
            case 3:
                return vo.getAvaliadorExpressoes();
            case 4:
                // The button column always shows the same fixed caption, whatever the row holds.
                return "Cadastrar/Alterar";
            case 5:
                // A null active flag reads as unchecked; only the value 1 reads as checked.
                return (vo.getAtivo() != null) && (vo.getAtivo() == 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ConfigValPedidosItem vo = (ConfigValPedidosItem) getObject(row);
        switch (column) {
            case 0:
                break;
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                ConfValPedItemColumnModel.TipoValPedido val = (ConfValPedItemColumnModel.TipoValPedido) aValue;
                // A null selection leaves the stored type unchanged; otherwise only the code is
                // copied onto the row.
                if (val != null) {
                    vo.setTipoValidacao(val.getTipo());
                }
                break;
            case 3:
                vo.setAvaliadorExpressoes((AvaliadorExpressoes) aValue);
                break;
            case 4:
                break;
            case 5:
                // Maps the checkbox back to the stored short flag, true to 1 and false to 0.
                vo.setAtivo((Boolean) aValue ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        try {
            ConfigValPedidosItem sel = (ConfigValPedidosItem) getObject(rowIndex);
            if (sel == null) {
                return;
            }
            AvaliadorExpressoes aval = sel.getAvaliadorExpressoes();
            if (aval != null) {
                int op = DialogsHelper.showQuestion("Alterar o selecionado?");
                if (op != JOptionPane.OK_OPTION) {
                    aval = null;
                }
            }
            Object res = ContatoGetEntityFrame.getEntity(new AvaliadorExpressoesFrame(), aval);
            sel.setAvaliadorExpressoes((AvaliadorExpressoes) res);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
