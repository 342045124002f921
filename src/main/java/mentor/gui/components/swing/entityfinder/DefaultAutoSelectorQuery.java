/*
 * Builds and runs a text search for an auto-complete selector. It creates a criteria over the
 * DAO's value-object class that selects the id field plus the configured fields, keeps any extra
 * restrictions, and matches the text case-insensitively against the fields. Fields and DAO must be
 * set before executeSearch is called, since both are used without a null check.
 */
package mentor.gui.components.swing.entityfinder;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

public class DefaultAutoSelectorQuery {

    private String[] fields;
    private String fieldId = "identificador";
    protected org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(getClass());
    private CoreBaseDAO dao;
    /**
     * The text must be longer than this to search: with the default 3, "abc" returns an empty list
     * and "abcd" runs the query.
     */
    private int minimunLenght = 3;
    private List<BaseFilter> restrictions;

    public List executeSearch(String text) throws ExceptionService {
        if (text == null) {
            return new ArrayList();
        }
        if (text.length() <= minimunLenght) {
            return new ArrayList();
        }
        BaseCriteria b = BaseCriteria.create(this.getDao().getVOClass());
        b.select(new String[]{fieldId});
        b.select(fields);
        if (restrictions != null) {
            // Extra restrictions go into an AND group, so they narrow the rows that the text match
            // may return.
            b.and().getFilters().addAll(restrictions);
        }
        // The ilike matches form one OR group, so a row qualifies when any one of the fields
        // matches the text.
        BaseFilter aux = b.and().or();
        for (String field : fields) {
            aux.ilike(field, text);
        }
        return Service.executeSearch(b);
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public CoreBaseDAO getDao() {
        return dao;
    }

    public void setDao(CoreBaseDAO dao) {
        this.dao = dao;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public int getMinimunLenght() {
        return minimunLenght;
    }

    public void setMinimunLenght(int minimunLenght) {
        this.minimunLenght = minimunLenght;
    }

    public List<BaseFilter> getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(List<BaseFilter> restrictions) {
        this.restrictions = restrictions;
    }
}
