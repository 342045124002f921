/*
 * Builds one column per search field, in list order, tagging each with its SearchClassField as
 * identifier. Each column is sized from the field's percSize unless the user's saved preferences
 * hold a width for that field.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SearchClassUserPrefCol;

import java.util.List;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * One column per search field, identified by the field itself, with the width the user left it
 * at last time (or the field's own size).
 */
public class AnnotatedColumnModel extends StandardColumnModel {

    public AnnotatedColumnModel(List<SearchClassField> fields, SearchClassUserPref preferencias) {
        int index = 0;
        for (SearchClassField field : fields) {
            // A field with no percSize falls back to 20; for example, percSize null gives
            // criaColuna a size of 20.
            int size = field.getPercSize() != null ? field.getPercSize() : 20;
            TableColumn column = criaColuna(index++, size, true, field.getDescricao());
            column.setIdentifier(field);
            Integer userSize = getUserSize(field, preferencias);
            // A saved size overrides both the preferred and the current width; with no preference,
            // the width from criaColuna stays.
            if (userSize != null) {
                column.setPreferredWidth(userSize);
                column.setWidth(userSize);
            }
            addColumn(column);
        }
    }

    private Integer getUserSize(SearchClassField field, SearchClassUserPref preferencias) {
        // Missing preferences or a missing field list both mean no saved size.
        if (preferencias == null || preferencias.getFieldsPref() == null) {
            return null;
        }
        for (SearchClassUserPrefCol col : preferencias.getFieldsPref()) {
            // Matches by equals on the field; the first matching preference wins and later
            // duplicates are ignored.
            if (field.equals(col.getSearchClassField())) {
                return col.getColumnSize();
            }
        }
        return null;
    }
}
