/*
 * Provides a Swing editor panel for one ClienteContSistemas record. Its tabs cover the client
 * data, the contact login, the financial responsible persons, the group companies and branches,
 * the web DNS and port, and a nested editor for servers, their devices and each device's
 * characteristics. Two embedded sub-panels add tabs for the user list and the remote-access list.
 * currentObjectToScreen spreads a loaded entity over the widgets. screenToCurrentObject builds a
 * fresh entity from them and points each child back at it, and isValidBeforeSave then checks that
 * built entity. afterShow fills the activity-branch and company combos, which must happen before
 * an entity is shown so setSelectedItem can find matching items. Row selection chains the tables:
 * the selected server fills the device table, and the selected device fills the characteristics
 * table.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.model.vo.AcessoRemCliContSistemas;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteContSistemasCnpj;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.RegDispositivoTouch;
import com.touchcomp.basementor.model.vo.RegDispositivoTouchConf;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.ServidorCliente;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.DispositivosCaractColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.DispositivosCaractTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.GrupoEmpFiliaisColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.GrupoEmpFiliaisTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.RegDispositivoColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.RegDispositivoTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.ServidorClienteColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.ServidorClienteTableModel;
import mentor.gui.frame.dadosbasicos.ramoatividade.RamoAtividadeFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.pessoa.model.PessoaColumnModel;
import mentor.gui.frame.pessoas.pessoa.model.PessoaTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * A BasePanel subclass that overrides its lifecycle hooks (screen mapping, validation, DAO, focus,
 * clearing and afterShow). The framework calls these hooks to load, edit and save the client
 * record.
 */
@SuppressWarnings("serial")
public class ClienteContatoSistemasFrame extends BasePanel {

    /**
     * The update timestamp of the loaded entity. No widget shows it, so it is kept here between
     * currentObjectToScreen and screenToCurrentObject and copied unchanged into the rebuilt
     * entity; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * Sub-panel shown as the "Usuários" tab. Its list is the entity's user collection, and every
     * element is linked back to the entity when the screen is read.
     */
    private mentor.gui.frame.controleinterno.clientecontatosistemas.UsuarioCliContSistemasFrame pnlUsuarioCliConSistemas;

    /**
     * Sub-panel shown as the "Acesso Remoto" tab. It holds the remote-access list, which is linked
     * back to the entity in the same way as the users.
     */
    private AcessoRemotoFrame pnlAcessoRemotoFrame;

    /**
     * Used only in afterShow, to log lookup failures before they are rethrown as
     * FrameDependenceException.
     */
    private static Logger logger = Logger.getLogger(ClienteContatoSistemasFrame.class);
    private ContatoButton btnAddGrEmpresasFiliais;
    private ContatoButton btnAddRespFinanceiro;
    private ContatoButton btnAdicionarCaracteristica;
    private ContatoButton btnAdicionarDispositivo;
    private ContatoButton btnAdicionarServidor;
    private ContatoSearchButton btnPesquisarDispositivo;
    private ContatoButton btnRemGrEmpresasFiliais;
    private ContatoButton btnRemRespFinanceiro;
    private ContatoDeleteButton btnRemoverCaracteristica;
    private ContatoDeleteButton btnRemoverDispositivo;
    private ContatoDeleteButton btnRemoverServidor;
    private ContatoComboBox cmbEmpresa;
    private ContatoComboBox cmbRamoAtividade;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblNomeFantasia1;
    private ContatoLabel lblNomeFantasia2;
    /**
     * Search panel for the Representante. The constructor sets its DAO, and its current object
     * becomes the entity's representante.
     */
    private SearchEntityFrame pnlRepresentante;
    /**
     * Search panel for the TomadorPrestadorRps. Its current object is required by
     * isValidBeforeSave.
     */
    private SearchEntityFrame pnlTomadorPrestador;
    private ContatoTabbedPane tabDadosCliente;
    /**
     * Shows the other configurations of whichever device row is selected in tblDispositivos. It is
     * refilled by that table's selection listener.
     */
    private ContatoTable tblCaractersiticasDispositivos;
    /**
     * Shows the devices of the server row selected in tblServidores. It is refilled by the server
     * table's selection listener.
     */
    private ContatoTable tblDispositivos;
    /**
     * Rows are ClienteContSistemasCnpj wrappers around a Pessoa. They are not bare persons, which
     * lets the add handler compare persons against existing rows.
     */
    private ContatoTable tblGrupoEmpresasFiliais;
    /**
     * Rows are Pessoa objects, stored directly as the entity's financial responsible persons.
     */
    private ContatoTable tblResponsaveisFinanceiros;
    private ContatoTable tblServidores;
    private ContatoTextField txtDNS;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtNrUsuarios;
    private ContatoIntegerTextField txtPorta;
    private ContatoTextField txtSenha;
    private ContatoTextField txtUsuario;

