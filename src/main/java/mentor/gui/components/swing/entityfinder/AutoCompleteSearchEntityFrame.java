package mentor.gui.components.swing.entityfinder;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Search panel whose description field also finds: typing in it lists the entities whose fields
 * (setFields) contain the text, and the row picked becomes the entity of the panel.
 */
public class AutoCompleteSearchEntityFrame extends SearchEntityFrame implements DefaultAutoSelectorListener {

    private final DefaultAutoSelectorQuery autoSelectorQuery = new DefaultAutoSelectorQuery();
    private final DefaultAutoSelectorFrame autoSelectorFrame;
    private String[] fields = new String[]{};

    public AutoCompleteSearchEntityFrame() {
        getTxtCustom().setEditable(true);
        getTxtCustom().setFocusable(true);
        getTxtCustom().setReadWrite();
        getTxtCustom().setSelectAllOnFocusGained(false);
        autoSelectorQuery.setFields(fields);
        autoSelectorFrame = new DefaultAutoSelectorFrame(getTxtCustom(), autoSelectorQuery);
        autoSelectorFrame.close();
        autoSelectorFrame.setListener(this);
    }

    @Override
    public void setBaseDAO(CoreBaseDAO baseDAO) {
        super.setBaseDAO(baseDAO);
        autoSelectorQuery.setDao(baseDAO);
    }

    @Override
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        super.setBaseDAO(baseDAO, restrictions);
        autoSelectorQuery.setRestrictions(restrictions);
    }

    @Override
    public void setRestrictions(List<BaseFilter> restrictions) {
        super.setRestrictions(restrictions);
        autoSelectorQuery.setRestrictions(restrictions);
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
        autoSelectorQuery.setFields(fields);
    }

    /**
     * The DAO, the fields the text is looked for in, the field of the identifier and how many
     * characters must be typed before the list opens.
     */
    public void build(CoreBaseDAO dao, String[] fields, String fieldID, int minimunLengh) {
        setBaseDAO(dao);
        setFields(fields);
        autoSelectorQuery.setFieldId(fieldID);
        autoSelectorQuery.setMinimunLenght(minimunLengh);
    }

    public void buildRestrictions(CoreBaseDAO dao, String[] fields, String fieldID, int minimunLengh, List<BaseFilter> restrictions) {
        build(dao, fields, fieldID, minimunLengh);
        setBaseDAO(dao, restrictions);
    }

    @Override
    public void registroSelecionado(Object[] selecionado) {
        try {
            Object found = Service.simpleFindByPrimaryKey(getBaseDAO(), selecionado[0]);
            if (found != null) {
                takeEntity(found);
                getTxtCustom().transferFocus();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        changeSearchEntity();
    }
}
