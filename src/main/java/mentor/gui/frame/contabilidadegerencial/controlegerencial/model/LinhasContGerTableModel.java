package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import java.lang.reflect.Method;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;

/**
 * Rows are the control's lines; one column per ItemDetalheTabela. Column 0 shows the line, the
 * others the value their getter reads, from the class of values given, in the period at their
 * position (null when the line has no value there). Read only.
 */
public class LinhasContGerTableModel extends StandardTableModel {

    private final List<? extends ItemDetalheTabela> itens;
    private final Class classeValores;

    public LinhasContGerTableModel(List objects, List<? extends ItemDetalheTabela> itens, Class classeValores) {
        super(objects);
        this.itens = itens;
        this.classeValores = classeValores;
    }

    @Override
    public int getColumnCount() {
        return itens.size();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object linha = getObject(rowIndex);
        if (columnIndex == 0) {
            return String.valueOf(linha);
        }
        ItemDetalheTabela item = itens.get(columnIndex);
        List valores = getValores(linha);
        if (item.getIndexList() >= valores.size()) {
            return null;
        }
        try {
            Method m = classeValores.getMethod(item.getMetodo());
            return m.invoke(valores.get(item.getIndexList()));
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Valor " + item.getMetodo() + " inexistente em " + classeValores.getSimpleName(), ex);
        }
    }

    /**
     * The values of a row, one per period.
     */
    protected List getValores(Object linha) {
        return ((ControleGerLinha) linha).getValoresLinhas();
    }
}
