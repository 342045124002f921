/*
 * Maps one termination payroll record to the recisao table as a JPA entity. It holds tax rates,
 * calculation bases and amounts as Double values, several dates and flags stored as Short, and
 * links to a company, a collaborator and a CadastroRecisao. Its line items in itemRescisao are
 * cascaded from here. The Rubricas2299 and MediaRecisaoColaborador links are kept in two join
 * tables that this side writes. The class only stores state and computes nothing, so whatever
 * fills the bases and values must keep them consistent before saving. Identity, equality and
 * hashing all rest on the database-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "recisao")
public class Recisao implements Serializable {

    /**
     * The database fills this on insert through the IDENTITY strategy. It stays null on a new
     * instance until that instance is persisted and flushed, and both equals and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_recisao")
    private Long identificador;

    private Double aliqIrrfFerias;

    private Double aliquotaInss;

    private Double aliquotaInss13;

    private Double aliquotaIrrf;

    private Double aliquotaIrrf13;

    private Double bcInss13;

    private Double bcInssSalario;

    private Double bcIrrf;

    private Double bcIrrf13;

    private Double bcIrrfFerias;

    /**
     * This side owns the recisao_rubricas join table, and rows there are written from this list.
     * The list has no initializer, so getRubricas returns null on a new instance until setRubricas
     * is called or the entity is loaded.
     */
    @ManyToMany
    @JoinTable(name = "recisao_rubricas", joinColumns = @JoinColumn(name = "id_recisao"), inverseJoinColumns = @JoinColumn(name = "id_rubricas2299"))
    private List<Rubricas2299> rubricas;

    private Double vlrInss13;

    private Double vlrInssSalario;

    private Double vlrIrrf13;

    private Double vlrIrrfFerias;

    private Double vlrIrrfFeriasGozadas;

    private Double vlrLiquido;

    private Double vrlIrrf;

    /**
     * This is kept as a Short code rather than a boolean, and the shown code gives no meaning to
     * its values, so callers must agree on them. The same holds for recisaoComplementar and
     * descricao.
     */
    private Short avisoIndenizado;

    /**
     * Links through id_cadastro_recisao with no cascade, so the CadastroRecisao must already be
     * persistent, and many terminations may share one. colaborador and empresa below follow the
     * same rule.
     */
    @ManyToOne
    @JoinColumn(name = "id_cadastro_recisao")
    private CadastroRecisao cadastroRecisao;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Temporal(TemporalType.DATE)
    private Date dataAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataFinalFeriasVencidas;

    @Temporal(TemporalType.DATE)
    private Date dataInicialFeriasVencidas;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * Every numeric field here is a boxed type, so an unset value is null rather than zero, and
     * code must check it before unboxing it into arithmetic.
     */
    private Integer diasAviso;

    /**
     * This is the inverse side: the foreign key lives in the recisao field of
     * ItemMovimentoRescisao. An item added here without setting that field is not linked in the
     * database. CascadeType.ALL carries persist, merge and remove from this record to every item,
     * so deleting a termination deletes its items.
     */
    @OneToMany(mappedBy = "recisao", cascade = CascadeType.ALL)
    private List<ItemMovimentoRescisao> itemRescisao = new ArrayList<ItemMovimentoRescisao>();

    private Double maiorSalario;

    /**
     * Starts as an empty list, and this side owns the recisao_media_recisao join table. No cascade
     * is declared, so each MediaRecisaoColaborador must already be persistent when this record is
     * saved.
     */
    @ManyToMany
    @JoinTable(name = "recisao_media_recisao", joinColumns = @JoinColumn(name = "id_recisao"), inverseJoinColumns = @JoinColumn(name = "id_media_recisao_colaborador"))
    private List<MediaRecisaoColaborador> mediaRecisao = new ArrayList<MediaRecisaoColaborador>();

    private Double mediasFeriasVencidas;

    private Double nrAvosDec;

    private Double nrAvosFerias;

    private Short recisaoComplementar;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Double vlrInss;

    @Temporal(TemporalType.DATE)
    private Date dataDemissao;

    private Double bcInss;

    private Short descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAvisoIndenizado() {
        return avisoIndenizado;
    }

    public void setAvisoIndenizado(Short avisoIndenizado) {
        this.avisoIndenizado = avisoIndenizado;
    }

    public CadastroRecisao getCadastroRecisao() {
        return cadastroRecisao;
    }

    public void setCadastroRecisao(CadastroRecisao cadastroRecisao) {
        this.cadastroRecisao = cadastroRecisao;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public Date getDataFinalFeriasVencidas() {
        return dataFinalFeriasVencidas;
    }

    public void setDataFinalFeriasVencidas(Date dataFinalFeriasVencidas) {
        this.dataFinalFeriasVencidas = dataFinalFeriasVencidas;
    }

    public Date getDataInicialFeriasVencidas() {
        return dataInicialFeriasVencidas;
    }

    public void setDataInicialFeriasVencidas(Date dataInicialFeriasVencidas) {
        this.dataInicialFeriasVencidas = dataInicialFeriasVencidas;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Integer getDiasAviso() {
        return diasAviso;
    }

    public void setDiasAviso(Integer diasAviso) {
        this.diasAviso = diasAviso;
    }

    /**
     * Returns the live list, not a copy. Items added or removed through it change this entity
     * directly, and the cascade picks them up on the next flush.
     */
    public List<ItemMovimentoRescisao> getItemRescisao() {
        return itemRescisao;
    }

    /**
     * Replaces the whole list reference. Passing null makes getItemRescisao return null
     * afterwards, unlike the empty list a new instance starts with.
     */
    public void setItemRescisao(List<ItemMovimentoRescisao> itemRescisao) {
        this.itemRescisao = itemRescisao;
    }

    public Double getMaiorSalario() {
        return maiorSalario;
    }

    public void setMaiorSalario(Double maiorSalario) {
        this.maiorSalario = maiorSalario;
    }

    public List<MediaRecisaoColaborador> getMediaRecisao() {
        return mediaRecisao;
    }

    public void setMediaRecisao(List<MediaRecisaoColaborador> mediaRecisao) {
        this.mediaRecisao = mediaRecisao;
    }

    public Double getMediasFeriasVencidas() {
        return mediasFeriasVencidas;
    }

    public void setMediasFeriasVencidas(Double mediasFeriasVencidas) {
        this.mediasFeriasVencidas = mediasFeriasVencidas;
    }

    public Double getNrAvosDec() {
        return nrAvosDec;
    }

    public void setNrAvosDec(Double nrAvosDec) {
        this.nrAvosDec = nrAvosDec;
    }

    public Double getNrAvosFerias() {
        return nrAvosFerias;
    }

    public void setNrAvosFerias(Double nrAvosFerias) {
        this.nrAvosFerias = nrAvosFerias;
    }

    public Short getRecisaoComplementar() {
        return recisaoComplementar;
    }

    public void setRecisaoComplementar(Short recisaoComplementar) {
        this.recisaoComplementar = recisaoComplementar;
    }

    public Double getAliqIrrfFerias() {
        return aliqIrrfFerias;
    }

    public void setAliqIrrfFerias(Double aliqIrrfFerias) {
        this.aliqIrrfFerias = aliqIrrfFerias;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaInss13() {
        return aliquotaInss13;
    }

    public void setAliquotaInss13(Double aliquotaInss13) {
        this.aliquotaInss13 = aliquotaInss13;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getAliquotaIrrf13() {
        return aliquotaIrrf13;
    }

    public void setAliquotaIrrf13(Double aliquotaIrrf13) {
        this.aliquotaIrrf13 = aliquotaIrrf13;
    }

    public Double getBcInss13() {
        return bcInss13;
    }

    public void setBcInss13(Double bcInss13) {
        this.bcInss13 = bcInss13;
    }

    public Double getBcInssSalario() {
        return bcInssSalario;
    }

    public void setBcInssSalario(Double bcInssSalario) {
        this.bcInssSalario = bcInssSalario;
    }

    public Double getBcIrrf() {
        return bcIrrf;
    }

    public void setBcIrrf(Double bcIrrf) {
        this.bcIrrf = bcIrrf;
    }

    public Double getBcIrrf13() {
        return bcIrrf13;
    }

    public void setBcIrrf13(Double bcIrrf13) {
        this.bcIrrf13 = bcIrrf13;
    }

    public Double getBcIrrfFerias() {
        return bcIrrfFerias;
    }

    public void setBcIrrfFerias(Double bcIrrfFerias) {
        this.bcIrrfFerias = bcIrrfFerias;
    }

    public List<Rubricas2299> getRubricas() {
        return rubricas;
    }

    public void setRubricas(List<Rubricas2299> rubricas) {
        this.rubricas = rubricas;
    }

    public Double getVlrInss13() {
        return vlrInss13;
    }

    public void setVlrInss13(Double vlrInss13) {
        this.vlrInss13 = vlrInss13;
    }

    public Double getVlrInssSalario() {
        return vlrInssSalario;
    }

    public void setVlrInssSalario(Double vlrInssSalario) {
        this.vlrInssSalario = vlrInssSalario;
    }

    public Double getVlrIrrf13() {
        return vlrIrrf13;
    }

    public void setVlrIrrf13(Double vlrIrrf13) {
        this.vlrIrrf13 = vlrIrrf13;
    }

    public Double getVlrIrrfFerias() {
        return vlrIrrfFerias;
    }

    public void setVlrIrrfFerias(Double vlrIrrfFerias) {
        this.vlrIrrfFerias = vlrIrrfFerias;
    }

    public Double getVlrIrrfFeriasGozadas() {
        return vlrIrrfFeriasGozadas;
    }

    public void setVlrIrrfFeriasGozadas(Double vlrIrrfFeriasGozadas) {
        this.vlrIrrfFeriasGozadas = vlrIrrfFeriasGozadas;
    }

    public Double getVlrLiquido() {
        return vlrLiquido;
    }

    public void setVlrLiquido(Double vlrLiquido) {
        this.vlrLiquido = vlrLiquido;
    }

    public Double getVrlIrrf() {
        return vrlIrrf;
    }

    public void setVrlIrrf(Double vrlIrrf) {
        this.vrlIrrf = vrlIrrf;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getDescricao() {
        return descricao;
    }

    public void setDescricao(Short descricao) {
        this.descricao = descricao;
    }

    public Double getBcInss() {
        return bcInss;
    }

    public void setBcInss(Double bcInss) {
        this.bcInss = bcInss;
    }

    public Date getDataDemissao() {
        return dataDemissao;
    }

    public void setDataDemissao(Date dataDemissao) {
        this.dataDemissao = dataDemissao;
    }

    public Double getVlrInss() {
        return vlrInss;
    }

    public void setVlrInss(Double vlrInss) {
        this.vlrInss = vlrInss;
    }

    /**
     * Two records are equal only when they are the same reference or both carry the same non-null
     * identifier. For example, two loaded instances with identificador 7 are equal, while a new
     * instance with a null identificador equals only itself, even against another new instance.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only this side's identifier is checked for null. If this has id 7 and the other's id is
        // null, EqualsBuilder compares 7 with null and returns false.
        if (!(other instanceof Recisao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Recisao) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identifier, matching equals. The identifier is assigned on insert, so a new
     * instance's hash changes once it is persisted. Put it into hash-based sets or use it as a map
     * key only after it has an id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
