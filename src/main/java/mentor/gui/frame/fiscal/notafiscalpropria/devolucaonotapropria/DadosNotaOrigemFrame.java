/*
 * Builds one step of a wizard that collects the source invoices for a return and the header data
 * of the new own invoice that will be issued for it. afterShow fills the nature, payment-condition
 * and document-situation combos. The user picks a nature, then adds either own or third-party
 * invoices through finders; both searches filter the chosen notes by stock type and by a single
 * client or supplier. isValidNext checks the header fields and resolves unidadeFatCliente from the
 * first table row. closePanel(1) relies on that field and on the table to build the new
 * NotaFiscalPropria and returns it, with the source notes, in the map.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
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
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model.NotaFiscalColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model.NotaFiscalTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The panel registers itself as the listener for its own buttons, the installment field's focus,
 * and the nature and payment-condition combos, so every user event comes back through the listener
 * methods below.
 */
public class DadosNotaOrigemFrame extends JPanel
        implements WizardInterface, ActionListener, FocusListener, ItemListener, AfterShow {

    HashMap map;

    /**
     * Service errors caught in this panel are logged here before they are shown to the user.
     */
    private static Logger logger = Logger.getLogger(OpcoesImpNotaTerceirosFrame.class);

    private NotaFiscalPropria notaPropria;
    /**
     * Set by pesquisarCliente while isValidNext runs, from the CNPJ of the person on the first
     * table row. putDados reads it without a null check, so closePanel(1) only works after
     * isValidNext has succeeded.
     */
    private UnidadeFatCliente unidadeFatCliente;

    private ContatoButton btnPesquisarNotaPropria;
    private ContatoButton btnPesquisarNotaTerceiros;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcCopiarEnderecoEntrega;
    private ContatoCheckBox chcCopiarEnderecoRetirada;
    private ContatoCheckBox chcFaturadoSuframa;
    /**
     * The payment condition picked here decides, through the item listener, whether txtParcelas is
     * enabled, prefilled or cleared.
     */
    protected ContatoComboBox cmbCondicoesPagamento;
    protected ContatoComboBox cmbNaturezaOperacao;
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblDataEmissao2;
    private ContatoLabel lblDataEntradaSaida;
    protected ContatoLabel lblModeloDocFiscal;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblParcelas;
    protected ContatoLabel lblSituacaoDocumento;
    /**
     * Holds only NotaFiscalPropria rows or only NotaFiscalTerceiros rows, never both; the
     * validarInsercao methods enforce this. Row 0 is the reference for the note type, the person
     * and the company.
     */
    private ContatoTable tblNotas;
    protected ContatoDateTextField txtDataEmissaoNotaPropria;
    protected ContatoDateTextField txtDataEntradaSaidaNotaPropria;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoTextField txtModeloDocFiscalNotaPropria;
    private ContatoTextField txtParcelas;

    /**
     * Creates new form DadosNotaOrigemFrame
     */
    public DadosNotaOrigemFrame() {
        // The order matters: initComponents creates the widgets that initFields attaches listeners
        // to, and initTable then replaces the placeholder table model built by the form code. The
        // Suframa controls stay hidden whatever is loaded later.
        initComponents();
        initFields();
        initTable();
        chcFaturadoSuframa.setVisible(false);
        txtInscricaoSuframa.setVisible(false);
    }

    /**
     * Swaps the four-column placeholder model from initComponents for the invoice table and column
     * models, starting with no rows.
     */
    private void initTable() {
        tblNotas.setModel(new NotaFiscalTableModel(null));
        tblNotas.setColumnModel(new NotaFiscalColumnModel());
        tblNotas.setReadWrite();
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel5 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        lblModeloDocFiscal = new ContatoLabel();
        txtModeloDocFiscalNotaPropria = new ContatoTextField();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        lblDataEmissao2 = new ContatoLabel();
        txtDataEmissaoNotaPropria = new ContatoDateTextField();
        lblDataEntradaSaida = new ContatoLabel();
        txtDataEntradaSaidaNotaPropria = new ContatoDateTextField();
        contatoPanel4 = new ContatoPanel();
        chcFaturadoSuframa = new ContatoCheckBox();
        txtInscricaoSuframa = new ContatoTextField();
        lblSituacaoDocumento = new ContatoLabel();
        cmbSituacaoDocumento = new ContatoComboBox();
        chcCopiarEnderecoRetirada = new ContatoCheckBox();
        chcCopiarEnderecoEntrega = new ContatoCheckBox();
        lblNaturezaOperacao = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        btnPesquisarNotaPropria = new ContatoButton();
        btnPesquisarNotaTerceiros = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());
        add(contatoPanel5, new GridBagConstraints());

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Nota Própria"));

        lblModeloDocFiscal.setText("Modelo de Documento Fiscal");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(lblModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(txtModeloDocFiscalNotaPropria, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(lblCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbCondicoesPagamento, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtParcelas, gridBagConstraints);

        lblDataEmissao2.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(lblDataEmissao2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(txtDataEmissaoNotaPropria, gridBagConstraints);

        lblDataEntradaSaida.setText("Data Entrada/Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(lblDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(txtDataEntradaSaidaNotaPropria, gridBagConstraints);

        chcFaturadoSuframa.setText("Faturado Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcFaturadoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtInscricaoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        lblSituacaoDocumento.setText("Situação de Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblSituacaoDocumento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbSituacaoDocumento, gridBagConstraints);

        chcCopiarEnderecoRetirada.setText("Copiar endereço retirada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chcCopiarEnderecoRetirada, gridBagConstraints);

        chcCopiarEnderecoEntrega.setText("Copiar endereço entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chcCopiarEnderecoEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Natureza de Operação");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(500, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(500, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        btnPesquisarNotaPropria.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarNotaPropria.setText("Nota Própria");
        btnPesquisarNotaPropria.setMinimumSize(new Dimension(130, 20));
        btnPesquisarNotaPropria.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnPesquisarNotaPropria, gridBagConstraints);

        btnPesquisarNotaTerceiros.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarNotaTerceiros.setText("Nota Terceiros");
        btnPesquisarNotaTerceiros.setMinimumSize(new Dimension(130, 20));
        btnPesquisarNotaTerceiros.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnPesquisarNotaTerceiros, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(652, 200));
        jScrollPane1.setPreferredSize(new Dimension(652, 200));

        // Placeholder rows and titles only; initTable replaces this model right after the
        // constructor calls initComponents.
        tblNotas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(130, 20));
        btnRemover.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnRemover, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only action code 2 resets the header fields and empties the table; other codes keep whatever
     * the user entered before.
     */
    @Override()
    public void showPanel(HashMap parameters, int action) {
        if (action == 2) {
            clearNotaPropria();
            clearNotaTerceiros();
        }
    }

    /**
     * Only action code 1 fills the map. Any other code returns an empty map.
     */
    @Override()
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();
        // putDados reads table row 0 and unidadeFatCliente, both guaranteed only by a prior
        // successful isValidNext.
        if (action == 1) {
            putDados(h);
        }
        return h;
    }

    @Override()
    public boolean isValidNext() {
        // A null or empty list stops here. Later steps read row 0 of the table.
        if ((tblNotas.getObjects() == null) || (tblNotas.getObjects().isEmpty())) {
            DialogsHelper.showError("Informe uma Nota Própria ou uma Nota de Terceiros!");
            btnPesquisarNotaTerceiros.requestFocus();
            return false;
        }
        // Checks run in a fixed order, and the first failure shows its message, moves focus to the
        // offending field and stops.
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }
        if (cmbSituacaoDocumento.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Situaçao do Documento!");
            cmbSituacaoDocumento.requestFocus();
            return false;
        }
        CondicoesPagamento c = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (c == null) {
            DialogsHelper.showError("Informe a Condição de Pagamento!");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }
        // Installments typed by the user are checked only for conditions whose condMutante is 1;
        // other conditions pass without looking at txtParcelas.
        if ((c.getCondMutante() != null)
                && (c.getCondMutante().shortValue() == 1)) {
            if (!verificarParcelasMutantes()) {
                return false;
            }
        }

        // This is checked again here, although afterShow already warns, because putDados reads the
        // NF-e version from these options and this check blocks the step.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            DialogsHelper.showError("Primeiro cadastre a Opção do Faturamento.");
            return false;
        }

        // The last check also has a side effect: on success it stores the client billing unit that
        // putDados needs.
        return pesquisarCliente();
    }

    /**
     * Answers false in every case, so this step never allows moving to a previous one.
     */
    @Override()
    public boolean isValidPrior() {
        return false;
    }

    /**
     * The document-model field only shows the value derived from the chosen nature, so it is
     * read-only. The Suframa controls are disabled as well as hidden.
     */
    private void initFields() {
        txtModeloDocFiscalNotaPropria.setEnabled(false);
        txtInscricaoSuframa.setEnabled(false);
        chcFaturadoSuframa.setEnabled(false);
        btnPesquisarNotaTerceiros.addActionListener(this);
        btnPesquisarNotaPropria.addActionListener(this);
        btnRemover.addActionListener(this);
        txtParcelas.addFocusListener(this);
        cmbNaturezaOperacao.addItemListener(this);
        cmbCondicoesPagamento.addItemListener(this);
    }

    /**
     * Loads the three combos each time the panel is shown. If no nature is found, the method
     * returns at once, so payment conditions and document situations are not loaded on that pass.
     */
    @Override()
    public void afterShow() {
        List objects = null;
        try {
            // On an exception objects stays null, so the user sees the error and then the
            // "cadastre" info message as well.
            objects = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if ((objects == null) || (objects.isEmpty())) {
            DialogsHelper.showInfo("Primeiro, cadastre as Naturezas de Operação");
            return;
        }
        List naturezas = new ArrayList();
        for (Object o : objects) {
            NaturezaOperacao n = (NaturezaOperacao) o;
            // Only natures with stock type 0, 2 or 11 are offered; these are the three values that
            // findNotaTerceiros and findNotaProprias pair with source-note stock types.
            if ((n.getTipoEstoque().equals(Short.valueOf((short) 0)))
                    || (n.getTipoEstoque().equals(Short.valueOf((short) 2)))
                    || (n.getTipoEstoque().equals(Short.valueOf((short) 11)))) {
                naturezas.add(n);
            }
        }
        cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
        // Index -1 leaves no nature selected, so the user must choose one before either search
        // button works.
        cmbNaturezaOperacao.setSelectedIndex(-1);
        try {
            objects = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
            objects = null;

        }
        // An empty or failed lookup still installs an empty model, so the combo never keeps stale
        // entries.
        if ((objects == null) || (objects.isEmpty())) {
            DialogsHelper.showInfo("Primeiro, cadastre as Condições de Pagamento.");
            objects = new ArrayList();
        }
        cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        cmbCondicoesPagamento.setSelectedIndex(-1);

        // Only a warning here; isValidNext repeats the check and refuses to advance.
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
        // Unlike the other two combos, no setSelectedIndex(-1) follows. A DefaultComboBoxModel
        // built from a non-empty array selects its first element, so a situation is preselected.
        cmbSituacaoDocumento.setModel(new DefaultComboBoxModel(objects.toArray()));
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    /**
     * Returns an empty string, so this step has no description text.
     */
    @Override
    public String getDescription() {
        return "";
    }

    /**
     * After either search the emission and entry/exit dates are reset to the current date, even
     * when the search was refused or the finder was cancelled.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotaTerceiros)) {
            findNotaTerceiros();
            preencherDadosNotaPropria();
        } else if (e.getSource().equals(btnPesquisarNotaPropria)) {
            findNotaProprias();
            preencherDadosNotaPropria();
        } else if (e.getSource().equals(btnRemover)) {
            removerNotas();
        }
    }

    /**
     * Keeps a chosen third-party note if at least one of its items has a stock type paired with
     * the selected nature: 0 with 0, 2 with 4, 11 with 10. Any unpaired item anywhere raises one
     * info message but does not by itself drop the note. For example, with nature type 2, a note
     * with items of types 4 and 0 is kept and the message is shown.
     */
    private void findNotaTerceiros() {
        if (!validarInsercaoNotaTerceiros()) {
            return;
        }
        // A null result means the finder closed without a selection, and nothing changes.
        List notas = (List) FinderFrame.find(DAOFactory.getInstance().getNotaFiscalTerceirosDAO());
        if (notas == null) {
            return;
        }

        boolean validar = true;
        List lista = new ArrayList();
        NaturezaOperacao naturezaSelecionada = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        for (Object o : notas) {
            boolean verificarNatureza = false;
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
            for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
                if ((naturezaSelecionada.getTipoEstoque().equals(Short.valueOf((short) 0)))
                        && (i.getNaturezaOperacao().getTipoEstoque().equals(Short.valueOf((short) 0)))) {
                    verificarNatureza = true;
                } else if ((naturezaSelecionada.getTipoEstoque().equals(Short.valueOf((short) 2)))
                        && (i.getNaturezaOperacao().getTipoEstoque().equals(Short.valueOf((short) 4)))) {
                    verificarNatureza = true;
                } else if ((naturezaSelecionada.getTipoEstoque().equals(Short.valueOf((short) 11)))
                        && (i.getNaturezaOperacao().getTipoEstoque().equals(Short.valueOf((short) 10)))) {
                    verificarNatureza = true;
                } else {
                    validar = false;
                }
            }
            if (verificarNatureza) {
                lista.add(n);
            }
        }
        if (!validar) {
            DialogsHelper.showInfo("Algumas notas contém itens com  Natureza de Operação diferentes: 0-Movimentos Convencionais, 4-Entrada de Terceiros ou 10-Saída - Entrega Futura Simples Faturamento (Nota Mãe)");
        }

        // The reference supplier is taken from row 0 if the table already has rows, otherwise from
        // the first note that passed the nature filter. When both are empty, p1 stays null but the
        // loop below has nothing to compare.
        validar = true;
        Pessoa p1 = null;
        if ((tblNotas.getObjects() != null) && (!tblNotas.getObjects().isEmpty())) {
            p1 = ((NotaFiscalTerceiros) tblNotas.getObject(0)).getUnidadeFatFornecedor().getFornecedor().getPessoa();
        } else if (!lista.isEmpty()) {
            p1 = ((NotaFiscalTerceiros) lista.get(0)).getUnidadeFatFornecedor().getFornecedor().getPessoa();
        }
        List lista2 = new ArrayList();
        for (Object o : lista) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
            Pessoa p2 = n.getUnidadeFatFornecedor().getFornecedor().getPessoa();
            if (p1.equals(p2)) {
                lista2.add(n);
            } else {
                validar = false;
            }
        }
        if (!validar) {
            DialogsHelper.showError("Algumas notas não puderam ser adicionadas, pois os fornecedores das notas são diferentes!");
        }
        // Only notes whose supplier person equals the reference are appended; the others are
        // reported together in one error message.
        tblNotas.addRows(lista2, true);
    }

    /**
     * Same flow as findNotaTerceiros, but the pairing (0 with 0, 2 with 4, 11 with 10) is tested
     * on the own note's nature as a whole. Notes that do not pair are dropped and reported in one
     * error message.
     */
    private void findNotaProprias() {
        if (!validarInsercaoNotaPropria()) {
            return;
        }
        List notas = (List) FinderFrame.find(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        if (notas == null) {
            return;
        }

        boolean validar = true;
        List lista = new ArrayList();
        NaturezaOperacao naturezaSelecionada = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        for (Object o : notas) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            if ((naturezaSelecionada.getTipoEstoque().equals(Short.valueOf((short) 0)))
                    && (n.getNaturezaOperacao().getTipoEstoque().equals(Short.valueOf((short) 0)))) {
                lista.add(n);
            } else if ((naturezaSelecionada.getTipoEstoque().equals(Short.valueOf((short) 2)))
                    && (n.getNaturezaOperacao().getTipoEstoque().equals(Short.valueOf((short) 4)))) {
                lista.add(n);
            } else if ((naturezaSelecionada.getTipoEstoque().equals(Short.valueOf((short) 11)))
                    && (n.getNaturezaOperacao().getTipoEstoque().equals(Short.valueOf((short) 10)))) {
                lista.add(n);
            } else {
                validar = false;
            }
        }
        if (!validar) {
            DialogsHelper.showError("Algumas notas não puderam ser adicionadas, pois a Natureza de Operação tem que ser: 0-Movimentos Convencionais, 4-Entrada de Terceiros ou 10-Saída - Entrega Futura Simples Faturamento (Nota Mãe)");
        }

        // Own notes are grouped by client person instead of supplier. The reference again comes
        // from row 0 or, for an empty table, from the first filtered note.
        validar = true;
        Pessoa p1 = null;
        if ((tblNotas.getObjects() != null) && (!tblNotas.getObjects().isEmpty())) {
            p1 = ((NotaFiscalPropria) tblNotas.getObject(0)).getUnidadeFatCliente().getCliente().getPessoa();
        } else if (!lista.isEmpty()) {
            p1 = ((NotaFiscalPropria) lista.get(0)).getUnidadeFatCliente().getCliente().getPessoa();
        }
        List lista2 = new ArrayList();
        for (Object o : lista) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            Pessoa p2 = n.getUnidadeFatCliente().getCliente().getPessoa();
            if (p1.equals(p2)) {
                lista2.add(n);
            } else {
                validar = false;
            }
        }
        if (!validar) {
            DialogsHelper.showError("Algumas notas não puderam ser adicionadas, pois os clientes das notas são diferentes!");
        }
        tblNotas.addRows(lista2, true);
    }

    /**
     * Both dates get the current date; the user can still edit them before going on.
     */
    private void preencherDadosNotaPropria() {
        txtDataEntradaSaidaNotaPropria.setDate(new Date());
        txtDataEmissaoNotaPropria.setDate(new Date());
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Validates installments as soon as the field loses focus with non-blank text. The boolean
     * result is ignored here; only the messages matter.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if ((e.getSource().equals(txtParcelas))
                && (this.txtParcelas.getText() != null)
                && (this.txtParcelas.getText().trim().length() > 0)) {
            verificarParcelasMutantes();
        }
    }

    /**
     * Nature events are handled only while that combo is enabled. Both selection and deselection
     * events reach the handlers.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if ((e.getSource().equals(cmbNaturezaOperacao))
                && (cmbNaturezaOperacao.isEnabled())) {
            naturezaOperacaoStateChanged();
        } else if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    /**
     * With no nature selected, the document-model text keeps its previous value.
     */
    private void naturezaOperacaoStateChanged() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat != null) {
            txtModeloDocFiscalNotaPropria.setText(nat.getModeloDocFiscal().getDescricao());
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * A condMutante of 1 means the user may type installments; any other value, or no condition at
     * all, disables the field.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if ((cp != null)
                && (cp.getCondMutante() != null)
                && (cp.getCondMutante().shortValue() == 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * A mutanteFixa of 1 overrides b: the field is disabled and shows the condition's fixed
     * parcelasMutante text. Otherwise the field is cleared, so switching conditions discards typed
     * installments.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null)
                && (cp.getMutanteFixa() != null)
                && (cp.getMutanteFixa().shortValue() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * A failed format check only warns, clears the field and moves focus there. The result then
     * comes from validaNrDiasMedios applied to the text as it is at that point, and false is
     * returned only when that check fails.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (condicao.getCondMutante().shortValue() == 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
            }
            if (!CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Accepts only text made of whole numbers, each ending in ';'. For "30;60;90;" it parses 30,
     * then "60;90;", then 60, then "90;", then 90; the rest is "", so it returns true. "30;60"
     * fails the trailing-';' test, and "" fails it as well. ";30;" and "30;;" hit an empty segment
     * (index 0) and fail, and "abc;" fails on parsing.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<Integer>();
        String temp = "";
        if (!parcelas.endsWith(";")) {
            return false;
        }
        do {
            int indice = parcelas.indexOf(";");
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            try {
                p.add(Integer.parseInt(temp));
            } catch (NumberFormatException ex) {
                return false;
            }
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));
        return true;
    }

    /**
     * Builds the new own note from the header fields, the client billing unit resolved in
     * isValidNext, and the company of the first source note. It then puts the note, the two
     * address-copy flags and the source-note list into the map.
     */
    private void putDados(HashMap h) {
        try {
            NotaFiscalPropria vo = new NotaFiscalPropria();
            vo.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            vo.setDataCadastro(new Date());
            vo.setEmpresa(getEmpresaDaNota());
            vo.setDataEmissaoNota(txtDataEmissaoNotaPropria.getDate());
            vo.setDataEntradaSaida(txtDataEntradaSaidaNotaPropria.getDate());
            vo.setHoraEmissao(new Date());
            vo.setHoraEntradaSaida(new Date());
            vo.setIndicadorPresencaConsumidor(Short.valueOf((short) 9));
            vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
            // The document model always follows the chosen nature, matching what
            // naturezaOperacaoStateChanged showed in the read-only field.
            vo.setModeloDocFiscal(vo.getNaturezaOperacao().getModeloDocFiscal());
            vo.setUnidadeFatCliente(unidadeFatCliente);
            // Consumer indicator, Suframa data, carrier, freight type and state-contributor flag
            // are all copied from the resolved client, not typed by the user.
            vo.setIndicadorConsumidorFinal(unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor());
            vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
            vo.setFaturadoSuframa(unidadeFatCliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa());
            vo.setInscricaoSuframa(unidadeFatCliente.getCliente().getPessoa().getComplemento().getSuframa());
            vo.setNotaManual(Short.valueOf((short) 0));
            vo.setParcelas(txtParcelas.getText());
            vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo());
            vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            // The access key is generated for the NF-e version read from the billing options,
            // which is why isValidNext requires those options.
            vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));
            vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
            vo.setStatus(Short.valueOf((short) 217));

            vo.getDadosTransNfPropria().setTransportador(unidadeFatCliente.getCliente().getFaturamento().getTransportadora());
            vo.getDadosTransNfPropria().setTipoFrete(unidadeFatCliente.getCliente().getFaturamento().getTipoFrete());

            vo.setFinalidadeEmissao(Short.valueOf((short) 1));
            vo.setContribuinteEstado(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado());

            h.put("copiarEndRetirada", chcCopiarEnderecoRetirada.isSelectedFlag());
            h.put("copiarEndEntrega", chcCopiarEnderecoEntrega.isSelectedFlag());

            // Because the table never mixes types, the type of row 0 decides which single key
            // receives the whole list.
            Object o2 = tblNotas.getObject(0);
            if (o2 instanceof NotaFiscalTerceiros) {
                h.put("notasTerceirosOld", this.tblNotas.getObjects());
            } else {
                h.put("notasPropriasOld", this.tblNotas.getObjects());
            }
            h.put("notaPropriaNew", vo);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Asks the NF-e emission-period service for the active period of the logged-in company, passed
     * as the "empresa" attribute.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Setting the payment-condition index to -1 can fire a deselection event, which runs
     * cmbCondicoesPagamento(null) and disables the installment field.
     */
    private void clearNotaPropria() {
        notaPropria = null;
        cmbNaturezaOperacao.setSelectedIndex(-1);
        cmbCondicoesPagamento.setSelectedIndex(-1);
        cmbSituacaoDocumento.setSelectedIndex(-1);
        txtModeloDocFiscalNotaPropria.clear();
        txtParcelas.clear();
        txtDataEmissaoNotaPropria.clear();
        txtDataEntradaSaidaNotaPropria.clear();
        chcFaturadoSuframa.clear();
        txtInscricaoSuframa.clear();
    }

    /**
     * A nature is required first because the search filters every chosen note against it.
     * Rejecting the search while third-party notes are in the table keeps the table to one note
     * type.
     */
    private boolean validarInsercaoNotaPropria() {
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro informe a Natureza de Operação!");
            return false;
        }
        List lista = this.tblNotas.getObjects();
        if ((lista == null) || (lista.isEmpty())) {
            return true;
        }
        Object o = this.tblNotas.getObjects().get(0);
        if ((o instanceof NotaFiscalTerceiros)) {
            DialogsHelper.showError("Já foram adicionadas Notas de Terceiros, primeiro exclua as Notas de Terceiros da tabela!");
            return false;
        }
        return true;
    }

    /**
     * Mirror of validarInsercaoNotaPropria: an empty table accepts either type, and a table that
     * starts with an own note rejects third-party notes.
     */
    private boolean validarInsercaoNotaTerceiros() {
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro informe a Natureza de Operação!");
            return false;
        }
        List lista = this.tblNotas.getObjects();
        if ((lista == null) || (lista.isEmpty())) {
            return true;
        }
        Object o = this.tblNotas.getObjects().get(0);
        if ((o instanceof NotaFiscalPropria)) {
            DialogsHelper.showError("Já foram adicionadas Notas Próprias, primeiro exclua as Notas Próprias da tabela!");
            return false;
        }
        return true;
    }

    /**
     * Empties the whole table, whichever note type it holds, so after a reset either search may be
     * used.
     */
    private void clearNotaTerceiros() {
        this.tblNotas.clearTable();
    }

    /**
     * Deletes only the selected rows; once the table is empty, the other note type can be added
     * again.
     */
    private void removerNotas() {
        this.tblNotas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * For own notes the person is the note's client; for third-party notes it is the supplier. In
     * both cases that person's CNPJ is looked up as a client billing unit. True is returned only
     * when the lookup throws neither exception.
     */
    private boolean pesquisarCliente() {
        try {
            Object o = this.tblNotas.getObject(0);
            Pessoa pessoa = null;
            if ((o instanceof NotaFiscalPropria)) {
                pessoa = ((NotaFiscalPropria) o).getUnidadeFatCliente().getCliente().getPessoa();
            } else {
                pessoa = ((NotaFiscalTerceiros) o).getUnidadeFatFornecedor().getFornecedor().getPessoa();
            }
            unidadeFatCliente = ClienteUtilities.findUnidadeFatCliente(pessoa.getComplemento().getCnpj());
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
        return false;
    }

    /**
     * The new note takes the company of the first source note; the table holds one note type, and
     * row 0 is used as the reference for it.
     */
    private Empresa getEmpresaDaNota() {
        Object o = this.tblNotas.getObject(0);
        Pessoa pessoa = null;
        if ((o instanceof NotaFiscalPropria)) {
            return ((NotaFiscalPropria) o).getEmpresa();
        } else {
            return ((NotaFiscalTerceiros) o).getEmpresa();
        }
    }
}
