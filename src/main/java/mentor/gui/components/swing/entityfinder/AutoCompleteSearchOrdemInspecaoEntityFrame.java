/*
 * A Swing panel for choosing one OrdemServicoInspecao, with a read-only number field, a
 * description field with an auto-complete popup, a search button and a go-to-resource button. A
 * value can arrive in three ways: the search button opens a finder frame through
 * FinderEntityInterface; leaving the number field looks the order up by OS number and the logged
 * company; picking a row in the auto-selector loads it by primary key. Each path stores the value
 * through setCurrentObject, which fires objectChanged, and then paints it with
 * currentObjectToScreen. The search paths may also fire objectFindChanged. build wires the DAO and
 * the auto-complete query fields.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatterUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class AutoCompleteSearchOrdemInspecaoEntityFrame extends ContatoPanel implements ActionListener, FocusListener, ContatoClearComponent, DefaultAutoSelectorListener, EntityChangedListener {

    /**
     * Typed as Object but cast to OrdemServicoInspecao when painted, so any other type put here
     * through setAndShowCurrentObject ends in the error dialog and a cleared screen.
     */
    private Object currentObject;

    /**
     * Defaults to the colaborador DAO from the factory until setBaseDAO or build replaces it. The
     * finder, primary-key loading, go-to-resource and label lookups use it; the lookup by number
     * goes through a service instead.
     */
    private CoreBaseDAO baseDAO = CoreDAOFactory.getInstance().getDAOColaborador();

    /**
     * Set only by the two-argument setBaseDAO; when null, searchEntity passes an empty list
     * instead.
     */
    private List<BaseFilter> restrictions;
    private String[] fields = new String[]{};
    protected Logger logger = Logger.getLogger(getClass());

    /**
     * Notified in registration order; add does no duplicate check, so a listener added twice is
     * called twice.
     */
    private List<EntityChangedListener> listeners = new ArrayList<EntityChangedListener>();

    private GoResourceInterface goResource;
    private ObjectToScreenInterface objectToScreen;
    private FinderEntityInterface finderEntity;
    private ValidateEntityInterface validadeEntity;
    private EntityInitializer entityInitializer;

    private DefaultFormatterFactory defaultFormatterFactory;
    private DefaultAutoSelectorQuery autoSelectorQuery;
    private DefaultAutoSelectorFrame defaultAutoSelectorFrame;
    /**
     * Copied into the "ACCESS" client property of the number field and the search button, and
     * passed on by manageStateComponents.
     */
    private int currentState;
    private ContatoButton btnDetailedEntity;
    private ContatoButton btnPesquisar;
    private ContatoLabel lblCustom;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCustom;
    private ContatoLongTextField txtNrOS;

    /**
     * The order matters: initListeners registers on the buttons and field built by initComponents,
     * and initFields wraps txtCustom. Calling setObjectToScreen in initListeners already fills the
     * labels from the default DAO.
     */
    public AutoCompleteSearchOrdemInspecaoEntityFrame() {
        initComponents();
        initListeners();
        initFields();
    }

    /**
     * Row 0 holds the labels and row 1 holds the controls in columns 0, 2, 3 and 4; the weights on
     * the detail button let its cell take up the extra space.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        lblCustom = new ContatoLabel();
        txtCustom = new ContatoTextField();
        btnPesquisar = new ContatoButton();
        btnDetailedEntity = new ContatoButton();
        txtNrOS = new ContatoLongTextField();

        lblIdentificador.setText("Nr. OS");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(lblIdentificador, gridBagConstraints);

        lblCustom.setText("Ordem de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCustom, gridBagConstraints);

        txtCustom.setMinimumSize(new Dimension(350, 20));
        txtCustom.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCustom, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new Dimension(120, 20));
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(btnPesquisar, gridBagConstraints);

        btnDetailedEntity.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity.setMaximumSize(new Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 5);
        add(btnDetailedEntity, gridBagConstraints);

        txtNrOS.setMinimumSize(new Dimension(70, 20));
        txtNrOS.setPreferredSize(new Dimension(70, 20));
        // The number field starts read-only; only setEnabled(true) makes it writable.
        txtNrOS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtNrOS, gridBagConstraints);
    }

    /**
     * When state is true, the number field is disabled and the search button is hidden.
     * showDetailed shows or hides the description field and its label. The number field is left
     * read-only in either case.
     */
    public void setShowOnly(Boolean state, Boolean showDetailed) {
        txtNrOS.setEnabled(!state);
        txtNrOS.setReadOnly();
        btnPesquisar.setVisible(!state);
        txtCustom.setVisible(showDetailed);
        lblCustom.setVisible(showDetailed);
    }

    public Object getValue() {
        return getCurrentObject();
    }

    /**
     * Also hands the DAO to the auto-complete query, so suggestions typed into the description
     * field come from the same DAO, then refreshes labels and tooltips.
     */
    public void setBaseDAO(CoreBaseDAO dao) {
        this.baseDAO = dao;
        autoSelectorQuery.setDao(baseDAO);
        showDetailedEntityFunction();
    }

    /**
     * This overload leaves the auto-complete query's DAO as it was; the restrictions affect only
     * the finder frame opened by the search button.
     */
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        this.baseDAO = baseDAO;
        this.restrictions = restrictions;
        showDetailedEntityFunction();
    }

    public CoreBaseDAO getBaseDAO() {
        return baseDAO;
    }

    /**
     * With the long formatter set in initFields, the NumberFormatter branch runs. For example,
     * numeroOS 125 becomes "125" and is parsed back into the field's numeric value; other
     * formatters get identificador directly. Any exception shows an error and clears everything. A
     * null current object only writes "registro inexistente" into the description and leaves the
     * number field as it is.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            try {
                if (getDefaultFormatterFactory() != null && getDefaultFormatterFactory().getDefaultFormatter() instanceof NumberFormatter) {
                    String nrRegistro = ((OrdemServicoInspecao) currentObject).getNumeroOS().toString();
                    if (nrRegistro != null) {
                        txtNrOS.setValue(getDefaultFormatterFactory().getDefaultFormatter().stringToValue((nrRegistro)));
                    } else {
                        txtNrOS.setText(null);
                    }
                } else {
                    txtNrOS.setValue(((OrdemServicoInspecao) currentObject).getIdentificador());
                }
                txtCustom.setText(getObjectToScreen().getNameString(getCurrentObject()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearScreen();
            }
        } else {
            txtCustom.setText("registro inexistente");
        }
    }

    /**
     * Goes through setCurrentObject, so listeners receive objectChanged with null.
     */
    public void clearScreen() {
        setCurrentObject(null);
        txtNrOS.setValue(null);
        txtCustom.setText(null);
    }

    public void addEntityChangedListener(EntityChangedListener entityChangedListener) {
        listeners.add(entityChangedListener);
    }

    /**
     * A null or unregistered listener is ignored; remove drops only the first occurrence.
     */
    public void removeListener(EntityChangedListener entityChangedListener) {
        if (entityChangedListener != null) {
            if (listeners.contains(entityChangedListener)) {
                listeners.remove(entityChangedListener);
            }
        }
    }

    /**
     * When set, it runs on the found order before that order becomes current, in both search
     * paths; registroSelecionado skips it.
     */
    @Deprecated
    public void setEntityInitializer(EntityInitializer entityInitializer) {
        this.entityInitializer = entityInitializer;
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /**
     * Stores the order and notifies objectChanged but does not repaint the fields;
     * setAndShowCurrentObject does both.
     */
    public void setCurrentObject(OrdemServicoInspecao ordem) {
        this.currentObject = ordem;
        changeEntity();
    }

    public void setAndShowCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        changeEntity();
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
        showDetailedEntityFunction();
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

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        txtNrOS.putClientProperty("ACCESS", currentState);
        btnPesquisar.putClientProperty("ACCESS", currentState);
    }

    public DefaultFormatterFactory getDefaultFormatterFactory() {
        return defaultFormatterFactory;
    }

    /**
     * Installing the factory on the number field decides how typed text is parsed, and also which
     * branch currentObjectToScreen takes.
     */
    public void setDefaultFormatterFactory(DefaultFormatterFactory defaultFormatterFactory) {
        this.defaultFormatterFactory = defaultFormatterFactory;
        txtNrOS.setFormatterFactory(defaultFormatterFactory);
    }

    /**
     * Returns the parsed content of the number field, which can differ from the current object
     * while the user is typing.
     */
    public Object getValueIdentificadorCodigo() {
        return txtNrOS.getValue();
    }

    public Object getValueCustom() {
        return txtCustom.getText();
    }

    public ContatoTextField getTxtCustom() {
        return txtCustom;
    }

    public ContatoLabel getLblCustom() {
        return lblCustom;
    }

    public ContatoButton getButtonDetailedEntity() {
        return btnDetailedEntity;
    }

    public ContatoButton getBtnPesquisar() {
        return btnPesquisar;
    }

    public void manageStateComponents() {
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), false, 4);
    }

    /**
     * Builds the label for the DAO's VO class; on ExceptionService it logs the error and returns
     * an empty string.
     */
    public String getEntityName() {
        try {
            return objectToScreen.getLabelNameEntityString(baseDAO.getVOClass());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return "";
        }
    }

    /**
     * Installs the default implementations, which the public setters can replace later. Only the
     * number field gets a focus listener, so a lookup by number runs when it loses focus.
     */
    private void initListeners() {
        setGoResource(new GoResourceImp());
        setObjectToScreen(new ObjectToScreenImp());
        setFinderEntity(new FinderEntityImp());
        setValidadeEntity(new ValidateEntityImp());

        btnPesquisar.addActionListener(this);
        txtNrOS.addFocusListener(this);

        btnDetailedEntity.addActionListener(this);
    }

    /**
     * The auto-selector frame is bound to txtCustom and the query and starts closed. It reports
     * chosen rows back to registroSelecionado.
     */
    private void initFields() {
        btnDetailedEntity.setDontController();
        setDefaultFormatterFactory(ContatoFormatterUtil.getDefaultLongFormatter());
        autoSelectorQuery = new DefaultAutoSelectorQuery();
        defaultAutoSelectorFrame = new DefaultAutoSelectorFrame(txtCustom, autoSelectorQuery);
        defaultAutoSelectorFrame.close();
        defaultAutoSelectorFrame.setListener(this);
        txtCustom.setSelectAllOnFocusGained(false);
    }

    /**
     * The result passes through the initializer and becomes current, which fires objectChanged. It
     * is then validated: a valid order is shown, and an invalid one is cleared, which fires
     * objectChanged again with null. objectFindChanged fires afterwards even when the finder
     * threw.
     */
    private void searchEntity() {
        try {
            Object current = getFinderEntity().findBySearchFrame(baseDAO, restrictions != null ? restrictions : new ArrayList<BaseFilter>(), false);
            if (this.entityInitializer != null) {
                this.entityInitializer.initializeEntity(current, this);
            }
            setCurrentObject((OrdemServicoInspecao) current);
            if (this.validadeEntity.isValidEntity(currentObject, this)) {
                currentObjectToScreen();
            } else {
                clearScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        changeSearchEntity();
    }

    /**
     * Blank text clears the screen and fires objectFindChanged. Otherwise the service is asked for
     * the logged company's order with the typed number. If nothing is found, an ExceptionService
     * naming the typed text is shown, and the current object stays as it was.
     */
    private void searchEntityId() {
        if ((txtNrOS.getText() != null) && (txtNrOS.getText().trim().length() > 0)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("numeroOS", txtNrOS.getLong());
                OrdemServicoInspecao ordem = (OrdemServicoInspecao) CoreServiceFactory.getServiceOrdemServicoInspecao().execute(r, "findOrdemServicoPorNumeroOS");

                // Example: if the current order is OS 10 and the user leaves the field holding 10
                // again, equal is true, so listeners get objectChanged but no objectFindChanged;
                // typing 11 fires both.
                Boolean equal = false;

                if (currentObject != null && ordem != null && ordem.equals((OrdemServicoInspecao) currentObject)) {
                    equal = true;
                } else if (ordem == null) {
                    throw new ExceptionService("Não foi encontrado Ordem de serviço com o numero: " + txtNrOS.getText());
                }
                if (entityInitializer != null) {
                    entityInitializer.initializeEntity(ordem, this);
                }

                setCurrentObject(ordem);
                // A valid order is shown and focus moves past the description field; an invalid
                // one is cleared.
                if (ordem != null && validadeEntity.isValidEntity(ordem, this)) {
                    currentObjectToScreen();
                    txtCustom.transferFocus();
                } else {
                    clearScreen();
                }
                if (!equal) {
                    changeSearchEntity();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            clearScreen();
            changeSearchEntity();
        }
    }

    /**
     * Returns silently until both objectToScreen and baseDAO exist. The identifier label stays
     * fixed, while the tooltips and the description label come from the DAO's VO class. A failure
     * is logged, and labels set before it keep their new text.
     */
    private void showDetailedEntityFunction() {
        if ((getObjectToScreen() == null) || (baseDAO == null)) {
            return;
        }
        try {
            lblIdentificador.setText("Nr. OS");
            txtNrOS.setToolTipText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));
            lblCustom.setText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
            txtCustom.setToolTipText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
            btnDetailedEntity.setToolTipText("Clique para ir ao recurso");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            System.out.println("\n\n Argumento inválido para buscar o field");
        }
    }

    /**
     * Passes the DAO and the current object, which may be null, to the GoResourceInterface.
     */
    private void goToEntity() {
        try {
            getGoResource().goToResource(baseDAO, getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Tells listeners that a search finished, as distinct from changeEntity, which fires on every
     * assignment.
     */
    private void changeSearchEntity() {
        for (EntityChangedListener c : listeners) {
            c.objectFindChanged(currentObject, this);
        }
    }

    private void changeEntity() {
        for (EntityChangedListener c : listeners) {
            c.objectChanged(currentObject, this);
        }
    }

    /**
     * Besides enabling, this switches the number field and the search button between read-write
     * and read-only.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        txtNrOS.setEnabled(enabled);
        btnPesquisar.setEnabled(enabled);
        if (enabled) {
            txtNrOS.setReadWrite();
            btnPesquisar.setReadWrite();
        } else {
            txtNrOS.setReadOnly();
            btnPesquisar.setReadOnly();
        }
    }

    /*Events*/
    @Override
    public void actionPerformed(ActionEvent e) {
        // Click events are routed by source: the search button opens the finder and the detail
        // button goes to the resource.
        if (e.getSource().equals(btnPesquisar)) {
            searchEntity();
        } else if (e.getSource().equals(btnDetailedEntity)) {
            goToEntity();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Runs on every focus loss, even when the text did not change; that case takes the equal
        // path in searchEntityId.
        if (e.getSource().equals(txtNrOS)) {
            searchEntityId();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Focus requests on the panel are redirected to the number field.
     */
    @Override
    public void requestFocus() {
        txtNrOS.requestFocus();
    }

    @Override
    public void clear() {
        clearScreen();
    }

    public String[] getFields() {
        return fields;
    }

    /**
     * Also pushed into the auto-complete query, which needs an initialized autoSelectorQuery; the
     * constructor provides one.
     */
    public void setFields(String[] fields) {
        this.fields = fields;
        autoSelectorQuery.setFields(fields);
    }

    /**
     * Sets the DAO first, which also updates the query's DAO and the labels, then the searched
     * fields, the minimum typed length and the id field of the query.
     */
    public void build(CoreBaseDAO dao, String[] fields, String fieldID, int minimunLengh) {
        setBaseDAO(dao);
        setFields(fields);
        autoSelectorQuery.setMinimunLenght(minimunLengh);
        autoSelectorQuery.setFieldId(fieldID);
    }

    @Override
    public void registroSelecionado(Object[] selecionado) {
       try {
           Object obj = Service.simpleFindByPrimaryKey(baseDAO, selecionado[0]);
             this.setCurrentObject((OrdemServicoInspecao) obj);
             currentObjectToScreen();
             txtCustom.transferFocus();
       } catch (ExceptionService ex) {
           java.util.logging.Logger.getLogger(AutoCompleteSearchColaboradorEntityFrame.class.getName()).log(Level.SEVERE, null, ex);
       }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }
}
