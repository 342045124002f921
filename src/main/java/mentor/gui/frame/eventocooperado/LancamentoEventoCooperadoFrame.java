/*
 * Edits one cooperative-member event posting, held as a LancamentoEventoCooperado, across two
 * tabs: one for the posting's data and one for its generated titles. currentObjectToScreen and
 * screenToCurrentObject copy values between the widgets and the value object. isValidBeforeSave
 * reads the object that screenToCurrentObject built, so that copy must happen first. confirmAction
 * then sends the object to a service, and the service's result becomes the current object.
 * Listeners react to edits: choosing an event shows or hides the third-party panel and fills in
 * the standard history, and choosing a payment condition or typing parcels recomputes the average
 * days. Right-clicking a saved title offers to open the title-settlement screen for it.
 */
package mentor.gui.frame.eventocooperado;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.frame.eventocooperado.model.TitulosEventosCooperadosColumnModel;
import mentor.gui.frame.eventocooperado.model.TitulosEventosCooperadosTableModel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The panel registers itself as the listener for the event finder, the payment-condition combo and
 * the parcels field, so each handler below first checks which component raised the event.
 */
public class LancamentoEventoCooperadoFrame extends BasePanel implements EntityChangedListener, ItemListener, FocusListener, CaretListener {

    /**
     * No widget shows this timestamp, so it is taken from the loaded object and written back
     * unchanged when the screen is saved.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(LancamentoEventoCooperadoFrame.class);
    /**
     * Like dataAtualizacao, this is carried through a load/save round trip without being
     * displayed, and clearScreen resets it because the base class only clears widgets.
     */
    private GeracaoTitulos geracaoTitulos;
    private ContatoCheckBox chkRepasse;
    private MentorComboBox cmbCondicoesPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel22;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblParcelas;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * This finder holds a Cooperado, not a client: screenToCurrentObject casts its object to
     * Cooperado, and initPanels builds it over the Cooperado DAO.
     */
    private AutoCompleteSearchEntityFrame pnlCliente;
    private AutoCompleteSearchEntityFrame pnlEventoCooperado;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private AutoCompleteSearchEntityFrame pnlTerceiro;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataMovimento;
    private ContatoShortTextField txtDiasMedios;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtValorLancamento;

    /**
     * The order matters. initComponents creates every widget that the later calls use.
     * visiblePanels(false) hides the third-party panel until an event with repasse 1 is chosen.
     * initTable replaces the placeholder table model set in initComponents.
     */
    public LancamentoEventoCooperadoFrame() {
        initComponents();
        initPanels();
        visiblePanels(false);
        initTable();
        // This column count matches the 300-character FixedLengthDocument installed on the same
        // field in initComponents.
        txtObservacao.setColuns(300);
        txtDiasMedios.setReadOnly();
    }

