/*
 * Swing panel that edits a TransfProdAtivos record. The header holds a processing date, an origin
 * stock centre and a reading route, and a table lists the processed readings
 * (TransfProdAtivosLei); each reading's items (TransfProdAtivosLeiItem) can be inspected and
 * adjusted one at a time. The Pesquisar leituras button sends the header choices to
 * ServiceTransfProdAtivos in a MentorRunnable and loads the returned readings. Selecting a reading
 * fills the item table, and selecting an item fills the Detalhes and Outros tabs through showItem.
 * Salvar alterações writes those tabs back into the selected item, and screenToCurrentObject
 * collects every reading from the table into a new TransfProdAtivos. The four option-menu entries
 * ask the same service to generate or cancel the replenishment and return transfers, then
 * redisplay the record it returns.
 */
package mentor.gui.frame.locacao.transfprodmaquinasexpressas;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.RotaLeituraAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLei;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLeiItem;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.locacao.transfprodmaquinasexpressas.model.TransfProdAtivosLeiColumnModel;
import mentor.gui.frame.locacao.transfprodmaquinasexpressas.model.TransfProdAtivosLeiItemColumnModel;
import mentor.gui.frame.locacao.transfprodmaquinasexpressas.model.TransfProdAtivosLeiItemTableModel;
import mentor.gui.frame.locacao.transfprodmaquinasexpressas.model.TransfProdAtivosLeiTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.transfprodativos.ServiceTransfProdAtivos;

import org.apache.log4j.Logger;

/**
 * Implements ActionListener for its two buttons and OptionMenuClass for the four menu actions.
 * currentObject, getCurrentState and the generic clearScreen are used without being declared here,
 * so they come from BasePanel.
 */
public class TransfProdAtivosFrame extends BasePanel implements ActionListener, OptionMenuClass, ItemListener, CaretListener, FocusListener {

    /**
     * Receives each ExceptionService raised by a service call, with its stack trace, before the
     * message is shown to the user.
     */
    private static Logger logger = Logger.getLogger(TransfProdAtivosFrame.class);
    /**
     * Last-update stamp of the loaded record, kept in a field because no widget shows it.
     * currentObjectToScreen stores it, screenToCurrentObject copies it into the freshly built
     * object, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * initFields must run after initComponents because it swaps table models and attaches DAOs and
     * listeners to components that only exist once initComponents has created them.
     */
    public TransfProdAtivosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget and lays them out with GridBagLayout, attaching no listeners or data
     * sources. The main grid has identifier, registration date and company in row 1, and the
     * processing date and the two status boxes in row 3. Description, origin centre and route
     * follow, then the search button in row 10 and the tabbed pane from row 11 down.
     */
    private void initComponents() {
        groupOperacao = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblTransfProdLei = new ContatoTable();
        jScrollPane6 = new JScrollPane();
        tblTransfProdLeiItens = new ContatoTable();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel9 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        rdbReposicao = new ContatoRadioButton();
        rdbTroca = new ContatoRadioButton();
        rdbNaoRepor = new ContatoRadioButton();
        rdbNaoReporTirarItem = new ContatoRadioButton();
        rdbIndefinido = new ContatoRadioButton();
        pnlProdutoRetira = new ProdutoSearchFrame();
        pnlProdutoRepoe = new ProdutoSearchFrame();
        lblGradeRetira = new ContatoLabel();
        cmbGradeRetira = new ContatoComboBox();
        lblGradeRepoe = new ContatoLabel();
        cmbGradeProdutoRepoe = new ContatoComboBox();
        pnlProdutoAtual = new ProdutoSearchFrame();
        btnSalvarAlteracoes = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        lblQtdRepoe = new ContatoLabel();
        txtQuantidadeRepoe = new ContatoDoubleTextField();
        lblQtdRet = new ContatoLabel();
        txtQuantidadeRetira = new ContatoDoubleTextField();
        lblQtdRepoe1 = new ContatoLabel();
        txtQuantidadeEstoque = new ContatoDoubleTextField();
        lblQtdVendida = new ContatoLabel();
        txtQuantidadeVendida = new ContatoDoubleTextField();
        lblQtdVendida1 = new ContatoLabel();
        txtCapacidade = new ContatoDoubleTextField();
        contatoPanel13 = new ContatoPanel();
        pnlTransferenciaReposicao = new SearchEntityFrame();
        pnlTransferenciaGeradaRetira = new SearchEntityFrame();
        contatoLabel6 = new ContatoLabel();
        jScrollPane7 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        pnlCentroEstoqueOrigem = new SearchEntityFrame();
        pnlRotaAtivos = new SearchEntityFrame();
        txtDataProcessamentoTrans = new ContatoDateTimeTextField();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarLeituras = new ContatoConfirmButton();
        chcTransfMaqGerada = new ContatoCheckBox();
        chcTransfRetornoGerada = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Processamento/Transferencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The readings table is fixed at 270 by 402 pixels as both minimum and preferred size, so
        // the weighted detail tabs to its right take any extra width.
        jScrollPane5.setMinimumSize(new Dimension(270, 402));
        jScrollPane5.setPreferredSize(new Dimension(270, 402));

        // This four-column model only lasts until initFields installs
        // TransfProdAtivosLeiTableModel and its column model on the same table.
        tblTransfProdLei.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblTransfProdLei);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(jScrollPane5, gridBagConstraints);

