package mentor.gui.frame.fiscal.notafiscalterceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Produto;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;
import mentor.utilities.notafiscalterceiros.exceptions.ProdutoSemGradesException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * Panel for the items of a third-party invoice. One instance handles focus and action events for
 * many fields and dispatches on the event source. It loads its combo data in afterShow and refuses
 * to open when required registers are empty.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit,
        ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private Produto produto;
    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);
    /**
     * processProduto reads the entry date through this field, so it must be set before any product
     * is processed.
     */
    private NotaFiscalTerceirosFrame notaFiscalPropriaFrame = null;
    private ContatoButton btnAddLancCtoEnt;
    private ContatoSearchButton btnDepurarEstoqueTerceiros;
    private ContatoButton btnImprimir;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutoTerceiros;
    private ContatoButton btnRemLancCtoEnt;
    private ContatoButton btnVerificarValorCusto;
    private ContatoCheckBox chcCalcularIcmsST;
    private ContatoCheckBox chcInfValorAgregado;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoComboBox cmbCategoriaIcmsSt;
    private ContatoComboBox cmbCategoriaIcmsStPrev;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    private ContatoComboBox cmbModalidadeBCIcmsStPrev;
    protected ContatoComboBox cmbModeloFiscal;
    private MentorComboBox cmbMotivoDesoneracaoImcs;
    private MentorComboBox cmbMotivoDesoneracaoImcsPrev;
    protected ContatoComboBox cmbNaturezaBCCredito;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUFconsumo;
    private ContatoComboBox cmbUfSubstituto;
    private ContatoComboBox cmbUfSubstitutoPrev;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblItens;
    private ContatoLongTextField txtIdentificadorParceiro;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorServico;

    /**
     * Método responsável por carregar as combos com os parametros necessario
     * para o lançamento do item.
     *
     * @throws FrameDependenceException
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // The purchase options are checked first, so nothing is loaded when they are missing.
        if (StaticObjects.getOpcoesCompraSuprimentos() == null) {
            throw new FrameDependenceException("Primeiro, cadastre as Opcoes de Compra/Suprimentos!");
        }
        // Reused for several lookups, so each block overwrites the previous list.
        List dados = null;
        try {
            dados = NaturezaOperacaoUtilities.procurarNatOpEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operacao." + ex.getMessage());
        }
        // Having no active entry natures blocks the frame. The exception carries a link to the
        // natures frame.
        if ((dados != null) && (!dados.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(dados.toArray());
            cmbNaturezaOperacao.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operacao."));
        }
        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbUnidadeMedida.setModel(new DefaultComboBoxModel(dados.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto("Primeiro, cadastre as Unidades de Medida."));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as unidades de medida." + ex.getMessage());
        }

        // Unlike the other lookups, a failure here only logs and shows the error, and the frame
        // still opens. There is no empty-list check.
        try {
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            cmbTipoServicoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getModalidadeIcmsStDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbModalidadeBCIcmsSt.setModel(new DefaultComboBoxModel(dados.toArray()));
                // The same list is wrapped in two separate models because a Swing combo box keeps
                // its selection in its model. A shared model would make a choice in one combo
                // change the other as well.
                cmbModalidadeBCIcmsStPrev.setModel(new DefaultComboBoxModel(dados.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto("Primeiro, cadastre Modalidade de IcmsSt."));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Modalidade IcmsSt." + ex.getMessage());
        }

        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getCategoriaStDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbCategoriaIcmsSt.setModel(new DefaultComboBoxModel(dados.toArray()));
                cmbCategoriaIcmsStPrev.setModel(new DefaultComboBoxModel(dados.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto("Primeiro, cadastre Categoria St."));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Categoria St." + ex.getMessage());
        }

        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbUfSubstituto.setModel(new DefaultComboBoxModel(dados.toArray()));
                cmbUfSubstitutoPrev.setModel(new DefaultComboBoxModel(dados.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto("Primeiro, cadastre as UF's."));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UFs." + ex.getMessage());
        }

        // An empty list leaves the combo unchanged and does not block the frame. Only a service
        // error does.
        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbNaturezaBCCredito.setModel(new DefaultComboBoxModel(dados.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Base de Calculo de Credito.");
        }

        try {
            // The UF list is queried again here so this combo gets its own model and its own
            // selection.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(LinkClass.newInstance(UnidadeFederativaFrame.class).setTexto("Primeiro cadastre as UFs."));
            }
            cmbUFconsumo.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException(ex.getMessage());
        }

        try {
            cmbMotivoDesoneracaoImcs.updateComboBox();
            // Index -1 leaves no exemption reason preselected. ExceptionNotFound means none is
            // registered, which blocks the frame.
            cmbMotivoDesoneracaoImcs.setSelectedIndex(-1);
            cmbMotivoDesoneracaoImcsPrev.updateComboBox();
            cmbMotivoDesoneracaoImcsPrev.setSelectedIndex(-1);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desoneração ICMS." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Nenhum Motivo de Desoneração ICMS cadastrado. Entre em contato com o suporte técnico");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Confirming an item disables the invoice header data on the parent frame. The output
        // entry is then derived from the item's entry entry.
        ItemNotaTerceiros vo = (ItemNotaTerceiros) this.currentObject;
        getNotaFiscalFrame().enableDisableDados(false);
        vo.setLancCtoGerSaida(this.getLancCtoGerSaida(vo, vo.getLancCtoEntrada()));
        this.currentObject = vo;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // A product lookup only runs for a non-blank identifier, so tabbing through an empty field
        // keeps the current product. A partner lookup only runs for an identifier above zero.
        if (e.getSource().equals(this.getTxtIdentificadorProduto())) {
            if ((this.getTxtIdentificadorProduto().getText() != null) && (this.getTxtIdentificadorProduto().getText().trim().length() > 0)) {
                findProduto(this.getTxtIdentificadorProduto().getText());
                mostrarDadosImpModelo();
            }
        } else if ((e.getSource().equals(this.txtValorProduto))
                || (e.getSource().equals(this.txtValorServico))) {
            // The unit value is recalculated whenever either the product value or the service
            // value field loses focus.
            this.calcularValorUnitario();
        } else if ((e.getSource().equals(this.txtIdentificadorParceiro))
                && (this.txtIdentificadorParceiro.getLong() != null)
                && (this.txtIdentificadorParceiro.getLong() > 0L)) {
            findParceiro(this.txtIdentificadorParceiro.getLong());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The search buttons pass null in place of a typed identifier.
        if (e.getSource().equals(this.btnPesquisarProduto)) {
            this.findProduto(null);
        } else if (e.getSource().equals(this.btnPesquisarParceiro)) {
            this.findParceiro(null);
        } else if (e.getSource().equals(this.btnPesquisarProdutoTerceiros)) {
            this.procurarItemTerceiro();
        } else if (e.getSource().equals(this.btnAddLancCtoEnt)) {
            this.addLancCtoEnt();
        } else if (e.getSource().equals(this.btnRemLancCtoEnt)) {
            this.remLancCtoEnt();
        } else if (e.getSource().equals(this.btnVerificarValorCusto)) {
            this.findComposicaoValorCusto();
        } else if (e.getSource().equals(this.btnDepurarEstoqueTerceiros)) {
            this.depurarEstoqueTerceiros();
        } else if (e.getSource().equals(this.chcCalcularIcmsST)) {
            // ICMS ST data is loaded only when the box is checked. Unchecking it triggers nothing
            // here.
            if (this.chcCalcularIcmsST.isSelected()) {
                this.mostrarDadosIcmsSt();
            }
        } else if (e.getSource().equals(this.rdbTipoDescontoPercentual)) {
            this.habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(this.rdbTipoDescontoValor)) {
            this.habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(this.rdbTipoFretePercentual)) {
            this.habilitaDesabilitaFrete();
        } else if (e.getSource().equals(this.rdbTipoFreteValor)) {
            this.habilitaDesabilitaFrete();
        } else if (e.getSource().equals(this.rdbTipoSeguroPercentual)) {
            this.habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(this.rdbTipoSeguroValor)) {
            this.habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(this.rdbTipoDespPercentual)) {
            this.habilitaDesabilitaDespAcessoria();
        } else if (e.getSource().equals(this.rdbTipoDespValor)) {
            this.habilitaDesabilitaDespAcessoria();
        } else if (e.getSource().equals(this.chcInformarDesconto)) {
            this.habilitaDesabilitaPnlDesconto();
        } else if (e.getSource().equals(this.chcInformarDespesas)) {
            this.habilitaDesabilitaPnlDespesaAcessoria();
        } else if (e.getSource().equals(this.chcInformarFrete)) {
            this.habilitaDesabilitaPnlFrete();
        } else if (e.getSource().equals(this.chcInformarSeguro)) {
            this.habilitaDesabilitaPnlSeguro();
        } else if (e.getSource().equals(this.chcInfValorAgregado)) {
            this.habilitarDesabilitarValorAgregado();
        }

    }

    /**
     * Método responsável por preencher os dados do produto na tela e setar o
     * parametro do fiscal.
     *
     * @param p Objeto produto a ser manipulado.
     */
    private void processProduto(Produto p) {
        // The old product is kept so a repeat lookup of the same product reloads the grades
        // already in the table instead of querying again. setProduto must run before
        // findGradesProduto, which reads getProduto().
        Produto old = this.produto;
        this.setProduto(p);
        if (old != null && old.equals(this.getProduto())) {
            this.findGradesProduto(this.tblGradesProduto.getObjects(), notaFiscalPropriaFrame.getTxtDataEntrada().getDate());
        } else {
            // An empty list makes findGradesProduto query the grades for the new product, filtered
            // by the entry date of the parent frame.
            this.findGradesProduto(new ArrayList(), notaFiscalPropriaFrame.getTxtDataEntrada().getDate());
        }
        this.produtoToScreen();
        this.procurarModelosFiscais();
        // The value fields are set only on non-manual invoices. For product type 1, only the
        // service value is editable. Otherwise only the product value is, and both depend on the
        // toolbar allowing action.
        if (!this.isNotaManual()) {
            if ((this.getProduto().getTipoProduto() == 1) && this.contatoToolbarItens1.isAllowAction()) {
                this.txtValorServico.setEnabled(true);
                this.txtValorProduto.setEnabled(false);
            } else {
                this.txtValorServico.setEnabled(false);
                this.txtValorProduto.setEnabled(this.contatoToolbarItens1.isAllowAction());
            }
        }

        // The plan of accounts comes from the product, and then the tax data, stock centre and
        // third-party stock are refreshed for it.
        this.setPlanoContaGerencial(this.getProduto().getPlanoContaGerencial());
        this.planoContaGerencialToScreen();
        this.mostrarDadosImpModelo();
        this.setarCentroEstoque();
        this.gerenciarEstoqueTerceiros();
    }

    /**
     * Método para realizar a pesquisa do produto.
     *
     * @param identificador Numero identificador do produto a ser pesquisado,
     * neste caso o "Identificador".
     */
    private void findProduto(String identificador) {
        try {
            Produto p = ProdutoUtilities.findProduto(identificador);
            this.processProduto(p);
            // On success, focus moves to the fiscal model. Each failure clears the product and
            // shows a message, with a fixed text for service errors.
            this.cmbModeloFiscal.requestFocus();
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            this.clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            this.clearProduto();
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            this.clearProduto();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Método responsável por executar a pesquisa das grades do produto
     * digitado.
     *
     * @param grades Lista de grades do produto, caso tenha algum GradeProduto
     * preenchido.
     */
    private void findGradesProduto(List grades, Date dataEntrada) {
        // A non-empty list is shown again as given, with no query. Otherwise the grades are
        // searched for the current product. With no product set, the table is left untouched.
        if ((this.getProduto() != null) && (!grades.isEmpty())) {
            tblGradesProduto.addRows(grades, false);
        } else {
            if (this.getProduto() != null) {
                try {
                    List gradesPesq = UtilNotaFiscalTerceiros.findGradesNotaTerceirosExlusive(this.getProduto(), grades, true, dataEntrada, StaticObjects.getLogedEmpresa());
                    this.tblGradesProduto.addRows(gradesPesq, false);
                } catch (ProdutoSemGradesException ex) {
                    logger.error(ex.getClass(), ex);
                    // A product without grades is rejected by clearing it. A service error keeps
                    // the product and only reports the problem.
                    DialogsHelper.showError("Produto sem grades.");
                    this.clearProduto();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao buscar as grades do Produto.");
                }
            }
        }
    }

    /**
     * Sets up the items table. The row sorter is removed so a view row equals a model row. The
     * selection listener relies on this when it stores getSelectedRow() as the current index.
     */
    private void initTableItens() {
        this.btnImprimir.setDontController();
        this.tblItens.setRowSorter(null);
        this.tblItens.setModel(new ItemNotaTerceirosTableModel(null));
        this.tblItens.setColumnModel(new ItemNotaTerceirosColumnModel());

        this.tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemNotaTerceiros i = (ItemNotaTerceiros) tblItens.getSelectedObject();
                // A row click loads that item only in toolbar state 0. In any other state the
                // current object and the fields on screen are left as they are.
                if ((i != null) && (contatoToolbarItens1.getState() == 0)) {
                    setCurrentObject(i);
                    setCurrentIndex(tblItens.getSelectedRow());
                    contatoToolbarItens1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
        this.tblItens.setDontController();
    }

    /**
     * Shows the nature of operation first, then IPI, ICMS and ICMS ST data.
     */
    private void mostrarDados() {
        mostrarNaturezaOperacao();
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
    }
}
