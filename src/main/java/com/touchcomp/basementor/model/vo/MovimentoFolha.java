/*
 * JPA entity for the movimento_folha table that holds a Colaborador's figures for an
 * AberturaPeriodo: day and hour counts, dataInicial and dataFinal ranges, aliq, bc and vr values,
 * and links to records such as Funcao, CentroCusto and StatusFolhaPagamento. Most numeric fields
 * start at 0.0 or 0 in Java so a new sheet reads as zero, while loaded rows take whatever the
 * columns hold. Seven child lists are inverse one-to-many sides keyed by each child's
 * movimentoFolha field and cascade every operation, two more map plain many-to-many join tables,
 * and the accounting lot cascades only through a Hibernate save-update rule. Equality, hashing and
 * toString rest on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "movimento_folha")
public class MovimentoFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_movimento_folha")
    private Long identificador;

    /**
     * aliquotaPis, baseNaoPis, basePis and valorPis all start at 0.0; that starting value only
     * applies to objects built in Java, because loading a row overwrites it with the column's
     * content, null included.
     */
    private Double aliquotaPis = 0.0;

    private Double baseNaoPis = 0.0;

    private Double basePis = 0.0;

    /**
     * bcIrrfFerias sits apart from the other bc fields further down but keeps the same 0.0
     * default.
     */
    private Double bcIrrfFerias = 0.0;

    /**
     * Like the other six one-to-many lists here, this is the inverse side: the child's
     * movimentoFolha field holds the foreign key, so a child added to this list without pointing
     * back to this sheet is saved with no link. Cascade ALL persists, merges and deletes children
     * with the sheet, but no orphan removal is set, so taking a child out of the list does not
     * delete its row.
     */
    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL)
    private List<BeneficiarioPlanoSaudeFolha> beneficiarioPlanoSaude = new ArrayList<BeneficiarioPlanoSaudeFolha>();

    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL)
    private List<BeneficiarioPensaoFolha> beneficiosPensao = new ArrayList<BeneficiarioPensaoFolha>();

    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL)
    private List<ItemIntegracaoContratoIntermitente> contratoIntermitente = new ArrayList<ItemIntegracaoContratoIntermitente>();

    /**
     * Plain many-to-one on id_esoc_ind_inss_mv with no cascade, so the EsocIndicativoInss must
     * already be saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_ind_inss_mv")
    private EsocIndicativoInss esocIndInssMv;

    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL)
    private List<MultiplosVinculosFolha> multiplosVinculos = new ArrayList<MultiplosVinculosFolha>();

    /**
     * A Double count, so fractional days can be stored; it starts at 0.0 like the dias fields.
     */
    private Double numeroDiasIntermitente = 0.0;

    /**
     * Optional link written to id_pagamento_folha_complementar; with no cascade, the
     * PagamentoFolhaCompColaborador is saved on its own.
     */
    @ManyToOne
    @JoinColumn(name = "id_pagamento_folha_complementar")
    private PagamentoFolhaCompColaborador pagamentoFolhaComplementar;

    /**
     * Same inverse, cascading shape as the other child lists, for ItemIntegracaoAutonomoFolha; it
     * starts empty, so getRps does not return null on a new sheet.
     */
    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL)
    private List<ItemIntegracaoAutonomoFolha> rps = new ArrayList<ItemIntegracaoAutonomoFolha>();

    private Double valorPis = 0.0;

    /**
     * The AberturaPeriodo is referenced only by its key in id_abertura_periodo and is not saved
     * along with the sheet.
     */
    @ManyToOne
    @JoinColumn(name = "id_abertura_periodo")
    private AberturaPeriodo aberturaPeriodo;

    /**
     * The aliq, bc and vr fields come in matching groups by suffix; this class never computes one
     * from another, so each keeps exactly what the caller stores, starting from 0.0.
     */
    private Double aliqFgts13Sal = 0.0;

    private Double aliqFgtsFerias = 0.0;

    private Double aliqFgtsSalario = 0.0;

    private Double aliqInss13Sal = 0.0;

    private Double aliqInssFerias = 0.0;

    private Double aliqInssSalario = 0.0;

    private Double aliqIrrf13Sal = 0.0;

    private Double aliqIrrfFerias = 0.0;

    private Double aliqIrrfSalario = 0.0;

    /**
     * Unlike the numbers around it, arredondamentoMesSeguinte has no default, so a new sheet holds
     * null here.
     */
    private Short arredondamentoMesSeguinte;

    /**
     * bcAfastamento starts at 0.0 and has no matching aliq or vr field in this class.
     */
    private Double bcAfastamento = 0.0;

    private Double bcFgts13Sal = 0.0;

    private Double bcFgtsFerias = 0.0;

    private Double bcFgtsSalario = 0.0;

    private Double bcInss13Sal = 0.0;

    private Double bcInssFerias = 0.0;

    private Double bcInssSalario = 0.0;

    private Double bcIrrf13Sal = 0.0;

    private Double bcIrrfSalario = 0.0;

    /**
     * Stored by key in id_categoria_sefip with no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_categoria_sefip")
    private CategoriaTrabalhador categoriaSefip;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * The Colaborador is referenced by key in id_colaborador and never cascaded, so it must exist
     * before the sheet is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * dataAfastamento and every dataInicial or dataFinal field below are stored as dates only, so
     * any time of day is dropped on save; each range is two independent fields and nothing here
     * checks that the start precedes the end.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAfastamento;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinalAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataFinalFerias;

    @Temporal(TemporalType.DATE)
    private Date dataFinalMaternidade;

    @Temporal(TemporalType.DATE)
    private Date dataFinalSegundaFerias;

    @Temporal(TemporalType.DATE)
    private Date dataFinalSegundoAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataInicialAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataInicialFerias;

    @Temporal(TemporalType.DATE)
    private Date dataInicialMaternidade;

    @Temporal(TemporalType.DATE)
    private Date dataInicialSegundaFerias;

    @Temporal(TemporalType.DATE)
    private Date dataInicialSegundoAfastamento;

    /**
     * The dias and horas counters are Doubles starting at 0.0, so half days or fractional hours
     * can be kept; nothing in this class ties them together, for example diasTrabalhados is not
     * derived from diasMes.
     */
    private Double diasAfastamentoMaternidade = 0.0;

    private Double diasAfastamentos = 0.0;

    private Double diasAtestado = 0.0;

    private Double diasDescontoDSR = 0.0;

    private Double diasFaltosos = 0.0;

    private Double diasFeriados = 0.0;

    private Double diasFerias = 0.0;

    private Double diasFolgas = 0.0;

    private Double diasMes = 0.0;

    private Double diasTrabalhados = 0.0;

    private Double diasUteis = 0.0;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Link to EsocCadastroEstabelecimento through id_estabelecimento, with no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelecimento estabelecimento;

    /**
     * finalizado starts at the Short value 0, and this class never tests it, so any meaning of its
     * values sits outside these methods.
     */
    private Short finalizado = 0;

    @ManyToOne
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    /**
     * gerarFinanceiro has no default, so it is null on a new sheet until set.
     */
    private Short gerarFinanceiro;

    private Double horasAtestado = 0.0;

    private Double horasFaltas = 0.0;

    /**
     * informarAtestadoManual starts at 0, while informarImpostosManualmente below is an Integer
     * rather than a Short, also starting at 0; code reading them has to unbox the right type.
     */
    private Short informarAtestadoManual = 0;

    private Integer informarImpostosManualmente = 0;

    /**
     * The sheet's items: inverse side keyed by each ItemMovimentoFolha's movimentoFolha field,
     * saved and deleted with the sheet through cascade ALL, and starting as an empty list.
     */
    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL)
    private List<ItemMovimentoFolha> itensMovimentoFolha = new ArrayList<ItemMovimentoFolha>();

    /**
     * Same inverse, cascading mapping for ItemLancGerencialFolha rows.
     */
    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL)
    private List<ItemLancGerencialFolha> lancsGerenciais = new ArrayList<ItemLancGerencialFolha>();

    /**
     * Stored by key in id_lotacao_tributaria, with no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_lotacao_tributaria")
    private EsocCadastroLotacaoTributaria lotacaoTributaria;

    // The accounting integration saves the sheet with the lot it made for it.
    @ManyToOne
    @JoinColumn(name = "id_lote")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private LoteContabil lote;

    /**
     * nrDepIrrf and nrQuota are Short counters starting at 0, so each holds at most 32767.
     */
    private Short nrDepIrrf = 0;

    private Short nrQuota = 0;

    /**
     * Unlike the child lists, these two many-to-many lists have no cascade: saving the sheet
     * writes only rows in movimento_folha_rubricas1200 or movimento_folha_rubricas1210, and each
     * referenced Rubricas1200 or Rubricas1210 must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "movimento_folha_rubricas1200", joinColumns = @JoinColumn(name = "id_movimento_folha"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1200"))
    private List<Rubricas1200> rubricas1200 = new ArrayList<Rubricas1200>();

    @ManyToMany
    @JoinTable(name = "movimento_folha_rubricas1210", joinColumns = @JoinColumn(name = "id_movimento_folha"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1210"))
    private List<Rubricas1210> rubricas1210 = new ArrayList<Rubricas1210>();

    /**
     * The StatusFolhaPagamento is referenced in id_status_folha and not cascaded.
     */
    @ManyToOne
    @JoinColumn(name = "id_status_folha")
    private StatusFolhaPagamento statusFolha;

    /**
     * tipoAfastamento is a Short with no default, and this class never reads it to choose any
     * behaviour.
     */
    private Short tipoAfastamento;

    @ManyToOne
    @JoinColumn(name = "id_tipo_salario")
    private TipoSalario tipoSalario;

    @ManyToOne
    @JoinColumn(name = "id_transferencia_colaborador")
    private TransferenciaColaborador transferenciaColaborador;

    /**
     * valorDeducaoDependenteIrrf, valorDia and valorHora start at 0.0 and are independent fields;
     * setting valorHora does not change valorDia.
     */
    private Double valorDeducaoDependenteIrrf = 0.0;

    private Double valorDia = 0.0;

    private Double valorHora = 0.0;

    private Double valorSalarioNominal = 0.0;

    /**
     * The vr fields, grouped by the same Fgts, Inss and Irrf suffixes as the aliq and bc fields,
     * each start at 0.0 and keep exactly what the caller stores.
     */
    private Double vrFgts13Sal = 0.0;

    private Double vrFgtsFerias = 0.0;

    private Double vrFgtsSalario = 0.0;

    private Double vrInss13Sal = 0.0;

    private Double vrInssFerias = 0.0;

    private Double vrInssSalario = 0.0;

    private Double vrIrrf13Sal = 0.0;

    private Double vrIrrfFerias = 0.0;

    private Double vrIrrfSalario = 0.0;

    /**
     * vrSalarioLiquido is stored as set; no method here subtracts the vr amounts from
     * valorSalarioNominal to produce it.
     */
    private Double vrSalarioLiquido = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    public Double getAliqFgts13Sal() {
        return aliqFgts13Sal;
    }

    public void setAliqFgts13Sal(Double aliqFgts13Sal) {
        this.aliqFgts13Sal = aliqFgts13Sal;
    }

    public Double getAliqFgtsFerias() {
        return aliqFgtsFerias;
    }

    public void setAliqFgtsFerias(Double aliqFgtsFerias) {
        this.aliqFgtsFerias = aliqFgtsFerias;
    }

    public Double getAliqFgtsSalario() {
        return aliqFgtsSalario;
    }

    public void setAliqFgtsSalario(Double aliqFgtsSalario) {
        this.aliqFgtsSalario = aliqFgtsSalario;
    }

    public Double getAliqInss13Sal() {
        return aliqInss13Sal;
    }

    public void setAliqInss13Sal(Double aliqInss13Sal) {
        this.aliqInss13Sal = aliqInss13Sal;
    }

    public Double getAliqInssFerias() {
        return aliqInssFerias;
    }

    public void setAliqInssFerias(Double aliqInssFerias) {
        this.aliqInssFerias = aliqInssFerias;
    }

    public Double getAliqInssSalario() {
        return aliqInssSalario;
    }

    public void setAliqInssSalario(Double aliqInssSalario) {
        this.aliqInssSalario = aliqInssSalario;
    }

    public Double getAliqIrrf13Sal() {
        return aliqIrrf13Sal;
    }

    public void setAliqIrrf13Sal(Double aliqIrrf13Sal) {
        this.aliqIrrf13Sal = aliqIrrf13Sal;
    }

    public Double getAliqIrrfFerias() {
        return aliqIrrfFerias;
    }

    public void setAliqIrrfFerias(Double aliqIrrfFerias) {
        this.aliqIrrfFerias = aliqIrrfFerias;
    }

    public Double getAliqIrrfSalario() {
        return aliqIrrfSalario;
    }

    public void setAliqIrrfSalario(Double aliqIrrfSalario) {
        this.aliqIrrfSalario = aliqIrrfSalario;
    }

    public void setArredondamentoMesSeguinte(Short arredondamentoMesSeguinte) {
        this.arredondamentoMesSeguinte = arredondamentoMesSeguinte;
    }

    public Double getBcAfastamento() {
        return bcAfastamento;
    }

    public void setBcAfastamento(Double bcAfastamento) {
        this.bcAfastamento = bcAfastamento;
    }

    public Double getBcFgts13Sal() {
        return bcFgts13Sal;
    }

    public void setBcFgts13Sal(Double bcFgts13Sal) {
        this.bcFgts13Sal = bcFgts13Sal;
    }

    public Double getBcFgtsFerias() {
        return bcFgtsFerias;
    }

    public void setBcFgtsFerias(Double bcFgtsFerias) {
        this.bcFgtsFerias = bcFgtsFerias;
    }

    public Double getBcFgtsSalario() {
        return bcFgtsSalario;
    }

    public void setBcFgtsSalario(Double bcFgtsSalario) {
        this.bcFgtsSalario = bcFgtsSalario;
    }

    public Double getBcInss13Sal() {
        return bcInss13Sal;
    }

    public void setBcInss13Sal(Double bcInss13Sal) {
        this.bcInss13Sal = bcInss13Sal;
    }

    public Double getBcInssFerias() {
        return bcInssFerias;
    }

    public void setBcInssFerias(Double bcInssFerias) {
        this.bcInssFerias = bcInssFerias;
    }

    public Double getBcInssSalario() {
        return bcInssSalario;
    }

    public void setBcInssSalario(Double bcInssSalario) {
        this.bcInssSalario = bcInssSalario;
    }

    public Double getBcIrrf13Sal() {
        return bcIrrf13Sal;
    }

    public void setBcIrrf13Sal(Double bcIrrf13Sal) {
        this.bcIrrf13Sal = bcIrrf13Sal;
    }

    public Double getBcIrrfSalario() {
        return bcIrrfSalario;
    }

    public void setBcIrrfSalario(Double bcIrrfSalario) {
        this.bcIrrfSalario = bcIrrfSalario;
    }

    public void setCategoriaSefip(CategoriaTrabalhador categoriaSefip) {
        this.categoriaSefip = categoriaSefip;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinalAfastamento() {
        return dataFinalAfastamento;
    }

    public void setDataFinalAfastamento(Date dataFinalAfastamento) {
        this.dataFinalAfastamento = dataFinalAfastamento;
    }

    public Date getDataFinalFerias() {
        return dataFinalFerias;
    }

    public void setDataFinalFerias(Date dataFinalFerias) {
        this.dataFinalFerias = dataFinalFerias;
    }

    public Date getDataFinalMaternidade() {
        return dataFinalMaternidade;
    }

    public void setDataFinalMaternidade(Date dataFinalMaternidade) {
        this.dataFinalMaternidade = dataFinalMaternidade;
    }

    public Date getDataFinalSegundaFerias() {
        return dataFinalSegundaFerias;
    }

    public void setDataFinalSegundaFerias(Date dataFinalSegundaFerias) {
        this.dataFinalSegundaFerias = dataFinalSegundaFerias;
    }

    public Date getDataFinalSegundoAfastamento() {
        return dataFinalSegundoAfastamento;
    }

    public void setDataFinalSegundoAfastamento(Date dataFinalSegundoAfastamento) {
        this.dataFinalSegundoAfastamento = dataFinalSegundoAfastamento;
    }

    public Date getDataInicialAfastamento() {
        return dataInicialAfastamento;
    }

    public void setDataInicialAfastamento(Date dataInicialAfastamento) {
        this.dataInicialAfastamento = dataInicialAfastamento;
    }

    public Date getDataInicialFerias() {
        return dataInicialFerias;
    }

    public void setDataInicialFerias(Date dataInicialFerias) {
        this.dataInicialFerias = dataInicialFerias;
    }

    public Date getDataInicialMaternidade() {
        return dataInicialMaternidade;
    }

    public void setDataInicialMaternidade(Date dataInicialMaternidade) {
        this.dataInicialMaternidade = dataInicialMaternidade;
    }

    public Date getDataInicialSegundaFerias() {
        return dataInicialSegundaFerias;
    }

    public void setDataInicialSegundaFerias(Date dataInicialSegundaFerias) {
        this.dataInicialSegundaFerias = dataInicialSegundaFerias;
    }

    public Date getDataInicialSegundoAfastamento() {
        return dataInicialSegundoAfastamento;
    }

    public void setDataInicialSegundoAfastamento(Date dataInicialSegundoAfastamento) {
        this.dataInicialSegundoAfastamento = dataInicialSegundoAfastamento;
    }

    public Double getDiasAfastamentoMaternidade() {
        return diasAfastamentoMaternidade;
    }

    public void setDiasAfastamentoMaternidade(Double diasAfastamentoMaternidade) {
        this.diasAfastamentoMaternidade = diasAfastamentoMaternidade;
    }

    public Double getDiasAfastamentos() {
        return diasAfastamentos;
    }

    public void setDiasAfastamentos(Double diasAfastamentos) {
        this.diasAfastamentos = diasAfastamentos;
    }

    public Double getDiasAtestado() {
        return diasAtestado;
    }

    public void setDiasAtestado(Double diasAtestado) {
        this.diasAtestado = diasAtestado;
    }

    public Double getDiasDescontoDSR() {
        return diasDescontoDSR;
    }

    public void setDiasDescontoDSR(Double diasDescontoDSR) {
        this.diasDescontoDSR = diasDescontoDSR;
    }

    public Double getDiasFaltosos() {
        return diasFaltosos;
    }

    public void setDiasFaltosos(Double diasFaltosos) {
        this.diasFaltosos = diasFaltosos;
    }

    public Double getDiasFeriados() {
        return diasFeriados;
    }

    public void setDiasFeriados(Double diasFeriados) {
        this.diasFeriados = diasFeriados;
    }

    public Double getDiasFerias() {
        return diasFerias;
    }

    public void setDiasFerias(Double diasFerias) {
        this.diasFerias = diasFerias;
    }

    public Double getDiasFolgas() {
        return diasFolgas;
    }

    public void setDiasFolgas(Double diasFolgas) {
        this.diasFolgas = diasFolgas;
    }

    public Double getDiasMes() {
        return diasMes;
    }

    public void setDiasMes(Double diasMes) {
        this.diasMes = diasMes;
    }

    public Double getDiasTrabalhados() {
        return diasTrabalhados;
    }

    public void setDiasTrabalhados(Double diasTrabalhados) {
        this.diasTrabalhados = diasTrabalhados;
    }

    public Double getDiasUteis() {
        return diasUteis;
    }

    public void setDiasUteis(Double diasUteis) {
        this.diasUteis = diasUteis;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setEstabelecimento(EsocCadastroEstabelecimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    /**
     * Returns 0 on a sheet built in code unless setFinalizado was called, and null only if null
     * was stored or loaded.
     */
    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Double getHorasAtestado() {
        return horasAtestado;
    }

    public void setHorasAtestado(Double horasAtestado) {
        this.horasAtestado = horasAtestado;
    }

    public Double getHorasFaltas() {
        return horasFaltas;
    }

    public void setHorasFaltas(Double horasFaltas) {
        this.horasFaltas = horasFaltas;
    }

    public Short getInformarAtestadoManual() {
        return informarAtestadoManual;
    }

    public void setInformarAtestadoManual(Short informarAtestadoManual) {
        this.informarAtestadoManual = informarAtestadoManual;
    }

    /**
     * Returns an Integer, not a Short like the neighbouring flags, so comparisons need an Integer
     * value.
     */
    public Integer getInformarImpostosManualmente() {
        return informarImpostosManualmente;
    }

    public void setInformarImpostosManualmente(Integer informarImpostosManualmente) {
        this.informarImpostosManualmente = informarImpostosManualmente;
    }

    /**
     * Returns the live list, so callers add items straight into what cascades on save; each added
     * item still needs its movimentoFolha set to this sheet.
     */
    public List<ItemMovimentoFolha> getItensMovimentoFolha() {
        return itensMovimentoFolha;
    }

    /**
     * A replacement list's new items cascade on the next save, but items of the old list are not
     * deleted, since no orphan removal is set.
     */
    public void setItensMovimentoFolha(List<ItemMovimentoFolha> itensMovimentoFolha) {
        this.itensMovimentoFolha = itensMovimentoFolha;
    }

    public List<ItemLancGerencialFolha> getLancsGerenciais() {
        return lancsGerenciais;
    }

    public void setLancsGerenciais(List<ItemLancGerencialFolha> lancsGerenciais) {
        this.lancsGerenciais = lancsGerenciais;
    }

    public void setLotacaoTributaria(EsocCadastroLotacaoTributaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    /**
     * The returned lot is the one cascaded by the Hibernate SAVE_UPDATE rule on the field, which
     * covers saving and updating but not deleting, so removing the sheet leaves the lot row in
     * place.
     */
    public LoteContabil getLote() {
        return lote;
    }

    /**
     * Setting a new lot does not remove the old one; it only changes the key written to id_lote.
     */
    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    public Short getNrDepIrrf() {
        return nrDepIrrf;
    }

    public void setNrDepIrrf(Short nrDepIrrf) {
        this.nrDepIrrf = nrDepIrrf;
    }

    public Short getNrQuota() {
        return nrQuota;
    }

    public void setNrQuota(Short nrQuota) {
        this.nrQuota = nrQuota;
    }

    /**
     * Changing this list rewrites only the join-table rows on flush; the Rubricas1200 entities
     * themselves are neither created nor removed.
     */
    public List<Rubricas1200> getRubricas1200() {
        return rubricas1200;
    }

    public void setRubricas1200(List<Rubricas1200> rubricas1200) {
        this.rubricas1200 = rubricas1200;
    }

    public void setRubricas1210(List<Rubricas1210> rubricas1210) {
        this.rubricas1210 = rubricas1210;
    }

    public StatusFolhaPagamento getStatusFolha() {
        return statusFolha;
    }

    public void setStatusFolha(StatusFolhaPagamento statusFolha) {
        this.statusFolha = statusFolha;
    }

    public void setTipoAfastamento(Short tipoAfastamento) {
        this.tipoAfastamento = tipoAfastamento;
    }

    public TipoSalario getTipoSalario() {
        return tipoSalario;
    }

    public void setTipoSalario(TipoSalario tipoSalario) {
        this.tipoSalario = tipoSalario;
    }

    public void setTransferenciaColaborador(TransferenciaColaborador transferenciaColaborador) {
        this.transferenciaColaborador = transferenciaColaborador;
    }

    public void setValorDeducaoDependenteIrrf(Double valorDeducaoDependenteIrrf) {
        this.valorDeducaoDependenteIrrf = valorDeducaoDependenteIrrf;
    }

    public void setValorDia(Double valorDia) {
        this.valorDia = valorDia;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    public Double getValorSalarioNominal() {
        return valorSalarioNominal;
    }

    public void setValorSalarioNominal(Double valorSalarioNominal) {
        this.valorSalarioNominal = valorSalarioNominal;
    }

    public Double getVrFgts13Sal() {
        return vrFgts13Sal;
    }

    public void setVrFgts13Sal(Double vrFgts13Sal) {
        this.vrFgts13Sal = vrFgts13Sal;
    }

    public Double getVrFgtsFerias() {
        return vrFgtsFerias;
    }

    public void setVrFgtsFerias(Double vrFgtsFerias) {
        this.vrFgtsFerias = vrFgtsFerias;
    }

    public Double getVrFgtsSalario() {
        return vrFgtsSalario;
    }

    public void setVrFgtsSalario(Double vrFgtsSalario) {
        this.vrFgtsSalario = vrFgtsSalario;
    }

    public Double getVrInss13Sal() {
        return vrInss13Sal;
    }

    public void setVrInss13Sal(Double vrInss13Sal) {
        this.vrInss13Sal = vrInss13Sal;
    }

    public Double getVrInssFerias() {
        return vrInssFerias;
    }

    public void setVrInssFerias(Double vrInssFerias) {
        this.vrInssFerias = vrInssFerias;
    }

    public Double getVrInssSalario() {
        return vrInssSalario;
    }

    public void setVrInssSalario(Double vrInssSalario) {
        this.vrInssSalario = vrInssSalario;
    }

    public Double getVrIrrf13Sal() {
        return vrIrrf13Sal;
    }

    public void setVrIrrf13Sal(Double vrIrrf13Sal) {
        this.vrIrrf13Sal = vrIrrf13Sal;
    }

    public Double getVrIrrfFerias() {
        return vrIrrfFerias;
    }

    public void setVrIrrfFerias(Double vrIrrfFerias) {
        this.vrIrrfFerias = vrIrrfFerias;
    }

    public Double getVrIrrfSalario() {
        return vrIrrfSalario;
    }

    public void setVrIrrfSalario(Double vrIrrfSalario) {
        this.vrIrrfSalario = vrIrrfSalario;
    }

    public Double getVrSalarioLiquido() {
        return vrSalarioLiquido;
    }

    public void setVrSalarioLiquido(Double vrSalarioLiquido) {
        this.vrSalarioLiquido = vrSalarioLiquido;
    }

    /**
     * Returns the live list behind movimento_folha_rubricas1210, which starts empty on a new
     * sheet.
     */
    public List<Rubricas1210> getRubricas1210() {
        return rubricas1210;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Short getArredondamentoMesSeguinte() {
        return arredondamentoMesSeguinte;
    }

    public void setBaseNaoPis(Double baseNaoPis) {
        this.baseNaoPis = baseNaoPis;
    }

    public void setBasePis(Double basePis) {
        this.basePis = basePis;
    }

    public Double getBcIrrfFerias() {
        return bcIrrfFerias;
    }

    public void setBcIrrfFerias(Double bcIrrfFerias) {
        this.bcIrrfFerias = bcIrrfFerias;
    }

    /**
     * Returns the live list of BeneficiarioPlanoSaudeFolha children; an addition is linked on save
     * only if the child points back through movimentoFolha.
     */
    public List<BeneficiarioPlanoSaudeFolha> getBeneficiarioPlanoSaude() {
        return beneficiarioPlanoSaude;
    }

    public void setBeneficiarioPlanoSaude(List<BeneficiarioPlanoSaudeFolha> beneficiarioPlanoSaude) {
        this.beneficiarioPlanoSaude = beneficiarioPlanoSaude;
    }

    public List<BeneficiarioPensaoFolha> getBeneficiosPensao() {
        return beneficiosPensao;
    }

    public void setBeneficiosPensao(List<BeneficiarioPensaoFolha> beneficiosPensao) {
        this.beneficiosPensao = beneficiosPensao;
    }

    public List<ItemIntegracaoContratoIntermitente> getContratoIntermitente() {
        return contratoIntermitente;
    }

    public void setContratoIntermitente(List<ItemIntegracaoContratoIntermitente> contratoIntermitente) {
        this.contratoIntermitente = contratoIntermitente;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public EsocIndicativoInss getEsocIndInssMv() {
        return esocIndInssMv;
    }

    public void setEsocIndInssMv(EsocIndicativoInss esocIndInssMv) {
        this.esocIndInssMv = esocIndInssMv;
    }

    public List<MultiplosVinculosFolha> getMultiplosVinculos() {
        return multiplosVinculos;
    }

    public void setMultiplosVinculos(List<MultiplosVinculosFolha> multiplosVinculos) {
        this.multiplosVinculos = multiplosVinculos;
    }

    public void setNumeroDiasIntermitente(Double numeroDiasIntermitente) {
        this.numeroDiasIntermitente = numeroDiasIntermitente;
    }

    public PagamentoFolhaCompColaborador getPagamentoFolhaComplementar() {
        return pagamentoFolhaComplementar;
    }

    public void setPagamentoFolhaComplementar(PagamentoFolhaCompColaborador pagamentoFolhaComplementar) {
        this.pagamentoFolhaComplementar = pagamentoFolhaComplementar;
    }

    /**
     * Not null on a new sheet, since the field starts as an empty list, though setRps can replace
     * it with null.
     */
    public List<ItemIntegracaoAutonomoFolha> getRps() {
        return rps;
    }

    public void setRps(List<ItemIntegracaoAutonomoFolha> rps) {
        this.rps = rps;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    @Override
    public String toString() {
        // Uses the key as the sheet's text, so before insert the argument is null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A sheet without a key equals only itself; two loaded sheets with the same key are equal
        // even when their figures differ.
        if (!(other instanceof MovimentoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MovimentoFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key alone: 629 for an unsaved sheet and, for key 40, 629 + 40 =
        // 669, so the value changes once the insert fills the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
