package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Edit panel for an EmpresaContabilidade record. The accounting and management accounts for each
 * tax and payment kind are kept partly in the fields below and partly in search panels, and both
 * sources are merged into one entity in screenToCurrentObject.
 */
public class EmpresaContabilidadeFrame
        extends BasePanel
        implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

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
    private PlanoContaGerencialSearchFrame pnlTransferenciaNumerarios;

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The accounts held in the plain fields at the top of the class are not screen widgets,
        // and screenToCurrentObject copies them straight into the entity. They need their own
        // reset after the base clearing so a cleared screen does not carry the previous record's
        // accounts.
        clearPlanoContas();
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than updating the previous one. Any attribute
        // not copied below is therefore left at the entity's default on the object handed on, even
        // if the record being edited had a value for it.
        EmpresaContabilidade vo = new EmpresaContabilidade();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAlterarLancGeradoMentor(chkAlterLancamento.isSelectedFlag());
        // Each cast assumes the search panel holds an entity of that exact type. A panel holding
        // any other type fails here with a ClassCastException.
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setCrc(txtCrc.getText());
        vo.setEmpresa(empresa);
        vo.setPlanoContaChequeTerceiros(planoChequeTerceiro);
        vo.setPlanoContaFaltaPagamento(planoFaltaPagamento);
        // Each due day is read as a short. The tax blocks that follow use the same four-part
        // layout: due day, payee, accounting account and management account.
        vo.setDiaIrrf(txtDiaVencimentoIrrf.getShort());
        vo.setPessoaIrrf((Pessoa) pnlPessoaIrrf.getCurrentObject());
        vo.setPlanoContaIrrf(planoIrrf);
        vo.setPlanoIrrfGerencial(planoContaIrrfGerencial);
        vo.setDiaIss(txtDiaVencimentoIss.getShort());
        vo.setPessoaIss((Pessoa) pnlPessoaIss.getCurrentObject());
        vo.setPlanoContaIss(planoIss);
        vo.setPlanoIssGerencial(planoContaIssGerencial);
        vo.setDiaInss(txtDiaVencimentoInss.getShort());
        vo.setPessoaInss((Pessoa) pnlPessoaInss.getCurrentObject());
        vo.setPlanoContaInss(planoInss);
        vo.setPlanoInssGerencial(planoContaInssGerencial);
        vo.setDiaPis(txtDiaVencimentoPis.getShort());
        vo.setPessoaPis((Pessoa) pnlPessoaPis.getCurrentObject());
        vo.setPlanoContaPis(planoPis);
        vo.setPlanoPisGerencial(planoContaPisGerencial);
        vo.setDiaCofins(txtDiaVencimentoCofins.getShort());
        vo.setPessoaCofins((Pessoa) pnlPessoaCofins.getCurrentObject());
        vo.setPlanoContaCofins(planoCofins);
        vo.setPlanoCofinsGerencial(planoContaCofinsGerencial);
        vo.setDiaContribSoc(txtDiaVencimentoContribSocial.getShort());
        vo.setPessoaContribSoc((Pessoa) pnlPessoaContribSocial.getCurrentObject());
        vo.setPlanoContaContSoc(planoContSoc);
        vo.setPlanoContSocGerencial(planoContaContSocGerencial);
        vo.setDiaOutros(txtDiaVencimentoOutros.getShort());
        vo.setPessoaOutros((Pessoa) pnlPessoaOutros.getCurrentObject());
        vo.setPlanoContaOutros(planoOutros);
        vo.setPlanoOutrosGerencial(planoContaOutrosGerencial);
        vo.setDiaLei10833(txtDiaVencimentoLei10833.getShort());
        vo.setPessoaLei10833((Pessoa) pnlPessoaLei10833.getCurrentObject());
        vo.setPlanoContaLei10833(planoLei10833);
        vo.setPlanoLei10833Gerencial(planoContaLei10833Gerencial);
        vo.setDiaFunrural(txtDiaVencimentoFunrural.getShort());
        vo.setPessoaFunrural((Pessoa) pnlPessoaFunrural.getCurrentObject());
        vo.setPlanoContaFunrural(planoFunrural);
        vo.setPlanoFunruralGerencial(planoContaFunruralGerencial);
        vo.setDiaSestSenat(txtDiaVencimentoSestSenat.getShort());
        vo.setPessoaSestSenat((Pessoa) pnlPessoaSestSenat.getCurrentObject());
        vo.setPlanoContaSestSenat(planoSestSenat);
        vo.setPlanoSestSenatGerencial(planoContaSestSenatGerencial);
        vo.setPlanoContaEstProprio(planoEstProprio);
        vo.setPlanoContaEstTercMeu(planoEstTercMeu);
        vo.setPlanoContaEstTercOutros(planoEstTercOutros);
        vo.setPlanoContaAdViagem(planoContaAdViagem);
        // Receives the same vo, so whatever it sets lands on the object published as currentObject
        // at the end of this method.
        getLancamentosContabeis(vo);
        vo.setDataValidadeCrc(txtDataValidadeCrc.getDate());
        vo.setUfExpedicaoCrc((UnidadeFederativa) cmbUfExpedicaoCrc.getSelectedItem());
        // The radio state is reduced to a short code. 0 is stored when rdbDataEntrada is selected,
        // and 1 in every other case, including when no button in the group is selected.
        if (rdbDataEntrada.isSelected()) {
            vo.setOpcaoGerarTitulos((short) 0);
        } else {
            vo.setOpcaoGerarTitulos((short) 1);
        }
        vo.setDiaIrrfFolha(txtDiaVencimentoIrrfFolha.getShort());
        // The payroll accounts are read directly from their find panels, unlike the tax accounts
        // above, which come from the class fields.
        vo.setPlanoContaIrrfFolha(pnlPCCIrrfFolha.getPlanoConta());
        vo.setPlanoIrrfGerencialFolha((PlanoContaGerencial) pnlPCGIrrfFolha.getCurrentObject());
        vo.setPessoaIrrfFolha((Pessoa) pnlPessoaIrrfFolha.getCurrentObject());
        vo.setDiaInssFolha(txtDiaVencimentoInssFolha.getShort());
        vo.setPlanoContaInssFolha(pnlPCCInssFolha.getPlanoConta());
        vo.setPlanoInssGerencialFolha((PlanoContaGerencial) pnlPCGInssFolha.getCurrentObject());
        vo.setPessoaInssFolha((Pessoa) pnlPessoaInssFolha.getCurrentObject());
        vo.setDiaFgtsFolha(txtDiaVencimentoFgts.getShort());
        vo.setPlanoContaFgtsFolha(pnlPCCFgtsFolha.getPlanoConta());
        vo.setPlanoFgtsGerencialFolha((PlanoContaGerencial) pnlPCGFgtsFolha.getCurrentObject());
        vo.setPessoaFgtsFolha((Pessoa) pnlPessoaFgtsFolha.getCurrentObject());
        vo.setDiaDarFolha(txtDiaVencimentoDarf.getShort());
        vo.setPlanoContaDarfFolha(pnlPCCDarfFolha.getPlanoConta());
        vo.setPlanoDarfGerencialFolha((PlanoContaGerencial) pnlPCGDarfFolha.getCurrentObject());
        vo.setPessoaDarFolha((Pessoa) pnlPessoaDarf.getCurrentObject());
        vo.setPlanoContaGrrf(pnlPCCGrrf.getPlanoConta());
        vo.setPlanoGrrfGerencial((PlanoContaGerencial) pnlPCGGrrf.getCurrentObject());
        vo.setPessoaGrrf((Pessoa) pnlPessoaGrrf.getCurrentObject());
        // A blank or whitespace-only entry is stored as null rather than an empty string, so "   "
        // becomes null. Otherwise the trimmed text is passed through getClearString before it is
        // stored.
        if (txtCnpjContabilidade.getText().trim().length() == 0) {
            vo.setCnpjContabilidade(null);
        } else {
            String cgc =
                    getClearString(txtCnpjContabilidade.getText().trim());
            vo.setCnpjContabilidade(cgc);
        }
        vo.setPlanoDevGerenRecebimento((PlanoContaGerencial) pnlDevolucaoRecebimento.getCurrentObject());
        vo.setPlanoDevGerenPagamento((PlanoContaGerencial) pnlDevolucaoPagamento.getCurrentObject());
        vo.setPlanoChequeTerceirosGerencial((PlanoContaGerencial) pnlChequeTerceiros.getCurrentObject());
        vo.setPlanoFaltaPagamentoGerencial((PlanoContaGerencial) pnlFaltaPagamento.getCurrentObject());
        vo.setPlanoTransfNumerarios((PlanoContaGerencial) pnlTransferenciaNumerarios.getCurrentObject());
        vo.setPlanoContaGerAdViagem((PlanoContaGerencial) pnlAdiantamentoViagem.getCurrentObject());
        vo.setPcGerRenegociacaoPag((PlanoContaGerencial) pnlRenegociacaoPagamento.getCurrentObject());
        vo.setPcGerRenegociacaoRec((PlanoContaGerencial) pnlRenegociacaoRecebimento.getCurrentObject());
        vo.setDescartarLiquidoRescisao(chcDescartarLiquidoRescisao.isSelectedFlag());
        vo.setDiaRAT(txtDiaVencimentoRAT.getShort());
        vo.setPessoaRAT((Pessoa) pnlPessoaRAT.getCurrentObject());
        // RAT, Senar and animal-health tax accounts come from generic search frames, so they need
        // a PlanoConta cast, unlike the getPlanoConta calls used for the payroll accounts.
        vo.setPlanoContaRAT((PlanoConta) pnlPlanoContaRAT.getCurrentObject());
        vo.setPlanoGerencialRAT((PlanoContaGerencial) pnlPlanoGerencialRAT.getCurrentObject());
        vo.setDiaPisFolha(txtDiaVencimentoPisFolha.getShort());
        vo.setPessoaPisFolha((Pessoa) pnlPessoaPisFolha.getCurrentObject());
        vo.setPlanoContaPisFolha(pnlPcPisFolha.getPlanoConta());
        vo.setPlanoGerencialPisFolha((PlanoContaGerencial) pnlPlanoGerencialPisFolha.getCurrentObject());
        vo.setDiaSenar(txtDiaVencimentoSenar.getShort());
        vo.setPessoaSenar((Pessoa) pnlPessoaSenar.getCurrentObject());
        vo.setPlanoContaSenar((PlanoConta) pnlPlanoContaSenar.getCurrentObject());
        vo.setPlanoGerencialSenar((PlanoContaGerencial) pnlPlanoGerencialSenar.getCurrentObject());
        vo.setDiaTaxaSanidadeAnimal(txtDiaVencimentoTaxaSanidadeAnimal.getShort());
        vo.setPessoaTaxaSanidadeAnimal((Pessoa) pnlPessoaTaxaSanidadeAnimal.getCurrentObject());
        vo.setPlanoContaTaxaSanidadeAnimal((PlanoConta) pnlPlanoContaTaxaSanidadeAnimal.getCurrentObject());
        vo.setPlanoGerencialTaxaSanidadeAnimal((PlanoContaGerencial) pnlPlanoGerencialTaxaSanidadeAnimal.getCurrentObject());
        vo.setGerarContabil(chcGerarContabil.isSelectedFlag());
        vo.setEmbutirIpiIcmsOutros(chcEmbutirIpiIcmsOutros.isSelectedFlag());
        vo.setEmbutirIcmsStIcmsOutros(chcEmbutirIcmsOutrosIcmsSt.isSelectedFlag());
        // The result is published only after every field has been read. If a cast above throws,
        // currentObject keeps its previous value instead of holding a half-filled object.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEmpresaContabilidadeDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the company identifier field when the screen opens.
        txtIdentificadorEmpresa.requestFocus();
    }
}
