/*
 * Lets a user build, edit, delete and look up payment borderôs (BorderoPagamento) on a BasePanel
 * screen. Titles are picked by origin wallet, destination wallet and due-date range. They come
 * through ItemLiberacaoTitulo records when the financial option getBloquearTitulos is 1, or
 * through plain Titulo records otherwise, and each becomes an ItemBorderoPagamento row in
 * tblTitulos. Selecting a row loads its service type, launch form, DOC/TED purpose and bank
 * account into side combos, whose listeners write changes back to that same row. On save the rows
 * are bound to the bordero, their titles move to the destination wallet, and titles taken out of
 * the table travel along in titulosRemovidos.
 */
package mentor.gui.frame.financeiro.borderotitulospagamento;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaDoc;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaTed;
import com.touchcomp.basementor.model.vo.FormaLancamentoCnabPagamento;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.TipoServicoCnabPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.pagamento.RemessaCnabPagamentoFrame;
import mentor.gui.frame.financeiro.borderotituloscobranca.BorderoTitulosCobrancaFrame;
import mentor.gui.frame.financeiro.borderotitulospagamento.model.BorderoTitulosPagamentoColunmModel;
import mentor.gui.frame.financeiro.borderotitulospagamento.model.BorderoTitulosPagamentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.financeiro.cnabnovo.validation.CnabPagamentoValidation;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;

import org.apache.log4j.Logger;

/**
 * Screen hooks of BasePanel are filled in here: currentObjectToScreen and screenToCurrentObject
 * move a BorderoPagamento between widgets and currentObject, isValidBeforeSave and confirmAction
 * save it, and editAction and deleteAction run guard checks first. The listener interfaces are all
 * served by this same instance, wired up in initEvents and initTable.
 */
public class BorderoTitulosPagamentoFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener, LinkedClass, OptionMenuClass {

    /**
     * Service failures caught below are logged here and also shown to the user in a dialog.
     */
    private Logger logger = Logger.getLogger(BorderoTitulosCobrancaFrame.class);
    /**
     * Holds the loaded bordero's update timestamp, since no widget shows it. screenToCurrentObject
     * copies it into the freshly built object so the save carries the value that was loaded, and
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Titles whose wallet removerSelecionados set back to the origin wallet. The list goes to the
     * save service in confirmAction under "titulosRemovidos", and clearScreen swaps in a new empty
     * list.
     */
    private List<Titulo> titulosRemovidos = new ArrayList<>();
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarTitulos;
    private ContatoButton btnCarregarTitulos;
    private ContatoButton btnRecarregarContaBancaria;
    private ContatoButton btnRemoverSelecionados;
    private ContatoCheckBox chkPesquisarTituloFolha;
    private ContatoComboBox cmbContaBancaria;
    private ContatoComboBox cmbFinalidadeDoc;
    private ContatoComboBox cmbFinalidadeTed;
    private ContatoComboBox cmbFormaLancamento;
    private ContatoComboBox cmbTipoServico;
    private ContatoLabel contatoLabel1;
    private ContatoButtonGroup groupTipoCarteira;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoLabel lblContaBancaria;
    private ContatoLabel lblDataBordero;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblFinalidadeDoc;
    private ContatoLabel lblFinalidadeTed;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoTansferencia;
    private ContatoPanel pnlBotoes;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaDestino;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaOrigem;
    private ContatoPanel pnlFiltro;
    private ContatoPanel pnlTiposTransferecia;
    private ContatoPanel pnlTitulos;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataBordero;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

    public BorderoTitulosPagamentoFrame() {
        // The order matters: initEvents and initTable use the widgets that initComponents creates,
        // and initTable replaces the placeholder table model that initComponents installs.
        initComponents();
        initEvents();
        initTable();
    }

    private void initEvents() {
        // Both wallet search panels need a DAO before they can look up CarteiraCobranca records.
        // Their entity-changed events come back to objectChanged and objectFindChanged, which run
        // the wallet checks.
        pnlCarteiraCobrancaOrigem.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobrancaOrigem.getLblCustom().setText("Carteira Financeira de Origem");
        pnlCarteiraCobrancaDestino.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobrancaDestino.getLblCustom().setText("Carteira Financeira de Destino");
        btnCarregarTitulos.addActionListener(this);
        btnAdicionarTitulos.addActionListener(this);
        btnRemoverSelecionados.addActionListener(this);
        txtDataBordero.addFocusListener(this);
        pnlCarteiraCobrancaOrigem.addEntityChangedListener(this);
        pnlCarteiraCobrancaDestino.addEntityChangedListener(this);

        // The bank-account label, combo and reload button start hidden. They are shown only when
        // the selected row's payment method has transferencia equal to 1.
        lblContaBancaria.setVisible(false);
        cmbContaBancaria.setVisible(false);
        btnRecarregarContaBancaria.setVisible(false);

        setVisibleContaBancaria(false);
        setVisibleFinalidadeDoc(false);
        setVisibleFinalidadeTed(false);
        // The whole transfer/credit side panel is shown only when a financial option exists and
        // getBloquearTitulos is 1. In every other case, including a null option, it stays hidden
        // for the life of the screen.
        if ((StaticObjects.getOpcaoFinanceira() != null)
                && (StaticObjects.getOpcaoFinanceira().getBloquearTitulos().equals((short) 1))) {
            pnlTiposTransferecia.setVisible(true);
        } else {
            pnlTiposTransferecia.setVisible(false);
        }
    }

