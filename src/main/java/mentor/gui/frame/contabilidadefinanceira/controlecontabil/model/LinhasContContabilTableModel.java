package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import java.lang.reflect.Method;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;

import org.apache.log4j.Logger;

/**
 * The lines of the control, one a row; column 0 shows the line and each other column the value of
 * its ItemDetalheTabela: the getter it names, of the line's values of the period at its indexList
 * (values of class valoresClass). A line without values for that period shows an empty cell.
 */
public class LinhasContContabilTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(LinhasContContabilTableModel.class);
    private final List<ItemDetalheTabela> itens;
    private final Class valoresClass;

    public LinhasContContabilTableModel(List objects, List<ItemDetalheTabela> itens, Class valoresClass) {
        super(objects);
        this.itens = itens;
        this.valoresClass = valoresClass;
    }

    @Override
    public int getColumnCount() {
        return itens.size();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ControleContLinha linha = (ControleContLinha) getObject(rowIndex);
        if (columnIndex == 0) {
            return linha.toString();
        }
        ItemDetalheTabela item = itens.get(columnIndex);
        if (item.getIndexList() >= linha.getValoresLinhas().size()) {
            return null;
        }
        try {
            Method m = valoresClass.getMethod(item.getMetodo());
            return m.invoke(linha.getValoresLinhas().get(item.getIndexList()));
        } catch (ReflectiveOperationException ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }
}
