/*
 * Maps the empresa_contabilidade table as a JPA entity linked to an Empresa. It holds Short option
 * flags, a crc text with its validity date and UnidadeFederativa, and many references to Pessoa,
 * PlanoConta and PlanoContaGerencial. Most references come in groups that share a suffix such as
 * Cofins, InssFolha or SestSenat: a dia* Short, a pessoa* Pessoa, a planoConta* PlanoConta and a
 * PlanoContaGerencial. Grrf is the one group with no dia* field. No method computes anything; each
 * accessor reads or writes a single field. equals and hashCode use only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "empresa_contabilidade")
public class EmpresaContabilidade implements Serializable {

    /**
     * IDENTITY strategy means the key is null until the insert runs and the database supplies it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_empresa_contabilidade")
    private Long identificador;

    /**
     * This is plain text, and no format or length is enforced here.
     */
    private String cnpjContabilidade;

    /**
     * This and the other Short fields are nullable boxed values. The class sets no range or
     * default for them, so a new instance holds null in each.
     */
    private Short descartarLiquidoRescisao;

    /**
     * The dia* fields match by suffix with the pessoa*, planoConta* and Gerencial references
     * further down. Nothing here checks that a group is filled in completely.
     */
    private Short diaCofins;

    private Short diaContribSoc;

    private Short diaDarFolha;

    private Short diaFgtsFolha;

    private Short diaFunrural;

    private Short diaInss;

    /**
     * InssFolha, IrrfFolha and PisFolha are separate groups from Inss, Irrf and Pis, each with its
     * own dia*, pessoa* and account columns. FgtsFolha and DarFolha have no counterpart without
     * the Folha suffix.
     */
    private Short diaInssFolha;

    private Short diaIrrf;

    private Short diaIrrfFolha;

    private Short diaIss;

    /**
     * Lei10833 forms a full group: diaLei10833, pessoaLei10833, planoContaLei10833 and
     * planoLei10833Gerencial.
     */
    private Short diaLei10833;

    private Short diaOutros;

    private Short diaPis;

    private Short diaPisFolha;

    /**
     * RAT stays upper case throughout its group (diaRAT, pessoaRAT, planoContaRAT,
     * planoGerencialRAT). Accessors and query property names follow that spelling, as in
     * getDiaRAT.
     */
    private Short diaRAT;

    private Short diaSenar;

    private Short diaSestSenat;

    private Short diaTaxaSanidadeAnimal;

    /**
     * The embutir*, gerar* and opcao* flags are nullable Shorts, and this class defines no values
     * for them.
     */
    private Short embutirIcmsStIcmsOutros;

    private Short embutirIpiIcmsOutros;

    private Short gerarLancamentosCupons;

    private Short opcaoGerarTitulos;

    /**
     * pcGerRenegociacaoPag and pcGerRenegociacaoRec use separate columns and may reference the
     * same PlanoContaGerencial row.
     */
    @ManyToOne
    @JoinColumn(name = "id_pc_ger_renegociacao_pag")
    private PlanoContaGerencial pcGerRenegociacaoPag;

    @ManyToOne
    @JoinColumn(name = "id_pc_ger_renegociacao_rec")
    private PlanoContaGerencial pcGerRenegociacaoRec;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_cofins")
    private Pessoa pessoaCofins;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_contrib_soc")
    private Pessoa pessoaContribSoc;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_dar_folha")
    private Pessoa pessoaDarFolha;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_fgts_folha")
    private Pessoa pessoaFgtsFolha;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_funrural")
    private Pessoa pessoaFunrural;

    /**
     * pessoaGrrf has no matching dia* field, unlike the pessoa* fields around it.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa_grrf")
    private Pessoa pessoaGrrf;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_inss")
    private Pessoa pessoaInss;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_inss_folha")
    private Pessoa pessoaInssFolha;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_irrf")
    private Pessoa pessoaIrrf;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_irrf_folha")
    private Pessoa pessoaIrrfFolha;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_iss")
    private Pessoa pessoaIss;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_lei10833")
    private Pessoa pessoaLei10833;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_outros")
    private Pessoa pessoaOutros;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_pis")
    private Pessoa pessoaPis;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_pis_folha")
    private Pessoa pessoaPisFolha;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_rat")
    private Pessoa pessoaRAT;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_senar")
    private Pessoa pessoaSenar;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_sest_senat")
    private Pessoa pessoaSestSenat;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_taxa_sanidade_animal")
    private Pessoa pessoaTaxaSanidadeAnimal;

    /**
     * The account references start here. planoConta* fields point at PlanoConta. Fields named
     * plano*Gerencial, or with Gerencial in the middle, point at PlanoContaGerencial.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_cofins_gerencial")
    private PlanoContaGerencial planoCofinsGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_cont_soc_gerencial")
    private PlanoContaGerencial planoContSocGerencial;

    /**
     * planoContaAdViagem and planoContaChequeTerceiros have no dia* or pessoa* partner. Their
     * PlanoContaGerencial counterparts are planoContaGerAdViagem and
     * planoChequeTerceirosGerencial.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_ad_viagem")
    private PlanoConta planoContaAdViagem;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cheque_terceiros")
    private PlanoConta planoContaChequeTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cofins")
    private PlanoConta planoContaCofins;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cont_soc")
    private PlanoConta planoContaContSoc;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_darf_folha")
    private PlanoConta planoContaDarfFolha;

    /**
     * The three planoContaEst* references have no PlanoContaGerencial counterpart in this class.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_est_proprio")
    private PlanoConta planoContaEstProprio;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_est_terc_meu")
    private PlanoConta planoContaEstTercMeu;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_est_terc_outros")
    private PlanoConta planoContaEstTercOutros;

    /**
     * planoContaFaltaPagamento pairs only with planoFaltaPagamentoGerencial and has no dia* or
     * pessoa* field.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_falta_pagamento")
    private PlanoConta planoContaFaltaPagamento;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_fgts_folha")
    private PlanoConta planoContaFgtsFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_funrural")
    private PlanoConta planoContaFunrural;

    /**
     * This name carries the planoConta prefix, yet it references PlanoContaGerencial. Go by its
     * type.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_ger_ad_viagem")
    private PlanoContaGerencial planoContaGerAdViagem;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_grrf")
    private PlanoConta planoContaGrrf;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_inss")
    private PlanoConta planoContaInss;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_inss_folha")
    private PlanoConta planoContaInssFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_irrf")
    private PlanoConta planoContaIrrf;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_irrf_folha")
    private PlanoConta planoContaIrrfFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_iss")
    private PlanoConta planoContaIss;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_lei10833")
    private PlanoConta planoContaLei10833;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_outros")
    private PlanoConta planoContaOutros;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_pis")
    private PlanoConta planoContaPis;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_pis_folha")
    private PlanoConta planoContaPisFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_rat")
    private PlanoConta planoContaRAT;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_senar")
    private PlanoConta planoContaSenar;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_sest_senat")
    private PlanoConta planoContaSestSenat;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_taxa_sanidade_animal")
    private PlanoConta planoContaTaxaSanidadeAnimal;

    /**
     * The Gerencial names vary in word order (planoDarfGerencialFolha, planoGerencialPisFolha,
     * planoInssGerencialFolha). The DarFolha group spells its accounts with Darf, while
     * diaDarFolha and pessoaDarFolha use Dar. Match groups by their join column rather than by
     * spelling.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_darf_gerencial_folha")
    private PlanoContaGerencial planoDarfGerencialFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_falta_pagamento_gerencial")
    private PlanoContaGerencial planoFaltaPagamentoGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_fgts_gerencial_folha")
    private PlanoContaGerencial planoFgtsGerencialFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_funrural_gerencial")
    private PlanoContaGerencial planoFunruralGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_pis_folha")
    private PlanoContaGerencial planoGerencialPisFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_rat")
    private PlanoContaGerencial planoGerencialRAT;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_senar")
    private PlanoContaGerencial planoGerencialSenar;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_taxa_sanidade_animal")
    private PlanoContaGerencial planoGerencialTaxaSanidadeAnimal;

    @ManyToOne
    @JoinColumn(name = "id_plano_grrf_gerencial")
    private PlanoContaGerencial planoGrrfGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_inss_gerencial")
    private PlanoContaGerencial planoInssGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_inss_gerencial_folha")
    private PlanoContaGerencial planoInssGerencialFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_irrf_gerencial")
    private PlanoContaGerencial planoIrrfGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_irrf_gerencial_folha")
    private PlanoContaGerencial planoIrrfGerencialFolha;

    @ManyToOne
    @JoinColumn(name = "id_plano_iss_gerencial")
    private PlanoContaGerencial planoIssGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_lei10833_gerencial")
    private PlanoContaGerencial planoLei10833Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_outros_gerencial")
    private PlanoContaGerencial planoOutrosGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_pis_gerencial")
    private PlanoContaGerencial planoPisGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_sest_senat_gerencial")
    private PlanoContaGerencial planoSestSenatGerencial;

    /**
     * planoTransfNumerarios has no partner field of any other type.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_transf_numerarios")
    private PlanoContaGerencial planoTransfNumerarios;

    /**
     * The fields from here on are outside the suffix groups: more flags, crc data, the linked
     * Empresa and a Pessoa.
     */
    private Short alterarLancGeradoMentor;

    private String crc;

    /**
     * DATE keeps only the day part, so any time of day is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataValidadeCrc;

    /**
     * This is many-to-one, so several rows may point at the same Empresa; nothing here limits it
     * to one.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * gerarContabil, gerarLancamentosAdiantamentosViagens and the four lanc* flags are independent
     * nullable Shorts. None of them gates any other field in this class.
     */
    private Short gerarContabil;

    private Short gerarLancamentosAdiantamentosViagens;

    private Short lancBaixaTitulos;

    private Short lancMovimentoBancario;

    private Short lancNotaPropria;

    private Short lancNotaTerceiros;

    /**
     * This Pessoa is separate from the one reachable through empresa, and this class does not keep
     * the two in step.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_plano_cheque_terceiros_gerencial")
    private PlanoContaGerencial planoChequeTerceirosGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_dev_geren_pagamento")
    private PlanoContaGerencial planoDevGerenPagamento;

    @ManyToOne
    @JoinColumn(name = "id_plano_dev_geren_recebimento")
    private PlanoContaGerencial planoDevGerenRecebimento;

    /**
     * This references UnidadeFederativa by its own column. Nothing here requires it when crc is
     * set, or the reverse.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf_expedicao_crc")
    private UnidadeFederativa ufExpedicaoCrc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarLancGeradoMentor() {
        return alterarLancGeradoMentor;
    }

    public void setAlterarLancGeradoMentor(Short alterarLancGeradoMentor) {
        this.alterarLancGeradoMentor = alterarLancGeradoMentor;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public Date getDataValidadeCrc() {
        return dataValidadeCrc;
    }

    /**
     * Any Date is accepted. Only its day survives storage, and no check against crc or the current
     * date is made here.
     */
    public void setDataValidadeCrc(Date dataValidadeCrc) {
        this.dataValidadeCrc = dataValidadeCrc;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * The setters only assign. A referenced entity passed in must be persistent by flush time,
     * since no link here cascades.
     */
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * This may return null, so unboxing the result to short can throw NullPointerException.
     */
    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public Short getGerarLancamentosAdiantamentosViagens() {
        return gerarLancamentosAdiantamentosViagens;
    }

    public void setGerarLancamentosAdiantamentosViagens(Short gerarLancamentosAdiantamentosViagens) {
        this.gerarLancamentosAdiantamentosViagens = gerarLancamentosAdiantamentosViagens;
    }

    public Short getLancBaixaTitulos() {
        return lancBaixaTitulos;
    }

    public void setLancBaixaTitulos(Short lancBaixaTitulos) {
        this.lancBaixaTitulos = lancBaixaTitulos;
    }

    public Short getLancMovimentoBancario() {
        return lancMovimentoBancario;
    }

    public void setLancMovimentoBancario(Short lancMovimentoBancario) {
        this.lancMovimentoBancario = lancMovimentoBancario;
    }

    public Short getLancNotaPropria() {
        return lancNotaPropria;
    }

    public void setLancNotaPropria(Short lancNotaPropria) {
        this.lancNotaPropria = lancNotaPropria;
    }

    public Short getLancNotaTerceiros() {
        return lancNotaTerceiros;
    }

    public void setLancNotaTerceiros(Short lancNotaTerceiros) {
        this.lancNotaTerceiros = lancNotaTerceiros;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * Passing null clears id_pessoa on the next flush of a managed instance. Other Pessoa columns
     * stay as they are.
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoContaGerencial getPlanoChequeTerceirosGerencial() {
        return planoChequeTerceirosGerencial;
    }

    public void setPlanoChequeTerceirosGerencial(PlanoContaGerencial planoChequeTerceirosGerencial) {
        this.planoChequeTerceirosGerencial = planoChequeTerceirosGerencial;
    }

    public PlanoContaGerencial getPlanoDevGerenPagamento() {
        return planoDevGerenPagamento;
    }

    public void setPlanoDevGerenPagamento(PlanoContaGerencial planoDevGerenPagamento) {
        this.planoDevGerenPagamento = planoDevGerenPagamento;
    }

    public PlanoContaGerencial getPlanoDevGerenRecebimento() {
        return planoDevGerenRecebimento;
    }

    public void setPlanoDevGerenRecebimento(PlanoContaGerencial planoDevGerenRecebimento) {
        this.planoDevGerenRecebimento = planoDevGerenRecebimento;
    }

    public UnidadeFederativa getUfExpedicaoCrc() {
        return ufExpedicaoCrc;
    }

    public void setUfExpedicaoCrc(UnidadeFederativa ufExpedicaoCrc) {
        this.ufExpedicaoCrc = ufExpedicaoCrc;
    }

    /**
     * From here on the accessors follow the order in which the fields are declared, and each still
     * touches one field only.
     */
    public String getCnpjContabilidade() {
        return cnpjContabilidade;
    }

    public void setCnpjContabilidade(String cnpjContabilidade) {
        this.cnpjContabilidade = cnpjContabilidade;
    }

    public Short getDescartarLiquidoRescisao() {
        return descartarLiquidoRescisao;
    }

    public void setDescartarLiquidoRescisao(Short descartarLiquidoRescisao) {
        this.descartarLiquidoRescisao = descartarLiquidoRescisao;
    }

    /**
     * The dia* getters return the stored Short unchanged, or null if it was never set.
     */
    public Short getDiaCofins() {
        return diaCofins;
    }

    public void setDiaCofins(Short diaCofins) {
        this.diaCofins = diaCofins;
    }

    public Short getDiaContribSoc() {
        return diaContribSoc;
    }

    public void setDiaContribSoc(Short diaContribSoc) {
        this.diaContribSoc = diaContribSoc;
    }

    public Short getDiaDarFolha() {
        return diaDarFolha;
    }

    public void setDiaDarFolha(Short diaDarFolha) {
        this.diaDarFolha = diaDarFolha;
    }

    public Short getDiaFgtsFolha() {
        return diaFgtsFolha;
    }

    public void setDiaFgtsFolha(Short diaFgtsFolha) {
        this.diaFgtsFolha = diaFgtsFolha;
    }

    public Short getDiaFunrural() {
        return diaFunrural;
    }

    public void setDiaFunrural(Short diaFunrural) {
        this.diaFunrural = diaFunrural;
    }

    public Short getDiaInss() {
        return diaInss;
    }

    public void setDiaInss(Short diaInss) {
        this.diaInss = diaInss;
    }

    public Short getDiaInssFolha() {
        return diaInssFolha;
    }

    public void setDiaInssFolha(Short diaInssFolha) {
        this.diaInssFolha = diaInssFolha;
    }

    public Short getDiaIrrf() {
        return diaIrrf;
    }

    public void setDiaIrrf(Short diaIrrf) {
        this.diaIrrf = diaIrrf;
    }

    public Short getDiaIrrfFolha() {
        return diaIrrfFolha;
    }

    public void setDiaIrrfFolha(Short diaIrrfFolha) {
        this.diaIrrfFolha = diaIrrfFolha;
    }

    public Short getDiaIss() {
        return diaIss;
    }

    public void setDiaIss(Short diaIss) {
        this.diaIss = diaIss;
    }

    public Short getDiaLei10833() {
        return diaLei10833;
    }

    public void setDiaLei10833(Short diaLei10833) {
        this.diaLei10833 = diaLei10833;
    }

    public Short getDiaOutros() {
        return diaOutros;
    }

    public void setDiaOutros(Short diaOutros) {
        this.diaOutros = diaOutros;
    }

    public Short getDiaPis() {
        return diaPis;
    }

    public void setDiaPis(Short diaPis) {
        this.diaPis = diaPis;
    }

    public Short getDiaPisFolha() {
        return diaPisFolha;
    }

    public void setDiaPisFolha(Short diaPisFolha) {
        this.diaPisFolha = diaPisFolha;
    }

    public Short getDiaRAT() {
        return diaRAT;
    }

    public void setDiaRAT(Short diaRAT) {
        this.diaRAT = diaRAT;
    }

    public Short getDiaSenar() {
        return diaSenar;
    }

    public void setDiaSenar(Short diaSenar) {
        this.diaSenar = diaSenar;
    }

    public Short getDiaSestSenat() {
        return diaSestSenat;
    }

    public void setDiaSestSenat(Short diaSestSenat) {
        this.diaSestSenat = diaSestSenat;
    }

    public Short getDiaTaxaSanidadeAnimal() {
        return diaTaxaSanidadeAnimal;
    }

    public void setDiaTaxaSanidadeAnimal(Short diaTaxaSanidadeAnimal) {
        this.diaTaxaSanidadeAnimal = diaTaxaSanidadeAnimal;
    }

    public Short getEmbutirIcmsStIcmsOutros() {
        return embutirIcmsStIcmsOutros;
    }

    public void setEmbutirIcmsStIcmsOutros(Short embutirIcmsStIcmsOutros) {
        this.embutirIcmsStIcmsOutros = embutirIcmsStIcmsOutros;
    }

    public Short getEmbutirIpiIcmsOutros() {
        return embutirIpiIcmsOutros;
    }

    public void setEmbutirIpiIcmsOutros(Short embutirIpiIcmsOutros) {
        this.embutirIpiIcmsOutros = embutirIpiIcmsOutros;
    }

    public Short getGerarLancamentosCupons() {
        return gerarLancamentosCupons;
    }

    public void setGerarLancamentosCupons(Short gerarLancamentosCupons) {
        this.gerarLancamentosCupons = gerarLancamentosCupons;
    }

    public Short getOpcaoGerarTitulos() {
        return opcaoGerarTitulos;
    }

    public void setOpcaoGerarTitulos(Short opcaoGerarTitulos) {
        this.opcaoGerarTitulos = opcaoGerarTitulos;
    }

    public PlanoContaGerencial getPcGerRenegociacaoPag() {
        return pcGerRenegociacaoPag;
    }

    public void setPcGerRenegociacaoPag(PlanoContaGerencial pcGerRenegociacaoPag) {
        this.pcGerRenegociacaoPag = pcGerRenegociacaoPag;
    }

    public PlanoContaGerencial getPcGerRenegociacaoRec() {
        return pcGerRenegociacaoRec;
    }

    public void setPcGerRenegociacaoRec(PlanoContaGerencial pcGerRenegociacaoRec) {
        this.pcGerRenegociacaoRec = pcGerRenegociacaoRec;
    }

    /**
     * Each pessoa* getter returns the eagerly loaded Pessoa, or null when its column is empty.
     */
    public Pessoa getPessoaCofins() {
        return pessoaCofins;
    }

    /**
     * Each pessoa* setter affects only its own join column; passing null clears it on the next
     * flush.
     */
    public void setPessoaCofins(Pessoa pessoaCofins) {
        this.pessoaCofins = pessoaCofins;
    }

    public Pessoa getPessoaContribSoc() {
        return pessoaContribSoc;
    }

    public void setPessoaContribSoc(Pessoa pessoaContribSoc) {
        this.pessoaContribSoc = pessoaContribSoc;
    }

    public Pessoa getPessoaDarFolha() {
        return pessoaDarFolha;
    }

    public void setPessoaDarFolha(Pessoa pessoaDarFolha) {
        this.pessoaDarFolha = pessoaDarFolha;
    }

    public Pessoa getPessoaFgtsFolha() {
        return pessoaFgtsFolha;
    }

    public void setPessoaFgtsFolha(Pessoa pessoaFgtsFolha) {
        this.pessoaFgtsFolha = pessoaFgtsFolha;
    }

    public Pessoa getPessoaFunrural() {
        return pessoaFunrural;
    }

    public void setPessoaFunrural(Pessoa pessoaFunrural) {
        this.pessoaFunrural = pessoaFunrural;
    }

    /**
     * There is no diaGrrf getter to go with this one.
     */
    public Pessoa getPessoaGrrf() {
        return pessoaGrrf;
    }

    public void setPessoaGrrf(Pessoa pessoaGrrf) {
        this.pessoaGrrf = pessoaGrrf;
    }

    public Pessoa getPessoaInss() {
        return pessoaInss;
    }

    public void setPessoaInss(Pessoa pessoaInss) {
        this.pessoaInss = pessoaInss;
    }

    public Pessoa getPessoaInssFolha() {
        return pessoaInssFolha;
    }

    public void setPessoaInssFolha(Pessoa pessoaInssFolha) {
        this.pessoaInssFolha = pessoaInssFolha;
    }

    public Pessoa getPessoaIrrf() {
        return pessoaIrrf;
    }

    public void setPessoaIrrf(Pessoa pessoaIrrf) {
        this.pessoaIrrf = pessoaIrrf;
    }

    public Pessoa getPessoaIrrfFolha() {
        return pessoaIrrfFolha;
    }

    public void setPessoaIrrfFolha(Pessoa pessoaIrrfFolha) {
        this.pessoaIrrfFolha = pessoaIrrfFolha;
    }

    public Pessoa getPessoaIss() {
        return pessoaIss;
    }

    public void setPessoaIss(Pessoa pessoaIss) {
        this.pessoaIss = pessoaIss;
    }

    public Pessoa getPessoaLei10833() {
        return pessoaLei10833;
    }

    public void setPessoaLei10833(Pessoa pessoaLei10833) {
        this.pessoaLei10833 = pessoaLei10833;
    }

    public Pessoa getPessoaOutros() {
        return pessoaOutros;
    }

    public void setPessoaOutros(Pessoa pessoaOutros) {
        this.pessoaOutros = pessoaOutros;
    }

    public Pessoa getPessoaPis() {
        return pessoaPis;
    }

    public void setPessoaPis(Pessoa pessoaPis) {
        this.pessoaPis = pessoaPis;
    }

    public Pessoa getPessoaPisFolha() {
        return pessoaPisFolha;
    }

    public void setPessoaPisFolha(Pessoa pessoaPisFolha) {
        this.pessoaPisFolha = pessoaPisFolha;
    }

    public Pessoa getPessoaRAT() {
        return pessoaRAT;
    }

    public void setPessoaRAT(Pessoa pessoaRAT) {
        this.pessoaRAT = pessoaRAT;
    }

    public Pessoa getPessoaSenar() {
        return pessoaSenar;
    }

    public void setPessoaSenar(Pessoa pessoaSenar) {
        this.pessoaSenar = pessoaSenar;
    }

    public Pessoa getPessoaSestSenat() {
        return pessoaSestSenat;
    }

    public void setPessoaSestSenat(Pessoa pessoaSestSenat) {
        this.pessoaSestSenat = pessoaSestSenat;
    }

    public Pessoa getPessoaTaxaSanidadeAnimal() {
        return pessoaTaxaSanidadeAnimal;
    }

    public void setPessoaTaxaSanidadeAnimal(Pessoa pessoaTaxaSanidadeAnimal) {
        this.pessoaTaxaSanidadeAnimal = pessoaTaxaSanidadeAnimal;
    }

    /**
     * These two getters return PlanoContaGerencial. The planoConta* getters that follow return
     * PlanoConta, except getPlanoContaGerAdViagem.
     */
    public PlanoContaGerencial getPlanoCofinsGerencial() {
        return planoCofinsGerencial;
    }

    public void setPlanoCofinsGerencial(PlanoContaGerencial planoCofinsGerencial) {
        this.planoCofinsGerencial = planoCofinsGerencial;
    }

    public PlanoContaGerencial getPlanoContSocGerencial() {
        return planoContSocGerencial;
    }

    public void setPlanoContSocGerencial(PlanoContaGerencial planoContSocGerencial) {
        this.planoContSocGerencial = planoContSocGerencial;
    }

    public PlanoConta getPlanoContaAdViagem() {
        return planoContaAdViagem;
    }

    public void setPlanoContaAdViagem(PlanoConta planoContaAdViagem) {
        this.planoContaAdViagem = planoContaAdViagem;
    }

    public PlanoConta getPlanoContaChequeTerceiros() {
        return planoContaChequeTerceiros;
    }

    public void setPlanoContaChequeTerceiros(PlanoConta planoContaChequeTerceiros) {
        this.planoContaChequeTerceiros = planoContaChequeTerceiros;
    }

    public PlanoConta getPlanoContaCofins() {
        return planoContaCofins;
    }

    public void setPlanoContaCofins(PlanoConta planoContaCofins) {
        this.planoContaCofins = planoContaCofins;
    }

    public PlanoConta getPlanoContaContSoc() {
        return planoContaContSoc;
    }

    public void setPlanoContaContSoc(PlanoConta planoContaContSoc) {
        this.planoContaContSoc = planoContaContSoc;
    }

    public PlanoConta getPlanoContaDarfFolha() {
        return planoContaDarfFolha;
    }

    public void setPlanoContaDarfFolha(PlanoConta planoContaDarfFolha) {
        this.planoContaDarfFolha = planoContaDarfFolha;
    }

    public PlanoConta getPlanoContaEstProprio() {
        return planoContaEstProprio;
    }

    public void setPlanoContaEstProprio(PlanoConta planoContaEstProprio) {
        this.planoContaEstProprio = planoContaEstProprio;
    }

    public PlanoConta getPlanoContaEstTercMeu() {
        return planoContaEstTercMeu;
    }

    public void setPlanoContaEstTercMeu(PlanoConta planoContaEstTercMeu) {
        this.planoContaEstTercMeu = planoContaEstTercMeu;
    }

    public PlanoConta getPlanoContaEstTercOutros() {
        return planoContaEstTercOutros;
    }

    public void setPlanoContaEstTercOutros(PlanoConta planoContaEstTercOutros) {
        this.planoContaEstTercOutros = planoContaEstTercOutros;
    }

    public PlanoConta getPlanoContaFaltaPagamento() {
        return planoContaFaltaPagamento;
    }

    public void setPlanoContaFaltaPagamento(PlanoConta planoContaFaltaPagamento) {
        this.planoContaFaltaPagamento = planoContaFaltaPagamento;
    }

    public PlanoConta getPlanoContaFgtsFolha() {
        return planoContaFgtsFolha;
    }

    public void setPlanoContaFgtsFolha(PlanoConta planoContaFgtsFolha) {
        this.planoContaFgtsFolha = planoContaFgtsFolha;
    }

    public PlanoConta getPlanoContaFunrural() {
        return planoContaFunrural;
    }

    public void setPlanoContaFunrural(PlanoConta planoContaFunrural) {
        this.planoContaFunrural = planoContaFunrural;
    }

    /**
     * This returns PlanoContaGerencial, despite the planoConta prefix it shares with the
     * PlanoConta getters around it.
     */
    public PlanoContaGerencial getPlanoContaGerAdViagem() {
        return planoContaGerAdViagem;
    }

    public void setPlanoContaGerAdViagem(PlanoContaGerencial planoContaGerAdViagem) {
        this.planoContaGerAdViagem = planoContaGerAdViagem;
    }

    public PlanoConta getPlanoContaGrrf() {
        return planoContaGrrf;
    }

    public void setPlanoContaGrrf(PlanoConta planoContaGrrf) {
        this.planoContaGrrf = planoContaGrrf;
    }

    public PlanoConta getPlanoContaInss() {
        return planoContaInss;
    }

    public void setPlanoContaInss(PlanoConta planoContaInss) {
        this.planoContaInss = planoContaInss;
    }

    public PlanoConta getPlanoContaInssFolha() {
        return planoContaInssFolha;
    }

    public void setPlanoContaInssFolha(PlanoConta planoContaInssFolha) {
        this.planoContaInssFolha = planoContaInssFolha;
    }

    public PlanoConta getPlanoContaIrrf() {
        return planoContaIrrf;
    }

    public void setPlanoContaIrrf(PlanoConta planoContaIrrf) {
        this.planoContaIrrf = planoContaIrrf;
    }

    public PlanoConta getPlanoContaIrrfFolha() {
        return planoContaIrrfFolha;
    }

    public void setPlanoContaIrrfFolha(PlanoConta planoContaIrrfFolha) {
        this.planoContaIrrfFolha = planoContaIrrfFolha;
    }

    public PlanoConta getPlanoContaIss() {
        return planoContaIss;
    }

    public void setPlanoContaIss(PlanoConta planoContaIss) {
        this.planoContaIss = planoContaIss;
    }

    public PlanoConta getPlanoContaLei10833() {
        return planoContaLei10833;
    }

    public void setPlanoContaLei10833(PlanoConta planoContaLei10833) {
        this.planoContaLei10833 = planoContaLei10833;
    }

    public PlanoConta getPlanoContaOutros() {
        return planoContaOutros;
    }

    public void setPlanoContaOutros(PlanoConta planoContaOutros) {
        this.planoContaOutros = planoContaOutros;
    }

    public PlanoConta getPlanoContaPis() {
        return planoContaPis;
    }

    public void setPlanoContaPis(PlanoConta planoContaPis) {
        this.planoContaPis = planoContaPis;
    }

    public PlanoConta getPlanoContaPisFolha() {
        return planoContaPisFolha;
    }

    public void setPlanoContaPisFolha(PlanoConta planoContaPisFolha) {
        this.planoContaPisFolha = planoContaPisFolha;
    }

    public PlanoConta getPlanoContaRAT() {
        return planoContaRAT;
    }

    public void setPlanoContaRAT(PlanoConta planoContaRAT) {
        this.planoContaRAT = planoContaRAT;
    }

    public PlanoConta getPlanoContaSenar() {
        return planoContaSenar;
    }

    public void setPlanoContaSenar(PlanoConta planoContaSenar) {
        this.planoContaSenar = planoContaSenar;
    }

    public PlanoConta getPlanoContaSestSenat() {
        return planoContaSestSenat;
    }

    public void setPlanoContaSestSenat(PlanoConta planoContaSestSenat) {
        this.planoContaSestSenat = planoContaSestSenat;
    }

    public PlanoConta getPlanoContaTaxaSanidadeAnimal() {
        return planoContaTaxaSanidadeAnimal;
    }

    public void setPlanoContaTaxaSanidadeAnimal(PlanoConta planoContaTaxaSanidadeAnimal) {
        this.planoContaTaxaSanidadeAnimal = planoContaTaxaSanidadeAnimal;
    }

    /**
     * The remaining accessors cover the PlanoContaGerencial references, each reading or writing
     * one join column.
     */
    public PlanoContaGerencial getPlanoDarfGerencialFolha() {
        return planoDarfGerencialFolha;
    }

    public void setPlanoDarfGerencialFolha(PlanoContaGerencial planoDarfGerencialFolha) {
        this.planoDarfGerencialFolha = planoDarfGerencialFolha;
    }

    public PlanoContaGerencial getPlanoFaltaPagamentoGerencial() {
        return planoFaltaPagamentoGerencial;
    }

    public void setPlanoFaltaPagamentoGerencial(PlanoContaGerencial planoFaltaPagamentoGerencial) {
        this.planoFaltaPagamentoGerencial = planoFaltaPagamentoGerencial;
    }

    public PlanoContaGerencial getPlanoFgtsGerencialFolha() {
        return planoFgtsGerencialFolha;
    }

    public void setPlanoFgtsGerencialFolha(PlanoContaGerencial planoFgtsGerencialFolha) {
        this.planoFgtsGerencialFolha = planoFgtsGerencialFolha;
    }

    public PlanoContaGerencial getPlanoFunruralGerencial() {
        return planoFunruralGerencial;
    }

    public void setPlanoFunruralGerencial(PlanoContaGerencial planoFunruralGerencial) {
        this.planoFunruralGerencial = planoFunruralGerencial;
    }

    public PlanoContaGerencial getPlanoGerencialPisFolha() {
        return planoGerencialPisFolha;
    }

    public void setPlanoGerencialPisFolha(PlanoContaGerencial planoGerencialPisFolha) {
        this.planoGerencialPisFolha = planoGerencialPisFolha;
    }

    public PlanoContaGerencial getPlanoGerencialRAT() {
        return planoGerencialRAT;
    }

    public void setPlanoGerencialRAT(PlanoContaGerencial planoGerencialRAT) {
        this.planoGerencialRAT = planoGerencialRAT;
    }

    public PlanoContaGerencial getPlanoGerencialSenar() {
        return planoGerencialSenar;
    }

    public void setPlanoGerencialSenar(PlanoContaGerencial planoGerencialSenar) {
        this.planoGerencialSenar = planoGerencialSenar;
    }

    public PlanoContaGerencial getPlanoGerencialTaxaSanidadeAnimal() {
        return planoGerencialTaxaSanidadeAnimal;
    }

    public void setPlanoGerencialTaxaSanidadeAnimal(PlanoContaGerencial planoGerencialTaxaSanidadeAnimal) {
        this.planoGerencialTaxaSanidadeAnimal = planoGerencialTaxaSanidadeAnimal;
    }

    public PlanoContaGerencial getPlanoGrrfGerencial() {
        return planoGrrfGerencial;
    }

    public void setPlanoGrrfGerencial(PlanoContaGerencial planoGrrfGerencial) {
        this.planoGrrfGerencial = planoGrrfGerencial;
    }

    public PlanoContaGerencial getPlanoInssGerencial() {
        return planoInssGerencial;
    }

    public void setPlanoInssGerencial(PlanoContaGerencial planoInssGerencial) {
        this.planoInssGerencial = planoInssGerencial;
    }

    public PlanoContaGerencial getPlanoInssGerencialFolha() {
        return planoInssGerencialFolha;
    }

    public void setPlanoInssGerencialFolha(PlanoContaGerencial planoInssGerencialFolha) {
        this.planoInssGerencialFolha = planoInssGerencialFolha;
    }

    public PlanoContaGerencial getPlanoIrrfGerencial() {
        return planoIrrfGerencial;
    }

    public void setPlanoIrrfGerencial(PlanoContaGerencial planoIrrfGerencial) {
        this.planoIrrfGerencial = planoIrrfGerencial;
    }

    public PlanoContaGerencial getPlanoIrrfGerencialFolha() {
        return planoIrrfGerencialFolha;
    }

    public void setPlanoIrrfGerencialFolha(PlanoContaGerencial planoIrrfGerencialFolha) {
        this.planoIrrfGerencialFolha = planoIrrfGerencialFolha;
    }

    public PlanoContaGerencial getPlanoIssGerencial() {
        return planoIssGerencial;
    }

    public void setPlanoIssGerencial(PlanoContaGerencial planoIssGerencial) {
        this.planoIssGerencial = planoIssGerencial;
    }

    public PlanoContaGerencial getPlanoLei10833Gerencial() {
        return planoLei10833Gerencial;
    }

    public void setPlanoLei10833Gerencial(PlanoContaGerencial planoLei10833Gerencial) {
        this.planoLei10833Gerencial = planoLei10833Gerencial;
    }

    public PlanoContaGerencial getPlanoOutrosGerencial() {
        return planoOutrosGerencial;
    }

    public void setPlanoOutrosGerencial(PlanoContaGerencial planoOutrosGerencial) {
        this.planoOutrosGerencial = planoOutrosGerencial;
    }

    public PlanoContaGerencial getPlanoPisGerencial() {
        return planoPisGerencial;
    }

    public void setPlanoPisGerencial(PlanoContaGerencial planoPisGerencial) {
        this.planoPisGerencial = planoPisGerencial;
    }

    public PlanoContaGerencial getPlanoSestSenatGerencial() {
        return planoSestSenatGerencial;
    }

    public void setPlanoSestSenatGerencial(PlanoContaGerencial planoSestSenatGerencial) {
        this.planoSestSenatGerencial = planoSestSenatGerencial;
    }

    public PlanoContaGerencial getPlanoTransfNumerarios() {
        return planoTransfNumerarios;
    }

    public void setPlanoTransfNumerarios(PlanoContaGerencial planoTransfNumerarios) {
        this.planoTransfNumerarios = planoTransfNumerarios;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The same reference is equal. Otherwise the other object must pass instanceof, which also
        // admits subclasses and proxies, and this id must be non-null.
        if (!(other instanceof EmpresaContabilidade) || getIdentificador() == null) {
            return false;
        }
        // Ids 5 and 5 match. This id 5 against another object whose id is null gives false, since
        // EqualsBuilder compares 5 with null.
        return new EqualsBuilder().append(getIdentificador(), ((EmpresaContabilidade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses the id alone: id 5 gives 17*37+5 = 634 and null gives 629. Because the
        // value shifts at insert, an unsaved instance should not be kept in a hash-based
        // collection across the save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
