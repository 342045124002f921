package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstConfereciaNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoItemSped;

import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import util.ExceptionUtilities;

/**
 * Edit panel for Produto. It validates the form before saving and delegates save and delete to the
 * product service.
 */
public class ProdutoFrame extends BasePanel implements AfterShow, LinkedClass, ContatoEdit, OptionMenuClass, New, ItemListener, TableObjectTransformer, TableValidationListener, ActionListener {

    private MentorComboBox cmbEspecie;
    private MentorComboBox cmbFabricante;
    private ContatoComboBox cmbGenero;
    private MentorComboBox cmbLocalizacao;
    private ContatoComboBox cmbNcm;
    private MentorComboBox cmbSubEspecie;
    private MentorComboBox cmbTipoConfNFTerceiros;
    private ContatoComboBox cmbTipoItemSped;
    private ContatoComboBox cmbTipoMedicamento;
    private MentorComboBox cmbUnidadeMedida;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlClasseEnqIpi;
    private SearchEntityFrame pnlClassificacaoProdutos;
    private ContatoPanel pnlDadosEstoque;
    private ContatoPanel pnlDadosFiscais;
    private PlanoContaSearchFrame pnlPlanoConta;
    private ContatoPanel pnlUnidadeMedida;

    private ContatoRadioButton rdbTipoEntrada;

    private ContatoTabbedPane tagUnidadeMedida;
    private ContatoTable tblItemUnidadeMedida;


    private ContatoDoubleTextField txtAliqFunrural;
    private ContatoDoubleTextField txtAliqIcms;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqIpi;
    private ContatoDoubleTextField txtAliqIrrf;

    private ContatoDoubleTextField txtAliqLei10834;
    private ContatoDoubleTextField txtAliqOutros;

    private ContatoDoubleTextField txtAliquotaCofinsQtde;

    private ContatoDoubleTextField txtAliquotaIss;


    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBeneficioFiscal;
    private ContatoTextField txtCodigoServico;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtEstoqMax;

    private ContatoTextField txtMotivoIsencaoAnvisa;
    private ContatoDoubleTextField txtValorMaxConsumidor;

