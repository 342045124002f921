package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoFormattedTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatterUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import org.apache.log4j.Logger;

/**
 * Panel that picks an entity of a DAO: its code is typed (the entity is looked up when the field
 * loses the focus) or chosen in the finder window, and its description shows beside it. The
 * strategies (finder, display, validation, go-to-resource) can be swapped by the specific panels.
 * Listeners hear objectChanged on every assignment and objectFindChanged after each search.
 */
public class SearchEntityFrame extends ContatoPanel implements ActionListener, FocusListener, ContatoClearComponent, ContatoControllerComponent {

    protected Logger logger = Logger.getLogger(getClass());

    private Object currentObject;
    private CoreBaseDAO baseDAO;
    private List<BaseFilter> restrictions;
    private Boolean fixedRestrictions = Boolean.FALSE;
    private final List<EntityChangedListener> listeners = new ArrayList<EntityChangedListener>();

    private GoResourceInterface goResource;
    private ObjectToScreenInterface objectToScreen;
    private FinderEntityInterface finderEntity;
    private ValidateEntityInterface validadeEntity;
    private EntityInitializer entityInitializer;
    private DefaultFormatterFactory defaultFormatterFactory;
    private int currentState;
    /**
     * The code last looked up, so leaving the field without changing it does not search again.
     */
    private Object lastSearchedValue;

    private ContatoLabel lblIdentificador;
    private ContatoLabel lblCustom;
    private ContatoFormattedTextField txtIdentificadorCodigo;
    private ContatoTextField txtCustom;
    private ContatoButton btnPesquisar;
    private ContatoButton btnDetailedEntity;

    public SearchEntityFrame() {
        initComponents();
        initListeners();
        setDefaultFormatterFactory(ContatoFormatterUtil.getDefaultLongFormatter());
    }

