/*
 * Modal dialog that edits the automatic-search settings and lists the SearchClass fields that map
 * to NORMAL_FIELD_OPT, then saves both. The constructor builds the widgets and swaps the table's
 * placeholder model for one over those filtered fields. It then copies the current OpcoesPesquisa
 * values into the checkbox and the seconds field. Confirmar is the only action: it writes the
 * widget values back into the settings object from StaticObjects, saves it, reloads it, saves the
 * SearchClass and closes. showDialog opens the dialog, sizes and centers it, and blocks the caller
 * until it closes.
 */
package mentor.gui.frame.framework.finder;

import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.model.SearchFieldsColumnModel;
import mentor.gui.frame.framework.finder.model.SearchFieldsTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.enums.BaseEnumFieldOption;

import org.apache.log4j.Logger;

public class OpcoesPesquisaFrame extends JDialog implements ActionListener {

	private final static Logger logger = Logger.getLogger(OpcoesPesquisaFrame.class);
	
	/**
	 * Holds the fields shown in the table; it is saved again on confirm, so whatever state those
	 * field objects carry is persisted with it.
	 */
	private SearchClass searchClass;
	
	private ContatoButton btnconfirmar;
	private ContatoCheckBox chcEfetuarPesquisaAuto;
	private ContatoLabel contatoLabel1;
	private JScrollPane jScrollPane1;
	private ContatoTable tblFields;
	private ContatoShortTextField txtTempo;

	/**
	 * Order matters: initComponents creates every widget that initFields and currentObjectToScreen
	 * then use, so calling those first would hit null fields.
	 */
	public OpcoesPesquisaFrame(Frame parent, boolean modal, SearchClass searchClass) {
		super(parent, modal);
		this.searchClass = searchClass;
		initComponents();
		initFields();
		currentObjectToScreen();
	}
	
	/**
	 * Reads whatever StaticObjects.getOpcoesPesquisa() returns at construction; the widgets are
	 * not read back until salvarOpcoes.
	 */
	private void currentObjectToScreen(){
		OpcoesPesquisa op = StaticObjects.getOpcoesPesquisa();
		this.chcEfetuarPesquisaAuto.setSelectedFlag( op.getEfetuarPesquisaAuto() );
		this.txtTempo.setShort( op.getTempoSegPesqAuto() );
	}
	
	private void initFields(){
		btnconfirmar.addActionListener(this);

		// The list holds the same SearchClassField instances owned by searchClass, not copies, so
		// the table works on the objects that salvarOpcoes later saves.
		tblFields.setModel(new SearchFieldsTableModel( getSearchFieldsByOption(searchClass, BaseEnumFieldOption.NORMAL_FIELD_OPT ) ) );
		tblFields.setColumnModel(new SearchFieldsColumnModel());		
	}

	/**
	 * Keeps the fields in their original order whose getFieldTypeOpt() maps through valueOfByValue
	 * to option; enum constants are unique, so == is enough. Fields mapping to NORMAL_FIELD_OPT,
	 * another option, then NORMAL_FIELD_OPT give a list of the first and third. No match gives an
	 * empty list and an empty table.
	 */
	private List getSearchFieldsByOption(SearchClass searchClass, BaseEnumFieldOption option){
		List aux = new LinkedList();
		for (Object searchFieldObj : searchClass.getSearchFields() ){
			SearchClassField searchField = (SearchClassField) searchFieldObj;
			BaseEnumFieldOption fieldOp = BaseEnumFieldOption.valueOfByValue(searchField.getFieldTypeOpt());
			if (fieldOp == option)		
				aux.add( searchField );
		}
		return aux;
	}
		
	private void initComponents() {
		chcEfetuarPesquisaAuto = new ContatoCheckBox();
		contatoLabel1 = new ContatoLabel();
		txtTempo = new ContatoShortTextField();
		jScrollPane1 = new JScrollPane();
		tblFields = new ContatoTable();
		btnconfirmar = new ContatoButton();

		// Closing through the window frame disposes without saving; only Confirmar persists
		// anything.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        chcEfetuarPesquisaAuto.setText("Efetuar pesquisa automaticamente");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        getContentPane().add(chcEfetuarPesquisaAuto, gridBagConstraints);

        contatoLabel1.setText("Tempo máximo para pesquisa automática");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtTempo.setText("contatoShortTextField1");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        getContentPane().add(txtTempo, gridBagConstraints);

        // Placeholder model; initFields replaces it as soon as the constructor calls it.
        tblFields.setModel(new DefaultTableModel(new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblFields);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		// This is the only cell with weight, so all extra space from the 600x600 size set in
		// showDialog goes to the table.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnconfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnconfirmar.setText("Confirmar");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        getContentPane().add(btnconfirmar, gridBagConstraints);

        pack();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Registered only on btnconfirmar in initFields, so every event here is a Confirmar press.
		salvarOpcoes();
	}	
	
	private void salvarOpcoes(){
		try{
			// The widget values go into this object, but the save below fetches
			// getOpcoesPesquisa() again, so nothing may replace it between these lines.
			OpcoesPesquisa op = StaticObjects.getOpcoesPesquisa();
			op.setEfetuarPesquisaAuto( chcEfetuarPesquisaAuto.isSelectedFlag() );
			op.setTempoSegPesqAuto( this.txtTempo.getShort() );
			Service.simpleSave( CoreDAOFactory.getInstance().getDAOOpcoesPesquisa(), StaticObjects.getOpcoesPesquisa() );	
			// Runs only after the settings save succeeds; an ExceptionService skips both the
			// reload and the SearchClass save.
			StaticObjects.reloadOpcoesPesquisa();
			Service.simpleSave( CoreDAOFactory.getInstance().getDAOSearchClass(), searchClass );	
			// Reached only when both saves succeed; on failure the dialog stays open with the
			// user's edits.
			dispose();
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao salvar as informações.");
		}		
	}
	
	/**
	 * Modal, so setVisible(true) blocks the caller until dispose. setSize overrides the packed
	 * size and setLocationRelativeTo(null) centers the dialog on the screen.
	 */
	public static void showDialog(JFrame parent, SearchClass search) {
		OpcoesPesquisaFrame dialog = new OpcoesPesquisaFrame(parent, true, search);
		dialog.setSize(600, 600);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

}
