package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.agronegocio.defensivos.cadastrodefensivos.DefensivoFrame;
import mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame;
import mentor.gui.frame.estoque.produto.produtomodel.CodigoBarrasColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.CodigoBarrasTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.ItemUnidadeMedidaColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.ItemUnidadeMedidaTableModel;
import mentor.gui.frame.estoque.produtograde.LogProdutoFrame;
import mentor.gui.frame.estoque.produtograde.ProdutoGradeFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.ConsultaPosicaoEstoqueFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.personalizacao.copracal.geracaocodigobarras.GeracaoCodigoBarrasCopracalFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.empresa.UtilityEmpresa;

import org.apache.log4j.Logger;

public class ProdutoFrame
    extends BasePanel
    implements
    AfterShow,
    LinkedClass,
    ContatoEdit,
    OptionMenuClass,
    New,
    ItemListener,
    TableObjectTransformer,
    TableValidationListener,
    ActionListener {


    private ContatoCheckBox chcLoteFabricacaoUnico;
    private ContatoCheckBox chkAtivo;
    private MentorComboBox cmbConfigGeracaoLoteAuto;
    private MentorComboBox cmbEspecie;
    private MentorComboBox cmbFabricante;
    private ContatoComboBox cmbGenero;
    private MentorComboBox cmbLocalizacao;
    private ContatoComboBox cmbNcm;
    private MentorComboBox cmbSubEspecie;
    private MentorComboBox cmbTipoConfNFTerceiros;
    private MentorComboBox cmbUnidadeMedida;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlClassificacaoProdutos;
    private SearchEntityFrame pnlConversorExpressoes;
    private SearchEntityFrame pnlGrupoProdutos;
    private ContatoPanel pnlUnidadeMedida;
    private ContatoRadioButton rdbTipoProdProduto;
    private ContatoTabbedPane tagUnidadeMedida;
    private ContatoTable tblCodigoBarras;
    private ContatoTable tblItemUnidadeMedida;
    private ContatoTable tblModeloFiscal;
    private MentorTable tblTributacoesItemCupomFiscal;
    private ContatoDoubleTextField txtAltura;
    private ContatoTextField txtClassificacaoProdANP;
    private ContatoTextField txtCodNcm;
    private ContatoTextField txtCodigoAnvisa;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBeneficioFiscal;
    private ContatoTextField txtCodigoServico;
    private ContatoDoubleTextField txtComprimento;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtLargura;
    private ContatoTextField txtMotivoIsencaoAnvisa;
    private ContatoTextField txtNomeAuxiliar;
    private ContatoTextArea txtObservacao;
    private ContatoLongTextField txtPeriodoValDoLote;
    private ContatoDoubleTextField txtVolume;
    Logger logger = Logger.getLogger(ProdutoFrame.class);

    /**
     * Defaults for a new product: active, single manufacturing lot, product type, and the lot
     * validity field disabled.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        chcLoteFabricacaoUnico.setSelected(true);
        txtPeriodoValDoLote.setEnabled(false);
        rdbTipoProdProduto.setSelected(true);
    }

    @Override
    public List getLinks() {

        // Link ids 0, 2, 3 and 4 are read back by processLink.
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(ProdutoGradeFrame.class)
            .setTextoLink("Criar Grades para Produto")
            .setIdLink(0)
            .setState(2));
        aux.add(LinkClass.newInstance(FormulacaoProdutoFrame.class)
            .setTextoLink("Formular Produto")
            .setState(2));
        CoreUtilityFactory.getUtilityEmpresa();
        // The defensive link is offered only to agribusiness companies. The barcode generation
        // link is offered only to users with access to that frame.
        if (UtilityEmpresa.isEmpresaAgronegocio(StaticObjects.getLogedEmpresa())) {
            aux.add(LinkClass.newInstance(DefensivoFrame.class)
                .setTextoLink("Cadastrar como Defensivo")
                .setIdLink(2)
                .setState(2));
        }
        aux.add(LinkClass.newInstance(ConsultaPosicaoEstoqueFrame.class)
            .setTextoLink("Consultar Posicao Estoque")
            .setIdLink(3)
            .setState(4));
        if (MenuDispatcher.canAcess(GeracaoCodigoBarrasCopracalFrame.class)) {
            aux.add(LinkClass.newInstance(GeracaoCodigoBarrasCopracalFrame.class)
                .setTextoLink("Gerar Codigo Barras")
                .setIdLink(4)
                .setState(4));
        }

        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // The ids tested here must match the ids given in getLinks. A link without a matching
        // branch opens its frame without a product.
        if (linkClass.getIdLink() == 0) {
            ((ProdutoGradeFrame) comp).setProduto((Produto) currentObject);
            ((ProdutoGradeFrame) comp).produtoToScreen();
        } else if (linkClass.getIdLink() == 1) {
            ((FormulacaoProdutoFrame) comp).setProduto((Produto) currentObject);
        } else if (linkClass.getIdLink() == 2) {

            DefensivoFrame def = (DefensivoFrame) comp;
            def.setProduto((Produto) currentObject);
            def.produtoToScreem();
        } else if (linkClass.getIdLink() == 3) {

            // The stock position query needs a product already loaded, judged by a non-empty
            // identifier field.
            if (txtIdentificador.getText().isEmpty()) {
                DialogsHelper.showError("Primeiro pesquise um produto!");
            } else {
                ((ConsultaPosicaoEstoqueFrame) comp).setProduto((Produto) currentObject);
                ((ConsultaPosicaoEstoqueFrame) comp).preencherProduto((Produto) currentObject);
            }

        } else if (linkClass.getIdLink() == 4) {
            ((GeracaoCodigoBarrasCopracalFrame) comp).setProduto((Produto) currentObject);
        }

    }

    private void initFields() {

        txtCodigoAuxiliar.setColuns(60);
        txtNomeAuxiliar.setColuns(120);

        setVisibleVendas();

        txtClassificacaoProdANP.setReadOnly();
        cmbEspecie.setCoreBaseDAO(DAOFactory.getInstance().getEspecieDAO(), null, Arrays.asList(new BaseOrder("nome")));
        cmbConfigGeracaoLoteAuto.setCoreBaseDAO(DAOFactory.getInstance().getDAOConfiGerarLoteAutoProd(), null, Arrays.asList(new BaseOrder("descricao")));
        cmbFabricante.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante(), null, Arrays.asList(new BaseOrder("nome")));
        cmbLocalizacao.setCoreBaseDAO(DAOFactory.getInstance().getLocalizacaoDAO(), null, Arrays.asList(new BaseOrder("nome")));
        cmbUnidadeMedida.setCoreBaseDAO(DAOFactory.getInstance().getUnidadeMedidaDAO(), null, Arrays.asList(new BaseOrder("sigla")));
        cmbTipoConfNFTerceiros.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoConfNFTerceirosProduto());

        // Changing the species fires this frame's item listener, which drives the subspecies
        // combo.
        cmbEspecie.addItemListener(this);

        pnlClassificacaoProdutos.setBaseDAO(DAOFactory.getInstance().getClassificacaoProdutosDAO());
        pnlGrupoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoProdutos());
        // The group panel is tagged with an ACCESS client property of 0.
        pnlGrupoProdutos.putClientProperty("ACCESS", 0);
        
        tblTributacoesItemCupomFiscal.setReadWrite();

        txtCodigoServico.setColuns(4);

        // These limits cap the observation at 1000 characters, the tax benefit code at 10 and the
        // ANVISA code at 13.
        txtObservacao.setFixedSize(1000);
        txtCodigoBeneficioFiscal.setFixedSize(10);
        txtCodigoAnvisa.setFixedSize(13);
        pnlConversorExpressoes.setBaseDAO(DAOFactory.getInstance().getDAOConversorExpressoesDinamico());
        txtMotivoIsencaoAnvisa.setColuns(255);

        // Recalcula o volume sempre que uma das dimensões perde o foco
        FocusAdapter f = new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                // Volume is width × height × length, for example 2 × 3 × 4 = 24. It is recomputed
                // from whatever the three fields hold when any one of them loses focus.
                txtVolume.setDouble(txtLargura.getDouble() * txtAltura.getDouble() * txtComprimento.getDouble());

            }

        };

        txtAltura.addFocusListener(f);
        txtComprimento.addFocusListener(f);
        txtLargura.addFocusListener(f);

    }

    @Override
    public void editAction() throws ExceptionService {

        final Produto vo = (Produto) this.currentObject;

        tblModeloFiscal.setEnabled(true);

        // NCM, gender and NCM code stay editable when the company allows NCM changes (flag exactly
        // 1) or when the product has no NCM yet. Otherwise all three are locked together.
        if (((StaticObjects.getLogedEmpresa().getEmpresaDados().getPermitirAlterarNCM() != null) && (StaticObjects.getLogedEmpresa().getEmpresaDados().getPermitirAlterarNCM().equals((short) 1)))
                || (vo.getNcm() == null)) {
            cmbNcm.setEnabled(true);
            cmbGenero.setEnabled(true);
            txtCodNcm.setEnabled(true);
        } else {
            cmbGenero.setEnabled(false);
            cmbNcm.setEnabled(false);
            txtCodNcm.setEnabled(false);
        }

        isSelectedLoteFabricao();
    }

    /**
     * True only when the sales options exist and the classification flag is exactly 1. Missing
     * options hide the classification panel.
     */
    private boolean validarClassificacaoProdutos() {
        boolean b = ( ( StaticObjects.getOpcoesVendas() != null ) && ( StaticObjects.getOpcoesVendas().getUsarClassificacaoProdutos() != null )
            && ( StaticObjects.getOpcoesVendas().getUsarClassificacaoProdutos() == 1 ) );

        return b;
    }

    private void setVisibleVendas() {
        pnlClassificacaoProdutos.setVisible(validarClassificacaoProdutos());

    }

    private void initTableItemUnidadeMedida() {
        tblItemUnidadeMedida.setModel(new ItemUnidadeMedidaTableModel(new ArrayList()));
        tblItemUnidadeMedida.setColumnModel(new ItemUnidadeMedidaColumnModel());
        tblItemUnidadeMedida.setAutoKeyEventListener(true);
        tblItemUnidadeMedida.setReadWrite();
    }

    private void removerMedida() {
        // Rows are removed only when the current state allows actions.
        if (isAllowAction()) {
            tblItemUnidadeMedida.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Each unit chosen in the finder becomes a row with conversion factor 0.0. Units rejected by
     * exiteUnidadeIgual are skipped, while the accepted ones are still added.
     */
    private void adicionarMedida() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getUnidadeMedidaDAO());
        List medida = new ArrayList();
        boolean show1 = false;
        for (Object a : lista) {
            UnidadeMedida uM = (UnidadeMedida) a;

            if (exiteUnidadeIgual(uM)) {
                ItemUnidadeMedida item = new ItemUnidadeMedida();
                item.setUnidadeMedida(uM);
                item.setFatorConversao(0.0);
                medida.add(item);
            } else {
                show1 = true;
            }
        }
        // The registration tab is selected before the error so that the unit combo asking for
        // focus is on the visible tab. The unit tab is then selected again whether or not anything
        // was added.
        tagUnidadeMedida.setSelectedComponent(pnlCadastro);
        if (show1 == true) {
            DialogsHelper.showError("Primeiro informe uma Unidade de Medida do Produto!");
            cmbUnidadeMedida.requestFocus();
        }
        tblItemUnidadeMedida.addRows(medida, true);
        tagUnidadeMedida.setSelectedComponent(pnlUnidadeMedida);

    }

    /**
     * Returns true only when the product already has a unit and the given unit differs from it.
     * Picking the product's own unit shows an error and returns false. With no product unit
     * selected it returns false without a message, and the caller shows the error.
     */
    private boolean exiteUnidadeIgual(UnidadeMedida uM) {
        if (cmbUnidadeMedida.getSelectedItem() != null) {
            if (cmbUnidadeMedida.getSelectedItem().equals(uM)) {
                ContatoDialogsHelper.showError("Não pode ter uma Unidade de Medida igual ao do Produto!");
                tblItemUnidadeMedida.requestFocus();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void addNewRow() {
        StandardTableModel model = (StandardTableModel) tblCodigoBarras.getModel();
        // A new barcode row starts with an empty code. The validation accepts length 0 even for a
        // principal code.
        CodigoBarras p = new CodigoBarras();
        p.setCodigoBarras("");
        model.addRow(p);
    }

    /*
     * Inicia a tabela
     */
    private void initTblCodigoBarras() {
        tblCodigoBarras.setModel(new CodigoBarrasTableModel(new ArrayList()));
        tblCodigoBarras.setColumnModel(new CodigoBarrasColumnModel());
        tblCodigoBarras.setReadWrite();
    }

    /**
     * Subspecies are reloaded, filtered by the selected species and ordered by name. With no
     * species selected the combo is left as it was.
     */
    private void preencherSubEspecie() {
        Collection l = null;
        Especie e = (Especie) cmbEspecie.getSelectedItem();
        if (e != null) {
            cmbSubEspecie.setCoreBaseDAO(DAOFactory.getInstance().getSubEspecieDAO(), Arrays.asList(new BaseFilter("especie", BaseEnumCriteria.EQUAL, e)), Arrays.asList(new BaseOrder("nome")));
            try {
                cmbSubEspecie.updateComboBox();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                cmbSubEspecie.clear();
            } catch (ExceptionNotFound ex) {
                cmbSubEspecie.clear();
            }
        }

    }

    @Override
    public List getOptions() {
        List toAdd = new ArrayList();
        toAdd.add(OptionMenu.newInstance()
            .setIdOption(0)
            .setTexto("Pesquisar por código de barras"));
        toAdd.add(OptionMenu.newInstance()
            .setIdOption(1)
            .setTexto("Ver Logs Produtos"));
        toAdd.add(OptionMenu.newInstance()
            .setIdOption(2)
            .setTexto("Pesquisar por Produtos Similares"));

        toAdd.add(OptionMenu.newInstance()
            .setIdOption(3)
            .setTexto("Gerar Cod. Auxiliar"));

        return toAdd;
    }

    /**
     * Option ids must match those built in getOptions. Barcode search and auxiliary code
     * generation are refused while the screen is in state 1.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {

            try {
                if (getCurrentState() != 1) {
                    Produto p = ProdutoUtilities.findProdutoPorCodigoBarras();
                    setCurrentObject(p);
                    callCurrentObjectToScreen();

                } else {
                    DialogsHelper.showInfo("O estado atual da tela não permite pesquisa.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ProdutoNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else if (option.getIdOption() == 1) {
            if (this.currentObject != null) {
                LogProdutoFrame.showDialog((Produto) currentObject);
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Produto.");
            }
        } else if (option.getIdOption() == 2) {
            // The product list is replaced only when the similar products dialog returns at least
            // one product. The first one is then shown with the screen in state 0.
            ProdutosSimilares produtoSimilares = (ProdutosSimilares) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOProdutosSimilares());

            if (produtoSimilares != null) {
                List<Produto> produto = PesquisarProdutoSimilaresFrame.showDialog(produtoSimilares);
                if ((produto != null) && (!produto.isEmpty())) {
                    setList(produto);
                    first();
                    ManageComponents.manageComponentsState(this, 0, true);
                }
            }
        } else if (option.getIdOption() == 3) {
            if (getCurrentState() != 1) {
                if (this.currentObject != null) {
                    gerarCodAuxProdutoPorParametrizacaoCodAux();
                } else {
                    DialogsHelper.showInfo("Primeiro, selecione um Produto.");
                }
            } else {
                DialogsHelper.showInfo("O estado atual da tela não permite esse tipo de operação.");
            }
        }
    }

    /*
     * Valida os códigos de barras informados na tabela: só pode haver 1 principal
     * e 1 tributado principal, e os principais devem ter 0, 8, 12, 13 ou 14 dígitos.
     * Mostra mensagem de erro quando alguma regra não é atendida.
     */
    private boolean validarCodBarras(List<CodigoBarras> codigoBarras) {
        // These flags let each row be checked against the rows before it. The first extra
        // principal, or extra tributado principal, stops the loop with its own message.
        boolean jaExiste = false;
        boolean jaExisteTrib = false;
        for (CodigoBarras c : codigoBarras) {

            // A row counts as principal only when the flag is exactly 1. Null or any other value
            // is treated as not principal.
            if ((c.getUsarComoCodigoPrinc() != null) && (c.getUsarComoCodigoPrinc() == 1)) {
                if (jaExiste) {
                    DialogsHelper.showError("Só pode haver um código de barras principal.");
                    return false;
                } else {
                    jaExiste = true;
                }
            }
            if ((c.getUsarComoCodPrincTrib() != null) && (c.getUsarComoCodPrincTrib() == 1)) {
                if (jaExisteTrib) {
                    DialogsHelper.showError("Só pode haver um código de barras Tributado principal.");
                    return false;
                } else {
                    jaExisteTrib = true;
                }
            }

            // The length rule applies only to rows marked as principal or tributado principal.
            // Other rows pass whatever their length, and a blank principal code (length 0) is
            // accepted.
            int length = c.getCodigoBarras().length();
            if (((((c.getUsarComoCodPrincTrib() != null) && (c.getUsarComoCodPrincTrib() == 1)) || ((c.getUsarComoCodigoPrinc() != null) && (c.getUsarComoCodigoPrinc() == 1))))) {
                if ((length != 0) && (length != 8) && (length != 12) && (length != 13) && (length != 14)) {
                    DialogsHelper.showError("Código de barras deve possuir 0 ou 8 ou 12 ou 13 ou 14 digitos.");
                    return false;
                }
            }
        }
        return true;
    }

    private void removerCodigoBarras() {
        tblCodigoBarras.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void cloneObject() throws ExceptionService, Exception, Exception {

        // The auxiliary code is cleared after cloning so the copy does not carry the source
        // product's code.
        super.cloneObject();
        txtCodigoAuxiliar.clear();
        ManageComponents.manageComponentsState(this, 2, true);
    }

    /**
     * Returns false when the service finds any product for this auxiliary code and true otherwise.
     * A failed service call shows an error and leaves the list null, so it also returns true.
     */
    private Boolean existeProdutoCodAux(Produto vo) {
        List l = null;
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", vo);
            l = (List) ServiceFactory.getProdutoService().execute(request, "verificarCodigoAuxiliar");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se já existe outro produto cadastrado com este código auxiliar");
        }
        if ((l != null) && (!l.isEmpty())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }
}
