package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancCtoSaidaItemNota;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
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
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.DepurarEstoqueTerceirosFrame;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Panel for one item of a third-party invoice. It lays out the discount, freight, insurance and
 * accessory-expense fields, shows how the item's cost value is built, and attaches third-party
 * stock records to the item's grades.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener,
        ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete,
        ContatoCancel, ContatoBeforeEdit {

    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);

    /**
     * Must be set before depurarEstoqueTerceiros will open the stock dialog.
     */
    private Pessoa parceiro;
    private PlanoContaGerencial planoContaGerencial;
    /**
     * Entry date used by the stock dialog and by the outgoing managerial entries;
     * depurarEstoqueTerceiros refuses to run while it is null.
     */
    private Date dataMovimento;
    private UnidadeFederativa ufPrestacao;
    // COMPONENTES
    private ContatoCheckBox chcInfValorAgregado;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoPanel pnlDescontos;
    private ContatoPanel pnlDespesasAcessorias;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlSeguro;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtValorAgregado;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorSeguro;

    /**
     * Looks up the ST rate for a category and state. A null result becomes
     * ExceptionCategoriaSTNotFound, so callers never get null back. A null category shows as an
     * empty name in the message.
     */
    private static AliquotaSt procurarAliquotaSt(CategoriaSt cat, UnidadeFederativa ufCliente) throws ExceptionCategoriaSTNotFound, ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("categoriaSt", cat);
        cq.setAttribute("unidadeFederativa", ufCliente);
        AliquotaSt al = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "procurarAliquotaSt");

        if (al == null) {
            throw new ExceptionCategoriaSTNotFound("Aliquota de Substituicao Tributaria nao encontrada para a Categoria " + (cat != null ? cat.getNome() : "") + " e UF " + ufCliente.getSigla());
        }

        return al;
    }

    public UnidadeFederativa getUfPrestacao() {
        return ufPrestacao;
    }

    public void setUfPrestacao(UnidadeFederativa ufPrestacao) {
        this.ufPrestacao = ufPrestacao;
    }

    /**
     * Copies the screen into currentObject before validating, so the check and the listed values
     * match what the user typed. Nothing is shown when validation fails.
     */
    private void findComposicaoValorCusto() {
        screenToCurrentObject();
        if (this.isValidBeforeSave()) {
            ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;

            if (vo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("\n(+) Valor Produto: " + ContatoFormatUtil.formataNumero(vo.getVrProduto(), 2));
                sb.append("\n(+) Valor Servico: " + ContatoFormatUtil.formataNumero(vo.getVrServico(), 2));
                sb.append("\n(-) Valor Desconto: " + ContatoFormatUtil.formataNumero(vo.getValorDesconto(), 2));
                sb.append("\n(+) Valor Frete: " + ContatoFormatUtil.formataNumero(vo.getValorFrete(), 2));
                sb.append("\n(+) Valor Seguro: " + ContatoFormatUtil.formataNumero(vo.getVrSeguro(), 2));
                sb.append("\n(+) Valor Despesas Acessorias: " + ContatoFormatUtil.formataNumero(vo.getValorDespAcessoria(), 2));
                sb.append("\n(+) Valor Icms ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcmsSt(), 2));
                sb.append("\n(+) Valor Diferenca Aliquota: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrDifAliquota(), 2));
                sb.append("\n(+) Valor Frete CTe: " + ContatoFormatUtil.formataNumero(vo.getVrFreteCtrc(), 2));
                sb.append("\n(+) Valor Frete Autonomo: " + ContatoFormatUtil.formataNumero(vo.getVrFreteAutonomo(), 2));
                sb.append("\n(-) Valor Pis: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrPis(), 2));
                sb.append("\n(-) Valor Cofins: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrCofins(), 2));
                sb.append("\n(-) Valor Icms Dispensado: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrICMSDispensado(), 2));
                sb.append("\n(-) Valor Icms Desonerado: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcmsDesonerado(), 2));
                sb.append("\n(-) Valor Ipi Comercio: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiComercio(), 2));
                sb.append("\n(+) Valor Agregado: " + ContatoFormatUtil.formataNumero(vo.getValorAgregado(), 2));
                sb.append("\n(+) Valor Custo ICMS ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrCustoICMSST(), 2));
                sb.append("\n(+) Valor FCP ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getValorFCPSt(), 2));
                // ICMS is listed only when the fiscal model recovers ICMS (1), the same condition
                // getValorTotalCusto uses to subtract it.
                if (vo.getModeloFiscal().getModeloFiscalIcms().getRecuperarTributosIcms() == 1) {
                    sb.append("\n(-) Valor Icms: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcms(), 2));
                }
                sb.append("\n(+) Valor Ipi Observacao:   " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiObservacao(), 2));

                // The total comes from getValorTotalCusto, not from adding up the lines above.
                // Keep the two methods in step when changing either one.
                Double valorTotalCusto = getValorTotalCusto(vo);

                sb.append("\n\nTotal: " + ContatoFormatUtil.formataNumero(valorTotalCusto, 2));
                sb.append("\nQuantidade: " + ContatoFormatUtil.formataNumero(vo.getQuantidadeTotal(), 2));
                sb.append("\nFator Conversao: " + ContatoFormatUtil.formataNumero(vo.getFatorConversao(), 2));
                // The division is done in double, so a zero quantity or factor gives Infinity or
                // NaN rather than an exception. Example: total 1200.00, quantity 10, factor 12
                // gives 1200 / 120 = 10.000000.
                sb.append("\n\nVALOR CUSTO FINAL: Total / (Quantidade * Fator Conversao): " + ContatoFormatUtil.formataNumero(valorTotalCusto / (vo.getQuantidadeTotal() * vo.getFatorConversao()), 6));

                DialogsHelper.showBigInfo(sb.toString(), "Valores que compoem Valor de Custo");
            }
        }
    }

    /**
     * Item cost before dividing by quantity. Product, service, freight, insurance, expenses, ST,
     * rate difference, CTe and autonomous freight, added value, ST cost and FCP ST are added.
     * Discount, PIS, COFINS, waived ICMS and IPI comercio are subtracted. Example with ICMS
     * recovered: product 100, discount 10, freight 5, ICMS 12 gives 100 - 10 + 5 - 12 = 83.
     */
    private Double getValorTotalCusto(ItemNotaTerceiros vo) {
        Double valorCusto = (vo.getVrProduto() + vo.getVrServico() - vo.getValorDesconto()
                + vo.getValorFrete() + vo.getVrSeguro() + vo.getValorDespAcessoria() + vo.getItemNotaLivroFiscal().getVrIcmsSt()
                + vo.getItemNotaLivroFiscal().getVrDifAliquota() + vo.getVrFreteCtrc() + vo.getVrFreteAutonomo()
                - vo.getItemNotaLivroFiscal().getVrCofins() - vo.getItemNotaLivroFiscal().getVrPis() - vo.getItemNotaLivroFiscal().getVrIcmsDesonerado()
                - vo.getItemNotaLivroFiscal().getVrIpiComercio() + vo.getValorAgregado() + vo.getItemNotaLivroFiscal().getVrCustoICMSST()
                + vo.getItemNotaLivroFiscal().getValorFCPSt());
        // Dispensed ICMS is deducted only when the model's flag is 1 or 2. The casts box to Short,
        // so equals matches only a Short value.
        if ((vo.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 2)) || (vo.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1))) {
            valorCusto -= vo.getItemNotaLivroFiscal().getVrICMSDispensado();
        }
        // Recovered ICMS lowers the cost. Otherwise the observation IPI is added instead, so the
        // two are never applied together.
        if (vo.getModeloFiscal().getModeloFiscalIcms().getRecuperarTributosIcms() == 1) {
            valorCusto -= vo.getItemNotaLivroFiscal().getVrIcms();
        } else {
            valorCusto += vo.getItemNotaLivroFiscal().getVrIpiObservacao();
        }
        return valorCusto;
    }

    /**
     * Outgoing managerial entries are built for the logged company and the current dataMovimento.
     */
    private List<LancCtoSaidaItemNota> getLancCtoGerSaida(ItemNotaTerceiros vo, List<LancCtoItemNota> lancCtoEntrada) {
        return CoreUtilityFactory.getUtilityLancamentosGerenciais().getLancCtoGerSaida(vo, lancCtoEntrada, StaticObjects.getLogedEmpresa(), dataMovimento);
    }

    /**
     * Checks in order: nature of operation, partner, the nature's movement type, then entry date.
     * Only the first missing one is reported.
     */
    private void depurarEstoqueTerceiros() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat == null) {
            DialogsHelper.showError("Primeiro, informe a Natureza de Operacao.");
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
        if (getDataMovimento() == null) {
            DialogsHelper.showError("Primeiro, informe a data de entrada da nota.");
            return;
        }
        try {
            DepurarEstoqueTerceirosFrame.openDialog(parceiro, dataMovimento, nat.getTipoMovimento(), nat.getTipoEstoque());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    /**
     * A category set on the ICMS fiscal model overrides the product's own ST category.
     */
    private ModeloFiscalICMSSTItem putValoresSTModeloFiscalST(Produto produto, UnidadeFederativa uf, ModeloFiscalIcms modeloFiscalIcms, Short consumidorFinal, Short contribuinteEstado, Empresa empresa, CategoriaPessoa categoriaPessoa) throws ExceptionCategoriaSTNotFound, ExceptionService {
        CategoriaSt cat = produto.getCategoriaSutr();
        if (modeloFiscalIcms != null && modeloFiscalIcms.getCategoriaST() != null) {
            cat = modeloFiscalIcms.getCategoriaST();
        }
        ModeloFiscalICMSSTItem mod = getModeloFiscalItem(produto, uf, modeloFiscalIcms.getIncidenciaIcms(), cat, consumidorFinal, contribuinteEstado, empresa, categoriaPessoa);

        if (mod == null) {
            // For these incidences a missing ST model is allowed, and the method returns null, so
            // callers must handle null.
            Integer codigo = new Integer(modeloFiscalIcms.getIncidenciaIcms().getCodigo());
            // Para as incidencias 90, 190, 290 e 900 a falta do modelo ICMS ST nao e erro
            if ((codigo != 90) && (codigo != 190) && (codigo != 290) && (codigo != 900)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Modelo Fiscal ICMS ST n\u00e3o encontrado para:\n");
                if (cat != null) {
                    sb.append("Categoria ST:").append(cat.getNome()).append("\n");
                } else {
                    sb.append("Categoria ST:").append("N\u00e3o informado no cadastro do modelo fiscal/produto").append("\n");
                }
                if ((produto != null) && (produto.getNcm() != null)) {
                    sb.append("NCM:").append(produto.getNcm().getCodigo()).append("\n");
                } else {
                    sb.append("NCM:").append("N\u00e3o informado no cadastro do produto").append("\n");
                }
                sb.append("UF:").append(uf.getSigla()).append("\n");
                sb.append("Empresa:").append(empresa.getPessoa().getNome()).append("\n");
                sb.append("Incidencia ICMS:").append(modeloFiscalIcms.getIncidenciaIcms().getCodigo()).append("\n");
                throw new ExceptionCategoriaSTNotFound(sb.toString());
            }
        }
        return mod;
    }

    /**
     * Query for the ST model item. The two "usar" flags are read from the billing options on every
     * call, so a change there takes effect on the next lookup.
     */
    private ModeloFiscalICMSSTItem getModeloFiscalItem(Produto produto, UnidadeFederativa uf, IncidenciaIcms inc, CategoriaSt cat, Short consumidorFinal, Short contribuinteEstado, Empresa empresa, CategoriaPessoa categoriaPessoa) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ncm", produto.getNcm());
        cq.setAttribute("uf", uf);
        cq.setAttribute("empresa", empresa);
        cq.setAttribute("incidenciaIcms", inc);
        cq.setAttribute("contribuinteEstado", contribuinteEstado);
        cq.setAttribute("usarCategoriaST", StaticObjects.getOpcoesFaturamento().getUsarCategoriaST());
        cq.setAttribute("categoriaST", cat);
        cq.setAttribute("usarCategoriaPessoa", StaticObjects.getOpcoesFaturamento().getUsarCategoriaPessoa());
        cq.setAttribute("categoriaPessoa", categoriaPessoa);
        cq.setAttribute("consumidorFinal", consumidorFinal);
        return (ModeloFiscalICMSSTItem) CoreServiceFactory.getServiceModeloFiscalICMSST().execute(cq, "getModelosFiscaisIcmsSTItem");
    }

    /**
     * Maps the model's gerarFinanceiro to a radio button: 2 invoice, 1 bill, anything else no
     * financial. With no model selected, the radios are left as they are.
     */
    private void setFinanceiro() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (m.getGerarFinanceiro() == 2) {
                rdbGerarFatura.setSelected(true);
            } else if (m.getGerarFinanceiro() == 1) {
                rdbGerarTitulo.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
        }
    }

    private void habilitarDesabilitarValorAgregado() {
        if (chcInfValorAgregado.isSelected()) {
            txtValorAgregado.setEnabled(true);
        } else {
            txtValorAgregado.setEnabled(false);
        }
    }

    /**
     * Exactly one of percentage and amount is editable. The same rule applies to freight,
     * insurance and expenses below.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbTipoDescontoPercentual.isSelected()) {
            txtPercDesconto.setEnabled(true);
            txtValorDesconto.setEnabled(false);
        } else {
            txtPercDesconto.setEnabled(false);
            txtValorDesconto.setEnabled(true);
        }
    }

    private void habilitaDesabilitaFrete() {
        if (rdbTipoFretePercentual.isSelected()) {
            txtPercFrete.setEnabled(true);
            txtValorFrete.setEnabled(false);
        } else {
            txtPercFrete.setEnabled(false);
            txtValorFrete.setEnabled(true);
        }
    }

    private void habilitaDesabilitaSeguro() {
        if (rdbTipoSeguroPercentual.isSelected()) {
            txtPercSeguro.setEnabled(true);
            txtValorSeguro.setEnabled(false);
        } else {
            txtPercSeguro.setEnabled(false);
            txtValorSeguro.setEnabled(true);
        }
    }

    private void habilitaDesabilitaDespAcessoria() {
        if (rdbTipoDespPercentual.isSelected()) {
            txtPercDespAcessorias.setEnabled(true);
            txtValorDespAcessorias.setEnabled(false);
        } else {
            txtPercDespAcessorias.setEnabled(false);
            txtValorDespAcessorias.setEnabled(true);
        }
    }

    /**
     * Reapplies the percentage/amount rule to all four groups without looking at their panel
     * checkboxes.
     */
    private void setPercentualDescontoValoresAcessorios() {
        habilitaDesabilitaDesconto();
        habilitaDesabilitaFrete();
        habilitaDesabilitaSeguro();
        habilitaDesabilitaDespAcessoria();
    }

    /**
     * Unchecking zeroes both the amount and the percentage, so no value stays behind a disabled
     * panel. The same pattern holds for insurance, freight and expenses.
     */
    private void habilitaDesabilitaPnlDesconto() {
        if (chcInformarDesconto.isSelected()) {
            pnlDescontos.setEnabled(true);
            habilitaDesabilitaDesconto();
        } else {
            pnlDescontos.setEnabled(false);
            txtValorDesconto.setDouble(0.0);
            txtPercDesconto.setDouble(0.0);
        }
    }

    private void habilitaDesabilitaPnlSeguro() {
        if (chcInformarSeguro.isSelected()) {
            pnlSeguro.setEnabled(true);
            habilitaDesabilitaSeguro();
        } else {
            pnlSeguro.setEnabled(false);
            txtValorSeguro.setDouble(0.0);
            txtPercSeguro.setDouble(0.0);
        }
    }

    private void habilitaDesabilitaPnlFrete() {
        if (chcInformarFrete.isSelected()) {
            pnlFrete.setEnabled(true);
            habilitaDesabilitaFrete();
        } else {
            pnlFrete.setEnabled(false);
            txtValorFrete.setDouble(0.0);
            txtPercFrete.setDouble(0.0);
        }
    }

    private void habilitaDesabilitaPnlDespesaAcessoria() {
        if (chcInformarDespesas.isSelected()) {
            pnlDespesasAcessorias.setEnabled(true);
            habilitaDesabilitaDespAcessoria();
        } else {
            pnlDespesasAcessorias.setEnabled(false);
            txtValorDespAcessorias.setDouble(0.0);
            txtPercDespAcessorias.setDouble(0.0);
        }
    }

    /**
     * Only these stock types keep third-party stock. Any other type, or no nature selected, leaves
     * the grades untouched.
     */
    private void gerenciarEstoqueTerceiros() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if ((nat != null)
                && ((nat.getTipoEstoque() == 4)
                || (nat.getTipoEstoque() == 5)
                || (nat.getTipoEstoque() == 6)
                || (nat.getTipoEstoque() == 8)
                || (nat.getTipoEstoque() == 9)
                || (nat.getTipoEstoque() == 1)
                || (nat.getTipoEstoque() == 10)
                || (nat.getTipoEstoque() == 2)
                || (nat.getTipoEstoque() == 11))) {
            for (Object o : tblGradesProduto.getObjects()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                // Grades that already have a record keep it. New records are linked both ways,
                // grade to stock and stock to grade.
                if (g.getEstoqueTerceiros() == null) {
                    EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                    estoqueTerceiros.setGradeItemNotaTerceiros(g);
                    g.setEstoqueTerceiros(estoqueTerceiros);
                }
            }
        }
    }
}
