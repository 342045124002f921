/*
 * Edits and saves the closing of a maintenance service order. Choosing an order in the order
 * finder rejects orders that already have a closing, and fills the services table from the order's
 * diagnostic, with procedures and materials drawn from requisitions, stock transfers or a best-lot
 * lookup. Selection listeners cascade the tables: a selected service fills the procedure and
 * occurrence tables, and a selected procedure fills the material table. Saving runs
 * screenToCurrentObject, which builds a fresh closing and derives statuses and costs, then
 * isValidBeforeSave's chain of checks, then confirmAction, which sends the closing to a server
 * service that may generate a follow-up order.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoItens;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServProc;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServico;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.HoraParadaRetornoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Ocorrencia;
import com.touchcomp.basementor.model.vo.OcorrenciaCausa;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoNewButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ExecutanteColmunModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ExecutanteTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.FechamOrdemServicoColetaColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.FechamOrdemServicoColetaTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.OcorrenciaCausaColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.OcorrenciaCausaTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProcedimentosColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProcedimentosTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProdutoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProdutoTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ServicoTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo.HoraParadaAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo.HoraParadaAtivoTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.relatoriofechamento.RelatorioFechamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.ordemservico.OrdemServicoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * The panel is its own button, focus, selection, finder-validation and finder-change listener. It
 * is also the row transformer for the services, materials, executants and occurrences tables. Each
 * callback below therefore works out what happened by comparing the event source with one of the
 * fields.
 */
