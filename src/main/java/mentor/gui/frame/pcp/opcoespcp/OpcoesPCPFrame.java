/*
 * Edits the logged company's OpcoesPCP through BasePanel. afterShow fills the combos and loads the
 * company's record, currentObjectToScreen spreads it over the fields, and screenToCurrentObject
 * builds a new object from them. Most flags are entries of FLAGS, read and written by property
 * name through PropertyUtils, so one more pair there adds both a check box and its mapping. The
 * two exception lists both take their products from the shared product search panel.
 */
package mentor.gui.frame.pcp.opcoespcp;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * The logged company's single OpcoesPCP record: the flags that steer production events, orders,
 * requisitions and formulations (1 when ticked, 0 when not), the analysis and cost types, the
 * order situations, the default SPED production type, the label BI and the products excepted
 * from the automatic events and requisitions.
 */
public class OpcoesPCPFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(OpcoesPCPFrame.class);
    /**
     * Each pair holds an OpcoesPCP property name and its check box label. The property must exist
     * with a numeric type; otherwise the reflective loops log the failure and skip every flag
     * after it.
     */
    private static final String[][] FLAGS = {
        {"bloquearAptContQuaLP", "Bloquear apontamento sem controle de qualidade (Linha Prod.)"},
        {"configuracaoAtivos", "Configuração de ativos no evento"},
        {"criarItensLotesConfQtdSE", "Criar itens por lote conforme quantidade (Sob Enc.)"},
        {"dataAutomatica", "Data automática nos eventos"},
        {"exibirFormArvore", "Exibir formulação em árvore"},
        {"fecharOSQndoApontadoLP", "Fechar OS quando apontada (Linha Prod.)"},
        {"filtrarRoteiroProducaoPorEmpresa", "Filtrar roteiro de produção por empresa"},
        {"gerarRequisicaoZerada", "Gerar requisição zerada"},
        {"infLoteProdEvt", "Informar lote de produção no evento"},
        {"naoAtDtPorDtSubOS", "Não atualizar data pela data da Sub-OS (Linha Prod.)"},
        {"naoAtDtPorDtSubOSSobEnc", "Não atualizar data pela data da Sub-OS (Sob Enc.)"},
        {"naoGerarEventoEmbOS", "Não gerar evento na embalagem da OS"},
        {"naoGerarReqAutEvt", "Não gerar requisição automática no evento"},
        {"naoSalvarEmbOSQtdeDiferenteComunicado", "Não salvar embalagem da OS com quantidade diferente do comunicado"},
        {"naoSugerirLoteEvtLinhaProd", "Não sugerir lote no evento (Linha Prod.)"},
        {"obrigarInformarColEvtProd", "Obrigar informar colaboradores no evento"},
        {"permInfItensAvulEvtOSLinProd", "Permitir itens avulsos no evento (Linha Prod.)"},
        {"permRemItensReqEvtOSLinProd", "Permitir remover itens da requisição do evento (Linha Prod.)"},
        {"permitirInativarFormulacao", "Permitir inativar formulação"},
        {"pesquisarGradeCor", "Pesquisar grade/cor"},
        {"removerItensZeradosRequisicao", "Remover itens zerados da requisição"},
        {"replicarLoteReqEvento", "Replicar lote na requisição do evento"},
        {"sugCentroEstApAnteriorLP", "Sugerir centro de estoque do apontamento anterior (Linha Prod.)"},
        {"sugerirLoteFabUnicoSE", "Sugerir lote de fabricação único (Sob Enc.)"},
        {"utlizarColaboradorEmpresasDiferentes", "Utilizar colaborador de empresas diferentes"}};
    /**
     * The LinkedHashMap keeps the FLAGS order, which sets the order of the check boxes on screen
     * and makes the first entry the one getFirstFocus focuses.
     */
    private final Map<String, ContatoCheckBox> flags = new LinkedHashMap<>();
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final ContatoShortTextField txtTipoAnalNecCompraLP = new ContatoShortTextField();
    private final ContatoShortTextField txtTipoAnalNecCompraSE = new ContatoShortTextField();
    private final ContatoShortTextField txtTipoPesqCustoHoraCel = new ContatoShortTextField();
    private final ContatoComboBox cmbSitPedidosComProd = new ContatoComboBox();
    private final ContatoComboBox cmbSitPedidosPlanProd = new ContatoComboBox();
    private final ContatoComboBox cmbTipoProducaoSpedPadrao = new ContatoComboBox();
    private final SearchEntityFrame pnlBusinessIntelligence = new SearchEntityFrame();
    private final SearchEntityFrame pnlProduto = new SearchEntityFrame();
    /**
     * These lists hold the excepted products between currentObjectToScreen and
     * screenToCurrentObject, in the order they were added.
     */
    private final DefaultListModel<Produto> excecaoGerarEvtAuto = new DefaultListModel<>();
    private final DefaultListModel<Produto> excecaoGerarReqAuto = new DefaultListModel<>();

    public OpcoesPCPFrame() {
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Data Cadastro", txtDataCadastro, 1, 0);
        Celulas.add(this, "Empresa", txtEmpresa, 2, 0);
        ContatoPanel pnlFlags = new ContatoPanel();
        // Two columns and as many rows as needed: the 25 flags fill 13 rows, the last of them
        // holding one box.
        pnlFlags.setLayout(new GridLayout(0, 2));
        for (String[] f : FLAGS) {
            ContatoCheckBox chc = new ContatoCheckBox();
            chc.setText(f[1]);
            flags.put(f[0], chc);
            pnlFlags.add(chc);
        }
        Celulas.addArea(this, "Opções", pnlFlags, 0, 1, 3);
        Celulas.add(this, "Tipo Análise Nec. Compra (Linha Prod.)", txtTipoAnalNecCompraLP, 0, 2, 60);
        Celulas.add(this, "Tipo Análise Nec. Compra (Sob Enc.)", txtTipoAnalNecCompraSE, 1, 2, 60);
        Celulas.add(this, "Tipo Pesquisa Custo Hora Célula", txtTipoPesqCustoHoraCel, 2, 2, 60);
        Celulas.add(this, "Situação Pedidos Comunicado Produção", cmbSitPedidosComProd, 0, 3);
        Celulas.add(this, "Situação Pedidos Planejamento Produção", cmbSitPedidosPlanProd, 1, 3);
        Celulas.add(this, "Tipo Produção SPED Padrão", cmbTipoProducaoSpedPadrao, 2, 3);
        pnlBusinessIntelligence.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        Celulas.addArea(this, "BI Etiqueta", pnlBusinessIntelligence, 0, 4, 3);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        // pnlProduto only picks the product that the Adicionar buttons of both lists take;
        // screenToCurrentObject never reads it.
        Celulas.addArea(this, "Produto", pnlProduto, 0, 5, 3);
        Celulas.add(this, "Exceções Gerar Evento Automático", lista(excecaoGerarEvtAuto), 0, 6);
        Celulas.add(this, "Exceções Gerar Requisição Automática", lista(excecaoGerarReqAuto), 1, 6);
    }

    /**
     * The list, with buttons that add the product of the search panel and remove the selected.
     */
    private ContatoPanel lista(DefaultListModel<Produto> model) {
        JList<Produto> list = new JList<>(model);
        ContatoButton btnAdicionar = new ContatoButton("Adicionar");
        ContatoButton btnRemover = new ContatoButton("Remover");
        // The product shown in the search panel is added once. If there is no product, or the
        // product is already in the list by equals, the list stays unchanged.
        btnAdicionar.addActionListener(e -> {
            Produto p = (Produto) pnlProduto.getCurrentObject();
            if (p != null && !model.contains(p)) {
                model.addElement(p);
            }
        });
        btnRemover.addActionListener(e -> {
            // Every selected product is removed, by equals, so a multiple selection removes
            // several at once.
            for (Produto p : list.getSelectedValuesList()) {
                model.removeElement(p);
            }
        });
        ContatoPanel pnl = new ContatoPanel();
        Celulas.addArea(pnl, null, new JScrollPane(list), 0, 0, 2);
        Celulas.add(pnl, null, btnAdicionar, 0, 1);
        Celulas.add(pnl, null, btnRemover, 1, 1);
        return pnl;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // One query feeds both situation combos, each through its own DefaultComboBoxModel so
            // that their selections stay independent.
            List situacoes = Service.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            cmbSitPedidosComProd.setModel(new DefaultComboBoxModel(situacoes.toArray()));
            cmbSitPedidosPlanProd.setModel(new DefaultComboBoxModel(situacoes.toArray()));
            cmbTipoProducaoSpedPadrao.setModel(new DefaultComboBoxModel(Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoProducaoSped()).toArray()));
            // The company's record is looked up by empresa and shown at once. With no record,
            // currentObject is null and currentObjectToScreen leaves the screen as it is.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Opções do PCP." + ex.getMessage());
        }
    }

    /**
     * The one record per company is loaded in afterShow: it is created with new or edited.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OpcoesPCP vo = (OpcoesPCP) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            try {
                for (Map.Entry<String, ContatoCheckBox> f : flags.entrySet()) {
                    // A flag is ticked only when its property holds a number equal to 1; null or
                    // any other number leaves it unticked.
                    Number n = (Number) PropertyUtils.getProperty(vo, f.getKey());
                    f.getValue().setSelected(n != null && n.intValue() == 1);
                }
            } catch (ReflectiveOperationException ex) {
                logger.error(ex.getMessage(), ex);
            }
            txtTipoAnalNecCompraLP.setShort(vo.getTipoAnalNecCompraLP());
            txtTipoAnalNecCompraSE.setShort(vo.getTipoAnalNecCompraSE());
            txtTipoPesqCustoHoraCel.setShort(vo.getTipoPesqCustoHoraCel());
            cmbSitPedidosComProd.setSelectedItem(vo.getSitPedidosComProd());
            cmbSitPedidosPlanProd.setSelectedItem(vo.getSitPedidosPlanProd());
            cmbTipoProducaoSpedPadrao.setSelectedItem(vo.getTipoProducaoSpedPadrao());
            pnlBusinessIntelligence.setAndShowCurrentObject(vo.getBusinessIntelligence());
            // The lists are refilled from the record, and a null list on the record leaves them
            // empty.
            preencher(excecaoGerarEvtAuto, vo.getExcecaoGerarEvtAuto());
            preencher(excecaoGerarReqAuto, vo.getExcecaoGerarReqAuto());
        }
    }

    private void preencher(DefaultListModel<Produto> model, List<Produto> produtos) {
        model.clear();
        if (produtos != null) {
            produtos.forEach(model::addElement);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is filled rather than the loaded one; the identifier and registration date
        // are copied from the fields so that it carries the values shown.
        OpcoesPCP vo = new OpcoesPCP();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The company is always the logged one, never the one shown in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        try {
            for (Map.Entry<String, ContatoCheckBox> f : flags.entrySet()) {
                boolean marcado = f.getValue().isSelected();
                // Ticked is stored as 1 and unticked as 0, boxed as Short when the property is
                // Short and as Integer otherwise, since PropertyUtils sets values without
                // converting them.
                Object valor = PropertyUtils.getPropertyType(vo, f.getKey()) == Short.class ? (Object) (short) (marcado ? 1 : 0) : (Object) (marcado ? 1 : 0);
                PropertyUtils.setProperty(vo, f.getKey(), valor);
            }
        } catch (ReflectiveOperationException ex) {
            logger.error(ex.getMessage(), ex);
        }
        vo.setTipoAnalNecCompraLP(txtTipoAnalNecCompraLP.getShort());
        vo.setTipoAnalNecCompraSE(txtTipoAnalNecCompraSE.getShort());
        vo.setTipoPesqCustoHoraCel(txtTipoPesqCustoHoraCel.getShort());
        vo.setSitPedidosComProd((SituacaoPedidos) cmbSitPedidosComProd.getSelectedItem());
        vo.setSitPedidosPlanProd((SituacaoPedidos) cmbSitPedidosPlanProd.getSelectedItem());
        vo.setTipoProducaoSpedPadrao((TipoProducaoSped) cmbTipoProducaoSpedPadrao.getSelectedItem());
        vo.setBusinessIntelligence((BusinessIntelligence) pnlBusinessIntelligence.getCurrentObject());
        // The list models' contents are copied, so later edits of the lists do not change the
        // object built here.
        vo.setExcecaoGerarEvtAuto(new ArrayList<>(java.util.Collections.list(excecaoGerarEvtAuto.elements())));
        vo.setExcecaoGerarReqAuto(new ArrayList<>(java.util.Collections.list(excecaoGerarReqAuto.elements())));
        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // This is reached only when super.confirmAction returns without throwing.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // New records get today's date and the logged company's person name, and the lists are
        // emptied so a new record does not inherit the previous one's exceptions.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        excecaoGerarEvtAuto.clear();
        excecaoGerarReqAuto.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getOpcoesPCPDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focuses the check box of the first FLAGS entry; FLAGS must not be empty, or next throws.
        flags.values().iterator().next().requestFocus();
    }
}
