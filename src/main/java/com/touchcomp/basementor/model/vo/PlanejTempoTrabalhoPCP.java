/*
 * Describes a work-time plan for an Empresa on one date, linking a set of CelulaProdutiva through
 * a join table and owning a cascaded list of DiaPlanejTempoTrabalhoPCP records that point back to
 * it. It keeps a registration date, an update timestamp, a description and a stored totalHoras.
 * Equality and hashing rest on the generated key.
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
@Table(name = "planej_tempo_trabalho_pcp")
public class PlanejTempoTrabalhoPCP implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_planej_tempo_trabalho_pcp")
    private Long identificador;

    /**
     * Only rows of the link table are written for this list; with no cascade, each cell must
     * already be persisted, and dropping one from the list deletes just its link row, not the
     * cell.
     */
    @ManyToMany
    @JoinTable(name = "planej_tempo_trabalho_pcp_celulas_produtivas", joinColumns = @JoinColumn(name = "id_planej_tempo_trabalho_pcp"), inverseJoinColumns = @JoinColumn(name = "id_celula_produtiva"))
    private List<CelulaProdutiva> celulasProdutivas;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * mappedBy makes each day's planejTempoTrabalhoPCP field own the foreign key, so new days need
     * that field set to this plan. Cascade ALL saves and deletes them with it.
     */
    @OneToMany(mappedBy = "planejTempoTrabalhoPCP", cascade = CascadeType.ALL)
    private List<DiaPlanejTempoTrabalhoPCP> diaPlanejTempoTrabalhoPCP;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * DATE keeps only the calendar day, so any time of day set on periodo is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * totalHoras holds whatever the caller sets; no method here sums it from the day records, so
     * it can drift from them if one side changes alone.
     */
    private Double totalHoras;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CelulaProdutiva> getCelulasProdutivas() {
        return celulasProdutivas;
    }

    public void setCelulasProdutivas(List<CelulaProdutiva> celulasProdutivas) {
        this.celulasProdutivas = celulasProdutivas;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<DiaPlanejTempoTrabalhoPCP> getDiaPlanejTempoTrabalhoPCP() {
        return diaPlanejTempoTrabalhoPCP;
    }

    public void setDiaPlanejTempoTrabalhoPCP(List<DiaPlanejTempoTrabalhoPCP> diaPlanejTempoTrabalhoPCP) {
        this.diaPlanejTempoTrabalhoPCP = diaPlanejTempoTrabalhoPCP;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two plans are equal only when both share the same non-null identifier, or are the same
        // instance.
        if (!(other instanceof PlanejTempoTrabalhoPCP) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanejTempoTrabalhoPCP) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder yields 17*37 plus the Long's hash, so identifier 3 gives 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
