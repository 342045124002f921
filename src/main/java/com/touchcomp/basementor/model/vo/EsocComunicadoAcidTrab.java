/*
 * JPA entity for one esoc_comunicado_acid_trab record. It gathers the colaborador and empresa
 * involved, the accident date, time and place, several classification lookups, death data and
 * free-text observations. It owns two child lists, agentesCausadores and partesAtingidas, which
 * are mapped by each child's esocComunicadoAcidTrab field and cascade every persistence operation
 * from this record. The other associations are many-to-one references to rows that are only
 * pointed at, not cascaded. Equality and hashing rely only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "esoc_comunicado_acid_trab")
public class EsocComunicadoAcidTrab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_comunicado_acid_trab")
    private Long identificador;

    /**
     * CascadeType.ALL makes persisting, merging or removing this record do the same to each
     * EsocCatAgenteCausador in the list. The link column is still written from each child's
     * esocComunicadoAcidTrab field, so that back-reference must be set on every element.
     */
    @OneToMany(mappedBy = "esocComunicadoAcidTrab", cascade = CascadeType.ALL)
    private List<EsocCatAgenteCausador> agentesCausadores;

    /**
     * This and the other many-to-one links carry no cascade, so the referenced row must already
     * exist in the database or be managed before this record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_ambiente_trabalho")
    private EsocAmbienteTrabalho ambienteTrabalho;

    @ManyToOne
    @JoinColumn(name = "id_atestado")
    private EsocCatAtestado atestado;

    private String catOrigem;

    @ManyToOne
    @JoinColumn(name = "id_cod_sit_geradora_acid_trabalho")
    private EsocCodSitGeradora codSitGeradoraAcidTrabalho;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    private Short comunicadoAutoridades;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TIMESTAMP keeps both the date and the time of day. dataObito keeps only the date and
     * horasTrabAcid only the time, so a value set at 14:30 loses its 14:30 when it is stored in
     * dataObito.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraAcidente;

    @Temporal(TemporalType.DATE)
    private Date dataObito;

    @ManyToOne
    @JoinColumn(name = "id_emissor_cat")
    private EsocEmissorCat emissorCat;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_endereco_local_acidente")
    private Endereco enderecoLocalAcidente;

    /**
     * TemporalType.TIME stores only the time of day, so any date part set on this Date is dropped
     * when it is saved.
     */
    @Temporal(TemporalType.TIME)
    private Date horasTrabAcid;

    private Short obito;

    /**
     * columnDefinition text makes schema generation create a text column instead of the default
     * length-limited string column.
     */
    @Column(columnDefinition = "text")
    private String observacaoCat;

    /**
     * The same ownership and cascade rules as agentesCausadores apply: each EsocCatPartesAtingidas
     * needs setEsocComunicadoAcidTrab called with this record for the link to be stored.
     */
    @OneToMany(mappedBy = "esocComunicadoAcidTrab", cascade = CascadeType.ALL)
    private List<EsocCatPartesAtingidas> partesAtingidas;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_local_acidente")
    private Pessoa pessoaLocalAcidente;

    @ManyToOne
    @JoinColumn(name = "id_tipo_acidente_trabalho")
    private EsocCatTipoAcidenteTrabalho tipoAcidenteTrabalho;

    @ManyToOne
    @JoinColumn(name = "id_tipo_cat")
    private EsocTipoCat tipoCat;

    @ManyToOne
    @JoinColumn(name = "id_tipo_local_acidente")
    private EsocTipoLocalAcidente tipoLocalAcidente;

    @ManyToOne
    @JoinColumn(name = "id_tipo_logradouro")
    private TipoLogradouroEndereco tipoLogradouro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the field itself, so edits to the returned list act on the mapped collection.
     * One-to-many lists load lazily by default, so reading one after the persistence context is
     * closed may fail.
     */
    public List<EsocCatAgenteCausador> getAgentesCausadores() {
        return agentesCausadores;
    }

    /**
     * Replacing the list swaps the collection that cascading walks, so children left out of the
     * new list are no longer reached by cascaded merge or remove from this record.
     */
    public void setAgentesCausadores(List<EsocCatAgenteCausador> agentesCausadores) {
        this.agentesCausadores = agentesCausadores;
    }

    public EsocAmbienteTrabalho getAmbienteTrabalho() {
        return ambienteTrabalho;
    }

    public void setAmbienteTrabalho(EsocAmbienteTrabalho ambienteTrabalho) {
        this.ambienteTrabalho = ambienteTrabalho;
    }

    public EsocCatAtestado getAtestado() {
        return atestado;
    }

    public void setAtestado(EsocCatAtestado atestado) {
        this.atestado = atestado;
    }

    public String getCatOrigem() {
        return catOrigem;
    }

    public void setCatOrigem(String catOrigem) {
        this.catOrigem = catOrigem;
    }

    public EsocCodSitGeradora getCodSitGeradoraAcidTrabalho() {
        return codSitGeradoraAcidTrabalho;
    }

    public void setCodSitGeradoraAcidTrabalho(EsocCodSitGeradora codSitGeradoraAcidTrabalho) {
        this.codSitGeradoraAcidTrabalho = codSitGeradoraAcidTrabalho;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getComunicadoAutoridades() {
        return comunicadoAutoridades;
    }

    public void setComunicadoAutoridades(Short comunicadoAutoridades) {
        this.comunicadoAutoridades = comunicadoAutoridades;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataHoraAcidente() {
        return dataHoraAcidente;
    }

    public void setDataHoraAcidente(Date dataHoraAcidente) {
        this.dataHoraAcidente = dataHoraAcidente;
    }

    public Date getDataObito() {
        return dataObito;
    }

    public void setDataObito(Date dataObito) {
        this.dataObito = dataObito;
    }

    public EsocEmissorCat getEmissorCat() {
        return emissorCat;
    }

    public void setEmissorCat(EsocEmissorCat emissorCat) {
        this.emissorCat = emissorCat;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Endereco getEnderecoLocalAcidente() {
        return enderecoLocalAcidente;
    }

    public void setEnderecoLocalAcidente(Endereco enderecoLocalAcidente) {
        this.enderecoLocalAcidente = enderecoLocalAcidente;
    }

    public Date getHorasTrabAcid() {
        return horasTrabAcid;
    }

    public void setHorasTrabAcid(Date horasTrabAcid) {
        this.horasTrabAcid = horasTrabAcid;
    }

    public Short getObito() {
        return obito;
    }

    public void setObito(Short obito) {
        this.obito = obito;
    }

    public String getObservacaoCat() {
        return observacaoCat;
    }

    public void setObservacaoCat(String observacaoCat) {
        this.observacaoCat = observacaoCat;
    }

    public List<EsocCatPartesAtingidas> getPartesAtingidas() {
        return partesAtingidas;
    }

    public void setPartesAtingidas(List<EsocCatPartesAtingidas> partesAtingidas) {
        this.partesAtingidas = partesAtingidas;
    }

    public Pessoa getPessoaLocalAcidente() {
        return pessoaLocalAcidente;
    }

    public void setPessoaLocalAcidente(Pessoa pessoaLocalAcidente) {
        this.pessoaLocalAcidente = pessoaLocalAcidente;
    }

    public EsocCatTipoAcidenteTrabalho getTipoAcidenteTrabalho() {
        return tipoAcidenteTrabalho;
    }

    public void setTipoAcidenteTrabalho(EsocCatTipoAcidenteTrabalho tipoAcidenteTrabalho) {
        this.tipoAcidenteTrabalho = tipoAcidenteTrabalho;
    }

    public EsocTipoCat getTipoCat() {
        return tipoCat;
    }

    public void setTipoCat(EsocTipoCat tipoCat) {
        this.tipoCat = tipoCat;
    }

    public EsocTipoLocalAcidente getTipoLocalAcidente() {
        return tipoLocalAcidente;
    }

    public void setTipoLocalAcidente(EsocTipoLocalAcidente tipoLocalAcidente) {
        this.tipoLocalAcidente = tipoLocalAcidente;
    }

    public TipoLogradouroEndereco getTipoLogradouro() {
        return tipoLogradouro;
    }

    public void setTipoLogradouro(TipoLogradouroEndereco tipoLogradouro) {
        this.tipoLogradouro = tipoLogradouro;
    }

    /**
     * Equal only for the same reference or the same non-null identifier. A record not yet inserted
     * therefore matches nothing but itself, whatever its field values.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocComunicadoAcidTrab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocComunicadoAcidTrab) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identifier, so the value changes when the database assigns the key; keep
     * unsaved records out of hash-based collections until after they are inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
