/*
 * JPA entity for troca_sub_componente_ativo that pairs two Equipamento records, ativoSubComponente
 * and ativoDestino. Both fields point to the same entity type through distinct foreign key columns
 * and load eagerly under JPA defaults. Equality and hashing rely on the identifier the database
 * assigns.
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
@Table(name = "troca_sub_componente_ativo")
public class TrocaSubComponenteAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_troca_sub_componente_ativo")
    private Long identificador;

    /**
     * Two many-to-one links to Equipamento without cascade. Nothing in this class prevents both
     * from naming the same equipment row.
     */
    @ManyToOne
    @JoinColumn(name = "id_ativo_destino")
    private Equipamento ativoDestino;

    @ManyToOne
    @JoinColumn(name = "id_ativo_sub_componente")
    private Equipamento ativoSubComponente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivoDestino() {
        return ativoDestino;
    }

    public void setAtivoDestino(Equipamento ativoDestino) {
        this.ativoDestino = ativoDestino;
    }

    public Equipamento getAtivoSubComponente() {
        return ativoSubComponente;
    }

    public void setAtivoSubComponente(Equipamento ativoSubComponente) {
        this.ativoSubComponente = ativoSubComponente;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false when this identifier is null unless other is the same reference.
        if (!(other instanceof TrocaSubComponenteAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TrocaSubComponenteAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
