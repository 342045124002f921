/*
 * Builds the invoice-generation step of a wizard from one or several commerce orders. The step
 * gathers the invoice header: dates, billing unit of the client, operation nature, payment
 * condition and document situation. afterShow fills the combo boxes. The search and remove buttons
 * change the order table, and each change runs processarPedidos, which resets the dates and the
 * document situation and, in single-order mode, looks up the client. Selecting an order row shows
 * its items in the right-hand table. When the wizard advances, isValidNext checks the header, then
 * closePanel(1) builds the item map, the NotaFiscalPropria and the order list, all from the rows
 * of the order table.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemPedidoComercioTableModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.PedidoComercioColumnModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.PedidoComercioTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ClienteService;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The wizard host talks to this panel through the WizardInterface methods. The panel also handles
 * its own button, combo, focus and client-finder events, so one instance is the listener for every
 * control it owns.
 */
public class SelecionarPedidoComercioWizardFrame extends JPanel implements WizardInterface, EntityChangedListener,
        ActionListener, AfterShow, FocusListener, ItemListener {
    private static Logger logger = Logger.getLogger(SelecionarPedidoComercioWizardFrame.class);
    /**
     * Rebuilt from scratch on each call to calcularItensPedidos. It maps a grade/color identifier
     * to one merged ItemPedidoComercio.
     */
    private HashMap hashItensPedido;
    private ContatoButton btnPesquisarPedido;
    private ContatoButton btnRemoverPedido;
    private ContatoCheckBox chcFaturadoSuframa;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoDocumento;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEmissao2;
    private ContatoLabel lblDataEntradaSaida;
    protected ContatoLabel lblModeloDocFiscal;
    private ContatoLabel lblParcelas;
    private SearchEntityFrame pnlCliente;
    private ContatoRadioButton rdbAgrupado;
    private ContatoRadioButton rdbIndividual;
    private ContatoTable tblItensPedidoComercio;
    private ContatoTable tblPedidoComercio;
    protected ContatoDateTextField txtDataEmissaoNotaPropria;
    protected ContatoDateTextField txtDataEntradaSaidaNotaPropria;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoTextField txtModeloDocFiscalNotaPropria;
    private ContatoTextField txtParcelas;

    /**
     * initComponents must run first because every later step uses the controls it creates.
     * initTables then replaces the placeholder table models. enableDisableCondMutante(false, null)
     * starts with the parcels field and its label disabled and the field cleared. Both dates
     * default to today and multi-order mode is preselected.
     */
    public SelecionarPedidoComercioWizardFrame() {
        initComponents();
        initFields();
        initTables();
        enableDisableCondMutante(false, null);
        txtDataEmissaoNotaPropria.setDate(new Date());
        txtDataEntradaSaidaNotaPropria.setDate(new Date());
        rdbAgrupado.setSelected(true);
    }

    /**
     * Installs the real table models and column models over the placeholders set in
     * initComponents. The order table is read-only; the item table is editable.
     */
    private void initTables() {
        tblPedidoComercio.setModel(new PedidoComercioTableModel(new ArrayList()));
        tblPedidoComercio.setColumnModel(new PedidoComercioColumnModel());
        tblPedidoComercio.setReadOnly();
        tblItensPedidoComercio.setGetOutTableLastCell(false);
        tblItensPedidoComercio.setProcessFocusFirstCell(false);

        // The listener reads the order table's selected object. When the selection becomes empty,
        // vo is null and the item table keeps whatever it last showed.
        tblPedidoComercio.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                PedidoComercio vo = (PedidoComercio) SelecionarPedidoComercioWizardFrame.this.tblPedidoComercio.getSelectedObject();
                if (null != vo)
                    SelecionarPedidoComercioWizardFrame.this.tblItensPedidoComercio.addRows(vo.getItensPedido(), false);
            }
        });
        tblItensPedidoComercio.setModel(new ItemPedidoComercioTableModel(new ArrayList()));
        tblItensPedidoComercio.setColumnModel(new ItemPedidoComercioColumnModel());
        tblItensPedidoComercio.setReadWrite();
    }

    /**
     * Creates and lays out every control. Top to bottom, the outer grid holds the mode radio
     * buttons (row 1), the search/remove buttons (row 3), the two tables side by side (row 7) and
     * the invoice data panel (row 10).
     */
    private void initComponents() {
        this.contatoButtonGroup1 = new ContatoButtonGroup();
        this.contatoPanel1 = new ContatoPanel();
        this.rdbIndividual = new ContatoRadioButton();
        this.rdbAgrupado = new ContatoRadioButton();
        this.contatoPanel4 = new ContatoPanel();
        this.jScrollPane1 = new JScrollPane();
        this.tblPedidoComercio = new ContatoTable();
        this.jScrollPane2 = new JScrollPane();
        this.tblItensPedidoComercio = new ContatoTable();
        this.contatoPanel2 = new ContatoPanel();
        this.pnlCliente = new SearchEntityFrame();
        this.contatoLabel1 = new ContatoLabel();
        this.cmbNaturezaOperacao = new ContatoComboBox();
        this.contatoLabel2 = new ContatoLabel();
        this.cmbCondicoesPagamento = new ContatoComboBox();
        this.lblDataEmissao2 = new ContatoLabel();
        this.txtDataEmissaoNotaPropria = new ContatoDateTextField();
        this.lblDataEntradaSaida = new ContatoLabel();
        this.txtDataEntradaSaidaNotaPropria = new ContatoDateTextField();
        this.contatoLabel3 = new ContatoLabel();
        this.cmbSituacaoDocumento = new ContatoComboBox();
        this.chcFaturadoSuframa = new ContatoCheckBox();
        this.txtInscricaoSuframa = new ContatoTextField();
        this.lblParcelas = new ContatoLabel();
        this.txtParcelas = new ContatoTextField();
        this.txtModeloDocFiscalNotaPropria = new ContatoTextField();
        this.lblModeloDocFiscal = new ContatoLabel();
        this.contatoPanel3 = new ContatoPanel();
        this.btnPesquisarPedido = new ContatoButton();
        this.btnRemoverPedido = new ContatoButton();

        setLayout(new GridBagLayout());

        this.contatoPanel1.setBorder(BorderFactory.createTitledBorder("Gerar a nota fiscal através de:"));
        this.contatoPanel1.setMinimumSize(new Dimension(256, 46));
        this.contatoPanel1.setPreferredSize(new Dimension(256, 46));

        // Both radio buttons share one group, so exactly one mode is active. findPedidoComercio
        // and setDadosNotaFiscal branch on rdbIndividual.
        this.contatoButtonGroup1.add(this.rdbIndividual);
        this.rdbIndividual.setText("Único Pedido");
        this.contatoPanel1.add(this.rdbIndividual, new GridBagConstraints());

        this.contatoButtonGroup1.add(this.rdbAgrupado);
        this.rdbAgrupado.setText("Vários Pedidos");
        this.contatoPanel1.add(this.rdbAgrupado, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.contatoPanel1, gridBagConstraints);

        this.jScrollPane1.setMinimumSize(new Dimension(452, 200));
        this.jScrollPane1.setPreferredSize(new Dimension(452, 200));

        // A four-column placeholder model; initTables replaces it with PedidoComercioTableModel
        // before the panel is used.
        this.tblPedidoComercio.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView(this.tblPedidoComercio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.contatoPanel4.add(this.jScrollPane1, gridBagConstraints);

        this.jScrollPane2.setMinimumSize(new Dimension(250, 200));
        this.jScrollPane2.setPreferredSize(new Dimension(250, 200));

        // A placeholder like the one above; initTables replaces it with
        // ItemPedidoComercioTableModel.
        this.tblItensPedidoComercio.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane2.setViewportView(this.tblItensPedidoComercio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the item table's scroll pane gets horizontal and vertical weight, so extra width
        // goes to the items rather than the orders.
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel4.add(this.jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.contatoPanel4, gridBagConstraints);

        this.contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados da Nota"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.pnlCliente, gridBagConstraints);

        this.contatoLabel1.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.cmbNaturezaOperacao, gridBagConstraints);

        this.contatoLabel2.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.cmbCondicoesPagamento, gridBagConstraints);

        this.lblDataEmissao2.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        this.contatoPanel2.add(this.lblDataEmissao2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        this.contatoPanel2.add(this.txtDataEmissaoNotaPropria, gridBagConstraints);

        this.lblDataEntradaSaida.setText("Data Entrada/Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.contatoPanel2.add(this.lblDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.contatoPanel2.add(this.txtDataEntradaSaidaNotaPropria, gridBagConstraints);

        this.contatoLabel3.setText("Situação do Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.cmbSituacaoDocumento, gridBagConstraints);

        this.chcFaturadoSuframa.setText("Faturado Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel2.add(this.chcFaturadoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        this.contatoPanel2.add(this.txtInscricaoSuframa, gridBagConstraints);

        this.lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.lblParcelas, gridBagConstraints);

        this.txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.txtParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.contatoPanel2.add(this.txtModeloDocFiscalNotaPropria, gridBagConstraints);

        this.lblModeloDocFiscal.setText("Modelo de Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        this.contatoPanel2.add(this.lblModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.contatoPanel2, gridBagConstraints);

        // The search button runs findPedidoComercio and the remove button runs
        // removerPedidoComercio, through actionPerformed.
        this.btnPesquisarPedido.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        this.btnPesquisarPedido.setText("Pesquisar Ped. Comércio");
        this.btnPesquisarPedido.setMinimumSize(new Dimension(173, 20));
        this.btnPesquisarPedido.setPreferredSize(new Dimension(173, 20));
        this.contatoPanel3.add(this.btnPesquisarPedido, new GridBagConstraints());

        this.btnRemoverPedido.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        this.btnRemoverPedido.setText("Remover Ped. Comércio");
        this.btnRemoverPedido.setMinimumSize(new Dimension(173, 20));
        this.btnRemoverPedido.setPreferredSize(new Dimension(173, 20));
        this.contatoPanel3.add(this.btnRemoverPedido, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoPanel3, gridBagConstraints);
    }

    /**
     * Clears the screen only when the host passes action 2 with a non-null map. Any other call
     * leaves the orders and the header fields as they were.
     */
    public void showPanel(HashMap hm, int action) throws ContatoWizardException {
        if ((action == 2) && (hm != null))
            clearTela();
    }

    /**
     * Returns an empty map unless action is 1. For action 1, the item map is computed before the
     * note is built and the order list is read last. gerarNotaPropria also sets each order's note
     * reference, so the returned orders already point to the returned note. An ExceptionService
     * from building the note is logged and rethrown as a ContatoWizardException with the service
     * message appended.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        if (action == 1)
            try {
                h.put("hashItensPedido", calcularItensPedidos());
                h.put("notaPropria", gerarNotaPropria());
                h.put("pedidos", tblPedidoComercio.getObjects());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao gerar a Nota Fiscal.\n " + ex.getMessage());
            }
        return h;
    }

    public boolean isValidNext() throws ContatoWizardException {
        // The outer guard needs a non-null item list and at least one order row. Without it the
        // user gets the "inform an order" message instead of the field checks.
        if ((tblItensPedidoComercio.getObjects() != null) && (!tblPedidoComercio.getObjects().isEmpty())) {
            // Checks run in a fixed order and stop at the first missing value. Focus moves to the
            // empty field only for the two dates and the client; for the two combos only the
            // message is shown.
            if (txtDataEmissaoNotaPropria.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe a Data de Emissão!");
                txtDataEmissaoNotaPropria.requestFocus();
                return false;
            }
            if (txtDataEntradaSaidaNotaPropria.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe a Data de Entrada/Saída!");
                txtDataEntradaSaidaNotaPropria.requestFocus();
                return false;
            }
            if (pnlCliente.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro, informe o Cliente!");
                pnlCliente.requestFocus();
                return false;
            }
            if (cmbNaturezaOperacao.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe a Natureza de Operação!");
                return false;
            }
            if (cmbCondicoesPagamento.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe a Condição de Pagamento!");
                return false;
            }
            // Passing here is what gerarNotaPropria relies on. It dereferences the nature and the
            // client unit without its own null checks.
            return true;
        }
        DialogsHelper.showError("Primeiro, informe um pedido!");
        return false;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        // Always refuses to go back from this step.
        return false;
    }

    public Component getViewComponent() {
        return this;
    }

    /**
     * The description shown by the wizard host is empty.
     */
    public String getDescription() {
        return "";
    }

    /**
     * Every control event is routed to this panel's handlers. The client finder searches billing
     * units (UnidadeFatCliente), not clients. The document-model field is display-only because
     * naturezaOperacaoStateChanged fills it from the chosen nature. The Suframa flag and
     * inscription are disabled and are set only by setSuframa.
     */
    private void initFields() {
        this.btnPesquisarPedido.addActionListener(this);
        this.btnRemoverPedido.addActionListener(this);
        this.cmbCondicoesPagamento.addItemListener(this);
        this.cmbNaturezaOperacao.addItemListener(this);
        this.txtParcelas.addFocusListener(this);
        this.pnlCliente.addEntityChangedListener(this);

        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());

        txtModeloDocFiscalNotaPropria.setEnabled(false);

        chcFaturadoSuframa.setEnabled(false);
        txtInscricaoSuframa.setEnabled(false);
    }

    /**
     * Only a change in the client finder triggers an update; the Suframa fields follow the newly
     * chosen billing unit.
     */
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlCliente))
            setSuframa();
    }

    /**
     * Find events from the client finder are ignored; only the final objectChanged matters here.
     */
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Dispatches by event source. Any other source that registered this listener is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPedido))
            findPedidoComercio();
        else if (e.getSource().equals(btnRemoverPedido))
            removerPedidoComercio();
    }

    /**
     * Restricts the search to orders with no linked note and fixed values of statusPedido (1),
     * pedidoBloqueado (0) and tipoPedido (0). An order already tied to a note therefore cannot be
     * picked again.
     */
    private void findPedidoComercio() {
        List restricoes = new ArrayList();
        restricoes.add(new BaseFilter("notaFiscalPropria", BaseEnumCriteria.IS_NULL));
        restricoes.add(new BaseFilter("statusPedido", BaseEnumCriteria.EQUAL, Short.valueOf((short) 1)));
        restricoes.add(new BaseFilter("pedidoBloqueado", BaseEnumCriteria.EQUAL, Short.valueOf((short) 0)));
        restricoes.add(new BaseFilter("tipoPedido", BaseEnumCriteria.EQUAL, Short.valueOf((short) 0)));

        // Single-order mode picks one order with findOne. Multi-order mode takes a list and merges
        // it into the table without duplicates.
        if (rdbIndividual.isSelected()) {
            PedidoComercio pedido = (PedidoComercio) FinderFrame.findOne(DAOFactory.getInstance().getDAOPedidoComercio(), restricoes);
            if (pedido != null) {
                // In single-order mode a second order is rejected while the table has any row. The
                // early return also skips processarPedidos, so the existing dates and client stay
                // untouched.
                if ((tblPedidoComercio.getObjects() != null) && (!tblPedidoComercio.getObjects().isEmpty())) {
                    DialogsHelper.showError("Só pode haver um Pedido, caso a opção seja Individual!");
                    txtDataEmissaoNotaPropria.requestFocus();
                    return;
                }
                tblPedidoComercio.addRow(pedido);
            }
        } else {
            // A null or empty result, for example when the finder is closed without a choice,
            // leaves the table as it was.
            List<PedidoComercio> pedidos = FinderFrame.find(DAOFactory.getInstance().getDAOPedidoComercio(), restricoes);
            if ((pedidos != null) && (!pedidos.isEmpty())) {
                addPedidosInTable(pedidos);
            }
        }
        // Runs whenever the method gets this far, even if nothing was added. So the dates are
        // reset to today after every search.
        processarPedidos();
    }

    /**
     * The common step after the order table changes, called from searching, removing and
     * preencherDadosPedidoComercio.
     */
    private void processarPedidos() {
        setDadosNotaFiscal();
    }

    /**
     * Walks every order in the table and every item of each order, skipping cancelled items. Items
     * with the same grade/color identifier are merged by summing valorTotal and quantidadeTotal.
     * Example: order A has grade X with quantity 2 and value 10, and order B has grade X with
     * quantity 3 and value 15; the map gets one entry for X with quantity 5 and value 25. The
     * first occurrence is copied into a new object, so adding later totals never changes the
     * orders' own items.
     */
    private HashMap calcularItensPedidos() {
        hashItensPedido = new HashMap();
        for (Object o : tblPedidoComercio.getObjects()) {
            PedidoComercio pedido = (PedidoComercio) o;
            for (ItemPedidoComercio item : pedido.getItensPedido()) {
                // A null itemCancelado counts the same as 0, meaning the item is not cancelled.
                if (((item.getItemCancelado() == null) || (item.getItemCancelado().shortValue() == 0))) {
                    if (hashItensPedido.get(item.getGradeCor().getIdentificador()) != null) {
                        ItemPedidoComercio itemOld = (ItemPedidoComercio) hashItensPedido.get(item.getGradeCor().getIdentificador());
                        itemOld.setValorTotal(itemOld.getValorTotal() + item.getValorTotal());
                        itemOld.setQuantidadeTotal(itemOld.getQuantidadeTotal() + item.getQuantidadeTotal());
                    } else {
                        // Only the total value, total quantity, product and grade/color are
                        // copied. Every other field of the merged item keeps the default of a new
                        // ItemPedidoComercio.
                        ItemPedidoComercio itemNew = new ItemPedidoComercio();
                        itemNew.setValorTotal(item.getValorTotal());
                        itemNew.setQuantidadeTotal(item.getQuantidadeTotal());
                        itemNew.setProduto(item.getProduto());
                        itemNew.setGradeCor(item.getGradeCor());
                        hashItensPedido.put(itemNew.getGradeCor().getIdentificador(), itemNew);
                    }
                }
            }
        }
        return hashItensPedido;
    }

    /**
     * Builds an unsaved NotaFiscalPropria from the header controls, the logged company and the
     * billing options. Its preconditions are the ones isValidNext enforces: a selected nature and
     * a chosen client unit. Both are dereferenced directly here.
     */
    private Object gerarNotaPropria() throws ExceptionService {
        NotaFiscalPropria vo = new NotaFiscalPropria();

        vo.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());

        vo.setDataCadastro(new Date());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The dates come from the two date fields. The emission and entry/exit times are both the
        // current moment, not values the user entered.
        vo.setDataEmissaoNota(txtDataEmissaoNotaPropria.getDate());
        vo.setDataEntradaSaida(txtDataEntradaSaidaNotaPropria.getDate());
        vo.setHoraEmissao(new Date());
        vo.setHoraEntradaSaida(new Date());
        vo.setIndicadorPresencaConsumidor(Short.valueOf((short) 9));
        vo.setIndicadorConsumidorFinal(Short.valueOf((short) 0));
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        // The document model is taken from the nature, matching what naturezaOperacaoStateChanged
        // shows in the read-only text field.
        vo.setModeloDocFiscal(vo.getNaturezaOperacao().getModeloDocFiscal());
        // The client unit is stored on the note before the later lines read the client's billing
        // and person data through vo.getUnidadeFatCliente().
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlCliente.getCurrentObject());
        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setFaturadoSuframa(chcFaturadoSuframa.isSelectedFlag());
        vo.setInscricaoSuframa(txtInscricaoSuframa.getText());
        vo.setNotaManual(Short.valueOf((short) 0));
        vo.setParcelas(txtParcelas.getText());
        vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo());
        // The NFe version must be set first, because the access code on the next line is computed
        // from vo.getVersaoNfe().
        vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));

        // May be null if no situation is selected; isValidNext does not check this combo.
        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        vo.setStatus(Short.valueOf((short) 217));
        // The carrier and freight type come from the faturamento settings of the client that owns
        // the chosen billing unit.
        vo.getDadosTransNfPropria().setTransportador(((UnidadeFatCliente) pnlCliente.getCurrentObject()).getCliente().getFaturamento().getTransportadora());
        vo.getDadosTransNfPropria().setTipoFrete(((UnidadeFatCliente) pnlCliente.getCurrentObject()).getCliente().getFaturamento().getTipoFrete());
        vo.setFinalidadeEmissao(Short.valueOf((short) 1));
        vo.getDadosTransNfPropria().setTipoFrete(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
        vo.getDadosTransNfPropria().setTransportador(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
        // Links both ways. The note gets the table's order list, and each order object in the
        // table gets this note as its notaFiscalPropria. The orders shown in the table are changed
        // in memory.
        vo.setPedidosComercio(tblPedidoComercio.getObjects());
        for (Object o : tblPedidoComercio.getObjects()) {
            PedidoComercio pedidoComercio = (PedidoComercio) o;
            pedidoComercio.setNotaFiscalPropria(vo);
        }
        // The state-taxpayer indicator is copied from the complement of the client's person
        // record.
        vo.setContribuinteEstado(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado());
        return vo;
    }

    /**
     * Asks the emission-period service for the active period of the logged company. A service
     * failure reaches closePanel as ExceptionService.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Fills the three combos. Everything depends on the nature list: if the lookup fails or
     * returns nothing, only a message is shown and the payment and situation combos stay as they
     * were. A failed or empty payment-condition lookup gives an empty combo plus a message. A
     * failed situation lookup also gives an empty combo. Missing billing options only produce a
     * warning and do not stop the loading.
     */
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        try {
            objects = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if ((objects != null) && (!objects.isEmpty())) {
            List naturezas = new ArrayList();
            for (Object o : objects) {
                NaturezaOperacao n = (NaturezaOperacao) o;
                // Keeps only natures whose tipoEstoque is 0, 2 or 11. All others from the service
                // are dropped.
                if ((n.getTipoEstoque().equals(Short.valueOf((short) 0))) || (n.getTipoEstoque().equals(Short.valueOf((short) 2))) || (n.getTipoEstoque().equals(Short.valueOf((short) 11))))
                    naturezas.add(n);
            }
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
            // Clears the preselection that DefaultComboBoxModel makes on its first element, so no
            // nature is chosen until the user picks one.
            cmbNaturezaOperacao.setSelectedIndex(-1);

            try {
                objects = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
                objects = new ArrayList();
            }

            if ((objects == null) || (objects.isEmpty())) {
                DialogsHelper.showInfo("Primeiro, cadastre as Condições de Pagamento.");
                objects = new ArrayList();
            }
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
            // The selection is cleared here and then set to index 0 further down once the
            // situation combo is loaded. The net effect is that the first condition is chosen
            // whenever one exists.
            cmbCondicoesPagamento.setSelectedIndex(-1);

            if (StaticObjects.getOpcoesFaturamento() == null) {
                DialogsHelper.showError("Primeiro cadastre a Opção do Faturamento.");
            }
            try {
                objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Situações de Documento." + ex.getMessage());
                objects = new ArrayList();
            }
            // No index is set afterwards, so DefaultComboBoxModel leaves the first situation
            // selected when the list is non-empty.
            cmbSituacaoDocumento.setModel(new DefaultComboBoxModel(objects.toArray()));
            // Selecting the first condition fires itemStateChanged. That runs
            // enableDisableCondMutante, so the parcels field state matches the default condition.
            if (this.cmbCondicoesPagamento.getItemCount() > 0)
                this.cmbCondicoesPagamento.setSelectedIndex(0);
        } else {
            DialogsHelper.showInfo("Primeiro, cadastre as Naturezas de Operação");
        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Only a non-blank parcels text is validated when the field loses focus. An empty field is
     * left alone.
     */
    public void focusLost(FocusEvent e) {
        if ((e.getSource().equals(txtParcelas)) && (this.txtParcelas.getText() != null) && (this.txtParcelas.getText().trim().length() > 0))
            verificarParcelasMutantes();
    }

    /**
     * For a payment condition with condMutante equal to 1, the typed parcels are checked in two
     * stages. Format comes first: a bad format clears the field and refocuses it. Then the
     * average-days limit: a value over the limit keeps the text and refocuses it. A condition with
     * any other condMutante value is accepted without checks. The method reads the selected
     * condition directly, so it expects one to be selected.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (condicao.getCondMutante().shortValue() == 1) {
            if (!verificarTextoCondMutante(this.txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
                return Boolean.valueOf(false);
            }
            // The average-days limit check runs only when the text passed the format check.
            if (!CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return Boolean.valueOf(false);
            }
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(true);
    }

    /**
     * Accepts only text made of integers, each followed by a semicolon. Examples: "30;60;90;"
     * gives segments 30, 60 and 90 and returns true. "30;60" fails the trailing-semicolon test.
     * "30;;60;" returns false because the second semicolon is found at index 0. " 30;" and
     * "99999999999;" both fail in parseInt and return false.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList();
        String temp = "";
        if (!parcelas.endsWith(";"))
            return false;
        do {
            // An index below 1 means the segment before the semicolon is empty, which also rejects
            // a lone ";".
            int indice = parcelas.indexOf(";");
            if (indice < 1)
                return false;
            temp = parcelas.substring(0, indice);
            try {
                p.add(Integer.valueOf(Integer.parseInt(temp)));
            } catch (NumberFormatException e) {
                return false;
            }
            // Drops the parsed segment and its semicolon. After the last segment the remainder is
            // "", which contains no semicolon, so the loop ends.
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));

        return true;
    }

    /**
     * Passes the currently selected condition, which may be null, to the enabling logic.
     */
    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) this.cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * The parcels field is enabled only for a non-null condition whose condMutante is 1. A null
     * condition or a null or different flag disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante().shortValue() == 1))
            enableDisableCondMutante(true, cp);
        else
            enableDisableCondMutante(false, cp);
    }

    /**
     * The first argument enables or disables the field and its label. A condition marked
     * mutanteFixa equal to 1 then overrides the field: it is disabled and filled with the
     * condition's fixed parcels, while the label keeps the first argument's state. In every other
     * case the field is cleared, so switching conditions always discards typed parcels.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        this.txtParcelas.setEnabled(b);
        this.lblParcelas.setEnabled(b);

        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa().shortValue() == 1)) {
            this.txtParcelas.setEnabled(false);
            this.txtParcelas.setText(cp.getParcelasMutante());
        } else {
            this.txtParcelas.clear();
        }
    }

    /**
     * JComboBox fires an item event for both the deselected and the selected item. Both handlers
     * read the current selection, so running twice gives the same result. Nature changes are
     * handled only while that combo is enabled.
     */
    public void itemStateChanged(ItemEvent e) {
        if ((e.getSource().equals(cmbNaturezaOperacao)) && (cmbNaturezaOperacao.isEnabled()))
            naturezaOperacaoStateChanged();
        else if (e.getSource().equals(cmbCondicoesPagamento))
            cmbCondicoesPagamentoItemStateChanged();
    }

    /**
     * A null selection, as after clearTela, leaves the model field unchanged; clearTela clears it
     * explicitly.
     */
    private void naturezaOperacaoStateChanged() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat != null)
            txtModeloDocFiscalNotaPropria.setText(nat.getModeloDocFiscal().getDescricao());
    }

    /**
     * Empties both tables and every header field. Unlike the constructor, it leaves the dates
     * null, and the mode radio buttons are not reset. Setting the payment combo to -1 fires its
     * item handler, which disables and clears the parcels field.
     */
    private void clearTela() {
        tblPedidoComercio.clearTable();
        tblItensPedidoComercio.clearTable();
        cmbCondicoesPagamento.setSelectedIndex(-1);
        cmbSituacaoDocumento.setSelectedIndex(-1);
        cmbNaturezaOperacao.setSelectedIndex(-1);
        pnlCliente.setAndShowCurrentObject(null);
        txtDataEmissaoNotaPropria.setDate(null);
        txtDataEntradaSaidaNotaPropria.setDate(null);
        txtModeloDocFiscalNotaPropria.clear();
        txtParcelas.clear();
        txtInscricaoSuframa.clear();
    }

    /**
     * Runs after every change to the order list. It overwrites both dates with today, which
     * replaces any dates the user typed, and selects the first document situation. The client is
     * looked up only in single-order mode.
     */
    private void setDadosNotaFiscal() {
        txtDataEmissaoNotaPropria.setDate(new Date());
        txtDataEntradaSaidaNotaPropria.setDate(new Date());
        this.cmbSituacaoDocumento.setSelectedIndex(0);
        if ((rdbIndividual.isSelected()) && (tblPedidoComercio.getObjects() != null))
            setClienteDoPedidoComercio();
    }

    /**
     * Finds the client by the CNPJ on the order's own client complement, through the client
     * service. It takes the first matching client and that client's first billing unit and shows
     * it in the finder. Showing it updates the Suframa fields through objectChanged. No match
     * leaves the finder unchanged; a service error is logged and shown.
     */
    private void setClienteDoPedidoComercio() {
        try {
            PedidoComercio pedido = (PedidoComercio) tblPedidoComercio.getObject(0);
            if (pedido != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("cnpj", pedido.getCliente().getComplemento().getCnpj());
                List clientes = (List) ServiceFactory.getClienteService().execute(r, ClienteService.PROCURAR_CLIENTE_CPF_CNPJ);
                if ((clientes != null) && (!clientes.isEmpty())) {
                    Cliente cliente = (Cliente) clientes.get(0);
                    UnidadeFatCliente unid = (UnidadeFatCliente) cliente.getUnidadeFatClientes().get(0);
                    pnlCliente.setAndShowCurrentObject(unid);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Cliente.\n" + ex.getMessage());
        }
    }

    /**
     * Needs a selection; otherwise it shows an error and changes nothing.
     */
    private void removerPedidoComercio() {
        if (this.tblPedidoComercio.getSelectedObject() != null) {
            int[] rows = this.tblPedidoComercio.getSelectedRows();
            StandardTableModel model = (StandardTableModel) this.tblPedidoComercio.getModel();
            // Deletes from the last selected row to the first, so earlier indices stay valid. With
            // view rows 1 and 3 selected, removing 1 first would shift old row 3 to 2. Each view
            // index is converted to the model index before the delete.
            for (int i = rows.length - 1; i >= 0; i--) {
                model.delete(tblPedidoComercio.convertRowIndexToModel(rows[i]));
            }
            tblPedidoComercio.repaint();
            // The item table is cleared because it may still show the items of a removed order.
            // processarPedidos then refreshes the dates and, in single-order mode, the client.
            tblItensPedidoComercio.clearTable();
            tblItensPedidoComercio.repaint();
            processarPedidos();
        } else {
            DialogsHelper.showError("Primeiro, selecione um pedido a ser removido!");
        }
    }

    /**
     * The Suframa flag follows the client's complement. The inscription text is set only when the
     * flag ends up selected; otherwise the field is cleared.
     */
    private void setSuframa() {
        // When the finder is cleared, the Suframa flag and inscription keep their previous values.
        if (this.pnlCliente.getCurrentObject() != null) {
            UnidadeFatCliente unid = (UnidadeFatCliente) pnlCliente.getCurrentObject();
            this.chcFaturadoSuframa.setSelectedFlag(unid.getCliente().getPessoa().getComplemento().getHabilitarSuframa());
            if (this.chcFaturadoSuframa.isSelected())
                this.txtInscricaoSuframa.setText(unid.getCliente().getPessoa().getComplemento().getSuframa());
            else
                this.txtInscricaoSuframa.clear();
        }
    }

    /**
     * Merges search results into the table and skips any order that equals one already present.
     * Example: the table holds A and B and the search returns B and C; only C is added, and one
     * info message reports the skipped order. When the table's object list is null, every result
     * is added as is.
     */
    private void addPedidosInTable(List<PedidoComercio> pedidos) {
        if (tblPedidoComercio.getObjects() != null) {
            List novosPedidos = new ArrayList();
            boolean show = false;
            for (PedidoComercio p : pedidos) {
                boolean exists = false;
                for (PedidoComercio pp : (List<PedidoComercio>) tblPedidoComercio.getObjects()) {
                    if (pp.equals(p)) {
                        exists = true;
                        show = true;
                    }
                }
                if (!exists)
                    novosPedidos.add(p);
            }
            tblPedidoComercio.addRows(novosPedidos, true);
            if (show)
                DialogsHelper.showInfo("Alguns pedidos não puderam ser adicionados pois já existem na tabela!");
        } else {
            tblPedidoComercio.addRows(pedidos, true);
        }
    }

    /**
     * Entry point for starting from a known order. It forces single-order mode and adds the order
     * without checking for existing rows. It then tries to select the preferred nature from the
     * billing options; a non-editable combo ignores an item that is not in its list. A successful
     * selection fires itemStateChanged, which fills the document-model field. processarPedidos
     * then sets the default dates and situation and looks up the order's client.
     */
    public void preencherDadosPedidoComercio(PedidoComercio pedidoComercio) {
        rdbIndividual.setSelected(true);
        tblPedidoComercio.addRow(pedidoComercio);
        cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        processarPedidos();
    }
}
