package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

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
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;
import mentor.utilities.notafiscalterceiros.exceptions.CFOPNotFoundException;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener,
        ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete,
        ContatoCancel, ContatoBeforeEdit {

    private Produto produto;
    private UnidadeFatFornecedor fornecedor;
    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);
    private Cfop cfop;
    private PlanoConta planoContaCredito;
    private PlanoConta planoContaDebito;
    private ContatoCheckBox chcCalcularIcmsST;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoComboBox cmbCategoriaIcmsSt;
    private ContatoComboBox cmbCategoriaIcmsStPrev;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    private ContatoComboBox cmbModalidadeBCIcmsStPrev;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbUfSubstituto;
    private ContatoComboBox cmbUfSubstitutoPrev;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEntradaIndustrializacao;
    private ContatoRadioButton rdbEntradaIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbEstoqueProprio;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbRetornoMaterialEmPoderTerceiros;
    private ContatoRadioButton rdbSaidaEnvioIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbSaidaIndustrializacao;
    private ContatoRadioButton rdbSaidaRetornoTerceiros;
    private ContatoTabbedPane tabbedImpostos;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSPrev;
    private ContatoDoubleTextField txtAliquotaIcmsSt;
    private ContatoDoubleTextField txtAliquotaIcmsStPrev;
    private ContatoDoubleTextField txtDescPadraoIcmsSt;
    private ContatoDoubleTextField txtDescPadraoIcmsStPrev;
    private ContatoDoubleTextField txtIndAltIcmsSt;
    private ContatoDoubleTextField txtIndAltIcmsStPrev;

    /**
     * Fills the ICMS ST fields from the selected fiscal model. The Prev block at the end runs when
     * no model is selected, but not when the ICMS ST box is unchecked, because that path returns
     * early.
     */
    private void mostrarDadosIcmsSt() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (modeloFiscal != null) {
            // The modality comes from the model only while none is chosen, so picking the model
            // again keeps a modality the user already set.
            if ((cmbModalidadeBCIcmsSt.getSelectedItem() == null) && (modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt() != null)) {
                cmbModalidadeBCIcmsSt.setSelectedItem(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
            }

            // This return also skips mostrarDadosIcmsStPrev, so the Prev fields are not refreshed
            // while ICMS ST calculation is off.
            if (!chcCalcularIcmsST.isSelected()) {
                return;
            }
            try {
                // A tipoCalculoST of 0 looks the rate up in AliquotaSt by category and UF. Any
                // other value builds it through putValoresSTModeloFiscalST from the model's ICMS
                // settings.
                if (StaticObjects.getOpcoesFaturamento().getTipoCalculoST().shortValue() == 0) {
                    AliquotaSt al = null;

                    // A category and UF already picked in the combos take precedence. Otherwise,
                    // when the model marks ICMS ST incidence (getIcmsSt == 1) and a product is
                    // loaded, the product category and the supplier address UF are used and
                    // written back to the combos.
                    if ((cmbCategoriaIcmsSt.getSelectedItem() != null) && (cmbUfSubstituto.getSelectedItem() != null)) {
                        al = procurarAliquotaSt((CategoriaSt) cmbCategoriaIcmsSt.getSelectedItem(), (UnidadeFederativa) cmbUfSubstituto.getSelectedItem());
                    } else if ((modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt().intValue() == 1)
                            && (produto != null)) {

                        al = procurarAliquotaSt(produto.getCategoriaSutr(), getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                        cmbCategoriaIcmsSt.setSelectedItem(produto.getCategoriaSutr());
                        cmbUfSubstituto.setSelectedItem(getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                    }

                    // When no rate is found the three fields keep whatever values they had before.
                    if (al != null) {
                        txtIndAltIcmsSt.setDouble(al.getIndiceAlteracao());
                        txtDescPadraoIcmsSt.setDouble(al.getDescontoPadrao());
                        txtAliquotaIcmsSt.setDouble(al.getAliquotaIcms());
                        // This recalculation reads the three fields, so it must follow their
                        // assignment.
                        valoresDadosIcmsSt();
                    }
                } else {
                    ModeloFiscalICMSSTItem modeloFiscalICMSSTItem = null;

                    // Unlike the tipo 0 branch, a combo-chosen category and UF are used here only
                    // when a product is loaded.
                    if ((cmbCategoriaIcmsSt.getSelectedItem() != null) && (cmbUfSubstituto.getSelectedItem() != null) && (produto != null)) {
                        modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, (UnidadeFederativa) cmbUfSubstituto.getSelectedItem(),
                                modeloFiscal.getModeloFiscalIcms(), null, null, StaticObjects.getLogedEmpresa(), getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
                    } else if ((modeloFiscal.getModeloFiscalIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt().intValue() == 1)
                            && (produto != null)
                            && (produto.getCategoriaSutr() != null)) {
                        modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, getUnidadeFatFornecedor().getEndereco().getCidade().getUf(),
                                modeloFiscal.getModeloFiscalIcms(), null, null, StaticObjects.getLogedEmpresa(), getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
                        cmbCategoriaIcmsSt.setSelectedItem(produto.getCategoriaSutr());
                        cmbUfSubstituto.setSelectedItem(getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf());
                    }

                    if (modeloFiscalICMSSTItem != null) {
                        txtIndAltIcmsSt.setDouble(modeloFiscalICMSSTItem.getIndiceAlteracao());
                        txtDescPadraoIcmsSt.setDouble(modeloFiscalICMSSTItem.getDescontoPadrao());
                        txtAliquotaIcmsSt.setDouble(modeloFiscalICMSSTItem.getAliquotaIcms());
                        valoresDadosIcmsSt();
                    }
                }

            } catch (ExceptionService | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showBigInfo(ex.getMessage(), "Erro");

                txtIndAltIcmsSt.clear();
                txtDescPadraoIcmsSt.clear();
                txtAliquotaIcmsSt.clear();
            }
        }

        mostrarDadosIcmsStPrev();
    }

    /**
     * Same rules as mostrarDadosIcmsSt, applied to getModeloFiscalIcmsPrev. It is not gated by the
     * ICMS ST checkbox, and lookup errors are only logged, with no dialog.
     */
    private void mostrarDadosIcmsStPrev() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        // Without a Prev ICMS configuration on the model, nothing in the Prev fields is touched.
        if ((modeloFiscal != null) && (modeloFiscal.getModeloFiscalIcmsPrev() != null)) {
            if ((cmbModalidadeBCIcmsStPrev.getSelectedItem() == null) && (modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcmsSt() != null)) {
                cmbModalidadeBCIcmsStPrev.setSelectedItem(modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcmsSt());
            }

            try {
                if (StaticObjects.getOpcoesFaturamento().getTipoCalculoST().shortValue() == 0) {
                    AliquotaSt al = null;

                    if ((cmbCategoriaIcmsStPrev.getSelectedItem() != null) && (cmbUfSubstitutoPrev.getSelectedItem() != null)) {
                        al = procurarAliquotaSt((CategoriaSt) cmbCategoriaIcmsStPrev.getSelectedItem(), (UnidadeFederativa) cmbUfSubstitutoPrev.getSelectedItem());
                    } else if ((modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms().getIcmsSt() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms().getIcmsSt().intValue() == 1)
                            && (produto != null)) {

                        al = procurarAliquotaSt(produto.getCategoriaSutr(), getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                        cmbCategoriaIcmsStPrev.setSelectedItem(produto.getCategoriaSutr());
                        cmbUfSubstitutoPrev.setSelectedItem(getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                    }

                    if (al != null) {
                        txtIndAltIcmsStPrev.setDouble(al.getIndiceAlteracao());
                        txtDescPadraoIcmsStPrev.setDouble(al.getDescontoPadrao());
                        txtAliquotaIcmsStPrev.setDouble(al.getAliquotaIcms());
                        valoresDadosIcmsStPrev();
                    }
                } else {
                    ModeloFiscalICMSSTItem modeloFiscalICMSSTItem = null;

                    if ((cmbCategoriaIcmsStPrev.getSelectedItem() != null) && (cmbUfSubstitutoPrev.getSelectedItem() != null)) {
                        modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, (UnidadeFederativa) cmbUfSubstitutoPrev.getSelectedItem(),
                                modeloFiscal.getModeloFiscalIcmsPrev(), null, null, StaticObjects.getLogedEmpresa(), getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
                    } else if ((modeloFiscal.getModeloFiscalIcmsPrev() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms().getIcmsSt() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms().getIcmsSt().intValue() == 1)
                            && (produto != null)
                            && (produto.getCategoriaSutr() != null)) {

                        modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, getUnidadeFatFornecedor().getEndereco().getCidade().getUf(),
                                modeloFiscal.getModeloFiscalIcmsPrev(), null, null, StaticObjects.getLogedEmpresa(), getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
                        cmbCategoriaIcmsStPrev.setSelectedItem(produto.getCategoriaSutr());
                        cmbUfSubstitutoPrev.setSelectedItem(getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf());
                    }

                    if (modeloFiscalICMSSTItem != null) {
                        txtIndAltIcmsStPrev.setDouble(modeloFiscalICMSSTItem.getIndiceAlteracao());
                        txtDescPadraoIcmsStPrev.setDouble(modeloFiscalICMSSTItem.getDescontoPadrao());
                        txtAliquotaIcmsStPrev.setDouble(modeloFiscalICMSSTItem.getAliquotaIcms());
                        valoresDadosIcmsStPrev();
                    }
                }
            } catch (ExceptionService | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getClass(), ex);
                txtIndAltIcmsStPrev.clear();
                txtDescPadraoIcmsStPrev.clear();
                txtAliquotaIcmsStPrev.clear();
            }
        }
    }

    /**
     * Copies stock movement and accounting accounts from the selected fiscal model. With no model
     * selected, nothing changes.
     */
    private void mostrarDadosModeloFiscal() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (modeloFiscal != null) {
            chcMovimentaEstoqueFisico.setSelectedFlag(modeloFiscal.getMovimentacaoFisica());

            // An opcaoContabilizacao of 1 takes the accounts from the accounting parametrization.
            // Any other value clears credit and debit.
            if ((modeloFiscal.getOpcaoContabilizacao() != null) && (modeloFiscal.getOpcaoContabilizacao().shortValue() == 1)) {
                ParametrizacaoCtbModFiscal p = findParametrizacaoCtbModeloFiscal();
                // Precedence for each side: the parametrization's own account first, then the
                // product account when the "respect product" flag is 1. After that, debit becomes
                // null and credit falls back to the supplier's account.
                if ((p != null) && (p.getPlanoContaDevedora() != null)) {
                    planoContaDebito = p.getPlanoContaDevedora();
                } else if ((p != null) && (p.getRespeitarPlanoContaProdutoDevedor().equals((short) 1))) {
                    planoContaDebito = getProduto().getPlanoConta();
                } else {
                    planoContaDebito = null;
                }

                if ((p != null) && (p.getPlanoContaCredora() != null)) {
                    planoContaCredito = p.getPlanoContaCredora();
                } else if ((p != null) && (p.getRespeitarPlanoContaProdutoCredor().equals((short) 1))) {
                    planoContaCredito = getProduto().getPlanoConta();
                } else {
                    planoContaCredito = getUnidadeFatFornecedor().getFornecedor().getPlanoConta();
                }

                // Both accounts are resolved before either is shown on screen.
                planoContaCreditoToScreen();
                planoContaDebitoToScreen();
                // The management account comes from the parametrization, else from the product.
                // When neither applies, the value already set stays.
                if ((p != null) && (p.getPlanoContaGerencial() != null)) {
                    setPlanoContaGerencial(p.getPlanoContaGerencial());
                } else if (getProduto() != null) {
                    setPlanoContaGerencial(getProduto().getPlanoContaGerencial());
                }
                planoContaGerencialToScreen();
            } else {
                clearPlanoContaCredito();
                clearPlanoContaDebito();
            }
        }
    }

    /**
     * Maps tipoEstoque codes 0 to 6 and entradaSaida codes 0 to 2 onto the radio buttons. A code
     * outside those ranges leaves the current selection. processNaturezaOperacao runs even with no
     * nature selected.
     */
    private void mostrarNaturezaOperacao() {
        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if ((naturezaOperacao != null) && (naturezaOperacao != null)) {
            // Codes are compared with equals on the returned Short, so a null tipoEstoque or
            // entradaSaida throws here.
            if (naturezaOperacao.getTipoEstoque().equals((short) 0)) {
                rdbEstoqueProprio.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 1)) {
                rdbSaidaIndustrializacao.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 2)) {
                rdbSaidaRetornoTerceiros.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 3)) {
                rdbSaidaEnvioIndustrializacaoContaOrdem.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 4)) {
                rdbEntradaIndustrializacao.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 5)) {
                rdbEntradaIndustrializacaoContaOrdem.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 6)) {
                rdbRetornoMaterialEmPoderTerceiros.setSelected(true);
            }

            if (naturezaOperacao.getEntradaSaida().equals((short) 0)) {
                rdbEntrada.setSelected(true);
            } else if (naturezaOperacao.getEntradaSaida().equals((short) 1)) {
                rdbFaturamentoSaida.setSelected(true);
            } else if (naturezaOperacao.getEntradaSaida().equals((short) 2)) {
                rdbFaturamentoEntrada.setSelected(true);
            }
        }
        processNaturezaOperacao();
    }

    /**
     * Resolves the entry CFOP from the logged company's UF, the service UF and the selected model.
     * processCusto always runs afterward, even with no model or after a failed lookup.
     */
    private void procurarCFOP() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            try {
                cfop = UtilNotaFiscalTerceiros.findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        getUfPrestacao(),
                        (ModeloFiscal) cmbModeloFiscal.getSelectedItem());
                cfopToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                clearCFOP();
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (CFOPNotFoundException ex) {
                DialogsHelper.showError(ex.getMessage());
                clearCFOP();
            }
        }
        processCusto();
    }

    /**
     * The main and Prev rates use separate try blocks, so a failure on one still lets the other be
     * filled.
     */
    private void procurarAliquotaICMS(ModeloFiscal modelo) {
        try {
            double alICMS = 0;
            // A tipoAliquotaIcms of 2 uses the fixed rate stored on the model. Otherwise the rate
            // is looked up from the two UFs and the product. A null model always takes the lookup
            // path.
            if ((modelo != null) && (modelo.getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == (short) 2)) {
                alICMS = modelo.getModeloFiscalIcms().getAliquotaIcms();
            } else {
                alICMS = UtilNotaFiscalTerceiros.getAliquotaICMS(getUfPrestacao(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), produto);
            }

            txtAliquotaICMS.setDouble(alICMS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a aliquota de ICMS.");
            txtAliquotaICMS.clear();
        }
        try {
            double alICMS = 0;
            // The Prev rate falls back to the same UF-based lookup when the model has no Prev
            // configuration.
            if ((modelo != null) && (modelo.getModeloFiscalIcmsPrev() != null) && (modelo.getModeloFiscalIcmsPrev().getTipoAliquotaIcms().shortValue() == (short) 2)) {
                alICMS = modelo.getModeloFiscalIcmsPrev().getAliquotaIcms();
            } else {
                alICMS = UtilNotaFiscalTerceiros.getAliquotaICMS(getUfPrestacao(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), produto);
            }

            txtAliquotaICMSPrev.setDouble(alICMS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a aliquota de ICMS.");
            txtAliquotaICMSPrev.clear();
        }
    }

    /**
     * Runs only when the toolbar state is not 0 and a nature, product and supplier are all
     * present. Otherwise the model combo is left as it was.
     */
    private void procurarModelosFiscais() {
        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if ((contatoToolbarItens1.getState() != 0) && (naturezaOperacao != null) && (getProduto() != null) && (fornecedor != null)) {
            String cnpjCPF = "";
            String inscEstadual = "";
            // CNPJ/CPF and state registration default to empty strings when the supplier has no
            // complemento.
            if (getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null) {
                cnpjCPF = getCpfCnpjPessoa() != null ? getCpfCnpjPessoa() : "";
                inscEstadual = getInscricaoEstadual() != null ? getInscricaoEstadual() : "";
            }
            try {
                List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(naturezaOperacao, getProduto(), getUfPrestacao(),
                        cnpjCPF, inscEstadual, getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(),
                        getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                // DefaultComboBoxModel selects the first item of a non-empty array. The calls
                // below work on that selection, in this order: CFOP, IPI, ICMS, base reduction,
                // then financial data.
                cmbModeloFiscal.setModel(new DefaultComboBoxModel<>(dados.toArray()));
                procurarCFOP();
                mostrarAliquotaIpi();
                procurarAliquotaICMS((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
                procurarPercRedBC();
                setFinanceiro();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
            } catch (ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getClass(), ex);
                cmbModeloFiscal.setModel(new DefaultComboBoxModel<>());
                ContatoClearUtil.clearContainerContatoComponents(tabbedImpostos);
                depurarModeloFiscal(cnpjCPF, inscEstadual, naturezaOperacao);
            }
        }
    }
}
