package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisCotacaoVendas;

import org.apache.log4j.Logger;

/**
 * Panel for one sales quotation item. It shows the item's tax data, either computed by
 * CalculosImpFiscaisCotacaoVendas or read from the selected ModeloFiscal and product.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New
        , ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit,
        ContatoAfterDelete, FocusListener, ActionListener, ItemListener, EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ItemCotacaoVendasFrame.class);
    /**
     * The incidence and modality fields below are set by the mostrarDados* methods from the
     * ModeloFiscal selected in cmbModeloFaturamento. They keep their last value when a method
     * returns early.
     */
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    /**
     * Set from the item's fiscal part in valoresImpostosToScreen; stays as it was when that part
     * is null.
     */
    private Long idenficadorLf;
    private ContatoComboBox cmbModeloFaturamento;
    private ProdutoSearchFrame pnlProduto;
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
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoTextField txtModalidadeBCICMSST;
    private ContatoTextField txtModalidadeBaseCalculo;
    private ContatoDoubleTextField txtPercDiferimento;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtVRImpostoImportacao;
    private ContatoDoubleTextField txtValorBaseCalculoFCP;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtVrBCImpImportacao;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrDespAduaneiraImportacao;
    private ContatoDoubleTextField txtVrIOFImp;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

    /**
     * Does nothing, and leaves the screen as it is, unless the item has both a product and a
     * fiscal model. The billing unit, its city, and the client's pessoa, complemento and
     * faturamento must all be non-null. contribuinteEstado and usarCategoriaST are unboxed through
     * shortValue, so a null there throws outside the catch below.
     */
    public void calcularImpostos(ItemCotacaoVendas item) {
        if ((item.getProduto() == null) || (item.getModeloFiscal() == null)) {
            return;
        } else {
            try {
                CalculosImpFiscaisCotacaoVendas.calcularImpostosFiscaisItemCotacaoVendas(
                    item, (getUnidadeFatCliente().getEndereco().getCidade().getUf()),
                    StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                    (getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae()),
                    (getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado().shortValue()),
                    StaticObjects.getOpcoesFaturamento().getUsarCategoriaST().shortValue(),
                    getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(),
                    StaticObjects.getEmpresaContabil(),
                    getUnidadeFatCliente(),
                    StaticObjects.getOpcoesFaturamento().getVersaoNFe(),
                    StaticObjects.getOpcoesFaturamento()
                );

            } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                // A calculation failure is only logged and shown. Execution continues to the
                // screen refresh, so the fields show whatever values the item holds after the
                // failed call.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());

            }
            valoresImpostosToScreen(item);
            // Cleared on every path past the guard, including after a calculation error.
            currentObject = null;
        }
    }

    /**
     * Copies the item's computed tax values into the fields. When the item has no fiscal part,
     * nothing is written and every field keeps its previous content.
     */
    private void valoresImpostosToScreen(ItemCotacaoVendas item) {
        if (item.getItemCotacaoVendasFiscal() != null) {

            idenficadorLf = item.getItemCotacaoVendasFiscal().getIdentificador();

            // Incidence and modality texts are written only when present. A null here leaves the
            // text from an earlier item or model, while the numeric fields below are always
            // overwritten.
            if (item.getItemCotacaoVendasFiscal().getIncidenciaIcms() != null) txtIncidenciaICMS.setText(item.getItemCotacaoVendasFiscal().getIncidenciaIcms().toString());

            if (item.getItemCotacaoVendasFiscal().getModalidadeIcms() != null) txtModalidadeBaseCalculo.setText(item.getItemCotacaoVendasFiscal().getModalidadeIcms().toString());

            txtBCCalculoICMS        .setDouble(item.getItemCotacaoVendasFiscal().getVrBcCalculoIcms());            
            txtAliquotaICMS         .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIcms());
            txtPercRedBCICMS        .setDouble(item.getItemCotacaoVendasFiscal().getPercReducaoBCIcms());
            txtValorICMSTributado   .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsTributado());
            txtValorICMSOutros      .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsOutros());
            txtValorICMSIsento      .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsIsento());
            txtValorICMSDispensado  .setDouble(item.getItemCotacaoVendasFiscal().getVrICMSDispensado());
            txtValorICMS            .setDouble(item.getItemCotacaoVendasFiscal().getVrIcms());
            txtValorIcmsSA          .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsSemAprov());
            txtValorICMSSimples     .setDouble(item.getItemCotacaoVendasFiscal().getValorICMSSimples());
            txtAliquotaICMSSimples  .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaICMSSimples());
            txtPercDiferimento      .setDouble(item.getItemCotacaoVendasFiscal().getPercentualDiferimento());
            txtValorIcmsDiferimento .setDouble(item.getItemCotacaoVendasFiscal().getValorIcmsDiferimento());

            // The ST modality is optional. When it is null, the previous text is kept, as with the
            // incidences above.
            if (item.getItemCotacaoVendasFiscal().getModalidadeIcmsSt() != null) txtModalidadeBCICMSST.setText(item.getItemCotacaoVendasFiscal().getModalidadeIcmsSt().toString());

            txtBCCalculoICMSST      .setDouble(item.getItemCotacaoVendasFiscal().getVrBcCalculoIcmsSt());            
            txtIndiceAlteracaoICMSST.setDouble(item.getItemCotacaoVendasFiscal().getIndiceAlteracaoIcmsST());
            txtDescontoPadraoICMSST .setDouble(item.getItemCotacaoVendasFiscal().getDescontoPadraoIcmsST());
            txtAliquotaICMSST       .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIcmsST());
            txtValorICMSST          .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsSt());

            if (item.getItemCotacaoVendasFiscal().getIncidenciaIpi() != null) txtIncidenciaIPI.setText(item.getItemCotacaoVendasFiscal().getIncidenciaIpi().toString());

            txtAliquotaIPI          .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIpi());
            txtValorIpiTributado    .setDouble(item.getItemCotacaoVendasFiscal().getVrIpiTributado());
            txtValorIPIIsento       .setDouble(item.getItemCotacaoVendasFiscal().getVrIpiIsento());
            txtValorIpiOutros       .setDouble(item.getItemCotacaoVendasFiscal().getVrIpiOutros());
            txtValorIpiIndustria    .setDouble(item.getItemCotacaoVendasFiscal().getVrIpiIndustria());                    
            if (item.getItemCotacaoVendasFiscal().getIncidenciaPisCofins() != null) txtIncidenciaPisCofins.setText(item.getItemCotacaoVendasFiscal().getIncidenciaPisCofins().toString());
            txtAliquotaPis      .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaPis());
            txtAliquotaCofins   .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaCofins());
            txtBCCofins         .setDouble(item.getItemCotacaoVendasFiscal().getVrBCCofins());
            txtBCPis            .setDouble(item.getItemCotacaoVendasFiscal().getVrBCPis());
            txtVrPis            .setDouble(item.getItemCotacaoVendasFiscal().getVrPis());
            txtVrCofins         .setDouble(item.getItemCotacaoVendasFiscal().getVrCofins());
            txtVrPisST          .setDouble(item.getItemCotacaoVendasFiscal().getVrPisSt());
            txtVrCofinsST       .setDouble(item.getItemCotacaoVendasFiscal().getVrCofinsSt());
            txtValorOutro       .setDouble(item.getItemCotacaoVendasFiscal().getVrOutros());
            txtAliquotaOutro    .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaOutros());
            txtPercRedOutros    .setDouble(item.getItemCotacaoVendasFiscal().getPercRedOutros());
            txtValorContSoc     .setDouble(item.getItemCotacaoVendasFiscal().getVrContSoc());
            txtAliquotaContSoc  .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaContSoc());
            txtPercRedContSoc   .setDouble(item.getItemCotacaoVendasFiscal().getPercRedContSoc());
            txtValorFunrural    .setDouble(item.getItemCotacaoVendasFiscal().getVrFunrural());
            txtAliquotaFunrural .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaFunrural());
            txtPercRedFunrural  .setDouble(item.getItemCotacaoVendasFiscal().getPercRedFunrural());
            txtValorLei10833    .setDouble(item.getItemCotacaoVendasFiscal().getVrLei10833());
            txtAliquotaLei10833 .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaLei10833());
            txtPercRedLei10833  .setDouble(item.getItemCotacaoVendasFiscal().getPercRedLei10833());
            txtValorISS         .setDouble(item.getItemCotacaoVendasFiscal().getVrIss());
            txtAliquotaISS      .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIss());
            txtValorIRRF        .setDouble(item.getItemCotacaoVendasFiscal().getVrIrrf());
            txtAliquotaIRRF     .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIrrf());
            txtPercRedIRRF      .setDouble(item.getItemCotacaoVendasFiscal().getPercRedIrrf());
            txtValorINSS        .setDouble(item.getItemCotacaoVendasFiscal().getVrInss());
            txtAliquotaINSS     .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaInss());
            txtPercRedInss      .setDouble(item.getItemCotacaoVendasFiscal().getPercRedBcInss());
            txtVrBCImpImportacao                .setDouble(item.getItemCotacaoVendasFiscal().getVrBCImpostoImp());
            txtVRImpostoImportacao              .setDouble(item.getItemCotacaoVendasFiscal().getVrImpostoImportacao());
            txtVrDespAduaneiraImportacao        .setDouble(item.getItemCotacaoVendasFiscal().getVrDespAduaneira());
            txtVrIOFImp                         .setDouble(item.getItemCotacaoVendasFiscal().getVrIof());
            txtValorFCP                         .setDouble(item.getItemCotacaoVendasFiscal().getValorFCP());
            txtValorBaseCalculoFCP              .setDouble(item.getItemCotacaoVendasFiscal().getValorBCFCP());
            txtAliquotaFCP                      .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaFCP());
            txtValorFCPST                       .setDouble(item.getItemCotacaoVendasFiscal().getValorFCPSt());
            txtValorBaseCalculoFCPST            .setDouble(item.getItemCotacaoVendasFiscal().getValorBCFCPSt());
            txtAliquotaFCPST                    .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaFCPSt());
        }
    }

    /**
     * Each step reads the combo on its own and has its own guard. ICMS ST and PIS/COFINS still run
     * when no product is chosen, while IPI and ICMS need both a product and a model.
     */
    private void mostrarDados() {
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
        mostrarDadosPisCofins();
        mostrarOutrasAliquotas();
    }

    /**
     * Needs both a product and a model. The model's IPI part and its incidence are dereferenced
     * without checks, so they must be set on any model offered in the combo.
     */
    private void mostrarDadosIpi() {
        ModeloFiscal modeloFiscal = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        if (pnlProduto.getCurrentObject() == null || modeloFiscal == null)
            return;

        incidenciaIpi = modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi();
        txtIncidenciaIPI.setText(incidenciaIpi.toString());

        // The rate field is touched only when the incidence calculates IPI. Otherwise it keeps
        // whatever rate was shown before.
        if (incidenciaIpi.getCalculaIpi() == 1) {
            Double aliquotaIpi = 0D;
            // Rate type 1 takes the product's rate and type 2 takes the model's rate. Any other
            // type writes 0. For example, with type 2 and a model rate of 10.0, the field shows
            // 10.0 regardless of the product.
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 1) {
                aliquotaIpi = ((Produto) pnlProduto.getCurrentObject()).getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            }

            txtAliquotaIPI.setDouble(aliquotaIpi);
        }
    }

    /**
     * Needs both a product and a model. The model's ICMS part, its incidence and its modality are
     * used without null checks; a missing one throws here.
     */
    private void mostrarDadosIcms() {
        ModeloFiscal modeloFiscal = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());

        if (pnlProduto.getCurrentObject() == null || modeloFiscal == null)
            return;

        incidenciaIcms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();
        modalidadeIcms = modeloFiscal.getModeloFiscalIcms().getModalidadeIcms();

        txtIncidenciaICMS       .setText(incidenciaIcms.toString());
        txtModalidadeBaseCalculo.setText(modalidadeIcms.toString());
    }

    /**
     * Runs without a product. It only needs a model whose ICMS part is set.
     */
    private void mostrarDadosIcmsSt() {
        ModeloFiscal modeloFiscal = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        if (modeloFiscal == null)
            return;

        modalidadeIcmsSt = modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt();
        if (modalidadeIcmsSt != null) {
            txtModalidadeBCICMSST.setText(modalidadeIcmsSt.toString());
        }
    }

    /**
     * The incidence text and the product rates are filled independently. Either one can be updated
     * while the other is skipped.
     */
    private void mostrarDadosPisCofins() {
        ModeloFiscal modeloFiscal = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());

        if (modeloFiscal != null) {
            incidenciaPisCofins = modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins();
            // The text is built as "codigo - descricao". For example, code 1 with description "X"
            // shows "1 - X". This differs from the other incidence fields, which use toString.
            txtIncidenciaPisCofins.setText(
                modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo()+" - "
                +modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins().getDescricao()
            );
        }

        // The PIS and COFINS rates always come from the product, even when a model is selected.
        // They are filled even when no model is chosen.
        if (pnlProduto.getCurrentObject() != null) {
            txtAliquotaCofins.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaCofins());
            txtAliquotaPis.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaPis());
        }
    }
}
