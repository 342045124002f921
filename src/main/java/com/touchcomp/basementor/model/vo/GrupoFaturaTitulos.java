/*
 * Persists a group in grupo_fatura_titulos that ties FaturaTitulos records to one Empresa, with a
 * registration timestamp and a dataFatura day. Persisting or removing the group cascades to the
 * FaturaTitulos list, whose records join it through their own grupoFaturaTitulos field. Identity
 * rests on the database-generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "grupo_fatura_titulos")
public class GrupoFaturaTitulos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_fatura_titulos")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the day, so a value carrying a time of day reads back with
     * that time dropped, while dataCadastro above keeps the time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFatura;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * FaturaTitulos.grupoFaturaTitulos owns the foreign key; a record added only to this list is
     * saved by the cascade but not linked unless it points back.
     */
    @OneToMany(mappedBy = "grupoFaturaTitulos", cascade = CascadeType.ALL)
    private List<FaturaTitulos> faturaTitulos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFatura() {
        return dataFatura;
    }

    public void setDataFatura(Date dataFatura) {
        this.dataFatura = dataFatura;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FaturaTitulos> getFaturaTitulos() {
        return faturaTitulos;
    }

    public void setFaturaTitulos(List<FaturaTitulos> faturaTitulos) {
        this.faturaTitulos = faturaTitulos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A new group with no identifier yet matches only the same instance.
        if (!(other instanceof GrupoFaturaTitulos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoFaturaTitulos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
