/*
 * Maps one row of the modelo_rps table to a JPA entity. The entity holds rates, minimum values,
 * Short flags and type codes, along with references to accounts, companies, cities and lookup
 * entities, all reached through plain getter/setter pairs with no logic or validation. The
 * database assigns identificador on insert, and equals and hashCode depend on that id alone. An
 * instance is therefore compared by reference before it is persisted and by id afterwards.
 * Relations are owned here through join columns and join tables, no cascade is declared, and the
 * class keeps Object's default toString.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The class only carries state and declares no constructor, so the implicit public no-argument
 * constructor is the one JPA uses to build instances when loading rows.
 */
@Entity
@Table(name = "modelo_rps")
public class ModeloRPS implements Serializable {

    /**
     * With IDENTITY generation the database column produces the value on insert, so a new instance
     * holds null here until its row has been written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_rps")
    private Long identificador;

    private Double aliquotaCSLL;

    private Double aliquotaCofins;

    private Double aliquotaINSS;

    private Double aliquotaIRRF;

    private Double aliquotaISS;

    private Double aliquotaOutros;

    private Double aliquotaPis;

    /**
     * Short flag whose values this class does not interpret; the setter accepts any Short,
     * including null.
     */
    private Short ativo;

    @ManyToMany
    @JoinTable(name = "modelo_rps_cidades", joinColumns = @JoinColumn(name = "id_modelo_rps"), inverseJoinColumns = @JoinColumn(name = "id_cidade"))
    private List<Cidade> cidades;

    @ManyToOne
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    /**
     * Free text with no length or format check in this class.
     */
    private String codigoTributacaoServ;

    /**
     * First of the PlanoConta references, each with its own foreign-key column; nothing here stops
     * two of them pointing at the same PlanoConta. No cascade is set, so a referenced PlanoConta
     * must already be persisted when this entity is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_conta_cofins_credora")
    private PlanoConta contaCofinsCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_cofins_devedora")
    private PlanoConta contaCofinsDevedora;

    @ManyToOne
    @JoinColumn(name = "id_conta_cofins_st_credora")
    private PlanoConta contaCofinsSTCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_cofins_st_devedora")
    private PlanoConta contaCofinsSTDevedora;

    @ManyToOne
    @JoinColumn(name = "id_conta_cont_soc")
    private PlanoConta contaContSoc;

    @ManyToOne
    @JoinColumn(name = "id_conta_cont_soc_credora")
    private PlanoConta contaContSocCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_credito")
    private PlanoConta contaCredito;

    @ManyToOne
    @JoinColumn(name = "id_conta_debito")
    private PlanoConta contaDebito;

    /**
     * Unlike the surrounding account fields, this one refers to a PlanoContaGerencial, a different
     * entity, through id_conta_gerencial.
     */
    @ManyToOne
    @JoinColumn(name = "id_conta_gerencial")
    private PlanoContaGerencial contaGerencial;

    @ManyToOne
    @JoinColumn(name = "id_conta_inss")
    private PlanoConta contaINSS;

    @ManyToOne
    @JoinColumn(name = "id_conta_inss_credora")
    private PlanoConta contaINSSCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_irrf")
    private PlanoConta contaIRRF;

    @ManyToOne
    @JoinColumn(name = "id_conta_irrf_credora")
    private PlanoConta contaIRRFCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_iss")
    private PlanoConta contaISS;

    @ManyToOne
    @JoinColumn(name = "id_conta_iss_credora")
    private PlanoConta contaISSCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_iss_retido")
    private PlanoConta contaISSRetido;

    @ManyToOne
    @JoinColumn(name = "id_conta_iss_retido_credora")
    private PlanoConta contaISSRetidoCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_outros")
    private PlanoConta contaOutros;

    @ManyToOne
    @JoinColumn(name = "id_conta_outros_credora")
    private PlanoConta contaOutrosCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_pis_credora")
    private PlanoConta contaPisCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_pis_devedora")
    private PlanoConta contaPisDevedora;

    @ManyToOne
    @JoinColumn(name = "id_conta_pis_st_credora")
    private PlanoConta contaPisSTCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_pis_st_devedora")
    private PlanoConta contaPisSTDevedora;

