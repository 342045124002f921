/*
 * Maps a pre_produto_prev_manutencao row pairing a GradeCor with a planned quantity qtdPrevista.
 * Equality and hashing use only the generated identificador.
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
@Table(name = "pre_produto_prev_manutencao")
public class PreProdutoPrevManutencao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_produto_prev_manutencao")
    private Long identificador;

    /**
     * An optional link to a color grade; nothing here requires it to be set.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * No default, so it is null until set; any value, including zero or a negative one, is stored
     * as given.
     */
    private Double qtdPrevista;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQtdPrevista() {
        return qtdPrevista;
    }

    public void setQtdPrevista(Double qtdPrevista) {
        this.qtdPrevista = qtdPrevista;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own identificador yields false for anything but the same reference, even with a
        // matching gradeCor and quantity.
        if (!(other instanceof PreProdutoPrevManutencao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreProdutoPrevManutencao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Depends on identificador only, so it changes when the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