        // The item table is fixed at 200 by 402 pixels in the same way and sits in the middle
        // column of the Leituras panel.
        jScrollPane6.setMinimumSize(new Dimension(200, 402));
        jScrollPane6.setPreferredSize(new Dimension(200, 402));

        // Replaced in initFields by TransfProdAtivosLeiItemTableModel and its column model.
        tblTransfProdLeiItens.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblTransfProdLeiItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(jScrollPane6, gridBagConstraints);

        // Titled box for the five operation radio buttons. Each button is added with default
        // constraints, so GridBagLayout lines them up in one row in the order added.
        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Operação"));
        contatoPanel11.setMinimumSize(new Dimension(417, 60));
        contatoPanel11.setPreferredSize(new Dimension(417, 60));

        // Group membership makes the five choices mutually exclusive. screenToCurrentItem relies
        // on that when it maps the selected button to a single tipoOperacao code.
        groupOperacao.add(rdbReposicao);
        rdbReposicao.setText("Reposição");
        contatoPanel11.add(rdbReposicao, new GridBagConstraints());

        groupOperacao.add(rdbTroca);
        rdbTroca.setText("Troca");
        contatoPanel11.add(rdbTroca, new GridBagConstraints());

        groupOperacao.add(rdbNaoRepor);
        rdbNaoRepor.setText("Não repor");
        contatoPanel11.add(rdbNaoRepor, new GridBagConstraints());

        groupOperacao.add(rdbNaoReporTirarItem);
        rdbNaoReporTirarItem.setText("Não repor retirar Item");

        contatoPanel11.add(rdbNaoReporTirarItem, new GridBagConstraints());

