/*
 * Edits, through bean reflection, a sheet object whose class and property names are supplied at
 * run time. The owning screen calls configFicha and configItem before the panel shows or saves
 * anything, then afterShow to fill the model combo. After that, currentObjectToScreen and
 * screenToCurrentObject move a sheet in and out, and isValidBeforeSave checks it. The carregando
 * flag, shared by these methods and the combo listener, keeps combo changes made while loading
 * from rebuilding the values through criarItens.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.model.vo.ItemModFichaTecVlrPad;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Technical sheet of any record: a sheet model chosen in the combo and one value per item of the
 * model. The screen that holds it names, through configFicha and configItem, the classes of its
 * sheet and of its values and the properties that hold the model, the values, the key, the value,
 * the required flag, the model item, the sheet and the chosen default value; the panel reads and
 * writes them by those names. Choosing another model while editing builds the values anew, with
 * each item's description as key and its suggested value.
 */
public class ModeloFichaTecnicaObjPanelFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(ModeloFichaTecnicaObjPanelFrame.class);

    /**
     * Class instantiated by screenToCurrentObject when no sheet is held; the three names after it
     * are the sheet's properties for the model, the identifier and the list of values.
     */
    private Class clazzFicha;
    private String fieldFichaModeloFicha;
    private String fieldFichaIdentificador;
    private String fieldFichaItens;

    /**
     * Class instantiated for each value when a model is chosen. Any of the value property names
     * after it may be null or absent from the class; reads through getProperty then give null and
     * writes through setProperty are skipped.
     */
    private Class clazzItem;
    private String fieldItemChave;
    private String fieldItemValor;
    private String fieldItemValorObrig;
    private String fieldItemModFichaTec;
    private String fieldItemFicha;
    private String fieldItemVlrPadInf;

    /**
     * Sheet last shown by currentObjectToScreen and reused by screenToCurrentObject so an edited
     * sheet keeps its identity. It is cleared after each read, so the next read without a new show
     * builds a fresh instance.
     */
    private Object ficha;
    /**
     * True while the panel itself changes the combo; the combo listener ignores selections made
     * during that time.
     */
    private boolean carregando = false;

    private ContatoLabel lblModelo;
    private ContatoComboBox cmbModFichaTecnica;
    private ContatoTable tblItensFichaTecnica;

    public ModeloFichaTecnicaObjPanelFrame() {
        initComponents();
        tblItensFichaTecnica.setModel(new ItensFichaTableModel(new ArrayList()));
        tblItensFichaTecnica.setColumnModel(new ItensFichaColumnModel());
        tblItensFichaTecnica.setReadWrite();
        cmbModFichaTecnica.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED events count: a change of model also fires DESELECTED for the old
                // item, which is ignored so criarItens runs once per change.
                if (e.getStateChange() == ItemEvent.SELECTED && !carregando) {
                    criarItens((ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem());
                }
            }
        });
    }

    private void initComponents() {
        lblModelo = new ContatoLabel();
        cmbModFichaTecnica = new ContatoComboBox();
        tblItensFichaTecnica = new ContatoTable();

        setLayout(new GridBagLayout());
        lblModelo.setText("Modelo de Ficha Técnica");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblModelo, gridBagConstraints);

        cmbModFichaTecnica.setMinimumSize(new Dimension(300, 20));
        cmbModFichaTecnica.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModFichaTecnica, gridBagConstraints);

        JScrollPane scroll = new JScrollPane(tblItensFichaTecnica);
        scroll.setMinimumSize(new Dimension(600, 250));
        scroll.setPreferredSize(new Dimension(600, 250));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 5, 5);
        add(scroll, gridBagConstraints);
    }

    public void configFicha(Class clazzFichaTecnica, String fieldFichaModeloFicha, String fieldFichaIdentificador, String fieldFichaItens) {
        this.clazzFicha = clazzFichaTecnica;
        this.fieldFichaModeloFicha = fieldFichaModeloFicha;
        this.fieldFichaIdentificador = fieldFichaIdentificador;
        this.fieldFichaItens = fieldFichaItens;
    }

    public void configItem(Class clazzItem, String fieldItemChave, String fieldItemValor, String fieldItemValorObrig, String fieldIteModFichaTec,
            String fieldItemFicha, String fieldItemVlrPadInf) {
        this.clazzItem = clazzItem;
        this.fieldItemChave = fieldItemChave;
        this.fieldItemValor = fieldItemValor;
        this.fieldItemValorObrig = fieldItemValorObrig;
        this.fieldItemModFichaTec = fieldIteModFichaTec;
        this.fieldItemFicha = fieldItemFicha;
        this.fieldItemVlrPadInf = fieldItemVlrPadInf;
    }

    /**
     * Loads the active sheet models into the combo.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            // Only models whose ativo is 1 are listed; a sheet that points at another model gets
            // that model appended in currentObjectToScreen.
            List modelos = Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "ativo", (short) 1, 0, null, true);
            // Set before setModel because replacing the model and clearing the selection fire item
            // events that must not build values; the finally block resets it even when the lookup
            // fails.
            carregando = true;
            cmbModFichaTecnica.setModel(new DefaultComboBoxModel(modelos.toArray()));
            // The combo starts with no model chosen, so the user's first pick fires SELECTED and
            // builds that model's values.
            cmbModFichaTecnica.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Ficha Técnica." + ex.getMessage());
        } finally {
            carregando = false;
        }
    }

    /**
     * Shows the sheet's model and values; a null sheet empties the panel.
     */
    public void currentObjectToScreen(Object currentObject) throws Exception {
        this.ficha = currentObject;
        // Keeps the combo listener from replacing the stored values with the model's suggested
        // ones while the sheet's own values are loaded.
        carregando = true;
        try {
            if (currentObject == null) {
                cmbModFichaTecnica.setSelectedItem(null);
                tblItensFichaTecnica.clearTable();
                return;
            }
            Object modelo = PropertyUtils.getProperty(currentObject, fieldFichaModeloFicha);
            // A model missing from the combo, such as one no longer active, is appended so the
            // sheet can still show it. The cast relies on afterShow having installed a
            // DefaultComboBoxModel.
            if (modelo != null && ((DefaultComboBoxModel) cmbModFichaTecnica.getModel()).getIndexOf(modelo) < 0) {
                cmbModFichaTecnica.addItem(modelo);
            }
            cmbModFichaTecnica.setSelectedItem(modelo);
            // The rows are the sheet's stored values as they are, not rebuilt from the model.
            tblItensFichaTecnica.addRows((List) PropertyUtils.getProperty(currentObject, fieldFichaItens), false);
        } finally {
            carregando = false;
        }
    }

    /**
     * The sheet shown (or a new one) with the chosen model and the values of the table, each
     * pointing back at the sheet.
     */
    public Object screenToCurrentObject() throws Exception {
        // A null ficha, after a new record or a previous call, leads to a fresh instance of
        // clazzFicha, which needs a public no-argument constructor.
        Object f = ficha != null ? ficha : clazzFicha.newInstance();
        PropertyUtils.setProperty(f, fieldFichaModeloFicha, cmbModFichaTecnica.getSelectedItem());
        List itens = new ArrayList(tblItensFichaTecnica.getObjects());
        for (Object item : itens) {
            // The back-reference is set only when the value class has a writable property of that
            // name; otherwise the value is stored unchanged.
            if (fieldItemFicha != null && PropertyUtils.isWriteable(item, fieldItemFicha)) {
                PropertyUtils.setProperty(item, fieldItemFicha, f);
            }
        }
        PropertyUtils.setProperty(f, fieldFichaItens, itens);
        ficha = null;
        return f;
    }

    public boolean isValidBeforeSave(Object currentObject) {
        // With no sheet there is nothing to check, so saving proceeds.
        if (currentObject == null) {
            return true;
        }
        try {
            // The model is checked first. When it is missing, the error is shown, focus moves to
            // the combo and the values are not checked at all.
            if (PropertyUtils.getProperty(currentObject, fieldFichaModeloFicha) == null) {
                DialogsHelper.showError("Informe o Modelo de Ficha Técnica.");
                cmbModFichaTecnica.requestFocus();
                return false;
            }
            return isValidBeforeItens((List) PropertyUtils.getProperty(currentObject, fieldFichaItens));
        } catch (ReflectiveOperationException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a Ficha Técnica.");
            return false;
        }
    }

    /**
     * Each required value must be filled, and a numeric value must lie within the item's minimum
     * and maximum unless the item allows values outside them.
     */
    public boolean isValidBeforeItens(List itens) {
        // A sheet without a list of values passes. Checking stops at the first failing value,
        // whose key names it in the message.
        if (itens == null) {
            return true;
        }
        for (Object item : itens) {
            String chave = getTexto(item, fieldItemChave);
            String valor = getTexto(item, fieldItemValor);
            // A value is required when its required property is a number equal to 1; text that is
            // blank or only spaces counts as missing.
            if (isObrigatorio(item) && (valor == null || valor.trim().isEmpty())) {
                DialogsHelper.showError("Informe o valor da especificação " + chave + ".");
                return false;
            }
            ItemModeloFichaTecnica itemModelo = (ItemModeloFichaTecnica) getProperty(item, fieldItemModFichaTec);
            // The range check applies only to filled values linked to a model item whose
            // permitirVlrForaMinMax is not 1. Text that does not parse as a number is skipped, and
            // comma decimals are accepted, so "2,5" becomes 2.5.
            if (valor != null && !valor.trim().isEmpty() && itemModelo != null && !isFlag(itemModelo.getPermitirVlrForaMinMax())) {
                Double numero = toDouble(valor);
                // A null minimum means no lower bound, and a maximum that is null, zero or
                // negative means no upper bound. For example, minimum 1 and maximum 10 reject
                // "0,5" and "12" but accept "10", while minimum 1 and maximum 0 accept "500".
                if (numero != null && ((itemModelo.getValorMinimo() != null && numero < itemModelo.getValorMinimo())
                        || (itemModelo.getValorMaximo() != null && itemModelo.getValorMaximo() > 0 && numero > itemModelo.getValorMaximo()))) {
                    DialogsHelper.showError("O valor da especificação " + chave + " deve estar entre " + itemModelo.getValorMinimo() + " e " + itemModelo.getValorMaximo() + ".");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * One value per item of the model, in the items' order.
     */
    private void criarItens(ModeloFichaTecnica modelo) {
        List itens = new ArrayList();
        if (modelo != null && modelo.getItensModeloFichaTecnica() != null && clazzItem != null) {
            // The model's items are copied before sorting so the model's own collection keeps its
            // order.
            List<ItemModeloFichaTecnica> itensModelo = new ArrayList<ItemModeloFichaTecnica>(modelo.getItensModeloFichaTecnica());
            Collections.sort(itensModelo, new Comparator<ItemModeloFichaTecnica>() {
                @Override
                public int compare(ItemModeloFichaTecnica o1, ItemModeloFichaTecnica o2) {
                    // Items without nrSequencial sort as 0, ahead of positive numbers; equal
                    // numbers keep their relative order because Collections.sort is stable.
                    int n1 = o1.getNrSequencial() != null ? o1.getNrSequencial() : 0;
                    int n2 = o2.getNrSequencial() != null ? o2.getNrSequencial() : 0;
                    return Integer.compare(n1, n2);
                }
            });
            try {
                for (ItemModeloFichaTecnica itemModelo : itensModelo) {
                    // Each value gets the item's description as key, its suggested value, its
                    // required flag and a link to the item, each converted by setProperty to the
                    // property's type. A reflection failure stops the loop, and the values built
                    // before it still go to the table.
                    Object item = clazzItem.newInstance();
                    setProperty(item, fieldItemChave, itemModelo.getDescricao());
                    setProperty(item, fieldItemValor, itemModelo.getValorSugerido());
                    setProperty(item, fieldItemValorObrig, itemModelo.getCampoObrigatorio());
                    setProperty(item, fieldItemModFichaTec, itemModelo);
                    itens.add(item);
                }
            } catch (ReflectiveOperationException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao criar os itens da Ficha Técnica.");
            }
        }
        // This runs even when no value was built, so choosing no model, or one without items,
        // passes an empty list to the table.
        tblItensFichaTecnica.addRows(itens, false);
    }

    private Object getProperty(Object bean, String name) {
        try {
            // A null name, or a property the bean cannot read, yields null instead of an
            // exception; a failing getter is logged and also yields null.
            return name != null && PropertyUtils.isReadable(bean, name) ? PropertyUtils.getProperty(bean, name) : null;
        } catch (ReflectiveOperationException ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    private String getTexto(Object bean, String name) {
        Object valor = getProperty(bean, name);
        return valor == null ? null : valor.toString();
    }

    private boolean isObrigatorio(Object item) {
        Object valor = getProperty(item, fieldItemValorObrig);
        // Only a Number whose int value is 1 counts as required; null, Boolean or text values do
        // not.
        return valor instanceof Number && ((Number) valor).intValue() == 1;
    }

    private boolean isFlag(Short flag) {
        return flag != null && flag == 1;
    }

    private Double toDouble(String valor) {
        try {
            // Trims the text and turns a decimal comma into a point, so " 3,75 " parses to 3.75;
            // unparsable text returns null instead of throwing.
            return Double.valueOf(valor.trim().replace(",", "."));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Sets the property when the class has it, converting the value to the property's type: text,
     * a number or a flag.
     */
    private void setProperty(Object bean, String name, Object valor) throws ReflectiveOperationException {
        if (name == null || !PropertyUtils.isWriteable(bean, name)) {
            return;
        }
        Class tipo = PropertyUtils.getPropertyType(bean, name);
        Object convertido = valor;
        // A null value, or one already of the property's type, is set unchanged. So is any value
        // whose target type is not String, Double, Short or Integer.
        if (valor != null && !tipo.isInstance(valor)) {
            // A Date becomes dd/MM/yyyy HH:mm text before any text conversion, so a date set on a
            // String property is stored in that form.
            String texto = valor instanceof Date ? DateUtil.dateToStr((Date) valor, "dd/MM/yyyy HH:mm") : valor.toString();
            if (tipo.equals(String.class)) {
                convertido = texto;
            } else if (tipo.equals(Double.class)) {
                convertido = valor instanceof Number ? ((Number) valor).doubleValue() : toDouble(texto);
            } else if (tipo.equals(Short.class)) {
                // Text for a Short or Integer property must be a plain integer: "3,5" makes
                // valueOf throw NumberFormatException, which setValueAt catches.
                convertido = valor instanceof Number ? ((Number) valor).shortValue() : Short.valueOf(texto);
            } else if (tipo.equals(Integer.class)) {
                convertido = valor instanceof Number ? ((Number) valor).intValue() : Integer.valueOf(texto);
            }
        }
        PropertyUtils.setProperty(bean, name, convertido);
    }

    public ContatoComboBox getCmbModFichaTecnica() {
        return cmbModFichaTecnica;
    }

    public ContatoTable getTblItensFichaTecnica() {
        return tblItensFichaTecnica;
    }

    /**
     * Key, value and required flag of each value; only the value is typed, or chosen among the
     * item's default values when it has them.
     */
    private class ItensFichaTableModel extends StandardTableModel {

        ItensFichaTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // Column 2 reports Boolean so the required flag shows as a check box; like the key, it
            // stays read-only.
            return columnIndex == 2 ? Boolean.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 1;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object item = getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return getTexto(item, fieldItemChave);
                case 1:
                    return getProperty(item, fieldItemValor);
                case 2:
                    return isObrigatorio(item);
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            Object item = getObject(rowIndex);
            try {
                // The combo editor returns an ItemModFichaTecVlrPad: the chosen default is kept in
                // its own property and its valor becomes the value. Text from the text field is
                // converted to the value property's type.
                if (aValue instanceof ItemModFichaTecVlrPad) {
                    ItemModFichaTecVlrPad padrao = (ItemModFichaTecVlrPad) aValue;
                    setProperty(item, fieldItemVlrPadInf, padrao);
                    setProperty(item, fieldItemValor, padrao.getValor());
                } else {
                    setProperty(item, fieldItemValor, aValue);
                }
            } catch (ReflectiveOperationException | NumberFormatException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Valor inválido para a especificação.");
            }
        }
    }

    private class ItensFichaColumnModel extends StandardColumnModel {

        ItensFichaColumnModel() {
            // Column indexes match ItensFichaTableModel: 0 is the key, 1 the value and 2 the
            // required flag. Only column 1 gets the switching editor.
            addColumn(criaColuna(0, 30, true, "Especificação"));
            TableColumn valor = criaColuna(1, 20, true, "Valor");
            valor.setCellEditor(new ValorCellEditor());
            addColumn(valor);
            addColumn(criaColuna(2, 8, true, "Obrigatório"));
        }
    }

    /**
     * A combo of the item's default values when it has any, else a text field.
     */
    private class ValorCellEditor extends AbstractCellEditor implements TableCellEditor {

        /**
         * Both delegate editors are built once and reused. atual names the one serving the current
         * edit, so getCellEditorValue and stopCellEditing reach the right one.
         */
        private final DefaultCellEditor texto = new DefaultCellEditor(new JTextField());
        private final DefaultCellEditor combo = new DefaultCellEditor(new JComboBox());
        private DefaultCellEditor atual = texto;

        ValorCellEditor() {
            // Forwards the delegates' stop and cancel events to this editor's own listeners, which
            // is how the table learns that an edit ended.
            CellEditorListener aviso = new CellEditorListener() {
                @Override
                public void editingStopped(ChangeEvent e) {
                    ValorCellEditor.this.fireEditingStopped();
                }

                @Override
                public void editingCanceled(ChangeEvent e) {
                    ValorCellEditor.this.fireEditingCanceled();
                }
            };
            texto.addCellEditorListener(aviso);
            combo.addCellEditorListener(aviso);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The view row is converted to the model row so the right value object is found when
            // the table is sorted or filtered.
            Object item = ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
            ItemModeloFichaTecnica itemModelo = (ItemModeloFichaTecnica) getProperty(item, fieldItemModFichaTec);
            // An item with at least one default value is edited through the combo. Values without
            // a model item, or whose item has a null or empty list, use the text field.
            if (itemModelo != null && itemModelo.getValoresPadrao() != null && !itemModelo.getValoresPadrao().isEmpty()) {
                JComboBox cb = (JComboBox) combo.getComponent();
                cb.setModel(new DefaultComboBoxModel(itemModelo.getValoresPadrao().toArray()));
                // Preselects the default chosen before, or none when the value has no chosen
                // default.
                cb.setSelectedItem(getProperty(item, fieldItemVlrPadInf));
                atual = combo;
            } else {
                atual = texto;
            }
            return atual.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

        @Override
        public Object getCellEditorValue() {
            return atual.getCellEditorValue();
        }

        @Override
        public boolean stopCellEditing() {
            atual.stopCellEditing();
            return super.stopCellEditing();
        }
    }
}