    private void initTable() {
        // Table model whose setValueAt also reacts to a new payment method. The row that is acted
        // on is the table's selected object, not the row argument, so the edited row must be the
        // selected one.
        tblTitulos.setModel(new BorderoTitulosPagamentoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblTitulos.repaint();
                // Column 8 holds the MeioPagamento. If it changes to one with transferencia 1, the
                // row's account data is loaded and the account widgets are shown. Any other value,
                // null included, hides them and strips the row's DOC and TED purposes and its bank
                // account, so a non-transfer row keeps no transfer data.
                if (column == 8) {
                    ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
                    MeioPagamento meioPagamento = (MeioPagamento) aValue;
                    if ((meioPagamento != null) && meioPagamento.getTransferencia().equals((short) 1)) {
                        currentObjectDadosTransferencia();
                        setVisibleContaBancaria(Boolean.TRUE);
                    } else {
                        setVisibleContaBancaria(Boolean.FALSE);
                        item.setFinalidadeDoc(null);
                        item.setFinalidadeTed(null);
                        item.setContaBancaria(null);
                    }
                }
            }
        });
        tblTitulos.setColumnModel(new BorderoTitulosPagamentoColunmModel());
        tblTitulos.setDontController();
        // Keeps the side panel in step with the selected row. Each change of selection first wipes
        // the combos so values from the row picked before cannot stay on screen.
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
                if ((item != null)) {
                    clearAllDadosTransferencia();
                    if ((item.getFormaLancamento() != null)) {
                        TipoServicoCnabPagamento tipoServico = item.getFormaLancamento().getTipoServico();
                        // The launch-form combo is rebuilt from the row's own service type before
                        // anything is selected. Selecting the service type then fires
                        // findFormaLancamentoByTipoServico, which sees that the type matches the
                        // row's current launch form and only reselects it, so the row's stored
                        // choice is kept.
                        cmbFormaLancamento.setModel(new DefaultComboBoxModel<>(tipoServico.getFormaLancamento().toArray()));
                        cmbFormaLancamento.setSelectedItem(item.getFormaLancamento());
                        cmbTipoServico.setSelectedItem(item.getFormaLancamento().getTipoServico());
                        // Only a row whose payment method has transferencia 1 shows purpose and
                        // account fields. A row with no launch form, or with a non-transfer
                        // method, hides all three groups.
                        if ((item.getMeioPagamento() != null) && item.getMeioPagamento().getTransferencia().equals((short) 1)) {
                            preencherDadosMeioPagamentoTransferencia(item);
                        } else {
                            setVisibleFinalidadeDoc(Boolean.FALSE);
                            setVisibleFinalidadeTed(Boolean.FALSE);
                            setVisibleContaBancaria(Boolean.FALSE);
                        }
                    } else {
                        setVisibleFinalidadeDoc(Boolean.FALSE);
                        setVisibleFinalidadeTed(Boolean.FALSE);
                        setVisibleContaBancaria(Boolean.FALSE);
                    }
                    // When getCurrentState() returns 0 the combos are shown but disabled; in any
                    // other state they can be edited.
                    if (getCurrentState() == 0) {
                        enableDadosTransferencia(Boolean.FALSE);
                    } else {
                        enableDadosTransferencia(Boolean.TRUE);
                    }
                } else {
                    // With no row selected (for example after the table is cleared), the combos
                    // are simply emptied.
                    clearAllDadosTransferencia();
                }
            }
        });
    }

    /**
     * Focus gain needs no action; the bordero date is checked when focus is lost.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Dispatches wallet changes to the check for the panel that raised them. The origin check only
     * rejects inactive wallets, while the destination check also tests the bordero date and loads
     * service types.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlCarteiraCobrancaOrigem)) {
            validarCarteiraCobrancaOrigem();
        } else if (source.equals(pnlCarteiraCobrancaDestino)) {
            validarCarteiraCobrancaDestino();
        }
    }

    /**
     * Builds and lays out every widget with GridBagLayout. The table gets a placeholder model here
     * that initTable replaces, and the combo listeners added here forward to the handler methods
     * further down.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        groupTipoCarteira = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDataBordero = new ContatoLabel();
        txtDataBordero = new ContatoDateTextField();
        pnlFiltro = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        btnCarregarTitulos = new ContatoButton();
        chkPesquisarTituloFolha = new ContatoCheckBox();
        pnlCarteiraCobrancaDestino = new SearchCarteiraCobrancaFrame();
        pnlCarteiraCobrancaOrigem = new SearchCarteiraCobrancaFrame();
        pnlBotoes = new ContatoPanel();
        btnRemoverSelecionados = new ContatoButton();
        btnAdicionarTitulos = new ContatoButton();
        pnlTiposTransferecia = new ContatoPanel();
        lblTipoTansferencia = new ContatoLabel();
        lblContaBancaria = new ContatoLabel();
        cmbFormaLancamento = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        cmbTipoServico = new ContatoComboBox();
        cmbContaBancaria = new ContatoComboBox();
        cmbFinalidadeTed = new ContatoComboBox();
        lblFinalidadeTed = new ContatoLabel();
        cmbFinalidadeDoc = new ContatoComboBox();
        lblFinalidadeDoc = new ContatoLabel();
        btnRecarregarContaBancaria = new ContatoButton();
        pnlTitulos = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        // The table comes from createTable, whose renderer paints rows yellow when the payee's
        // bank differs from the destination bank.
        tblTitulos = tblTitulos = createTable();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataBordero.setText("Data do Borderô");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblDataBordero, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataBordero, gridBagConstraints);

        // Filter box for the due-date range, the payroll-title checkbox and the load button. Its
        // fields are locked by bloquearCamposFiltros once the table has rows.
        pnlFiltro.setBorder(javax.swing.BorderFactory.createTitledBorder("Filtro"));
        pnlFiltro.setMinimumSize(new java.awt.Dimension(750, 70));
        pnlFiltro.setPreferredSize(new java.awt.Dimension(750, 70));

        lblDataEmissaoInicial.setText("Data de Vencimento Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltro.add(lblDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltro.add(txtDataVencimentoInicial, gridBagConstraints);

        lblDataEmissaoFinal.setText("Data de Vencimento Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltro.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltro.add(txtDataVencimentoFinal, gridBagConstraints);

        btnCarregarTitulos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCarregarTitulos.setText("Carregar Títulos");
        btnCarregarTitulos.setMinimumSize(new java.awt.Dimension(131, 20));
        btnCarregarTitulos.setPreferredSize(new java.awt.Dimension(131, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltro.add(btnCarregarTitulos, gridBagConstraints);

        // Its flag is sent as "tipoPesquisa" in both title searches, so it changes which titles
        // the service returns.
        chkPesquisarTituloFolha.setText("Pesquisar Títulos de Folha Pagamento, Férias e ou Recisão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlFiltro.add(chkPesquisarTituloFolha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlFiltro, gridBagConstraints);

        // The destination wallet sits one grid row below the origin wallet, even though it is
        // added first.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlCarteiraCobrancaDestino, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlCarteiraCobrancaOrigem, gridBagConstraints);

        btnRemoverSelecionados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverSelecionados.setText("Remover");
        btnRemoverSelecionados.setMinimumSize(new java.awt.Dimension(165, 20));
        btnRemoverSelecionados.setPreferredSize(new java.awt.Dimension(165, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBotoes.add(btnRemoverSelecionados, gridBagConstraints);

        btnAdicionarTitulos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarTitulos.setText("Adicionar");
        btnAdicionarTitulos.setMinimumSize(new java.awt.Dimension(165, 20));
        btnAdicionarTitulos.setPreferredSize(new java.awt.Dimension(165, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBotoes.add(btnAdicionarTitulos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlBotoes, gridBagConstraints);

        // Side panel for the selected row's transfer data. Its rows run service type, launch form,
        // TED purpose, DOC purpose and then bank account with its reload button.
        pnlTiposTransferecia.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados Transferência/Crédito em Conta"));
        pnlTiposTransferecia.setMinimumSize(new java.awt.Dimension(300, 300));
        pnlTiposTransferecia.setPreferredSize(new java.awt.Dimension(300, 300));

        lblTipoTansferencia.setText("Tipo de Serviço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlTiposTransferecia.add(lblTipoTansferencia, gridBagConstraints);

        lblContaBancaria.setText("Conta Bancaria");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlTiposTransferecia.add(lblContaBancaria, gridBagConstraints);

        // A change of item in the launch-form combo writes the chosen form to the selected row
        // through setFormaLancamentoItemBordero.
        cmbFormaLancamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFormaLancamentoItemStateChanged(evt);
            }
        });
        cmbFormaLancamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFormaLancamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTiposTransferecia.add(cmbFormaLancamento, gridBagConstraints);

        contatoLabel1.setText("Forma de Lançamento/Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlTiposTransferecia.add(contatoLabel1, gridBagConstraints);

        // A change of service type rebuilds the launch-form list through
        // findFormaLancamentoByTipoServico.
        cmbTipoServico.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoServicoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTiposTransferecia.add(cmbTipoServico, gridBagConstraints);

        cmbContaBancaria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbContaBancariaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTiposTransferecia.add(cmbContaBancaria, gridBagConstraints);

        // Picking a TED purpose stores it on the selected row and clears the row's DOC purpose,
        // and the DOC combo below does the reverse.
        cmbFinalidadeTed.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFinalidadeTedItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTiposTransferecia.add(cmbFinalidadeTed, gridBagConstraints);

        lblFinalidadeTed.setText("Finalidade TED");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlTiposTransferecia.add(lblFinalidadeTed, gridBagConstraints);

        cmbFinalidadeDoc.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFinalidadeDocItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTiposTransferecia.add(cmbFinalidadeDoc, gridBagConstraints);

        lblFinalidadeDoc.setText("Finalidade DOC");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        pnlTiposTransferecia.add(lblFinalidadeDoc, gridBagConstraints);

        btnRecarregarContaBancaria.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregarContaBancaria.setMaximumSize(new java.awt.Dimension(15, 27));
        btnRecarregarContaBancaria.setMinimumSize(new java.awt.Dimension(15, 20));
        btnRecarregarContaBancaria.setPreferredSize(new java.awt.Dimension(15, 20));
        btnRecarregarContaBancaria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecarregarContaBancariaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        pnlTiposTransferecia.add(btnRecarregarContaBancaria, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlTiposTransferecia, gridBagConstraints);

        pnlTitulos.setMinimumSize(new java.awt.Dimension(845, 400));
        pnlTitulos.setPreferredSize(new java.awt.Dimension(845, 400));

        // Placeholder with four blank columns, replaced in initTable by the
        // BorderoTitulosPagamento table and column models.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTitulos.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlTitulos, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Runs on every item event of the service-type combo, both deselect and select, so
     * findFormaLancamentoByTipoServico may run twice per change; it reads only the current
     * selection.
     */
    private void cmbTipoServicoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoServicoItemStateChanged
        findFormaLancamentoByTipoServico();
    }//GEN-LAST:event_cmbTipoServicoItemStateChanged

    /**
     * Writes the selected launch form to the selected row and refreshes the purpose and account
     * fields to match.
     */
    private void cmbFormaLancamentoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFormaLancamentoItemStateChanged
        setFormaLancamentoItemBordero();
    }//GEN-LAST:event_cmbFormaLancamentoItemStateChanged

    private void cmbFormaLancamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbFormaLancamentoActionPerformed
    }//GEN-LAST:event_cmbFormaLancamentoActionPerformed

    private void cmbContaBancariaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbContaBancariaActionPerformed
    }//GEN-LAST:event_cmbContaBancariaActionPerformed

    /**
     * Replaces the account list with every active account of the selected row's payee.
     */
    private void btnRecarregarContaBancariaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRecarregarContaBancariaActionPerformed
        recarregarContaBancaria();
    }//GEN-LAST:event_btnRecarregarContaBancariaActionPerformed

    private void cmbFinalidadeTedItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFinalidadeTedItemStateChanged
        setFinalidadeTransferenciaTed();
    }//GEN-LAST:event_cmbFinalidadeTedItemStateChanged

    private void cmbFinalidadeDocItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFinalidadeDocItemStateChanged
        setFinalidadeTransferenciaDoc();
    }//GEN-LAST:event_cmbFinalidadeDocItemStateChanged

    /**
     * Shows a loaded bordero; a null currentObject leaves the screen untouched. The update
     * timestamp goes to a field because no widget holds it.
     */
    @Override
    public void currentObjectToScreen() {
        BorderoPagamento vo = (BorderoPagamento) currentObject;
        if ((vo != null)) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataBordero.setDate(vo.getDataBordero());
            pnlCarteiraCobrancaOrigem.setAndShowCurrentObject(vo.getCarteiraOrigem());
            pnlCarteiraCobrancaDestino.setAndShowCurrentObject(vo.getCarteiraCobranca());
            // The table is emptied before the bordero's items are added. preencherTabelaTitulo
            // also selects the first row and locks the filter fields once rows exist.
            tblTitulos.clear();
            preencherTabelaTitulo(vo.getItemBordero());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new BorderoPagamento is built on each call instead of changing the loaded one, so the
        // identifier and timestamp are copied back in to keep the save tied to the same record.
        BorderoPagamento vo = new BorderoPagamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataBordero(txtDataBordero.getDate());
        vo.setCarteiraOrigem((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
        // Building the item list also sets each item's title wallet to the destination wallet and
        // links the item to this bordero.
        vo.setItemBordero(getItemBorderoPagamento(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBorderoPagamento();
    }

    @Override
    public void getFirstFocus() {
        pnlCarteiraCobrancaOrigem.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        tblTitulos.clear();
        titulosRemovidos = new ArrayList<>();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The save runs in the bordero service under "salvarBorderoPagamento", together with the
        // titles whose wallet was set back to origin. The object it returns replaces
        // currentObject, so the screen then works with the saved state.
        BorderoPagamento bordero = (BorderoPagamento) currentObject;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("borderoPagamento", bordero);
        request.setAttribute("titulosRemovidos", titulosRemovidos);
        currentObject = ServiceFactory.getBorderoTitulosService().execute(request, "salvarBorderoPagamento");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it checks what screenToCurrentObject last built rather than the
        // widgets. It fails on the first missing required field and moves focus to that field.
        BorderoPagamento vo = (BorderoPagamento) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataBordero());
        if (!retValue) {
            DialogsHelper.showError("Data do Borderô é obrigatório!");
            txtDataBordero.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Carteira de Cobrança de Destino é obrigatório!");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        }
        retValue = (vo.getItemBordero() == null) || (vo.getItemBordero().size() > 0);
        if (!retValue) {
            DialogsHelper.showError("Informe pelo menos um título na tabela!");
            return false;
        }
        // The remaining checks run only when getBloquearTitulos is 1. There, every item is reached
        // through its ItemLiberacao, which the rows built for that mode always have.
        if (StaticObjects.getOpcaoFinanceira() != null) {
            if (StaticObjects.getOpcaoFinanceira().getBloquearTitulos().equals((short) 1)) {
                // isValidCampoItens collects one message per incomplete item. Any text at all
                // blocks the save and is shown in one dialog.
                String msgError = isValidCampoItens(vo);
                if (!msgError.isEmpty()) {
                    DialogsHelper.showBigInfo(msgError);
                    return false;
                }
              
                String msgDataPagamentoMaior = "";
                // Collects titles paid after their due date. For example, a title due on the 10th
                // with a payment date of the 12th gets a line, while one paid on the 10th does
                // not, because after() is strict.
                for (ItemBorderoPagamento item : vo.getItemBordero()) {
                    Titulo t = item.getItemLiberacao().getTitulo();
                    if ((item.getDataPagamento() != null) && item.getDataPagamento().after(t.getDataVencimento())) {
                        msgDataPagamentoMaior = msgDataPagamentoMaior + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está com Data de Pagamento superior a Data de Vencimento!\n";
                    }
                }
                if (!msgDataPagamentoMaior.isEmpty()) {
                    DialogsHelper.showBigInfo(msgDataPagamentoMaior);
                    // These lines only warn. Answer 0 to the question saves and any other answer
                    // stops it, and in both cases the method returns at once.
                    int op = DialogsHelper.showQuestion("Deseja continuar?");
                    if (op == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }  
            }
        }
        return retValue;
    }

    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Operação não permitida!");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Load runs the full filter checks before searching, while Add checks only that both
        // wallets are set.
        if (e.getSource().equals(btnCarregarTitulos)) {
            validarFiltrosTitulosPesquisa();
        } else if (e.getSource().equals(btnAdicionarTitulos)) {
            validarFiltrosTitulosAdicionar();
        } else if (e.getSource().equals(btnRemoverSelecionados)) {
            removerSelecionados();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the bordero date field checks it against the destination wallet's contract due
        // date.
        if (e.getSource().equals(txtDataBordero)) {
            isValidDataContratoAndFindTipoServico();
        }
    }

    /**
     * Finder-driven wallet changes go through the same checks as direct edits.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCarteiraCobrancaOrigem)) {
            validarCarteiraCobrancaOrigem();
        } else if (source.equals(pnlCarteiraCobrancaDestino)) {
            validarCarteiraCobrancaDestino();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // The bordero date and both ends of the due-date filter default to today, so the first
        // load covers a single day unless the user widens it.
        txtDataBordero.setDate(new Date());
        txtDataVencimentoInicial.setDate(new Date());
        txtDataVencimentoFinal.setDate(new Date());
        // Unlocks the filter fields, since the new screen's table is empty, and makes both wallet
        // panels editable again after a possible editAction lock.
        bloquearCamposFiltros();
        pnlCarteiraCobrancaDestino.setReadWrite();
        pnlCarteiraCobrancaDestino.manageStateComponents();
        pnlCarteiraCobrancaOrigem.setReadWrite();
        pnlCarteiraCobrancaOrigem.manageStateComponents();
    }

    private void validarCarteiraCobrancaOrigem() {
        // An inactive origin wallet is rejected and cleared. An active one, or one with no ativo
        // flag, is kept with no further checks.
        if (verificarCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject())) {
            pnlCarteiraCobrancaOrigem.clear();
        }
    }

    private void validarCarteiraCobrancaDestino() {
        // An inactive destination is cleared. Any other destination moves on to the date check and
        // service-type loading.
        if (verificarCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject())) {
            pnlCarteiraCobrancaDestino.clear();
        } else {
            isValidDataContratoAndFindTipoServico();
        }
    }

    private boolean verificarCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        // Returns true only when a wallet is given, its ativo flag is set, and that flag is not 1.
        // A null wallet or a null flag passes as false.
        if ((carteiraCobranca != null) && ((carteiraCobranca.getAtivo() != null) && (carteiraCobranca.getAtivo().shortValue() != 1))) {
            DialogsHelper.showError("Carteira de Cobrança inativa!");
            return true;
        } else {
            return false;
        }
    }

    private void isValidDataContratoAndFindTipoServico() {
        CarteiraCobranca carteiraCobranca = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();
        // When the wallet, the bordero date and the contract due date are all set, only the date
        // is checked. For example, a contract due on the 30th and a bordero dated the 1st of the
        // next month clears the date. Service types are loaded only in the else branch, when any
        // of the three is null.
        if (((carteiraCobranca != null) && (txtDataBordero.getDate() != null))
                && (carteiraCobranca.getDataCadastroVencContrato() != null)) {
            if (txtDataBordero.getDate().after(carteiraCobranca.getDataCadastroVencContrato())) {
                txtDataBordero.clear();
                DialogsHelper.showInfo("Data do Borderô Incorreta!\n A Data do Borderô não pode ser Maior que a data de Vencimento do Contrato da Carteira de Cobrança!");
                txtDataBordero.requestFocus();
            }
        } else {
            findTipoServicoCnabPagamento();
        }
    }

    private void validarFiltrosTitulosPesquisa() {
        // Each check shows its own message and focus change, so nested ifs stop at the first
        // failure. The search then goes through liberation items or plain titles depending on
        // getBloquearTitulos.
        if (validarCarteiraCobranca()) {
            if (validarDatas()) {
                if (StaticObjects.getOpcaoFinanceira() != null
                        && StaticObjects.getOpcaoFinanceira().getBloquearTitulos().equals((short) 1)) {
                    buscarTitulosByLiberacacao();
                } else {
                    buscarTitulos();
                }
            }
        }
    }

    private void validarFiltrosTitulosAdicionar() {
        if (validarCarteiraCobranca()) {
            adicionarTitulos();
        }
    }

    private boolean validarCarteiraCobranca() {
        // Origin is checked before destination, so with both empty only the origin message shows.
        if ((pnlCarteiraCobrancaOrigem.getCurrentObject() == null)) {
            DialogsHelper.showInfo("Primeiro informe a Carteira de Cobrança de Origem do Filtro!");
            pnlCarteiraCobrancaOrigem.requestFocus();
            return false;
        } else if ((pnlCarteiraCobrancaDestino.getCurrentObject() == null)) {
            DialogsHelper.showInfo("Primeiro informe a Carteira de Cobrança de Destino do Filtro!");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validarDatas() {
        if ((txtDataVencimentoInicial.getDate() == null)) {
            DialogsHelper.showInfo("Primeiro informe a Data de Vencimento Inicial do Filtro!");
            txtDataVencimentoInicial.requestFocus();
            return false;
        } else if ((txtDataVencimentoFinal.getDate() == null)) {
            DialogsHelper.showInfo("Primeiro informe a Data de Vencimento Final do Filtro!");
            txtDataVencimentoFinal.requestFocus();
            return false;
        } else if (txtDataVencimentoFinal.getDate().before(txtDataVencimentoInicial.getDate())) {
            DialogsHelper.showInfo("Data de Vencimento Final do Filtro deve ser maior ou igual a Data de Vencimento Inicial!");
            txtDataVencimentoFinal.requestFocus();
            return false;
        }
        return true;
    }

    private void buscarTitulosByLiberacacao() {
        // The search and the table filling run inside an ExecuteWithWait handed to
        // ThreadExecuteWithWait. Service errors are logged and reported in the callback, because
        // execute() cannot throw them.
        ExecuteWithWait e = new ExecuteWithWait() {
            public void execute() {
                try {
                    // Before the write-off check, items already in the table or whose title fails
                    // the bordero check are dropped, and the user is told once.
                    List<ItemLiberacaoTitulo> listTitulo = isValidItemLiberacaoTitulo(pesquisarTitulosByLiberacao());
                    if ((listTitulo != null) && (!listTitulo.isEmpty())) {
                        validarTitulosByLiberacao(listTitulo);
                    } else {
                        // Shown both when the service found nothing and when every result was
                        // filtered out as a duplicate or blocked.
                        DialogsHelper.showBigInfo("Nenhum Título foi encontrado verifique se:\t\n"
                                + "*A carteira de cobrança do Título é diferente da carteira de origem selecionada;\t\n"
                                + "*A data de vencimento do(s) Título(s) está dentro do período das datas informadas;\t\n"
                                + "*Existem Títulos liberados com carteira e período informado.\t");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Títulos!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Asks the bordero service for liberation items that match the filter. Payable titles are
     * selected with pagRec 0 and provisao 1, and the search is limited to the logged-in company's
     * group.
     */
    private List<ItemLiberacaoTitulo> pesquisarTitulosByLiberacao() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataVencimentoInicial.getDate());
        request.setAttribute("dataFinal", txtDataVencimentoFinal.getDate());
        request.setAttribute("pagRec", (short) 0);
        request.setAttribute("provisao", (short) 1);
        request.setAttribute("carteiraOrigem", pnlCarteiraCobrancaOrigem.getCurrentObject());
        request.setAttribute("carteiraDestino", pnlCarteiraCobrancaDestino.getCurrentObject());
        request.setAttribute("tipoPesquisa", chkPesquisarTituloFolha.isSelectedFlag());
        request.setAttribute("grupoEmpresaLog", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        return (List<ItemLiberacaoTitulo>) ServiceFactory.getBorderoTitulosService().execute(request, "findTitulosToBorderoPagamentoByLiberacao");
    }

    /**
     * Same request as the liberation search but sent to "findTitulosToBorderoPagamento", which
     * returns plain Titulo objects.
     */
    private List<Titulo> pesquisarTitulos() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataVencimentoInicial.getDate());
        request.setAttribute("dataFinal", txtDataVencimentoFinal.getDate());
        request.setAttribute("pagRec", (short) 0);
        request.setAttribute("provisao", (short) 1);
        request.setAttribute("carteiraOrigem", pnlCarteiraCobrancaOrigem.getCurrentObject());
        request.setAttribute("carteiraDestino", pnlCarteiraCobrancaDestino.getCurrentObject());
        request.setAttribute("tipoPesquisa", chkPesquisarTituloFolha.isSelectedFlag());
        request.setAttribute("grupoEmpresaLog", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        return (List<Titulo>) ServiceFactory.getBorderoTitulosService().execute(request, "findTitulosToBorderoPagamento");
    }

    private void validarTitulosByLiberacao(List<ItemLiberacaoTitulo> itensLiberacao) throws ExceptionService {
        verificarBaixaTituloByLiberacao(itensLiberacao);
    }

    /**
     * Keeps each liberation item whose title is not fully written off, asking the service for the
     * written-off sum of each title one call at a time. For example, a value of 100 with 40
     * written off is kept, while 100 with 100 written off is dropped. A sum of 0 always keeps the
     * item.
     */
    private void verificarBaixaTituloByLiberacao(List<ItemLiberacaoTitulo> itens) throws ExceptionService {
        List<ItemLiberacaoTitulo> itensLiberacao = new ArrayList<ItemLiberacaoTitulo>();
        List<ItemBorderoPagamento> itensBordero = new ArrayList<ItemBorderoPagamento>();
        Double valorBaixa;
        for (ItemLiberacaoTitulo item : itens) {
            valorBaixa = (Double) ServiceFactory.getBorderoTitulosService().execute(
                    new CoreRequestContext().setAttribute("titulo", item.getTitulo()),
                    "sumVrBaixaByTitulo");
            if ((valorBaixa != 0)) {
                if (item.getTitulo().getValor() > valorBaixa) {
                    itensLiberacao.add(item);
                }
            } else {
                itensLiberacao.add(item);
            }

        }
        // Rows are built and added only when at least one item survived. An empty result leaves
        // the table as it was, with no message.
        if (!itensLiberacao.isEmpty()) {
            itensBordero = createItensBorderoPagamento(itensLiberacao);
            preencherTabelaTitulo(itensBordero);
        }
    }

    private void validarTitulos(List<Titulo> titulos) throws ExceptionService {
        verificarBaixaTitulo(titulos);
    }

    /**
     * Builds a row for each title with a positive balance, linked to the title directly rather
     * than through a liberation item. The row starts with the title's full value as the amount
     * paid, its due date as the payment date, no payment method, launch form or account, and
     * compoeRemessa 0.
     */
    private void verificarBaixaTitulo(List<Titulo> titulos) throws ExceptionService {
        List<ItemBorderoPagamento> itensBordero = new ArrayList<ItemBorderoPagamento>();
        for (Titulo t : titulos) {
            if (t.getValorSaldo() > 0) {
                ItemBorderoPagamento itemBordero = new ItemBorderoPagamento();
                itemBordero.setItemLiberacao(null);
                itemBordero.setValorPago(t.getValor());
                itemBordero.setDataPagamento(t.getDataVencimento());
                itemBordero.setMeioPagamento(null);
                itemBordero.setFormaLancamento(null);
                itemBordero.setContaBancaria(null);
                itemBordero.setCompoeRemessa((short) 0);
                itemBordero.setTitulo(t);
                itensBordero.add(itemBordero);
            }
        }
        if (!itensBordero.isEmpty()) {
            preencherTabelaTitulo(itensBordero);
        }
    }

    /**
     * After the rows are added the first row is selected, which fires the selection listener to
     * load its transfer data. The filter lock is then refreshed for the new row count.
     */
    private void preencherTabelaTitulo(List<ItemBorderoPagamento> itens) {
        tblTitulos.addRows(itens, true);
        tblTitulos.setSelectRows(0, 0);
        bloquearCamposFiltros();
    }

    private void adicionarTitulos() {
        // Opens a finder limited to the origin wallet, the due-date range, payable provisioned
        // titles and the logged-in company group. The filter paths start with "titulo." in
        // liberation mode because the search runs over ItemLiberacaoTitulo.
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        if (StaticObjects.getOpcaoFinanceira() != null
                && (StaticObjects.getOpcaoFinanceira().getBloquearTitulos().equals((short) 1))) {
            restrictions.addAll(Arrays.asList(
                    new BaseFilter[]{
                        new BaseFilter("titulo.carteiraCobranca", BaseEnumCriteria.EQUAL, pnlCarteiraCobrancaOrigem.getCurrentObject()),
                        new BaseFilter("titulo.dataVencimento", BaseEnumCriteria.BETWEEN, txtDataVencimentoInicial.getDate(), txtDataVencimentoFinal.getDate()),
                        new BaseFilter("titulo.pagRec", BaseEnumCriteria.EQUAL, (short) 0),
                        new BaseFilter("titulo.provisao", BaseEnumCriteria.EQUAL, (short) 1),
                        new BaseFilter("titulo.empresa.empresaDados.grupoEmpresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa())
                    }));
            List<ItemLiberacaoTitulo> listTitulos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOItemLiberacaoTitulo(), restrictions);
            try {
                // Liberation items picked in the finder pass through the same duplicate and
                // bordero filter and write-off check as a full load.
                listTitulos = isValidItemLiberacaoTitulo(listTitulos);
                validarTitulosByLiberacao(listTitulos);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Títulos!");
            }
        } else {
            List<Titulo> aux = new ArrayList<>();

            restrictions.addAll(Arrays.asList(
                    new BaseFilter[]{
                        new BaseFilter("carteiraCobranca", BaseEnumCriteria.EQUAL, pnlCarteiraCobrancaOrigem.getCurrentObject()),
                        new BaseFilter("dataVencimento", BaseEnumCriteria.BETWEEN, txtDataVencimentoInicial.getDate(), txtDataVencimentoFinal.getDate()),
                        new BaseFilter("pagRec", BaseEnumCriteria.EQUAL, (short) 0),
                        new BaseFilter("provisao", BaseEnumCriteria.EQUAL, (short) 1),
                        new BaseFilter("empresa.empresaDados.grupoEmpresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa())
                    }));
            List<Titulo> listTitulos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo(), restrictions);
            if (listTitulos != null && !listTitulos.isEmpty()) {

                // In plain-title mode a picked title is skipped when any row already holds the
                // same title, compared with equals. The remaining titles then go through the
                // balance check.
                List<ItemBorderoPagamento> itensBordero = tblTitulos.getObjects();
                for (Titulo t : listTitulos) {
                    Optional<ItemBorderoPagamento> found = itensBordero.stream().filter(e -> e.getTitulo().equals(t)).findFirst();
                    if (!found.isPresent()) {
                        aux.add(t);
                    }

                }
                try {
                    validarTitulos(aux);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao adicionar o Titulo na tabela!" + ex.getMessage());
                }

            }

        }

    }

    /**
     * Returns the items that are not yet in the table and for which verificaExisteBorderoByTitulo
     * returns true. One message covers every rejected item. A null or empty input gives an empty
     * list and no message. A service failure in that check returns true, so the item is kept after
     * the error dialog.
     */
    private List<ItemLiberacaoTitulo> isValidItemLiberacaoTitulo(List<ItemLiberacaoTitulo> itensLiberacao) {
        List result = new ArrayList();
        boolean b = false;
        if (itensLiberacao != null && !itensLiberacao.isEmpty()) {
            for (ItemLiberacaoTitulo item : itensLiberacao) {
                if (existeTituloTabela(item)) {
                    b = true;
                } else if (!verificaExisteBorderoByTitulo(item.getTitulo())) {
                    b = true;
                } else {
                    result.add(item);
                }
            }
            if (b) {
                DialogsHelper.showInfo("Alguns títulos não puderam ser adicionados:"
                        + "\n*Pois já existem na tabela ou existe um Borderô para o(s) Título(s) selecionado(s) que Resulta no valor total do mesmo.");
            }
        }

        return result;
    }

    /**
     * Matches rows by their liberation item with equals. It is called only in liberation mode,
     * where every row has one.
     */
    private boolean existeTituloTabela(ItemLiberacaoTitulo item) {
        for (Object o : tblTitulos.getObjects()) {
            ItemBorderoPagamento it = (ItemBorderoPagamento) o;
            if ((it.getItemLiberacao().equals(item))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The change to the title is only staged here. It is sent with the bordero on the next save
     * through titulosRemovidos.
     */
    private void atualizarCarteiraOrigemTitulo(Titulo titulo) throws ExceptionService {
        titulo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
        titulosRemovidos.add(titulo);
    }

    private void removerSelecionados() {
        // Only answer 0 goes ahead. The selected rows' titles are set back to the origin wallet in
        // memory before the rows leave the table.
        int op = DialogsHelper.showQuestion("Ao serem excluídos, os títulos voltarão para a Carteira de Origem, continuar?");
        if (op == 0) {
            try {
                CarteiraCobranca carteiraOrigem = (CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject();
                for (Object o : tblTitulos.getSelectedObjects()) {
                    ItemBorderoPagamento item = (ItemBorderoPagamento) o;
                    // A row's title is reached through its liberation item when it has one, and
                    // directly otherwise. Titles already in the origin wallet are not recorded, so
                    // titulosRemovidos holds only titles whose wallet changed.
                    if ((item.getItemLiberacao() != null)) {
                        if (!carteiraOrigem.equals(item.getItemLiberacao().getTitulo().getCarteiraCobranca())) {
                            atualizarCarteiraOrigemTitulo(item.getItemLiberacao().getTitulo());
                        }
                    } else if (item.getTitulo() != null) {
                        if (!carteiraOrigem.equals(item.getTitulo().getCarteiraCobranca())) {
                            atualizarCarteiraOrigemTitulo(item.getTitulo());
                        }
                    }
                }
                // Rows are deleted after the loop, because the loop reads the selection that the
                // delete clears. The filter lock is then updated, so an emptied table unlocks the
                // fields.
                tblTitulos.deleteSelectedRowsFromStandardTableModel();
                tblTitulos.repaint();
                bloquearCamposFiltros();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar os Títulos.");
            }
        }
    }

    private void bloquearCamposFiltros() {
        // The destination wallet and due-date fields are editable only while the table is empty,
        // so loaded rows always match the filter they were loaded with.
        if ((tblTitulos.getObjects().isEmpty())) {
            pnlCarteiraCobrancaDestino.setEnabled(true);
            pnlCarteiraCobrancaDestino.setEnabled(true);
            txtDataVencimentoInicial.setEnabled(true);
            txtDataVencimentoFinal.setEnabled(true);
        } else {
            pnlCarteiraCobrancaDestino.setEnabled(false);
            pnlCarteiraCobrancaDestino.setEnabled(false);
            txtDataVencimentoInicial.setEnabled(false);
            txtDataVencimentoFinal.setEnabled(false);
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // The guard checks run first and throw to abort the edit. Only when they pass are both
        // wallet panels made read-only, so the wallets of a saved bordero cannot change during the
        // edit.
        BorderoPagamento vo = (BorderoPagamento) currentObject;
        verificarMovimentosBorderoTitulos(vo);
        DialogsHelper.showInfo("Altere sob sua responsabilidade!");
        pnlCarteiraCobrancaDestino.setReadOnly();
        pnlCarteiraCobrancaDestino.manageStateComponents();
        pnlCarteiraCobrancaOrigem.setReadOnly();
        pnlCarteiraCobrancaOrigem.manageStateComponents();
    }

    private void verificarMovimentosBorderoTitulos(BorderoPagamento borderoPagamento) throws ExceptionService {
        // Checks run in order and the first that matches throws. A bordero without an origin
        // wallet is refused before any database lookup.
        if (borderoPagamento.getCarteiraOrigem() == null) {
            throw new ExceptionService("Este borderô não pode ser editado, pois a Carteira de origem não foi informada!");
        } else if (existeCnabBordero(borderoPagamento)) {
            throw new ExceptionService("Operação não permitida. Já existe uma Remessa CNAB com este Borderô!");
        } else if (existeMovimentoFinanceiroBordero(borderoPagamento)) {
            throw new ExceptionService("Operação não permitida, pois este Borderô de Títulos foi feito um Movimento Financeiro a partir deste Borderô!");
        } else if (existeTituloNoBordero(borderoPagamento)) {
            throw new ExceptionService("Operação não permitida, pois foi feito outro borderô de Título com esses Título!");
        }
    }

    private boolean existeCnabBordero(BorderoPagamento borderoPagamento) throws ExceptionService {
        try {
            // Looks for a payment CNAB remittance containing any item of this bordero, searched by
            // the bordero identifier through the remittance items.
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemessaCnabPagamento().getVOClass());
            b.and().equal("itemRemessaPagamento.itemBordero.borderoPagamento.identificador", borderoPagamento.getIdentificador());
            // If the search fails, the error is shown and passed on, so the edit or delete stops
            // here.
            RemessaCnabPagamento remessa = (RemessaCnabPagamento) mentor.service.Service.executeSearchUniqueResult(b);
            if (remessa == null) {
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Remessa CNAB Pagamento!");
            throw ex;
        }
        return true;
    }

    /**
     * True when any counterpart bank movement points to this bordero.
     */
    private boolean existeMovimentoFinanceiroBordero(BorderoPagamento borderoPagamento) throws ExceptionService {

        return mentor.service.Service.simpleFindByCriteriaUniqueResult(
                DAOFactory.getInstance().getContraPartMovimentoBancarioDAO(),
                "bordero", borderoPagamento, 0) != null;

    }

    private boolean existeTituloNoBordero(BorderoPagamento borderoPagamento) throws ExceptionService {
        // Asks the service, for each item's title, which payment borderôs include it, given as
        // integer ids. Any id above this bordero's id means a later bordero used the title. For
        // example, this bordero 120 with ids [120, 135] returns true, while [98, 120] keeps
        // checking the next item.
        for (ItemBorderoPagamento it : borderoPagamento.getItemBordero()) {
            Titulo t = null;
            if (it.getItemLiberacao() != null) {
                t = it.getItemLiberacao().getTitulo();
            } else {
                t = it.getTitulo();
            }
            List list = (List) ServiceFactory.getBorderoTitulosService().execute(
                    new CoreRequestContext().setAttribute("id_titulo", t.getIdentificador().intValue()),
                    "verificarBorderoPagamentoNoTitulo");
            for (Object o : list) {
                Long idBorderoTitulo = Long.valueOf(((Integer) o).longValue());
                if (idBorderoTitulo > borderoPagamento.getIdentificador()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Runs the same guards as editing, then asks the service to delete. The origin wallet is
        // passed along with the bordero under "carteira".
        BorderoPagamento vo = (BorderoPagamento) currentObject;
        verificarMovimentosBorderoTitulos(vo);
        ServiceFactory.getBorderoTitulosService().execute(
                new CoreRequestContext().setAttribute("carteira", vo.getCarteiraOrigem()).setAttribute("vo", vo),
                "apagarBorderoPagamento");
    }

    @Override
    public List getLinks() {
        List l = new ArrayList();
        // One link opens the CNAB payment remittance screen, with id 1 and state 2.
        l.add(LinkClass.newInstance(RemessaCnabPagamentoFrame.class).setTextoLink("Gerar Remessa Cnab Pagamento").setIdLink(1).setState(2));
        return l;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        try {
            // The bordero is reloaded from the database by its identifier before it is handed to
            // the remittance screen. A missing or non-positive identifier shows an error instead.
            BorderoPagamento borderoPagamento = (BorderoPagamento) currentObject;
            if ((borderoPagamento != null) && ((borderoPagamento.getIdentificador() != null) && (borderoPagamento.getIdentificador() > 0))) {
                borderoPagamento = (BorderoPagamento) mentor.service.Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBorderoPagamento(), borderoPagamento.getIdentificador());
                if ((linkClass.getIdLink() == 1)) {
                    ((RemessaCnabPagamentoFrame) comp).preencherPnlBorderoTitulosPagamento(borderoPagamento);
                    ((RemessaCnabPagamentoFrame) comp).validarBorderoTitulosPagamento(borderoPagamento);
                }
            } else {
                DialogsHelper.showError("Primeiro selecione um Borderô valido!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao recarregar o Borderô de Pagamento! " + ex.getMessage());
        }
    }

    /**
     * Returns the service's answer to "verificaBorderoPagamentoByTitulo". When the call fails it
     * reports the error and returns true, which isValidItemLiberacaoTitulo treats as allowed.
     */
    private boolean verificaExisteBorderoByTitulo(Titulo t) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("titulo", t);
            return (Boolean) ServiceFactory.getBorderoTitulosService().execute(request, "verificaBorderoPagamentoByTitulo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao consultar Borderô para o Título!");
            return true;
        }
    }

    /**
     * Collects every table row into the bordero, links each row back to it, and sets each row's
     * title to the destination wallet. The title is reached through the liberation item when
     * present, else directly.
     */
    private List<ItemBorderoPagamento> getItemBorderoPagamento(BorderoPagamento vo) {
        List<ItemBorderoPagamento> listReturn = new ArrayList<ItemBorderoPagamento>();
        for (Object o : tblTitulos.getObjects()) {
            ItemBorderoPagamento itemBordero = (ItemBorderoPagamento) o;
            if (itemBordero.getItemLiberacao() != null) {
                itemBordero.getItemLiberacao().getTitulo().setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
            } else {
                itemBordero.getTitulo().setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
            }
            itemBordero.setBorderoPagamento(vo);

            listReturn.add(itemBordero);
        }
        return listReturn;
    }

    /**
     * Builds a row per liberation item. The amount paid is the title's value minus what earlier
     * payment borderôs already paid: a title of 500 with 200 already paid gives 300. The payment
     * method, launch form and account are derived from the title. A service error stops the loop
     * and returns only the rows built so far.
     */
    private List<ItemBorderoPagamento> createItensBorderoPagamento(List<ItemLiberacaoTitulo> itensLiberacao) {
        List<ItemBorderoPagamento> listReturn = new ArrayList<ItemBorderoPagamento>();
        try {
            for (ItemLiberacaoTitulo item : itensLiberacao) {
                ItemBorderoPagamento itemBordero = new ItemBorderoPagamento();
                itemBordero.setItemLiberacao(item);
                itemBordero.setValorPago(item.getTitulo().getValor() - getValorPagoBordero(item.getTitulo()));
                itemBordero.setDataPagamento(item.getTitulo().getDataVencimento());
                itemBordero.setMeioPagamento(getMeioPagamento(item));
                itemBordero.setFormaLancamento(getFormaLancamento(item));
                itemBordero.setContaBancaria(getContaBancaria(item));
                itemBordero.setTitulo(null);
                listReturn.add(itemBordero);
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao criar o Item Bordero Pagamento: " + ex.getMessage() + "!");
        }
        return listReturn;
    }

    /**
     * Payroll-related titles take the payroll payment method from the financial options. Titles
     * with a barcode take the first active paying method, and all others the first active transfer
     * method.
     */
    private MeioPagamento getMeioPagamento(ItemLiberacaoTitulo item) throws ExceptionService {
        if ((item.getTitulo().getFechamentoFolha() != null) || (item.getTitulo().getTitulosFolha() != null) || UtilityArquivoCnab.findOutrosTitulosFolha(item.getTitulo())) {
            return StaticObjects.getOpcaoFinanceira().getMeioPagamentoFolha();
        } else if ((item.getTitulo().getCodigoDeBarras() != null) && (!item.getTitulo().getCodigoDeBarras().isEmpty())) {
            return findMelhorMeioPagamento(item);
        } else {
            return findMeioPagamentoTransferencia(item);
        }
    }

    private void currentObjectDadosTransferencia() {
        // Called when column 8 gets a transfer method. It selects the row's stored account and
        // launch form, then lists the payee's active account.
        ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
        if ((item != null)) {
            cmbContaBancaria.setSelectedItem(item.getContaBancaria());
            cmbFormaLancamento.setSelectedItem(item.getFormaLancamento());
            if ((item.getFormaLancamento() != null)) {
                cmbTipoServico.setSelectedItem(item.getFormaLancamento().getTipoServico());
            }
            // Arrays.asList of a single value always gives a one-element list, so element 0 is
            // tested for null to find out whether the payee has an active account.
            List<ContaSalarioColaborador> contaBancaria = Arrays.asList(getContaBancaria(item.getItemLiberacao()));
            if ((contaBancaria.get(0) != null)) {
                cmbContaBancaria.setModel(new DefaultComboBoxModel<>(contaBancaria.toArray()));
                setContaBancariaItemBordero();
            } else {
                DialogsHelper.showError("Nenhuma Conta Bancária foi encontrada para a pessoa: " + item.getItemLiberacao().getTitulo().getPessoa() + "!");
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * The payee is reloaded by primary key so its salary accounts are current, and
     * UtilityArquivoCnab picks the active one. A service error is reported and gives null.
     */
    private ContaSalarioColaborador getContaBancaria(ItemLiberacaoTitulo item) {
        ContaSalarioColaborador contaBancaria = null;
        try {
            Pessoa pessoa = (Pessoa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoa(), item.getTitulo().getPessoa().getIdentificador());
            contaBancaria = UtilityArquivoCnab.getContaBancariaAtivaByPessoa(pessoa.getContaSalarioColaborador());
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao validar Conta Bancária Ativa." + ex.getMessage() + "!");
        }
        return contaBancaria;
    }

    /**
     * Checks only rows with compoeRemessa 1, one row at a time, and returns all messages joined.
     * An empty string means every row is complete. Within a row the if-else chain reports only the
     * first gap found, in the order payment method, date, amount, launch form, service type,
     * barcode.
     */
    private String isValidCampoItens(BorderoPagamento vo) {
        String msgError = "";
        for (ItemBorderoPagamento item : vo.getItemBordero()) {
            if (item.getCompoeRemessa().equals((short) 1)) {
                Titulo t = item.getItemLiberacao().getTitulo();
                if (item.getMeioPagamento() == null) {
                    msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Meio Pagamento. Favor informar!\n";
                } else if (item.getDataPagamento() == null) {
                    msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Data de Pagamento. Favor informar!\n";
                } else if (item.getValorPago() == null) {
                    msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem o Valor do Pagamento. Favor informar!\n";
                } else if (item.getFormaLancamento() == null) {
                    msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Forma de Lançamento. Favor informar!\n";
                } else if (item.getFormaLancamento().getTipoServico() == null) {
                    msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Tipo de Serviço. Favor informar!\n";
                } else if ((item.getFormaLancamento() != null) && (item.getFormaLancamento().getTipoServico() != null)
                        && (item.getFormaLancamento().getTipoServico().getCodigo().equals("20")
                        && (item.getFormaLancamento().getCodigo().equals("30") || item.getFormaLancamento().getCodigo().equals("31"))
                        && ((t.getCodigoDeBarras() == null) || (t.getCodigoDeBarras().isEmpty())))) {
                    msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Código de Barras. Favor informar!\n";
                } else if (item.getMeioPagamento().getTransferencia().equals((short) 1)) {
                    if (item.getContaBancaria() == null) {
                        msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Conta Bancária. Favor informar!\n";
                    }
                    if (!isBancoSantander()) {
                        if (((item.getFormaLancamento().getCodigo().equals("03") || item.getFormaLancamento().getCodigo().equals("07"))
                                && (item.getFinalidadeDoc() == null))) {
                            msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Finalidade DOC. Favor informar!\n";
                        }
                        if (((item.getFormaLancamento().getCodigo().equals("41") || item.getFormaLancamento().getCodigo().equals("43"))
                                && (item.getFinalidadeTed() == null))) {
                            msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Finalidade TED. Favor informar!\n";
                        }
                    } else {
                        if ((item.getFormaLancamento().getCodigo().equals("03") && (item.getFormaLancamento().getDescricao().contains("DOC")) && (item.getFinalidadeDoc() == null))) {
                            msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Finalidade DOC. Favor informar!\n";
                        }
                        if ((item.getFormaLancamento().getCodigo().equals("03") && !(item.getFormaLancamento().getDescricao().contains("DOC")) && (item.getFinalidadeTed() == null))) {
                            msgError = msgError + "O Título: " + t.getIdentificador() + " - " + t.getPessoa().getNome().toUpperCase() + " está sem Finalidade TED. Favor informar!\n";
                        }
                    }
                    // The row is also passed to the CNAB 240 validation, and any
                    // ExceptionValidation message is added to the list instead of stopping the
                    // check.
                    try {
                        CnabPagamentoValidation.isValidDadosCnabPagamento240(vo, item);
                    } catch (ExceptionValidation ex) {
                        msgError = msgError + ex.getMessage();
                    }
                }
            }
        }
        return msgError;
    }

    /**
     * Loads the service types of the destination wallet's bank into the combo. With none found, or
     * after a search error, the type, launch-form and account combos are emptied. Nothing happens
     * when no destination is set.
     */
    private void findTipoServicoCnabPagamento() {
        if ((pnlCarteiraCobrancaDestino.getCurrentObject() != null)) {
            List<TipoServicoCnabPagamento> tipoServico = new ArrayList<TipoServicoCnabPagamento>();
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoServicoCnabPagamento().getVOClass());
                b.and().equal("instituicaoValores", ((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject()).getContaValor().getAgenciaValor().getInstituicaoValor());
                tipoServico = mentor.service.Service.executeSearch(b);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Tipos de Transferência!");
            }
            if ((tipoServico != null) && (!tipoServico.isEmpty())) {
                cmbTipoServico.setModel(new DefaultComboBoxModel<>(tipoServico.toArray()));
            } else {
                cmbTipoServico.clearData();
                cmbFormaLancamento.clearData();
                cmbContaBancaria.clearData();
            }
        }
    }

    /**
     * Picks a launch form by service-type and form codes, both looked up for the destination bank.
     * A 44-character barcode is routed by its first two characters, and otherwise by whether its
     * first three characters equal the destination bank number: equal gives ("20","30") and
     * different gives ("20","31").
     */
    private FormaLancamentoCnabPagamento getFormaLancamento(ItemLiberacaoTitulo item) throws ExceptionService {
        Titulo titulo = item.getTitulo();
        FormaLancamentoCnabPagamento formaLanc = null;
        InstituicaoValores banco = ((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject()).getContaValor().getAgenciaValor().getInstituicaoValor();
        if ((titulo.getCodigoDeBarras() != null) && (!titulo.getCodigoDeBarras().isEmpty()) && (titulo.getCodigoDeBarras().length() == 44)) {
            String codigoArrecadacao = titulo.getCodigoDeBarras().substring(0, 2);
            if (codigoArrecadacao.equalsIgnoreCase("83") || codigoArrecadacao.equalsIgnoreCase("82") || codigoArrecadacao.equalsIgnoreCase("84")) {
                // For these prefixes only bank numbers "341", "001" and "237" get a launch form.
                // Any other bank falls through and returns null.
                if (banco.getNrBanco().equals("341")) {
                    formaLanc = findFormaLancamentoCreateItemBorderoPagamento("20", "13");
                    if (formaLanc != null) {
                        enableDadosTransferencia(Boolean.TRUE);
                        return formaLanc;
                    }
                } else if ((banco.getNrBanco().equals("001")) || (banco.getNrBanco().equals("237"))) {
                    formaLanc = findFormaLancamentoCreateItemBorderoPagamento("20", "11");
                    if (formaLanc != null) {
                        enableDadosTransferencia(Boolean.TRUE);
                        return formaLanc;
                    }
                }
            } else if (codigoArrecadacao.equalsIgnoreCase("81")) {
                formaLanc = findFormaLancamentoCreateItemBorderoPagamento("22", "19");
                if (formaLanc != null) {
                    enableDadosTransferencia(Boolean.TRUE);
                    return formaLanc;
                }
            } else {
                String numeroBanco = titulo.getCodigoDeBarras().substring(0, 3);
                if (numeroBanco.equals(banco.getNrBanco())) {
                    formaLanc = findFormaLancamentoCreateItemBorderoPagamento("20", "30");
                    if (formaLanc != null) {
                        enableDadosTransferencia(Boolean.TRUE);
                        return formaLanc;
                    }
                } else {
                    formaLanc = findFormaLancamentoCreateItemBorderoPagamento("20", "31");
                    if (formaLanc != null) {
                        enableDadosTransferencia(Boolean.TRUE);
                        return formaLanc;
                    }
                }
            }
        } else if ((titulo.getFechamentoFolha() != null)
                || (titulo.getTitulosFolha() != null) || UtilityArquivoCnab.findOutrosTitulosFolha(titulo)) {
            formaLanc = findFormaLancamentoCreateItemBorderoPagamento("30", "01");
            if (formaLanc != null) {
                enableDadosTransferencia(Boolean.FALSE);
                return formaLanc;
            } else {
                enableDadosTransferencia(Boolean.TRUE);
            }
        }
        // Reached with null when no rule matched or a lookup found nothing. The row then starts
        // without a launch form and must be filled in before saving in liberation mode.
        return formaLanc;
    }

    /**
     * Matches a launch form on its code, its service type's code and the destination bank. An
     * error is reported and gives null.
     */
    private FormaLancamentoCnabPagamento findFormaLancamentoCreateItemBorderoPagamento(String codTipoServico, String codFormaLancamento) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFormaLancamentoCnabPagamento().getVOClass());
            b.and().equal("codigo", codFormaLancamento);
            b.and().equal("tipoServico.codigo", codTipoServico);
            b.and().equal("tipoServico.instituicaoValores", ((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject()).getContaValor().getAgenciaValor().getInstituicaoValor());
            return (FormaLancamentoCnabPagamento) mentor.service.Service.executeSearchUniqueResult(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Formas de Lancamnetos!");
            return null;
        }
    }

    /**
     * Only a non-null account choice is copied to the selected row, so an empty combo never clears
     * the stored account.
     */
    private void setContaBancariaItemBordero() {
        if ((cmbContaBancaria.getSelectedItem() != null)) {
            ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
            item.setContaBancaria((ContaSalarioColaborador) cmbContaBancaria.getSelectedItem());
        }
    }

    /**
     * Stores the chosen launch form on the selected row, then decides which purpose combo applies
     * from the form's code. The purpose already on the row wins; otherwise the default from
     * getFinalidadeDocPadrao or getFinalidadeTedPadrao is selected. Forms that need no purpose
     * clear both purposes on the row.
     */
    private void setFormaLancamentoItemBordero() {
        if ((cmbFormaLancamento.getSelectedItem() != null)) {
            ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
            item.setFormaLancamento((FormaLancamentoCnabPagamento) cmbFormaLancamento.getSelectedItem());
            if (isBancoSantander()) {
                if ((item.getFormaLancamento().getCodigo().equalsIgnoreCase("03")) && (item.getFormaLancamento().getDescricao().contains("DOC"))) {
                    setVisibleFinalidadeDoc(Boolean.TRUE);
                    setVisibleFinalidadeTed(Boolean.FALSE);
                    List<FinalidadeTransferenciaDoc> finalidadeDoc = findFinalidfadeDoc();
                    cmbFinalidadeDoc.setModel(new DefaultComboBoxModel<>(finalidadeDoc.toArray()));
                    // The default is used only when the row has no DOC purpose and the list is not
                    // empty. This way getFinalidadeDocPadrao is never handed an empty list.
                    if ((item.getFinalidadeDoc() == null) && !finalidadeDoc.isEmpty()) {
                        cmbFinalidadeDoc.setSelectedItem(getFinalidadeDocPadrao(finalidadeDoc));
                    } else {
                        cmbFinalidadeDoc.setSelectedItem(item.getFinalidadeDoc());
                    }
                    // The combo's selection is read back into the row. If the stored purpose is
                    // not in the freshly loaded list, the row receives whatever the combo ends up
                    // selecting.
                    item.setFinalidadeDoc((FinalidadeTransferenciaDoc) cmbFinalidadeDoc.getSelectedItem());
                } else if ((item.getFormaLancamento().getCodigo().equalsIgnoreCase("03")) && !(item.getFormaLancamento().getDescricao().contains("DOC"))) {
                    setVisibleFinalidadeDoc(Boolean.FALSE);
                    setVisibleFinalidadeTed(Boolean.TRUE);
                    List<FinalidadeTransferenciaTed> finalidadeTed = findFinalidfadeTed();
                    cmbFinalidadeTed.setModel(new DefaultComboBoxModel<>(finalidadeTed.toArray()));
                    if ((item.getFinalidadeTed() == null) && !finalidadeTed.isEmpty()) {
                        cmbFinalidadeTed.setSelectedItem(getFinalidadeTedPadrao(finalidadeTed));
                    } else {
                        cmbFinalidadeTed.setSelectedItem(item.getFinalidadeTed());
                    }
                    item.setFinalidadeTed((FinalidadeTransferenciaTed) cmbFinalidadeTed.getSelectedItem());
                } else {
                    setVisibleFinalidadeDoc(Boolean.FALSE);
                    setVisibleFinalidadeTed(Boolean.FALSE);
                    item.setFinalidadeDoc(null);
                    item.setFinalidadeTed(null);
                }
            } else if (((item.getFormaLancamento().getCodigo().equalsIgnoreCase("03")) || (item.getFormaLancamento().getCodigo().equalsIgnoreCase("07")))) {
                setVisibleFinalidadeDoc(Boolean.TRUE);
                setVisibleFinalidadeTed(Boolean.FALSE);
                List<FinalidadeTransferenciaDoc> finalidadeDoc = findFinalidfadeDoc();
                cmbFinalidadeDoc.setModel(new DefaultComboBoxModel<>(finalidadeDoc.toArray()));
                if ((item.getFinalidadeDoc() == null) && !finalidadeDoc.isEmpty()) {
                    cmbFinalidadeDoc.setSelectedItem(getFinalidadeDocPadrao(finalidadeDoc));
                } else {
                    cmbFinalidadeDoc.setSelectedItem(item.getFinalidadeDoc());
                }
                item.setFinalidadeDoc((FinalidadeTransferenciaDoc) cmbFinalidadeDoc.getSelectedItem());
            } else if (((item.getFormaLancamento().getCodigo().equalsIgnoreCase("41")) || (item.getFormaLancamento().getCodigo().equalsIgnoreCase("43")))) {
                setVisibleFinalidadeDoc(Boolean.FALSE);
                setVisibleFinalidadeTed(Boolean.TRUE);
                List<FinalidadeTransferenciaTed> finalidadeTed = findFinalidfadeTed();
                cmbFinalidadeTed.setModel(new DefaultComboBoxModel<>(finalidadeTed.toArray()));
                if ((item.getFinalidadeTed() == null) && !finalidadeTed.isEmpty()) {
                    cmbFinalidadeTed.setSelectedItem(getFinalidadeTedPadrao(finalidadeTed));
                } else {
                    cmbFinalidadeTed.setSelectedItem(item.getFinalidadeTed());
                }
                item.setFinalidadeTed((FinalidadeTransferenciaTed) cmbFinalidadeTed.getSelectedItem());
            } else {
                setVisibleFinalidadeDoc(Boolean.FALSE);
                setVisibleFinalidadeTed(Boolean.FALSE);
                item.setFinalidadeDoc(null);
                item.setFinalidadeTed(null);
            }
            // For transfer rows the account list is reloaded with the payee's active account and
            // the row's stored account is reselected, then written back from the combo.
            if ((item.getMeioPagamento() != null) && (item.getMeioPagamento().getTransferencia().equals((short) 1))) {
                setVisibleContaBancaria(Boolean.TRUE);
                List<ContaSalarioColaborador> conta = Arrays.asList(getContaBancaria(item.getItemLiberacao()));
                cmbContaBancaria.setModel(new DefaultComboBoxModel<>(conta.toArray()));
                cmbContaBancaria.setSelectedItem(item.getContaBancaria());
                item.setContaBancaria((ContaSalarioColaborador) cmbContaBancaria.getSelectedItem());
            }
        }
    }

    /**
     * Returns the first launch form flagged padrao 1, or else the first in the list.
     */
    private FormaLancamentoCnabPagamento getFormaLancamentoPadrao(TipoServicoCnabPagamento tipoServico) {
        for (FormaLancamentoCnabPagamento formaLanc : tipoServico.getFormaLancamento()) {
            if (formaLanc.getPadrao().equals((short) 1)) {
                return formaLanc;
            }
        }
        return tipoServico.getFormaLancamento().get(0);
    }

    /**
     * Returns the active paying method with the lowest identifier, or null when there is none or
     * the search fails.
     */
    private MeioPagamento findMelhorMeioPagamento(ItemLiberacaoTitulo item) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
            b.and().equal("ativo", (short) 1);
            b.and().equal("pagamento", (short) 1);
            b.ascend("identificador");
            List<MeioPagamento> meiosPagamento = Service.executeSearch(b);
            if (meiosPagamento == null || meiosPagamento.isEmpty()) {
                return null;
            }
            return meiosPagamento.get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Meios de Pagamento de Pagamento!");
            return null;
        }
    }

    /**
     * Sum already paid for the title in payment borderôs. On a service error it gives 0.00, so the
     * row then proposes the title's full value.
     */
    private Double getValorPagoBordero(Titulo vo) {
        try {
            return (Double) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("titulo", vo), "sumValorPagoBorderoPagamento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return 0.00;
        }
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        // The single menu option, id 0, searches borderôs by title.
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Titulo").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findBorderoCobrancaPorTitulo();
        }
    }

    /**
     * Works only when getCurrentState() returns 0. The title is picked in a finder, and the search
     * path goes through the liberation item or straight to the title, depending on
     * getBloquearTitulos.
     */
    private void findBorderoCobrancaPorTitulo() {
        if (getCurrentState() == 0) {
            Titulo titulo = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            List<BorderoPagamento> borderos = new ArrayList<BorderoPagamento>();
            if (titulo != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOBorderoPagamento().getVOClass());
                    if ((StaticObjects.getOpcaoFinanceira() != null)) {
                        if ((StaticObjects.getOpcaoFinanceira().getBloquearTitulos().equals((short) 1))) {
                            bc.and().equal("itemBordero.itemLiberacao.titulo.identificador", titulo.getIdentificador());
                        } else {
                            bc.and().equal("itemBordero.titulo.identificador", titulo.getIdentificador());
                        }
                    } else {
                        bc.and().equal("itemBordero.titulo.identificador", titulo.getIdentificador());
                    }
                    borderos = mentor.service.Service.executeSearch(bc);
                    // The matches become the screen's navigation list and the first one is shown.
                    // With no match the list is emptied and the screen cleared before the error
                    // dialog.
                    if ((borderos != null) && (!borderos.isEmpty())) {
                        setList(borderos);
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Título não possue nenhum Borderô de Pagamentos!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Borderô de Pagamento!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Título para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Returns the active transfer method with the lowest identifier, or null when there is none or
     * the search fails.
     */
    private MeioPagamento findMeioPagamentoTransferencia(ItemLiberacaoTitulo item) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
            b.and().equal("ativo", (short) 1);
            b.and().equal("transferencia", (short) 1);
            b.ascend("identificador");
            List<MeioPagamento> meiosPagamento = Service.executeSearch(b);
            if (meiosPagamento == null || meiosPagamento.isEmpty()) {
                return null;
            }
            return meiosPagamento.get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Meios de Pagamento de Transferência!");
            return null;
        }
    }

    private void setVisibleFinalidadeDoc(boolean b) {
        lblFinalidadeDoc.setVisible(b);
        cmbFinalidadeDoc.setVisible(b);
    }

    private void setVisibleFinalidadeTed(boolean b) {
        lblFinalidadeTed.setVisible(b);
        cmbFinalidadeTed.setVisible(b);
    }

    /**
     * DOC purposes of the destination bank, sorted by code. It never returns null: no result or a
     * search error both give an empty list, so callers can call toArray without a check.
     */
    private List<FinalidadeTransferenciaDoc> findFinalidfadeDoc() {
        List<FinalidadeTransferenciaDoc> finalidadeDoc = new ArrayList<FinalidadeTransferenciaDoc>();
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFinalidadeTransferenciaDoc().getVOClass());
            b.and().equal("finalidadeTransferencia.instituicaoValores",
                    ((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject()).getContaValor().getAgenciaValor().getInstituicaoValor());
            b.ascend("codigo");
            finalidadeDoc = mentor.service.Service.executeSearch(b);
            if (finalidadeDoc == null || finalidadeDoc.isEmpty()) {
                return new ArrayList<>();
            }
            return finalidadeDoc;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Finalidades de Transferência DOC!");
            return finalidadeDoc;
        }
    }

    /**
     * Same as the DOC search but over TED purposes.
     */
    private List<FinalidadeTransferenciaTed> findFinalidfadeTed() {
        List<FinalidadeTransferenciaTed> finalidadeTed = new ArrayList<FinalidadeTransferenciaTed>();
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFinalidadeTransferenciaTed().getVOClass());
            b.and().equal("finalidadeTransferencia.instituicaoValores",
                    ((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject()).getContaValor().getAgenciaValor().getInstituicaoValor());
            b.ascend("codigo");
            finalidadeTed = mentor.service.Service.executeSearch(b);
            if (finalidadeTed == null || finalidadeTed.isEmpty()) {
                return new ArrayList<>();
            }
            return finalidadeTed;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Finalidades de Transferência TED!");
            return finalidadeTed;
        }
    }

    /**
     * Empties the five transfer combos without touching the selected row.
     */
    private void clearAllDadosTransferencia() {
        cmbContaBancaria.clear();
        cmbTipoServico.clear();
        cmbFormaLancamento.clear();
        cmbFinalidadeDoc.clear();
        cmbFinalidadeTed.clear();
    }

    private void enableDadosTransferencia(Boolean flag) {
        cmbContaBancaria.setEnabled(flag);
        cmbTipoServico.setEnabled(flag);
        cmbFormaLancamento.setEnabled(flag);
        cmbFinalidadeDoc.setEnabled(flag);
        cmbFinalidadeTed.setEnabled(flag);
    }

    /**
     * Unlike getContaBancaria, this lists every active account of the payee and stores the first
     * on the selected row. When none is found, the combo and the row are left unchanged.
     */
    private void recarregarContaBancaria() {
        ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
        if ((item != null)) {
            try {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getContaSalarioCoaboradorDAO().getVOClass());
                b.and().equal("pessoa", item.getItemLiberacao().getTitulo().getPessoa());
                b.and().equal("ativo", (short) 1);
                List<ContaSalarioColaborador> contaBancaria = mentor.service.Service.executeSearch(b);
                if ((contaBancaria != null) && (!contaBancaria.isEmpty())) {
                    cmbContaBancaria.setModel(new DefaultComboBoxModel<>(contaBancaria.toArray()));
                    cmbContaBancaria.setSelectedItem(contaBancaria.get(0));
                    item.setContaBancaria(contaBancaria.get(0));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar a(s) Conta(s) Bancária(s)!");
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um Título!");
        }
    }

    private void setVisibleContaBancaria(Boolean flag) {
        cmbContaBancaria.setVisible(flag);
        lblContaBancaria.setVisible(flag);
        btnRecarregarContaBancaria.setVisible(flag);
    }

    /**
     * The row ends up with a TED purpose and no DOC purpose, so it never holds both.
     */
    private void setFinalidadeTransferenciaTed() {
        ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
        if ((item != null && (cmbFinalidadeTed.getSelectedItem() != null))) {
            item.setFinalidadeTed((FinalidadeTransferenciaTed) cmbFinalidadeTed.getSelectedItem());
            item.setFinalidadeDoc(null);
        }
    }

    private void setFinalidadeTransferenciaDoc() {
        ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
        if ((item != null && (cmbFinalidadeDoc.getSelectedItem() != null))) {
            item.setFinalidadeDoc((FinalidadeTransferenciaDoc) cmbFinalidadeDoc.getSelectedItem());
            item.setFinalidadeTed(null);
        }
    }

    /**
     * Returns the first purpose flagged padrao 1, or else the first in the list. Callers make sure
     * the list is not empty first.
     */
    private FinalidadeTransferenciaDoc getFinalidadeDocPadrao(List<FinalidadeTransferenciaDoc> finalidadeDoc) {
        for (FinalidadeTransferenciaDoc f : finalidadeDoc) {
            if (f.getPadrao().equals((short) 1)) {
                return (f);
            }
        }
        return finalidadeDoc.get(0);
    }

    private FinalidadeTransferenciaTed getFinalidadeTedPadrao(List<FinalidadeTransferenciaTed> finalidadeTed) {
        for (FinalidadeTransferenciaTed f : finalidadeTed) {
            if (f.getPadrao().equals((short) 1)) {
                return (f);
            }
        }
        return finalidadeTed.get(0);
    }

    /**
     * Shows the transfer fields for a transfer row. The purpose combo shown follows the row's
     * stored purpose, with DOC taking precedence over TED.
     */
    private void preencherDadosMeioPagamentoTransferencia(ItemBorderoPagamento item) {
        enableDadosTransferencia(Boolean.TRUE);
        setVisibleContaBancaria(Boolean.TRUE);
         if ((item.getFinalidadeDoc() != null)) {
                        setVisibleFinalidadeDoc(Boolean.TRUE);
                        cmbFinalidadeDoc.setSelectedItem(item.getFinalidadeDoc());
                    } else if ((item.getFinalidadeTed() != null)) {
                        setVisibleFinalidadeTed(Boolean.TRUE);
                        cmbFinalidadeTed.setSelectedItem(item.getFinalidadeTed());
                    } else {
                        setVisibleFinalidadeDoc(Boolean.FALSE);
                        setVisibleFinalidadeTed(Boolean.FALSE);
                    }
                    // The account combo lists the payee's active account, and the selection falls
                    // back from the row's stored account to the first listed one. The result is
                    // then written back to the row.
                    List<ContaSalarioColaborador> contas = Arrays.asList(getContaBancaria(item.getItemLiberacao()));
                    if (contas != null && !contas.isEmpty()) {
                        cmbContaBancaria.setModel(new DefaultComboBoxModel<>(contas.toArray()));
                    } else {
                        cmbContaBancaria.setModel(new DefaultComboBoxModel<>());
                    }
                    if ((item.getContaBancaria() != null)) {
                        cmbContaBancaria.setSelectedItem(item.getContaBancaria());
                    } else if(contas != null && !contas.isEmpty()) {
                        cmbContaBancaria.setSelectedItem(contas.get(0));
                    }else {
                        cmbContaBancaria.setSelectedItem(null);
                }
                    item.setContaBancaria((ContaSalarioColaborador) cmbContaBancaria.getSelectedItem());
            }
    
    /**
     * Reacts to a service-type change. If the row has no launch form, or a form of a different
     * type, the form list is rebuilt, the type's default form is selected and stored on the row,
     * and the transfer fields are refreshed. A matching type only reselects the row's own form.
     */
    private void findFormaLancamentoByTipoServico() {

        ItemBorderoPagamento item = (ItemBorderoPagamento) tblTitulos.getSelectedObject();
        if ((cmbTipoServico.getSelectedItem() != null)) {
            if ((item == null) || (item.getFormaLancamento() == null) || !(cmbTipoServico.getSelectedItem().equals(item.getFormaLancamento().getTipoServico()))) {
                TipoServicoCnabPagamento tipoServico = (TipoServicoCnabPagamento) cmbTipoServico.getSelectedItem();
                cmbFormaLancamento.setModel(new DefaultComboBoxModel<>(tipoServico.getFormaLancamento().toArray()));
                // Selecting the default form fires the launch-form item listener, so
                // setFormaLancamentoItemBordero also runs for this row.
                cmbFormaLancamento.setSelectedItem(getFormaLancamentoPadrao(tipoServico));
                if (item != null) {
                    item.setFormaLancamento((FormaLancamentoCnabPagamento) cmbFormaLancamento.getSelectedItem());
                }
                if ((item != null) && (item.getMeioPagamento() != null) && (item.getMeioPagamento().getTransferencia().equals((short) 1))) {
                    preencherDadosMeioPagamentoTransferencia(item);
                } else {
                    setVisibleFinalidadeDoc(Boolean.FALSE);
                    setVisibleFinalidadeTed(Boolean.FALSE);
                    setVisibleContaBancaria(Boolean.FALSE);
                }
            } else {
                cmbFormaLancamento.setSelectedItem(item.getFormaLancamento());
            }
            // Service type "30" with launch form "01" takes no purpose, so both are cleared on the
            // row.
            if ((item != null) && (((TipoServicoCnabPagamento) cmbTipoServico.getSelectedItem()).getCodigo().equals("30")
                    && ((cmbFormaLancamento.getSelectedItem() != null) && ((FormaLancamentoCnabPagamento) cmbFormaLancamento.getSelectedItem()).getCodigo().equals("01")))) {
                item.setFinalidadeDoc(null);
                item.setFinalidadeTed(null);
            }
        }
    } private ContatoTable createTable() {
    // Table whose renderer marks rows in liberation mode. An unselected row turns yellow when the
    // payee's active account is at a different bank from the destination wallet's, so mismatched
    // accounts stand out.
    return new ContatoTable(){

        @Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
            Component comp = super.prepareRenderer(renderer, row, column);
            try {
                if ((StaticObjects.getOpcaoFinanceira() != null)) {
                    if ((StaticObjects.getOpcaoFinanceira().getBloquearTitulos().equals((short) 1))) {
                        int aux = convertRowIndexToModel(row);
                        ItemBorderoPagamento item = (ItemBorderoPagamento) getObject(aux);
                        // Selected rows keep the selection colour. Rows whose payee has no active
                        // account are not coloured.
                        if (item != null && !isLineSelected(row)) {
                            CarteiraCobranca carteiraDestino = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();
                            Pessoa pessoa = item.getItemLiberacao().getTitulo().getPessoa();
                            ContaSalarioColaborador conta = UtilityArquivoCnab.getContaBancariaAtivaByPessoa(pessoa.getContaSalarioColaborador());
                            if (conta != null && !conta.getInstituicaoValor().equals(carteiraDestino.getContaValor().getAgenciaValor().getInstituicaoValor())) {
                                comp.setBackground(Color.YELLOW);
                            }
                        }
                    }
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao carregar conta Bancária ativa!");
            }
            return comp;

        }

        // Tests whether a view row index is among the table's selected rows.
        private boolean isLineSelected(int row) {
            for (int i = 0; i < tblTitulos.getSelectedRows().length; i++) {
                if (tblTitulos.getSelectedRows()[i]== row) {
                    return true;
                }
            }
            return false;
        }
    
    };
    
    }

    /**
     * True only when a destination wallet is set and its bank number equals "033", ignoring case.
     */
    private boolean isBancoSantander() {
        if (pnlCarteiraCobrancaDestino.getCurrentObject() != null) {
            CarteiraCobranca carteira = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();
            if (carteira.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equalsIgnoreCase("033")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;

        }
    }
    /**
     * Plain-title version of the load. The found titles go through the balance check before rows
     * are added, inside the same wait callback.
     */
    private void buscarTitulos() {
        ExecuteWithWait e = new ExecuteWithWait() {
            public void execute() {
                try {
                    List<Titulo> listTitulo = pesquisarTitulos();
                    if ((listTitulo != null) && (!listTitulo.isEmpty())) {
                        validarTitulos(listTitulo);
                    } else {
                        DialogsHelper.showBigInfo("Nenhum Título foi encontrado verifique se:\t\n"
                                + "*A carteira de cobrança do Título é diferente da carteira de origem selecionada;\t\n"
                                + "*A data de vencimento do(s) Título(s) está dentro do período das datas informadas;\t\n"
                                );
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Títulos!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }
}
