package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;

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
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel.LancCtoCustoInfColunmModel;
import mentor.gui.frame.estoque.produtograde.SelecionarGradeCorFrame;
import mentor.gui.frame.fiscal.notafiscal.model.LancCtoCustoInfTableModel;
import mentor.gui.frame.fiscal.notafiscal.model.LancCtoGerSaiColunmModel;
import mentor.gui.frame.fiscal.notafiscal.model.LancCtoGerSaiTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;

/**
 * Panel that edits a single item of a third-party note: fiscal model and unit choice, ICMS, IPI
 * and PIS/COFINS incidences, each with a Prev counterpart, and the cost center lancamentos for the
 * item's grades.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private Date dataMovimento;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    private ContatoComboBox cmbModalidadeBCIcmsStPrev;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblLancCtoCustoEntrada;
    private ContatoTable tblLancCtoCustoGerSaida;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBaseCalcIcmsFreteST;
    private ContatoDoubleTextField txtDifAliquotaICMS;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaICMSPrev;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaIPIPrev;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoTextField txtIncidenciaPisCofinsPrev;
    private ContatoTextField txtModalidadeBaseCalculo;
    private ContatoTextField txtModalidadeBaseCalculoPrev;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedBCICMSPrev;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSFreteST;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIcmsSemAprov;
    private ContatoDoubleTextField txtValorIpiComercio;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiObservacao;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;

    /**
     * Runs only when a fiscal model is selected. A model reduction of zero or less falls back to
     * the product's reduction, so a model cannot force 0 over a product value.
     */
    private void procurarPercRedBC() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal modelo = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (((modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null))
                    && (((Double) modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0D))) {
                txtPercRedBCICMS.setDouble((Double) modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMS.setDouble(getProduto().getReducaoBaseCalcIcms());
            }
            // The Prev model is optional; when it is null or has no positive reduction, the
            // product's reduction is used.
            if ((modelo.getModeloFiscalIcmsPrev() != null)
                    && (modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms() != null)
                    && ((Double) modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms() > 0D)) {
                txtPercRedBCICMSPrev.setDouble((Double) modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMSPrev.setDouble(getProduto().getReducaoBaseCalcIcms());
            }
        }
    }

    private void setarFreteST() {
        // The ICMS value is copied only while the frete ST value is still zero, so a typed value
        // is kept. The ST base is always overwritten from the taxed ICMS value.
        if (txtValorICMSFreteST.getDouble() == 0D) {
            txtValorICMSFreteST.setDouble(txtValorICMS.getDouble());
        }
        txtBaseCalcIcmsFreteST.setDouble(txtValorICMSTributado.getDouble());
    }

    private void initTableLancCtoCusto() {
        // The model must be set before the button column, because the button listener is the table
        // model itself. Any replacement model must implement ContatoButtonColumnListener.
        tblLancCtoCustoEntrada.setModel(new LancCtoCustoInfTableModel(null));
        tblLancCtoCustoEntrada.setColumnModel(new LancCtoCustoInfColunmModel());
        // Column index 3 holds the cost center search button; changing the column model's layout
        // means moving this index too.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancCtoCustoEntrada, 3, "Pesquisar Cto");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancCtoCustoEntrada.getModel());
    }

    private void initTableLancCtoCustoGerSaida() {
        tblLancCtoCustoGerSaida.setModel(new LancCtoGerSaiTableModel(null));
        tblLancCtoCustoGerSaida.setColumnModel(new LancCtoGerSaiColunmModel());
    }

    /**
     * Adds an entry lancamento (entSaida 0, provisao 1) dated with the movement date, not the
     * current date.
     */
    private void addLancCtoEnt() {
        LancCtoItemNota v = new LancCtoItemNota();
        LancamentoCentroCusto l = new LancamentoCentroCusto();
        v.setLancCtoCusto(l);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataCadastro(new Date());
        l.setDataLancamento(dataMovimento);
        l.setEntSaida((short) 0);
        l.setProvisao((short) 1);
        v.setNaturezaRequisicao(getNaturezaRequisicao());
        // With exactly one grade the lancamento takes that grade and its full quantity, which
        // satisfies the quantity check in validarLancCto. With several, the user picks a grade and
        // the quantity stays empty until typed.
        if (tblGradesProduto.getObjects().size() == 1) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) tblGradesProduto.getObjects().get(0);
            l.setGradeCor(g.getGradeCor());
            l.setQuantidade(g.getQuantidade().doubleValue());
            l.setValor(0.0);
        } else {
            l.setGradeCor(SelecionarGradeCorFrame.getGradeCorInGradeEstNota(tblGradesProduto.getObjects()));
        }
        tblLancCtoCustoEntrada.addRow(v);
    }

    private void remLancCtoEnt() {
        tblLancCtoCustoEntrada.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Runs its checks only when the operation's stock type is 0 and the note is not manual;
     * otherwise the item passes. Returning false means a warning has already been shown.
     */
    public boolean validarLancCto(ItemNotaTerceiros vo) {
        if ((vo.getNaturezaOperacao().getTipoEstoque() == (short) 0) && !isNotaManual()) {
            // Lancamentos are mandatory only when the company flag is exactly 1. A null flag makes
            // them optional, but any that are entered are still checked below.
            if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getLancarCtoCustoEntrada() != null)
                    && (StaticObjects.getLogedEmpresa().getEmpresaDados().getLancarCtoCustoEntrada() == (short) 1)) {
                if ((vo.getLancCtoEntrada() == null) || (vo.getLancCtoEntrada().isEmpty())) {
                    DialogsHelper.showWarning("Informe os Lancamentos de Centro Custo.");
                    return false;
                }
            }
            if ((vo.getLancCtoEntrada() != null) && !vo.getLancCtoEntrada().isEmpty()) {
                // Each lancamento needs a grade, a cost center and a quantity above zero. The
                // first failing rule shows its warning and stops the check.
                for (Object o : vo.getLancCtoEntrada()) {
                    LancCtoItemNota l = (LancCtoItemNota) o;
                    LancamentoCentroCusto v = l.getLancCtoCusto();
                    if (v.getGradeCor() == null) {
                        DialogsHelper.showWarning("Informe a(s) Grades dos Produtos nos Lancamentos de Centro Custo.");
                        return false;
                    } else if (v.getCentroCusto() == null) {
                        DialogsHelper.showWarning("Informe o(s) Centro de Custo nos Lancamentos de Centro Custo.");
                        return false;
                    } else if ((v.getQuantidade() == null) || (v.getQuantidade() <= 0D)) {
                        DialogsHelper.showWarning("Informe a Quantidade de cada Grade nos Lancamentos de Centro Custo.");
                        return false;
                    } else if (l.getGerarRequisicao() != null) {
                        // Only a gerarRequisicao of 1 demands a requisition nature, and it is
                        // refused when the item's first grade has movimentacaoFisica 0.
                        if ((l.getGerarRequisicao() == 1) && (l.getNaturezaRequisicao() == null)) {
                            DialogsHelper.showWarning(
                                    "Informe a(s) Natureza de Requisicao nos Lancamentos de Centro Custo.");
                            return false;
                        } else if ((vo.getGrade() != null) && (vo.getGrade().size() > 0)
                                && (((GradeItemNotaTerceiros) vo.getGrade().get(0)).getMovimentacaoFisica() != null)
                                && (((GradeItemNotaTerceiros) vo.getGrade().get(0)).getMovimentacaoFisica() == (short) 0)
                                && (l.getGerarRequisicao() == (short) 1)) {
                            DialogsHelper.showWarning(
                                    "Se o item nao movimenta estoque, o mesmo nao podera gerar requisicao."
                                            + " Verifique os lancamentos por Centro de Custo e o Modelo Fiscal.");
                            return false;
                        }
                    }
                }
                // Per grade, the lancamento quantities must add up to the grade's own quantity.
                // Grades with zero or negative quantity are skipped, and lancamentos whose grade
                // is not on the item are not compared.
                HashMap totGrade = getTotGradeLancCto(vo);
                for (Object o : vo.getGrade()) {
                    GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                    if (g.getQuantidade() > 0D) {
                        Double qtd = (Double) totGrade.get(g.getGradeCor());
                        double qtdGradeTerc = g.getQuantidade();
                        // No lancamento for a grade that has a positive quantity counts as a
                        // mismatch.
                        if (qtd == null) {
                            DialogsHelper.showWarning(
                                    "A quantidade total das grades nos lancamentos"
                                            + " de Centro de Custo deve ser igual e do item.");
                            return false;
                        } else {
                            // Both sides are rounded to 2 decimals and a gap of up to 0.01 is
                            // tolerated. An item quantity of 10 with lancamentos of 4 and 5.98
                            // (gap 0.02) is rejected.
                            qtd = ContatoFormatUtil.arrredondarNumero(qtd, 2);
                            qtdGradeTerc = ContatoFormatUtil.arrredondarNumero(qtdGradeTerc, 2);
                            if (((qtd - qtdGradeTerc) > 0.01D) || ((qtd - qtdGradeTerc) < -0.01D)) {
                                DialogsHelper.showWarning(
                                        "A quantidade total das grades nos lancamentos"
                                                + " de Centro de Custo deve ser igual e do item.");
                                return false;
                            }
                        }
                    }
                }
                Double valorLanc = 0D;
                for (Object o : vo.getLancCtoEntrada()) {
                    LancCtoItemNota lanc = (LancCtoItemNota) o;
                    valorLanc += lanc.getLancCtoCusto().getValor();
                }
            }
        }
        return true;
    }

    /**
     * Sums lancamento quantities keyed by the object getGradeCor returns. A null quantity counts
     * as 0, so two lancamentos of 3 and null on one grade give 3.
     */
    private HashMap getTotGradeLancCto(ItemNotaTerceiros vo) {
        HashMap h = new HashMap<>();
        for (Object o : vo.getLancCtoEntrada()) {
            LancCtoItemNota l = (LancCtoItemNota) o;
            LancamentoCentroCusto v = l.getLancCtoCusto();
            if (h.get(v.getGradeCor()) != null) {
                h.put(v.getGradeCor(), ((v.getQuantidade() != null) ? v.getQuantidade() : 0D)
                        + ((Double) h.get(v.getGradeCor())));
            } else {
                h.put(v.getGradeCor(), (v.getQuantidade() != null) ? v.getQuantidade() : 0D);
            }
        }
        return h;
    }

    /**
     * Links every row back to the item before handing out the table's list, so the returned
     * lancamentos point at vo.
     */
    private List<LancCtoItemNota> getLancamentosCentroCusto(final ItemNotaTerceiros vo) {
        for (Object o : tblLancCtoCustoEntrada.getObjects()) {
            LancCtoItemNota l = (LancCtoItemNota) o;
            l.setItemNotaTerceiros(vo);
        }
        return tblLancCtoCustoEntrada.getObjects();
    }

    /**
     * A null incidence also clears the field, so the held value and the text stay in step. The
     * text shows code and description joined by " - ".
     */
    private void incidenciaIcmsToScreen() {
        if (incidenciaIcms != null) {
            txtIncidenciaICMS.setText(incidenciaIcms.getCodigo() + " - " + incidenciaIcms.getDescricao());
        } else {
            clearIncidenciaIcms();
        }
    }

    private void clearIncidenciaIcms() {
        incidenciaIcms = null;
        txtIncidenciaICMS.clear();
    }

    private void incidenciaIcmsPrevToScreen() {
        if (incidenciaIcmsPrev != null) {
            txtIncidenciaICMSPrev.setText(incidenciaIcmsPrev.getCodigo() + " - " + incidenciaIcmsPrev.getDescricao());
        } else {
            clearIncidenciaIcmsPrev();
        }
    }

    private void clearIncidenciaIcmsPrev() {
        incidenciaIcmsPrev = null;
        txtIncidenciaICMSPrev.clear();
    }

    private void incidenciaIpiToScreen() {
        if (incidenciaIpi != null) {
            txtIncidenciaIPI.setText(incidenciaIpi.getCodigo() + " - " + incidenciaIpi.getDescricao());
        } else {
            clearIncidenciaIpi();
        }
    }

    private void incidenciaIpiPrevToScreen() {
        if (incidenciaIpiPrev != null) {
            txtIncidenciaIPIPrev.setText(incidenciaIpiPrev.getCodigo() + " - " + incidenciaIpiPrev.getDescricao());
        } else {
            clearIncidenciaIpiPrev();
        }
    }

    private void clearIncidenciaIpi() {
        incidenciaIpi = null;
        txtIncidenciaIPI.clear();
    }

    private void clearIncidenciaIpiPrev() {
        incidenciaIpiPrev = null;
        txtIncidenciaIPIPrev.clear();
    }

    private void incidenciaPisCofinsToScreen() {
        if (incidenciaPisCofins != null) {
            txtIncidenciaPisCofins.setText(incidenciaPisCofins.getCodigo() + " - " + incidenciaPisCofins.getDescricao());
        } else {
            clearIncidenciaPisCofins();
        }
    }

    private void incidenciaPisCofinsPrevToScreen() {
        if (incidenciaPisCofinsPrev != null) {
            txtIncidenciaPisCofinsPrev.setText(
                    incidenciaPisCofinsPrev.getCodigo() + " - " + incidenciaPisCofinsPrev.getDescricao());
        } else {
            clearIncidenciaPisCofinsPrev();
        }
    }

    private void clearIncidenciaPisCofins() {
        incidenciaPisCofins = null;
        txtIncidenciaPisCofins.clear();
    }

    private void clearIncidenciaPisCofinsPrev() {
        incidenciaPisCofinsPrev = null;
        txtIncidenciaPisCofinsPrev.clear();
    }

    private void modalidadeIcmsToScreen() {
        if (modalidadeIcms != null) {
            txtModalidadeBaseCalculo.setText(modalidadeIcms.getCodigo() + " - " + modalidadeIcms.getDescricao());
        } else {
            clearModalidadeIcms();
        }
    }

    private void modalidadeIcmsPrevToScreen() {
        if (modalidadeIcmsPrev != null) {
            txtModalidadeBaseCalculoPrev.setText(
                    modalidadeIcmsPrev.getCodigo() + " - " + modalidadeIcmsPrev.getDescricao());
        } else {
            clearModalidadeIcmsPrev();
        }
    }

    private void clearModalidadeIcms() {
        modalidadeIcms = null;
        txtModalidadeBaseCalculo.clear();
    }

    private void clearModalidadeIcmsPrev() {
        modalidadeIcmsPrev = null;
        txtModalidadeBaseCalculoPrev.clear();
    }

    private void modalidadeIcmsStToScreen() {
        // Selection is by object, so the combo shows the value only if its model holds a matching
        // item.
        cmbModalidadeBCIcmsSt.setSelectedItem(modalidadeIcmsSt);
    }

    private void modalidadeIcmsStPrevToScreen() {
        cmbModalidadeBCIcmsStPrev.setSelectedItem(modalidadeIcmsStPrev);
    }

    /**
     * Replaces the whole combo model, dropping any selection; selectUnidadeMedida has to run after
     * this to restore it.
     */
    private void fatoresConversaoToScreen(final Produto produto) {
        cmbUnidadeMedida.setModel(
                new DefaultComboBoxModel(ProdutoUtilities.getListFatorConversao(produto).toArray()));
    }

    /**
     * The loop index survives the break. If i reaches the size, no unit matched, and both the
     * combo selection and the conversion factor are left as they were. vo must have a unit, since
     * equals is called on it.
     */
    private void selectUnidadeMedida(final ItemNotaTerceiros vo) {
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbUnidadeMedida.getModel();
        int i = 0;
        for (i = 0; i < d.getSize(); i++) {
            ItemUnidadeMedida it = (ItemUnidadeMedida) d.getElementAt(i);
            if (vo.getUnidadeMedida().equals(it.getUnidadeMedida())) {
                txtFatorConversao.setDouble(it.getFatorConversao());
                break;
            }
        }
        if (i < d.getSize()) {
            cmbUnidadeMedida.setSelectedIndex(i);
        }
    }

    private void txtValorProdutoFocusLost() {
        // Leaving the product value field moves focus to the confirm button.
        contatoToolbarItens1.getBtnConfirm().requestFocus();
    }

    /**
     * Another row with the same product asks the user to confirm; the row being edited is excluded
     * by equals. Only answer 0 continues, so closing the dialog counts as a refusal.
     */
    private boolean validarItemJaDigitado(final ItemNotaTerceiros vo) {
        boolean achou = false;
        for (Object o : getList()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            if (i.getProduto().equals(vo.getProduto()) && !i.equals(vo)) {
                achou = true;
            }
        }
        if (achou) {
            int op = DialogsHelper.showQuestion("Ja existe um item digitado com este produto, continuar?");
            return op == 0;
        }
        return true;
    }

    private void chcNaoCalcularIpiActionPerformed() {
        enableIpi(chcNaoCalcularIpi.isSelected());
    }

    private void chcNaoCalcularIcmsActionPerformed() {
        enableIcms(chcNaoCalcularIcms.isSelected());
    }

    private void chcNaoCalcularPisCofinsActionPerformed() {
        enablePisCofins(chcNaoCalcularPisCofins.isSelected());
    }

    /**
     * The checkbox state goes straight to setEnabled, so checking it enables these fields.
     */
    private void enableIcms(final boolean selected) {
        txtBCCalculoICMS.setEnabled(selected);
        txtAliquotaICMS.setEnabled(selected);
        txtDifAliquotaICMS.setEnabled(selected);
        txtValorICMSIsento.setEnabled(selected);
        txtValorICMSOutros.setEnabled(selected);
        txtValorICMSTributado.setEnabled(selected);
        txtValorIcmsSemAprov.setEnabled(selected);
        txtValorICMS.setEnabled(selected);
        txtValorICMSDispensado.setEnabled(selected);
        txtValorBCNaoTribIcms.setEnabled(selected);
        txtAliquotaICMSSimples.setEnabled(selected);
        txtValorICMSSimples.setEnabled(selected);
        // After disabling, the supplier EPP and model rules run so they can re-enable the ICMS
        // rate and reduction fields. Moving this before the setEnabled(false) calls would let them
        // be switched off again.
        if (!selected) {
            habilitarDadosFornecedorEPP();
            verificarHabilitarIcms((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        }
    }

    private void enableIpi(final boolean selected) {
        txtAliquotaIPI.setEnabled(selected);
        txtValorIPIIsento.setEnabled(selected);
        txtValorIpiComercio.setEnabled(selected);
        txtValorIpiIndustria.setEnabled(selected);
        txtValorIpiObservacao.setEnabled(selected);
        txtValorIpiOutros.setEnabled(selected);
        txtValorIpiTributado.setEnabled(selected);
    }

    /**
     * The ICMS rate and base reduction are editable only when the toolbar allows an action and
     * either the model's habilitarAliqIcms or the supplier's tipoEpp is 1. With no model selected
     * both stay disabled, whatever the supplier.
     */
    private void verificarHabilitarIcms(final ModeloFiscal mod) {
        if (((mod != null) && (((mod.getModeloFiscalIcms().getHabilitarAliqIcms() != null)
                && (mod.getModeloFiscalIcms().getHabilitarAliqIcms() == (short) 1))
                || ((getUnidadeFatFornecedor().getFornecedor().getTipoEpp() != null)
                && (getUnidadeFatFornecedor().getFornecedor().getTipoEpp() == (short) 1))))
                && contatoToolbarItens1.isAllowAction()) {
            txtAliquotaICMS.setEnabled(true);
            txtPercRedBCICMS.setEnabled(true);
        } else {
            txtAliquotaICMS.setEnabled(false);
            txtPercRedBCICMS.setEnabled(false);
        }
    }
}
