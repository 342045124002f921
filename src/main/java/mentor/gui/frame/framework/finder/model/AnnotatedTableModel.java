/*
 * Read-only table model whose columns are described by a list of SearchClassField entries. Each
 * cell is read by reflection from the row object, following the entry's path field. Each column's
 * class is loaded by name from the entry's class name. Rows come from the StandardTableModel
 * superclass through getObject.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.util.List;
import java.util.logging.Level;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class AnnotatedTableModel extends StandardTableModel {
    
    private List<SearchClassField> fields = null;
    private static Logger logger = Logger.getLogger(AnnotatedTableModel.class);
    
    public AnnotatedTableModel(List objects, List<SearchClassField> fields) {
        super(objects);
        this.fields = fields;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Guards against column indexes past the field list. With three fields, column 3 gives 4
        // <= 3, which is false, so the cell is null.
        if(columnIndex+1 <= fields.size()){            
            Object obj = getObject(rowIndex);
            return getDisplayValue(obj, fields.get(columnIndex));
        }
        return null;
    }
    
    private Object getDisplayValue(Object obj, SearchClassField q){
        try {
            String field = q.getPathField();
            Object ob = ToolReflections.getFieldValueFromGetMethod(field, obj);
            return ob;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }
    
    @Override
    public int getColumnCount() {
        return fields.size();
    }
   
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        try {
            return Class.forName(fields.get(columnIndex).getFieldClass());
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AnnotatedTableModel.class.getName()).log(Level.SEVERE, null, ex);
            return Object.class;
        }
    }
}
