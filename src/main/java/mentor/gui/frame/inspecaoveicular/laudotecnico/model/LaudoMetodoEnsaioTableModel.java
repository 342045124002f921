/*
 * Table model that shows each LaudoMetodoEnsaio row through its nested MetodoEnsaio: identifier,
 * description, discriminação and result in columns 0 to 3, all read-only.
 */
package mentor.gui.frame.inspecaoveicular.laudotecnico.model;

import com.touchcomp.basementor.model.vo.LaudoMetodoEnsaio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LaudoMetodoEnsaioTableModel extends StandardTableModel {

    public LaudoMetodoEnsaioTableModel(List objects) {
        super(objects);
    }
    /**
     * canEdit and types are indexed by column, so both must keep four entries matching
     * getColumnCount; an index past 3 throws ArrayIndexOutOfBoundsException there, while
     * getValueAt returns null.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are the list given to the constructor, and each element is cast, so it must be a
        // LaudoMetodoEnsaio with a non-null MetodoEnsaio.
        LaudoMetodoEnsaio vo = (LaudoMetodoEnsaio) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getMetodoEnsaio().getIdentificador();
            case 1:
                return vo.getMetodoEnsaio().getDescricao();
            case 2:
                return vo.getMetodoEnsaio().getDiscriminacao();
            case 3:
                return vo.getMetodoEnsaio().getResultado();
        }
        return null;
    }
}