    /**
     * Builds the layout. Every input goes into contatoPanel2, shown as the "Dados Iniciais" tab,
     * and the titles table goes into contatoPanel3, shown as the "Titulos" tab.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel3 = new ContatoLabel();
        txtDataMovimento = new ContatoDateTextField();
        pnlEventoCooperado = new AutoCompleteSearchEntityFrame();
        chkRepasse = new ContatoCheckBox();
        pnlTerceiro = new AutoCompleteSearchEntityFrame();
        pnlCliente = new AutoCompleteSearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtValorLancamento = new ContatoDoubleTextField();
        jLabel22 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblEspecie = new ContatoLabel();
        cmbCondicoesPagamento = new MentorComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtDiasMedios = new ContatoShortTextField();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();

        setLayout(new GridBagLayout());

        pnlCabecalho.setMinimumSize(new Dimension(650, 39));
        pnlCabecalho.setPreferredSize(new Dimension(650, 39));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlCabecalho, gridBagConstraints);

        contatoLabel3.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataMovimento, gridBagConstraints);

        pnlEventoCooperado.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlEventoCooperado, gridBagConstraints);

        chkRepasse.setText("Movimento de Repasse");
        chkRepasse.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chkRepasse, gridBagConstraints);

        pnlTerceiro.setBorder(BorderFactory.createTitledBorder("Terceiros - Repasse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlTerceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlCliente, gridBagConstraints);

        contatoLabel1.setText("Valor Lancamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorLancamento, gridBagConstraints);

        jLabel22.setText("Observacoes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jLabel22, gridBagConstraints);

        txtObservacao.setToolTipText("Observações do Título");
        txtObservacao.setMinimumSize(new Dimension(608, 18));
        txtObservacao.setPreferredSize(new Dimension(608, 18));
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtObservacao, gridBagConstraints);

        // The payment-condition, parcels and average-days widgets go into the nested
        // contatoPanel1. Their gridy values of 12 and 13 belong to that panel's own grid, not to
        // contatoPanel2's.
        lblEspecie.setText("Condição Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblEspecie, gridBagConstraints);

        cmbCondicoesPagamento.setMaximumSize(new Dimension(400, 20));
        cmbCondicoesPagamento.setMinimumSize(new Dimension(400, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCondicoesPagamento, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtParcelas, gridBagConstraints);

        contatoLabel7.setText("Dias Médios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only nonzero weightx in contatoPanel1, so this column takes the spare width
        // and the row stays packed to the left.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(0, 4, 4, 0);
        contatoPanel1.add(txtDiasMedios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(500, 100));
        pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(500, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Iniciais", contatoPanel2);

        // This four-column placeholder model never reaches the user, because initTable, called
        // from the constructor, swaps in the titles table and column models.
        tblTitulos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblTitulos.setMinimumSize(new Dimension(10, 10));
        tblTitulos.setPreferredSize(new Dimension(10, 100));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Titulos", contatoPanel3);

        // The tabbed pane is the outer panel's only child, so fill BOTH with full weights makes it
        // take all of the panel's space whatever its gridy is.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * When there is no current object, the screen is left untouched. Each finder panel needs
     * setCurrentObject followed by its own currentObjectToScreen before the value appears.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LancamentoEventoCooperado vo = (LancamentoEventoCooperado) currentObject;
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlEventoCooperado.setCurrentObject(vo.getEventoCooperado());
            pnlEventoCooperado.currentObjectToScreen();
            pnlCliente.setCurrentObject(vo.getCooperado());
            pnlCliente.currentObjectToScreen();
            pnlTerceiro.setCurrentObject(vo.getPessoaTerceiros());
            pnlTerceiro.currentObjectToScreen();
            txtDataMovimento.setDate(vo.getDataMovimento());
            tblTitulos.addRows(vo.getTitulos(), false);
            txtValorLancamento.setDouble(vo.getValorOperacao());
            txtObservacao.setText(vo.getObservacao());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            txtParcelas.setText(vo.getParcelas());
            geracaoTitulos = vo.getGeracaoTitulo();
            // A stored standard history is loaded into the history panel. Without one, only the
            // free-text final history is shown.
            if (vo.getHistoricoPadrao() != null) {
                pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
            } else {
                pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            }
        }
    }

    /**
     * Builds a new value object from the widgets instead of changing the loaded one, then makes it
     * the current object.
     */
    @Override
    public void screenToCurrentObject() {
        LancamentoEventoCooperado vo = new LancamentoEventoCooperado();
        // The identifier is copied only when it is positive. For a new posting whose header reads
        // null or 0, the object's identifier stays unset.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0L)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataMovimento(txtDataMovimento.getDate());
        vo.setEventoCooperado((EventoCooperado) pnlEventoCooperado.getCurrentObject());
        vo.setCooperado((Cooperado) pnlCliente.getCurrentObject());
        vo.setPessoaTerceiros((Pessoa) pnlTerceiro.getCurrentObject());
        vo.setTitulos(tblTitulos.getObjects());
        // Each title read from the table gets a back-reference to this new object, so the titles
        // point to the posting they are saved with. An empty table makes this loop do nothing.
        for (Titulo t : vo.getTitulos()) {
            t.setLancamentoCooperado(vo);
        }
        vo.setValorOperacao(txtValorLancamento.getDouble());
        vo.setObservacao(txtObservacao.getText());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        vo.setGeracaoTitulo(geracaoTitulos);
        // Both the final history text and the standard-history reference are stored, which mirrors
        // the two branches that currentObjectToScreen uses to reload them.
        vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLancamentoEventoCooperado();
    }

    @Override
    public void getFirstFocus() {
        txtDataMovimento.requestFocus();
    }

