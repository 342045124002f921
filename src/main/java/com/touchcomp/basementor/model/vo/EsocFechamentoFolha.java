/*
 * JPA entity for one esoc_fechamento_folha record. It is tied to an Empresa and a GrupoEmpresa and
 * carries a periodoApuracao date, three Short switches, fatorMes and percentualReducao. It owns
 * EsocS1010 and ESocS1020 children through cascading one-to-many lists. It also exposes the
 * EsocPreEvento rows that point back to it, without cascading them, which is the accessor it
 * provides for InterfaceVOEsocial. Equality and hashing use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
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
@Table(name = "esoc_fechamento_folha")
public class EsocFechamentoFolha implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_fechamento_folha")
    private Long identificador;

    private Timestamp dataAtualiazacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Cascades every operation to the EsocS1010 rows, whose esocFechamentoFolha field holds the
     * foreign key, so each child needs that field set to this record.
     */
    @OneToMany(mappedBy = "esocFechamentoFolha", cascade = CascadeType.ALL)
    private List<EsocS1010> esocS1010;

    /**
     * Mapped by the ESocS1020 field named esocFechamento, a different name from the EsocS1010
     * mapping; renaming that field requires changing this mappedBy value too.
     */
    @OneToMany(mappedBy = "esocFechamento", cascade = CascadeType.ALL)
    private List<ESocS1020> esocS1020;

    private Double fatorMes;

    private Short gerarEventos1200;

    private Short gerarEventos1210;

    private Short gerarInformacoesComplementares;

    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    private Double percentualReducao;

    /**
     * DATE mapping keeps only the day of periodoApuracao; any time part on the Date is dropped
     * when it is saved.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoApuracao;

    private Short tipoSubstituicao;

    /**
     * No cascade here: saving or deleting this record leaves the EsocPreEvento rows alone, and
     * each pre-event's esocFechamentoFolha field alone decides whether it appears in this list.
     */
    @OneToMany(mappedBy = "esocFechamentoFolha")
    private List<EsocPreEvento> preEventosEsocial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualiazacao() {
        return dataAtualiazacao;
    }

    public void setDataAtualiazacao(Timestamp dataAtualiazacao) {
        this.dataAtualiazacao = dataAtualiazacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<EsocS1010> getEsocS1010() {
        return esocS1010;
    }

    public void setEsocS1010(List<EsocS1010> esocS1010) {
        this.esocS1010 = esocS1010;
    }

    public List<ESocS1020> getEsocS1020() {
        return esocS1020;
    }

    public void setEsocS1020(List<ESocS1020> esocS1020) {
        this.esocS1020 = esocS1020;
    }

    public Double getFatorMes() {
        return fatorMes;
    }

    public void setFatorMes(Double fatorMes) {
        this.fatorMes = fatorMes;
    }

    public Short getGerarEventos1200() {
        return gerarEventos1200;
    }

    public void setGerarEventos1200(Short gerarEventos1200) {
        this.gerarEventos1200 = gerarEventos1200;
    }

    public Short getGerarEventos1210() {
        return gerarEventos1210;
    }

    public void setGerarEventos1210(Short gerarEventos1210) {
        this.gerarEventos1210 = gerarEventos1210;
    }

    public Short getGerarInformacoesComplementares() {
        return gerarInformacoesComplementares;
    }

    public void setGerarInformacoesComplementares(Short gerarInformacoesComplementares) {
        this.gerarInformacoesComplementares = gerarInformacoesComplementares;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Double getPercentualReducao() {
        return percentualReducao;
    }

    public void setPercentualReducao(Double percentualReducao) {
        this.percentualReducao = percentualReducao;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public Short getTipoSubstituicao() {
        return tipoSubstituicao;
    }

    public void setTipoSubstituicao(Short tipoSubstituicao) {
        this.tipoSubstituicao = tipoSubstituicao;
    }

    /**
     * None of the period, flags or children are compared; only the same reference or the same
     * non-null identifier makes two records equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocFechamentoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocFechamentoFolha) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identifier, so keep new records out of hash sets until the database has
     * assigned their key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
    /**
     * Satisfies InterfaceVOEsocial by returning the mapped list itself. It loads lazily by default
     * and stays null on a new instance until the setter is called.
     */
    @Override
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

}
