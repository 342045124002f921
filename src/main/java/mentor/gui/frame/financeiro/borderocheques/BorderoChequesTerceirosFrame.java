package mentor.gui.frame.financeiro.borderocheques;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.borderocheques.model.BorderoChequesTercColumnModel;
import mentor.gui.frame.financeiro.borderocheques.model.BorderoChequesTercTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.pessoas.empresa.EmpresaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Implements both New and Edit, but editAction always throws, so a saved borderô can only be
 * viewed or deleted. All persistence of the borderô itself goes through the borderô service, while
 * cheque removal saves cheques directly through the cheque DAO.
 */
public class BorderoChequesTerceirosFrame extends BasePanel implements New, Edit {

    /**
     * Copied from the loaded borderô in currentObjectToScreen and written back in
     * screenToCurrentObject, because the rebuilt object is new and would otherwise lose it.
     * clearScreen sets it back to null.
     */
    private Timestamp dataAtualizacao;
    private final static Logger logger = Logger.getLogger(BorderoChequesTerceirosFrame.class);
    /**
     * Carried the same way as dataAtualizacao, so that a rebuilt borderô keeps the batch it was
     * loaded with. Its entries are also what fills the accounting table.
     */
    private LoteContabil loteContabil;
    private ContatoSearchButton btnFiltrarCheques;
    private ContatoSearchButton btnPesquisarCheques;
    private ContatoButton btnRemoverCheques;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblData;
    private ContatoLabel lblDataEmisssaoFinal;
    private ContatoLabel lblDataEmisssaoInicial;
    private ContatoLabel lblDtVencimentoFinal;
    private ContatoLabel lblDtVencimentoInicial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblIdentificador2;
    private ContatoLabel lblInstFinanceira;
    private ContatoLabel lblInstFinanceira1;
    private ContatoLabel lblValor;
    private ContatoLabel lblValor1;
    private ContatoPanel panellCarteiraOrigem;
    /**
     * Its selected portfolio's account receives the credit movement of each cheque, and it becomes
     * each cheque's portfolio when the borderô is rebuilt for saving.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaDestino;
    /**
     * Its selected portfolio's account receives the debit movement of each cheque. It is also the
     * filter for the service query, and it is where removed cheques are sent back to.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaOrigem;
    private ContatoPanel pnlCarteiraDestino;
    private ContatoPanel pnlContaCred;
    private ContatoPanel pnlContaDeb;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlLancamentos;
    private ContatoPanel pnlMovCred;
    private ContatoPanel pnlMovDeb;
    private ContatoPanel pnlTipoLanc;
    private ContatoPanel pnlTipoLancDeb;
    private ContatoRadioButton rdbCredorCred;
    private ContatoRadioButton rdbCredorDeb;
    private ContatoRadioButton rdbDevedorCred;
    private ContatoRadioButton rdbDevedorDeb;
    /**
     * After initTable, every row is a BorderoChequeTerceirosMovBancario holding one cheque and its
     * two generated movements.
     */
    private ContatoTable tblChequesTerceiros;
    private ContatoTable tblLancamentos;
    private ContatoLongTextField txtCodigoContaCred;
    private ContatoDateTextField txtDataBordero;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompensacaoCred;
    private ContatoDateTextField txtDataCompensacaoDeb;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataLancCred;
    private ContatoDateTextField txtDataLancDeb;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoTextField txtDescricaoContaCred;
    private ContatoTextField txtDescricaoContaDeb;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdContaMovDeb;
    private IdentificadorTextField txtIdMovCredito;
    private IdentificadorTextField txtIdMovDebito;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorCred;
    private ContatoDoubleTextField txtValorDeb;

    /**
     * The order matters: initComponents creates every widget the later init methods touch, and
     * initTable replaces the placeholder models set during layout with the real cheque and
     * accounting-entry models.
     */
    public BorderoChequesTerceirosFrame() {
        initComponents();
        initTable();
        initFields();
        initButtons();
        initPanels();
    }