        groupOperacao.add(rdbIndefinido);
        rdbIndefinido.setText("Indefinido");
        contatoPanel11.add(rdbIndefinido, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel9.add(contatoPanel11, gridBagConstraints);

        // Detail tab rows from the top: 0 save button, 1 operation box, 2 current product, 3
        // product removed, 4 and 5 its grade, 6 product put back, 7 and 8 its grade, 9 quantity
        // strip.
        pnlProdutoRetira.setBorder(BorderFactory.createTitledBorder("Produto Retira"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel9.add(pnlProdutoRetira, gridBagConstraints);

        pnlProdutoRepoe.setBorder(BorderFactory.createTitledBorder("Produto Repõe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel9.add(pnlProdutoRepoe, gridBagConstraints);

        lblGradeRetira.setText("Grade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel9.add(lblGradeRetira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel9.add(cmbGradeRetira, gridBagConstraints);

        lblGradeRepoe.setText("Grade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel9.add(lblGradeRepoe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel9.add(cmbGradeProdutoRepoe, gridBagConstraints);

        // The current product is added after the retira and repõe blocks but sits above them at
        // row 2, because GridBagLayout places by gridy and not by the order of add calls.
        pnlProdutoAtual.setBorder(BorderFactory.createTitledBorder("Produto Atual"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel9.add(pnlProdutoAtual, gridBagConstraints);

        // The save button spans the five columns of row 0. Its action only updates the selected
        // item, not the whole record.
        btnSalvarAlteracoes.setText("Salvar alterações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        contatoPanel9.add(btnSalvarAlteracoes, gridBagConstraints);

        // Quantity strip columns are vendida 0, capacidade 1, estoque 4, repõe 5 and retira 11.
        // GridBagLayout gives empty columns no width, so the gaps in these indexes add no space.
        lblQtdRepoe.setText("Quantidade Repoe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblQtdRepoe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtQuantidadeRepoe, gridBagConstraints);

        lblQtdRet.setText("Quantidade retira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(lblQtdRet, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the retira field carries horizontal weight. Spare width in the strip therefore goes
        // to the last column, and with the start anchor the fields stay packed to the left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtQuantidadeRetira, gridBagConstraints);

        lblQtdRepoe1.setText("Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblQtdRepoe1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtQuantidadeEstoque, gridBagConstraints);

        lblQtdVendida.setText("Quantidade Vend.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(lblQtdVendida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtQuantidadeVendida, gridBagConstraints);

        lblQtdVendida1.setText("Capacidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(lblQtdVendida1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtCapacidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights of 100 against the 0.1 on the operation box send nearly all spare space of the
        // detail tab to this last row. The rows above keep close to their preferred sizes.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        contatoPanel9.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane2.addTab("Detalhes", contatoPanel9);

        // Both transfer panels on the Outros tab show transfers held by the selected item's parent
        // reading. initFields makes them read-only.
        pnlTransferenciaReposicao.setBorder(BorderFactory.createTitledBorder("Transferência Gerada"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel13.add(pnlTransferenciaReposicao, gridBagConstraints);

        pnlTransferenciaGeradaRetira.setBorder(BorderFactory.createTitledBorder("Transferência Gerada"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel13.add(pnlTransferenciaGeradaRetira, gridBagConstraints);

        contatoLabel6.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel13.add(contatoLabel6, gridBagConstraints);

        // The observation area edits the selected item's observacao and fills its cell both ways
        // at row 11 of the Outros tab.
        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane7.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel13.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros", contatoPanel13);

        // The inner tabs sit right of the two tables in the Leituras panel and take its spare
        // space through their weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Leituras Processadas", contatoPanel8);

        // The outer tab pane spans three columns and seven rows from row 11 and fills both ways.
        // It grows with the window while the header rows above keep their sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // The origin centre and the route below it each span the three header columns, at rows 6
        // and 8 of the main grid.
        pnlCentroEstoqueOrigem.setBorder(BorderFactory.createTitledBorder("Centro Estoque Origem"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(pnlCentroEstoqueOrigem, gridBagConstraints);

        pnlRotaAtivos.setBorder(BorderFactory.createTitledBorder("Rota Leitura"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(pnlRotaAtivos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataProcessamentoTrans, gridBagConstraints);

        // The search button sits alone in contatoPanel12 at row 10 of the main grid. Its listener
        // is attached in initFields and leads to processar.
        btnPesquisarLeituras.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarLeituras.setText("Pesquisar leituras");
        btnPesquisarLeituras.setMinimumSize(new Dimension(169, 25));
        btnPesquisarLeituras.setPreferredSize(new Dimension(169, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        contatoPanel12.add(btnPesquisarLeituras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        add(contatoPanel12, gridBagConstraints);

        // Both status boxes are made read-only in initFields. They reflect the loaded record's
        // flags, and showItem uses them to decide which item controls stay editable.
        chcTransfMaqGerada.setText("Transf. Maq. Gerada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcTransfMaqGerada, gridBagConstraints);

        chcTransfRetornoGerada.setText("Transf. Retorno gerada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcTransfRetornoGerada, gridBagConstraints);
    }

    /**
     * Binds data sources and behaviour. Each search panel gets its DAO, the two tables get their
     * real models and selection listeners, and the radio buttons get the controls tied to them.
     * Display-only fields are set read-only. The generated-transfer panels are read-only from the
     * start, while the origin centre starts as setReadWriteDontUpdate and is later switched by
     * bloquearCampos and clearScreen.
     */
    private void initFields() {
        pnlCentroEstoqueOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlTransferenciaGeradaRetira.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransferenciaCentroEstoque());
        pnlTransferenciaReposicao.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransferenciaCentroEstoque());
        pnlRotaAtivos.setBaseDAO(CoreDAOFactory.getInstance().getDAORotaLeituraAtivos());
        pnlTransferenciaGeradaRetira.setReadOnly();
        pnlTransferenciaReposicao.setReadOnly();
        pnlCentroEstoqueOrigem.setReadWriteDontUpdate();
        btnPesquisarLeituras.addActionListener(this);

        tblTransfProdLei.setModel(new TransfProdAtivosLeiTableModel(null));
        tblTransfProdLei.setColumnModel(new TransfProdAtivosLeiColumnModel());
        tblTransfProdLei.setReadWrite();

        // Choosing a reading loads its itens into the item table. When the selection becomes
        // empty, the item table keeps the rows of the previously chosen reading.
        tblTransfProdLei.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {

                TransfProdAtivosLei item = (TransfProdAtivosLei) tblTransfProdLei.getSelectedObject();
                if (item != null) {
                    tblTransfProdLeiItens.addRows(item.getItens(), false);
                }
            }
        });

        tblTransfProdLeiItens.setModel(new TransfProdAtivosLeiItemTableModel(null));
        tblTransfProdLeiItens.setColumnModel(new TransfProdAtivosLeiItemColumnModel());
        tblTransfProdLeiItens.setReadWrite();
        // Choosing an item copies it onto the Detalhes and Outros tabs. An empty selection leaves
        // the last item's values on screen, and Salvar alterações then does nothing because
        // screenToCurrentItem finds no selected item.
        tblTransfProdLeiItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {

                TransfProdAtivosLeiItem item = (TransfProdAtivosLeiItem) tblTransfProdLeiItens.getSelectedObject();
                if (item != null) {
                    showItem(item);
                }

            }
        });

        // All three product panels search through the same product DAO.
        pnlProdutoRetira.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlProdutoRepoe.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlProdutoAtual.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        // Reposição is tied to the repõe-side controls, Troca below to both sides, and Não repor
        // retirar Item to the retira side only. Não repor and Indefinido are tied to none of these
        // controls.
        rdbReposicao.addComponentToControlVisibility(pnlProdutoRepoe);
        rdbReposicao.addComponentToControlVisibility(lblGradeRepoe);
        rdbReposicao.addComponentToControlVisibility(cmbGradeProdutoRepoe);
        rdbReposicao.addComponentToControlVisibility(txtQuantidadeRepoe);
        rdbReposicao.addComponentToControlVisibility(lblQtdRepoe);
        // The save button shares actionPerformed with the search button, which tells them apart by
        // event source.
        btnSalvarAlteracoes.addActionListener(this);

        rdbTroca.addComponentToControlVisibility(pnlProdutoRetira);
        rdbTroca.addComponentToControlVisibility(lblGradeRetira);
        rdbTroca.addComponentToControlVisibility(cmbGradeRetira);
        rdbTroca.addComponentToControlVisibility(txtQuantidadeRetira);
        rdbTroca.addComponentToControlVisibility(lblQtdRet);
        rdbTroca.addComponentToControlVisibility(pnlProdutoRepoe);
        rdbTroca.addComponentToControlVisibility(lblGradeRepoe);
        rdbTroca.addComponentToControlVisibility(cmbGradeProdutoRepoe);
        rdbTroca.addComponentToControlVisibility(txtQuantidadeRepoe);
        rdbTroca.addComponentToControlVisibility(lblQtdRepoe);

        rdbNaoReporTirarItem.addComponentToControlVisibility(pnlProdutoRetira);
        rdbNaoReporTirarItem.addComponentToControlVisibility(lblGradeRetira);
        rdbNaoReporTirarItem.addComponentToControlVisibility(cmbGradeRetira);
        rdbNaoReporTirarItem.addComponentToControlVisibility(txtQuantidadeRetira);
        rdbNaoReporTirarItem.addComponentToControlVisibility(lblQtdRet);
        rdbIndefinido.addItemListener(this);
        rdbNaoRepor.addItemListener(this);
        rdbNaoReporTirarItem.addItemListener(this);
        rdbReposicao.addItemListener(this);
        rdbTroca.addItemListener(this);
        txtObservacoes.addCaretListener(this);
        txtQuantidadeRepoe.addFocusListener(this);
        txtQuantidadeRetira.addFocusListener(this);
        // These fields show values read from the loaded record or item and have no path back into
        // it. screenToCurrentItem never reads them, and screenToCurrentObject reads only the two
        // flags.
        chcTransfMaqGerada.setReadOnly();
        chcTransfRetornoGerada.setReadOnly();
        txtQuantidadeVendida.setReadOnly();
        txtQuantidadeEstoque.setReadOnly();
        txtCapacidade.setReadOnly();
        pnlProdutoAtual.setReadOnly();

    }

    /**
     * Copies the header of currentObject to the widgets and loads its readings into the first
     * table; a null currentObject leaves every widget as it is. The item table and the detail tabs
     * are not touched here, and they change only on the next selection in the readings table.
     */
    @Override
    public void currentObjectToScreen() {
        TransfProdAtivos vo = (TransfProdAtivos) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataProcessamentoTrans.setDate(vo.getDataTransferencia());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            pnlCentroEstoqueOrigem.setCurrentObject(vo.getOrigem());
            pnlCentroEstoqueOrigem.currentObjectToScreen();
            pnlRotaAtivos.setCurrentObject(vo.getRotaLeituraAtivos());
            pnlRotaAtivos.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            chcTransfMaqGerada.setSelectedFlag(vo.getTransfMaqGerada());
            chcTransfRetornoGerada.setSelectedFlag(vo.getTransfRetGerada());
            // Reading rows come from the record itself here. processar fills the same table from
            // the service instead, before any record exists.
            tblTransfProdLei.addRows(vo.getTransfProdAtivosLei(), false);
        }
    }

    /**
     * Builds a new TransfProdAtivos from the widgets rather than editing the loaded one. Anything
     * on the loaded record that no widget or field carries is therefore absent from the new
     * object. dataAtualizacao is the one value carried through a plain field.
     */
    @Override
    public void screenToCurrentObject() {
        TransfProdAtivos vo = new TransfProdAtivos();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataTransferencia(txtDataProcessamentoTrans.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setOrigem((CentroEstoque) pnlCentroEstoqueOrigem.getCurrentObject());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setRotaLeituraAtivos((RotaLeituraAtivos) pnlRotaAtivos.getCurrentObject());
        // vo must exist before this call because each reading row is given vo as its parent.
        vo.setTransfProdAtivosLei(getTransfProdAtivosLei(vo));
        vo.setTransfMaqGerada(chcTransfMaqGerada.isSelectedFlag());
        vo.setTransfRetGerada(chcTransfRetornoGerada.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return (CoreDAOFactory.getInstance().getDAOTransfProdAtivos());
    }

    /**
     * First focus goes to the processing date, which is the first value isValidBeforeCalc checks.
     */
    @Override
    public void getFirstFocus() {
        txtDataProcessamentoTrans.requestFocus();
    }

    /**
     * Runs the reading analysis inside a MentorRunnable registered with MainFrame. The task
     * validates the header and sends origin centre, logged company, route and date to
     * gerarAnalisarItensTransfProdAtivos. It then loads the returned readings into the first table
     * and locks origin and route. Validation runs inside run, so a missing value ends the task
     * after its message without calling the service.
     */
    private void processar() {

        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando") {

            @Override
            public void run() {
                try {

                    if (!isValidBeforeCalc()) {
                        return;
                    }

                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("centroEstoqueOrigem", pnlCentroEstoqueOrigem.getCurrentObject());
                    // The company sent is the logged one from StaticObjects, not the value shown
                    // in txtEmpresa.
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    cq.setAttribute("rotaLeitura", pnlRotaAtivos.getCurrentObject());
                    cq.setAttribute("dataLeitura", txtDataProcessamentoTrans.getDate());
                    // The service result is cast to a raw List and handed straight to the table,
                    // so its element type is not checked here.
                    List ret = (List) CoreServiceFactory.getServiceTransfProdAtivos().execute(cq, "gerarAnalisarItensTransfProdAtivos");
                    tblTransfProdLei.addRows(ret, false);

                    // Origin and route are locked only after a successful call, so the readings on
                    // screen stay tied to the centre and route that produced them. clearScreen
                    // unlocks both.
                    bloquearCampos();
                    DialogsHelper.showInfo("Itens processados.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Switches origin and route to read-only and calls manageStateComponents on each. showItem
     * uses the same pair of calls when it locks a product panel.
     */
    private void bloquearCampos() {
        pnlCentroEstoqueOrigem.setReadOnly();
        pnlCentroEstoqueOrigem.manageStateComponents();
        pnlRotaAtivos.setReadOnly();
        pnlRotaAtivos.manageStateComponents();
    }

    /**
     * Dispatches by event source: the search button runs processar and the save button runs
     * screenToCurrentItem. Any other source does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarLeituras)) {
            processar();
        }
        if (e.getSource().equals(btnSalvarAlteracoes)) {
            screenToCurrentItem();
        }

    }

    /**
     * Checks the screen widgets, not currentObject, in the order date, origin centre, route; the
     * first missing one shows its message and returns false. For example, an empty date stops at
     * the first check, and the centre and route are never looked at. The gerar methods call this
     * too, so they also need all three filled on screen.
     */
    private boolean isValidBeforeCalc() {
        if (txtDataProcessamentoTrans.getDate() == null) {
            DialogsHelper.showInfo("Data transferência é obrigatório.");
            return false;
        }
        if (pnlCentroEstoqueOrigem.getCurrentObject() == null) {
            DialogsHelper.showInfo("Centro de estoque origem é obrigatório.");
            return false;
        }
        if (pnlRotaAtivos.getCurrentObject() == null) {
            DialogsHelper.showInfo("Rota ativos é obrigatório.");
            return false;
        }
        return true;
    }

    /**
     * Applies the same three rules as isValidBeforeCalc, in the same order and with the same
     * messages, but reads them from currentObject rather than from the widgets.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TransfProdAtivos vo = (TransfProdAtivos) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataTransferencia());
        if (!retValue) {
            DialogsHelper.showInfo("Data transferência é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getOrigem());
        if (!retValue) {
            DialogsHelper.showInfo("Centro de estoque origem é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getRotaLeituraAtivos());
        if (!retValue) {
            DialogsHelper.showInfo("Rota ativos é obrigatório.");
            return false;
        }
        // Reaching here means all three checks passed, so retValue is true.
        return retValue;
    }

    /**
     * After the generic clear, drops the stored update stamp and reopens origin and route, undoing
     * bloquearCampos so a new search can choose them again.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pnlCentroEstoqueOrigem.setReadWriteDontUpdate();
        pnlRotaAtivos.setReadWriteDontUpdate();
    }

    /**
     * Fills both detail tabs from one item. It sets the operation button from the code, then
     * quantities, capacity, the two grades with their products, the parent reading's two
     * transfers, the current product, sold and stock quantities and the observation. It then
     * enables or disables controls from the two header flags. Since it reads through
     * getLeituraProdAtivosITSaida and getTransfProdAtivosLei without checking for null, items
     * shown here must carry both.
     */
    private void showItem(TransfProdAtivosLeiItem item) {
        // Codes map as 0 Reposição, 1 Troca, 2 Não repor retirar Item and 3 Não repor. Null or any
        // other value, such as the 9 that screenToCurrentItem writes for Indefinido, selects
        // Indefinido.
        if ((item.getTipoOperacao() != null) && (item.getTipoOperacao() == 0)) {
            rdbReposicao.setSelected(true);
        } else if ((item.getTipoOperacao() != null) && (item.getTipoOperacao() == 2)) {
            rdbNaoReporTirarItem.setSelected(true);
        } else if ((item.getTipoOperacao() != null) && (item.getTipoOperacao() == 1)) {
            rdbTroca.setSelected(true);
        } else if ((item.getTipoOperacao() != null) && (item.getTipoOperacao() == 3)) {
            rdbNaoRepor.setSelected(true);
        } else {
            rdbIndefinido.setSelected(true);
        }

        txtQuantidadeRepoe.setDouble(item.getQuantidadeRepoe());
        txtQuantidadeRetira.setDouble(item.getQuantidadeRetira());
        // Capacity comes from the stock-centre asset item behind the reading, not from the item
        // itself.
        txtCapacidade.setDouble(item.getLeituraProdAtivosITSaida().getItemAtivoCentroEstoque().getQuantidadeMaxima());

        // The combo gets a one-entry model holding only the item's own grade, so it shows that
        // grade but offers no other choice. The product panel shows the product that grade belongs
        // to.
        if (item.getGradeCorRetira() != null) {
            DefaultComboBoxModel df = new DefaultComboBoxModel();
            df.addElement(item.getGradeCorRetira());
            cmbGradeRetira.setModel(df);
            cmbGradeRetira.setSelectedItem(item.getGradeCorRetira());
            pnlProdutoRetira.setCurrentObject(item.getGradeCorRetira().getProdutoGrade().getProduto());
            pnlProdutoRetira.currentObjectToScreen();
        } else {
            cmbGradeRetira.clearData();
            pnlProdutoRetira.clearScreen();
        }

        // The grade put back gets the same handling as the grade removed, using its own combo and
        // product panel.
        if (item.getGradeCorRepoe() != null) {
            DefaultComboBoxModel df = new DefaultComboBoxModel();
            df.addElement(item.getGradeCorRepoe());
            cmbGradeProdutoRepoe.setModel(df);
            cmbGradeProdutoRepoe.setSelectedItem(item.getGradeCorRepoe());
            pnlProdutoRepoe.setCurrentObject(item.getGradeCorRepoe().getProdutoGrade().getProduto());
            pnlProdutoRepoe.currentObjectToScreen();
        } else {
            cmbGradeProdutoRepoe.clearData();
            pnlProdutoRepoe.clearScreen();
        }

        // Both transfers belong to the parent reading, so every item of one reading shows the same
        // pair.
        pnlTransferenciaGeradaRetira.setAndShowCurrentObject(item.getTransfProdAtivosLei().getTransfCentroEstoqueRet());
        pnlTransferenciaReposicao.setAndShowCurrentObject(item.getTransfProdAtivosLei().getTransfCentroEstoqueRep());

        // The current product comes from the grade recorded on the reading, independent of the
        // retira and repõe choices.
        pnlProdutoAtual.setAndShowCurrentObject(item.getLeituraProdAtivosITSaida().getGradeCor().getProdutoGrade().getProduto());

        txtQuantidadeVendida.setDouble(item.getLeituraProdAtivosITSaida().getQuantidadeVendida());
        txtQuantidadeEstoque.setDouble(item.getLeituraProdAtivosITSaida().getQuantidadeEstoque());
        txtObservacoes.setText(item.getObservacao());

        // When the machine transfer has been generated, Não repor, Reposição, Troca and every
        // repõe-side control are disabled. Indefinido and Não repor retirar Item are left to the
        // next block.
        if (chcTransfMaqGerada.isSelected()) {
            rdbNaoRepor.setEnabled(false);
            rdbReposicao.setEnabled(false);
            rdbTroca.setEnabled(false);
            pnlProdutoRepoe.setReadOnly();
            pnlProdutoRepoe.manageStateComponents();
            cmbGradeProdutoRepoe.setEnabled(false);
            txtQuantidadeRepoe.setEnabled(false);
        } else {
            rdbNaoRepor.setEnabled(true);
            rdbReposicao.setEnabled(true);
            rdbTroca.setEnabled(true);
            pnlProdutoRepoe.setReadWrite();
            pnlProdutoRepoe.manageStateComponents();
            cmbGradeProdutoRepoe.setEnabled(true);
            txtQuantidadeRepoe.setEnabled(true);
        }

        // The return-transfer flag locks the retira side the same way, covering Indefinido, Não
        // repor retirar Item and the retira controls. With both flags set, all five radio buttons
        // end up disabled.
        if (chcTransfRetornoGerada.isSelected()) {
            rdbIndefinido.setEnabled(false);
            rdbNaoReporTirarItem.setEnabled(false);
            pnlProdutoRetira.setReadOnly();
            pnlProdutoRetira.manageStateComponents();
            cmbGradeRetira.setEnabled(false);
            txtQuantidadeRetira.setEnabled(false);
        } else {
            rdbIndefinido.setEnabled(true);
            rdbNaoReporTirarItem.setEnabled(true);
            pnlProdutoRetira.setReadWrite();
            pnlProdutoRetira.manageStateComponents();
            cmbGradeRetira.setEnabled(true);
            txtQuantidadeRetira.setEnabled(true);
        }
    }

    /**
     * Prepares a new record with the current date and time and with the logged company's default
     * stock centre, fetched from the service. An ExceptionService from that lookup propagates to
     * the caller.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataProcessamentoTrans.setDate(new Date());
        pnlCentroEstoqueOrigem.setAndShowCurrentObject((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa"));
    }

    /**
     * Ids 1 to 4 must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List ret = new ArrayList();
        ret.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Tranf. Maquinas"));
        ret.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Tranf. Ret. Maquinas"));
        ret.add(OptionMenu.newInstance().setIdOption(3).setTexto("Cancelar Tranf. Maquinas"));
        ret.add(OptionMenu.newInstance().setIdOption(4).setTexto("Cancelar Ret. Maquinas"));
        return ret;
    }

    /**
     * Ids 1 and 2 generate the replenishment and return transfers, and 3 and 4 cancel them. Any
     * other id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarTransfReposicaoMaquinas();
        }
        if (option.getIdOption() == 2) {
            gerarTransfRetornoMaquinas();
        }
        if (option.getIdOption() == 3) {

            cancelarTransfReposicaoMaquinas();

        }
        if (option.getIdOption() == 4) {

            cancelarTransfRetornoMaquinas();

        }
    }

    /**
     * Requires getCurrentState() to return 0 and a loaded record; both checks run on the calling
     * thread before the task starts. The task still runs isValidBeforeCalc against the screen. It
     * then sends the record to gerarTransfItensProdAtivosRepoe, makes the result the new
     * currentObject and redraws it.
     */
    private void gerarTransfReposicaoMaquinas() {
        // vo is captured before the task starts, so the task works on the record that was current
        // when the option was chosen.
        final TransfProdAtivos vo = (TransfProdAtivos) currentObject;
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Estado da tela não permite esta ação.");
            return;
        }
        if (vo == null) {
            DialogsHelper.showInfo("Selecione uma Transferencia.");
            return;
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando") {

            @Override
            public void run() {
                try {

                    if (!isValidBeforeCalc()) {
                        return;
                    }

                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("transferencia", vo);
                    // Whatever the service returns becomes currentObject with no check here, and
                    // currentObjectToScreen leaves the screen unchanged if it is null.
                    currentObject = CoreServiceFactory.getServiceTransfProdAtivos().execute(cq, "gerarTransfItensProdAtivosRepoe");
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Itens processados.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Same flow and checks as gerarTransfReposicaoMaquinas, but the service operation is
     * gerarTransfItensProdAtivosRetira.
     */
    private void gerarTransfRetornoMaquinas() {

        final TransfProdAtivos vo = (TransfProdAtivos) currentObject;
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Estado da tela não permite esta ação.");
            return;
        }
        if (vo == null) {
            DialogsHelper.showInfo("Selecione uma Transferencia.");
            return;
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando") {

            @Override
            public void run() {
                try {

                    if (!isValidBeforeCalc()) {
                        return;
                    }

                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("transferencia", vo);
                    currentObject = CoreServiceFactory.getServiceTransfProdAtivos().execute(cq, "gerarTransfItensProdAtivosRetira");
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Itens processados.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    @Override
    public void caretUpdate(CaretEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Writes the detail fields into the item selected in the item table, and returns quietly when
     * none is selected. Only the two grades, the observation, the two quantities and the operation
     * code are written. The product panels are not read, so the product follows the grade held in
     * each combo.
     */
    private void screenToCurrentItem() {
        TransfProdAtivosLeiItem item = (TransfProdAtivosLeiItem) tblTransfProdLeiItens.getSelectedObject();
        if (item == null) {
            return;
        }
        // Each combo holds at most the one grade that showItem put there, so this writes back that
        // grade.
        item.setGradeCorRetira((GradeCor) cmbGradeRetira.getSelectedItem());
        item.setGradeCorRepoe((GradeCor) cmbGradeProdutoRepoe.getSelectedItem());
        item.setObservacao(txtObservacoes.getText());
        item.setQuantidadeRepoe(txtQuantidadeRepoe.getDouble());
        item.setQuantidadeRetira(txtQuantidadeRetira.getDouble());

        // Same codes that showItem uses to select the radio buttons
        if (rdbReposicao.isSelected()) {
            item.setTipoOperacao((short) 0);
        } else if (rdbNaoReporTirarItem.isSelected()) {
            item.setTipoOperacao((short) 2);
        } else if (rdbTroca.isSelected()) {
            item.setTipoOperacao((short) 1);
        } else if (rdbNaoRepor.isSelected()) {
            item.setTipoOperacao((short) 3);
        } else {
            item.setTipoOperacao((short) 9);
        }

    }

    /**
     * Points every reading row at vo as its parent before returning the table's rows, so both
     * sides of the relation agree on the new header.
     */
    private List<TransfProdAtivosLei> getTransfProdAtivosLei(TransfProdAtivos vo) {
        for (Object object : tblTransfProdLei.getObjects()) {
            ((TransfProdAtivosLei) object).setTransfProdAtivos(vo);
        }
        return tblTransfProdLei.getObjects();
    }

    /**
     * Runs on the calling thread, unlike the gerar methods, and skips their screen-state check. It
     * needs only a loaded record and the user's confirmation, which the code takes as showQuestion
     * returning 0. The service result replaces currentObject and is redrawn.
     */
    private void cancelarTransfRetornoMaquinas() {
        try {

            if (currentObject == null) {
                DialogsHelper.showInfo("Selecione uma transferencia.");
                return;
            }
            if (DialogsHelper.showQuestion("Deseja cancelar as transferencias?") == 0) {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("transferencia", currentObject);
                // This operation is named through the service's constant, while the replenishment
                // cancel below passes its name as a literal string.
                currentObject = CoreServiceFactory.getServiceTransfProdAtivos().execute(cq, ServiceTransfProdAtivos.CANCELAR_TRANSF_ITENS_PROD_ATIVOS_RETIRA);
                currentObjectToScreen();
                DialogsHelper.showInfo("Itens processados.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
        }
    }

    /**
     * Same flow as cancelarTransfRetornoMaquinas, but the service operation is
     * cancelarTransfItensProdAtivosRepoe.
     */
    private void cancelarTransfReposicaoMaquinas() {
        try {

            if (currentObject == null) {
                DialogsHelper.showInfo("Selecione uma transferencia.");
                return;
            }
            if (DialogsHelper.showQuestion("Deseja cancelar as transferencias?") == 0) {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("transferencia", currentObject);
                currentObject = CoreServiceFactory.getServiceTransfProdAtivos().execute(cq, "cancelarTransfItensProdAtivosRepoe");
                currentObjectToScreen();
                DialogsHelper.showInfo("Itens processados.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
        }
    }

    private ContatoConfirmButton btnPesquisarLeituras;
    private ContatoButton btnSalvarAlteracoes;
    /**
     * Read-only mirror of the record's transfMaqGerada flag. showItem reads it to lock the repõe
     * side.
     */
    private ContatoCheckBox chcTransfMaqGerada;
    /**
     * Read-only mirror of the record's transfRetGerada flag. showItem reads it to lock the retira
     * side.
     */
    private ContatoCheckBox chcTransfRetornoGerada;
    /**
     * Holds the one-entry model showItem builds from the item's grade put back.
     * screenToCurrentItem reads its selection.
     */
    private ContatoComboBox cmbGradeProdutoRepoe;
    /**
     * Holds the one-entry model showItem builds from the item's grade removed. screenToCurrentItem
     * reads its selection.
     */
    private ContatoComboBox cmbGradeRetira;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupOperacao;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private ContatoLabel lblGradeRepoe;
    private ContatoLabel lblGradeRetira;
    private ContatoLabel lblQtdRepoe;
    private ContatoLabel lblQtdRepoe1;
    private ContatoLabel lblQtdRet;
    private ContatoLabel lblQtdVendida;
    private ContatoLabel lblQtdVendida1;
    /**
     * Origin stock centre. It stays read-only after a successful search until clearScreen reopens
     * it.
     */
    private SearchEntityFrame pnlCentroEstoqueOrigem;
    private ProdutoSearchFrame pnlProdutoAtual;
    private ProdutoSearchFrame pnlProdutoRepoe;
    private ProdutoSearchFrame pnlProdutoRetira;
    private SearchEntityFrame pnlRotaAtivos;
    private SearchEntityFrame pnlTransferenciaGeradaRetira;
    private SearchEntityFrame pnlTransferenciaReposicao;
    private ContatoRadioButton rdbIndefinido;
    private ContatoRadioButton rdbNaoRepor;
    private ContatoRadioButton rdbNaoReporTirarItem;
    private ContatoRadioButton rdbReposicao;
    private ContatoRadioButton rdbTroca;
    /**
     * Readings of the record, filled from currentObject or from processar. Its selection decides
     * what tblTransfProdLeiItens shows.
     */
    private ContatoTable tblTransfProdLei;
    /**
     * Items of the selected reading. The selected row is the item showItem displays and
     * screenToCurrentItem updates.
     */
    private ContatoTable tblTransfProdLeiItens;
    private ContatoDoubleTextField txtCapacidade;
    private DataCadastroTextField txtDataCadastro;
    /**
     * Processing date, required by both validation methods and sent to the service as dataLeitura.
     */
    private ContatoDateTimeTextField txtDataProcessamentoTrans;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;
    private ContatoDoubleTextField txtQuantidadeEstoque;
    private ContatoDoubleTextField txtQuantidadeRepoe;
    private ContatoDoubleTextField txtQuantidadeRetira;
    private ContatoDoubleTextField txtQuantidadeVendida;

}
