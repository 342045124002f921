package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Date;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Panel for one item. It fills its fields from an ItemNotaLivroFiscal and an ItemFiscalPrev, can
 * overwrite the unit value with the product's average price when the CFOP is a transfer, and adds
 * EstoqueTerceiros records to the item's grades.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);
    /**
     * Set when an ItemNotaLivroFiscal is shown, and read by setVrUnitarioItemTransferencia to
     * decide whether transfer pricing applies.
     */
    private Cfop cfop;
    private Long idenficadorLf;
    /**
     * Date passed to the average price lookup in setVrUnitarioItemTransferencia.
     */
    private Date dataMovimentacao;

    /**
     * Overwrites the unit value with the product's average price only when a CFOP is loaded and
     * getCfopTransferencia() is 1. Any other CFOP, or none, leaves txtValorUnitario untouched.
     */
    private void setVrUnitarioItemTransferencia() {
        if (cfop != null) {
            if (cfop.getCfopTransferencia() == 1) {
                try {
                    // The lookup uses dataMovimentacao and the logged-in company, so the price
                    // found depends on dataMovimentacao being set before this runs.
                    Double valorMedio = SaldoEstoqueUtilities.findPrecoMedioPorProduto(dataMovimentacao, getProduto(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
                    // A null, zero or negative average counts as no price, and the unit value
                    // already on screen stays as it was.
                    if (valorMedio != null && valorMedio > 0) {
                        txtValorUnitario.setDouble(valorMedio);
                    }

                } catch (ExceptionService ex) {
                    // Only the message is logged. The exception does not reach the caller, and the
                    // unit value keeps its previous content.
                    logger.error(ex.getMessage());
                }
            }
        }
    }

    /**
     * Returns the object held by pnlProdutoPesq, cast to Produto. Anything else held there throws
     * ClassCastException.
     */
    public Produto getProduto() {
        return (Produto) pnlProdutoPesq.getCurrentObject();
    }

    /**
     * Switches cmbUnidadeMedidaTrib, txtValorUnitarioTrib and txtQuantidadeTotalTrib on or off
     * together. b must not be null: setEnabled takes a primitive boolean, so unboxing null throws
     * NullPointerException.
     */
    public void liberarPnlExportacaoConversao(Boolean b) {
        cmbUnidadeMedidaTrib.setEnabled(b);
        txtValorUnitarioTrib.setEnabled(b);
        txtQuantidadeTotalTrib.setEnabled(b);
    }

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
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoTextField txtCFOP;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoTextField txtDescCFOP;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoDoubleTextField txtIndiceCalcBC;
    private ContatoDoubleTextField txtPercDiferimento;
    private ContatoDoubleTextField txtPercIpiDevol;
    private ContatoDoubleTextField txtPercPartilhaIcms;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    private ContatoDoubleTextField txtQuantidadeTotalTrib;
    private ContatoDoubleTextField txtVRImpostoImportacao;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorBaseCalculoFCP;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorBaseCalculoFCPSTRetido;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFCPSTRetido;
    private ContatoDoubleTextField txtValorFundoPobreza;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtValorUnitarioTrib;
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoComboBox cmbUnidadeMedidaTrib;

    /**
     * Copies every fiscal value of the item onto the screen and keeps its identifier in
     * idenficadorLf. lv must not be null, because its identifier is read before anything else.
     */
    private void valoresItemFiscalToScreen(ItemNotaLivroFiscal lv) {
        idenficadorLf = lv.getIdentificador();
        txtAliquotaICMS.setDouble(lv.getAliquotaIcms());
        txtAliquotaIPI.setDouble(lv.getAliquotaIpi());
        txtQtdCombTempAmbiente.setDouble(lv.getQtdCombTempAmb());
        cmbUFconsumo.setSelectedItem(lv.getUfConsumoComb());
        // cfop is replaced even when the item has none. A null here later stops
        // setVrUnitarioItemTransferencia from pricing, and the CFOP code and description fields
        // keep their earlier text.
        cfop = lv.getCfop();
        if (cfop != null) {
            txtCFOP.setText(cfop.getCodigo());
            txtDescCFOP.setText(cfop.getDescricao());
        }
        txtBCCalculoICMSST.setDouble(lv.getVrBcCalculoIcmsSt());
        txtPercRedBCICMS.setDouble(lv.getPercReducaoBCIcms());
        txtValorICMSST.setDouble(lv.getVrIcmsSt());
        txtValorICMS.setDouble(lv.getVrIcms());
        txtAliquotaICMSSimples.setDouble(lv.getAliquotaICMSSimples());
        txtValorICMSSimples.setDouble(lv.getValorICMSSimples());
        txtValorICMSIsento.setDouble(lv.getVrIcmsIsento());
        txtValorIcmsDesonerado.setDouble(lv.getVrIcmsDesonerado());
        txtValorICMSOutros.setDouble(lv.getVrIcmsOutros());
        txtValorICMSTributado.setDouble(lv.getVrIcmsTributado());
        txtValorIcmsSA.setDouble(lv.getVrIcmsSemAprov());
        txtValorBCNaoTribIcms.setDouble(lv.getVrNaoTribICMS());
        txtValorIpiTributado.setDouble(lv.getVrIpiTributado());
        txtValorIpiIndustria.setDouble(lv.getVrIpiIndustria());
        txtValorIPIIsento.setDouble(lv.getVrIpiIsento());
        txtValorIpiOutros.setDouble(lv.getVrIpiOutros());
        txtBCCalculoICMS.setDouble(lv.getVrBcCalculoIcms());
        txtDescontoPadraoICMSST.setDouble(lv.getDescontoPadraoIcmsST());
        txtIndiceAlteracaoICMSST.setDouble(lv.getIndiceAlteracaoIcmsST());
        txtAliquotaICMSST.setDouble(lv.getAliquotaIcmsST());
        txtValorTotal.setDouble(lv.getValorTotal());
        txtAliquotaFunrural.setDouble(lv.getAliquotaFunrural());
        txtPercRedFunrural.setDouble(lv.getPercRedFunrural());
        txtValorFunrural.setDouble(lv.getVrFunrural());
        txtPercRedLei10833.setDouble(lv.getPercRedLei10833());
        txtAliquotaLei10833.setDouble(lv.getAliquotaLei10833());
        txtValorLei10833.setDouble(lv.getVrLei10833());
        txtBCCide.setDouble(lv.getQuantidadeBCCIDE());
        txtAliquotaCIDE.setDouble(lv.getAliquotaCIDE());
        txtValorCIDe.setDouble(lv.getValorCIDE());
        txtAliquotaOutro.setDouble(lv.getAliquotaOutros());
        txtPercRedOutros.setDouble(lv.getPercRedOutros());
        txtValorOutro.setDouble(lv.getVrOutros());
        txtPercRedContSoc.setDouble(lv.getPercRedContSoc());
        txtValorContSoc.setDouble(lv.getVrContSoc());
        txtAliquotaContSoc.setDouble(lv.getAliquotaContSoc());
        txtValorINSS.setDouble(lv.getVrInss());
        txtPercRedInss.setDouble(lv.getPercRedBcInss());
        txtAliquotaINSS.setDouble(lv.getAliquotaInss());
        txtAliquotaCofins.setDouble(lv.getAliquotaCofins());
        txtAliquotaCofinsST.setDouble(lv.getAliquotaCofinsSt());
        txtVrCofins.setDouble(lv.getVrCofins());
        txtVrCofinsST.setDouble(lv.getVrCofinsSt());
        txtBCCofins.setDouble(lv.getVrBCCofins());
        txtBCCofinsST.setDouble(lv.getVrBCCofinsSt());
        txtAliquotaCofinsQtde.setDouble(lv.getAliquotaCofinsQtde());
        txtAliquotaPis.setDouble(lv.getAliquotaPis());
        txtAliquotaPisST.setDouble(lv.getAliquotaPisSt());
        txtVrPisST.setDouble(lv.getVrPisSt());
        txtVrPis.setDouble(lv.getVrPis());
        txtBCPis.setDouble(lv.getVrBCPis());
        txtBCPisST.setDouble(lv.getVrBCPisSt());
        txtAliquotaPisQtde.setDouble(lv.getAliquotaPisQtde());
        txtAliquotaISS.setDouble(lv.getAliquotaIss());
        txtValorISS.setDouble(lv.getVrIss());
        txtAliquotaIRRF.setDouble(lv.getAliquotaIrrf());
        txtValorIRRF.setDouble(lv.getVrIrrf());
        txtPercRedIRRF.setDouble(lv.getPercRedIrrf());
        txtAliquotaSestSenat.setDouble(lv.getAliquotaSestSenat());
        txtValorSestSenat.setDouble(lv.getValorSestSenat());
        txtPercSestSenat.setDouble(lv.getPercRedSestSenat());
        txtVrBCImpImportacao.setDouble(lv.getVrBCImpostoImp());
        txtVrDespAduaneiraImportacao.setDouble(lv.getVrDespAduaneira());
        txtVRImpostoImportacao.setDouble(lv.getVrImpostoImportacao());
        txtVrIOFImp.setDouble(lv.getVrIof());
        txtAliquotaImportacao.setDouble(lv.getAliquotaImpostoImportacao());
        txtIndiceCalcBC.setDouble(lv.getIndiceICMSCalcImportacao());
        txtValorICMSDispensado.setDouble(lv.getVrICMSDispensado());
        txtValorICMSSTDev.setDouble(lv.getVrDevICMSST());
        txtBCCalculoICMSSTDev.setDouble(lv.getVrBCDevICMSST());
        txtVlrIcmsSTRet.setDouble(lv.getVrICMSSTRet());
        txtBCCalculoICMSSTRet.setDouble(lv.getVrBCICMSSTRet());
        txtVlrIcmsSTDest.setDouble(lv.getVrICMSSTDest());
        txtBCCalculoICMSSTDest.setDouble(lv.getVrBCICMSSTDest());

        txtAliquotaEstimada.setDouble(lv.getAliqImpostosEstimada());
        txtvalorEstimado.setDouble(lv.getVlrImpostosEstimado());

        txtBCIcmsUFDestinatario.setDouble(lv.getValorBcIcmsUfDest());
        txtAliquotaInternaUf.setDouble(lv.getAliquotaInternaUFDest());
        txtAliquotaInterestadual.setDouble(lv.getAliquotaInterestadual());
        txtPercPartilhaIcms.setDouble(lv.getPercPartilhaIcms());
        txtVrIcmsDestinatario.setDouble(lv.getValorIcmsPartilhaDest());
        txtVrIcmsRemetente.setDouble(lv.getValorIcmsPartilhaRem());
        txtAliquotaFundoPobreza.setDouble(lv.getAliquotaFundoPobreza());
        txtValorFundoPobreza.setDouble(lv.getValorFundoPobreza());
        txtValorFCP.setDouble(lv.getValorFCP());
        txtValorBaseCalculoFCP.setDouble(lv.getValorBCFCP());
        txtAliquotaFCP.setDouble(lv.getAliquotaFCP());
        txtValorFCPST.setDouble(lv.getValorFCPSt());
        txtValorBaseCalculoFCPST.setDouble(lv.getValorBCFCPSt());
        txtAliquotaFCPST.setDouble(lv.getAliquotaFCPSt());
        txtValorFCPSTRetido.setDouble(lv.getValorFCPStRetido());
        txtValorBaseCalculoFCPSTRetido.setDouble(lv.getValorBCFCPStRetido());
        txtAliquotaFCPSTRetido.setDouble(lv.getAliquotaFCPStRetido());

        txtValorPartida.setDouble(lv.getValorPartida());

        txtPercIpiDevol.setDouble(lv.getPercIpiDevolucao());
        txtValorIpiDevol.setDouble(lv.getValorIpiDevolucao());

        txtValorIcmsDiferimento.setDouble(lv.getValorIcmsDiferimento());
        txtPercDiferimento.setDouble(lv.getPercentualDiferimento());

    }


    /**
     * Copies the ItemFiscalPrev values onto the ...Prev fields. A null item leaves those fields
     * and idenficadorPrev unchanged.
     */
    private void valoresItemPrevToScreen(ItemFiscalPrev lv) {
        if (lv != null) {
            idenficadorPrev = lv.getIdentificador();
            txtAliquotaICMSPrev.setDouble(lv.getAliquotaIcms());
            txtAliquotaIPIPrev.setDouble(lv.getAliquotaIpi());
            txtAliquotaCofinsPrev.setDouble(lv.getAliquotaCofins());
            txtAliquotaPisPrev.setDouble(lv.getAliquotaPis());
            txtBCCalculoICMSSTPrev.setDouble(lv.getVrBcCalculoIcmsSt());
            txtPercRedBCICMSPrev.setDouble(lv.getPercReducaoBCIcms());
            txtValorICMSSTPrev.setDouble(lv.getVrIcmsSt());
            txtValorICMSPrev.setDouble(lv.getVrIcms());
            txtAliquotaICMSSimplesPrev.setDouble(lv.getAliquotaICMSSimples());
            txtValorICMSSimplesPrev.setDouble(lv.getValorICMSSimples());
            txtValorICMSIsentoPrev.setDouble(lv.getVrIcmsIsento());
            txtValorIcmsDesoneradoPrev.setDouble(lv.getVrIcmsDesonerado());
            txtValorICMSOutrosPrev.setDouble(lv.getVrIcmsOutros());
            txtValorICMSTributadoPrev.setDouble(lv.getVrIcmsTributado());
            txtValorIcmsSAPrev.setDouble(lv.getVrIcmsSemAprov());
            txtValorBCNaoTribIcmsPrev.setDouble(lv.getVrNaoTribICMS());
            txtValorIpiTributadoPrev.setDouble(lv.getVrIpiTributado());
            txtValorIpiIndustriaPrev.setDouble(lv.getVrIpiIndustria());
            txtValorIPIIsentoPrev.setDouble(lv.getVrIpiIsento());
            txtValorIpiOutrosPrev.setDouble(lv.getVrIpiOutros());
            txtBCCalculoICMSPrev.setDouble(lv.getVrBcCalculoIcms());
            txtDescontoPadraoICMSSTPrev.setDouble(lv.getDescontoPadraoIcmsST());
            txtIndiceAlteracaoICMSSTPrev.setDouble(lv.getIndiceAlteracaoIcmsST());
            txtAliquotaICMSSTPrev.setDouble(lv.getAliquotaIcmsST());
            txtAliquotaCofinsPrev.setDouble(lv.getAliquotaCofins());
            txtVrCofinsPrev.setDouble(lv.getVrCofins());
            txtVrCofinsSTPrev.setDouble(lv.getVrCofinsSt());
            txtBCCofinsPrev.setDouble(lv.getVrBCCofins());
            txtAliquotaCofinsQtdePrev.setDouble(lv.getAliquotaCofinsQtde());
            txtAliquotaPisPrev.setDouble(lv.getAliquotaPis());
            txtVrPisSTPrev.setDouble(lv.getVrPisSt());
            txtVrPisPrev.setDouble(lv.getVrPis());
            txtBCPisPrev.setDouble(lv.getVrBCPis());
            txtAliquotaPisQtdePrev.setDouble(lv.getAliquotaPisQtde());

            // Each incidence and modality value is stored in its field right before the matching
            // ...ToScreen call, and those calls take no argument. Keep each assignment ahead of
            // its call.
            incidenciaIcmsPrev = lv.getIncidenciaIcms();
            incidenciaIcmsPrevToScreen();
            incidenciaIpiPrev = lv.getIncidenciaIpi();
            incidenciaIpiPrevToScreen();
            incidenciaPisCofinsPrev = lv.getIncidenciaPisCofins();
            incidenciaPisCofinsPrevToScreen();
            modalidadeIcmsPrev = lv.getModalidadeIcms();
            modalidadeIcmsPrevToScreen();
            modalidadeIcmsStPrev = lv.getModalidadeIcmsSt();
            modalidadeIcmsSTPrevToScreen();
            motivoDesoneracaoIcmsPrev = lv.getMotivoDesoneracaoIcms();
            motivoDesoneracaoIcmsPrevToScreen();
        }
    }


    private ContatoComboBox cmbUFconsumo;


    /**
     * Gives each grade row an EstoqueTerceiros record when the getNaturezaOperacao() stock type is
     * one of those listed below. It does nothing when getNaturezaOperacao() returns null.
     */
    private void gerenciarEstoqueTerceiros() {
        if (getNaturezaOperacao() == null) {
            return;
        }

        // Only stock types 1, 2, 3, 4, 6, 10 and 11 get records. Any other type leaves the grades
        // as they are.
        if (
                (getNaturezaOperacao().getTipoEstoque() == 1) ||
                        (getNaturezaOperacao().getTipoEstoque() == 3) ||
                        (getNaturezaOperacao().getTipoEstoque() == 4) ||
                        (getNaturezaOperacao().getTipoEstoque() == 2) ||
                        (getNaturezaOperacao().getTipoEstoque() == 10) ||
                        (getNaturezaOperacao().getTipoEstoque() == 11) ||
                        (getNaturezaOperacao().getTipoEstoque() == 6)) {

            // Every row of tblGradesProduto must be a GradeItemNotaFiscalPropria, or the cast
            // throws ClassCastException.
            for (Object o : tblGradesProduto.getObjects()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;

                // A grade that already has a record keeps it. Calling this again therefore never
                // adds a second record to the same grade.
                if (
                        g.getEstoqueTerceiros() == null) {
                    EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                    // The link is set in both directions, from the record to its grade and from
                    // the grade to the record.
                    estoqueTerceiros.setGradeItemNotaPropria(g);
                    g.setEstoqueTerceiros(estoqueTerceiros);
                }
            }
        }


    }


}
