/*
 * Edits the one financial settings record tied to the logged-in company. That record holds dozens
 * of accounting and managerial account choices, a settlement cost center, the title-advance mode
 * and a table of value accounts. afterShow loads the record by the logged company and passes it to
 * currentObjectToScreen, which spreads it over the sub-panels. screenToCurrentObject later builds
 * a fresh object from those same widgets and links each listed value account back to it before the
 * base panel saves it. The chosen company lives in the empresa field, set by that load, by the
 * identifier field or by the search button; newAction refuses a second record.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectDeleteAction;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.empresa.model.empresafinanceiro.ContaValoresColumnModel;
import mentor.gui.frame.pessoas.empresa.model.empresafinanceiro.ContaValoresTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Serves as its own listener for the company identifier and search button, as the value-account
 * table's object initializer and delete hook, and as the source of the extra menu option. Each of
 * those callbacks therefore lands in a method of this class.
 */
public class EmpresaFinanceiroFrame extends BasePanel implements ActionListener, FocusListener, TableObjectInitializer, TableObjectDeleteAction, OptionMenuClass {

    /**
     * Company the record belongs to. It is set by loading a record or by a lookup, set to null by
     * clearEmpresa, and copied into the new object on every screenToCurrentObject.
     */
    private Empresa empresa;
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Set back to null by clearScreen along with the rest of the screen state.
     */
    private HistoricoPadrao historicoPadraoSim;
    private HistoricoPadrao historicoPadraoAg;
    private ContatoButton btnAdicionar;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoButton btnRemover;
    private ContatoCheckBox chkAlterLancamentoGerencial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupAntecipacoes;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlAntecipacaoTitulos;
    private CentroCustoSearchFrame pnlCentroCustoLiquidacao;
    private ContatoPanel pnlContasValores;
    private PCGerencialEmpresaPanel pnlEmpresaGerencial;
    private PCContabilEmpresaPanel pnlPCContabilEmpresa;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialTituloAntecipado;
    private ContatoPanel pnlRadioButtonAntecipacoes;
    private ContatoRadioButton rdbContaIndividual;
    private ContatoRadioButton rdbContaUnica;
    private MentorTable tblContasValores;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorEmpresa;
    private ContatoTextField txtNomeEmpresa;

    /**
     * Order matters. initComponents creates every widget the later steps configure, and initTable
     * must follow it because it replaces the generic table model installed during layout. The
     * company name and system-entry checkbox are made read-only here, so the name changes only
     * through a company lookup and the flag only through a loaded record or the option dialog.
     */
    public EmpresaFinanceiroFrame() {
        initComponents();
        initProperties();
        initTable();
        initFields();
        txtNomeEmpresa.setReadOnly();
        chkAlterLancamentoGerencial.setReadOnly();
    }

