/*
 * Builds a Swing panel that lists inspection service orders for one chosen vehicle, client/tomador
 * or owner, limited to the logged-in company. A radio group picks the search criterion, and
 * habilitarDesabilitarPanels shows only that criterion's input panel, resets the other two and
 * empties the table. Each criterion has a find method with two entry points: its search button
 * passes null, which opens a FinderFrame picker, and leaving its text field with non-blank text
 * passes that text to a service lookup. A found entity is stored in the matching field (veiculo,
 * tomador or proprietario), written back to its text field, and then used with the company to
 * fetch orders, which are appended to the table. Right-clicking a selected row opens a
 * ConsultaOrdemServicoInspecaoPopup on the table.
 */
package mentor.gui.frame.inspecaoveicular.consultaordemservicoinspecao;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Proprietario;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.inspecaoveicular.consultaordemservicoinspecao.model.OrdemServicoInspecaoColumnModel;
import mentor.gui.frame.inspecaoveicular.consultaordemservicoinspecao.model.OrdemServicoInspecaoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * The panel is its own ActionListener and FocusListener, so actionPerformed and focusLost receive
 * events from several widgets and tell them apart by event source.
 */
public class ConsultaOrdemServicoInspecaoFrame extends JPanel implements ActionListener, FocusListener {

	/**
	 * The currently chosen entity for each criterion; switching criteria in
	 * habilitarDesabilitarPanels sets the other two to null, and each find method overwrites only
	 * its own.
	 */
	private Veiculo veiculo;
	private TomadorPrestadorRps tomador;
	private Proprietario proprietario;
	/**
	 * Used only in the catch blocks, where it records the ExceptionService message before an error
	 * dialog is shown.
	 */
	Logger logger = Logger.getLogger(ConsultaOrdemServicoInspecaoFrame.class);
	private ContatoButton btnPesquisarProprietario;
	private ContatoButton btnPesquisarTomador;
	private ContatoButton btnPesquisarVeiculo;
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoLabel contatoLabel18;
	private ContatoLabel contatoLabel19;
	private ContatoLabel contatoLabel20;
	private ContatoPanel contatoPanel1;
	private ContatoPanel contatoPanel7;
	private ContatoPanel contatoPanel8;
	private ContatoPanel contatoPanel9;
	private JScrollPane jScrollPane1;
	private ContatoPanel pnlProprietario;
	private ContatoPanel pnlTomador;
	private ContatoPanel pnlVeiculo;
	private ContatoRadioButton rdbProprietario;
	private ContatoRadioButton rdbTomador;
	private ContatoRadioButton rdbVeiculo;
	private ContatoTable tblOrdemServico;
	private ContatoTextField txtCnpjProprietario;
	private ContatoTextField txtCnpjTomador;
	private ContatoTextField txtPlacaVeiculo;

	/**
	 * initComponents must run first, because initFields and initTable use the widgets it creates;
	 * initTable then replaces the placeholder table model. setSelected on a radio button does not
	 * fire an ActionEvent, so habilitarDesabilitarPanels is called explicitly to hide the tomador
	 * and owner panels at start-up.
	 */
	public ConsultaOrdemServicoInspecaoFrame() {
		initComponents();
		initFields();
		initTable();

		putClientProperty("ACCESS", -10);

		rdbVeiculo.setSelected(true);
		habilitarDesabilitarPanels();

	}

	/**
	 * Radio buttons switch the criterion, search buttons open a picker, and the three text fields
	 * trigger a lookup when they lose focus; all are routed to this panel's listener methods.
	 */
	private void initFields() {
		rdbTomador.addActionListener(this);
		rdbVeiculo.addActionListener(this);
		rdbProprietario.addActionListener(this);

		btnPesquisarTomador.addActionListener(this);
		btnPesquisarProprietario.addActionListener(this);
		btnPesquisarVeiculo.addActionListener(this);

		txtCnpjProprietario.addFocusListener(this);
		txtCnpjTomador.addFocusListener(this);
		txtPlacaVeiculo.addFocusListener(this);

	}

	/**
	 * The table model is built with a null list so the table starts with no rows; the column model
	 * supplies the order columns that the placeholder model in initComponents lacks.
	 */
	private void initTable() {
		tblOrdemServico.setModel(new OrdemServicoInspecaoTableModel(null));
		tblOrdemServico.setColumnModel(new OrdemServicoInspecaoColumnModel());
		tblOrdemServico.setReadWrite();

	}

