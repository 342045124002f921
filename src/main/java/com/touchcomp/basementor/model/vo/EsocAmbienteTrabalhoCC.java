/*
 * Persists a link between one CentroCusto and one EsocAmbienteTrabalho in table
 * esoc_ambiente_trabalho_cc. Each side is stored as an eagerly loaded many-to-one foreign key. The
 * database generates the key on insert, and equals and hashCode depend only on that key, so an
 * instance matches only itself until it is saved.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "esoc_ambiente_trabalho_cc")
public class EsocAmbienteTrabalhoCC implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_ambiente_trabalho_cc")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_esoc_ambiente")
    private EsocAmbienteTrabalho esocAmbiente;

    /**
     * JPA needs a no-argument constructor to build instances from rows, and declaring the other
     * constructor removes the implicit one.
     */
    public EsocAmbienteTrabalhoCC() {
    }

    /**
     * Sets only centroCusto, so the identifier and esocAmbiente stay null until they are set
     * separately.
     */
    public EsocAmbienteTrabalhoCC(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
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

    public void setEsocAmbiente(EsocAmbienteTrabalho esocAmbiente) {
        this.esocAmbiente = esocAmbiente;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, whose key is null, equals only itself, and a null or differently
        // typed argument also fails here.
        if (!(other instanceof EsocAmbienteTrabalhoCC) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocAmbienteTrabalhoCC) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
