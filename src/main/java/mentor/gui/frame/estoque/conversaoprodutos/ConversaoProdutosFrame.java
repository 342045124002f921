/*
 * Swing editing panel for a product conversion. The user picks an origin grade/color and a
 * destination grade/color. Picking the origin loads the origin's positive stock balances, one
 * table row per balance, and picking the destination hands that grade to the table model.
 * screenToCurrentObject rebuilds a fresh ConversaoProdutos from the screen and computes its
 * totals. isValidBeforeSave checks it, and confirmAction then runs processConversao, which turns
 * every row into a production-communication entry for the destination plus a requisition that
 * consumes the origin. setConversaoFromTicketFiscalTerceiros is a second entry path that pre-fills
 * everything from a third-party fiscal ticket and locks both grade panels.
 */
package mentor.gui.frame.estoque.conversaoprodutos;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ConversaoProdutos;
import com.touchcomp.basementor.model.vo.ConversaoProdutosItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoProducaoSped;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.DoubleStream;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.conversaoprodutos.model.ConversaoProdutosItemColumnModel;
import mentor.gui.frame.estoque.conversaoprodutos.model.ConversaoProdutosItemTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Implements EntityChangedListener so that the two grade panels report their selections through
 * objectFindChanged.
 */
public class ConversaoProdutosFrame extends BasePanel implements EntityChangedListener {

