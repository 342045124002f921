package mentor.gui.frame.financeiro.centralcobranca;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrHistoricoClienteColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrHistoricoClienteTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrHistoricoTituloColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrHistoricoTituloTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosAbertosColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosAbertosTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosRecebidosColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosRecebidosTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosSubstituidosColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosSubstituidosTableModel;
import mentor.gui.frame.financeiro.centralcobranca.popup.CentralCobrancaPopup;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.titulo.ServiceTitulo;

import org.apache.log4j.Logger;

/**
 * Listens to its own search panel through EntityChangedListener. The person held by that panel is
 * the state that every fill and search method reads, and all five tables are cleared whenever that
 * person changes.
 */
public class CentralCobrancaFrame extends JPanel implements EntityChangedListener {

    /**
     * Every catch block in the panel logs through this logger before the user sees an error
     * dialog.
     */
    private static final Logger logger = Logger.getLogger(CentralCobrancaFrame.class);

    /**
     * The order matters: initTable replaces the placeholder models that initComponents creates,
     * initFields hides date fields and registers the listener on components that must already
     * exist, and liberarTipoTituloPagRec can only disable radios once they are built. Passing
     * false to disablePlnDadosCliente turns the CNPJ, address and email fields into read-only
     * displays.
     */
    public CentralCobrancaFrame() {
        initComponents();
        initTable();
        initFields();
        putClientProperty("ACCESS", -10);
        disablePlnDadosCliente(false);
        liberarTipoTituloPagRec();
    }