    /**
     * Short flag stored exactly as given, null included.
     */
    private Short contabilizar;

    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP makes the provider keep both the date and the time of this
     * java.util.Date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * Single company reference in id_empresa, kept apart from the empresas list below. This class
     * does not keep the two consistent, so a company can appear in one and not in the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Second owning many-to-many, through modelo_rps_empresas with columns id_modelo_rps and
     * id_empresa; it is lazy by default, like cidades.
     */
    @ManyToMany
    @JoinTable(name = "modelo_rps_empresas", joinColumns = @JoinColumn(name = "id_modelo_rps"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

    /**
     * Short code that this class assigns no meaning to and accepts as null.
     */
    private Short entradaSaida;

    /**
     * Flag stored as set, with no check here against contabilizar or any other field.
     */
    private Short gerarFinanceiro;

    /**
     * Flag stored as set, with no check here against the Pis or Cofins account fields.
     */
    private Short gerarLancAdicPisCofinsST;

    /**
     * Eager by default like the other many-to-one references; null leaves id_incidencia_pis_cofins
     * empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * The incidirDesc flags line up by name with the aliquota and valorMinimo groups, but the
     * spelling differs between groups: IR here and in valorMinimoIR against IRRF in aliquotaIRRF,
     * and Inss against INSS. Property-name lookups such as reflection or expression binding must
     * use each exact name.
     */
    private Short incidirDescCSLL;

    private Short incidirDescCofins;

    private Short incidirDescIR;

    private Short incidirDescISS;

    private Short incidirDescInss;

    private Short incidirDescOutros;

    private Short incidirDescPis;

    /**
     * Foreign key id_natureza_operacao_rps, fetched eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_rps")
    private NaturezaOperacaoRps naturezaOperacaoRps;

    /**
     * ObjectObsDinamica referenced through id_observacao_dinamica; a null value stores no link.
     */
    @ManyToOne
    @JoinColumn(name = "id_observacao_dinamica")
    private ObjectObsDinamica observacaoDinamica;

    /**
     * Nullable Double with no range check. A value such as 0.0 or 100.0 is stored exactly as set,
     * because this class never applies it to aliquotaCSLL or any other field.
     */
    private Double percRedCSLL;

    /**
     * Foreign key id_reinf_tipo_servico, eager by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_reinf_tipo_servico")
    private ReinfTipoServico reinfTipoServico;

    /**
     * Stored as given, with no trimming, padding or format check.
     */
    private String serie;

    /**
     * Like the other tipo fields, a nullable and unchecked Short. Callers comparing two boxed
     * values should use equals or shortValue(), because == on two Short objects compares
     * references.
     */
    private Short tipoAliquotaISS;

    private Short tipoCofins;

    private Short tipoContSoc;

    private Short tipoINSS;

    private Short tipoIRRF;

    private Short tipoInscMunicipal;

    private Short tipoIss;

    private Short tipoOutros;

    private Short tipoPis;

    /**
     * TipoRps referenced through id_tipo_rps.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_rps")
    private TipoRps tipoRps;

    /**
     * Minimum values are nullable Doubles stored as set; this class does not compare them with the
     * aliquota fields or with any amount.
     */
    private Double valorMinimoCSLL;

    private Double valorMinimoCofins;

    private Double valorMinimoIR;

    private Double valorMinimoISS;

    private Double valorMinimoInss;

    private Double valorMinimoOutros;

    private Double valorMinimoPis;

    /**
     * Returns null until the database has assigned the id on insert.
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Overwrites the value that equals and hashCode rely on. Changing it on an instance already
     * held in a HashSet or used as a HashMap key leaves that instance under its old hash, where
     * lookups no longer find it.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCSLL() {
        return aliquotaCSLL;
    }

    public void setAliquotaCSLL(Double aliquotaCSLL) {
        this.aliquotaCSLL = aliquotaCSLL;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaINSS() {
        return aliquotaINSS;
    }

    public void setAliquotaINSS(Double aliquotaINSS) {
        this.aliquotaINSS = aliquotaINSS;
    }

    public Double getAliquotaIRRF() {
        return aliquotaIRRF;
    }

    public void setAliquotaIRRF(Double aliquotaIRRF) {
        this.aliquotaIRRF = aliquotaIRRF;
    }

    public Double getAliquotaISS() {
        return aliquotaISS;
    }

    public void setAliquotaISS(Double aliquotaISS) {
        this.aliquotaISS = aliquotaISS;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Returns the stored list itself, so adding or removing elements changes what is written to
     * modelo_rps_cidades at the next flush. On a new instance that was never given a list, it
     * returns null.
     */
    public List<Cidade> getCidades() {
        return cidades;
    }

    /**
     * Stores the caller's list reference as the new collection, so later changes the caller makes
     * to that list also reach the join table.
     */
    public void setCidades(List<Cidade> cidades) {
        this.cidades = cidades;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public String getCodigoTributacaoServ() {
        return codigoTributacaoServ;
    }

    public void setCodigoTributacaoServ(String codigoTributacaoServ) {
        this.codigoTributacaoServ = codigoTributacaoServ;
    }

    /**
     * Returns the eagerly loaded PlanoConta, or null when id_conta_cofins_credora is empty.
     */
    public PlanoConta getContaCofinsCredora() {
        return contaCofinsCredora;
    }

    public void setContaCofinsCredora(PlanoConta contaCofinsCredora) {
        this.contaCofinsCredora = contaCofinsCredora;
    }

    public PlanoConta getContaCofinsDevedora() {
        return contaCofinsDevedora;
    }

    public void setContaCofinsDevedora(PlanoConta contaCofinsDevedora) {
        this.contaCofinsDevedora = contaCofinsDevedora;
    }

    public PlanoConta getContaCofinsSTCredora() {
        return contaCofinsSTCredora;
    }

    public void setContaCofinsSTCredora(PlanoConta contaCofinsSTCredora) {
        this.contaCofinsSTCredora = contaCofinsSTCredora;
    }

    public PlanoConta getContaCofinsSTDevedora() {
        return contaCofinsSTDevedora;
    }

    public void setContaCofinsSTDevedora(PlanoConta contaCofinsSTDevedora) {
        this.contaCofinsSTDevedora = contaCofinsSTDevedora;
    }

    public PlanoConta getContaContSoc() {
        return contaContSoc;
    }

    public void setContaContSoc(PlanoConta contaContSoc) {
        this.contaContSoc = contaContSoc;
    }

    public PlanoConta getContaContSocCredora() {
        return contaContSocCredora;
    }

    public void setContaContSocCredora(PlanoConta contaContSocCredora) {
        this.contaContSocCredora = contaContSocCredora;
    }

    public PlanoConta getContaCredito() {
        return contaCredito;
    }

    public void setContaCredito(PlanoConta contaCredito) {
        this.contaCredito = contaCredito;
    }

    public PlanoConta getContaDebito() {
        return contaDebito;
    }

    public void setContaDebito(PlanoConta contaDebito) {
        this.contaDebito = contaDebito;
    }

    public PlanoContaGerencial getContaGerencial() {
        return contaGerencial;
    }

    public void setContaGerencial(PlanoContaGerencial contaGerencial) {
        this.contaGerencial = contaGerencial;
    }

    public PlanoConta getContaINSS() {
        return contaINSS;
    }

    public void setContaINSS(PlanoConta contaINSS) {
        this.contaINSS = contaINSS;
    }

    public PlanoConta getContaINSSCredora() {
        return contaINSSCredora;
    }

    public void setContaINSSCredora(PlanoConta contaINSSCredora) {
        this.contaINSSCredora = contaINSSCredora;
    }

    public PlanoConta getContaIRRF() {
        return contaIRRF;
    }

    public void setContaIRRF(PlanoConta contaIRRF) {
        this.contaIRRF = contaIRRF;
    }

    public PlanoConta getContaIRRFCredora() {
        return contaIRRFCredora;
    }

    public void setContaIRRFCredora(PlanoConta contaIRRFCredora) {
        this.contaIRRFCredora = contaIRRFCredora;
    }

    public PlanoConta getContaISS() {
        return contaISS;
    }

    public void setContaISS(PlanoConta contaISS) {
        this.contaISS = contaISS;
    }

    public PlanoConta getContaISSCredora() {
        return contaISSCredora;
    }

    public void setContaISSCredora(PlanoConta contaISSCredora) {
        this.contaISSCredora = contaISSCredora;
    }

    public PlanoConta getContaISSRetido() {
        return contaISSRetido;
    }

    public void setContaISSRetido(PlanoConta contaISSRetido) {
        this.contaISSRetido = contaISSRetido;
    }

    public PlanoConta getContaISSRetidoCredora() {
        return contaISSRetidoCredora;
    }

    public void setContaISSRetidoCredora(PlanoConta contaISSRetidoCredora) {
        this.contaISSRetidoCredora = contaISSRetidoCredora;
    }

    public PlanoConta getContaOutros() {
        return contaOutros;
    }

    public void setContaOutros(PlanoConta contaOutros) {
        this.contaOutros = contaOutros;
    }

    public PlanoConta getContaOutrosCredora() {
        return contaOutrosCredora;
    }

    public void setContaOutrosCredora(PlanoConta contaOutrosCredora) {
        this.contaOutrosCredora = contaOutrosCredora;
    }

    public PlanoConta getContaPisCredora() {
        return contaPisCredora;
    }

    public void setContaPisCredora(PlanoConta contaPisCredora) {
        this.contaPisCredora = contaPisCredora;
    }

    public PlanoConta getContaPisDevedora() {
        return contaPisDevedora;
    }

    public void setContaPisDevedora(PlanoConta contaPisDevedora) {
        this.contaPisDevedora = contaPisDevedora;
    }

    public PlanoConta getContaPisSTCredora() {
        return contaPisSTCredora;
    }

    public void setContaPisSTCredora(PlanoConta contaPisSTCredora) {
        this.contaPisSTCredora = contaPisSTCredora;
    }

    public PlanoConta getContaPisSTDevedora() {
        return contaPisSTDevedora;
    }

    public void setContaPisSTDevedora(PlanoConta contaPisSTDevedora) {
        this.contaPisSTDevedora = contaPisSTDevedora;
    }

    public Short getContabilizar() {
        return contabilizar;
    }

    public void setContabilizar(Short contabilizar) {
        this.contabilizar = contabilizar;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The caller supplies the timestamp; nothing in this class fills it in.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Same live-reference behaviour as getCidades, applied to modelo_rps_empresas.
     */
    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getGerarLancAdicPisCofinsST() {
        return gerarLancAdicPisCofinsST;
    }

    public void setGerarLancAdicPisCofinsST(Short gerarLancAdicPisCofinsST) {
        this.gerarLancAdicPisCofinsST = gerarLancAdicPisCofinsST;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Short getIncidirDescCSLL() {
        return incidirDescCSLL;
    }

    public void setIncidirDescCSLL(Short incidirDescCSLL) {
        this.incidirDescCSLL = incidirDescCSLL;
    }

    public Short getIncidirDescCofins() {
        return incidirDescCofins;
    }

    public void setIncidirDescCofins(Short incidirDescCofins) {
        this.incidirDescCofins = incidirDescCofins;
    }

    public Short getIncidirDescIR() {
        return incidirDescIR;
    }

    public void setIncidirDescIR(Short incidirDescIR) {
        this.incidirDescIR = incidirDescIR;
    }

    public Short getIncidirDescISS() {
        return incidirDescISS;
    }

    public void setIncidirDescISS(Short incidirDescISS) {
        this.incidirDescISS = incidirDescISS;
    }

    public Short getIncidirDescInss() {
        return incidirDescInss;
    }

    public void setIncidirDescInss(Short incidirDescInss) {
        this.incidirDescInss = incidirDescInss;
    }

    public Short getIncidirDescOutros() {
        return incidirDescOutros;
    }

    public void setIncidirDescOutros(Short incidirDescOutros) {
        this.incidirDescOutros = incidirDescOutros;
    }

    public Short getIncidirDescPis() {
        return incidirDescPis;
    }

    public void setIncidirDescPis(Short incidirDescPis) {
        this.incidirDescPis = incidirDescPis;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRps() {
        return naturezaOperacaoRps;
    }

    public void setNaturezaOperacaoRps(NaturezaOperacaoRps naturezaOperacaoRps) {
        this.naturezaOperacaoRps = naturezaOperacaoRps;
    }

    public ObjectObsDinamica getObservacaoDinamica() {
        return observacaoDinamica;
    }

    public void setObservacaoDinamica(ObjectObsDinamica observacaoDinamica) {
        this.observacaoDinamica = observacaoDinamica;
    }

    public Double getPercRedCSLL() {
        return percRedCSLL;
    }

    public void setPercRedCSLL(Double percRedCSLL) {
        this.percRedCSLL = percRedCSLL;
    }

    public ReinfTipoServico getReinfTipoServico() {
        return reinfTipoServico;
    }

    public void setReinfTipoServico(ReinfTipoServico reinfTipoServico) {
        this.reinfTipoServico = reinfTipoServico;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getTipoAliquotaISS() {
        return tipoAliquotaISS;
    }

    public void setTipoAliquotaISS(Short tipoAliquotaISS) {
        this.tipoAliquotaISS = tipoAliquotaISS;
    }

    public Short getTipoCofins() {
        return tipoCofins;
    }

    public void setTipoCofins(Short tipoCofins) {
        this.tipoCofins = tipoCofins;
    }

    public Short getTipoContSoc() {
        return tipoContSoc;
    }

    public void setTipoContSoc(Short tipoContSoc) {
        this.tipoContSoc = tipoContSoc;
    }

    public Short getTipoINSS() {
        return tipoINSS;
    }

    public void setTipoINSS(Short tipoINSS) {
        this.tipoINSS = tipoINSS;
    }

    public Short getTipoIRRF() {
        return tipoIRRF;
    }

    public void setTipoIRRF(Short tipoIRRF) {
        this.tipoIRRF = tipoIRRF;
    }

    public Short getTipoInscMunicipal() {
        return tipoInscMunicipal;
    }

    public void setTipoInscMunicipal(Short tipoInscMunicipal) {
        this.tipoInscMunicipal = tipoInscMunicipal;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public Short getTipoOutros() {
        return tipoOutros;
    }

    public void setTipoOutros(Short tipoOutros) {
        this.tipoOutros = tipoOutros;
    }

    public Short getTipoPis() {
        return tipoPis;
    }

    public void setTipoPis(Short tipoPis) {
        this.tipoPis = tipoPis;
    }

    public TipoRps getTipoRps() {
        return tipoRps;
    }

    public void setTipoRps(TipoRps tipoRps) {
        this.tipoRps = tipoRps;
    }

    public Double getValorMinimoCSLL() {
        return valorMinimoCSLL;
    }

    public void setValorMinimoCSLL(Double valorMinimoCSLL) {
        this.valorMinimoCSLL = valorMinimoCSLL;
    }

    public Double getValorMinimoCofins() {
        return valorMinimoCofins;
    }

    public void setValorMinimoCofins(Double valorMinimoCofins) {
        this.valorMinimoCofins = valorMinimoCofins;
    }

    public Double getValorMinimoIR() {
        return valorMinimoIR;
    }

    public void setValorMinimoIR(Double valorMinimoIR) {
        this.valorMinimoIR = valorMinimoIR;
    }

    public Double getValorMinimoISS() {
        return valorMinimoISS;
    }

    public void setValorMinimoISS(Double valorMinimoISS) {
        this.valorMinimoISS = valorMinimoISS;
    }

    public Double getValorMinimoInss() {
        return valorMinimoInss;
    }

    public void setValorMinimoInss(Double valorMinimoInss) {
        this.valorMinimoInss = valorMinimoInss;
    }

    public Double getValorMinimoOutros() {
        return valorMinimoOutros;
    }

    public void setValorMinimoOutros(Double valorMinimoOutros) {
        this.valorMinimoOutros = valorMinimoOutros;
    }

    public Double getValorMinimoPis() {
        return valorMinimoPis;
    }

    public void setValorMinimoPis(Double valorMinimoPis) {
        this.valorMinimoPis = valorMinimoPis;
    }

    /**
     * Equality rests on identificador alone and ignores every other field.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference is equal even when its id is null, which keeps an unsaved instance
        // equal to itself as the equals contract requires.
        if (this == other) {
            return true;
        }
        // An instance without an id is unequal to every other object, so two new models with
        // identical fields still differ. instanceof also admits subclasses, and the other side's
        // id is read through its getter.
        if (!(other instanceof ModeloRPS) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long ids with equals, so ids 5 and 5 held in separate
        // Long objects match, while a non-null id against a null one gives false.
        return new EqualsBuilder().append(getIdentificador(), ((ModeloRPS) other).getIdentificador()).isEquals();
    }

    /**
     * Stays consistent with equals because it hashes only identificador.
     */
    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629, and id 5
        // hashes to 629 + Long.hashCode(5) = 634. The value changes once the database assigns the
        // id, so an unsaved instance put into a hash-based collection is not found there after it
        // is persisted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
