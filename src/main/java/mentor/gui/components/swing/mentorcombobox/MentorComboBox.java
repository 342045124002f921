/*
 * Puts a combo box and a refresh button in one panel; pressing the button reloads the list from a
 * DAO. The setCoreBaseDAO overloads store the DAO, filters and ordering that updateComboBox turns
 * into a search, and they also enable the button. Item events from the inner combo are re-sent,
 * with the panel as their source, to one registered listener. The preferred, minimum and Dimension
 * size setters keep the panel at least 200 by 25 and make the inner combo narrower to leave room
 * for the button.
 */
package mentor.gui.components.swing.mentorcombobox;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoControllerComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

public class MentorComboBox extends ContatoPanel implements ContatoControllerComponent, ActionListener, ItemListener {

    private ContatoComboBox contatoComboBox;
    private ContatoButton refreshButton;
    private CoreBaseDAO coreBaseDAO;
    private List<BaseFilter> restrictions;
    private List<BaseOrder> order;

    private static Logger logger = Logger.getLogger(MentorComboBox.class);
    private ItemListener itemListener;
    /**
     * Notified before and after updateComboBox swaps the model; may be null.
     */
    private ComboBoxUpdateListener comboBoxUpdateListener;

    //Parametros para as Dimensões do objeto.
    private Integer MIN_HEIGHT = 25;
    private Integer MIN_WIDHT = 200;

    /**
     * Traced through the overrides: the combo is set to 250x23. this.setSize raises that to 250x25
     * and sizes the combo at 230x25. The preferred and minimum setters raise the combo's earlier
     * 250x23 to 250x25 and give the combo 220x25. The refresh button is built read-only and is
     * enabled here.
     */
    public MentorComboBox() {
        initFields();
        buildInterface();
        contatoComboBox.setSize(250, 23);
        contatoComboBox.setPreferredSize(contatoComboBox.getSize());
        contatoComboBox.setMinimumSize(contatoComboBox.getSize());
        this.setSize(contatoComboBox.getSize());
        this.setPreferredSize(contatoComboBox.getPreferredSize());
        this.setMinimumSize(contatoComboBox.getMinimumSize());

        refreshButton.setReadWrite();
    }

