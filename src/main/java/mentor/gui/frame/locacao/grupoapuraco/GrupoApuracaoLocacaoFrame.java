/*
 * Builds a group of rental contract apurações (ApuracaoLocacaoContrato) for one client or tomador
 * and one RPS service, then asks the apuração service to issue a single RPS or a single contract
 * note for the whole group. The rental option TipoPessoaContrato equal to 1 selects the tomador
 * search panel, and any other setting selects the client panel; initFields, isValidBeforeSave and
 * addTableObjects each repeat that same check. Rows come from a finder filtered by the chosen
 * party and are screened by isValidApuracaoContrato, and the two totals fields are recomputed
 * after each add, remove or load. screenToCurrentObject rebuilds a fresh group from the screen,
 * and confirmAction sends that group with the company options to the service. The dataAtualizacao
 * field carries the loaded record's update time across that rebuild.
 */
package mentor.gui.frame.locacao.grupoapuraco;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.locacao.grupoapuraco.Model.GrupoApuracaoColumnModel;
import mentor.gui.frame.locacao.grupoapuraco.Model.GrupoApuracaoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.apuracaolocacao.ServiceApuracaoLocacao;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Registers itself as the listener for the party search panels, the add and remove buttons and the
 * payment-condition combo, and takes its menu entry through OptionMenuClass.
 */
public class GrupoApuracaoLocacaoFrame extends BasePanel implements EntityChangedListener, ActionListener, ItemListener, OptionMenuClass {

    /**
     * Update time of the loaded group. currentObjectToScreen sets it, clearScreen resets it to
     * null, and screenToCurrentObject copies it into the rebuilt object so the saved group keeps
     * the loaded record's value.
     */
    Timestamp dataAtualizacao;
    Logger logger = Logger.getLogger(GrupoApuracaoLocacaoFrame.class);
    private ContatoSearchButton btnAddApuracoes;
    private ContatoButton btnRemoveApuracoes;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup grupoGerarNota;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblNotaRps;
    private ContatoLabel lblNumeroNotaRPS;
    private ContatoLabel lblParcelas;
    private ContatoPanel pblButtons;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlCliente;
    private ContatoPanel pnlCont1;
    private ContatoPanel pnlRadioButton;
    private SearchEntityFrame pnlServico;
    private ContatoPanel pnlTable;
    private SearchEntityFrame pnlTomador;
    private ContatoRadioButton rdbNota;
    private ContatoRadioButton rdbRps;
    private JScrollPane scrollTblApuracoes;
    private ContatoTable tblApuracoes;
    private ContatoDateTextField txtDataEmissao;
    private ContatoLongTextField txtIdRpsNota;
    private ContatoShortTextField txtNrContratos;
    private ContatoLongTextField txtNumeroNotaRPS;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtValorContratos;

    /**
     * Creates new form GrupoApuracaoLocacaoFrame
     */
    public GrupoApuracaoLocacaoFrame() {

        // initFields and initListener work on the widgets created here, so this call has to come
        // first.
        initComponents();

        initFields();
        initListener();

        // The parcels field starts disabled; only enableDisableCondMutante turns it on, when a
        // condition with condMutante equal to 1 and no fixed parcels is chosen.
        txtParcelas.setEnabled(false);
    }