	/**
	 * Builds a single GridBag column: the criterion radios in row 0, the vehicle, tomador and
	 * owner panels in rows 2, 3 and 4, and the order table in row 5. Only the table's scroll pane
	 * has weight 1.0 and fills BOTH, so it takes all extra space.
	 */
	private void initComponents() {

		contatoButtonGroup1 = new ContatoButtonGroup();
		contatoPanel1 = new ContatoPanel();
		rdbVeiculo = new ContatoRadioButton();
		rdbTomador = new ContatoRadioButton();
		rdbProprietario = new ContatoRadioButton();
		pnlTomador = new ContatoPanel();
		contatoPanel7 = new ContatoPanel();
		txtCnpjTomador = new ContatoTextField();
		contatoLabel18 = new ContatoLabel();
		btnPesquisarTomador = new ContatoButton();
		pnlProprietario = new ContatoPanel();
		contatoPanel8 = new ContatoPanel();
		txtCnpjProprietario = new ContatoTextField();
		contatoLabel19 = new ContatoLabel();
		btnPesquisarProprietario = new ContatoButton();
		pnlVeiculo = new ContatoPanel();
		contatoPanel9 = new ContatoPanel();
		txtPlacaVeiculo = new ContatoTextField();
		contatoLabel20 = new ContatoLabel();
		btnPesquisarVeiculo = new ContatoButton();
		jScrollPane1 = new JScrollPane();
		tblOrdemServico = new ContatoTable();

		setLayout(new GridBagLayout());

		contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Consulta"));

		// Putting all three radios in one button group makes them mutually exclusive, which the
		// if/else chain in habilitarDesabilitarPanels relies on.
		contatoButtonGroup1.add(rdbVeiculo);
		rdbVeiculo.setText("Veículo");
		contatoPanel1.add(rdbVeiculo, new GridBagConstraints());

		contatoButtonGroup1.add(rdbTomador);
		rdbTomador.setText("Cliente");
		contatoPanel1.add(rdbTomador, new GridBagConstraints());

		contatoButtonGroup1.add(rdbProprietario);
		rdbProprietario.setText("Proprietário");
		contatoPanel1.add(rdbProprietario, new GridBagConstraints());

		// The radio panel spans 14 columns, and the criterion panels below it span 19; these spans
		// have no other use in this layout.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 14;
		add(contatoPanel1, gridBagConstraints);

		pnlTomador.setBorder(BorderFactory.createTitledBorder("Cliente / Tomador"));
		// Each criterion panel has a fixed 300x70 size, so switching the visible panel does not
		// change its footprint.
		pnlTomador.setMinimumSize(new Dimension(300, 70));
		pnlTomador.setPreferredSize(new Dimension(300, 70));

		// Inside each criterion panel, the label sits at row 0 and the text field and search
		// button share row 1, with a 5-pixel gap before the button.
		txtCnpjTomador.setMinimumSize(new Dimension(150, 18));
		txtCnpjTomador.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel7.add(txtCnpjTomador, gridBagConstraints);

		contatoLabel18.setText("CPF/CNPJ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel7.add(contatoLabel18, gridBagConstraints);

		btnPesquisarTomador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarTomador.setText("Pesquisar");
		btnPesquisarTomador.setMaximumSize(new Dimension(101, 20));
		btnPesquisarTomador.setMinimumSize(new Dimension(101, 20));
		btnPesquisarTomador.setPreferredSize(new Dimension(101, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel7.add(btnPesquisarTomador, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		pnlTomador.add(contatoPanel7, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 19;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		add(pnlTomador, gridBagConstraints);

		pnlProprietario.setBorder(BorderFactory.createTitledBorder("Proprietário"));
		pnlProprietario.setMinimumSize(new Dimension(300, 70));
		pnlProprietario.setPreferredSize(new Dimension(300, 70));

		txtCnpjProprietario.setMinimumSize(new Dimension(150, 18));
		txtCnpjProprietario.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel8.add(txtCnpjProprietario, gridBagConstraints);

		contatoLabel19.setText("CPF/CNPJ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel8.add(contatoLabel19, gridBagConstraints);

		btnPesquisarProprietario.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarProprietario.setText("Pesquisar");
		btnPesquisarProprietario.setMaximumSize(new Dimension(101, 20));
		btnPesquisarProprietario.setMinimumSize(new Dimension(101, 20));
		btnPesquisarProprietario.setPreferredSize(new Dimension(101, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel8.add(btnPesquisarProprietario, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		pnlProprietario.add(contatoPanel8, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 19;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		add(pnlProprietario, gridBagConstraints);

		pnlVeiculo.setBorder(BorderFactory.createTitledBorder("Veículo"));
		pnlVeiculo.setMinimumSize(new Dimension(300, 70));
		pnlVeiculo.setPreferredSize(new Dimension(300, 70));

		txtPlacaVeiculo.setMinimumSize(new Dimension(150, 18));
		txtPlacaVeiculo.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel9.add(txtPlacaVeiculo, gridBagConstraints);

		contatoLabel20.setText("Placa");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel9.add(contatoLabel20, gridBagConstraints);

		btnPesquisarVeiculo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarVeiculo.setText("Pesquisar");
		btnPesquisarVeiculo.setMaximumSize(new Dimension(101, 20));
		btnPesquisarVeiculo.setMinimumSize(new Dimension(101, 20));
		btnPesquisarVeiculo.setPreferredSize(new Dimension(101, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel9.add(btnPesquisarVeiculo, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		pnlVeiculo.add(contatoPanel9, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 19;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		add(pnlVeiculo, gridBagConstraints);

		// Placeholder four-column model with empty rows; initTable replaces it right after
		// initComponents returns.
		tblOrdemServico.setModel(new DefaultTableModel(
				new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		// Every click goes through tblOrdemServicoMouseClicked to tblOrdemServicoMouseClickedAct,
		// which reacts only to right-clicks.
		tblOrdemServico.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				tblOrdemServicoMouseClicked(evt);
			}
		});
		jScrollPane1.setViewportView(tblOrdemServico);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 23;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		add(jScrollPane1, gridBagConstraints);
	}

	private void tblOrdemServicoMouseClicked(MouseEvent evt) {
		tblOrdemServicoMouseClickedAct(evt);

	}

	/**
	 * A click on any radio, including one already selected, re-runs the panel switch and so
	 * empties the table. A search button passes null to its find method, which means opening the
	 * picker instead of looking up typed text.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(rdbTomador) || e.getSource().equals(rdbProprietario) || e.getSource().equals(rdbVeiculo)) {
			habilitarDesabilitarPanels();
		} else if (e.getSource().equals(btnPesquisarVeiculo)) {
			findVeiculo(null);
		} else if (e.getSource().equals(btnPesquisarTomador)) {
			findTomador(null);
		} else if (e.getSource().equals(btnPesquisarProprietario)) {
			findProprietario(null);
		}
	}

	/**
	 * The final else covers the Veículo radio and also the case where no radio is selected.
	 * Example: choosing Cliente shows only pnlTomador, sets veiculo and proprietario to null and
	 * blanks their text fields, while tomador and its text are kept. The table is cleared in every
	 * branch, so no rows from the previous criterion remain.
	 */
	private void habilitarDesabilitarPanels() {
		if(rdbTomador.isSelected()){
			pnlTomador.setVisible(true);
			pnlProprietario.setVisible(false);
			pnlVeiculo.setVisible(false);
			clearVeiculo();
			clearProprietario();
		}else if(rdbProprietario.isSelected()){
			pnlTomador.setVisible(false);
			pnlProprietario.setVisible(true);
			pnlVeiculo.setVisible(false);
			clearVeiculo();
			clearTomador();
		}else{
			pnlTomador.setVisible(false);
			pnlProprietario.setVisible(false);
			pnlVeiculo.setVisible(true);
			clearTomador();
			clearProprietario();
		}
		tblOrdemServico.clearTable();

	}

	/**
	 * Each clear helper resets both the entity field and its text field, so the screen never shows
	 * a value for an entity that is no longer held.
	 */
	private void clearVeiculo(){
		veiculo = null;
		txtPlacaVeiculo.clear();
	}
	private void clearProprietario(){
		proprietario =null;
		txtCnpjProprietario.clear();
	}
	private void clearTomador(){
		tomador= null;
		txtCnpjTomador.clear();
	}
	
	/**
	 * Focus gain needs no action; the method exists only to satisfy FocusListener.
	 */
	public void focusGained(FocusEvent e) {
	}

	/**
	 * A lookup runs only when the matching radio is selected, the event comes from that radio's
	 * text field, and its trimmed text is non-empty. For example, a field holding only spaces
	 * triggers nothing. The untrimmed text is what gets passed to the find method.
	 */
	public void focusLost(FocusEvent e) {
		if (rdbVeiculo.isSelected() && e.getSource().equals(txtPlacaVeiculo) && txtPlacaVeiculo.getText().trim().length() > 0) {
			findVeiculo(txtPlacaVeiculo.getText());
		} else if (rdbTomador.isSelected() && e.getSource().equals(txtCnpjTomador) && txtCnpjTomador.getText().trim().length() > 0) {
			findTomador(txtCnpjTomador.getText());
		} else if (rdbProprietario.isSelected() && e.getSource().equals(txtCnpjProprietario) && txtCnpjProprietario.getText().trim().length() > 0) {
			findProprietario(txtCnpjProprietario.getText());
		}

	}

	/**
	 * With a plate, the vehicle service is queried through buscarVeiculoPorPlaca; a null result
	 * shows an error and clears the field and text, so no orders are fetched. With null, the user
	 * picks from FinderFrame, and a null pick simply skips the rest. On any ExceptionService the
	 * vehicle is cleared, the message is logged and an error dialog is shown.
	 */
	private void findVeiculo(String placa) {
		try {
			if (placa != null){
				CoreRequestContext cq = new CoreRequestContext();
				cq.setAttribute("veiculoPlaca", placa);
				veiculo = (Veiculo) ServiceFactory.getServiceVeiculo().execute(cq, "buscarVeiculoPorPlaca");
				if (veiculo == null) {
					DialogsHelper.showError("Nenhum Veiculo encontrado com a placa: " + placa);
					clearVeiculo();
				}
			}else{
				veiculo = (Veiculo) FinderFrame.findOne(DAOFactory.getInstance().getDAOVeiculo());
			}
			// Both lookup paths meet here, and orders are fetched only once the vehicle is known
			// and shown on screen.
			if (veiculo != null){
				veiculoToScreen();
				findOrdemServicoInspecaoPorVeiculo();
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			clearVeiculo();
			DialogsHelper.showError("Erro ao pesquisar o Veículo!");
		}
	}

	/**
	 * Follows the same pattern as findVeiculo, but sends the text under the "cnpj" attribute to
	 * the tomador service's findTomPresRPSCNPJ, or opens the tomador picker when given null.
	 */
	private void findTomador(String cnpj) {
		try {
			if (cnpj != null){
				CoreRequestContext cq = new CoreRequestContext();
				cq.setAttribute("cnpj", cnpj);
				tomador = (TomadorPrestadorRps) CoreServiceFactory.getServiceTomadorPrestadorRPS().execute(cq, "findTomPresRPSCNPJ");
				if (tomador == null) {
					DialogsHelper.showError("Nenhum Cliente/Tomador encontrado com o CNPJ: " + cnpj);
					clearTomador();
				}
			}else{
				tomador = (TomadorPrestadorRps) FinderFrame.findOne(DAOFactory.getInstance().getDAOTomadorPrestadorRps());
			}
			if (tomador != null){
				tomadorToScreen();
				findOrdemServicoInspecaoPorTomador();
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			clearTomador();
			DialogsHelper.showError("Erro ao pesquisar o Cliente/Tomador!");
		}

	}

	/**
	 * Follows the same pattern as findVeiculo, using the owner service's findProprietarioPorCnpj
	 * for typed text and the owner DAO for the picker.
	 */
	private void findProprietario(String cnpj) {
		try {
			if (cnpj != null){
				CoreRequestContext cq = new CoreRequestContext();
				cq.setAttribute("cnpj", cnpj);
				proprietario = (Proprietario) ServiceFactory.getServiceProprietario().execute(cq, "findProprietarioPorCnpj");
				if(proprietario == null){
					DialogsHelper.showError("Nenhum Proprietario encontrado com o CNPJ: "+cnpj);
					clearProprietario();
				}
			}else{
				proprietario = (Proprietario) FinderFrame.findOne(DAOFactory.getInstance().getDAOProprietario());
			}
			if (proprietario != null){
				proprietarioToScreen();
				findOrdemServicoInspecaoPorProprietario();
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			clearProprietario();
			DialogsHelper.showError("Erro ao pesquisar o Proprietário!");
		}
	}

	/**
	 * The request carries both the selected vehicle and the logged-in company, so only that
	 * company's orders are returned. A non-empty list is appended to the table; a null or empty
	 * list only shows a message and leaves the table as it was. Unlike the find methods, a service
	 * error here keeps the selected vehicle and only logs the error and shows a dialog.
	 */
	private void findOrdemServicoInspecaoPorVeiculo(){
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("veiculo", veiculo);
			r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
			List ordens = (List) CoreServiceFactory.getServiceOrdemServicoInspecao().execute(r, "findOrdemServicoPorVeiculoAndEmpresa");
			if(ordens != null && !ordens.isEmpty()){
				tblOrdemServico.addRows(ordens, false);
			}else{
				DialogsHelper.showError("Nenhuma Ordem de Serviï¿½o encontrada para este veï¿½culo!");
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			DialogsHelper.showError("Erro ao pesquisar as Ordens de Serviï¿½o!");
		}
	}
	/**
	 * Writes the vehicle's plate back into the text field, so a picker choice shows its plate;
	 * callers in this panel only reach it with a non-null vehicle.
	 */
	private void veiculoToScreen(){
		if(veiculo != null){
			txtPlacaVeiculo.setText(veiculo.getPlaca());			
		}else{
			txtPlacaVeiculo.clear();
		}
	}
	/**
	 * Follows the same flow as findOrdemServicoInspecaoPorVeiculo, but sends the tomador under
	 * "tomador" and calls findOrdemServicoPorTomadorAndEmpresa.
	 */
	private void findOrdemServicoInspecaoPorTomador(){
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("tomador", tomador);
			r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
			List ordens = (List) CoreServiceFactory.getServiceOrdemServicoInspecao().execute(r, "findOrdemServicoPorTomadorAndEmpresa");
			if(ordens != null && !ordens.isEmpty()){
				tblOrdemServico.addRows(ordens, false);
			}else{
				DialogsHelper.showError("Nenhuma Ordem de Serviï¿½o encontrada para este cliente/tomador!");
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			DialogsHelper.showError("Erro ao pesquisar as Ordens de Serviï¿½o!");
		}
	}
	/**
	 * Reads the CNPJ through getPessoa().getComplemento(), which requires both to be non-null; a
	 * NullPointerException there would not be caught by the ExceptionService handler in
	 * findTomador.
	 */
	private void tomadorToScreen(){
		if(tomador != null){
			txtCnpjTomador.setText(tomador.getPessoa().getComplemento().getCnpj());			
		}else{
			txtCnpjTomador.clear();
		}
	}
	/**
	 * Follows the same flow as findOrdemServicoInspecaoPorVeiculo, but sends the owner under
	 * "proprietario" and calls findOrdemServicoPorProprietarioAndEmpresa.
	 */
	private void findOrdemServicoInspecaoPorProprietario(){
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("proprietario", proprietario);
			r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
			List ordens = (List) CoreServiceFactory.getServiceOrdemServicoInspecao().execute(r, "findOrdemServicoPorProprietarioAndEmpresa");
			if(ordens != null && !ordens.isEmpty()){
				tblOrdemServico.addRows(ordens, false);
			}else{
				DialogsHelper.showError("Nenhuma Ordem de Serviï¿½o encontrada para este proprietï¿½rio!");
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			DialogsHelper.showError("Erro ao pesquisar as Ordens de Serviï¿½o!");
		}
	}
	/**
	 * Uses the same getPessoa().getComplemento() chain as tomadorToScreen, with the same non-null
	 * requirement.
	 */
	private void proprietarioToScreen(){
		if(proprietario != null){
			txtCnpjProprietario.setText(proprietario.getPessoa().getComplemento().getCnpj());			
		}else{
			txtCnpjProprietario.clear();
		}
	}
	/**
	 * Opens the popup only on a right-click (BUTTON3), only when a row is selected and its object
	 * is non-null. The popup is given the table and appears at the click coordinates.
	 */
	private void tblOrdemServicoMouseClickedAct(MouseEvent evt){
		if (evt.getButton() == MouseEvent.BUTTON3) {
			if (tblOrdemServico.getSelectedRow() >= 0) {
				OrdemServicoInspecao vo = (OrdemServicoInspecao) tblOrdemServico.getSelectedObject();
				if (vo != null) {
					new ConsultaOrdemServicoInspecaoPopup(tblOrdemServico).show(tblOrdemServico, evt.getX(), evt.getY());
				}
			}
		}
	}
}
