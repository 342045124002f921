package mentor.gui.frame.fiscal.notafiscalterceiros;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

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
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

/**
 * Panel that edits one ItemNotaTerceiros. It copies the screen into a new item and checks that
 * item before it is saved.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {


    /**
     * These accounts, incidences and ICMS modality are kept in fields, not widgets.
     * screenToCurrentObject copies them into the item unchanged.
     */
    private PlanoConta planoContaCredito;
    private PlanoConta planoContaDebito;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;

    /**
     * Builds a fresh ItemNotaTerceiros on every call rather than editing the previous one. The
     * result is stored in currentObject only at the end.
     */
    @Override
    public void screenToCurrentObject() {
        ItemNotaTerceiros vo = new ItemNotaTerceiros();

        vo.setIdentificador((Long) getTxtIdentificador().getLong());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setProduto(getProduto());

        if ((txtQuantidadeTotal.getDouble() > 0) && (txtValorProduto.getDouble() > 0) && (txtValorServico.getDouble() > 0)) {
            vo.setValorUnitario((txtValorProduto.getDouble() / txtQuantidadeTotal.getDouble()) + (txtValorServico.getDouble() / txtQuantidadeTotal.getDouble()));
        } else {
            vo.setValorUnitario(0.0);
        }
        vo.setNumeroItem(txtNrItem.getInteger());
        vo.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        vo.setValorUnitario((Double) txtValorUnitario.getDouble());
        vo.setVrServico((Double) txtValorServico.getDouble());
        vo.setVrProduto((Double) txtValorProduto.getDouble());
        vo.setPlanoContaCred(planoContaCredito);
        vo.setPlanoContaDeb(planoContaDebito);
        vo.setPlanoContaGerencial(getPlanoContaGerencial());
        vo.setPercDesconto((Double) txtPercDesconto.getDouble());
        vo.setValorDesconto((Double) txtValorDesconto.getDouble());
        vo.setPercFrete((Double) txtPercFrete.getDouble());
        vo.setValorFrete((Double) txtValorFrete.getDouble());
        vo.setValorAgregado((Double)txtValorAgregado.getDouble());
        vo.setPercValorAgregado((Double) txtPercValorAgregado.getDouble());
        vo.setPercSeguro((Double) txtPercSeguro.getDouble());
        vo.setVrSeguro((Double) txtValorSeguro.getDouble());
        vo.setPercDespAcessoria((Double) txtPercDespAcessorias.getDouble());
        vo.setValorDespAcessoria((Double) txtValorDespAcessorias.getDouble());
        // The SUFRAMA rebate is always written as 0.0 here, whatever the screen shows.
        vo.setAbatimentoSuframa(0.0);
        vo.setVrFreteCtrc((Double) txtValorFreteCtrc.getDouble());
        vo.setVrFreteAutonomo((Double) txtFreteAutonomo.getDouble());
        vo.setModoArredondamento(getModoArredondamento());

        vo.setNaoCalcularIcms(chcNaoCalcularIcms.isSelectedFlag());
        vo.setNaoCalcularIpi(chcNaoCalcularIpi.isSelectedFlag());
        vo.setNaoCalcularPisCofins(chcNaoCalcularPisCofins.isSelectedFlag());
        // The fiscal book item and the fiscal prev item receive vo after prices, discounts,
        // freight and the "nao calcular" flags are set. Moving these calls earlier hands them an
        // item without those values.
        ItemNotaLivroFiscal lv = createItemNotaLivroFiscal(vo);
        vo.setItemNotaLivroFiscal(lv);

        ItemFiscalPrev lp = createItemFiscalPrev(vo);
        vo.setItemFiscalPrev(lp);

        // Grades are built from the table rows and the partly filled vo. Zero-quantity rows are
        // removed later, during validation, not here.
        vo.setGrade(getGradesProduto(tblGradesProduto.getObjects(), vo));
        ItemUnidadeMedida i = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        // With no unit selected the item keeps no unit of measure. Validation then stops with
        // "unidade de medida e obrigatorio".
        if ((Object) i != null) {
            vo.setUnidadeMedida(i.getUnidadeMedida());
        }
        // Cost-centre entries are built after the unit and grades are set on vo.
        vo.setLancCtoEntrada(getLancamentosCentroCusto(vo));
        vo.setIncidenciaIcms(incidenciaIcms);
        vo.setIncidenciaIpi(incidenciaIpi);
        vo.setIncidenciaPisCofins(incidenciaPisCofins);
        vo.setModalidadeIcms(modalidadeIcms);
        vo.setModalidadeIcmsSt((ModalidadeIcmsSt) cmbModalidadeBCIcmsSt.getSelectedItem());
        vo.setNaturezaBCCredito((NaturezaBCCredito) cmbNaturezaBCCredito.getSelectedItem());
        vo.setIndicadorTotal(chcIndicadorTotalizador.isSelectedFlag());
        vo.setDesativarMovimento(chkDesativarMovimento.isSelectedFlag());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());

        // Each grade that carries an EstoqueTerceiros gets the item's "desativar movimento" flag
        // and a link back to its own grade. Grades without one are skipped.
        for (GradeItemNotaTerceiros g : vo.getGrade()) {
            if (g.getEstoqueTerceiros() != null) {
                EstoqueTerceiros e = g.getEstoqueTerceiros();
                e.setDesativaMovTerceiros(chkDesativarMovimento.isSelectedFlag());
                e.setGradeItemNotaTerceiros(g);
                g.setEstoqueTerceiros(e);
            }
        }

        vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlMarketing.getCurrentObject());
        vo.setInfVrCustoManual(chcInfVrCustoManual.isSelectedFlag());
        // gerarFinanceiro is 2 for fatura, 1 for titulo and 0 for none. If no radio is selected
        // the item keeps whatever value it already had.
        if (rdbGerarFatura.isSelected()) {
            vo.setGerarFinanceiro((short) 2);

        } else if (rdbGerarTitulo.isSelected()) {
            vo.setGerarFinanceiro((short) 1);

        } else if (rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }
        vo.setInformarValorAgregado(chcInfValorAgregado.isSelectedFlag());
        vo.setFreteItem(chcInformarFrete.isSelectedFlag());
        vo.setDespAcessItem(chcInformarDespesas.isSelectedFlag());
        vo.setDescontoItem(chcInformarDesconto.isSelectedFlag());
        vo.setSeguroItem(chcInformarSeguro.isSelectedFlag());

        // Each tipo below is 0 when its percentage radio is selected and 1 otherwise.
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
        vo.setTipoServico((ReinfTipoServico) cmbTipoServicoReinf.getSelectedItem());

        // Assigned last, so currentObject never points at a half-filled item.
        this.currentObject = vo;
    }

    /**
     * Removes grades whose quantity is zero or negative from vo's own list. After a removal, i is
     * stepped back because the next element shifts into slot i; without this, every other
     * consecutive zero row would survive. An empty list is left as is.
     */
    private void removerGradesZeradas(ItemNotaTerceiros vo) {
        for (int i = 0; i < vo.getGrade().size(); i++) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) vo.getGrade().get(i);
            if (g.getQuantidade() <= 0) {
                vo.getGrade().remove(i);
                i--;
            }
        }
    }

    /**
     * Validates whatever item currentObject holds at the moment.
     */
    @Override
    public boolean isValidBeforeSave() {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Shows one error at a time. Each failed check puts up a message, focuses the related field
     * where there is one, and returns false. The item's grade list is changed in place.
     */
    public boolean isValidBeforeSave(ItemNotaTerceiros vo) {
        // Runs first so the grade check below sees only positive quantities. A grid where every
        // row is zero fails with "Informe as quantidades".
        removerGradesZeradas(vo);
        boolean retValue;
        retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Natureza de Operacao e obrigatorio.");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getProduto());
        if (!retValue) {
            DialogsHelper.showError("Campo produto e obrigatorio.");
            getTxtIdentificadorProduto().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo centro de estoque e obrigatorio.");
            pnlCentroEstoque.requestFocus();
            return false;
        }

        // Grade, value, unit and conversion-factor checks apply only to notes that are not manual.
        if (!isNotaManual()) {

            retValue = (vo.getGrade() != null && !vo.getGrade().isEmpty());
            if (!retValue) {
                DialogsHelper.showError("Informe as quantidades das grades do produto.");
                return false;
            }

            // The emptiness check just above guarantees there is a grade at index 0.
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) vo.getGrade().get(0);

            // For tipoProduto 1 the service value must be positive. For any other type the product
            // value must be positive.
            if (vo.getProduto().getTipoProduto() == 1) {
                retValue = vo.getVrServico() > 0;
                if (!retValue) {
                    DialogsHelper.showError("Campo valor servico e obrigatorio.");
                    txtValorServico.requestFocus();
                    return false;
                }
            } else {
                retValue = vo.getVrProduto() > 0;
                if (!retValue) {
                    DialogsHelper.showError("Campo valor produto e obrigatorio.");
                    txtValorProduto.requestFocus();
                    return false;
                }
            }

            retValue = TextValidation.validateRequired(vo.getUnidadeMedida());
            if (!retValue) {
                DialogsHelper.showError("Informe a unidade de medida para o produto " + vo.getProduto());
                txtFatorConversao.requestFocus();
                return false;
            }

            // A conversion factor is required only when the item's unit differs from the product's
            // own unit. The factor is read through the first grade's item.
            retValue = vo.getUnidadeMedida().equals(vo.getProduto().getUnidadeMedida());
            if (!retValue) {
                retValue = g.getItemNotaTerceiros().getFatorConversao() > 0.0;
                if (!retValue) {
                    DialogsHelper.showError("Campo fator de conversao e obrigatorio.");
                    txtFatorConversao.requestFocus();
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getModeloFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo modelo fiscal e obrigatorio.");
            cmbModeloFiscal.requestFocus();
            return false;
        }

        // This unit check also covers manual notes, which skip the block above.
        retValue = TextValidation.validateRequired(vo.getUnidadeMedida());
        if (!retValue) {
            DialogsHelper.showError("Campo unidade de medida e obrigatorio.");
            cmbUnidadeMedida.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getCfop());
        if (!retValue) {
            DialogsHelper.showError("Campo CFOP e obrigatorio.");
            return false;
        }

        // For stock types 1, 2 and 3, every grade needs an EstoqueTerceiros with a partner person.
        // The EstoqueTerceiros is tested before its partner is read.
        if ((Short) vo.getNaturezaOperacao().getTipoEstoque() == 1
                || (Short) vo.getNaturezaOperacao().getTipoEstoque() == 2
                || (Short) vo.getNaturezaOperacao().getTipoEstoque() == 3) {
            for (GradeItemNotaTerceiros g : vo.getGrade()) {
                retValue = TextValidation.validateRequired(g.getEstoqueTerceiros());
                if (!retValue) {
                    DialogsHelper.showError("Campo parceiro/item e obrigatorio.");
                    return false;
                }

                retValue = TextValidation.validateRequired(g.getEstoqueTerceiros().getPessoaParceiro());
                if (!retValue) {
                    DialogsHelper.showError("Campo parceiro e obrigatorio.");
                    return false;
                }
            }
            if ((Short) vo.getNaturezaOperacao().getTipoEstoque() == 2) {
                retValue = TextValidation.validateRequired(vo);
                if (!retValue) {
                    DialogsHelper.showError("Campo Item Nota Terceiro e obrigatorio.");
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaIcms());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidencia de Icms e obrigatorio.");
            txtIncidenciaICMS.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaIpi());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidencia de Ipi e obrigatorio.");
            txtIncidenciaIPI.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidencia de Pis/Cofins e obrigatorio.");
            txtIncidenciaPisCofins.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano Conta Gerencial e obrigatorio.");
            txtIdContaGerencial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano Conta Gerencial e obrigatorio.");
            txtIdContaGerencial.requestFocus();
            return false;
        }

        // The null test comes before the Short comparison, because unboxing a null flag would
        // throw.
        if (vo.getItemNotaLivroFiscal().getCalcularIcmsST() != null && (Short) vo.getItemNotaLivroFiscal().getCalcularIcmsST() == 1) {
            retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getModalidadeIcmsSt());
            if (!retValue) {
                DialogsHelper.showError("Campo Modalidade ICMSST e obrigatorio.");
                cmbModalidadeBCIcmsSt.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getCategoriaSt());
            if (!retValue) {
                DialogsHelper.showError("Campo Categoria ICMSST e obrigatorio.");
                cmbCategoriaIcmsSt.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getUfIcmsSt());
            if (!retValue) {
                DialogsHelper.showError("Campo UF ICMSST e obrigatorio.");
                cmbUfSubstituto.requestFocus();
                return false;
            }
        }

        // Applies only when the document model demands a credit base nature and the PIS/COFINS
        // incidence code is one of those listed. Any other code, or no incidence, skips the
        // requirement.
        if (getModDocFiscalNatBaseCalcCredito() && vo.getIncidenciaPisCofins() != null && (vo.getIncidenciaPisCofins().getCodigo().equals("01") || vo.getIncidenciaPisCofins().getCodigo().equals("02") || vo.getIncidenciaPisCofins().getCodigo().equals("03") || vo.getIncidenciaPisCofins().getCodigo().equals("05") || vo.getIncidenciaPisCofins().getCodigo().equals("50") || vo.getIncidenciaPisCofins().getCodigo().equals("51") || vo.getIncidenciaPisCofins().getCodigo().equals("52") || vo.getIncidenciaPisCofins().getCodigo().equals("53") || vo.getIncidenciaPisCofins().getCodigo().equals("54") || vo.getIncidenciaPisCofins().getCodigo().equals("55") || vo.getIncidenciaPisCofins().getCodigo().equals("56"))) {
            if (vo.getNaturezaBCCredito() == null) {
                DialogsHelper.showError("Campo Natureza Base Calculo de Credito e obrigatorio para este tipo de Modelo de Documento Fiscal!");
                cmbNaturezaBCCredito.requestFocus();
                return false;
            }
        }

        // validarLancCto shows its own message, so nothing more is reported here.
        retValue = validarLancCto(vo);
        if (!retValue) {
            return false;
        }
        // validarLoteFabricacao sees the grade list after zero-quantity grades were removed.
        retValue = validarLoteFabricacao(vo.getGrade());
        if (!retValue) {
            DialogsHelper.showError("Campo Lote de Fabricacao e obrigatorio.");
            return false;
        }

        // A false result here does not stop the remaining checks. It is returned only if every
        // later check passes.
        retValue = validarPisCofins(vo);


        // For a sales-return CFOP, the first grade must already carry a positive cost. Otherwise
        // the user must enter the cost by hand.
        if (vo.getItemNotaLivroFiscal().getCfop() != null && vo.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() != null && vo.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() == 1) {
            if (((GradeItemNotaTerceiros) vo.getGrade().get(0)).getValorCusto() <= 0) {
                DialogsHelper.showError("O CFOP utilizado e de devolucao de venda, porem " + "nao foi possivel pesquisar um valor de custo valido para a devolucao." + "Informe este valor manualmente.");
                return false;
            }
        }
        // The CRM link is required only when the operation's movement type has obrigarVincCRM set
        // to 1.
        if (vo.getNaturezaOperacao().getTipoMovimento() != null && vo.getNaturezaOperacao().getTipoMovimento() != null && vo.getNaturezaOperacao().getTipoMovimento().getObrigarVincCRM() != null && vo.getNaturezaOperacao().getTipoMovimento().getObrigarVincCRM() == 1 && vo.getRelacionamentoPessoa() == null) {
            DialogsHelper.showError("Informe o relacionamento/marketing vinculado a este movimento!");
            pnlMarketing.requestFocus();
            return false;
        }

        // A reason is required only when the relieved ICMS value is present and greater than zero.
        if (vo.getItemNotaLivroFiscal().getVrIcmsDesonerado() != null && vo.getItemNotaLivroFiscal().getVrIcmsDesonerado() > 0 && vo.getItemNotaLivroFiscal().getMotivoDesoneracaoIcms() == null) {
            DialogsHelper.showError("Informe o Motivo de Desoneração Icms");
            cmbMotivoDesoneracaoImcs.requestFocus();
            return false;
        }


        // Reaching this line, the result is whatever validarPisCofins returned.
        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOItemNotaTerceiros();
    }

    @Override
    public void getFirstFocus() {
        cmbNaturezaOperacao.requestFocus();
    }

    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInfValorAgregado;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chkDesativarMovimento;
    private ContatoComboBox cmbCategoriaIcmsSt;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    protected ContatoComboBox cmbModeloFiscal;
    private MentorComboBox cmbMotivoDesoneracaoImcs;
    protected ContatoComboBox cmbNaturezaBCCredito;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUfSubstituto;
    protected ContatoComboBox cmbUnidadeMedida;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlMarketing;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoDoubleTextField txtFreteAutonomo;
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoIntegerTextField txtNrItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercValorAgregado;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtValorAgregado;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFreteCtrc;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorUnitario;



}
