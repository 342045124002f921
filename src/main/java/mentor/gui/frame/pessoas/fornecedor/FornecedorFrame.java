/*
 * Swing panel for creating and editing a supplier (Fornecedor). It ties a person sub-panel, a
 * supplier account and an advance account from the chart of accounts, supplier type, category,
 * payment condition, social-security option, billing units and technical sheets to one Fornecedor
 * object. currentObjectToScreen copies a loaded supplier into the widgets and into the pc and
 * pcAntecip fields. screenToCurrentObject builds a new Fornecedor from those widgets and fields.
 * afterShow loads the category and social-security combo models, so those combos are empty until
 * it has run. Before a save, isValidBeforeSave checks the required data; confirmAction then
 * generates an account from the accounting options when none was chosen and hands the object to
 * the supplier service.
 */
package mentor.gui.frame.pessoas.fornecedor;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.FichaTecFornecedor;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValorFichaTecFornecedor;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.fornecedor.ServiceFornecedor;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Besides the BasePanel screen hooks, this panel implements New, Edit, AfterShow and
 * OptionMenuClass. newAction and editAction switch the person search on or off, afterShow loads
 * combo data, and getOptions with processOption offers the mailing-label print.
 */
public class FornecedorFrame extends BasePanel implements New,Edit, AfterShow, OptionMenuClass {

    /**
     * Update timestamp taken from the loaded Fornecedor and written back unchanged by
     * screenToCurrentObject. clearScreen resets it to null, so a record started after a clear
     * carries none.
     */
    private Timestamp dataAtualizacao;
    /**
     * Short codes used for tipo and tipoEpp. A tipo of ZERO pairs with rdbComercio and UM with
     * rdbIndustria, both when loading and when building the object.
     */
    private static final short ZERO = (short) 0;
    private static final short UM = (short) 1;
    /**
     * Embedded person editor, created in the constructor and shown inside scroolPessoa. Its
     * current object is the Pessoa attached to the supplier, and this panel delegates person
     * validation, newAction, editAction and afterShow to it.
     */
    private PessoaFrame pnlPessoa;
    /**
     * Technical-sheet editor, created in the constructor and added as the last tab. Its list
     * becomes the supplier's fichasTecnicas in screenToCurrentObject.
     */
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;

