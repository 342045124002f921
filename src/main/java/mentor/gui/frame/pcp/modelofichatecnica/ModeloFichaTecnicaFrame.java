/*
 * Swing editing panel for a ModeloFichaTecnica record. A header holds identifier, company,
 * registration date, description and active flag, and a split pane below shows the ordered items
 * on the left and the default values of the selected item on the right. currentObjectToScreen
 * fills the widgets from the loaded object and sorts its items by sequence number, while
 * screenToCurrentObject builds a fresh object from the widgets and links each item back to it,
 * which isValidBeforeSave then checks before the base class saves. Button clicks all go through
 * actionPerformed, and each add, remove or move of an item renumbers the items 1..n in table
 * order.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.model.vo.ItemModFichaTecVlrPad;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.modelofichatecnica.model.ItemFichaTecnicaColumnModel;
import mentor.gui.frame.pcp.modelofichatecnica.model.ItemFichaTecnicaTableModel;
import mentor.gui.frame.pcp.modelofichatecnica.model.ItemFichaTecnicaVlrPadraoColumnModel;
import mentor.gui.frame.pcp.modelofichatecnica.model.ItemFichaTecnicaVlrPadraoTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

import util.ExceptionUtilities;

/**
 * Acts as its own ActionListener, so the six buttons share one handler that tells them apart by
 * event source; persistence goes through the DAO returned by getDAO and the BasePanel flow.
 */
public class ModeloFichaTecnicaFrame extends BasePanel implements ActionListener {

    /**
     * Holds the update timestamp of the loaded record because no widget shows it;
     * screenToCurrentObject copies it into the rebuilt object, which would otherwise carry a null
     * update time.
     */
    private Timestamp dataAtualizacao;

    /**
     * Order matters: initComponents creates every widget, initFields then registers listeners on
     * the buttons, and initTableItens replaces the placeholder table models; calling the later two
     * first would dereference null fields.
     */
    public ModeloFichaTecnicaFrame() {
        initComponents();
        initFields();
        initTableItens();
    }

    /**
     * All six buttons get this panel as listener; actionPerformed picks the handler by comparing
     * the event source with each button.
     */
    private void initFields(){
        btnAddItens.addActionListener(this);
        btnAddValorPadraoItem.addActionListener(this);
        btnParaBaixo.addActionListener(this);
        btnParaCima.addActionListener(this);
        btnRemoverValorPadraoItem.addActionListener(this);
        btnRemoverItens.addActionListener(this);
    }