    /**
     * Creates and lays out every component in one GridBagLayout. The search panel and status label
     * sit on the top rows, the client data strip sits below them, the three título tabs are on the
     * left and the two history tabs on the right. Only layout and event wiring happen here, and no
     * data is loaded.
     */
    private void initComponents() {
        grupoTituloAberto = new ContatoButtonGroup();
        grupoTituloRecebido = new ContatoButtonGroup();
        grupoSubstituidos = new ContatoButtonGroup();

        pnlDadosCliente = new ContatoPanel();
        txtEndereco = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtEmail = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtCnpjCliente = new ContatoMaskTextField();
        pnlCliente = new SearchCarteiraCobrancaFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlTituloAbertos = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulosAberto = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        rdbPagAberto = new ContatoRadioButton();
        rdbRecAberto = new ContatoRadioButton();
        rdbTodosAbertos = new ContatoRadioButton();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        txtDataVencimentoInicial = new ContatoDateTextField();
        txtDataVencimentoFinal = new ContatoDateTextField();
        btnFindTitulosAbertos = new ContatoButton();
        pnlTitulosRecebidos = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblTitulosRecebidos = new ContatoTable();
        btnFindTitulosRecebidos = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        rdbPagRecebimentos = new ContatoRadioButton();
        rdbRecRecebimentos = new ContatoRadioButton();
        rdbTodosRecebidos = new ContatoRadioButton();
        chkFiltrarDataLiquidacao = new ContatoCheckBox();
        txtDataLiquidacaoInicial = new ContatoDateTextField();
        txtDataLiquidacaoFinal = new ContatoDateTextField();
        pnlTitulosSubstituidos = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblTitulosSubstituidos = new ContatoTable();
        btnFindTitulosSubstituidos = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        rdbPagSubtituido = new ContatoRadioButton();
        rdbRecSubstituidos = new ContatoRadioButton();
        rdbTodosSubstituidos = new ContatoRadioButton();
        chkFiltrarDataVencimantoSub = new ContatoCheckBox();
        txtDataVencimentoInicialSubs = new ContatoDateTextField();
        txtDataVencimentoFinalSubs = new ContatoDateTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblHistoricoCliente = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblHistoricoTitulo = new ContatoTable();
        lblStatusCliente = new ContatoLabel();

        setLayout(new GridBagLayout());

        pnlDadosCliente.setBorder(BorderFactory.createTitledBorder("Dados do Cliente"));
        pnlDadosCliente.setMinimumSize(new Dimension(1000, 65));
        pnlDadosCliente.setPreferredSize(new Dimension(1000, 65));

        txtEndereco.setMinimumSize(new Dimension(650, 25));
        txtEndereco.setPreferredSize(new Dimension(650, 25));
        // Endereço, CNPJ/CPF and Email share a label row (gridy 0) and a field row (gridy 1). The
        // address spans columns 0 to 20, the CNPJ 21 to 24, and the email starts at 25, so
        // changing one gridwidth or gridx shifts its neighbours.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCliente.add(txtEndereco, gridBagConstraints);

        contatoLabel1.setText("Endereço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCliente.add(contatoLabel1, gridBagConstraints);

        txtEmail.setMinimumSize(new Dimension(350, 25));
        txtEmail.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The email field is the only one in the strip with weights, so any spare width inside the
        // data panel goes to it.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCliente.add(txtEmail, gridBagConstraints);

        contatoLabel2.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCliente.add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("CNPJ/CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCliente.add(contatoLabel4, gridBagConstraints);

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(200, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(200, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // Leaving the CNPJ field runs cgcFocus, which commits, reformats and validates whatever
        // was typed.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCliente.add(txtCnpjCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlDadosCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCliente, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(850, 200));
        contatoTabbedPane1.setPreferredSize(new Dimension(850, 200));

        // Four-column placeholder model. initTable always swaps in the CentralCobr table and
        // column models from the constructor, so these titles are never shown.
        tblTitulosAberto.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Every click is forwarded, but tblTitulosAbertoMouseClickedAct acts only on right-clicks.
        tblTitulosAberto.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblTitulosAbertoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosAberto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTituloAbertos.add(jScrollPane1, gridBagConstraints);

        grupoTituloAberto.add(rdbPagAberto);
        rdbPagAberto.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel8.add(rdbPagAberto, gridBagConstraints);

        grupoTituloAberto.add(rdbRecAberto);
        rdbRecAberto.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel8.add(rdbRecAberto, gridBagConstraints);

        grupoTituloAberto.add(rdbTodosAbertos);
        rdbTodosAbertos.setSelected(true);
        rdbTodosAbertos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel8.add(rdbTodosAbertos, gridBagConstraints);

        // Ticking or unticking shows or hides the two due-date fields through
        // enableDataVencimento.
        chkFiltrarDataVencimento.setText("Filtrar Data de Vencimento");
        chkFiltrarDataVencimento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataVencimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel8.add(chkFiltrarDataVencimento, gridBagConstraints);

        txtDataVencimentoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDataVencimentoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtDataVencimentoInicial, gridBagConstraints);

        // The final date follows the initial one in the same flow row. Both fields start hidden in
        // initFields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(txtDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlTituloAbertos.add(contatoPanel8, gridBagConstraints);

        // Carregar on the open tab calls findTitulosAbertos, which does nothing unless
        // isValidBefore passes.
        btnFindTitulosAbertos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnFindTitulosAbertos.setText("Carregar");
        btnFindTitulosAbertos.setMaximumSize(new Dimension(150, 20));
        btnFindTitulosAbertos.setMinimumSize(new Dimension(150, 20));
        btnFindTitulosAbertos.setPreferredSize(new Dimension(150, 20));
        btnFindTitulosAbertos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFindTitulosAbertosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        pnlTituloAbertos.add(btnFindTitulosAbertos, gridBagConstraints);

        contatoTabbedPane1.addTab("Titulos em Aberto", pnlTituloAbertos);

        // Same placeholder pattern as the open tab. initTable replaces it with the
        // received-títulos models.
        tblTitulosRecebidos.setModel(new DefaultTableModel(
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
        tblTitulosRecebidos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblTitulosRecebidosMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblTitulosRecebidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The received and substituted tables sit in an inner panel that fills the tab, whereas
        // the open tab adds its scroll pane directly.
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTitulosRecebidos.add(contatoPanel4, gridBagConstraints);

        btnFindTitulosRecebidos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnFindTitulosRecebidos.setText("Carregar");
        btnFindTitulosRecebidos.setMaximumSize(new Dimension(150, 20));
        btnFindTitulosRecebidos.setMinimumSize(new Dimension(150, 20));
        btnFindTitulosRecebidos.setPreferredSize(new Dimension(150, 20));
        btnFindTitulosRecebidos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFindTitulosRecebidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        pnlTitulosRecebidos.add(btnFindTitulosRecebidos, gridBagConstraints);

        grupoTituloRecebido.add(rdbPagRecebimentos);
        rdbPagRecebimentos.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel2.add(rdbPagRecebimentos, gridBagConstraints);

        grupoTituloRecebido.add(rdbRecRecebimentos);
        rdbRecRecebimentos.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel2.add(rdbRecRecebimentos, gridBagConstraints);

        grupoTituloRecebido.add(rdbTodosRecebidos);
        rdbTodosRecebidos.setSelected(true);
        rdbTodosRecebidos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel2.add(rdbTodosRecebidos, gridBagConstraints);

        // The liquidation range fields it toggles are the ones findTitulosRecebidos sends as its
        // date filter.
        chkFiltrarDataLiquidacao.setText("Filtrar Data de Liquidação");
        chkFiltrarDataLiquidacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataLiquidacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel2.add(chkFiltrarDataLiquidacao, gridBagConstraints);

        txtDataLiquidacaoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDataLiquidacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataLiquidacaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtDataLiquidacaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlTitulosRecebidos.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Titulos Recebidos", pnlTitulosRecebidos);

        tblTitulosSubstituidos.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblTitulosSubstituidos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblTitulosSubstituidosMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblTitulosSubstituidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTitulosSubstituidos.add(contatoPanel5, gridBagConstraints);

        btnFindTitulosSubstituidos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnFindTitulosSubstituidos.setText("Carregar");
        btnFindTitulosSubstituidos.setMaximumSize(new Dimension(150, 20));
        btnFindTitulosSubstituidos.setMinimumSize(new Dimension(150, 20));
        btnFindTitulosSubstituidos.setPreferredSize(new Dimension(150, 20));
        btnFindTitulosSubstituidos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFindTitulosSubstituidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        pnlTitulosSubstituidos.add(btnFindTitulosSubstituidos, gridBagConstraints);

        grupoSubstituidos.add(rdbPagSubtituido);
        rdbPagSubtituido.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel3.add(rdbPagSubtituido, gridBagConstraints);

        grupoSubstituidos.add(rdbRecSubstituidos);
        rdbRecSubstituidos.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel3.add(rdbRecSubstituidos, gridBagConstraints);

        grupoSubstituidos.add(rdbTodosSubstituidos);
        rdbTodosSubstituidos.setSelected(true);
        rdbTodosSubstituidos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel3.add(rdbTodosSubstituidos, gridBagConstraints);

        // Toggles the substituted tab's due-date range through enableDataVencimentoSubstituicao.
        chkFiltrarDataVencimantoSub.setText("Filtrar Data de Vencimento");
        chkFiltrarDataVencimantoSub.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataVencimantoSubActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel3.add(chkFiltrarDataVencimantoSub, gridBagConstraints);

        txtDataVencimentoInicialSubs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDataVencimentoInicialSubsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataVencimentoInicialSubs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtDataVencimentoFinalSubs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlTitulosSubstituidos.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Titulos Substituidos", pnlTitulosSubstituidos);
        // The título tabs span columns 0 to 5 from row 4 and carry no weight, so extra width goes
        // to the history tabs' columns, which have weightx 1.0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoTabbedPane2.setMinimumSize(new Dimension(380, 425));
        contatoTabbedPane2.setPreferredSize(new Dimension(380, 425));

        // Neither history table gets a mouse or selection listener. They only show rows pushed in
        // by findHistoricoCliente and findLogAlteracaoTitulos.
        tblHistoricoCliente.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblHistoricoCliente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Historico Cliente", contatoPanel7);

        tblHistoricoTitulo.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblHistoricoTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane2.addTab("Historico Titulo", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoTabbedPane2, gridBagConstraints);

        // The status label stays hidden until preencheDadosPessoa sets its text and colour for a
        // person who is a Cliente.
        lblStatusCliente.setText("Status Cliente");
        lblStatusCliente.setFont(new Font("Tahoma", 0, 14));
        lblStatusCliente.setMaximumSize(new Dimension(250, 20));
        lblStatusCliente.setMinimumSize(new Dimension(250, 20));
        lblStatusCliente.setPreferredSize(new Dimension(250, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        add(lblStatusCliente, gridBagConstraints);
    }

    /**
     * The handlers from here down each forward to the method that does the work.
     */
    private void txtCnpjClienteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCnpjClienteFocusLost
        cgcFocus();
    }//GEN-LAST:event_txtCnpjClienteFocusLost

    /**
     * Carregar on the received tab. The isValidBefore check inside findTitulosRecebidos decides
     * whether a search runs.
     */
    private void btnFindTitulosRecebidosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFindTitulosRecebidosActionPerformed
        findTitulosRecebidos();
    }//GEN-LAST:event_btnFindTitulosRecebidosActionPerformed

    private void btnFindTitulosSubstituidosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFindTitulosSubstituidosActionPerformed
        findTitulosSubstituidos();
    }//GEN-LAST:event_btnFindTitulosSubstituidosActionPerformed

    /**
     * Mouse clicks on the open table arrive here. Only a right-click on a row carrying a título id
     * opens the popup.
     */
    private void tblTitulosAbertoMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblTitulosAbertoMouseClicked
        tblTitulosAbertoMouseClickedAct(evt);
    }//GEN-LAST:event_tblTitulosAbertoMouseClicked

    private void tblTitulosRecebidosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblTitulosRecebidosMouseClicked
        tblTitulosRecebidosMouseClickedAct(evt);
    }//GEN-LAST:event_tblTitulosRecebidosMouseClicked

    private void tblTitulosSubstituidosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblTitulosSubstituidosMouseClicked
        tblTitulosSubstituidosMouseClickedAct(evt);
    }//GEN-LAST:event_tblTitulosSubstituidosMouseClicked

    /**
     * Runs on each tick and untick, so the liquidation date fields follow the checkbox state.
     */
    private void chkFiltrarDataLiquidacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarDataLiquidacaoActionPerformed
        enableDataLiquidacao();
    }//GEN-LAST:event_chkFiltrarDataLiquidacaoActionPerformed