    /**
     * Update timestamp of the loaded record. It has no screen field, so it is held here between
     * currentObjectToScreen and screenToCurrentObject. It is copied back onto each rebuilt object
     * and reset in clearScreen so it cannot leak into a new record.
     */
    private Timestamp dataAtualizacao;
    protected Logger logger = Logger.getLogger(this.getClass());
    private ContatoComboBox cmbNaturezaRequisicao;
    private ContatoComboBox cmbTipoProducao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlComunicadoProducao;
    private GradeCorSearchFrame pnlGradeDestino;
    private GradeCorSearchFrame pnlGradeOrigem;
    private SearchEntityFrame pnlTicketTerceiros;
    private ContatoTable tblDetalhes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataMovimento;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields configures components that only exist
     * after initComponents has created them.
     */
    public ConversaoProdutosFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the placeholder DefaultTableModel from initComponents. setGradeCor later casts
        // getModel() to ConversaoProdutosItemTableModel, so this model has to stay installed.
        tblDetalhes.setModel(new ConversaoProdutosItemTableModel(null));
        tblDetalhes.setColumnModel(new ConversaoProdutosItemColumnModel());
        tblDetalhes.setReadWrite();
        // Both panels only display linked records: processConversao generates the communication,
        // and setConversaoFromTicketFiscalTerceiros sets the ticket.
        pnlComunicadoProducao.setReadOnly();
        pnlComunicadoProducao.setBaseDAO(DAOFactory.getInstance().getComunicadoProducaoDAO());
        // Both grade panels report to the same listener, and objectFindChanged tells them apart by
        // comparing the source with pnlGradeOrigem.
        pnlGradeOrigem.addEntityChangedListener(this);
        pnlGradeDestino.addEntityChangedListener(this);
        pnlTicketTerceiros.setReadOnly();
        pnlTicketTerceiros.setBaseDAO(DAOFactory.getInstance().getDAOTicketFiscalTerceiros());
    }

    /**
     * Builds the components and places them on a GridBagLayout. Screen order follows gridy, not
     * the order of the add calls. For example, the movement date and its label (rows 2–3) are
     * added last but appear above the description (rows 5–6). Empty gridy values such as 4 or 7
     * take no height.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        cmbNaturezaRequisicao = new ContatoComboBox();
        cmbTipoProducao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblDetalhes = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        pnlComunicadoProducao = new SearchEntityFrame();
        pnlTicketTerceiros = new SearchEntityFrame();
        pnlGradeOrigem = new GradeCorSearchFrame();
        pnlGradeDestino = new GradeCorSearchFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        txtDataMovimento = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Placeholder text. currentObjectToScreen writes the real identifier with setLong.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Natureza Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoProducao, gridBagConstraints);

        contatoLabel4.setText("Tipo Produção(Retorno ao estoque)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Throw-away four-column model. initFields swaps in the conversion item model.
        tblDetalhes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        jScrollPane1.setViewportView(tblDetalhes);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with non-zero weights lets the scroll pane, and so the item table, grow with
        // the Detalhes tab.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Detalhes", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlComunicadoProducao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlTicketTerceiros, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        // The tabbed pane is the only child of the main panel with a weighty, so it receives all
        // extra vertical space when the panel is resized.
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        pnlGradeOrigem.setBorder(BorderFactory.createTitledBorder("Origem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlGradeOrigem, gridBagConstraints);

        pnlGradeDestino.setBorder(BorderFactory.createTitledBorder("Destino"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlGradeDestino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataMovimento, gridBagConstraints);

        contatoLabel5.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        ConversaoProdutos vo = (ConversaoProdutos) currentObject;
        if (vo != null) {
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataMovimento.setDate(vo.getDataMovimento());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            cmbTipoProducao.setSelectedItem(vo.getTipoProducao());
            pnlGradeOrigem.setAndShowCurrentObject(vo.getGradeCorOrigem());
            pnlGradeDestino.setAndShowCurrentObject(vo.getGradeCorDestino());
            // The nature combo is rebuilt for the origin product, and index 0 is selected, before
            // the stored nature is selected. The order matters: reversing it would let the rebuild
            // overwrite the saved choice. This line also needs a loaded record whose origin grade
            // has a product.
            findNaturezasRequisicao(vo.getGradeCorOrigem().getProdutoGrade().getProduto());
            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlComunicadoProducao.setAndShowCurrentObject(vo.getComunicadoProducaoGerado());
            tblDetalhes.addRows(vo.getItensConversao(), false);
            // Called after the rows are added, so the table model knows the destination grade the
            // loaded items belong to.
            setGradeCor(vo.getGradeCorDestino());
            pnlTicketTerceiros.setAndShowCurrentObject(vo.getTicketFiscalTerceiros());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than editing currentObject. The identifier
        // and dataAtualizacao are copied in, so it carries the values of the record being edited.
        ConversaoProdutos vo = new ConversaoProdutos();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataMovimento(txtDataMovimento.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        vo.setTipoProducao((TipoProducao) cmbTipoProducao.getSelectedItem());
        vo.setGradeCorOrigem((GradeCor) pnlGradeOrigem.getCurrentObject());
        vo.setGradeCorDestino((GradeCor) pnlGradeDestino.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setComunicadoProducaoGerado((ComunicadoProducao) pnlComunicadoProducao.getCurrentObject());
        vo.setItensConversao((List<ConversaoProdutosItem>) tblDetalhes.getObjects());
        // Gives every item a back reference to the new parent. calcTotais reads this same list, so
        // it must run after the items are set.
        vo.getItensConversao().forEach(i -> i.setConversaoProdutos(vo));
        // Totals are filled here because isValidBeforeSave checks them and never computes them
        // itself.
        calcTotais(vo);
        vo.setTicketFiscalTerceiros((TicketFiscalTerceiros) pnlTicketTerceiros.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Relies on screenToCurrentObject having rebuilt currentObject. Checks run in a fixed order,
     * and only the first failure is reported before returning false. Only the destination lot is
     * checked per item; the origin lot is not. Reaching the final return means every check passed,
     * so ret is true there.
     */
    @Override
    public boolean isValidBeforeSave() {
        ConversaoProdutos vo = (ConversaoProdutos) currentObject;
        boolean ret = false;
        ret = TextValidation.validateRequired(vo.getDataMovimento());
        if (!ret) {
            DialogsHelper.showInfo("Campo data movimento é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getNaturezaRequisicao());
        if (!ret) {
            DialogsHelper.showInfo("Campo Natureza Requisição é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getTipoProducao());
        if (!ret) {
            DialogsHelper.showInfo("Campo Tipo Comunicado é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getGradeCorOrigem());
        if (!ret) {
            DialogsHelper.showInfo("Campo Grade Origem é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getGradeCorDestino());
        if (!ret) {
            DialogsHelper.showInfo("Campo Grade Destino é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getCentroCusto());
        if (!ret) {
            DialogsHelper.showInfo("Campo Centro Custo é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getItensConversao());
        if (!ret) {
            DialogsHelper.showInfo("Campo itens é obrigatório.");
            return false;
        }
        ret = TextValidation.validateNumber(vo.getQuantidadeOrigemTotal());
        if (!ret) {
            DialogsHelper.showInfo("Informe as quantidades de origem.");
            return false;
        }
        ret = TextValidation.validateNumber(vo.getQuantidadeDestinoTotal());
        if (!ret) {
            DialogsHelper.showInfo("Informe as quantidades de destino.");
            return false;
        }
        for (ConversaoProdutosItem item : vo.getItensConversao()) {
            ret = TextValidation.validateRequired(item.getLoteFabricacaoDestino());
            if (!ret) {
                DialogsHelper.showInfo("Informe o lote de fabricação para os itens.");
                return false;
            }
        }
        return ret;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOConversaoProdutos();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Loads every production type into the combo. An empty result raises
            // FrameDependenceException. A service error is logged and rethrown as
            // FrameDependenceException with the service message appended.
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoProducaoDAO());
            cmbTipoProducao.setModel(new DefaultComboBoxModel(l.toArray()));
            if (l == null || l.isEmpty()) {
                throw new FrameDependenceException("Sem tipo de produção cadastrado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipo de produção." + ex.getMessage());
        }
    }

    @Override
    public void getFirstFocus() {
        txtDataMovimento.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Defaults the movement date to today and re-enables the grade panels, which
        // setConversaoFromTicketFiscalTerceiros leaves disabled.
        txtDataMovimento.setDate(new Date());
        habilitarDesabilitarGradeCorOrigemDestino(true);
    }

    /**
     * Sums the per-item quantities. Each sum needs its own stream, because a DoubleStream can be
     * consumed only once. Example: origin quantities 10 and 5.5 with destination quantities 8 and
     * 4 give an origin total of 15.5 and a destination total of 12. An empty item list gives 0.0
     * for both.
     */
    private void calcTotais(ConversaoProdutos vo) {
        DoubleStream totOrigem = vo.getItensConversao().stream().mapToDouble(i -> i.getQuantidadeOrigem());
        DoubleStream totDestino = vo.getItensConversao().stream().mapToDouble(i -> i.getQuantidadeDestino());
        vo.setQuantidadeDestinoTotal(totDestino.sum());
        vo.setQuantidadeOrigemTotal(totOrigem.sum());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        ConversaoProdutos vo = (ConversaoProdutos) currentObject;
        // Builds the communication and requisitions on currentObject before the base confirmation
        // runs. If processConversao throws ExceptionService, super.confirmAction is never reached.
        processConversao(vo);
        super.confirmAction();
    }

    /**
     * Reuses the communication already on the object, or creates one if there is none. For each
     * conversion item it appends one ItemComunicadoProducao with one grade line, plus one
     * requisition built by gerarRequisicao. Items already in the communication are cleared first,
     * so the list is rebuilt from the current rows.
     */
    public void processConversao(ConversaoProdutos vo) throws ExceptionService {
        // An existing communication is reused so that re-confirming an edited conversion updates
        // the same communication instead of creating a second one.
        ComunicadoProducao com1 = vo.getComunicadoProducaoGerado();
        if (com1 == null) {
            com1 = new ComunicadoProducao();
            vo.setComunicadoProducaoGerado(com1);
        }
        com1.setDataCadastro(vo.getDataCadastro());
        com1.setDataEntradaSaida(vo.getDataMovimento());
        com1.setDataFinal(vo.getDataMovimento());
        com1.setEmpresa(vo.getEmpresa());
        // Every generated communication gets the production type PRODUCAO_INTERNA_OUTROS_NAO_SPED,
        // whatever production type was chosen on screen.
        com1.setTipoProducaoSped(this.getTipoProdutoSpedOutros());
        com1.getItemComunicadoProducao().clear();
        for (ConversaoProdutosItem item : vo.getItensConversao()) {
            ItemComunicadoProducao itCom = new ItemComunicadoProducao();
            // Cost center, product, unit and production type come from the header. Only the stock
            // center, quantity, lot and unit value vary per row.
            itCom.setCentroCusto(vo.getCentroCusto());
            itCom.setCentroEstoque(item.getCentroEstoqueDestino());
            itCom.setComunicadoProducao(com1);
            itCom.setProduto(vo.getGradeCorDestino().getProdutoGrade().getProduto());
            // Total and reference quantity both take the row's destination quantity. Example: a
            // row with quantidadeDestino 12 yields 12, 12, and a grade line of 12.
            itCom.setQuantidadeTotal(item.getQuantidadeDestino());
            itCom.setQuantidadeTotalRef(item.getQuantidadeDestino());
            itCom.setTipoProducao(vo.getTipoProducao());
            itCom.setUnidadeMedida(vo.getGradeCorDestino().getProdutoGrade().getProduto().getUnidadeMedida());
            // Accounting accounts are looked up per item by product and company group. The debit
            // account comes from getPlanoConta and the credit account from getPlanoContaCredito.
            ParametrizacaoCtbComProd p = getParametrizacoCTBComProducao(itCom.getProduto(), com1.getEmpresa());
            itCom.setContabilizavel(p.getContabilizavel());
            itCom.setPlanoContaCred(p.getPlanoContaCredito());
            itCom.setPlanoContaDeb(p.getPlanoConta());
            itCom.setPlanoContaGerencial(p.getPlanoContaGerencial());
            com1.getItemComunicadoProducao().add(itCom);
            // Exactly one grade line per entry. It carries the destination grade, the row's
            // destination lot and unit value, and quantities copied from the entry just built.
            GradeItemComunicadoProducao gr = new GradeItemComunicadoProducao();
            gr.setDataMovimentacao(vo.getDataMovimento());
            gr.setGradeCor(vo.getGradeCorDestino());
            gr.setItemComunicadoProducao(itCom);
            gr.setLoteFabricacao(item.getLoteFabricacaoDestino());
            gr.setQuantidade(itCom.getQuantidadeTotal());
            gr.setQuantidadeReferencia(itCom.getQuantidadeTotalRef());
            gr.setValorUnitario(item.getValorUnitario());
            itCom.getGradeItemComunicadoProducao().add(gr);
            // The requisition hangs off this same communication item, which links the destination
            // entry with the origin consumption for the row.
            gerarRequisicao(itCom, item, vo);
        }
    }

    /**
     * Static and stateless. It packs product and company group into a request context and calls
     * the service operation by its name, findParametrizacaoComProduto.
     */
    private static ParametrizacaoCtbComProd getParametrizacoCTBComProducao(Produto produto, Empresa empresa) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", produto);
        cq.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        return (ParametrizacaoCtbComProd) ServiceFactory.getServiceParametrizacaoCtbComProd().execute(cq, "findParametrizacaoComProduto");
    }

    private TipoProducaoSped getTipoProdutoSpedOutros() {
        // The service is fetched from the Spring application context on each call, and nothing is
        // cached in the frame.
        ServiceTipoProducaoSped service = (ServiceTipoProducaoSped) ConfApplicationContext.getBean(ServiceTipoProducaoSped.class);
        return service.get(EnumConstTipoProducaoSped.PRODUCAO_INTERNA_OUTROS_NAO_SPED);
    }

    /**
     * Mirror of the entry side of processConversao. Each row gets one Requisicao with one
     * ItemRequisicao and one GradeItemRequisicao, built from the origin grade, the row's origin
     * stock center and lot, and its origin quantity. Links are set in both directions: the child
     * references its parent and is added to the parent's list.
     */
    private void gerarRequisicao(ItemComunicadoProducao itCom, ConversaoProdutosItem item, ConversaoProdutos vo) throws ExceptionService {
        Requisicao r = new Requisicao();
        r.setDataCadastro(vo.getDataCadastro());
        r.setDataRequisicao(vo.getDataMovimento());
        r.setEmpresa(vo.getEmpresa());
        r.setItemComunicadoProducao(itCom);
        itCom.getRequisicoes().add(r);
        ItemRequisicao itReq = new ItemRequisicao();
        itReq.setCentroCusto(vo.getCentroCusto());
        itReq.setCentroEstoque(item.getCentroEstoque());
        itReq.setNaturezaRequisicao(vo.getNaturezaRequisicao());
        itReq.setProduto(vo.getGradeCorOrigem().getProdutoGrade().getProduto());
        itReq.setQuantidadeTotal(item.getQuantidadeOrigem());
        itReq.setRequisicao(r);
        // The debit and managerial accounts come from the requisition parametrization for product,
        // nature and company group. The credit account is taken from the product's own plano
        // conta.
        ParametrizacaoCtbRequisicao p = findParametrizacaoCtbRequisicao(itReq.getProduto(), itReq.getNaturezaRequisicao(), vo.getEmpresa());
        itReq.setPlanoContaDeb(p.getPlanoConta());
        itReq.setPlanoContaCred(itReq.getProduto().getPlanoConta());
        itReq.setPlanoContaGerencial(p.getPlanoCtbGerencial());
        r.getItensRequisicao().add(itReq);
        GradeItemRequisicao gr = new GradeItemRequisicao();
        gr.setDataMovimentacao(vo.getDataMovimento());
        gr.setGradeCor(vo.getGradeCorOrigem());
        gr.setItemRequisicao(itReq);
        gr.setLoteFabricacao(item.getLoteFabricacao());
        gr.setQuantidade(item.getQuantidadeOrigem());
        itReq.getGradeItemRequisicao().add(gr);
    }

    private ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(Produto produto, NaturezaRequisicao naturezaRequisicao, Empresa empresa) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("naturezaRequisicao", naturezaRequisicao);
        r.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbRequisicao p = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao()
                .execute(r, "findParametrizacaoCtbRequisicao");
        // A missing parametrization raises ExceptionService naming the product, nature and
        // company. This aborts processConversao and therefore confirmAction.
        if (p == null) {
            throw new ExceptionService("Nenhuma parametrização contábil requisição encontrada para o produto/natureza/empresa " + produto + "/" + naturezaRequisicao + "/" + empresa);
        }
        return p;
    }

    /**
     * Replaces the nature combo's model with the natures parametrized for the product, under the
     * logged-in company's group rather than the record's company. The first entry is selected when
     * the list is not empty. A service error only shows a dialog, so the combo keeps its previous
     * model.
     */
    protected void findNaturezasRequisicao(Produto produto) {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("produto", produto);
            c.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List found = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(c, "findNaturezaRequisicaoProduto");
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel(found.toArray()));
            if (found.size() > 0) {
                cmbNaturezaRequisicao.setSelectedIndex(0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas da Requisição.");
        }
    }

    /**
     * Intentionally empty. Only find-driven changes, routed through objectFindChanged, affect this
     * screen.
     */
    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * An origin pick with a grade reloads the natures and replaces all rows with balances, while
     * clearing the origin leaves the rows untouched. A destination change, including null, goes to
     * the table model. setLotesUnicoDestino runs in every case, so the pick order does not matter.
     * For example, choosing the destination first and the origin second still gets the single lot
     * onto the freshly loaded rows, because pnlGradeDestino still holds the destination. Any
     * exception becomes an error dialog.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        try {
            GradeCor gc = (GradeCor) change;
            if (source.equals(pnlGradeOrigem)) {
                if (gc != null) {
                    findNaturezasRequisicao(gc.getProdutoGrade().getProduto());
                    findSaldos(gc);
                }
            } else {
                setGradeCor(gc);
            }
            setLotesUnicoDestino();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os dados: \n" + ex.getMessage());
        }
    }

    private void findSaldos(GradeCor gc) {
        // Clearing first keeps repeated origin picks from piling up rows from earlier grades.
        tblDetalhes.clear();
        ServiceSaldoEstoque service = (ServiceSaldoEstoque) ConfApplicationContext.getBean(ServiceSaldoEstoque.class);
        // The balance is split by stock center and manufacturing lot, at the screen's movement
        // date, for the logged-in company. It covers own stock centers of any availability and
        // returns only quantities greater than zero, with quantities and values loaded.
        List<SaldoEstoqueGeral> saldos
                = service.findSaldoGradeCentroEstoqueLoteLista(gc.getProdutoGrade().getProduto(), gc.getProdutoGrade().getProduto(), gc, gc,
                        txtDataMovimento.getDate(), StaticObjects.getLogedEmpresa(), StaticObjects.getLogedEmpresa(), null, null, null,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS, EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO, null,
                        EnumConstSaldoEstTipoSaldo.TIPO_SALDO_LOTE_FABRICACAO,
                        EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0,
                        EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO);
        // One row per balance, with origin and destination quantity both starting at the balance
        // quantity. Example: 40 units in one lot give a row with 40 and 40, valued at the
        // balance's average unit value. The destination stock center and lot are not filled here.
        for (SaldoEstoqueGeral saldo : saldos) {
            ConversaoProdutosItem item = new ConversaoProdutosItem();
            item.setCentroEstoque(saldo.getCentroEstoque());
            item.setLoteFabricacao(saldo.getLoteFabricacao());
            item.setQuantidadeOrigem(saldo.getQuantidade());
            item.setQuantidadeDestino(saldo.getQuantidade());
            item.setValorUnitario(saldo.getValorMedio());
            item.setValorTotal(saldo.getValor());
            tblDetalhes.addRow(item);
        }
    }

    /**
     * Acts only when a destination grade is set and its product's getLoteUnico equals 1. The
     * product's single lot then becomes the destination lot of every row, and the row objects are
     * changed in place. Otherwise each row keeps whatever destination lot it already had.
     */
    private void setLotesUnicoDestino() throws ExceptionService {
        List<ConversaoProdutosItem> aux = tblDetalhes.getObjects();
        GradeCor gc = (GradeCor) pnlGradeDestino.getCurrentObject();
        if (gc != null && gc.getProdutoGrade().getProduto().getLoteUnico() == (short) 1) {
            LoteFabricacao lt = LoteFabricacaoUtilities.findLoteUnico(gc.getProdutoGrade().getProduto());
            aux.forEach(i -> i.setLoteFabricacaoDestino(lt));
        }
    }

    private void setGradeCor(GradeCor gc) {
        // The cast depends on the model installed in initFields. Swapping the table model
        // elsewhere would break this with a ClassCastException.
        ConversaoProdutosItemTableModel model = (ConversaoProdutosItemTableModel) tblDetalhes.getModel();
        model.setGradeCor(gc);
    }

    /**
     * Pre-fills a new conversion from a ticket, taking the remaining defaults from the purchasing
     * options. When the options name a nature, the combo is narrowed to that one entry. The
     * destination grade comes from the ticket and the origin grade from the options. Both grade
     * panels end up disabled, and only newAction enables them again.
     */
    public void setConversaoFromTicketFiscalTerceiros(TicketFiscalTerceiros t) {
        OpcoesCompraSuprimentos op = StaticObjects.getOpcoesCompraSuprimentos();
        if (op.getNaturezaRequisicaoConversaoTicket() != null) {
            List found = new ArrayList();
            found.add(op.getNaturezaRequisicaoConversaoTicket());
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel(found.toArray()));
        }
        txtDataCadastro.setDate(new Date());
        txtDataMovimento.setDate(t.getDataTicket());
        pnlCentroCusto.setAndShowCurrentObject(op.getCentroCustoConversaoTicket());
        txtDescricao.setText("Transferencia realizada por Ticket Fiscal de Terceiros: Nr: " + t.getNumero());
        txtEmpresa.setText(t.getEmpresa().toString());
        pnlGradeDestino.setAndShowCurrentObject(t.getGradeCor());
        pnlGradeOrigem.setAndShowCurrentObject(op.getGradeCorConversaoTicket());
        cmbNaturezaRequisicao.setSelectedItem(op.getNaturezaRequisicaoConversaoTicket());
        cmbTipoProducao.setSelectedItem(op.getTipoProducaoConversaoTicket());
        // A ticket always produces exactly one row.
        tblDetalhes.addRow(getItensConversaoFromTicketFiscalTerceiros(t, op));
        pnlTicketTerceiros.setAndShowCurrentObject(t);
        habilitarDesabilitarGradeCorOrigemDestino(false);
    }

    /**
     * The origin stock center and lot come from the options, and the destination stock center and
     * lot from the ticket. Both quantities equal the ticket's net weight, so a net weight of 1250
     * gives origin 1250 and destination 1250. No unit value is set on this row.
     */
    private ConversaoProdutosItem getItensConversaoFromTicketFiscalTerceiros(TicketFiscalTerceiros t, OpcoesCompraSuprimentos op) {
        ConversaoProdutosItem c = new ConversaoProdutosItem();
        c.setCentroEstoque(op.getCentroEstoqueConversaoTicket());
        c.setCentroEstoqueDestino(t.getCentroEstoque());
        c.setLoteFabricacao(op.getLoteFabricacaoConversaoTicket());
        c.setLoteFabricacaoDestino(t.getLoteFabricacao());
        c.setQuantidadeDestino(t.getPesoLiquido());
        c.setQuantidadeOrigem(t.getPesoLiquido());
        return c;
    }

    /**
     * Both grade panels are always toggled together, since changing one side alone would break the
     * rows' link between origin balances and destination lot.
     */
    private void habilitarDesabilitarGradeCorOrigemDestino(Boolean b) {
        pnlGradeOrigem.setEnabled(b);
        pnlGradeDestino.setEnabled(b);
    }
}