    /**
     * Sets the DAO and search fields for each finder. Only the event finder is given this panel as
     * EntityChangedListener, so objectChanged and objectFindChanged see only that source. The
     * combo is given its DAO here, ordered by nome, but its items are loaded later by
     * updateComboBox in afterShow.
     */
    private void initPanels() {
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlEventoCooperado.setBaseDAO(CoreDAOFactory.getInstance().getDAOEventoCooperado());
        pnlEventoCooperado.addEntityChangedListener(this);
        pnlEventoCooperado.setToolTipText("Evento Cooperado");
        pnlTerceiro.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlTerceiro.setToolTipText("Pessoa Terceiros");
        pnlCliente.build(CoreDAOFactory.getInstance().getDAOCooperado(), new String[]{"cliente.pessoa.nome"}, "identificador", 2);
        pnlCliente.setToolTipText("Cooperado");
        pnlEventoCooperado.build(CoreDAOFactory.getInstance().getDAOEventoCooperado(), new String[]{"descricao"}, "identificador", 2);
        pnlTerceiro.build(DAOFactory.getInstance().getPessoaDAO(), new String[]{"nome"}, "identificador", 2);
        cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder[]{new BaseOrder("nome")}));
        cmbCondicoesPagamento.addItemListener(this);
        // The parcels field drives three handlers. focusLost validates the parcels, caretUpdate
        // recomputes the average days, and enableDisableCondMutante sets or clears the text.
        txtParcelas.addFocusListener(this);
        txtParcelas.addCaretListener(this);
        txtParcelas.setColuns(100);
    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order: date, event, third party,
     * cooperado, value, parcels. It stops at the first failure, shows its message, focuses the
     * widget at fault and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataMovimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a Data do Movimento.");
            txtDataMovimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEventoCooperado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Evento para o Cooperado");
            pnlEventoCooperado.requestFocus();
            return false;
        }

        // A third party is required only when the chosen event's repasse flag is 1, which is the
        // same rule that makes verificarMovimentoRepasse show the third-party panel.
        if (vo.getEventoCooperado().getRepasse().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getPessoaTerceiros());
            if (!retValue) {
                DialogsHelper.showError("Para Movimentações de Repasse, deve ser informado a Terceira Pessoa Envolvida.");
                pnlTerceiro.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getCooperado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, Informe o Cooperado");
            pnlCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getValorOperacao());
        // A value of exactly 0.0 passes the required check but is still rejected by the second
        // test. For example, typing 0 shows the same message as leaving the field empty.
        if ((!retValue) || (vo.getValorOperacao().doubleValue() == 0.0D)) {
            DialogsHelper.showError("Primeiro, informe o Valor do Lançamento");
            txtValorLancamento.requestFocus();
            return false;
        }
        // Parcels are required only when the condition's condMutante is 1. The null checks let a
        // missing condition or flag skip this rule.
        if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getCondMutante() != null) && (vo.getCondicoesPagamento().getCondMutante().equals((short) 1))) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (!retValue) {
                DialogsHelper.showError("Informe o número de parcelas!");
                txtParcelas.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Sends the object, together with the financial options from StaticObjects, to the
     * "salvarLancamentoCooperado" operation. The returned object replaces currentObject, so
     * whatever the service set on it is what the panel holds afterwards.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("vo", currentObject);
        request.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
        currentObject = CoreServiceFactory.getCoreServiceFolhaLeite().execute(request, "salvarLancamentoCooperado");
    }

    /**
     * This handler and objectFindChanged do the same thing. Both update the repasse checkbox and
     * panel, then copy the event's standard history.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlEventoCooperado)) {
            verificarMovimentoRepasse();
            findHistoricoPadrao();
        }

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlEventoCooperado)) {
            verificarMovimentoRepasse();
            findHistoricoPadrao();
        }
    }

    /**
     * When the event finder is empty, the checkbox and the third-party panel keep their current
     * state. The checkbox is read-only, so this method is the only thing that ticks it.
     */
    private void verificarMovimentoRepasse() {
        if (pnlEventoCooperado.getCurrentObject() != null) {
            EventoCooperado evt = (EventoCooperado) pnlEventoCooperado.getCurrentObject();
            if (evt.getRepasse().equals((short) 1)) {
                chkRepasse.setSelected(true);
                visiblePanels(true);
            } else {
                chkRepasse.setSelected(false);
                visiblePanels(false);
            }
        }
    }

    private void visiblePanels(boolean visible) {
        pnlTerceiro.setVisible(visible);
    }

    /**
     * After the base reset, the movement date defaults to today. Passing false and null disables
     * the parcels field and label and clears their text.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataMovimento.setDate(new Date());
        enableDisableCondMutante(false, null);
    }

    /**
     * Installs the titles models and a right-click handler. Button 3 is MouseEvent.BUTTON3, and
     * the handler does nothing when no posting is loaded.
     */
    private void initTable() {
        tblTitulos.setModel(new TitulosEventosCooperadosTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TitulosEventosCooperadosColumnModel());
        tblTitulos.setAutoKeyEventListener(true);
        tblTitulos.setReadWrite();
        tblTitulos.setDontController();
        tblTitulos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent evt) {
                if ((evt.getButton() == 3) && (currentObject != null)) {
                    tblTitulosMouseClickedAct(evt);
                }
            }

            private void tblTitulosMouseClickedAct(MouseEvent evt) {
                int currentState = getCurrentState();
                // In states 1 and 2 the user is asked to save the posting first. In any other
                // state the settlement popup is offered.
                if ((currentState != 1) && (currentState != 2)) {
                    baixarTituloMouseAction(evt);
                } else {
                    DialogsHelper.showInfo("Primeiro, salve o Lançamento.");
                }
            }
        });
    }

    /**
     * A new one-item popup is built on each right-click and shown at the click's coordinates
     * within the table.
     */
    private void baixarTituloMouseAction(MouseEvent event) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem jm = new JMenuItem("Baixar Titulo");
        jm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                baixaTitulo();
            }
        });
        j.add(jm);
        j.show(tblTitulos, event.getX(), event.getY());
    }

    /**
     * Exactly one title must be selected. Navigation opens the settlement frame in state 2. The
     * cast then works only if gotToResource has already made that frame the main window's body
     * content by the time the next line reads it.
     */
    private void baixaTitulo() {
        if (tblTitulos.getSelectedObjects().size() != 1) {
            DialogsHelper.showInfo("Selecione apenas um Titulo por Baixa.");
            return;
        }
        Titulo titulo = (Titulo) tblTitulos.getSelectedObject();
        LinkClass l = new LinkClass(BaixaTituloFrame.class);
        l.setState(2);
        MenuDispatcher.gotToResource(l);
        Component comp = MainFrame.getInstance().getBodyPanel().getContent();
        ((BaixaTituloFrame) comp).exibirTitulos(titulo);
    }

    /**
     * Loads the payment conditions. A service error becomes a FrameDependenceException carrying
     * its message, and ExceptionNotFound becomes one carrying a link and a text asking the user to
     * register payment conditions first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Espécies." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(EspecieFrame.class).setTexto("Primeiro, cadastre as Condições de Pagamento!"));
        }
    }

    /**
     * A combo change can raise more than one item event, for the deselected and the selected item.
     * Each call re-reads the current selection, so repeated calls reach the same result.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        }
    }

    /**
     * Enables the parcels input only for a condition whose condMutante is 1. It then recomputes
     * the average days for the new condition and the current parcels text.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante().shortValue() == 1)) {
            enableDisableCondMutante(true,cp);
        } else {
            enableDisableCondMutante(false,cp);
        }
        calcularNrDiasMedios();
    }

    /**
     * The flag b enables or disables both the parcels field and its label. A condition with
     * mutanteFixa 1 then overrides the field: it becomes disabled and shows the condition's fixed
     * parcels. Any other case clears the text, so parcels typed earlier are lost whenever the
     * condition changes. For example, condMutante 1 with mutanteFixa 1 leaves the label enabled
     * and the field disabled but filled.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa().shortValue() ==1)){
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only non-blank parcels text is validated when the field loses focus. An empty field is left
     * for isValidBeforeSave to reject when parcels are required.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if ((e.getSource().equals(txtParcelas)) && (txtParcelas.getText() != null) && (txtParcelas.getText().trim().length() > 0)) {
            verificarParcelasInformadas(txtParcelas.getText());
        }
    }

    /**
     * The utility decides whether the parcels fit the selected condition's average-days limit.
     * When they do not, the text is cleared and focus returns to the field so the user must enter
     * new parcels.
     */
    private void verificarParcelasInformadas(String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        boolean ret = CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(cp, text);
        if (!ret) {
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
            txtParcelas.requestFocus();
        }
    }

    /**
     * With no condition selected, this returns at once and the average-days field keeps its
     * previous value. The int from the utility is cast to short, so it must lie within the short
     * range to be shown as computed.
     */
    private void calcularNrDiasMedios() {
        String text = txtParcelas.getText();
        CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (cond == null) {
            return;
        }
        int ret = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(cond, text);
        txtDiasMedios.setShort((short) ret);
    }

    /**
     * This runs on every caret movement, including plain cursor moves, so the average days follow
     * each keystroke in the parcels field.
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        if (e.getSource().equals(txtParcelas)) {
            calcularNrDiasMedios();
        }
    }

    /**
     * geracaoTitulos is not a widget, so the base clearScreen does not reset it. Without this
     * line, a cleared screen could save the previous posting's title-generation data.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        geracaoTitulos = null;
    }

    /**
     * Copies the event's standard history into the history panel only when the event has one.
     * Otherwise any history already shown is kept.
     */
    private void findHistoricoPadrao() {
        if (pnlEventoCooperado.getCurrentObject() != null) {
            EventoCooperado ev = (EventoCooperado) pnlEventoCooperado.getCurrentObject();
            if (ev.getHistoricoPadrao() != null) {
                pnlHistoricoPadraoFrame.setHistorico(ev.getHistoricoPadrao(), true);
            }
        }
    }

}