    /**
     * Validates the object built by screenToCurrentObject, not the widgets, so it must run after
     * that rebuild. The checks run in a fixed order and stop at the first failure, which shows a
     * message and, where there is a field, moves focus to it. For example, a borderô with a
     * destination and a date but no rows fails on the third check and never reaches the portfolio
     * comparison.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        // A missing object fails silently, with no message.
        BorderoChequesTerceiros vo = (BorderoChequesTerceiros) currentObject;
        if (vo == null) {
            return false;
        }
        value = (vo.getCarteiraCobranca() != null);
        if (!value) {
            ContatoDialogsHelper.showError(" O Campo Carteira de Cobrança é Obrigatório!");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;

        }
        value = (vo.getDataBordero() != null);
        if (!value) {
            ContatoDialogsHelper.showError(" O Campo Data do Bordero é Obrigatório!");
            txtDataBordero.requestFocus();
            return false;
        }
        // A null list and an empty list are both rejected, so a borderô needs at least one cheque
        // row.
        value = (vo.getChequesTerceirosMovBancarios() != null && vo.getChequesTerceirosMovBancarios().size() > 0);
        if (!value) {
            ContatoDialogsHelper.showError("Informe os cheques do Borderô!");
            return false;
        }
        // The last rule compares the origin panel's current selection with the object's
        // destination, since the destination on the object came from the destination panel.
        value = validarCarteiraCheques(vo);
        if (!value) {
            return false;
        }
        return value;
    }

    /**
     * Runs the cheque query through ThreadExecuteWithWait, with the whole body, including
     * validation dialogs, inside the wait wrapper. Unlike the finder path, a successful run
     * replaces the table's contents instead of appending to them. The query receives the four
     * filter dates, the origin portfolio as "carteira", and a short 1 as "tipo".
     */
    private void findChequesTerceiros() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                if (isValidFind()) {
                    try {
                        // The table is cleared before the service call, so rows added earlier by
                        // hand are discarded by every valid search, even one that finds nothing or
                        // fails.
                        tblChequesTerceiros.clearTable();
                        CoreRequestContext parametros = new CoreRequestContext();
                        parametros.setAttribute("dataEmissaoInicial", txtDataEmissaoInicial.getDate());
                        parametros.setAttribute("dataEmissaoFinal", txtDataEmissaoFinal.getDate());
                        parametros.setAttribute("dataVencimentoInicial", txtDataVencimentoInicial.getDate());
                        parametros.setAttribute("dataVencimentoFinal", txtDataVencimentoFinal.getDate());
                        parametros.setAttribute("tipo", ((short) 1));
                        parametros.setAttribute("carteira", pnlCarteiraCobrancaOrigem.getCurrentObject());
                        List chquesTerceiros = (List) ServiceFactory.getServiceBorderoChequesTerceiros().execute(parametros, "findChequesTerceiros");
                        // With no results, only an information message is shown, and the table
                        // stays empty because it was already cleared.
                        if (chquesTerceiros.isEmpty()) {
                            DialogsHelper.showInfo("Nenhum Cheque encontrado.");
                        } else {
                            List<BorderoChequeTerceirosMovBancario> lista = new ArrayList<BorderoChequeTerceirosMovBancario>();
                            for (Object o : chquesTerceiros) {
                                ChequeTerceiros ch = (ChequeTerceiros) o;
                                BorderoChequeTerceirosMovBancario b = new BorderoChequeTerceirosMovBancario();
                                b.setChequeTerceiros(ch);
                                // Each row's movements are built right here from the current date
                                // and portfolio panels. Both builders also append the new movement
                                // to the cheque's own list of bank movements.
                                b.setMovimentoBancarioDebito(getMovimentoDebito(b));
                                b.setMovimentoBancarioCredito(getMovimentoCredito(b));
                                lista.add(b);
                            }
                            tblChequesTerceiros.addRows(lista, false);
                            // Locks the date and both portfolios once rows exist, so they cannot
                            // drift away from the values already written into the generated
                            // movements.
                            bloquearDadosBordero();
                        }
                    } catch (ExceptionService ex) {
                        // On a service failure the error is logged and reported, and the table
                        // stays cleared.
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar os Cheques de Terceiros.");
                    }

                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Lays out the whole panel with GridBagLayout. Along the top are the identifier, registration
     * date and company row (row 0), then the date-and-portfolios panel (row 1), then the filter
     * panel (row 3), then a tab pane (row 4). The first tab holds the cheque table with its
     * buttons, plus read-only debit and credit movement panels. The second tab holds the
     * accounting entries table.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblChequesTerceiros = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarCheques = new ContatoSearchButton();
        btnRemoverCheques = new ContatoButton();
        pnlMovDeb = new ContatoPanel();
        lblIdentificador1 = new ContatoLabel();
        txtIdMovDebito = new IdentificadorTextField();
        lblValor = new ContatoLabel();
        txtValorDeb = new ContatoDoubleTextField();
        pnlTipoLancDeb = new ContatoPanel();
        rdbDevedorDeb = new ContatoRadioButton();
        rdbCredorDeb = new ContatoRadioButton();
        pnlContaDeb = new ContatoPanel();
        lblInstFinanceira = new ContatoLabel();
        txtDescricaoContaDeb = new ContatoTextField();
        txtIdContaMovDeb = new ContatoLongTextField();
        txtDataCompensacaoDeb = new ContatoDateTextField();
        txtDataLancDeb = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlMovCred = new ContatoPanel();
        lblIdentificador2 = new ContatoLabel();
        txtIdMovCredito = new IdentificadorTextField();
        lblValor1 = new ContatoLabel();
        txtValorCred = new ContatoDoubleTextField();
        pnlContaCred = new ContatoPanel();
        txtCodigoContaCred = new ContatoLongTextField();
        lblInstFinanceira1 = new ContatoLabel();
        txtDescricaoContaCred = new ContatoTextField();
        pnlTipoLanc = new ContatoPanel();
        rdbCredorCred = new ContatoRadioButton();
        rdbDevedorCred = new ContatoRadioButton();
        contatoLabel3 = new ContatoLabel();
        txtDataLancCred = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataCompensacaoCred = new ContatoDateTextField();
        pnlLancamentos = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlCarteiraDestino = new ContatoPanel();
        lblData = new ContatoLabel();
        txtDataBordero = new ContatoDateTextField();
        pnlCarteiraCobrancaDestino = new SearchCarteiraCobrancaFrame();
        panellCarteiraOrigem = new ContatoPanel();
        pnlCarteiraCobrancaOrigem = new SearchCarteiraCobrancaFrame();
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlFiltros = new ContatoPanel();
        lblDataEmisssaoInicial = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        lblDtVencimentoInicial = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        lblDataEmisssaoFinal = new ContatoLabel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        lblDtVencimentoFinal = new ContatoLabel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        btnFiltrarCheques = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(752, 402));
        jScrollPane1.setPreferredSize(new Dimension(752, 402));