public class FechamentoOrdemServicoFrame extends BasePanel implements ActionListener, TableObjectTransformer, ListSelectionListener,
        ValidateEntityInterface, FocusListener, EntityChangedListener {

    private static final Logger logger = Logger.getLogger(FechamentoOrdemServicoFrame.class);
    /**
     * Held outside any widget because screenToCurrentObject builds a brand-new closing on every
     * call. Without this field, the update timestamp of a loaded closing would be dropped on save.
     * It is set in currentObjectToScreen and reset to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Plays the same role as dataAtualizacao for the closing this one came from. No widget holds
     * it, so it is carried across load, edit and save in this field, and clearScreen sets it to
     * null.
     */
    private FechamentoOrdemServico fechamentoOrigem;
    private ContatoButton btnAddColaborador;
    private ContatoButton btnAddExecutante;
    private ContatoButton btnAddOcorrenciaCausa;
    private ContatoNewButton btnAddProcedimentos;
    private ContatoButton btnAddProduto;
    private ContatoButton btnAddServico;
    private ContatoNewButton btnAdicionarParada;
    private ContatoNewButton btnAdicionarTipoPontoControle;
    private ContatoButton btnRemoveExecutante;
    private ContatoButton btnRemoveOcorrenciaCausa;
    private ContatoButton btnRemoveProcedimento;
    private ContatoButton btnRemoveProduto;
    private ContatoButton btnRemoveServico;
    private ContatoDeleteButton btnRemoverParada;
    private ContatoDeleteButton btnRemoverTipoPontoControle;
    /**
     * Its flag becomes osFechada. When that flag is 1, validation also requires executants, a
     * derived status on every service and complete material data, and it may ask the user to
     * confirm closing the order.
     */
    private ContatoCheckBox chcFecharOS;
    /**
     * Mirrors the purchasing option read in clearScreen and is kept read-only. When it is ticked,
     * isValidBeforeSave checks the type, date, time and value of every collection row.
     */
    private ContatoCheckBox chkGerarColetaAutFechamOS;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pblTblHoraParadaAtivo;
    private ContatoPanel pnlBasic;
    private ContatoPanel pnlButtonsExecutante;
    private ContatoPanel pnlButtonsProcedimento;
    private ContatoPanel pnlButtonsProduto;
    private ContatoPanel pnlButtonsServico;
    private ContatoPanel pnlButtonsServico1;
    private ContatoPanel pnlButtosAddRemove;
    private ContatoPanel pnlColeta;
    /**
     * Read-only finder showing the consumption record linked to the closing. screenToCurrentObject
     * writes its current object back onto the new closing as it is.
     */
    private SearchEntityFrame pnlConsumoAtivosGerados;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlDadosFechamento;
    private ContatoPanel pnlExecutante;
    private ContatoPanel pnlOS;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlOcorrenciaCausa;
    /**
     * Order finder. A change reaches objectFindChanged, which guards against a second closing for
     * the same order and rebuilds the services table from the order's diagnostic.
     */
    private SearchEntityFrame pnlOs;
    private ContatoPanel pnlProcedimentos;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlServico;
    private JScrollPane scrollExecutante;
    private JScrollPane scrollHora;
    private JScrollPane scrollOcorrenciaCausa;
    private JScrollPane scrollProcedimento;
    private JScrollPane scrollProdutos;
    private JScrollPane scrollServico;
    private MentorTable tblExecutante;
    private MentorTable tblHorasParada;
    private MentorTable tblOcorrenciaCausa;
    private MentorTable tblProcedimentos;
    private MentorTable tblProdutos;
    private MentorTable tblServicos;
    private ContatoTable tblTipoPontoControle;
    private ContatoTabbedPane tbpFrames;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFechamento;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdColaborador;
    private ContatoLongTextField txtIdPessoa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNumRegistroColaborador;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first because the other three steps configure widgets it creates.
     * initTable then swaps every placeholder table model for the real one, and initListeners wires
     * the frame itself as listener on the remaining buttons and fields.
     */
    public FechamentoOrdemServicoFrame() {
        initComponents();
        initFields();
        initTable();
        initListeners();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds the widget tree and nothing else. A header panel holds the identifier,
        // registration date, company, close checkbox and closing date. Below it sits a tab pane
        // with five tabs: OS, Dados, Executante, Coleta and Observações. Behaviour is attached
        // later, in initFields, initTable and initListeners.
        contatoPanel1 = new ContatoPanel();
        tbpFrames = new ContatoTabbedPane();
        pnlOS = new ContatoPanel();
        pblTblHoraParadaAtivo = new ContatoPanel();
        pnlButtosAddRemove = new ContatoPanel();
        btnAdicionarParada = new ContatoNewButton();
        btnRemoverParada = new ContatoDeleteButton();
        scrollHora = new JScrollPane();
        tblHorasParada = new MentorTable();
        pnlOs = new SearchEntityFrame();
        pnlDadosFechamento = new ContatoPanel();
        pnlDados = new ContatoPanel();
        pnlOcorrenciaCausa = new ContatoPanel();
        pnlButtonsServico1 = new ContatoPanel();
        btnAddOcorrenciaCausa = new ContatoButton();
        btnRemoveOcorrenciaCausa = new ContatoButton();
        scrollOcorrenciaCausa = new JScrollPane();
        tblOcorrenciaCausa = new MentorTable();
        pnlServico = new ContatoPanel();
        pnlButtonsServico = new ContatoPanel();
        btnAddServico = new ContatoButton();
        btnRemoveServico = new ContatoButton();
        scrollServico = new JScrollPane();
        tblServicos = new MentorTable();
        contatoPanel2 = new ContatoPanel();
        pnlProcedimentos = new ContatoPanel();
        pnlButtonsProcedimento = new ContatoPanel();
        btnRemoveProcedimento = new ContatoButton();
        btnAddProcedimentos = new ContatoNewButton();
        scrollProcedimento = new JScrollPane();
        tblProcedimentos = new MentorTable();
        pnlProduto = new ContatoPanel();
        pnlButtonsProduto = new ContatoPanel();
        btnAddProduto = new ContatoButton();
        btnRemoveProduto = new ContatoButton();
        scrollProdutos = new JScrollPane();
        tblProdutos = new MentorTable();
        pnlExecutante = new ContatoPanel();
        pnlButtonsExecutante = new ContatoPanel();
        btnAddExecutante = new ContatoButton();
        btnRemoveExecutante = new ContatoButton();
        btnAddColaborador = new ContatoButton();
        txtIdColaborador = new ContatoLongTextField();
        txtIdPessoa = new ContatoLongTextField();
        txtNumRegistroColaborador = new ContatoTextField();
        scrollExecutante = new JScrollPane();
        tblExecutante = new MentorTable() {
        };
        pnlColeta = new ContatoPanel();
        chkGerarColetaAutFechamOS = new ContatoCheckBox();
        btnAdicionarTipoPontoControle = new ContatoNewButton();
        btnRemoverTipoPontoControle = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblTipoPontoControle = new ContatoTable();
        pnlObservacao = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlConsumoAtivosGerados = new SearchEntityFrame();
        pnlBasic = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        chcFecharOS = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataFechamento = new ContatoDateTextField();

        setAutoscrolls(true);
        setMinimumSize(new Dimension(900, 730));
        setOpaque(false);
        setPreferredSize(new Dimension(900, 730));
        setRequestFocusEnabled(false);
        setLayout(new GridBagLayout());

        // Tabs sit on the left edge. The pane asks for a width of 1250 pixels, more than the 900
        // the panel itself prefers.
        tbpFrames.setTabPlacement(SwingConstants.LEFT);
        tbpFrames.setAutoscrolls(true);
        tbpFrames.setMinimumSize(new Dimension(1250, 700));
        tbpFrames.setPreferredSize(new Dimension(1250, 1250));

        // Stop and return times of the asset, shown in the OS tab next to the order finder. The
        // add button feeds adicionarParadaAtivo, and the remove button is registered with the
        // table in initTable.
        pblTblHoraParadaAtivo.setBorder(BorderFactory.createTitledBorder("Hora Parada/Retorno Ativo"));
        pblTblHoraParadaAtivo.setMinimumSize(new Dimension(800, 500));
        pblTblHoraParadaAtivo.setName("");
        pblTblHoraParadaAtivo.setPreferredSize(new Dimension(818, 500));

        btnAdicionarParada.setMaximumSize(new Dimension(120, 20));
        btnAdicionarParada.setMinimumSize(new Dimension(120, 20));
        btnAdicionarParada.setPreferredSize(new Dimension(120, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlButtosAddRemove.add(btnAdicionarParada, gridBagConstraints);

        btnRemoverParada.setMaximumSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        pnlButtosAddRemove.add(btnRemoverParada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        pblTblHoraParadaAtivo.add(pnlButtosAddRemove, gridBagConstraints);

        scrollHora.setPreferredSize(new Dimension(430, 200));

        // Placeholder four-row model. initTable replaces this one and every other placeholder
        // table model built in this method with the real table model and column model, so nothing
        // depends on these titles.
        tblHorasParada.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblHorasParada.setPreferredSize(new Dimension(300, 78));
        scrollHora.setViewportView(tblHorasParada);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pblTblHoraParadaAtivo.add(scrollHora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOS.add(pblTblHoraParadaAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOS.add(pnlOs, gridBagConstraints);

        tbpFrames.addTab("OS", pnlOS);

        pnlDadosFechamento.setAutoscrolls(true);
        pnlDadosFechamento.setMinimumSize(new Dimension(440, 300));
        pnlDadosFechamento.setPreferredSize(new Dimension(440, 300));

        pnlOcorrenciaCausa.setBorder(BorderFactory.createTitledBorder("Ocorrência/Causa"));
        pnlOcorrenciaCausa.setMinimumSize(new Dimension(398, 170));
        pnlOcorrenciaCausa.setPreferredSize(new Dimension(407, 170));
        pnlOcorrenciaCausa.setRequestFocusEnabled(false);

        pnlButtonsServico1.setMaximumSize(new Dimension(55, 60));
        pnlButtonsServico1.setMinimumSize(new Dimension(55, 60));
        pnlButtonsServico1.setPreferredSize(new Dimension(55, 60));

        // Insert buttons get the find icon and removal buttons get the delete icon. The insert
        // buttons are registered with their tables in initTable, and the rows they add are built
        // by transformObject.
        btnAddOcorrenciaCausa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddOcorrenciaCausa.setMaximumSize(new Dimension(120, 20));
        btnAddOcorrenciaCausa.setMinimumSize(new Dimension(50, 20));
        btnAddOcorrenciaCausa.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsServico1.add(btnAddOcorrenciaCausa, gridBagConstraints);

        btnRemoveOcorrenciaCausa.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveOcorrenciaCausa.setMaximumSize(new Dimension(120, 20));
        btnRemoveOcorrenciaCausa.setMinimumSize(new Dimension(50, 20));
        btnRemoveOcorrenciaCausa.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsServico1.add(btnRemoveOcorrenciaCausa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOcorrenciaCausa.add(pnlButtonsServico1, gridBagConstraints);

        scrollOcorrenciaCausa.setPreferredSize(new Dimension(452, 202));

        tblOcorrenciaCausa.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblOcorrenciaCausa.setMinimumSize(new Dimension(300, 64));
        scrollOcorrenciaCausa.setViewportView(tblOcorrenciaCausa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOcorrenciaCausa.add(scrollOcorrenciaCausa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(pnlOcorrenciaCausa, gridBagConstraints);

        pnlServico.setBorder(BorderFactory.createTitledBorder("Serviço"));
        pnlServico.setMinimumSize(new Dimension(398, 170));
        pnlServico.setPreferredSize(new Dimension(407, 170));
        pnlServico.setRequestFocusEnabled(false);

        pnlButtonsServico.setMaximumSize(new Dimension(20, 20));
        pnlButtonsServico.setMinimumSize(new Dimension(55, 60));
        pnlButtonsServico.setPreferredSize(new Dimension(55, 60));

        btnAddServico.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddServico.setMaximumSize(new Dimension(120, 20));
        btnAddServico.setMinimumSize(new Dimension(50, 20));
        btnAddServico.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsServico.add(btnAddServico, gridBagConstraints);

        btnRemoveServico.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveServico.setMaximumSize(new Dimension(120, 20));
        btnRemoveServico.setMinimumSize(new Dimension(50, 20));
        btnRemoveServico.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsServico.add(btnRemoveServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlServico.add(pnlButtonsServico, gridBagConstraints);

        scrollServico.setPreferredSize(new Dimension(360, 200));

        tblServicos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblServicos.setMinimumSize(new Dimension(300, 64));
        scrollServico.setViewportView(tblServicos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlServico.add(scrollServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDados.add(pnlServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosFechamento.add(pnlDados, gridBagConstraints);

        pnlProcedimentos.setBorder(BorderFactory.createTitledBorder("Procedimento"));
        pnlProcedimentos.setMinimumSize(new Dimension(398, 170));
        pnlProcedimentos.setPreferredSize(new Dimension(407, 170));
        pnlProcedimentos.setRequestFocusEnabled(false);

        pnlButtonsProcedimento.setMaximumSize(new Dimension(20, 20));
        pnlButtonsProcedimento.setMinimumSize(new Dimension(55, 60));
        pnlButtonsProcedimento.setPreferredSize(new Dimension(55, 60));

        btnRemoveProcedimento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveProcedimento.setMaximumSize(new Dimension(120, 20));
        btnRemoveProcedimento.setMinimumSize(new Dimension(50, 20));
        btnRemoveProcedimento.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsProcedimento.add(btnRemoveProcedimento, gridBagConstraints);

        // Unlike the other add buttons, this one is not a table insert button. actionPerformed
        // routes it to linkAndAddProcedimento, which appends a blank procedure to the selected
        // service.
        btnAddProcedimentos.setText("");
        btnAddProcedimentos.setMaximumSize(new Dimension(120, 20));
        btnAddProcedimentos.setMinimumSize(new Dimension(50, 20));
        btnAddProcedimentos.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsProcedimento.add(btnAddProcedimentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlProcedimentos.add(pnlButtonsProcedimento, gridBagConstraints);

        scrollProcedimento.setPreferredSize(new Dimension(430, 200));

        tblProcedimentos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollProcedimento.setViewportView(tblProcedimentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProcedimentos.add(scrollProcedimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(pnlProcedimentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosFechamento.add(contatoPanel2, gridBagConstraints);

        pnlProduto.setBorder(BorderFactory.createTitledBorder("Material"));
        pnlProduto.setMinimumSize(new Dimension(398, 170));
        pnlProduto.setPreferredSize(new Dimension(420, 170));
        pnlProduto.setRequestFocusEnabled(false);

        pnlButtonsProduto.setMaximumSize(new Dimension(20, 20));
        pnlButtonsProduto.setMinimumSize(new Dimension(55, 60));
        pnlButtonsProduto.setPreferredSize(new Dimension(20, 20));

        btnAddProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddProduto.setMaximumSize(new Dimension(120, 20));
        btnAddProduto.setMinimumSize(new Dimension(50, 20));
        btnAddProduto.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlButtonsProduto.add(btnAddProduto, gridBagConstraints);

        btnRemoveProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveProduto.setMaximumSize(new Dimension(120, 20));
        btnRemoveProduto.setMinimumSize(new Dimension(50, 20));
        btnRemoveProduto.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlButtonsProduto.add(btnRemoveProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlProduto.add(pnlButtonsProduto, gridBagConstraints);

        scrollProdutos.setPreferredSize(new Dimension(430, 200));

        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollProdutos.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProduto.add(scrollProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosFechamento.add(pnlProduto, gridBagConstraints);

        tbpFrames.addTab("Dados", pnlDadosFechamento);

        // Both executant add buttons are insert buttons of the executants table. A press also
        // reaches actionPerformed, which points the table's lookup at either the person DAO or the
        // collaborator DAO.
        btnAddExecutante.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnAddExecutante.setText("Adicionar Pessoa");
        btnAddExecutante.setMaximumSize(new Dimension(160, 20));
        btnAddExecutante.setMinimumSize(new Dimension(160, 20));
        btnAddExecutante.setPreferredSize(new Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlButtonsExecutante.add(btnAddExecutante, gridBagConstraints);

        btnRemoveExecutante.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveExecutante.setText("Remover");
        btnRemoveExecutante.setMaximumSize(new Dimension(120, 20));
        btnRemoveExecutante.setMinimumSize(new Dimension(120, 20));
        btnRemoveExecutante.setPreferredSize(new Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlButtonsExecutante.add(btnRemoveExecutante, gridBagConstraints);

        btnAddColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddColaborador.setText("Adicionar Colaborador");
        btnAddColaborador.setMaximumSize(new Dimension(120, 20));
        btnAddColaborador.setMinimumSize(new Dimension(120, 20));
        btnAddColaborador.setPreferredSize(new Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlButtonsExecutante.add(btnAddColaborador, gridBagConstraints);

        // The quick-entry row reads left to right: registration number, collaborator id,
        // collaborator button, person id, person button, remove. Each of the three text fields
        // adds an executant when it loses focus, through focusLost.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlButtonsExecutante.add(txtIdColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlButtonsExecutante.add(txtIdPessoa, gridBagConstraints);

        txtNumRegistroColaborador.setMaximumSize(new Dimension(70, 18));
        txtNumRegistroColaborador.setMinimumSize(new Dimension(70, 18));
        txtNumRegistroColaborador.setPreferredSize(new Dimension(70, 18));
        txtNumRegistroColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNumRegistroColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlButtonsExecutante.add(txtNumRegistroColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlExecutante.add(pnlButtonsExecutante, gridBagConstraints);

        scrollExecutante.setPreferredSize(new Dimension(452, 202));

        tblExecutante.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollExecutante.setViewportView(tblExecutante);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlExecutante.add(scrollExecutante, gridBagConstraints);

        tbpFrames.addTab("Executante", pnlExecutante);

        chkGerarColetaAutFechamOS.setText("Gerar Coleta automaticamente no Fechamento da Ordem de Serviço");
        // Set read-only again in initFields. Within this panel its value is only set in
        // clearScreen, from the purchasing option.
        chkGerarColetaAutFechamOS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(chkGerarColetaAutFechamOS, gridBagConstraints);

        btnAdicionarTipoPontoControle.setMaximumSize(new Dimension(120, 20));
        btnAdicionarTipoPontoControle.setMinimumSize(new Dimension(120, 20));
        btnAdicionarTipoPontoControle.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(btnAdicionarTipoPontoControle, gridBagConstraints);

        btnRemoverTipoPontoControle.setMaximumSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(btnRemoverTipoPontoControle, gridBagConstraints);

        tblTipoPontoControle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblTipoPontoControle);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlColeta.add(jScrollPane2, gridBagConstraints);

        tbpFrames.addTab("Coleta", pnlColeta);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        pnlObservacao.add(jScrollPane1, gridBagConstraints);

        // The consumption finder shares the Observações tab with the free-text notes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlObservacao.add(pnlConsumoAtivosGerados, gridBagConstraints);

        tbpFrames.addTab("Observações", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(tbpFrames, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBasic.add(lblIdentificador, gridBagConstraints);

        // Ticking this marks the order to be closed. It feeds osFechada in screenToCurrentObject.
        // isValidBeforeSave also reads it directly before refusing to reopen a closing that
        // generated another one.
        chcFecharOS.setText("Fechar OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBasic.add(chcFecharOS, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBasic.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Data Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBasic.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBasic.add(txtDataFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlBasic, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>

    private void txtNumRegistroColaboradorActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void initFields() {

        // Bind the two finders to their DAOs. The order finder searches orders, and the
        // consumption finder only displays the linked record.
        pnlOs.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrdemServicoCore());
        pnlConsumoAtivosGerados.setBaseDAO(CoreDAOFactory.getInstance().getDAOConsumoAtivo());
        txtObservacao.setColuns(5000);
        pnlOs.setReadWriteDontUpdate();
        pnlConsumoAtivosGerados.setReadOnly();
        // The Coleta tab is editable only when the option equals 1. A null option, or any other
        // value such as 0, leaves the tab read-only.
        if ((StaticObjects.getOpcoesCompraSuprimentos().getGerarColetaAutFechamOS() != null)
                && (StaticObjects.getOpcoesCompraSuprimentos().getGerarColetaAutFechamOS().equals((short) 1))) {
            pnlColeta.setReadWrite();
        } else {
            pnlColeta.setReadOnly();
        }
        // Runs after either branch, so the checkbox stays read-only even when the Coleta panel
        // around it is editable.
        chkGerarColetaAutFechamOS.setReadOnly();
    }

    /**
     * Only buttons with custom logic are registered with the frame here. The add buttons for
     * services, materials and occurrences are table insert buttons set up in initTable, and
     * actionPerformed has no branch for them.
     */
    private void initListeners() {
        btnRemoveServico.addActionListener(this);
        btnAddProcedimentos.addActionListener(this);
        btnRemoveProcedimento.addActionListener(this);
        btnRemoveProduto.addActionListener(this);
        btnAddExecutante.addActionListener(this);
        btnAddColaborador.addActionListener(this);
        btnRemoveOcorrenciaCausa.addActionListener(this);
        btnAdicionarParada.addActionListener(this);
        btnRemoverParada.addActionListener(this);
        // When any of the three quick-entry fields loses focus, focusLost runs that field's
        // lookup.
        txtIdColaborador.addFocusListener(this);
        txtIdPessoa.addFocusListener(this);
        txtNumRegistroColaborador.addFocusListener(this);
        // The finder reports changes to objectFindChanged and asks isValidEntity before accepting
        // a choice. isValidEntity accepts every order, so the real guard runs after selection.
        pnlOs.addEntityChangedListener(this);
        pnlOs.setValidadeEntity(this);
        btnAdicionarTipoPontoControle.addActionListener(this);
        btnRemoverTipoPontoControle.addActionListener(this);
    }

    private void initTable() {

        // Each row is a ServicoProcedimento that transformObject builds from a chosen
        // ServicoManutencao. The DAO set here is the one the insert button searches.
        tblServicos.setModel(new ServicoTableModel(new ArrayList()));
        tblServicos.setColumnModel(new ServicoColumnModel());
        tblServicos.setCoreBaseDAO(DAOFactory.getInstance().getServicoManutencaoDAO());
        tblServicos.addInsertButton(btnAddServico);
        tblServicos.setTableObjectTransformer(this);
        tblServicos.setReadWrite();
        tblServicos.setCheckDuplicateObjects(Boolean.TRUE, Boolean.FALSE);
        tblServicos.setDontController();
        // Drives the cascade. Selecting a service loads its procedures and occurrences, empties
        // the material table, then selects the first procedure so that procedure's own listener
        // reloads the materials. For a service with procedures P1 and P2, the material table ends
        // up showing P1's materials. With no procedures, the material table stays empty.
        tblServicos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ServicoProcedimento sp = (ServicoProcedimento) tblServicos.getSelectedObject();
                if (sp != null) {
                    tblProcedimentos.addRowsWithoutValidation(sp.getProcedimento(), false);
                    tblOcorrenciaCausa.addRowsWithoutValidation(sp.getOcorrenciaCausa(), false);
                    // Emptied before the first procedure is selected, so materials from the
                    // previously selected service never stay on screen next to this service's
                    // procedures.
                    tblProdutos.clear();
                    if (!tblProcedimentos.getObjects().isEmpty()) {
                        tblProcedimentos.setSelectRows(0, 0);
                    }
                }
            }
        });
        tblServicos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Anonymous model that runs a check after every cell edit. super.setValueAt goes first so
        // the check sees the executed flag as just edited.
        tblProcedimentos.setModel(new ProcedimentosTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                clearProdutosIfProcedimentoNaoExecutado();
            }

            // Materials survive only while the flag is null or 0, where 0 means
            // executed. Editing the flag to 1 or 2 empties both the procedure's own list and the
            // material table.
            private void clearProdutosIfProcedimentoNaoExecutado() {
                // Checks the selected procedure rather than the row that was edited. With no
                // selection, an edit clears nothing.
                if (tblProcedimentos.getSelectedObject() == null) {
                    return;
                }
                Procedimento procedimento = (Procedimento) tblProcedimentos.getSelectedObject();
                if ((procedimento.getExecutado() != null)
                        && !procedimento.getExecutado().equals((short) 0)) {
                    procedimento.getProdutosPrevisaoManutencao().clear();
                    tblProdutos.clear();
                }
            }
        });
        tblProcedimentos.setColumnModel(new ProcedimentosColumnModel());
        tblProcedimentos.setCoreBaseDAO(DAOFactory.getInstance().getDAOProcedimento());
        tblProcedimentos.setReadWrite();
        tblProcedimentos.setDontController();
        // Selecting a procedure shows its materials. The service listener triggers this listener
        // through setSelectRows.
        tblProcedimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                Procedimento p = (Procedimento) tblProcedimentos.getSelectedObject();
                if (p != null) {
                    tblProdutos.addRowsWithoutValidation(p.getProdutosPrevisaoManutencao(), false);
                }
            }
        });
        tblProcedimentos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Each row is a ProdutoPrevManutencao that transformObject builds from a chosen GradeCor,
        // linked to the selected procedure.
        tblProdutos.setModel(new ProdutoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ProdutoColumnModel());
        tblProdutos.setCoreBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        tblProdutos.setTableObjectTransformer(this);
        tblProdutos.setReadWrite();
        tblProdutos.setCheckDuplicateObjects(Boolean.TRUE, Boolean.FALSE);
        tblProdutos.setDontController();
        tblProdutos.addInsertButton(btnAddProduto);
        tblProdutos.getSelectionModel().addListSelectionListener(this);

        // Starts with the person DAO, and actionPerformed switches between the person and
        // collaborator DAOs. Duplicates are not refused, so the same person can appear several
        // times. That is why validaExecutanteEmOutrasOS also compares the list with itself.
        tblExecutante.setModel(new ExecutanteTableModel(new ArrayList()));
        tblExecutante.setColumnModel(new ExecutanteColmunModel());
        tblExecutante.setCoreBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        tblExecutante.setTableObjectTransformer(this);
        tblExecutante.setReadWrite();
        tblExecutante.setCheckDuplicateObjects(Boolean.FALSE);
        tblExecutante.addRemoveButton(btnRemoveExecutante);
        tblExecutante.addInsertButton(btnAddExecutante);
        tblExecutante.addInsertButton(btnAddColaborador);
        tblExecutante.setDontController();

        tblOcorrenciaCausa.setModel(new OcorrenciaCausaTableModel(new ArrayList()));
        tblOcorrenciaCausa.setColumnModel(new OcorrenciaCausaColumnModel());
        tblOcorrenciaCausa.setCoreBaseDAO(DAOFactory.getInstance().getDAOOcorrencia());
        tblOcorrenciaCausa.setTableObjectTransformer(this);
        tblOcorrenciaCausa.setCheckDuplicateObjects(Boolean.TRUE, Boolean.FALSE);
        tblOcorrenciaCausa.setReadWrite();
        tblOcorrenciaCausa.addInsertButton(btnAddOcorrenciaCausa);
        tblOcorrenciaCausa.setDontController();
        // Column 2 gets a Pesquisar button whose clicks go to the occurrence model. The cast
        // requires that model to implement ContatoButtonColumnListener; otherwise this line throws
        // a ClassCastException while the panel is being built.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblOcorrenciaCausa, 2, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblOcorrenciaCausa.getModel());

        // Stop/return rows are added only through adicionarParadaAtivo. Removal is handled by the
        // table through the registered remove button.
        tblHorasParada.setModel(new HoraParadaAtivoTableModel(new ArrayList<>()));
        tblHorasParada.setColumnModel(new HoraParadaAtivoColumnModel());
        tblHorasParada.setReadWrite();
        tblHorasParada.addRemoveButton(btnRemoverParada);

        // Collection rows are added blank by adicionarTipoPontoControle and filled in the table.
        // Their link to the closing is set in screenToCurrentObject.
        tblTipoPontoControle.setModel(new FechamOrdemServicoColetaTableModel(new ArrayList<>()));
        tblTipoPontoControle.setColumnModel(new FechamOrdemServicoColetaColumnModel());
        tblTipoPontoControle.setReadWrite();
        tblTipoPontoControle.setDontController();
    }

    /**
     * Copies a loaded closing into the widgets and keeps its update timestamp and origin in
     * fields. Only the services table is filled from the closing; procedures, occurrences and
     * materials appear once a service row is selected. Nothing happens when no closing is current.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataFechamento.setDate(vo.getDataFechamento());
            dataAtualizacao = vo.getDataAtualizacao();
            fechamentoOrigem = vo.getFechamentoOrigem();
            chcFecharOS.setSelectedFlag(vo.getOsFechada());
            // The finder needs both calls: first set the object, then ask the finder to display
            // it.
            pnlOs.setCurrentObject(vo.getOrdemServico());
            pnlOs.currentObjectToScreen();
            tblServicos.addRowsWithoutValidation(vo.getServicoProcedimentos(), false);
            tblExecutante.addRowsWithoutValidation(vo.getExecutantes(), false);
            tblHorasParada.addRows(vo.getHoraParadaRetornoAtivo(), false);
            txtObservacao.setText(vo.getObservacao());
            pnlConsumoAtivosGerados.setCurrentObject(vo.getConsumoAtivo());
            pnlConsumoAtivosGerados.currentObjectToScreen();
            tblTipoPontoControle.addRows(vo.getFechamOrdemServicoColeta(), false);
        }
    }

    /**
     * Builds a new closing on each call instead of updating the current one, so any property not
     * copied here is lost on save; that is why dataAtualizacao and fechamentoOrigem are kept in
     * fields. Statuses are derived before the services are attached, and executant costs before
     * the total that sums them.
     */
    @Override
    public void screenToCurrentObject() {
        FechamentoOrdemServico vo = new FechamentoOrdemServico();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOsFechada(chcFecharOS.isSelectedFlag());
        vo.setDataFechamento(txtDataFechamento.getDate());
        vo.setOrdemServico((OrdemServico) pnlOs.getCurrentObject());
        // Must run before the services are attached, so each one carries the status derived from
        // its procedures. validaServicosExecutados reads that status when the order is being
        // closed.
        atualizaStatusExecucao(tblServicos.getObjects());
        vo.setServicoProcedimentos(getServicoProcedimentos(tblServicos.getObjects(), vo));
        vo.setExecutantes(getExecutantes(tblExecutante.getObjects(), vo));
        // Relies on getExecutantes, one line above, having set each qualifying collaborator's
        // valorTotal.
        vo.setVlrCustoTotal(getVlrCustoTotal(vo));
        vo.setHoraParadaRetornoAtivo(tblHorasParada.getObjects());
        // Each stop row is pointed at the new closing so it keeps a link to its parent when saved.
        // The collection rows get the same treatment a few lines below.
        for (HoraParadaRetornoAtivo horaParada : vo.getHoraParadaRetornoAtivo()) {
            horaParada.setFechamentoOS(vo);
        }
        vo.setFechamentoOrigem(fechamentoOrigem);
        vo.setObservacao(txtObservacao.getText());
        vo.setConsumoAtivo((ConsumoAtivo) pnlConsumoAtivosGerados.getCurrentObject());
        for (Object o : tblTipoPontoControle.getObjects()) {
            FechamOrdemServicoColeta f = (FechamOrdemServicoColeta) o;
            f.setFechamentoOrdemServico(vo);
        }
        vo.setFechamOrdemServicoColeta(tblTipoPontoControle.getObjects());
        currentObject = vo;
    }

    /**
     * Each service's executed flag is overwritten on every save with the value getStatus derives
     * from that service's procedures.
     */
    private void atualizaStatusExecucao(List<ServicoProcedimento> servicosProcedimentos) {
        for (ServicoProcedimento servicoProcedimento : servicosProcedimentos) {
            Short status = getStatus(servicoProcedimento.getProcedimento());
            servicoProcedimento.setExecutado(status);
        }
    }

    /**
     * Any procedure flagged 2 returns 2 at once. Otherwise, all 0 gives 0, all 1 gives 1, and only
     * 0s and 1s with at least one of each gives 3. Any null or other value gives null. Example:
     * flags 0, 1, 0 count two 0s and one 1; the sum 3 equals the size, so the result is 3. Flags 0
     * and null give null.
     */
    private Short getStatus(List<Procedimento> procedimentos) {
        int contNaoExecutado = 0;
        int contExecutado = 0;
        int contPendente = 0;
        for (Procedimento procedimento : procedimentos) {
            if (Short.valueOf((short) 2).equals(procedimento.getExecutado())) {
                return (short) 2;
            }
            if (Short.valueOf((short) 0).equals(procedimento.getExecutado())) {
                contExecutado++;
                continue;
            }
            if (Short.valueOf((short) 1).equals(procedimento.getExecutado())) {
                contNaoExecutado++;
            }
        }
        // An empty procedure list passes this first test because both the count and the size are
        // 0. A service without procedures is therefore treated as 0.
        if (contExecutado == procedimentos.size()) {
            return (short) 0;
        }
        if (contNaoExecutado == procedimentos.size()) {
            return (short) 1;
        }
        if (((contNaoExecutado + contExecutado) == procedimentos.size()) && (contNaoExecutado != 0) && (contExecutado != 0)) {
            return (short) 3;
        }
        return null;
    }

    /**
     * Points each service at the closing and returns the same list instance it received.
     */
    private List<ServicoProcedimento> getServicoProcedimentos(List<ServicoProcedimento> servicoProcedimentos, FechamentoOrdemServico vo) {
        for (ServicoProcedimento servicoProcedimento : servicoProcedimentos) {
            servicoProcedimento.setFechamentoOrdemServico(vo);
        }
        return servicoProcedimentos;
    }

    /**
     * Links every executant to the closing. For collaborators with an hourly rate and both times,
     * it sets the rate, and the total as rate times hours. Example: a rate of 40.0 and a span that
     * the date helper measures as 2.5 hours give 100.0. Plain persons and incomplete rows keep
     * whatever values the table holds.
     */
    private List<Executante> getExecutantes(List<Executante> executantes, FechamentoOrdemServico vo) {
        for (Executante executante : executantes) {
            executante.setFechamentoOrdemServico(vo);
            if (executante.getColaborador() != null && executante.getColaborador().getValorPorHora() != null && executante.getDataHoraInicio() != null
                    && executante.getDataHoraFinal() != null) {
                Double total = DateUtil.calcularDifHoras(executante.getDataHoraInicio(), executante.getDataHoraFinal());
                executante.setValorTotal(executante.getColaborador().getValorPorHora() * total);
                executante.setValorHora(executante.getColaborador().getValorPorHora());
            }
        }
        return executantes;
    }

    @Override
    public void clearScreen() {
        // After the base clear, restores the defaults: today's registration date, the logged
        // company's name, no timestamp or origin, the collection flag from the options, and an
        // empty order finder.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        fechamentoOrigem = null;
        chkGerarColetaAutFechamOS.setSelectedFlag(StaticObjects.getOpcoesCompraSuprimentos().getGerarColetaAutFechamOS());
        pnlOs.clearScreen();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Sends the validated closing to the server method saveFechamentoOrdemServico, together with
     * the options for generating a new order and executant management entries. The FECHAMENTO
     * entry of the returned map becomes the current object. The OS entry, when present, is a newly
     * generated order that is announced to the user. The detail tables are cleared afterwards
     * because their rows belong to the object that was sent, not the one returned.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;

        OrdemServico os = vo.getOrdemServico();

        Short gerarNovaOS = StaticObjects.getOpcoesManutencEquip().getGerarNovaOS();
        Short gerarLancGerenExecutante = StaticObjects.getOpcoesManutencEquip().getGerarLancGerFechamOsExecutante();

        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("fechamentoOS", vo);

        // An order with status 1 never asks for a new order, whatever the option says. This
        // assumes the order is set, which isValidBeforeSave requires.
        if (os.getStatus().equals((short) 1)) {
            gerarNovaOS = (short) 0;
        }

        context.setAttribute("gerarNovaOs", gerarNovaOS);
        context.setAttribute("gerarLancGerenExecutante", gerarLancGerenExecutante);

        // The attribute names and the method name are the keys the server service looks up.
        // Renaming any of them here breaks the exchange.
        HashMap m = (HashMap) ServiceFactory.getServiceFechamentoOrdemServico().execute(context, "saveFechamentoOrdemServico");

        currentObject = m.get("FECHAMENTO");

        OrdemServico osGerada = (OrdemServico) m.get("OS");

        // The service only puts an order under OS when it created one. No message is shown
        // otherwise.
        if (osGerada != null) {
            ContatoDialogsHelper.showInfo("Ordem de Serviço Id. " + osGerada.getIdentificador() + ", Código " + osGerada.getCodigo()
                    + " gerada para cobrir os Serviços Pendentes!");
        }

        tblServicos.clearSelection();
        tblProcedimentos.clearSelection();
        tblProcedimentos.clearTable();
        tblProdutos.clearSelection();
        tblProdutos.clearTable();
    }

    /**
     * Deletion goes through the server method deleteFechamento. A service error is logged and
     * rethrown with its own message. Any other failure is logged and replaced by a generic
     * message.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;

        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("fechamento", vo);

        try {
            vo = (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico().execute(context, "deleteFechamento");
        } catch (ExceptionService e) {
            logger.error(e.getMessage());
            throw new ExceptionService(e.getMessage());
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new ExceptionService("Erro ao deletar fechamento!");

        }
    }

    /**
     * Bulk deletion is refused on every call; single deletion goes through deleteAction.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Não é permitido excluir um Fechamento de Ordem de Serviço por este botão!");
    }

    /**
     * Cloning is not offered; every call throws.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Clone não disponível para este recurso!");
    }

    /**
     * Runs on the closing built by screenToCurrentObject. Checks run in a fixed order, and the
     * first failure shows its message and returns false, so the user sees one problem at a time.
     * The order is: order, closing date, stop times, services, causes, real quantities,
     * executants, executant times and values, time conflicts, derived statuses, generated
     * closings, closing material data, collections, then an optional confirmation.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
        retValue = TextValidation.validateRequired(vo.getOrdemServico());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Ordem de Serviço é obrigatório!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFechamento());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo data fechamento é obrigatório!");
            return false;
        }

        // validaHoraParada returns 0 for a stop with no return, 1 for a return earlier than its
        // stop, and 2 when every row passes.
        if (validaHoraParada(vo) == 0) {
            DialogsHelper.showInfo("Ao informar a data de parada, deve-se preencher a data de retorno!");
            return false;
        } else if (validaHoraParada(vo) == 1) {
            DialogsHelper.showInfo("A data de retorno não pode ser inferior à data de parada!");
            return false;
        }

        // At least one service is required, whether or not the order is being closed.
        retValue = vo.getServicoProcedimentos() != null && !vo.getServicoProcedimentos().isEmpty();

        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos um Serviço!");
            return false;
        }

        // Every occurrence of every service must have a cause. Occurrences are created without one
        // in transformObject.
        retValue = validaOcorrenciaCausa(vo.getServicoProcedimentos());

        if (!retValue) {
            ContatoDialogsHelper.showError("Informe todas a causa de cada ocorrência!");
            return false;
        }

        // Only requires a real quantity to be present. Zero passes here; it is refused further
        // down, and only when the order is being closed.
        retValue = validaDataReal(vo.getServicoProcedimentos());

        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Quantidade Real para cada Material de cada Procedimento");
            return false;
        }

        // Executants are mandatory only when closing. With the close box unticked, an empty list
        // is accepted.
        retValue = vo.getOsFechada() == (short) 1 ? vo.getExecutantes() != null && !vo.getExecutantes().isEmpty() : true;

        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos um Executante!");
            return false;
        }

        // The date rules apply to every executant whether or not the order is closed. An empty
        // list passes.
        retValue = validaDataHoraExecutante(vo.getExecutantes());

        if (!retValue) {
            ContatoDialogsHelper.showError("Certifique-se que:\n" + "1 - Todas as Datas de Execução estão informadas;\n"
                    + "2 - Nenhuma das datas é maior do que a Data Atual;\n" + "3 - A Data Final não é menor do que a Data Inicial;\n"
                    + "4 - A Data Inicial e a Final não são iguais.");
            return false;
        }

        // Each listed executant is named by kind, Colaborador or Pessoa, followed by the person's
        // text form.
        List<Executante> executantesInvalidos = validaValorExecutante(vo.getExecutantes());

        if (!executantesInvalidos.isEmpty()) {
            String msg = "Alguns executantes não possuem Valor Hora/Valor Total :\n";
            for (Executante executante : executantesInvalidos) {
                if (executante.getColaborador() != null) {
                    msg += "Colaborador: ";
                } else {
                    msg += "Pessoa: ";
                }
                msg += executante.getPessoa() + "\n";
            }
            ContatoDialogsHelper.showError(msg);
            return false;
        }

        // Overlap detection may query other closings. A failure there blocks the save rather than
        // letting a possible conflict through.
        try {
            List<HashMap> listaInvalida = validaExecutanteEmOutrasOS(vo.getExecutantes());
            if (listaInvalida != null && !listaInvalida.isEmpty()) {
                String msg = "Os horários abaixo estão em conflito:";
                for (HashMap hashMap : listaInvalida) {
                    FechamentoOrdemServico fechamento = (FechamentoOrdemServico) hashMap.get("fechamento");
                    Executante executante = (Executante) hashMap.get("executante");
                    // Each conflict shows the closing's id, or novo when the closing is unsaved,
                    // plus the executant's name and the time span in dd/MM/yyyy HH:mm.
                    msg += "\n-Fechamento " + (fechamento.getIdentificador() != null ? "Id. " + fechamento.getIdentificador() : "novo") + "\nExecutante " + executante.getPessoa().getNome() + "\nHorário: " + DateUtil.dateToStr(new Date(executante.getDataHoraInicio().getTime()), "dd/MM/yyyy HH:mm") + " - " + DateUtil.dateToStr(new Date(executante.getDataHoraFinal().getTime()), "dd/MM/yyyy HH:mm");
                }

                ContatoDialogsHelper.showBigInfo(msg, "Conflito de Horários");
                return false;
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao validar se o Executante está em outros Fechamentos de OS ao mesmo tempo!");
            return false;
        }

        // When closing, every service needs a status from getStatus. One procedure left without a
        // 0, 1 or 2 flag, with no sibling flagged 2, gives its service null and stops the save.
        retValue = validaServicosExecutados(vo);
        if (!retValue) {
            ContatoDialogsHelper.showError("Não é possível fechar uma OS sem informar a execução dos Procedimentos!");
            return false;
        }

        // A closing that already generated another closing cannot be saved with the close box
        // unticked; the generated closing must be deleted first. Unsaved closings pass, because
        // getFechamentoGerado returns null for them.
        FechamentoOrdemServico fechamento = getFechamentoGerado();
        if ((fechamento != null) && !chcFecharOS.isSelected()) {
            DialogsHelper.showInfo("Existe um fechamento gerado pelo fechamento atual com id igual a " + fechamento.getIdentificador()
                    + ".\nO mesmo deve ser ecluido para que seja possível cancelar o fechamento.");
            return false;
        }

        // When closing, each material needs a real quantity above 0 and a consumption type. Type 0
        // also needs a requisition nature and a lot. The first failing material stops the check,
        // and the quantity message names that material's product.
        if ((vo.getOsFechada() != null) && (vo.getOsFechada() == (short) 1)) {
            for (ServicoProcedimento servicoProcedimento : vo.getServicoProcedimentos()) {
                for (Procedimento procedimento : servicoProcedimento.getProcedimento()) {
                    for (ProdutoPrevManutencao pr : procedimento.getProdutosPrevisaoManutencao()) {
                        if ((pr.getQtdReal() == null) || (pr.getQtdReal() <= 0)) {
                            DialogsHelper.showInfo(
                                    "Informe a quantidade utilizada para os itens ou remova-os.\nExemplo: " + pr.getGradeCor().getProdutoGrade().getProduto().toString());
                            return false;
                        }
                        if (pr.getTipoMovProdutoCons() == null) {
                            DialogsHelper.showInfo("Informe o tipo de consumo.");
                            return false;
                        }
                        if (pr.getTipoMovProdutoCons() == (short) 0) {
                            if (pr.getNaturezaRequisicao() == null) {
                                DialogsHelper.showInfo("Informe a natureza de requisicao.");
                                return false;
                            }
                            if (pr.getLoteFabricacao() == null) {
                                DialogsHelper.showInfo("Informe o lote de fabricacao.");
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // Collection rows are checked only when the option checkbox is ticked. Each row needs a
        // control point type, a date and time, and a value above 0.
        if (chkGerarColetaAutFechamOS.isSelected()) {
            for (FechamOrdemServicoColeta f : vo.getFechamOrdemServicoColeta()) {
                retValue = TextValidation.validateRequired(f.getTipoPontoControle());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe o Tipo Ponto de Controle para cada Coleta!");
                    return false;
                }
                retValue = TextValidation.validateRequired(f.getDataHoraColeta());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe a Data e Hora para cada Coleta!");
                    return false;
                }
                retValue = TextValidation.validateRequired(f.getValorColeta());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe o Valor para cada Coleta!");
                    return false;
                }
                if (f.getValorColeta().doubleValue() <= 0.0) {
                    ContatoDialogsHelper.showError("O valor da Coleta deverá ser maior que 0 para cada Coleta!");
                    return false;
                }
            }
        }
        // Only an order with status 0 that is being closed asks for confirmation, and answer 0
        // lets the save go on. Reaching this line means every earlier check passed, so the other
        // paths return true.
        if (vo.getOrdemServico().getStatus().equals((short) 0)) {
            return vo.getOsFechada() == (short) 1 ? (0 == ContatoDialogsHelper.showQuestion("Deseja fechar a Ordem de Serviço?\n")) : retValue;
        }
        return true;
    }

    /**
     * Dispatches by event source. The two executant add buttons only switch which DAO the
     * executants table searches; the rows themselves are added by the table's insert handling.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddProcedimentos)) {
            linkAndAddProcedimento();
        } else if (e.getSource().equals(btnRemoveProcedimento)) {
            unLinkAndRemoveProcedimento();
        } else if (e.getSource().equals(btnRemoveProduto)) {
            unLinkAndRemoveProduto();
        } else if (e.getSource().equals(btnRemoveServico)) {
            removeServico();
        } else if (e.getSource().equals(btnAddExecutante)) {
            tblExecutante.setCoreBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        } else if (e.getSource().equals(btnAddColaborador)) {
            tblExecutante.setCoreBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        } else if (e.getSource().equals(btnRemoveOcorrenciaCausa)) {
            unLinkAndRemoveOcorrenciaCausa();
        } else if (e.getSource().equals(btnAdicionarParada)) {
            adicionarParadaAtivo();
        } else if (e.getSource().equals(btnAdicionarTipoPontoControle)) {
            adicionarTipoPontoControle();
        } else if (e.getSource().equals(btnRemoverTipoPontoControle)) {
            removerTipoPontoControle();
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * Turns entities chosen in a table's search into rows for that table. Returning null after a
     * message cancels the insert. For materials this happens unless exactly one service and one
     * procedure are selected; for occurrences, unless exactly one service is selected. An unknown
     * source also returns null.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblServicos)) {
            List<ServicoProcedimento> servicosProcedimentos = new ArrayList();
            for (Object o : objects) {
                ServicoManutencao servico = (ServicoManutencao) o;
                ServicoProcedimento servicoProcedimento = new ServicoProcedimento();
                // New services carry the logged company and today's date. Their procedures and
                // occurrences are attached later through the other tables.
                servicoProcedimento.setEmpresa(StaticObjects.getLogedEmpresa());
                servicoProcedimento.setDataCadastro(new Date());
                servicoProcedimento.setServico(servico);
                servicosProcedimentos.add(servicoProcedimento);
            }
            return servicosProcedimentos;
        } else if (source.equals(tblProdutos)) {
            if (tblServicos.getSelectedObject() == null) {
                ContatoDialogsHelper.showInfo("Primeiramente selecione um Serviço!");
                return null;
            } else {
                if (tblServicos.getSelectedObjects().size() > 1) {
                    ContatoDialogsHelper.showInfo("Selecione apenas um Serviço de cada vez para adicionar produtos!");
                    return null;
                }
            }
            if (tblProcedimentos.getSelectedObject() == null) {
                ContatoDialogsHelper.showInfo("Primeiro selecione um Procedimento!");
                return null;
            } else {
                if (tblProcedimentos.getSelectedObjects().size() > 1) {
                    ContatoDialogsHelper.showInfo("Selecione apenas um Procedimento de cada vez para adicionar materiais!");
                    return null;
                }
            }
            // Each chosen GradeCor becomes a material of the selected procedure with no quantities
            // yet and the aggregate payment flag set to 1. validaDataReal later requires a real
            // quantity.
            List<ProdutoPrevManutencao> produtosPrevManutencao = new ArrayList();
            for (Object o : objects) {
                ProdutoPrevManutencao produtoPrev = new ProdutoPrevManutencao();
                produtoPrev.setDataCadastro(new Date());
                produtoPrev.setEmpresa(StaticObjects.getLogedEmpresa());
                produtoPrev.setGradeCor((GradeCor) o);
                produtoPrev.setProcedimento((Procedimento) tblProcedimentos.getSelectedObject());
                produtoPrev.setGerarPagamentoAgregado((short) 1);
                produtosPrevManutencao.add(produtoPrev);
            }
            return produtosPrevManutencao;
        } else if (source.equals(tblExecutante)) {
            return buildExecutantes(objects);
        } else if (source.equals(tblOcorrenciaCausa)) {
            if (tblServicos.getSelectedObject() == null) {
                ContatoDialogsHelper.showInfo("Primeiramente selecione um Serviço!");
                return null;
            } else {
                if (tblServicos.getSelectedObjects().size() > 1) {
                    ContatoDialogsHelper.showInfo("Selecione apenas um Serviço de cada vez para adicionar ocorrências!");
                    return null;
                }
            }
            // Each chosen Ocorrencia becomes an occurrence of the selected service with no cause.
            // validaOcorrenciaCausa later requires one.
            ServicoProcedimento servProcSelected = (ServicoProcedimento) tblServicos.getSelectedObject();
            List<OcorrenciaCausa> ocorrenciasCausas = new ArrayList();
            for (Object o : objects) {
                OcorrenciaCausa oc = new OcorrenciaCausa();
                oc.setDataCadastro(new Date());
                oc.setEmpresa(StaticObjects.getLogedEmpresa());
                oc.setOcorrencia((Ocorrencia) o);
                oc.setServicoProcedimento(servProcSelected);
                ocorrenciasCausas.add(oc);
            }
            return ocorrenciasCausas;
        }

        return null;
    }

    /**
     * A Colaborador yields its person, its hourly rate and the collaborator link. Anything else is
     * cast to Pessoa and gets only the person, so only collaborators can have a cost computed in
     * getExecutantes. Used by the table insert and by the three quick-entry lookups.
     */
    private List<Executante> buildExecutantes(List objects) {
        List<Executante> executantes = new ArrayList();
        for (Object o : objects) {
            Executante e = new Executante();
            e.setDataCadastro(new Date());
            e.setEmpresa(StaticObjects.getLogedEmpresa());
            if (o instanceof Colaborador) {
                Colaborador colaborador = (Colaborador) o;
                e.setPessoa(colaborador.getPessoa());
                e.setValorHora(colaborador.getValorPorHora());
                e.setColaborador(colaborador);
            } else {
                e.setPessoa((Pessoa) o);
            }
            executantes.add(e);
        }
        return executantes;
    }

    /**
     * Adds a blank procedure linked to the single selected service. Its description and executed
     * flag are then filled in the table.
     */
    private void linkAndAddProcedimento() {
        if (tblServicos.getSelectedObject() == null) {
            ContatoDialogsHelper.showInfo("Primeiramente selecione um Serviço!");
            return;
        } else if (tblServicos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showInfo("Selecione apenas um Serviço de cada vez para adicionar procedimentos!");
            return;
        }

        ServicoProcedimento ServProcSelected = (ServicoProcedimento) tblServicos.getSelectedObject();
        Procedimento procedimento = new Procedimento();
        procedimento.setDataCadastro(new Date());
        procedimento.setEmpresa(StaticObjects.getLogedEmpresa());
        procedimento.setServicoProcedimento(ServProcSelected);
        tblProcedimentos.addRows(Arrays.asList(procedimento), true);
    }

    /**
     * Services created from the order's diagnostic cannot be removed. After a manual service is
     * removed, the dependent tables are emptied because they were showing that service's
     * procedures, materials and occurrences.
     */
    private void removeServico() {
        ServicoProcedimento serv = (ServicoProcedimento) tblServicos.getSelectedObject();
        if (serv == null) {
            ContatoDialogsHelper.showError("Selecione um Serviço!");
            return;
        }
        if (serv.getDiagnosticoOSServico() != null) {
            ContatoDialogsHelper.showError("Não é possível remover um servico gerado por um diagnostico!");
            return;
        }

        tblServicos.deleteSelectedRowsFromStandardTableModel();
        tblProcedimentos.clear();
        tblProdutos.clear();
        tblOcorrenciaCausa.clear();
    }

    /**
     * Needs a selected procedure and exactly one selected service, and procedures from the
     * diagnostic are protected. The material table is cleared afterwards because it showed the
     * removed procedure's materials.
     */
    private void unLinkAndRemoveProcedimento() {
        if (tblProcedimentos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Procedimento!");
            return;
        }
        if (tblServicos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Serviço!");
            return;
        } else if (tblServicos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Serviço!");
            return;
        }

        Procedimento p = (Procedimento) tblProcedimentos.getSelectedObject();
        if (p.getDiagnosticoOSServProc() != null) {
            ContatoDialogsHelper.showError("Não é possível remover um procedimento gerado por um diagnostico!");
            return;
        }

        tblProcedimentos.deleteSelectedRowsFromStandardTableModel();
        tblProdutos.clear();
    }

    /**
     * Materials that came from a diagnostic item are protected. Any other material is removed from
     * the table directly, without confirmation.
     */
    private void unLinkAndRemoveProduto() {
        if (tblProdutos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Material!");
            return;
        }

        if (tblProcedimentos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Procedimento!");
            return;
        }

        ProdutoPrevManutencao p = (ProdutoPrevManutencao) tblProdutos.getSelectedObject();
        if (p.getItemDiagnostico() != null) {
            ContatoDialogsHelper.showError("Não é possível remover um item gerado por um diagnostico!");
            return;
        }

        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Needs a selected occurrence and exactly one selected service. The rows are removed only if
     * the user answers 0 to the question.
     */
    private void unLinkAndRemoveOcorrenciaCausa() {
        if (tblOcorrenciaCausa.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione uma Ocorrência!");
            return;
        }
        if (tblServicos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Serviço!");
            return;
        } else if (tblServicos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Serviço!");
            return;
        }

        if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
            ServicoProcedimento servico = (ServicoProcedimento) tblServicos.getSelectedObject();
            tblOcorrenciaCausa.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Rejects an executant when either time is missing, either time is later than now, the final
     * time is before the start, or the two times are equal. Example: 08:00 to 08:00 fails on
     * equality; 08:00 to 07:30 fails on order. An empty list passes.
     */
    private Boolean validaDataHoraExecutante(List<Executante> executantes) {
        for (Executante executante : executantes) {
            if (executante.getDataHoraInicio() == null || executante.getDataHoraInicio().after(new Date()) || executante.getDataHoraFinal() == null
                    || executante.getDataHoraFinal().after(new Date()) || executante.getDataHoraFinal().before(executante.getDataHoraInicio())
                    || executante.getDataHoraFinal().equals(executante.getDataHoraInicio())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fails on the first material without a real quantity, searching every procedure of every
     * service.
     */
    private Boolean validaDataReal(List<ServicoProcedimento> servicoProcedimentos) {
        for (ServicoProcedimento servicoProcedimento : servicoProcedimentos) {
            for (Procedimento procedimento : servicoProcedimento.getProcedimento()) {
                for (ProdutoPrevManutencao produtoPrevManutencao : procedimento.getProdutosPrevisaoManutencao()) {
                    if (produtoPrevManutencao.getQtdReal() == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Used when the panel is embedded in another screen. It hides the header, the order finder and
     * the close checkbox, and sets the ACCESS client property to 0.
     */
    public void setFieldsForOSFrame() {
        pnlBasic.setVisible(false);
        pnlOs.setVisible(false);
        chcFecharOS.setVisible(false);
        putClientProperty("ACCESS", 0);
    }

    /**
     * Loads a given closing into the panel without a search: initializes the object, makes it
     * current and shows it.
     */
    public void setFechamentoForOSFrame(FechamentoOrdemServico fechamentoOrdemServico) {
        initializeObject(fechamentoOrdemServico);
        currentObject = fechamentoOrdemServico;
        currentObjectToScreen();
    }

    /**
     * Checked only when osFechada is 1; every service must then have a non-null derived status.
     */
    private Boolean validaServicosExecutados(FechamentoOrdemServico vo) {
        if (vo.getOsFechada() == (short) 1) {
            for (ServicoProcedimento servicoProcedimento : vo.getServicoProcedimentos()) {
                if (servicoProcedimento.getExecutado() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true when every occurrence of every service has a cause, which includes having no
     * services or no occurrences.
     */
    private Boolean validaOcorrenciaCausa(List<ServicoProcedimento> servicoProcedimentos) {
        for (ServicoProcedimento servicoProcedimento : servicoProcedimentos) {
            for (OcorrenciaCausa ocorrenciaCausa : servicoProcedimento.getOcorrenciaCausa()) {
                if (ocorrenciaCausa.getCausa() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * First compares the list with itself. Two different entries for the same person conflict when
     * the start or end of one falls inside the other's span, ends included. Example: one person at
     * 08:00-10:00 and again at 09:00-11:00 flags both entries, since 09:00 lies in the first span
     * and 10:00 in the second. The check only runs with two or more executants. Conflicts with
     * other orders, found by OrdemServicoUtilities, are appended at the end.
     */
    private List<HashMap> validaExecutanteEmOutrasOS(List<Executante> executantes) throws ExceptionService {
        List<HashMap> toReturn = new ArrayList<>();
        if (executantes.size() > 1) {
            for (Executante executante1 : executantes) {
                for (Executante executante2 : executantes) {
                    if (!executante1.equals(executante2) && executante1.getPessoa().equals(executante2.getPessoa()) && (dateBetween(executante1.getDataHoraInicio(),
                            executante2.getDataHoraInicio(), executante2.getDataHoraFinal())
                            || dateBetween(executante1.getDataHoraFinal(), executante2.getDataHoraInicio(), executante2.getDataHoraFinal()))) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("executante", executante1);
                        hashMap.put("fechamento", currentObject);
                        // Maps holding the same executant and closing are equal, so an entry that
                        // conflicts with several others is listed once.
                        if (!toReturn.contains(hashMap)) {
                            toReturn.add(hashMap);
                        }
                    }
                }
            }
        }
        toReturn.addAll(OrdemServicoUtilities.findExecutanteOcupadoEmOutraOS(executantes, (FechamentoOrdemServico) currentObject));
        return toReturn;
    }

    /**
     * Inclusive at both ends: a date equal to either bound counts as inside.
     */
    private Boolean dateBetween(Date date, Date inicialTarget, Date finalTarget) {
        if ((date.equals(inicialTarget) || date.after(inicialTarget)) && (date.equals(finalTarget) || date.before(finalTarget))) {
            return true;
        }
        return false;
    }

    /**
     * Returns whatever material is currently selected in the materials table, or null when none
     * is.
     */
    public ProdutoPrevManutencao getProdutoPrevManutencaoSelected() {
        return (ProdutoPrevManutencao) tblProdutos.getSelectedObject();
    }

    /**
     * Collects executants whose hourly rate or total is missing or exactly 0.0. An empty result
     * means every executant passes.
     */
    private List<Executante> validaValorExecutante(List<Executante> executantes) {
        List<Executante> executantesInvalidos = new ArrayList<>();
        for (Executante executante : executantes) {
            if (executante.getValorHora() == null || executante.getValorHora().equals(0.0) || executante.getValorTotal() == null
                    || executante.getValorTotal().equals(0.0)) {
                executantesInvalidos.add(executante);
            }
        }
        return executantesInvalidos;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    private void enableDisableDataParada(Object change) {
        OrdemServico os = (OrdemServico) change;
        if (os == null) {
            return;
        }

        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if ((basePanel.getCurrentState() != 0) && !(basePanel instanceof OrdemServicoFrame)) {
            if (os.getPlanosManutencaoAtivo() != null && os.getPlanosManutencaoAtivo().isEmpty()) {

            }
            return;
        }
    }

    /**
     * Runs when the order finder's selection changes. An order that already has a closing is
     * refused with a message, and the finder is cleared. Otherwise, the services table is replaced
     * by the services the order's diagnostic yields, built into a fresh list.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlOs)) {
            try {
                OrdemServico os = (OrdemServico) pnlOs.getCurrentObject();
                List<FechamentoOrdemServico> fechamentos = (List<FechamentoOrdemServico>) Service.simpleFindByCriteria(
                        CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore(), "ordemServico.identificador", os.getIdentificador(), 0, null, true);
                if ((fechamentos != null) && !fechamentos.isEmpty()) {
                    DialogsHelper.showInfo("Já existe um fechamento para a ordem de serviço informada com id " + fechamentos.get(0).getIdentificador());
                    pnlOs.clear();
                    return;
                }
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao validar ordem de serviço");
                logger.error(ex.getMessage());
            }
            try {
                OrdemServico os = (OrdemServico) change;

                enableDisableDataParada(change);
                List aux = new LinkedList();
                // Starts from an empty list, so only diagnostic services appear. Services added by
                // hand before the order changed are dropped by the clear below.
                atualizarDiagnosticoFechamento(os, aux);
                tblServicos.clear();
                tblServicos.addRowsToStandardTableModel(aux);

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar o fechamento com o diagnostico.");
                pnlOS.clear();
            }
        }
    }

    /**
     * Accepts every order. The duplicate-closing guard runs afterwards, in objectFindChanged.
     */
    @Override
    public boolean isValidEntity(Object o, Object source) {
        return true;
    }

    /**
     * Adds up the executant totals, skipping nulls, plus every item total of the attached
     * consumption record, if there is one. Example: executants at 100.0 and null, plus items of
     * 30.0 and 20.0, give 150.0.
     */
    private Double getVlrCustoTotal(FechamentoOrdemServico vo) {
        double vlr = 0;
        for (Executante e : vo.getExecutantes()) {
            if (e.getValorTotal() != null) {
                vlr += e.getValorTotal();
            }
        }
        if (vo.getConsumoAtivo() != null) {
            for (ItemConsumoAtivo it : vo.getConsumoAtivo().getItemConsumoAtivo()) {
                vlr += it.getValorTotal();
            }
        }
        return vlr;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Each field runs its lookup every time it loses focus, even when empty; the lookup methods
     * treat an empty field as nothing to find.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdColaborador)) {
            addColaboradorPorId(txtIdColaborador.getLong());
        } else if (e.getSource().equals(txtIdPessoa)) {
            addPessoaPorId(txtIdPessoa.getLong());
        } else if (e.getSource().equals(txtNumRegistroColaborador)) {
            addColaboradorNumRegistro();
        }
    }

    /**
     * An empty field or zero skips the lookup. The person id field is always cleared afterwards,
     * so only one of the two id fields keeps a value.
     */
    private void addColaboradorPorId(Long idColaborador) {
        // A found collaborator is added without the table's validation. When the service call
        // fails, the typed id stays in the field so it can be tried again.
        if (idColaborador != null && idColaborador != 0) {
            try {
                Colaborador colaborador = (Colaborador) Service.simpleFindByPrimaryKey(
                        DAOFactory.getInstance().getColaboradorDAO(), idColaborador);
                if (colaborador != null) {
                    tblExecutante.addRowsWithoutValidation(buildExecutantes(Arrays.asList(colaborador)), true);
                    txtIdColaborador.clear();
                } else {
                    ContatoDialogsHelper.showError("Colaborador não encontrado!");
                    txtIdColaborador.clear();
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao pesquisar Colaborador!");
                logger.error(ex.getMessage(), ex);
            }
        }
        txtIdPessoa.clear();
    }

    /**
     * Mirror of addColaboradorPorId. An empty field or zero skips the lookup, and the collaborator
     * id field is always cleared afterwards.
     */
    private void addPessoaPorId(Long idPessoa) {
        // As with collaborators, a failing service call leaves the typed person id in place.
        if (idPessoa != null && idPessoa != 0) {
            try {
                Pessoa pessoa = (Pessoa) Service.simpleFindByPrimaryKey(
                        DAOFactory.getInstance().getPessoaDAO(), idPessoa);
                if (pessoa != null) {
                    tblExecutante.addRowsWithoutValidation(buildExecutantes(Arrays.asList(pessoa)), true);
                    txtIdPessoa.clear();
                } else {
                    ContatoDialogsHelper.showError("Pessoa não encontrada!");
                    txtIdPessoa.clear();
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao pesquisar Pessoa!");
                logger.error(ex.getMessage(), ex);
            }
        }
        txtIdColaborador.clear();
    }

    /**
     * Finds the collaborator with exactly this registration number and adds it as an executant. An
     * empty field does nothing. Unlike the id fields, a number that is not found stays in the
     * field.
     */
    private void addColaboradorNumRegistro() {
        try {
            String numeroRegistro = txtNumRegistroColaborador.getText();
            if (numeroRegistro != null && !numeroRegistro.isEmpty()) {
                Colaborador colaborador = (Colaborador) Service.simpleFindByCriteriaUniqueResult(
                        CoreDAOFactory.getInstance().getDAOColaborador(), "numeroRegistro", numeroRegistro, 0);
                if (colaborador != null) {
                    tblExecutante.addRowsWithoutValidation(buildExecutantes(Arrays.asList(colaborador)), true);
                    txtNumRegistroColaborador.setText("");
                } else {
                    DialogsHelper.showInfo("Nenhum colaborador encontrado para o número de registro informado!");
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao procurar por colaborador");
            logger.error(ex.getMessage());
        }
    }

    /**
     * Adds an empty stop row until the table holds five. With five rows, a press disables the
     * button instead of adding a sixth.
     */
    private void adicionarParadaAtivo() {
        if (tblHorasParada.getObjects().size() == 5) {
            btnAdicionarParada.setReadOnly();
            return;
        }
        tblHorasParada.addRow(new HoraParadaRetornoAtivo());
    }

    /**
     * Scans the rows in order and reports the first problem: 0 when a stop has no return, 1 when
     * the return comes before the stop. A return without a stop, or an empty list, gives 2.
     */
    private Short validaHoraParada(FechamentoOrdemServico vo) {
        for (HoraParadaRetornoAtivo hora : vo.getHoraParadaRetornoAtivo()) {
            if ((hora.getDataParadaAtivo() != null) && (hora.getDataRetornoAtivo() == null)) {
                return 0;
            } else if ((hora.getDataRetornoAtivo() != null) && (hora.getDataParadaAtivo() != null)
                    && hora.getDataRetornoAtivo().before(hora.getDataParadaAtivo())) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * Editing is refused while a closing generated by this one exists. After the base edit, the
     * stored services are merged with the order's diagnostic: new diagnostic services and
     * procedures are appended, and diagnostic procedures have their materials rebuilt. A missing
     * closing date then defaults to today before the screen is redrawn.
     */
    @Override
    public void editAction() throws ExceptionService {
        FechamentoOrdemServico fechamento = getFechamentoGerado();

        if (fechamento != null) {
            throw new ExceptionService("Existe um fechamento gerado pelo fechamento atual com id " + fechamento.getIdentificador()
                    + "\n O fechamento gerado deve ser excluido para que seja possível editar o fechamento atual.");
        }

        super.editAction();

        // The base edit can leave no current object; there is then nothing to merge or show.
        if (currentObject == null) {

            return;
        }

        fechamento = (FechamentoOrdemServico) currentObject;

        atualizarDiagnosticoFechamento(fechamento.getOrdemServico(), fechamento.getServicoProcedimentos());

        if (fechamento.getDataFechamento() == null) {
            fechamento.setDataFechamento(new Date());
        }

        currentObjectToScreen();
    }

    /**
     * A new closing starts with today as its closing date.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataFechamento.setDate(new Date());
    }

    /**
     * Opens the shared report window with the closing report as its Individual Simples panel.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual Simples", new RelatorioFechamentoOrdemServicoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Asks the server for a closing generated by the current one. Unsaved closings return null,
     * and so do lookup failures, after an error message.
     */
    private FechamentoOrdemServico getFechamentoGerado() {
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
        FechamentoOrdemServico fechamentoGerado = null;
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("idFechamento", vo.getIdentificador());
        if (vo.getIdentificador() != null) {
            try {
                fechamentoGerado = (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico().execute(context, "getFechamentoGerado");

            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao buscar dependências!");
                logger.error(ex.getMessage());
            }
        }
        return fechamentoGerado;
    }

    /**
     * Merges the order's diagnostic into the given list in place. Each diagnostic service is
     * matched to the first entry linked to it, or a new entry is appended, and its procedures are
     * then synced. Example: a diagnostic with services S1 and S2, and a list holding only S1's
     * entry, ends with S1 kept and a new S2 entry. A null order or null diagnostic leaves the list
     * untouched.
     */
    private void atualizarDiagnosticoFechamento(OrdemServico os, List<ServicoProcedimento> servicosProcedimentos) throws ExceptionService {
        if (os == null) {
            return;
        }
        DiagnosticoOSAtivo d = os.getDiagnosticoOSAtivo();
        if (d == null) {
            return;
        }

        for (DiagnosticoOSAtivoServico dServ : d.getServicos()) {
            List<ServicoProcedimento> filtered = servicosProcedimentos.stream().filter((item) -> (dServ.equals(item.getDiagnosticoOSServico())))
                    .collect(Collectors.toList());
            ServicoProcedimento found = null;
            if (filtered.isEmpty()) {
                found = new ServicoProcedimento();
                found.setDataCadastro(new Date());
                found.setEmpresa(StaticObjects.getLogedEmpresa());
                found.setExecutado(null);
                found.setDiagnosticoOSServico(dServ);
                found.setServico(dServ.getServico());
                servicosProcedimentos.add(found);
            } else {
                found = filtered.get(0);
            }
            addProcedimentos(dServ, found);
        }
    }

    /**
     * Applies the same matching one level down. Each diagnostic procedure reuses the first
     * procedure linked to it, or gets a new one described with the diagnostic's observation and
     * added to the service. Its materials are rebuilt in every case.
     */
    private void addProcedimentos(DiagnosticoOSAtivoServico dServ, ServicoProcedimento servProc) throws ExceptionService {
        for (DiagnosticoOSAtivoServProc procedimento : dServ.getProcedimentos()) {
            List<Procedimento> filtered = servProc.getProcedimento().stream()
                    .filter((item) -> (procedimento.equals(item.getDiagnosticoOSServProc())))
                    .collect(Collectors.toList());
            Procedimento found = null;
            if (filtered.isEmpty()) {
                found = new Procedimento();
                found.setDataCadastro(new Date());
                found.setEmpresa(StaticObjects.getLogedEmpresa());
                found.setExecutado(null);
                found.setDiagnosticoOSServProc(procedimento);
                found.setDescricao(procedimento.getObservacaoProcedimento());
                found.setServicoProcedimento(servProc);
                servProc.getProcedimento().add(found);
            } else {
                found = filtered.get(0);
            }
            addItens(procedimento, found);
        }
    }

    /**
     * Clears the procedure's materials before rebuilding them from every diagnostic item, so
     * repeated calls do not pile up duplicates. The cost is that materials added by hand to a
     * diagnostic procedure are replaced. Each item may contribute from all three sources.
     */
    private void addItens(DiagnosticoOSAtivoServProc dServ, Procedimento procedimento) throws ExceptionService {
        procedimento.getProdutosPrevisaoManutencao().clear();
        for (DiagnosticoOSAtivoItens item : dServ.getItens()) {
            addItensReqAtendidos(item, procedimento);
            addItensTransfAtendidos(item, procedimento);
            addItensSemPedOuAtend(item, procedimento);
        }
    }

    /**
     * For every grade line of the item's almoxarifado request that has an attendance, each
     * requisition grade line becomes a material with its lot, its quantity and the requisition's
     * nature, using consumption type 3.
     */
    private void addItensReqAtendidos(DiagnosticoOSAtivoItens item, Procedimento procedimento) {
        if (item.getItemPedidoAlmoxarifado() == null) {
            return;
        }
        ItemPedidoAlmoxarifado itAlmox = item.getItemPedidoAlmoxarifado();
        for (GradeItemPedidoAlmoxarifado gradeItemPedidoAlmoxarifado : itAlmox.getGradesItensAlmoxarifado()) {
            if (gradeItemPedidoAlmoxarifado.getAtendimentoPedAlmoxItemGrade() != null) {
                for (ItemRequisicao itemRequisicao : gradeItemPedidoAlmoxarifado.getAtendimentoPedAlmoxItemGrade().getItensRequisicao()) {
                    for (GradeItemRequisicao gradeItemRequisicao : itemRequisicao.getGradeItemRequisicao()) {
                        newProdutoPrevManutencao(item, procedimento, gradeItemRequisicao.getLoteFabricacao(), gradeItemRequisicao.getQuantidade(),
                                itemRequisicao.getNaturezaRequisicao(), (short) 3);
                    }
                }
            }
        }
    }

    /**
     * Walks stock transfers in the same way. Each transfer grade line becomes a material of
     * consumption type 0 whose nature is looked up by product, so a product without a nature later
     * blocks closing.
     */
    private void addItensTransfAtendidos(DiagnosticoOSAtivoItens item, Procedimento procedimento) throws ExceptionService {
        if (item.getItemPedidoAlmoxarifado() == null) {
            return;
        }
        ItemPedidoAlmoxarifado itAlmox = item.getItemPedidoAlmoxarifado();
        for (GradeItemPedidoAlmoxarifado gradeItemPedidoAlmoxarifado : itAlmox.getGradesItensAlmoxarifado()) {
            if (gradeItemPedidoAlmoxarifado.getAtendimentoPedAlmoxItemGrade() != null) {
                for (ItemTransfCentroEstoque itemTransf : gradeItemPedidoAlmoxarifado.getAtendimentoPedAlmoxItemGrade().getItemTransfCentroEst()) {
                    for (GradeItemTransfCentroEstoque gradeItemTransf : itemTransf.getGradeItemTransCentroEst()) {
                        newProdutoPrevManutencao(item, procedimento, gradeItemTransf.getLoteFabricacao(), gradeItemTransf.getQuantidade(),
                                getNatRequisicao(itemTransf.getProduto()), (short) 0);
                    }
                }
            }
        }
    }

    /**
     * Asks the accounting parametrization service for the requisition natures of a product in the
     * logged company's group and takes the first one. No match gives null.
     */
    private NaturezaRequisicao getNatRequisicao(Produto p) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("produto", p);
        c.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        List found = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(c, "findNaturezaRequisicaoProduto");
        if (found != null && found.size() > 0) {
            return (NaturezaRequisicao) found.get(0);
        }
        return null;
    }

    /**
     * Creates one material tied to the diagnostic item, with the planned and real quantities both
     * set to the given amount. Diagnostic materials therefore pass validaDataReal whenever that
     * amount is non-null. The item link is what makes unLinkAndRemoveProduto refuse them.
     */
    private void newProdutoPrevManutencao(DiagnosticoOSAtivoItens item, Procedimento procedimento, LoteFabricacao loteFabricacao, Double quantidade,
            NaturezaRequisicao naturezaRequisicao, short tipoBaixa) {
        ProdutoPrevManutencao found;
        found = new ProdutoPrevManutencao();
        found.setDataCadastro(new Date());
        found.setEmpresa(StaticObjects.getLogedEmpresa());
        found.setGradeCor(item.getGradeCor());
        found.setItemDiagnostico(item);
        found.setProcedimento(procedimento);
        found.setTipoMovProdutoCons(tipoBaixa);
        found.setLoteFabricacao(loteFabricacao);
        found.setQtdPrevista(quantidade);
        found.setQtdReal(quantidade);
        found.setNaturezaRequisicao(naturezaRequisicao);
        found.setTipoMovProdutoCons(tipoBaixa);
        procedimento.getProdutosPrevisaoManutencao().add(found);
    }

    /**
     * Covers items with no almoxarifado request, or whose request has no item attendance. The
     * quantity is the item's own. The lot comes from the best-lot helper; when none is found, the
     * error is logged and the lot stays null, which later stops closing because these rows have
     * consumption type 0.
     */
    private void addItensSemPedOuAtend(DiagnosticoOSAtivoItens item, Procedimento procedimento) throws ExceptionService {
        if (item.getItemPedidoAlmoxarifado() != null && item.getItemPedidoAlmoxarifado().getAtendPedidoAlmoxItem() != null) {
            return;
        }

        LoteFabricacao lote = null;
        try {
            lote = LoteFabricacaoUtilities.findLotesMelhorLoteFab(item.getGradeCor(), (short) 1);
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
        }
        newProdutoPrevManutencao(item, procedimento, lote, item.getQuantidade(), getNatRequisicao(item.getGradeCor().getProdutoGrade().getProduto()), (short) 0);

    }

    /**
     * Adds a blank collection row, to be filled in the table.
     */
    private void adicionarTipoPontoControle() {
        tblTipoPontoControle.addRow(new FechamOrdemServicoColeta());
    }

    /**
     * Removes the selected collection rows without asking for confirmation.
     */
    private void removerTipoPontoControle() {
        tblTipoPontoControle.deleteSelectedRowsFromStandardTableModel();
    }

}
