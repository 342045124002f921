/*
 * Maps one apuracao_pis_m200 row, which holds a valorTotalRecolher amount for its parent
 * ApuracaoPis; equality uses the generated identificador.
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
@Table(name = "apuracao_pis_m200")
public class ApuracaoPisM200 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_pis_m200")
    private Long identificador;

    /**
     * ApuracaoPis's apuracaoPisM200 list is mapped by this field, so this field owns the
     * id_apuracao_pis column. It must be set to the parent for the row to be linked when the
     * parent cascades the save.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_pis")
    private ApuracaoPis apuracaoPis;

    /**
     * Nullable and stored as given; nothing in this class adds up or checks this amount.
     */
    private Double valorTotalRecolher;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoPis(ApuracaoPis apuracaoPis) {
        this.apuracaoPis = apuracaoPis;
    }

    public Double getValorTotalRecolher() {
        return valorTotalRecolher;
    }

    public void setValorTotalRecolher(Double valorTotalRecolher) {
        this.valorTotalRecolher = valorTotalRecolher;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoPisM200) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoPisM200) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With identificador 3 the hash is 17 times 37 plus 3, or 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
