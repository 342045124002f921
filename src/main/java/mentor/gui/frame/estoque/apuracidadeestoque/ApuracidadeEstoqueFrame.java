/*
 * Edits a stock accuracy record. For one stock center and date, it compares system balances per
 * grade and lot with counted quantities and turns each pair into a percentage, averaged into a
 * total. Product rows in tblItensApuracidade are maps keyed PRODUTO and ITENS. Selecting a row
 * feeds it to the grade table, screenToCurrentObject flattens every map into items, and
 * currentObjectToScreen regroups items by product. Rows come from balance queries, typed ids or
 * codes, pre-accuracy records, collector text, or package and product files. The date and stock
 * center must be set first and are copied into both tables as attributes.
 */
package mentor.gui.frame.estoque.apuracidadeestoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.proccodigobarras.ServiceProcCodigoBarrasImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceProcCodigoBarras;
import com.touchcomp.basementortools.tools.file.ToolFile;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.GoResourceImp;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.EmbalagemProducaoColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.EmbalagemProducaoTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueTableOperations;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemProdutoApuracidadeEstoqueColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemProdutoApuracidadeEstoqueTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemProdutoApuracidadeEstoqueTableOperations;
import mentor.gui.frame.estoque.apuracidadeestoque.model.PreAcuracidadeColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.PreAcuracidadeTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ApuracidadeEstoqueFrame extends BasePanel implements ActionListener, FocusListener, ListSelectionListener, EntityChangedListener, KeyListener, OptionMenuClass {

    private Logger logger = Logger.getLogger(ApuracidadeEstoqueFrame.class);

    /**
     * Last-update timestamp of the loaded record. currentObjectToScreen stores it, and
     * screenToCurrentObject writes it into each new value object it builds. clearScreen resets it
     * to null, so a record built after clearing carries no timestamp from the previously loaded
     * one.
     */
    private Timestamp dataAtualizacao;

    /**
     * Widgets are built first and initFrame second, because initFrame sets models, DAOs and
     * listeners on the components that initComponents creates; swapping the two calls would touch
     * fields that are still null.
     */
    public ApuracidadeEstoqueFrame() {
        initComponents();
        initFrame();
    }

    /**
     * Creates every widget and places it with GridBagLayout. The header holds the identifier,
     * registration date, company, accuracy date, stock center, and the species and subspecies
     * filters with their checkboxes. Below it a tabbed pane holds the Manual, Automático, Outros
     * and Pré Acuracidades Adicionadas tabs. Only text, icons, sizes, borders and grid positions
     * are set here; behaviour is attached later by initFrame.
     */
    private void initComponents() {
        btnGroupTipoArquivo = new ContatoButtonGroup();
        btnGroupIdCodEmbProd = new ContatoButtonGroup();
        btnGroupIdCodProd = new ContatoButtonGroup();
        groupTipoEntradaEstoque = new ContatoButtonGroup();
        groupTipoBaixaEstoque = new ContatoButtonGroup();
        PnlHeader = new ContatoPanel();
        pnlBaseObjects = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        lblEmpresa = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlManual = new ContatoPanel();
        pnlDataApuracidade = new ContatoPanel();
        entityCentroCusto = new CentroCustoSearchFrame();
        pnlControls = new ContatoPanel();
        pnlControlButtonsGrade = new ContatoPanel();
        btnRemoverGrade = new ContatoButton();
        btnAdicionarGrade = new ContatoButton();
        pnlHostControlsButtonsProduto = new ContatoPanel();
        pnlControlButtonsProduto = new ContatoPanel();
        btnRemoverProduto = new ContatoButton();
        btnRecarregarProduto = new ContatoButton();
        btnZerarSaldo = new ContatoButton();
        pnlIdentificadores = new ContatoPanel();
        lblIdProduto = new ContatoLabel();
        txtIdProduto = new ContatoLongTextField();
        lblCodigoAuxiliar = new ContatoLabel();
        txtCodigoAuxiliar = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarProduto = new ContatoButton();
        btnAdicionarPreAcuracidade = new ContatoButton();
        pnlControlButtonsGrade1 = new ContatoPanel();
        btnImportarDadosColetor = new ContatoButton();
        pnlTables = new ContatoPanel();
        pnlItensApuracidade = new ContatoPanel();
        scrollItensApuracidade = new JScrollPane();
        tblItensApuracidade = new MentorTable();
        pnlGradeItensApuracidade = new ContatoPanel();
        scrollGradeItensApuracidade = new JScrollPane();
        tblGradeItensApuracidade = new MentorTable();
        pnlAutomatico = new ContatoPanel();
        rdbEmbalagemProducao = new ContatoRadioButton();
        rdbProduto = new ContatoRadioButton();
        txtArquivo = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        btnPesquisarArquivo = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEmbalagemProducao = new ContatoTable();
        pnlTipoEmbProducao = new ContatoPanel();
        rdbIdEmbProd = new ContatoRadioButton();
        rdbCodBarrasEmbProducao = new ContatoRadioButton();
        pnlTipoProduto = new ContatoPanel();
        rdbIdProduto = new ContatoRadioButton();
        rdbCodBarrasProduto = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        pnlTotalApuracidade = new ContatoPanel();
        lblTotalApuracidade = new ContatoLabel();
        txtTotalApuracidade = new ContatoDoubleTextField();
        pnlNotaPropriaPerda = new SearchEntityFrame();
        pnlNotaEntrada = new SearchEntityFrame();
        pnlImplantacaoSaldos = new SearchEntityFrame();
        pnlRequisicao = new SearchEntityFrame();
        contatoPanel5 = new ContatoPanel();
        rdbGerarImplantacao = new ContatoRadioButton();
        rdbGerarNFPerda = new ContatoRadioButton();
        rdbNaoGerarEntrada = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        rdbGerarRequisicao = new ContatoRadioButton();
        rdbGerarNFEntrada = new ContatoRadioButton();
        rdbNaoGerarSaida = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        cmbSituacaoDocumento = new MentorComboBox();
        contatoLabel6 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        cmbNaturezaOperacaoBaixa = new MentorComboBox();
        contatoLabel7 = new ContatoLabel();
        cmbCondicoesPagamento = new MentorComboBox();
        contatoLabel8 = new ContatoLabel();
        cmbNaturezaOperacaoEntrada = new MentorComboBox();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPreAcuracidades = new ContatoTable();
        lblDataApuracidade = new ContatoLabel();
        txtDataApuracidade = new ContatoDateTextField();
        entityCentroEstoque = new SearchEntityFrame();
        chcSubEspecie = new ContatoCheckBox();
        entityEspecie = new SearchEntityFrame();
        entitySubEspecie = new SearchEntityFrame();
        chcEspecie = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlBaseObjects.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBaseObjects.add(txtIdentificador, gridBagConstraints);

        lblDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        pnlBaseObjects.add(lblDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 201, 0, 0);
        pnlBaseObjects.add(txtDataCadastro, gridBagConstraints);

        lblEmpresa.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBaseObjects.add(lblEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBaseObjects.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(pnlBaseObjects, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlManual.add(pnlDataApuracidade, gridBagConstraints);

        entityCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Custo"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlManual.add(entityCentroCusto, gridBagConstraints);

        pnlControls.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        pnlControlButtonsGrade.setBorder(javax.swing.BorderFactory.createTitledBorder("Grade"));

        btnRemoverGrade.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverGrade.setText("Remover");
        btnRemoverGrade.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrade.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrade.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlControlButtonsGrade.add(btnRemoverGrade, gridBagConstraints);

        btnAdicionarGrade.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarGrade.setText("Adicionar");
        btnAdicionarGrade.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrade.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrade.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(6, 3, 0, 0);
        pnlControlButtonsGrade.add(btnAdicionarGrade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlControls.add(pnlControlButtonsGrade, gridBagConstraints);

        pnlHostControlsButtonsProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto"));

        btnRemoverProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProduto.setText("Remover");
        btnRemoverProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlControlButtonsProduto.add(btnRemoverProduto, gridBagConstraints);

        btnRecarregarProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecarregarProduto.setText("Carregar");
        btnRecarregarProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRecarregarProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRecarregarProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlControlButtonsProduto.add(btnRecarregarProduto, gridBagConstraints);

        btnZerarSaldo.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnZerarSaldo.setText("Zerar Saldo");
        btnZerarSaldo.setMaximumSize(new java.awt.Dimension(120, 20));
        btnZerarSaldo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnZerarSaldo.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlControlButtonsProduto.add(btnZerarSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlHostControlsButtonsProduto.add(pnlControlButtonsProduto, gridBagConstraints);

        lblIdProduto.setText("Id Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIdentificadores.add(lblIdProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIdentificadores.add(txtIdProduto, gridBagConstraints);

        lblCodigoAuxiliar.setText("Codigo Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIdentificadores.add(lblCodigoAuxiliar, gridBagConstraints);

        txtCodigoAuxiliar.setMaximumSize(new Dimension(150, 18));
        txtCodigoAuxiliar.setMinimumSize(new Dimension(150, 18));
        txtCodigoAuxiliar.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIdentificadores.add(txtCodigoAuxiliar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        pnlHostControlsButtonsProduto.add(pnlIdentificadores, gridBagConstraints);

        btnAdicionarProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarProduto.setText("Produto");
        btnAdicionarProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnAdicionarProduto, gridBagConstraints);

        btnAdicionarPreAcuracidade.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarPreAcuracidade.setText("Pré Acurac.");
        btnAdicionarPreAcuracidade.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarPreAcuracidade.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarPreAcuracidade.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAdicionarPreAcuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlHostControlsButtonsProduto.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        pnlControls.add(pnlHostControlsButtonsProduto, gridBagConstraints);

        pnlControlButtonsGrade1.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados Coletor"));

        btnImportarDadosColetor.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnImportarDadosColetor.setText("Importar");
        btnImportarDadosColetor.setMaximumSize(new java.awt.Dimension(120, 20));
        btnImportarDadosColetor.setMinimumSize(new java.awt.Dimension(120, 20));
        btnImportarDadosColetor.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 3, 0, 0);
        pnlControlButtonsGrade1.add(btnImportarDadosColetor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlControls.add(pnlControlButtonsGrade1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlManual.add(pnlControls, gridBagConstraints);

        pnlItensApuracidade.setBorder(javax.swing.BorderFactory.createTitledBorder("Produtos"));

        // Placeholder four-column model; initTables replaces both the model and the column model
        // of this table, so edits here do not show at run time.
        tblItensApuracidade.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollItensApuracidade.setViewportView(tblItensApuracidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = -430;
        gridBagConstraints.ipady = -399;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItensApuracidade.add(scrollItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTables.add(pnlItensApuracidade, gridBagConstraints);

        pnlGradeItensApuracidade.setBorder(javax.swing.BorderFactory.createTitledBorder("Grades"));

        tblGradeItensApuracidade.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollGradeItensApuracidade.setViewportView(tblGradeItensApuracidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGradeItensApuracidade.add(scrollGradeItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTables.add(pnlGradeItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        pnlManual.add(pnlTables, gridBagConstraints);

        // The Manual tab groups the product and grade tables with their buttons, the cost center
        // finder and the collector import.
        contatoTabbedPane1.addTab("Manual", pnlManual);

        btnGroupTipoArquivo.add(rdbEmbalagemProducao);
        rdbEmbalagemProducao.setText("Embalagem de Produção");
        pnlAutomatico.add(rdbEmbalagemProducao, new GridBagConstraints());

        btnGroupTipoArquivo.add(rdbProduto);
        rdbProduto.setText("Produto");
        pnlAutomatico.add(rdbProduto, new GridBagConstraints());

        txtArquivo.setEditable(false);
        txtArquivo.setMinimumSize(new java.awt.Dimension(350, 18));
        txtArquivo.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAutomatico.add(txtArquivo, gridBagConstraints);

        contatoLabel1.setText("Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAutomatico.add(contatoLabel1, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMinimumSize(new java.awt.Dimension(115, 20));
        btnPesquisarArquivo.setPreferredSize(new java.awt.Dimension(115, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAutomatico.add(btnPesquisarArquivo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 402));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 402));

        tblEmbalagemProducao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEmbalagemProducao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAutomatico.add(jScrollPane1, gridBagConstraints);

        pnlTipoEmbProducao.setBorder(javax.swing.BorderFactory.createTitledBorder("Pesquisar por:"));

        btnGroupIdCodEmbProd.add(rdbIdEmbProd);
        rdbIdEmbProd.setText("Id. Embalagem Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTipoEmbProducao.add(rdbIdEmbProd, gridBagConstraints);

        btnGroupIdCodEmbProd.add(rdbCodBarrasEmbProducao);
        rdbCodBarrasEmbProducao.setText("Cód. Barras Embalagem Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlTipoEmbProducao.add(rdbCodBarrasEmbProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAutomatico.add(pnlTipoEmbProducao, gridBagConstraints);

        pnlTipoProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Pesquisar por:"));

        btnGroupIdCodProd.add(rdbIdProduto);
        rdbIdProduto.setText("Id. Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTipoProduto.add(rdbIdProduto, gridBagConstraints);

        btnGroupIdCodProd.add(rdbCodBarrasProduto);
        rdbCodBarrasProduto.setText("Cód. Barras Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlTipoProduto.add(rdbCodBarrasProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAutomatico.add(pnlTipoProduto, gridBagConstraints);

        // The Automático tab holds the file type choice, the search key panels that
        // enabledDisabledPnlEmbProducao shows, the file path and the package table.
        contatoTabbedPane1.addTab("Automático", pnlAutomatico);

        pnlTotalApuracidade.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        lblTotalApuracidade.setText("Total Apuracidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        pnlTotalApuracidade.add(lblTotalApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlTotalApuracidade.add(txtTotalApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(pnlTotalApuracidade, gridBagConstraints);

        pnlNotaPropriaPerda.setBorder(javax.swing.BorderFactory.createTitledBorder("Nota Propria Perda"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(pnlNotaPropriaPerda, gridBagConstraints);

        pnlNotaEntrada.setBorder(javax.swing.BorderFactory.createTitledBorder("Nota Propria Entrada"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(pnlNotaEntrada, gridBagConstraints);

        pnlImplantacaoSaldos.setBorder(javax.swing.BorderFactory.createTitledBorder("Implantação Saldos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(pnlImplantacaoSaldos, gridBagConstraints);

        pnlRequisicao.setBorder(javax.swing.BorderFactory.createTitledBorder("Requisição"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(pnlRequisicao, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Entrada Estoque"));

        groupTipoEntradaEstoque.add(rdbGerarImplantacao);
        rdbGerarImplantacao.setText("Gerar implantação");
        contatoPanel5.add(rdbGerarImplantacao, new GridBagConstraints());

        groupTipoEntradaEstoque.add(rdbGerarNFPerda);
        rdbGerarNFPerda.setText("Gerar NF");
        contatoPanel5.add(rdbGerarNFPerda, new GridBagConstraints());

        groupTipoEntradaEstoque.add(rdbNaoGerarEntrada);
        // Each generation group starts with its "Não gerar" option selected, so a new record has a
        // choice in both groups before the user touches them.
        rdbNaoGerarEntrada.setSelected(true);
        rdbNaoGerarEntrada.setText("Não gerar");
        contatoPanel5.add(rdbNaoGerarEntrada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Saída Estoque"));

        groupTipoBaixaEstoque.add(rdbGerarRequisicao);
        rdbGerarRequisicao.setText("Gerar requisição");
        contatoPanel6.add(rdbGerarRequisicao, new GridBagConstraints());

        groupTipoBaixaEstoque.add(rdbGerarNFEntrada);
        rdbGerarNFEntrada.setText("Gerar NF");
        contatoPanel6.add(rdbGerarNFEntrada, new GridBagConstraints());

        groupTipoBaixaEstoque.add(rdbNaoGerarSaida);
        rdbNaoGerarSaida.setSelected(true);
        rdbNaoGerarSaida.setText("Não gerar");
        contatoPanel6.add(rdbNaoGerarSaida, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbSituacaoDocumento, gridBagConstraints);

        contatoLabel6.setText("Situação documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel5.setText("Natureza Operação Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbNaturezaOperacaoBaixa, gridBagConstraints);

        contatoLabel7.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbCondicoesPagamento, gridBagConstraints);

        contatoLabel8.setText("Natureza Operação Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbNaturezaOperacaoEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlUnidadeFatCliente, gridBagConstraints);

        // The Outros tab shows generation options, natures of operation, payment conditions,
        // document situation, the generated documents and the total.
        contatoTabbedPane1.addTab("Outros", contatoPanel1);

        tblPreAcuracidades.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPreAcuracidades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Pré Acuracidades Adicionadas", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        PnlHeader.add(contatoTabbedPane1, gridBagConstraints);

        lblDataApuracidade.setText("Data Apuracidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        PnlHeader.add(lblDataApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        PnlHeader.add(txtDataApuracidade, gridBagConstraints);

        entityCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Estoque"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        PnlHeader.add(entityCentroEstoque, gridBagConstraints);

        chcSubEspecie.setText("Filtrar por SubEspécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(chcSubEspecie, gridBagConstraints);

        entityEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder("Espécie"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        PnlHeader.add(entityEspecie, gridBagConstraints);

        entitySubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder("SubEspécie"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        PnlHeader.add(entitySubEspecie, gridBagConstraints);

        chcEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(chcEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(PnlHeader, gridBagConstraints);
    }

    /**
     * Copies the loaded record into the widgets. Items are regrouped into one map per product
     * through setItensApuracidadeEstoque so the product table can show them; packages are added
     * only when the record has a list. Short codes are read back with the mapping
     * screenToCurrentObject writes. Entry 1, 0 and 2 select rdbGerarImplantacao, rdbGerarNFEntrada
     * and rdbNaoGerarEntrada. Exit 1, 0 and 2 select rdbGerarRequisicao, rdbGerarNFPerda and
     * rdbNaoGerarSaida. A null code leaves its radios as they are.
     */
    @Override
    public void currentObjectToScreen() {
        ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
        if (vo != null) {
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataApuracidade.setDate(vo.getDataApuracidadeEstoque());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Finder widgets need both setCurrentObject and currentObjectToScreen; the first only
            // stores the object, the second displays it.
            entityCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            entityCentroEstoque.currentObjectToScreen();
            entityCentroCusto.setCurrentObject(vo.getCentroCusto());
            entityCentroCusto.currentObjectToScreen();
            txtTotalApuracidade.setDouble(vo.getApuracidadeTotal());
            pnlRequisicao.setAndShowCurrentObject(vo.getRequisicao());
            pnlImplantacaoSaldos.setAndShowCurrentObject(vo.getImplantacaoSaldo());
            pnlNotaEntrada.setAndShowCurrentObject(vo.getNotaEntrada());
            pnlNotaPropriaPerda.setAndShowCurrentObject(vo.getNotaPerda());
            setItensApuracidadeEstoque(vo.getItensApuracidadeEstoque());
            if (vo.getEmbalagemProducaoOS() != null) {
                tblEmbalagemProducao.addRows(vo.getEmbalagemProducaoOS(), false);
            }
            entityEspecie.setCurrentObject(vo.getEspecie());
            entityEspecie.currentObjectToScreen();
            entitySubEspecie.setCurrentObject(vo.getSubEspecie());
            entitySubEspecie.currentObjectToScreen();
            chcEspecie.setSelectedFlag(vo.getFiltrarEspecie());
            chcSubEspecie.setSelectedFlag(vo.getFiltrarSubEspecie());
            tblPreAcuracidades.addRows(vo.getPreAcuracidadeEstoque(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            pnlNotaEntrada.setAndShowCurrentObject(vo.getNotaEntrada());
            pnlNotaPropriaPerda.setAndShowCurrentObject(vo.getNotaPerda());
            pnlRequisicao.setAndShowCurrentObject(vo.getRequisicao());
            pnlImplantacaoSaldos.setAndShowCurrentObject(vo.getImplantacaoSaldo());
            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            if (vo.getTipoEntradaEstoque() != null && vo.getTipoEntradaEstoque() == (short) 1) {
                rdbGerarImplantacao.setSelected(true);
            } else if (vo.getTipoEntradaEstoque() != null && vo.getTipoEntradaEstoque() == (short) 0) {
                rdbGerarNFEntrada.setSelected(true);
            } else if (vo.getTipoEntradaEstoque() != null && vo.getTipoEntradaEstoque() == (short) 2) {
                rdbNaoGerarEntrada.setSelected(true);
            }
            if (vo.getTipoBaixaEstoque() != null && vo.getTipoBaixaEstoque() == (short) 1) {
                rdbGerarRequisicao.setSelected(true);
            } else if (vo.getTipoBaixaEstoque() != null && vo.getTipoBaixaEstoque() == (short) 0) {
                rdbGerarNFPerda.setSelected(true);
            } else if (vo.getTipoBaixaEstoque() != null && vo.getTipoBaixaEstoque() == (short) 2) {
                rdbNaoGerarSaida.setSelected(true);
            }
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            cmbNaturezaOperacaoBaixa.setSelectedItem(vo.getNaturezaOperacaoSaida());
            cmbNaturezaOperacaoEntrada.setSelectedItem(vo.getNaturezaOperacaoEntrada());
            cmbSituacaoDocumento.setSelectedItem(vo.getSituacaoDocumento());
        }
    }

    /**
     * Builds a fresh value object on every call and makes it the current object, so only what the
     * widgets and dataAtualizacao hold survives from the previous instance. An identifier of zero
     * or less is left unset, which marks the object as new.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracidadeEstoque vo = new ApuracidadeEstoque();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataApuracidadeEstoque(txtDataApuracidade.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setCentroEstoque(((CentroEstoque) entityCentroEstoque.getCurrentObject()));
        vo.setCentroCusto((CentroCusto) entityCentroCusto.getCurrentObject());
        // Items must be collected before the total, because calculateApuracidadeTotal reads
        // vo.getItensApuracidadeEstoque() and rewrites each item's percentage.
        vo.setItensApuracidadeEstoque(getItensApuracidadeEstoque(vo));
        vo.setApuracidadeTotal(txtTotalApuracidade.getDouble());
        // The total stored is the one recalculated from the items; the value read from the
        // read-only total field on the previous line is replaced.
        vo.setApuracidadeTotal(calculateApuracidadeTotal(vo));
        vo.setEmbalagemProducaoOS(tblEmbalagemProducao.getObjects());
        vo.setFiltrarEspecie((chcEspecie.isSelectedFlag()));
        // Exit code: 0 when rdbGerarNFPerda is selected, 1 for rdbGerarRequisicao, 2 otherwise.
        // isValidBeforeSave relies on code 1 to demand a requisition nature on every item.
        if (rdbGerarNFPerda.isSelected()) {
            vo.setTipoBaixaEstoque((short) 0);
        } else if (rdbGerarRequisicao.isSelected()) {
            vo.setTipoBaixaEstoque((short) 1);
        } else {
            vo.setTipoBaixaEstoque((short) 2);
        }
        // Entry code: 0 for rdbGerarNFEntrada, 1 for rdbGerarImplantacao, 2 otherwise;
        // currentObjectToScreen reads the same numbers back into the radios.
        if (rdbGerarNFEntrada.isSelected()) {
            vo.setTipoEntradaEstoque((short) 0);
        } else if (rdbGerarImplantacao.isSelected()) {
            vo.setTipoEntradaEstoque((short) 1);
        } else {
            vo.setTipoEntradaEstoque((short) 2);
        }
        vo.setFiltrarSubEspecie((chcSubEspecie.isSelectedFlag()));
        vo.setEspecie((Especie) entityEspecie.getCurrentObject());
        vo.setSubEspecie((SubEspecie) entitySubEspecie.getCurrentObject());
        vo.setRequisicao((Requisicao) pnlRequisicao.getCurrentObject());
        vo.setImplantacaoSaldo((ImplantacaoSaldos) pnlImplantacaoSaldos.getCurrentObject());
        vo.setNotaEntrada((NotaFiscalPropria) pnlNotaEntrada.getCurrentObject());
        vo.setNotaPerda((NotaFiscalPropria) pnlNotaPropriaPerda.getCurrentObject());
        // Besides returning the listed pre-accuracy records, getPreAcuracidadesEstoque points each
        // one back to this new value object.
        vo.setPreAcuracidadeEstoque(getPreAcuracidadesEstoque(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setNaturezaOperacaoEntrada((NaturezaOperacao) cmbNaturezaOperacaoEntrada.getSelectedItem());
        vo.setNaturezaOperacaoSaida((NaturezaOperacao) cmbNaturezaOperacaoBaixa.getSelectedItem());
        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        currentObject = vo;
    }

    /**
     * No defaults are prepared here for a new record; newAction resets the radio groups and the
     * species filters instead.
     */
    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Besides the inherited clearing, the kept update timestamp is dropped so a new record does
     * not carry the last loaded one into screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOApuracidadeEstoque();
    }

    @Override
    public void getFirstFocus() {
        txtDataApuracidade.requestFocus();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("Operação não permitida!");
    }

    /**
     * Dispatches by event source to the handler of each button, radio or checkbox registered in
     * initListeners. The product Adicionar and Remover buttons do not appear here; initFields
     * links them to the product table through addInsertButton and addRemoveButton.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnRecarregarProduto)) {
            populateItensApuracidadeEstoque();
        } else if (ae.getSource().equals(btnAdicionarGrade)) {
            searchGrades();
        } else if (ae.getSource().equals(btnRemoverGrade)) {
            removeGrades();
        } else if (ae.getSource().equals(btnPesquisarArquivo)) {
            findArquivoColetorDados();
        } else if (ae.getSource().equals(rdbEmbalagemProducao)) {
            enabledDisabledPnlEmbProducao();
        } else if (ae.getSource().equals(rdbProduto)) {
            enabledDisabledPnlEmbProducao();
        } else if (ae.getSource().equals(chcEspecie)) {
            enabledDisabledPnlEspecie();
        } else if (ae.getSource().equals(chcSubEspecie)) {
            enabledDisabledPnlSubEspecie();
        } else if (ae.getSource().equals(btnAdicionarPreAcuracidade)) {
            adicionarPreAcuracidade();
        } else if (ae.getSource().equals(btnZerarSaldo)) {
            zerarSaldo();
        } else if (ae.getSource().equals(btnImportarDadosColetor)) {
            importarDadosColetor();
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {
    }

    /**
     * When the accuracy date loses focus with a value, it becomes the "data" attribute of both
     * tables; an empty date leaves the previous attribute in place. Leaving the product id or
     * auxiliary code field runs the lookup in searchProduto, which adds the found product as a
     * row.
     */
    @Override
    public void focusLost(FocusEvent fe) {
        if (fe.getSource().equals(txtDataApuracidade)) {
            if (txtDataApuracidade.getDate() != null) {
                tblGradeItensApuracidade.setTableAttribute("data", txtDataApuracidade.getDate());
                tblItensApuracidade.setTableAttribute("data", txtDataApuracidade.getDate());
            }
        } else if (fe.getSource().equals(txtIdProduto) || fe.getSource().equals(txtCodigoAuxiliar)) {
            searchProduto(fe.getSource());
        }
    }

    /**
     * Fires on each selection change of the single-selection product table. The selected product
     * map goes to the grade table through addRows, whose initializer, transformer and validation
     * listener were registered in initListeners.
     */
    @Override
    public void valueChanged(ListSelectionEvent lse) {
        if (lse.getSource().equals(tblItensApuracidade.getSelectionModel())) {
            populateGradesItemApuracidadeEstoque();
        }
    }

    /**
     * Only the stock center finder changes table state here; its new value becomes the
     * CENTROESTOQUE attribute of both tables. The species and subspecies finders also register
     * this listener, but their values are read directly when balances are loaded.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(entityCentroEstoque)) {
            tblItensApuracidade.setTableAttribute("CENTROESTOQUE", change);
            tblGradeItensApuracidade.setTableAttribute("CENTROESTOQUE", change);
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * initTables runs first so that initFields and initListeners attach buttons, DAOs and
     * listeners to tables that already have their real models. The search key panels of the
     * Automático tab and the species and subspecies finders start hidden until their radio or
     * checkbox is chosen.
     */
    private void initFrame() {
        initTables();
        initFields();
        initListeners();
        initEntityFinders();
        pnlTipoEmbProducao.setVisible(false);
        pnlTipoProduto.setVisible(false);
        entityEspecie.setVisible(false);
        entitySubEspecie.setVisible(false);
    }

    /**
     * The grade table allows multiple selection. The product table allows a single selection, so
     * getSelectedObject in searchGrades and removeGrades yields one product map.
     */
    private void initTables() {
        //Itens
        tblGradeItensApuracidade.setModel(new ItemApuracidadeEstoqueTableModel(new ArrayList()));
        tblGradeItensApuracidade.setColumnModel(new ItemApuracidadeEstoqueColumnModel());
        tblGradeItensApuracidade.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tblGradeItensApuracidade.setReadWrite();
        //Produtos
        tblItensApuracidade.setModel(new ItemProdutoApuracidadeEstoqueTableModel(new ArrayList()));
        tblItensApuracidade.setColumnModel(new ItemProdutoApuracidadeEstoqueColumnModel());
        tblItensApuracidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblItensApuracidade.setReadWrite();
        tblItensApuracidade.setDontController();
        tblEmbalagemProducao.setModel(new EmbalagemProducaoTableModel(new ArrayList()));
        tblEmbalagemProducao.setColumnModel(new EmbalagemProducaoColumnModel());
        tblEmbalagemProducao.setReadWrite();
        tblPreAcuracidades.setModel(new PreAcuracidadeTableModel(new ArrayList()));
        tblPreAcuracidades.setColumnModel(new PreAcuracidadeColumnModel());
        tblPreAcuracidades.setReadWrite();
    }

    /**
     * Links the product table's insert and remove buttons and its product DAO, and the grade
     * table's remove button. The total and the four generated-document finders are read-only,
     * since processing fills them and they are not typed. Payment conditions are ordered by name.
     */
    private void initFields() {
        tblItensApuracidade.addRemoveButton(btnRemoverProduto);
        tblItensApuracidade.addInsertButton(btnAdicionarProduto);
        tblItensApuracidade.setCoreBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        tblGradeItensApuracidade.addRemoveButton(btnRemoverGrade);
        txtTotalApuracidade.setReadOnly();
        pnlRequisicao.setBaseDAO(DAOFactory.getInstance().getRequisicoesDAO());
        pnlImplantacaoSaldos.setBaseDAO(DAOFactory.getInstance().getImplantaSaldoDAO());
        pnlNotaPropriaPerda.setBaseDAO(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        pnlNotaEntrada.setBaseDAO(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        pnlRequisicao.setReadOnly();
        pnlImplantacaoSaldos.setReadOnly();
        pnlNotaEntrada.setReadOnly();
        pnlNotaPropriaPerda.setReadOnly();
        cmbCondicoesPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        cmbSituacaoDocumento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOSituacaoDocumento());
    }

    /**
     * The product table checks duplicates and passes added objects through its transformer. The
     * grade table gets an initializer, a transformer and a validation listener from
     * ItemApuracidadeEstoqueTableOperations. The Delete key on the product table is handled in
     * keyPressed.
     */
    private void initListeners() {
        btnZerarSaldo.addActionListener(this);
        btnRecarregarProduto.addActionListener(this);
        btnAdicionarPreAcuracidade.addActionListener(this);
        btnPesquisarArquivo.addActionListener(this);
        btnImportarDadosColetor.addActionListener(this);
        tblItensApuracidade.setTableObjectTransformer(ItemProdutoApuracidadeEstoqueTableOperations.buildTableObjectTransformer());
        // Duplicate checking keeps the same product from getting two rows when it is added by
        // balance load, typed id, code or collector import.
        tblItensApuracidade.setCheckDuplicateObjects(true, false);
        tblItensApuracidade.getSelectionModel().addListSelectionListener(this);
        tblGradeItensApuracidade.setTableObjectInitializer(ItemApuracidadeEstoqueTableOperations.buildTableObjectInitializer());
        tblGradeItensApuracidade.setTableObjectTransformer(ItemApuracidadeEstoqueTableOperations.buildTableObjectTransformer());
        tblGradeItensApuracidade.setTableValidationListener(ItemApuracidadeEstoqueTableOperations.buildTableValidationListener());
        txtDataApuracidade.addFocusListener(this);
        txtIdProduto.addFocusListener(this);
        txtCodigoAuxiliar.addFocusListener(this);
        entityCentroEstoque.addEntityChangedListener(this);
        entityEspecie.addEntityChangedListener(this);
        entitySubEspecie.addEntityChangedListener(this);
        btnAdicionarGrade.addActionListener(this);
        btnRemoverGrade.addActionListener(this);
        rdbEmbalagemProducao.addActionListener(this);
        rdbProduto.addActionListener(this);
        chcEspecie.addActionListener(this);
        chcSubEspecie.addActionListener(this);
        tblItensApuracidade.addKeyListener(this);
    }

    private void initEntityFinders() {
        entityCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        entityEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        entitySubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
    }

    /**
     * Guards the balance load. The date, the stock center, and the species or subspecies when its
     * filter box is ticked must be set; otherwise an info dialog appears and nothing loads. The
     * checks run in that order, so only the first missing field is reported.
     */
    private void populateItensApuracidadeEstoque() {
        if (txtDataApuracidade.getDate() == null) {
            DialogsHelper.showInfo("Favor informar a data a apuracidade!");
            return;
        } else if (entityCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showInfo("Favor informar o Centro de Estoque!");
            return;
        } else if (chcEspecie.isSelected() && entityEspecie.getCurrentObject() == null) {
            DialogsHelper.showInfo("Favor informar a Espécie");
            return;
        } else if (chcSubEspecie.isSelected() && entitySubEspecie.getCurrentObject() == null) {
            DialogsHelper.showInfo("Favor informar a SubEspécie");
            return;
        }
        executePopulateAction();
    }

    /**
     * Adds one grade/color to the selected product. buildGradeFixedFilter limits the finder to
     * grades of that product. After the row is added, the grade table's object list is stored back
     * under ITENS in the product map, so screenToCurrentObject later sees the new item. Without a
     * selected product, or when the finder is cancelled, nothing changes.
     */
    private void searchGrades() {
        Produto produto;
        GradeCor gradeCor;
        HashMap selectedObject = (HashMap) tblItensApuracidade.getSelectedObject();
        if (selectedObject != null) {
            produto = (Produto) selectedObject.get("PRODUTO");
            gradeCor = (GradeCor) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor(), buildGradeFixedFilter(produto));
            if (gradeCor != null) {
                tblGradeItensApuracidade.addRow(gradeCor);
                selectedObject.put("ITENS", tblGradeItensApuracidade.getObjects());
            }
        }
    }

    /**
     * Removes the selected grade row from the grade table's object list and stores that list back
     * under ITENS of the selected product map, keeping both tables in step. A product and a grade
     * must both be selected.
     */
    private void removeGrades() {
        HashMap selectedObject = (HashMap) tblItensApuracidade.getSelectedObject();
        if (selectedObject != null) {
            ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) tblGradeItensApuracidade.getSelectedObject();
            if (item != null) {
                tblGradeItensApuracidade.getObjects().remove(item);
                selectedObject.put("ITENS", tblGradeItensApuracidade.getObjects());
            }
        }
    }

    /**
     * A single fixed filter, produtoGrade.produto EQUAL produto, so the finder offers only grades
     * of the given product.
     */
    private List<BaseFilter> buildGradeFixedFilter(Produto produto) {
        BaseFilter filter = new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, produto);
        return Arrays.asList(filter);
    }

    private void populateGradesItemApuracidadeEstoque() {
        tblGradeItensApuracidade.addRows(tblItensApuracidade.getSelectedObjects(), false);
    }

    private void executePopulateAction() {
        TipoSaldo tp = (TipoSaldo) DialogsHelper.showInputDialog("Selecione", null, Arrays.asList(new TipoSaldo(2, "Maior que 0"), new TipoSaldo(3, "Menor que 0"), new TipoSaldo(1, "Todos")).toArray());
        if (tp == null) {
            return;
        }
        ThreadExecuteWithWait.execute(buildExecuteWithWait(tp));
    }

    /**
     * Rewrites every item's counted quantity. A positive final quantity becomes 0; otherwise it
     * becomes the absolute initial quantity, and the percentage is recalculated. Example: final 5
     * becomes 0; final 0 with initial -3 becomes 3. Items come from getItensApuracidadeEstoque.
     * For maps without ITENS, that method takes the grade table's objects after transforming the
     * row.
     */
    private void zerarSaldo() {
        List<ItemApuracidadeEstoque> saldos = getItensApuracidadeEstoque();
        for (ItemApuracidadeEstoque item : saldos) {
            if (item.getQuantidadeFinal() > 0) {
                item.setQuantidadeFinal(0.0);
            } else {
                item.setQuantidadeFinal(Math.abs(item.getQuantidadeInicial()));
            }

            item.setApuracidadeItem(calculateApuracidade(item));
        }
        DialogsHelper.showInfo("Operação realizada.");
    }

    /**
     * Reads the whole chosen collector file as text and hands it to processText. A cancelled
     * chooser returns null and ends quietly; read errors are logged and shown with the exception
     * message.
     */
    private void importarDadosColetor() {
        try {
            File inp = ContatoFileChooserUtilities.getFileToLoad(null);
            if (inp == null) {
                //cancelou
                return;
            }
            String text = ToolFile.getConteudoArquivo(inp);
            processText(text);
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo: " + ex.getMessage());
        }
    }

    /**
     * The barcode service parses the text into entries, each with a found flag, grade, product,
     * quantity and code. For a found entry, the counted quantity is written on each product map's
     * first item of the same grade. When none matches, the product is added as a row and its map's
     * ITENS is narrowed to items of the scanned grade, with quantity and percentage set. Unknown
     * codes are collected, one line each, into a single message shown at the end.
     */
    private void processText(String text) {
        ServiceProcCodigoBarras serviceProc = getBean(ServiceProcCodigoBarras.class);
        List<ServiceProcCodigoBarrasImpl.CodigoBarrasItem> dados = serviceProc.processCodigoBarrasColetor(text);
        String ret = "";
        for (ServiceProcCodigoBarrasImpl.CodigoBarrasItem dado : dados) {
            if (dado.getEncontrou()) {
                //procurar no model
                Boolean achou = false;
                // A match here sets only the quantity; the percentage is recomputed later by
                // calculateApuracidadeTotal when screenToCurrentObject runs.
                for (Object o : tblItensApuracidade.getObjects()) {
                    HashMap map = (HashMap) o;
                    List<ItemApuracidadeEstoque> itens = (List) map.get("ITENS");
                    for (ItemApuracidadeEstoque i : itens) {
                        if (i.getGradeCor().equals(dado.getGradeCor())) {
                            i.setQuantidadeFinal(dado.getQuantidade());
                            achou = true;
                            break;
                        }
                    }
                }
                if (!achou) {
                    //adicionar e atualizar
                    tblItensApuracidade.addRow(dado.getProduto());
                    // Right after addRow, every row is scanned for the scanned product's map and
                    // its ITENS list is read; only items of the scanned grade are kept, so other
                    // grades of that product leave the row.
                    for (Object o : tblItensApuracidade.getObjects()) {
                        HashMap map = (HashMap) o;
                        Produto produto = (Produto) map.get("PRODUTO");
                        if (produto.equals(dado.getProduto())) {
                            List<ItemApuracidadeEstoque> itens = (List) map.get("ITENS");
                            List<ItemApuracidadeEstoque> novosItens = new ArrayList();
                            for (ItemApuracidadeEstoque i : itens) {
                                if (i.getGradeCor().equals(dado.getGradeCor())) {
                                    i.setQuantidadeFinal(dado.getQuantidade());
                                    i.setApuracidadeItem(calculateApuracidade(i));
                                    novosItens.add(i);
                                }
                            }
                            map.put("ITENS", novosItens);
                            tblItensApuracidade.repaint();
                        }
                    }
                }
            } else {
                ret += "Produto/grade com o código de barras não encontrado: " + dado.getCodigoBarras() + "\n";
            }
        }
        // An empty message means every code was found, and no dialog is shown.
        if (ret.length() > 0) {
            DialogsHelper.showBigInfo(ret);
        }
    }

    /**
     * Divides the smaller quantity by the larger and scales to percent, rounded to two decimals,
     * so overcounts and undercounts both score below 100. Example: initial 8 and final 10 gives
     * 80.0; initial 10 and final 4 gives 40.0. Equal quantities take the else branch and give
     * 100.0.
     */
    private Double calculateApuracidade(ItemApuracidadeEstoque itemApuracidadeEstoque) {
        Double qtdInicial, qtdFinal;
        qtdInicial = itemApuracidadeEstoque.getQuantidadeInicial();
        qtdFinal = itemApuracidadeEstoque.getQuantidadeFinal();
        Double apuracidade;
        if (qtdInicial < qtdFinal) {
            apuracidade = (qtdInicial > 0) ? (qtdInicial / qtdFinal) : 1.0;
            apuracidade = apuracidade * 100.0;
        } else {
            apuracidade = (qtdFinal > 0) ? (qtdFinal / qtdInicial) : 1.0;
            apuracidade = apuracidade * 100.0;
        }
        return ContatoFormatUtil.arrredondarNumero(apuracidade, 2);
    }

    /**
     * Option in the load dialog. toString returns the description, so the dialog lists the text,
     * while executePopulateAction reads tipo as the quantity filter code.
     */
    class TipoSaldo {

        private int tipo;
        private String descricao;

        public TipoSaldo(int tipo, String descricao) {
            this.tipo = tipo;
            this.descricao = descricao;
        }

        public int getTipo() {
            return tipo;
        }

        public void setTipo(int tipo) {
            this.tipo = tipo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao;
        }

    }

    /**
     * Loads balances on the wait thread. Each id is sent as both the initial and the final bound,
     * so the ranges narrow to one company, stock center, species and subspecies; a missing species
     * or subspecies goes as null. The query date is the current moment, while the accuracy date
     * only reaches the table attributes. Each balance becomes a map with PRODUTO, GRADE_COR and
     * VALOR_MEDIO, appended to the product table.
     */
    private ExecuteWithWait buildExecuteWithWait(final TipoSaldo tp) {
        return new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    tblGradeItensApuracidade.setTableAttribute("data", txtDataApuracidade.getDate());
                    tblItensApuracidade.setTableAttribute("data", txtDataApuracidade.getDate());
                    tblItensApuracidade.setTableAttribute("CENTROESTOQUE", entityCentroEstoque.getCurrentObject());
                    tblGradeItensApuracidade.setTableAttribute("CENTROESTOQUE", entityCentroEstoque.getCurrentObject());
                    ThreadExecuteWithWait.setMessage("Carregando produtos...");
                    CentroEstoque centroEstoque = (CentroEstoque) entityCentroEstoque.getCurrentObject();

                    Empresa empresa = StaticObjects.getLogedEmpresa();
                    Especie especie = (Especie) entityEspecie.getCurrentObject();
                    SubEspecie subEspecie = (SubEspecie) entitySubEspecie.getCurrentObject();
                    Long idEmpresa = empresa.getIdentificador();
                    Long idEspecie = especie != null ? especie.getIdentificador() : null;
                    Long idSubEspecie = subEspecie != null ? subEspecie.getIdentificador() : null;
                    Long idCentroEstoque = centroEstoque != null ? centroEstoque.getIdentificador() : null;
                    CoreRequestContext request = CoreRequestContext.newInstance();
                    request.setAttribute("idEmpresaInicial", idEmpresa);
                    request.setAttribute("idEmpresaFinal", idEmpresa);
                    request.setAttribute("data", new Date());
                    request.setAttribute("idCentroInicial", idCentroEstoque);
                    request.setAttribute("idCentroFinal", idCentroEstoque);
                    request.setAttribute("idEspecieInicial", idEspecie);
                    request.setAttribute("idEspecieFinal", idEspecie);
                    request.setAttribute("idSubEspecieInicial", idSubEspecie);
                    request.setAttribute("idSubEspecieFinal", idSubEspecie);

                    // Fixed query parameters: tipoSaldo 1, tipoCarregamento 3, tipoDisponibilidade
                    // 9 and no partner; only tipoQtde varies with the dialog choice.
                    request.setAttribute("tipoSaldo", 1);
                    request.setAttribute("tipoQtde", tp.tipo);
                    request.setAttribute("tipoCarregamento", 3);
                    request.setAttribute("tipoDisponibilidade", (short) 9);
                    // centroEstoque is dereferenced here without a check; the only caller chain,
                    // through populateItensApuracidadeEstoque, refuses to start without a stock
                    // center.
                    request.setAttribute("tipoEstoqueCentroEstoque", centroEstoque.getTipoEstProprioTerceiros());
                    request.setAttribute("idParceiro", null);

                    List<SaldoEstoqueGeral> saldos = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(request, "findSaldoGradeCentroEstoqueLoteParamAdicLista");

                    List<HashMap> produtos = new ArrayList<HashMap>();
                    if (saldos != null) {
                        for (SaldoEstoqueGeral s : saldos) {
                            HashMap h = new HashMap();
                            h.put("PRODUTO", s.getProduto());
                            h.put("GRADE_COR", s.getGradeCor());
                            h.put("VALOR_MEDIO", s.getValorMedio());
                            produtos.add(h);
                        }
                    }
                    tblItensApuracidade.addRows(produtos, false);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
    }

    /**
     * Flattens the product table into items. A map that holds ITENS contributes that list. A map
     * without ITENS is passed through the grade table's transformer, and the grade table's objects
     * are taken instead. Every collected item then points to the given parent, which is null when
     * addPreAcuracidade calls this. The returned list is new, but it holds the same item objects
     * the tables show.
     */
    private List<ItemApuracidadeEstoque> getItensApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        List<ItemApuracidadeEstoque> itens = new ArrayList<ItemApuracidadeEstoque>();
        for (Object object : tblItensApuracidade.getObjects()) {
            HashMap item = (HashMap) object;
            if (item.get("ITENS") != null) {
                itens.addAll((List<ItemApuracidadeEstoque>) item.get("ITENS"));
            } else {
                List objects = Arrays.asList(item);
                ItemApuracidadeEstoqueTableOperations.buildTableObjectTransformer().transformObject(tblGradeItensApuracidade, objects);
                itens.addAll(tblGradeItensApuracidade.getObjects());
            }
        }
        for (ItemApuracidadeEstoque item : itens) {
            item.setApuracidadeEstoque(apuracidadeEstoque);
        }
        return itens;
    }

    /**
     * Regroups the items by product and appends the resulting maps to the product table.
     */
    private void setItensApuracidadeEstoque(List<ItemApuracidadeEstoque> itens) {
        tblItensApuracidade.addRows(buildItensHash(itens), false);
    }

    /**
     * Builds one map per distinct product, in first-seen order. Example: items for grades of
     * products A, B and A give two maps, A with two items and B with one.
     */
    private List<HashMap<String, Object>> buildItensHash(List<ItemApuracidadeEstoque> itens) {
        List<HashMap<String, Object>> toAdd = new ArrayList<HashMap<String, Object>>();
        for (ItemApuracidadeEstoque item : itens) {
            if (!addItemToHash(toAdd, item)) {
                toAdd.add(buildItemHash(item));
            }
        }
        return toAdd;
    }

    /**
     * Appends the item to the map of its product, reached through grade, product grade and
     * product, and returns true. false means no map exists yet and the caller must build one. The
     * item's grade must be set, since the product is read through it.
     */
    private Boolean addItemToHash(List<HashMap<String, Object>> itens, ItemApuracidadeEstoque item) {
        for (HashMap<String, Object> produtoHash : itens) {
            Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
            if (produtoHash.get("PRODUTO").equals(produto)) {
                ((List<ItemApuracidadeEstoque>) produtoHash.get("ITENS")).add(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a product map with a mutable one-item list, so addItemToHash can append later items
     * of the same product.
     */
    private HashMap buildItemHash(ItemApuracidadeEstoque item) {
        HashMap ret = new HashMap();
        List list = new ArrayList();
        list.add(item);
        ret.put("PRODUTO", item.getGradeCor().getProdutoGrade().getProduto());
        ret.put("ITENS", list);
        return ret;
    }

    /**
     * Checks the same prerequisites as the balance load, in the same order. An id above zero is
     * looked up by primary key; a non-empty auxiliary code takes the first result of the criteria
     * search. The field used is cleared and refocused, ready for the next scan. Lookup exceptions
     * are only logged. A found product is added as a row, where the table's duplicate check
     * applies.
     */
    private void searchProduto(Object source) {
        Object object = null;
        try {
            if (txtDataApuracidade.getDate() == null) {
                DialogsHelper.showInfo("Favor informar a data da Apuracidade!");
            } else if (entityCentroEstoque.getCurrentObject() == null) {
                DialogsHelper.showInfo("Favor informar o Centro de Estoque!");
            } else if (chcEspecie.isSelected() && entityEspecie.getCurrentObject() == null) {
                DialogsHelper.showInfo("Favor informar a Espécie!");
            } else if (chcSubEspecie.isSelected() && entitySubEspecie.getCurrentObject() == null) {
                DialogsHelper.showInfo("Favor informar a SubEspécie!");
            } else if (source.equals(txtIdProduto) && txtIdProduto.getLong() != null && txtIdProduto.getLong() > 0) {
                object = CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOProduto(), txtIdProduto.getLong());
                txtIdProduto.clear();
                txtIdProduto.requestFocus();
            } else if (source.equals(txtCodigoAuxiliar) && !txtCodigoAuxiliar.getText().isEmpty()) {
                List list = (List) CoreService.simpleFindByCriteria(DAOFactory.getInstance().getDAOProduto(), "codigoAuxiliar", txtCodigoAuxiliar.getText(), 0, null, Boolean.TRUE);
                if (list != null && !list.isEmpty()) {
                    object = list.get(0);
                }
                txtCodigoAuxiliar.clear();
                txtCodigoAuxiliar.requestFocus();
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        if (object != null) {
            tblItensApuracidade.addRow(object);
        }
    }

    /**
     * Opens the given record in its own screen; a null record does nothing, and service errors are
     * only logged.
     */
    private void goToResource(CoreBaseDAO baseDAO, Object currentObject) {
        if (currentObject != null) {
            try {
                new GoResourceImp().goToResource(baseDAO, currentObject);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Recomputes each item's percentage and returns the plain average. Example: items at 80.0 and
     * 100.0 give 90.0. With no items, or when every item scores 0, the total stays 0.0 and no
     * division happens.
     */
    private Double calculateApuracidadeTotal(ApuracidadeEstoque vo) {
        Double total = 0.0;
        for (ItemApuracidadeEstoque item : vo.getItensApuracidadeEstoque()) {
            item.setApuracidadeItem(calculateApuracidade(item));
            total += item.getApuracidadeItem();
        }
        if (total > 0 && vo.getItensApuracidadeEstoque().size() > 0) {
            total = total / vo.getItensApuracidadeEstoque().size();
        }
        return total;
    }

    /**
     * Used by the Automático tab once validarCondicoesAutomatico passes. Reads the chosen file
     * line by line and sends the collected lines to processarEmbalagens. Example: a header
     * followed by three codes yields three codes. The file path is shown in txtArquivo; a file
     * with nothing after its first line starts no processing.
     */
    private void findArquivoColetorDados() {
        if (validarCondicoesAutomatico()) {
            try {
                File arquivo = ContatoFileChooserUtilities.getFileToLoad();
                if (arquivo == null) {
                    return;
                }
                List codigosBarras = new ArrayList();
                // try-with-resources closes both readers even when a read fails; the IOException
                // is then caught below, logged and shown.
                try (FileReader file = new FileReader(arquivo);
                        BufferedReader buffer = new BufferedReader(file)) {
                    txtArquivo.setText(arquivo.getAbsolutePath());

                    int cont = 0;
                    // a primeira linha do arquivo e ignorada
                    while (buffer.ready()) {
                        String linha = buffer.readLine();
                        if (cont > 0) {
                            codigosBarras.add(linha);
                        }
                        cont++;
                    }
                }
                if (!codigosBarras.isEmpty()) {
                    processarEmbalagens(codigosBarras);
                }
            } catch (IOException ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Keeps the first occurrence of each non-empty code, in file order. Example: A, empty, A, B
     * gives A, B. Only the package path removes duplicates; the product path keeps them because
     * each line counts one unit.
     */
    private List<String> verificarDuplicados(List<String> codigosBarras) {
        List<String> ret = new ArrayList<>();
        for (String codigo : codigosBarras) {
            if (!codigo.isEmpty()) {
                if (!ret.contains(codigo)) {
                    ret.add(codigo);
                }
            }
        }
        return ret;
    }

    /**
     * Matches codes against the stock center's packages returned by
     * findEmbalagemProducaoOSAtivasAndSemEmbExpedicao. Matching is by barcode when
     * rdbCodBarrasEmbProducao is selected, and by identifier text otherwise. Matched packages are
     * collected, and packages absent from the file are flagged and collected too. Example by id:
     * packages 10, 11 and 12 with a file listing 10 and 12 collect 10 and 12, then 11 with flag 1.
     * Any unmatched code throws instead of filling the table.
     */
    private void findEmbalagensProducaoOS(List codigosBarras) throws ExceptionService {
        List<String> codigosNotFound = new ArrayList<String>();
        List dados = new ArrayList();
        CentroEstoque centroEstoque = (CentroEstoque) entityCentroEstoque.getCurrentObject();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("centroEstoque", centroEstoque);
        List embalagensAll = (List) ServiceFactory.getServiceEmbalagemProducaoOS().execute(r, "findEmbalagemProducaoOSAtivasAndSemEmbExpedicao");
        boolean achou = false;
        for (Object o : codigosBarras) {
            achou = false;
            String codigoBarra = (String) o;
            if ((null != codigoBarra) && (!codigoBarra.isEmpty())) {
                for (Object ob : embalagensAll) {
                    EmbalagemProducaoOS emb = (EmbalagemProducaoOS) ob;
                    if (rdbCodBarrasEmbProducao.isSelected()) {
                        if (codigoBarra.equals(emb.getCodigoBarras())) {
                            dados.add(emb);
                            achou = true;
                            break;
                        }
                    } else {
                        if (codigoBarra.equals(emb.getIdentificador().toString())) {
                            dados.add(emb);
                            achou = true;
                            break;
                        }
                    }
                }
                if (!achou) {
                    codigosNotFound.add(codigoBarra);
                }
            }
        }
        // embalagens ativas que nao constam no arquivo sao inativadas
        for (Object o : embalagensAll) {
            EmbalagemProducaoOS emb = (EmbalagemProducaoOS) o;
            achou = false;
            for (Object ob : codigosBarras) {
                String codigoBarra = (String) ob;
                if (rdbCodBarrasEmbProducao.isSelected()) {
                    if (codigoBarra.equals(emb.getCodigoBarras())) {
                        achou = true;
                        break;
                    }
                } else if (codigoBarra.equals(emb.getIdentificador().toString())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                emb.setInativaExpedicao(Short.valueOf("1"));
                dados.add(emb);
            }
        }
        // The message lists every unknown code, each followed by "; ".
        if (!codigosNotFound.isEmpty()) {
            String codigos = "Codigos: ";
            for (String cod : codigosNotFound) {
                codigos += cod + "; ";
            }
            // Both tables are cleared before throwing, so a file with unknown codes leaves no
            // partial import; processarEmbalagens shows the message.
            tblItensApuracidade.clear();
            tblEmbalagemProducao.clear();
            throw new ExceptionService("Existem códigos no arquivo que não foram encontradas as embalagens! Verifique!\n" + codigos);
        }
        tblEmbalagemProducao.addRows(dados, false);
    }

    /**
     * Rebuilds counted quantities from the package table. Each item starts at 0 and adds the
     * quantity of every package item whose grade id, lot id and stock center id match the item and
     * the screen's stock center, recomputing the percentage after each addition. Example: two
     * counted packages holding 6 and 4 units of the item's grade and lot give a final quantity of
     * 10. Items without a match end at 0 and keep their previous percentage.
     */
    private void updateItemApuracidadePorEmbProducaoOS() {
        CentroEstoque centroEstoque = (CentroEstoque) entityCentroEstoque.getCurrentObject();
        List<ItemApuracidadeEstoque> itensApuracidade = getItensApuracidadeEstoque();
        for (Object o : itensApuracidade) {
            ItemApuracidadeEstoque itemApu = (ItemApuracidadeEstoque) o;
            itemApu.setQuantidadeFinal(0.0);
            for (Object ob : tblEmbalagemProducao.getObjects()) {
                EmbalagemProducaoOS emb = (EmbalagemProducaoOS) ob;
                // Only packages with the inactive flag at 0 count, so those flagged 1 by
                // findEmbalagensProducaoOS add nothing.
                if (emb.getInativaExpedicao() == 0) {
                    for (Object obj : emb.getItemEmbalagemProducaoOS()) {
                        ItemEmbalagemProducaoOS itemEmb = (ItemEmbalagemProducaoOS) obj;
                        // Package items or accuracy items missing a grade, a lot or a stock center
                        // are skipped, so the id comparisons below never meet a null link.
                        if ((itemEmb != null) && (itemApu != null) && (itemEmb.getGradeCor() != null) && (itemApu.getGradeCor() != null)
                                && (itemEmb.getLoteFabricacao() != null) && (itemApu.getLoteFabricacao() != null) && (emb != null)
                                && (itemEmb.getCentroEstoque() != null)) {
                            if (itemEmb.getGradeCor().getIdentificador().equals(itemApu.getGradeCor().getIdentificador())
                                    && itemEmb.getLoteFabricacao().getIdentificador().equals(itemApu.getLoteFabricacao().getIdentificador())
                                    && itemEmb.getCentroEstoque().getIdentificador().equals(centroEstoque.getIdentificador())) {
                                itemApu.setQuantidadeFinal(itemApu.getQuantidadeFinal() + itemEmb.getQuantidade());
                                itemApu.setApuracidadeItem(calculateApuracidade(itemApu));
                            }
                        }
                    }
                }
            }
        }
        tblItensApuracidade.repaint();
        tblGradeItensApuracidade.repaint();
    }

    /**
     * Same flattening as the one-argument version, but it sets no parent on the items; the
     * automatic recounts use it when only quantities change.
     */
    private List<ItemApuracidadeEstoque> getItensApuracidadeEstoque() {
        List<ItemApuracidadeEstoque> itens = new ArrayList<ItemApuracidadeEstoque>();
        for (Object object : tblItensApuracidade.getObjects()) {
            HashMap item = (HashMap) object;
            if (item.get("ITENS") != null) {
                itens.addAll((List<ItemApuracidadeEstoque>) item.get("ITENS"));
            } else {
                List objects = Arrays.asList(item);
                ItemApuracidadeEstoqueTableOperations.buildTableObjectTransformer().transformObject(tblGradeItensApuracidade, objects);
                itens.addAll(tblGradeItensApuracidade.getObjects());
            }
        }
        return itens;
    }

    /**
     * Runs the file import on the wait thread. Package path: remove duplicates, match packages,
     * load balance rows, then recount from packages. Product path: resolve codes to grades, stop
     * if any is unknown, require single-lot products, load balance rows, then count one unit per
     * line. Balance rows are loaded before each recount because the recount reads its items from
     * the product table. ExceptionService from any step is logged and shown.
     */
    private void processarEmbalagens(final List codigosBarras) {
        final List codigos = codigosBarras;
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (rdbEmbalagemProducao.isSelected()) {
                        ThreadExecuteWithWait.setMessage("Verificando existencia de codigos duplicados...");
                        List codigosNew = verificarDuplicados(codigos);
                        ThreadExecuteWithWait.setMessage("Carregando embalagens de produção....");
                        findEmbalagensProducaoOS(codigosNew);
                        ThreadExecuteWithWait.setMessage("Carregando itens da apuracidade...");
                        processarAllItemApuracidade();
                        ThreadExecuteWithWait.setMessage("Atualizando quantidades dos itens...");
                        updateItemApuracidadePorEmbProducaoOS();

                    } else {
                        List gradeCor = findProdutos(codigos);
                        // findProdutos returns null after it has shown its own error and cleared
                        // the product table, so the import stops here without a second message.
                        if (gradeCor == null) {
                            return;
                        }
                        validarProdutosLoteUnicos(gradeCor);
                        processarAllItemApuracidade();
                        updateItemApuracidadePorProdutos(gradeCor);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Processando embalagens...");
    }

    /**
     * Checks, in order: date, stock center, ticked species and subspecies filters, a file type,
     * and a search key when the type is packages. The missing field gets focus where it has one.
     * When Produto is chosen, no key is checked here; findProdutos then treats anything other than
     * rdbIdProduto as a barcode.
     */
    private boolean validarCondicoesAutomatico() {
        if (txtDataApuracidade.getDate() == null) {
            DialogsHelper.showInfo("Primeiro informe a data da apuracidade!");
            txtDataApuracidade.requestFocus();
            return false;
        } else if (entityCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe o Centro de Estoque!");
            entityCentroEstoque.requestFocus();
            return false;
        } else if (chcEspecie.isSelected() && entityEspecie.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe a Espécie!");
            entityEspecie.requestFocus();
            return false;
        } else if (chcSubEspecie.isSelected() && entitySubEspecie.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe a SubEspécie!");
            entitySubEspecie.requestFocus();
            return false;
        } else if (!rdbEmbalagemProducao.isSelected() && !rdbProduto.isSelected()) {
            DialogsHelper.showError("Primeiro selecione a pesquisa por Embalagem de Produção OS ou Produto!");
            return false;
        } else if (rdbEmbalagemProducao.isSelected() && (!rdbIdEmbProd.isSelected() && !rdbCodBarrasEmbProducao.isSelected())) {
            DialogsHelper.showError("Primeiro selecione o filtro da pesquisa, por Identificador ou Código de Barras da Embalagem!");
            return false;
        }
        return true;
    }

    /**
     * Runs the same balance query as buildExecuteWithWait, but with tipoQtde fixed at 2, the code
     * the load dialog labels "Maior que 0", and rows carrying only PRODUTO. It runs inside the
     * wait thread started by processarEmbalagens. Without a stock center the ids would go as null
     * and the stock type as 1, but validarCondicoesAutomatico requires the center before this
     * point.
     */
    private void processarAllItemApuracidade() {
        try {
            tblGradeItensApuracidade.setTableAttribute("data", txtDataApuracidade.getDate());
            tblItensApuracidade.setTableAttribute("data", txtDataApuracidade.getDate());
            tblItensApuracidade.setTableAttribute("CENTROESTOQUE", entityCentroEstoque.getCurrentObject());
            tblGradeItensApuracidade.setTableAttribute("CENTROESTOQUE", entityCentroEstoque.getCurrentObject());

            ThreadExecuteWithWait.setMessage("Carregando produtos...");
            CentroEstoque centroEstoque = (CentroEstoque) entityCentroEstoque.getCurrentObject();

            Empresa empresa = StaticObjects.getLogedEmpresa();
            Especie especie = (Especie) entityEspecie.getCurrentObject();
            SubEspecie subEspecie = (SubEspecie) entitySubEspecie.getCurrentObject();
            Long idEmpresa = empresa.getIdentificador();
            Long idEspecie = especie != null ? especie.getIdentificador() : null;
            Long idSubEspecie = subEspecie != null ? subEspecie.getIdentificador() : null;
            Long idCentroEstoque = centroEstoque != null ? centroEstoque.getIdentificador() : null;
            Short tipoCentroEstPropTerc = centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : (short) 1;
            CoreRequestContext request = CoreRequestContext.newInstance();
            request.setAttribute("idEmpresaInicial", idEmpresa);
            request.setAttribute("idEmpresaFinal", idEmpresa);
            request.setAttribute("data", new Date());
            request.setAttribute("idCentroInicial", idCentroEstoque);
            request.setAttribute("idCentroFinal", idCentroEstoque);
            request.setAttribute("idEspecieInicial", idEspecie);
            request.setAttribute("idEspecieFinal", idEspecie);
            request.setAttribute("idSubEspecieInicial", idSubEspecie);
            request.setAttribute("idSubEspecieFinal", idSubEspecie);
            request.setAttribute("tipoSaldo", 1);
            request.setAttribute("tipoQtde", 2);
            request.setAttribute("tipoCarregamento", 3);
            request.setAttribute("tipoDisponibilidade", Short.valueOf("9"));
            request.setAttribute("tipoEstoqueCentroEstoque", tipoCentroEstPropTerc);
            request.setAttribute("idParceiro", null);

            List<SaldoEstoqueGeral> saldos = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(request, "findSaldoGradeCentroEstoqueLoteParamAdicLista");

            List<HashMap> produtos = new ArrayList<HashMap>();
            if (saldos != null) {
                for (SaldoEstoqueGeral s : saldos) {
                    HashMap h = new HashMap();
                    h.put("PRODUTO", s.getProduto());
                    produtos.add(h);
                }
            }
            tblItensApuracidade.addRows(produtos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Shows the search key panel of the chosen file type and clears the other group's choice. This
     * keeps a key left in the hidden panel from steering findEmbalagensProducaoOS or findProdutos.
     */
    private void enabledDisabledPnlEmbProducao() {
        if (rdbEmbalagemProducao.isSelected()) {
            pnlTipoEmbProducao.setVisible(true);
            pnlTipoProduto.setVisible(false);
            btnGroupIdCodProd.clearSelection();
        } else {
            pnlTipoEmbProducao.setVisible(false);
            pnlTipoProduto.setVisible(true);
            btnGroupIdCodEmbProd.clearSelection();
        }
    }

    /**
     * After the inherited reset, hides both search key panels, clears the three radio groups of
     * the file import, and syncs the species finders with their checkboxes, hiding and emptying
     * any that are unticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlTipoEmbProducao.setVisible(false);
        pnlTipoProduto.setVisible(false);
        btnGroupIdCodEmbProd.clearSelection();
        btnGroupIdCodProd.clearSelection();
        btnGroupTipoArquivo.clearSelection();
        enabledDisabledPnlEspecie();
        enabledDisabledPnlSubEspecie();
    }

    /**
     * Validates the object built by screenToCurrentObject and stops at the first problem with a
     * message; header fields also get focus. Order: date, stock center, cost center, the natures
     * of a linked requisition's items, at least one item, then each item's grade, its lot, and a
     * requisition nature when the exit code is 1.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
        boolean retValue = true;
//        Verifica se a data da apuracidade foi informada
        retValue = TextValidation.validateRequired(vo.getDataApuracidadeEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo Data da Apuracidade é obrigatório.");
            txtDataApuracidade.requestFocus();
            return false;
        }
//        Verifica se o Centro de Estoque foi informado
        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo Centro de Estoque é obrigatório.");
            entityCentroEstoque.requestFocus();
            return false;
        }
        //        Verifica se o Centro de Custo foi informado
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            DialogsHelper.showError("Campo Centro de Custo é obrigatório.");
            entityCentroCusto.requestFocus();
            return false;
        }
        //Validar nat requisicao;
        if (vo.getRequisicao() != null) {
            for (ItemRequisicao item : vo.getRequisicao().getItensRequisicao()) {
                if (item.getNaturezaRequisicao() == null) {
                    DialogsHelper.showError("Informe a Natureza de Requisição para todos os itens da acuracidade!");
                    return false;
                }
            }
        }
        if (vo.getItensApuracidadeEstoque().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item da acuracidade.");
            return false;
        }
        for (ItemApuracidadeEstoque it : vo.getItensApuracidadeEstoque()) {
            if (it.getGradeCor() == null) {
                DialogsHelper.showError("Informe a grade cor para os itens da acuracidade.");
                return false;
            }
            if (it.getLoteFabricacao() == null) {
                DialogsHelper.showError("Informe o lote de fabricação para os itens da acuracidade.");
                return false;
            }
            // screenToCurrentObject always fills tipoBaixaEstoque, so the unboxed comparison has a
            // value to read.
            if (vo.getTipoBaixaEstoque() == (short) 1 && it.getNaturezaRequisicao() == null) {
                DialogsHelper.showError("Informe a natureza de requisicao para os itens da acuracidade.");
                return false;
            }

        }

        return true;
    }

    /**
     * Turns each line into a grade. In id mode, blank lines are skipped, non-numeric text counts
     * as not found, and a found product yields its first grade through findPrimeiraGradeCor. In
     * barcode mode the product barcode search runs first and the grade barcode search is the
     * fallback. Duplicate lines stay in the list, so a code read three times yields its grade
     * three times.
     */
    private List findProdutos(List codigos) {
        List dados = new ArrayList();
        List<String> codigosNotFound = new ArrayList<>();
        try {
            for (Object o : codigos) {
                String codigo = (String) o;
                if (rdbIdProduto.isSelected()) {
                    if (codigo.trim().isEmpty()) {
                        continue;
                    }
                    Long idProduto;
                    try {
                        idProduto = new Long(codigo.trim());
                    } catch (NumberFormatException nfe) {
                        codigosNotFound.add(codigo);
                        continue;
                    }
                    Produto p = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), idProduto);
                    if (p != null) {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("produto", p);
                        GradeCor g = (GradeCor) ServiceFactory.getServiceGradeCor().execute(r, "findPrimeiraGradeCor");
                        dados.add(g);
                    } else {
                        codigosNotFound.add(codigo);
                    }
                } else {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("codBarras", codigo);
                    GradeCor g = (GradeCor) ServiceFactory.getServiceGradeCor().execute(r, "findfirstGradeCorCodBarrasProduto");
                    if (g == null) {
                        g = (GradeCor) ServiceFactory.getServiceGradeCor().execute(r, "findGradeCorCodigoBarras");
                    }
                    if (g != null) {
                        dados.add(g);
                    } else {
                        codigosNotFound.add(codigo);
                    }
                }
            }
            // Unknown codes clear the product table and show the error here. The exception does
            // not leave this method; null is returned so the caller stops the import.
            if (!codigosNotFound.isEmpty()) {
                String codigosBarras = "Codigos: ";
                for (String cod : codigosNotFound) {
                    codigosBarras += cod + "; ";
                }
                tblItensApuracidade.clear();
                throw new ExceptionService("Existem Códigos Barras/Identificadores no arquivo que não foram encontradas os produtos! Verifique!\n" + codigosBarras);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
        return dados;
    }

    /**
     * Every resolved product must have getLoteUnico equal to 1; the first one that does not aborts
     * the import, and processarEmbalagens shows the message.
     */
    private void validarProdutosLoteUnicos(List gradeCores) throws ExceptionService {
        for (Object o : gradeCores) {
            GradeCor g = (GradeCor) o;
            if (g.getProdutoGrade().getProduto().getLoteUnico() != 1) {
                throw new ExceptionService("Existem produtos que seus lotes não são únicos! Verifique!");
            }
        }
    }

    /**
     * Counts one unit for each occurrence of the item's grade in the resolved list. Each item
     * starts at 0, and the percentage is recomputed on every hit. Example: the same grade listed
     * three times gives a final quantity of 3. Items whose grade is absent end at 0.
     */
    private void updateItemApuracidadePorProdutos(List gradeCor) {
        List<ItemApuracidadeEstoque> itensApuracidade = getItensApuracidadeEstoque();
        for (Object o : itensApuracidade) {
            ItemApuracidadeEstoque itemApu = (ItemApuracidadeEstoque) o;
            itemApu.setQuantidadeFinal(0.0);
            System.out.println(itemApu.getGradeCor().getIdentificador().toString());
            for (Object ob : gradeCor) {
                GradeCor g = (GradeCor) ob;
                if (g.equals(itemApu.getGradeCor())) {
                    itemApu.setQuantidadeFinal(itemApu.getQuantidadeFinal() + 1);
                    itemApu.setApuracidadeItem(calculateApuracidade(itemApu));
                }
            }
        }
        tblItensApuracidade.repaint();
        tblGradeItensApuracidade.repaint();
    }

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    /**
     * Delete removes the selected product rows. If any row remains, the first is selected, which
     * through valueChanged loads its items into the grade table.
     */
    @Override
    public void keyPressed(KeyEvent ke) {
        if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
            tblItensApuracidade.deleteSelectedRowsFromStandardTableModel();
            if (tblItensApuracidade.getObjects().size() > 0) {
                tblItensApuracidade.setSelectRows(0, 0);
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent ke) {
    }

    /**
     * Unticking also clears the finder's object. The balance queries read entityEspecie whether or
     * not the box is ticked, so a hidden species must not linger.
     */
    private void enabledDisabledPnlEspecie() {
        if (chcEspecie.isSelected()) {
            entityEspecie.setVisible(true);
        } else {
            entityEspecie.setVisible(false);
            entityEspecie.setCurrentObject(null);
            entityEspecie.clear();
        }
    }

    /**
     * As with species, unticking clears the subspecies so the balance queries, which read the
     * finder directly, stop filtering by it.
     */
    private void enabledDisabledPnlSubEspecie() {
        if (chcSubEspecie.isSelected()) {
            entitySubEspecie.setVisible(true);
        } else {
            entitySubEspecie.setVisible(false);
            entitySubEspecie.setCurrentObject(null);
            entitySubEspecie.clear();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Editing is refused once the record links a requisition, a balance implantation, an entry
     * note or a loss note, since processing produced those from the items.
     */
    @Override
    public void editAction() throws ExceptionService {
        ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
        if (vo.getRequisicao() != null || vo.getImplantacaoSaldo() != null || vo.getNotaEntrada() != null || vo.getNotaPerda() != null) {
            throw new ExceptionService("Operação não permitida!");
        }
    }

    /**
     * Points every listed pre-accuracy back to the given record and returns the table's object
     * list for storage in it.
     */
    private List<PreAcuracidadeEst> getPreAcuracidadesEstoque(ApuracidadeEstoque vo) {
        for (Object o : tblPreAcuracidades.getObjects()) {
            PreAcuracidadeEst p = (PreAcuracidadeEst) o;
            p.setApuracidadeEstoque(vo);
        }

        return tblPreAcuracidades.getObjects();
    }

    /**
     * Lets the user pick pre-accuracy records and merges each eligible one through
     * addPreAcuracidade. A service error stops the loop, is logged, and shows a generic message.
     */
    private void adicionarPreAcuracidade() {
        try {
            List<PreAcuracidadeEst> list = finderLista(DAOFactory.getInstance().getDAOPreAcuracidadeEst());
            for (PreAcuracidadeEst p : list) {
                // A pre-acuracidade is merged only when it is not linked to any acuracidade
                // and is not already listed in this table.
                if (p.getApuracidadeEstoque() == null && !tblPreAcuracidades.getObjects().contains(p)) {
                    addPreAcuracidade(p);
                }
            }
        } catch (ExceptionService e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao carregar a pre-acuracidade.");
        }
    }

    /**
     * Merges one pre-accuracy into the items and replaces the accuracy date with its date. An
     * entry whose grade and lot already exist is skipped and reported in one combined message.
     * Each other entry becomes an item with its quantity as the counted quantity and a requisition
     * nature for the product. Its initial quantity and average price come from the balance at the
     * pre-accuracy's date and stock center. The list is then regrouped into product rows and the
     * record goes into the pre-accuracy table.
     */
    private void addPreAcuracidade(PreAcuracidadeEst p) throws ExceptionService {
        List<ItemApuracidadeEstoque> itensAcuracidade = getItensApuracidadeEstoque(null);
        txtDataApuracidade.setDate(p.getDataApuracidadeEstoque());
        StringBuilder sb = new StringBuilder();
        boolean show = false;
        for (PreAcuracidadeEstItem i : p.getItens()) {
            boolean achou = false;
            for (ItemApuracidadeEstoque item : itensAcuracidade) {
                // When the existing item has no grade or the entry has no lot, no comparison
                // happens, so such an entry is always added as a new item.
                if (item.getGradeCor() != null && i.getLoteFabricacao() != null) {
                    if (item.getGradeCor().equals(i.getGradeCor())
                            && item.getLoteFabricacao() != null && item.getLoteFabricacao().equals(i.getLoteFabricacao())) {
                        achou = true;
                        show = true;
                        sb.append("O produto: ");
                        sb.append(i.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                        sb.append(" - ");
                        sb.append(i.getGradeCor().getProdutoGrade().getProduto().getNome());
                        sb.append("  Qtde: ");
                        sb.append(i.getQuantidade());
                        sb.append("  Pre Acuracidade: ");
                        sb.append(i.getPreAcuracidadeEstoque().getIdentificador());
                        sb.append(" já estava adicionado anteriormente e não foi adicionado novamente! \n");
                        break;
                    }
                }
            }
            if (!achou) {
                ItemApuracidadeEstoque aux = new ItemApuracidadeEstoque();
                aux.setGradeCor(i.getGradeCor());
                aux.setLoteFabricacao(i.getLoteFabricacao());
                aux.setQuantidadeFinal(i.getQuantidade());
                aux.setNaturezaRequisicao(getNaturezaRequisicao(aux.getGradeCor().getProdutoGrade().getProduto()));
                Produto produto = i.getGradeCor() != null ? i.getGradeCor().getProdutoGrade().getProduto() : null;
                SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, i.getGradeCor(),
                        p.getDataApuracidadeEstoque(), i.getLoteFabricacao(),
                        p.getCentroEstoque(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, p.getCentroEstoque().getTipoEstProprioTerceiros(), null);
                // Without a balance, the initial quantity and prices stay unset on the new item,
                // and its percentage is computed from what it holds.
                if (s != null) {
                    aux.setQuantidadeInicial(s.getQuantidade());
                    aux.setPrecoMedioInicial(s.getValorMedio());
                    aux.setPrecoMedioFinal(s.getValorMedio());
                }
                aux.setApuracidadeItem(calculateApuracidade(aux));
                itensAcuracidade.add(aux);
            }
        }
        if (show) {
            DialogsHelper.showBigInfo(sb.toString());
        }
        setItensApuracidadeEstoque(itensAcuracidade);
        tblPreAcuracidades.addRow(p);
    }

    /**
     * Initialises the product and asks the requisition accounting parametrisation for natures
     * matching it and the logged company's group, returning the first. No match gives null. A
     * service error is shown and also gives null, which isValidBeforeSave reports when the exit
     * code is 1.
     */
    private NaturezaRequisicao getNaturezaRequisicao(Produto produto) {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, produto, 0);
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List found = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(request, "findNaturezaRequisicaoProduto");
            if (found == null || found.isEmpty()) {
                return null;
            }
            return (NaturezaRequisicao) found.get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Deletion goes through the accuracy service operation excluirAcuracidadeEstoque with the
     * current object, without calling the inherited delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("vo", currentObject);
        ServiceFactory.getServiceAcuracidadeEstoque().execute(cq, "excluirAcuracidadeEstoque");
    }

    /**
     * Menu entries: 1 processes the accuracy, 2 unlinks the loss note and 3 unlinks the entry
     * note; processOption dispatches on the same ids.
     */
    @Override
    public List getOptions() {
        List aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Efetivar Acuracidade"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Desvincular NF Perda"));
        aux.add(OptionMenu.newInstance().setIdOption(3).setTexto("Desvincular NF entrada"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            processarAcuracidade();
        } else if (option.getIdOption() == 2) {
            desvincularNFPerda();
        } else if (option.getIdOption() == 3) {
            desvincularNFEntrada();
        }

    }

    /**
     * After the user answers Yes, hands the record plus the logged billing, financial and
     * accounting settings to the accuracy utility. It then runs confirmAction and reloads the
     * screen so the generated documents show in their finders. From then on, editAction refuses
     * changes while any document is linked.
     */
    private void processarAcuracidade() {
        try {
            ApuracidadeEstoque p = (ApuracidadeEstoque) currentObject;
            if (p == null) {
                DialogsHelper.showInfo("Selecione um Pre Faturamento NF.");
                return;
            }
            int op = DialogsHelper.showQuestion("Uma vez gerada as notas fiscais, a acuracidade não pode mais ser alterada, continuar?");
            if (op != JOptionPane.YES_OPTION) {
                return;
            }
            CoreUtilityFactory.getUtilityAcuracidadeEstoque().processarAcuracidade(p, StaticObjects.getOpcoesFaturamento(),
                    StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(), StaticObjects.getEmpresaFinanceiro());
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Processo concluido.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Loads the combo contents when the frame is shown. A not-found result from a combo update is
     * ignored. Other service errors abort opening with a FrameDependenceException. Exit natures
     * come from procurarNatOpSaidaAtiva and entry natures from procurarNatOpFatSaidaEntAtiva.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as condições de pagamento.");
        } catch (ExceptionNotFound found) {
        }
        try {
            cmbNaturezaOperacaoBaixa.setModel(new DefaultComboBoxModel(NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva().toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações de documento.");
        }
        try {
            cmbNaturezaOperacaoEntrada.setModel(new DefaultComboBoxModel(NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva().toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações de documento.");
        }

        try {
            cmbSituacaoDocumento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações de documento.");
        } catch (ExceptionNotFound found) {
        }
    }

    /**
     * Needs a loaded record with a loss note. Clears that note's link back to the accuracy, then
     * runs confirmAction and reloads the screen. Any service error is logged and a fixed message
     * is shown.
     */
    private void desvincularNFPerda() {
        try {
            ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma Acuracidade.");
                return;
            }
            if (vo.getNotaPerda() == null) {
                DialogsHelper.showInfo("Acuracidade não possui nota de perda vinculada.");
                return;
            }
            vo.getNotaPerda().setApuracidadeSaida(null);
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Nota desvinculada.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincuar a Nota.");
        }

    }

    /**
     * Same steps as desvincularNFPerda, applied to the entry note and its link back to the
     * accuracy.
     */
    private void desvincularNFEntrada() {
        try {
            ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma Acuracidade.");
                return;
            }
            if (vo.getNotaEntrada() == null) {
                DialogsHelper.showInfo("Acuracidade não possui nota de entrada vinculada.");
                return;
            }
            vo.getNotaEntrada().setApuracidadeEntrada(null);
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Nota desvinculada.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincuar a Nota.");
        }

    }

    /**
     * Widgets created by initComponents. Combo boxes get their data in initFields and afterShow.
     * The SearchEntityFrame finders get their DAOs in initFields and initEntityFinders.
     */
    private ContatoPanel PnlHeader;
    private ContatoButton btnAdicionarGrade;
    private ContatoButton btnAdicionarPreAcuracidade;
    private ContatoButton btnAdicionarProduto;
    private ContatoButtonGroup btnGroupIdCodEmbProd;
    private ContatoButtonGroup btnGroupIdCodProd;
    private ContatoButtonGroup btnGroupTipoArquivo;
    private ContatoButton btnImportarDadosColetor;
    private ContatoButton btnPesquisarArquivo;
    private ContatoButton btnRecarregarProduto;
    private ContatoButton btnRemoverGrade;
    private ContatoButton btnRemoverProduto;
    private ContatoButton btnZerarSaldo;
    private ContatoCheckBox chcEspecie;
    private ContatoCheckBox chcSubEspecie;
    private MentorComboBox cmbCondicoesPagamento;
    private MentorComboBox cmbNaturezaOperacaoBaixa;
    private MentorComboBox cmbNaturezaOperacaoEntrada;
    private MentorComboBox cmbSituacaoDocumento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private CentroCustoSearchFrame entityCentroCusto;
    private SearchEntityFrame entityCentroEstoque;
    private SearchEntityFrame entityEspecie;
    private SearchEntityFrame entitySubEspecie;
    private ContatoButtonGroup groupTipoBaixaEstoque;
    private ContatoButtonGroup groupTipoEntradaEstoque;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigoAuxiliar;
    private ContatoLabel lblDataApuracidade;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblEmpresa;
    private ContatoLabel lblIdProduto;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTotalApuracidade;
    private ContatoPanel pnlAutomatico;
    private ContatoPanel pnlBaseObjects;
    private ContatoPanel pnlControlButtonsGrade;
    private ContatoPanel pnlControlButtonsGrade1;
    private ContatoPanel pnlControlButtonsProduto;
    private ContatoPanel pnlControls;
    private ContatoPanel pnlDataApuracidade;
    private ContatoPanel pnlGradeItensApuracidade;
    private ContatoPanel pnlHostControlsButtonsProduto;
    private ContatoPanel pnlIdentificadores;
    private SearchEntityFrame pnlImplantacaoSaldos;
    private ContatoPanel pnlItensApuracidade;
    private ContatoPanel pnlManual;
    private SearchEntityFrame pnlNotaEntrada;
    private SearchEntityFrame pnlNotaPropriaPerda;
    private SearchEntityFrame pnlRequisicao;
    private ContatoPanel pnlTables;
    private ContatoPanel pnlTipoEmbProducao;
    private ContatoPanel pnlTipoProduto;
    private ContatoPanel pnlTotalApuracidade;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbCodBarrasEmbProducao;
    private ContatoRadioButton rdbCodBarrasProduto;
    private ContatoRadioButton rdbEmbalagemProducao;
    private ContatoRadioButton rdbGerarImplantacao;
    private ContatoRadioButton rdbGerarNFEntrada;
    private ContatoRadioButton rdbGerarNFPerda;
    private ContatoRadioButton rdbGerarRequisicao;
    private ContatoRadioButton rdbIdEmbProd;
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbNaoGerarEntrada;
    private ContatoRadioButton rdbNaoGerarSaida;
    private ContatoRadioButton rdbProduto;
    private JScrollPane scrollGradeItensApuracidade;
    private JScrollPane scrollItensApuracidade;
    /**
     * Packages matched from the file, including those flagged inactive for expedition; only
     * packages with flag 0 feed the recount.
     */
    private ContatoTable tblEmbalagemProducao;
    /**
     * Grade rows: ItemApuracidadeEstoque objects of the selected product map, whose list is
     * written back under ITENS when grades are added or removed.
     */
    private MentorTable tblGradeItensApuracidade;
    /**
     * Product rows: HashMap entries keyed PRODUTO and, once grouped, ITENS with that product's
     * items; the balance load also adds GRADE_COR and VALOR_MEDIO.
     */
    private MentorTable tblItensApuracidade;
    private ContatoTable tblPreAcuracidades;
    private ContatoTextField txtArquivo;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoDateTextField txtDataApuracidade;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdProduto;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtTotalApuracidade;
}
