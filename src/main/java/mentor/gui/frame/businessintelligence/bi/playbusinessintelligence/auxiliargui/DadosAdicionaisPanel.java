/*
 * A Swing panel that shows and edits one additional-data parameter bound to a selected node of a
 * JTree. setNode stores the parameter, its tree node and the tree, then fills the controls from
 * the parameter. A focus loss on the value field or an item change on the combo or a checkbox
 * writes the screen back into the parameter. After a write-back, the tree model is told the node
 * changed so its label is repainted. The buttons run a finder search, clear the value, or open an
 * HTML editor dialog. flagCurrentObjectToScreen blocks write-back while the screen is being
 * filled, because filling the controls fires item events.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui;

import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.ValorFixoDadoAdicional;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoHtmlEditorPane;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoMaskFactory;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;

import org.apache.log4j.Logger;

public class DadosAdicionaisPanel extends JPanel implements FocusListener, ActionListener, ItemListener{
	
	/**
	 * Parameter being edited; it stays null until setNode is called, and most handlers return
	 * early while it is null.
	 */
	private DadoAdicionalBI node;
	/**
	 * True while currentObjectToScreen fills the controls, so screenToCurrentObject ignores the
	 * item events that setModel and setSelectedFlag fire during that time.
	 */
	private boolean flagCurrentObjectToScreen = false;
	private static final Logger logger = Logger.getLogger(DadosAdicionaisPanel.class);
	/**
	 * This field and treeNode are used only by reloadNode and must be set before it runs; setNode
	 * assigns both before filling the screen.
	 */
	private JTree jtree;
	private DefaultMutableTreeNode treeNode;
	
	
	/** Creates new form DadosAdicionaisPanel */
	public DadosAdicionaisPanel() {
		// Components must exist before initFields attaches listeners to them.
		initComponents();
		initFields();
		initEnterDefaults();
	}

	// Enter also moves the focus to the next component
	private void initEnterDefaults(){
		// The current forward traversal keys are copied into a new set, so Tab keeps working and
		// Enter is added alongside it.
		Set conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
	}

	private void initFields() {
		// Losing focus on the value field is what commits a typed value to the parameter.
		txtValor.addFocusListener(this);
		btnPesquisar.addActionListener(this);
		btnRemover2.addActionListener(this);
		btnTextoFormatado.addActionListener(this);
		chcUtilizarTextoFormatado.addItemListener(this);
		// These three controls only display the parameter's flags, so they are disabled and made
		// read-only.
		chcAlterarValor.setEnabled(false);
		chcValorObrigatorio.setEnabled(false);
		txtDescricaoAuxiliarPesquisa.setEnabled(false);
		cmbValor.addItemListener(this);
		chcAlterarValor.setReadOnly();
		chcValorObrigatorio.setReadOnly();
		txtDescricaoAuxiliarPesquisa.setReadOnly();
		// The date pattern and the mask have the same 19-character layout: 10 for the date, 1 for
		// the dash and 8 for the time.
		txtValor.getTxtDate1().buildFormatter(new SimpleDateFormat("dd/MM/yyyy-HH:mm:ss"), ContatoMaskFactory.getMaskDate("##/##/####-##:##:##"));
		// The checkbox is disabled; its state is taken from the parameter in
		// currentObjectToScreen.
		chcUtilizarTextoFormatado.setEnabled(false);
	}
	
	
	

	/** Builds and lays out the form components. */
        @SuppressWarnings({"unchecked", "rawtypes"})
	private void initComponents() {

        lblCampos = new ContatoLabel();
        txtDescricao = new ContatoMaskTextField();
        lblValorField = new ContatoLabel();
        lblValorCombo = new ContatoLabel();
        cmbValor = new ContatoComboBox();
        chcValorObrigatorio = new ContatoCheckBox();
        chcAlterarValor = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtDescricaoAuxiliarPesquisa = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover2 = new ContatoDeleteButton();
        btnTextoFormatado = new ContatoButton();
        txtValor = new MutableComponent();
        chcUtilizarTextoFormatado = new ContatoCheckBox();

        // Rows run top to bottom: description (1), flags (2, 4, 5), combo label and combo (7, 8),
        // value label (9), value field with the button panel beside it (10), auxiliary description
        // (12), then observation (13 to 15).
        setLayout(new GridBagLayout());

        lblCampos.setText("Campos de pesquisa");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        add(lblCampos, gridBagConstraints);

        txtDescricao.setEditable(false);
        txtDescricao.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtDescricao.setFont(new Font("Tahoma", 0, 14));
        txtDescricao.setMinimumSize(new Dimension(250, 20));
        txtDescricao.setPreferredSize(new Dimension(250, 20));
        txtDescricao.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 2);
        add(txtDescricao, gridBagConstraints);

        lblValorField.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        add(lblValorField, gridBagConstraints);

        lblValorCombo.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(lblValorCombo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(cmbValor, gridBagConstraints);

        chcValorObrigatorio.setText("Valor Obrigatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcValorObrigatorio, gridBagConstraints);

        chcAlterarValor.setText("Permitir alterar valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcAlterarValor, gridBagConstraints);

        contatoLabel1.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(166, 96));

        txtObservacao.setEditable(false);
        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtObservacao);

        // This is the only constraint here with nonzero weights, so the observation area takes up
        // the extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricaoAuxiliarPesquisa.setHorizontalAlignment(SwingConstants.CENTER);
        txtDescricaoAuxiliarPesquisa.setText("Descrição Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtDescricaoAuxiliarPesquisa, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setToolTipText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The button panel holds clear at column 0, search at column 1 and formatted text at
        // column 2.
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        btnRemover2.setText("");
        btnRemover2.setToolTipText("Limpar completamente o campo");
        btnRemover2.setMinimumSize(new Dimension(51, 25));
        btnRemover2.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnRemover2, gridBagConstraints);

        btnTextoFormatado.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnTextoFormatado.setToolTipText("Pesquisar");
        btnTextoFormatado.setMinimumSize(new Dimension(51, 25));
        btnTextoFormatado.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnTextoFormatado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);

        txtValor.setMinimumSize(new Dimension(300, 25));
        txtValor.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(txtValor, gridBagConstraints);

        chcUtilizarTextoFormatado.setText("Utilizar texto formatado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcUtilizarTextoFormatado, gridBagConstraints);

    }
	
	
	
	
	
	/**
	 * Precondition: dadoAdicional must be non-null, because setVisibleFieldsPesquisar reads it
	 * before any null check. The fields are assigned first because the screen fill calls
	 * reloadNode, which needs jtree and treeNode.
	 */
	void setNode(DefaultMutableTreeNode selectedTreeNode, DadoAdicionalBI dadoAdicional, JTree jtree) {
		this.treeNode = selectedTreeNode;
		this.node = dadoAdicional;
		this.jtree = jtree;
		setVisibleFieldsPesquisar();
		currentObjectToScreen();
	}
	private void currentObjectToScreen() {
		flagCurrentObjectToScreen = true;
		if (node == null)
			return;
		chcAlterarValor.setSelectedFlag(node.getPermitirAlterarValor());
		chcValorObrigatorio.setSelectedFlag(node.getValorObrigatorio());
		chcUtilizarTextoFormatado.setSelectedFlag(node.getUtilizarTextoFormatado());

		txtDescricao.setText(node.getDescricaoParametro());
		txtObservacao.setText(node.getObservacao());
		showField(this.node);
		
		// Type 2 means a fixed list of values chosen in the combo, and any other type uses the
		// typed value field. getTipoInfValor must not be null here.
		if (node.getTipoInfValor().shortValue() == 2) {
			// A new DefaultComboBoxModel built from an array selects its first element, and
			// setSelCombo then moves the selection to the stored value.
			cmbValor.setModel(new DefaultComboBoxModel(node.getValorFixo().toArray()));
			setVisibleFields(true);
			setSelCombo(this.node.getValorParametro());
		} else {
			setVisibleFields(false);
		}

		reloadNode();
		// The checkbox was just set from getPermitirAlterarValor, so this follows the parameter's
		// permission to change the value.
		if (chcAlterarValor.isSelected()) {
			txtValor.setReadWrite();
			btnPesquisar.setReadWrite();
			btnRemover2.setReadWrite();
		} else {
			txtValor.setReadOnly();
			btnPesquisar.setReadOnly();
			btnRemover2.setReadOnly();
		}
		ContatoManageComponents.manageComponentsState(this, 1, false, 4);
		// It runs after the component-state call above, so the formatted-text checkbox decides
		// last whether txtValor is enabled.
		enableFieldValor();
		flagCurrentObjectToScreen = false;
	}

	/**
	 * Reached from focusLost and itemStateChanged.
	 */
	private void screenToCurrentObject() {
		if (node == null)
			return;
		if (flagCurrentObjectToScreen)
			return;

		// For a fixed list, showField first copies the chosen value into txtValor. Without that,
		// setObject below would overwrite the parameter with the field's older value.
		if (node.getTipoInfValor().shortValue() == 2) {
			ValorFixoDadoAdicional sel = (ValorFixoDadoAdicional) cmbValor.getSelectedItem();
			if (sel != null) {
				node.setValorParametro(sel.getValor());
				showField(node);
			} else {
				node.setValorParametro(null);
			}
		} 
		
		// This is also stored for non-list types, so it runs on every write-back.
		node.setUtilizarTextoFormatado(chcUtilizarTextoFormatado.isSelectedFlag());
		
		
		setObject(this.node);
		reloadNode();
	}

	/**
	 * Both the class name and the getter name must be non-blank, or the method does nothing. The
	 * method loads the class by name and lets the user pick one record through the generic DAO
	 * finder. It then reads the named getter from that record and stores the result's string as
	 * the parameter value. The record's own string goes into the auxiliary description. When the
	 * getter yields null, the value is left unchanged but the field is still refreshed. Any
	 * failure is logged and shown in an error dialog.
	 */
	private void pesquisarBI() {
		try {
			if (node == null)
				return;
			if (node.getClassePesquisa() == null || node.getClassePesquisa().trim().length() == 0)
				return;
			if (node.getMetodoPesquisa() == null || node.getMetodoPesquisa().trim().length() == 0)
				return;
			@SuppressWarnings("unchecked")
			Class model = Class.forName(node.getClassePesquisa());
			Object pesqFound = FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(model));
			Object found = ToolReflections.getFieldValueFromGetMethod(node.getMetodoPesquisa(), pesqFound);
			if (found != null) {
				txtDescricaoAuxiliarPesquisa.setText(pesqFound.toString());
				node.setValorParametro(found.toString());
			}
			this.showField(node);

			this.reloadNode();
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao pesquisar os registros.\n" + ex.getMessage());
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Dispatch is by event source, and the three buttons are the only components this panel
		// registers as action sources.
		if (e.getSource().equals(btnPesquisar)) {
			pesquisarBI();
		} else if (e.getSource().equals(btnRemover2)) {
			remover();
		} else if (e.getSource().equals(btnTextoFormatado)) {
			textoFormatado();
		}
	}

	/**
	 * true shows the combo and its label and hides the value field, clear button and auxiliary
	 * description, and false does the reverse. The search button's visibility is left to
	 * setVisibleFieldsPesquisar, and the formatted-text button is not touched.
	 */
	private void setVisibleFields(boolean isVisibleCombo) {
		lblValorCombo.setVisible(isVisibleCombo);
		cmbValor.setVisible(isVisibleCombo);
		lblValorField.setVisible(!isVisibleCombo);
		txtValor.setVisible(!isVisibleCombo);
		btnRemover2.setVisible(!isVisibleCombo);
		txtDescricaoAuxiliarPesquisa.setVisible(!isVisibleCombo);
	}

	private void setVisibleFieldsPesquisar() {
		// The search button is shown only when a search class name with non-blank content is
		// configured.
		btnPesquisar.setVisible(node.getClassePesquisa() != null && node.getClassePesquisa().trim().length() > 0);
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		screenToCurrentObject();
	}

	/**
	 * Converts txtValor's typed value to its stored string form, using the OpFinder for the
	 * parameter class. It is skipped when no class is set.
	 */
	private void setObject(DadoAdicionalBI dado) {
		if ((dado != null) && (dado.getClasseParametro() != null)) {
			OpFinder op = FinderRestrictionsFactory.getRestrictions(dado.getClasseParametro());
			dado.setValorParametro(op.convertValueToStringNative(txtValor.getValue()));
		}

	}

	@SuppressWarnings("unchecked")
	private void showField(DadoAdicionalBI dado) {
		try {

			OpFinder op = FinderRestrictionsFactory.getRestrictions(dado.getClasseParametro());
			txtValor.setClazzToProcess(dado.getClasseParametro());
			txtValor.setValue(op.convertStrNativeValue(dado.getValorParametro()));
		} catch (Throwable t) {
			logger.error(t.getClass(), t);
		}
	}
	
	/**
	 * The match ignores case, the first match wins and entries with a null value are skipped.
	 * Example: entries "A" and "B" with stored "b" select index 1, while stored "C" leaves the
	 * first entry selected.
	 */
	private void setSelCombo(String valorParametro) {
		for (int i = 0; i < cmbValor.getModel().getSize(); i++) {
			ValorFixoDadoAdicional v = (ValorFixoDadoAdicional) cmbValor.getModel().getElementAt(i);
			if (v.getValor() != null) {
				if (v.getValor().equalsIgnoreCase(valorParametro)) {
					cmbValor.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().equals(chcUtilizarTextoFormatado)){
			enableFieldValor();
		}
		screenToCurrentObject();
	}

	/**
	 * Clears the value both in the parameter and on screen, then repaints the tree node.
	 */
	private void remover() {
		if (node == null)
			return;
		node.setValorParametro(null);
		txtValor.setValue(null);
		this.reloadNode();
	}

	/**
	 * The dialog is modal, so setVisible blocks until it closes. The editor's text is then stored
	 * however the dialog was closed, and a null value opens as empty text.
	 */
	private void textoFormatado() {
		if (node == null) {
			txtValor.setValue(null);
			return;
		}
		ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
		cd.setSize(500, 300);
		ContatoScrollPane cs = new ContatoScrollPane();
		ContatoHtmlEditorPane txt = new ContatoHtmlEditorPane();
		if (node.getValorParametro() != null) {
			txt.setText(node.getValorParametro());
		} else {
			txt.setText("");
		}
		cs.setViewportView(txt);
		cd.setContentPane(cs);
		cd.setLocationRelativeTo(null);
		cd.setVisible(true);
		node.setValorParametro(txt.getText());
		txtValor.setValue(txt.getText());
		this.reloadNode();
	}

	/**
	 * Casts the tree model to DefaultTreeModel so the node's label is redrawn from the updated
	 * parameter.
	 */
	private void reloadNode() {
		((DefaultTreeModel) this.jtree.getModel()).nodeChanged(this.treeNode);
	}
	
	/**
	 * The typed field is disabled while formatted text is selected, and the value is then edited
	 * through the HTML dialog instead.
	 */
	private void enableFieldValor(){
		txtValor.setEnabled(!chcUtilizarTextoFormatado.isSelected());
	}
	


    /**
     * All components below are created in initComponents.
     */
    private ContatoButton btnPesquisar;
    private ContatoDeleteButton btnRemover2;
    private ContatoButton btnTextoFormatado;
    private ContatoCheckBox chcAlterarValor;
    private ContatoCheckBox chcUtilizarTextoFormatado;
    private ContatoCheckBox chcValorObrigatorio;
    private ContatoComboBox cmbValor;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCampos;
    private ContatoLabel lblValorCombo;
    private ContatoLabel lblValorField;
    private ContatoMaskTextField txtDescricao;
    private ContatoTextField txtDescricaoAuxiliarPesquisa;
    private ContatoTextArea txtObservacao;
    private MutableComponent txtValor;

}