    /**
     * Creates every widget and places it with GridBagLayout: header and emission date in rows 0 to
     * 1, client in row 2, tomador in rows 3 to 4, service in row 5, payment and note panel in row
     * 8, the table in row 9 and the totals panel beside it in column 6. Client and tomador are
     * both laid out here, and initFields hides one of them.
     */
    private void initComponents() {

        grupoGerarNota = new ContatoButtonGroup();
        pnlServico = new SearchEntityFrame();
        pnlCliente = new SearchEntityFrame();
        pnlTable = new ContatoPanel();
        scrollTblApuracoes = new JScrollPane();
        tblApuracoes = new ContatoTable();
        pblButtons = new ContatoPanel();
        btnAddApuracoes = new ContatoSearchButton();
        btnRemoveApuracoes = new ContatoButton();
        lblDataInicial = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlCont1 = new ContatoPanel();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        txtIdRpsNota = new ContatoLongTextField();
        lblNotaRps = new ContatoLabel();
        txtNumeroNotaRPS = new ContatoLongTextField();
        lblNumeroNotaRPS = new ContatoLabel();
        pnlRadioButton = new ContatoPanel();
        rdbRps = new ContatoRadioButton();
        rdbNota = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtValorContratos = new ContatoDoubleTextField();
        txtNrContratos = new ContatoShortTextField();
        pnlTomador = new SearchEntityFrame();
        GridBagConstraints gridBagConstraints;
        setLayout(new java.awt.GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        add(pnlServico, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        add(pnlCliente, gridBagConstraints);
        scrollTblApuracoes.setMinimumSize(new java.awt.Dimension(660, 500));
        scrollTblApuracoes.setPreferredSize(new java.awt.Dimension(650, 402));
        scrollTblApuracoes.setRequestFocusEnabled(false);
        // This placeholder model has four columns; initFields replaces it with
        // GrupoApuracaoTableModel and its column model.
        tblApuracoes.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollTblApuracoes.setViewportView(tblApuracoes);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTable.add(scrollTblApuracoes, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pblButtons.add(btnAddApuracoes, gridBagConstraints);
        btnRemoveApuracoes.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveApuracoes.setText("Remover");
        btnRemoveApuracoes.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoveApuracoes.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoveApuracoes.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pblButtons.add(btnRemoveApuracoes, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlTable.add(pblButtons, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTable, gridBagConstraints);
        lblDataInicial.setText("Data Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 0);
        add(lblDataInicial, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        add(txtDataEmissao, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(lblParcelas, gridBagConstraints);
        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        txtParcelas.setMinimumSize(new java.awt.Dimension(150, 20));
        txtParcelas.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(txtParcelas, gridBagConstraints);
        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(lblCondicoesPagamento, gridBagConstraints);
        cmbCondicoesPagamento.setMinimumSize(new java.awt.Dimension(180, 20));
        cmbCondicoesPagamento.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(cmbCondicoesPagamento, gridBagConstraints);
        txtIdRpsNota.setMinimumSize(new java.awt.Dimension(100, 18));
        txtIdRpsNota.setPreferredSize(new java.awt.Dimension(90, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(txtIdRpsNota, gridBagConstraints);
        lblNotaRps.setText("Id RPS / Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(lblNotaRps, gridBagConstraints);
        txtNumeroNotaRPS.setMinimumSize(new java.awt.Dimension(95, 18));
        txtNumeroNotaRPS.setPreferredSize(new java.awt.Dimension(95, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(txtNumeroNotaRPS, gridBagConstraints);
        lblNumeroNotaRPS.setText("Nº RPS / Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(lblNumeroNotaRPS, gridBagConstraints);
        // Both radio buttons belong to grupoGerarNota, so selecting one clears the other;
        // confirmAction reads only rdbRps to pick between RPS and note.
        grupoGerarNota.add(rdbRps);
        rdbRps.setText("RPS");
        rdbRps.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbRpsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRadioButton.add(rdbRps, gridBagConstraints);
        grupoGerarNota.add(rdbNota);
        rdbNota.setText("Nota Contrato");
        rdbNota.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRadioButton.add(rdbNota, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCont1.add(pnlRadioButton, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(pnlCont1, gridBagConstraints);
        contatoLabel1.setText("Valor Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);
        contatoLabel2.setText("Nr. Contratos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);
        txtValorContratos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtValorContratos.setPreferredSize(new java.awt.Dimension(110, 18));
        // Both totals fields are read-only and are written only by exibirValoresContratos.
        txtValorContratos.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtValorContratos, gridBagConstraints);
        txtNrContratos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtNrContratos.setPreferredSize(new java.awt.Dimension(110, 18));
        txtNrContratos.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtNrContratos, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(25, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlTomador, gridBagConstraints);
    }

    private void rdbRpsActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbNotaActionPerformed(java.awt.event.ActionEvent evt) {
    }


    /**
     * Wires the party panel that the rental options ask for. Only that panel gets this frame as
     * its listener, so objectFindChanged hears changes from the visible one alone.
     */
    private void initFields() {

        // Each check guards the next: the options object may be null, and so may its person type,
        // before the comparison with 1 is made.
        if ((StaticObjects.getOpcoesLocacao() != null)
                && (StaticObjects.getOpcoesLocacao().getTipoPessoaContrato() != null)
                && (StaticObjects.getOpcoesLocacao().getTipoPessoaContrato().equals((short) 1))) {
            pnlTomador.addEntityChangedListener(this);
            pnlTomador.setVisible(Boolean.TRUE);
            pnlCliente.setVisible(Boolean.FALSE);
            pnlTomador.setBaseDAO(DAOFactory.getInstance().getDAOTomadorPrestadorRps());
        } else {
            pnlCliente.addEntityChangedListener(this);
            pnlCliente.setVisible(Boolean.TRUE);
            pnlTomador.setVisible(Boolean.FALSE);
            pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOCliente());
        }

        // The service panel searches ServicoRPS in both modes; only the party panel changes.
        pnlServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOServicoRPS());
        // Starts with an empty list so that getObjects returns an empty list, which
        // isValidBeforeSave and exibirValoresContratos then read as no rows.
        tblApuracoes.setModel(new GrupoApuracaoTableModel(new ArrayList<>()));
        tblApuracoes.setColumnModel(new GrupoApuracaoColumnModel());
        tblApuracoes.setReadWrite();

        // These two fields only show the identifier and number of the RPS or note of a loaded
        // group, so the user cannot type in them.
        txtIdRpsNota.setReadOnly();
        txtNumeroNotaRPS.setReadOnly();
    }

    /**
     * The radio buttons already have their own listeners from initComponents; here the buttons and
     * the combo are routed to actionPerformed and itemStateChanged.
     */
    private void initListener() {
        btnAddApuracoes.addActionListener(this);
        btnRemoveApuracoes.addActionListener(this);

        cmbCondicoesPagamento.addItemListener(this);
    }

    /**
     * Fills the screen from a loaded group and does nothing when currentObject is null, which
     * processOption relies on after it clears the screen.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GrupoApuracaoLocacao vo = (GrupoApuracaoLocacao) currentObject;

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            txtDataEmissao.setDate(vo.getDataEmissao());
            tblApuracoes.addRows(vo.getApuracaoLocacaoContrato(), false);
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            // The condition is selected before the parcels are written; if that selection fires
            // the item listener, it clears or overwrites txtParcelas, and writing the stored
            // parcels afterwards keeps them.
            txtParcelas.setText(vo.getParcelas());

            // RPS is checked first, so a group holding both shows the RPS. With neither, the
            // labels go back to the generic text and RPS is selected as the default choice.
            if (vo.getRps() != null) {
                lblNotaRps.setText("Id RPS");
                txtIdRpsNota.setLong(vo.getRps().getIdentificador());
                lblNumeroNotaRPS.setText("Nº RPS");
                txtNumeroNotaRPS.setLong(vo.getRps().getNumero());
                rdbRps.setSelected(true);
            } else if (vo.getNota() != null) {
                lblNotaRps.setText("Id Nota Locação");
                txtIdRpsNota.setLong(vo.getNota().getIdentificador());
                lblNumeroNotaRPS.setText("Nº Nota Contr.");
                txtNumeroNotaRPS.setLong(vo.getNota().getNumero());
                rdbNota.setSelected(true);
            } else {
                lblNotaRps.setText("Id RPS / Nota");
                lblNumeroNotaRPS.setText("Nº RPS / Nota");
                rdbRps.setSelected(true);
            }

            // Sets service, client and tomador all together, even though one party panel is
            // hidden.
            servicoClienteTomadorToScreen(vo);

            this.dataAtualizacao = vo.getDataAtualizacao();

            // Totals come from the rows now in the table, not from the stored group totals.
            exibirValoresContratos();
        }
    }

    /**
     * Always builds a new GrupoApuracaoLocacao rather than changing the loaded one; the company
     * comes from the logged company, not from the header panel.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoApuracaoLocacao vo = new GrupoApuracaoLocacao();        

        vo.setServico((ServicoRPS) pnlServico.getCurrentObject());
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setTomador((TomadorPrestadorRps) pnlTomador.getCurrentObject());

        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        
        // The rows must be attached before getValorTotalGrupo runs, because the totals are summed
        // from the list set here.
        vo.setApuracaoLocacaoContrato(setUpApuracaoLocacaoContrato(vo));
        
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());

        vo.setDataAtualizacao(this.dataAtualizacao);

        getValorTotalGrupo(vo);

        currentObject = vo;
    }

    /**
     * Each search panel gets its object and is then told to redraw it; without the second step the
     * panels would hold the objects but not show them.
     */
    private void servicoClienteTomadorToScreen(GrupoApuracaoLocacao vo) {
        pnlServico.setCurrentObject(vo.getServico());
        pnlCliente.setCurrentObject(vo.getCliente());
        pnlTomador.setCurrentObject(vo.getTomador());

        pnlServico.currentObjectToScreen();
        pnlCliente.currentObjectToScreen();
        pnlTomador.currentObjectToScreen();
    }

    /**
     * Loads the payment conditions for entry each time the panel is shown, replacing the combo's
     * contents, and selects RPS as the default output.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;
        try {
            objects = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoEntrada");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            // A service failure becomes a FrameDependenceException, so the panel is not used
            // without payment conditions.
            throw new FrameDependenceException("Cadastre ao menos uma opção de pagamento!");
        }

        cmbCondicoesPagamento.setModel(new DefaultComboBoxModel<>(objects.toArray()));

        rdbRps.setSelected(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance()
            .getDAOGrupoApuracaoLocacao();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a message: the party
     * required by the rental options, the service, at least one table row, a payment condition,
     * and finally the parcels text for mutant conditions.
     */
    @Override
    public boolean isValidBeforeSave() {

        if ((StaticObjects.getOpcoesLocacao() != null)
                && (StaticObjects.getOpcoesLocacao().getTipoPessoaContrato() != null)
                && (StaticObjects.getOpcoesLocacao().getTipoPessoaContrato().equals((short) 1))) {
            if (pnlTomador.getCurrentObject() == null) {
                DialogsHelper.showInfo("O campo Tomador é obrigatório!");
                return false;
            }
        } else {
            if (pnlCliente.getCurrentObject() == null) {
                DialogsHelper.showInfo("O campo Cliente é obrigatório!");
                return false;
            }
        }

        if (pnlServico.getCurrentObject() == null) {
            DialogsHelper.showInfo("O campo serviço é obrigatório!");
            return false;
        }

        if (tblApuracoes.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Adicione uma apuração de contrato à tabela!");
            return false;
        }

        if (cmbCondicoesPagamento.getSelectedItem() == null) {
            DialogsHelper.showInfo("Informe a forma de pagamento!");
            return false;
        }

        // A non-null condMutante sends the check on to verificarParcelasMutantes, which enforces
        // rules only when the value equals 1; any other non-null value passes.
        if ((((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem()).getCondMutante() != null)
                && !verificarParcelasMutantes()) {
            return false;
        }

        return true;
    }

    /**
     * Besides the base clearing, puts the generic labels back, sets today as the emission date and
     * drops the stored update time so a new group is not saved with an old timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        lblNotaRps.setText("Id RPS / Nota");
        lblNumeroNotaRPS.setText("Nº RPS / Nota");
        txtDataEmissao.setDate(new Date());
        this.dataAtualizacao = null;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Rows were searched by the selected client or tomador, so changing it empties the table to
        // avoid mixing apurações of two clients or tomadores.
        if (source.equals(pnlCliente) || source.equals(pnlTomador)) {
            tblApuracoes.clear();
        }
    }

    /**
     * One handler serves both buttons, told apart by the event source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddApuracoes)) {
            addTableObjects();
        } else if (e.getSource().equals(btnRemoveApuracoes)) {
            removeSelectedObject();
        }
    }

    /**
     * Needs a selected party first; without one it shows a message, focuses the party code field
     * and returns with the table unchanged. Otherwise it opens a finder on apurações whose rental
     * contract has that party, screens the picks, adds the rows that remain with the true flag and
     * refreshes the totals.
     */
    private void addTableObjects() {

        List<ApuracaoLocacaoContrato> apuracoesContrato = new ArrayList<>();

        if ((StaticObjects.getOpcoesLocacao() != null)
                && (StaticObjects.getOpcoesLocacao().getTipoPessoaContrato() != null)
                && (StaticObjects.getOpcoesLocacao().getTipoPessoaContrato().equals((short) 1))) {
            if (pnlTomador.getCurrentObject() == null) {
                DialogsHelper.showInfo("Selecione um Tomador!");
                pnlTomador.getTxtIdentificadorCodigo().requestFocus();
                return;
            } else {
                // The filter path contratoLocacao.tomador limits the finder to apurações of
                // contracts whose tomador is the selected one; the client branch below does the
                // same through contratoLocacao.cliente.
                apuracoesContrato = FinderFrame.find(CoreDAOFactory.getInstance()
                        .getDAOApuracaoLocacaoContrato(),
                        Arrays.asList(new BaseFilter("contratoLocacao.tomador", BaseEnumCriteria.EQUAL,
                                pnlTomador.getCurrentObject())));
            }
        } else {
            if (pnlCliente.getCurrentObject() == null) {
                DialogsHelper.showInfo("Selecione um Cliente!");
                pnlCliente.getTxtIdentificadorCodigo().requestFocus();
                return;
            } else {
                apuracoesContrato = FinderFrame.find(CoreDAOFactory.getInstance()
                        .getDAOApuracaoLocacaoContrato(),
                        Arrays.asList(new BaseFilter("contratoLocacao.cliente", BaseEnumCriteria.EQUAL,
                                pnlCliente.getCurrentObject())));
            }
        }

        tblApuracoes.addRows(isValidApuracaoContrato(apuracoesContrato), true);

        exibirValoresContratos();
    }

    /**
     * Keeps an apuração only when the service finds no RPS or note for its identifier, it has no
     * group yet, and it is not equal to a row already in the table. Example: picks A, B and C with
     * B already shown and C holding an RPS gives back [A] and shows the summary message once.
     */
    private List<ApuracaoLocacaoContrato> isValidApuracaoContrato(List<ApuracaoLocacaoContrato> apuracoesContrato) {

        List<ApuracaoLocacaoContrato> toReturn = new ArrayList<>();
        Boolean invalidItem = false;

        for (ApuracaoLocacaoContrato apuracaoContrato : apuracoesContrato) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("idApuracaoLocacaoContrato", apuracaoContrato.getIdentificador());

                // One service call is made per candidate, so the cost grows with the number of
                // rows picked in the finder.
                List existsRpsOrNota = (List) ServiceFactory.getServiceApuracaoLocacao().execute(request, "getApuracaoContratoWithRpsOrNota");

                if (existsRpsOrNota.isEmpty() && apuracaoContrato.getGrupoApuracao() == null) {
                    // The duplicate scan compares only against rows already in the table, using
                    // equals on the apuração.
                    if (!tblApuracoes.getObjects().isEmpty()) {
                        Boolean duplicated = false;
                        for (Object obj : tblApuracoes.getObjects()) {
                            ApuracaoLocacaoContrato apuracaoObj = (ApuracaoLocacaoContrato) obj;
                            if (apuracaoObj.equals(apuracaoContrato)) {
                                duplicated = true;
                                invalidItem = true;
                            }
                        }
                        if (!duplicated) {
                            toReturn.add(apuracaoContrato);
                        }
                    } else {
                        toReturn.add(apuracaoContrato);
                    }
                } else {
                    invalidItem = true;
                }
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao validar Contratos Apurados!");
                logger.error(ex.getMessage());
            }
        }

        // Rejections are summed up in one message instead of one dialog per item.
        if (invalidItem) {
            DialogsHelper.showInfo("Alguns itens não foram adicionados à tabela por algum dos motivos a seguir: \n"
                    + "Possuem RPS ou Nota de Contrato \n"
                    + "Itens Duplicados");
        }

        return toReturn;
    }

    /**
     * With nothing selected in a non-empty table, the first click only selects row 0, so a second
     * click removes it. Otherwise each selected object is taken out of the table's list by equals,
     * and the shortened list is passed back to addRows with false.
     */
    private void removeSelectedObject() {
        List objects = tblApuracoes.getSelectedObjects();
        List tableObjects = tblApuracoes.getObjects();

        if (objects.isEmpty() && (!tableObjects.isEmpty())) {
            tblApuracoes.setSelectRows(0, 0);
        } else {
            for (Object obj : objects) {
                tableObjects.remove(obj);
            }
            tblApuracoes.addRows(tableObjects, false);
        }

        exibirValoresContratos();
    }

    /**
     * Sums over the group's rows: net value into valorTotal, discounts into valorDescontos, and
     * manual-event values into totalAbatimentos. Example: rows with net 100 and 50, discounts 5
     * and 0, manual events 10 and 2 give totals 150, 5 and 12.
     */
    private void getValorTotalGrupo(GrupoApuracaoLocacao vo) {
        Double valorTotal = 0.0;
        Double totalAbatimentos = 0.0;
        Double totalDescontos = 0.0;

        for (ApuracaoLocacaoContrato apuracao : vo.getApuracaoLocacaoContrato()) {
            valorTotal += apuracao.getValorTotalLiquido();
            totalDescontos = totalDescontos + apuracao.getValorDesconto();
            
            totalAbatimentos = totalAbatimentos + apuracao.getValorTotalEventosManuais();
        }

        vo.setValorDescontos(totalDescontos);
        vo.setValorTotal(valorTotal);
        vo.setTotalAbatimentos(totalAbatimentos);
    }

    /**
     * Expects currentObject to hold the group built by screenToCurrentObject. It passes that group
     * with the NFSe billing, financial and rental options to the apuração service, and the object
     * the service returns replaces currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        
         GrupoApuracaoLocacao vo = (GrupoApuracaoLocacao) currentObject;
        
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracao", vo);
        context.setAttribute("opcoesFatNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
        context.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        context.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
        
        // rdbRps selected calls GERAR_RPS_UNICO; any other state, including the note button, calls
        // gerarNotaUnica.
        if (rdbRps.isSelected()) {
            currentObject = ServiceFactory.getServiceApuracaoLocacao().execute(context, ServiceApuracaoLocacao.GERAR_RPS_UNICO);
        } else {
            currentObject = ServiceFactory.getServiceApuracaoLocacao().execute(context, "gerarNotaUnica");
        }
    }

    /**
     * Expects a selected condition with a non-null condMutante, which isValidBeforeSave checks
     * before calling. For condMutante equal to 1, the parcels text must first pass the syntax
     * check, and it is cleared when it does not; then validaNrDiasMedios must accept it against
     * the condition, and the message quotes nrMaximoDiasMedios. Any other value returns true.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (condicao.getCondMutante() == 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                return false;
            }

            if (!CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    // Checks that the text is a list of day numbers, each one terminated by ';'
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<>();

        // Example: 30;60;90; gives 30, 60 and 90, and the remainder is empty and holds no ';', so
        // the result is true. 30;60 fails here because it lacks the final ';'.
        if (!parcelas.endsWith(";")) {
            return false;
        }

        do {
            int indice = parcelas.indexOf(";");
            // An index of 0 means an empty entry, as in 30;;60;, and -1 cannot occur inside the
            // loop, so either one rejects the text.
            if (indice < 1) {
                return false;
            } else {
                String temp = parcelas.substring(0, indice);
                try {
                    // Each entry must parse as an int; text such as a; or an entry with spaces
                    // throws NumberFormatException and is rejected.
                    p.add(Integer.parseInt(temp));
                } catch (NumberFormatException e) {
                    return false;
                }
                // Drops the parsed entry and its ';', and the loop stops when no ';' is left in
                // the rest.
                parcelas = parcelas.substring((indice + 1), parcelas.length());
            }
        } while (parcelas.contains(";"));
        return true;
    }

    private void clearComboCondicoes() {
        cmbCondicoesPagamento.setEnabled(false);
        cmbCondicoesPagamento.clear();
    }

    /**
     * Reacts only to the payment combo and reads its current selection, not the event's item or
     * state.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * The parcels field is enabled only for a condition with condMutante equal to 1; a null
     * condition or any other value disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if ((cp != null) && (cp.getCondMutante() != null)
                && (cp.getCondMutante() == 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * Whatever the enable flag, a condition with mutanteFixa equal to 1 locks the field and fills
     * it with its own parcelasMutante; otherwise the field is emptied, so changing the condition
     * discards typed parcels.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        if ((cp != null) && (cp.getMutanteFixa() != null)
                && (cp.getMutanteFixa() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Groups cannot be edited in this panel; the action always ends in this exception.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Ação indisponível para este recurso!");
    }

    /**
     * Deletion is handed to the apuração service with the current group. The returned object
     * replaces currentObject, and a failure is logged and raised again with the service message
     * added.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        GrupoApuracaoLocacao vo = (GrupoApuracaoLocacao) this.currentObject;

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupoApuracao", vo);

        try {
            currentObject = ServiceFactory.getServiceApuracaoLocacao().execute(request, "deleteGrupoApuracao");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new ExceptionService("Erro ao deletar grupo de apurações \n" + ex.getMessage());
        }
    }

    /**
     * Sets the new group as the owner of each table row and returns them in table order. The row
     * objects themselves are changed, so the table's rows point to the new group too.
     */
    private List<ApuracaoLocacaoContrato> setUpApuracaoLocacaoContrato(GrupoApuracaoLocacao vo) {
        List<ApuracaoLocacaoContrato> apuracoesLocacaoContrato = new ArrayList<>();
        
        for (Object object : tblApuracoes.getObjects()) {
            ApuracaoLocacaoContrato apuracao = (ApuracaoLocacaoContrato) object;
            apuracao.setGrupoApuracao(vo);
            apuracoesLocacaoContrato.add(apuracao);
        }
        
        return apuracoesLocacaoContrato;
    }

    /**
     * Counts the rows and sums their net values. Example: rows with 100.5 and 49.5 show 150.0 and
     * 2; an empty table shows 0.0 and 0. The count is narrowed to short for the display field.
     */
    private void exibirValoresContratos() {
        Double valorContrato = 0.0;
        Integer qteContratos = 0;
        if ((tblApuracoes.getObjects() != null)
                && (!tblApuracoes.getObjects().isEmpty())) {
            for (Object o : tblApuracoes.getObjects()) {
                ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) o;
                valorContrato = valorContrato + vo.getValorTotalLiquido();
                qteContratos++;
            }
        }
        txtValorContratos.setDouble(valorContrato);
        txtNrContratos.setShort(qteContratos.shortValue());
    }

    /**
     * Offers a single menu entry with id 1, which processOption handles.
     */
    @Override
    public List getOptions() {
        List menu = new ArrayList();
        menu.add(OptionMenu.newInstance().setIdOption(1).setTexto("Procurar por Contrato Locação"));
        return menu;
    }

    /**
     * Works only when getCurrentState returns 0. It lets the user pick one apuração and loads its
     * group; if the apuração has no group it shows a message and clears the screen, and the
     * currentObjectToScreen call that follows returns at once because currentObject is null. A
     * cancelled finder (null) changes nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            if (getCurrentState() == 0) {
                ApuracaoLocacaoContrato apuracao = (ApuracaoLocacaoContrato) FinderFrame.findOne(DAOFactory.getInstance().getDAOApuracaoLocacaoContrato());
                if (apuracao != null) {
                    if (apuracao.getGrupoApuracao() != null) {
                        currentObject = apuracao.getGrupoApuracao();
                        currentObjectToScreen();
                    } else {
                        DialogsHelper.showInfo("Ainda não existe um Grupo de Apuração para o contrato selecionado!");
                        currentObject = null;
                        clearScreen();
                        currentObjectToScreen();
                    }
                }
            } else {
                DialogsHelper.showInfo("O estado da tela não permite esse tipo de pesquisa!");
            }
        }
    }

}