    /**
     * Each overload enables the refresh button. Fields an overload does not take keep their
     * previous values.
     */
    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO) {
        this.coreBaseDAO = coreBaseDAO;
        this.refreshButton.setReadWrite();
    }

    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> restrictions) {
        this.coreBaseDAO = coreBaseDAO;
        this.restrictions = restrictions;
        this.refreshButton.setReadWrite();
    }

    /**
     * order must not be null, since updateComboBox adds all of its entries.
     */
    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> restrictions, List<BaseOrder> order) {
        this.coreBaseDAO = coreBaseDAO;
        this.restrictions = restrictions;
        this.order = order;
        this.refreshButton.setReadWrite();
    }

    /**
     * Does nothing when no DAO is set. Otherwise it searches the DAO's VO class with the stored
     * restrictions and ordering. A null or empty result throws ExceptionNotFound before the model
     * is touched, so the current items stay. The before hook runs ahead of the model swap, and the
     * after hook runs once the first item is selected.
     */
    public void updateComboBox() throws ExceptionService, ExceptionNotFound {
        if (this.coreBaseDAO != null) {
            BaseCriteria b = BaseCriteria.create(coreBaseDAO.getVOClass());
            b.and();
            if (this.restrictions != null) {
                b.and().getFilters().addAll(this.restrictions);
            }
            b.getOrders().addAll(this.order);
            List objects = CoreService.executeSearchRest(b, StaticObjects.getRepoObjects());
            if ((objects == null) || (objects.isEmpty())) {
                throw new ExceptionNotFound("Nenhum objeto encontrado!");
            }

            if (comboBoxUpdateListener != null) {
                comboBoxUpdateListener.beforeUpdateComboBox(this);
            }

            this.contatoComboBox.setModel(new DefaultComboBoxModel(objects.toArray()));
            // Clearing the selection first makes selecting the first result a change from no
            // selection, not a repeat of whatever the new model held.
            this.contatoComboBox.setSelectedIndex(-1);
            this.contatoComboBox.setSelectedItem(objects.get(0));

            if (comboBoxUpdateListener != null) {
                comboBoxUpdateListener.afterUpdateComboBox(this);
            }
        }
    }

    public void setModel(ComboBoxModel aModel) {
        this.contatoComboBox.setModel(aModel);
    }

    public ComboBoxModel getModel() {
        return this.contatoComboBox.getModel();
    }

    public void setSelectedItem(Object anObject) {
        this.contatoComboBox.setSelectedItem(anObject);
    }

    public void setSelectedIndex(int anIndex) {
        this.contatoComboBox.setSelectedIndex(anIndex);
    }

    public int getSelectedIndex() {
        return this.contatoComboBox.getSelectedIndex();
    }

    public Object getSelectedItem() {
        return this.contatoComboBox.getSelectedItem();
    }

    /**
     * Keeps only this listener, replacing any earlier one, instead of adding it to the inner
     * combo; itemStateChanged forwards events to it.
     */
    public void addItemListener(ItemListener l) {
        this.itemListener = l;
    }

    public List getObjects() {
        return contatoComboBox.getObjects();
    }

    public void setObjects(List objects) {
        this.contatoComboBox.setObjects(objects);
    }

    public void clearData() {
        this.contatoComboBox.clearData();
    }

    /**
     * Leaves the combo with no item selected; its items stay.
     */
    public void clear() {
        this.contatoComboBox.clear();
    }

    public void addItem(Object item) {
        contatoComboBox.addItem(item);
    }

    public void setComboBoxUpdateListener(ComboBoxUpdateListener comboBoxUpdateListener) {
        this.comboBoxUpdateListener = comboBoxUpdateListener;
    }

    public ComboBoxUpdateListener getComboBoxUpdateListener() {
        return comboBoxUpdateListener;
    }

    /**
     * The inner combo's maximum is 20 smaller in each direction, so 300x50 gives 280x30; no
     * minimum is enforced here.
     */
    public void setMaximumSize(Dimension maximumSize) {
        Dimension dimension = new Dimension(maximumSize.width - 20, maximumSize.height - 20);
        this.contatoComboBox.setMaximumSize(dimension);
        super.setMaximumSize(maximumSize);
    }

    /**
     * Each access mode only sets the ACCESS client property: 0 here, 1 for read-write, 2 for
     * read-write without update, and -10 for setDontController. The inner combo and button are not
     * changed.
     */
    @Override
    public void setReadOnly() {
        putClientProperty("ACCESS", 0);
    }

    @Override
    public void setReadWrite() {
        putClientProperty("ACCESS", 1);
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty("ACCESS", 2);
    }

    @Override
    public void setDontController() {
        putClientProperty("ACCESS", -10);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Exceptions from the reload, including ExceptionNotFound for an empty result, are only
        // logged, so the user sees no message.
        if (e.getSource().equals(refreshButton)) {
            try {
                updateComboBox();
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The source is swapped to this panel so the listener sees the composite. It is then
        // restored, so the event object again carries the inner combo as source.
        if (e.getSource().equals(this.contatoComboBox)) {
            Object provSource = e.getSource();
            e.setSource(this);
            if (itemListener != null) {
                itemListener.itemStateChanged(e);
            }
            e.setSource(provSource);
        }
    }

    /**
     * Runs before buildInterface. restrictions and order start as empty lists, so updateComboBox
     * can add them even when no setter was called. The inner combo reports its item changes to
     * this panel.
     */
    private void initFields() {
        contatoComboBox = new ContatoComboBox();
        refreshButton = buildRefreshButton();
        restrictions = new ArrayList<BaseFilter>();
        order = new ArrayList<BaseOrder>();
        this.setLayout(new GridBagLayout());
        contatoComboBox.addItemListener(this);
        this.setSize(contatoComboBox.getSize());
        this.setPreferredSize(contatoComboBox.getPreferredSize());
    }

    /**
     * A borderless button fixed at 22x22 that starts read-only until the constructor or a DAO
     * setter enables it.
     */
    private ContatoButton buildRefreshButton() {
        ContatoButton b = new ContatoButton();
        Dimension dimension = new Dimension(22, 22);
        b.setSize(dimension);
        b.setPreferredSize(dimension);
        b.setMinimumSize(dimension);
        b.setMaximumSize(dimension);
        b.setBorderPainted(false);
        b.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        b.addActionListener(this);
        b.setReadOnly();
        return b;
    }

    private void buildInterface() {

        // The combo has weight 0 and fills its cell. The button's column has weight 1, so spare
        // space goes to the button's cell, with the button kept at its top-left corner.
        this.add(contatoComboBox, buildGridBagLayout(0, 0, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.FIRST_LINE_START));
        this.add(refreshButton, buildGridBagLayout(1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.FIRST_LINE_START));
    }

    private static GridBagConstraints buildGridBagLayout(Integer gridX, Integer gridY, Integer weightX, Integer weightY,
            Integer fill, Integer anchor) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.weightx = weightX;
        gridBagConstraints.weighty = weightY;
        gridBagConstraints.anchor = anchor;
        gridBagConstraints.fill = fill;
        return gridBagConstraints;
    }

    /**
     * Raises the size to at least 200x25 and gives the combo 30 less width, so 150x20 becomes
     * 200x25 with the combo at 170x25.
     */
    public void setPreferredSize(Dimension preferredSize) {
        Dimension d = checkMinimunDimension(preferredSize);
        super.setPreferredSize(d);
        this.contatoComboBox.setPreferredSize(new Dimension(d.width - 30, d.height));
    }

    @Override
    public void setMinimumSize(Dimension minimumSize) {
        Dimension d = checkMinimunDimension(minimumSize);
        super.setMinimumSize(d);
        this.contatoComboBox.setMinimumSize(new Dimension(d.width - 30, d.height));
    }

    /**
     * Raises each side to its own minimum, so 180x40 becomes 200x40.
     */
    private Dimension checkMinimunDimension(Dimension d) {
        int height = d.height;
        int width = d.width;
        if (height < MIN_HEIGHT) {
            height = MIN_HEIGHT;
        }
        if (width < MIN_WIDHT) {
            width = MIN_WIDHT;
        }
        return new Dimension(width, height);
    }

    @Override
    public void setSize(Dimension d) {
        d = checkMinimunDimension(d);
        contatoComboBox.setSize(d.width - 20, d.height);
        super.setSize(d);
    }

    @Override
    public void setSize(int width, int height) {
        contatoComboBox.setSize(width - 20, height);
        super.setSize(width, height);
    }

}
