/*
 * Maps the baixa_titulo_antecipado table, tying one Titulo and one GrupoDeBaixaFormas to a single
 * valor. Neither reference is cascaded, so both rows must already be persisted when this row is
 * flushed. equals and hashCode rest only on the generated key.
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
@Table(name = "baixa_titulo_antecipado")
public class BaixaTituloAntecipado implements Serializable {

    /**
     * Null until the identity insert, and until then equals matches only the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_baixa_titulo_antecipado")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa_formas")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * A boxed Double, so an unset value is null, which is distinct from 0.0.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * No getter accompanies this setter, and the value matters here only as the
     * id_grupo_de_baixa_formas join column it fills.
     */
    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, whose key is null, equals only itself, even against another unsaved
        // instance.
        if (!(other instanceof BaixaTituloAntecipado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BaixaTituloAntecipado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes from 629 to 17*37+id when the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
