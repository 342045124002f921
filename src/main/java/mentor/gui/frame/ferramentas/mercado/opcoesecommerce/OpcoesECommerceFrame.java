/*
 * Swing panel that edits the e-commerce options record of the logged company, with defaults for
 * order import, customer import and XML invoice import laid out on three tabs. The constructor
 * builds the widgets and then binds each search field to its DAO. afterShow fills the combo boxes
 * from lookup queries. currentObjectToScreen copies a loaded record into the widgets, and
 * screenToCurrentObject builds a fresh record back from them, with the dataAtualizacao field
 * carrying the update timestamp between the two. isValidBeforeSave checks the required fields in a
 * fixed order, and newAction refuses to start a record when the company already has one.
 */
package mentor.gui.frame.ferramentas.mercado.opcoesecommerce;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesECommerce;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.obsFaturamento.ObsFaturamentoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class OpcoesECommerceFrame extends BasePanel {

    /**
     * Shared by the error paths in afterShow, which log each failure before showing a dialog or
     * throwing.
     */
    private static final Logger logger = Logger.getLogger(OpcoesECommerceFrame.class);

    /**
     * No widget shows this timestamp, so it is kept here so that screenToCurrentObject can write
     * back the value that currentObjectToScreen read; clearScreen resets it to null so that a new
     * record does not inherit an old record's update time.
     */
    private Timestamp dataAtualizacao;

    private ContatoCheckBox chcGerarTitulosImportacaoPedidos;
    private ContatoCheckBox chcRespeitarImpostoXml;
    private ContatoComboBox cmbCondicaoPagamento;
    private ContatoComboBox cmbCondicoesPagamentoNF;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbNaturezaOperacaoNF;
    private ContatoComboBox cmbObsFaturamentoNF;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoComboBox cmbTipoFrete;
    private ContatoCabecalhoPadrao contatoCabecalhoPadrao1;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblCondicaoPagamento;
    private ContatoLabel lblCondicoesPagamentoNF;
    private ContatoLabel lblMeioPagamento;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNaturezaOperacaoNF;
    private ContatoLabel lblObsFaturamentoNF;
    private ContatoLabel lblSituacaoPedido;
    private ContatoLabel lblTipoFrete;
    /**
     * Header for the record's identifier, company and registration date; currentObjectToScreen
     * fills it and screenToCurrentObject reads these three values back.
     */
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlCategoriaPessoa;
    private SearchEntityFrame pnlCentroEstoqueNF;
    private SearchEntityFrame pnlClassificacaoClientes;
    private ContatoPanel pnlImportacaoCliente;
    private ContatoPanel pnlImportacaoPedido;
    private SearchEntityFrame pnlRamoAtividade;
    private SearchEntityFrame pnlRegiao;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlUsuario;
    /**
     * Holds the three tabs; isValidBeforeSave switches it to the tab that owns the first field
     * that fails validation.
     */
    private ContatoTabbedPane tabbedPageOpcoesECommerce;

    /**
     * The order matters: initFields calls setBaseDAO on the search panels that initComponents
     * creates, so calling it first would hit null fields.
     */
    public OpcoesECommerceFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the widget tree in GridBagLayout. On each tab, labels sit on even gridy rows with
     * their combo on the odd row just below, and search panels use rows further down. Skipped row
     * numbers such as 8, 10, 12, 15 and 17 on the order tab add no space, because GridBagLayout
     * gives rows that hold no component zero height.
     */
    private void initComponents() {
        this.contatoCabecalhoPadrao1 = new ContatoCabecalhoPadrao();
        this.contatoLabel3 = new ContatoLabel();
        this.pnlCabecalho = new ContatoCabecalhoPadrao();
        this.tabbedPageOpcoesECommerce = new ContatoTabbedPane();
        this.pnlImportacaoPedido = new ContatoPanel();
        this.pnlTransportador = new SearchEntityFrame();
        this.pnlRepresentante = new SearchEntityFrame();
        this.pnlUsuario = new SearchEntityFrame();
        this.cmbNaturezaOperacao = new ContatoComboBox();
        this.cmbCondicaoPagamento = new ContatoComboBox();
        this.cmbMeioPagamento = new ContatoComboBox();
        this.cmbTipoFrete = new ContatoComboBox();
        this.cmbSituacaoPedido = new ContatoComboBox();
        this.lblNaturezaOperacao = new ContatoLabel();
        this.lblCondicaoPagamento = new ContatoLabel();
        this.lblMeioPagamento = new ContatoLabel();
        this.lblSituacaoPedido = new ContatoLabel();
        this.lblTipoFrete = new ContatoLabel();
        this.chcGerarTitulosImportacaoPedidos = new ContatoCheckBox();
        this.pnlImportacaoCliente = new ContatoPanel();
        this.pnlRegiao = new SearchEntityFrame();
        this.pnlRamoAtividade = new SearchEntityFrame();
        this.pnlCategoriaPessoa = new SearchEntityFrame();
        this.pnlClassificacaoClientes = new SearchEntityFrame();
        this.contatoPanel1 = new ContatoPanel();
        this.pnlCentroEstoqueNF = new SearchEntityFrame();
        this.chcRespeitarImpostoXml = new ContatoCheckBox();
        this.cmbNaturezaOperacaoNF = new ContatoComboBox();
        this.lblNaturezaOperacaoNF = new ContatoLabel();
        this.cmbCondicoesPagamentoNF = new ContatoComboBox();
        this.lblCondicoesPagamentoNF = new ContatoLabel();
        this.cmbObsFaturamentoNF = new ContatoComboBox();
        this.lblObsFaturamentoNF = new ContatoLabel();

        // This label gets a placeholder text but is never added to any container here, so it is
        // not shown.
        this.contatoLabel3.setText("contatoLabel3");

        this.setLayout(new GridBagLayout());

        // Left at the default relative position, the header goes in the first cell of the outer
        // grid; the tab pane is placed later at gridy 1, directly beneath it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.pnlCabecalho, gridBagConstraints);

        // Giving the same 660x390 as minimum, preferred and maximum size pins the order tab to
        // that size no matter how the window is resized.
        this.pnlImportacaoPedido.setMaximumSize(new Dimension(660, 390));
        this.pnlImportacaoPedido.setMinimumSize(new Dimension(660, 390));
        this.pnlImportacaoPedido.setPreferredSize(new Dimension(660, 390));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.pnlTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This row uses a left inset of 4 instead of 5, so the representative panel sits one pixel
        // further left than the fields above it.
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        this.pnlImportacaoPedido.add(this.pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Combos use a top inset of 0 so that each one sits right under its label, which already
        // has the 5-pixel top gap.
        this.pnlImportacaoPedido.add(this.cmbNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.cmbCondicaoPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.cmbMeioPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.cmbTipoFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.cmbSituacaoPedido, gridBagConstraints);

        this.lblNaturezaOperacao.setText("Natureza da Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.lblNaturezaOperacao, gridBagConstraints);

        this.lblCondicaoPagamento.setText("Condição de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.lblCondicaoPagamento, gridBagConstraints);

        this.lblMeioPagamento.setText("Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.lblMeioPagamento, gridBagConstraints);

        this.lblSituacaoPedido.setText("Situação do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.lblSituacaoPedido, gridBagConstraints);

        this.lblTipoFrete.setText("Tipo Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoPedido.add(this.lblTipoFrete, gridBagConstraints);

        // The listener below forwards to chcGerarTitulosImportacaoPedidosActionPerformed. The
        // stored value comes from isSelectedFlag in screenToCurrentObject, not from this event.
        this.chcGerarTitulosImportacaoPedidos.setText("Gerar títulos de importação pedidos");
        this.chcGerarTitulosImportacaoPedidos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                OpcoesECommerceFrame.this.chcGerarTitulosImportacaoPedidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This checkbox in the last row is the only component on the tab with weight. All extra
        // width and height therefore goes to its cell, and with the FIRST_LINE_START anchor the
        // whole column stays packed against the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        this.pnlImportacaoPedido.add(this.chcGerarTitulosImportacaoPedidos, gridBagConstraints);

        // The tab titles are the only labels that tell the user which import each group of
        // defaults applies to.
        this.tabbedPageOpcoesECommerce.addTab("Importação Pedido", this.pnlImportacaoPedido);

        // The customer tab is pinned to 660x240 the same way the order tab is pinned to 660x390.
        this.pnlImportacaoCliente.setMaximumSize(new Dimension(660, 240));
        this.pnlImportacaoCliente.setMinimumSize(new Dimension(660, 240));
        this.pnlImportacaoCliente.setPreferredSize(new Dimension(660, 240));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoCliente.add(this.pnlRegiao, gridBagConstraints);

        // With no gridx or gridy, this panel is placed by GridBagLayout's relative positioning
        // rules instead of a fixed row, unlike its siblings in rows 1, 3 and 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoCliente.add(this.pnlRamoAtividade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoCliente.add(this.pnlCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As on the order tab, the weights on this last component push everything on the customer
        // tab to the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlImportacaoCliente.add(this.pnlClassificacaoClientes, gridBagConstraints);

        this.tabbedPageOpcoesECommerce.addTab("Importação Cliente", this.pnlImportacaoCliente);

        // Unlike the other two tabs, the XML invoice tab gets no fixed size. Its rows run label 0,
        // combo 1, label 2, combo 3, label 4, combo 5, then the stock-centre search in row 6 and
        // the checkbox in row 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.pnlCentroEstoqueNF, gridBagConstraints);

        this.chcRespeitarImpostoXml.setText("Respeitar Imposto XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights make this last checkbox take the spare space, which keeps the XML tab's
        // fields packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.chcRespeitarImpostoXml, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.cmbNaturezaOperacaoNF, gridBagConstraints);

        this.lblNaturezaOperacaoNF.setText("Natureza da Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.lblNaturezaOperacaoNF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.cmbCondicoesPagamentoNF, gridBagConstraints);

        this.lblCondicoesPagamentoNF.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Top inset 4 instead of the 5 used by the other labels.
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        this.contatoPanel1.add(this.lblCondicoesPagamentoNF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.cmbObsFaturamentoNF, gridBagConstraints);

        this.lblObsFaturamentoNF.setText("Obs Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.lblObsFaturamentoNF, gridBagConstraints);

        this.tabbedPageOpcoesECommerce.addTab("Importação Notas por XML", this.contatoPanel1);

        // fill BOTH with both weights at 1.0 lets the tab pane take all the space below the
        // header, so the outer panel grows with its window.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(this.tabbedPageOpcoesECommerce, gridBagConstraints);
    }

    private void chcGerarTitulosImportacaoPedidosActionPerformed(ActionEvent evt) {

    }

    /**
     * Copies currentObject into the widgets. A null currentObject leaves every widget as it is.
     * Combo selections depend on the entity lists that afterShow loaded into each combo model.
     */
    @Override
    public void currentObjectToScreen() {
        OpcoesECommerce vo = (OpcoesECommerce) currentObject;

        if (vo != null) {
            // The identifier reaches the header only when it is positive, so for a record with a
            // null or 0 id the header keeps whatever identifier it already showed.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            // The timestamp is only remembered here; screenToCurrentObject puts it back on the
            // object it builds.
            dataAtualizacao = vo.getDataAtualizacao();

            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacaoPref());
            cmbCondicaoPagamento.setSelectedItem(vo.getCondicoesPagamento());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamentoPadrao());
            cmbSituacaoPedido.setSelectedItem(vo.getSituacaoPedido());

            // Each search panel needs two calls: setCurrentObject stores the entity and
            // currentObjectToScreen renders it. With only the first call, the panel would hold the
            // value without showing it.
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlTransportador.setCurrentObject(vo.getTransportador());
            pnlTransportador.currentObjectToScreen();

            cmbTipoFrete.setSelectedItem(vo.getTipoFrete());

            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();

            pnlRamoAtividade.setCurrentObject(vo.getRamoAtividade());
            pnlRamoAtividade.currentObjectToScreen();

            pnlRegiao.setCurrentObject(vo.getRegiao());
            pnlRegiao.currentObjectToScreen();

            pnlCategoriaPessoa.setCurrentObject(vo.getCategoriaPessoa());
            pnlCategoriaPessoa.currentObjectToScreen();

            pnlClassificacaoClientes.setCurrentObject(vo.getClassificacaoClientes());
            pnlClassificacaoClientes.currentObjectToScreen();

            // setSelectedFlag takes the stored flag directly, so the checkbox ends up matching the
            // value read from the record.
            chcGerarTitulosImportacaoPedidos.setSelectedFlag(vo.getGerarTitulosImportacaoPedidos());

            cmbNaturezaOperacaoNF.setSelectedItem(vo.getNaturezaOperacaoNF());
            cmbCondicoesPagamentoNF.setSelectedItem(vo.getCondicoesPagamentoNF());
            cmbObsFaturamentoNF.setSelectedItem(vo.getObsFaturamentoNF());

            // The stock centre goes into a panel whose search initFields limits to the logged
            // company.
            pnlCentroEstoqueNF.setCurrentObject(vo.getCentroEstoqueNF());
            pnlCentroEstoqueNF.currentObjectToScreen();

            chcRespeitarImpostoXml.setSelectedFlag(vo.getRespeitarImpostosXML());
        }
    }

    /**
     * Builds a new OpcoesECommerce from the widgets and replaces currentObject with it, instead of
     * changing the loaded instance. Only the properties set below are carried over, and the id,
     * registration date and company come back from the header.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesECommerce vo = new OpcoesECommerce();

        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());

        vo.setDataAtualizacao(dataAtualizacao);

        // These casts rely on afterShow having filled each combo with entities of the matching
        // type. An empty combo yields null, which isValidBeforeSave then reports for the required
        // fields.
        vo.setNaturezaOperacaoPref((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        vo.setMeioPagamentoPadrao((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        vo.setSituacaoPedido((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
        // Search panels return whatever entity they hold, or null when nothing was picked.
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setRamoAtividade((RamoAtividade) pnlRamoAtividade.getCurrentObject());
        vo.setRegiao((Regiao) pnlRegiao.getCurrentObject());
        vo.setCategoriaPessoa((CategoriaPessoa) pnlCategoriaPessoa.getCurrentObject());
        vo.setClassificacaoClientes((ClassificacaoClientes) pnlClassificacaoClientes.getCurrentObject());
        vo.setGerarTitulosImportacaoPedidos(chcGerarTitulosImportacaoPedidos.isSelectedFlag());
        vo.setNaturezaOperacaoNF((NaturezaOperacao) cmbNaturezaOperacaoNF.getSelectedItem());
        vo.setCondicoesPagamentoNF((CondicoesPagamento) cmbCondicoesPagamentoNF.getSelectedItem());
        vo.setObsFaturamentoNF((ObsFaturamento) cmbObsFaturamentoNF.getSelectedItem());
        vo.setCentroEstoqueNF((CentroEstoque) pnlCentroEstoqueNF.getCurrentObject());
        vo.setRespeitarImpostosXML(chcRespeitarImpostoXml.isSelectedFlag());
        
        // Only this assignment publishes the new object; isValidBeforeSave reads it through
        // currentObject.
        currentObject = vo;
    }

    /**
     * newAction also uses this DAO to look for an existing record for the logged company.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesECommerce();
    }

    /**
     * Focus starts on the first combo of the order tab, which is the tab shown first.
     */
    @Override
    public void getFirstFocus() {
        cmbNaturezaOperacao.requestFocus();
    }

    /**
     * Fills the combos in a fixed order with two kinds of failure. Errors loading natureza, meio
     * de pagamento, situação or tipo de frete show a dialog and loading goes on, and an empty
     * result just leaves that combo as it was. Payment conditions and billing notes are mandatory:
     * a service error or an empty list throws FrameDependenceException and stops loading. Example:
     * when no ObsFaturamento exists, every earlier combo is already filled when the exception is
     * thrown at the end.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List<NaturezaOperacao> no = (List<NaturezaOperacao>) CoreService.simpleFindAll(DAOFactory.getInstance().getNaturezaOperacaoDAO());
            if ((no != null) && (!no.isEmpty())) {
                // The combo gets a new model only when the query returned rows, so an empty lookup
                // table never replaces the current model with an empty one.
                cmbNaturezaOperacao.setModel(new DefaultComboBoxModel<>(no.toArray()));
            }
        } catch (ExceptionService ex) {
            // Logs and reports the error, then goes on to the next combo instead of aborting the
            // screen.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar as Naturezas de Operação. Contate o Suporte Técnico");
        }
        
        List<CondicoesPagamento> objects = new ArrayList<>();
        try {
            // Payment conditions come through the service operation findCondicoesPagamentoSaida
            // rather than through a DAO find-all; the unchecked cast assumes it returns a list of
            // CondicoesPagamento.
            objects = (List<CondicoesPagamento>) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(),
                    "findCondicoesPagamentoSaida");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Throwing here stops afterShow, so none of the later combos are loaded.
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
        }
        if (objects != null && !objects.isEmpty()) {
            cmbCondicaoPagamento.setModel(new DefaultComboBoxModel<>(objects.toArray()));
        } else {
            // An empty result is treated as missing setup data: the exception carries a LinkClass
            // naming CondicoesPagamentoFrame with a message asking the user to register payment
            // conditions first.
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre as Condições de Pagamento."));
        }
        
        try {
            List<MeioPagamento> mp = (List<MeioPagamento>) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
            if ((mp != null) && (!mp.isEmpty())) {
                cmbMeioPagamento.setModel(new DefaultComboBoxModel<>(mp.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Meios de Pagamento. Contate o Suporte Técnico");
        }
        
        try {
            List<SituacaoPedidos> sp = (List<SituacaoPedidos>) CoreService.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            if ((sp != null) && (!sp.isEmpty())) {
                cmbSituacaoPedido.setModel(new DefaultComboBoxModel<>(sp.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar as Situações de Pedido. Contate o Suporte Técnico");
        }
        
        try {
            List<TipoFrete> tp = (List<TipoFrete>) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
            if ((tp != null) && (!tp.isEmpty())) {
                cmbTipoFrete.setModel(new DefaultComboBoxModel<>(tp.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Tipos de Frete. Contate o Suporte Técnico");
        }
        
        try {
            // The same natureza query runs again so that this combo gets its own model; two combos
            // sharing one DefaultComboBoxModel would also share one selected item.
            List<NaturezaOperacao> nonf = (List<NaturezaOperacao>) CoreService.simpleFindAll(DAOFactory.getInstance().getNaturezaOperacaoDAO());
            if ((nonf != null) && (!nonf.isEmpty())) {
                cmbNaturezaOperacaoNF.setModel(new DefaultComboBoxModel<>(nonf.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar as Naturezas de Operação em Importação de Notas. Contate o Suporte Técnico");
        }
        
        List<CondicoesPagamento> cpnf = new ArrayList<>();
        try {
            // Repeats the payment-condition lookup so that the invoice-import combo has its own
            // model, apart from the order-import combo.
            cpnf = (List<CondicoesPagamento>) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(),
                    "findCondicoesPagamentoSaida");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
        }
        if (cpnf != null && !cpnf.isEmpty()) {
            cmbCondicoesPagamentoNF.setModel(new DefaultComboBoxModel<>(cpnf.toArray()));
        } else {
            // Same dependency rule as for the order-import payment condition: with no payment
            // conditions the screen cannot be used.
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre as Condições de Pagamento."));
        }
        
        List<ObsFaturamento> ofnf = new ArrayList<>();
        try {
            // This DAO comes from CoreDAOFactory, while most other lookups in this method use
            // DAOFactory.
            ofnf = (List<ObsFaturamento>) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Observações Faturamento em Importação de Notas." + ex.getMessage());
        }
        if (ofnf != null && !ofnf.isEmpty()) {
            cmbObsFaturamentoNF.setModel(new DefaultComboBoxModel<>(ofnf.toArray()));
        } else {
            // With no billing notes registered, the exception links to ObsFaturamentoFrame; this
            // check comes last, after every other combo is already filled.
            throw new FrameDependenceException(new LinkClass(ObsFaturamentoFrame.class).setTexto("Primeiro, cadastre as Observações Faturamento."));
        }
    }

    /**
     * Binds each search panel to the DAO it searches. The stock-centre panel also gets a filter
     * with empresa EQUAL to the logged company, so it only offers that company's stock centres.
     * The company is read once, here at construction, and is not looked up again.
     */
    private void initFields() {
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlRamoAtividade.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        pnlRegiao.setBaseDAO(DAOFactory.getInstance().getRegiaoDAO());
        pnlCategoriaPessoa.setBaseDAO(DAOFactory.getInstance().getCategoriaPessoaDAO());
        pnlClassificacaoClientes.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
        pnlCentroEstoqueNF.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(),
                Arrays.asList(new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
    }

    /**
     * Checks eleven required values in a fixed order. At the first one missing it shows a message,
     * switches to the tab that holds the field, focuses it and returns false, so only one error is
     * reported per save attempt. Classificação de clientes and the XML-invoice fields are not
     * checked here, so they can be saved empty.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject, so that method has to have run first.
        OpcoesECommerce vo = (OpcoesECommerce) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getNaturezaOperacaoPref());
        if (!retValue) {
            DialogsHelper.showError("Informe a Natureza de Operação Preferencial no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoPedido);
            cmbNaturezaOperacao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Condição de Pagamento padrão no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoPedido);
            cmbCondicaoPagamento.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getMeioPagamentoPadrao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Meio de Pagamento no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoPedido);
            cmbMeioPagamento.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getSituacaoPedido());
        if (!retValue) {
            DialogsHelper.showError("Informe a Situação do Pedido no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoPedido);
            cmbSituacaoPedido.requestFocus();
            return retValue;
        }
        // From here, some fields are read from their search panels instead of from vo; after
        // screenToCurrentObject both hold the same entity.
        retValue = TextValidation.validateRequired(pnlUsuario.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Informe um Usuário no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoPedido);
            pnlUsuario.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(pnlTransportador.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Informe um Transportador no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoPedido);
            pnlTransportador.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoFrete());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Frete no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoPedido);
            cmbTipoFrete.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(pnlRepresentante.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Informe um Representante no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoPedido);
            pnlRepresentante.requestFocus();
            return retValue;
        }
        // Ramo de atividade is checked before região, even though região appears above it on the
        // customer tab.
        retValue = TextValidation.validateRequired(pnlRamoAtividade.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Informe um Ramo de Atividade no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoCliente);
            pnlRamoAtividade.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(pnlRegiao.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Região no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoCliente);
            pnlRegiao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(pnlCategoriaPessoa.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Categoria Pessoa no cadastro das Opções E-Commerce.");
            tabbedPageOpcoesECommerce.setSelectedComponent(pnlImportacaoCliente);
            pnlCategoriaPessoa.requestFocus();
            return retValue;
        }
        // Reached only when every check passed, so this returns true.
        return retValue;
    }

    /**
     * super.clearScreen handles the widgets. dataAtualizacao is a plain field with no widget, so
     * it has to be reset here.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Looks up an existing record whose empresa equals the logged company and throws if one is
     * found, which keeps each company to a single options record. Example: a company that already
     * saved its options gets this message and no new record is started.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Já existe uma Opção E-Commerce cadastrada para esta empresa.");
        }
    }

    /**
     * The info message appears only after super.confirmAction returns normally; if it throws, the
     * exception propagates and the user is not told to restart.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }
}
