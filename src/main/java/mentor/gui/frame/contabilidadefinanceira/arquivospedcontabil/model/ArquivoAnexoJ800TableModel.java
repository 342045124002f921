/*
 * Feeds the J800 attachment table read-only: column 0 shows each row map's file name and column 1
 * its path, matching the indices of ArquivoAnexoJ800ColumnModel.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Files attached to the J800 block, one HashMap a row (NOME_ARQUIVO, CAMINHO_ARQUIVO).
 */
public class ArquivoAnexoJ800TableModel extends StandardTableModel {

    public ArquivoAnexoJ800TableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be HashMaps; a map lacking a key yields null for that cell.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("NOME_ARQUIVO");
            case 1:
                return vo.get("CAMINHO_ARQUIVO");
        }
        // Column indices beyond 1 have no value.
        return null;
    }
}
