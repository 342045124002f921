/*
 * Read-only table model whose rows are EscopoProgramaRecall objects. Each row is shown through its
 * linked Escopo as identifier, description and inspection-type description.
 */
package mentor.gui.frame.inspecaoveicular.programarecall.model;

import com.touchcomp.basementor.model.vo.EscopoProgramaRecall;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EscopoProgramaRecallTableModel extends StandardTableModel {

    public EscopoProgramaRecallTableModel(List objects) {
        super(objects);
    }

    /**
     * Editability by column index; every entry is false, so no cell can be edited. Index 3 or
     * above would throw ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    /**
     * Column classes by index, matching the three values getValueAt returns.
     */
    Class[] types = new Class[]{
        java.lang.Long.class,
        java.lang.String.class,
        java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Every column reads through vo.getEscopo(), so each row needs an Escopo, and column 2 also
     * needs its TipoInspecao; otherwise a NullPointerException is thrown.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EscopoProgramaRecall vo = (EscopoProgramaRecall) super.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getEscopo().getIdentificador();
            }
            case 1: {
                return vo.getEscopo().getDescricao();
            }
            case 2: {
                return vo.getEscopo().getTipoInspecao().getDescricao();
            }

        }
        return null;
    }

}