    /**
     * Installs the real item model and columns over the designer placeholder, and wires selection
     * so the right-hand table follows the selected item.
     */
    private void initTableItens(){
        tblItens.setModel(
                new ItemFichaTecnicaTableModel(new ArrayList(), this));
        tblItens.setColumnModel(
                new ItemFichaTecnicaColumnModel(this));
        tblItens.setReadWrite();
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject can return null, for example when the selection is cleared by
                // a deletion; the right-hand table then keeps whatever model it last had.
                ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) tblItens.getSelectedObject();
                if (item != null) {
                    // A fresh values model bound to this item is created first, so the rows added
                    // next and any value added later belong to the newly selected item and not the
                    // previous one.
                    setModelItemFichaTec(item);
                    tblValoresPadraoItem.addRows(item.getValoresPadrao(), false);
                }

            }
        });
        // Starts the values table with an empty model bound to no item, so it has its real columns
        // before any item is selected.
        setModelItemFichaTec(null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        ckcAtivo = new ContatoCheckBox();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoSplitPane2 = new ContatoSplitPane();
        pnlLeft = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAddItens = new ContatoButton();
        btnRemoverItens = new ContatoDeleteButton();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        pnlRight = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnAddValorPadraoItem = new ContatoButton();
        btnRemoverValorPadraoItem = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblValoresPadraoItem = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(450, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(450, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The document caps the description at 80 characters as it is typed.
        txtDescricao.setDocument(new FixedLengthDocument(80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new java.awt.Dimension(70, 18));
        ckcAtivo.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        add(ckcAtivo, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Placeholder model only; initTableItens replaces it with ItemFichaTecnicaTableModel right
        // after construction.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlLeft.add(jScrollPane2, gridBagConstraints);

        btnAddItens.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()) ); // NOI18N
        btnAddItens.setText("Adicionar");
        btnAddItens.setMinimumSize(new Dimension(120, 25));
        btnAddItens.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnAddItens, new GridBagConstraints());
        contatoPanel1.add(btnRemoverItens, new GridBagConstraints());

        btnParaCima.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageUp())); // NOI18N
        contatoPanel1.add(btnParaCima, new GridBagConstraints());

        btnParaBaixo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDown())); // NOI18N
        contatoPanel1.add(btnParaBaixo, new GridBagConstraints());

        pnlLeft.add(contatoPanel1, new GridBagConstraints());

        contatoSplitPane2.setLeftComponent(pnlLeft);

        btnAddValorPadraoItem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()) ); // NOI18N
        btnAddValorPadraoItem.setText("Adicionar");
        btnAddValorPadraoItem.setMinimumSize(new Dimension(120, 25));
        btnAddValorPadraoItem.setPreferredSize(new Dimension(120, 25));
        contatoPanel2.add(btnAddValorPadraoItem, new GridBagConstraints());
        contatoPanel2.add(btnRemoverValorPadraoItem, new GridBagConstraints());

        pnlRight.add(contatoPanel2, new GridBagConstraints());

        // Placeholder model only; setModelItemFichaTec replaces it during initTableItens and on
        // every item selection.
        tblValoresPadraoItem.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
                ));
        jScrollPane1.setViewportView(tblValoresPadraoItem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlRight.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane2.setRightComponent(pnlRight);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane2, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they are.
        if (currentObject != null) {
            ModeloFichaTecnica vo = (ModeloFichaTecnica) currentObject;
            // The identifier is set only when present, so an unsaved record leaves the field blank
            // instead of showing a value.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().toString() : null);
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            ckcAtivo.setSelectedFlag(vo.getAtivo());   
            // The item list is sorted in place by sequence number before display, so the table
            // order matches the numbers that reordenarIndices later rewrites.
            tblItens.addRows(ordenarListaItens(vo.getItensModeloFichaTecnica()), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on each call instead of editing currentObject, so any field not read
        // from the screen here (besides the kept update time) starts unset.
        ModeloFichaTecnica vo = new ModeloFichaTecnica();
        // Zero, negative or empty identifiers are left unset, so the object is treated as new;
        // e.g. 0 leaves the identifier null.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from StaticObjects.getLogedEmpresa, not from the text field
        // shown on screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        // Each item gets its back reference to the new parent before the list is attached; without
        // it the items would still point at a previously built object or at none.
        for (Object o : tblItens.getObjects()) {
            ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
            i.setModeloFichaTecnica(vo);            
        }
        vo.setItensModeloFichaTecnica(tblItens.getObjects());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getModeloFichaTecnicaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * A new item starts with campoObrigatorio 0, and its sequence number comes from
     * reordenarIndices; adding to a table of three rows numbers the new row 4.
     */
    private void addItemFichaTecnica(){
    	ItemModeloFichaTecnica i = new ItemModeloFichaTecnica();
        i.setCampoObrigatorio((short) 0);
        tblItens.addRow(i);
        reordenarIndices();
    }

    /**
     * After deletion the remaining rows are renumbered without gaps; deleting row 2 of three turns
     * the old row 3 into row 2.
     */
    private void removerItemFichaTecnica(){
        tblItens.deleteSelectedRowsFromStandardTableModel(true);
        reordenarIndices();
    }

    /**
     * After the base class clears the widgets, a new record defaults to today's date, the
     * StaticObjects.getLogedEmpresa value and an active flag that is checked.
     */
    @Override
    public void clearScreen(){
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        ckcAtivo.setSelected(true);
    }

    /**
     * Works on currentObject, so screenToCurrentObject must have run first; a null object fails
     * silently. Checks run in order and the first failure shows its message and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ModeloFichaTecnica vo = (ModeloFichaTecnica) currentObject;
        if(vo == null){
            return false;
        }


        retValue = TextValidation.validateRequired(vo.getDescricao());
        if(!retValue) {
            DialogsHelper.showError("Informe uma Descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        // An empty or null item list is rejected before any item is inspected.
        if (tblItens.getObjects() == null || tblItens.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma especificação!");
            tblItens.requestFocus();
            return false;
        }

        // Each item needs a description; the first item missing one stops the loop with focus on
        // the items table.
        for (Object o : tblItens.getObjects()) {
            ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
            retValue = TextValidation.validateRequired(i.getDescricao());
            if(!retValue) {
                DialogsHelper.showError("Informe uma descrição para todas as especificações!");
                tblItens.requestFocus();
                return false;
            }
            // Every default value of an item must have both a description and a value; these
            // failures show a message but move focus nowhere.
            for (ItemModFichaTecVlrPad aux :  i.getValoresPadrao()) {
                retValue = TextValidation.validateRequired(aux.getDescricao());
                if(!retValue) {
                    DialogsHelper.showError("Informe uma descrição para todas os valores das especificações!");
                    return false;
                }
                retValue = TextValidation.validateRequired(aux.getValor());
                if(!retValue) {
                    DialogsHelper.showError("Informe um valor para todas os valores das especificações!");
                    return false;
                }
			}
        }

        return true;
    }

    /**
     * Printing opens the shared report frame with an individual-report panel instead of building a
     * report here.
     */
    @Override
    public void print(){
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.setVisible(true);
    }

    /**
     * Wraps the base save so a unique-constraint failure on the description becomes a readable
     * duplicate-description message.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // findMessage looks for the constraint name in the exception; on a match focus moves
            // to the description, and any other exception is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_FICHA_TECNICA_DES")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um modelo de ficha tecnica cadastrada com a mesma descrição!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Moves the selected row up one place and renumbers, so swapping rows 2 and 3 also swaps their
     * sequence numbers.
     */
    private void paraCimaActionPerformed() {                                                
        tblItens.moveUpSelectedRow();
        reordenarIndices();
    }

    /**
     * Moves the selected row down one place and renumbers, keeping the sequence numbers equal to
     * the table positions.
     */
    private void paraBaixoActionPerformed() {                                                 
        tblItens.moveDownSelectedRow();
        reordenarIndices();
    }

    /**
     * Sequence numbers are rewritten as position plus one for every row, e.g. rows A, B, C get 1,
     * 2, 3; repaint makes the table show the new numbers, since the values are set directly on the
     * objects.
     */
    private void reordenarIndices(){
        List linhas = tblItens.getObjects();
        for (int i = 0; i < linhas.size(); i++){
            ItemModeloFichaTecnica l = (ItemModeloFichaTecnica) linhas.get(i);
            l.setNrSequencial(i + 1);
        }
        tblItens.repaint();
    }

    /**
     * Sorts the given list in place and returns that same list, so the caller's list is reordered
     * too.
     */
    private List<ItemModeloFichaTecnica> ordenarListaItens(List<ItemModeloFichaTecnica> itens) {
        Collections.sort(itens, new Comparator<ItemModeloFichaTecnica>() {
            @Override
            public int compare(ItemModeloFichaTecnica o1, ItemModeloFichaTecnica o2) {
                // Items with numbers compare by value; an item without a number sorts after one
                // with a number, and two without numbers are equal, so [3, null, 1] becomes [1, 3,
                // null].
                if (o1.getNrSequencial() != null && o2.getNrSequencial() != null){
                    Integer n1 = o1.getNrSequencial();
                    Integer n2 = o2.getNrSequencial();
                    return n1.compareTo(n2);
                }
                if (o1.getNrSequencial() == null) {
                    return o2.getNrSequencial() == null ? 0 : 1;
                }
                return -1;
            }
        });
        return itens;
    }

    /**
     * Always calls the base search with false, whatever the base default would be.
     */
    @Override
	public boolean findAction() throws ExceptionService {
    	return super.findAction(false);
	}


    /**
     * The caller's useClassFilter is ignored and false is always passed to the base lookup.
     */
    @Override
	public void findFromPrimaryKey(Object key, boolean useClassFilter) {
		super.findFromPrimaryKey(key, false);
	}

    /**
     * Designer-created widgets, built in initComponents; tblItens and tblValoresPadraoItem have
     * their models replaced afterwards by initTableItens and setModelItemFichaTec.
     */
    private ContatoButton btnAddItens;
    private ContatoButton btnAddValorPadraoItem;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoDeleteButton btnRemoverItens;
    private ContatoDeleteButton btnRemoverValorPadraoItem;
    private ContatoCheckBox ckcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoSplitPane contatoSplitPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescricao;
    private ContatoPanel pnlLeft;
    private ContatoPanel pnlRight;
    private ContatoTable tblItens;
    private ContatoTable tblValoresPadraoItem;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Replaces the values table's model and columns with fresh ones bound to the given item, which
     * may be null; the model starts empty and the caller adds the item's rows.
     */
    private void setModelItemFichaTec(ItemModeloFichaTecnica item) {
        tblValoresPadraoItem.setModel(
                new ItemFichaTecnicaVlrPadraoTableModel(new ArrayList(), item));
        tblValoresPadraoItem.setColumnModel(
                new ItemFichaTecnicaVlrPadraoColumnModel());
        tblValoresPadraoItem.setReadWrite();
    }

	/**
	 * Compares the source with each button in turn; a source matching none of them is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnAddItens)) {
	        addItemFichaTecnica();
        } else if (e.getSource().equals(btnRemoverItens)) {
        	removerItemFichaTecnica();
        } else if (e.getSource().equals(btnParaCima)) {
        	paraCimaActionPerformed();
        } else if (e.getSource().equals(btnParaBaixo)) {
        	paraBaixoActionPerformed();
        } else if (e.getSource().equals(btnAddValorPadraoItem)) {
        	adicionarValorParaoItem();
        } else if (e.getSource().equals(btnRemoverValorPadraoItem)) {
        	removerValorParaoItem();
        }
	}

	/**
	 * Does nothing without a selected item, and asks for the field type when the item has none
	 * yet; otherwise it creates a value linked to that item and adds it to the values table.
	 */
	private void adicionarValorParaoItem() {
		ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) tblItens.getSelectedObject();
		if (item == null) {
			return;
		}
		if (item.getTipoItemFichaTecnica() == null) {
			DialogsHelper.showInfo("Informe o tipo do campo.");
			return;
		}
		ItemModFichaTecVlrPad i = new ItemModFichaTecVlrPad();
		i.setItemModeloFichaTecnica(item);
		tblValoresPadraoItem.addRow(i);
	}

	/**
	 * Removes the selected value rows; unlike item removal no sequence numbers are involved, so
	 * nothing is renumbered afterwards.
	 */
	private void removerValorParaoItem() {
		tblValoresPadraoItem.deleteSelectedRowsFromStandardTableModel();
	}

}