    /**
     * Runs the checks in a fixed order and stops at the first failure. Each failure shows its
     * message, focuses the field and returns false, so the user sees only one error per attempt.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Produto vo = (Produto) currentObject;

        // With no Produto being edited there is nothing to save.
        if (vo == null) {
            return false;
        }
        // A false result from existeProdutoCodAux is treated as a clash with another product. It
        // is reported only when the product has an auxiliary code.
        retValue = existeProdutoCodAux(vo);
        if ((vo.getCodigoAuxiliar() != null) && (!retValue)) {
            ContatoDialogsHelper.showError("Já existe um produto cadastrado com este código auxiliar!", "Erro!");
            txtCodigoAuxiliar.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!", "Erro!");
            txtDescricao.requestFocus();
            // Each failure switches the tabbed pane to the tab holding the offending field, so the
            // focused control is visible.
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }

        if (cmbUnidadeMedida.getSelectedItem() == null) {
            ContatoDialogsHelper.showError("Campo Unidade de Medida é Obrigatório!", "Erro!");
            cmbUnidadeMedida.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }
        // The base unit chosen in the combo must not also appear as a conversion row. The combo
        // was checked for null just above, so equals() is safe.
        if (vo.getUnidadeMedida() != null) {
            for (Object a : tblItemUnidadeMedida.getObjects()) {
                ItemUnidadeMedida item = (ItemUnidadeMedida) a;
                if (cmbUnidadeMedida.getSelectedItem().equals(item.getUnidadeMedida())) {
                    DialogsHelper.showError("Esta Unidade já está cadastrada!");
                    tblItemUnidadeMedida.requestFocus();
                    tagUnidadeMedida.setSelectedComponent(pnlUnidadeMedida);
                    return false;
                }
            }
        }


        retValue = TextValidation.validateRequired(vo.getEspecie());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Espécie é Obrigatório!", "Erro!");
            cmbEspecie.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }

        retValue = TextValidation.validateComboBoxRequired(vo.getSubEspecie());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Subespécie É Obrigatório!", "Erro!");
            cmbSubEspecie.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }
        retValue = TextValidation.validateComboBoxRequired(vo.getFabricante());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Fabricante é obrigatório!", "Erro!");
            cmbFabricante.requestFocus();
            return false;
        }

        if (validarClassificacaoProdutos()) {
            retValue = TextValidation.validateComboBoxRequired(vo.getClassificacaoProdutos());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Classificação de Produtos é Obrigatório!", "Erro!");
                pnlClassificacaoProdutos.requestFocus();
                tagUnidadeMedida.setSelectedComponent(pnlCadastro);
                return false;
            }
        }

        retValue = TextValidation.validateComboBoxRequired(vo.getPlanoConta());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Conta Contábil é Obrigatório!", "Erro!");
            pnlPlanoConta.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }

        if (vo.getEntradaSaida() == null) {
            ContatoDialogsHelper.showError("Campo Entrada/Sáida é Obrigatório!", "Erro!");
            rdbTipoEntrada.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;

        }


        if (cmbTipoItemSped.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione um Tipo Item Sped!");
            cmbTipoItemSped.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosFiscais);
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getGenero());
        if (!retValue) {
            DialogsHelper.showError("Campo Gênero é Obrigatório!", "Erro!");
            cmbGenero.requestFocus();
            return false;
        }

        // Cannot be null here because the Tipo Item Sped check above returns first. Keep that
        // check before this cast.
        TipoItemSped tipoI = (TipoItemSped) cmbTipoItemSped.getSelectedItem();
        // Codes 07, 08, 09, 10 and 99 skip the NCM check and have the NCM combo cleared. For any
        // other code, a missing NCM with a Gênero other than "00" only shows a warning and
        // validation carries on, so it never blocks the save.
        if (!tipoI.getCodigo().equals("07") && !tipoI.getCodigo().equals("08") && !tipoI.getCodigo().equals("09") && !tipoI.getCodigo().equals("10") && !tipoI.getCodigo().equals("99")) {
            retValue = TextValidation.validateRequired(vo.getNcm());
            // Relies on the Gênero check above having run, so getGenero() is set when getCodigo()
            // is called.
            if (!retValue && !vo.getGenero().getCodigo().equals("00")) {
                DialogsHelper.showWarning("Campo Ncm pode ser Obrigatório quando o Tipo Item Sped for 07, 08,09, 10, 99! Verifique com o responsável fiscal.");
                cmbNcm.requestFocus();
            }
        } else {
            cmbNcm.clear();
        }


        retValue = TextValidation.validateRequired(vo.getClasseEnqIpi());
        if (!retValue) {
            DialogsHelper.showError("Campo Classe de enquadramento no IPI e obrigatório.");
            pnlClasseEnqIpi.requestFocus();
            return false;
        }

        // Written as !(value > 0) so that null, zero, negative values and NaN all count as missing
        // when a medication type is chosen.
        if ((cmbTipoMedicamento.getSelectedItem() != null) && ((vo.getValorMaximoConsumo() == null) || (!(vo.getValorMaximoConsumo() > 0)))) {
            DialogsHelper.showError("Campo Valor Maximo Consumidor obrigatorio, se Tipo de medicamento for informado. Caso não deseje informar, clique com o botão direito sobre o campo.");
            txtValorMaxConsumidor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEntradaSaida());
        if (!retValue) {
            ContatoDialogsHelper.showError("Escolha se o Produto é de Entrada ou Saida !", "Erro!");
            rdbTipoEntrada.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }

        // Null limits become 0.0 so the comparison below can unbox safely. Example: min 10 with
        // max left empty gives max 0, which is less than 10 and is rejected.
        if (vo.getQtdMin() == null) {
            vo.setQtdMin(0.0);
        }
        if (vo.getQtdMax() == null) {
            vo.setQtdMax(0.0);
        }
        if (vo.getQtdMax() < vo.getQtdMin()) {
            ContatoDialogsHelper.showError("Valor de Estoque Máximo não pode ser menor que o Mínimo !", "Erro!");
            txtEstoqMax.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getLocalizacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Localização é Obrigatório!", "Erro!");
            cmbLocalizacao.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        // The NF de terceiros conference type is required only when the purchase options say
        // CONFERIR and the item conference type is CONF_CADASTRO_PROD. Each null test guards the
        // shortValue() unboxing that follows it.
        if (StaticObjects.getOpcoesCompraSuprimentos() != null && StaticObjects.getOpcoesCompraSuprimentos().getConferirNFTerceiros() != null) {
            if ((StaticObjects.getOpcoesCompraSuprimentos().getConferirNFTerceiros()).shortValue() == (EnumConstConfereciaNFTerceiros.CONFERIR.value)) {
                if (StaticObjects.getOpcoesCompraSuprimentos().getTipoConfNFTerceirosItens() != null) {
                    if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoConfNFTerceirosItens()).shortValue() == (EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value)) {
                        retValue = TextValidation.validateRequired(vo.getTipoConfNFTerceirosProduto());

                        if (!retValue) {
                            ContatoDialogsHelper.showError("Campo Tipo Conferencia NF Terceiros é obrigatório!", "Erro!");
                            cmbTipoConfNFTerceiros.requestFocus();
                            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
                            return false;
                        }
                    }
                }
            }
        }

        // Null rates are written back to the edited Produto as 0.0 before any of the checks below.
        // They stay changed even if validation later returns false.
        if (vo.getReducaoBaseCalcIcms() == null) {
            vo.setReducaoBaseCalcIcms(0.0);
        }
        if (vo.getAliquotaFunrural() == null) {
            vo.setAliquotaFunrural(0.0);
        }
        if (vo.getAliquotaIcms() == null) {
            vo.setAliquotaIcms(0.0);
        }
        if (vo.getAliquotaInss() == null) {
            vo.setAliquotaInss(0.0);
        }
        if (vo.getAliquotaIpi() == null) {
            vo.setAliquotaIpi(0.0);
        }
        if (vo.getAliquotaIrrf() == null) {
            vo.setAliquotaIrrf(0.0);
        }

        if (vo.getAliquotaIss() == null) {
            vo.setAliquotaIss(0.0);
        }
        if (vo.getAliquotaLei10833() == null) {
            vo.setAliquotaLei10833(0.0);
        }
        if (vo.getAliquotaOutros() == null) {
            vo.setAliquotaOutros(0.0);
        }

        retValue = TextValidation.validateRequired(vo.getAliquotaFunrural());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de Funrural é Obrigatório!", "Erro!");
            txtAliqFunrural.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaIcms());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de ICMS é Obrigatório!", "Erro!");
            txtAliqIcms.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaInss());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de INSS é Obrigatório!", "Erro!");
            txtAliqInss.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaIpi());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de IPI é Obrigatório!", "Erro!");
            txtAliqIpi.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaIrrf());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de IRRF é Obrigatório!", "Erro!");
            txtAliqIrrf.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getAliquotaIss());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de ISS é Obrigatório!", "Erro!");
            txtAliquotaIss.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaLei10833());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de Lei 10833 é Obrigatório!", "Erro!");
            txtAliqLei10834.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaOutros());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota Outros é Obrigatório!", "Erro!");
            txtAliqOutros.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }

        if (!validarCodBarras(vo.getCodigoBarras())) {
            return false;
        }

        // Every conversion row needs a factor. Null and 0 are both rejected, and no dialog is
        // shown before the check.
        for (Object x : vo.getItemUnidadeMedida()) {
            ItemUnidadeMedida item = (ItemUnidadeMedida) x;
            if ((item.getFatorConversao() == null) || (item.getFatorConversao() == 0)) {
                DialogsHelper.showError("Informe o Fator Conversao da Unidade de Medida");
                tblItemUnidadeMedida.requestFocus();
                return false;
            }
        }

        // Tipo produto 1 is a service. A null service code is always rejected. A code shorter than
        // 3 characters after trimming is rejected only when entradaSaida is 1, so " 12 " (trimmed
        // to "12", length 2) fails then. Unboxing entradaSaida is safe because it was required
        // above.
        if ((vo.getTipoProduto() == (short) 1) && ((vo.getCodigoServico() == null) || ((vo.getCodigoServico().trim().length() < 3) && (vo.getEntradaSaida() == 1)))) { // tipo de produto 1 = servico
            DialogsHelper.showError("Informe o código do serviço com 3 ou 4 caracteres quando o produto for um Serviço!");
            txtCodigoServico.requestFocus();
            return false;
        }

        // When PIS/COFINS is taxed by quantity (flag 1), both per-quantity rates must be non-zero.
        if ((vo.getPisCofinsTributadoQuantidade() == (short) 1)) {
            if (vo.getAliquotaPisQtde() == 0.0) {
                DialogsHelper.showError("Informe a alíquota de pis tributado por quantidade!");
                txtAliquotaPisQtde.requestFocus();
                return false;
            }
            if (vo.getAliquotaCofinsQtde() == 0.0) {
                DialogsHelper.showError("Informe a alíquota de cofins tributado por quantidade!");
                txtAliquotaCofinsQtde.requestFocus();
                return false;
            }
        }

        // Phase formulation and item grade formulation are mutually exclusive. Having both set is
        // rejected, while having neither is accepted.
        if ((vo.getFormulacaoFases() != null) && (vo.getGradeFormulaProduto() != null)) {
            DialogsHelper.showError("O produto deve ter formulação de fases ou formulação de itens!");
            return false;
        }

        retValue = validarNCM(vo);
        if (!retValue) {
            return false;
        }

        //Valida o codigo do beneficio fiscal, se ele estiver preenchido.
        if ((vo.getCodBeneficioFiscal() != null) && (vo.getCodBeneficioFiscal().trim().length() > 0) && (vo.getCodBeneficioFiscal().trim().length() != 10)) {
            DialogsHelper.showError("O Código do Benefício Fiscal deve conter 10 caracteres!");
            txtCodigoBeneficioFiscal.requestFocus();
            return false;
        }

        //Valida o codigo ANVISA, se ele estiver preenchido.
        if ((vo.getCodAnvisa() != null) && (vo.getCodAnvisa().trim().length() > 0) && (vo.getCodAnvisa().trim().length() != 13)) {
            DialogsHelper.showError("O Código ANVISA deve conter 13 caracteres!");
            txtCodigoBeneficioFiscal.requestFocus();
            return false;
        }

        if ((vo.getCodAnvisa() != null) && (vo.getCodAnvisa().trim().length() > 0) && (vo.getCodAnvisa().equalsIgnoreCase("ISENTO")) && ((vo.getMotivoIsencaoAnvisa() == null) || (vo.getMotivoIsencaoAnvisa().isEmpty()))) {
            DialogsHelper.showError("Informe o motivo da isenção ANVISA para este produto!");
            txtMotivoIsencaoAnvisa.requestFocus();
            return false;
        }
        // Reached only after every check passed, so retValue holds true from validarNCM.
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        return ((Produto) currentObject).getIdentificador();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", currentObject);
        currentObject = ServiceFactory.getProdutoService().execute(r, "deletarProduto");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        Produto vo = (Produto) currentObject;

        // The auxiliary code is generated first so that the clash check below sees the final code.
        this.gerarCodigoAuxiliar(vo);

        // When the check reports a clash, the save is skipped without a message here and
        // currentObject is left unchanged.
        if (!this.existeProdutoCodAux(vo)) {
            return;
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", currentObject);
            // The service returns the saved Produto, which replaces the edited instance.
            currentObject = ServiceFactory.getProdutoService().execute(r, "salvarProduto");
        } catch (Exception ex) {
            // When "UNQ1_PRODUTO" appears in the exception's messages, it is shown as a duplicate
            // description, auxiliary code or reference code. Any other failure is rethrown with
            // only its message.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PRODUTO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe Produto cadastrado com a mesma Descrição, código Auxiliar ou codigo de referencia.");
            } else {
                throw new ExceptionService(ex.getMessage());
            }

        }

    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
