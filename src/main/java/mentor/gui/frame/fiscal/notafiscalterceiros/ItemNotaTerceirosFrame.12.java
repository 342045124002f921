package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;

import org.apache.log4j.Logger;

public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private Produto produto;
    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);
    private Cfop cfop;
    private Pessoa parceiro;
    private ModeloDocFiscal modeloDocFiscal;
    private boolean notaManual;
    private ContatoCheckBox chkDesativarMovimento;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoToolbarItens contatoToolbarItens1;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlMarketing;
    private ContatoPanel pnlProduto;
    private ContatoTabbedPane tabItens;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCPis;
    private ContatoTextField txtDescricaoItemTerceiros;
    private ContatoLongTextField txtIdEstoqueTerceiros;
    private ContatoLongTextField txtIdentificadorProdutoTerceiros;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

    /**
     * On either failure the product is cleared, so the previous product is not kept next to an
     * error. Focus moves to the fiscal model combo only on success.
     */
    private void btnPesqCodBarrasActionPerformed() {
        try {
            Produto p = ProdutoUtilities.findProdutoPorCodigoBarras();
            processProduto(p);
            cmbModeloFiscal.requestFocus();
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

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    /**
     * pnlMarketing is enabled after the bulk state change, so it stays usable whatever that call
     * did to it.
     */
    private void enableDisableDadosItem() {
        ContatoManageComponents.manageComponentsState(tabItens, 0, false, 4);
        pnlMarketing.setEnabled(true);
    }

    private void btnAtualizarDadosModActionPerformed() {
        mostrarDadosImpModelo();
    }

    /**
     * A product must be chosen first. Lot errors and other service errors get different messages.
     * Stock handling runs only after the rows were added.
     */
    private void btnAddGradesActionPerformed() {
        if (produto != null) {
            try {
                List grades = UtilNotaFiscalTerceiros.findGradesNotaTerceirosProduto(produto);
                tblGradesProduto.addRows(grades, true);
                gerenciarEstoqueTerceiros();
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricacao:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    /**
     * Recalculated after deletion so the item value no longer counts the removed grades.
     */
    private void btnDeleteGradesActionPerformed() {
        tblGradesProduto.deleteSelectedRowsFromStandardTableModel();
        calcularValorProduto();
    }

    /**
     * Only grades with movimentacaoFisica equal to 1 are checked, and an empty list returns true.
     * A missing lot always fails. A blank lot number fails only when the lot's product has no
     * automatic-lot configuration. The method stops at the first bad grade and shows one message.
     */
    private boolean validarLoteFabricacao(List<GradeItemNotaTerceiros> grade) {
        for (Object o : grade) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
            if ((g.getMovimentacaoFisica() != null) && (g.getMovimentacaoFisica().shortValue() == 1)) {
                if (g.getLoteFabricacao() == null) {
                    DialogsHelper.showError("Informe o Lote de Fabricacao para a grade: " + g.getGradeCor());
                    return false;
                }
                if ((!TextValidation.validateRequired(g.getLoteFabricacao().getLoteFabricacao()))
                        && (g.getLoteFabricacao().getProduto().getConfigGerarLoteAuto() == null)) {
                    DialogsHelper.showError("Informe o Lote de Fabricacao para a grade: " + g.getGradeCor());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Nothing happens while the toolbar state is 0. For any other operation nature whose stock
     * type is not 4 or 8, the checkbox is locked and the document situation is recomputed. A null
     * stock type throws here.
     */
    private void desativarMovimento() {
        if (contatoToolbarItens1.getState() != 0) {
            NaturezaOperacao n = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            if ((n != null) && (n.getTipoEstoque().shortValue() != 4) && (n.getTipoEstoque().shortValue() != 8)) {
                chkDesativarMovimento.setEnabled(false);
                processSituacaoDocumento();
            }
        }
    }

    public boolean isNotaManual() {
        return notaManual;
    }

    public void setNotaManual(boolean notaManual) {
        this.notaManual = notaManual;
    }

    // true when the document model code is one of the codes listed below
    private boolean getModDocFiscalNatBaseCalcCredito() {
        // Throws if there is no ModeloDocFiscal or its code is null. The comparison is
        // case-sensitive, so "2d" does not match "2D".
        if ((!getModeloDocFiscal().getCodigo().equals("99"))
                && (!getModeloDocFiscal().getCodigo().equals("02"))
                && (!getModeloDocFiscal().getCodigo().equals("2D"))
                && (!getModeloDocFiscal().getCodigo().equals("2E"))
                && (!getModeloDocFiscal().getCodigo().equals("59"))
                && (!getModeloDocFiscal().getCodigo().equals("06"))
                && (!getModeloDocFiscal().getCodigo().equals("29"))
                && (!getModeloDocFiscal().getCodigo().equals("28"))
                && (!getModeloDocFiscal().getCodigo().equals("07"))
                && (!getModeloDocFiscal().getCodigo().equals("08"))
                && (!getModeloDocFiscal().getCodigo().equals("8B"))
                && (!getModeloDocFiscal().getCodigo().equals("09"))
                && (!getModeloDocFiscal().getCodigo().equals("10"))
                && (!getModeloDocFiscal().getCodigo().equals("11"))
                && (!getModeloDocFiscal().getCodigo().equals("26"))
                && (!getModeloDocFiscal().getCodigo().equals("27"))
                && (!getModeloDocFiscal().getCodigo().equals("57"))
                && (!getModeloDocFiscal().getCodigo().equals("21"))
                && (!getModeloDocFiscal().getCodigo().equals("22"))) {
            return false;
        }
        return true;
    }

    /**
     * Models are reloaded before their data is shown and the popup is opened, so the list shows
     * the fresh set. Finance settings are applied last.
     */
    private void btnRecarregarActionPerformed() {
        procurarModelosFiscais();
        mostrarDadosModeloFiscal();
        DialogsHelper.showInfo("Os modelos foram recarregados.");
        cmbModeloFiscal.showPopup();
        setFinanceiro();
    }

    /**
     * The model is processed before its tax data is shown, so the screen reflects the processed
     * values.
     */
    private void btnAtualizarActionPerformed() {
        processarModeloFiscal();
        mostrarDadosImpModelo();
        DialogsHelper.showInfo("Os dados foram atualizados com sucesso. Se tiver modificado o modelo, ja com a nota carregada, recarregue-os antes.");
    }

    private void btnImprimirActionPerformed() {
        try {
            // The report receives an empty parameter map; all its data comes from getList().
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_CONF_ITEM_NOTA_TERC.jasper", new HashMap(), 0, getList());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.");
        }
    }

    /**
     * This applies only to the listed incidence codes, matched ignoring case. A rate of zero or
     * below is rejected only when the fiscal model's flag for that tax is 1. PIS is checked before
     * COFINS, and only the first failure is reported.
     */
    private boolean validarPisCofins(ItemNotaTerceiros vo) {
        if (vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("01") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("02")
                || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("03") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("50")
                || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("51") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("52")
                || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("53") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("54")
                || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("55") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("56")) {
            if (vo.getModeloFiscal().getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1) && vo.getItemNotaLivroFiscal().getAliquotaPis() <= 0.0) {
                DialogsHelper.showError("Al\u00edquota de Pis n\u00e3o informado para o item " + vo.getProduto().getNome() + ", uma vez que a incid\u00eancia \u00e9 tributada.");
                return false;
            }
            if (vo.getModeloFiscal().getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1) && vo.getItemNotaLivroFiscal().getAliquotaCofins() <= 0.0) {
                DialogsHelper.showError("Al\u00edquota de Cofins nao informado para o item " + vo.getProduto().getNome() + ", uma vez que a incid\u00eancia \u00e9 tributada.");
                return false;
            }
        }
        return true;
    }

    /**
     * The debug search runs only when the user picks the first dialog option. A "model not found"
     * result is shown as information, not as an error. This needs the supplier unit, its address
     * city and its person complement to be present.
     */
    private void depurarModeloFiscal(String cnpjCPF, String inscEstadual, NaturezaOperacao naturezaOperacao) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parametros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(naturezaOperacao, produto, getUnidadeFatFornecedor().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual, getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(), getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Cost is editable only when the CFOP's sale-return flag is 1. Even then, it is enabled only
     * if the toolbar currently allows actions. With no CFOP, the field stays read-only and
     * disabled.
     */
    private void processCusto() {
        if ((cfop != null) && (cfop.getCfopDevolucaoVenda() != null) && (cfop.getCfopDevolucaoVenda().shortValue() == 1)) {
            txtValorCusto.setReadWrite();

            if (contatoToolbarItens1.isAllowAction()) {
                txtValorCusto.setEnabled(true);
            }
        } else {
            txtValorCusto.setReadOnly();
            txtValorCusto.setEnabled(false);
        }
    }

    /**
     * Only the first grade row is read: its EstoqueTerceiros stands for the whole item. With no
     * rows, or no stock on the first row, the partner fields are cleared.
     */
    private void estoqueTerceirosToScreen() {
        EstoqueTerceiros estoqueTerceiros = null;
        if ((tblGradesProduto.getObjects() != null) && (!tblGradesProduto.getObjects().isEmpty())) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) tblGradesProduto.getObject(0);
            estoqueTerceiros = g.getEstoqueTerceiros();
        }
        if (estoqueTerceiros != null) {
            txtIdEstoqueTerceiros.setLong(estoqueTerceiros.getIdentificador());
            parceiro = estoqueTerceiros.getPessoaParceiro();
            parceiroToScreen();
            // A parent stock that came from a third-party note is checked before one from the
            // company's own note. If the parent has neither, the id, description and unit value
            // fields keep what they held, but the partner is still replaced.
            if ((estoqueTerceiros.getEstoqueTerceirosMae() != null) && (estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null)) {
                txtIdentificadorProdutoTerceiros.setLong(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getIdentificador());
                String toStr = "";
                // The parts are joined with no separator. For example, series "1" and note 123
                // give "Serie: 1Nr. Nota: 123".
                toStr += "Serie: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie();
                toStr += "Nr. Nota: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota();
                txtDescricaoItemTerceiros.setText(toStr);
                txtValorUnitario.setDouble(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getValorUnitario());
            } else if ((estoqueTerceiros.getEstoqueTerceirosMae() != null) && (estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria() != null)) {
                txtIdentificadorProdutoTerceiros.setLong(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getIdentificador());
                String toStr = "";
                toStr += "Serie: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getSerie();
                toStr += "Nr. Nota: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota();
                txtDescricaoItemTerceiros.setText(toStr);
                txtValorUnitario.setDouble(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getValorUnitario());
            }
        } else {
            clearParceiro();
        }
    }

    private void enableItemTerceirosRetorno() {
        ContatoManageComponents.manageComponentsState(pnlProduto, 0, false, 1);
    }

    /**
     * This differs from validarPisCofins: the codes are matched case-sensitively and the computed
     * value is checked instead of the rate. Only an exact 0.0 is rejected, so a negative value
     * passes.
     */
    public boolean validarIncidenciaPisCofins(ItemNotaTerceiros vo) {
        if (vo.getIncidenciaPisCofins().getCodigo().equals("01") || vo.getIncidenciaPisCofins().getCodigo().equals("02")
                || vo.getIncidenciaPisCofins().getCodigo().equals("03") || vo.getIncidenciaPisCofins().getCodigo().equals("50")
                || vo.getIncidenciaPisCofins().getCodigo().equals("51") || vo.getIncidenciaPisCofins().getCodigo().equals("52")
                || vo.getIncidenciaPisCofins().getCodigo().equals("53") || vo.getIncidenciaPisCofins().getCodigo().equals("54")
                || vo.getIncidenciaPisCofins().getCodigo().equals("55") || vo.getIncidenciaPisCofins().getCodigo().equals("56")) {
            if (vo.getModeloFiscal().getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1) && (vo.getItemNotaLivroFiscal().getVrPis().doubleValue() == 0.0)) {
                DialogsHelper.showError("Aliquota de Pis deve ser maior que 0,00 para este tipo de Incidencia de Pis/Cofins. Verifique o cadastro do produto: " + vo.getProduto().getNome());
                return false;
            }
            if (vo.getModeloFiscal().getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1) && (vo.getItemNotaLivroFiscal().getVrCofins().doubleValue() == 0.0)) {
                DialogsHelper.showError("Aliquota de Cofins deve ser maior que 0,00 para este tipo de Incidencia de Pis/Cofins. Verifique o cadastro do produto: " + vo.getProduto().getNome());
                return false;
            }
        }
        return true;
    }

    /**
     * This reloads the nature by its id and initializes it. On a service error the object passed
     * in is returned unchanged, so callers still get a value. A null argument throws before the
     * lookup.
     */
    private NaturezaOperacao getNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        try {
            NaturezaOperacao n = (NaturezaOperacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getNaturezaOperacaoDAO(), naturezaOperacao.getIdentificador());
            initializeObject(DAOFactory.getInstance().getNaturezaOperacaoDAO(), n, 1);
            return n;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return naturezaOperacao;
    }

    /**
     * Does nothing until both an operation nature and a product are set; the partner may still be
     * null here. On error the panel keeps its previous stock centre.
     */
    private void setarCentroEstoque() {
        try {
            NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            if ((nat == null) || (getProduto() == null)) {
                return;
            }
            CentroEstoque cen = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getCentroEstoqueEntrada(nat, parceiro, StaticObjects.getLogedEmpresa(), produto);
            pnlCentroEstoque.setCurrentObject(cen);
            pnlCentroEstoque.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Centro de estoque padrao.\n" + ex.getMessage());
        }
    }

    /**
     * Only the first matching nature is used. Null means either no match or a service error;
     * errors are only logged, with no dialog.
     */
    private NaturezaRequisicao getNaturezaRequisicao() {
        try {
            CoreRequestContext r = CoreRequestContext.newInstance();
            r.setAttribute("produto", getProduto());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List nat = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findNaturezaRequisicaoProduto");
            if (nat.isEmpty()) {
                return null;
            } else {
                return (NaturezaRequisicao) nat.get(0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * Null is returned when the product, fiscal model or operation nature is missing, or when the
     * lookup fails. Failures are logged by message only and no dialog is shown, so callers must
     * handle null.
     */
    private ParametrizacaoCtbModFiscal findParametrizacaoCtbModeloFiscal() {
        if (produto != null) {
            if (cmbModeloFiscal.getSelectedItem() != null) {
                if (cmbNaturezaOperacao.getSelectedItem() != null) {
                    try {
                        GrupoEmpresa grupoEmpresa = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
                        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
                        SubEspecie subEspecie = produto.getSubEspecie();
                        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
                        ParametrizacaoCtbModFiscal p = UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(grupoEmpresa, naturezaOperacao, subEspecie, modeloFiscal);
                        return p;
                    } catch (ExceptionService | ExceptionParametrizacaoCtbModFiscalNotFound ex) {
                        logger.error(ex.getMessage());
                    }
                }
            }
        }
        return null;
    }

    /**
     * All eight PIS/COFINS rate, value and base fields are switched together so they never
     * disagree.
     */
    private void enablePisCofins(boolean selected) {
        txtAliquotaPis.setEnabled(selected);
        txtAliquotaCofins.setEnabled(selected);
        txtVrPis.setEnabled(selected);
        txtVrPisST.setEnabled(selected);
        txtVrCofins.setEnabled(selected);
        txtVrCofinsST.setEnabled(selected);
        txtBCPis.setEnabled(selected);
        txtBCCofins.setEnabled(selected);
    }
}
