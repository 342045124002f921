package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew,
        ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit,
        EntityChangedListener {

    private Cfop cfop;
    private Long idenficadorLf;
    private NaturezaOperacao naturezaOperacao;
    private PlanoConta planoContaCred;
    private PlanoConta planoContaDeb;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    private ItemNotaImportacao itemNotaImportacao;
    private DetImportacaoItemFrame pnlDetImportacao = new DetImportacaoItemFrame();
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcNaoCalcularII;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chkDesativarMovimento;

    private ContatoComboBox cmbClassificacaoVendas;
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUFconsumo;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoComboBox cmbUnidadeMedidaTrib;

    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlClasseEnqIpi;
    private SearchEntityFrame pnlMarketing;
    private SearchEntityFrame pnlRepresentante;

    private ContatoRadioButton rdbCentroEstoquePorGrade;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoSeguroPercentual;

    private ContatoTable tblGradesProduto;

    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaEstimada;
    private ContatoDoubleTextField txtAliquotaFCP;
    private ContatoDoubleTextField txtAliquotaFCPST;
    private ContatoDoubleTextField txtAliquotaFCPSTRetido;
    private ContatoDoubleTextField txtAliquotaFundoPobreza;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaImportacao;
    private ContatoDoubleTextField txtAliquotaInterestadual;
    private ContatoDoubleTextField txtAliquotaInternaUf;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCCalculoICMSSTDest;
    private ContatoDoubleTextField txtBCCalculoICMSSTDev;
    private ContatoDoubleTextField txtBCCalculoICMSSTRet;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCIcmsUFDestinatario;
    private ContatoTextField txtInfAdItem;

    /**
     * Copies the screen into the item being edited and returns it. When currentObject is set, that
     * same instance is changed in place, so any field not written below keeps its earlier value. A
     * new item is built only when nothing is being edited.
     */
    private ItemNotaFiscalPropria getItemScreenToCurrent() {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) currentObject;
        if (vo == null) {
            vo = new ItemNotaFiscalPropria();
        }
        // The same flag is also pushed to each grade's third-party stock further down and set
        // again near the end.
        vo.setDesativaMovimento(chkDesativarMovimento.isSelectedFlag());
        vo.setClassificacaoVendas((ClassificacaoVendas) this.cmbClassificacaoVendas.getSelectedItem());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setIdentificador(getTxtIdentificador().getLong());
        vo.setProduto(getProduto());
        vo.setValorUnitario(txtValorUnitario.getDouble());

        vo.setModeloFiscal((ModeloFiscal) this.cmbModeloFiscal.getSelectedItem());
        // The grades are built against vo and stored before the loop further down walks
        // vo.getGradesNotaFiscalPropria(). That loop needs this list in place, so keep this step
        // above it.
        vo.setGradesNotaFiscalPropria(getGradesProduto(tblGradesProduto.getObjects(), vo));
        vo.setPlanoContaCred(planoContaCred);
        vo.setPlanoContaDeb(planoContaDeb);
        vo.setPlanoContaGerencial(getPlanoContaGerencial());
        ItemUnidadeMedida item2 = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        // With no unit selected, unit and conversion factor are not touched. On an item being
        // edited they keep their earlier values.
        if (item2 != null) {
            vo.setUnidadeMedida(item2.getUnidadeMedida());
            vo.setFatorConversao(item2.getFatorConversao());
        }
        vo.setValorUnitario(txtValorUnitario.getDouble());
        vo.setVrServico(txtValorServico.getDouble());
        vo.setVrProduto(txtValorProduto.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setValorFrete(txtValorFrete.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        vo.setVrSeguro(txtValorSeguro.getDouble());
        vo.setPercDespAcessoria(txtPercDespAcessorias.getDouble());
        vo.setValorDespAcessoria(txtValorDespAcessorias.getDouble());
        vo.setAbatimentoSuframa(txtValorAbSuframa.getDouble());
        vo.setQuantidadeTotal(txtQuantidadeTotal.getDouble());
        vo.setNaoCalcularIpi(chcNaoCalcularIpi.isSelectedFlag());
        vo.setNaoCalcularIcms(chcNaoCalcularIcms.isSelectedFlag());
        vo.setNaoCalcularPisCofins(chcNaoCalcularPisCofins.isSelectedFlag());
        vo.setNaoCalcularII(chcNaoCalcularII.isSelectedFlag());

        // Set ItemNotaLivroFiscal
        ItemNotaLivroFiscal lv = new ItemNotaLivroFiscal();
        lv.setIdentificador(idenficadorLf);
        lv.setUfConsumoComb((UnidadeFederativa) cmbUFconsumo.getSelectedItem());
        lv.setQtdCombTempAmb(txtQtdCombTempAmbiente.getDouble());
        lv.setAliquotaIcms(txtAliquotaICMS.getDouble());
        lv.setCfop(cfop);
        lv.setPercReducaoBCIcms(txtPercRedBCICMS.getDouble());
        // Period indicator, ICMS rate difference, IPI commerce and IPI observation are always sent
        // as 0.0 from this screen.
        lv.setIndPeriodoApuracao(0.0);
        lv.setValorTotal(txtValorTotal.getDouble());
        lv.setVrBcCalculoIcmsSt(txtBCCalculoICMSST.getDouble());
        // Placeholder zero; the import field read later overwrites it, so the screen value is what
        // gets kept.
        lv.setVrDespAduaneira(0.0);
        lv.setVrDifAliquota(0.0);
        lv.setVrIcms(txtValorICMS.getDouble());
        lv.setVrIcmsIsento(txtValorICMSIsento.getDouble());
        lv.setVrIcmsOutros(txtValorICMSOutros.getDouble());
        lv.setVrIcmsSemAprov(txtValorIcmsSA.getDouble());
        lv.setVrIcmsTributado(txtValorICMSTributado.getDouble());
        lv.setVrIcmsDesonerado(txtValorIcmsDesonerado.getDouble());
        lv.setVrNaoTribICMS(txtValorBCNaoTribIcms.getDouble());
        lv.setAliquotaICMSSimples(txtAliquotaICMSSimples.getDouble());
        lv.setValorICMSSimples(txtValorICMSSimples.getDouble());
        // Placeholder zero; the later assignment from txtVrIOFImp is the one that remains.
        lv.setVrIof(0.0);
        lv.setAliquotaIpi(txtAliquotaIPI.getDouble());
        lv.setVrIpiComercio(0.0);
        lv.setVrIpiIndustria(txtValorIpiIndustria.getDouble());
        lv.setVrIpiIsento(txtValorIPIIsento.getDouble());
        lv.setVrIpiObservacao(0.0);
        lv.setVrIpiOutros(txtValorIpiOutros.getDouble());
        lv.setValorIpiDevolucao(txtValorIpiDevol.getDouble());
        lv.setPercIpiDevolucao(txtPercIpiDevol.getDouble());
        lv.setVrIcmsSt(txtValorICMSST.getDouble());
        lv.setVrIpiTributado(txtValorIpiTributado.getDouble());
        lv.setVrBcCalculoIcms(txtBCCalculoICMS.getDouble());
        lv.setIndiceAlteracaoIcmsST(txtIndiceAlteracaoICMSST.getDouble());
        lv.setAliquotaIcmsST(txtAliquotaICMSST.getDouble());
        lv.setDescontoPadraoIcmsST(txtDescontoPadraoICMSST.getDouble());
        lv.setAliquotaIss(txtAliquotaISS.getDouble());
        lv.setVrIss(txtValorISS.getDouble());
        lv.setVrBCImpostoImp(txtVrBCImpImportacao.getDouble());
        lv.setVrDespAduaneira(txtVrDespAduaneiraImportacao.getDouble());
        lv.setVrImpostoImportacao(txtVRImpostoImportacao.getDouble());
        lv.setAliquotaImpostoImportacao(txtAliquotaImportacao.getDouble());
        lv.setIndiceICMSCalcImportacao(txtIndiceCalcBC.getDouble());
        lv.setVrIof(txtVrIOFImp.getDouble());

        lv.setAliquotaCofins(txtAliquotaCofins.getDouble());
        lv.setAliquotaCofinsSt(txtAliquotaCofinsST.getDouble());
        lv.setVrCofinsSt(txtVrCofinsST.getDouble());
        lv.setVrCofins(txtVrCofins.getDouble());
        lv.setAliquotaCofinsQtde(txtAliquotaCofinsQtde.getDouble());
        lv.setVrBCCofins(txtBCCofins.getDouble());
        lv.setVrBCCofinsSt(txtBCCofinsST.getDouble());

        lv.setAliquotaPis(txtAliquotaPis.getDouble());
        lv.setAliquotaPisSt(txtAliquotaPisST.getDouble());
        lv.setVrPisSt(txtVrPisST.getDouble());
        lv.setVrPis(txtVrPis.getDouble());
        lv.setVrBCPis(txtBCPis.getDouble());
        lv.setVrBCPisSt(txtBCPisST.getDouble());
        lv.setAliquotaPisQtde(txtAliquotaPisQtde.getDouble());

        lv.setAliquotaIrrf(txtAliquotaIRRF.getDouble());
        lv.setVrIrrf(txtValorIRRF.getDouble());
        lv.setPercRedIrrf(txtPercRedIRRF.getDouble());

        lv.setAliquotaSestSenat(txtAliquotaSestSenat.getDouble());
        lv.setValorSestSenat(txtValorSestSenat.getDouble());
        lv.setPercRedSestSenat(txtPercSestSenat.getDouble());
        // INSS
        lv.setVrInss(txtValorINSS.getDouble());
        lv.setAliquotaInss(txtAliquotaINSS.getDouble());
        lv.setPercRedBcInss(txtPercRedInss.getDouble());
        // CONT SOC
        lv.setVrContSoc(txtValorContSoc.getDouble());
        lv.setAliquotaContSoc(txtAliquotaContSoc.getDouble());
        lv.setPercRedContSoc(txtPercRedContSoc.getDouble());
        // LEI 10833
        lv.setAliquotaLei10833(txtAliquotaLei10833.getDouble());
        lv.setVrLei10833(txtValorLei10833.getDouble());
        lv.setPercRedLei10833(txtPercRedLei10833.getDouble());
        // CIDE
        lv.setAliquotaCIDE(txtAliquotaCIDE.getDouble());
        lv.setValorCIDE(txtValorCIDe.getDouble());
        lv.setQuantidadeBCCIDE(txtBCCide.getDouble());
        // FUNRURAL
        lv.setPercRedFunrural(txtPercRedFunrural.getDouble());
        lv.setAliquotaFunrural(txtAliquotaFunrural.getDouble());
        lv.setVrFunrural(txtValorFunrural.getDouble());
        // OUTROS
        lv.setAliquotaOutros(txtAliquotaOutro.getDouble());
        lv.setPercRedOutros(txtPercRedOutros.getDouble());
        lv.setVrOutros(txtValorOutro.getDouble());
        // OUTROS CAMPOS
        lv.setVrICMSDispensado(txtValorICMSDispensado.getDouble());
        lv.setAliqImpostosEstimada(txtAliquotaEstimada.getDouble());
        lv.setVlrImpostosEstimado(txtvalorEstimado.getDouble());
        // ST RETIDO
        lv.setVrDevICMSST(txtValorICMSSTDev.getDouble());
        lv.setVrBCDevICMSST(txtBCCalculoICMSSTDev.getDouble());
        lv.setVrICMSSTRet(txtVlrIcmsSTRet.getDouble());
        lv.setVrBCICMSSTRet(txtBCCalculoICMSSTRet.getDouble());
        lv.setVrICMSSTDest(txtVlrIcmsSTDest.getDouble());
        lv.setVrBCICMSSTDest(txtBCCalculoICMSSTDest.getDouble());
        lv.setValorPartida(txtValorPartida.getDouble());
        // DIFAL
        lv.setValorBcIcmsUfDest(txtBCIcmsUFDestinatario.getDouble());
        lv.setAliquotaInternaUFDest(txtAliquotaInternaUf.getDouble());
        lv.setAliquotaInterestadual(txtAliquotaInterestadual.getDouble());
        lv.setPercPartilhaIcms(txtPercPartilhaIcms.getDouble());
        lv.setValorIcmsPartilhaDest(txtVrIcmsDestinatario.getDouble());
        lv.setValorIcmsPartilhaRem(txtVrIcmsRemetente.getDouble());
        // Fundo Pobreza
        lv.setAliquotaFundoPobreza(txtAliquotaFundoPobreza.getDouble());
        lv.setValorFundoPobreza(txtValorFundoPobreza.getDouble());
        //FCP
        lv.setValorFCP(txtValorFCP.getDouble());
        lv.setValorBCFCP(txtValorBaseCalculoFCP.getDouble());
        lv.setAliquotaFCP(txtAliquotaFCP.getDouble());
        //FCP ST
        lv.setValorFCPSt(txtValorFCPST.getDouble());
        lv.setValorBCFCPSt(txtValorBaseCalculoFCPST.getDouble());
        lv.setAliquotaFCPSt(txtAliquotaFCPST.getDouble());
        // FCP ST RETIDO
        lv.setValorFCPStRetido(txtValorFCPSTRetido.getDouble());
        lv.setValorBCFCPStRetido(txtValorBaseCalculoFCPSTRetido.getDouble());
        lv.setAliquotaFCPStRetido(txtAliquotaFCPSTRetido.getDouble());

        lv.setValorIcmsDiferimento(txtValorIcmsDiferimento.getDouble());
        lv.setPercentualDiferimento(txtPercDiferimento.getDouble());

        // The two links are set both ways, so the item and its fiscal book entry point at each
        // other.
        lv.setItemNotaFiscalPropria(vo);
        vo.setItemNotaLivroFiscal(lv);
        // Nota fiscal
        if (vo.getNotaFiscalPropria() != null) {
            vo.getNotaFiscalPropria().setNaturezaOperacao(naturezaOperacao);
        }
        // Copies the "desativar movimento" flag onto each grade's third-party stock. Grades
        // without EstoqueTerceiros are skipped, so that flag is only written where such a record
        // exists.
        for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
            if (g.getEstoqueTerceiros() != null) {
                g.getEstoqueTerceiros().setDesativaMovTerceiros(chkDesativarMovimento.isSelectedFlag());
            }
        }

        // These flags and the product were already set above. Setting them again gives the same
        // result, since the screen has not changed in between.
        vo.setNaoCalcularIcms(chcNaoCalcularIcms.isSelectedFlag());
        vo.setNaoCalcularIpi(chcNaoCalcularIpi.isSelectedFlag());
        vo.setNaoCalcularPisCofins(chcNaoCalcularPisCofins.isSelectedFlag());
        vo.setProduto(getProduto());

        vo.setIncidenciaIcms(incidenciaIcms);
        vo.setIncidenciaIpi(incidenciaIpi);
        vo.setIncidenciaPisCofins(incidenciaPisCofins);
        vo.setMotivoDesoneracaoIcms(motivoDesoneracaoIcms);
        vo.setModalidadeIcms(modalidadeIcms);
        // CST ST
        vo.setModalidadeIcmsSt(modalidadeIcmsSt);
        vo.setIndicadorTotal(chcIndicadorTotalizador.isSelectedFlag());
        // Item Importação
        if (pnlDetImportacao.getList().size() > 0) {
            if (itemNotaImportacao == null) {
                itemNotaImportacao = new ItemNotaImportacao();
            }
            itemNotaImportacao.setDetimportacaoItem(getDetImportacaoItem(itemNotaImportacao));
            itemNotaImportacao.setItemNotaFiscalPropria(vo);
        } else {
            itemNotaImportacao = null;
        }
        vo.setItemNotaImportacao(itemNotaImportacao);
        vo.setInfAdicionalItem(txtInfAdItem.getText());
        // Runs after the tax, grade and import fields above are set on vo, so anything it reads
        // from vo is current. Keep it below them.
        vo.setInfAdicionalItemSistema(getInfAdSistema(vo));
        vo.setDesativaMovimento(this.chkDesativarMovimento.isSelectedFlag());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());

        // Discount type: 0 when the percentage option is selected, 1 for any other state of the
        // group.
        if (rdbTipoDescontoPercentual.isSelected()) {
            vo.setTipoDesconto((short) 0);
        } else {
            vo.setTipoDesconto((short) 1);
        }

        // Freight type uses the same coding: 0 percentage, 1 otherwise.
        if (rdbTipoFretePercentual.isSelected()) {
            vo.setTipoFrete((short) 0);
        } else {
            vo.setTipoFrete((short) 1);
        }

        // Stock center type: 1 when chosen per grade, 0 otherwise. The block below writes the same
        // value again.
        if (rdbCentroEstoquePorGrade.isSelected()) {
            vo.setTipoCentroEstoque((short) 1);
        } else {
            vo.setTipoCentroEstoque((short) 0);
        }

        // Insurance type: 0 percentage, 1 otherwise.
        if (rdbTipoSeguroPercentual.isSelected()) {
            vo.setTipoSeguro((short) 0);
        } else {
            vo.setTipoSeguro((short) 1);
        }

        // Accessory expense type: 0 percentage, 1 otherwise.
        if (rdbTipoDespPercentual.isSelected()) {
            vo.setTipoDespAcessoria((short) 0);
        } else {
            vo.setTipoDespAcessoria((short) 1);
        }

        if (rdbCentroEstoquePorGrade.isSelected()) {
            vo.setTipoCentroEstoque((short) 1);
        } else {
            vo.setTipoCentroEstoque((short) 0);
        }
        vo.setInfVrCustoManual(chcInfVrCustoManual.isSelectedFlag());
        vo.setNrItemPedido(txtNrItemPedido.getLong());
        vo.setNrPedido(txtNrPedido.getText());
        vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlMarketing.getCurrentObject());
        vo.setFreteItem(chcInformarFrete.isSelectedFlag());
        vo.setDespAcessItem(chcInformarDespesas.isSelectedFlag());
        vo.setDescontoItem(chcInformarDesconto.isSelectedFlag());
        vo.setSeguroItem(chcInformarSeguro.isSelectedFlag());
        vo.setPercComissao(txtPercComissao.getDouble());

        // Runs before the IPI class panel is read, so any value it leaves on that panel is what
        // gets saved.
        setClassicacaoIPI();
        vo.setClasseEnquadramentoIpi((ClasseEnquadramentoIPI) pnlClasseEnqIpi.getCurrentObject());

        // 2 = fatura, 1 = título, 0 = não gerar financeiro
        if (rdbGerarFatura.isSelected()) {
            vo.setGerarFinanceiro((short) 2);
        } else if (rdbGerarTitulo.isSelected()) {
            vo.setGerarFinanceiro((short) 1);
        } else if (rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }

        vo.setVrFreteNaoDest(txtValorFreteNaoDestacado.getDouble());
        vo.setVrDescontoNaoDest(txtValorDescontoNaoDestacado.getDouble());
        vo.setVrSeguroNaoDest(txtValorSeguroNaoDestacado.getDouble());
        vo.setVrDespAcessoriaNaoDest(txtValorDespAcessoriasNaoDestacado.getDouble());
        vo.setValorUnitarioTrib(txtValorUnitarioTrib.getDouble());
        vo.setQuantidadeTotalTrib(txtQuantidadeTotalTrib.getDouble());
        vo.setUnidadeMedidaTrib((UnidadeMedida) cmbUnidadeMedidaTrib.getSelectedItem());
        // Called after nearly every field is on vo, so whatever it derives from vo reflects the
        // screen. Keep it near the end.
        vo.setItemFiscalPrev(getItemFiscalPrev(vo));
        vo.setTipoServicoReinf((ReinfTipoServico) cmbTipoServicoReinf.getSelectedItem());
        // ISS withheld is stored as 1, not withheld as 0.
        if (rdbIssRetido.isSelected()) {
            vo.setIssRetido((short) 1);
        } else {
            vo.setIssRetido((short) 0);
        }
        return vo;
    }
}