    /**
     * Runs when the reduced-code field loses focus. Non-blank text is first passed through
     * FormatUtil.completaZerosEsquerda with length 5 and written back, then looked up. Blank or
     * whitespace-only text clears the three account fields and sets pc to null, so leaving the
     * field empty removes the account.
     */
    private void focusPlanoConta() {
        if (txtPlanoConta.getText() != null && txtPlanoConta.getText().trim().length() > 0) {
            txtPlanoConta.setText(FormatUtil.completaZerosEsquerda(txtPlanoConta.getText(), 5));
            lookupPlanoContaReduz(txtPlanoConta.getText());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Counterpart of focusPlanoConta for the advance account. It fills or clears
     * txtPlanoContaAntecip and pcAntecip in the same way and leaves the supplier account
     * untouched.
     */
    private void focusPlanoContaAntecip() {
        if (txtPlanoContaAntecip.getText() != null && txtPlanoContaAntecip.getText().trim().length() > 0) {
            txtPlanoContaAntecip.setText(FormatUtil.completaZerosEsquerda(txtPlanoContaAntecip.getText(), 5));
            lookupPlanoContaReduzAntecip(txtPlanoContaAntecip.getText());
        } else {
            clearPlanoContaAntecip();
        }
    }

    /**
     * Loads p into the person sub-panel and shows it. A null p clears the sub-panel instead of
     * being passed on.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    /**
     * The current object is set to null before the screen is cleared, so a later
     * screenToCurrentObject on the sub-panel does not start from the old person.
     */
    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Before the base copy runs, the account is removed from both the screen and the source
     * object, so a copy made here carries no supplier account. The source vo is changed in place.
     * A copy saved without choosing an account reaches the branch in confirmAction that generates
     * one.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        clearPlanoConta();
        Fornecedor vo = (Fornecedor) toClone;
        vo.setPlanoConta(null);
        return super.cloneObject(toClone);
    }

    /**
     * Replaces whatever the billing-unit tab holds with a one-element list that contains the
     * default unit built from p by the supplier utility, then moves to that unit. A null p leaves
     * the tab unchanged. Both findPessoa and the Gerar unidade button reach this method.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (p != null) {
            UnidadeFatFornecedor vo = CoreUtilityFactory.getUtilityFornecedor().criarUnidadeFatPadrao(p);
            List aux = new ArrayList();
            aux.add(vo);
            pnlUnidadesFaturamento.setList(aux);
            pnlUnidadesFaturamento.first();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Builds the widget tree: a tabbed pane holding the Pessoa, DadosFornecedor and
        // billing-unit tabs, each laid out with GridBagConstraints. The three tab panels and their
        // contents are created here, and the constructor later adds the technical-sheet tab.
        java.awt.GridBagConstraints gridBagConstraints;

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        tagPageFornecedor = new javax.swing.JTabbedPane();
        pnlPessoas = new contato.swing.ContatoPanel();
        btnPesquisarPessoa = new contato.swing.ContatoButton();
        scroolPessoa = new contato.swing.ContatoScrollPane();
        pnlFornecedor = new contato.swing.ContatoPanel();
        lblObservacao = new contato.swing.ContatoLabel();
        txtObservacao = new contato.swing.ContatoTextField();
        pnlPlanosConta = new contato.swing.ContatoPanel();
        lblConta = new contato.swing.ContatoLabel();
        txtPlanoConta = new contato.swing.ContatoTextField();
        jLabel1 = new contato.swing.ContatoLabel();
        txtConta = new contato.swing.ContatoMaskTextField();
        jLabel2 = new contato.swing.ContatoLabel();
        txtDescricaoConta = new contato.swing.ContatoTextField();
        btnPesquisaConta = new contato.swing.ContatoButton();
        lblConta1 = new contato.swing.ContatoLabel();
        txtPlanoContaAntecip = new contato.swing.ContatoTextField();
        jLabel4 = new contato.swing.ContatoLabel();
        txtContaAntecip = new contato.swing.ContatoMaskTextField();
        jLabel5 = new contato.swing.ContatoLabel();
        txtDescricaoContaAntecip = new contato.swing.ContatoTextField();
        btnPesquisaContaAntecip = new contato.swing.ContatoButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbComercio = new contato.swing.ContatoRadioButton();
        rdbIndustria = new contato.swing.ContatoRadioButton();
        chcSimplesNacional = new contato.swing.ContatoCheckBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbCategoriaFornecedor = new contato.swing.ContatoComboBox();
        lblCodigo = new contato.swing.ContatoLabel();
        txtCodigo = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        lblCondicoesPagamento = new contato.swing.ContatoLabel();
        cmbCondicoesPagamento = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        cmbOpcaoContPrevidencia = new contato.swing.ContatoComboBox();
        contatoPanel1 = new contato.swing.ContatoPanel();
        pnlUnidadesFaturamento = new mentor.gui.frame.pessoas.fornecedor.UnidadeFatFornFrame();
        btnGerarUnidade = new contato.swing.ContatoButton();

        // The tabbed pane is added at CENTER at the end of this method, so it fills the whole
        // panel.
        setLayout(new java.awt.BorderLayout());

        // The 1200-pixel height applies to the minimum, preferred and maximum sizes alike, so the
        // tabs keep that height inside the scrolling host.
        tagPageFornecedor.setMaximumSize(new java.awt.Dimension(32767, 1200));
        tagPageFornecedor.setMinimumSize(new java.awt.Dimension(323, 1200));
        tagPageFornecedor.setPreferredSize(new java.awt.Dimension(506, 1200));

        btnPesquisarPessoa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(120, 20));
        // The search button calls findPessoa with a null id through
        // btnPesquisarPessoaActionPerformed.
        btnPesquisarPessoa.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoas.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPessoas.add(scroolPessoa, gridBagConstraints);

        // The Pessoa tab is added first, so it is the one selected when the panel opens.
        tagPageFornecedor.addTab("Pessoa", pnlPessoas);

        lblObservacao.setText("Observações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblObservacao, gridBagConstraints);

        txtObservacao.setToolTipText("Observações do Fornecedor");
        txtObservacao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtObservacao.setPreferredSize(new java.awt.Dimension(300, 18));
        // The document limits the observation to 80 characters as it is typed.
        txtObservacao.setDocument(new FixedLengthDocument(80));
        txtObservacao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(txtObservacao, gridBagConstraints);

        lblConta.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlPlanosConta.add(lblConta, gridBagConstraints);

        txtPlanoConta.setToolTipText("Código Reduzido da Conta Contábil");
        txtPlanoConta.setMinimumSize(new java.awt.Dimension(70, 18));
        txtPlanoConta.setPreferredSize(new java.awt.Dimension(70, 18));
        // The reduced code is limited to five characters, the same length later passed to
        // completaZerosEsquerda in focusPlanoConta.
        txtPlanoConta.setDocument(new FixedLengthDocument(5));
        txtPlanoConta.putClientProperty("ACCESS", 1);

        // A focus listener rather than an action listener, so the lookup runs whenever the user
        // tabs or clicks away, not only on Enter.
        txtPlanoConta.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPlanoContaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanosConta.add(txtPlanoConta, gridBagConstraints);

        jLabel1.setText("P.C. Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlPlanosConta.add(jLabel1, gridBagConstraints);

        txtConta.setToolTipText("Código da Conta Contábil");
        txtConta.setMinimumSize(new java.awt.Dimension(130, 18));
        txtConta.setPreferredSize(new java.awt.Dimension(130, 18));
        txtConta.putClientProperty("ACCESS", 0);
        // In the pattern each # accepts one digit, so the code holds 1+1+1+2+5 = 10 digits.
        // Because the value excludes literals, a value of 1234567890 is shown as 1.2.3.45.67890.
        // The same formatter serves the default, display and edit states. A ParseException can
        // come only from the fixed pattern string.
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtConta.setFormatterFactory(factory);
        } catch (ParseException e) { e.printStackTrace(); }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(txtConta, gridBagConstraints);

        jLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlPlanosConta.add(jLabel2, gridBagConstraints);

        txtDescricaoConta.setToolTipText("Descrição da Conta Contábil");
        txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(txtDescricaoConta, gridBagConstraints);

        btnPesquisaConta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaConta.setText("Pesquisar");
        btnPesquisaConta.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaConta.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(btnPesquisaConta, gridBagConstraints);

        lblConta1.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlPlanosConta.add(lblConta1, gridBagConstraints);

        txtPlanoContaAntecip.setToolTipText("Código Reduzido da Conta Contábil");
        txtPlanoContaAntecip.setMinimumSize(new java.awt.Dimension(70, 18));
        txtPlanoContaAntecip.setPreferredSize(new java.awt.Dimension(70, 18));
        txtPlanoContaAntecip.setDocument(new FixedLengthDocument(5));
        txtPlanoContaAntecip.putClientProperty("ACCESS", 1);
        // Same focus-loss lookup as the supplier account, routed to focusPlanoContaAntecip.
        txtPlanoContaAntecip.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPlanoContaAntecipFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanosConta.add(txtPlanoContaAntecip, gridBagConstraints);

        jLabel4.setText("P.C. Antec. Fornec.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlPlanosConta.add(jLabel4, gridBagConstraints);

        txtContaAntecip.setToolTipText("Código da Conta Contábil");
        txtContaAntecip.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaAntecip.setPreferredSize(new java.awt.Dimension(130, 18));
        txtContaAntecip.putClientProperty("ACCESS", 0);
        // Same ten-digit #.#.#.##.##### display mask as txtConta, for the advance account code.
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaAntecip.setFormatterFactory(factory);
        } catch (ParseException e) { e.printStackTrace(); }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(txtContaAntecip, gridBagConstraints);

        jLabel5.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlPlanosConta.add(jLabel5, gridBagConstraints);

        txtDescricaoContaAntecip.setToolTipText("Descrição da Conta Contábil");
        txtDescricaoContaAntecip.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(txtDescricaoContaAntecip, gridBagConstraints);

        btnPesquisaContaAntecip.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaContaAntecip.setText("Pesquisar");
        btnPesquisaContaAntecip.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaAntecip.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaContaAntecipActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(btnPesquisaContaAntecip, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFornecedor.add(pnlPlanosConta, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Fornecedor"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(250, 70));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(250, 70));

        // Both radio buttons share contatoButtonGroup1, so selecting one deselects the other.
        // screenToCurrentObject reads which one is selected to set tipo.
        contatoButtonGroup1.add(rdbComercio);
        rdbComercio.setText("Comércio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbComercio, gridBagConstraints);

        contatoButtonGroup1.add(rdbIndustria);
        rdbIndustria.setText("Indústria/Atacadista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel2.add(rdbIndustria, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFornecedor.add(contatoPanel2, gridBagConstraints);

        chcSimplesNacional.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chcSimplesNacional.setText("Simples Nacional");
        chcSimplesNacional.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        pnlFornecedor.add(chcSimplesNacional, gridBagConstraints);

        contatoLabel1.setText("Categoria Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbCategoriaFornecedor, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Fornecedor");
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlFornecedor.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFornecedor.add(txtEmpresa, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbCondicoesPagamento, gridBagConstraints);

        contatoLabel2.setText("Opção Contribuição Previdenciaria");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(contatoLabel2, gridBagConstraints);

        cmbOpcaoContPrevidencia.setMinimumSize(new java.awt.Dimension(450, 25));
        cmbOpcaoContPrevidencia.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbOpcaoContPrevidencia, gridBagConstraints);

        // The second tab holds the supplier's own fields; rows 0 to 15 of pnlFornecedor run from
        // the identifier down to the observation.
        tagPageFornecedor.addTab("DadosFornecedor", pnlFornecedor);

        // The billing-unit editor is 1700 pixels tall for minimum, preferred and maximum size, and
        // it fills its cell through fill BOTH with weights 1.0.
        pnlUnidadesFaturamento.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 1700));
        pnlUnidadesFaturamento.setMinimumSize(new java.awt.Dimension(417, 1700));
        pnlUnidadesFaturamento.setPreferredSize(new java.awt.Dimension(417, 1700));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlUnidadesFaturamento, gridBagConstraints);

        btnGerarUnidade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png")));
        btnGerarUnidade.setText("Gerar unidade");
        btnGerarUnidade.setMinimumSize(new java.awt.Dimension(140, 20));
        btnGerarUnidade.setPreferredSize(new java.awt.Dimension(140, 20));
        btnGerarUnidade.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarUnidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel1.add(btnGerarUnidade, gridBagConstraints);

        // Third tab: the Gerar unidade button in row 0 above the billing-unit list in row 2.
        tagPageFornecedor.addTab("Unidade Faturamento/Compra", contatoPanel1);

        add(tagPageFornecedor, java.awt.BorderLayout.CENTER);

    }

    /**
     * Button and focus handlers below are one-line bridges from the listeners built in
     * initComponents to the private helpers that do the work.
     */
    private void btnPesquisaContaAntecipActionPerformed(java.awt.event.ActionEvent evt) {
        botaoPesquisaPlanoContaAntecip();
    }

    private void txtPlanoContaAntecipFocusLost(java.awt.event.FocusEvent evt) {
        focusPlanoContaAntecip();
    }

    private void btnPesquisaContaActionPerformed(java.awt.event.ActionEvent evt) {
        botaoPesquisaPlanoConta();
    }

    private void txtPlanoContaFocusLost(java.awt.event.FocusEvent evt) {
        focusPlanoConta();
    }

    /**
     * Calls the no-argument overload, which reads the person currently edited on screen rather
     * than a person just searched.
     */
    private void btnGerarUnidadeActionPerformed(java.awt.event.ActionEvent evt) {
        criarUnidadeFaturamentoPadrao();
    }

    /**
     * The null id lets PessoaUtilities.findPessoa choose the person, since no code is typed into
     * this panel.
     */
    private void btnPesquisarPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        findPessoa(null);
    }