        // Placeholder model with four empty rows and no columns; initTable replaces it with the
        // cheque table model and its column model.
        tblChequesTerceiros.setModel(new DefaultTableModel(new Object[][]{
            {},
            {},
            {},
            {}
        },
                new String[]{

                }
        ));
        tblChequesTerceiros.setToolTipText("Titulos ");
        tblChequesTerceiros.setReadWrite();
        jScrollPane1.setViewportView(tblChequesTerceiros);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.gridheight = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 3);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // The search button adds cheques picked in a finder, appending them to the current rows.
        btnPesquisarCheques.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnPesquisarCheques, gridBagConstraints);

        // The remove button sends the selected cheques back to the origin portfolio before
        // dropping them from the table.
        btnRemoverCheques.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCheques.setText("Remover");
        btnRemoverCheques.setMaximumSize(new Dimension(120, 20));
        btnRemoverCheques.setMinimumSize(new Dimension(120, 20));
        btnRemoverCheques.setPreferredSize(new Dimension(120, 20));
        btnRemoverCheques.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnRemoverCheques, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        // Displays the debit movement of the selected row. movimentosToScreen is the only code
        // that writes to these fields.
        pnlMovDeb.setBorder(BorderFactory.createTitledBorder("Movimento Financeiro de Debito"));
        lblIdentificador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovDeb.add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovDeb.add(txtIdMovDebito, gridBagConstraints);

        lblValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMovDeb.add(lblValor, gridBagConstraints);

        txtValorDeb.setToolTipText("Informe o Valor do Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMovDeb.add(txtValorDeb, gridBagConstraints);

        pnlTipoLancDeb.setBorder(BorderFactory.createTitledBorder("Tipo de Lancamento"));
        // The two radio buttons share one group so only one can be selected; movimentosToScreen
        // selects one from the movement's debCred value.
        contatoButtonGroup1.add(rdbDevedorDeb);
        rdbDevedorDeb.setText("Devedor");
        pnlTipoLancDeb.add(rdbDevedorDeb, new GridBagConstraints());

        contatoButtonGroup1.add(rdbCredorDeb);
        rdbCredorDeb.setText("Credor");
        pnlTipoLancDeb.add(rdbCredorDeb, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMovDeb.add(pnlTipoLancDeb, gridBagConstraints);

        lblInstFinanceira.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaDeb.add(lblInstFinanceira, gridBagConstraints);

        txtDescricaoContaDeb.setToolTipText("Descrição da Instituição Financeira");
        txtDescricaoContaDeb.setMinimumSize(new Dimension(350, 18));
        txtDescricaoContaDeb.setPreferredSize(new Dimension(350, 18));
        txtDescricaoContaDeb.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaDeb.add(txtDescricaoContaDeb, gridBagConstraints);

        txtIdContaMovDeb.setToolTipText("Informe o Código da Instituição Financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaDeb.add(txtIdContaMovDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMovDeb.add(pnlContaDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMovDeb.add(txtDataCompensacaoDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlMovDeb.add(txtDataLancDeb, gridBagConstraints);

        contatoLabel1.setText("Data Lanc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        pnlMovDeb.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlMovDeb.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 38;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(pnlMovDeb, gridBagConstraints);

        // Mirrors the debit panel for the selected row's credit movement.
        pnlMovCred.setBorder(BorderFactory.createTitledBorder("Movimento Financeiro de Credito"));
        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovCred.add(lblIdentificador2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovCred.add(txtIdMovCredito, gridBagConstraints);

        lblValor1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMovCred.add(lblValor1, gridBagConstraints);

        txtValorCred.setToolTipText("Informe o Valor do Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMovCred.add(txtValorCred, gridBagConstraints);

        txtCodigoContaCred.setToolTipText("Informe o Código da Instituição Financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaCred.add(txtCodigoContaCred, gridBagConstraints);

        lblInstFinanceira1.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaCred.add(lblInstFinanceira1, gridBagConstraints);

        txtDescricaoContaCred.setToolTipText("Descrição da Instituição Financeira");
        txtDescricaoContaCred.setMinimumSize(new Dimension(350, 18));
        txtDescricaoContaCred.setPreferredSize(new Dimension(350, 18));
        txtDescricaoContaCred.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaCred.add(txtDescricaoContaCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMovCred.add(pnlContaCred, gridBagConstraints);

        pnlTipoLanc.setBorder(BorderFactory.createTitledBorder("Tipo de Lancamento"));
        contatoButtonGroup2.add(rdbCredorCred);
        rdbCredorCred.setText("Credor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlTipoLanc.add(rdbCredorCred, gridBagConstraints);

        contatoButtonGroup2.add(rdbDevedorCred);
        rdbDevedorCred.setText("Devedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlTipoLanc.add(rdbDevedorCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMovCred.add(pnlTipoLanc, gridBagConstraints);

        contatoLabel3.setText("Data Lanc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        pnlMovCred.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlMovCred.add(txtDataLancCred, gridBagConstraints);

        contatoLabel4.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlMovCred.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMovCred.add(txtDataCompensacaoCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 38;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        contatoPanel3.add(pnlMovCred, gridBagConstraints);

        contatoTabbedPane1.addTab("Cheques Terceiros", contatoPanel3);

        // Placeholder model with four titled columns; initTable swaps in LancamentoTableModel and
        // LancamentoColumnModel.
        tblLancamentos.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancamentos.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Contábil", pnlLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Despite its title, this panel holds the borderô date (rows 0 and 1), the nested
        // origin-portfolio panel (row 2) and the destination search (row 3).
        pnlCarteiraDestino.setBorder(BorderFactory.createTitledBorder("Carteira de Destino"));
        lblData.setText("Dt. do Bordero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCarteiraDestino.add(lblData, gridBagConstraints);

        txtDataBordero.setToolTipText("Data do Bordero");
        // Leaving the date field runs verificarData, which checks the date against the destination
        // portfolio's contract expiry.
        txtDataBordero.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataBorderoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCarteiraDestino.add(txtDataBordero, gridBagConstraints);

        pnlCarteiraCobrancaDestino.setBorder(BorderFactory.createTitledBorder("Carteira de Destino"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlCarteiraDestino.add(pnlCarteiraCobrancaDestino, gridBagConstraints);

        panellCarteiraOrigem.setBorder(BorderFactory.createTitledBorder("Carteira de Origem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        // The origin search sits inside its own titled panel, which is then nested into the
        // destination panel at row 2.
        panellCarteiraOrigem.add(pnlCarteiraCobrancaOrigem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlCarteiraDestino.add(panellCarteiraOrigem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCarteiraDestino, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltros.setBorder(BorderFactory.createTitledBorder("Filtros"));
        lblDataEmisssaoInicial.setText("Emiss. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltros.add(lblDataEmisssaoInicial, gridBagConstraints);

        txtDataEmissaoInicial.setToolTipText("Data de Emissão Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltros.add(txtDataEmissaoInicial, gridBagConstraints);

        lblDtVencimentoInicial.setText("Venc. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltros.add(lblDtVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltros.add(txtDataVencimentoInicial, gridBagConstraints);

        lblDataEmisssaoFinal.setText("Emiss. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(lblDataEmisssaoFinal, gridBagConstraints);

        txtDataEmissaoFinal.setToolTipText("Data de Emissão Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(txtDataEmissaoFinal, gridBagConstraints);

        lblDtVencimentoFinal.setText("Venc. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(lblDtVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(txtDataVencimentoFinal, gridBagConstraints);

        // The filter button runs the service query through findChequesTerceiros and replaces the
        // table's rows.
        btnFiltrarCheques.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnFiltrarCheques.setText("Carregar Cheques");
        btnFiltrarCheques.setMaximumSize(new Dimension(170, 20));
        btnFiltrarCheques.setMinimumSize(new Dimension(170, 20));
        btnFiltrarCheques.setPreferredSize(new Dimension(170, 20));
        btnFiltrarCheques.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFiltrarChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(17, 5, 0, 0);
        pnlFiltros.add(btnFiltrarCheques, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlFiltros, gridBagConstraints);
    }

    /**
     * Installs the real table models and wires row selection to the movement panels. The
     * accounting table gets no listener because it only displays loaded entries.
     */
    private void initTable() {
        tblChequesTerceiros.setModel(new BorderoChequesTercTableModel(new ArrayList()));
        tblChequesTerceiros.setColumnModel(new BorderoChequesTercColumnModel());
        tblChequesTerceiros.setDontController();

        tblChequesTerceiros.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        // getSelectedRow gives -1 when nothing is selected. In that case nothing
                        // is redrawn, so the movement fields keep the last values shown.
                        int index = tblChequesTerceiros.getSelectedRow();
                        if (index > -1) {
                            BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) tblChequesTerceiros.getSelectedObject();
                            movimentosToScreen(b);
                        }
                    }
                }
        );

        // Filled only in currentObjectToScreen from the loaded accounting batch; it is never
        // filled while a new borderô is being built.
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }

    /**
     * Asks for confirmation, and only an answer of 0 continues. The selected cheques are saved
     * back to the origin portfolio before their rows are removed. If a save throws, the rows stay
     * in the table, but cheques saved before the failure keep the origin portfolio.
     */
    private void btnRemoverChequesTerceiros() {
        int op = DialogsHelper.showQuestion("Ao serem excluidos, os Cheques voltarão para a Carteira de Origem, continuar?");
        if (op == 0) {
            try {
                atualizarChequesTerc(tblChequesTerceiros.getSelectedObjects());
                // Removing rows can leave the table empty, so the lock is re-evaluated and may
                // reopen the date and portfolio fields.
                tblChequesTerceiros.deleteSelectedRowsFromStandardTableModel();
                bloquearDadosBordero();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar os Cheques.");
            }
        }
    }

    /**
     * Persists each cheque at once through Service.simpleSave, without waiting for the borderô to
     * be saved, after pointing it at the portfolio currently selected in the origin panel.
     */
    private void atualizarChequesTerc(List bordeL) throws ExceptionService {
        for (Object o : bordeL) {
            BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) o;
            ChequeTerceiros t = b.getChequeTerceiros();
            // Uses the origin panel's selection at removal time. Because the panel is locked while
            // rows exist, this is the origin that was used when the rows were built.
            t.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
            Service.simpleSave(DAOFactory.getInstance().getChequeDeTerceirosDAO(), t);
        }
    }

    /**
     * The single place that ties field editability to the row count. With at least one row, both
     * portfolio searches become read-only and the date is disabled. With a null or empty list, all
     * three reopen. It is called after every change to the rows and in newAction.
     */
    private void bloquearDadosBordero() {
        if (tblChequesTerceiros.getObjects() != null && tblChequesTerceiros.getObjects().size() > 0) {
            pnlCarteiraCobrancaDestino.setReadOnly();
            pnlCarteiraCobrancaDestino.manageStateComponents();
            pnlCarteiraCobrancaOrigem.setReadOnly();
            pnlCarteiraCobrancaOrigem.manageStateComponents();
            txtDataBordero.setEnabled(false);
        } else {
            pnlCarteiraCobrancaDestino.setReadWrite();
            pnlCarteiraCobrancaDestino.manageStateComponents();
            pnlCarteiraCobrancaOrigem.setReadWrite();
            pnlCarteiraCobrancaOrigem.manageStateComponents();
            txtDataBordero.setEnabled(true);
        }
    }

    /**
     * Only delegates to verificarData, so the same check can run from elsewhere without a focus
     * event.
     */
    private void txtDataBorderoFocusLost(FocusEvent evt) {
        verificarData();
    }

    private void btnPesquisarChequesActionPerformed(ActionEvent evt) {
        btnPesquisarChequesActionPerformed();
    }

    /**
     * The filter search runs only when isAllowAction, inherited from the base panel, returns true.
     */
    private void btnFiltrarChequesActionPerformed(ActionEvent evt) {
        if (isAllowAction()) {
            findChequesTerceiros();
        }
    }

    private void txtDataEmissaoFinalActionPerformed(ActionEvent evt) {
    }

    /**
     * Removal is gated by the same isAllowAction check as the filter search.
     */
    private void btnRemoverChequesActionPerformed(ActionEvent evt) {
        if (isAllowAction()) {
            btnRemoverChequesTerceiros();
        }
    }

    /**
     * Fills the screen from a loaded borderô and does nothing when the current object is null. The
     * company text is overwritten with the person's name after setEmpresa, so a borderô must have
     * a company with a person. Rows are added without clearing the table first. The update
     * timestamp and the batch are kept in fields for the next rebuild.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            BorderoChequesTerceiros vo = (BorderoChequesTerceiros) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataBordero.setDate(vo.getDataBordero());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Each search panel needs setCurrentObject followed by currentObjectToScreen before
            // its own fields show the portfolio.
            pnlCarteiraCobrancaDestino.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobrancaDestino.currentObjectToScreen();
            pnlCarteiraCobrancaOrigem.setCurrentObject(vo.getCarteiraOrigem());
            pnlCarteiraCobrancaOrigem.currentObjectToScreen();
            tblChequesTerceiros.addRows(vo.getChequesTerceirosMovBancarios(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            loteContabil = vo.getLoteContabil();

            // A borderô without an accounting batch leaves the accounting table as it is.
            if (vo.getLoteContabil() != null) {
                tblLancamentos.addRows(vo.getLoteContabil().getLancamentos(), false);
            }
        }
    }

    /**
     * Sends the stored origin portfolio of the loaded borderô, not the panel's selection, together
     * with the borderô itself, to the service operation "apagarBordero".
     */
    @Override
    public void deleteAction() throws ExceptionService {
        BorderoChequesTerceiros b = (BorderoChequesTerceiros) currentObject;
        CarteiraCobranca vo = b.getCarteiraOrigem();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("carteira", vo);
        r.setAttribute("vo", currentObject);
        ServiceFactory.getServiceBorderoChequesTerceiros().execute(r, "apagarBordero");
    }

    /**
     * Always builds a fresh BorderoChequesTerceiros from the widgets instead of changing the
     * loaded one. Fields the screen cannot show come from the kept timestamp and batch. Each row
     * gets a back-reference to the new borderô. Finally, every listed cheque is pointed at the
     * destination portfolio before the object becomes currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        BorderoChequesTerceiros vo = new BorderoChequesTerceiros();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataBordero(txtDataBordero.getDate());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The rows list from the table becomes the borderô's cheque list, and the loop below walks
        // the same getObjects result.
        vo.setChequesTerceirosMovBancarios(tblChequesTerceiros.getObjects());
        vo.setCarteiraOrigem((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
        for (Object o : tblChequesTerceiros.getObjects()) {
            BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) o;
            b.getChequeTerceiros();
            // Links each row to the new borderô so it is saved as part of it.
            b.setBorderoChequeTerceiros(vo);
        }
        // Must come after the destination portfolio is set on the object, because it copies that
        // portfolio onto every cheque.
        atualizarCarteiraCobrancaCh(vo);
        vo.setLoteContabil(loteContabil);
        currentObject = vo;
    }

    /**
     * Resets the kept fields after the base panel clears the widgets, so a following new borderô
     * does not inherit the previous timestamp or batch.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        loteContabil = null;
    }

    @Override
    public BaseDAO getDAO() {

        return DAOFactory.getInstance().getBorderoChequeTerceirosDAO();
    }

    /**
     * Focus starts on the destination portfolio, the first value that must be chosen before
     * cheques can be added.
     */
    @Override
    public void getFirstFocus() {
        pnlCarteiraCobrancaDestino.requestFocus();
    }

    /**
     * Rejects a borderô date later than the destination portfolio's contract expiry date. The
     * comparison is skipped if the portfolio, the date or the expiry date is missing. Because
     * after is strict, a date equal to the expiry passes. For example, with an expiry on day 10,
     * day 11 is rejected and day 10 is accepted.
     */
    private void verificarData() {
        CarteiraCobranca carteiraDestino = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();
        if ((carteiraDestino != null) && (txtDataBordero.getDate() != null) && (carteiraDestino.getDataCadastroVencContrato() != null) && (txtDataBordero.getDate().after(carteiraDestino.getDataCadastroVencContrato()))) {
            // On rejection, both the date and the destination portfolio are cleared, so both must
            // be entered again.
            txtDataBordero.clear();
            ContatoDialogsHelper.showError("Data do Bordero Incorreta!\n A Data do Bordero não pode ser Maior que a data de Vencimento do Contrato na Carteira de Cobrança!");
            txtDataBordero.requestFocus();
            pnlCarteiraCobrancaDestino.clear();

        }

    }

    /**
     * Sends the rebuilt borderô and the accounting company to "salvarBordero", then replaces
     * currentObject with whatever the service returns.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        BorderoChequesTerceiros vo = (BorderoChequesTerceiros) currentObject;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("borderoChequeTerceiros", vo);
        r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        currentObject = (BorderoChequesTerceiros) ServiceFactory.getServiceBorderoChequesTerceiros().execute(r, "salvarBordero");
    }

    /**
     * Sets the four filter dates and the borderô date to today, so the default search covers only
     * cheques issued and due today. It then re-evaluates the lock, which reopens the fields when
     * the table is empty.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataEmissaoFinal.setDate(new Date());
        txtDataEmissaoInicial.setDate(new Date());
        txtDataVencimentoInicial.setDate(new Date());
        txtDataVencimentoFinal.setDate(new Date());
        txtDataBordero.setDate(new Date());
        bloquearDadosBordero();
    }

    /**
     * Validation for the service query, checked in order and stopping at the first failure.
     * Emission dates come first, then due dates, then the borderô date, then both portfolios, and
     * finally the rule that the two portfolios differ. For each date range, a final date earlier
     * than the initial one is rejected and an equal date is accepted.
     */
    private boolean isValidFind() {
        if (txtDataEmissaoInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data de Emissão Inicial.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }
        if (txtDataEmissaoFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data de Emissão Final.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        if (txtDataEmissaoFinal.getDate().before(txtDataEmissaoInicial.getDate())) {
            DialogsHelper.showError("Data de Emissão Final deve ser maior ou igual a Data de Emissão Inicial.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        if (txtDataVencimentoInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento Inicial");
            txtDataVencimentoInicial.requestFocus();
            return false;
        }
        if (txtDataVencimentoFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento Final");
            txtDataVencimentoFinal.requestFocus();
            return false;
        }
        if (txtDataVencimentoFinal.getDate().before(txtDataVencimentoInicial.getDate())) {
            DialogsHelper.showError("Data de Vencimento Final não pode ser maior ou igual a Data Vencimento Inicial");
            txtDataVencimentoFinal.requestFocus();
            return false;
        }
        if (txtDataBordero.getDate() == null) {
            DialogsHelper.showError("Informe a Data do Borderô.");
            txtDataBordero.requestFocus();
            return false;
        }
        if (pnlCarteiraCobrancaDestino.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a Carteira Cobrança de Destino do Borderô.");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        }
        if ((pnlCarteiraCobrancaOrigem.getCurrentObject() == null)) {
            DialogsHelper.showError("Informe a Carteira Cobrança de Origem do Borderô.");
            pnlCarteiraCobrancaOrigem.requestFocus();
            return false;
        }

        // Compares by equals, and both sides are known to be non-null here. The same rule is
        // checked again on save by validarCarteiraCheques, because the finder path does not check
        // it.
        if ((pnlCarteiraCobrancaDestino.getCurrentObject().equals(pnlCarteiraCobrancaOrigem.getCurrentObject()))) {
            DialogsHelper.showError("A Carteira de Cobrança do Borderô não pode ser igual a Carteira usada no Filtro.");
            pnlCarteiraCobrancaOrigem.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Copies the row's credit and debit movements into their panels. A null movement leaves its
     * panel showing whatever it had before. A debCred of 1 selects Credor and 0 selects Devedor,
     * and any other value leaves the radio selection unchanged. Both movements need an account
     * value, since its identifier and text are read without a null check.
     */
    private void movimentosToScreen(BorderoChequeTerceirosMovBancario vo) {
        MovimentoBancario movCred = vo.getMovimentoBancarioCredito();
        MovimentoBancario movDeb = vo.getMovimentoBancarioDebito();

        if (movCred != null) {
            txtIdMovCredito.setLong(movCred.getIdentificador());
            // Credit movements built in this panel carry debCred 1, so they show as Credor.
            if (movCred.getDebCred() == 1) {
                rdbCredorCred.setSelected(true);
            } else if (movCred.getDebCred() == 0) {
                rdbDevedorCred.setSelected(true);
            }
            txtValorCred.setDouble(movCred.getValor());
            txtCodigoContaCred.setLong(movCred.getContaValor().getIdentificador());
            txtDescricaoContaCred.setText(movCred.getContaValor().toString());
            txtDataLancCred.setDate(movCred.getDataLancamento());
            txtDataCompensacaoCred.setDate(movCred.getDataCompensacao());
        }
        if (movDeb != null) {
            txtIdMovDebito.setLong(movDeb.getIdentificador());
            // Debit movements built in this panel carry debCred 0, so they show as Devedor.
            if (movDeb.getDebCred() == 1) {
                rdbCredorDeb.setSelected(true);
            } else if (movDeb.getDebCred() == 0) {
                rdbDevedorDeb.setSelected(true);
            }

            txtValorDeb.setDouble(movDeb.getValor());
            txtIdContaMovDeb.setLong(movDeb.getContaValor().getIdentificador());
            txtDescricaoContaDeb.setText(movDeb.getContaValor().toString());
            txtDataLancDeb.setDate(movDeb.getDataLancamento());
            txtDataCompensacaoDeb.setDate(movDeb.getDataCompensacao());
        }

    }

    /**
     * Points every cheque in the borderô at the borderô's destination portfolio; this only changes
     * the objects and does not save anything.
     */
    private void atualizarCarteiraCobrancaCh(BorderoChequesTerceiros vo) {
        for (Object o : vo.getChequesTerceirosMovBancarios()) {
            BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) o;
            ChequeTerceiros ch = b.getChequeTerceiros();
            ch.setCarteiraCobranca(vo.getCarteiraCobranca());
        }
    }

    /**
     * Always throws, so saved borderôs cannot be edited from this panel, only viewed or deleted.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Refuses to open the panel unless the accounting company has a managerial account for
     * third-party cheques. Both movement builders put that account on every counterpart they
     * create. The exception carries a link to the company registration screen.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getEmpresaContabil().getPlanoChequeTerceirosGerencial() == null) {
            throw new FrameDependenceException(LinkClass.newInstance(EmpresaFrame.class).setTexto("Primeiro, cadastre a Conta Gerencial para Cheque de Terceiros no cadastro da Empresa."));
        }
    }

    /**
     * Adds cheques picked in a finder on the cheque DAO, appending to the existing rows rather
     * than replacing them. A cheque is skipped when it equals a cheque already listed or has
     * already been used (see the comment above the first check). For example, if three cheques are
     * picked and one is already listed and another is compensated, only one row is added and a
     * single error message is shown.
     */
    private void btnPesquisarChequesActionPerformed() {

        if (isValidAddCheque()) {
            List cheques = finderLista(DAOFactory.getInstance().getChequeDeTerceirosDAO());
            List aux = new ArrayList();
            boolean showMessage = false;
            for (Object o : cheques) {
                Boolean exists = false;
                ChequeTerceiros ch = (ChequeTerceiros) o;
                // Cheques already used in payments or compensated are rejected even when the table is empty
                if ((ch.getGrupoDeBaixaFormasPag() != null) || ((ch.getCompensacaoCheque() != null) && (ch.getCompensacaoCheque().getDataCompensacao() != null))) {
                    showMessage = true;
                    exists = true;
                }
                // Compares each picked cheque by equals against the cheque of every existing row.
                // The inner condition repeats the used-or-compensated test, so that alone also
                // marks the cheque as existing when rows are present.
                for (Object ob : tblChequesTerceiros.getObjects()) {
                    BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) ob;
                    if (b.getChequeTerceiros().equals(ch) || ((ch.getGrupoDeBaixaFormasPag() != null) || ((ch.getCompensacaoCheque() != null) && (ch.getCompensacaoCheque().getDataCompensacao() != null)))) {
                        showMessage = true;
                        exists = true;
                    }
                }
                if (!exists) {
                    // New rows get movements built from the current date and portfolios, exactly
                    // as in the service-query path.
                    BorderoChequeTerceirosMovBancario bb = new BorderoChequeTerceirosMovBancario();
                    bb.setChequeTerceiros(ch);
                    bb.setMovimentoBancarioDebito(getMovimentoDebito(bb));
                    bb.setMovimentoBancarioCredito(getMovimentoCredito(bb));
                    aux.add(bb);
                }
            }
            tblChequesTerceiros.addRows(aux, true);
            // After appending, the lock is re-evaluated; even when nothing was added the fields
            // may already be locked by earlier rows.
            bloquearDadosBordero();

            if (showMessage) {
                DialogsHelper.showError("Alguns cheques não puderam ser adicionados pois já existem na tabela, ou já foram utilizados em baixas de pagamento, ou compensados.");
            }

        }

    }

    /**
     * Runs at save time. When the origin panel has a selection equal to the borderô's destination,
     * the save is refused; with no origin selected, the check passes.
     */
    private boolean validarCarteiraCheques(BorderoChequesTerceiros vo) {
        if ((pnlCarteiraCobrancaOrigem.getCurrentObject() != null) && pnlCarteiraCobrancaOrigem.getCurrentObject().equals(vo.getCarteiraCobranca())) {
            DialogsHelper.showError("A carteira de origem do cheque deve ser diferente da carteira para onde está indo o cheque.");
            return false;
        }
        return true;
    }

    /**
     * Applies setReadWriteDontUpdate to both portfolio searches and the four filter dates.
     * initButtons applies it to the two portfolio searches again.
     */
    private void initFields() {
        pnlCarteiraCobrancaOrigem.setReadWriteDontUpdate();
        txtDataEmissaoFinal.setReadWriteDontUpdate();
        pnlCarteiraCobrancaDestino.setReadWriteDontUpdate();
        txtDataEmissaoInicial.setReadWriteDontUpdate();
        txtDataVencimentoInicial.setReadWriteDontUpdate();
        txtDataVencimentoFinal.setReadWriteDontUpdate();
    }

    private void initButtons() {
        pnlCarteiraCobrancaOrigem.setReadWriteDontUpdate();
        pnlCarteiraCobrancaDestino.setReadWriteDontUpdate();
        btnFiltrarCheques.setReadWriteDontUpdate();
    }

    /**
     * Sets the "ACCESS" client property to 0 on the debit and credit movement panels only.
     */
    private void initPanels() {
        pnlMovDeb.putClientProperty("ACCESS", 0);
        pnlMovCred.putClientProperty("ACCESS", 0);
    }

    /**
     * Builds the credit movement for one row on the destination portfolio's account, or returns
     * null when no destination is selected. The movement is marked not to be accounted (flag 1),
     * dated with the borderô date, owned by the logged company, and valued at the cheque's value.
     * It gets one counterpart on the opposite side, debCred 0. The movement is linked to the
     * cheque in both directions and appended to the cheque's movement list, so building twice for
     * the same cheque appends twice.
     */
    private MovimentoBancario getMovimentoCredito(BorderoChequeTerceirosMovBancario b) {
        CarteiraCobranca carteiraCobrancaDestino = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();
        if (carteiraCobrancaDestino != null) {
            MovimentoBancario movCred = new MovimentoBancario();
            movCred.setNaoContabilizarMov((short) 1);
            // The identifier comes from the credit-id field, which movimentosToScreen fills from
            // the selected row's credit movement.
            movCred.setIdentificador(txtIdMovCredito.getLong());
            movCred.setDataCadastro(txtDataCadastro.getDate());
            movCred.setDataLancamento(txtDataBordero.getDate());
            movCred.setDebCred((short) 1);
            movCred.setEmpresa(StaticObjects.getLogedEmpresa());
            // Compensation date is set to the borderô date only when the destination account's
            // institution bank number is "999"; otherwise it stays unset. The chained getters
            // require the account, agency and institution to be present.
            if (carteiraCobrancaDestino.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("999")) {
                movCred.setDataCompensacao(txtDataBordero.getDate());
            }
            // Builds the history from the destination name, the formatted borderô date and the
            // cheque number. For cheque 123 sent to a portfolio named X, it ends in "X atraves de
            // bordero referente a data", then the date, then ". Cheque nr: 123". The cheque number
            // must not be null.
            movCred.setHistorico("Envio de cheques ao banco " + carteiraCobrancaDestino.getNome() + " atraves de bordero referente a data " + DateUtil.dateToStr(movCred.getDataLancamento()) + ". Cheque nr: " + b.getChequeTerceiros().getNumero().toString());
            movCred.setContaValor(carteiraCobrancaDestino.getContaValor());
            movCred.setValor(b.getChequeTerceiros().getValor());
            // Stores the movement on the row directly as well; the caller then sets the same
            // returned object again.
            b.setMovimentoBancarioCredito(movCred);
            ContraPartMovimentoBancario contCred = new ContraPartMovimentoBancario();
            contCred.setDebCred((short) 0);
            contCred.setHistorico(movCred.getHistorico());
            contCred.setPlanoConta(movCred.getContaValor().getPlanoConta());
            // The managerial account comes from the accounting company, which afterShow requires
            // to be configured before the panel opens.
            contCred.setPlanoContaGerencial(StaticObjects.getEmpresaContabil().getPlanoChequeTerceirosGerencial());
            contCred.setValor(b.getChequeTerceiros().getValor());
            // The managerial entry is created for the credit side (1) with the cheque's value and
            // attached to the counterpart, not to the movement.
            LancamentoCtbGerencial l = CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoGerencialMovimentoBancario(movCred, (short) 1, contCred.getPlanoContaGerencial(), b.getChequeTerceiros().getValor());
            contCred.setLancamentoCtbGerencial(l);
            movCred.getContraPartMovimentoBancario().add(contCred);
            movCred.setChequeTerceiros(b.getChequeTerceiros());
            // Appends to the cheque's own movement list, so the cheque refers to both of its
            // borderô movements.
            b.getChequeTerceiros().getMovimentosBancarios().add(movCred);
            return movCred;
        }
        return null;
    }

    /**
     * Mirrors getMovimentoCredito for the origin portfolio's account and returns null when no
     * origin is selected. The differences are that the movement side is debCred 0, the counterpart
     * side is 1, the managerial entry is created for side 0, and the compensation date is always
     * the borderô date. The history uses the origin portfolio's name.
     */
    private MovimentoBancario getMovimentoDebito(BorderoChequeTerceirosMovBancario b) {
        CarteiraCobranca carteiraCobrancaOrigem = (CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject();
        if (carteiraCobrancaOrigem != null) {
            MovimentoBancario movDeb = new MovimentoBancario();
            movDeb.setNaoContabilizarMov((short) 1);
            // The identifier comes from the debit-id field, which movimentosToScreen fills from
            // the selected row's debit movement.
            movDeb.setIdentificador(txtIdMovDebito.getLong());
            movDeb.setDataCadastro(txtDataCadastro.getDate());
            movDeb.setDataLancamento(txtDataBordero.getDate());
            movDeb.setDataCompensacao(txtDataBordero.getDate());
            movDeb.setDebCred((short) 0);
            movDeb.setEmpresa(StaticObjects.getLogedEmpresa());
            movDeb.setHistorico("Envio de cheques ao banco " + carteiraCobrancaOrigem.getNome() + " através de bordero referente a data " + DateUtil.dateToStr(movDeb.getDataLancamento()) + ". Cheque nr: " + b.getChequeTerceiros().getNumero().toString());
            movDeb.setContaValor(carteiraCobrancaOrigem.getContaValor());
            movDeb.setValor(b.getChequeTerceiros().getValor());
            // Stores the movement on the row directly as well; the caller then sets the same
            // returned object again.
            b.setMovimentoBancarioDebito(movDeb);
            ContraPartMovimentoBancario contDeb = new ContraPartMovimentoBancario();
            contDeb.setDebCred((short) 1);
            contDeb.setPlanoConta(movDeb.getContaValor().getPlanoConta());
            contDeb.setHistorico(movDeb.getHistorico());
            contDeb.setPlanoContaGerencial(StaticObjects.getEmpresaContabil().getPlanoChequeTerceirosGerencial());
            contDeb.setValor(b.getChequeTerceiros().getValor());
            // The managerial entry is created for side 0 with the cheque's value and attached to
            // the counterpart.
            LancamentoCtbGerencial l = CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoGerencialMovimentoBancario(movDeb, (short) 0, contDeb.getPlanoContaGerencial(), b.getChequeTerceiros().getValor());
            contDeb.setLancamentoCtbGerencial(l);
            movDeb.getContraPartMovimentoBancario().add(contDeb);
            movDeb.setChequeTerceiros(b.getChequeTerceiros());
            b.getChequeTerceiros().getMovimentosBancarios().add(movDeb);
            return movDeb;
        }

        return null;
    }

    /**
     * Guards the finder path by requiring the three inputs the movement builders read: the borderô
     * date, the origin portfolio and the destination portfolio. Unlike isValidFind, it does not
     * check filter dates or compare the two portfolios; that comparison is left to
     * validarCarteiraCheques at save time.
     */
    private boolean isValidAddCheque() {
        if (txtDataBordero.getDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data do borderô!");
            return false;
        }
        if (pnlCarteiraCobrancaOrigem.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a carteira de cobrança de origem!");
            return false;
        }
        if (pnlCarteiraCobrancaDestino.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a carteira de cobrança de destino!");
            return false;
        }

        return true;
    }
}