    /**
     * Builds the widget tree. A header panel holds the record identifier, company identifier,
     * name, search button and flag checkbox. Below it a left-placed tab pane holds accounting
     * accounts, managerial accounts, cost center, value accounts and title advance. Each add gets
     * a fresh GridBagConstraints so settings from the previous component do not leak into the
     * next.
     */
    private void initComponents() {

        groupAntecipacoes = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel36 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtIdentificadorEmpresa = new ContatoLongTextField();
        txtNomeEmpresa = new ContatoTextField();
        btnPesquisarEmpresa = new ContatoSearchButton();
        chkAlterLancamentoGerencial = new ContatoCheckBox();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlPCContabilEmpresa = new PCContabilEmpresaPanel();
        contatoPanel3 = new ContatoPanel();
        pnlEmpresaGerencial = new PCGerencialEmpresaPanel();
        contatoPanel4 = new ContatoPanel();
        pnlCentroCustoLiquidacao = new CentroCustoSearchFrame();
        pnlContasValores = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblContasValores = new MentorTable();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        pnlAntecipacaoTitulos = new ContatoPanel();
        pnlRadioButtonAntecipacoes = new ContatoPanel();
        rdbContaUnica = new ContatoRadioButton();
        rdbContaIndividual = new ContatoRadioButton();
        pnlPlanoGerencialTituloAntecipado = new PlanoContaGerencialSearchFrame();

        setAutoscrolls(true);
        setLayout(new GridBagLayout());

        contatoLabel3.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(contatoLabel7, gridBagConstraints);

        txtIdentificadorEmpresa.setToolTipText("Identificador da Empresa");
        // Focus loss on the company identifier is routed through focusLost to the lookup by the
        // typed number.
        txtIdentificadorEmpresa.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(txtIdentificadorEmpresa, gridBagConstraints);

        txtNomeEmpresa.setToolTipText("Nome da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(txtNomeEmpresa, gridBagConstraints);

        // Clicks arrive at actionPerformed, which dispatches by event source.
        btnPesquisarEmpresa.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(btnPesquisarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        contatoPanel1.add(contatoPanel36, gridBagConstraints);

        chkAlterLancamentoGerencial.setText("Alterar Lançamentos Gerenciais gerados pelo sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel1.add(chkAlterLancamentoGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The header sits top-left with default weights, so the extra space goes to the tab pane
        // added last with weight 1.0.
        add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane2.setTabPlacement(SwingConstants.LEFT);
        contatoTabbedPane2.setAutoscrolls(true);
        // Minimum and preferred sizes are both 944 by 2000, so GridBagLayout gives the pane that
        // full height instead of shrinking it to the visible area.
        contatoTabbedPane2.setMinimumSize(new Dimension(944, 2000));
        contatoTabbedPane2.setPreferredSize(new Dimension(944, 2000));

        contatoPanel2.setAutoscrolls(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(pnlPCContabilEmpresa, gridBagConstraints);

        contatoTabbedPane2.addTab("Contas Contábeis", contatoPanel2);

        contatoPanel3.setAutoscrolls(true);
        // The managerial tab and its panel get a 2200 height, more than the 2000 of the tab pane
        // that holds them.
        contatoPanel3.setMinimumSize(new Dimension(650, 2200));
        contatoPanel3.setPreferredSize(new Dimension(650, 2200));

        pnlEmpresaGerencial.setMaximumSize(new Dimension(640, 2200));
        pnlEmpresaGerencial.setMinimumSize(new Dimension(640, 2200));
        pnlEmpresaGerencial.setPreferredSize(new Dimension(640, 2200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 5, 5);
        contatoPanel3.add(pnlEmpresaGerencial, gridBagConstraints);

        contatoTabbedPane2.addTab("Contas Gerenciais", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(pnlCentroCustoLiquidacao, gridBagConstraints);

        contatoTabbedPane2.addTab("Centro de Custo", contatoPanel4);

        pnlContasValores.setAutoscrolls(true);
        contatoLabel1.setText("Contas para Pagamento CNAB");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContasValores.add(contatoLabel1, gridBagConstraints);

        // The generic four-column model set here is replaced right after construction by initTable
        // with ContaValoresTableModel and its column model, so these titles are never what the
        // table ends up with.
        tblContasValores.setModel(new DefaultTableModel(new Object[][] {
            { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null }
        }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane1.setViewportView(tblContasValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlContasValores.add(jScrollPane1, gridBagConstraints);

        // No listener is attached to either button here; initProperties hands both buttons to the
        // table, which drives add and remove itself.
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(100, 35));
        btnAdicionar.setMinimumSize(new Dimension(100, 35));
        btnAdicionar.setPreferredSize(new Dimension(100, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContasValores.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(100, 35));
        btnRemover.setMinimumSize(new Dimension(100, 35));
        btnRemover.setPreferredSize(new Dimension(100, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContasValores.add(btnRemover, gridBagConstraints);

        contatoTabbedPane2.addTab("Contas Valores", pnlContasValores);

        pnlContasValores.getAccessibleContext().setAccessibleName("Contas Valores");
        pnlContasValores.getAccessibleContext().setAccessibleDescription("");

        pnlAntecipacaoTitulos.setAutoscrolls(true);
        pnlRadioButtonAntecipacoes.setBorder(BorderFactory.createTitledBorder("Contabilizacao"));

        // Sharing one group makes the two radios exclusive. A loaded record selects one of them,
        // and screenToCurrentObject reads only rdbContaIndividual, so any other state is saved as
        // 0.
        groupAntecipacoes.add(rdbContaUnica);
        rdbContaUnica.setText("Conta Unica de Antecipacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRadioButtonAntecipacoes.add(rdbContaUnica, gridBagConstraints);

        groupAntecipacoes.add(rdbContaIndividual);
        rdbContaIndividual.setText("Conta de Antecipacao Individual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRadioButtonAntecipacoes.add(rdbContaIndividual, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlAntecipacaoTitulos.add(pnlRadioButtonAntecipacoes, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlAntecipacaoTitulos.add(pnlPlanoGerencialTituloAntecipado, gridBagConstraints);
        contatoTabbedPane2.addTab("Antecipacao de Titulos", pnlAntecipacaoTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // BOTH fill with weights of 1.0 lets the tab pane absorb all extra space, and gridwidth 11
        // spans it across the columns above.
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * Only the company search button is handled; events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == btnPesquisarEmpresa) {
            btnPesquisarEmpresaActionPerformed(evt);
        }
    }

    @Override
    public void focusGained(FocusEvent evt) {
    }

    /**
     * Only focus loss on the company identifier has an action; focusGained stays empty.
     */
    @Override
    public void focusLost(FocusEvent evt) {
        if (evt.getSource() == txtIdentificadorEmpresa) {
            txtIdentificadorEmpresaFocusLost(evt);
        }
    }


    /**
     * Drops the event argument so the lookup logic can be called without one.
     */
    private void txtIdentificadorEmpresaFocusLost(FocusEvent evt) {
        txtIdentificadorEmpresaFocusLost();
    }

    /**
     * Same bridge for the search button: the event is dropped and the parameterless handler runs.
     */
    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {
        btnPesquisarEmpresaActionPerformed();
    }

    /**
     * Copies a loaded record onto the widgets and does nothing when currentObject is null, which
     * leaves whatever is on screen. Each getter-to-panel pairing here must mirror the
     * panel-to-setter pairing in screenToCurrentObject, or a save right after a load moves a value
     * into a different account field.
     */
    @Override
    public void currentObjectToScreen() {
        EmpresaFinanceiro vo = (EmpresaFinanceiro) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // On the accounting tab, suffix 1 feeds the received panel and suffix 2 the paid one
            // for juros, atualização, multa, despesas bancárias, PIS, COFINS and contribuição
            // social. For descontos, 1 feeds conceded and 2 received.
            pnlPCContabilEmpresa.getPnlJurosRecebidos().setAndShowCurrentObject(vo.getPlanoContaJuros1());
            pnlPCContabilEmpresa.getPnlJurosPagos().setAndShowCurrentObject(vo.getPlanoContaJuros2());
            pnlPCContabilEmpresa.getPnlDescontosConcebidos().setAndShowCurrentObject(vo.getPlanoContaDesc1());
            pnlPCContabilEmpresa.getPnlDescontosRecebidos().setAndShowCurrentObject(vo.getPlanoContaDesc2());
            pnlPCContabilEmpresa.getPnlAtualizacaoMonetariaRecebidas().setAndShowCurrentObject(vo.getPlanoContaAt1());
            pnlPCContabilEmpresa.getPnlAtualizacaoMonetariaPagas().setAndShowCurrentObject(vo.getPlanoContaAt2());
            pnlPCContabilEmpresa.getPnlMultasRecebidas().setAndShowCurrentObject(vo.getPlanoContaMulta1());
            pnlPCContabilEmpresa.getPnlMultasPagas().setAndShowCurrentObject(vo.getPlanoContaMulta2());
            pnlPCContabilEmpresa.getPnlDespesasBancariasRecebidas().setAndShowCurrentObject(vo.getPlanoContaDespBan1());
            pnlPCContabilEmpresa.getPnlDespesasBancariasPagas().setAndShowCurrentObject(vo.getPlanoContaDespBan2());
            pnlPCContabilEmpresa.getPnlDespesasBancariasRecebidasCnab().setAndShowCurrentObject(vo.getPlanoContaDespBanCnabRec());
            pnlPCContabilEmpresa.getPnlDespesasBancariasPagasCnab().setAndShowCurrentObject(vo.getPlanoContaDespBanCnabPag());
            pnlPCContabilEmpresa.getPnlPisRecebidas().setAndShowCurrentObject(vo.getPlanoPis1());
            pnlPCContabilEmpresa.getPnlPisPagas().setAndShowCurrentObject(vo.getPlanoPis2());
            pnlPCContabilEmpresa.getPnlCofinsRecebidos().setAndShowCurrentObject(vo.getPlanoConfins1());
            pnlPCContabilEmpresa.getPnlCofinsPagos().setAndShowCurrentObject(vo.getPlanoConfins2());
            pnlPCContabilEmpresa.getPnlContribuicaoSocialRecebidos().setAndShowCurrentObject(vo.getPlanoContrSoc1());
            pnlPCContabilEmpresa.getPnlContribuicaoSocialPagos().setAndShowCurrentObject(vo.getPlanoContrSoc2());
            pnlPCContabilEmpresa.getPnlMultasEmbutidasPagas().setAndShowCurrentObject(vo.getPcMultaEmbutidaPag());
            pnlPCContabilEmpresa.getPnlMultasEmbutidasRecebidas().setAndShowCurrentObject(vo.getPcMultaEmbutidaRec());
            pnlPCContabilEmpresa.getPnlJurosEmbutidosRecebidos().setAndShowCurrentObject(vo.getPcJurosEmbutidoRec());
            pnlPCContabilEmpresa.getPnlJurosEmbutidosPagos().setAndShowCurrentObject(vo.getPcJurosEmbutidoPag());
            pnlPCContabilEmpresa.getPnlDescontosEmbutidosPagos().setAndShowCurrentObject(vo.getPcDescEmbutidoPag());
            pnlPCContabilEmpresa.getPnlDescontosEmbutidosRecebidos().setAndShowCurrentObject(vo.getPcDescEmbutidoRec());
            pnlPCContabilEmpresa.getPnlAntecipacaoPagas().setAndShowCurrentObject(vo.getPcAntecipacaoPag());
            pnlPCContabilEmpresa.getPnlAntecipacaoRecebidas().setAndShowCurrentObject(vo.getPcAntecipacaoRec());
            pnlPCContabilEmpresa.getPnlIofRecebimento().setAndShowCurrentObject(vo.getPcIOFRecebidos());
            pnlPCContabilEmpresa.getPnlIofPagamento().setAndShowCurrentObject(vo.getPcIOFPagos());
            pnlPCContabilEmpresa.getPnlAbatimentosRecebimento().setAndShowCurrentObject(vo.getPcAbatimentosRecebidos());
            pnlPCContabilEmpresa.getPnlAbatimentosPagamento().setAndShowCurrentObject(vo.getPcAbatimentosPagos());
            pnlPCContabilEmpresa.getPnlAbatimentosRecebimento().setAndShowCurrentObject(vo.getPcAbatimentosRecebidos());
            pnlPCContabilEmpresa.getPnlDespesaCartorioRecebida().setAndShowCurrentObject(vo.getPlanoDespesaCartorioRec());
            pnlPCContabilEmpresa.getPnlDespesaCartorioPaga().setAndShowCurrentObject(vo.getPlanoDespesaCartorioPag());
            pnlPCContabilEmpresa.getPnlDespesasBancariasEmbutidosPagos().setAndShowCurrentObject(vo.getPcDespBanEmbutidoPag());
            pnlPCContabilEmpresa.getPnlDespesasBancariasEmbutidosRecebidos().setAndShowCurrentObject(vo.getPcDespBanEmbutidoRec());
            pnlPCContabilEmpresa.getPnlValorAdicionalPago().setAndShowCurrentObject(vo.getPcVrAdicionalPago());
            pnlPCContabilEmpresa.getPnlValorAdicionalRecebido().setAndShowCurrentObject(vo.getPcVrAdicionalRecebido());
            pnlPCContabilEmpresa.getPnlPlanoIRPagamento().setAndShowCurrentObject(vo.getPlanoContaIRPag());
            pnlPCContabilEmpresa.getPnlPlanoIRRecebimento().setAndShowCurrentObject(vo.getPlanoContaIRRec());

            // Stored code 0 selects rdbContaUnica and any other number selects rdbContaIndividual.
            // screenToCurrentObject writes back 1 for individual and 0 otherwise, so a stored 2,
            // for example, is saved as 1 the next time.
            if (vo.getFormaAntecipacaoTitulo().equals((short) 0)) {
                rdbContaUnica.setSelected(true);
            } else {
                rdbContaIndividual.setSelected(true);
            }

            // The record's value accounts fill the table, whose contents later become the new
            // object's list in screenToCurrentObject.
            tblContasValores.addRows(vo.getContaValores(), false);

            // The record's company replaces any company chosen on screen; empresaToScreen clears
            // the fields when the record has none.
            empresa = vo.getEmpresa();
            empresaToScreen();
            chkAlterLancamentoGerencial.setSelectedFlag(vo.getAlterarLancGerGeradoMentor());

            // Juros2Gerencial goes to the received-interest panel and Juros1Gerencial to the paid
            // one, the opposite of the accounting tab. The two Desc gerencial fields are crossed
            // the same way. screenToCurrentObject uses the same crossed pairing, so these values
            // round-trip unchanged.
            pnlEmpresaGerencial.getPnlJurosRecebidosGerencial().setAndShowCurrentObject(vo.getPlanoContaJuros2Gerencial());
            pnlEmpresaGerencial.getPnlJurosPagosGerencial().setAndShowCurrentObject(vo.getPlanoContaJuros1Gerencial());
            pnlEmpresaGerencial.getPnlDescontosConcebidosGerencial().setAndShowCurrentObject(vo.getPlanoContaDesc2Gerencial());
            pnlEmpresaGerencial.getPnlDescontosRecebidosGerencial().setAndShowCurrentObject(vo.getPlanoContaDesc1Gerencial());
            pnlEmpresaGerencial.getPnlAtualizacaoMonetariaRecebidasGerencial().setAndShowCurrentObject(vo.getPlanoContaAt1Gerencial());
            pnlEmpresaGerencial.getPnlAtualizacaoMonetariaPagasGerencial().setAndShowCurrentObject(vo.getPlanoContaAt2Gerencial());
            pnlEmpresaGerencial.getPnlMultasRecebidasGerencial().setAndShowCurrentObject(vo.getPlanoContaMulta1Gerencial());
            pnlEmpresaGerencial.getPnlMultasPagasGerencial().setAndShowCurrentObject(vo.getPlanoContaMulta2Gerencial());
            pnlEmpresaGerencial.getPnlDespesasBancariasRecebidasGerencial().setAndShowCurrentObject(vo.getPlanoContaDespBan1Gerencial());
            pnlEmpresaGerencial.getPnlDespesasBancariasPagasGerencial().setAndShowCurrentObject(vo.getPlanoContaDespBan2Gerencial());
            pnlEmpresaGerencial.getPnlDespesasBancariasRecebidasGerencialCnab().setAndShowCurrentObject(vo.getPlanoContaDespBanCnabGerencialRec());
            pnlEmpresaGerencial.getPnlDespesasBancariasPagasGerencialCnab().setAndShowCurrentObject(vo.getPlanoContaDespBanCnabGerencialPag());
            pnlEmpresaGerencial.getPnlPisRecebidasGerencial().setAndShowCurrentObject(vo.getPlanoPis1Gerencial());
            pnlEmpresaGerencial.getPnlPisPagasGerencial().setAndShowCurrentObject(vo.getPlanoPis2Gerencial());
            pnlEmpresaGerencial.getPnlCofinsRecebidosGerencial().setAndShowCurrentObject(vo.getPlanoConfins1Gerencial());
            pnlEmpresaGerencial.getPnlCofinsPagosGerencial().setAndShowCurrentObject(vo.getPlanoConfins2Gerencial());
            pnlEmpresaGerencial.getPnlContribuicaoSocialRecebidosGerencial().setAndShowCurrentObject(vo.getPlanoContrSoc1Gerencial());
            pnlEmpresaGerencial.getPnlContribuicaoSocialPagosGerencial().setAndShowCurrentObject(vo.getPlanoContrSoc2Gerencial());
            pnlEmpresaGerencial.getPnlGnre().setAndShowCurrentObject(vo.getPlanoGNRE());
            pnlEmpresaGerencial.getPnlIofRecebimento().setAndShowCurrentObject(vo.getPlanoIOFRecebimentoGerencial());
            pnlEmpresaGerencial.getPnlIofPagamento().setAndShowCurrentObject(vo.getPlanoIOFPagamentoGerencial());
            pnlEmpresaGerencial.getPnlAbatimentosRecebimento().setAndShowCurrentObject(vo.getPlanoAbatimentoRecebimentoGerencial());
            pnlEmpresaGerencial.getPnlAbatimentosPagamento().setAndShowCurrentObject(vo.getPlanoAbatimentoPagamentoGerencial());
            pnlEmpresaGerencial.getPnlDespesaCartorioRec().setAndShowCurrentObject(vo.getPlanoGerencialDespCartorioRec());
            pnlEmpresaGerencial.getPnlDespesaCartorioPag().setAndShowCurrentObject(vo.getPlanoGerencialDespCartorioPag());
            pnlEmpresaGerencial.getPnlContaGerencialJurosEmbutidosPagos().setAndShowCurrentObject(vo.getPlanoGerencialJurosEmbutidosPag());
            pnlEmpresaGerencial.getPnlContaGerencialJurosEmbutidosRec().setAndShowCurrentObject(vo.getPlanoGerencialJurosEmbutidosRec());
            pnlEmpresaGerencial.getPnlContaGerencialMultaEmbutidaPag().setAndShowCurrentObject(vo.getPlanoGerencialMultaEmbutidaPag());
            pnlEmpresaGerencial.getPnlContaGerencialMultaEmbutidaRec().setAndShowCurrentObject(vo.getPlanoGerencialMultaEmbutidaRec());
            pnlEmpresaGerencial.getPnlContaGerencialDescontoNaoDestacado().setAndShowCurrentObject(vo.getPlanoGerencialDescontoNaoDest());
            pnlEmpresaGerencial.getPnlContaGerencialSeguroNaoDestacado().setAndShowCurrentObject(vo.getPlanoGerencialSeguroNaoDest());
            pnlEmpresaGerencial.getPnlContaGerencialFreteNaoDestacado().setAndShowCurrentObject(vo.getPlanoGerencialFreteNaoDest());
            pnlEmpresaGerencial.getPnlContaGerencialDespAcessNaoDestacado().setAndShowCurrentObject(vo.getPlanoGerencialDespAcessNaoDest());
            pnlEmpresaGerencial.getPnlContaGerencialDespesasBancariasEmbutidosPag().setAndShowCurrentObject(vo.getPlanoGerencialDespBanEmbutidosPag());
            pnlEmpresaGerencial.getPnlContaGerencialDespesasBancariasEmbutidosRec().setAndShowCurrentObject(vo.getPlanoGerencialDespBanEmbutidosRec());
            pnlEmpresaGerencial.getPnlContaGerencialValorAddPAgo().setAndShowCurrentObject(vo.getPlanoGerencialVrAdicionalPago());
            pnlEmpresaGerencial.getPnlContaGerencialValorAddRecebido().setAndShowCurrentObject(vo.getPlanoGerencialVrAdicionalRecebido());
            pnlEmpresaGerencial.getPnlContaGerencialValorIRPag().setAndShowCurrentObject(vo.getPlanoGerencialIRPag());
            pnlEmpresaGerencial.getPnlContaGerencialValorIRRec().setAndShowCurrentObject(vo.getPlanoGerencialIRRec());

            // The cost center finder takes its value and draws it through two separate calls,
            // unlike the account panels above.
            pnlCentroCustoLiquidacao.setCurrentObject(vo.getCentroCustoLiquidacao());
            pnlCentroCustoLiquidacao.currentObjectToScreen();
            // The title-advance managerial account sits on its own tab next to the radios that
            // choose the advance mode.
            pnlPlanoGerencialTituloAntecipado.setAndShowCurrentObject(vo.getPlanoGerencialTituloAntecipado());

        }
    }

    /**
     * Adds the reset of the two default histories to the base panel's clearing. The empresa field
     * is not reset here, so a company chosen earlier still goes into the next built object unless
     * a lookup or load changes it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        historicoPadraoAg = null;
        historicoPadraoSim = null;
    }

    /**
     * Always builds a new EmpresaFinanceiro instead of updating the loaded instance. Every widget
     * is read, so a finder with nothing selected leaves that account null in the new object.
     */
    @Override
    public void screenToCurrentObject() {

        EmpresaFinanceiro vo = new EmpresaFinanceiro();

        // The identifier comes from txtIdentificador. A loaded record keeps its key; an empty
        // field leaves it null, which the value-account loop below treats as a new record.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPlanoContaJuros1((PlanoConta) pnlPCContabilEmpresa.getPnlJurosRecebidos().getCurrentObject());
        vo.setPlanoContaJuros2((PlanoConta) pnlPCContabilEmpresa.getPnlJurosPagos().getCurrentObject());
        vo.setPlanoContaDesc1((PlanoConta) pnlPCContabilEmpresa.getPnlDescontosConcebidos().getCurrentObject());
        vo.setPlanoContaDesc2((PlanoConta) pnlPCContabilEmpresa.getPnlDescontosRecebidos().getCurrentObject());
        vo.setPlanoContaAt1((PlanoConta) pnlPCContabilEmpresa.getPnlAtualizacaoMonetariaRecebidas().getCurrentObject());
        vo.setPlanoContaAt2((PlanoConta) pnlPCContabilEmpresa.getPnlAtualizacaoMonetariaPagas().getCurrentObject());
        vo.setPlanoContaMulta1((PlanoConta) pnlPCContabilEmpresa.getPnlMultasRecebidas().getCurrentObject());
        vo.setPlanoContaMulta2((PlanoConta) pnlPCContabilEmpresa.getPnlMultasPagas().getCurrentObject());
        vo.setPlanoContaDespBan1((PlanoConta) pnlPCContabilEmpresa.getPnlDespesasBancariasRecebidas().getCurrentObject());
        vo.setPlanoContaDespBan2((PlanoConta) pnlPCContabilEmpresa.getPnlDespesasBancariasPagas().getCurrentObject());
        vo.setPlanoContaDespBanCnabRec((PlanoConta) pnlPCContabilEmpresa.getPnlDespesasBancariasRecebidasCnab().getCurrentObject());
        vo.setPlanoContaDespBanCnabPag((PlanoConta) pnlPCContabilEmpresa.getPnlDespesasBancariasPagasCnab().getCurrentObject());
        vo.setPlanoPis1((PlanoConta) pnlPCContabilEmpresa.getPnlPisRecebidas().getCurrentObject());
        vo.setPlanoPis2((PlanoConta) pnlPCContabilEmpresa.getPnlPisPagas().getCurrentObject());
        vo.setPlanoConfins1((PlanoConta) pnlPCContabilEmpresa.getPnlCofinsRecebidos().getCurrentObject());
        vo.setPlanoConfins2((PlanoConta) pnlPCContabilEmpresa.getPnlCofinsPagos().getCurrentObject());
        vo.setPlanoContrSoc1((PlanoConta) pnlPCContabilEmpresa.getPnlContribuicaoSocialRecebidos().getCurrentObject());
        vo.setPlanoContrSoc2((PlanoConta) pnlPCContabilEmpresa.getPnlContribuicaoSocialPagos().getCurrentObject());
        vo.setPcMultaEmbutidaPag((PlanoConta) pnlPCContabilEmpresa.getPnlMultasEmbutidasPagas().getCurrentObject());
        vo.setPcMultaEmbutidaRec((PlanoConta) pnlPCContabilEmpresa.getPnlMultasEmbutidasRecebidas().getCurrentObject());
        vo.setPcJurosEmbutidoRec((PlanoConta) pnlPCContabilEmpresa.getPnlJurosEmbutidosRecebidos().getCurrentObject());
        vo.setPcJurosEmbutidoPag((PlanoConta) pnlPCContabilEmpresa.getPnlJurosEmbutidosPagos().getCurrentObject());
        vo.setPcDescEmbutidoPag((PlanoConta) pnlPCContabilEmpresa.getPnlDescontosEmbutidosPagos().getCurrentObject());
        vo.setPcDescEmbutidoRec((PlanoConta) pnlPCContabilEmpresa.getPnlDescontosEmbutidosRecebidos().getCurrentObject());
        vo.setPcAntecipacaoPag((PlanoConta) pnlPCContabilEmpresa.getPnlAntecipacaoPagas().getCurrentObject());
        vo.setPcAntecipacaoRec((PlanoConta) pnlPCContabilEmpresa.getPnlAntecipacaoRecebidas().getCurrentObject());
        vo.setPcIOFRecebidos((PlanoConta) pnlPCContabilEmpresa.getPnlIofRecebimento().getCurrentObject());
        vo.setPcIOFPagos((PlanoConta) pnlPCContabilEmpresa.getPnlIofPagamento().getCurrentObject());
        vo.setPcAbatimentosRecebidos((PlanoConta) pnlPCContabilEmpresa.getPnlAbatimentosRecebimento().getCurrentObject());
        vo.setPcAbatimentosPagos((PlanoConta) pnlPCContabilEmpresa.getPnlAbatimentosPagamento().getCurrentObject());
        vo.setPcAbatimentosRecebidos((PlanoConta) pnlPCContabilEmpresa.getPnlAbatimentosRecebimento().getCurrentObject());
        vo.setPlanoDespesaCartorioPag((PlanoConta) pnlPCContabilEmpresa.getPnlDespesaCartorioPaga().getCurrentObject());
        vo.setPlanoDespesaCartorioRec((PlanoConta) pnlPCContabilEmpresa.getPnlDespesaCartorioRecebida().getCurrentObject());
        vo.setPcDespBanEmbutidoPag((PlanoConta) pnlPCContabilEmpresa.getPnlDespesasBancariasEmbutidosPagos().getCurrentObject());
        vo.setPcDespBanEmbutidoRec((PlanoConta) pnlPCContabilEmpresa.getPnlDespesasBancariasEmbutidosRecebidos().getCurrentObject());
        vo.setPcVrAdicionalPago((PlanoConta) pnlPCContabilEmpresa.getPnlValorAdicionalPago().getCurrentObject());
        vo.setPcVrAdicionalRecebido((PlanoConta) pnlPCContabilEmpresa.getPnlValorAdicionalRecebido().getCurrentObject());
        vo.setPlanoContaIRPag((PlanoConta) pnlPCContabilEmpresa.getPnlPlanoIRPagamento().getCurrentObject());
        vo.setPlanoContaIRRec((PlanoConta) pnlPCContabilEmpresa.getPnlPlanoIRRecebimento().getCurrentObject());
        // The table's objects become the new object's value-account list, and the loop below
        // points each of them back at this new object.
        vo.setContaValores(tblContasValores.getObjects());

        // Keeps the two-way link between accounts and record in step. For a record with an
        // identifier, an entry with that identifier in an account's list is swapped for the new
        // object. The loop breaks right after that change, because iterating a standard collection
        // with for-each after modifying it can throw ConcurrentModificationException. vo is then
        // added if the list still does not contain it. Example: an account listing records 5 and
        // 9, with vo of id 5, ends holding 9 and vo. A record without an identifier is simply
        // appended to every account.
        if (vo.getContaValores() != null && !vo.getContaValores().isEmpty()) {
            for (ContaValores conta : vo.getContaValores()) {

                if (vo.getIdentificador() != null) {
                    for (EmpresaFinanceiro empresaFinanceiro : conta.getEmpresaFinanceiro()) {
                        if (empresaFinanceiro.getIdentificador().equals(vo.getIdentificador())) {
                            conta.getEmpresaFinanceiro().remove(empresaFinanceiro);
                            conta.getEmpresaFinanceiro().add(vo);
                            break;
                        }
                    }
                    if (!conta.getEmpresaFinanceiro().contains(vo)) {
                        conta.getEmpresaFinanceiro().add(vo);
                    }
                } else {
                    conta.getEmpresaFinanceiro().add(vo);
                }

            }
        }

        // Inverse of the mapping in currentObjectToScreen: individual gives 1, and anything else
        // gives 0, including neither radio selected.
        if (rdbContaIndividual.isSelected()) {
            vo.setFormaAntecipacaoTitulo((short) 1);
        } else {
            vo.setFormaAntecipacaoTitulo((short) 0);
        }

        // The company comes from the field, not from the typed text. A typed identifier counts
        // only after focus leaves the box and the lookup succeeds.
        vo.setEmpresa(empresa);
        // The checkbox is read-only on screen, so this is the value from the loaded record or from
        // the option dialog.
        vo.setAlterarLancGerGeradoMentor(chkAlterLancamentoGerencial.isSelectedFlag());

        // Same crossed pairing as in currentObjectToScreen: the received-interest panel feeds
        // Juros2Gerencial and the conceded-discount panel feeds Desc2Gerencial.
        vo.setPlanoContaJuros2Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlJurosRecebidosGerencial().getCurrentObject());
        vo.setPlanoContaJuros1Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlJurosPagosGerencial().getCurrentObject());
        vo.setPlanoContaDesc2Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlDescontosConcebidosGerencial().getCurrentObject());
        vo.setPlanoContaDesc1Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlDescontosRecebidosGerencial().getCurrentObject());
        vo.setPlanoContaAt1Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlAtualizacaoMonetariaRecebidasGerencial().getCurrentObject());
        vo.setPlanoContaAt2Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlAtualizacaoMonetariaPagasGerencial().getCurrentObject());
        vo.setPlanoContaMulta1Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlMultasRecebidasGerencial().getCurrentObject());
        vo.setPlanoContaMulta2Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlMultasPagasGerencial().getCurrentObject());
        vo.setPlanoContaDespBan1Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlDespesasBancariasRecebidasGerencial().getCurrentObject());
        vo.setPlanoContaDespBan2Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlDespesasBancariasPagasGerencial().getCurrentObject());
        vo.setPlanoContaDespBanCnabGerencialRec((PlanoContaGerencial) pnlEmpresaGerencial.getPnlDespesasBancariasRecebidasGerencialCnab().getCurrentObject());
        vo.setPlanoContaDespBanCnabGerencialPag((PlanoContaGerencial) pnlEmpresaGerencial.getPnlDespesasBancariasPagasGerencialCnab().getCurrentObject());
        vo.setPlanoPis1Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlPisRecebidasGerencial().getCurrentObject());
        vo.setPlanoPis2Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlPisPagasGerencial().getCurrentObject());
        vo.setPlanoConfins1Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlCofinsRecebidosGerencial().getCurrentObject());
        vo.setPlanoConfins2Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlCofinsPagosGerencial().getCurrentObject());
        vo.setPlanoContrSoc1Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContribuicaoSocialRecebidosGerencial().getCurrentObject());
        vo.setPlanoContrSoc2Gerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContribuicaoSocialPagosGerencial().getCurrentObject());
        vo.setPlanoGNRE((PlanoContaGerencial) pnlEmpresaGerencial.getPnlGnre().getCurrentObject());
        vo.setPlanoIOFRecebimentoGerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlIofRecebimento().getCurrentObject());
        vo.setPlanoIOFPagamentoGerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlIofPagamento().getCurrentObject());
        vo.setPlanoAbatimentoRecebimentoGerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlAbatimentosRecebimento().getCurrentObject());
        vo.setPlanoAbatimentoPagamentoGerencial((PlanoContaGerencial) pnlEmpresaGerencial.getPnlAbatimentosPagamento().getCurrentObject());
        vo.setPlanoGerencialDespCartorioPag((PlanoContaGerencial) pnlEmpresaGerencial.getPnlDespesaCartorioPag().getCurrentObject());
        vo.setPlanoGerencialDespCartorioRec((PlanoContaGerencial) pnlEmpresaGerencial.getPnlDespesaCartorioRec().getCurrentObject());
        vo.setPlanoGerencialJurosEmbutidosPag((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialJurosEmbutidosPagos().getCurrentObject());
        vo.setPlanoGerencialJurosEmbutidosRec((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialJurosEmbutidosRec().getCurrentObject());
        vo.setPlanoGerencialMultaEmbutidaPag((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialMultaEmbutidaPag().getCurrentObject());
        vo.setPlanoGerencialMultaEmbutidaRec((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialMultaEmbutidaRec().getCurrentObject());
        vo.setPlanoGerencialDescontoNaoDest((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialDescontoNaoDestacado().getCurrentObject());
        vo.setPlanoGerencialFreteNaoDest((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialFreteNaoDestacado().getCurrentObject());
        vo.setPlanoGerencialSeguroNaoDest((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialSeguroNaoDestacado().getCurrentObject());
        vo.setPlanoGerencialDespAcessNaoDest((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialDespAcessNaoDestacado().getCurrentObject());
        vo.setPlanoGerencialDespBanEmbutidosPag((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialDespesasBancariasEmbutidosPag().getCurrentObject());
        vo.setPlanoGerencialDespBanEmbutidosRec((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialDespesasBancariasEmbutidosRec().getCurrentObject());
        vo.setPlanoGerencialVrAdicionalPago((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialValorAddPAgo().getCurrentObject());
        vo.setPlanoGerencialVrAdicionalRecebido((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialValorAddRecebido().getCurrentObject());
        vo.setCentroCustoLiquidacao((CentroCusto) pnlCentroCustoLiquidacao.getCurrentObject());
        vo.setPlanoGerencialTituloAntecipado((PlanoContaGerencial) pnlPlanoGerencialTituloAntecipado.getCurrentObject());
        vo.setPlanoGerencialIRPag((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialValorIRPag().getCurrentObject());
        vo.setPlanoGerencialIRRec((PlanoContaGerencial) pnlEmpresaGerencial.getPnlContaGerencialValorIRRec().getCurrentObject());
        
        // After this, isValidBeforeSave and deleteBeforeAction see the new object, not the
        // instance loaded by afterShow.
        currentObject = vo;
    }

    /**
     * Checks only that a company is set, reading the object held in currentObject. On failure it
     * shows the message, moves focus to the company identifier and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;

        EmpresaFinanceiro vo = (EmpresaFinanceiro) currentObject;
        retValue = TextValidation.validateRequired(vo.getEmpresa());

        if (!retValue) {
            DialogsHelper.showError("Campo Empresa é Obrigatório!");
            txtIdentificadorEmpresa.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * The same DAO serves saving and the one-record lookups in afterShow and newAction.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEmpresaFinanceiroDAO();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificadorEmpresa.requestFocus();
    }

    /**
     * Passes no identifier, so EmpresaUtilities decides how a company is picked. The result
     * follows the same path as a typed identifier.
     */
    private void btnPesquisarEmpresaActionPerformed() {
        findEmpresa(null);
    }

    /**
     * Both failure types are handled alike: log, show the message, then clear both the fields and
     * the stored company. A failed lookup of either kind therefore leaves no earlier company
     * behind to be saved.
     */
    private void findEmpresa(Long id) {
        try {
            empresa = EmpresaUtilities.findEmpresa(id);
            empresaToScreen();
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        }

    }

    /**
     * Null clears the fields instead of leaving old text. Otherwise the identifier and the company
     * person's name are shown.
     */
    private void empresaToScreen() {
        if (empresa != null) {
            txtIdentificadorEmpresa.setLong(empresa.getIdentificador());
            txtNomeEmpresa.setText(empresa.getPessoa().getNome());
        } else {
            clearEmpresa();
        }
    }

    private void clearEmpresa() {
        empresa = null;
        txtIdentificadorEmpresa.clear();
        txtNomeEmpresa.clear();
    }

    /**
     * Only a positive identifier triggers a lookup; empty, zero or negative input clears the
     * company. For example, typing 0 and tabbing away drops any company chosen before.
     */
    private void txtIdentificadorEmpresaFocusLost() {
        if ((txtIdentificadorEmpresa.getLong() != null) && (txtIdentificadorEmpresa.getLong() > 0)) {
            findEmpresa(txtIdentificadorEmpresa.getLong());
        } else {
            clearEmpresa();
        }
    }

    /**
     * The save itself is the base panel's, and the info message appears only when it returns
     * normally. A failure whose chain mentions UNQ1_EMPRESA_FINANCEIRA becomes a readable
     * duplicate-record message, matching the one-record rule newAction also applies. Any other
     * failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            ContatoDialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EMPRESA_FINANCEIRA")) {
                throw new ExceptionService("Já existe uma empresa Financeira cadastrada para esta empresa.");
            } else {
                throw ex;
            }
        }

    }

    /**
     * Runs the base panel's afterShow first, then loads the record whose empresa property equals
     * the logged-in company and shows it. A lookup failure is logged and rethrown as
     * FrameDependenceException with the original message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa." + ex.getMessage());
        }
    }

    /**
     * Refuses to start a second record: if the logged-in company already has one, the exception
     * stops the action. Otherwise the method returns without further work.
     */
    @Override
    public void newAction() throws ExceptionService {

        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }

    }

    /**
     * Printing does nothing for this frame.
     */
    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Binds the table to the value-account DAO and to the add and remove buttons, so those buttons
     * act on the table with no listener here. The panel is fixed at 1160 by 1916.
     */
    private void initProperties() {
        tblContasValores.setCoreBaseDAO(DAOFactory.getInstance().getDAOContaValores());
        tblContasValores.addInsertButton(btnAdicionar);
        tblContasValores.addRemoveButton(btnRemover);
        setPreferredSize(new Dimension(1160, 1916));
        setSize(new Dimension(1160, 1916));
    }

    /**
     * Installs the value-account model and columns over the generic layout model. It registers
     * this frame as the table's object initializer and delete action, and leaves the table
     * editable.
     */
    private void initTable() {
        tblContasValores.setModel(new ContaValoresTableModel(null));
        tblContasValores.setColumnModel(new ContaValoresColumnModel());
        tblContasValores.setTableObjectInitializer(this);
        tblContasValores.setTableObjectDeleteAction(this);
        tblContasValores.setEnabled(true);
        tblContasValores.setReadWrite();
    }

    /**
     * Returns the chosen accounts as they are; linking them to the record happens later in
     * screenToCurrentObject.
     */
    @Override
    public List<Object> initializeTableObjects(Component source, List<Object> contas) {
        return contas;
    }

    /**
     * Delete hook receiving the accounts being removed, and it persists the unlink at once. For
     * each account it drops every entry with the current record's identifier and saves the
     * account, whether or not the frame itself is saved later. The unlink is skipped when there is
     * no current record, the record has no identifier or the account's list is null, but the
     * account is still saved. A save failure shows a message and moves on; the full list is
     * returned regardless.
     */
    @Override
    public List<Object> deleteBeforeAction(List<Object> contas, Object source) {
        for (Object o : contas) {
            try {
                ContaValores cv = (ContaValores) o;
                EmpresaFinanceiro atual = (EmpresaFinanceiro) currentObject;
                if (atual != null && atual.getIdentificador() != null && cv.getEmpresaFinanceiro() != null) {
                    cv.getEmpresaFinanceiro().removeIf(ef -> atual.getIdentificador().equals(ef.getIdentificador()));
                }
                Service.simpleSave(DAOFactory.getInstance().getDAOContaValores(), cv);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showInfo("Erro ao retirar Conta Valores da Empresa Financeira");
            }
        }
        return contas;
    }

    /**
     * Gives both finders their DAOs and relabels the title-advance finder; the settlement finder
     * keeps its own label.
     */
    private void initFields() {
        pnlCentroCustoLiquidacao.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlPlanoGerencialTituloAntecipado.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPlanoGerencialTituloAntecipado.getLblCustom().setText("Plano Gerencial Título Antecipado");
    }

    /**
     * A single menu entry with id 1. processOption matches on that same id, so the two must stay
     * in step.
     */
    @Override
    public List getOptions() {
        LinkedList aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Liberar opções"));
        return aux;
    }

    /**
     * Any option id other than 1 is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            alterarOpcoesAvancadas();
        }
    }

    /**
     * Opens the dialog that changes the system-entry flag, but only after a password check against
     * the installation's setting. A cancelled prompt (null) or a non-matching entry returns
     * without any message.
     */
    private void alterarOpcoesAvancadas() {
        String password;
        password = DialogsHelper.showInputPassword("Informe a senha");
        if (password == null) {
            return;
        }
        if (!password.equals(LocalProperties.getInstance().getSenhaLiberarOpcoes())) {
            return;
        }

        // Builds a small panel with a copy of the flag and a confirm button. The copy starts from
        // the main checkbox, so confirming without touching it keeps the value.
        JPanel j = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        j.setLayout(new GridBagLayout());
        ContatoCheckBox chcAlterarLancSistemas = new ContatoCheckBox();
        chcAlterarLancSistemas.setText("Permitir Alterar Lancamentos");
        chcAlterarLancSistemas.setSelectedFlag(chkAlterLancamentoGerencial.isSelectedFlag());
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.anchor = GridBagConstraints.NORTHWEST;
        j.add(chcAlterarLancSistemas, gb);
        gb.gridx = 0;
        gb.gridy = 3;
        j.add(btnConfirmar, gb);
        ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(j);

        // Only confirm copies the choice back; closing the dialog any other way leaves the main
        // checkbox as it was. The change reaches the stored record only when a later save runs
        // screenToCurrentObject.
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                chkAlterLancamentoGerencial.setSelectedFlag(chcAlterarLancSistemas.isSelectedFlag());
                cd.dispose();
            }
        });

        // Modal, so setVisible blocks until the dialog is disposed; the null argument to
        // setLocationRelativeTo centers it on the screen.
        cd.setModal(true);
        cd.setSize(300, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }
}