    private static Logger logger = Logger.getLogger(FornecedorFrame.class);
    /**
     * Supplier account actually saved. preencherPlanoConta and currentObjectToScreen set it,
     * clearPlanoConta resets it, and screenToCurrentObject copies it into the Fornecedor. The
     * three text fields only display it.
     */
    private PlanoConta pc = null;
    /**
     * Advance account, kept apart from pc and maintained by the ...Antecip variants of the same
     * helpers.
     */
    private PlanoConta pcAntecip = null;

    /**
     * initComponents must run first because every later line uses widgets it creates. The radio
     * texts set there are then replaced with the longer labels below.
     */
    public FornecedorFrame() {
        // Inicializa componentes
        initComponents();
        
        // Ajusta os textos
        rdbComercio.setText("Comércio ou equiparado à Comércio");
        rdbIndustria.setText("Industria ou Equiparado à Industria");
        
        // Configs
        btnPesquisarPessoa.setReadWriteDontUpdate();
        // The person editor is created here and only then placed in the scroll pane built by
        // initComponents.
        pnlPessoa = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoa);

        // Configuração da CondicoesPagamento
        cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(),
                Arrays.asList(new BaseFilter[]{ new BaseFilter("tipoCondEntrada", BaseEnumCriteria.EQUAL, Short.valueOf((short) 1))}),
                Arrays.asList(new BaseOrder[]{new BaseOrder("nome")}));

        // Inicializa pnl de ficha tecnica
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        // configFicha and configItem give the generic sheet panel the property names it reads and
        // writes: the sheet's model, identifier and value list, and each value's key, value,
        // required flag, model item, owning sheet and selected default.
        pnlFichaTecnica.configFicha(FichaTecFornecedor.class, "modeloFichaTecnica", "identificador", "valoresFichasTecnicas");
        pnlFichaTecnica.configItem(ValorFichaTecFornecedor.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecFornecedor", "vlrPadraoSelecionado");
        
        // Adiciona painel
        tagPageFornecedor.addTab("Fichas Tecnicas", pnlFichaTecnica);
        
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the screen is left as it was.
        if (currentObject != null) {
            Fornecedor vo = (Fornecedor) currentObject;
            // A null identifier, as on a supplier not yet saved, leaves the code field with its
            // previous text.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            chcSimplesNacional.setSelectedFlag(vo.getTipoEpp());
            txtObservacao.setText(vo.getObservacao());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            // pc and pcAntecip are always taken from vo, even when null. The text fields are
            // filled for a non-null account and cleared for a null one.
            pc = vo.getPlanoConta();
            if (pc != null) {
                preencherPlanoConta(pc);
            } else {
                clearPlanoConta();
            }
            pcAntecip = vo.getPlanoContaAntecip();
            if (pcAntecip != null) {
                preencherPlanoContaAntecip(pcAntecip);
            } else {
                clearPlanoContaAntecip();
            }

            preencherPessoa(vo.getPessoa());
            // A null tipo, or one other than 0 or 1, calls neither setSelected, so the radio group
            // keeps whatever selection it already had.
            if (vo.getTipo() != null && vo.getTipo().equals(ZERO)) {
                rdbComercio.setSelected(true);
            } else if (vo.getTipo() != null && vo.getTipo().equals(UM)) {
                rdbIndustria.setSelected(true);
            }
            cmbCategoriaFornecedor.setSelectedItem(vo.getCategoriaPessoa());
            // Kept in a field because no widget shows this timestamp, yet screenToCurrentObject
            // must carry it into the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUnidadesFaturamento.setList(vo.getUnidadesFatForn());
            pnlUnidadesFaturamento.first();

            cmbCondicoesPagamento.setSelectedItem(vo.getCondicaoPagamento());
            
            pnlFichaTecnica.setList(vo.getFichasTecnicas());
            pnlFichaTecnica.first();
            
            cmbOpcaoContPrevidencia.setSelectedItem(vo.getEsocIndicativoContPrev());            
        }
    }

    /**
     * Builds a new Fornecedor instead of editing the loaded one, so only what the widgets, pc,
     * pcAntecip and dataAtualizacao hold reaches it. The object produced here is what
     * isValidBeforeSave and confirmAction later read from currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        Fornecedor vo = new Fornecedor();
        // The identifier is copied only when the code field has non-blank text; the logged-in
        // company is set as empresa in both branches.
        if (txtCodigo.getText() != null && !(txtCodigo.getText().trim().length() <= 0)) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The sub-panel's object is refreshed from its widgets first, so getCurrentObject on the
        // next line returns the person as edited.
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        if (chcSimplesNacional.isSelected()) {
            vo.setTipoEpp(UM);
        } else {
            vo.setTipoEpp(ZERO);
        }
        // This replaces the UM or ZERO set just above, so the value from isSelectedFlag is the one
        // stored as tipoEpp.
        vo.setTipoEpp(chcSimplesNacional.isSelectedFlag());
        // The registration date is parsed back from the field's text through DateUtil.strToDate.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setObservacao(txtObservacao.getText());
        vo.setPlanoConta(pc);
        vo.setPlanoContaAntecip(pcAntecip);
        // With neither radio selected, setTipo is not called.
        if (rdbComercio.isSelected()) {
            vo.setTipo(ZERO);
        } else if (rdbIndustria.isSelected()) {
            vo.setTipo(UM);
        }
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaFornecedor.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        // getUnidadesFatForn also points every unit at this new vo before the list is attached.
        vo.setUnidadesFatForn(getUnidadesFatForn(vo));
        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setFichasTecnicas(pnlFichaTecnica.getList());
        vo.setEsocIndicativoContPrev((EsocIndicativoContPrevidenciario) cmbOpcaoContPrevidencia.getSelectedItem());        
        // Each technical sheet gets this new vo as its owning supplier, matching what
        // getUnidadesFatForn does for the billing units.
        vo.getFichasTecnicas().forEach(i -> i.setFornecedor(vo));
        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Reads currentObject as a Fornecedor, so screenToCurrentObject must have built it first.
        // When no account was chosen, the default supplier account in the accounting options must
        // exist, and setPlanoConta generates a child account under it before saving. The object
        // returned by the service replaces currentObject, so the screen then refers to the saved
        // supplier.
        try {
            Fornecedor f = (Fornecedor) currentObject;
            if (f.getPlanoConta() == null) {
                // Verifica se foi definido um PC de Fornecedor no OpcoesContabeis
                if(StaticObjects.getOpcoesContabeis().getPlanoContaFornecedor() == null)
                    throw new ExceptionService("Primeiro cadastre um Plano de Contas de Fornecedor no cadastro das Opções Contabeis!");
                
                // Cria um PC para o Fornecedor
                setPlanoConta(f);
            }

            // The supplier travels to the service under the attribute name fornecedor, and the
            // operation run is SAVE_FORNECEDOR.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("fornecedor", f);
            currentObject = CoreServiceFactory.getServiceFornecedor().execute(r, ServiceFornecedor.SAVE_FORNECEDOR);
        } catch (ExceptionService ex) {
            // Trata erro de fornecedor repetido
            if (ExceptionUtilities.findMessage(ex, "UNQ1_FORNECEDOR"))
                throw new ExceptionService("Já existe Fornecedor cadastrado com a mesma Pessoa!");
            
            // Repassa os demais erros
            throw ex;
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads reference data in order and stops at the first missing dependency. Active
        // categories (ativo equal to 1) are required, and payment conditions must load and exist.
        // A failure to load the social-security options only shows an error dialog. The two
        // sub-panels' afterShow runs only when categories were found and payment conditions
        // loaded.
        Collection lista = null;
        try {
            lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar uma Categoria para o Fornecedor." + e.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            // The exception carries a link to CategoriaPessoaFrame with the message, so the
            // missing category can be registered from there.
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro, cadastre uma Categoria de Pessoa!"));
        } else {
            // The combo model is built from the category collection returned by the search, in
            // that collection's order.
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
            cmbCategoriaFornecedor.setModel(model);

            try {
                cmbCondicoesPagamento.updateComboBox();
            } catch (ExceptionService ex) { logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as condições de pagamento!");
            } catch (ExceptionNotFound ex) { logger.error(ex.getClass(), ex);
                throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre uma condição de pagamento!"));
            }
                        
            // The lista variable is reused for the social-security options; the category list
            // already sits in the combo model.
            try {
                lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndicativoContPrevidenciario());
                cmbOpcaoContPrevidencia.setModel(new DefaultComboBoxModel<>(lista.toArray()));

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }            

            pnlPessoa.afterShow();
            pnlFichaTecnica.afterShow();            
        }
    }

    @Override
    public void clearScreen() {
        // After the base clear, both accounts and the person are reset. The registration date is
        // set to today and the company to the logged-in company's name, so a blank record shows
        // both before it is saved. dataAtualizacao is cleared so a new record does not inherit the
        // last one's timestamp.
        super.clearScreen();
        clearPlanoConta();
        clearPlanoContaAntecip();
        clearPessoa();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void print() throws ExceptionService {
        // No report is available for suppliers, so printing only shows an error dialog.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    private void lookupPlanoContaReduz(String pcReduz) {
        pesquisarPlanoConta(pcReduz);
    }

    private void lookupPlanoContaReduzAntecip(String pcReduz) {
        pesquisarPlanoContaAntecip(pcReduz);
    }

    /**
     * findPlanoContaAnalitico resolves the padded reduced code. A synthetic account, an unknown
     * code or a service failure is logged, shown to the user and clears the fields, so pc is null
     * after any failed lookup. A null result reaches preencherPlanoConta, which shows its own
     * not-found message.
     */
    private void pesquisarPlanoConta(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoConta(conta);
        } catch (ContaSinteticaException | ExceptionService | ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    /**
     * Same lookup and error handling as pesquisarPlanoConta, but it fills or clears only the
     * advance account.
     */
    private void pesquisarPlanoContaAntecip(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoContaAntecip(conta);
        } catch (ContaSinteticaException | ExceptionService | ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaAntecip();
        }
    }

    /**
     * Does nothing while the reduced-code field is disabled, so the search button follows the
     * field's edit state. This uses the no-argument findPlanoContaAnalitico instead of a typed
     * code. Only ContaSinteticaException is caught here; it clears the account and returns focus
     * to the reduced-code field.
     */
    private void botaoPesquisaPlanoConta() {
        if (txtPlanoConta.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoConta(conta);
            } catch (ContaSinteticaException ex) {
                java.util.logging.Logger.getLogger(FornecedorFrame.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoConta();
                txtPlanoConta.requestFocus();
            }
        }
    }

    /**
     * Advance-account version of botaoPesquisaPlanoConta, guarded by the advance field's enabled
     * state and with its own message.
     */
    private void botaoPesquisaPlanoContaAntecip() {
        if (txtPlanoContaAntecip.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoContaAntecip(conta);
            } catch (ContaSinteticaException ex) {
                java.util.logging.Logger.getLogger(FornecedorFrame.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Plano de Conta de Antecipações não pode ser Sintético!");
                clearPlanoContaAntecip();
                txtPlanoContaAntecip.requestFocus();
            }
        }
    }

    /**
     * A non-null account fills the reduced code, full code and description, and becomes pc. A null
     * one clears everything, reports a missing account and puts focus back on the reduced-code
     * field so it can be retyped.
     */
    private void preencherPlanoConta(PlanoConta conta) {
        if (conta != null) {
            txtPlanoConta.setText(conta.getReduzida());
            txtConta.setText(conta.getCodigo());
            txtDescricaoConta.setText(conta.getDescricao());
            pc = conta;
        } else {
            clearPlanoConta();
            ContatoDialogsHelper.showError("Plano de Conta Inexistente!");
            txtPlanoConta.requestFocus();
        }
    }

    /**
     * Same as preencherPlanoConta for the advance account and pcAntecip.
     */
    private void preencherPlanoContaAntecip(PlanoConta conta) {
        if (conta != null) {
            txtPlanoContaAntecip.setText(conta.getReduzida());
            txtContaAntecip.setText(conta.getCodigo());
            txtDescricaoContaAntecip.setText(conta.getDescricao());
            pcAntecip = conta;
        } else {
            clearPlanoContaAntecip();
            ContatoDialogsHelper.showError("Plano de Conta de Antecipação Inexistente!");
            txtPlanoContaAntecip.requestFocus();
        }
    }

    /**
     * The three display fields and pc are reset together so the screen never shows an account
     * different from the one saved.
     */
    private void clearPlanoConta() {
        txtPlanoConta.setText(Constants.EMPTY);
        txtDescricaoConta.setText(Constants.EMPTY);
        txtConta.setText(Constants.EMPTY);
        pc = null;
    }

    /**
     * Advance-account counterpart; it leaves pc and its fields untouched.
     */
    private void clearPlanoContaAntecip() {
        txtPlanoContaAntecip.setText(Constants.EMPTY);
        txtDescricaoContaAntecip.setText(Constants.EMPTY);
        txtContaAntecip.setText(Constants.EMPTY);
        pcAntecip = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFornecedorDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates whatever screenToCurrentObject last placed in currentObject.
        Fornecedor vo = (Fornecedor) currentObject;
        return isValidBeforeSave(vo);
    }

    public boolean isValidBeforeSave(Fornecedor vo) {
        // Checks stop at the first failure, each with its own message, in this order: null vo,
        // person sub-panel, CNPJ for a domestic address, tipo, category, required email, at least
        // one billing unit, an account or a default supplier account, then the technical sheets.
        boolean retValue = true;
        if (vo == null) {
            return false;
        }
        if (!pnlPessoa.isValidBeforeSave()) {
            return false;
        }
        // The CNPJ is required only when the city has a UF whose sigla is not EX, in any letter
        // case. A null UF skips the check. The chain reads pessoa, endereco and cidade without
        // null checks, so all three must be present.
        if (vo.getPessoa().getEndereco().getCidade().getUf() != null && !vo.getPessoa().getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX")) {
            retValue = TextValidation.validateRequired(vo.getPessoa().getComplemento().getCnpj());
            if (retValue == false) {
                ContatoDialogsHelper.showError("Campo CNPJ da pessoa é Obrigatório!");
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getTipo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo de Fornecedor é obrigatório!");
            rdbComercio.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCategoriaPessoa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Categoria Pessoa é Obrigatório!");
            cmbCategoriaFornecedor.requestFocus();
            return false;
        }

        // An email is required only when relationship options exist and obrigarEmailFornecedor
        // equals 1; then the person's complement must list at least one email.
        if (StaticObjects.getOpcoesRelacionamento() != null
                && StaticObjects.getOpcoesRelacionamento().getObrigarEmailFornecedor() != null
                && StaticObjects.getOpcoesRelacionamento().getObrigarEmailFornecedor().shortValue() == 1
                && vo.getPessoa().getComplemento().getEmails().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um email!");
            return false;
        }

        // A null or empty billing-unit list fails this check.
        retValue = vo.getUnidadesFatForn() != null && vo.getUnidadesFatForn().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos uma Unidade de Faturamento.");
            tagPageFornecedor.setSelectedComponent(pnlUnidadesFaturamento);
            return false;
        }
        
        // Exige Plano de contas no vo ou um PC de Fornecedor definido nas Opcoes Contabeis
        if(vo.getPlanoConta() == null 
                && StaticObjects.getOpcoesContabeis().getPlanoContaFornecedor() == null ){
            DialogsHelper.showError("Informe o Plano de contas do Fornecedor.");
            txtPlanoConta.requestFocus();
            return false;
        }
        
        // The technical-sheet panel's own validation is the last check; it reports its own
        // failures.
        retValue = pnlFichaTecnica.isValidBeforeSave();
        if(!retValue){
            return false;
        }
        return true;
    }

    @Override
    protected Long getChavePrimaria() {
        // Reads the identifier from currentObject, which is null on a supplier not yet saved.
        return ((Fornecedor) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public String getHQLQueryListReport() {
        // Lists suppliers whose identifier lies between :id1 and :id2 (BETWEEN includes both
        // ends), built through the two-argument Fornecedor constructor and sorted by the person's
        // name.
        return "select new com.touchcomp.basementor.model.vo.Fornecedor(c.identificador,c.pessoa)" + " from com.touchcomp.basementor.model.vo.Fornecedor c where c.identificador between :id1 and :id2 order by c.pessoa.nome";
    }

    @Override
    public void newAction() throws ExceptionService {
        // On a new record the person search is enabled; editAction disables it, so an existing
        // supplier's person cannot be swapped through this button.
        btnPesquisarPessoa.setEnabled(true);
        pnlPessoa.newAction();
    }

    @Override
    public void initializeObject(Object o) {
        // Runs the base initialization on the supplier and separately on its billing-unit list,
        // both through the supplier DAO and with the same argument 1.
        Fornecedor c = (Fornecedor) o;
        initializeObject(getDAO(), c, 1);
        initializeObject(getDAO(), c.getUnidadesFatForn(), 1);
    }

    @Override
    public void editAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(false);
        pnlPessoa.editAction();
    }

    /**
     * Unlike preencherPessoa, a null person is passed straight to the sub-panel rather than
     * clearing it.
     */
    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.callCurrentObjectToScreen();
    }

    /**
     * Sets vo as owner on every unit in the panel's list, then returns that same list, so each
     * unit saved with vo refers back to it.
     */
    private List<UnidadeFatFornecedor> getUnidadesFatForn(Fornecedor vo) {
        for (Object o : pnlUnidadesFaturamento.getList()) {
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) o;
            u.setFornecedor(vo);
        }
        return pnlUnidadesFaturamento.getList();
    }

    /**
     * Returns true when no Fornecedor references p. An existing supplier, or an error while
     * searching, shows a message, clears the person panel and returns false, so findPessoa does
     * not load the person.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            // The query filters the supplier VO class on pessoa equal to p and expects at most one
            // result.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getFornecedorDAO().getVOClass());
            b.and().equal("pessoa", p);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) {
                return true;
            } else {
                DialogsHelper.showError("Já existe um Fornecedor cadastrado com esta pessoa.");
                clearPessoa();
                return false;
            }
        } catch (ExceptionService ex) { logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do Fornecedor.");
            clearPessoa();
            return false;
        }
    }

    @Override
    public List getOptions() {
        // One extra menu entry, with id 1, for mailing-label printing.
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Imprimir Etiqueta Mala Direta"));
        return opt;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any option id other than 1 is ignored.
        if (option.getIdOption() == 1) {
            printEtiqueta();
        }
    }

    /**
     * Opens the mailing-label dialog; nothing from the current supplier is passed to it.
     */
    private void printEtiqueta() {
        PrintEtqFornecMalaDiretaFrame.showDialog();
    }

    /**
     * Calls the plano-conta service operation gerarNovoPlanoConta to create an account. It sends
     * the person's name as the description, the default supplier account from the accounting
     * options as the parent plan, the person's CNPJ and the options themselves, and stores the
     * returned account on vo. confirmAction calls this only when vo has no account, after checking
     * that the default supplier account exists.
     */
    public void setPlanoConta(Fornecedor vo) throws ExceptionService {
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", vo.getPessoa().getNome());
        rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getPlanoContaFornecedor());
        rc.setAttribute("cnpj", vo.getPessoa().getComplemento().getCnpj());
        rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        vo.setPlanoConta((PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta"));
    }

    /**
     * The person is loaded only when found, when validarCNPJInscEst accepts its CNPJ and state
     * registration, and when no other supplier uses it. In that case the billing units are first
     * replaced by a default unit for this person, then the person is shown. A false result from
     * validarCNPJInscEst leaves the screen unchanged here.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null && PessoaUtilities.validarCNPJInscEst(p.getComplemento().getCnpj(), p.getComplemento().getInscEst())) {
                if (validarPessoa(p)) {
                    criarUnidadeFaturamentoPadrao(p);
                    preencherPessoa(p);
                }
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * Takes the person as currently edited in the sub-panel and builds the default unit only if
     * the sub-panel validates. Any billing units already on the tab are replaced.
     */
    private void criarUnidadeFaturamentoPadrao() {
        pnlPessoa.screenToCurrentObject();
        Pessoa p = ((Pessoa) pnlPessoa.getCurrentObject());
        if (pnlPessoa.isValidBeforeSave()) {
            criarUnidadeFaturamentoPadrao(p);
        }
    }

    // variables declaration - do not modify
    private contato.swing.ContatoButton btnGerarUnidade;
    private contato.swing.ContatoButton btnPesquisaConta;
    private contato.swing.ContatoButton btnPesquisaContaAntecip;
    private contato.swing.ContatoButton btnPesquisarPessoa;
    private contato.swing.ContatoCheckBox chcSimplesNacional;
    private contato.swing.ContatoComboBox cmbCategoriaFornecedor;
    /**
     * Filtered in the constructor to tipoCondEntrada equal to 1 and filled by updateComboBox in
     * afterShow.
     */
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbCondicoesPagamento;
    private contato.swing.ContatoComboBox cmbOpcaoContPrevidencia;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoLabel jLabel1;
    private contato.swing.ContatoLabel jLabel2;
    private contato.swing.ContatoLabel jLabel4;
    private contato.swing.ContatoLabel jLabel5;
    private contato.swing.ContatoLabel lblCodigo;
    private contato.swing.ContatoLabel lblCondicoesPagamento;
    private contato.swing.ContatoLabel lblConta;
    private contato.swing.ContatoLabel lblConta1;
    private contato.swing.ContatoLabel lblObservacao;
    private contato.swing.ContatoPanel pnlFornecedor;
    private contato.swing.ContatoPanel pnlPessoas;
    private contato.swing.ContatoPanel pnlPlanosConta;
    /**
     * Holds the supplier's billing units. getUnidadesFatForn reads its list, which
     * isValidBeforeSave requires to be non-empty.
     */
    private mentor.gui.frame.pessoas.fornecedor.UnidadeFatFornFrame pnlUnidadesFaturamento;
    private contato.swing.ContatoRadioButton rdbComercio;
    private contato.swing.ContatoRadioButton rdbIndustria;
    private contato.swing.ContatoScrollPane scroolPessoa;
    private javax.swing.JTabbedPane tagPageFornecedor;
    private contato.swing.ContatoLongTextField txtCodigo;
    /**
     * Display-only full code of pc under the ten-digit mask; it is never read back, since pc alone
     * is saved.
     */
    private contato.swing.ContatoMaskTextField txtConta;
    private contato.swing.ContatoMaskTextField txtContaAntecip;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricaoConta;
    private contato.swing.ContatoTextField txtDescricaoContaAntecip;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoTextField txtObservacao;
    /**
     * Reduced-code entry for the supplier account. Leaving it triggers the padded lookup that sets
     * or clears pc.
     */
    private contato.swing.ContatoTextField txtPlanoConta;
    /**
     * Reduced-code entry for the advance account, which sets or clears pcAntecip in the same way.
     */
    private contato.swing.ContatoTextField txtPlanoContaAntecip;
}
