package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

/**
 * Item editor of a sales quote. It moves data between the screen and an ItemCotacaoVendas, which
 * carries one ItemCotacaoVendasFiscal with the tax fields. It listens to its own widgets for
 * focus, action, item and entity changes.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface,
        ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener,
        ItemListener, EntityChangedListener {

    /**
     * These tax classifications, and idenficadorLf, live in fields rather than widgets.
     * screenToCurrentObject copies them into the fiscal object as they are, so they must be
     * current before it runs.
     */
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    private Long idenficadorLf;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcOpcional;
    private ContatoComboBox cmbModeloFaturamento;
    protected ContatoComboBox cmbTipoFrete;
    protected ContatoComboBox cmbUnidadeMedida;
    private SearchEntityFrame pnlAnaCustoGrProduto;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private SearchEntityFrame pnlFormulaCalcComissaoTabDin;
    private SearchEntityFrame pnlFormulaCalcPrecoTabDin;
    private ProdutoSearchFrame pnlProduto;
    private ContatoRadioButton rdbSemTabelaPreco;
    private ContatoRadioButton rdbTabelaBase;
    private ContatoRadioButton rdbTabelaBaseGrupoProdutos;
    private ContatoRadioButton rdbTabelaBasePessoa;
    private ContatoRadioButton rdbTabelaBasePessoaGrupoProdutos;
    private ContatoRadioButton rdbTabelaDinamica;
    private ContatoRadioButton rdbTabelaEscalonavel;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaFCP;
    private ContatoDoubleTextField txtAliquotaFCPST;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoTextArea txtInfoAdicional;
    private ContatoIntegerTextField txtNrItem;
    private ContatoDoubleTextField txtPercComissaoItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercDiferimento;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoDoubleTextField txtVRImpostoImportacao;
    private ContatoDoubleTextField txtValorBaseCalculoFCP;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;

    @Override
    public void screenToCurrentObject() {
        if (currentObject == null) {
            currentObject = new ItemCotacaoVendas();
        }
        ItemCotacaoVendas vo = (ItemCotacaoVendas) currentObject;
        // The identifier is taken only when it is positive. An empty or zero field leaves the
        // item's existing identifier untouched instead of clearing it.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // The unit chosen in the combo wins. Without a choice the product's own unit is used. With
        // neither, the item keeps whatever unit it already had.
        if (cmbUnidadeMedida.getSelectedItem() != null) {
            vo.setUnidadeMedida(((ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem()).getUnidadeMedida());
        } else if (vo.getProduto() != null) {
            vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());
        }
        vo.setPercComissao(txtPercComissaoItem.getDouble());
        vo.setValorUnitario(getTxtVrUnitario().getDouble());
        vo.setValorFrete(txtValorFrete.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setValorSeguro(txtValorSeguro.getDouble());
        vo.setValorDespesaAcessoria(txtValorDespAcessorias.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setPercDespesaAcessoria(txtPercDespAcessorias.getDouble());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        vo.setModeloFiscal((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        vo.setTipoDeFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        vo.setValorTotalBruto(txtVrItem.getDouble());
        vo.setValorTotal(txtVrTotal.getDouble());
        vo.setValorTotalComImpostos(txtVrTotalComImpostos.getDouble());
        vo.setPercComissao(txtPercComissaoItem.getDouble());
        vo.setValorMaximo(txtValorMaximo.getDouble());
        vo.setValorMinimo(txtValorMinimo.getDouble());
        vo.setValorSugerido(txtValorSugerido.getDouble());
        // The grade must be assigned before the block below, which reads vo.getGrade().
        assignGradeToItem(vo);
        vo.setInfAdicional(txtInfoAdicional.getText());
        vo.setPrazoEntrega(txtPrazoEntrega.getLong());
        vo.setAnalisePrecoVenda((AnalisePrVendaProd) pnlAnaCustoGrProduto.getCurrentObject());
        // The price analysis takes the colour of the first grade entry only, plus the item's
        // product. With an empty or null grade, or no analysis selected, neither is touched.
        if ((vo.getAnalisePrecoVenda() != null) && (vo.getGrade() != null) && (vo.getGrade().size() > 0)) {
            vo.getAnalisePrecoVenda().setGradeCor(((GradeItemCotVendas) vo.getGrade().get(0)).getGradeCor());
            vo.getAnalisePrecoVenda().setProduto(vo.getProduto());
        }
        // A new fiscal object is built on every call. idenficadorLf is the only thing that ties it
        // to the identifier of the previously stored fiscal record, so it must hold that value
        // when an existing item is edited.
        ItemCotacaoVendasFiscal ilv = new ItemCotacaoVendasFiscal();
        ilv.setIdentificador(idenficadorLf);
        ilv.setIncidenciaIcms(incidenciaIcms);
        ilv.setModalidadeIcms(modalidadeIcms);
        ilv.setVrBcCalculoIcms(txtBCCalculoICMS.getDouble());
        ilv.setAliquotaIcms(txtAliquotaICMS.getDouble());
        ilv.setPercReducaoBCIcms(txtPercRedBCICMS.getDouble());
        ilv.setVrIcmsTributado(txtValorICMSTributado.getDouble());
        ilv.setVrIcmsOutros(txtValorICMSOutros.getDouble());
        ilv.setVrIcmsIsento(txtValorICMSIsento.getDouble());
        ilv.setVrICMSDispensado(txtValorICMSDispensado.getDouble());
        ilv.setVrIcms(txtValorICMS.getDouble());
        ilv.setVrIcmsSemAprov(txtValorIcmsSA.getDouble());
        ilv.setAliquotaICMSSimples(txtAliquotaICMSSimples.getDouble());
        ilv.setValorICMSSimples(txtValorICMSSimples.getDouble());
        ilv.setValorIcmsDiferimento(txtValorIcmsDiferimento.getDouble());
        ilv.setPercentualDiferimento(txtPercDiferimento.getDouble());
        ilv.setModalidadeIcmsSt(modalidadeIcmsSt);
        ilv.setVrBcCalculoIcmsSt(txtBCCalculoICMSST.getDouble());
        ilv.setIndiceAlteracaoIcmsST(txtIndiceAlteracaoICMSST.getDouble());
        ilv.setDescontoPadraoIcmsST(txtDescontoPadraoICMSST.getDouble());
        ilv.setVrIcmsSt(txtValorICMSST.getDouble());
        ilv.setAliquotaIcmsST(txtAliquotaICMSST.getDouble());
        ilv.setIncidenciaIpi(incidenciaIpi);
        ilv.setAliquotaIpi(txtAliquotaIPI.getDouble());
        ilv.setVrIpiTributado(txtValorIpiTributado.getDouble());
        ilv.setVrIpiIsento(txtValorIPIIsento.getDouble());
        ilv.setVrIpiOutros(txtValorIpiOutros.getDouble());
        ilv.setVrIpiIndustria(txtValorIpiIndustria.getDouble());
        ilv.setIncidenciaPisCofins(incidenciaPisCofins);
        ilv.setAliquotaPis(txtAliquotaPis.getDouble());
        ilv.setVrPis(txtVrPis.getDouble());
        ilv.setVrBCPis(txtVrPis.getDouble());
        ilv.setVrPisSt(txtVrPisST.getDouble());
        ilv.setAliquotaCofins(txtAliquotaCofins.getDouble());
        ilv.setVrCofins(txtVrCofins.getDouble());
        ilv.setVrBCCofins(txtVrCofins.getDouble());
        ilv.setVrCofinsSt(txtVrCofinsST.getDouble());
        ilv.setVrOutros(txtValorOutro.getDouble());
        ilv.setPercRedOutros(txtPercRedOutros.getDouble());
        ilv.setAliquotaOutros(txtAliquotaOutro.getDouble());
        ilv.setVrContSoc(txtValorContSoc.getDouble());
        ilv.setPercRedContSoc(txtPercRedContSoc.getDouble());
        ilv.setAliquotaContSoc(txtAliquotaContSoc.getDouble());
        ilv.setVrFunrural(txtValorFunrural.getDouble());
        ilv.setPercRedFunrural(txtPercRedFunrural.getDouble());
        ilv.setAliquotaFunrural(txtAliquotaFunrural.getDouble());
        ilv.setVrLei10833(txtValorLei10833.getDouble());
        ilv.setPercRedLei10833(txtPercRedLei10833.getDouble());
        ilv.setAliquotaLei10833(txtAliquotaLei10833.getDouble());
        ilv.setVrIss(txtValorISS.getDouble());
        ilv.setAliquotaIss(txtAliquotaISS.getDouble());
        ilv.setVrInss(txtValorINSS.getDouble());
        ilv.setPercRedBcInss(txtPercRedInss.getDouble());
        ilv.setAliquotaInss(txtAliquotaINSS.getDouble());
        ilv.setVrIrrf(txtValorIRRF.getDouble());
        ilv.setPercRedIrrf(txtPercRedIRRF.getDouble());
        ilv.setAliquotaIrrf(txtAliquotaIRRF.getDouble());
        ilv.setVrIrrf(txtValorIRRF.getDouble());
        ilv.setPercRedIrrf(txtPercRedIRRF.getDouble());
        ilv.setAliquotaIrrf(txtAliquotaIRRF.getDouble());
        ilv.setVrImpostoImportacao(txtVRImpostoImportacao.getDouble());
        ilv.setVrBCImpostoImp(txtVrBCImpImportacao.getDouble());
        ilv.setVrIof(txtVrIOFImp.getDouble());
        ilv.setVrDespAduaneira(txtVrDespAduaneiraImportacao.getDouble());
        ilv.setValorFCP(txtValorFCP.getDouble());
        ilv.setValorBCFCP(txtValorBaseCalculoFCP.getDouble());
        ilv.setAliquotaFCP(txtAliquotaFCP.getDouble());
        ilv.setValorFCPSt(txtValorFCPST.getDouble());
        ilv.setValorBCFCPSt(txtValorBaseCalculoFCPST.getDouble());
        ilv.setAliquotaFCPSt(txtAliquotaFCPST.getDouble());
        // The link is set in both directions: the fiscal object points to the item and the item to
        // the fiscal object.
        ilv.setItemCotacaoVendas(vo);
        vo.setItemCotacaoVendasFiscal(ilv);
        vo.setNumeroItem(txtNrItem.getInteger());
        vo.setFreteItem(chcInformarFrete.isSelectedFlag());
        vo.setDespAcessItem(chcInformarDespesas.isSelectedFlag());
        vo.setDescontoItem(chcInformarDesconto.isSelectedFlag());
        vo.setSeguroItem(chcInformarSeguro.isSelectedFlag());
        vo.setOpcional(chcOpcional.isSelectedFlag());
        // Stored codes for discount, freight, insurance and accessory expenses: 0 means
        // percentage, 1 means value. Any state other than the percentage button selected is saved
        // as 1.
        if (rdbTipoDescontoPercentual.isSelected()) {
            vo.setTipoDesconto((short) 0);
        } else {
            vo.setTipoDesconto((short) 1);
        }
        if (rdbTipoFretePercentual.isSelected()) {
            vo.setTipoFrete((short) 0);
        } else {
            vo.setTipoFrete((short) 1);
        }
        if (rdbTipoSeguroPercentual.isSelected()) {
            vo.setTipoSeguro((short) 0);
        } else {
            vo.setTipoSeguro((short) 1);
        }
        if (rdbTipoDespPercentual.isSelected()) {
            vo.setTipoDespAcessoria((short) 0);
        } else {
            vo.setTipoDespAcessoria((short) 1);
        }
        // The technical-sheet items are derived from the item itself, which by this point already
        // has its product and grade set.
        vo.setItensModFichaTecnica(getItensModeloFichaTecnica(vo));
        vo.setModeloFichaTecnica((ModeloFichaTecnica) pnlFichaTecnica.getCmbModFichaTecnica().getSelectedItem());
        vo.setFormTabDinCalcPreco((AvaliadorExpFormulas) pnlFormulaCalcPrecoTabDin.getCurrentObject());
        vo.setFormTabDinCalcComissao((AvaliadorExpFormulas) pnlFormulaCalcComissaoTabDin.getCurrentObject());
        // Price-table type codes: person base 0, scalable 1, no table 2, base 3, person and
        // product group 4, product group 5. If no button is selected, the item keeps its previous
        // code.
        if (rdbTabelaBasePessoa.isSelected()) {
            vo.setTipoTabPreco((short) 0);
        } else if (rdbTabelaEscalonavel.isSelected()) {
            vo.setTipoTabPreco((short) 1);
        } else if (rdbSemTabelaPreco.isSelected()) {
            vo.setTipoTabPreco((short) 2);
        } else if (rdbTabelaBase.isSelected()){
            vo.setTipoTabPreco((short) 3);
        } else if (rdbTabelaBasePessoaGrupoProdutos.isSelected()) {
            vo.setTipoTabPreco((short) 4);
        } else if (rdbTabelaBaseGrupoProdutos.isSelected()) {
            vo.setTipoTabPreco((short) 5);
        } else if (rdbTabelaDinamica.isSelected()) {
            vo.setTipoTabPreco((short) 1);
        }

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemCotacaoVendasDAO();
    }

    @Override
    public void getFirstFocus() {
        if (contatoToolbarItens1.getState() == 1) {
            tblGradeItem.requestFocus();
        } else {
            pnlProduto.requestFocus();
        }
    }

    @Override
	public void newAction() throws ExceptionService {
        if (getCotacaoVendasFrame().getUnidadeFatCliente().getCliente() == null)
            throw new ExceptionService("Primeiro, informe o cliente!");
        if (getCotacaoVendasFrame().getRepresentante() == null)
            throw new ExceptionService("Primeiro, informe o representante!");
        if (getCotacaoVendasFrame().getNaturezaOperacao() == null)
            throw new ExceptionService("Primeiro, informe a Natureza de Operação!");
        if (getCotacaoVendasFrame().getTipoFrete() == null)
            throw new ExceptionService("Primeiro, informe o Tipo de Frete!");
        if (getCotacaoVendasFrame().getCondicoesPagamento() == null)
            throw new ExceptionService("Primeiro, informe as Condições de Pagamento!");
        // When the payment condition has condMutante equal to 1, the installment text must have
        // more than one character after trimming. A null, empty or single-character value blocks
        // the insert.
        if ((getCotacaoVendasFrame().getCondicoesPagamento().getCondMutante() != null)
                && (getCotacaoVendasFrame().getCondicoesPagamento().getCondMutante().shortValue() == 1)
                && ((getCotacaoVendasFrame().getParcelas() == null) || (getCotacaoVendasFrame().getParcelas().trim().length() <= 1)))
            throw new ExceptionService("Primeiro, informe as Parcelas!");
        // A quote already linked to orders accepts new items only when the sales options exist and
        // the option to change a quote with a billed order is set to a value other than 0. Missing
        // options also block the insert.
        if ((getCotacaoVendasFrame().getPedidos() != null)
                && (!getCotacaoVendasFrame().getPedidos().isEmpty())) {
            if ((StaticObjects.getOpcoesVendas() == null)
                    || (StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado() == null)
                    || (StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado().equals((short) 0))
                ) {
                throw new ExceptionService("Cotação de Vendas já vinculada a um Pedido, não é possível inserir novos itens!");
            }
        }
        enableFatorConversao(false);
        habilitarDadosComissao();
        setNumeroItemInclusao();
        // Defaults for a new item: discount, freight, insurance and expenses are entered as
        // values, and none of them is entered per item.
        rdbTipoDescontoValor.setSelected(true);
        rdbTipoFreteValor.setSelected(true);
        rdbTipoSeguroValor.setSelected(true);
        rdbTipoDespValor.setSelected(true);
        chcInformarDesconto.setSelected(false);
        chcInformarSeguro.setSelected(false);
        chcInformarFrete.setSelected(false);
        chcInformarDespesas.setSelected(false);
        // These run after the radio buttons and checkboxes are set, so the panels are enabled or
        // disabled from the defaults just chosen.
        habilitaDesabilitaPnlDesconto();
        habilitaDesabilitaPnlDespesaAcessoria();
        habilitaDesabilitaPnlFrete();
        habilitaDesabilitaPnlSeguro();
        habilitarDesabilitarDados(true);
        habilitarCampos(null);
        // Clearing the current object makes the next screenToCurrentObject create a new item
        // instead of overwriting the one shown before.
        currentObject = null;
        // The price-table type shown comes from the billing options, not from any previous item.
        showTipoTabPreco(StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());
        updateTableItens();
        pnlProduto.requestFocus();
    }
}
