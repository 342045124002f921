package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.util.FormatUtil;

/**
 * Edit panel for an EmpresaContabilidade record. For each tax and each payroll charge it holds a
 * due day, the person the bill is owed to, an accounting plan account and a managerial plan
 * account. Plan accounts shown through the no-argument helpers are also kept in fields on this
 * class.
 */
public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

    private PlanoConta planoChequeTerceiro;
    private PlanoConta planoFaltaPagamento;
    private PlanoConta planoEstProprio;
    private PlanoConta planoEstTercOutros;
    private PlanoConta planoEstTercMeu;
    private PlanoContaGerencial planoContaIrrfGerencial;
    private PlanoContaGerencial planoContaLei10833Gerencial;
    private PlanoContaGerencial planoContaFunruralGerencial;
    private PlanoContaGerencial planoContaOutrosGerencial;
    private PlanoContaGerencial planoContaContSocGerencial;
    private PlanoContaGerencial planoContaInssGerencial;
    private PlanoContaGerencial planoContaIssGerencial;
    private PlanoContaGerencial planoContaSestSenatGerencial;
    private PlanoContaGerencial planoContaPisGerencial;
    private PlanoContaGerencial planoContaCofinsGerencial;
    private PlanoConta planoContaAdViagem;
    private Empresa empresa;
    private PlanoConta planoSestSenat;
    private PlanoConta planoFunrural;
    private PlanoConta planoLei10833;
    private PlanoConta planoOutros;
    private PlanoConta planoContSoc;
    private PlanoConta planoCofins;
    private PlanoConta planoPis;
    private PlanoConta planoInss;
    private PlanoConta planoIss;
    private PlanoConta planoIrrf;
    private ContatoCheckBox chcContabilizarCupons;
    private ContatoCheckBox chcDescartarLiquidoRescisao;
    private ContatoCheckBox chcEmbutirIcmsOutrosIcmsSt;
    private ContatoCheckBox chcEmbutirIpiIcmsOutros;
    private ContatoCheckBox chcGerarContabil;
    private ContatoCheckBox chkAlterLancamento;
    private ContatoComboBox cmbUfExpedicaoCrc;
    private PlanoContaGerencialSearchFrame pnlAdiantamentoViagem;
    private PlanoContaGerencialSearchFrame pnlChequeTerceiros;
    private PlanoContaGerencialSearchFrame pnlDevolucaoPagamento;
    private PlanoContaGerencialSearchFrame pnlDevolucaoRecebimento;
    private PlanoContaGerencialSearchFrame pnlFaltaPagamento;
    private PlanoContaFindPanel pnlPCCDarfFolha;
    private PlanoContaFindPanel pnlPCCFgtsFolha;
    private PlanoContaFindPanel pnlPCCGrrf;
    private PlanoContaFindPanel pnlPCCInssFolha;
    private PlanoContaFindPanel pnlPCCIrrfFolha;
    private SearchEntityFrame pnlPCGDarfFolha;
    private SearchEntityFrame pnlPCGFgtsFolha;
    private SearchEntityFrame pnlPCGGrrf;
    private SearchEntityFrame pnlPCGInssFolha;
    private SearchEntityFrame pnlPCGIrrfFolha;
    private PlanoContaFindPanel pnlPcPisFolha;
    private PessoaSearchFrame pnlPessoa;
    private PessoaSearchFrame pnlPessoaCofins;
    private PessoaSearchFrame pnlPessoaContribSocial;
    private PessoaSearchFrame pnlPessoaDarf;
    private PessoaSearchFrame pnlPessoaFgtsFolha;
    private PessoaSearchFrame pnlPessoaFunrural;
    private PessoaSearchFrame pnlPessoaGrrf;
    private PessoaSearchFrame pnlPessoaInss;
    private PessoaSearchFrame pnlPessoaInssFolha;
    private PessoaSearchFrame pnlPessoaIrrf;
    private PessoaSearchFrame pnlPessoaIrrfFolha;
    private PessoaSearchFrame pnlPessoaIss;
    private PessoaSearchFrame pnlPessoaLei10833;
    private PessoaSearchFrame pnlPessoaOutros;
    private PessoaSearchFrame pnlPessoaPis;
    private PessoaSearchFrame pnlPessoaPisFolha;
    private PessoaSearchFrame pnlPessoaRAT;
    private PessoaSearchFrame pnlPessoaSenar;
    private PessoaSearchFrame pnlPessoaSestSenat;
    private PessoaSearchFrame pnlPessoaTaxaSanidadeAnimal;
    private PlanoContaSearchFrame pnlPlanoContaRAT;
    private PlanoContaSearchFrame pnlPlanoContaSenar;
    private PlanoContaSearchFrame pnlPlanoContaTaxaSanidadeAnimal;
    private SearchEntityFrame pnlPlanoGerencialPisFolha;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialRAT;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialSenar;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialTaxaSanidadeAnimal;
    private PlanoContaGerencialSearchFrame pnlRenegociacaoPagamento;
    private PlanoContaGerencialSearchFrame pnlRenegociacaoRecebimento;
    private ContatoTextField txtCrc;

    /**
     * Copies the current EmpresaContabilidade onto every control. When currentObject is null
     * nothing is touched, so the controls keep whatever was on screen before.
     */
    @Override
    public void currentObjectToScreen() {
        // currentObject must be an EmpresaContabilidade; any other type makes this cast throw
        // ClassCastException.
        EmpresaContabilidade vo = (EmpresaContabilidade) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // empresaToScreen takes no argument, so the field is assigned before the call.
            // Swapping the two lines would show the previous record's company.
            empresa = vo.getEmpresa();
            empresaToScreen();
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            txtCrc.setText(vo.getCrc());
            // The same rule holds for every plano field below. Assign the field first, then call
            // its no-argument ToScreen helper, and keep each pair in that order.
            this.planoChequeTerceiro = vo.getPlanoContaChequeTerceiros();
            chequeTerceiroToScreen();
            // SearchEntityFrame panels are filled in two steps, setCurrentObject followed by
            // currentObjectToScreen. Every panel here makes both calls, so keep them together when
            // adding a field.
            pnlChequeTerceiros.setCurrentObject(vo.getPlanoChequeTerceirosGerencial());
            pnlChequeTerceiros.currentObjectToScreen();
            pnlDevolucaoRecebimento.setCurrentObject(vo.getPlanoDevGerenRecebimento());
            pnlDevolucaoRecebimento.currentObjectToScreen();
            pnlDevolucaoPagamento.setCurrentObject(vo.getPlanoDevGerenPagamento());
            pnlDevolucaoPagamento.currentObjectToScreen();
            pnlFaltaPagamento.setCurrentObject(vo.getPlanoFaltaPagamentoGerencial());
            pnlFaltaPagamento.currentObjectToScreen();
            pnlTransferenciaNumerarios.setCurrentObject(vo.getPlanoTransfNumerarios());
            pnlTransferenciaNumerarios.currentObjectToScreen();
            pnlAdiantamentoViagem.setCurrentObject(vo.getPlanoContaGerAdViagem());
            pnlAdiantamentoViagem.currentObjectToScreen();
            pnlRenegociacaoPagamento.setCurrentObject(vo.getPcGerRenegociacaoPag());
            pnlRenegociacaoPagamento.currentObjectToScreen();
            pnlRenegociacaoRecebimento.setCurrentObject(vo.getPcGerRenegociacaoRec());
            pnlRenegociacaoRecebimento.currentObjectToScreen();
            this.planoFaltaPagamento = vo.getPlanoContaFaltaPagamento();
            faltaPagamentoToScreen();
            // Due days are stored and shown as short values, one per tax. The same pattern repeats
            // for ISS, INSS, PIS, COFINS and the other charges below.
            txtDiaVencimentoIrrf.setShort(vo.getDiaIrrf());
            pnlPessoaIrrf.setCurrentObject(vo.getPessoaIrrf());
            pnlPessoaIrrf.currentObjectToScreen();
            this.planoIrrf = vo.getPlanoContaIrrf();
            irrfToScreen();
            this.planoContaIrrfGerencial = vo.getPlanoIrrfGerencial();
            irrfGerencialToScreen();
            txtDiaVencimentoIss.setShort(vo.getDiaIss());
            pnlPessoaIss.setCurrentObject(vo.getPessoaIss());
            pnlPessoaIss.currentObjectToScreen();
            this.planoIss = vo.getPlanoContaIss();
            issToScreen();
            this.planoContaIssGerencial = vo.getPlanoIssGerencial();
            issGerencialToScreen();
            txtDiaVencimentoInss.setShort(vo.getDiaInss());
            pnlPessoaInss.setCurrentObject(vo.getPessoaInss());
            pnlPessoaInss.currentObjectToScreen();
            this.planoInss = vo.getPlanoContaInss();
            inssToScreen();
            this.planoContaInssGerencial = vo.getPlanoInssGerencial();
            inssGerencialToScreen();
            txtDiaVencimentoPis.setShort(vo.getDiaPis());
            pnlPessoaPis.setCurrentObject(vo.getPessoaPis());
            pnlPessoaPis.currentObjectToScreen();
            this.planoPis = vo.getPlanoContaPis();
            pisToScreen();
            this.planoContaPisGerencial = vo.getPlanoPisGerencial();
            pisGerencialToScreen();
            txtDiaVencimentoCofins.setShort(vo.getDiaCofins());
            pnlPessoaCofins.setCurrentObject(vo.getPessoaCofins());
            pnlPessoaCofins.currentObjectToScreen();
            this.planoCofins = vo.getPlanoContaCofins();
            cofinsToScreen();
            this.planoContaCofinsGerencial = vo.getPlanoCofinsGerencial();
            cofinsGerencialToScreen();
            txtDiaVencimentoContribSocial.setShort(vo.getDiaContribSoc());
            pnlPessoaContribSocial.setCurrentObject(vo.getPessoaContribSoc());
            pnlPessoaContribSocial.currentObjectToScreen();
            this.planoContSoc = vo.getPlanoContaContSoc();
            contSocToScreen();
            this.planoContaContSocGerencial = vo.getPlanoContSocGerencial();
            contSocGerencialToScreen();
            txtDiaVencimentoOutros.setShort(vo.getDiaOutros());
            pnlPessoaOutros.setCurrentObject(vo.getPessoaOutros());
            pnlPessoaOutros.currentObjectToScreen();
            this.planoOutros = vo.getPlanoContaOutros();
            outrosToScreen();
            this.planoContaOutrosGerencial = vo.getPlanoOutrosGerencial();
            outrosGerencialToScreen();
            txtDiaVencimentoLei10833.setShort(vo.getDiaLei10833());
            pnlPessoaLei10833.setCurrentObject(vo.getPessoaLei10833());
            pnlPessoaLei10833.currentObjectToScreen();
            this.planoLei10833 = vo.getPlanoContaLei10833();
            lei10833ToScreen();
            this.planoContaLei10833Gerencial = vo.getPlanoLei10833Gerencial();
            lei10833GerencialToScreen();
            txtDiaVencimentoFunrural.setShort(vo.getDiaFunrural());
            pnlPessoaFunrural.setCurrentObject(vo.getPessoaFunrural());
            pnlPessoaFunrural.currentObjectToScreen();
            this.planoFunrural = vo.getPlanoContaFunrural();
            funruralToScreen();
            this.planoContaFunruralGerencial = vo.getPlanoFunruralGerencial();
            funruralGerencialToScreen();
            txtDiaVencimentoSestSenat.setShort(vo.getDiaSestSenat());
            pnlPessoaSestSenat.setCurrentObject(vo.getPessoaSestSenat());
            pnlPessoaSestSenat.currentObjectToScreen();
            this.planoSestSenat = vo.getPlanoContaSestSenat();
            sestSenatToScreen();
            this.planoContaSestSenatGerencial = vo.getPlanoSestSenatGerencial();
            sestSenatGerencialToScreen();
            this.planoEstProprio = vo.getPlanoContaEstProprio();
            estProprioToScreen();
            this.planoEstTercMeu = vo.getPlanoContaEstTercMeu();
            estTercMeuToScreen();
            this.planoEstTercOutros = vo.getPlanoContaEstTercOutros();
            estTercOutrosToScreen();
            this.planoContaAdViagem = vo.getPlanoContaAdViagem();
            // Unlike the other plan helpers, this one gets the account as an argument rather than
            // reading the field.
            planoContaAdViagemContabilToScreen(planoContaAdViagem);
            // Takes the whole record, so it can read any number of its values in one call.
            lancamentosContabeisToScreen(vo);
            chkAlterLancamento.setSelectedFlag(vo.getAlterarLancGeradoMentor());
            chcContabilizarCupons.setSelectedFlag(vo.getGerarLancamentosCupons());
            txtDataValidadeCrc.setDate(vo.getDataValidadeCrc());
            this.cmbUfExpedicaoCrc.setSelectedItem(vo.getUfExpedicaoCrc());
            txtDiaVencimentoIrrfFolha.setShort(vo.getDiaIrrfFolha());
            this.pnlPessoaIrrfFolha.setCurrentObject(vo.getPessoaIrrfFolha());
            this.pnlPessoaIrrfFolha.currentObjectToScreen();
            // PlanoContaFindPanel uses its own pair of calls, setPlanoConta and then
            // planoContaToScreen, instead of setCurrentObject.
            this.pnlPCCIrrfFolha.setPlanoConta(vo.getPlanoContaIrrfFolha());
            this.pnlPCCIrrfFolha.planoContaToScreen();
            this.pnlPCGIrrfFolha.setCurrentObject(vo.getPlanoIrrfGerencialFolha());
            this.pnlPCGIrrfFolha.currentObjectToScreen();
            // 0 = titles generated from the entry date, otherwise from the issue date
            if (vo.getOpcaoGerarTitulos().equals((short) 0)) {
                this.rdbDataEntrada.setSelected(true);
            } else {
                this.rdbDataEmissao.setSelected(true);
            }
            txtDiaVencimentoInssFolha.setShort(vo.getDiaInssFolha());
            this.pnlPessoaInssFolha.setCurrentObject(vo.getPessoaInssFolha());
            this.pnlPessoaInssFolha.currentObjectToScreen();
            this.pnlPCCInssFolha.setPlanoConta(vo.getPlanoContaInssFolha());
            this.pnlPCCInssFolha.planoContaToScreen();
            this.pnlPCGInssFolha.setCurrentObject(vo.getPlanoInssGerencialFolha());
            this.pnlPCGInssFolha.currentObjectToScreen();
            txtDiaVencimentoDarf.setShort(vo.getDiaDarFolha());
            this.pnlPessoaDarf.setCurrentObject(vo.getPessoaDarFolha());
            this.pnlPessoaDarf.currentObjectToScreen();
            this.pnlPCCDarfFolha.setPlanoConta(vo.getPlanoContaDarfFolha());
            this.pnlPCCDarfFolha.planoContaToScreen();
            this.pnlPCGDarfFolha.setCurrentObject(vo.getPlanoDarfGerencialFolha());
            this.pnlPCGDarfFolha.currentObjectToScreen();
            this.pnlPessoaGrrf.setCurrentObject(vo.getPessoaGrrf());
            this.pnlPessoaGrrf.currentObjectToScreen();
            this.pnlPCCGrrf.setPlanoConta(vo.getPlanoContaGrrf());
            this.pnlPCCGrrf.planoContaToScreen();
            this.pnlPCGGrrf.setCurrentObject(vo.getPlanoGrrfGerencial());
            this.pnlPCGGrrf.currentObjectToScreen();
            txtDiaVencimentoFgts.setShort(vo.getDiaFgtsFolha());
            this.pnlPessoaFgtsFolha.setCurrentObject(vo.getPessoaFgtsFolha());
            this.pnlPessoaFgtsFolha.currentObjectToScreen();
            this.pnlPCCFgtsFolha.setPlanoConta(vo.getPlanoContaFgtsFolha());
            this.pnlPCCFgtsFolha.planoContaToScreen();
            this.pnlPCGFgtsFolha.setCurrentObject(vo.getPlanoFgtsGerencialFolha());
            this.pnlPCGFgtsFolha.currentObjectToScreen();
            // The stored CNPJ goes through FormatUtil.formatCNPJCPF before it reaches the text
            // field, so the field holds the formatted text, not the raw value.
            txtCnpjContabilidade.setText(FormatUtil.formatCNPJCPF(vo.getCnpjContabilidade()));
            chcDescartarLiquidoRescisao.setSelectedFlag(vo.getDescartarLiquidoRescisao());
            txtDiaVencimentoPisFolha.setShort(vo.getDiaPisFolha());
            this.pnlPessoaPisFolha.setCurrentObject(vo.getPessoaPisFolha());
            this.pnlPessoaPisFolha.currentObjectToScreen();
            this.pnlPcPisFolha.setPlanoConta(vo.getPlanoContaPisFolha());
            this.pnlPcPisFolha.planoContaToScreen();
            this.pnlPlanoGerencialPisFolha.setCurrentObject(vo.getPlanoGerencialPisFolha());
            this.pnlPlanoGerencialPisFolha.currentObjectToScreen();
            txtDiaVencimentoRAT.setShort(vo.getDiaRAT());
            // From here on, each panel is filled with a single setAndShowCurrentObject call
            // instead of the two-step pair used above.
            pnlPessoaRAT.setAndShowCurrentObject(vo.getPessoaRAT());
            pnlPlanoContaRAT.setAndShowCurrentObject(vo.getPlanoContaRAT());
            pnlPlanoGerencialRAT.setAndShowCurrentObject(vo.getPlanoGerencialRAT());
            txtDiaVencimentoSenar.setShort(vo.getDiaSenar());
            pnlPessoaSenar.setAndShowCurrentObject(vo.getPessoaSenar());
            pnlPlanoContaSenar.setAndShowCurrentObject(vo.getPlanoContaSenar());
            pnlPlanoGerencialSenar.setAndShowCurrentObject(vo.getPlanoGerencialSenar());
            txtDiaVencimentoTaxaSanidadeAnimal.setShort(vo.getDiaTaxaSanidadeAnimal());
            pnlPessoaTaxaSanidadeAnimal.setAndShowCurrentObject(vo.getPessoaTaxaSanidadeAnimal());
            pnlPlanoContaTaxaSanidadeAnimal.setAndShowCurrentObject(vo.getPlanoContaTaxaSanidadeAnimal());
            pnlPlanoGerencialTaxaSanidadeAnimal.setAndShowCurrentObject(vo.getPlanoGerencialTaxaSanidadeAnimal());
            // The three accounting flags are applied last, after every account panel is filled.
            chcGerarContabil.setSelectedFlag(vo.getGerarContabil());
            chcEmbutirIcmsOutrosIcmsSt.setSelectedFlag(vo.getEmbutirIcmsStIcmsOutros());
            chcEmbutirIpiIcmsOutros.setSelectedFlag(vo.getEmbutirIpiIcmsOutros());
        }
    }

    /**
     * Form event handler that delegates to the no-argument search method of the same name.
     */
    private void btnPesquisarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarEmpresaActionPerformed();
    }

    /**
     * Leaving the company identifier field runs the method of the same name, with no event
     * argument.
     */
    private void txtIdentificadorEmpresaFocusLost(java.awt.event.FocusEvent evt) {
        txtIdentificadorEmpresaFocusLost();
    }

    /**
     * Leaving the CNPJ field runs cgcFocus.
     */
    private void txtCnpjContabilidadeFocusLost(java.awt.event.FocusEvent evt) {
        cgcFocus();
    }

    /**
     * Toggling the IPI embedding checkbox runs verificarEmbutirValoresImpostos.
     */
    private void chcEmbutirIpiIcmsOutrosActionPerformed(java.awt.event.ActionEvent evt) {
        verificarEmbutirValoresImpostos();
    }

}
