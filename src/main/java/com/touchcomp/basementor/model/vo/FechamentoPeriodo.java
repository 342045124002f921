/*
 * Persists a closed period for an Empresa, linked to one CalculoInssEmpresa and to the Titulo rows
 * that point back to it. The only cascading relation is the titles list: saving or removing a
 * period saves or removes its titles. Equality and hashing use the generated identifier alone.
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
@Table(name = "fechamento_periodo")
public class FechamentoPeriodo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fechamento_periodo")
    private Long identificador;

    /**
     * No cascade is set, so the CalculoInssEmpresa must already be persistent before the period is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_calculo_inss")
    private CalculoInssEmpresa calculoInss;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is the inverse side. Each Titulo links back through a field named fechamentoFolha, and
     * that field, not this list, decides the stored foreign key. The list is null on a new
     * instance until it is set or loaded.
     */
    @OneToMany(mappedBy = "fechamentoFolha", cascade = CascadeType.ALL)
    private List<Titulo> titulos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CalculoInssEmpresa getCalculoInss() {
        return calculoInss;
    }

    public void setCalculoInss(CalculoInssEmpresa calculoInss) {
        this.calculoInss = calculoInss;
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

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // If this period has no identifier yet, it can only be equal to itself.
        if (!(other instanceof FechamentoPeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FechamentoPeriodo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the identifier only, so it changes once the insert assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
