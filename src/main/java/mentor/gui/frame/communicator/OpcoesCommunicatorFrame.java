/*
 * Swing panel for viewing and editing the one communicator options record. It lays out a header
 * with the identifier and registration date, and a body with an active checkbox and a bordered
 * panel holding the initial-message text area. After the panel is shown, a wait task loads the
 * shared record from StaticObjects into the list and the current object, then pushes it to the
 * fields. screenToCurrentObject rebuilds currentObject from the fields, and isValidBeforeSave
 * checks that object. newAction refuses to start a second record while one is loaded.
 */
package mentor.gui.frame.communicator;

import com.touchcomp.basementor.model.vo.OpcoesCommunicator;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class OpcoesCommunicatorFrame extends BasePanel{

	private ContatoCheckBox chkAtivo;
	private ContatoLabel lblDataCadastro;
	private ContatoLabel lblMensagemInicial;
	private ContatoLabel lblidentificador;
	private ContatoPanel pnlAtivo;
	private ContatoPanel pnlBody;
	private ContatoPanel pnlHeader;
	private ContatoPanel pnlOptions;
	private JScrollPane scrollMensagemInicial;
	private DataCadastroTextField txtDataCadastro;
	private IdentificadorTextField txtIdentificador;
	private ContatoTextArea txtMensagemInicial;
	// End of variables declaration
	
	public OpcoesCommunicatorFrame() {
		// initComponents must run first, because initListeners hands chkAtivo the pnlOptions
		// instance that initComponents creates; in the other order it would receive null.
		initComponents();
		initListeners();
	}
	
	
	/**
	 * Builds the grid-bag layout of the panel: pnlHeader goes in row 0 and pnlBody in row 1, and
	 * each sub-panel places its own children.
	 */
	private void initComponents() {

        pnlHeader = new ContatoPanel();
        lblidentificador = new ContatoLabel();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        pnlBody = new ContatoPanel();
        pnlAtivo = new ContatoPanel();
        chkAtivo = new ContatoCheckBox();
        pnlOptions = new ContatoPanel();
        lblMensagemInicial = new ContatoLabel();
        scrollMensagemInicial = new JScrollPane();
        txtMensagemInicial = new ContatoTextArea();

        setLayout(new GridBagLayout());

        lblidentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHeader.add(lblidentificador, gridBagConstraints);

        lblDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset pushes the date label away from the identifier label, and the
        // date field below it uses the same inset so the two stay aligned.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        pnlHeader.add(lblDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        // A fresh panel shows 0 as the identifier until a record is loaded into the fields.
        txtIdentificador.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(pnlHeader, gridBagConstraints);

        // An empty title still draws the etched frame, only without caption text.
        pnlAtivo.setBorder(BorderFactory.createTitledBorder(""));

        chkAtivo.setText("Ativo");

        GroupLayout pnlAtivoLayout = new GroupLayout(pnlAtivo);
        pnlAtivo.setLayout(pnlAtivoLayout);
        // The 60-pixel gap sets the panel's preferred width, and the flexible zero gaps on both
        // sides keep the checkbox centred within it; the vertical group does the same with a
        // height of 24.
        pnlAtivoLayout.setHorizontalGroup(
            pnlAtivoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 60, Short.MAX_VALUE)
            .addGroup(pnlAtivoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlAtivoLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(chkAtivo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        pnlAtivoLayout.setVerticalGroup(
            pnlAtivoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
            .addGroup(pnlAtivoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlAtivoLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(chkAtivo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.5;
        pnlBody.add(pnlAtivo, gridBagConstraints);

        pnlOptions.setBorder(BorderFactory.createTitledBorder(""));

        lblMensagemInicial.setText("Mensagem Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlOptions.add(lblMensagemInicial, gridBagConstraints);

        txtMensagemInicial.setColumns(20);
        txtMensagemInicial.setRows(5);
        scrollMensagemInicial.setViewportView(txtMensagemInicial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 3, 3, 3);
        pnlOptions.add(scrollMensagemInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipadx and ipady add 100 pixels to the options panel's width and height, so the message
        // area keeps a usable size even when space is short.
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.ipady = 100;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlBody.add(pnlOptions, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(20, 5, 5, 5);
        add(pnlBody, gridBagConstraints);
    }
	
	private void initListeners() {
		// Registers pnlOptions with the checkbox together with Boolean.TRUE.
		chkAtivo.addComponentToControlVisibility(pnlOptions, Boolean.TRUE);
	}
	

	@Override
	public void afterShow() throws FrameDependenceException {
		ExecuteWithWait execute = new ExecuteWithWait() {
			@Override
			public void execute() {
				// Index 0 is selected next, so the shared record must be the entry at that
				// position. If StaticObjects returns null, currentObjectToScreen leaves the fields
				// unchanged.
				getList().add(StaticObjects.getOpcoesCommunicator());
				setCurrentIndex(0);			
				
				setCurrentObject(StaticObjects.getOpcoesCommunicator());
				callCurrentObjectToScreen();								
			}
		};
		ThreadExecuteWithWait.execute(execute);
		// The loading message is set on the wait helper right after the task is handed over.
		ThreadExecuteWithWait.setMessage("Carregando Opções do Comunicador...");
	}
	
	// Only one communicator options record may exist
	@Override
	public void newAction() throws ExceptionService{
		// A null shared record means none exists yet, so creation goes ahead. Otherwise the user
		// is told to look up and edit the existing one.
		if (StaticObjects.getOpcoesCommunicator() == null)
			super.newAction();
		else
			throw new ExceptionService("Não é possível adicionar mais de uma Opção do comunicador, favor consultar e editar a existente");
	}


	@Override
	public void currentObjectToScreen() {
		// Does nothing when no object is current, for example when the shared record is absent.
		OpcoesCommunicator vo = (OpcoesCommunicator) currentObject;
		if (vo != null){
			txtIdentificador.setLong(vo.getIdentificador());
			txtDataCadastro.setDate(vo.getDataCadastro());
			// The active state is kept as a flag value; isValidBeforeSave treats (short) 1 as
			// active.
			chkAtivo.setSelectedFlag(vo.getAtivo());
			txtMensagemInicial.setText(vo.getMensagemInicial());
			// Keeps the update date aside so that screenToCurrentObject can copy it into the
			// object it builds, because no field on this screen shows it.
			setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());			
		}
	}


	@Override
	public void screenToCurrentObject() {
		// Builds a new object from the field values instead of changing the loaded one, and then
		// replaces currentObject with it.
		OpcoesCommunicator vo = new OpcoesCommunicator();
		vo.setIdentificador(txtIdentificador.getIdentificador());
		vo.setDataCadastro(txtDataCadastro.getDate());
		vo.setAtivo(chkAtivo.isSelectedFlag());		
		vo.setMensagemInicial(txtMensagemInicial.getText());
		vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
		currentObject = vo;
		
	}

	@Override
	public CoreBaseDAO getDAO() {		
		// Supplies the options DAO from the factory instance.
		return CoreDAOFactory.getInstance().getDAOOpcoesCommunicator();
	}
	
	@Override
	public boolean isValidBeforeSave() {
		OpcoesCommunicator vo = (OpcoesCommunicator) currentObject;
		// Only a flag equal to (short) 1 needs a message. For example, active 1 with an empty
		// message shows the dialog and returns false, while active 0 or null with an empty message
		// passes.
		if ((vo.getAtivo() != null) &&(vo.getAtivo().equals((short) 1))){
			// Whitespace-only text is not empty, so a message of a single space passes this check.
			if ((vo.getMensagemInicial() == null) || (vo.getMensagemInicial().isEmpty())){
				DialogsHelper.showInfo("Favor Informar a mensagem inicial para o comunicador!");	
				return Boolean.FALSE;
			}			
		}
		return Boolean.TRUE;		
	}
	
	@Override
	public void getFirstFocus() {
		// The first focus goes to the checkbox, which is the first input in the body.
		chkAtivo.requestFocus();
	}

}
