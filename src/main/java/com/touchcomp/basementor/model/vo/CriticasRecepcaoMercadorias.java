/*
 * Maps a row of table criticas_recepcao_mercadorias holding a description and a Double tolerance.
 * Its identity rests only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "criticas_recepcao_mercadorias")
public class CriticasRecepcaoMercadorias implements Serializable {

    /**
     * Assigned by the database on insert. Until then, equals treats the instance as distinct from
     * every other.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_criticas_recepcao_mercadorias")
    private Long identificador;

    /**
     * Stored as given. No range or unit is checked in this class, and it is null until set.
     */
    private Double tolerancia;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getTolerancia() {
        return tolerancia;
    }

    public void setTolerancia(Double tolerancia) {
        this.tolerancia = tolerancia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance carrying the same id compares
        // equal.
        if (!(other instanceof CriticasRecepcaoMercadorias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CriticasRecepcaoMercadorias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the id alone: 629 before saving, and 634 for id 5.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
