package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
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
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.vendas.classificacaovendas.ClassificacaoVendasFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.classificacaovendas.ClassificacaoVendasUtilities;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.notafiscalpropria.UtilNotaFiscalPropria;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener,
                                                               ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete,
                                                               ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);

    private PlanoContaGerencial planoContaGerencial;
    private DetImportacaoItemFrame pnlDetImportacao = new DetImportacaoItemFrame();
    private Pessoa parceiroTemp;

    private ContatoComboBox cmbClassificacaoVendas;
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUFconsumo;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoComboBox cmbUnidadeMedidaTrib;
    private ContatoToolbarItens contatoToolbarItens1;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCentroEstoqueGrade;
    private SearchEntityFrame pnlMarketing;
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoRadioButton rdbCentroEstoquePorGrade;
    private ContatoTable tblGradesProduto;
    private ContatoTextField txtDescricaoItemTerceiros;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoLongTextField txtIdContaGerencial;
    protected IdentificadorTextField txtIdentificadorParceiro;
    private ContatoLongTextField txtIdentificadorProdutoTerceiros;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoTextField txtInfAdItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorUnitario;

    /**
     * Zero-quantity grades are removed first, so the empty-grade check further down sees only
     * grades that carry a quantity. Every failing check shows its message, usually moves focus to
     * the field at fault, and returns false at once, so only the first problem is reported.
     */
    public boolean isValidBeforeSave(ItemNotaFiscalPropria vo) {
        removerGradesZeradas(vo);
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getProduto());

        // A null stock-center type skips this check. Only type 0 requires the item-level stock
        // center.
        if (vo.getTipoCentroEstoque() != null && vo.getTipoCentroEstoque() == 0) {
            retValue = TextValidation.validateRequired(vo.getCentroEstoque());

            if (!retValue) {
                DialogsHelper.showError("Campo centro estoque é obrigatório.");
                pnlCentroEstoque.requestFocus();
                return false;
            }

        }

        retValue = TextValidation.validateRequired(vo.getModeloFiscal());

        if (!retValue) {
            DialogsHelper.showError("Campo modelo fiscal é obrigatório.");
            cmbModeloFiscal.requestFocus();
            return false;
        }

        // The sales classification is required only when the billing option is set to 1.
        if (StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() != null
            && StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() == 1) {
            retValue = TextValidation.validateRequired(vo.getClassificacaoVendas());
            if (!retValue) {
                DialogsHelper.showError("Selecione a Classificação de Vendas!");
                cmbClassificacaoVendas.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());

        if (!retValue) {
            DialogsHelper.showError("Campo Plano de Conta Gerencial é obrigatório.");
            txtIdContaGerencial.requestFocus();
            return false;
        }

        // Only non-manual notes require grades and a unit price above zero. When the fiscal model
        // moves physical stock, each grade must also have a production lot.
        if (!isNotaManual()) {
            retValue = vo.getGradesNotaFiscalPropria() != null && !vo.getGradesNotaFiscalPropria().isEmpty();
            if (!retValue) {
                DialogsHelper.showError("Informe as quantidades das grades do produto.");
                return false;
            }

            retValue = vo.getValorUnitario() > 0;
            if (!retValue) {
                DialogsHelper.showError("Campo valor unitário é obrigatório.");
                txtValorUnitario.requestFocus();
                return false;
            }

            if (vo.getModeloFiscal().getMovimentacaoFisica() != null && vo.getModeloFiscal().getMovimentacaoFisica() == 1) {
                for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
                    retValue = TextValidation.validateRequired(g.getLoteFabricacao());
                    if (!retValue) {
                        DialogsHelper.showError("Campo Lote de Fabricação é obrigatório.");
                        return false;
                    }

                    // Stock-center type 1 means each grade keeps its own stock center, while type
                    // 0 (checked above) puts a single one on the item.
                    if (vo.getTipoCentroEstoque() == 1) {
                        retValue = TextValidation.validateRequired(g.getCentroEstoque());
                        if (!retValue) {
                            DialogsHelper.showError("Campo Centro de estoque é obrigatório.");
                            return false;
                        }
                    }

                    retValue = TextValidation.validateRequired(vo.getUnidadeMedida());

                    if (!retValue) {
                        DialogsHelper.showError("Informe a unidade de medida de entrada para o item " + vo.getProduto().getNome());
                        return false;
                    }

                    // When the entry unit equals the product's own unit, no conversion is needed.
                    // Any other unit requires a conversion factor above zero.
                    retValue = vo.getUnidadeMedida().equals(vo.getProduto().getUnidadeMedida());

                    if (!retValue) {
                        retValue = vo.getFatorConversao() > 0;
                        if (!retValue) {
                            DialogsHelper.showError("Campo fator de conversão é obrigatório.");
                            txtFatorConversao.requestFocus();
                            return false;
                        }
                    }
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getModeloFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo modelo fiscal é obrigatório.");
            cmbModeloFiscal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeMedida());
        if (!retValue) {
            DialogsHelper.showError("Campo unidade de medida é obrigatório.");
            cmbUnidadeMedida.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getCfop());
        if (!retValue) {
            DialogsHelper.showError("Campo CFOP é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaIcms());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Icms é obrigatório.");
            txtIncidenciaICMS.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaIpi());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Ipi é obrigatório.");
            txtIncidenciaIPI.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Pis/Cofins é obrigatório.");
            txtIncidenciaPisCofins.requestFocus();
            return false;
        }

        retValue = validarIncidenciaPisCofins(vo);

        if (!retValue) {
            txtIncidenciaPisCofins.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano Conta Gerencial é obrigatório.");
            txtIdContaGerencial.requestFocus();
            return false;
        }

        retValue = validarLoteFabricacao(vo.getGradesNotaFiscalPropria());
        if (!retValue) {
            return false;
        }

        // Only the first operation nature of the fiscal model is read. When its entry/exit flag is
        // 2 and the CFOP is flagged as a sales return, the first grade must carry a cost above
        // zero, which the user has to type in when none was found.
        if (vo.getModeloFiscal().getNaturezaOperacao() != null && !vo.getModeloFiscal().getNaturezaOperacao().isEmpty()) {
            NaturezaOperacaoModFiscal n = vo.getModeloFiscal().getNaturezaOperacao().get(0);
            if ((n.getNaturezaOperacao().getEntradaSaida() == 2)
                && (vo.getItemNotaLivroFiscal().getCfop() != null && vo.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() != null
                && vo.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() == 1)
                && vo.getGradesNotaFiscalPropria().get(0).getValorCusto() <= 0) {
                DialogsHelper.showError(
                    "O CFOP utilizado é de devolução de venda, porém não foi possível pesquisar um valor de custo válido para a devolução."
                        + "Informe este valor manualmente.");
                txtValorCusto.requestFocus();
                return false;
            }
        }

        // The CFOP must match the purpose of issue both ways. Purpose 4 demands a return CFOP, and
        // any other purpose rejects a CFOP that is used only for returns.
        retValue = getCFOPDevolucao(vo.getItemNotaLivroFiscal().getCfop());

        if (this.getFinalidadeEmissao() == 4 && retValue == false) {
            DialogsHelper.showError("O CFOP informado não contempla notas de Devolução.");
            return false;
        } else if (this.getFinalidadeEmissao() != 4 && retValue == true) {
            DialogsHelper.showError("O CFOP informado é usado somente em notas de Devolução.");
            return false;
        }

        // The CRM/marketing link is required only when the movement type of the operation nature
        // has that obligation set to 1.
        if (getNaturezaOperacao().getTipoMovimento() != null && getNaturezaOperacao().getTipoMovimento() != null
            && getNaturezaOperacao().getTipoMovimento().getObrigarVincCRM() != null
            && getNaturezaOperacao().getTipoMovimento().getObrigarVincCRM() == 1 && vo.getRelacionamentoPessoa() == null) {
            DialogsHelper.showError("Informe o relacionamento/marketing vinculado a este movimento!");
            pnlMarketing.requestFocus();
            return false;
        }

        // An NCM with an end date may be used up to and including that day, because after() is
        // strict. For example, an NCM ending on the 31st fails for a movement on the 1st of the
        // next month but passes for one on the 31st. With no movement date, no NCM or no end date,
        // the check is skipped.
        if (getDataMovimentacao() != null
            && vo.getProduto().getNcm() != null
            && vo.getProduto().getNcm().getDataFinal() != null
            && getDataMovimentacao().after(vo.getProduto().getNcm().getDataFinal())) {
            DialogsHelper.showError("O NCM do produto " + vo.getProduto().getIdentificador() + " - " + vo.getProduto().getNome()
                + " só pode ser utilizado até a data: " + DateUtil.dateToStr(vo.getProduto().getNcm().getDataFinal())
                + ". Verifique o cadastro do produto e altere seu NCM!");
            return false;
        }

        // Returned IPI, as a percentage or a value, is accepted only when the purpose of issue is
        // 4. The percentage may be exactly 100 but not more.
        if (getFinalidadeEmissao() != 4
            && (vo.getItemNotaLivroFiscal().getPercIpiDevolucao() > 0 || vo.getItemNotaLivroFiscal().getValorIpiDevolucao() > 0)) {
            DialogsHelper.showError("O valor/percentual de IPI Devolvido só pode ser informado caso a finalidade de emissão da nota seja Devolução!");
            return false;
        }

        if (vo.getItemNotaLivroFiscal().getPercIpiDevolucao() > 100) {
            DialogsHelper.showError("O percentual de IPI Devolvido não pode ser maior que 100%!");
            return false;
        }

        // Any returned IPI value above zero needs an additional item note that is not blank after
        // trimming. A note made only of spaces is rejected.
        if (vo.getItemNotaLivroFiscal().getValorIpiDevolucao() > 0 && (vo.getInfAdicionalItem().trim().length() == 0)) {
            DialogsHelper.showError("Se informado Valor de Ipi de Devolução, deverá ser informado o motivo da devolução no campo Inf. Adicional do Item!");
            txtInfAdItem.requestFocus();
            return false;
        }
        return true;
    }

    public BaseDAO getDAO() {
        return null;
    }

    public void getFirstFocus() {
        // Focus goes to the stock center only when not every item is released and the operation
        // nature uses stock type 0.
        if (!isLiberarTodosItens() && getNaturezaOperacao() != null && getNaturezaOperacao().getTipoEstoque() == 0) {
            pnlCentroEstoque.requestFocus();
        }
    }

    /**
     * Each required list is loaded into its combo. An empty list blocks the frame with a link to
     * the screen where those records are registered. Service errors are rethrown as frame
     * dependencies, except for the Reinf service types, whose failure is only shown and does not
     * stop the frame from opening.
     */
    public void afterShow() throws FrameDependenceException {
        pnlDetImportacao.afterShow();
        // Sales classifications are loaded only when the billing option enables them, matching the
        // check in isValidBeforeSave.
        if (StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() != null
            && StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() == 1) {
            try {
                List aux = ClassificacaoVendasUtilities.getClassificacaoVendasAtivas();
                if ((aux == null) || aux.isEmpty()) {
                    throw new FrameDependenceException(LinkClass.newInstance(ClassificacaoVendasFrame.class).setTexto("Primeiro cadastre as classificações de vendas."));
                }
                this.cmbClassificacaoVendas.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex);
                throw new FrameDependenceException(ex.getMessage());
            }
        }

        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());

            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(UnidadeFederativaFrame.class).setTexto("Primeiro cadastre as UFs."));
            }
            this.cmbUFconsumo.setModel(new DefaultComboBoxModel<>(aux.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException(ex.getMessage());
        }

        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaDAO());

            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(UnidadeMedidaFrame.class).setTexto("Primeiro cadastre as Unidades de Medidas."));
            }
            this.cmbUnidadeMedidaTrib.setModel(new DefaultComboBoxModel<>(aux.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException(ex.getMessage());
        }
        try {
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            cmbTipoServicoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Confirming is cancelled by throwing when the same item was already entered on the note. Only
     * after a successful check are the note data and the grade table locked against edits.
     */
    public void confirmAction() throws ExceptionService {
        boolean retValue = validarItemJaDigitado((ItemNotaFiscalPropria) currentObject);
        if (!retValue) {
            throw new ExceptionService("Operação Cancelada!");
        }
        getNotaFiscalFrame().enableDisableDados(false);
        tblGradesProduto.setEnabled(false);
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving any percentage or value field recalculates the item totals. Leaving the unit price
     * also moves focus to the confirm button.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPercDesconto)) {
            calcularValores();
        } else if (e.getSource().equals(txtPercDespAcessorias)) {
            calcularValores();
        } else if (e.getSource().equals(txtPercFrete)) {
            calcularValores();
        } else if (e.getSource().equals(txtPercSeguro)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorDesconto)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorDespAcessorias)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorFrete)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorSeguro)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorUnitario)) {
            calcularValores();
            contatoToolbarItens1.getBtnConfirm().requestFocus();
        } else if (e.getSource().equals(txtIdentificadorParceiro)) {
            // A partner lookup runs only for an identifier above zero that differs from the
            // partner already held in parceiroTemp, which must therefore be set before focus can
            // leave this field. Third-party product data, fiscal model and product depend on the
            // partner, so they are cleared after a new one is found.
            if (txtIdentificadorParceiro.getLong() != null && txtIdentificadorParceiro.getLong() > 0
                && !txtIdentificadorParceiro.getLong().equals(parceiroTemp.getIdentificador())) {
                findParceiro(txtIdentificadorParceiro.getLong());

                txtIdentificadorProdutoTerceiros.clear();
                txtDescricaoItemTerceiros.clear();
                cmbModeloFiscal.clear();
                pnlProdutoPesq.clearScreen();
            }
        }
    }

    /**
     * A null product clears every product-related field instead of running the steps below. The
     * management account plan is copied from the product before it is shown. The grade lookup
     * starts from an empty list, so the grade table is rebuilt for the newly chosen product.
     */
    private void processProduto() {
        if (getProduto() != null) {
            procurarModelosFiscais();
            produtoToScreen();
            planoContaGerencial = getProduto().getPlanoContaGerencial();
            planoContaGerencialToScreen();
            mostrarDadosModeloFiscal();
            calcularValores();
            findGradesProduto(new ArrayList());
            atualizaCombo();
            validaFatorConversao();
            habilitarCampos();
            setInfAdicionalItemParaANP();
            setVrUnitarioItemTransferencia();
            gerenciarEstoqueTerceiros();
            getSuframaCliente();
        } else {
            clearProduto();
        }
    }

    /**
     * A product that is not found, not active, or fails in the service layer leaves the screen
     * without a product and shows the message. No partial product data stays behind.
     */
    private void findProduto(String identificador) {
        try {
            Produto produto = ProdutoUtilities.findProduto(identificador);
            pnlProdutoPesq.setAndShowCurrentObject(produto);
            processProduto();
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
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

    /*
     * Ao setar o Produto na tela, carrega as grades existentes para esse produto na lista de grades.
     */
    private void findGradesProduto(List grades) {
        if (getProduto() != null) {
            try {
                CentroEstoque centroEstoque = null;
                // With per-grade stock centers selected, grades are looked up against the grade
                // stock-center panel; otherwise the item panel is used. Either may hold no
                // selection.
                if (rdbCentroEstoquePorGrade.isSelected()) {
                    centroEstoque = (CentroEstoque) pnlCentroEstoqueGrade.getCurrentObject();
                } else {
                    centroEstoque = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
                }
                List gradesPesq = UtilNotaFiscalPropria.findGradesNotaFiscalPropriaExlusive(getProduto(), grades, true, StaticObjects.getLogedEmpresa(), centroEstoque);
                // Existing rows are cleared first, so the table shows only the grades of the
                // current product.
                tblGradesProduto.clear();
                tblGradesProduto.addRows(gradesPesq, false);
                setMovimentacaoFisica();
            } catch (ProdutoSemGradesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearProduto();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
}