    /**
     * Everything stands in row 0 (code, description, search and go buttons), so the specific
     * panels can add their own fields from row 1 on.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel("Identificador");
        lblCustom = new ContatoLabel("Descrição");
        txtIdentificadorCodigo = new ContatoFormattedTextField();
        txtCustom = new ContatoTextField();
        btnPesquisar = new ContatoButton();
        btnDetailedEntity = new ContatoButton();

        setLayout(new GridBagLayout());

        txtIdentificadorCodigo.setMinimumSize(new Dimension(80, 18));
        txtIdentificadorCodigo.setPreferredSize(new Dimension(80, 18));
        txtIdentificadorCodigo.putClientProperty("ACCESS", 1);
        add(buildCell(lblIdentificador, txtIdentificadorCodigo), buildConstraints(0, 0));

        txtCustom.setMinimumSize(new Dimension(350, 18));
        txtCustom.setPreferredSize(new Dimension(350, 18));
        txtCustom.setEditable(false);
        txtCustom.setFocusable(false);
        txtCustom.setDontController();
        add(buildCell(lblCustom, txtCustom), buildConstraints(1, 0));

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        btnPesquisar.putClientProperty("ACCESS", 1);
        GridBagConstraints c = buildConstraints(2, 0);
        c.anchor = GridBagConstraints.SOUTHWEST;
        add(btnPesquisar, c);

        btnDetailedEntity.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new Dimension(30, 20));
        btnDetailedEntity.setToolTipText("Clique para ir ao recurso");
        btnDetailedEntity.setDontController();
        c = buildConstraints(3, 0);
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.weightx = 0.1;
        add(btnDetailedEntity, c);
    }

    private ContatoPanel buildCell(ContatoLabel label, java.awt.Component field) {
        ContatoPanel cell = new ContatoPanel();
        cell.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        cell.add(label, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        cell.add(field, c);
        return cell;
    }

    private GridBagConstraints buildConstraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 3, 0);
        return c;
    }

    private void initListeners() {
        setGoResource(new GoResourceImp());
        setObjectToScreen(new ObjectToScreenImp());
        setFinderEntity(new FinderEntityImp());
        setValidadeEntity(new ValidateEntityImp());
        txtIdentificadorCodigo.addFocusListener(this);
        btnPesquisar.addActionListener(this);
        btnDetailedEntity.addActionListener(this);
    }

    public Object getValue() {
        return getCurrentObject();
    }

    public void setBaseDAO(CoreBaseDAO baseDAO) {
        this.baseDAO = baseDAO;
        showLabels();
    }

    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        this.restrictions = restrictions;
        setBaseDAO(baseDAO);
    }

    /**
     * With fixedRestrictions true the lookups leave out the given restrictions and the class
     * filters of the user.
     */
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        this.fixedRestrictions = fixedRestrictions;
        setBaseDAO(baseDAO, restrictions);
    }

    public CoreBaseDAO getBaseDAO() {
        return baseDAO;
    }

    public List<BaseFilter> getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(List<BaseFilter> restrictions) {
        this.restrictions = restrictions;
    }

    /**
     * The code and description of the current entity; an empty panel shows nothing.
     */
    public void currentObjectToScreen() {
        if (currentObject == null) {
            txtIdentificadorCodigo.setValue(null);
            txtCustom.setText(null);
            lastSearchedValue = null;
            return;
        }
        try {
            String id = getObjectToScreen().getIdString(currentObject);
            if (getDefaultFormatterFactory() == null) {
                txtIdentificadorCodigo.setText(id);
            } else if (id == null) {
                txtIdentificadorCodigo.setValue(null);
            } else if (getDefaultFormatterFactory().getDefaultFormatter() instanceof NumberFormatter) {
                txtIdentificadorCodigo.setValue(getDefaultFormatterFactory().getDefaultFormatter().stringToValue(id));
            } else {
                txtIdentificadorCodigo.setValue(id);
            }
            txtCustom.setText(getObjectToScreen().getNameString(currentObject));
            txtCustom.setCaretPosition(0);
            lastSearchedValue = getValueIdentificadorCodigo();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearScreen();
        }
    }

    public void clearScreen() {
        setCurrentObject(null);
        txtIdentificadorCodigo.setValue(null);
        txtIdentificadorCodigo.setText(null);
        txtCustom.setText(null);
        lastSearchedValue = null;
    }

    @Override
    public void clear() {
        clearScreen();
    }

    public void addEntityChangedListener(EntityChangedListener entityChangedListener) {
        listeners.add(entityChangedListener);
    }

    public void removeListener(EntityChangedListener entityChangedListener) {
        listeners.remove(entityChangedListener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void setEntityInitializer(EntityInitializer entityInitializer) {
        this.entityInitializer = entityInitializer;
    }

    /**
     * Notifies the listeners; the screen is not refreshed (see setAndShowCurrentObject).
     */
    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        changeEntity();
    }

    public void setAndShowCurrentObject(Object currentObject) {
        setCurrentObject(currentObject);
        currentObjectToScreen();
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public GoResourceInterface getGoResource() {
        return goResource;
    }

    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    public ObjectToScreenInterface getObjectToScreen() {
        return objectToScreen;
    }

    public void setObjectToScreen(ObjectToScreenInterface objectToScreen) {
        this.objectToScreen = objectToScreen;
        showLabels();
    }

    public FinderEntityInterface getFinderEntity() {
        return finderEntity;
    }

    public void setFinderEntity(FinderEntityInterface finderEntity) {
        this.finderEntity = finderEntity;
    }

    public ValidateEntityInterface getValidadeEntity() {
        return validadeEntity;
    }

    public void setValidadeEntity(ValidateEntityInterface validadeEntity) {
        this.validadeEntity = validadeEntity;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * The state is the ACCESS value of the code field and the search button.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        txtIdentificadorCodigo.putClientProperty("ACCESS", currentState);
        btnPesquisar.putClientProperty("ACCESS", currentState);
    }

    public void manageStateComponents() {
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), false, 4);
    }

    public DefaultFormatterFactory getDefaultFormatterFactory() {
        return defaultFormatterFactory;
    }

    public void setDefaultFormatterFactory(DefaultFormatterFactory defaultFormatterFactory) {
        this.defaultFormatterFactory = defaultFormatterFactory;
        txtIdentificadorCodigo.setFormatterFactory(defaultFormatterFactory);
    }

    /**
     * The code typed: the field's value with a formatter, its text without one.
     */
    public Object getValueIdentificadorCodigo() {
        if (getDefaultFormatterFactory() == null) {
            String text = txtIdentificadorCodigo.getText();
            return text != null && text.trim().length() > 0 ? text.trim() : null;
        }
        return txtIdentificadorCodigo.getValue();
    }

    public Object getValueCustom() {
        return txtCustom.getText();
    }

    public ContatoFormattedTextField getTxtIdentificadorCodigo() {
        return txtIdentificadorCodigo;
    }

    public ContatoTextField getTxtCustom() {
        return txtCustom;
    }

    public ContatoLabel getLblCustom() {
        return lblCustom;
    }

    public ContatoLabel getLblIdentificador() {
        return lblIdentificador;
    }

    public ContatoButton getBtnPesquisar() {
        return btnPesquisar;
    }

    public ContatoButton getButtonDetailedEntity() {
        return btnDetailedEntity;
    }

    public String getEntityName() {
        try {
            return getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return "";
        }
    }

    private void showLabels() {
        if (getObjectToScreen() == null || baseDAO == null) {
            return;
        }
        try {
            Class vo = baseDAO.getVOClass();
            lblIdentificador.setText(getObjectToScreen().getLabelIdString(vo));
            txtIdentificadorCodigo.setToolTipText(getObjectToScreen().getLabelIdString(vo));
            lblCustom.setText(getObjectToScreen().getLabelNameEntityString(vo));
            txtCustom.setToolTipText(getObjectToScreen().getLabelNameEntityString(vo));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * The finder window; the entity picked is taken when valid.
     */
    public void searchEntity() {
        try {
            Object found = getFinderEntity().findBySearchFrame(baseDAO, getRestrictionsOrEmpty(), fixedRestrictions);
            if (found != null) {
                takeEntity(found);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        changeSearchEntity();
    }

    /**
     * The code typed is looked up; an empty code empties the panel. A code with no entity leaves
     * the panel empty with a notice in the description.
     */
    public void searchEntityId() {
        Object value = getValueIdentificadorCodigo();
        if (value == null || value.toString().trim().isEmpty()) {
            if (currentObject != null) {
                clearScreen();
                changeSearchEntity();
            }
            return;
        }
        if (currentObject != null && value.equals(lastSearchedValue)) {
            return;
        }
        try {
            Object found = getFinderEntity().findByID(baseDAO, value, getRestrictionsOrEmpty(), fixedRestrictions);
            if (found != null) {
                takeEntity(found);
            } else {
                clearScreen();
                txtCustom.setText("Registro inexistente");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            clearScreen();
            DialogsHelper.showError(ex.getMessage() != null ? ex.getMessage() : "Valor inválido para pesquisa.");
        }
        changeSearchEntity();
    }

    protected void takeEntity(Object found) {
        if (entityInitializer != null) {
            entityInitializer.initializeEntity(found, this);
        }
        if (getValidadeEntity() == null || getValidadeEntity().isValidEntity(found, this)) {
            setCurrentObject(found);
            currentObjectToScreen();
        } else {
            clearScreen();
        }
    }

    private List<BaseFilter> getRestrictionsOrEmpty() {
        return restrictions != null ? restrictions : new ArrayList<BaseFilter>();
    }

    private void goToEntity() {
        if (getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro, selecione um registro.");
            return;
        }
        try {
            getGoResource().goToResource(baseDAO, getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    protected void changeSearchEntity() {
        for (EntityChangedListener c : new ArrayList<EntityChangedListener>(listeners)) {
            c.objectFindChanged(currentObject, this);
        }
    }

    private void changeEntity() {
        for (EntityChangedListener c : new ArrayList<EntityChangedListener>(listeners)) {
            c.objectChanged(currentObject, this);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        txtIdentificadorCodigo.setEnabled(enabled);
        btnPesquisar.setEnabled(enabled);
    }

    public void setEnabled(Boolean enabled) {
        setEnabled(enabled != null && enabled);
    }

    public void setVisible(Boolean visible) {
        setVisible(visible != null && visible);
    }

    @Override
    public void setReadOnly() {
        putClientProperty("ACCESS", 0);
        txtIdentificadorCodigo.setReadOnly();
        btnPesquisar.setReadOnly();
    }

    @Override
    public void setReadWrite() {
        putClientProperty("ACCESS", 1);
        txtIdentificadorCodigo.setReadWrite();
        btnPesquisar.setReadWrite();
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty("ACCESS", 2);
        txtIdentificadorCodigo.setReadWriteDontUpdate();
        btnPesquisar.setReadWriteDontUpdate();
    }

    @Override
    public void setDontController() {
        putClientProperty("ACCESS", -10);
        txtIdentificadorCodigo.setDontController();
        btnPesquisar.setDontController();
    }

    @Override
    public void requestFocus() {
        txtIdentificadorCodigo.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnPesquisar) {
            searchEntity();
        } else if (e.getSource() == btnDetailedEntity) {
            goToEntity();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource() == txtIdentificadorCodigo && !e.isTemporary()) {
            try {
                txtIdentificadorCodigo.commitEdit();
            } catch (java.text.ParseException ex) {
                logger.debug(ex.getMessage());
            }
            searchEntityId();
        }
    }
}
