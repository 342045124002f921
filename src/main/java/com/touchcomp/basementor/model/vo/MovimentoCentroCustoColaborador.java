/*
 * JPA entity for the movimento_centro_custo_colaborador table: a CentroCusto and an allocation
 * date under an Empresa, with ItemMovCentroCustoColaborador rows attached through their own
 * movimentoCentroCusto field. Operations on this header cascade to those items, and equality and
 * hashing use only the generated key.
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
@Table(name = "movimento_centro_custo_colaborador")
public class MovimentoCentroCustoColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_movimento_centro_custo_colaborador")
    private Long identificador;

    /**
     * Plain link with no cascade, so the CentroCusto must be saved before this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side: an item is linked only when its movimentoCentroCusto points here, and cascade
     * ALL saves and deletes items with the header. The field starts null, so a new header has no
     * list until one is set.
     */
    @OneToMany(mappedBy = "movimentoCentroCusto", cascade = CascadeType.ALL)
    private List<ItemMovCentroCustoColaborador> movsCentroCusto;

    /**
     * Stored as a date only, so any time part set on periodoAlocacao is lost once the row is
     * written.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoAlocacao;

    /**
     * Required by JPA to instantiate loaded rows, since the two-argument constructor below
     * suppresses the implicit one.
     */
    public MovimentoCentroCustoColaborador() {
    }

    /**
     * Fills only the CentroCusto and the period; identificador, the dates, empresa and the item
     * list stay null.
     */
    public MovimentoCentroCustoColaborador(CentroCusto centroCusto, Date periodoAlocacao) {
        this.centroCusto = centroCusto;
        this.periodoAlocacao = periodoAlocacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemMovCentroCustoColaborador> getMovsCentroCusto() {
        return movsCentroCusto;
    }

    public void setMovsCentroCusto(List<ItemMovCentroCustoColaborador> movsCentroCusto) {
        this.movsCentroCusto = movsCentroCusto;
    }

    public Date getPeriodoAlocacao() {
        return periodoAlocacao;
    }

    public void setPeriodoAlocacao(Date periodoAlocacao) {
        this.periodoAlocacao = periodoAlocacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A header with no key equals only itself, so two unsaved headers for the same CentroCusto
        // and period stay distinct.
        if (!(other instanceof MovimentoCentroCustoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MovimentoCentroCustoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
