package mentor.gui.frame.fiscal.notafiscalterceiros;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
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
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemTerceirosFrame;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Swing panel for one item of a third-party note: its grades, values, taxes and the stock rows
 * linked to a mother stock. The Contato interfaces let the enclosing controller call it on new,
 * edit, confirm, cancel and delete.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private Produto produto;
    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);
    private Cfop cfop;
    private Pessoa parceiro;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoRadioButton rdbModo1;
    private ContatoRadioButton rdbModo2;
    private ContatoRadioButton rdbModo3;
    private ContatoRadioButton rdbModoSempreAlto;
    private ContatoRadioButton rdbModoSempreBaixo;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsPrev;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCCustoICMSST;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisPrev;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoDoubleTextField txtBaseCalcIcmsFreteST;
    private ContatoDoubleTextField txtBaseCalcIcmsFreteSTPrev;
    private ContatoTextField txtCFOP;
    private ContatoMaskTextField txtCodigoPCCredito;
    private ContatoMaskTextField txtCodigoPCDebito;
    private ContatoMaskTextField txtContaGerencial;
    private ContatoTextField txtDescCFOP;
    private ContatoTextField txtDescContaGerencial;
    private ContatoDoubleTextField txtDescPadraoIcmsSt;
    private ContatoDoubleTextField txtDescPadraoIcmsStPrev;
    private ContatoTextField txtDescricaoItemTerceiros;
    private ContatoTextField txtDescricaoPCCredito;
    private ContatoTextField txtDescricaoPCDebito;
    private ContatoDoubleTextField txtDifAliquotaICMS;
    private ContatoDoubleTextField txtDifAliquotaICMSPrev;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoDoubleTextField txtFreteAutonomo;
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoLongTextField txtIdEstoqueTerceiros;
    private ContatoLongTextField txtIdLivroFiscalItem;
    private ContatoLongTextField txtIdLivroFiscalPrevItem;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorParceiro;
    private ContatoTextField txtIdentificadorProduto;
    private ContatoLongTextField txtIdentificadorProdutoTerceiros;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaICMSPrev;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaIPIPrev;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoTextField txtIncidenciaPisCofinsPrev;
    private ContatoDoubleTextField txtIndAltIcmsSt;
    private ContatoDoubleTextField txtIndAltIcmsStPrev;
    private ContatoTextField txtModalidadeBaseCalculo;
    private ContatoTextField txtModalidadeBaseCalculoPrev;
    private ContatoTextField txtNCM;
    protected ContatoTextField txtNomeParceiro;
    private ContatoIntegerTextField txtNrItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedBCICMSPrev;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtPercValorAgregado;
    private ContatoTextField txtProduto;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoTextField txtUnidadeMedida;
    private ContatoDoubleTextField txtValorAgregado;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorBCNaoTribIcmsPrev;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorCustoICMSST;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFreteCtrc;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSDispensadoPrev;
    private ContatoDoubleTextField txtValorICMSFreteST;
    private ContatoDoubleTextField txtValorICMSFreteSTPrev;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSIsentoPrev;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSOutrosPrev;
    private ContatoDoubleTextField txtValorICMSPrev;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSTPrev;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorICMSTributadoPrev;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorINSSNaoRetido;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIPIIsentoPrev;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDesonerado;
    private ContatoDoubleTextField txtValorIcmsDesoneradoPrev;
    private ContatoDoubleTextField txtValorIcmsSemAprov;
    private ContatoDoubleTextField txtValorIcmsSemAprovPrev;
    private ContatoDoubleTextField txtValorIpiComercio;
    private ContatoDoubleTextField txtValorIpiComercioPrev;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiIndustriaPrev;
    private ContatoDoubleTextField txtValorIpiObservacao;
    private ContatoDoubleTextField txtValorIpiObservacaoPrev;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiOutrosPrev;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorIpiTributadoPrev;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsPrev;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrCofinsSTPrev;
    private ContatoDoubleTextField txtVrFundoPobreza;
    private ContatoDoubleTextField txtVrIcmsDestinatario;
    private ContatoDoubleTextField txtVrIcmsRemetente;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisPrev;
    private ContatoDoubleTextField txtVrPisST;
    private ContatoDoubleTextField txtVrPisSTPrev;

    /**
     * The init calls run in this order. The components and tables must exist before the other init
     * steps touch them.
     */
    public ItemNotaTerceirosFrame() {
        initComponents();
        initEvents();
        initPropertiesComponents();
        initTableGrades();
        initTableItens();
        initTableLancCtoCusto();
        initTableLancCtoCustoGerSaida();
    }

    /**
     * Sums the quantity of every grade row and multiplies it by the unit value. For example,
     * grades of 2 and 3 at a unit value of 10.5 give 52.5. An empty table gives 0.
     */
    private void calcularValorProduto() {
        double qtd = 0;
        // Rows may be own-note grades or third-party grades. Any other row type fails the cast in
        // the else branch.
        for (Object o : tblGradesProduto.getObjects()) {
            if (o instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                qtd += g.getQuantidade();
            } else {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                qtd += g.getQuantidade();
            }
        }
        // Product type 1 puts the amount in the service value field, and every other type puts it
        // in the product value field. A null product counts as "other".
        if (produto != null && produto.getTipoProduto() == 1) {
            txtValorServico.setDouble(qtd * txtValorUnitario.getDouble());
        } else {
            txtValorProduto.setDouble(qtd * txtValorUnitario.getDouble());
        }
        calcularQuantidadeTotal();
    }

    /**
     * Acts only for a manual note. Otherwise it leaves every field's enabled state as it was and
     * never disables these fields.
     */
    private void processSituacaoDocumento() {
        boolean b = isNotaManual();
        if (b) {
            txtAliquotaIPI.setEnabled(b);
            txtValorIPIIsento.setEnabled(b);
            txtValorIpiIndustria.setEnabled(b);
            txtValorIpiOutros.setEnabled(b);
            txtValorIpiTributado.setEnabled(b);
            txtValorIpiComercio.setEnabled(b);
            txtValorIpiObservacao.setEnabled(b);
            txtAliquotaICMS.setEnabled(b);
            txtDifAliquotaICMS.setEnabled(b);
            txtAliquotaCofins.setEnabled(b);
            txtAliquotaPis.setEnabled(b);
            txtBCCofins.setEnabled(b);
            txtBCPis.setEnabled(b);
            // In manual mode the percentage fields for discount, accessory expenses, freight and
            // insurance are disabled, while their value fields are enabled. The added-value
            // percentage is the exception and stays enabled.
            txtPercDesconto.setEnabled(!b);
            txtPercDespAcessorias.setEnabled(!b);
            txtPercFrete.setEnabled(!b);
            txtPercValorAgregado.setEnabled(b);
            txtPercSeguro.setEnabled(!b);
            txtValorDesconto.setEnabled(b);
            txtValorSeguro.setEnabled(b);
            txtValorDespAcessorias.setEnabled(b);
            txtValorFrete.setEnabled(b);
            txtValorAgregado.setEnabled(b);
            txtBCCalculoICMS.setEnabled(b);
            txtAliquotaICMS.setEnabled(b);
            txtPercRedBCICMS.setEnabled(b);
            txtValorICMS.setEnabled(b);
            txtValorICMSIsento.setEnabled(b);
            txtValorICMSOutros.setEnabled(b);
            txtValorICMSTributado.setEnabled(b);
            txtValorICMSDispensado.setEnabled(b);
            txtValorICMSSimples.setEnabled(b);
            txtAliquotaICMSSimples.setEnabled(b);
            txtValorIcmsSemAprov.setEnabled(b);
            txtValorTotal.setEnabled(b);
            txtValorServico.setEnabled(b);
            txtValorProduto.setEnabled(b);
            txtValorUnitario.setEnabled(b);
            txtValorCusto.setEnabled(b);

            txtVrCofins.setEnabled(b);
            txtVrPis.setEnabled(b);
            txtVrCofinsST.setEnabled(b);
            txtVrPisST.setEnabled(b);

            txtValorISS.setEnabled(b);
        }
    }

    /**
     * Only the value fields ever become editable. Every percentage field ends read-only whichever
     * flag is passed.
     */
    public void habilitarDadosAcessorios(
            boolean habilitarDespAces,
            boolean habDesconto,
            boolean habFrete,
            boolean habSeguro,
            boolean habVrAgreag) {
        if (habDesconto) {
            txtValorDesconto.setReadWrite();
            txtPercDesconto.setReadOnly();
        } else {
            txtValorDesconto.setReadOnly();
            txtPercDesconto.setReadOnly();
        }
        if (habilitarDespAces) {
            txtValorDespAcessorias.setReadWrite();
            txtPercDespAcessorias.setReadOnly();
        } else {
            txtValorDespAcessorias.setReadOnly();
            txtPercDespAcessorias.setReadOnly();
        }
        if (habFrete) {
            txtValorFrete.setReadWrite();
            txtPercFrete.setReadOnly();
        } else {
            txtValorFrete.setReadOnly();
            txtPercFrete.setReadOnly();
        }
        if (habSeguro) {
            txtValorSeguro.setReadWrite();
            txtPercSeguro.setReadOnly();
        } else {
            txtValorSeguro.setReadOnly();
            txtPercSeguro.setReadOnly();
        }
        if (habVrAgreag) {
            txtValorAgregado.setReadWrite();
            txtPercValorAgregado.setReadOnly();
        } else {
            txtValorAgregado.setReadOnly();
            txtPercValorAgregado.setReadOnly();
        }
    }

    // Links each chosen grade to a matching row without mother stock, or adds a new row for it
    private void procurarItemTerceiro() {
        // A missing nature returns silently. A missing partner or missing movement type shows an
        // error instead, because the dialog below needs both.
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat == null) {
            return;
        }
        if (parceiro == null) {
            DialogsHelper.showError("Primeiro, informe o parceiro.");
            return;
        }
        if (nat.getTipoMovimento() == null) {
            DialogsHelper.showError("Primeiro, informe o tipo de movimento no cadastro da natureza de operacao.");
            return;
        }
        List lista = (List) EscolherItemTerceirosFrame.openDialog(
                nat.getTipoMovimento().getIdentificador().intValue(),
                nat.getTipoEstoque().shortValue(),
                parceiro,
                getDataMovimento(),
                produto);
        // A null list (dialog closed without a choice) changes nothing on screen.
        if (lista != null) {
            for (Object o : lista) {
                // Both branches do the same work for the two grade kinds the dialog can return.
                // Each chosen grade is linked to every table row of the same colour grade whose
                // stock has no mother yet.
                Object gr = (Object) o;
                if (gr instanceof GradeItemNotaFiscalPropria) {
                    GradeCor gc = ((GradeItemNotaFiscalPropria) gr).getGradeCor();
                    Boolean achou = false;
                    // The loop does not stop at the first match. Every matching row gets the
                    // chosen stock as its mother, and a row that already has a mother is never
                    // relinked.
                    for (Object ob : tblGradesProduto.getObjects()) {
                        GradeItemNotaTerceiros git = (GradeItemNotaTerceiros) ob;
                        if (git.getEstoqueTerceiros() != null && git.getEstoqueTerceiros().getEstoqueTerceirosMae() == null) {
                            if (git.getGradeCor().equals(gc)) {
                                git.getEstoqueTerceiros().setEstoqueTerceirosMae(((GradeItemNotaFiscalPropria) gr).getEstoqueTerceiros());
                                achou = true;
                            }
                        }
                    }
                    // When no row matches, a new third-party stock and grade row are created. The
                    // new row copies lot and quantity from the chosen grade and starts with cost
                    // 0.
                    if (!achou) {
                        EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                        estoqueTerceiros.setEstoqueTerceirosMae(((GradeItemNotaFiscalPropria) gr).getEstoqueTerceiros());
                        // The item's product is replaced by the chosen grade's product. With
                        // several choices, the last one that creates a row decides the product.
                        produto = ((GradeItemNotaFiscalPropria) gr).getItemNotaFiscalPropria().getProduto();

                        GradeItemNotaTerceiros grItemTerceiros = new GradeItemNotaTerceiros();
                        grItemTerceiros.setEstoqueTerceiros(estoqueTerceiros);
                        grItemTerceiros.setLoteFabricacao(((GradeItemNotaFiscalPropria) gr).getLoteFabricacao());
                        grItemTerceiros.setQuantidade(((GradeItemNotaFiscalPropria) gr).getQuantidade());
                        grItemTerceiros.setValorCusto(0.0);
                        grItemTerceiros.setGradeCor(gc);
                        // Links stock and grade in both directions, so the new stock points back
                        // to the row just added.
                        estoqueTerceiros.setGradeItemNotaTerceiros(grItemTerceiros);
                        tblGradesProduto.addRow(grItemTerceiros);
                    }
                } else if (gr instanceof GradeItemNotaTerceiros) {
                    GradeCor gc = ((GradeItemNotaTerceiros) gr).getGradeCor();
                    Boolean achou = false;
                    for (Object ob : tblGradesProduto.getObjects()) {
                        GradeItemNotaTerceiros git = (GradeItemNotaTerceiros) ob;
                        if (git.getEstoqueTerceiros() != null && git.getEstoqueTerceiros().getEstoqueTerceirosMae() == null) {
                            if (git.getGradeCor().equals(gc)) {
                                git.getEstoqueTerceiros().setEstoqueTerceirosMae(((GradeItemNotaTerceiros) gr).getEstoqueTerceiros());
                                achou = true;
                            }
                        }
                    }
                    if (!achou) {
                        EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                        estoqueTerceiros.setEstoqueTerceirosMae(((GradeItemNotaTerceiros) gr).getEstoqueTerceiros());
                        produto = ((GradeItemNotaTerceiros) gr).getItemNotaTerceiros().getProduto();

                        GradeItemNotaTerceiros grItemTerceiros = new GradeItemNotaTerceiros(((GradeItemNotaTerceiros) gr).getGradeCor());
                        grItemTerceiros.setEstoqueTerceiros(estoqueTerceiros);
                        grItemTerceiros.setLoteFabricacao(((GradeItemNotaTerceiros) gr).getLoteFabricacao());
                        grItemTerceiros.setQuantidade(((GradeItemNotaTerceiros) gr).getQuantidade());
                        grItemTerceiros.setValorCusto(0.0);
                        estoqueTerceiros.setGradeItemNotaTerceiros(grItemTerceiros);
                        tblGradesProduto.addRow(grItemTerceiros);
                    }
                }
            }
            // Totals are computed before the stock and product are shown, and again after the
            // fiscal model data is applied. The second pass uses the fields as the model left
            // them.
            calcularValorProduto();
            estoqueTerceirosToScreen();
            produtoToScreen();
            procurarModelosFiscais();

            mostrarDadosImpModelo();

            calcularQuantidadeTotal();
            calcularValorProduto();
            enableItemTerceirosRetorno();
        }
    }

    /**
     * Maps the selected rounding radio button to a short code. Modes 2 and 3 both give 5. When no
     * button is selected, the result is 4, the same as mode 1.
     */
    private short getModoArredondamento() {
        if (rdbModoSempreBaixo.isSelected()) {
            return (short) 1;
        } else if (rdbModoSempreAlto.isSelected()) {
            return (short) 0;
        } else if (rdbModo1.isSelected()) {
            return (short) 4;
        } else if (rdbModo2.isSelected()) {
            return (short) 5;
        } else if (rdbModo3.isSelected()) {
            return (short) 5;
        }
        return (short) 4;
    }

    /**
     * Order matters here. The CFOP is looked up first because verificarSetarValorCusto reads cfop.
     */
    private void mostrarDadosImpModelo() {
        procurarCFOP();
        mostrarDadosModeloFiscal();
        procurarPercRedBC();
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
        mostrarDadosPisCofins();
        mostrarOutrasAliquotas();
        // processarModeloFiscal runs after habilitarCampos. For a manual note, its enabling is
        // therefore the last word on the fields it touches.
        habilitarCampos();
        procurarAliquotaICMS((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        mostrarDadosIpi();
        processarModeloFiscal();

        verificarSetarValorCusto(produto, (ModeloFiscal) cmbModeloFiscal.getSelectedItem());

        setFinanceiro();
        setarTipoServico();
    }

    /**
     * Cost is processed before the document situation, so field enabling is settled last.
     */
    void processarModeloFiscal() {
        processCusto();
        processSituacaoDocumento();
    }

    /**
     * Fills the cost only when the CFOP is flagged as a sales return with value 1. The cost is the
     * average price of the product for today and the logged company.
     */
    private void verificarSetarValorCusto(Produto produto, ModeloFiscal modelo) {
        try {
            // For any other CFOP, or a null one, the current cost stays as it is.
            if (cfop != null && cfop.getCfopDevolucaoVenda() != null && cfop.getCfopDevolucaoVenda().shortValue() == 1) {
                txtValorCusto.setDouble(SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), produto, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null));
            }

        } catch (ExceptionService ex) {
            // A failed lookup is logged and reported to the user. The cost field keeps its
            // previous value.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o preco medio do item.");
        }
    }

}
