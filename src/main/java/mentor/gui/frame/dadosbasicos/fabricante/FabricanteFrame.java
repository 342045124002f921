/*
 * Provides the edit screen for Fabricante records, with a description tab and a tab listing linked
 * Fornecedor records. The constructor's order matters: initComponents creates the widgets, and
 * initFields and initDAOs configure the supplier table. initTables then replaces the placeholder
 * table model and attaches the add and remove buttons. Loading copies identifier, name, date,
 * company, supplier list and update timestamp into the widgets. Saving rebuilds a new Fabricante
 * from them, with the suppliers taken from the table rows. isValidBeforeSave requires a name, and
 * initializeObject walks the supplier list of the current object.
 */
package mentor.gui.frame.dadosbasicos.fabricante;

import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fabricante.model.FornecedorColumnModel;
import mentor.gui.frame.dadosbasicos.fabricante.model.FornecedorTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

import org.apache.log4j.Logger;

public class FabricanteFrame extends BasePanel {

	private static final Logger logger = Logger.getLogger(FabricanteFrame.class);
	
    private ContatoButton btnAdicionarFornecedor;
    private ContatoButton btnRemoverFornecedor;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlDescricao;
    private ContatoPanel pnlFabricante;
    private ContatoPanel pnlFornecedores;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlOperacoesFornecedor;
    private JScrollPane scrollFornecedores;
    private ContatoTabbedPane tabbedFabricante;
    private MentorTable tblFornecedores;
    private  DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private  EmpresaTextField txtEmpresa;
    private  IdentificadorTextField txtIdentificador;

    public FabricanteFrame() {
        super();
        initComponents();
        initFields();
        initDAOs();
        initTables();
    }

    /**
     * Lays out a header panel (identifier, date and company) above a tabbed pane, whose tabs hold
     * the description and the supplier table with its buttons.
     */
    private void initComponents() {

        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();

        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();

        tabbedFabricante = new ContatoTabbedPane();
        pnlFabricante = new ContatoPanel();
        pnlDescricao = new ContatoPanel();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        pnlFornecedores = new ContatoPanel();
        scrollFornecedores = new JScrollPane();
        tblFornecedores = new MentorTable();
        pnlOperacoesFornecedor = new ContatoPanel();
        btnAdicionarFornecedor = new ContatoButton();
        btnRemoverFornecedor = new ContatoButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weights on the company field let it take the header's spare width and height.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlHeader.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 200-pixel left inset spaces the date field away from the identifier in header row 1.
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(pnlHeader, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Fabricante");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);


		// Gives the description field a FixedLengthDocument(40) in place of its default document.
		txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Vertical weight lets the description row absorb extra height, so the NORTHWEST-anchored
        // field stays at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDescricao.add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDescricao.add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
         pnlFabricante.add(pnlDescricao, gridBagConstraints);

        tabbedFabricante.addTab("Fabricante", pnlFabricante);

        // A 4x4 placeholder model that initTables replaces with a FornecedorTableModel once the
        // constructor reaches it.
        tblFornecedores.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollFornecedores.setViewportView(tblFornecedores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFornecedores.add(scrollFornecedores, gridBagConstraints);

        // Labelled "Pesquisar" with the find icon. initTables registers it as the table's insert
        // button, so its action comes from MentorTable rather than a listener here.
        btnAdicionarFornecedor.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarFornecedor.setText("Pesquisar");
        btnAdicionarFornecedor.setMaximumSize(new Dimension(120, 20));
        btnAdicionarFornecedor.setMinimumSize(new Dimension(120, 20));
        btnAdicionarFornecedor.setPreferredSize(new Dimension(120, 20));
        pnlOperacoesFornecedor.add(btnAdicionarFornecedor, new GridBagConstraints());

        // initTables registers this as the table's remove button.
        btnRemoverFornecedor.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverFornecedor.setText("Remover");
        btnRemoverFornecedor.setMaximumSize(new Dimension(120, 20));
        btnRemoverFornecedor.setMinimumSize(new Dimension(120, 20));
        btnRemoverFornecedor.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOperacoesFornecedor.add(btnRemoverFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFornecedores.add(pnlOperacoesFornecedor, gridBagConstraints);

        tabbedFabricante.addTab("Fornecedores", pnlFornecedores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        // The tabbed pane is the only component in the main grid with weight, so it fills all
        // space below the header.
        add(tabbedFabricante, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Fabricante vo = (Fabricante) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Loads the stored supplier list into the table. screenToCurrentObject later reads
            // these rows back as the record's suppliers.
            tblFornecedores.addRowsWithoutValidation(vo.getFornecedores(),false);
            // Stores the timestamp through the base panel so screenToCurrentObject can read it
            // back with getDataAtualizacaoCurrentObject.
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so only the properties set below reach the save.
        Fabricante vo = new Fabricante();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // Unlike the Especie screen, the company comes from the company field rather than from the
        // logged company.
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The description is upper-cased ("acme" becomes "ACME"), and a null text stays null,
        // which isValidBeforeSave then rejects.
        vo.setNome(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        // The supplier list is whatever rows the table holds at this moment, including rows added
        // or removed with the buttons.
        vo.setFornecedores(tblFornecedores.getObjects());
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOFabricante();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Assumes currentObject is set. A null object would fail with NullPointerException on
        // getNome instead of returning false.
        Fabricante vo = (Fabricante) currentObject;
        if (!TextValidation.validateRequired(vo.getNome())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Ignores its dao, o and deepSize arguments and walks the current object's supplier list
     * instead. getIdentificador is called on each supplier and its value discarded, so the access
     * itself is the only effect. A null list would throw.
     */
    @Override
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        Fabricante vo = (Fabricante) currentObject;
        for (Fornecedor fornecedor : vo.getFornecedores()) {
            fornecedor.getIdentificador();
        }
    }

    private void initFields() {
        tblFornecedores.setReadWrite();
        // Turns on MentorTable's duplicate-object checks, with both options set to TRUE.
        tblFornecedores.setCheckDuplicateObjects(Boolean.TRUE, Boolean.TRUE);
        // Lets the user select several rows at once, including rows that are not adjacent.
        tblFornecedores.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    private void initDAOs() {
        // Gives the table the supplier DAO for its own data access. The constructor runs this
        // before initTables attaches the buttons.
        tblFornecedores.setCoreBaseDAO(DAOFactory.getInstance().getDAOFornecedor());
    }

    private void initTables() {
        // Starts the table empty and discards the placeholder model. The column model is set
        // afterwards so it matches this model's columns.
        tblFornecedores.setModel(new FornecedorTableModel(new ArrayList<Fornecedor>()));
        tblFornecedores.setColumnModel(new FornecedorColumnModel());
        tblFornecedores.addInsertButton(btnAdicionarFornecedor);
        tblFornecedores.addRemoveButton(btnRemoverFornecedor);
    }

}