    /**
     * Constructor.
     */
    public ClienteContatoSistemasFrame() {
        // All widget fields are created inside initComponents. Every later statement in the
        // constructor dereferences them, so this call must stay first.
        initComponents();
        pnlUsuarioCliConSistemas = new mentor.gui.frame.controleinterno.clientecontatosistemas.UsuarioCliContSistemasFrame();
	pnlAcessoRemotoFrame = new AcessoRemotoFrame();
        // These two tabs are appended after the six built in initComponents, so they appear last
        // in the tab strip.
        tabDadosCliente.addTab("Usuários", pnlUsuarioCliConSistemas);
	tabDadosCliente.addTab("Acesso Remoto", pnlAcessoRemotoFrame);
        // Replaces the placeholder DefaultTableModel installed by initComponents with an
        // entity-aware model that starts with no rows. The grouping table below gets the same
        // treatment.
        tblResponsaveisFinanceiros.setModel(new PessoaTableModel(null));
        tblResponsaveisFinanceiros.setColumnModel(new PessoaColumnModel());
	tblResponsaveisFinanceiros.setReadWrite();
        tblGrupoEmpresasFiliais.setModel(new GrupoEmpFiliaisTableModel(null));
        tblGrupoEmpresasFiliais.setColumnModel(new GrupoEmpFiliaisColumnModel());
	tblGrupoEmpresasFiliais.setReadWrite();
	pnlTomadorPrestador.putClientProperty("ACCESS", 2);
	// The DAOs tell each search panel which entity type it looks up.
	pnlTomadorPrestador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps());
	pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
	// Installs the server, device and characteristic models and their selection listeners. It runs
	// after initComponents because the tables must already exist.
	initTables();
    }

    /**
     * Builds the widget tree and adds the tabs in this order: client data, Mentor user/password,
     * financial responsible persons, group companies/branches, Mobile/WEB, servers. The tables
     * receive throwaway four-row DefaultTableModels here, which the constructor and initTables
     * replace.
     */
    private void initComponents() {

	tabDadosCliente = new ContatoTabbedPane();
	contatoPanel1 = new ContatoPanel();
	txtIdentificador = new IdentificadorTextField();
	contatoLabel1 = new ContatoLabel();
	contatoLabel3 = new ContatoLabel();
	txtNrUsuarios = new ContatoIntegerTextField();
	pnlTomadorPrestador = new SearchEntityFrame();
	contatoLabel2 = new ContatoLabel();
	cmbRamoAtividade = new ContatoComboBox();
	contatoLabel4 = new ContatoLabel();
	cmbEmpresa = new ContatoComboBox();
	pnlRepresentante = new SearchEntityFrame();
	jPanel1 = new JPanel();
	lblNomeFantasia1 = new ContatoLabel();
	txtUsuario = new ContatoTextField();
	lblNomeFantasia2 = new ContatoLabel();
	txtSenha = new ContatoTextField();
	contatoPanel4 = new ContatoPanel();
	jScrollPane2 = new JScrollPane();
	tblResponsaveisFinanceiros = new ContatoTable();
	contatoPanel5 = new ContatoPanel();
	btnAddRespFinanceiro = new ContatoButton();
	btnRemRespFinanceiro = new ContatoButton();
	contatoPanel6 = new ContatoPanel();
	jScrollPane3 = new JScrollPane();
	tblGrupoEmpresasFiliais = new ContatoTable();
	contatoPanel7 = new ContatoPanel();
	btnAddGrEmpresasFiliais = new ContatoButton();
	btnRemGrEmpresasFiliais = new ContatoButton();
	contatoPanel2 = new ContatoPanel();
	txtDNS = new ContatoTextField();
	contatoLabel5 = new ContatoLabel();
	contatoLabel6 = new ContatoLabel();
	txtPorta = new ContatoIntegerTextField();
	contatoPanel3 = new ContatoPanel();
	contatoSplitPane1 = new ContatoSplitPane();
	contatoPanel8 = new ContatoPanel();
	jScrollPane1 = new JScrollPane();
	tblServidores = new ContatoTable();
	contatoPanel11 = new ContatoPanel();
	btnAdicionarServidor = new ContatoButton();
	btnRemoverServidor = new ContatoDeleteButton();
	contatoLabel9 = new ContatoLabel();
	contatoPanel9 = new ContatoPanel();
	contatoSplitPane2 = new ContatoSplitPane();
	contatoPanel12 = new ContatoPanel();
	contatoPanel10 = new ContatoPanel();
	btnPesquisarDispositivo = new ContatoSearchButton();
	btnAdicionarDispositivo = new ContatoButton();
	btnRemoverDispositivo = new ContatoDeleteButton();
	jScrollPane4 = new JScrollPane();
	tblDispositivos = new ContatoTable();
	contatoLabel8 = new ContatoLabel();
	contatoPanel13 = new ContatoPanel();
	contatoPanel14 = new ContatoPanel();
	btnAdicionarCaracteristica = new ContatoButton();
	btnRemoverCaracteristica = new ContatoDeleteButton();
	jScrollPane5 = new JScrollPane();
	tblCaractersiticasDispositivos = new ContatoTable();
	contatoLabel7 = new ContatoLabel();

	// The panel itself holds only the tabbed pane, which is added last with weight 1.0 on both
	// axes so it fills the whole area.
	setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The identifier field sits in row 1, below its label, which is added with default
        // relative grid constraints.
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Nr. Usuários");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Weight 1.0 on the last field of the tab absorbs all spare space, which keeps the other
        // fields packed against the top-left corner.
        contatoPanel1.add(txtNrUsuarios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        // A grid width of 5 lets the wider search panel span several columns. The representante
        // panel in row 3 uses the same setting.
        contatoPanel1.add(pnlTomadorPrestador, gridBagConstraints);

        contatoLabel2.setText("Ramo Atividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        // The bottom inset of 3 separates each combo from the next label.
        contatoPanel1.add(cmbRamoAtividade, gridBagConstraints);

        contatoLabel4.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(cmbEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlRepresentante, gridBagConstraints);

	tabDadosCliente.addTab("Dados do Cliente", contatoPanel1);

	// Second tab with the user name and password the contact uses to log into the client's system.
	// isValidBeforeSave requires both.
	jPanel1.setLayout(new GridBagLayout());

	lblNomeFantasia1.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(lblNomeFantasia1, gridBagConstraints);

	txtUsuario.setToolTipText("Informe o Nome Fantasia");
	// The minimum and preferred sizes are set to the same value so the field does not collapse to
	// a sliver when space is tight.
	txtUsuario.setMinimumSize(new Dimension(300, 18));
	txtUsuario.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtUsuario, gridBagConstraints);

	lblNomeFantasia2.setText("Senha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(lblNomeFantasia2, gridBagConstraints);

	txtSenha.setToolTipText("Informe o Nome Fantasia");
	txtSenha.setMinimumSize(new Dimension(300, 18));
	txtSenha.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Weight 0.1 on the last field pushes the remaining space below and to the right of the
        // login fields.
        jPanel1.add(txtSenha, gridBagConstraints);

	tabDadosCliente.addTab("Usuário/Senha Mentor", jPanel1);

	// Placeholder model, replaced in the constructor by PessoaTableModel before the table is used.
	tblResponsaveisFinanceiros.setModel(new DefaultTableModel(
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
	jScrollPane2.setViewportView(tblResponsaveisFinanceiros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The scroll pane uses fill BOTH with nonzero weights so the table grows with the tab. The
        // button strip is added afterwards with default constraints.
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

	btnAddRespFinanceiro.setText("Adicionar");
	// Each anonymous listener only forwards to a handler method, so the handler can be changed
	// without touching the layout code.
	btnAddRespFinanceiro.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnAddRespFinanceiroActionPerformed(evt);
	    }
	});
	contatoPanel5.add(btnAddRespFinanceiro, new GridBagConstraints());

	btnRemRespFinanceiro.setText("Remover");
	btnRemRespFinanceiro.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnRemRespFinanceiroActionPerformed(evt);
	    }
	});
	contatoPanel5.add(btnRemRespFinanceiro, new GridBagConstraints());

        contatoPanel4.add(contatoPanel5, new GridBagConstraints());

	tabDadosCliente.addTab("Responsáveis Financeiros", contatoPanel4);

	// Placeholder model, replaced in the constructor by GrupoEmpFiliaisTableModel.
	tblGrupoEmpresasFiliais.setModel(new DefaultTableModel(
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
	jScrollPane3.setViewportView(tblGrupoEmpresasFiliais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

	btnAddGrEmpresasFiliais.setText("Adicionar");
	btnAddGrEmpresasFiliais.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnAddGrEmpresasFiliaisActionPerformed(evt);
	    }
	});
	contatoPanel7.add(btnAddGrEmpresasFiliais, new GridBagConstraints());

	btnRemGrEmpresasFiliais.setText("Remover");
	btnRemGrEmpresasFiliais.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnRemGrEmpresasFiliaisActionPerformed(evt);
	    }
	});
	contatoPanel7.add(btnRemGrEmpresasFiliais, new GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

	tabDadosCliente.addTab("Grupo Empresas/Filiais", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        // The DNS field is in row 1 below its label. Its value goes to the entity's dnsWeb on
        // save.
        contatoPanel2.add(txtDNS, gridBagConstraints);

	contatoLabel5.setText("DNS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

	contatoLabel6.setText("Porta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        // The port field uses an integer text field; its value becomes portaWeb through
        // getInteger.
        contatoPanel2.add(txtPorta, gridBagConstraints);

	tabDadosCliente.addTab("Mobile/WEB", contatoPanel2);

	// The outer split places the server table on the left, 300 pixels wide, and the nested device
	// and characteristic split on the right.
	contatoSplitPane1.setDividerLocation(300);

	// Placeholder model, replaced in initTables by ServidorClienteTableModel.
	tblServidores.setModel(new DefaultTableModel(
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
	jScrollPane1.setViewportView(tblServidores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane1, gridBagConstraints);

	// The three "Adicionar" buttons in this tab share the clipboard image from ImageProviderFact.
	btnAdicionarServidor.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
	btnAdicionarServidor.setText("Adicionar");
	btnAdicionarServidor.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnAdicionarServidorActionPerformed(evt);
	    }
	});
	contatoPanel11.add(btnAdicionarServidor, new GridBagConstraints());

	btnRemoverServidor.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnRemoverServidorActionPerformed(evt);
	    }
	});
	contatoPanel11.add(btnRemoverServidor, new GridBagConstraints());

        contatoPanel8.add(contatoPanel11, new GridBagConstraints());

	// The blue caption goes in row 2, under the table in row 1, and is anchored at the bottom-left
	// corner.
	contatoLabel9.setForeground(new Color(0, 51, 255));
	contatoLabel9.setText("Servidores/Locais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel8.add(contatoLabel9, gridBagConstraints);

	contatoSplitPane1.setLeftComponent(contatoPanel8);

	// Opens a finder for an existing device and attaches it to the selected server. This differs
	// from the add button next to it, which creates a new device.
	btnPesquisarDispositivo.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnPesquisarDispositivoActionPerformed(evt);
	    }
	});
	contatoPanel10.add(btnPesquisarDispositivo, new GridBagConstraints());

	btnAdicionarDispositivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
	btnAdicionarDispositivo.setText("Adicionar");
	btnAdicionarDispositivo.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnAdicionarDispositivoActionPerformed(evt);
	    }
	});
	contatoPanel10.add(btnAdicionarDispositivo, new GridBagConstraints());

	btnRemoverDispositivo.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnRemoverDispositivoActionPerformed(evt);
	    }
	});
	contatoPanel10.add(btnRemoverDispositivo, new GridBagConstraints());

        contatoPanel12.add(contatoPanel10, new GridBagConstraints());

	// Placeholder model, replaced in initTables by RegDispositivoTableModel.
	tblDispositivos.setModel(new DefaultTableModel(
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
	jScrollPane4.setViewportView(tblDispositivos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(jScrollPane4, gridBagConstraints);

	contatoLabel8.setForeground(new Color(0, 51, 255));
	contatoLabel8.setText("Dispositivos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel12.add(contatoLabel8, gridBagConstraints);

	// The inner split places devices on the left and the selected device's characteristics on the
	// right.
	contatoSplitPane2.setLeftComponent(contatoPanel12);

	btnAdicionarCaracteristica.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
	btnAdicionarCaracteristica.setText("Adicionar");
	btnAdicionarCaracteristica.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnAdicionarCaracteristicaActionPerformed(evt);
	    }
	});
	contatoPanel14.add(btnAdicionarCaracteristica, new GridBagConstraints());

	btnRemoverCaracteristica.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnRemoverCaracteristicaActionPerformed(evt);
	    }
	});
	contatoPanel14.add(btnRemoverCaracteristica, new GridBagConstraints());

        contatoPanel13.add(contatoPanel14, new GridBagConstraints());

	// Placeholder model, replaced in initTables by DispositivosCaractTableModel.
	tblCaractersiticasDispositivos.setModel(new DefaultTableModel(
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
	jScrollPane5.setViewportView(tblCaractersiticasDispositivos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(jScrollPane5, gridBagConstraints);

	contatoLabel7.setForeground(new Color(0, 51, 255));
	contatoLabel7.setText("Outras Características");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel13.add(contatoLabel7, gridBagConstraints);

	contatoSplitPane2.setRightComponent(contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The inner split fills its wrapper panel, and that wrapper becomes the right side of the
        // outer split.
        contatoPanel9.add(contatoSplitPane2, gridBagConstraints);

	contatoSplitPane1.setRightComponent(contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoSplitPane1, gridBagConstraints);

	tabDadosCliente.addTab("Servidores ", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane takes the whole panel, with weight 1.0 on both axes.
        add(tabDadosCliente, gridBagConstraints);
    }

    /**
     * Removes only rows from the table model. The entity picks up the change when
     * screenToCurrentObject reads the table's objects.
     */
    private void btnRemRespFinanceiroActionPerformed(ActionEvent evt) {
	tblResponsaveisFinanceiros.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAddRespFinanceiroActionPerformed(ActionEvent evt) {
        // The persons chosen in the finder are appended as they are. Unlike the group-companies
        // handler, nothing here compares them with persons already in the table.
        tblResponsaveisFinanceiros.addRows(finderLista(DAOFactory.getInstance().getPessoaDAO()), true);
    }

    /**
     * Delegates to the no-argument overload of the same name, which holds the deduplication logic.
     */
    private void btnAddGrEmpresasFiliaisActionPerformed(ActionEvent evt) {
	btnAddGrEmpresasFiliaisActionPerformed();
    }

    private void btnRemGrEmpresasFiliaisActionPerformed(ActionEvent evt) {
	btnRemGrEmpresasFiliaisActionPerformed();
    }

    /**
     * Deleting a device row affects only what the table holds. Whether the server's device list
     * changes depends on the table model.
     */
    private void btnRemoverDispositivoActionPerformed(ActionEvent evt) {
	tblDispositivos.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnRemoverServidorActionPerformed(ActionEvent evt) {
	tblServidores.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each server-tab button delegates to a helper that reads the current selection.
     */
    private void btnAdicionarServidorActionPerformed(ActionEvent evt) {
	adicionarServidorCliente();
    }

    private void btnAdicionarDispositivoActionPerformed(ActionEvent evt) {
	adicionarDispositivo();
    }

    private void btnPesquisarDispositivoActionPerformed(ActionEvent evt) {
	pesquisarDispositivo();
    }

    private void btnAdicionarCaracteristicaActionPerformed(ActionEvent evt) {
	btnAdicionarCaracteristicaActionPerformed();
    }

    private void btnRemoverCaracteristicaActionPerformed(ActionEvent evt) {
	btnRemoverCaracteristicaActionPerformed();
    }

    /**
     * @see mentor.gui.frame.BasePanel#currentObjectToScreen()
     */
    @Override
    public void currentObjectToScreen() {
        // With a null current object nothing is copied, and the widgets keep whatever they showed
        // before.
        ClienteContSistemas vo = (ClienteContSistemas) currentObject;
        if (vo != null) {
	    txtIdentificador.setLong(vo.getIdentificador());
            // The tomador panel needs setCurrentObject followed by currentObjectToScreen, while
            // the representante panel further down does both in one setAndShowCurrentObject call.
            pnlTomadorPrestador.setCurrentObject(vo.getTomadorPrestadorRps());
	    pnlTomadorPrestador.currentObjectToScreen();
            // The user sub-panel receives the entity's list and is positioned on its first
            // element. The remote-access sub-panel below is also asked to repaint its fields.
            pnlUsuarioCliConSistemas.setList(vo.getUsuariosContSistemas());
	    pnlUsuarioCliConSistemas.first();
            // Kept aside so the rebuilt entity carries the same timestamp.
            dataAtualizacao = vo.getDataAtualizacao();
            txtUsuario.setText(vo.getUsuarioContato());
            txtSenha.setText(vo.getSenhaContato());
	    pnlAcessoRemotoFrame.setList(vo.getAcessoRemoto());
	    pnlAcessoRemotoFrame.first();
	    pnlAcessoRemotoFrame.currentObjectToScreen();
            // Rows are loaded with the false flag. The add handlers pass true when appending
            // finder results.
            tblResponsaveisFinanceiros.addRows(vo.getResponsaveisFinanceiros(), false);
            tblGrupoEmpresasFiliais.addRows(vo.getClienteContSistCnpj(), false);
            // The selection only takes effect if afterShow has already filled the combo models
            // with items equal to these values.
            cmbRamoAtividade.setSelectedItem(vo.getRamoAtividade());
            cmbEmpresa.setSelectedItem(vo.getEmpresa());
            txtDNS.setText(vo.getDnsWeb());
            txtPorta.setInteger(vo.getPortaWeb());
            // Only the server rows are loaded here. The device and characteristic tables fill when
            // a server row and then a device row are selected.
            tblServidores.addRows(vo.getServidorCliente(), false);
	    pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
        }
    }

    /**
     * @see mentor.gui.frame.BasePanel#screenToCurrentObject()
     */
    @Override
    public void screenToCurrentObject() {
	// A new entity is built on every call instead of the loaded one being edited. Only the values
	// set in this method reach the object that gets saved.
	ClienteContSistemas vo = new ClienteContSistemas();
	vo.setIdentificador(txtIdentificador.getLong());
        vo.setTomadorPrestadorRps((TomadorPrestadorRps) pnlTomadorPrestador.getCurrentObject());
        // Each user is pointed at the new entity before the list is stored. The user list is set
        // again further down through getCliContatoSistema, which does the same linking.
        vo.setUsuariosContSistemas(getUsuariosContSistemas(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuarioContato(txtUsuario.getText());
	// Remote-access entries are linked back to the new entity in the same way as the users.
	vo.setAcessoRemoto(getAcessosRemotos(vo));
        vo.setSenhaContato(txtSenha.getText());
        // The financial responsible persons are plain Pessoa rows and need no back-reference.
        vo.setResponsaveisFinanceiros(tblResponsaveisFinanceiros.getObjects());
        // Each group-company wrapper is linked back to the new entity.
        vo.setClienteContSistCnpj(getClientesCNPJ(vo));
        vo.setRamoAtividade((RamoAtividade) cmbRamoAtividade.getSelectedItem());
        vo.setEmpresa((Empresa) cmbEmpresa.getSelectedItem());
        vo.setUsuariosContSistemas(getCliContatoSistema(vo));
        vo.setPortaWeb(txtPorta.getInteger());
        vo.setDnsWeb(txtDNS.getText());
        vo.setServidorCliente(tblServidores.getObjects());
	// Each server is pointed at the new entity. Devices already hold their server through
	// setServidorVinculado, and characteristics hold their device through setDispositivo, both set
	// when those rows were created or searched.
	vo.getServidorCliente().forEach(i -> i.setCliente(vo));
	vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        // Replacing currentObject is how BasePanel receives the edited data. isValidBeforeSave
        // reads it from there.
        this.currentObject = vo;
    }

    /**
     *
     * @see mentor.gui.frame.BasePanel#getDAO()
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getClienteContatoSistemasDAO();
    }

    /**
     *
     * @see mentor.gui.frame.BasePanel#getFirstFocus()
     */
    @Override
    public void getFirstFocus() {
	pnlTomadorPrestador.requestFocus();
    }

    /**
     *
     * @see mentor.gui.frame.BasePanel#clearScreen()
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
	dataAtualizacao = null;
	pnlUsuarioCliConSistemas.setList(new ArrayList());
	pnlUsuarioCliConSistemas.setCurrentObject(null);
	pnlAcessoRemotoFrame.setList(new ArrayList());
	pnlAcessoRemotoFrame.setCurrentObject(null);
    }

    /**
     * @see mentor.gui.frame.BasePanel#isValidBeforeSave()
     */
    @Override
    public boolean isValidBeforeSave() {
	// The checks run in a fixed order, and the first failure shows its message and returns false.
	// The user therefore sees one error per save attempt, for example a missing tomador before a
	// missing representante.
	boolean b = false;
	// Casts currentObject and uses it without a null check, relying on screenToCurrentObject
	// having stored a freshly built entity.
	ClienteContSistemas vo = (ClienteContSistemas) currentObject;
        b = TextValidation.validateRequired(vo.getTomadorPrestadorRps());
	if (!b) {
            DialogsHelper.showError("Campo Tomador é obrigatório.");
	    return false;
	}
        b = TextValidation.validateRequired(vo.getRepresentante());
	if (!b) {
            DialogsHelper.showError("Campo Representante é obrigatório.");
	    return false;
	}
        b = TextValidation.validateRequired(vo.getEmpresa());
	if (!b) {
            DialogsHelper.showError("Campo Empresa é obrigatório.");
	    return false;
	}
        b = TextValidation.validateRequired(vo.getUsuarioContato());
	if (!b) {
            DialogsHelper.showError("Informe o nome de usuário da contato para logar no sistema do cliente.");
	    return false;
	}
        b = TextValidation.validateRequired(vo.getSenhaContato());
	if (!b) {
            DialogsHelper.showError("Informe a senha de usuário da contato para logar no sistema do cliente.");
	    return false;
	}
	// An empty list of financial responsible persons fails here, since at least one row is
	// required.
	b = vo.getResponsaveisFinanceiros().size() > 0;
	if (!b) {
            DialogsHelper.showError("Informe os responsáveis financeiros.");
	    return false;
	}
	// Server, device and characteristic checks run last, and only after every field of the header
	// passed.
	if (!validarServidoresDispositivos(vo.getServidorCliente())) {
	    return false;
	}
	return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
	// The base class and both sub-panels are prepared before the combos are filled, so a failed
	// lookup below still leaves them initialised.
	super.afterShow();
	pnlUsuarioCliConSistemas.afterShow();
	pnlAcessoRemotoFrame.afterShow();
	Collection lista = null;
	try {
            // A failure of the activity-branch lookup is logged and rethrown as
            // FrameDependenceException, which carries the service message appended to the text.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRamoAtividadeDAO());
	} catch (ExceptionService e) {
	    logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Ramo de Atividade." + e.getMessage());
	}
	if ((lista != null) && (!lista.isEmpty())) {
	    // DefaultComboBoxModel built from an array selects the first element when the array is
	    // non-empty. With no entity loaded, the combo therefore starts on the first branch
	    // returned.
	    DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
	    cmbRamoAtividade.setModel(model);
	} else {
            // An empty or null result also stops the frame. The exception carries a link to the
            // activity-branch frame so the user can register branches first.
            throw new FrameDependenceException(new LinkClass(RamoAtividadeFrame.class).setTexto("Primeiro cadastre os ramos de atividades."));
	}
	// Reset before the second lookup so a failed company query can never fall through with the
	// branch list still in the variable.
	lista = null;
	try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOEmpresa());
	} catch (ExceptionService e) {
	    logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Empresas cadastradas no sistema." + e.getMessage());
	}
	if ((lista != null) && (!lista.isEmpty())) {
	    DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
	    cmbEmpresa.setModel(model);
	} else {
            throw new FrameDependenceException(new LinkClass(RamoAtividadeFrame.class).setTexto("Primeiro cadastre  as Empresas."));
	}
    }

    /**
     * Stamps the owning entity on every user in the sub-panel's list, then returns that list from
     * getList for storage in the entity.
     */
    private List<UsuarioClienteContSistemas> getUsuariosContSistemas(ClienteContSistemas vo) {
	for (Object o : pnlUsuarioCliConSistemas.getList()) {
            UsuarioClienteContSistemas u = (UsuarioClienteContSistemas) o;
            u.setClienteContSistemas(vo);
	}
	return pnlUsuarioCliConSistemas.getList();
    }

    /**
     * Does the same linking for the remote-access sub-panel's entries, which are cast to
     * AcessoRemCliContSistemas.
     */
    private List<AcessoRemCliContSistemas> getAcessosRemotos(ClienteContSistemas vo) {
	for (Object o : pnlAcessoRemotoFrame.getList()) {
	    AcessoRemCliContSistemas u = (AcessoRemCliContSistemas) o;
	    u.setClienteContSistemas(vo);
	}
	return pnlAcessoRemotoFrame.getList();
    }

    private void btnRemGrEmpresasFiliaisActionPerformed() {
	tblGrupoEmpresasFiliais.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Wraps each chosen person in a new ClienteContSistemasCnpj unless a row for an equal Pessoa
     * already exists. For example, with rows for A and B and a finder result of B and C, only C is
     * added. Persons within one finder result are compared only with the existing rows, not with
     * each other.
     */
    private void btnAddGrEmpresasFiliaisActionPerformed() {
        List pes = finderLista(DAOFactory.getInstance().getDAOPessoa());
        List toAdd = new ArrayList();
	for (Object o : pes) {
	    boolean achou = false;
	    for (Object ob : tblGrupoEmpresasFiliais.getObjects()) {
                ClienteContSistemasCnpj cc = (ClienteContSistemasCnpj) ob;
                // Assumes every existing row has a person set, since getPessoa() is dereferenced
                // directly.
                if (cc.getPessoa().equals(o)) {
		    achou = true;
		    break;
		}
	    }
	    if (!achou) {
                ClienteContSistemasCnpj cc = new ClienteContSistemasCnpj();
                cc.setPessoa((Pessoa) o);
		toAdd.add(cc);
	    }
	}
	// Only the new wrappers are appended. Existing rows are left unchanged.
	tblGrupoEmpresasFiliais.addRows(toAdd, true);
    }

    /**
     * Links each group-company row to the entity under construction and returns the table's object
     * list.
     */
    private List<ClienteContSistemasCnpj> getClientesCNPJ(ClienteContSistemas vo) {
	for (Object o : tblGrupoEmpresasFiliais.getObjects()) {
            ((ClienteContSistemasCnpj) o).setClienteContSistemas(vo);
	}
	return tblGrupoEmpresasFiliais.getObjects();
    }

    /**
     * Same linking as getUsuariosContSistemas, over the same sub-panel list.
     */
    private List<UsuarioClienteContSistemas> getCliContatoSistema(ClienteContSistemas vo) {
	for (Object o : pnlUsuarioCliConSistemas.getList()) {
            ((UsuarioClienteContSistemas) o).setClienteContSistemas(vo);
	}
	return pnlUsuarioCliConSistemas.getList();
    }

    /**
     * A server row must be selected first; without one, the method shows a notice and returns
     * before any finder opens.
     */
    private void pesquisarDispositivo() {
        ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
        if (serv == null) {
            DialogsHelper.showInfo("Selecione um servidor.");
            return;
        }
        RegDispositivoTouch r = (RegDispositivoTouch) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORegDispositivoTouch());
        // nenhum dispositivo escolhido na pesquisa
        if (r == null) {
            return;
        }
        // A device already tied to a server asks for confirmation, and the message appends that
        // server's client. Any answer other than 0 from showQuestion aborts without changes.
        if (r.getServidorVinculado() != null) {
            if (0 != DialogsHelper.showQuestion("Dispositivo já vinculado a outro cliente, deseja realmente continuar?" + r.getServidorVinculado().getCliente())) {
                return;
            }
        }
        // The device is relinked to the selected server even if it already appears in that
        // server's list. Only the row addition below is skipped in that case.
        r.setServidorVinculado(serv);
        if (r != null) {
            // The containment check on the server's device list stops the same device from being
            // shown twice for one server.
            if (!serv.getDispositivos().contains(r)) {
                tblDispositivos.addRow(r);
            }
        }
    }

    /**
     * Adds a blank server row. Its address and port are typed into the table and enforced by
     * validarServidoresDispositivos on save.
     */
    private void adicionarServidorCliente() {
        ServidorCliente serv = new ServidorCliente();
        tblServidores.addRow(serv);
    }

    /**
     * A new device is stamped with the logged-in user from StaticObjects and linked to the
     * selected server before its row is added. Nothing happens beyond a notice if no server is
     * selected.
     */
    private void adicionarDispositivo() {
        ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
        if (serv == null) {
            DialogsHelper.showInfo("Selecione um servidor.");
            return;
        }
        RegDispositivoTouch r = new RegDispositivoTouch();
        r.setUsuario(StaticObjects.getUsuario());
        r.setServidorVinculado(serv);
        tblDispositivos.addRow(r);
    }

    /**
     * Walks every server, then each of its devices, then each device's characteristics, and stops
     * at the first missing value with its message. For example, a server with address and port
     * whose first device lacks a MAC address fails on "Informe o endereço MAC" before later
     * servers are checked. An empty server list returns true.
     */
    private boolean validarServidoresDispositivos(List<ServidorCliente> servidorCliente) {
        for (ServidorCliente vo : servidorCliente) {
            boolean b = TextValidation.validateRequired(vo.getEndereco());
            if (!b) {
                DialogsHelper.showError("Informe o endereço do servidor do cliente.");
                return false;
            }
            b = TextValidation.validateRequired(vo.getPorta());
            if (!b) {
                DialogsHelper.showError("Informe a porta do servidor do cliente.");
                return false;
            }
            for (RegDispositivoTouch disp : vo.getDispositivos()) {
                b = TextValidation.validateRequired(disp.getMacsAddress());
                if (!b) {
                    DialogsHelper.showError("Informe o endereço MAC do dispositivo.");
                    return false;
                }
                b = TextValidation.validateRequired(disp.getDataCompra());
                if (!b) {
                    DialogsHelper.showError("Informe a data da compra do dispositivo.");
                    return false;
                }
                b = TextValidation.validateRequired(disp.getUnidadeFatFornecedor());
                if (!b) {
                    DialogsHelper.showError("Informe o fornecedor do dispositivo.");
                    return false;
                }
                // Characteristics need only a key; no other field of RegDispositivoTouchConf is
                // checked.
                for (RegDispositivoTouchConf conf : disp.getOutrasConfiguracoes()) {
                    b = TextValidation.validateRequired(conf.getChave());
                    if (!b) {
                        DialogsHelper.showError("Informe a chave de todas as características.");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void initTables() {
        tblServidores.setModel(new ServidorClienteTableModel(null));
        tblServidores.setColumnModel(new ServidorClienteColumnModel());
        tblServidores.setReadWrite();
        // Selecting a server reloads the device table from that server's device list, and a
        // selection that yields no server clears it. This keeps the device table always showing
        // the selected server's devices.
        tblServidores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
                if (serv != null) {
                    tblDispositivos.addRows(serv.getDispositivos(), false);
                } else {
                    tblDispositivos.clear();
                }
            }
        });
        tblDispositivos.setModel(new RegDispositivoTableModel(null));
        tblDispositivos.setColumnModel(new RegDispositivoColumnModel());
        tblDispositivos.setReadWrite();
        // Same master-detail rule one level down: the characteristics table follows the selected
        // device or is cleared.
        tblDispositivos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                RegDispositivoTouch serv = (RegDispositivoTouch) tblDispositivos.getSelectedObject();
                if (serv != null) {
                    tblCaractersiticasDispositivos.addRows(serv.getOutrasConfiguracoes(), false);
                } else {
                    tblCaractersiticasDispositivos.clear();
                }
            }
        });
        tblCaractersiticasDispositivos.setModel(new DispositivosCaractTableModel(null));
        tblCaractersiticasDispositivos.setColumnModel(new DispositivosCaractColumnModel());
        tblCaractersiticasDispositivos.setReadWrite();
        // Adds a "Pesquisar" button in column index 8 of the device table. The device table model
        // is cast to the button listener, so that model must implement
        // ContatoButtonColumnListener, or the cast throws ClassCastException. This line also has
        // to follow the setModel call above.
        ContatoButtonColumn cb = new ContatoButtonColumn(tblDispositivos, 8, "Pesquisar");
        cb.setButtonColumnListener((ContatoButtonColumnListener) tblDispositivos.getModel());
    }

    /**
     * A device row must be selected. The new characteristic is linked to that device so the
     * back-reference exists when the entity is saved.
     */
    private void btnAdicionarCaracteristicaActionPerformed() {
        RegDispositivoTouch dispositivo = (RegDispositivoTouch) tblDispositivos.getSelectedObject();
        if (dispositivo == null) {
            DialogsHelper.showInfo("Selecione um dispositivo.");
            return;
        }
        RegDispositivoTouchConf r = new RegDispositivoTouchConf();
        r.setDispositivo(dispositivo);
        tblCaractersiticasDispositivos.addRow(r);
    }

    /**
     * Removes the selected characteristic rows from the table model only.
     */
    private void btnRemoverCaracteristicaActionPerformed() {
        tblCaractersiticasDispositivos.deleteSelectedRowsFromStandardTableModel();
    }
}
