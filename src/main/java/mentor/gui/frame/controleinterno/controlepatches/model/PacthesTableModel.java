/*
 * Read-only table model whose rows are JDOM Elements; each column shows one attribute of the row's
 * element as a String.
 */
package mentor.gui.frame.controleinterno.controlepatches.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.jdom2.Element;

/**
 * The patches of the FTP server's configuration file, one "path" element a row, read from its
 * attributes.
 */
public class PacthesTableModel extends StandardTableModel {

    public PacthesTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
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
        // Rows must be JDOM Elements; anything else fails this cast.
        Element vo = (Element) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // getAttributeValue returns null for a missing attribute, so the cell is left
                // empty rather than failing.
                return vo.getAttributeValue("numero");
            case 1:
                return vo.getAttributeValue("descricao");
            case 2:
                return vo.getAttributeValue("versaoPath");
            case 3:
                // Attribute names are matched case-sensitively, so this column reads only an
                // attribute spelled "Data".
                return vo.getAttributeValue("Data");
            case 4:
                return vo.getAttributeValue("responsavel");
            case 5:
                return vo.getAttributeValue("caminho");
            case 6:
                return vo.getAttributeValue("url");
        }
        return null;
    }
}