    private void txtDataLiquidacaoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtDataLiquidacaoInicialActionPerformed
    }//GEN-LAST:event_txtDataLiquidacaoInicialActionPerformed

    private void chkFiltrarDataVencimantoSubActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarDataVencimantoSubActionPerformed
        enableDataVencimentoSubstituicao();
    }//GEN-LAST:event_chkFiltrarDataVencimantoSubActionPerformed

    private void txtDataVencimentoInicialSubsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtDataVencimentoInicialSubsActionPerformed
    }//GEN-LAST:event_txtDataVencimentoInicialSubsActionPerformed

    /**
     * Same toggle for the open tab's due-date fields.
     */
    private void chkFiltrarDataVencimentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarDataVencimentoActionPerformed
        enableDataVencimento();
    }//GEN-LAST:event_chkFiltrarDataVencimentoActionPerformed

    private void txtDataVencimentoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtDataVencimentoInicialActionPerformed
    }//GEN-LAST:event_txtDataVencimentoInicialActionPerformed

    private void btnFindTitulosAbertosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFindTitulosAbertosActionPerformed
        findTitulosAbertos();
    }//GEN-LAST:event_btnFindTitulosAbertosActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnFindTitulosAbertos;
    private ContatoButton btnFindTitulosRecebidos;
    private ContatoButton btnFindTitulosSubstituidos;
    private ContatoCheckBox chkFiltrarDataLiquidacao;
    private ContatoCheckBox chkFiltrarDataVencimantoSub;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Each título tab owns one of these groups, which keeps its three radios exclusive.
     */
    private ContatoButtonGroup grupoSubstituidos;
    private ContatoButtonGroup grupoTituloAberto;
    private ContatoButtonGroup grupoTituloRecebido;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblStatusCliente;
    /**
     * Its current object, cast to Pessoa, is the only source of the person id for every search.
     * Null means no person is chosen, and isValidBefore then refuses to search.
     */
    private SearchCarteiraCobrancaFrame pnlCliente;
    private ContatoPanel pnlDadosCliente;
    private ContatoPanel pnlTituloAbertos;
    private ContatoPanel pnlTitulosRecebidos;
    private ContatoPanel pnlTitulosSubstituidos;
    private ContatoRadioButton rdbPagAberto;
    private ContatoRadioButton rdbPagRecebimentos;
    private ContatoRadioButton rdbPagSubtituido;
    private ContatoRadioButton rdbRecAberto;
    private ContatoRadioButton rdbRecRecebimentos;
    private ContatoRadioButton rdbRecSubstituidos;
    private ContatoRadioButton rdbTodosAbertos;
    private ContatoRadioButton rdbTodosRecebidos;
    private ContatoRadioButton rdbTodosSubstituidos;
    /**
     * Shows the person's RelacionamentoPessoa records, newest relationship date first.
     */
    private ContatoTable tblHistoricoCliente;
    /**
     * Shared by all three título tabs. The table whose selection changed last decides which
     * título's log appears, and an empty search result on any tab clears it.
     */
    private ContatoTable tblHistoricoTitulo;
    /**
     * Rows are HashMaps from the central-cobrança service. The ID_TITULO entry, read as an
     * Integer, links a row to its Titulo.
     */
    private ContatoTable tblTitulosAberto;
    private ContatoTable tblTitulosRecebidos;
    private ContatoTable tblTitulosSubstituidos;
    /**
     * Protected rather than private, so subclasses and the package can reach it. Its text is
     * shaped by cgcFocus, mascaraCgcCPF and validarMascaraCgc.
     */
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoDateTextField txtDataLiquidacaoFinal;
    private ContatoDateTextField txtDataLiquidacaoInicial;
    /**
     * The open tab's due-date pair, sent as dataVencIni and dataVencFin. enableDataVencimento
     * clears both whenever the filter is unticked.
     */
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoFinalSubs;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoDateTextField txtDataVencimentoInicialSubs;
    private ContatoTextField txtEmail;
    private ContatoTextField txtEndereco;
    // End of variables declaration//GEN-END:variables

    private void initTable() {
        // Replaces each placeholder model with its CentralCobr table and column model, each built
        // with null data, and makes every table read-only. Each of the three título tables also
        // gets a selection listener that fills the shared título history.
        tblTitulosAberto.setModel(new CentralCobrTitulosAbertosTableModel(null));
        tblTitulosAberto.setColumnModel(new CentralCobrTitulosAbertosColumnModel());
        tblTitulosAberto.setDontController();
        tblTitulosAberto.setReadOnly();
        tblTitulosAberto.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            // Runs on every selection change of the open table. The null checks on the row map and
            // on ID_TITULO stop an empty selection from reaching the database. The id is stored as
            // an Integer and is widened to Long for the primary-key lookup, so a map holding
            // another numeric type would fail the cast. A lookup that returns null leaves the
            // history table unchanged.
            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblTitulosAberto.getSelectedObject();

                if (h != null && h.get("ID_TITULO") != null) {
                    Titulo titulo;
                    try {
                        titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), Long.valueOf((Integer) h.get("ID_TITULO")));
                        if (titulo != null) {
                            findLogAlteracaoTitulos(titulo);
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getCause(), ex);
                        DialogsHelper.showError("Erro ao carregar o Título!");
                    }
                }
            }
        });

        tblTitulosRecebidos.setModel(new CentralCobrTitulosRecebidosTableModel(null));
        tblTitulosRecebidos.setColumnModel(new CentralCobrTitulosRecebidosColumnModel());
        tblTitulosRecebidos.setDontController();
        tblTitulosRecebidos.setReadOnly();
        tblTitulosRecebidos.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            // Same lookup as the open-table listener, driven by the received table's selection, so
            // selecting here replaces what the history table reflects.
            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblTitulosRecebidos.getSelectedObject();

                if (h != null && h.get("ID_TITULO") != null) {
                    Titulo titulo;
                    try {
                        titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), Long.valueOf((Integer) h.get("ID_TITULO")));
                        if (titulo != null) {
                            findLogAlteracaoTitulos(titulo);
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getCause(), ex);
                        DialogsHelper.showError("Erro ao carregar o Título!");
                    }
                }
            }
        });

        tblTitulosSubstituidos.setModel(new CentralCobrTitulosSubstituidosTableModel(null));
        tblTitulosSubstituidos.setColumnModel(new CentralCobrTitulosSubstituidosColumnModel());
        tblTitulosSubstituidos.setDontController();
        tblTitulosSubstituidos.setReadOnly();
        tblTitulosSubstituidos.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            // Same lookup again for the substituted table. All three listeners feed the one
            // tblHistoricoTitulo.
            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblTitulosSubstituidos.getSelectedObject();

                if (h != null && h.get("ID_TITULO") != null) {
                    Titulo titulo;
                    try {
                        titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), Long.valueOf((Integer) h.get("ID_TITULO")));
                        if (titulo != null) {
                            findLogAlteracaoTitulos(titulo);
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getCause(), ex);
                        DialogsHelper.showError("Erro ao carregar o Título!");
                    }
                }
            }
        });

        // The título history table only displays data. findLogAlteracaoTitulos and the three find
        // methods are the only places that write to it or clear it.
        tblHistoricoTitulo.setModel(new CentralCobrHistoricoTituloTableModel(null));
        tblHistoricoTitulo.setColumnModel(new CentralCobrHistoricoTituloColumnModel());
        tblHistoricoTitulo.setDontController();
        tblHistoricoTitulo.setReadOnly();

        tblHistoricoCliente.setModel(new CentralCobrHistoricoClienteTableModel(null));
        tblHistoricoCliente.setColumnModel(new CentralCobrHistoricoClienteColumnModel());
        tblHistoricoCliente.setDontController();
        tblHistoricoCliente.setReadOnly();

    }

    private void initFields() {
        // The search panel looks up records through the Pessoa DAO. Registering this panel as its
        // listener routes its changes to objectChanged and objectFindChanged.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlCliente.addEntityChangedListener(this);
        pnlCliente.setDontController();

        // Hidden until a person is shown. Enabling it keeps the red or blue foreground set by
        // preencheDadosPessoa from being drawn in the disabled style.
        lblStatusCliente.setVisible(false);
        lblStatusCliente.setEnabled(true);

        // All six date fields start hidden and appear only while their tab's filter checkbox is
        // ticked (see the enableData methods).
        txtDataVencimentoInicial.setVisible(false);
        txtDataVencimentoFinal.setVisible(false);

        txtDataVencimentoInicialSubs.setVisible(false);
        txtDataVencimentoFinalSubs.setVisible(false);

        txtDataLiquidacaoInicial.setVisible(false);
        txtDataLiquidacaoFinal.setVisible(false);

    }

    /**
     * Any non-null current object is cast to Pessoa, which relies on the search panel being bound
     * to the Pessoa DAO. On null, the method clears every table, the data fields and all date
     * filters, and hides the status label.
     */
    @Override
    public void objectChanged(Object change, Object source) {

        if (pnlCliente.getCurrentObject() != null) {
            Pessoa pessoa = (Pessoa) pnlCliente.getCurrentObject();
            preencheDadosPessoa(pessoa);
        } else {
            clearTables();
            clearCamposDadosCliente();
            lblStatusCliente.setVisible(false);
        }
    }

    /**
     * Same handling as objectChanged, so a person reached through the find path ends in the same
     * screen state as one set directly.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (pnlCliente.getCurrentObject() != null) {
            Pessoa pessoa = (Pessoa) pnlCliente.getCurrentObject();
            preencheDadosPessoa(pessoa);
        } else {
            clearTables();
            clearCamposDadosCliente();
            lblStatusCliente.setVisible(false);
        }
    }

    /**
     * commitEdit moves the typed text into the formatted field's value before it is reformatted.
     * If parsing fails, the ParseException message is logged and shown, and mascaraCgcCPF does not
     * run.
     */
    public void cgcFocus() {
        try {
            txtCnpjCliente.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Mascara para cpf/cnpj integrados
     */
    public void mascaraCgcCPF() {
        // The text is first passed through ToolString.refina. A blank result empties the field.
        // Otherwise the value is formatted by FormatUtil.formatCNPJCPF and then checked by
        // validarMascaraCgc, which may show an error and pull focus back.
        String string = ToolString.refina(txtCnpjCliente.getText());

        if (string != null && string.trim().length() > 0) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Valida o CPF/CNPJ digitado.
     */
    public boolean validarMascaraCgc() {
        // Reads getString rather than getText and refines it. A non-blank value that the check
        // accepts is reformatted and returns true. A rejected value shows "CPF/CNPJ inválido." and
        // requests focus back to the field. Both that case and a blank value return false, and
        // mascaraCgcCPF ignores the result.
        String string = ToolString.refina(txtCnpjCliente.getString());
        if (string != null && string.trim().length() > 0) {
            if (string.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(string)) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCnpjCliente.requestFocus();
            }
        }
        return false;
    }

    /**
     * Fills the data fields first, then clears every table so título rows and título history from
     * the previous person are dropped, then loads the client history last so the clear does not
     * wipe it.
     */
    private void preencheDadosPessoa(Pessoa pessoa) {

        findDadosCliente(pessoa);
        clearTables();

        // A Pessoa without a matching Cliente, or a failed lookup, hides the status label.
        // isValidPessoaCliente returns null in both cases.
        Cliente cliente = isValidPessoaCliente(pessoa);
        if (cliente != null) {
            // habilParaCompra equal to 0 gives red "Bloqueado para Compra". Null or any other
            // value, such as 1, falls to the blue "Liberado para Compra" branch. getFinanceiro()
            // is expected to be non-null for every Cliente found.
            if (cliente.getFinanceiro().getHabilParaCompra() != null && cliente.getFinanceiro().getHabilParaCompra().intValue() == 0) {
                lblStatusCliente.setVisible(true);
                lblStatusCliente.setForeground(Color.RED);
                lblStatusCliente.setText("Bloqueado para Compra");
            } else {
                lblStatusCliente.setVisible(true);
                lblStatusCliente.setForeground(Color.BLUE);
                lblStatusCliente.setText("Liberado para Compra");
            }

        } else {
            lblStatusCliente.setText("");
            lblStatusCliente.setVisible(false);
        }

        // Runs after clearTables so the relationship rows it adds remain on screen.
        findHistoricoCliente(pessoa);
    }

    /**
     * Copies the stored CNPJ and main email from the person's complemento, without passing through
     * mascaraCgcCPF, and builds the address line with getEndereco. A person without a complemento
     * or endereco raises a NullPointerException here.
     */
    private void findDadosCliente(Pessoa pessoa){
        txtCnpjCliente.setText(pessoa.getComplemento().getCnpj());
        txtEndereco.setText(getEndereco(pessoa));
        txtEmail.setText(pessoa.getComplemento().getEmailPrincipal());
    }

    /**
     * Guarded by isValidBefore. The request is built on the calling thread, so the radio choice
     * and dates are captured when Carregar is pressed. The service call is then handed to
     * ThreadExecuteWithWait with a wait message. The request goes to findSaldoTitulosPessoa with
     * tipo 0 and titulosSubstituidos 0, and the other two searches use the same keys with
     * different values.
     */
    @SuppressWarnings("unchecked")
    private void findTitulosAbertos() {

        if (isValidBefore()) {
            Pessoa pessoa = (Pessoa) pnlCliente.getCurrentObject();

            // Final so the anonymous ExecuteWithWait can capture it.
            final CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pagRec", getPagRecAbertos());
            r.setAttribute("filtrarDataVencimento", chkFiltrarDataVencimento.isSelectedFlag());
            // The dates are sent even when the filter is off. In that case enableDataVencimento
            // has already cleared the fields.
            r.setAttribute("dataVencIni", txtDataVencimentoInicial.getDate());
            r.setAttribute("dataVencFin", txtDataVencimentoFinal.getDate());
            r.setAttribute("idPessoa", pessoa.getIdentificador());
            r.setAttribute("tipo", (short) 0);
            r.setAttribute("titulosSubstituidos", (short) 0);

            ExecuteWithWait e = new ExecuteWithWait() {
                @Override
                public void execute() {
                    List<HashMap> aux;
                    try {
                        // The cast to List<HashMap> is unchecked, which is why the method carries
                        // the suppression annotation. Each map becomes one row and must carry
                        // ID_TITULO for the selection and popup handlers to act on it.
                        aux = (List<HashMap>) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");

                        // A null or empty result shows a message and clears both this table and
                        // the título history, so no rows from an earlier search remain beside the
                        // message.
                        if (aux == null || aux.isEmpty()) {
                            DialogsHelper.showInfo("Este Cliente não possue nenhum Título Aberto com os parâmetros informados!");
                            tblTitulosAberto.clear();
                            tblHistoricoTitulo.clear();
                        } else {
                            tblTitulosAberto.addRows(aux, false);
                        }
                    } catch (ExceptionService ex) {
                        // A service failure is logged and shown, and the table keeps whatever rows
                        // it had.
                        logger.error(ex.getCause(), ex);
                        DialogsHelper.showError("Erro ao Pesquisar os Títulos Abertos!");
                    }
                }
            };
            
            ThreadExecuteWithWait.execute(e, "Carregando os Títulos Abertos...!");
        }
    }

    /**
     * Same flow as findTitulosAbertos, but it reads the received tab's radios and liquidation
     * range and sends tipo 2.
     */
    @SuppressWarnings("unchecked")
    private void findTitulosRecebidos() {

        if (isValidBefore()) {
            Pessoa pessoa = (Pessoa) pnlCliente.getCurrentObject();
            final CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pagRec", getPagRecRecebidos());
            // The liquidation checkbox and dates travel under the filtrarDataVencimento,
            // dataVencIni and dataVencFin keys, the same names the open search uses for its due
            // dates.
            r.setAttribute("filtrarDataVencimento", chkFiltrarDataLiquidacao.isSelectedFlag());
            r.setAttribute("dataVencIni", txtDataLiquidacaoInicial.getDate());
            r.setAttribute("dataVencFin", txtDataLiquidacaoFinal.getDate());
            r.setAttribute("idPessoa", pessoa.getIdentificador());
            r.setAttribute("tipo", (short) 2);
            r.setAttribute("titulosSubstituidos", (short) 0);
            ExecuteWithWait e = new ExecuteWithWait() {
                @Override
                public void execute() {
                    List<HashMap> aux;
                    try {
                        aux = (List<HashMap>) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");

                        // An empty result clears the received table and the shared título history,
                        // just as the open search does for its own table.
                        if (aux == null || aux.isEmpty()) {
                            DialogsHelper.showInfo("Este Cliente não possue nenhum Título Recebido com os parâmetros informados!");
                            tblTitulosRecebidos.clear();
                            tblHistoricoTitulo.clear();
                        } else {
                            tblTitulosRecebidos.addRows(aux, false);
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getCause(), ex);
                        DialogsHelper.showError("Erro ao Pesquisar os Títulos Recebidos!");
                    }
                }
            };
            
            ThreadExecuteWithWait.execute(e, "Carregando os Títulos Recebidos...!");
        }
    }

    /**
     * Same flow again for the substituted tab. It is the only search that sends
     * titulosSubstituidos as 1, together with tipo 1.
     */
    @SuppressWarnings("unchecked")
    private void findTitulosSubstituidos() {

        if (isValidBefore()) {
            Pessoa pessoa = (Pessoa) pnlCliente.getCurrentObject();
            final CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pagRec", getPagRecSubstituidos());
            r.setAttribute("filtrarDataVencimento", chkFiltrarDataVencimantoSub.isSelectedFlag());
            r.setAttribute("dataVencIni", txtDataVencimentoInicialSubs.getDate());
            r.setAttribute("dataVencFin", txtDataVencimentoFinalSubs.getDate());
            r.setAttribute("idPessoa", pessoa.getIdentificador());
            r.setAttribute("tipo", (short) 1);
            r.setAttribute("titulosSubstituidos", (short) 1);
            ExecuteWithWait e = new ExecuteWithWait() {
                @Override
                public void execute() {
                    List<HashMap> aux;
                    try {
                        aux = (List<HashMap>) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");
                        // No matches clears the substituted table and the shared título history.
                        if (aux == null || aux.isEmpty()) {
                            DialogsHelper.showInfo("Nenhum Título foi Substituido para este Cliente com os parâmetros informados!");
                            tblTitulosSubstituidos.clear();
                            tblHistoricoTitulo.clear();
                        } else {
                            tblTitulosSubstituidos.addRows(aux, false);
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getCause(), ex);
                        DialogsHelper.showError("Erro ao pesquisar os Títulos Substituidos!");
                    }
                }
            };
            
            ThreadExecuteWithWait.execute(e, "Carregando os Títulos Substituidos...!");
        }
    }

    /**
     * Joins the address parts in the pattern "logradouro, numero - complemento, bairro - cep,
     * cidade/sigla". Java string concatenation turns a null part into the text "null", while a
     * null endereco, cidade or uf throws a NullPointerException.
     */
    private String getEndereco(Pessoa pessoa) {
        String endereco = "";
        endereco += pessoa.getEndereco().getLogradouro();
        endereco += ", " + pessoa.getEndereco().getNumero();
        endereco += " - " + pessoa.getEndereco().getComplemento();
        endereco += ", " + pessoa.getEndereco().getBairro();
        endereco += " - " + pessoa.getEndereco().getCep();
        endereco += ",   " + pessoa.getEndereco().getCidade().getDescricao();
        endereco += "/" + pessoa.getEndereco().getCidade().getUf().getSigla();

        return endereco;
    }

    /**
     * Sets the three fields' enabled state to the argument: false disables them and true enables
     * them. A null Boolean would fail when unboxed for setEnabled.
     */
    private void disablePlnDadosCliente(Boolean flag) {
        txtEmail.setEnabled(flag);
        txtEndereco.setEnabled(flag);
        txtCnpjCliente.setEnabled(flag);
    }

    /**
     * Asks ServiceTitulo for the given título's change log and pushes the list into
     * tblHistoricoTitulo. It is called directly from the selection listeners, not through
     * ThreadExecuteWithWait. On ExceptionService, the exception class is logged and the table
     * keeps its previous rows.
     */
    private void findLogAlteracaoTitulos(Titulo titulo) {
        try {
            CoreRequestContext cq = new CoreRequestContext();

            cq.setAttribute("titulo", titulo);
            List found = (List) CoreServiceFactory.getServiceTitulo().execute(cq, ServiceTitulo.FIND_LOG_ALTERACOES_TITULOS);
            tblHistoricoTitulo.addRows(found, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os logs.");
        }
    }

    /**
     * Checks run in order and the first failure wins, showing an error, focusing the relevant
     * field and returning false. The three date checks apply whichever tab called it. For example,
     * a ticked due-date filter on the open tab with only its start date blocks Carregar on the
     * received tab as well. A range is demanded only while its checkbox is ticked.
     */
    private Boolean isValidBefore() {

        if (pnlCliente.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro pesquise um Cliente!");
            pnlCliente.requestFocus();
            return false;
        } else if (chkFiltrarDataVencimento.isSelected() && (txtDataVencimentoInicial.getDate() == null || txtDataVencimentoFinal.getDate() == null)) {
            DialogsHelper.showError("Primeiro informa a Data de Vencimento Inicial e Final!");
            txtDataVencimentoInicial.requestFocus();
            return false;
        } else if (chkFiltrarDataLiquidacao.isSelected() && (txtDataLiquidacaoInicial.getDate() == null || txtDataLiquidacaoFinal.getDate() == null)) {
            DialogsHelper.showError("Primeiro informa a Data de Liquidação Inicial e Final!");
            txtDataLiquidacaoInicial.requestFocus();
            return false;
        } else if (chkFiltrarDataVencimantoSub.isSelected() && (txtDataVencimentoInicialSubs.getDate() == null || txtDataVencimentoFinalSubs.getDate() == null)) {
            DialogsHelper.showError("Primeiro informa a Data de Vencimento Inicial e Final!");
            txtDataVencimentoInicialSubs.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Looks up the Cliente whose pessoa equals the given person. Returns null when none exists or
     * when the search fails, and the failure case also shows an error dialog.
     */
    private Cliente isValidPessoaCliente(Pessoa pessoa) {
        Cliente cliente = null;

        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
            b.and().equal("pessoa", pessoa);
            cliente = (Cliente) Service.executeSearchUniqueResult(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao verificar se a Pessoa informada é um Cliente!");
        }

        return cliente;
    }

    /**
     * Only a right-click (BUTTON3) with a selected row whose map holds ID_TITULO opens
     * CentralCobrancaPopup. The popup is built around this table and shown at the pointer
     * position. Other buttons and rows without an id do nothing.
     */
    private void tblTitulosAbertoMouseClickedAct(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON3) {
            if (tblTitulosAberto.getSelectedRow() >= 0) {
                HashMap h = (HashMap) tblTitulosAberto.getSelectedObject();
                Integer idTitulo = (Integer) h.get("ID_TITULO");
                if (idTitulo != null) {
                    CentralCobrancaPopup cp = new CentralCobrancaPopup(tblTitulosAberto);
                    cp.show(tblTitulosAberto, event.getX(), event.getY());
                }
            }
        }
    }

    /**
     * Same right-click rule for the received table.
     */
    private void tblTitulosRecebidosMouseClickedAct(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON3) {
            if (tblTitulosRecebidos.getSelectedRow() >= 0) {
                HashMap h = (HashMap) tblTitulosRecebidos.getSelectedObject();
                Integer idTitulo = (Integer) h.get("ID_TITULO");
                if (idTitulo != null) {
                    CentralCobrancaPopup cp = new CentralCobrancaPopup(tblTitulosRecebidos);
                    cp.show(tblTitulosRecebidos, event.getX(), event.getY());
                }
            }
        }
    }

    /**
     * Same right-click rule for the substituted table.
     */
    private void tblTitulosSubstituidosMouseClickedAct(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON3) {
            if (tblTitulosSubstituidos.getSelectedRow() >= 0) {
                HashMap h = (HashMap) tblTitulosSubstituidos.getSelectedObject();
                Integer idTitulo = (Integer) h.get("ID_TITULO");
                if (idTitulo != null) {
                    CentralCobrancaPopup cp = new CentralCobrancaPopup(tblTitulosSubstituidos);
                    cp.show(tblTitulosSubstituidos, event.getX(), event.getY());
                }
            }
        }
    }

    /**
     * Clears all five tables, including the client history, so a caller that wants history shown
     * must load it after calling this.
     */
    private void clearTables() {
        tblHistoricoCliente.clear();
        tblHistoricoTitulo.clear();
        tblTitulosAberto.clear();
        tblTitulosRecebidos.clear();
        tblTitulosSubstituidos.clear();
    }

    /**
     * Loads the person's relationships ordered by dataRelacionamento, newest first. An empty
     * result clears the table. A search failure shows an error and leaves the table as it was.
     */
    private void findHistoricoCliente(Pessoa pessoa) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().getVOClass());
            b.and().equal("pessoa", pessoa);
            b.descend("dataRelacionamento");

            List<RelacionamentoPessoa> listRelacionamentos = Service.executeSearch(b);

            if (listRelacionamentos != null && !listRelacionamentos.isEmpty()) {
                tblHistoricoCliente.addRows(listRelacionamentos, false);
            } else {
                tblHistoricoCliente.clear();
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Relacionamentos do Cliente!");
        }
    }

    /**
     * Ticking shows both due-date fields. Unticking hides them and clears them, so stale hidden
     * dates are never sent with the request.
     */
    private void enableDataVencimento() {

        if (chkFiltrarDataVencimento.isSelected()) {
            txtDataVencimentoInicial.setVisible(true);
            txtDataVencimentoFinal.setVisible(true);
        } else {
            txtDataVencimentoInicial.setVisible(false);
            txtDataVencimentoFinal.setVisible(false);
            txtDataVencimentoInicial.clear();
            txtDataVencimentoFinal.clear();
        }
    }

    /**
     * Same show-or-hide-and-clear rule for the liquidation range used by the received search.
     */
    private void enableDataLiquidacao() {

        if (chkFiltrarDataLiquidacao.isSelected()) {
            txtDataLiquidacaoInicial.setVisible(true);
            txtDataLiquidacaoFinal.setVisible(true);
        } else {
            txtDataLiquidacaoInicial.setVisible(false);
            txtDataLiquidacaoFinal.setVisible(false);
            txtDataLiquidacaoInicial.clear();
            txtDataLiquidacaoFinal.clear();
        }
    }

    /**
     * Same rule for the substituted tab's due-date range.
     */
    private void enableDataVencimentoSubstituicao() {

        if (chkFiltrarDataVencimantoSub.isSelected()) {
            txtDataVencimentoInicialSubs.setVisible(true);
            txtDataVencimentoFinalSubs.setVisible(true);
        } else {
            txtDataVencimentoInicialSubs.setVisible(false);
            txtDataVencimentoFinalSubs.setVisible(false);
            txtDataVencimentoInicialSubs.clear();
            txtDataVencimentoFinalSubs.clear();
        }
    }

    private Short getPagRecAbertos() {

        if (rdbPagAberto.isSelected()) {
            return (short) 0;
        } else if (rdbRecAberto.isSelected()) {
            return (short) 1;
        } else {
            return (short) 3;
        }
    }

    /**
     * Same mapping for the received tab, so the two tabs can send different pagRec values.
     */
    private Short getPagRecRecebidos() {

        if (rdbPagRecebimentos.isSelected()) {
            return (short) 0;
        } else if (rdbRecRecebimentos.isSelected()) {
            return (short) 1;
        } else {
            return (short) 3;
        }
    }

    /**
     * Same mapping for the substituted tab.
     */
    private Short getPagRecSubstituidos() {

        if (rdbPagSubtituido.isSelected()) {
            return (short) 0;
        } else if (rdbRecSubstituidos.isSelected()) {
            return (short) 1;
        } else {
            return (short) 3;
        }
    }

    /**
     * Clears the address, CNPJ, email and all six date fields, but leaves the checkboxes and
     * radios as they were. A ticked filter therefore stays ticked with empty dates, and
     * isValidBefore will ask for dates on the next search.
     */
    private void clearCamposDadosCliente(){
        txtEndereco.clear();
        txtCnpjCliente.clear();

        txtDataLiquidacaoFinal.clear();
        txtDataLiquidacaoInicial.clear();

        txtDataVencimentoFinal.clear();
        txtDataVencimentoFinalSubs.clear();
        txtDataVencimentoInicial.clear();
        txtDataVencimentoInicialSubs.clear();

        txtEmail.clear();

    }

    private void liberarTipoTituloPagRec() {
        Usuario vo = StaticObjects.getUsuario();
        Short tipoTitulo;

        // A missing group or group tipoTitulo falls back to 2, which lands in the final branch and
        // enables every radio.
        tipoTitulo = (vo.getGrupo() != null && vo.getGrupo().getTipoTitulo() != null) ? vo.getGrupo().getTipoTitulo().shortValue() : (short) 2;

        if (tipoTitulo.equals((short) 0)) {
            rdbPagAberto.setEnabled(Boolean.FALSE);
            rdbPagAberto.setSelected(Boolean.FALSE);
            rdbPagRecebimentos.setEnabled(Boolean.FALSE);
            rdbPagRecebimentos.setSelected(Boolean.FALSE);
            rdbPagSubtituido.setEnabled(Boolean.FALSE);
            rdbPagSubtituido.setSelected(Boolean.FALSE);

            rdbRecAberto.setEnabled(Boolean.TRUE);
            rdbRecRecebimentos.setEnabled(Boolean.TRUE);
            rdbRecSubstituidos.setEnabled(Boolean.TRUE);
        } else if (tipoTitulo.equals((short) 1)) {
            rdbRecAberto.setEnabled(Boolean.FALSE);
            rdbRecAberto.setSelected(Boolean.FALSE);
            rdbRecRecebimentos.setEnabled(Boolean.FALSE);
            rdbRecRecebimentos.setSelected(Boolean.FALSE);
            rdbRecSubstituidos.setEnabled(Boolean.FALSE);
            rdbRecSubstituidos.setSelected(Boolean.FALSE);

            rdbPagAberto.setEnabled(Boolean.TRUE);
            rdbPagRecebimentos.setEnabled(Boolean.TRUE);
            rdbPagSubtituido.setEnabled(Boolean.TRUE);
        } else {
            // Any other value, including the fallback 2, enables all six radios without changing
            // which one is selected.
            rdbRecAberto.setEnabled(Boolean.TRUE);
            rdbRecRecebimentos.setEnabled(Boolean.TRUE);
            rdbRecSubstituidos.setEnabled(Boolean.TRUE);
            rdbPagAberto.setEnabled(Boolean.TRUE);
            rdbPagRecebimentos.setEnabled(Boolean.TRUE);
            rdbPagSubtituido.setEnabled(Boolean.TRUE);
        }


    }
}
