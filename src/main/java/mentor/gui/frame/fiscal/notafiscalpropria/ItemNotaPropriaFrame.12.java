package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;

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
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.notafiscalpropria.UtilNotaFiscalPropria;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

import org.apache.log4j.Logger;

/**
 * Panel for one item of an own invoice (ItemNotaFiscalPropria). The selected ModeloFiscal drives
 * which tax rates are copied from the product, whether cost can be typed, the financial option and
 * the physical-movement flag on each grade row.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private NaturezaOperacao naturezaOperacao;
    private ContatoCheckBox chcInfVrCustoManual;
    /**
     * Credit account last found by setDadosContabeis, together with the debit account below.
     */
    private PlanoConta planoContaCred;
    private PlanoConta planoContaDeb;
    /**
     * Built eagerly, because getDetImportacaoItem reads its list directly.
     */
    private DetImportacaoItemFrame pnlDetImportacao = new DetImportacaoItemFrame();


    /**
     * Fills the rate fields from the current product according to the flags of the selected model.
     * Nothing changes without both a product and a model. For each tax, flag value 1 loads the
     * product's rate and reduction.
     */
    private void mostrarOutrasAliquotas() {
        ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (getProduto() != null && mod != null) {
            // IRRF
            if (mod.getTipoIRRF() != null && mod.getTipoIRRF() == (short) 1) {
                txtAliquotaIRRF.setDouble(getProduto().getAliquotaIrrf());
                txtPercRedIRRF.setDouble(getProduto().getPercRedIrrf());
            } else if (mod.getTipoINSS() == null || mod.getTipoINSS() == (short) 0) {
                txtAliquotaIRRF.clear();
                txtPercRedIRRF.clear();
            }
            //SEST SENAT
            if (mod.getTipoSestSenat() != null && mod.getTipoSestSenat() == (short) 1) {
                txtAliquotaSestSenat.setDouble(getProduto().getPercSestSenat());
                txtPercSestSenat.setDouble(getProduto().getPercRedSestSenat());
            } else if (mod.getTipoSestSenat() == null || mod.getTipoSestSenat() == (short) 0) {
                txtAliquotaSestSenat.clear();
                txtPercSestSenat.clear();
            }

            // INSS
            if (mod.getTipoINSS() != null && mod.getTipoINSS() == (short) 1) {
                txtAliquotaINSS.setDouble(getProduto().getAliquotaInss());
                txtPercRedInss.setDouble(getProduto().getPercRedBCINSS());
            } else if (mod.getTipoINSS() == null || mod.getTipoINSS() == (short) 0) {
                txtAliquotaINSS.clear();
                txtPercRedInss.clear();
            }

            // FUNRURAL
            if (mod.getTipoFunrural() != null && mod.getTipoFunrural() == (short) 1) {
                txtAliquotaFunrural.setDouble(getProduto().getAliquotaFunrural());
                txtPercRedFunrural.setDouble(getProduto().getPercRedFunrural());
            } else if (mod.getTipoINSS() == null || mod.getTipoINSS() == (short) 0) {
                txtAliquotaFunrural.clear();
                txtPercRedFunrural.clear();
            }
            // LEI 10833
            if (mod.getTipoLei10833() != null && mod.getTipoLei10833() == (short) 1) {
                txtAliquotaLei10833.setDouble(getProduto().getAliquotaLei10833());
                txtPercRedLei10833.setDouble(getProduto().getPercRedLei10833());
            } else if (mod.getTipoINSS() == null || mod.getTipoINSS() == (short) 0) {
                txtAliquotaLei10833.clear();
                txtPercRedLei10833.clear();
            }

            //CIDE
            if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide() == (short) 1) {
                txtAliquotaCIDE.setDouble(getProduto().getAliquotaCide());
            } else if (mod.getTipoINSS() == null || mod.getTipoINSS() == (short) 0) {
                txtAliquotaCIDE.clear();
            }

            // OUTROS
            if (mod.getTipoOutros() != null && mod.getTipoOutros() == (short) 1) {
                txtAliquotaOutro.setDouble(getProduto().getAliquotaOutros());
                txtPercRedOutros.setDouble(getProduto().getPercRedOutros());
            } else if (mod.getTipoINSS() == null || mod.getTipoINSS() == (short) 0) {
                txtAliquotaOutro.clear();
                txtPercRedOutros.clear();
            }

            // CONTRIBUICAO SOCIAL
            if (mod.getTipoContSoc() != null && mod.getTipoContSoc() == (short) 1) {
                txtAliquotaContSoc.setDouble(getProduto().getAliquotaContSoc());
                txtPercRedContSoc.setDouble(getProduto().getPercRedContSoc());
            } else if ((mod.getTipoINSS() == null) || (mod.getTipoINSS() == (short) 0)) {
                txtAliquotaContSoc.clear();
                txtPercRedContSoc.clear();
            }

            // ALIQUOTA ISS
            if (mod.getIssRetido() != null && ((mod.getIssRetido() == (short) 0) || (mod.getIssRetido() == (short) 1))) {
                txtAliquotaISS.setDouble(getProduto().getAliquotaIss());
            } else if (mod.getIssRetido() == null || mod.getIssRetido() == (short) 2) {
                txtAliquotaISS.clear();
            }

            // PIS
            if (chcNaoCalcularPisCofins.isSelectedFlag() == (short) 0) {
                if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
                    txtAliquotaPis.setDouble(getProduto().getAliquotaPis());
                } else {
                    txtAliquotaPis.clear();
                }
                if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
                    txtAliquotaPisST.setDouble(getProduto().getAliquotaPisSt());
                } else {
                    txtAliquotaPisST.clear();
                }

            }

            //COFINS
            if (chcNaoCalcularPisCofins.isSelectedFlag() == (short) 0) {
                if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
                    txtAliquotaCofins.setDouble(getProduto().getAliquotaCofins());
                } else {
                    txtAliquotaCofins.clear();
                }
                if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
                    txtAliquotaCofinsST.setDouble(getProduto().getAliquotaCofinsSt());
                } else {
                    txtAliquotaCofinsST.clear();
                }
            }
            procurarAliquotaPrevImpostos();
            //AQUI SETA AS ALIQUOTAS IMPORTACAO
            if (!chcNaoCalcularII.isSelected()){
                txtAliquotaImportacao.setDouble(getProduto().getAliquotaImportacao());
                txtIndiceCalcBC.setDouble(mod.getModeloFiscalIcms().getIndiceCalcImportacao());

            }

        }


    }

    /**
     * Turns every ICMS field on or off together, including ST, Simples, SA and deferral, so none
     * of them can be edited on its own.
     */
    private void enableIcms(boolean selected) {
        txtBCCalculoICMS.setEnabled(selected);
        txtAliquotaICMS.setEnabled(selected);
        txtValorICMSDispensado.setEnabled(selected);
        txtValorICMSIsento.setEnabled(selected);
        txtValorIcmsDesonerado.setEnabled(selected);
        txtValorICMSOutros.setEnabled(selected);
        txtValorICMSTributado.setEnabled(selected);
        txtValorICMS.setEnabled(selected);
        txtValorBCNaoTribIcms.setEnabled(selected);
        txtBCCalculoICMSST.setEnabled(selected);
        txtIndiceAlteracaoICMSST.setEnabled(selected);
        txtDescontoPadraoICMSST.setEnabled(selected);
        txtAliquotaICMSST.setEnabled(selected);
        txtValorICMSST.setEnabled(selected);
        txtPercRedBCICMS.setEnabled(selected);
        txtValorIcmsSA.setEnabled(selected);
        txtAliquotaICMSSimples.setEnabled(selected);
        txtValorICMSSimples.setEnabled(selected);
        txtValorIcmsDiferimento.setEnabled(selected);
        txtPercDiferimento.setEnabled(selected);
    }

    private void enableIpi(boolean selected) {
        txtAliquotaIPI.setEnabled(selected);
        txtValorIPIIsento.setEnabled(selected);
        txtValorIpiIndustria.setEnabled(selected);
        txtValorIpiOutros.setEnabled(selected);
        txtValorIpiTributado.setEnabled(selected);
    }

    private void chcNaoCalcularIpiActionPerformed() {
        enableIpi(chcNaoCalcularIpi.isSelected());
    }

    private void chcNaoCalcularIcmsActionPerformed() {
        enableIcms(chcNaoCalcularIcms.isSelected());
    }


    /**
     * Looks up the product by barcode and then processes it. On either failure the product is
     * cleared, so no half-loaded product remains on the item.
     */
    private void btnPesqCodBarrasActionPerformed() {
        try {
            ProdutoUtilities.findProdutoPorCodigoBarras();
            processProduto();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);

    /**
     * Selects the combo entry whose unit equals the item's unit. When the item has a conversion
     * factor, the entry's factor must match it exactly as a double, so 1.0 and 0.9999 count as
     * different. With a null factor on the item, the first entry with the same unit wins. Any
     * entry compared against a non-null item factor must itself have a factor.
     */
    private void setSelectedUM(ItemNotaFiscalPropria vo) {
        boolean achou = false;
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbUnidadeMedida.getModel();
        for (int i = 0; i < d.getSize(); i++) {
            ItemUnidadeMedida it = (ItemUnidadeMedida) d.getElementAt(i);
            if (it.getUnidadeMedida().equals(vo.getUnidadeMedida()) && (vo.getFatorConversao() == null || it.getFatorConversao().doubleValue() == vo.getFatorConversao().doubleValue())) {
                cmbUnidadeMedida.setSelectedIndex(i);
                achou = true;
                break;
            }
        }
        // If nothing matched, a new entry is built from the item's own unit, factor and product
        // and appended. This keeps a stored unit visible even when the product's unit list no
        // longer contains it. The combo then holds one extra element for the rest of the edit.
        if (!achou) {
            ItemUnidadeMedida i = new ItemUnidadeMedida();
            i.setFatorConversao(vo.getFatorConversao());
            i.setProduto(vo.getProduto());
            i.setUnidadeMedida(vo.getUnidadeMedida());
            d.addElement(i);
            cmbUnidadeMedida.setSelectedItem(i);
        }
    }

    /**
     * Sets the back-references on both levels before handing the list over, so each detail points
     * to the import item and each addition points to its detail. The list returned is the panel's
     * own list, changed in place, not a copy.
     */
    private List<DetImportacaoItem> getDetImportacaoItem(ItemNotaImportacao vo) {
        for (Object o : pnlDetImportacao.getList()) {
            DetImportacaoItem d = (DetImportacaoItem) o;
            d.setItemNotaImportacao(vo);

            for (Object ob : d.getAdicoesImportacao()) {
                AdicoesImportacao a = (AdicoesImportacao) ob;
                a.setDetImportacaoItem(d);
            }
        }
        return pnlDetImportacao.getList();
    }

    /**
     * Only the first NaturezaOperacao linked to the model is looked at. An entry/exit value of 2
     * makes cost editable. Otherwise cost becomes read-only and the manual-cost box is unticked
     * and disabled.
     */
    void processarModeloFiscal() {
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        // With no model or no linked natureza, the cost fields keep their current state. The two
        // calls below still run.
        if (m != null && m.getNaturezaOperacao() != null && !m.getNaturezaOperacao().isEmpty()) {
            NaturezaOperacaoModFiscal n = (NaturezaOperacaoModFiscal) m.getNaturezaOperacao().get(0);
            if ((m != null) && (n.getNaturezaOperacao().getEntradaSaida()) == (short) 2) {
                txtValorCusto.setReadWrite();
                // Cost is switched on only when the toolbar allows an action, so a browse-only
                // state keeps the field disabled even for value 2.
                if (contatoToolbarItens1.isAllowAction()) {
                    txtValorCusto.setEnabled(true);
                    chcInfVrCustoManual.setEnabled(true);
                }
            } else {
                txtValorCusto.setReadOnly();
                txtValorCusto.setEnabled(false);
                chcInfVrCustoManual.setSelected(false);
                chcInfVrCustoManual.setEnabled(false);
            }
        }
        // Runs after the cost branch, so a manual note turns cost and manual-cost back on even
        // when the branch above disabled them.
        processSituacaoDocumento();
        setarTipoServico();
    }


    /**
     * Only ever enables fields, and only for a manual note. When the note is not manual nothing is
     * disabled here, and each field keeps whatever state earlier code left it in.
     */
    private void processSituacaoDocumento() {
        boolean b = isNotaManual();
        if (b) {
            txtAliquotaIPI.setEnabled(b);
            txtValorIPIIsento.setEnabled(b);
            txtValorIpiIndustria.setEnabled(b);
            txtValorIpiOutros.setEnabled(b);
            txtValorIpiTributado.setEnabled(b);
            txtAliquotaICMS.setEnabled(b);
            txtAliquotaCofins.setEnabled(b);
            txtAliquotaCofinsST.setEnabled(b);
            txtAliquotaPis.setEnabled(b);
            txtAliquotaPisST.setEnabled(b);
            txtBCCofins.setEnabled(b);
            txtBCCofinsST.setEnabled(b);
            txtBCPis.setEnabled(b);
            txtBCPisST.setEnabled(b);
            txtBCCalculoICMS.setEnabled(b);
            txtAliquotaICMS.setEnabled(b);
            txtPercRedBCICMS.setEnabled(b);
            txtValorICMS.setEnabled(b);
            txtValorICMSIsento.setEnabled(b);
            txtValorIcmsDesonerado.setEnabled(b);
            txtValorICMSOutros.setEnabled(b);
            txtValorICMSTributado.setEnabled(b);
            txtValorICMSDispensado.setEnabled(b);
            txtValorTotal.setEnabled(b);
            txtValorServico.setEnabled(b);
            txtValorProduto.setEnabled(b);
            txtValorUnitario.setEnabled(b);
            txtValorCusto.setEnabled(b);
            chcInfVrCustoManual.setEnabled(b);
            txtVrCofins.setEnabled(b);
            txtVrPis.setEnabled(b);
            txtVrCofinsST.setEnabled(b);
            txtVrPisST.setEnabled(b);
            txtValorISS.setEnabled(b);
        }
    }


    /**
     * Looks up credit, debit and managerial accounts from model, product, client, natureza and the
     * logged company's group. It needs a client and a logged company to be present. On either
     * handled error only a message is shown, and the previously held accounts and screen fields
     * stay as they were.
     */
    private void setDadosContabeis() {
        try {
            UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria
                    ((ModeloFiscal) cmbModeloFiscal.getSelectedItem(), getProduto(),
                            getCliente().getCliente(), naturezaOperacao,
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            setPlanoContaGerencial(dados.getPcGerencial());
            // Credit and debit are stored in fields before being pushed to the screen, because the
            // ToScreen methods take no arguments.
            planoContaCred = dados.getPlanoContaCred();
            planoContaDeb = dados.getPlanoContaDeb();
            planoContaCredToScreen();
            planoContaDebToScreen();
            planoContaGerencialToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }


    /**
     * Loads grades for the product from the selected stock centre and then refreshes third-party
     * stock handling on the loaded rows. Without a product it only shows a message.
     */
    private void btnSearchGradesActionPerformed() {
        if (getProduto() != null) {
            try {
                List grades = UtilNotaFiscalPropria.findGradesNotaPropriaProduto(getProduto(), (CentroEstoque) pnlCentroEstoque.getCurrentObject());
                tblGradesProduto.addRows(grades, true);
                gerenciarEstoqueTerceiros();
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    /**
     * Copies the model's physical-movement flag onto every grade row already in the table. Rows
     * added later do not get it until this runs again. Without a selected model the rows are not
     * touched.
     */
    private void setMovimentacaoFisica() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            for (Object o : tblGradesProduto.getObjects()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                g.setMovimentacaoFisica(m.getMovimentacaoFisica());
            }
        }
    }

    /**
     * Maps the model's financial flag to a radio button: 2 means invoice, 1 means title, and any
     * other value means no financial record. Without a selected model the current choice stays.
     */
    private void setFinanceiro() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (m.getGerarFinanceiro() == (short) 2) {
                rdbGerarFatura.setSelected(true);
            } else if (m.getGerarFinanceiro() == (short) 1) {
                rdbGerarTitulo.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
        }

    }

    private ContatoCheckBox chcNaoCalcularII;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoToolbarItens contatoToolbarItens1;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaImportacao;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoDoubleTextField txtIndiceCalcBC;
    private ContatoDoubleTextField txtPercDiferimento;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDesonerado;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

}
