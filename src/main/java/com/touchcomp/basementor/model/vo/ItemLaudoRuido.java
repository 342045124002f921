/*
 * Persists one reading of a noise test as a row of item_laudo_ruido: a sample number, a noise
 * value and an rpm value, tied to a LaudoRuido through four separate many-to-one columns. Each
 * reference has its own join column, so a row can point to the parent through any combination of
 * them. Identity is the generated key alone, so equals and hashCode only tell rows apart once the
 * database has assigned it.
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
@Table(name = "item_laudo_ruido")
public class ItemLaudoRuido implements Serializable {

    /**
     * The database fills this on insert (IDENTITY strategy), so it stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_laudo_ruido")
    private Long identificador;

    /**
     * Each of the four LaudoRuido references has its own join column; setting one leaves the other
     * three untouched.
     */
    @ManyToOne
    @JoinColumn(name = "id_teste_aceleracao_escapamento1")
    private LaudoRuido testeAceleracaoEscapamento1;

    @ManyToOne
    @JoinColumn(name = "id_teste_aceleracao_escapamento2")
    private LaudoRuido testeAceleracaoEscapamento2;

    @ManyToOne
    @JoinColumn(name = "id_teste_marcha_lenta_escapamento1")
    private LaudoRuido testeMarchaLentaEscapamento1;

    @ManyToOne
    @JoinColumn(name = "id_teste_marcha_lenta_escapamento2")
    private LaudoRuido testeMarchaLentaEscapamento2;

    private Integer amostra;

    private Double ruido;

    private Double rpm;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setTesteAceleracaoEscapamento1(LaudoRuido testeAceleracaoEscapamento1) {
        this.testeAceleracaoEscapamento1 = testeAceleracaoEscapamento1;
    }

    public void setTesteAceleracaoEscapamento2(LaudoRuido testeAceleracaoEscapamento2) {
        this.testeAceleracaoEscapamento2 = testeAceleracaoEscapamento2;
    }

    public void setTesteMarchaLentaEscapamento1(LaudoRuido testeMarchaLentaEscapamento1) {
        this.testeMarchaLentaEscapamento1 = testeMarchaLentaEscapamento1;
    }

    public void setTesteMarchaLentaEscapamento2(LaudoRuido testeMarchaLentaEscapamento2) {
        this.testeMarchaLentaEscapamento2 = testeMarchaLentaEscapamento2;
    }

    public Integer getAmostra() {
        return amostra;
    }

    public void setAmostra(Integer amostra) {
        this.amostra = amostra;
    }

    public Double getRuido() {
        return ruido;
    }

    public void setRuido(Double ruido) {
        this.ruido = ruido;
    }

    public Double getRpm() {
        return rpm;
    }

    public void setRpm(Double rpm) {
        this.rpm = rpm;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A different class, or an unsaved instance with a null id, is never equal. Two unsaved
        // rows with the same readings stay distinct, and an unsaved row equals only itself through
        // the check above.
        if (!(other instanceof ItemLaudoRuido) || getIdentificador() == null) {
            return false;
        }
        // The other side is read through getIdentificador() as well; EqualsBuilder treats a null
        // id there as unequal to this non-null one.
        return new EqualsBuilder().append(getIdentificador(), ((ItemLaudoRuido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the id, so it changes when the generated key is assigned. Put
        // instances into hash-based collections only after they are saved, or they stay stored
        // under their old hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
