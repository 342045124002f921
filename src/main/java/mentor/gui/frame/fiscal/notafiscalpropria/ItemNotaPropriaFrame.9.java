package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercTableModel;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;

import org.apache.log4j.Logger;

/**
 * Panel for one item of an own-issued invoice, with its grades and its IPI, ICMS, ICMS-ST,
 * PIS/COFINS and interstate ICMS sharing fields.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);
    private Pessoa parceiroTemp;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtAliquotaFundoPobreza;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaInterestadual;
    private ContatoDoubleTextField txtAliquotaInternaUf;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCIcmsUFDestinatario;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoDoubleTextField txtPercPartilhaIcms;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtValorFundoPobreza;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIcmsDesonerado;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrIcmsDestinatario;
    private ContatoDoubleTextField txtVrIcmsRemetente;
    private ContatoDoubleTextField txtVrPis;
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * Tax and total fields can be typed in only on a manual note. Otherwise the automatic
     * calculation fills them.
     */
    private void processNotaManual() {
        boolean habilitar = isNotaManual();
        txtAliquotaIPI.setEnabled(habilitar);
        txtValorIPIIsento.setEnabled(habilitar);
        txtValorIpiIndustria.setEnabled(habilitar);
        txtValorIpiOutros.setEnabled(habilitar);
        txtValorIpiTributado.setEnabled(habilitar);
        txtBCCalculoICMS.setEnabled(habilitar);
        txtAliquotaICMS.setEnabled(habilitar);
        txtValorICMSDispensado.setEnabled(habilitar);
        txtPercRedBCICMS.setEnabled(habilitar);
        txtValorICMS.setEnabled(habilitar);
        txtValorICMSIsento.setEnabled(habilitar);
        txtValorIcmsDesonerado.setEnabled(habilitar);
        txtValorICMSOutros.setEnabled(habilitar);
        txtValorICMSTributado.setEnabled(habilitar);
        txtValorIcmsSA.setEnabled(habilitar);
        txtValorICMS.setEnabled(habilitar);
        txtAliquotaICMSSimples.setEnabled(habilitar);
        txtValorICMSSimples.setEnabled(habilitar);
        txtValorICMSST.setEnabled(habilitar);
        txtBCCalculoICMSST.setEnabled(habilitar);
        txtIndiceAlteracaoICMSST.setEnabled(habilitar);
        txtAliquotaICMSST.setEnabled(habilitar);
        txtValorICMSST.setEnabled(habilitar);
        txtVrCofins.setEnabled(habilitar);
        txtVrPis.setEnabled(habilitar);
        txtValorTotal.setEnabled(habilitar);
        txtValorServico.setEnabled(habilitar);
        txtValorProduto.setEnabled(habilitar);
        txtBCIcmsUFDestinatario.setEnabled(habilitar);
        txtVrIcmsDestinatario.setEnabled(habilitar);
        txtVrIcmsRemetente.setEnabled(habilitar);
        txtPercPartilhaIcms.setEnabled(habilitar);
        txtAliquotaInternaUf.setEnabled(habilitar);
        txtAliquotaInterestadual.setEnabled(habilitar);
        txtAliquotaFundoPobreza.setEnabled(habilitar);
        txtValorFundoPobreza.setEnabled(habilitar);
    }

    /**
     * Builds a new item from the given one and moves part of its grade quantities into it. The
     * given item is changed too: its grade quantities, total quantity and additional info are
     * updated. Throws ExceptionService if the split is cancelled or a tax calculation fails.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            ItemNotaFiscalPropria old = (ItemNotaFiscalPropria) toClone;

            ItemNotaFiscalPropria vo = new ItemNotaFiscalPropria();
            vo.setProduto(old.getProduto());

            vo.setCentroEstoque(old.getCentroEstoque());
            // The fiscal model must be set before informarGrades, which reads its physical
            // movement for each new grade.
            vo.setModeloFiscal(old.getModeloFiscal());
            vo.setGerarFinanceiro(old.getGerarFinanceiro());

            vo.setGradesNotaFiscalPropria(getGradesProduto(tblGradesProduto.getObjects(), vo));

            vo.setPlanoContaCred(old.getPlanoContaCred());
            vo.setPlanoContaDeb(old.getPlanoContaDeb());
            vo.setPlanoContaGerencial(old.getPlanoContaGerencial());

            vo.setUnidadeMedida(old.getUnidadeMedida());

            vo.setValorUnitario(old.getValorUnitario());
            vo.setVrServico(old.getVrServico());
            vo.setVrProduto(old.getVrProduto());
            vo.setPercDesconto(old.getPercDesconto());
            vo.setValorDesconto(old.getValorDesconto());
            vo.setPercFrete(old.getPercFrete());
            vo.setValorFrete(old.getValorFrete());

            vo.setPercSeguro(old.getPercSeguro());
            vo.setVrSeguro(old.getVrSeguro());

            vo.setIndicadorTotal(old.getIndicadorTotal());
            vo.setPercDespAcessoria(old.getPercDespAcessoria());
            vo.setValorDespAcessoria(old.getValorDespAcessoria());
            vo.setAbatimentoSuframa(old.getAbatimentoSuframa());

            vo.setIncidenciaIcms(old.getIncidenciaIcms());
            vo.setMotivoDesoneracaoIcms(old.getMotivoDesoneracaoIcms());

            vo.setIncidenciaIpi(old.getIncidenciaIpi());
            vo.setClasseEnquadramentoIpi(old.getClasseEnquadramentoIpi());

            vo.setIncidenciaPisCofins(old.getIncidenciaPisCofins());
            vo.setIncidenciaPisCofins(old.getIncidenciaPisCofins());

            vo.setModalidadeIcms(old.getModalidadeIcms());
            vo.setModalidadeIcmsSt(old.getModalidadeIcmsSt());

            vo.setTipoDesconto(old.getTipoDesconto());
            vo.setTipoDespAcessoria(old.getTipoDespAcessoria());
            vo.setTipoFrete(old.getTipoFrete());

            vo.setTipoSeguro(old.getTipoSeguro());

            vo.setInfVrCustoManual(old.getInfVrCustoManual());

            // The new item gets its own book-entry object that points back to vo, instead of
            // sharing the original's. The original item must have one, or the copy below fails.
            ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();

            ItemNotaLivroFiscal itemLivro = old.getItemNotaLivroFiscal();

            livro.setAliquotaIcms(itemLivro.getAliquotaIcms());
            livro.setAliquotaIpi(itemLivro.getAliquotaIpi());
            livro.setCfop(itemLivro.getCfop());
            livro.setPercReducaoBCIcms(itemLivro.getPercReducaoBCIcms());
            // The assessment-period indicator is reset on the copy rather than copied.
            livro.setIndPeriodoApuracao(0.0);
            livro.setValorTotal(itemLivro.getValorTotal());
            livro.setVrBcCalculoIcmsSt(itemLivro.getVrBcCalculoIcmsSt());
            livro.setVrCofins(itemLivro.getVrCofins());
            livro.setVrCofinsSt(itemLivro.getVrCofinsSt());
            livro.setVrDespAduaneira(itemLivro.getVrDespAduaneira());
            livro.setVrDifAliquota(itemLivro.getVrDifAliquota());
            livro.setVrFunrural(itemLivro.getVrFunrural());
            livro.setVrIcms(itemLivro.getVrIcms());
            livro.setVrIcmsIsento(itemLivro.getVrIcmsIsento());
            livro.setVrIcmsOutros(itemLivro.getVrIcmsOutros());
            livro.setVrIcmsSemAprov(itemLivro.getVrIcmsSemAprov());
            livro.setVrIcmsTributado(itemLivro.getVrIcmsTributado());
            livro.setVrIcmsDesonerado(itemLivro.getVrIcmsDesonerado());
            livro.setVrImpostoImportacao(itemLivro.getVrImpostoImportacao());
            livro.setVrInss(itemLivro.getVrInss());
            livro.setVrIof(itemLivro.getVrIof());
            livro.setVrIpiComercio(itemLivro.getVrIpiComercio());
            livro.setVrIpiIndustria(itemLivro.getVrIpiIndustria());
            livro.setVrIpiIsento(itemLivro.getVrIpiIsento());
            livro.setVrIpiObservacao(itemLivro.getVrIpiObservacao());
            livro.setVrIpiOutros(itemLivro.getVrIpiOutros());
            livro.setVrIrrf(itemLivro.getVrIrrf());
            livro.setVrIss(itemLivro.getVrIss());
            livro.setVrLei10833(itemLivro.getVrLei10833());
            livro.setVrOutros(itemLivro.getVrOutros());
            livro.setVrPis(itemLivro.getVrPis());
            livro.setVrPisSt(itemLivro.getVrPisSt());
            livro.setVrIcmsSt(itemLivro.getVrIcmsSt());
            livro.setVrIpiTributado(itemLivro.getVrIpiTributado());
            livro.setVrBcCalculoIcms(itemLivro.getVrBcCalculoIcms());
            livro.setIndiceAlteracaoIcmsST(itemLivro.getIndiceAlteracaoIcmsST());
            livro.setAliquotaIcmsST(itemLivro.getAliquotaIcmsST());
            livro.setDescontoPadraoIcmsST(itemLivro.getDescontoPadraoIcmsST());
            livro.setVrPis(itemLivro.getVrPis());
            livro.setVrCofins(itemLivro.getVrCofins());
            livro.setItemNotaFiscalPropria(vo);

            vo.setItemNotaLivroFiscal(livro);

            informarGrades(vo, old.getGradesNotaFiscalPropria(), old);

            // Taxes are recalculated only for non-manual notes, using the logged company's state
            // and today's date. On a manual note the new item keeps the tax values copied from the
            // original item.
            if (!isNotaManual()) {
                new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(
                        vo,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatCliente, getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                        getConsumidorFinal(), StaticObjects.getOpcoesFaturamento(),
                        new Date(), StaticObjects.getEmpresaContabil()
                );
                new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(
                        vo,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatCliente, getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                        getConsumidorFinal(), StaticObjects.getOpcoesFaturamento(),
                        new Date(), StaticObjects.getEmpresaContabil()
                );
            }
            // This runs after informarGrades because the old item's quantities have already been
            // reduced. Its system additional info is rebuilt from those reduced values.
            old.setInfAdicionalItemSistema(getInfAdSistema(old));
            return vo;
        } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionCategoriaSTNotFound ex) {
            logger.error(ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new ExceptionService("Erro ao calcular os impostos dos itens.");
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * This no-argument version is the entry point from the screen controls. Failures are shown in
     * a dialog instead of being thrown.
     */
    @Override
    public void cloneObject() {

        try {
            beforeEdit();
            tblGradesProduto.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Splits quantity from the original item's grades into new grades for vo. The user picks
     * amounts in a dialog, and each pair starts at 0.0. Example: a grade of 10 with 4 entered
     * gives a new grade of 4, leaves the old grade at 6 and sets the old item's total to 6. Only
     * grades returned by the dialog count toward the old item's new total. vo must already have
     * its fiscal model, because each new grade takes its physical-movement flag from it.
     */
    private void informarGrades(ItemNotaFiscalPropria vo, List<GradeItemNotaFiscalPropria> grade, ItemNotaFiscalPropria itemOld)
            throws ExceptionService {
        List itens = new ArrayList();
        for (Object o : grade) {
            Object[] par = new Object[2];
            par[0] = o;
            par[1] = 0.0;
            itens.add(par);
        }
        itens = DividirItemNotaPropriaFrame.showDialog(itens);
        // A null or empty list from the dialog is taken as a cancel, and nothing is changed on the
        // old grades.
        if ((itens == null) || (itens.isEmpty())) {
            throw new ExceptionService("Operação Cancelada.");
        }
        List resultado = new ArrayList();
        Double qtdeTotalOld = 0.0;
        for (Object o : itens) {
            Object[] par = (Object[]) o;
            GradeItemNotaFiscalPropria old = (GradeItemNotaFiscalPropria) par[0];
            GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria();
            gi.setGradeCor(old.getGradeCor());
            gi.setItemNotaFiscalPropria(vo);
            gi.setLoteFabricacao(old.getLoteFabricacao());
            gi.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
            gi.setQuantidade((Double) par[1]);
            // The old grade's quantity is reduced in place, so the original item loses what moves
            // to the new item.
            old.setQuantidade(old.getQuantidade() - gi.getQuantidade());
            qtdeTotalOld += old.getQuantidade();
            resultado.add(gi);
        }
        itemOld.setQuantidadeTotal(qtdeTotalOld);
        vo.setGradesNotaFiscalPropria(resultado);
    }

    /**
     * Seta o parceiro para poder pegar o saldo de terceiros.
     */
    public void setParceiro(Pessoa p) {
        this.parceiroTemp = p;
        if (tblGradesProduto.getModel() instanceof GradeEstNotaSaldoTercTableModel) {
            ((GradeEstNotaSaldoTercTableModel) tblGradesProduto.getModel()).setParceiro(p);
        }
    }
}
